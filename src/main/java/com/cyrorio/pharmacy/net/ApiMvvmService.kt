/*
 * Declares the app's server endpoints as Retrofit suspend functions. Retrofit generates the
 * implementation, resolves each relative path against the client's base URL and decodes the body
 * into an ApiResponse of the declared type. Callers build RequestBody payloads, query maps and
 * multipart parts themselves and must call from a coroutine. For a non-2xx status Retrofit throws
 * HttpException instead of returning. The methods share no state. @JvmSuppressWildcards stops
 * Kotlin from emitting wildcard types such as Map<String, ? extends Object> for the Map<String,
 * Any> parameters, which Retrofit would reject.
 */
package com.cyrorio.pharmacy.net

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.PharmacyConfigVo
import com.cyrorio.pharmacy.bean.RuleType
import com.cyrorio.pharmacy.bean.VersionInfo
import com.cyrorio.pharmacy.bean.VisiteQRCodeInfo
import com.cyrorio.pharmacy.bean.accompany.AccompanyAppointmentVo
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientDetailVo
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.bean.accompany.ConsultationMedicineHistoryVo
import com.cyrorio.pharmacy.bean.home.BannerVo
import com.cyrorio.pharmacy.bean.home.CASignVo
import com.cyrorio.pharmacy.bean.home.CallPharmacistBean
import com.cyrorio.pharmacy.bean.home.ChineseMedicinePrescriptionVo
import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.ConsultationPackageInfo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationResultVo
import com.cyrorio.pharmacy.bean.home.DoctorConsultationFlagBo
import com.cyrorio.pharmacy.bean.home.IMLoginInfoVo
import com.cyrorio.pharmacy.bean.home.LoginResult
import com.cyrorio.pharmacy.bean.home.MessageNoticeVo
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.bean.home.PharmacyUserBaseInfoVo
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.bean.home.PrescriptionBean
import com.cyrorio.pharmacy.bean.home.PrescriptionCount
import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount
import com.cyrorio.pharmacy.bean.home.VideoCallBean
import com.cyrorio.pharmacy.bean.home.WesternMedicineDiagnosisVo
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.bean.mine.DictionaryResponse
import com.cyrorio.pharmacy.bean.mine.DrugApplyBean
import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import com.cyrorio.pharmacy.bean.mine.PharmacyInvitationListVo

import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit 接口定义。
 */
@JvmSuppressWildcards
interface ApiMvvmService {

    @GET("app/basic/data")
    suspend fun fetchBasicData(): ApiResponse<DictionaryResponse>

    @GET("app/channelVersion/info/{appChannel}")
    suspend fun fetchVersionInfo(@Path("appChannel") channel: Int): ApiResponse<VersionInfo>

    /**
     * Both login variants post the caller-built RequestBody unchanged and return a LoginResult;
     * the body's media type and content are set where the caller creates it.
     */
    @POST("app/smsLogin")
    suspend fun loginWithSms(@Body body: RequestBody): ApiResponse<LoginResult>

    @POST("app/login")
    suspend fun login(@Body body: RequestBody): ApiResponse<LoginResult>

    @POST("app/logout")
    suspend fun logout(@Body body: RequestBody): ApiResponse<String>

    @PUT("app/forgetPwd")
    suspend fun resetPassword(@Body body: RequestBody): ApiResponse<Boolean>

    @POST("app/captchaSms")
    suspend fun sendCaptchaSms(@Body body: RequestBody): ApiResponse<String>

    /**
     * The v4 segment is part of the route, and this save returns a ConsultationResultVo, while the
     * external save below returns only a String.
     */
    @POST("app/consultation/v4/save")
    suspend fun saveConsultationV4(@Body body: RequestBody): ApiResponse<ConsultationResultVo>

    @POST("app/external/consultation/save")
    suspend fun saveExternalConsultation(@Body body: RequestBody): ApiResponse<String>

    @POST("app/medicine/apply/add")
    suspend fun addMedicineApply(@Body body: RequestBody): ApiResponse<String>

    @GET("app/western/medicine/search")
    suspend fun searchWesternMedicine(@QueryMap params: Map<String, String>): ApiResponse<List<WesternMedicineVo>>

    @GET("app/western/medicine/searchNames")
    suspend fun searchWesternMedicineNames(@QueryMap params: Map<String, String>): ApiResponse<List<String>>

    /**
     * Takes a single keyword instead of a map; an empty string is still sent, as keyword= with no
     * value.
     */
    @GET("app/western/medicine/checkLaunch")
    suspend fun checkWesternMedicineLaunch(@Query("keyword") keyword: String): ApiResponse<Boolean>

    @GET("app/chinese/medicine/searchNames")
    suspend fun searchChineseMedicineNames(@QueryMap params: Map<String, String>): ApiResponse<List<String>>

