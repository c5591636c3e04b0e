/*
 * Keeps the prescription application screen in step with two view-model flows while the activity
 * is at least STARTED, cancelling both collectors below that state. Each consultation setting
 * toggles the pharmacist-contact row, the fee options and the required-field hints, and stores the
 * image and video quotas in startTime and endTime. Request type changes set consultType. Both
 * collectors end in updateFooterOptions. An exhausted quota can call setRequestType, which feeds
 * the second collector.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

suspend fun PrescriptionApplyActivity.setupObserverLifecycle() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch {
            // consultationType is stored before any view work; a null value hides the optional
            // rows and counts both quotas as 0.
            mainViewModel.consultation.collectLatest { typeVo ->
                consultationType = typeVo
                val binding = this@setupObserverLifecycle.binding

                if (typeVo?.linkPharmacistShow == true) {
                    binding.includeHistoryOthers.llLinkPharmacistContainer.visibility = View.VISIBLE
                    binding.includeHistoryOthers.lineContactPharmacist.visibility = View.VISIBLE
                } else {
                    binding.includeHistoryOthers.llLinkPharmacistContainer.visibility = View.GONE
                    binding.includeHistoryOthers.lineContactPharmacist.visibility = View.GONE
                }

                if (typeVo?.medicalInsuranceFeeTypeShow == true) {
                    binding.includeHistoryOthers.radioFee2.visibility = View.VISIBLE
                } else {
                    binding.includeHistoryOthers.radioFee2.visibility = View.GONE
                }
                if (typeVo?.coordinateFeeTypeShow == true) {
                    binding.includeHistoryOthers.radioFee3.visibility = View.VISIBLE
                } else {
                    binding.includeHistoryOthers.radioFee3.visibility = View.GONE
                }

                if (typeVo?.phoneRequired == true) {
                    binding.includePatientInfo.tvPhoneTips.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the hint's space, so the patient info rows
                    // do not shift when the requirement toggles.
                    binding.includePatientInfo.tvPhoneTips.visibility = View.INVISIBLE
                }

                if (typeVo?.idCardRequired == true) {
                    binding.includePatientInfo.tvIdCardTips.visibility = View.VISIBLE
                } else {
                    binding.includePatientInfo.tvIdCardTips.visibility = View.INVISIBLE
                }

                // 99999999 marks an unlimited quota
                startTime = typeVo?.remainImageQuantity ?: 0
                // Any other value is shown as a number: remainImageQuantity 5 shows "5" with
                // tvRightText visible, and null becomes 0 and shows "0".
                if (startTime == 99999999L) {
                    binding.includeFooterOptions.tvConsultTextNum.setText("不限")
                    binding.includeFooterOptions.tvRightText.visibility = View.GONE
                } else {
                    binding.includeFooterOptions.tvConsultTextNum.setText(startTime.toString())
                    binding.includeFooterOptions.tvRightText.visibility = View.VISIBLE
                }

                // The video quota follows the same rule and is kept in endTime.
                endTime = typeVo?.remainVideoQuantity ?: 0
                if (endTime == 99999999L) {
                    binding.includeFooterOptions.tvConsultVideoNum.setText("不限")
                    binding.includeFooterOptions.tvRightVideo.visibility = View.GONE
                } else {
                    binding.includeFooterOptions.tvConsultVideoNum.setText(endTime.toString())
                    binding.includeFooterOptions.tvRightVideo.visibility = View.VISIBLE
                }

                // switch to the other consultation type when the selected one has no quota left
                if (consultType == 1) {
                    // Example: consultType 1, image quota 0 and video quota 3 switch to type 2;
                    // with both quotas at 0 the type stays.
                    if (startTime <= 0 && endTime > 0) {
                        mainViewModel.setRequestType(2)
                    }
                } else if (consultType == 2 && endTime <= 0 && startTime > 0) {
                    mainViewModel.setRequestType(1)
                }

                // This can run before a switched type arrives; if requestType emits it, the second
                // collector calls updateFooterOptions again.
                updateFooterOptions()
            }
        }

        // collectLatest suspends until its flow completes, so each collector needs its own
        // coroutine to run alongside the other.
        launch {
            mainViewModel.requestType.collectLatest {
                // The consultation collector's quota check reads consultType, so it must hold the
                // current type before the next consultation emission.
                consultType = it
                updateFooterOptions()
            }
        }
    }
}
