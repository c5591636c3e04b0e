/*
 * Dispatches work for the CA signing screen by caseId: case 0 renders a CASignVo status object
 * onto the activity binding, and the other cases react to clicks. When a step is not yet done,
 * case 0 makes its row clickable and attaches a new CaSignClickHandler with an id from 2 to 6.
 * Rendering is therefore what wires up the click cases. Click cases call into the activity's
 * viewModel or start SignActivity, and both case 1 and case 3 open SignActivity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.CASignVo
import com.cyrorio.pharmacy.util.operationutil.ImageUtil
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import kotlinx.coroutines.launch

/**
 * One class serves both as a render callback and as a click listener; caseId decides how the
 * single untyped argument is cast and what is done with it.
 */
class CaSignClickHandler(
    val activity: CaActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {
    /**
     * p1 is either the payload or the clicked view. Casting it to the wrong type throws
     * ClassCastException, so each id must be paired with the matching source.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> activity.binding.apply {
                // A null payload skips all rendering, including the setView call at the end.
                p1?.let {
                    p1 as CASignVo
                    if (p1.caVerifyStatus == 1) {
                        tvRealNameStatus.text = "已认证"
                        // Mask the middle of the ID number, keeping the first 4 and last 3 characters
                        val cardNo = p1.cardNo?.let { no ->
                            if (no.length >= 8) {
                                // An 18-character number yields its first 4 characters, 11
                                // asterisks and its last 3. An 8-character number gets a single
                                // asterisk, and anything shorter is shown unmasked.
                                no.substring(0, 4) + "*".repeat(no.length - 7) + no.substring(no.length - 3)
                            } else {
                                no
                            }
                        }
                        tvRealName.text = "${p1.name} $cardNo"
                        tvRealNameStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        // Status 1 means verified, so the row is shown in the dark colour and made
                        // non-clickable. Any other value, including null, takes the else branch.
                        relRealName.isClickable = false
                    } else {
                        tvRealNameStatus.text = "立即认证"
                        tvRealNameStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        relRealName.isClickable = true
                        // Each render in the unverified state builds a fresh handler with id 2,
                        // which requests the real-name URL when the row is tapped.
                        relRealName.setThrottledClickListener(CaSignClickHandler(activity, 2))
                    }

                    if (p1.signStatus == 1) {
                        tvSignStatus.text = "已设置"
                        tvSignStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        linSignPic.visibility = View.VISIBLE
                        ivSignArrow.visibility = View.GONE
                        relSign.isClickable = false
                        // A missing signature image is passed on as an empty string, and ImageUtil
                        // decides what bitmap that produces.
                        ivSignPic.setImageBitmap(ImageUtil.base64ToBitmap(p1.signImageBase64 ?: ""))
                    } else {
                        tvSignStatus.text = "立即设置"
                        tvSignStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        ivSignArrow.visibility = View.VISIBLE
                        linSignPic.visibility = View.GONE
                        relSign.isClickable = true
                        relSign.setThrottledClickListener(CaSignClickHandler(activity, 3))
                    }

                    if (p1.caAutoSignStatus == 1) {
                        tvSignFreeStatus.text = "已签署"
                        tvSignFreeStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        relSignFree.isClickable = false
                    } else {
                        tvSignFreeStatus.text = "签署协议"
                        tvSignFreeStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        relSignFree.isClickable = true
                        relSignFree.setThrottledClickListener(CaSignClickHandler(activity, 4))
                    }

                    // Unlike the three checks above, these two test for status not equal to 1
                    // first. The mapping is the same: 1 means signed and locked, and anything else
                    // leaves the row clickable.
                    if (p1.caSignAuthStatus != 1) {
                        tvSignAuthorizationStatus.text = "查阅签署"
                        tvSignAuthorizationStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        relSignAuthorization.isClickable = true
                        relSignAuthorization.setThrottledClickListener(CaSignClickHandler(activity, 5))
                    } else {
                        tvSignAuthorizationStatus.text = "已签署"
                        tvSignAuthorizationStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        relSignAuthorization.isClickable = false
                    }

                    if (p1.caTemporarySignStatus != 1) {
                        tvPhysicianAgreementStatus.text = "查阅签署"
                        tvPhysicianAgreementStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        relPhysicianAgreement.isClickable = true
                        relPhysicianAgreement.setThrottledClickListener(CaSignClickHandler(activity, 6))
                    } else {
                        tvPhysicianAgreementStatus.text = "已签署"
                        tvPhysicianAgreementStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        relPhysicianAgreement.isClickable = false
                    }

                    // setView runs in a coroutine on the activity's lifecycle scope, after every
                    // row has been updated.
                    activity.lifecycleScope.launch {
                        activity.setView()
                    }
                }
            }

            1 -> (p1 as TextView).apply {
                activity.startActivity(Intent(activity, SignActivity::class.java))
            }

            2 -> (p1 as RelativeLayout).apply {
                activity.viewModel.getRealNameUrl()
            }

            3 -> (p1 as RelativeLayout).apply {
                val intent = Intent(activity, SignActivity::class.java)
                if (activity !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                activity.startActivity(intent)
            }

            4 -> (p1 as RelativeLayout).apply {
                activity.viewModel.caSignNoVerify()
            }

            5 -> (p1 as RelativeLayout).apply {
                activity.viewModel.caSignAuth()
            }

            else -> (p1 as RelativeLayout).apply {
                // The else branch handles id 6 and any other unmatched id, and it requests the
                // part-time physician agreement.
                activity.viewModel.doctorPartTimeAgreement()
            }
        }
    }
}
