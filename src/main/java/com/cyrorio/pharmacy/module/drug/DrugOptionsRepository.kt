/*
 * Supplies the drug form's data: four option lists read from the bundled form_options.json asset,
 * plus network calls for diagnosis lookup, image upload, launch checks and drug applications. The
 * four list getters all go through loadOptions. The first successful load parses the asset and
 * caches the result in memory, and later calls reuse it. The network calls are each wrapped in the
 * base repository's executeHttp.
 */
package com.cyrorio.pharmacy.module.drug

import android.content.Context
import android.graphics.Bitmap
import com.google.gson.Gson
import com.cyrorio.pharmacy.AppApplication
import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.SelectionItem
import com.cyrorio.pharmacy.bean.home.WesternMedicineApplyRequest
import com.cyrorio.pharmacy.bean.home.WesternMedicineDiagnosisVo
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DrugOptionsRepository : BaseRepository() {
    /**
     * Set only after a successful parse. After an IOException it stays null, so the next getter
     * call tries the asset again.
     */
    private var cachedOptions: DrugFormOptions? = null

    /**
     * If loading fails, loadOptions returns null and orEmpty turns that into an empty list, so
     * callers never get null.
     */
    suspend fun getUsageMethods(context: AppApplication): List<SelectionItem> =
        loadOptions(context)?.usageMethods.orEmpty()

    suspend fun getDosageUnits(context: AppApplication): List<SelectionItem> =
        loadOptions(context)?.dosageUnits.orEmpty()

    suspend fun getFrequencyUnits(context: AppApplication): List<SelectionItem> =
        loadOptions(context)?.frequencyUnits.orEmpty()

    suspend fun getPackagingUnits(context: AppApplication): List<SelectionItem> =
        loadOptions(context)?.packagingUnits.orEmpty()

    suspend fun getMedicineDiagnosisList(medicineName: String): ApiResponse<List<WesternMedicineDiagnosisVo>> =
        executeHttp { apiService.fetchWesternDiagnosisListByMedicine(medicineName) }

    suspend fun uploadPublic(file: Bitmap): ApiResponse<String> {
        // The millisecond timestamp gives each upload its own name, such as upload_<millis>.jpg.
        // Two uploads in the same millisecond would share a name.
        val part = createMultipartBodyPartFromBitmap(file, "upload_${System.currentTimeMillis()}.jpg")
        return executeHttp {
            apiService.uploadPublicFile(part)
        }
    }

    suspend fun checkLaunchName(productName: String) = executeHttp {
        apiService.checkWesternMedicineLaunch(productName)
    }

    suspend fun checkLaunchId(keyword: String, type: Int) = executeHttp {
        apiService.fetchWesternMedicineInfoJson(keyword, type)
    }

    suspend fun applyDrug(medicineApplyRequest: WesternMedicineApplyRequest) = executeHttp {
        apiService.addMedicineApply(medicineApplyRequest.createJsonBody())
    }

    private suspend fun loadOptions(context: Context): DrugFormOptions? = withContext(Dispatchers.IO) {
        // Returns the cached object straight out of withContext, skipping the file read.
        cachedOptions?.let { return@withContext it }

        try {
            val json = context.assets.open("form_options.json")
                .bufferedReader()
                .use { it.readText() }
            // The result is stored before it is returned, so later calls hit the cache.
            cachedOptions = Gson().fromJson(json, DrugFormOptions::class.java)
            cachedOptions
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
