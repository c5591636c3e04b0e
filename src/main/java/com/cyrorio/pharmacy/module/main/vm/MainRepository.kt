/*
 * Gathers the main screen's server calls in one place: each method builds its request (a parameter
 * map, a JSON body, a multipart part or plain arguments) and hands it to apiService. Most calls
 * run inside executeHttp from BaseRepository and return its ApiResponse, but getVersionInfoCall,
 * saveConsultationCall, rateSaveCall and searchDiagnosisNamesCall call apiService directly. The
 * class holds no mutable fields of its own; the pre-consultation list reads the pharmacy id from
 * AppAccount each time it runs. Paged lists take their page size and number from the caller,
 * except the medicine history, whose size is fixed.
 */
package com.cyrorio.pharmacy.module.main.vm

import android.graphics.Bitmap
import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.VersionInfo
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo
import com.cyrorio.pharmacy.bean.accompany.AccompanyAppointmentVo
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.AddMineBookReq
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientReq
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.bean.accompany.ConsultationMedicineHistoryVo
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationPackageInfo
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.ConsultationResultVo
import com.cyrorio.pharmacy.bean.home.DoctorConsultationFlagBo
import com.cyrorio.pharmacy.bean.home.IMLoginInfoVo
import com.cyrorio.pharmacy.bean.home.MessageNoticeVo
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.bean.home.PharmacyUserBaseInfoVo
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap
import okhttp3.RequestBody

/**
 * Repository for the main module; callers normally reach it through getInstance rather than
 * constructing it, though the constructor stays public.
 */
