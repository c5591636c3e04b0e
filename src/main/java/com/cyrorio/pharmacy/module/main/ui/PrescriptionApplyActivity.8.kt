package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.PopupWindow
import androidx.activity.viewModels
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.CustomHintEditText
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.module.main.WorkBenchesFragment
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.vm.MainViewModel
import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.ToolExr
import com.cyrorio.pharmacy.util.operationutil.Utils
import com.cyrorio.pharmacy.util.operationutil.applyRadioButtonFont

/**
 * 开方申请页面
 */
class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {

    private lateinit var westernAdapter: ApplyWestMedicineCartAdapter

    // 已选疾病诊断
    private val selectedSymptoms = linkedSetOf<String>()
    // 疾病诊断标签
    private val diagnosisSet = linkedSetOf<String>()
    // 已选症状
    private val selectedDiseases = linkedSetOf<String>()
    // 症状标签
    private val selectedDosageTags = linkedSetOf<String>()
    private val diseaseDescriptionSet = linkedSetOf<String>() // 已选择的病情描述

    // 病情描述标签
    private val descriptionList = ArrayList<String>()

    // 西药购药车
    private val cartItems = ArrayList<ConsultationWesternMedicineBoAddGroup>()

    // 中药购药车
    private var chineseCart = ArrayList<ConsultationChineseMedicineBoAddGroup>()

    // 中药用药信息
    private var chineseChecked: Boolean = false
    private var firstOption: OptionItem? = null
    private var secondOption: OptionItem? = null

    private var popupWindow: PopupWindow? = null
    /**
     * While true, listeners on the patient fields must ignore changes, because fillPatientInfo
     * sets them from code rather than from user input.
     */
    private var hasConsulted = false //回填就诊人信息期间为 true，用于屏蔽监听器

    private var patientHistoryAdapter: PatientHistoryAdapter? = null

    // 用药默认值
    private var dosageValue = 1
    private var daily = 1
    private var dailyDoses = 1
    private var courseValue = 1

    private var startTime: Long = 0L
    private var endTime: Long = 0L

    private val mainHandler = Handler(Looper.getMainLooper())
    private val clickHandler = Runnable { validateForm(false) }
    private val applyViewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityPrescriptionApplyBinding

    private var consultType: Int? = 1

