/*
 * File-private class with a no-argument suspend run, callable only from coroutines.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

private class SetActivityClearCacheStepOne{
    suspend fun run(){

    }
}
