/*
 * Shows the cache-cleared toast from run, which has to be called from a coroutine.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import com.cyrorio.pharmacy.util.operationutil.ToastUtils

/**
 * 执行清理完成后的回调
 */
private class SetActivityClearCacheDone{
    suspend fun run(){
        ToastUtils.showToast("缓存已清除", false)
    }
}
