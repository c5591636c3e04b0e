/*
 * Builds the pharmacist form screen as a Scaffold from stored form state, dictionary data and
 * field callbacks. When invoked with showPicker, it creates local focus and picker-target helpers
 * and passes them with the callbacks into the top bar, body and bottom bar. The inputFocused and
 * datePickerTarget states are shared among these parts.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import com.cyrorio.pharmacy.module.usercenter.vm.DictionaryData
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

/**
 * Keeps all form arguments as fields and is itself a composable taking only showPicker, so one
 * instance can go where a composable lambda of that shape is expected.
 */
class PharmacistFormContent(
    private val focusManager: FocusManager,
    private val datePickerTarget: MutableState<String?>,
    private val formState: PharmacistFormViewModel.FormState,
    private val onDismiss: () -> Unit,
    private val onSave: (String) -> Unit,
    private val onReset: () -> Unit,
    private val scrollState: ScrollState,
    private val dictionary: DictionaryData,
    private val onDictionarySelect: (String, String) -> Unit,
    private val onImageAdd: (String, String) -> Unit,
    private val onImageRemove: (String, String) -> Unit,
    private val onNameChange: (String) -> Unit,
    private val onPhoneChange: (String) -> Unit,
    private val onWorkYearsChange: (String) -> Unit,
    private val onCertificateNoChange: (String) -> Unit,
    private val onContractNoChange: (String) -> Unit,
    private val onAddressChange: (String) -> Unit,
    private val onCertificateExpiryChange: () -> Unit,
    private val onEmailChange: (String) -> Unit,
    private val onRemarkChange: (String) -> Unit,
    private val apiError: MutableState<String?>,
    private val onImagePreview: (String, String) -> Unit,
    private val onContractExpiryChange: () -> Unit,
    private val onStatusChange: (String) -> Unit,
    private val onCategoriesChange: (List<String>) -> Unit,
    private val onSpecialtiesClick: () -> Unit,
    private val onEducationChange: (String?) -> Unit
) : @Composable (() -> Unit) -> Unit {
    @Composable
    override fun invoke(showPicker: () -> Unit) {
        // One remembered flag, handed to both the body and the bottom bar, so both read the same
        // value across recompositions.
        val inputFocused = remember { mutableStateOf(false) }
        // Keyed on focusManager, so a new FocusClearAction is built only when the focus manager
        // changes.
        val clearFocus: () -> Unit = remember(focusManager) { FocusClearAction(focusManager, inputFocused, 0) }
        // Keyed on clearFocus, so it is rebuilt whenever clearFocus is, and always wraps the
        // current clearFocus together with datePickerTarget.
        val selectPickerTarget: (String) -> Unit =
            remember(clearFocus) { PickerTargetAction(4, clearFocus, datePickerTarget) }
        // safeDrawingPadding keeps the form clear of system bars and cutouts, and the transparent
        // container lets anything drawn behind the Scaffold show through.
        Scaffold(
            modifier = Modifier.safeDrawingPadding(),
            topBar = PharmacistFormTopBar(formState, onDismiss),
            containerColor = Color.Transparent,
            content = PharmacistFormBody(
                scrollState, clearFocus, dictionary, formState, onDictionarySelect, onImageAdd, onImageRemove,
                onNameChange, onPhoneChange, onWorkYearsChange, onCertificateNoChange, inputFocused,
                selectPickerTarget, onContractNoChange, focusManager, onSave, onAddressChange,
                onCertificateExpiryChange, onEmailChange, onRemarkChange, showPicker, apiError, onImagePreview,
                onContractExpiryChange, onStatusChange, onCategoriesChange, onSpecialtiesClick, onEducationChange,
                datePickerTarget
            ),
            bottomBar = b_2(formState, onSave, inputFocused, onReset)
        )
    }
}