    @POST("app/pharmacy/user/oneline/switch")
    suspend fun switchOnlineStatus(@Body body: RequestBody): ApiResponse<String>

    @GET("app/pharmacy/qrcode")
    suspend fun fetchPharmacyQrCode(): ApiResponse<String>

    @POST("app/pharmacy/switch")
    suspend fun togglePharmacySwitch(): ApiResponse<Boolean>

    @GET("app/pharmacy/config")
    suspend fun fetchPharmacyConfig(): ApiResponse<PharmacyConfigVo>

    @GET("app/chinese/medicine/search")
    suspend fun searchChineseMedicine(@QueryMap params: Map<String, String>): ApiResponse<List<ChineseMedicineVo>>

    @GET("app/pharmacist/page")
    suspend fun fetchPharmacistPage(): ApiResponse<Pharmacist>

    /**
     * Map<String, Any> values go through Retrofit's string conversion, so an Int page of 2 becomes
     * page=2; the other Map<String, Any> page queries here work the same way.
     */
    @GET("app/preConsultation/page")
    suspend fun fetchPreConsultationPage(@QueryMap params: Map<String, Any>): ApiResponse<PreConsultationVo>

    @GET("app/preConsultation/erpList")
    suspend fun fetchPreConsultationErpList(): ApiResponse<List<PreConsultationCntVo>>

    @GET("app/consultation/page")
    suspend fun fetchConsultationPage(@QueryMap params: Map<String, Any>): ApiResponse<PrescriptionBean>

    @GET("app/banner/list")
    suspend fun fetchBannerList(@QueryMap params: Map<String, String>): ApiResponse<List<BannerVo>>

    @GET("ca/detail")
    suspend fun fetchCaSignDetail(): ApiResponse<CASignVo>

    @GET("app/pharmacy/consultation/summary")
    suspend fun fetchConsultationSummary(): ApiResponse<PrescriptionCount>

    @GET("app/messageNotice/latest")
    suspend fun fetchLatestMessageNotice(): ApiResponse<MessageNoticeVo>

    /**
     * All three parameters are non-null and always sent; passing empty strings yields
     * patientName=&prescriptionOpenTimeBegin=&prescriptionOpenTimeEnd= in the query.
     */
    @GET("app/consultation/status/summary")
    suspend fun fetchConsultationStatusSummary(
            @Query("patientName") patientName: String,
            @Query("prescriptionOpenTimeBegin") prescriptionOpenTimeBegin: String,
            @Query("prescriptionOpenTimeEnd") prescriptionOpenTimeEnd: String
    ): ApiResponse<PrescriptionTypeCount>

    @GET("app/external/consultation/page")
    suspend fun fetchExternalConsultationPage(@QueryMap params: Map<String, Any>): ApiResponse<ForeignPrescriptionBean>

    /**
     * Filters only by patientName, unlike fetchConsultationStatusSummary, which also takes the
     * time range.
     */
    @GET("app/external/consultation/status/summary")
    suspend fun fetchExternalStatusSummary(@Query("patientName") patientName: String): ApiResponse<PrescriptionTypeCount>

    @GET("app/medicine/apply/summary")
    suspend fun fetchMedicineApplySummary(@Query("name") name: String): ApiResponse<PrescriptionTypeCount>

    @GET("app/consultation/package/resource")
    suspend fun fetchConsultationPackageResource(): ApiResponse<ConsultationPackageInfo>

    @GET("app/consultation/pharmacist/call/show")
    suspend fun fetchCallPharmacistInfo(@QueryMap params: Map<String, Any>): ApiResponse<CallPharmacistBean>

    /**
     * consultationId is sent as a Long query value, for example 42 gives ?consultationId=42.
     */
    @GET("app/consultation/pharmacist/video/call")
    suspend fun fetchVideoCallInfo(@Query("consultationId") consultationId: Long): ApiResponse<VideoCallBean>

    @GET("app/medicine/apply/page")
    suspend fun fetchMedicineApplyPage(@QueryMap params: Map<String, Any>): ApiResponse<DrugApplyBean>

    @POST("app/accompany/appointment")
    suspend fun submitAccompanyAppointment(@Body body: RequestBody): ApiResponse<Boolean>

    @GET("app/accompany/page")
    suspend fun fetchAccompanyPage(@QueryMap params: Map<String, Any>): ApiResponse<AccompanyVo>

    /**
     * The id String is percent-encoded into the path, so a space becomes %20 instead of breaking
     * the URL.
     */
    @GET("app/accompany/{id}")
    suspend fun fetchAccompanyDetail(@Path("id") id: String): ApiResponse<AccompanyVo>

