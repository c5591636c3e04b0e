/*
 * File-private class with a suspend run that takes no arguments and returns Unit.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

private class SetActivityClearCacheTask{
    suspend fun run(){

    }
}
