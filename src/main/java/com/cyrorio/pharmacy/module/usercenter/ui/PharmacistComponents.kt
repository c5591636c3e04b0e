/*
 * Provides the Compose building blocks of the pharmacist add/edit form: shared colours, generic
 * rows and inputs, dropdown and radio fields, image boxes, and three section bodies that assemble
 * them. The section bodies hold no form data; they read everything from FormState and report each
 * edit through callbacks, keeping only local UI state such as the focused field, the open
 * dictionary sheet and the image slot being picked for. Image slots are stored as ImageType
 * ordinals, so the numbers used in the sections depend on the enum's order. Date rows only report
 * an ActivePicker, and DatePickerDialogWrapper turns that into a wheel and hands back the chosen
 * date string.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.getFullPrivateUrl
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.usercenter.vm.DictionaryData
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel.FormState

// Colours of the pharmacist pages
val PharmacistPageBackground = Color(0xFFF5F5F5)
/**
 * LabelText colours row labels, MutedText the dropdown arrows and image captions, textColor typed
 * and picked values, placeholderColor empty-field hints, and cursorColor the cursor, focused text,
 * radio selection and expand button.
 */
val LabelText = Color(0xFF333333)
val MutedText = Color(0xFF999999)
val textColor = Color(0xFF2D2D2D)
val placeholderColor = Color(0xFFCCCCCC)
val cursorColor = Color(0xFF4E7AF7)
/** The required-field star and the highlighted words of a hint. */
val PharmacistComponentsThemeColor = Color(0xFFFF4D4F)
/** Section titles. */
val UncarefulBlack = Color(0xFF1A1A1A)
/** Upload hints. */
val RleaseFailStatus = Color(0xFF999999)

/** The most registration or qualification images a section takes. */
private const val MAX_CERT_IMAGES = 4

/** Records [key] in [state] while a field inside has focus, and clears it when that field loses focus. */
private fun Modifier.trackFocus(key: String, state: MutableState<String?>): Modifier =
    onFocusChanged { if (it.hasFocus) state.value = key else if (state.value == key) state.value = null }

/**
 * A form section: a white card with its starred title and content; collapsed, it ends in a "fill in more" button
 * (its text from [PharmacistHintLambda]).
 */
@Composable
fun CollapsedSection(
    title: String,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    // The content is composed whether or not the section is expanded; isExpanded only controls the
    // trailing button, so each section body must hide its own extra fields, as the three bodies
    // below do with AnimatedVisibility.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(vertical = 4.dp)
    ) {
        Row(
            modifier = Modifier.padding(16.dp, 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "*",
                fontSize = 16.sp,
                color = PharmacistComponentsThemeColor,
                modifier = Modifier.padding(end = 4.dp)
            )
            Text(
                text = title,
                fontSize = 16.sp,
                color = UncarefulBlack,
                fontWeight = FontWeight.Bold
            )
        }
        content()
        AnimatedVisibility(
            visible = !isExpanded,
            exit = fadeOut() + shrinkVertically()
        ) {
            // The title chooses the integer handed to PharmacistHintLambda: "执业信息" gives 0, "资格证书"
            // gives 1 and any other title gives 2, so renaming a section title changes the value
            // it gets.
            with(PharmacistHintLambda(if (title == "执业信息") 0 else if (title == "资格证书") 1 else 2, onToggle)) { invoke() }
        }
    }
}

/** The button that shows a section's further fields. */
@Composable
fun ExpandMoreButton(text: String, onClick: () -> Unit) {
    // The whole row width is the tap target, not just the text and arrow.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = text, color = cursorColor, fontSize = 14.sp)
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = cursorColor,
            modifier = Modifier.size(16.dp)
        )
    }
}

