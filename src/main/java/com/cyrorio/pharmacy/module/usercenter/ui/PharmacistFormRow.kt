/*
 * Draws one dropdown field of the pharmacist form inside a box. caseIndex chooses which FormState
 * value is shown and which picker code is given to PickerOptionAction. Each branch remembers the
 * PickerOptionAction keyed on onAction, so the click object is rebuilt only when the callback
 * instance changes. The value and the click object are then handed to dropdownField.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

class PharmacistFormRow(
    private val caseIndex: Int,
    private val formState: PharmacistFormViewModel.FormState,
    private val onAction: (Int) -> Unit
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(box: BoxScope) {
        // caseIndex maps to a field and a picker code: 0 is pharmacistType with 5, 1 is nation
        // with 6, 2 is registDate with 4, 3 is registValidEndDate with 3, and 4 is degree with 7.
        // Any other index, such as 9, falls to qualificationDate with 2.
        when (caseIndex) {
            0 -> {
                val value = formState.pharmacistType
                val onClick = remember(onAction) { PickerOptionAction(5, onAction) }
                dropdownField(value, onClick)
            }
            1 -> {
                val value = formState.nation
                val onClick = remember(onAction) { PickerOptionAction(6, onAction) }
                dropdownField(value, onClick)
            }
            2 -> {
                val value = formState.registDate
                val onClick = remember(onAction) { PickerOptionAction(4, onAction) }
                dropdownField(value, onClick)
            }
            3 -> {
                val value = formState.registValidEndDate
                val onClick = remember(onAction) { PickerOptionAction(3, onAction) }
                dropdownField(value, onClick)
            }
            4 -> {
                val value = formState.degree
                val onClick = remember(onAction) { PickerOptionAction(7, onAction) }
                dropdownField(value, onClick)
            }
            else -> {
                val value = formState.qualificationDate
                val onClick = remember(onAction) { PickerOptionAction(2, onAction) }
                dropdownField(value, onClick)
            }
        }
    }
}