    @GET("app/accompany/appointment/my")
    suspend fun fetchMyAccompanyAppointments(@QueryMap params: Map<String, Any>): ApiResponse<AccompanyAppointmentVo>

    @GET("app/chronic/patient/page")
    suspend fun fetchChronicPatientPage(@QueryMap params: Map<String, Any>): ApiResponse<ChronicPatientVo>

    @GET("app/chronic/patient/detail")
    suspend fun fetchChronicPatientDetail(@Query("id") id: String): ApiResponse<ChronicPatientDetailVo>

    @GET("app/chronic/patient/detail/medicineHistory")
    suspend fun fetchMedicineHistory(@QueryMap params: Map<String, Any>): ApiResponse<ConsultationMedicineHistoryVo>

    @PUT("app/chronic/patient")
    suspend fun updateChronicPatient(@Body requestBody: RequestBody): ApiResponse<String>

    @GET("app/pharmacy/invitation/list")
    suspend fun fetchInvitationList(@QueryMap params: Map<String, Any>): ApiResponse<PharmacyInvitationListVo>

    @GET("app/western/medicine/diagnosisListByMedicineName")
    suspend fun fetchWesternDiagnosisListByMedicine(@Query("keyword") keyword: String): ApiResponse<List<WesternMedicineDiagnosisVo>>

    /**
     * Both keyword and kind are always sent, even when empty; kind is passed through exactly as
     * given.
     */
    @GET("app/western/medicine/searchDiagnosisNames")
    suspend fun searchWesternDiagnosisNames(
            @Query("keyword") keyword: String,
            @Query("kind") kind: String
    ): ApiResponse<List<String>>

    /**
     * Takes the medicine number from the path and appends chronicNeedFlag as a query value, so
     * number "A1" with flag 1 requests infoByNumber/A1?chronicNeedFlag=1.
     */
    @GET("app/western/medicine/infoByNumber/{number}")
    suspend fun fetchWesternMedicineByNumber(
            @Path("number") number: String,
            @Query("chronicNeedFlag") chronicNeedFlag: Int
    ): ApiResponse<WesternMedicineVo>

    /**
     * Sends exactly the same request as fetchWesternMedicineByNumber; only the declared JSONObject
     * result differs, and turning the body into it depends on the converter configured on the
     * Retrofit instance.
     */
    @GET("app/western/medicine/infoByNumber/{number}")
    suspend fun fetchWesternMedicineInfoJson(
            @Path("number") number: String,
            @Query("chronicNeedFlag") chronicNeedFlag: Int
    ): ApiResponse<JSONObject>

    /**
     * Looks the medicine up by westernMedicineId in the path instead of by number, with the same
     * chronicNeedFlag query.
     */
    @GET("app/western/medicine/info/{westernMedicineId}")
    suspend fun fetchWesternMedicineInfo(
            @Path("westernMedicineId") westernMedicineId: String,
            @Query("chronicNeedFlag") chronicNeedFlag: Int
    ): ApiResponse<WesternMedicineVo>

    @GET("app/consultation/package/detail")
    suspend fun fetchConsultationPackageDetail(): ApiResponse<PharmacyCanUseConsultationTypeVo>

    @GET("app/chinese/medicine/prescription/page")
    suspend fun fetchChinesePrescriptionPage(@QueryMap params: Map<String, Any>): ApiResponse<ChineseMedicinePrescriptionVo>

    /**
     * The Long prescriptionId fills {id}, so 15 requests
     * app/chinese/medicine/prescription/detail/15, and the result is decoded as a
     * ConsultationPatientVo.
     */
    @GET("app/chinese/medicine/prescription/detail/{id}")
    suspend fun fetchChinesePrescriptionDetail(@Path("id") prescriptionId: Long): ApiResponse<ConsultationPatientVo>

    @GET("app/western/medicine/searchNameHistory")
    suspend fun fetchWesternSearchHistory(): ApiResponse<List<String>>

    @GET("app/chinese/medicine/searchNameHistory")
    suspend fun fetchChineseSearchHistory(): ApiResponse<List<String>>

    /**
     * The input travels in a POST body even though the result is a single Int.
     */
    @POST("app/western/medicine/maxBuyCount")
    suspend fun fetchWesternMaxBuyCount(@Body requestBody: RequestBody): ApiResponse<Int>

    @POST("app/consultation/cancel")
    suspend fun cancelConsultation(@Body requestBody: RequestBody): ApiResponse<String>

    @POST("app/consultation/valuate/save")
    suspend fun saveConsultationEvaluation(@Body requestBody: RequestBody): ApiResponse<String>

    @PUT("app/pharmacy/modifyPwd")
    suspend fun modifyPassword(@Body requestBody: RequestBody): ApiResponse<String>