    companion object {

        /**
         * 启动页面
         */
        fun start(context: Context?, preConsultationId: Long?) {
            val targetContext = context ?: Utils.getApp()
            val intent = Intent(targetContext, PrescriptionApplyActivity::class.java).apply {
                // A non-Activity context, including the application context used when context is
                // null, needs FLAG_ACTIVITY_NEW_TASK to start an activity. CLEAR_TASK also clears
                // the existing task.
                if (targetContext !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                // The extra is omitted when the id is null, so the receiver must handle its
                // absence.
                preConsultationId?.let { putExtra("preConsultationId", it) }
            }

            targetContext.startActivity(intent)
        }
    }

    //处理数据回填
    fun loadPatientPrescription(patientVo: ConsultationPatientVo, showToast: Boolean) {
        // Only the carts and the selected sets are reset. diagnosisSet, selectedDosageTags and
        // descriptionList keep tags from earlier loads, so tag choices accumulate while selections
        // start fresh each time.
        cartItems.clear()
        chineseCart.clear()
        selectedSymptoms.clear()
        selectedDiseases.clear()
        diseaseDescriptionSet.clear()

        val hasWestern = !patientVo.westernMedicineList.isNullOrEmpty()
        val hasChinese = !patientVo.chineseMedicineList.isNullOrEmpty()

        // 判断是否有西药或中药
        if (hasWestern) {
            val radioButtonArrowStyle = binding.layoutMedicineType.radioBtnWestern
            radioButtonArrowStyle.isChecked = true
            // The non-null assertion holds because hasWestern requires a non-empty list.
            val westernList = patientVo.westernMedicineList!!.map { map ->
                ConsultationWesternMedicineBoAddGroup(
                    mapId = map.westernMedicineId ?: 0,
                    mapName = map.name ?: "",
                    name = map.name ?: "",
                    number = map.number ?: "",
                    specs = map.specs ?: "",
                    packUnit = map.packUnit?.toString()?.toInt(),
                    useMethod = map.useMethod?.toInt() ?: 0,
                    dosage = map.dosage?.let { ToolExr.stripTrailingZeroes(it) },
                    dosageUnit = map.dosageUnit?.toString()?.toInt(),
                    frequency = map.frequency?.toInt() ?: 1,
                    frequencyUnit = map.frequencyUnit?.toString()?.toInt(),
                    buyCount = map.buyCount?.let { ToolExr.stripTrailingZeroes(it) } ?: "1",
                    maxBuyCount = map.maxBuyCount,
                    allowAddDiagnosisFlag = map.allowAddDiagnosisFlag,
                    westernMedicineUseMethodList = emptyList(),
                    diagnosisList = map.diagnosisList?.mapNotNull { it.diagnosisContents?.trim() }
                        ?.filter { it.isNotEmpty() }
                        ?.toMutableList() ?: arrayListOf(),
                    selectedDiagnosis = map.diagnosisList?.find { it.checked }?.diagnosisContents ?: ""
                )
            }
            cartItems.addAll(westernList)
            westernAdapter.setList(cartItems)
        } else if (hasChinese) {
            // 有中药，将中药信息存入chineseCart
            val radioButtonArrowStyle = binding.layoutMedicineType.radioBtnChinese
            radioButtonArrowStyle.isChecked = true
            // The non-null assertion holds because hasChinese requires a non-empty list.
            val chineseList = patientVo.chineseMedicineList!!.map { map ->
                ConsultationChineseMedicineBoAddGroup(
                    chineseMedicineId = map.id ?: 0,
                    name = map.name ?: "",
                    buyCount = map.buyCount ?: "0"
                )
            }
            chineseCart.addAll(chineseList)

            // 处理中药用法信息
            patientVo.chineseMedicineUsage?.let { usage ->
                dosageValue = usage.totalDosage?.toInt() ?: 1
                daily = usage.useDays?.toInt() ?: 1
                dailyDoses = usage.useDosage?.toInt() ?: 1
                courseValue = usage.useTime?.toInt() ?: 1

                // A key that matches no constant sets the option to null and clears any earlier
                // choice.
                firstOption = UsageConstants.timingItems.find { it.key == usage.useMethod }
                secondOption = UsageConstants.preparationItems.find { it.key == usage.processingMethod }
            }
        }

        // 处理疾病诊断
        patientVo.diseaseDiagnosisList?.let {
            it.forEach { str ->
                if (!diagnosisSet.contains(str)) {
                    diagnosisSet.add(str)
                }
                // Diagnoses go into selectedSymptoms despite its name. Every listed diagnosis is
                // marked selected, whether or not its tag already existed.
                selectedSymptoms.add(str)
            }
        }

        // 处理症状
        patientVo.diseaseSymptomList?.let {
            it.forEach { str ->
                if (!selectedDosageTags.contains(str)) {
                    selectedDosageTags.add(str)
                }

                // Symptoms go into selectedDiseases despite its name.
                selectedDiseases.add(str)
            }
        }

        // 处理病情描述
        patientVo.diseaseDescList?.let {
            it.forEach { descId ->
                if (!descriptionList.contains(descId)) {
                    descriptionList.add(descId)
                }
                diseaseDescriptionSet.add(descId)
            }
        }

        // 刷新UI
        updateTagVisibility()
        refreshMedicineAdapter()
        bindChineseMedicineInfo()
        refreshSelectedTags(hasWestern, true)
        rebuildSymptomTagViews(true)
        rebuildMedicineTagViews()
        validateForm(false)

        // 提示已带入上次的用药信息
        if (showToast) {
            ToastUtils.show("已带入上次的用药信息", false)
        }
    }

    /**
     * 填充就诊人信息到界面
     * @param vo 就诊人信息
     */
    private fun fillPatientInfo(vo: ConsultationPatientVo) {

        hasConsulted = true //防止点击就诊人信息触发监听器
        binding.layoutPatient.editPatientName.setText(vo.name)
        // Places the cursor after the filled name.
        binding.layoutPatient.editPatientName.setSelection(vo.name?.length ?: 0)
        binding.layoutPatient.editIdCard.setText(vo.idcard)
        binding.layoutPatient.editMobile.setText(vo.mobile)
        binding.layoutPatient.editAge.setText(vo.age.toString())
        // Any gender other than 1, including null, selects female.
        if (vo.gender == 1) {
            binding.layoutPatient.radioBtnMen.isChecked = true
            binding.layoutPatient.radioBtnWoMen.isChecked = false
        } else {
            binding.layoutPatient.radioBtnMen.isChecked = false
            binding.layoutPatient.radioBtnWoMen.isChecked = true
        }
        applyRadioButtonFont(binding.layoutPatient.radioBtnMen)
        applyRadioButtonFont(binding.layoutPatient.radioBtnWoMen)
        // Only relation 2 selects the principal option with proxy details. Any other value clears
        // the proxy fields so a previous patient's proxy data does not remain.
        when (vo.buyerPatientRelation) {
            2 -> {
                binding.layoutPatient.radioBtnPrincipal.isChecked = true
                binding.layoutPatient.radioBtnMyself.isChecked = false
                binding.layoutPatient.editProxyName.setText(vo.proxyConsultantName)
                binding.layoutPatient.editProxyIdCard.setText(vo.proxyConsultantIdcard)
            }

            else -> {
                binding.layoutPatient.radioBtnPrincipal.isChecked = false
                binding.layoutPatient.radioBtnMyself.isChecked = true
                binding.layoutPatient.editProxyName.setText("")
                binding.layoutPatient.editProxyIdCard.setText("")
            }
        }
        // Only flag 1L counts as chronic. Null or any other value checks No.
        when (vo.chronicDiseaseFlag) {
            1L -> binding.layoutDisease.radioGroupChronic.check(R.id.radioBtnChronicYes)
            else -> binding.layoutDisease.radioGroupChronic.check(R.id.radioBtnChronicNo)
        }
        applyRadioButtonFont(binding.layoutPatient.radioBtnPrincipal)
        applyRadioButtonFont(binding.layoutPatient.radioBtnMyself)
        // Reset before updatePregnancyVisibility, so that call and any later edits run with
        // listeners active again.
        hasConsulted = false
        updatePregnancyVisibility(vo.gender)
        //未点击接诊时，姓名不可修改
        if (!WorkBenchesFragment.isTvAdmissionCliced) {
            val inputForm = findViewById<CustomHintEditText>(R.id.editName)
            inputForm.setReadOnly(true)
        }
    }
}
