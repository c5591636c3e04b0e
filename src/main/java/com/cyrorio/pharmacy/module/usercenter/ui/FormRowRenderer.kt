/*
 * Draws one text input row of the pharmacist form in Compose, choosing which FormState field,
 * placeholder and length limit to use by option. Every row shares the same onChange handler and
 * MutableState flag. Each row's trailing lambda sets the flag to false, so any row can clear
 * whatever that flag controls. Options 2 and 6+ give no maxLength, leaving inputField's default in
 * effect.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.KeyboardType

import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

class FormRowRenderer(
    private val form: PharmacistFormViewModel.FormState,
    private val onChange: (String) -> Unit,
    private val state: MutableState<Boolean>,
    private val option: Int
) {

    /**
     * Called as an operator with a BoxScope receiver value; the branches differ only in the bound
     * field and input settings.
     */
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        when (option) {
            // The name row caps input at 15 characters.
            0 -> inputField(
                form.name,
                "请填写姓名",
                onChange,
                maxLength = 15,
            ) {
                state.value = false
            }

            // The mobile row asks for a phone keyboard and caps input at 11 characters, matching
            // the length of an 11-digit number.
            1 -> inputField(
                form.mobile,
                "请输入手机号",
                onChange,
                keyboardType = KeyboardType.Phone,
                maxLength = 11,
            ) {
                state.value = false
            }

            2 -> inputField(
                form.registCode,
                "请输入",
                onChange,
            ) {
                state.value = false
            }

            3 -> inputField(
                form.workCompany,
                "请输入",
                onChange,
                maxLength = 100,
            ) {
                state.value = false
            }

            4 -> inputField(
                form.graduateSchool,
                "请输入",
                onChange,
                maxLength = 30,
            ) {
                state.value = false
            }

            5 -> inputField(
                form.selfIntroduce,
                "请输入",
                onChange,
                maxLength = 200,
            ) {
                state.value = false
            }

            else -> inputField(
                form.qualificationCode,
                "请输入",
                onChange,
            ) {
                state.value = false
            }
        }
    }
}
