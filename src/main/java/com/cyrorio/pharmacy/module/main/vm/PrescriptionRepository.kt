/*
 * Wraps the app's backend calls for prescriptions, patients, Chinese and Western medicine lookups
 * and file upload, passing each request through executeHttp from BaseRepository so callers get an
 * ApiResponse. Callers build the request, either as a string map for searches or as a map or
 * object for writes. This class only forwards it to apiService, sometimes turning it into a JSON
 * body with createJsonBody first. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.cyrorio.pharmacy.module.main.vm

import android.graphics.Bitmap
import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.PharmacyConfigVo
import com.cyrorio.pharmacy.bean.home.ChineseMedicinePrescriptionVo
import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.WestMdeMaxReq
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap

/**
 * 处方仓库
 **/
class PrescriptionRepository : BaseRepository() {

    suspend fun uploadFile(): ApiResponse<String> = executeHttp { TODO() }

    suspend fun uploadFilePublic(): ApiResponse<String> = executeHttp { TODO() }

    suspend fun uploadPrivate(bitmap: Bitmap): ApiResponse<String> {
        // The part is named upload_ followed by the current epoch milliseconds and .jpg, so
        // successive uploads get distinct names. It is built before executeHttp, so encoding the
        // bitmap runs outside that wrapper.
        val multipartBodyPart = createMultipartBodyPartFromBitmap(bitmap, "upload_${System.currentTimeMillis()}.jpg")
        return executeHttp {
            apiService.uploadPrivateFile(multipartBodyPart)
        }
    }

    /**
     * 询问记录详情  通过患者id
     */
    suspend fun searchPatientConsultationRecord(consultationPatientId: Long):ApiResponse<ConsultationPatientVo> = executeHttp { apiService.fetchConsultationPatientInfo(consultationPatientId) }

    /**
     * 按姓名搜索问诊患者
     */
    suspend fun searchNamePatient(params: LinkedHashMap<String, String>): ApiResponse<List<ConsultationPatientVo>> = executeHttp { apiService.searchPatientByNameSuspend(params) }

    /**
     * 中药名称和代码 联动
     */
    suspend fun searchNamesChinese(params: LinkedHashMap<String, String>): ApiResponse<List<String>> = executeHttp { apiService.searchChineseMedicineNames(params) }

    /**
     * 中药
     */
    suspend fun searchChinese(params: LinkedHashMap<String, String>): ApiResponse<List<ChineseMedicineVo>> = executeHttp { apiService.searchChineseMedicine(params) }

    /**
     * 西药名称和代码 联动
     */
    suspend fun searchNamesWest(params: LinkedHashMap<String, String>): ApiResponse<List<String>> = executeHttp { apiService.searchWesternMedicineNames(params) }

    /**
     * 《库房配置》
     */
    suspend fun getPharmacyConfig(): ApiResponse<PharmacyConfigVo> = executeHttp { apiService.fetchPharmacyConfig() }


    /**
     * 分页查询导入处方列表
     */
    suspend fun getImportPreList(
        pageSize: Int, pageNum: Int, keyword: String
    ): ApiResponse<ChineseMedicinePrescriptionVo> {
        // Values are typed Any because the two page numbers are Int and the keyword is a String.
        // The keyword is sent under the key name, so pageSize 20, pageNum 1 and keyword x become
        // {pageSize=20, pageNum=1, name=x}, with insertion order kept.
        val params = linkedMapOf<String, Any>(
            "pageSize" to pageSize, "pageNum" to pageNum, "name" to keyword
        )
        return executeHttp {
            apiService.fetchChinesePrescriptionPage(params)
        }
    }

    /**
     * 根据处方id 查询详情
     */
    suspend fun getImportPreDetail(consultationPatientId: Long): ApiResponse<ConsultationPatientVo> = executeHttp { apiService.fetchChinesePrescriptionDetail(consultationPatientId) }


    /**
     * 查询中药历史搜索记录
     */
    suspend fun queryChineseHistory(): ApiResponse<List<String>> = executeHttp { apiService.fetchChineseSearchHistory() }

    /**
     * 查询西药历史搜索记录
     */
    suspend fun queryWestHistory(): ApiResponse<List<String>> = executeHttp { apiService.fetchWesternSearchHistory() }

    /**
     * 结束AI问诊
     */
    suspend fun endAi(params: LinkedHashMap<String, Any>): ApiResponse<String> {
        // Unlike the search methods, which pass their map as it is, this map goes through
        // createJsonBody, so the server receives it as a request body.
        return executeHttp { apiService.endConsultation(params.createJsonBody()) }
    }

    /**
     * 按照具体名称查询西药
     */
    suspend fun searchWest(params: LinkedHashMap<String, String>): ApiResponse<List<WesternMedicineVo>> {
        // Looks medicines up by name through the map the caller built, and returns a list because
        // a name can match more than one medicine.
        return executeHttp { apiService.searchWesternMedicine(params) }
    }


    /**
     * 保存ai处方
     */
    suspend fun saveAidPrescription(params: LinkedHashMap<String, Any>): ApiResponse<Boolean> = executeHttp { apiService.addAIVideoRecord(params.createJsonBody()) }

    /**
     * 通过代码查询西药
     */
    suspend fun getWesternMedicine(westernMedicineCode: String, pharmacyId: Int): ApiResponse<WesternMedicineVo> {
        // The medicine code and pharmacy id go as two separate arguments rather than in a map, and
        // the result is a single medicine, not a list.
        return executeHttp { apiService.fetchWesternMedicineInfo(westernMedicineCode,pharmacyId) }
    }

    /**
     * 通过条形码查询西药
     * @param barcodeNumber String 条形码
     * @param pharmacyId Int 药房id
     */
    suspend fun infoByNumber(barcodeNumber: String, pharmacyId: Int): ApiResponse<WesternMedicineVo> {
        // Same shape as getWesternMedicine, but the lookup key is the scanned barcode instead of
        // the medicine code.
        return executeHttp { apiService.fetchWesternMedicineByNumber(barcodeNumber,pharmacyId) }
    }


    /**
     *  西药备注信息最大购买量
     */
    suspend fun getMaxBuyCount(params: WestMdeMaxReq): ApiResponse<Int> =
        executeHttp { apiService.fetchWesternMaxBuyCount(params.createJsonBody()) }

}
