package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

private suspend fun PrescriptionApplyActivity.setupObserverLifecycle() {
    repeatOnLifecycle(Lifecycle.State.DESTROYED) {
        launch {
            // collectLatest cancels an unfinished update when a newer type value arrives.
            mainViewModel.consultTypeVoFlow.collectLatest { typeVo ->
                consultationType = typeVo
                val binding = this@setupObserverLifecycle.binding

                // A null typeVo hides these views and leaves both quotas at 0.
                if (typeVo?.linkPharmacistShow == true) {
                    binding.feeSection.linkPharmacistGroup.visibility = View.VISIBLE
                    binding.feeSection.linkPharmacistHint.visibility = View.VISIBLE
                } else {
                    binding.feeSection.linkPharmacistGroup.visibility = View.GONE
                    binding.feeSection.linkPharmacistHint.visibility = View.GONE
                }

                if (typeVo?.medicalInsuranceFeeTypeShow == true) {
                    binding.feeSection.medicalInsuranceFeeView.visibility = View.VISIBLE
                } else {
                    binding.feeSection.medicalInsuranceFeeView.visibility = View.GONE
                }
                if (typeVo?.coordinateFeeTypeShow == true) {
                    binding.feeSection.coordinateFeeView.visibility = View.VISIBLE
                } else {
                    binding.feeSection.coordinateFeeView.visibility = View.GONE
                }

                if (typeVo?.phoneRequired == true) {
                    binding.contactSection.phoneRequiredView.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the marker's layout space, so the row does
                    // not shift.
                    binding.contactSection.phoneRequiredView.visibility = View.INVISIBLE
                }

                if (typeVo?.idCardRequired == true) {
                    binding.contactSection.idCardRequiredView.visibility = View.VISIBLE
                } else {
                    binding.contactSection.idCardRequiredView.visibility = View.INVISIBLE
                }

                // 99999999 marks an unlimited quota
                startTime = typeVo?.remainImageQuantity ?: 0
                // An unlimited quota shows 不限, but its group stays hidden.
                if (startTime == 99999999L) {
                    binding.quantitySection.remainImageText.setText("不限")
                    binding.quantitySection.remainImageGroup.visibility = View.GONE
                } else {
                    binding.quantitySection.remainImageText.setText(startTime.toString())
                    binding.quantitySection.remainImageGroup.visibility = View.VISIBLE
                }

                endTime = typeVo?.remainVideoQuantity ?: 0
                if (endTime == 99999999L) {
                    binding.quantitySection.remainVideoText.setText("不限")
                    binding.quantitySection.remainVideoGroup.visibility = View.GONE
                } else {
                    binding.quantitySection.remainVideoText.setText(endTime.toString())
                    binding.quantitySection.remainVideoGroup.visibility = View.VISIBLE
                }

                // switch to the other consultation type when the selected one has no quota left
                if (consultType == 1) {
                    // Switches only when the other type still has quota. For example, image 0 and
                    // video 3 moves type 1 to 2, while both at 0 keeps the selection.
                    if (startTime <= 0 && endTime > 0) {
                        mainViewModel.updateConsultType(2)
                    }
                } else if (consultType == 2 && endTime <= 0 && startTime > 0) {
                    mainViewModel.updateConsultType(1)
                }

                // Runs after both quotas are set and any switch is requested.
                updateFooterOptions()
            }
        }

        // consultType is set only from this flow, so the footer refreshes on each type change.
        launch {
            mainViewModel.consultTypeFlow.collectLatest {
                consultType = it
                updateFooterOptions()
            }
        }
    }
}
