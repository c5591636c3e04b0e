/*
 * Handles adding an external prescription. uploadImage sends a bitmap as a multipart upload, and
 * addForeignPrescription submits the request later. The submit step copies whatever imageUrl holds
 * at that moment into the request. Both calls run through launchWithLoading with a
 * ForeignPrescriptionCallback built from this model and a number.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.base.mvvm.observer.SingleLiveEvent
import com.cyrorio.pharmacy.bean.mine.AddForeignPrescriptionReq
import com.cyrorio.pharmacy.util.createMultipartBodyPartFromBitmap

class AddForeignPrescriptionModel : BaseViewModel() {

    /**
     * 添加外部处方的网络请求仓库层
     */
    private val repository by lazy { AddForeignPrescriptionRepository }

    /**
     * 处方图片路径
     */
    val imageUrl = SingleLiveEvent<String>()

    /**
     * Starts as null, so an untouched state differs from a reported true or false.
     */
    val uploadResult = MutableLiveData<Boolean?>(null)

    /**
     * 提交外部处方信息到服务器
     */
    fun addForeignPrescription(req: AddForeignPrescriptionReq) {
        // 发送前设置图片URL
        req.prescriptionImageUrl = imageUrl.value ?: ""

        launchWithLoading(
            request = { repository.addForeignPrescription(req) },
            callback = ForeignPrescriptionCallback(this, 2)
        )
    }

    /**
     * 上传处方图片
     */
    fun uploadImage(bitmap: Bitmap) {
        // The file name comes from the current time in milliseconds, so repeated uploads get
        // different names.
        launchWithLoading(
            request = {
                val fileName = "upload_${System.currentTimeMillis()}.jpg"

                val part = createMultipartBodyPartFromBitmap(bitmap, fileName)

                repository.uploadPrivate(part)
            },
            callback = ForeignPrescriptionCallback(this, 0)
        )
    }
}
