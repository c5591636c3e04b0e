/*
 * Wraps two suspend HTTP calls to apiService in the base executeHttp. Each call returns the
 * ApiResponse as received.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.CallPharmacistBean
import com.cyrorio.pharmacy.bean.home.VideoCallBean

class PrescriptionDetailRepository : BaseRepository() {

    suspend fun getPharmacistCallShow(consultationId: Long): ApiResponse<CallPharmacistBean> {
        // The consultation id is sent inside a parameter map, while the video call id below is
        // passed directly.
        val params = mapOf("consultationId" to consultationId)
        return executeHttp { apiService.fetchCallPharmacistInfo(params = params) }
    }

    suspend fun getPharmacistVideoCall(videoCallId: Long): ApiResponse<VideoCallBean> {
        return executeHttp { apiService.fetchVideoCallInfo(videoCallId) }
    }

    /**
     * lazy uses its default synchronized mode, so the instance is built once, on the first read of
     * value.
     */
    companion object {
        // 懒加载的共享实例
        val lazyDelegate = lazy(::PrescriptionDetailRepository)
    }
}