/** A form row: the label (with a red star when required), then its content. */
@Composable
fun FormItem(label: String, required: Boolean = false, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 80dp label width keeps the values of all rows aligned; a longer label wraps
        // inside that width instead of pushing the content aside.
        Text(
            text = label,
            color = LabelText,
            fontSize = 14.sp,
            modifier = Modifier.width(80.dp)
        )
        // The star follows the label rather than leading it, so a required row reads label, star,
        // then content.
        if (required) {
            Text(text = "*", color = PharmacistComponentsThemeColor, fontSize = 14.sp)
        }
        Spacer(modifier = Modifier.width(8.dp))
        content()
    }
}

/** A one-line input that drops what goes past maxLength and calls onFocus when focused. */
@Composable
fun inputField(
    value: String,
    hint: String,
    onChange: (String) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    maxLength: Int = 50,
    singleLine: Boolean = true,
    modifier: Modifier = Modifier,
    onFocus: () -> Unit = {}
) {
    // Over-long input is cut rather than rejected: with maxLength 11, a 13-character paste keeps
    // its first 11 characters. onFocus runs each time the field gains focus and not when it loses
    // it.
    BasicTextField(
        value = value,
        onValueChange = { onChange(it.take(maxLength)) },
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        textStyle = TextStyle(color = textColor, fontSize = 14.sp, textAlign = TextAlign.End),
        cursorBrush = SolidColor(cursorColor),
        modifier = modifier.onFocusChanged { if (it.isFocused) onFocus() },
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterEnd) {
                // The hint is drawn under the inner field only while the value is empty, so it
                // vanishes with the first character.
                if (value.isEmpty()) {
                    Text(text = hint, color = placeholderColor, fontSize = 14.sp)
                }
                innerTextField()
            }
        }
    )
}

/** A form input of at most placeHCharcter characters, with the theme's cursor colour when focused. */
@Composable
fun RowScope.FormField(
    value: String,
    placeholder: String,
    onValueChange: (String) -> Unit,
    isFocused: Boolean,
    placeHCharcter: Int = 50,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    // Must sit in a Row because it takes weight(1f) from the RowScope receiver, filling the space
    // after the label. Input is cut to placeHCharcter characters, e.g. 11 for the phone number.
    // The text colour follows the caller's isFocused flag, not the field's own focus, so rows that
    // pass false never change colour.
    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it.take(placeHCharcter)) },
        singleLine = true,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        textStyle = TextStyle(color = if (isFocused) cursorColor else textColor, fontSize = 14.sp, textAlign = TextAlign.End),
        cursorBrush = SolidColor(cursorColor),
        modifier = Modifier.weight(1f),
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.CenterEnd) {
                if (value.isEmpty()) {
                    Text(text = placeholder, color = placeholderColor, fontSize = 14.sp)
                }
                innerTextField()
            }
        }
    )
}

/** A row that opens a picker when tapped: its text (the placeholder until one is picked) and a dropdown arrow. */
@Composable
fun dropdownField(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, placeholder: String = "请选择") {
    // An empty text shows the placeholder in the placeholder colour; any non-empty text, even a
    // single space, is drawn as a picked value.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text.ifEmpty { placeholder },
            color = if (text.isEmpty()) placeholderColor else textColor,
            fontSize = 14.sp
        )
        Spacer(modifier = Modifier.width(4.dp))
        Icon(
            imageVector = Icons.Default.KeyboardArrowDown,
            contentDescription = null,
            tint = MutedText,
            modifier = Modifier.size(16.dp)
        )
    }
}

/** A radio option. */
@Composable
fun radioItem(title: String, selected: Boolean, onClick: () -> Unit) {
    // The row and the radio button both call onClick, so tapping either the circle or its title
    // selects the option.
    Row(
        modifier = Modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            colors = RadioButtonDefaults.colors(selectedColor = cursorColor)
        )
        Text(text = title, color = textColor, fontSize = 14.sp)
    }
}

/** Gender: male or female. */
@Composable
fun GenderSelector(selected: String, onSelect: (String) -> Unit) {
    Row {
        // The shown character is also the reported value, so the form receives "男" or "女" itself;
        // any other stored value leaves both buttons unselected.
        radioItem("男", selected == "男") { onSelect("男") }
        radioItem("女", selected == "女") { onSelect("女") }
    }
}

