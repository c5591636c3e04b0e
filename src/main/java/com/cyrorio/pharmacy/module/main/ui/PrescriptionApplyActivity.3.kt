package com.cyrorio.pharmacy.module.main.ui

import android.util.Log
import com.blankj.utilcode.util.RegexUtils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineUsageBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationPatientBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationRequest
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.bean.home.PharmacyCanUseConsultationTypeVo
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil

/**
 * Builds and checks the prescription consultation request; also listens for call state changes.
 */
class PrescriptionApplyActivity : BaseActivity() , AppCallStateObserver.CallStateListener {
    var consultationType: PharmacyCanUseConsultationTypeVo? = null

    // 数据缓存Set（确保唯一性和有序性）
    val selectedSymptoms = linkedSetOf<String>()     // 诊断
    val selectedDiseases = linkedSetOf<String>()     // 临床表现
    val diseaseDescriptionSet = linkedSetOf<String>()     // 病情描述
    val allergyHistorySet = linkedSetOf<String>()    // 过敏史

    // 存储当前选中的选项
    var firstOption: OptionItem? = null
    var secondOption: OptionItem? = null

    var preConsultationId: Long? = null

    lateinit var binding: ActivityPrescriptionApplyBinding
    val cartItems = arrayListOf<ConsultationWesternMedicineBoAddGroup>()
    var consultationRequest: ConsultationRequest? = null
    var chineseCart: ArrayList<Any> = arrayListOf()

    val clickHandler = PrescriptionApplyRunnable2(this, 0)

