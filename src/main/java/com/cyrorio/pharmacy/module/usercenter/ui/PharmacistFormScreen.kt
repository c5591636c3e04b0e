/*
 * Shows the pharmacist profile edit form and connects it to PharmacistFormViewModel.
 * PharmacistFormScreen collects the view model's form-state and dictionary flows and hands each
 * value, plus a callback for every edit, to PharmacistFormContent. PharmacistFormContent keeps no
 * form data of its own; its only local state is which date picker is open and which image slot
 * asked for the photo picker. One photo picker and one date dialog are shared by all three
 * collapsible sections, and each result is routed back by the remembered ImageType or ActivePicker
 * value. The bottom save button is disabled while a save is loading, and it shows the current
 * error, if there is one, beneath it.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrorio.pharmacy.module.usercenter.vm.DictionaryData
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel.FormState

/**
 * Every field value comes in through state and dictData, and every edit goes out through a
 * callback, so this composable can be driven by any fixed FormState without a view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PharmacistFormContent(
    state: FormState,
    dictData: DictionaryData,
    onBackClick: () -> Unit,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onIdCardChange: (String) -> Unit,
    onGenderChange: (String) -> Unit,
    onGraduateSchoolChange: (String) -> Unit,
    onSelfIntroduceChange: (String) -> Unit,
    onRegistCodeChange: (String) -> Unit,
    onWorkCompanyChange: (String) -> Unit,
    onQualificationCodeChange: (String) -> Unit,
    toggleBasicInfo: () -> Unit,
    toggleRegInfo: () -> Unit,
    toggleQualInfo: () -> Unit,
    onSubmit: () -> Unit,
    onTypeChange: (String, String) -> Unit,
    onEthnicityChange: (String, String) -> Unit,
    onEducationChange: (String, String) -> Unit,
    onUploadImage: (Uri, ImageType) -> Unit,
    onDeleteImage: (ImageType, String) -> Unit,
    onRegDateChange: (String) -> Unit,
    onRegEndDateChange: (String) -> Unit,
    onQualDateChange: (String) -> Unit
) {
    // The scroll state is remembered so the form keeps its scroll position across recompositions
    // triggered by each keystroke.
    val scrollState = rememberScrollState()
    // One value covers the whole screen, so at most one date dialog can be open at a time. A
    // section sets it through onActivePickerChange, and dismissing the dialog sets it back to
    // NONE.
    var activePicker by remember { mutableStateOf(ActivePicker.NONE) }
    val focusManager = LocalFocusManager.current

    // This holds the image slot between the tap that opens the photo picker and the picker's
    // result. Each section's onImageUpload sets it before calling openPicker(), so the result
    // lands in the slot that was tapped. If it is still null, no upload happens.
    var selectedImage by remember { mutableStateOf<ImageType?>(null) }

    val onTap = remember(focusManager) {
        { _: Offset ->
            focusManager.clearFocus()
            activePicker = ActivePicker.NONE
        }
    }
    // The picked image is uploaded into the slot that requested the picker
    val pickerCallback = remember(onUploadImage) {
        { uri: Uri -> selectedImage?.let { onUploadImage(uri, it) } }
    }

    // A null uri, as when the user leaves the picker without choosing, is dropped here, so
    // pickerCallback only ever receives a real Uri. openPicker is passed down into every section's
    // onImageUpload.
    PhotoPickerWrapper(onImageSelected = { uri -> uri?.let(pickerCallback) }) { openPicker ->

        Scaffold(
            containerColor = Color(0xFFF5F5F5),
            topBar = {
                TopAppBar(
                    title = {
                        Text(
                            "修改资料",
                            style = TextStyle(
                                fontSize = 18.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.Black
                            )
                        )
                    },
                    navigationIcon = {
                        IconButton(
                            onClick = onBackClick,
                            modifier = Modifier.padding(start = 8.dp)
                        ) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                                contentDescription = "返回",
                                tint = Color.Black,
                                modifier = Modifier.size(30.dp)
                            )
                        }
                    },
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
                )
            }
        ) { innerPadding ->

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF5F5F5))
                    .padding(innerPadding)
                    .statusBarsPadding()
                    .pointerInput(Unit) {
                        // Tapping empty space clears focus, which dismisses the keyboard. The
                        // detector is keyed on Unit, so it is installed once and keeps using the
                        // focusManager from the first composition. This tap does not close an open
                        // date picker.
                        detectTapGestures(onTap = { focusManager.clearFocus() })
                    }
            ) {
                // The Column scrolls under the bottom-aligned save button, which the Box draws on
                // top. The 50dp bottom padding and the 40dp Spacer let the last fields scroll
                // clear of that button.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState)
                        .padding(horizontal = 10.dp)
                        .padding(bottom = 50.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // 1. 基本信息
                    CollapsedSection(
                        title = "基本信息",
                        isExpanded = state.isBasicExpanded,
                        onToggle = toggleBasicInfo
                    ) {
                        // This section receives the full two-argument onTypeChange and picks the
                        // key itself. The other two sections get a wrapper with a fixed key
                        // instead.
                        BasicInfoContent(
                            state = state,
                            dictData = dictData,
                            onNameChange = onNameChange,
                            onPhoneChange = onPhoneChange,
                            onIdCardChange = onIdCardChange,
                            onGenderChange = onGenderChange,
                            onGraduateSchoolChange = onGraduateSchoolChange,
                            onSelfIntroduceChange = onSelfIntroduceChange,
                            onTypeChange = onTypeChange,
                            onEthnicityChange = onEthnicityChange,
                            onEducationChange = onEducationChange,
                            onDeleteImage = onDeleteImage,
                            onActivePickerChange = { activePicker = it },
                            onClosePicker = { activePicker = ActivePicker.NONE },
                            onImageUpload = { selectedImage = it; openPicker() }
                        )
                    }

                    // 2. 执业信息
                    CollapsedSection(
                        title = "执业信息",
                        isExpanded = state.isRegExpanded,
                        onToggle = toggleRegInfo
                    ) {
                        // The practice section's type selection always reaches updatePickerType
                        // under the key "regType". Its date fields open the shared dialog through
                        // onActivePickerChange rather than showing their own.
                        PracticeInfoContent(
                            state = state,
                            onRegistCodeChange = onRegistCodeChange,
                            onWorkCompanyChange = onWorkCompanyChange,
                            onRegTypeChange = { onTypeChange("regType", it) },
                            onDeleteImage = onDeleteImage,
                            onActivePickerChange = { activePicker = it },
                            onClosePicker = { activePicker = ActivePicker.NONE },
                            onImageUpload = { selectedImage = it; openPicker() },
                            onRegDateChange = onRegDateChange,
                            onRegEndDateChange = onRegEndDateChange
                        )
                    }

                    // 3. 资格证书
                    CollapsedSection(
                        title = "资格证书",
                        isExpanded = state.isQualExpanded,
                        onToggle = toggleQualInfo
                    ) {
                        // Scope selections are sent as onTypeChange("scope", value). The code and
                        // date fields follow the same callback pattern as the practice section.
                        QualificationInfoContent(
                            state = state,
                            dictData = dictData,
                            onQualificationCodeChange = onQualificationCodeChange,
                            onScopeChange = { onTypeChange("scope", it) },
                            onDeleteImage = onDeleteImage,
                            onActivePickerChange = { activePicker = it },
                            onClosePicker = { activePicker = ActivePicker.NONE },
                            onImageUpload = { selectedImage = it; openPicker() },
                            onQualDateChange = onQualDateChange,
                        )
                    }

                    // This gap sits at the end of the scrolling content, after the last section,
                    // so that section can scroll up past the button area.
                    Spacer(modifier = Modifier.height(40.dp))
                }

                // 全局时间选择弹窗
                DatePickerDialogWrapper(
                    showDatePicker = activePicker,
                    onFieldChange = { targetType, dateText ->
                        when (targetType) {
                            // The dialog returns the ActivePicker it was opened for together with
                            // the chosen date text. For example, QUAL_DATE with a date string
                            // calls onQualDateChange with that string. NONE or any other value
                            // falls to the else branch, which does nothing.
                            ActivePicker.REG_DATE -> onRegDateChange(dateText)
                            ActivePicker.REG_END_DATE -> onRegEndDateChange(dateText)
                            ActivePicker.QUAL_DATE -> onQualDateChange(dateText)
                            else -> null
                        }
                    }
                ) {
                    // Dismissing the dialog resets activePicker to NONE, which hides it. The next
                    // date field tap then has to set a value again.
                    activePicker = ActivePicker.NONE
                }

                // 底部保存按钮
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(16.dp)
                        .fillMaxWidth()
                ) {
                    // The button is disabled while isLoading is true, so taps during a save in
                    // progress cannot call onSubmit a second time.
                    Button(
                        onClick = onSubmit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF4E7AF7)),
                        shape = RoundedCornerShape(12.dp),
                        enabled = !state.isLoading
                    ) {
                        // While a save is loading, the spinner replaces the label, so the button
                        // keeps the same 55dp height in both states.
                        if (state.isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = Color.White,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text("保存", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        }
                    }
                    // The error text is only composed when state.error is non-null. It sits under
                    // the button inside the same bottom-aligned Column.
                    state.error?.let { errorMsg ->
                        Text(
                            text = errorMsg,
                            color = Color.Red,
                            style = TextStyle.Default.copy(fontSize = 12.sp),
                            modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 16.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * This composable only adapts the view model to PharmacistFormContent. Its one extra piece of
 * logic is collecting the two flows.
 */
