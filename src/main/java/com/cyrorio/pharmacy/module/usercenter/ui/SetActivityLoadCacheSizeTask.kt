/*
 * File-private class exposing a no-argument suspend run, usable only inside coroutines.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

private class SetActivityLoadCacheSizeTask{
    suspend fun run(){

    }
}