class MainRepository  : BaseRepository() {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * build a single MainRepository.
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
        // linkedMapOf keeps insertion order, so the query keys go out as pageSize, pageNum,
        // mobile, name; values mix Int and String, and empty strings are sent as they are rather
        // than dropped.
        val params = linkedMapOf(
            "pageSize" to pageSize,
            "pageNum" to pageNum,
            "mobile" to mobile,
            "name" to name
        )
        return executeHttp {
            // The map is built before executeHttp and captured by the lambda, so only the network
            // call itself runs inside the wrapper.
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
        // The pharmacy id is fetched from AppAccount at call time, so after a pharmacy switch the
        // next page request targets the new pharmacy without any argument change.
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
        // Only paging keys are sent; the accompany list has no filters here.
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
        // Same two paging keys as getAccompanyList, but the result is the appointment type.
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
        // The Bitmap is turned into a multipart part outside executeHttp, so conversion work and
        // any error from it happen before the wrapped call; the name is "upload_" plus the current
        // millisecond count plus ".jpg", so two uploads in different milliseconds get different
        // names.
        val part = createMultipartBodyPartFromBitmap(bitmap, "upload_" + System.currentTimeMillis() + ".jpg")
        return executeHttp {
            apiService.uploadPublicFile(file = part)
        }
    }
    /**
     * 编辑慢病患者
     */
    suspend fun editPatient(
        req: ChronicPatientReq
    ): ApiResponse<String> {
        return executeHttp {
            // The request object is turned into a JSON body before it is sent; the response
            // carries a String.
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
            // The patient is looked up by mobile number, not by an id.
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
        // The page size is fixed at 2, so each call returns at most two history entries and the
        // caller moves through the history by raising pageNum alone, for example pageNum 3 asks
        // for the third pair.
        val params = linkedMapOf(
            "pageSize" to 2,
            "pageNum" to pageNum,
            "id" to id
        )
        return executeHttp {
            // The id in the map identifies the pending consultation whose history is requested.
            apiService.fetchMedicineHistory(params)
        }
    }
    /**
     * 版本信息（由调用方包在 executeHttp 中）
     */
    suspend fun getVersionInfoCall(channel: Int): ApiResponse<VersionInfo> =
        apiService.fetchVersionInfo(channel)

    /**
     * 药店端用户信息（含绑定药店）
     */
    suspend fun getPharmacyUserInfo(): ApiResponse<PharmacyUserBaseInfoVo> =
        executeHttp { apiService.fetchPharmacyUserInfo() }

    /**
     * 轮播图
     */
    suspend fun getBannerList(): ApiResponse<List<BannerVo>> =
        executeHttp { apiService.fetchBannerList(emptyMap()) }

    /**
     * 问诊套餐资源（生效中 / 待生效）
     */
    suspend fun getConsultationPackageResource(): ApiResponse<ConsultationPackageInfo> =
        executeHttp { apiService.fetchConsultationPackageResource() }

    /**
     * 预问诊供应商列表
     */
    suspend fun getErpList(): ApiResponse<List<PreConsultationCntVo>> =
        executeHttp { apiService.fetchPreConsultationErpList() }

    /**
     * 切换药店（药店取自请求头 pharmacyid）
     */
    suspend fun pharmacySwitch(): ApiResponse<Boolean> =
        executeHttp { apiService.togglePharmacySwitch() }

    /**
     * 药店二维码（base64 图片）
     */
    suspend fun getQRCode(): ApiResponse<String> =
        executeHttp { apiService.fetchPharmacyQrCode() }

    /**
     * 我的邀请码
     */
    suspend fun getMineVisiteQRCode(): ApiResponse<VisiteQRCodeInfo> =
        executeHttp { apiService.fetchInvitationCode() }

    /**
     * 最新消息通知
     */
    suspend fun getNoticeInfo(): ApiResponse<MessageNoticeVo> =
        executeHttp { apiService.fetchLatestMessageNotice() }

    /**
     * 当前可用问诊套餐
     */
    suspend fun getConsultationPackageDetail(): ApiResponse<PharmacyCanUseConsultationTypeVo> =
        executeHttp { apiService.fetchConsultationPackageDetail() }

    /**
     * Runs without executeHttp, so the raw ApiResponse or any thrown error reaches the caller; the
     * request is serialized with createJsonBody first.
     */
    suspend fun saveConsultationCall(request: ConsultationRequest): ApiResponse<ConsultationResultVo> =
        apiService.saveConsultationV4(createJsonBody(request))

    /**
     * The body is passed through unchanged, so the caller must build the evaluation RequestBody
     * itself; also unwrapped by executeHttp.
     */
    suspend fun rateSaveCall(body: RequestBody): ApiResponse<String> =
        apiService.saveConsultationEvaluation(body)

    /**
     * Sends keyword and kind straight to the diagnosis search without executeHttp, leaving
     * wrapping and error handling to the caller.
     */
    suspend fun searchDiagnosisNamesCall(keyword: String, kind: String): ApiResponse<List<String>> =
        apiService.searchWesternDiagnosisNames(keyword, kind)

    /**
     * 取消问诊
     */
    suspend fun cancelConsultation(consultationId: Long): ApiResponse<String> =
        executeHttp { apiService.cancelConsultation(buildRequestBody("consultationId" to consultationId)) }

    /**
     * 陪诊服务详情
     */
    suspend fun getAccompanyDetail(id: String?): ApiResponse<AccompanyVo> =
        executeHttp { apiService.fetchAccompanyDetail(id ?: "") }

    /**
     * 预约陪诊
     */
    suspend fun addAppointment(req: AddMineBookReq): ApiResponse<Boolean> =
        executeHttp { apiService.submitAccompanyAppointment(createJsonBody(req)) }

    /**
     * 预问诊详情
     */
    suspend fun getPreConsultationInfo(preConsultationId: String): ApiResponse<ConsultationPatientVo> =
        executeHttp { apiService.fetchPreConsultationInfo(linkedMapOf("preConsultationId" to preConsultationId)) }

    /**
     * 删除预问诊
     */
    suspend fun preConsultationDel(preConsultationId: Long): ApiResponse<Boolean> =
        executeHttp { apiService.deletePreConsultation(preConsultationId) }
}
