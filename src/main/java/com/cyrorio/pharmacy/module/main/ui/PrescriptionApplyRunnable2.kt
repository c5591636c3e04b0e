/*
 * Runs one of several deferred UI actions, with `kind` choosing which, each casting the held
 * BaseActivity to the screen it needs. Kinds 0 to 2 require a PrescriptionApplyActivity and any
 * other kind requires a MainActivity. Passing a kind with the wrong activity fails at the cast.
 */
package com.cyrorio.pharmacy.module.main.ui

import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.ui.LoadingHelper
import com.cyrorio.pharmacy.module.usercenter.ui.PrescriptionDetailActivity

class PrescriptionApplyRunnable2(
    private val activity: BaseActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val self = activity as PrescriptionApplyActivity
                val trimmed = self.binding.includePatientInfo.editName.text.toString().trim()
                // After trimming, a blank or whitespace-only name skips the patient search
                // entirely.
                if (trimmed.isNotEmpty()) {
                    val viewModel = self.viewModel
                    viewModel.searchNamePatient(trimmed)
                }
            }
            1 -> {
                val self = activity as PrescriptionApplyActivity
                // The string key identifies this guide to showGuide, and
                // PrescriptionApplyAction(self, 4) is passed along as its follow-up action.
                self.showGuide(
                    self.binding.root,
                    R.mipmap.ic_guide_2,
                    BaseActivity.GuideAlignmentInfo(
                        1080f,
                        220f,
                        "1:1"
                    ),
                    "key_patient_info_guide_seen",
                    PrescriptionApplyAction(self, 4)
                )
            }
            2 -> {
                val self = activity as PrescriptionApplyActivity
                // The loading dialog is dismissed before leaving this screen.
                LoadingHelper.instance.dismissDialog(self)
                // Opens the prescription detail for the current consultation id with source
                // "chat", then finishes this screen so that Back does not return to the submitted
                // form.
                PrescriptionDetailActivity.start(
                    self,
                    self.mainViewModel.consultationId.toString(),
                    "chat"
                )
                self.finish()
            }
            else -> {
                val self = activity as MainActivity
                // Used when the activity is a MainActivity rather than the apply screen.
                self.showInquiryGuide()
            }
        }
    }
}
