/*
 * Wraps the user-center server calls as suspend functions, each running one apiService request
 * inside the inherited executeHttp wrapper. The list queries first build a parameter map, add the
 * pharmacy id from AppAccount where needed, and drop the status key when the caller passes that
 * method's "all" value. One lazily created instance is shared through the companion object, and
 * the class keeps no state of its own.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.data.AppAccount
import okhttp3.MultipartBody
import okhttp3.RequestBody

class UserCenterRepository : BaseRepository(){
    companion object{
        /**
         * Kotlin's default lazy mode is synchronized, so the first access from any thread creates
         * the one shared instance.
         */
        val instance by lazy { UserCenterRepository() }
    }

    suspend fun getMedicineCountForType(type: String) = executeHttp {
        apiService.fetchMedicineApplySummary(type)
    }

    suspend fun getPrescriptionCountForType(
        type: String,
        beginTime: String,
        endTime: String,
    ) = executeHttp {
        apiService.fetchConsultationStatusSummary(type, beginTime, endTime)
    }

    suspend fun getPrescriptionCountForUserCenter() = executeHttp {
        val service = apiService
        service.fetchConsultationSummary()
    }

    suspend fun getForeignPrescriptionCountForType(type: String) = executeHttp {
        apiService.fetchExternalStatusSummary(type)
    }

    //    状态先为-1表示所有列表
    suspend fun getMedicineList(
        examineStatus: Int,
        pageSize: Int,
        pageNum: Int,
        name: String
    ) = executeHttp {
        // Passing -1 drops the examineStatus key so no status filter is sent. For example, -1
        // gives four keys, while 2 gives five keys including examineStatus=2.
        val map =
            if (examineStatus == -1) mapOf(
                "pharmacyId" to AppAccount.getInstance().getPharmacyId(),
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "name" to name,
            )
            else mapOf(
                "pharmacyId" to AppAccount.getInstance().getPharmacyId(),
                "examineStatus" to examineStatus,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "name" to name,
            )
        apiService.fetchMedicineApplyPage(map)
    }

    suspend fun getPrescriptionList(
        status: Int,
        pageSize: Int,
        pageNum: Int,
        patientName: String,
        beginTime: String,
        endTime: String,
    ) = executeHttp {
        // Here the "all" value is 0, not -1. Status 0 omits the status key. Both branches still
        // send the pharmacy id and pass the begin and end times through unchanged.
        val map =
            if (status == 0) mapOf(
                "pharmacyId" to AppAccount.getInstance().getPharmacyId(),
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "patientName" to patientName,
                "prescriptionOpenTimeBegin" to beginTime,
                "prescriptionOpenTimeEnd" to endTime
            )
            else mapOf(
                "pharmacyId" to AppAccount.getInstance().getPharmacyId(),
                "status" to status,
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "patientName" to patientName,
                "prescriptionOpenTimeBegin" to beginTime,
                "prescriptionOpenTimeEnd" to endTime
            )
        apiService.fetchConsultationPage(map)
    }

    suspend fun getForeignPrescriptionList(
        auditStatus: Int,
        pageSize: Int,
        pageNum: Int,
        patientName: String,
    ) = executeHttp {
        // A mutable linked map lets the audit filter be appended after creation. Unlike the other
        // list queries, it sends no pharmacyId.
        val map =
            linkedMapOf(
                "pageSize" to pageSize,
                "pageNum" to pageNum,
                "patientName" to patientName
            )
        // A status of 0 sends no audit filter. For example, 3 adds pharmacistAuditStatus=3.
        if (auditStatus != 0) {
            map["pharmacistAuditStatus"] = auditStatus
        }
        apiService.fetchExternalConsultationPage(map)
    }

    suspend fun doctorPartTimeAgreement() = executeHttp{
        apiService.fetchPartTimeAgreement()
    }

    suspend fun getInvationList(
        pageSize: Int,
        pageNum: Int,
    ) = executeHttp {
        // Only the paging keys are sent, with no pharmacy id or filter.
        val map =
            linkedMapOf(
                "pageSize" to pageSize,
                "pageNum" to pageNum,
            )
        apiService.fetchInvitationList(map)
    }

    /**
     * The caller builds the request body, and it is forwarded unchanged.
     */
    suspend fun addFeedback(requestBody: RequestBody) = executeHttp {
        apiService.addFeedback(requestBody)
    }

    suspend fun getCaDetail() = executeHttp {
        apiService.fetchCaSignDetail()
    }

    suspend fun autoSign() = executeHttp {
        apiService.autoExtSign()
    }

    suspend fun signAgreement() = executeHttp {
        apiService.authorizeSeal()
    }

    /**
     * The multipart part is built by the caller and passed through as is.
     */
    suspend fun uploadSignFile(multipartBody: MultipartBody.Part) = executeHttp {
        apiService.uploadSignSeal(multipartBody)
    }

    suspend fun realNameAuth() = executeHttp{
        apiService.finishCaAuthentication()
    }
}
