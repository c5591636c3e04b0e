/*
 * A singleton repository that wraps each API call in executeHttp.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository
import com.cyrorio.pharmacy.bean.mine.AddForeignPrescriptionReq
import okhttp3.MultipartBody

object AddForeignPrescriptionRepository : BaseRepository() {
    suspend fun addForeignPrescription(request: AddForeignPrescriptionReq) =
        executeHttp {
            // The request is serialized into a JSON body by createJsonBody.
            apiService.saveExternalConsultation(createJsonBody(request))
        }

    suspend fun uploadPublic(fileName: String, file: MultipartBody.Part) =
        executeHttp { apiService.uploadPublicFile(file) }

    /**
     * The multipart part is passed through unchanged.
     */
    suspend fun uploadPrivate(file: MultipartBody.Part) =
        executeHttp { apiService.uploadPrivateFile(file) }
}
