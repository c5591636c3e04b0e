/*
 * Exposes the pharmacist API calls as suspend functions, each sent through the inherited
 * executeHttp helper and returning its response or a value taken from it. Because the class is a
 * singleton, every injected caller shares one instance and the last list fetched by any of them.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.mine.DictionaryResponse
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PharmacistRepository @Inject constructor() : BaseRepository(){
    /**
     * Holds the rows of the latest getList call; it is empty until the first fetch and replaced on
     * every fetch.
     */
    private var pharmacists = emptyList<Pharmacist>()

    suspend fun getList():List<Pharmacist> {
        val res = executeHttp {
            apiService.fetchPharmacistPage()
        }
        // A null rows value is stored and returned as an empty list, so callers of getList never
        // receive null.
        pharmacists = res.rows ?: emptyList()
        return pharmacists
    }

    /**
     * Returns only the data field of the response, which may be null.
     */
    suspend fun getById(id: String): Pharmacist? {
        return executeHttp {
            apiService.fetchPharmacistDetail(id)
        }.data
    }

    suspend fun getBasicData(): ApiResponse<DictionaryResponse> {
        return executeHttp {
            apiService.fetchBasicData()
        }
    }

    suspend fun savePharmacist(pharmacist: Pharmacist): ApiResponse<String> = run {
        executeHttp {
            apiService.addPharmacist(pharmacist.createJsonBody())
        }
    }

    suspend fun editPharmacist(pharmacist: Pharmacist): ApiResponse<String> = run {
        executeHttp {
            apiService.editPharmacist(pharmacist.createJsonBody())
        }
    }

    suspend fun getPharmacist(): ApiResponse<Pharmacist> = run {
        TODO()
    }

    suspend fun uploadPublic(): ApiResponse<String> = run {
        TODO()
    }

    /**
     * The file name carries the current time in milliseconds, so uploads made in different
     * milliseconds get distinct names.
     */
    suspend fun uploadPrivate(bitmap: Bitmap): ApiResponse<String> {
        // The file part is built before the request runs
        val part = createMultipartBodyPartFromBitmap(bitmap, "upload_${System.currentTimeMillis()}.jpg")
        return executeHttp {
            apiService.uploadPrivateFile(part)
        }
    }

    suspend fun downloadPrivateImage(): Unit = run {
        TODO()
    }
}
