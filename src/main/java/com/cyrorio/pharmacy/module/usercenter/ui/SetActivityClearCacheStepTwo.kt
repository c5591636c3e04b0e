/*
 * File-private class whose suspend run takes no input and must run in a coroutine.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

private class SetActivityClearCacheStepTwo{
    suspend fun run(){

    }
}