/** Loads a private file's address with the login token. */
@Composable
private fun PrivateImage(url: String, modifier: Modifier) {
    // The stored path is passed through getFullPrivateUrl and loaded with the current login token
    // in a Bearer Authorization header; the token is read again on every composition of this
    // image.
    val context = LocalContext.current
    val token = AppAccount.getInstance().getUserToken()
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(getFullPrivateUrl(url))
            .addHeader("Authorization", "Bearer $token")
            .build(),
        contentDescription = null,
        contentScale = ContentScale.Crop,
        modifier = modifier
    )
}

/** One ID image: a sample until one is uploaded; a tap uploads it (or replaces it). */
@Composable
fun MultiImageBox(title: String, imagePath: String?, defImage: Int, modifier: Modifier, onAddClick: () -> Unit) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // aspectRatio 1.6 keeps the box card-shaped at whatever width its weight gives it, and the
        // whole box is the tap target whether it shows the sample or an upload.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.6f)
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onAddClick)
        ) {
            // A null or empty path shows the bundled sample image and loads nothing.
            if (imagePath.isNullOrEmpty()) {
                Image(painterResource(defImage), contentDescription = title, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            } else {
                PrivateImage(imagePath, Modifier.fillMaxSize())
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = title, color = MutedText, fontSize = 12.sp)
    }
}

/** Several images: each uploaded one shows and a tap deletes it; an add button ends the row below 4. */
@Composable
fun MultiAddImageBox(list: List<String>, addIcon: Int, onAdd: () -> Unit, onItemClick: (Int) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The delete icon is only drawn over each thumbnail, so a tap anywhere on it reports the
        // thumbnail's index; callers turn the index back into a URL themselves.
        list.forEachIndexed { index, url ->
            Box(modifier = Modifier.size(70.dp).clip(RoundedCornerShape(4.dp)).clickable { onItemClick(index) }) {
                PrivateImage(url, Modifier.fillMaxSize())
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "删除",
                    tint = Color.White,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .background(Color(0x80000000), RoundedCornerShape(10.dp))
                )
            }
        }
        // The add tile appears only while fewer than MAX_CERT_IMAGES images are listed: with 3
        // images it is shown, with 4 it is gone, so the row never shows more than four thumbnails
        // plus one add tile.
        if (list.size < MAX_CERT_IMAGES) {
            Image(
                painter = painterResource(id = addIcon),
                contentDescription = "添加",
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable(onClick = onAdd)
            )
        }
    }
}

/**
 * Basic information: name, pharmacist type, phone, ID number (own keyboard), gender, ethnicity and three ID images;
 * expanded, also education, school and introduction. Type, ethnicity and education are picked in bottom sheets.
 */
