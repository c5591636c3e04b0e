package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.mine.getFullPrivateUrl
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.module.usercenter.vm.DictionaryData
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel.FormState

// 药师页面配色
val PharmacistPageBackground = Color(0xFFF5F5F5)
val LabelText = Color(0xFF333333)
val MutedText = Color(0xFF999999)
val textColor = Color(0xFF2D2D2D)
val placeholderColor = Color(0xFFCCCCCC)
val cursorColor = Color(0xFF4E7AF7)

/** 注册证、资格证最多上传的张数 */
private const val MAX_CERT_IMAGES = 4

/**
 * 表单中的一段：白色卡片、标题、内容；未展开时底部给出“填写更多”按钮
 */
@Composable
fun CollapsedSection(
    title: String,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable ColumnScope.() -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(8.dp))
            .padding(vertical = 8.dp)
    ) {
        Text(
            text = title,
            color = LabelText,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
        )
        content()
        AnimatedVisibility(visible = !isExpanded) {
            ExpandMoreButton(
                when (title) {
                    "执业信息" -> "填写更多注册证信息"
                    "资格证书" -> "填写资格证信息"
                    else -> "填写更多基本信息"
                },
                onToggle
            )
        }
    }
}

/** 展开更多字段的按钮 */
@Composable
fun ExpandMoreButton(text: String, onClick: () -> Unit) {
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

/** 一行：左侧标题（必填项带红色 *），右侧内容 */
@Composable
fun labeledRequiredRow(text: String, required: Boolean = false, content: @Composable RowScope.() -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            color = LabelText,
            fontSize = 14.sp,
            modifier = Modifier.width(88.dp)
        )
        if (required) {
            Text(text = "*", color = Color.Red, fontSize = 14.sp)
        }
        Spacer(modifier = Modifier.width(8.dp))
        content()
    }
}

/** 单行输入框，超出 maxLength 的输入被截掉；获得焦点时调用 onFocus */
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
                if (value.isEmpty()) {
                    Text(text = hint, color = placeholderColor, fontSize = 14.sp)
                }
                innerTextField()
            }
        }
    )
}

