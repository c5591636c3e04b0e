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

/**
 * Builds the pharmacist form body as a composable taking PaddingValues, so an instance can be
 * passed wherever such content is expected, such as a Scaffold body. It holds no state of its own:
 * every MutableState and callback comes from the caller, and all changes go back through them.
 */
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

    @Composable
    override fun invoke(padding: PaddingValues) {

        // Modifier order matters here. The outer padding applies the caller's insets outside the
        // scroll area. The bottom 20dp sits inside it, so it scrolls with the content. The
        // clickable has no indication, so a tap on empty space calls onRootClick without a ripple.
        // Child clickables consume their own taps first. The interaction source is remembered so
        // it stays the same across recompositions.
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
            // dataComponent is a ColumnScope extension. Its AnimatedVisibility calls therefore
            // resolve to the ColumnScope overload, whose default enter/exit animations expand and
            // shrink vertically.
            dataComponent()

            HorizontalDivider()
            // The three image boxes below all write to different photoSelectedState slots but
            // share the single onPickPhoto callback.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp, 12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "*",
                        fontSize = 16.sp,
                        color = PharmacistComponentsThemeColor,
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    Text(
                        text = "基础证件",
                        fontSize = 16.sp,
                        color = UncarefulBlack,
                        fontWeight = FontWeight.Bold
                    )
                }

                Spacer(Modifier.height(8.dp))


                // Hint text only. Neither the 5MB size limit nor the file types are checked in
                // this file.
                Text(
                    buildAnnotatedString {
                        append("请上传不超过 ")
                        withStyle(SpanStyle(color = PharmacistComponentsThemeColor)) { append("5MB") }
                        append(" 的 ")
                        withStyle(SpanStyle(color = PharmacistComponentsThemeColor)) { append("png/jpg/jpeg") }
                        append(" 文件")
                    },
                    fontSize = 12.sp,
                    color = RleaseFailStatus
                )

                Spacer(Modifier.height(16.dp))

                // 先记录要上传的照片位置，再打开选图
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {

                    // photoSelectedState slot codes used in this file are 0 = ID front, 1 = ID
                    // back, 2 = personal photo, 3 = registration list, 4 = qualification list.
                    // Whatever reads photoSelectedState after onPickPhoto must use the same
                    // numbers.
                    MultiImageBox(
                        title = "上传身份证人像面",
                        imagePath = formState.idCardFront,
                        defImage = R.mipmap.bg_id_card_front,
                        modifier = Modifier.weight(1f),
                        onAddClick = {
                            photoSelectedState.value = 0
                            onPickPhoto()
                        }
                    )

                    MultiImageBox(
                        title = "上传身份证国徽面",
                        imagePath = formState.idCardBack,
                        defImage = R.mipmap.bg_id_card_back,
                        modifier = Modifier.weight(1f),
                        onAddClick = {
                            photoSelectedState.value = 1
                            onPickPhoto()
                        }
                    )
                }

                // 添加间距，与上方Box保持12dp间隔
                Spacer(Modifier.height(12.dp))

                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Top
                ) {

                    MultiImageBox(
                        title = "上传个人照片",
                        imagePath = formState.personPhoto,
                        defImage = R.mipmap.bg_personal,
                        modifier = Modifier.weight(1f),
                        onAddClick = {
                            photoSelectedState.value = 2
                            onPickPhoto()
                        }
                    )

                    // Takes the second half of the row so the personal photo box keeps the same
                    // width as each ID card box above.
                    Spacer(Modifier.weight(1f))


                }

            }

            HorizontalDivider()
            Column(
                modifier = Modifier
                    .padding(16.dp, 12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "*",
                        fontSize = 16.sp,
                        color = PharmacistComponentsThemeColor,
                        modifier = Modifier.padding(end = 4.dp)
                    )
                    Text(
                        text = "注册证",
                        fontSize = 16.sp,
                        color = UncarefulBlack,
                        fontWeight = FontWeight.Bold
                    )
                }

                Text(
                    buildAnnotatedString {
                        append("请上传最多四张大小不超过 png/jpg/jpeg 的文件 ")
                        withStyle(SpanStyle(color = PharmacistComponentsThemeColor)) { append("5MB") }
                        append(" 格式为 ")
                        withStyle(SpanStyle(color = PharmacistComponentsThemeColor)) { append("png/jpg/jpeg ") }
                        append("的文件")
                    },
                    fontSize = 12.sp,
                    color = Color.Gray
                )
                Spacer(Modifier.height(12.dp))

                // The registration images list is passed straight through. Adding to it is
                // signalled by slot 3 and list code 0.
                val list = formState.certification
                MultiAddImageBox(
                    list,
                    R.mipmap.ic_add,
                    {
                        photoSelectedState.value = 3
                        onPickPhoto()
                    },
                    { index -> onAddItem(0, index) }
                )
            }

            // This block and the next use opposite conditions on qualificationExpanded, so only
            // one of the arrow and the fields is shown at a time. Only the arrow gets an explicit
            // exit animation.
            AnimatedVisibility(
                visible = !formState.qualificationExpanded,
                exit = fadeOut() + shrinkVertically()
            ) {
                PharmacistComponentsToggleArrow(isExpanded = false, title = "资格证",
                    moreClear = {
                        onCollapseQualification()
                    })
            }

            AnimatedVisibility(
                visible = formState.qualificationExpanded
            ) {
                    Column {
                        // isFocused compares focusedFieldState with a literal key. Each key must
                        // match the string whoever sets focusedFieldState uses for this field.
                        FormItem("发证机关", true) {
                            FormField(
                                value = formState.issuingAuthority,
                                placeholder = "请输入发证机关",
                                onValueChange = onQualificationChange,
                                isFocused = focusedFieldState.value == "issuingAuthority"
                            )
                        }

                        FormItem("证件号", true) {
                            FormField(
                                value = formState.registerNumber,
                                placeholder = "请输入证件号",
                                onValueChange = onQualificationDateChange,
                                isFocused = focusedFieldState.value == "registerNumber"
                            )
                        }

                        // Date fields are not edited in place. Tapping one only sets the active
                        // picker through onPharmacistTypeChange, and the when block at the end
                        // shows the matching sheet.
                        FormItem("发证日期", true) {
                            DatePickerField(value = formState.issueDate,
                                onClick = { onPharmacistTypeChange(ActivePicker.IssueDate) })
                        }

                        FormItem("有效期至", true) {
                            DatePickerField(value = formState.validUntil,
                                onClick = { onPharmacistTypeChange(ActivePicker.ValidUntil) })
                        }
                    }
            }


            HorizontalDivider()
            Column(
                modifier = Modifier
                    .padding(16.dp, 12.dp)
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Text(
                        text = "资格证",
                        fontSize = 16.sp,
                        color = UncarefulBlack,
                        fontWeight = FontWeight.Bold
                    )
                }
                Text(
                    buildAnnotatedString {
                        append("请上传最多四张大小不超过 png/jpg/jpeg 的文件 ")
                        withStyle(SpanStyle(color = PharmacistComponentsThemeColor)) { append("5MB") }
                        append(" 格式为 ")
                        withStyle(SpanStyle(color = PharmacistComponentsThemeColor)) { append("png/jpg/jpeg ") }
                        append("的文件")
                    },
                    modifier = Modifier.padding(),
                    fontSize = 12.sp,
                    color = Color.Gray
                )
                Spacer(Modifier.height(12.dp))

                val list = formState.qualificationImages
                MultiAddImageBox(
                    list,
                    R.mipmap.ic_add,
                    {
                        photoSelectedState.value = 4
                        onPickPhoto()
                    },
                    { index -> onAddItem(1, index) }
                )
            }

            AnimatedVisibility(
                visible = !formState.extraExpanded,
                exit = fadeOut() + shrinkVertically()
            ) {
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
                            DatePickerField(value = formState.certIssueDate,
                                onClick = { onPharmacistTypeChange(ActivePicker.CertDate) })
                        }

                        FormItem("证书编号", true) {
                            FormField(
                                value = formState.certificateNumber,
                                placeholder = "请输入证件号",
                                onValueChange = onExtraChange,
                                isFocused = focusedFieldState.value == "certificateNumber"
                            )
                        }
                    }
            }

            Spacer(modifier = Modifier.height(20.dp))
        }

        // 当前打开的选择弹窗
        when (activePickerState.value) {

            ActivePicker.None -> {}

            // List pickers reset activePickerState to None right after reporting the choice, so
            // picking an item also closes the sheet.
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

            // onConfirm here does not reset activePickerState. The sheet returns to None only
            // through onDismissRequest, or if the date callback or WheelDatePicker clears it.
            ActivePicker.IssueDate ->
                WheelDatePicker(
                    title = "发证日期",
                    selectedDate = formState.issueDate,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onConfirm = { dateStr -> onIssueDateChange(dateStr) }
                )

            ActivePicker.ValidUntil ->
                WheelDatePicker(title = "有效期至", selectedDate = formState.validUntil,
                    onDismissRequest = { activePickerState.value = ActivePicker.None },
                    onConfirm = { onValidUntilChange(it) }
                )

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
        // --- Name Field ---
        FormItem("姓名", true) {
            FormField(
                value = formState.name,
                placeholder = "请输入您的姓名", onValueChange = onNameChange,
                isFocused = focusedFieldState.value == "name"
            )
        }

        // --- Pharmacist Type ---
        FormItem("药师类型", true) {
            TypeField(
                value = formState.pharmacistType,
                placeholder = "请选择药师类型",
                onClick = { onPharmacistTypeChange(ActivePicker.Type) }
            )
        }

        // --- Phone Field ---
        FormItem("手机号", true) {
            FormField(
                value = formState.phone,
                placeHCharcter = 11, placeholder = "请输入您的手机号", onValueChange = onPhoneChange,
                isFocused = focusedFieldState.value == "phone"
            )
        }

        // --- ID Number ---
        FormItem("身份证", true) {
            // Opens a numeric keyboard. When the keyboard's Next action fires, focus moves down to
            // the following field.
            FormField(
                value = formState.idNumber,
                placeHCharcter = 18, keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                placeholder = "请输入您的身份证号", onValueChange = onIdNumberChange,
                isFocused = focusedFieldState.value == "idNumber"
            )
        }

        // --- Gender ---
        FormItem("性别", true) {
            // Calls onRootClick first, matching a tap on empty form space, and only then reports
            // the gender.
            GenderSelector(
                selected = formState.gender,
                onSelect = { gender ->
                    onRootClick()
                    onGenderChange(gender)
                }
            )
        }

        // Uses the same ethnicity picker as the list sheet. The free-text ethnicity field under
        // "other info" writes ethnicityName instead, through a separate callback.
        FormItem("民族", true) {
            TypeField(
                value = formState.ethnicity,
                placeholder = "请选择您的民族",
                onClick = { onPharmacistTypeChange(ActivePicker.Ethnicity) }
            )
        }

        // Same pattern as the qualification section: the arrow shows while otherInfoExpanded is
        // false, and the fields below show while it is true.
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
                FormItem("学历", false) {
                    // Education is optional. Clearing it sends null rather than an empty value.
                    TypeField(
                        value = formState.education,
                        placeholder = "请选择学历",
                        onClick = { onPharmacistTypeChange(ActivePicker.Education) },
                        onClear = { onEducationChange(null) }
                    )
                }

                FormItem("民族", false) {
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
