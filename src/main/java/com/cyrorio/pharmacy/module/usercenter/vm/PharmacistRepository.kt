package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.mine.DictionaryResponse
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap
import javax.inject.Singleton

@Singleton
class PharmacistRepository : BaseRepository(){
    /**
     * Holds the latest rows fetched by getList, shared by all callers because the class is a
     * singleton.
     */
    private var pharmacists = emptyList<Pharmacist>()

    suspend fun getList():List<Pharmacist> {
        val res = executeHttp {
            api.fetchPharmacistPage()
        }
        // A response without rows yields an empty list rather than null.
        pharmacists = res.rows ?: emptyList()
        return pharmacists
    }

    /**
     * Null when the response carries no data.
     */
    suspend fun getById(id: String): Pharmacist? {
        return executeHttp {
            api.fetchPharmacistDetail(id)
        }.data
    }

    suspend fun getBasicData(): ApiResponse<DictionaryResponse> {
        return executeHttp {
            api.fetchBasicData()
        }
    }

    suspend fun savePharmacist(pharmacist: Pharmacist): ApiResponse<String> = run {
        executeHttp {
            api.addPharmacist(pharmacist.createJsonBody())
        }
    }

    suspend fun editPharmacist(pharmacist: Pharmacist): ApiResponse<String> = run {
        executeHttp {
            api.editPharmacist(pharmacist.createJsonBody())
        }
    }

    suspend fun getPharmacist(): ApiResponse<Pharmacist> = run {
        TODO()
    }

    suspend fun uploadPublic(): ApiResponse<String> = run {
        TODO()
    }

    suspend fun uploadPrivate(bitmap: Bitmap): ApiResponse<String> {
        // The file part is built before the request runs
        val part = bitmap.createMultipartBodyPartFromBitmap(fileName = "upload_${System.currentTimeMillis()}.jpg")
        return executeHttp {
            api.uploadPrivateFile(part)
        }
    }

    suspend fun downloadPrivateImage() = run {
        TODO()
    }
}