@Composable
fun BasicInfoContent(
    state: FormState,
    dictData: DictionaryData,
    onNameChange: (String) -> Unit,
    onPhoneChange: (String) -> Unit,
    onIdCardChange: (String) -> Unit,
    onGenderChange: (String) -> Unit,
    onGraduateSchoolChange: (String) -> Unit,
    onSelfIntroduceChange: (String) -> Unit,
    onTypeChange: (String, String) -> Unit,
    onEthnicityChange: (String, String) -> Unit,
    onEducationChange: (String, String) -> Unit,
    onDeleteImage: (ImageType, String) -> Unit,
    onActivePickerChange: (ActivePicker) -> Unit,
    onClosePicker: () -> Unit,
    onImageUpload: (ImageType) -> Unit
) {
    val formState = state
    // Used to drop focus after each ID edit and to move focus down from the ID field's Next
    // action.
    val focusManager = LocalFocusManager.current
    // The dictionary sheet open in this section (the dates use the form-wide picker) and the ID-card keyboard.
    val activePickerState = remember { mutableStateOf(ActivePicker.NONE) }
    // Holds the key of the field that has focus, set and cleared by trackFocus; FormField compares
    // it with its own key to pick the focused colour.
    val focusedFieldState = remember { mutableStateOf<String?>(null) }
    // While true, IDCardKeyboard is composed below the ID row; it is set by every ID edit and
    // cleared by onRootClick.
    val showIdKeyboard = remember { mutableStateOf(false) }
    // Closes the form-wide picker through onClosePicker and hides the ID keyboard; it runs before
    // a dictionary sheet opens and before a gender is reported.
    val onRootClick = { onClosePicker(); showIdKeyboard.value = false }
    // All three dictionary rows use this: it first clears the other pickers and the ID keyboard,
    // then records which sheet the when block at the end of this function should show.
    val onPharmacistTypeChange: (ActivePicker) -> Unit = { onRootClick(); activePickerState.value = it }
    // onIdNumberChange reports through this alias, so the filtered ID text reaches onIdCardChange.
    val onValueChange: (String) -> Unit = onIdCardChange
    // The ID-card filter: digits and X only, then the ID-card keyboard takes over from the system one.
    val onIdNumberChange: (Any?) -> Unit = { o ->
        val content = o as String
        // Keep only digits and the letter x, at most 18 characters
        val builder = StringBuilder()
        for (ch in content) {
            // Both x and X pass; every other character, spaces and dashes included, is
            // dropped.
            if (Character.isDigit(ch) || ch.equals('x', ignoreCase = true)) {
                builder.append(ch)
            }
        }
        val filtered = builder.toString()
        // The cut applies after filtering, so only kept characters count: 20 digits become the
        // first 18.
        onValueChange.invoke(if (filtered.length > 18) filtered.take(18) else filtered)
        // Every edit sets the flag and clears focus, whether or not the text changed.
        showIdKeyboard.value = true
        focusManager.clearFocus(false)
        Unit
    }
    // photoSelectedState holds the ImageType ordinal of the box being picked for.
    val photoSelectedState = remember { mutableStateOf(0) }
    // The slot is read when the lambda runs, not when it is composed, so the value an image box
    // writes just before calling it is the one used; an ordinal outside ImageType.entries would
    // throw.
    val onPickPhoto = { onImageUpload(ImageType.entries[photoSelectedState.value]) }

    // --- Name Field ---
    Box(Modifier.trackFocus("name", focusedFieldState)) {
    // trackFocus sits on the wrapping Box, so focus anywhere inside the row counts for the "name"
    // key.
    FormItem("姓名", true) {
        FormField(
            value = formState.name,
            placeholder = "请输入您的姓名", onValueChange = onNameChange,
            isFocused = focusedFieldState.value == "name"
        )
    }
    }

    // --- Pharmacist Type ---
    FormItem("药师类型", true) {
        // Tapping opens the type sheet through onPharmacistTypeChange; the shown text is the
        // stored type name, not its code.
        dropdownField(
            modifier = Modifier.weight(1f),
            text = formState.pharmacistType,
            placeholder = "请选择药师类型",
            onClick = { onPharmacistTypeChange(ActivePicker.TYPE) }
        )
    }

    // --- Phone Field ---
    Box(Modifier.trackFocus("phone", focusedFieldState)) {
    FormItem("手机号", true) {
        // The number is cut to 11 characters, but no digit filter applies, so letters are also
        // accepted.
        FormField(
            value = formState.mobile,
            placeHCharcter = 11, placeholder = "请输入您的手机号", onValueChange = onPhoneChange,
            isFocused = focusedFieldState.value == "phone"
        )
    }
    }

    // --- ID Number ---
    Box(Modifier.trackFocus("idNumber", focusedFieldState)) {
    // Edits go through onIdNumberChange rather than straight to onIdCardChange, so typed text is
    // filtered and focus then leaves this field.
    FormItem("身份证", true) {
        // Opens a numeric keyboard. When the keyboard's Next action fires, focus moves down to
        // the following field.
        FormField(
            value = formState.idCard,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
            placeholder = "请输入您的身份证号", onValueChange = onIdNumberChange,
            isFocused = focusedFieldState.value == "idNumber"
        )
    }
    }
    // The custom keyboard appends through the same filter, so its keys also keep digits and X
    // only, respect the 18-character cut and set the flag again. Delete bypasses the filter and
    // reports the text minus its last character; on empty text it reports the empty string again.
    if (showIdKeyboard.value) {
        IDCardKeyboard(Modifier, onInput = { onIdNumberChange(formState.idCard + it) }, onDelete = { onIdCardChange(formState.idCard.dropLast(1)) })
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

    // The ethnicity row stores and shows the name only; its code is found again by name when the
    // sheet opens.
    FormItem("民族", true) {
        dropdownField(
            modifier = Modifier.weight(1f),
            text = formState.nation,
            placeholder = "请选择您的民族",
            onClick = { onPharmacistTypeChange(ActivePicker.ETHNICITY) }
        )
    }

    // Separates the text rows from the ID image block.
    HorizontalDivider()
    // The three image boxes below all write to different photoSelectedState slots but
    // share the single onPickPhoto callback.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp, 12.dp)
    ) {
        Text(
            text = "基础证件",
            fontSize = 16.sp,
            color = UncarefulBlack,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.height(8.dp))


        // Hint text only; the view model checks the 5MB size limit.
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

            // Each box sets its ImageType ordinal (0 = ID front, 1 = ID back, 2 = personal
            // photo) before onPickPhoto opens the picker.
            MultiImageBox(
                title = "上传身份证人像面",
                imagePath = formState.idCardFrontUrl,
                defImage = R.mipmap.bg_id_card_front,
                modifier = Modifier.weight(1f),
                onAddClick = {
                    photoSelectedState.value = 0
                    onPickPhoto()
                }
            )

            MultiImageBox(
                title = "上传身份证国徽面",
                imagePath = formState.idCardBackUrl,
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

            // The personal photo gets its own row so that its box sits under the front ID box.
            MultiImageBox(
                title = "上传个人照片",
                imagePath = formState.avatarUrl,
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

    // Education, school and introduction show only while isBasicExpanded; their values live in
    // FormState, so collapsing hides them without clearing them.
    AnimatedVisibility(
        visible = formState.isBasicExpanded
    ) {
        Column {
            FormItem("学历", false) {
                dropdownField(
                    modifier = Modifier.weight(1f),
                    text = formState.degree,
                    placeholder = "请选择学历",
                    onClick = { onPharmacistTypeChange(ActivePicker.EDUCATION) }
                )
            }
            FormItem("毕业学校", false) {
                // School names are cut to 30 characters; with isFocused false and no trackFocus
                // key, this row never takes the focused colour.
                FormField(value = formState.graduateSchool, placeholder = "请输入毕业学校", onValueChange = onGraduateSchoolChange, isFocused = false, placeHCharcter = 30)
            }
            FormItem("个人简介", false) {
                // The introduction is cut to 200 characters and, since FormField is single-line,
                // stays on one line.
                FormField(value = formState.selfIntroduce, placeholder = "请输入个人简介", onValueChange = onSelfIntroduceChange, isFocused = false, placeHCharcter = 200)
            }
        }
    }

    // 当前打开的选择弹窗
    when (activePickerState.value) {

        // List pickers reset activePickerState to None right after reporting the choice, so
        // picking an item also closes the sheet.
        ActivePicker.TYPE ->
            SingleSelectionBottomSheet(
                prompt = "选择药师类型",
                options = dictData.pharmacistTypeList,
                selectedCode = formState.pharmacistTypeCode.toString(),
                showInput = false,
                onDismissRequest = { activePickerState.value = ActivePicker.NONE },
                onItemClick = { item ->
                    onTypeChange(item.code, item.name)
                    activePickerState.value = ActivePicker.NONE
                }
            )

        // The current choice is matched by name against the dictionary, so a nation missing from
        // ethnicityList passes null and nothing is preselected. This is the only sheet with
        // showInput set to true.
        ActivePicker.ETHNICITY ->
            SingleSelectionBottomSheet(
                prompt = "选择民族",
                options = dictData.ethnicityList,
                selectedCode = dictData.ethnicityList.find { it.name == formState.nation }?.code,
                showInput = true,
                onDismissRequest = { activePickerState.value = ActivePicker.NONE },
                onItemClick = { item ->
                    onEthnicityChange(item.code, item.name)
                    activePickerState.value = ActivePicker.NONE
                }
            )

        // Matched by name like the ethnicity sheet. The date kinds and NONE fall to the empty else
        // branch, so they open nothing here; dates are left to DatePickerDialogWrapper.
        ActivePicker.EDUCATION ->
            SingleSelectionBottomSheet(
                prompt = "选择学历",
                options = dictData.educationList,
                selectedCode = dictData.educationList.find { it.name == formState.degree }?.code,
                showInput = false,
                onDismissRequest = { activePickerState.value = ActivePicker.NONE },
                onItemClick = { item ->
                    onEducationChange(item.code, item.name)
                    activePickerState.value = ActivePicker.NONE
                }
            )

        else -> {}
    }
}

/**
 * Practice information: registration images (1 to 4); expanded, also the number, employer, issue and expiry dates.
 */
@Composable
fun PracticeInfoContent(
    state: FormState,
    onRegistCodeChange: (String) -> Unit,
    onWorkCompanyChange: (String) -> Unit,
    onRegTypeChange: (String) -> Unit,
    onDeleteImage: (ImageType, String) -> Unit,
    onActivePickerChange: (ActivePicker) -> Unit,
    onClosePicker: () -> Unit,
    onImageUpload: (ImageType) -> Unit,
    onRegDateChange: (String) -> Unit,
    onRegEndDateChange: (String) -> Unit
) {
    val formState = state
    // Slot 3 opens the picker for the registration list; an item click (list code 0) removes that image.
    val photoSelectedState = remember { mutableStateOf(3) }
    // Like the basic section, the slot is read at call time, and 3 maps to REGIST_CERT in
    // ImageType.
    val onPickPhoto = { onImageUpload(ImageType.entries[photoSelectedState.value]) }
    // The first argument is ignored; the index is looked up in registFileUrls of the FormState
    // this composition received, and that URL is reported for deletion as REGIST_CERT.
    val onAddItem = { _: Int, index: Int -> onDeleteImage(ImageType.REGIST_CERT, formState.registFileUrls[index]) }
    HorizontalDivider()
    Column(
        modifier = Modifier
            .padding(16.dp, 12.dp)
    ) {
        // The title row repeats CollapsedSection's star-and-title style inside the section body.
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
        val list = formState.registFileUrls
        // Positional arguments: the URL list, the add icon, the add callback and the per-thumbnail
        // callback.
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

    // Number, employer and both dates show only while isRegExpanded.
    AnimatedVisibility(
        visible = formState.isRegExpanded
    ) {
        Column {
            FormItem("证件编号", false) {
                // The number keeps FormField's default limit of 50 characters; the employer below
                // allows 100.
                FormField(value = formState.registCode, placeholder = "请输入证件编号", onValueChange = onRegistCodeChange, isFocused = false)
            }
            FormItem("执业单位", false) {
                FormField(value = formState.workCompany, placeholder = "请输入执业单位", onValueChange = onWorkCompanyChange, isFocused = false, placeHCharcter = 100)
            }
            // Date fields are not edited in place. Tapping one only sets the active
            // picker, and the form-wide date sheet shows it.
            FormItem("发证日期", false) {
                // Neither date row passes a placeholder, so both show dropdownField's default
                // "请选择" until a date is set.
                dropdownField(modifier = Modifier.weight(1f), text = formState.registDate,
                    onClick = { onActivePickerChange(ActivePicker.REG_DATE) })
            }

            FormItem("有效期至", false) {
                dropdownField(modifier = Modifier.weight(1f), text = formState.registValidEndDate,
                    onClick = { onActivePickerChange(ActivePicker.REG_END_DATE) })
            }
        }
    }
}

/**
 * Qualification: its certificate images (up to 4); expanded, the issue date and certificate number.
 */
@Composable
fun QualificationInfoContent(
    state: FormState,
    dictData: DictionaryData,
    onQualificationCodeChange: (String) -> Unit,
    onScopeChange: (String) -> Unit,
    onDeleteImage: (ImageType, String) -> Unit,
    onActivePickerChange: (ActivePicker) -> Unit,
    onClosePicker: () -> Unit,
    onImageUpload: (ImageType) -> Unit,
    onQualDateChange: (String) -> Unit,
) {
    val formState = state
    // Slot 4 opens the picker for the qualification list; an item click (list code 1) removes that image.
    val photoSelectedState = remember { mutableStateOf(4) }
    // The slot is read at call time, and 4 maps to QUAL_CERT in ImageType.
    val onPickPhoto = { onImageUpload(ImageType.entries[photoSelectedState.value]) }
    // Same lookup as the practice section, against qualificationFileUrls and reported as
    // QUAL_CERT.
    val onAddItem = { _: Int, index: Int -> onDeleteImage(ImageType.QUAL_CERT, formState.qualificationFileUrls[index]) }
    HorizontalDivider()
    Column(
        modifier = Modifier
            .padding(16.dp, 12.dp)
    ) {
        // This title row has no star, while the registration title above has one.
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

        val list = formState.qualificationFileUrls
        // Same layout as the registration images: at most four thumbnails, a tap on one deletes it
        // and the add tile picks another.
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

    // Issue date and certificate number show only while isQualExpanded.
    AnimatedVisibility(
        visible = formState.isQualExpanded
    ) {
        Column {
            // Both expanded rows here are marked required, unlike those of the practice section.
            FormItem("发证日期", true) {
                dropdownField(modifier = Modifier.weight(1f), text = formState.qualificationDate,
                    onClick = { onActivePickerChange(ActivePicker.QUAL_DATE) })
            }

            FormItem("证书编号", true) {
                // The certificate number keeps the default 50-character limit.
                FormField(
                    value = formState.qualificationCode,
                    placeholder = "请输入证件号",
                    onValueChange = onQualificationCodeChange,
                    isFocused = false
                )
            }
        }
    }
}

/**
 * The form's date sheet: a wheel for the open date field, handing yyyy-MM-dd to onFieldChange on confirm.
 */
@Composable
fun DatePickerDialogWrapper(
    showDatePicker: ActivePicker,
    onFieldChange: (ActivePicker, String) -> Any?,
    onDismiss: () -> Unit
) {
    // Confirm reports the open field together with the date and then dismisses, so one callback
    // tells the caller which date changed and that the sheet closed.
    val onConfirm: (String) -> Unit = { dateStr ->
        onFieldChange(showDatePicker, dateStr)
        onDismiss()
    }
    // Each wheel is opened with value null. NONE and the dictionary kinds fall to the empty else
    // branch and show nothing.
    when (showDatePicker) {
        ActivePicker.REG_DATE ->
            WheelDatePicker(
                title = "发证日期",
                value = null,
                onDismissRequest = onDismiss,
                onConfirm = onConfirm
            )

        ActivePicker.REG_END_DATE ->
            WheelDatePicker(title = "有效期至", value = null,
                onDismissRequest = onDismiss,
                onConfirm = onConfirm
            )

        // Uses the same title as REG_DATE; only the ActivePicker passed to onFieldChange tells the
        // two issue dates apart.
        ActivePicker.QUAL_DATE ->
            WheelDatePicker(title = "发证日期", value = null,
                onDismissRequest = onDismiss,
                onConfirm = onConfirm
            )
        else -> {}
    }
}
