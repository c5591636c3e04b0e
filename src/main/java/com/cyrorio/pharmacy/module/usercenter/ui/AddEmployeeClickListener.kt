/*
 * Handles the three buttons of the add-employee screen, with mode choosing which one: 0 clears the
 * signature pad, 1 turns the drawn signature into a scaled bitmap and uploads it, and any other
 * mode checks the form and submits the new employee. The branches share state through the
 * activity. Mode 1 stores signatureBitmap and mode 0 resets it, and the submit branch refuses to
 * run without it, so the user must confirm a signature before saving.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.view.View
import android.widget.Toast
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoRequest
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.signature.util.BitmapUtil
import com.cyrorio.pharmacy.util.operationutil.RegexUtils

class AddEmployeeClickListener(
    val activity: AddEmployeeActivity,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                activity.binding.paintView.clear()
                // Dropping the stored bitmap makes the submit branch ask for a new confirmed
                // signature instead of reusing the cleared one.
                activity.signatureBitmap = null
                Toast.makeText(activity, "已清除，请重新签名", 0).show()
            }
            1 -> {
                val paintView = activity.binding.paintView
                if (!paintView.hasDrawn) {
                    Toast.makeText(activity, "请先绘制签名", 0).show()
                } else {
                    activity.signatureBitmap = paintView.buildBitmap()
                    activity.binding.paintView.setDrawingCacheEnabled(true)
                    // The raw bitmap from the pad is replaced by its scaled copy, so only the
                    // scaled image is kept and uploaded.
                    activity.signatureBitmap = BitmapUtil.scaleBitmap(activity.signatureBitmap)
                    val signatureBitmap = activity.signatureBitmap
                    // The null check is needed because scaleBitmap's result is nullable; no upload
                    // happens when it yields nothing.
                    if (signatureBitmap != null) {
                        activity.viewModel.uploadImage(signatureBitmap)
                    }
                }
            }
            else -> {
                val name = activity.binding.etName.text.toString().trim()
                val mobile = activity.binding.etPhone.text.toString().trim()
                // Checks run in a fixed order (name, phone, signature, then role) and only the
                // first failure is shown.
                if (name.length == 0) {
                    Toast.makeText(activity, "请输入店员姓名", 0).show()
                } else if (!RegexUtils.matches("^[1]\\d{10}$", mobile)) {
                    Toast.makeText(activity, "请输入正确的手机号", 0).show()
                } else if (activity.signatureBitmap == null) {
                    Toast.makeText(activity, "请先绘制并“确定签名”", 0).show()
                } else {
                    val pharmacyUserInfoRequest = PharmacyUserInfoRequest(
                        name,
                        mobile,
                        activity.selectedRoleCode
                            ?: run {
                                Toast.makeText(activity, "请选择员工角色", 0).show()
                                // A missing role returns from onClick itself, so no request is
                                // built or sent.
                                return
                            },
                        if (activity.binding.rbMale.isChecked) 1 else 0,
                        AppAccount.getInstance().getPharmacyId().toLong(),
                        activity.viewModel.selectedEmployeeId,
                        activity.employeeId.toString()
                    )
                    // ClickAction with mode 0, bound to the activity, is handed to the view model
                    // together with the request.
                    activity.viewModel.addEmployee(
                        pharmacyUserInfoRequest,
                        ClickAction(0, activity)
                    )
                }
            }
        }
    }

}
