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
 * One handler per caseId. Id 0 fills the status rows from a CASignVo; the other ids are row click
 * actions that cast p1 to the clicked view's type, so each id must be attached to a view of that
 * type.
 */
class CaSignClickHandler(
    val activity: CaActivity,
    val caseId: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> activity.binding.apply {
                p1?.let {
                    p1 as CASignVo
                    if (p1.caVerifyStatus == 1) {
                        tvVerifyStatus.text = "已认证"
                        // Mask the middle of the ID number, keeping the first 4 and last 3 characters
                        val cardNo = p1.cardNo?.let { no ->
                            if (no.length >= 8) {
                                // Keeps the first 4 and last 3 characters. An 18-character number
                                // gets 18 - 7 = 11 asterisks; the length-8 minimum guarantees at
                                // least one asterisk.
                                no.substring(0, 4) + "*".repeat(no.length - 7) + no.substring(no.length - 3)
                            } else {
                                // Numbers shorter than 8 characters are shown unmasked.
                                no
                            }
                        }
                        tvNameIdCard.text = "${p1.name} $cardNo"
                        tvVerifyStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        // A status of 1 marks the step done and makes the row unclickable. Any
                        // other value makes it clickable again and attaches the handler for that
                        // step.
                        rlVerify.isClickable = false
                    } else {
                        tvVerifyStatus.text = "立即认证"
                        tvVerifyStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        rlVerify.isClickable = true
                        // Each pending row gets its own action id: 2 real-name, 3 signature, 4
                        // auto-sign, 5 sign auth, 6 temporary sign.
                        rlVerify.setThrottledClickListener(CaSignClickHandler(activity, 2))
                    }

                    if (p1.signStatus == 1) {
                        tvSignStatus.text = "已设置"
                        tvSignStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        layoutSignImage.visibility = View.VISIBLE
                        layoutNoSign.visibility = View.GONE
                        rlSign.isClickable = false
                        ivSign.setImageBitmap(ImageUtil.decodeBase64ToBitmap(p1.signImageBase64 ?: ""))
                    } else {
                        tvSignStatus.text = "立即设置"
                        tvSignStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        layoutNoSign.visibility = View.VISIBLE
                        layoutSignImage.visibility = View.GONE
                        rlSign.isClickable = true
                        rlSign.setThrottledClickListener(CaSignClickHandler(activity, 3))
                    }

                    if (p1.caAutoSignStatus == 1) {
                        tvAutoSignStatus.text = "已签署"
                        tvAutoSignStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        rlAutoSign.isClickable = false
                    } else {
                        tvAutoSignStatus.text = "签署协议"
                        tvAutoSignStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        rlAutoSign.isClickable = true
                        rlAutoSign.setThrottledClickListener(CaSignClickHandler(activity, 4))
                    }

                    // The test is inverted here but gives the same result: only 1 counts as
                    // signed.
                    if (p1.caSignAuthStatus != 1) {
                        tvSignAuthStatus.text = "查阅签署"
                        tvSignAuthStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        rlSignAuth.isClickable = true
                        rlSignAuth.setThrottledClickListener(CaSignClickHandler(activity, 5))
                    } else {
                        tvSignAuthStatus.text = "已签署"
                        tvSignAuthStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        rlSignAuth.isClickable = false
                    }

                    if (p1.caTemporarySignStatus != 1) {
                        tvTemporarySignStatus.text = "查阅签署"
                        tvTemporarySignStatus.setTextColor(activity.resources.getColor(R.color.color_f76d6f))
                        rlTemporarySign.isClickable = true
                        rlTemporarySign.setThrottledClickListener(CaSignClickHandler(activity, 6))
                    } else {
                        tvTemporarySignStatus.text = "已签署"
                        tvTemporarySignStatus.setTextColor(activity.resources.getColor(R.color.color_2d2d2d))
                        rlTemporarySign.isClickable = false
                    }

                    // Runs in the activity's lifecycleScope, so it is cancelled when the activity
                    // is destroyed.
                    activity.lifecycleScope.launch {
                        activity.setView6(activity)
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
                activity.viewModel.doctorPartTimeAgreement()
            }
        }
    }
}