    @POST("app/feedback/add")
    suspend fun addFeedback(@Body requestBody: RequestBody): ApiResponse<Boolean>

    /**
     * The query key is spelled concultationId, exactly as in the annotation, and the server
     * receives that name, so editing the string changes the request.
     */
    @GET("app/consultation/patient/info")
    suspend fun fetchConsultationPatientInfo(
            @Query("concultationId") concultationId: Long
    ): ApiResponse<ConsultationPatientVo>

    @GET("app/pharmacy/user/list")
    suspend fun fetchPharmacyUserList(): ApiResponse<List<PharmacyUserInfoVo>>

    @POST("app/detail/consultation/view")
    suspend fun fetchDoctorConsultationFlag(): ApiResponse<DoctorConsultationFlagBo>

    @GET("app/consultation/patient/searchName")
    suspend fun searchPatientByNameSuspend(
            @QueryMap params: Map<String, String>
    ): ApiResponse<List<ConsultationPatientVo>>

    /**
     * This and the three ca/ POSTs after it take no arguments, so each sends an empty body and
     * only the URL differs.
     */
    @POST("ca/authentication/done")
    suspend fun finishCaAuthentication(): ApiResponse<String>

    @POST("ca/seal/authorization")
    suspend fun authorizeSeal(): ApiResponse<String>

    @POST("ca/parttime/agreement")
    suspend fun fetchPartTimeAgreement(): ApiResponse<String>

    @POST("ca/ext/sign/auto")
    suspend fun autoExtSign(): ApiResponse<String>

    @GET("app/preConsultation/info")
    suspend fun fetchPreConsultationInfo(@QueryMap params: Map<String, Any>): ApiResponse<ConsultationPatientVo>

    @POST("app/pharmacist/edit")
    suspend fun editPharmacist(@Body requestBody: RequestBody): ApiResponse<String>

    @Multipart
    @POST("app/file/uploadPrivate")
    suspend fun uploadPrivateFile(@Part file: MultipartBody.Part): ApiResponse<String>

    @Multipart
    @POST("app/file/uploadPublic")
    suspend fun uploadPublicFile(@Part file: MultipartBody.Part): ApiResponse<String>

    @GET("app/pharmacy/user/info")
    suspend fun fetchPharmacyUserInfo(): ApiResponse<PharmacyUserBaseInfoVo>

    @GET("app/pharmacist/detail/{userId}")
    suspend fun fetchPharmacistDetail(@Path("userId") userId: String): ApiResponse<Pharmacist>

    /**
     * The only input is a query parameter, so id 7 posts to ?preConsultationId=7 with an empty
     * body.
     */
    @POST("app/preConsultation/del")
    suspend fun deletePreConsultation(@Query("preConsultationId") id: Long): ApiResponse<Boolean>

    @GET("app/pharmacy/user/roleTypeList")
    suspend fun fetchRoleTypeList(): ApiResponse<List<RuleType>>

    @GET("app/pharmacy/invitation/code")
    suspend fun fetchInvitationCode(): ApiResponse<VisiteQRCodeInfo>

    /**
     * As with deletePreConsultation, userId travels in the query string, not the body.
     */
    @POST("app/pharmacy/user/del")
    suspend fun deletePharmacyUser(@Query("userId") id: String): ApiResponse<String>

    @POST("app/pharmacy/user/save")
    suspend fun savePharmacyUser(@Body body: RequestBody): ApiResponse<String>

    @GET("app/pharmacy/user/detail")
    suspend fun fetchPharmacyUserDetail(@Query("userId") userId: String): ApiResponse<PharmacyUserInfoVo>

    @POST("app/pharmacist/insert")
    suspend fun addPharmacist(@Body body: RequestBody): ApiResponse<String>

    @GET("app/im/userSig")
    suspend fun fetchImLoginInfo(): ApiResponse<IMLoginInfoVo>

    @POST("app/consultation/end")
    suspend fun endConsultation(@Body requestBody: RequestBody): ApiResponse<String>

    @POST("app/im/addAIVideoRecord")
    suspend fun addAIVideoRecord(@Body requestBody: RequestBody): ApiResponse<Boolean>

    /**
     * A multipart upload like the file endpoints, but under ca/ and returning a Boolean instead of
     * a String.
     */
    @Multipart
    @POST("ca/sign/seal/upload")
    suspend fun uploadSignSeal(@Part file: MultipartBody.Part): ApiResponse<Boolean>

    /**
     * As with the other RequestBody endpoints, Retrofit sends the caller's body unchanged, so its
     * media type and content are fixed where it is created.
     */
    @POST("app/detail/modifyMobile")
    suspend fun modifyMobile(@Body requestBody: RequestBody): ApiResponse<String>

}