    /**
     * 校验表单数据，打包请求体。
     * @param showErrors 是否在校验失败时弹出错误提示。
     * - [true]：提供明确的错误反馈。
     * - [false]：静默检查，仅更新按钮的可点击状态背景。
     * @return 是否所有必填校验项均合法通过。
     */
    fun validateForm(showErrors: Boolean): Boolean {
        // 1. 初始化基础请求与就诊类型
        consultationRequest = ConsultationRequest().apply {
            // A new request is created on every call, replacing the previous one even when
            // validation fails.
            preConsultationId = this@PrescriptionApplyActivity.preConsultationId
        }
        consultationRequest?.kind = mainViewModel.consultationKind.value
        consultationRequest?.linkPharmacistFlag = mainViewModel.linkPharmacistFlag

        // 2. 提取 ConsultationPatientBo 信息
        val patientGroup = ConsultationPatientBoAddGroup()
        val editIdCard = binding.layoutPatientInfo.etIdCard
        val editProxyName = binding.layoutPatientInfo.etProxyName
        val editProxyIdCard = binding.layoutPatientInfo.etProxyIdCard
        val radioGroupGender = binding.layoutPatientInfo.rgGender
        val editMobile = binding.layoutPatientInfo.etMobile
        val editAge = binding.layoutPatientInfo.etAge
        val editName = binding.layoutPatientInfo.etName
        val radioGroupRelation = binding.layoutPatientInfo.rgRelation

        // ======== 用户姓名与手机验证 ========
        val isNameEmpty = editName.text.isNullOrEmpty()
        // In silent mode each check is skipped here but recorded in a flag, so the combined result
        // at the end still reflects it.
        if (showErrors && isNameEmpty) {
            ToastUtils.a("请填写姓名", false)
            editName.requestFocus()
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        patientGroup.name = editName.text.toString()

        val mobileStr = editMobile.text.toString()
        // Phone format is checked only when errors are shown and the consultation type requires a
        // phone. No flag records it, so it never affects the silent result.
        if (showErrors && consultationType?.phoneRequired == true && !RegexUtils.a(
                mobileStr,
                "^[1]\\d{10}$"
            )
        ) {
            ToastUtils.a("请填写正确的手机号", false)
            editMobile.requestFocus()
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        patientGroup.mobile = mobileStr

        // ======== 年龄验证 ========
        val isAgeEmpty = editAge.text.isNullOrEmpty()
        // Age is stored before the empty check, so patientGroup.age is set even when the method
        // returns early.
        patientGroup.age = StrToNumberUtil.toInt(binding.layoutPatientInfo.etAge.text.toString())
        if (showErrors && isAgeEmpty) {
            ToastUtils.a("请输入年龄", false)
            editAge.requestFocus()
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        // ======== 性别验证 ========
        val isGenderSelected = radioGroupGender.checkedRadioButtonId != -1
        val checkedId = radioGroupGender.checkedRadioButtonId
        patientGroup.gender = when (checkedId) {
            R.id.radioBtnMen -> 1
            R.id.radioBtnWoMen -> 0
            else -> -1
        }
        if (showErrors && !isGenderSelected) {
            ToastUtils.a("请选中性别", false)
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        // ======== 代问诊人及其身份证验证 ========
        val relationCheckedId = radioGroupRelation.checkedRadioButtonId
        // Relation is 2 only when the principal button is checked. Myself, any other button or no
        // selection all give 1.
        val buyerRelation =
            if (relationCheckedId == R.id.radioBtnMyself || relationCheckedId != R.id.radioBtnPrincipal) 1 else 2
        patientGroup.buyerPatientRelation = buyerRelation

        val proxyName = editProxyName.text.toString().trim()
        val proxyIdCard = editProxyIdCard.text.toString().trim()
        val isAge = patientGroup.age ?: 0
        var isProxyNameEmpty = false
        var isProxyIdCardEmpty = false
        val isProxyCardNo: Boolean

        // Proxy name and ID card are required only for relation 2 with age under 18. A null age
        // counts as 0, so it is treated as a minor.
        if (buyerRelation == 2 && isAge < 18) {
            isProxyNameEmpty = proxyName.isEmpty()
            isProxyIdCardEmpty = proxyIdCard.isEmpty()
            isProxyCardNo = !isProxyNameEmpty && !isProxyIdCardEmpty

            if (showErrors && isProxyNameEmpty) {
                ToastUtils.a("请输入代咨询人姓名", false)
                editProxyName.requestFocus()
                binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }
            if (showErrors && isProxyIdCardEmpty) {
                ToastUtils.a("请输入代咨询人身份证", false)
                editProxyIdCard.requestFocus()
                binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }

            //  id card check: 15 or 18 digits, and first digit cannot be 0
            if (showErrors && !RegexUtils.a(
                    proxyIdCard,
                    "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$"
                ) &&
                !RegexUtils.a(proxyIdCard, "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$")
            ) {
                binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                ToastUtils.a("请填写正确的身份证号", false)
                return false
            }
        } else {
            isProxyCardNo = true
        }

        patientGroup.proxyConsultantName = proxyName
        patientGroup.proxyConsultantIdcard = proxyIdCard

        // Name, age, gender and proxy status reach the final result only through a chain: this
        // flag feeds isLiverOrKidneyFunction, which feeds isFollowUp, which feeds
        // isProbabilityAndIdcardOk.
        val isPrescriptionCardNo =
            !isNameEmpty && !isAgeEmpty && isGenderSelected && isProxyCardNo

        val idCardText = editIdCard.text.toString()
        // An empty ID card never counts as valid format. The check below rejects it only when the
        // type requires an ID card or something was typed.
        val isIdCardValidFormat = idCardText.isNotEmpty() &&
                (RegexUtils.a(
                    idCardText,
                    "^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$"
                ) ||
                        RegexUtils.a(
                            idCardText,
                            "^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}([0-9Xx])$"
                        ))

        // 必填或已填写时校验身份证格式
        if (showErrors && (consultationType?.idCardRequired == true || idCardText.isNotEmpty()) && !isIdCardValidFormat) {
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            ToastUtils.a("请填写正确的身份证号", false)
            return false
        }
        patientGroup.idcard = idCardText

// ======== 药品列表验证（根据问诊类型）========
        val medicationTypeId = binding.layoutMedication.rgMedicationType.checkedRadioButtonId
        val typeCode = when (medicationTypeId) {
            R.id.radioBtnWestern -> 1
            R.id.radioBtnChinese -> 2
            else -> -1
        }
        consultationRequest?.medicationType = typeCode

        val isPrescriptionListValid: Boolean
        val isDiagnosisValid: Boolean
        val isPrescriptionListValidChineseUse: Boolean
        var isDiagnosisSymptomValid: Boolean

        // Western medicine needs a non-empty cart with a diagnosis on every item. Usage and
        // symptom flags are fixed to true on this path.
        if (typeCode == 1) { // 西药
            isPrescriptionListValid = cartItems.isNotEmpty()
            consultationRequest?.westernMedicineList = cartItems

            // 抽取诊断列表
            val allDiagnosesFilled = cartItems.all { d -> !d.diagnosisContents.isNullOrBlank() }
            // Duplicate diagnoses across cart items collapse into one entry, keeping first-seen
            // order. The list is stored only when every item has a non-blank diagnosis.
            val uniqueDiagnoses = cartItems
                .mapNotNull { it.diagnosisContents }
                .toMutableSet()

            isDiagnosisValid = isPrescriptionListValid && allDiagnosesFilled
            isPrescriptionListValidChineseUse = true
            isDiagnosisSymptomValid = true

            if (isDiagnosisValid) {
                patientGroup.diseaseDiagnosisList = uniqueDiagnoses.toMutableList()
            }
        } else { // 中药
            // Any type other than 1, including no selection (-1), takes the Chinese-medicine path.
            isPrescriptionListValid = chineseCart.isNotEmpty()

            consultationRequest?.chineseMedicineList = chineseCart

            val chineseMedicine = ConsultationChineseMedicineUsageBoAddGroup()
            val totalDosageValue = StrToNumberUtil.toInt(binding.layoutMedication.layoutChineseUsage.etTotalDosage.text.toString())
            val useDosageValue = StrToNumberUtil.toInt(binding.layoutMedication.layoutChineseUsage.etUseDosage.text.toString())
            val useDaysValue = StrToNumberUtil.toInt(binding.layoutMedication.layoutChineseUsage.etUseDays.text.toString())
            val useTimeValue = StrToNumberUtil.toInt(binding.layoutMedication.layoutChineseUsage.etUseTime.text.toString())

            // 拆分中药数字输入项的验证逻辑
            if (showErrors) {
                if (totalDosageValue <= 0) {
                    ToastUtils.a("请填写中药剂数", false)
                    binding.layoutMedication.layoutChineseUsage.etTotalDosage.requestFocus()
                    binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }
                if (useDosageValue <= 0) {
                    ToastUtils.a("请填写中药用量", false)
                    binding.layoutMedication.layoutChineseUsage.etUseDosage.requestFocus()
                    binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }
                if (useTimeValue <= 0) {
                    ToastUtils.a("请填写中药用量", false)
                    binding.layoutMedication.layoutChineseUsage.etUseDays.requestFocus()
                    binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }

                if (firstOption == null) {
                    ToastUtils.a("请选择中药用法", false)
                    binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }

                if (secondOption == null) {
                    ToastUtils.a("请选择中药加工方式", false)
                    binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                    return false
                }

            }

            // The silent result also requires useDays above 0, alongside the values checked one by
            // one above.
            isPrescriptionListValidChineseUse = totalDosageValue > 0 && useDaysValue > 0 && useDosageValue > 0 && useTimeValue > 0 && firstOption != null && secondOption != null

            if (isPrescriptionListValidChineseUse) {
                chineseMedicine.totalDosage = totalDosageValue
                chineseMedicine.useDosage = useDosageValue
                chineseMedicine.useDays = useDaysValue
                chineseMedicine.useTime = useTimeValue
                chineseMedicine.useMethod = firstOption?.key
                chineseMedicine.processingMethod = secondOption?.key

            }
            consultationRequest?.chineseMedicineUsage = chineseMedicine

            val checkedSymptoms = selectedSymptoms
            isDiagnosisValid = checkedSymptoms.isNotEmpty()
            // The list is copied to the patient only when one to five entries are selected.
            // Validity itself depends only on the set being non-empty.
            if (isDiagnosisValid && checkedSymptoms.size <= 5) {
                patientGroup.diseaseDiagnosisList = checkedSymptoms.toMutableList()
            }

            val checkedDiseases = selectedDiseases
            isDiagnosisSymptomValid = checkedDiseases.isNotEmpty()
            if (isDiagnosisSymptomValid && checkedDiseases.size <= 5) {
                patientGroup.diseaseSymptomList = checkedDiseases.toMutableList()
            }
        }

        // 过敏史验证

        var isAllergyValid = false
        val isAllergy = binding.layoutHealthInfo.cbAllergyNone.isChecked
        val isAllergy2 = binding.layoutHealthInfo.cbAllergyHas.isChecked

        // "None" takes precedence over "has". With "has", the literal "无" entry is dropped, so a
        // set holding only "无" leaves the allergy step invalid.
        if (isAllergy) {  //无过敏史
            isAllergyValid = true
            patientGroup.patientAllergyHistoryList = listOf("无")
        } else {
            if (isAllergy2) {
                val filteredSet: List<String> =
                    allergyHistorySet.mapNotNull { item ->
                        if (item == "无") null
                        else item
                    }

                val list = filteredSet.toMutableList()
                isAllergyValid = list.isNotEmpty()
                if (isAllergyValid) {
                    patientGroup.patientAllergyHistoryList = list
                }

            }
        }

        val radioBtnChoose = binding.layoutHealthInfo.rgLiverKidney.checkedRadioButtonId
        val isLiverOrKidneyFunction: Boolean
        val isLiverKidneyAbnormal = when (radioBtnChoose) {
            R.id.radioBtnAbnormalNo -> 1
            R.id.radioBtnAbnormalYes -> 2
            else -> -1
        }
        // An unselected liver/kidney group (-1) fails this and every flag built on it.
        isLiverOrKidneyFunction = isPrescriptionCardNo && isLiverKidneyAbnormal > -1

        //肝肾功能异常的校验 & 赋值

        if (isLiverKidneyAbnormal == 2) {
            // Liver maps to 1 and kidney to 2. Both checked gives [1, 2], and neither checked
            // gives an empty list.
            val gsButton: Int = if (binding.layoutHealthInfo.cbLiverAbnormal.isChecked) 1 else 0
            val gnButton: Int = if (binding.layoutHealthInfo.cbKidneyAbnormal.isChecked) 2 else 0

            val list: MutableList<Int> = ArrayList()
            if (gsButton > 0) {
                list.add(gsButton)
            }
            if (gnButton > 0) {
                list.add(gnButton)
            }
            patientGroup.liverKidneyAbnormalList = list

        } else {
            //否
            patientGroup.liverKidneyAbnormalList = listOf(0)
        }


        // 其他布尔型/单选组验证
        val isFollowUp: Boolean
        val checkedId3 = binding.layoutHealthInfo.rgFollowupVisit.checkedRadioButtonId
        val followUpFlag = when (checkedId3) {
            R.id.radioBtnFollowupVisitNo -> 0
            R.id.radioBtnFollowupVisitYes -> 1
            else -> -1
        }
        isFollowUp = isLiverOrKidneyFunction && followUpFlag > -1
        patientGroup.followUpFlag = followUpFlag

        // Pregnancy/lactation is written only for gender 0; for other genders the field is left
        // untouched.
        if (patientGroup.gender == 0) {
            val checkedId1 = binding.layoutHealthInfo.rgPregnancy.checkedRadioButtonId
            val stateFlag = when (checkedId1) {
                R.id.radioBtnPregnancyNo -> 0
                R.id.radioBtnPregnancyYes -> 1
                else -> -1
            }
            patientGroup.pregnancyLactation = stateFlag
        }

        val checkedId2 = binding.layoutHealthInfo.rgChronic.checkedRadioButtonId
        // Unlike the other groups, an unselected chronic-disease choice defaults to 0 rather than
        // -1.
        val chronicFlag = when (checkedId2) {
            R.id.radioBtnChronicNo -> 0
            R.id.radioBtnChronicYes -> 1
            else -> 0
        }
        patientGroup.chronicDiseaseFlag = chronicFlag


        val feeTypeFlag: Int
        val feeId = binding.layoutHealthInfo.rgFee.checkedRadioButtonId
        feeTypeFlag = when (feeId) {
            R.id.radioFee1 -> 1
            R.id.radioFee2 -> 2
            R.id.radioFee3 -> 3
            else -> -1
        }

        patientGroup.feeType = feeTypeFlag

        val isProbabilityAndIdcardOk: Boolean
        // Fee type 3 additionally needs a non-empty ID card and at least one disease description.
        if (patientGroup.feeType == 3) {

            val isPrescriptionIdCardOk =
                !patientGroup.idcard.isNullOrEmpty()   //---身份证是否填写

            isProbabilityAndIdcardOk =
                isFollowUp && isPrescriptionIdCardOk && diseaseDescriptionSet.isNotEmpty()

            // 校验身份证是否填写
            if (showErrors && !isPrescriptionIdCardOk) {
                ToastUtils.a("请填写身份证号码", false)
                editIdCard.requestFocus()
                binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }

            // 校验病情描述是否选择
            if (showErrors && diseaseDescriptionSet.isEmpty()) {
                ToastUtils.a("请选择病情描述", false)
                binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
                return false
            }
        } else {
            isProbabilityAndIdcardOk = isFollowUp
            // Outside fee type 3, the symptom list is not required, which overrides the
            // Chinese-medicine check made above.
            isDiagnosisSymptomValid = true
        }

        // The patient is attached only here, so any early return above leaves the freshly created
        // consultationRequest without a patient.
        consultationRequest?.patient = patientGroup
        val agreeChecked = binding.layoutAgreement.cbAgreement.isChecked
        val isSuggestedValid = agreeChecked

        // 统一的最终错误提示
        if (showErrors && !isPrescriptionListValid) {
            ToastUtils.a("请添加药品", false)
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        if (showErrors && !isDiagnosisValid) {   //如果是中药，那是临床诊断
            ToastUtils.a("请添加诊断", false)
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        if (showErrors && !isDiagnosisSymptomValid) {  //如果是中药，那是主诉
            ToastUtils.a("请添加症候", false)
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        if (showErrors && !isAllergyValid) {
            ToastUtils.a("请选择过敏史", false)
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }
        if (showErrors && !agreeChecked) {
            ToastUtils.a("请阅读并确认《问诊知情同意书》", false)
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            return false
        }

        // Logs at error level on every call that reaches this point, including silent ones.
        Log.e(
            "PrescriptionApply",
            "isUserComplete: $isProbabilityAndIdcardOk, isPrescriptionListValid: $isPrescriptionListValid, isPrescriptionListValidChineseUse: $isPrescriptionListValidChineseUse, isDiagnosisValid: $isDiagnosisValid, isAllergyValid: $isAllergyValid, checkProtocol: $isSuggestedValid"
        )
        // --- 3. 最终合法性判定 ---
        return if (isProbabilityAndIdcardOk && isPrescriptionListValid && isPrescriptionListValidChineseUse && isDiagnosisValid &&
            isDiagnosisSymptomValid && isAllergyValid && isSuggestedValid
        ) {
            // Every failing path sets the noclick background, so the button background always
            // mirrors the last result.
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background)
            true
        } else {
            binding.btnConfirm.setBackgroundResource(R.drawable.confirm_button_background_noclick)
            false
        }
    }

}
