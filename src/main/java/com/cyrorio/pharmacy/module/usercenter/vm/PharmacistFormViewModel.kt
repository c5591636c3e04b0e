/*
 * Backs an add-or-edit form for a pharmacist record. One FormState, held in a StateFlow, is
 * changed by the field, picker and image methods and read back by submit. On creation it loads the
 * dictionary lists (pharmacist types, education and ethnicity). When the saved-state "id" is
 * present, it also loads the existing record. The two loads run at the same time, and each fills
 * in the pharmacist-type display name from its code once it finishes. Images are size-checked,
 * decoded and uploaded on the IO dispatcher, and the returned URL goes into the matching form
 * slot. submit validates the required fields in a fixed order, builds a Pharmacist and calls the
 * save or edit repository method, with the result handled by a callback object that receives this
 * ViewModel.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.mine.DictionaryResponse
import com.cyrorio.pharmacy.bean.mine.GenderConverter
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import com.cyrorio.pharmacy.module.usercenter.ui.ImageType
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.toDateString
import com.cyrorio.pharmacy.util.tool.GsonUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel：药师表单新增/编辑
 * 负责加载字典、初始化表单、处理提交业务逻辑
 */
@HiltViewModel
class PharmacistFormViewModel @Inject constructor(
    private val repository: PharmacistRepository,
    savedStateHandle: SavedStateHandle,
    @ApplicationContext private val context: Context
) : BaseViewModel() {

    /**
     * 表单 UI 状态
     * @param isSubmitting 是否提交中（防重复提交）
     * @param title 页面标题（编辑态显示"编辑药师"，否则"新增药师"）
     * @param name 姓名
     * @param pharmacistType 药师类型（字典名称）
     * @param pharmacistTypeCode 药师类型（字典编码，用于提交）
     * @param gender 性别（文本，默认"男"）
     * @param registFileUrls 注册证文件列表
     * @param qualificationFileUrls 资格认证证书文件列表
     * @param idCardFrontUrl 身份证正面 URL
     * @param idCardBackUrl 身份证反面 URL
     * @param avatarUrl 头像 URL
     */
    data class FormState(
        val isLoading: Boolean = false,
        val isSubmitting: Boolean = false,
        val title: String = "新增药师",
        val name: String = "",
        val pharmacistType: String = "",
        val pharmacistTypeCode: Int = 0,
        val mobile: String = "",
        val idCard: String = "",
        val gender: String = "男",
        val nation: String = "",
        val degree: String = "",
        val graduateSchool: String = "",
        val selfIntroduce: String = "",
        val registCode: String = "",
        val workCompany: String = "",
        val registDate: String = "",
        val registValidEndDate: String = "",
        val qualificationCode: String = "",
        val qualificationDate: String = "",
        val registFileUrls: List<String> = emptyList(),
        val qualificationFileUrls: List<String> = emptyList(),
        val isBasicExpanded: Boolean = false,
        val isRegExpanded: Boolean = false,
        val isQualExpanded: Boolean = false,
        val idCardFrontUrl: String? = null,
        val idCardBackUrl: String? = null,
        val avatarUrl: String? = null,
        val isUploading: Boolean = false,
        val error: String? = null
    )

    /**
     * UI 事件（一次性事件，用完即销毁）
     */
    sealed class UiEvent {
        /** 提交成功 */
        object SubmitSuccess : UiEvent()
    }

    // ═══════════════════════════════════════════════════
    // 字典数据
    // ═══════════════════════════════════════════════════

    private val _dictionaryState = MutableStateFlow<DictionaryData>(
        DictionaryData(emptyList(), emptyList(), emptyList())
    )
    /**
     * Holds three empty lists until the basic-data request in init has been parsed. While they
     * stay empty, resolvePharmacistTypeName does nothing.
     */
    val dictionaryFlow: StateFlow<DictionaryData> = _dictionaryState.asStateFlow()

    /**
     * Single source of truth for the form. Every updater replaces it through update { copy(...) },
     * which reapplies the lambda when another update races, so field edits and upload results do
     * not overwrite each other.
     */
    private val _formState = MutableStateFlow(FormState())
    val formStateFlow: StateFlow<FormState> = _formState.asStateFlow()

    /** The form state itself, for the field and picker updaters. */
    val formState: MutableStateFlow<FormState> get() = _formState

    /**
     * A default Channel() has no buffer, so a send suspends until the screen collects uiEventFlow.
     * receiveAsFlow hands each event to one collector only, so SubmitSuccess is not replayed when
     * the screen collects again.
     */
    internal val _uiEvents = Channel<UiEvent>()
    val uiEventFlow: Flow<UiEvent> = _uiEvents.receiveAsFlow()

    /**
     * Null means add mode: the title stays "新增药师", no detail load runs, and submit calls
     * savePharmacist. Any value switches the screen to edit mode.
     */
    val pharmacistId: String? = savedStateHandle.get<String>("id")

    /**
     * Works on one snapshot of the state taken here. The checks run in the order below and stop at
     * the first failure with a toast, so the user sees one message at a time.
     */
    fun submit() {
        val currentState = _formState.value

        val name = currentState.name
        val mobile = currentState.mobile
        val idCard = currentState.idCard
        val nation = currentState.nation

        if (name.isBlank()) {
            ToastUtils.showToast("请填写姓名")
            return
        }
        // Code 0 means nothing was chosen. It is the FormState default, what a null type from the
        // detail load becomes, and what updatePickerType stores for a non-numeric code.
        if (currentState.pharmacistTypeCode == 0) {
            ToastUtils.showToast("请选择药师类型")
            return
        }
        if (mobile.isBlank()) {
            ToastUtils.showToast("请输入手机号")
            return
        }
        // Only the length is checked. "1380013800" (10 characters) fails, while any 11 characters
        // pass, whether or not they are digits.
        if (mobile.length != 11) {
            ToastUtils.showToast("请输入正确的11位手机号")
            return
        }
        if (idCard.isBlank()) {
            ToastUtils.showToast("请填写身份证号")
            return
        }
        // Length only: 15 or 18 characters pass. An 18-character value ending in X passes, and a
        // 17-character one fails.
        if (idCard.length != 18 && idCard.length != 15) {
            ToastUtils.showToast("请输入正确的身份证号")
            return
        }
        if (nation.isBlank()) {
            ToastUtils.showToast("请选择民族")
            return
        }
        // 图片必填校验：身份证正反面、头像缺一不可
        if (currentState.idCardFrontUrl.isNullOrEmpty()) {
            // The URL slots are filled only by uploadImage or the detail load and cleared by
            // removeImage, so an empty slot means no upload is on record.
            ToastUtils.showToast("请上传身份证人像面")
            return
        }
        if (currentState.idCardBackUrl.isNullOrEmpty()) {
            ToastUtils.showToast("请上传身份证国徽面")
            return
        }
        if (currentState.avatarUrl.isNullOrEmpty()) {
            ToastUtils.showToast("请上传个人照片")
            return
        }
        // 资质证件：至少 1 张（最多 4 张）
        if (currentState.registFileUrls.isEmpty()) {
            // Only the registration certificate list is required, and qualificationFileUrls may be
            // empty. The limit of four is enforced in uploadImage, not here.
            ToastUtils.showToast("请上传至少一张注册证照片")
            return
        }
        // This is checked after validation, so a repeated tap while a request is pending returns
        // silently, without a toast.
        if (currentState.isSubmitting) return

        // Set before the request is launched, so a repeated call to submit sees it and stops at
        // the check above.
        _formState.update { it.copy(isSubmitting = true) }

        // Built from the same snapshot. In add mode userId is sent as an empty string. The gender
        // text is turned back into a code by GenderConverter, and the Int type code is widened to
        // Long.
        val pharmacist = Pharmacist(
            userId = pharmacistId ?: "",
            mobile = currentState.mobile,
            name = currentState.name,
            photoUrl = currentState.avatarUrl,
            frontCardUrl = currentState.idCardFrontUrl,
            backCardUrl = currentState.idCardBackUrl,
            cardNo = currentState.idCard,
            gender = GenderConverter.textToCode(currentState.gender),
            nation = currentState.nation,
            degree = currentState.degree,
            graduateSchool = currentState.graduateSchool,
            selfIntroduce = currentState.selfIntroduce,
            registCode = currentState.registCode,
            workCompany = currentState.workCompany,
            registDate = currentState.registDate,
            registValidEndDate = currentState.registValidEndDate,
            qualificationCode = currentState.qualificationCode,
            qualificationDate = currentState.qualificationDate,
            registFileUrls = currentState.registFileUrls,
            qualificationFileUrls = currentState.qualificationFileUrls,
            pharmacistType = currentState.pharmacistTypeCode.toLong()
        )


        // Edit mode saves through the edit API; success toasts and sends UiEvent.SubmitSuccess.
        launchWithLoading(
            request = {
                if (pharmacistId == null) repository.savePharmacist(pharmacist) else repository.editPharmacist(pharmacist)
            },
            callback = PharmacistFormCallback(this, 1)::invoke
        )
    }


    /**
     * Starts two independent coroutines: the dictionary load and, in edit mode, the detail load.
     * Their completion order is not fixed, so whichever completes second is the one that can fill
     * in the type name.
     */
    init {
        // 1. 加载字典数据
        viewModelScope.launch {
            val response = repository.getBasicData()
            // The response payload is serialized back to JSON and parsed again with Gson into
            // DictionaryResponse. A null parse result ends the coroutine and leaves the dictionary
            // lists empty.
            val json = GsonUtils.toJson(response.data) ?: ""
            val dictionaryResponse = Gson().fromJson(json, DictionaryResponse::class.java) ?: return@launch

            // The response's nature field feeds ethnicityList, and DictionaryParser converts each
            // list into dictionary items.
            val newDictData = DictionaryData(
                educationList = DictionaryParser.toDictItems(dictionaryResponse.education),
                ethnicityList = DictionaryParser.toDictItems(dictionaryResponse.nature),
                pharmacistTypeList = DictionaryParser.toDictItems(dictionaryResponse.pharmacistType)
            )
            _dictionaryState.update { newDictData }

            // 字典加载完成后，如果表单已有 pharmacistType code，解析出名称
            resolvePharmacistTypeName(dictionaryFlow.value)
        }
        // 2. 编辑模式：加载药师详情填充表单
        pharmacistId?.let { id ->
            _formState.update { it.copy(title = "编辑药师") }
            // The title is set before this launch, so the screen shows "编辑药师" while the detail
            // request is still running.
            viewModelScope.launch {
                Log.e(
                    "PharmacistFormViewModel",
                    "loadDetails id=$id"
                )

                val pharmacist = repository.getById(id)
                // A null result leaves the form at its defaults, apart from the title.
                if (pharmacist == null) return@launch


                // Only the type code is copied here; the type name is resolved from the dictionary
                // below. Nullable server fields become empty strings or lists, so the non-null
                // FormState fields and the submit checks still work.
                _formState.update {
                    // Each optional section starts expanded when any of its fields has data. For
                    // example, degree set while graduateSchool and selfIntroduce are null gives
                    // isBasicExpanded = true. Only qualificationCode decides isQualExpanded.
                    it.copy(
                        title = "编辑药师",
                        name = pharmacist.name,
                        pharmacistTypeCode = pharmacist.pharmacistType?.toInt() ?: 0,
                        mobile = pharmacist.mobile,
                        idCard = pharmacist.cardNo ?: "",
                        gender = GenderConverter.codeToText(pharmacist.gender),
                        nation = pharmacist.nation ?: "",
                        degree = pharmacist.degree ?: "",
                        graduateSchool = pharmacist.graduateSchool ?: "",
                        selfIntroduce = pharmacist.selfIntroduce ?: "",
                        registCode = pharmacist.registCode ?: "",
                        workCompany = pharmacist.workCompany ?: "",
                        registDate = toDateString(pharmacist.registDate),
                        registValidEndDate = toDateString(pharmacist.registValidEndDate),
                        qualificationCode = pharmacist.qualificationCode ?: "",
                        qualificationDate = toDateString(pharmacist.qualificationDate),
                        registFileUrls = pharmacist.registFileUrls ?: emptyList(),
                        qualificationFileUrls = pharmacist.qualificationFileUrls ?: emptyList(),
                        isBasicExpanded = !(pharmacist.degree.isNullOrEmpty() && pharmacist.graduateSchool.isNullOrEmpty() && pharmacist.selfIntroduce.isNullOrEmpty()),
                        isRegExpanded = !(pharmacist.registCode.isNullOrEmpty() && pharmacist.workCompany.isNullOrEmpty()),
                        isQualExpanded = !pharmacist.qualificationCode.isNullOrEmpty(),
                        idCardFrontUrl = pharmacist.frontCardUrl,
                        idCardBackUrl = pharmacist.backCardUrl,
                        avatarUrl = pharmacist.photoUrl
                    )
                }

                // 加载详情完成后，如果字典已加载，解析药师类型名称
                if (_dictionaryState.value.pharmacistTypeList.isNotEmpty()) {
                    // Skips the call while the dictionary is still empty; in that case the
                    // dictionary coroutine resolves the name when it finishes.
                    resolvePharmacistTypeName(_dictionaryState.value)
                }

            }
        }
    }

    /**
     * 根据已加载的字典数据，解析当前表单的药师类型名称（字典或详情加载后调用）
     */
    private fun resolvePharmacistTypeName(dictData: DictionaryData) {
        if (dictData.pharmacistTypeList.isNotEmpty()) {
            // The lookup runs inside update, so it compares against the latest pharmacistTypeCode
            // rather than a value read earlier.
            _formState.update { state ->
                val name = dictData.pharmacistTypeList.find {
                    // Dictionary codes are strings, so code 2 matches an item whose code is "2".
                    // No match, including code 0, sets the name to an empty string.
                    it.code == state.pharmacistTypeCode.toString()
                }?.name ?: ""
                state.copy(pharmacistType = name)
            }
        }
    }

    // ═══════════════════════════════════════════════════
    // 表单字段
    // ═══════════════════════════════════════════════════

    fun onNameChange(value: String) = _formState.update { it.copy(name = value) }

    /**
     * The phone and ID card updaters store raw text; their length checks happen only in submit.
     */
    fun onPhoneChange(value: String) = _formState.update { it.copy(mobile = value) }

    fun onIdCardChange(value: String) = _formState.update { it.copy(idCard = value) }

    /**
     * gender holds display text, which submit converts with GenderConverter.textToCode.
     */
    fun onGenderChange(value: String) = _formState.update { it.copy(gender = value) }

    fun onGraduateSchoolChange(value: String) = _formState.update { it.copy(graduateSchool = value) }

    fun onSelfIntroduceChange(value: String) = _formState.update { it.copy(selfIntroduce = value) }

    fun onRegistCodeChange(value: String) = _formState.update { it.copy(registCode = value) }

    fun onWorkCompanyChange(value: String) = _formState.update { it.copy(workCompany = value) }

    fun onQualificationCodeChange(value: String) = _formState.update { it.copy(qualificationCode = value) }

    fun onRegDateChange(value: String) = _formState.update { it.copy(registDate = value) }

    fun onRegEndDateChange(value: String) = _formState.update { it.copy(registValidEndDate = value) }

    fun onQualDateChange(value: String) = _formState.update { it.copy(qualificationDate = value) }

    /**
     * The toggles flip only the expansion flags. Collapsing a section keeps its fields, and submit
     * still sends them.
     */
    fun toggleBasicInfo() = _formState.update { it.copy(isBasicExpanded = !it.isBasicExpanded) }

    fun toggleRegInfo() = _formState.update { it.copy(isRegExpanded = !it.isRegExpanded) }

    fun toggleQualInfo() = _formState.update { it.copy(isQualExpanded = !it.isQualExpanded) }

    /** 药师类型：字典编码与名称 */
    fun updatePickerType(code: String, name: String) =
        _formState.update { it.copy(pharmacistTypeCode = code.toIntOrNull() ?: 0, pharmacistType = name) }

    /** 民族：表单保存名称 */
    fun onEthnicityChange(code: String, name: String) = _formState.update { it.copy(nation = name) }

    /** 学历：表单保存名称 */
    fun onEducationChange(code: String, name: String) = _formState.update { it.copy(degree = name) }

    /** 删除已上传的图片 */
    fun removeImage(type: ImageType, url: String) = _formState.update {
        // The single-image slots are cleared whatever url is passed. For the certificate lists,
        // minus removes the first entry equal to url and leaves the list unchanged when the url is
        // absent.
        when (type) {
            ImageType.ID_CARD_FRONT -> it.copy(idCardFrontUrl = null)
            ImageType.ID_CARD_BACK -> it.copy(idCardBackUrl = null)
            ImageType.AVATAR -> it.copy(avatarUrl = null)
            ImageType.REGIST_CERT -> it.copy(registFileUrls = it.registFileUrls - url)
            ImageType.QUAL_CERT -> it.copy(qualificationFileUrls = it.qualificationFileUrls - url)
        }
    }

    /**
     * 读取 Uri 对应的图片，失败时返回 null
     */
    private fun decodeBitmap(context: Context, uri: Uri): Bitmap? {
        // A null stream from openInputStream and a failed decode both give null. use closes the
        // stream either way, and exceptions are printed and also turned into null.
        return try {
            context.contentResolver.openInputStream(uri)?.use {
                BitmapFactory.decodeStream(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 上传图片到服务器，并将返回的图片URL写入表单
     * 同时校验：大小(5MB)；注册证、资格认证最多 4 张
     * @param type 图片类型（身份证正面、身份证反面、头像、注册证、资格认证）
     */
    fun uploadImage(uri: Uri, type: ImageType) {
        // Runs on the IO dispatcher because it queries the content resolver, decodes a bitmap and
        // uploads it. Each toast is first switched to Dispatchers.Main.
        viewModelScope.launch(Dispatchers.IO) {
            // 校验图片大小
            var isValid = false
            try {
                // If the query fails or the size is unknown, the image is let through and the
                // decode below decides.
                isValid = context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    // A missing SIZE column or an empty cursor counts as valid.
                    if (sizeIndex < 0 || !cursor.moveToFirst()) return@use true
                    // SIZE is in bytes. 5,242,880 bytes gives exactly 5.0 and passes, while
                    // 6,291,456 bytes gives 6.0 and is rejected.
                    val sizeInMb = cursor.getLong(sizeIndex) / (1024 * 1024.0)
                    sizeInMb <= 5
                } ?: true
            } catch (e: Exception) {
                e.printStackTrace()
                isValid = true
            }
            
            if (!isValid) {
                withContext(Dispatchers.Main) { ToastUtils.showToast("图片大小不能超过 5MB") }
                return@launch
            }


            // Set only after the size check passes, so a rejected image never shows the uploading
            // state. The finally below clears it on every later exit, including the early returns
            // inside try.
            _formState.update { it.copy(isUploading = true) }

            try {
                // 解码图片
                val bitmap = decodeBitmap(context, uri)
                if (bitmap == null) {
                    withContext(Dispatchers.Main) { ToastUtils.showToast("图片读取失败") }
                    return@launch
                }

                // 上传
                val response = repository.uploadPrivate(bitmap)
                // A null response becomes an empty URL, which is reported as a failed upload.
                val url = response.data ?: ""
                if (url.isEmpty()) {
                    withContext(Dispatchers.Main) { ToastUtils.showToast("图片上传失败") }
                    return@launch
                }
                // Only the slot for type changes. For the ID card sides and the avatar, a new
                // upload replaces the previous URL.
                _formState.update {
                    when (type) {
                        ImageType.ID_CARD_FRONT -> it.copy(idCardFrontUrl = url)
                        ImageType.ID_CARD_BACK -> it.copy(idCardBackUrl = url)
                        ImageType.AVATAR -> it.copy(avatarUrl = url)
                        ImageType.REGIST_CERT -> {
                            // The cap is checked against the state at write time, and the new URL
                            // goes to the front. With three certificates the list grows to four.
                            // At four, the upload has already happened but its URL is dropped
                            // without a toast.
                            if (it.registFileUrls.size < 4) {
                                val newList = listOf(url) + it.registFileUrls
                                it.copy(registFileUrls = newList)
                            } else it
                        }
                        ImageType.QUAL_CERT -> {
                            if (it.qualificationFileUrls.size < 4) {
                                val newList = listOf(url) + it.qualificationFileUrls
                                it.copy(qualificationFileUrls = newList)
                            } else it
                        }
                    }
                }
            } catch (e: Exception) {
                // Catches failures from decoding or uploadPrivate and shows one generic toast; the
                // form keeps its earlier URLs.
                withContext(Dispatchers.Main) { ToastUtils.showToast("图片上传失败") }
            } finally {
                // Runs after the success update, after the early returns and after the catch
                // alike.
                _formState.update { it.copy(isUploading = false) }
            }
        }
    }
}
