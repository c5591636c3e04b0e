/*
 * Holds the callbacks and state for one of two sections of a pharmacist form and renders that
 * section as a column of required, labelled rows inside an AnimatedVisibility scope. Which public
 * constructor is used fixes the variant, and invoke branches on it: variant 0 builds four rows and
 * variant 1 builds three. Text rows go through FormRowRenderer with the shared stateHolder, and
 * the others go through PharmacistFormRow, each told its field by fieldIndex. All rows read the
 * same formState, and edits leave only through the callbacks.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

/**
 * The primary constructor is private, so variant can only be 0 or 1, as chosen by the overloads
 * below.
 */
class PharmacistFormLambda private constructor(val variant: Int, val formState: PharmacistFormViewModel.FormState, val onIdNumberChange: (String) -> Unit, val onCompanyChange: (String) -> Unit, val stateHolder: MutableState<String>, val onDateChange: (String) -> Unit) {

    /**
     * The two overloads take the same parameter types but differ in where the MutableState sits.
     * Placing it third selects variant 0.
     */
    constructor(formState: PharmacistFormViewModel.FormState, onIdNumberChange: (String) -> Unit, stateHolder: MutableState<String>, onCompanyChange: (String) -> Unit, onDateChange: (String) -> Unit) :
            this(0, formState, onIdNumberChange, onCompanyChange, stateHolder, onDateChange)

    /**
     * Placing the MutableState fourth selects variant 1. Both overloads forward to the primary
     * constructor in the same field order.
     */
    constructor(formState: PharmacistFormViewModel.FormState, onIdNumberChange: (String) -> Unit, onCompanyChange: (String) -> Unit, stateHolder: MutableState<String>, onDateChange: (String) -> Unit) :
            this(1, formState, onIdNumberChange, onCompanyChange, stateHolder, onDateChange)

    @Composable
    fun AnimatedVisibilityScope.invoke() {

        // Variant 0 uses each callback for the field it is named after. Variant 1 uses them by
        // position, so callers must pass its three callbacks in row order.
        when (variant) {
            0 -> {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // 证件编号
                    labeledRequiredRow("证件编号") {
                        // The same fieldIndex values, 2 and 3, appear for both FormRowRenderer and
                        // PharmacistFormRow in this branch, each renderer interpreting the index
                        // on its own.
                        FormRowRenderer(
                            formState = formState,
                            onValueChange = onIdNumberChange,
                            stateHolder = stateHolder,
                            fieldIndex = 2
                        )
                    }

                    // 执业单位
                    labeledRequiredRow("执业单位") {
                        FormRowRenderer(
                            formState = formState,
                            onValueChange = onCompanyChange,
                            stateHolder = stateHolder,
                            fieldIndex = 3
                        )
                    }

                    // 发证日期
                    labeledRequiredRow("发证日期") {
                        PharmacistFormRow(
                            formState = formState,
                            onDateChange = onDateChange,
                            fieldIndex = 2
                        )
                    }

                    // 有效期至
                    labeledRequiredRow("有效期至") {
                        PharmacistFormRow(
                            formState = formState,
                            onDateChange = onDateChange,
                            fieldIndex = 3
                        )
                    }
                }
            }

            else -> {
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    labeledRequiredRow("学历") {
                        // The first callback, stored as onIdNumberChange, feeds the 学历 row through
                        // PharmacistFormRow's onDateChange parameter.
                        PharmacistFormRow(
                            formState = formState,
                            onDateChange = onIdNumberChange,
                            fieldIndex = 4
                        )
                    }

                    labeledRequiredRow("毕业学校") {
                        // The second callback, stored as onCompanyChange, receives edits to the
                        // 毕业学校 row.
                        FormRowRenderer(
                            formState = formState,
                            onValueChange = onCompanyChange,
                            stateHolder = stateHolder,
                            fieldIndex = 4
                        )
                    }

                    labeledRequiredRow("个人简介") {
                        // The third callback, stored as onDateChange, receives edits to the 个人简介
                        // text row.
                        FormRowRenderer(
                            formState = formState,
                            onValueChange = onDateChange,
                            stateHolder = stateHolder,
                            fieldIndex = 5
                        )
                    }
                }
            }
        }

    }
}