/** 点击后弹出选择器的一行：文字 + 下拉箭头 */
@Composable
fun dropdownField(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.clickable(onClick = onClick),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text.ifEmpty { "请选择" },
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

/** 单选项 */
@Composable
fun radioItem(title: String, selected: Boolean, onClick: () -> Unit) {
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

/** 私有文件地址带上登录令牌加载 */
@Composable
private fun PrivateImage(url: String, modifier: Modifier) {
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

/** 单张图片位：未上传时显示示例图，点击上传；已上传时显示图片和删除按钮 */
@Composable
fun SingleImageBox(
    label: String,
    url: String?,
    placeholder: Int,
    onClick: () -> Unit,
    onDelete: () -> Unit
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .size(width = 100.dp, height = 70.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable(onClick = onClick)
        ) {
            if (url.isNullOrEmpty()) {
                Image(
                    painter = painterResource(id = placeholder),
                    contentDescription = label,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.fillMaxSize()
                )
            } else {
                PrivateImage(url, Modifier.fillMaxSize())
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "删除",
                    tint = Color.White,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .background(Color(0x80000000), RoundedCornerShape(10.dp))
                        .clickable(onClick = onDelete)
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Text(text = label, color = MutedText, fontSize = 12.sp)
    }
}

/** 多张图片：已上传的逐张显示（可删除），不足 4 张时末尾是添加按钮 */
@Composable
fun MultiImageBox(
    urls: List<String>,
    onAdd: () -> Unit,
    onDelete: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        urls.forEach { url ->
            Box(
                modifier = Modifier
                    .size(70.dp)
                    .clip(RoundedCornerShape(4.dp))
            ) {
                PrivateImage(url, Modifier.size(70.dp))
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = "删除",
                    tint = Color.White,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(20.dp)
                        .background(Color(0x80000000), RoundedCornerShape(10.dp))
                        .clickable { onDelete(url) }
                )
            }
        }
        if (urls.size < MAX_CERT_IMAGES) {
            Image(
                painter = painterResource(id = R.mipmap.ic_add),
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
 * 基本信息：姓名、药师类型、手机号、身份证号、性别、民族与三张证件照；
 * 展开后还有学历、毕业学校、个人简介。字典项在底部弹窗中选择。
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
    // The dictionary sheet open in this section; the dates use the form-wide picker.
    val dictPicker = remember { mutableStateOf(ActivePicker.NONE) }
    val openDict: (ActivePicker) -> Unit = {
        onClosePicker()
        dictPicker.value = it
    }

    labeledRequiredRow("姓名", true) {
        inputField(state.name, "请填写姓名", onNameChange, maxLength = 15, modifier = Modifier.weight(1f), onFocus = onClosePicker)
    }
    labeledRequiredRow("药师类型", true) {
        dropdownField(state.pharmacistType, { openDict(ActivePicker.TYPE) }, Modifier.weight(1f))
    }
    labeledRequiredRow("手机号", true) {
        inputField(state.mobile, "请输入手机号", onPhoneChange, keyboardType = KeyboardType.Phone, maxLength = 11, modifier = Modifier.weight(1f), onFocus = onClosePicker)
    }
    labeledRequiredRow("身份证号", true) {
        inputField(state.idCard, "请输入身份证号", { onIdCardChange(it.uppercase()) }, keyboardType = KeyboardType.Ascii, maxLength = 18, modifier = Modifier.weight(1f), onFocus = onClosePicker)
    }
    labeledRequiredRow("性别", true) {
        Row(modifier = Modifier.weight(1f), horizontalArrangement = Arrangement.End) {
            radioItem("男", state.gender == "男") { onGenderChange("男") }
            radioItem("女", state.gender == "女") { onGenderChange("女") }
        }
    }
    labeledRequiredRow("民族", true) {
        dropdownField(state.nation, { openDict(ActivePicker.ETHNICITY) }, Modifier.weight(1f))
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        SingleImageBox("上传身份证人像面", state.idCardFrontUrl, R.mipmap.bg_id_card_front,
            { onImageUpload(ImageType.ID_CARD_FRONT) }, { onDeleteImage(ImageType.ID_CARD_FRONT, state.idCardFrontUrl.orEmpty()) })
        SingleImageBox("上传身份证国徽面", state.idCardBackUrl, R.mipmap.bg_id_card_back,
            { onImageUpload(ImageType.ID_CARD_BACK) }, { onDeleteImage(ImageType.ID_CARD_BACK, state.idCardBackUrl.orEmpty()) })
    }
    Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        SingleImageBox("上传个人照片", state.avatarUrl, R.mipmap.bg_personal,
            { onImageUpload(ImageType.AVATAR) }, { onDeleteImage(ImageType.AVATAR, state.avatarUrl.orEmpty()) })
    }

    AnimatedVisibility(visible = state.isBasicExpanded) {
        Column {
            labeledRequiredRow("学历") {
                dropdownField(state.degree, { openDict(ActivePicker.EDUCATION) }, Modifier.weight(1f))
            }
            labeledRequiredRow("毕业学校") {
                inputField(state.graduateSchool, "请输入", onGraduateSchoolChange, maxLength = 30, modifier = Modifier.weight(1f), onFocus = onClosePicker)
            }
            labeledRequiredRow("个人简介") {
                inputField(state.selfIntroduce, "请输入", onSelfIntroduceChange, maxLength = 200, singleLine = false, modifier = Modifier.weight(1f), onFocus = onClosePicker)
            }
        }
    }

    when (dictPicker.value) {
        ActivePicker.TYPE -> SingleSelectionBottomSheet(
            prompt = "药师类型",
            options = dictData.pharmacistTypeList,
            selectedCode = state.pharmacistTypeCode.toString(),
            showInput = false,
            onDismissRequest = { dictPicker.value = ActivePicker.NONE },
            onItemClick = PickerCallback({ code, name -> onTypeChange(code as String, name as String) }, dictPicker, 2)
        )
        ActivePicker.ETHNICITY -> SingleSelectionBottomSheet(
            prompt = "民族",
            options = dictData.ethnicityList,
            selectedCode = dictData.ethnicityList.find { it.name == state.nation }?.code,
            showInput = true,
            onDismissRequest = { dictPicker.value = ActivePicker.NONE },
            onItemClick = PickerCallback({ code, name -> onEthnicityChange(code as String, name as String) }, dictPicker, 2)
        )
        ActivePicker.EDUCATION -> SingleSelectionBottomSheet(
            prompt = "学历",
            options = dictData.educationList,
            selectedCode = dictData.educationList.find { it.name == state.degree }?.code,
            showInput = false,
            onDismissRequest = { dictPicker.value = ActivePicker.NONE },
            onItemClick = PickerCallback({ code, name -> onEducationChange(code as String, name as String) }, dictPicker, 2)
        )
        else -> {}
    }
}

/**
 * 执业信息：注册证照片（至少 1 张，最多 4 张）；展开后还有证件编号、执业单位、发证日期、有效期至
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
    labeledRequiredRow("注册证照片", true) {}
    MultiImageBox(
        urls = state.registFileUrls,
        onAdd = { onImageUpload(ImageType.REGIST_CERT) },
        onDelete = { onDeleteImage(ImageType.REGIST_CERT, it) }
    )
    AnimatedVisibility(visible = state.isRegExpanded) {
        Column {
            labeledRequiredRow("证件编号") {
                inputField(state.registCode, "请输入", onRegistCodeChange, modifier = Modifier.weight(1f), onFocus = onClosePicker)
            }
            labeledRequiredRow("执业单位") {
                inputField(state.workCompany, "请输入", onWorkCompanyChange, maxLength = 100, modifier = Modifier.weight(1f), onFocus = onClosePicker)
            }
            labeledRequiredRow("发证日期") {
                dropdownField(state.registDate, { onActivePickerChange(ActivePicker.REG_DATE) }, Modifier.weight(1f))
            }
            labeledRequiredRow("有效期至") {
                dropdownField(state.registValidEndDate, { onActivePickerChange(ActivePicker.REG_END_DATE) }, Modifier.weight(1f))
            }
        }
    }
}

/**
 * 资格证书：展开后填写资格证编号、发证日期并上传资格证照片（最多 4 张）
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
    AnimatedVisibility(visible = state.isQualExpanded) {
        Column {
            labeledRequiredRow("证件编号") {
                inputField(state.qualificationCode, "请输入", onQualificationCodeChange, modifier = Modifier.weight(1f), onFocus = onClosePicker)
            }
            labeledRequiredRow("发证日期") {
                dropdownField(state.qualificationDate, { onActivePickerChange(ActivePicker.QUAL_DATE) }, Modifier.weight(1f))
            }
            labeledRequiredRow("资格证照片") {}
            MultiImageBox(
                urls = state.qualificationFileUrls,
                onAdd = { onImageUpload(ImageType.QUAL_CERT) },
                onDelete = { onDeleteImage(ImageType.QUAL_CERT, it) }
            )
        }
    }
}

/**
 * 表单共用的日期弹窗：按当前打开的日期字段显示滚轮日期选择，确定后把 yyyy-MM-dd 交给 onFieldChange
 */
@Composable
fun DatePickerDialogWrapper(
    showDatePicker: ActivePicker,
    onFieldChange: (ActivePicker, String) -> Any?,
    onDismiss: () -> Unit
) {
    val title = when (showDatePicker) {
        ActivePicker.REG_DATE -> "发证日期"
        ActivePicker.REG_END_DATE -> "有效期至"
        ActivePicker.QUAL_DATE -> "发证日期"
        else -> return
    }
    WheelDatePicker(
        title = title,
        value = null,
        onDismissRequest = onDismiss,
        onConfirm = { date ->
            onFieldChange(showDatePicker, date)
            onDismiss()
        }
    )
}