@Composable
fun PharmacistFormScreen(
    viewModel: PharmacistFormViewModel,
    onBackClick: () -> Unit
) {
    // collectAsState recomposes the form on every FormState the flow emits, so each field edit
    // made through the view model shows up immediately.
    val state by viewModel.formStateFlow.collectAsState()
    // The dictionary flow is collected separately from the form state, so a dictionary update
    // recomposes the form without any change to FormState.
    val dict by viewModel.dictionaryFlow.collectAsState()
    // The first three arguments are positional (state, dict, onBackClick). Everything else is
    // named and bound to view model members: method references where the signatures match, and
    // small lambdas for the two-argument type, ethnicity, education and image callbacks.
    PharmacistFormContent(
        state, dict, onBackClick,
        onNameChange = viewModel::onNameChange,
        onPhoneChange = viewModel::onPhoneChange,
        onIdCardChange = viewModel::onIdCardChange,
        onGenderChange = viewModel::onGenderChange,
        onGraduateSchoolChange = viewModel::onGraduateSchoolChange,
        onSelfIntroduceChange = viewModel::onSelfIntroduceChange,
        onRegistCodeChange = viewModel::onRegistCodeChange,
        onWorkCompanyChange = viewModel::onWorkCompanyChange,
        onQualificationCodeChange = viewModel::onQualificationCodeChange,

        // UI State Toggles
        toggleBasicInfo = viewModel::toggleBasicInfo,
        toggleRegInfo = viewModel::toggleRegInfo,
        toggleQualInfo = viewModel::toggleQualInfo,

        onSubmit = viewModel::submit,
        onTypeChange = { key, value -> viewModel.updatePickerType(key, value) },
        onEthnicityChange = { code, name -> viewModel.onEthnicityChange(code, name) },
        onEducationChange = { code, name -> viewModel.onEducationChange(code, name) },

        // Pass callbacks
        onUploadImage = { uri, type -> viewModel.uploadImage(uri, type) },
        onDeleteImage = { type, url -> viewModel.removeImage(type, url) },

        // Date callbacks
        onRegDateChange = viewModel::onRegDateChange,
        onRegEndDateChange = viewModel::onRegEndDateChange,
        onQualDateChange = viewModel::onQualDateChange
    )
}
