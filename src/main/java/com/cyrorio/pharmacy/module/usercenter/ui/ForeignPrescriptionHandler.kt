/*
 * Handles one-argument callbacks for AddForeignPrescriptionActivity, with type choosing both the
 * behavior and how p1 is cast. Type 0 swaps the upload placeholder for a preview, type 1 reacts to
 * the save result, and type 2 opens the take-photo sheet with ForeignPrescriptionImageAction codes
 * 0 and 1. Any other type validates the form and submits it. Submitting reads state that the photo
 * steps must have left on the activity and view model: prescriptionBitmap and viewModel.imageUrl.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.widget.LinearLayout
import com.hjq.shape.view.ShapeButton
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.AddForeignPrescriptionReq
import com.cyrorio.pharmacy.module.main.dialog.TakePhotoBottomDialog
import com.cyrorio.pharmacy.util.operationutil.ImageLoader
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil

class ForeignPrescriptionHandler(val activity: AddForeignPrescriptionActivity, val type: Int) :
    Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val act = activity
        when (type) {
            0 -> {
                val localImageUri = p1 as String
                // The URI string only decides whether the views switch. The preview itself is
                // drawn from prescriptionBitmap, so a blank URI changes nothing.
                if (localImageUri.isNotBlank()) {
                    // 8 is View.GONE and 0 is View.VISIBLE.
                    act.binding.includePrescriptionInfo.llUploadPrescriptionImg.visibility = 8
                    act.binding.includePrescriptionInfo.ivPerviewPrescriptionImg.visibility = 0
                    val bitmap = act.prescriptionBitmap
                    if (bitmap != null) {
                        ImageLoader.load(act, act.binding.includePrescriptionInfo.ivPerviewPrescriptionImg, bitmap)
                    }
                }
            }
            1 -> {
                // A null or false result is ignored. Only true shows the toast and finishes.
                val saveImage = p1 as Boolean?
                if (saveImage == true) {
                    ToastUtils.show("上传处方成功", false)
                    act.finish()
                }
            }
            2 -> {
                val view = p1 as LinearLayout
                // The dialog gets image action 0 as its first callback and image action 1 as its
                // second.
                TakePhotoBottomDialog.show(
                    act,
                    ForeignPrescriptionImageAction(act, 0)::invoke,
                    ForeignPrescriptionImageAction(act, 1)::invoke
                )
            }
            else -> {
                val view = p1 as ShapeButton
                // The checks run in order: name, local bitmap, then uploaded URL. The first
                // failure shows a toast and returns before any request is built.
                if (act.binding.includePatientInfo.editName.text.isNullOrBlank()) {
                    ToastUtils.show("请填写姓名", false)
                    return Unit
                }
                val bitmap = act.prescriptionBitmap
                if (bitmap == null) {
                    ToastUtils.show("请上传处方照片", false)
                    return Unit
                }
                val imageUrl = act.viewModel.imageUrl.value
                // A bitmap that is present but was never uploaded still fails here, with the same
                // message as a missing photo.
                if (imageUrl.isNullOrBlank()) {
                    ToastUtils.show("请上传处方照片", false)
                    return Unit
                }
                // 组装外配处方提交参数
                val req = AddForeignPrescriptionReq()
                req.patientName = act.binding.includePatientInfo.editName.text.toString().trim()
                req.patientAge = StrToNumberUtil.toInt(act.binding.includePatientInfo.editAge.text.toString().trim())
                // For example, radioBtnWoMen gives 0, and a group with neither button checked
                // gives -1.
                req.patientGender =
                    when (act.binding.includePatientInfo.radioGroupSex.checkedRadioButtonId) {
                        R.id.radioBtnMen -> 1 // 男
                        R.id.radioBtnWoMen -> 0 // 女
                        else -> -1
                    }
                val pconId = act.preConsultId
                // A preConsultId of 0 is treated as no pre-consultation, so the request field
                // keeps its default.
                if (pconId != 0L) {
                    req.preConsultationId = pconId
                }
                act.viewModel.addForeignPrescription(req)
            }
        }
    }
}
