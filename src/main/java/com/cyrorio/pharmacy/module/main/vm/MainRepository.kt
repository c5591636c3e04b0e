package com.cyrorio.pharmacy.module.main.vm

import android.graphics.Bitmap
import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.accompany.AccompanyAppointmentVo
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientReq
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.bean.accompany.ConsultationMedicineHistoryVo
import com.cyrorio.pharmacy.bean.home.DoctorConsultationFlagBo
import com.cyrorio.pharmacy.bean.home.IMLoginInfoVo
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap

class MainRepository  : BaseRepository() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still create only one
         * repository.
         */
        private val lazyInstance = lazy { MainRepository() }
        fun getInstance(): MainRepository = lazyInstance.value
    }
    /**
     * 慢病列表
     */
    suspend fun getChronicManagerList(
        pageSize: Int,
        pageNum: Int,
        mobile: String,
        name: String
    ): ApiResponse<ChronicPatientVo> {
        // A linked map keeps insertion order, so the query parameters are built in the order
        // written. All four keys are always sent.
        val params = linkedMapOf(
            "pageSize" to pageSize,
            "pageNum" to pageNum,
            "mobile" to mobile,
            "name" to name
        )
        return executeHttp {
            apiService.fetchChronicPatientPage(params)
        }
    }
    /**
     * 聊天登录获取token
     */
    suspend fun getLoginImInfo(): ApiResponse<IMLoginInfoVo> {
        return executeHttp {
            apiService.fetchImLoginInfo()
        }
    }
    /**
     * 服务设置详情
     */
    suspend fun getServiceSetDetail(): ApiResponse<DoctorConsultationFlagBo> {
        return executeHttp {
            apiService.fetchDoctorConsultationFlag()
        }
    }
    /**
     * 待接诊列表
     */
    suspend fun getPreConsultationList(
        pageSize: Int,
        pageNum: Int,
        patientName: String,
        erpSupplier: String
    ): ApiResponse<PreConsultationVo> {
        // The pharmacy id is read from the current account on every call, so a later account
        // switch is reflected in the next request.
        val params = linkedMapOf(
            "pharmacyId" to AppAccount.getInstance().getPharmacyId(),
            "pageSize" to pageSize,
            "pageNum" to pageNum,
            "patientName" to patientName,
            "erpSupplier" to erpSupplier
        )
        return executeHttp {
            apiService.fetchPreConsultationPage(params)
        }
    }
    /**
     * 我的同行列表
     */
    suspend fun getAccompanyList(
        pageSize: Int, pageNum: Int
    ): ApiResponse<AccompanyVo> {
        // Only paging is sent, with no account or pharmacy filter.
        val params = linkedMapOf(
            "pageSize" to pageSize,
            "pageNum" to pageNum
        )
        return executeHttp {
            apiService.fetchAccompanyPage(params)
        }
    }
    /**
     * 我的同行预约列表
     */
    suspend fun getAppointmentList(
        pageSize: Int, pageNum: Int
    ): ApiResponse<AccompanyAppointmentVo> {
        val params = linkedMapOf(
            "pageSize" to pageSize,
            "pageNum" to pageNum
        )
        return executeHttp {
            apiService.fetchMyAccompanyAppointments(params)
        }
    }
    /**
     * 上传图片
     */
    suspend fun uploadPublic(bitmap: Bitmap): ApiResponse<String> {
        // The file name carries the millisecond timestamp, so two uploads in the same millisecond
        // get the same name.
        val part = bitmap.createMultipartBodyPartFromBitmap("upload_" + System.currentTimeMillis() + ".jpg")
        return executeHttp {
            apiService.uploadPublicFile(part = part)
        }
    }
    /**
     * 编辑慢病患者
     */
    suspend fun editPatient(
        req: ChronicPatientReq
    ): ApiResponse<String> {
        return executeHttp {
            apiService.updateChronicPatient(req.createJsonBody())
        }
    }
    /**
     * 慢病患者详情
     */
    suspend fun getChronicDetail(
        patientMobile: String
    ): ApiResponse<ChronicPatientDetailVo> {
        return executeHttp {
            apiService.fetchChronicPatientDetail(patientMobile)
        }
    }
    /**
     * 待接诊用药历史
     */
    suspend fun medicineHistory(
        id: String,
        pageNum : Int
    ): ApiResponse<ConsultationMedicineHistoryVo> {
        // Page size is fixed at 2 here whatever the screen shows, so callers choose only the page
        // number. Page 3 covers records 5 and 6.
        val params = linkedMapOf(
            "pageSize" to 2,
            "pageNum" to pageNum,
            "id" to id
        )
        return executeHttp {
            apiService.fetchMedicineHistory(params)
        }
    }
}
