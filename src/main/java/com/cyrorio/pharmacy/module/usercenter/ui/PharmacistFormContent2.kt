/*
 * Renders a later part of the pharmacist form as a composable content lambda: an other-info
 * section, a qualification section and a supplementary identity section, each swapping a collapsed
 * header row for its expanded fields, plus at most one picker shown after the column. All values
 * are read from the formState and dictionary passed in, and edits go out through the constructor
 * callbacks; the only state this class writes is activePickerState, and only to None. Field taps
 * call onPharmacistTypeChange with an ActivePicker value, while the picker actually shown is
 * chosen solely from activePickerState. focusedFieldState is compared with string keys to decide
 * which text field shows focus.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.module.usercenter.vm.DictionaryData
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

class PharmacistFormContent2(
    private val scrollState: ScrollState,
    private val onRootClick: () -> Unit,
    private val dictionary: DictionaryData,
    private val formState: PharmacistFormViewModel.FormState,

    private val onTypeSelected: (String, String) -> Unit,
    private val onEthnicitySelected: (String, String) -> Unit,
    private val onEducationSelected: (String, String) -> Unit,
    private val onIssueDateChange: (String) -> Unit,
    private val onValidUntilChange: (String) -> Unit,
    private val onCertDateChange: (String) -> Unit,
    private val onNameChange: (String) -> Unit,

    private val focusedFieldState: MutableState<String?>,

    private val onPharmacistTypeChange: (ActivePicker) -> Unit,
    private val onPhoneChange: (String) -> Unit,
    private val focusManager: FocusManager,
    private val onIdNumberChange: (String) -> Unit,
    private val onGenderChange: (Int?) -> Unit,
    private val onClearFrontPhoto: () -> Unit,
    private val onEthnicityChange: (String?) -> Unit,
    private val onEducationChange: (Int?) -> Unit,
    private val onPickPhoto: () -> Unit,
    private val photoSelectedState: MutableState<Int>,

    private val onAddItem: (Int, Int) -> Unit,
    private val onCollapseQualification: () -> Unit,
    private val onQualificationChange: (String) -> Unit,
    private val onQualificationDateChange: (String) -> Unit,
    private val onCollapseExtra: () -> Unit,
    private val onExtraChange: (String) -> Unit,
    private val activePickerState: MutableState<ActivePicker>,

) : @Composable (PaddingValues) -> Unit {

    // Lays out the scrolling column first and then, as a sibling outside it, the picker matching
    // activePickerState, so a picker is not part of the scrolled content.
    @Composable
    override fun invoke(padding: PaddingValues) {

        // The outer padding sits outside verticalScroll, so the padding passed in stays fixed
        // while the 20.dp bottom padding scrolls with the content; the clickable has a remembered
        // interaction source and null indication, so taps on empty areas call onRootClick without
        // a ripple.
        Column(
            modifier = Modifier
                .padding(padding)
                .verticalScroll(scrollState, true)
                .padding(bottom = 20.dp)
                .clickable(
                    remember { MutableInteractionSource() },
                    null,
                    onClick = { onRootClick() }
                ),

            verticalArrangement = Arrangement.Top
        ) {
            // Called first, so the other-info section always appears above the qualification
            // section; as a ColumnScope extension it can use the ColumnScope form of
            // AnimatedVisibility.
            dataComponent()


            // The header and the body below use opposite conditions on qualificationExpanded, so
            // exactly one is visible; the header fades and shrinks away when the body appears.
            AnimatedVisibility(
                visible = !formState.qualificationExpanded,
                exit = fadeOut() + shrinkVertically()
            ) {
                // This class never changes qualificationExpanded itself; tapping the header only
                // calls onCollapseQualification, and the swap happens when a new formState arrives
                // with the flag changed.
                PharmacistComponentsToggleArrow(isExpanded = false, title = "资格证",
                    moreClear = {
                        onCollapseQualification()
                    })
            }

            // Inside a Column, AnimatedVisibility uses the ColumnScope defaults, so the body fades
            // in while expanding vertically and fades out while shrinking, without an explicit
            // exit.
            AnimatedVisibility(
                visible = formState.qualificationExpanded
            ) {
                    Column {
                        // The field shows focus only while focusedFieldState holds exactly
                        // "issuingAuthority"; a null or any other key leaves it unfocused.
                        FormItem("发证机关", true) {
                            FormField(
                                value = formState.issuingAuthority,
                                placeholder = "请输入发证机关",
                                onValueChange = onQualificationChange,
                                isFocused = focusedFieldState.value == "issuingAuthority"
                            )
                        }

                        // Edits to the registration number are forwarded through
                        // onQualificationDateChange, and focus is keyed on "registerNumber".
                        FormItem("证件号", true) {
                            FormField(
                                value = formState.registerNumber,
                                placeholder = "请输入证件号",
                                onValueChange = onQualificationDateChange,
                                isFocused = focusedFieldState.value == "registerNumber"
                            )
                        }

                        // Tapping does not open a picker directly: it reports
                        // ActivePicker.IssueDate through onPharmacistTypeChange, and the wheel
                        // picker appears only once activePickerState holds IssueDate.
                        FormItem("发证日期", true) {
                            DatePickerField(value = formState.issueDate,
                                onClick = { onPharmacistTypeChange(ActivePicker.IssueDate) })
                        }

                        // Same path as the issue date, keyed on ActivePicker.ValidUntil.
                        FormItem("有效期至", true) {
                            DatePickerField(value = formState.validUntil,
                                onClick = { onPharmacistTypeChange(ActivePicker.ValidUntil) })
                        }
                    }
            }



            AnimatedVisibility(
                visible = !formState.extraExpanded,
                exit = fadeOut() + shrinkVertically()
            ) {
                // Same header and body pairing as the qualification section, driven by
                // extraExpanded and onCollapseExtra.
                PharmacistComponentsToggleArrow(isExpanded = false, title = "身份验证补充材料",
                    moreClear = {
                        onCollapseExtra()
                    })
            }

            AnimatedVisibility(
                visible = formState.extraExpanded
            ) {
                    Column {
                        FormItem("发证日期", true) {
                            // Reports ActivePicker.CertDate; the resulting picker writes back
                            // through onCertDateChange into certIssueDate.
                            DatePickerField(value = formState.certIssueDate,
                                onClick = { onPharmacistTypeChange(ActivePicker.CertDate) })
                        }

                        FormItem("证书编号", true) {
                            // Uses the same placeholder text as the registration number field, but
                            // its value comes from certificateNumber and its edits go to
                            // onExtraChange.
                            FormField(
                                value = formState.certificateNumber,
                                placeholder = "请输入证件号",
                                onValueChange = onExtraChange,
                                isFocused = focusedFieldState.value == "certificateNumber"
                            )
                        }
                    }
            }

            // Adds space after the last section, inside the scrolled content.
            Spacer(modifier = Modifier.height(20.dp))
        }

        // 当前打开的选择弹窗
        when (activePickerState.value) {

            // None renders nothing, so resetting activePickerState to None is how every picker
            // below is closed.
            ActivePicker.None -> {}

            // Selecting an item forwards its id and name and then sets None, so a choice always
            // closes the sheet; dismissing also sets None without reporting any value.
            ActivePicker.Type ->
                CommonBottomSheets(
                    title = "选择药师类型",
                    data = dictionary.pharmacistTypes(),
                    selected = formState.pharmacistType,
                    useWrapContent = false,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onItemClick = { item ->
                        onTypeSelected(item.id, item.name)
                        activePickerState.value = ActivePicker.None
                    }
                )

            // The ethnicity sheet is the only one built with useWrapContent set to true; the type
            // and education sheets pass false.
            ActivePicker.Ethnicity ->
                CommonBottomSheets(
                    title = "选择民族",
                    data = dictionary.ethnicities(),
                    selected = formState.ethnicity,
                    useWrapContent = true,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onItemClick = { item ->
                        onEthnicitySelected(item.id, item.name)
                        activePickerState.value = ActivePicker.None
                    }
                )

            // The selected value passed in is formState.education, the same value that the
            // education field shows.
            ActivePicker.Education ->
                CommonBottomSheets(
                    title = "选择学历",
                    data = dictionary.educations(),
                    selected = formState.education,
                    useWrapContent = false,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onItemClick = { item ->
                        onEducationSelected(item.id, item.name)
                        activePickerState.value = ActivePicker.None
                    }
                )

            // Confirming only forwards the chosen date string; within this code, activePickerState
            // is returned to None by a date picker only through onDismissRequest.
            ActivePicker.IssueDate ->
                WheelDatePicker(
                    title = "发证日期",
                    selectedDate = formState.issueDate,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onConfirm = { dateStr -> onIssueDateChange(dateStr) }
                )

            // Same pattern as the issue date, starting from validUntil and reporting through
            // onValidUntilChange.
            ActivePicker.ValidUntil ->
                WheelDatePicker(title = "有效期至", selectedDate = formState.validUntil,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onConfirm = { onValidUntilChange(it) }
                )

            // Starts from certIssueDate and reports through onCertDateChange.
            ActivePicker.CertDate ->
                WheelDatePicker(title = "发证日期", selectedDate = formState.certIssueDate,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onConfirm = { onCertDateChange(it) }
                )
        }
    }



    // 基本信息
    @Composable
    private fun ColumnScope.dataComponent() {

        // Header shown only while otherInfoExpanded is false; tapping it calls onClearFrontPhoto,
        // and the section opens only if a new formState has otherInfoExpanded set.
        AnimatedVisibility(
            visible = !formState.otherInfoExpanded,
            exit = fadeOut() + shrinkVertically()
        ) {
            PharmacistComponentsToggleArrow(isExpanded = false, title = "其他信息",
                moreClear = {
                    onClearFrontPhoto()
                })
        }

        AnimatedVisibility(
            visible = formState.otherInfoExpanded
        ) {
            Column {
                // The false flag passed to FormItem marks this section's two fields differently
                // from the true flag used by every field in the qualification and supplementary
                // sections.
                FormItem("学历", false) {
                    // Tapping opens the education picker through ActivePicker.Education; clearing
                    // calls onEducationChange with null.
                    TypeField(
                        value = formState.education,
                        placeholder = "请选择学历",
                        onClick = { onPharmacistTypeChange(ActivePicker.Education) },
                        onClear = { onEducationChange(null) }
                    )
                }

                FormItem("民族", false) {
                    // The field shows ethnicityName and reports typed text through
                    // onEthnicityChange; focus is keyed on "ethnicName".
                    FormField(
                        value = formState.ethnicityName,
                        placeholder = "请输入您的民族", onValueChange = onEthnicityChange,
                        isFocused = focusedFieldState.value == "ethnicName"
                    )
                }
            }
        }

}

}
