package com.cyrorio.pharmacy.module.main.ui

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.RadioGroup
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.king.keyboard.KingKeyboard
import com.tencent.cloud.tuikit.engine.call.TUICallEngine
import com.tencent.cloud.tuikit.engine.call.TUICallObserver
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.data.AppAccount
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.adapter.ApplyWestMedicineCartAdapter
import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapterNew
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.vm.DiagnosisConstants
import com.cyrorio.pharmacy.module.main.vm.PreConsultationModel
import com.cyrorio.pharmacy.module.main.vm.PrescriptionApplyViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.AppSetting
import com.cyrorio.pharmacy.util.operationutil.MobileNumberInputFilter
import com.cyrorio.pharmacy.util.operationutil.applyScaleClick
import com.cyrorio.pharmacy.util.operationutil.applyScaleEffect
import kotlinx.coroutines.launch

/**
 * Receives call state changes through AppCallStateObserver.callStateListeners; initView adds this
 * activity to that list.
 */
class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {

    private lateinit var binding: ActivityPrescriptionApplyBinding

    private lateinit var viewModel: PrescriptionApplyViewModel
    private lateinit var userCenterModel: UserCenterModel

    private lateinit var preConsultationModel: PreConsultationModel
    private var keyboard: KingKeyboard? = null

    private lateinit var westMedicineCartAdapter: ApplyWestMedicineCartAdapter

    private lateinit var chineseMedicineDetailAdapter: ApplyChineseMedicineDetailAdapter

    private lateinit var imagePreviewAdapter: ImagePreviewAdapterNew

    private val imageList = ArrayList<String>()

    private val cartItems = ArrayList<String>()
    private var chineseCart = ArrayList<String>()


    /**
     * Holds no work; posting it does nothing.
     */
    private val clickHandler = Runnable { }
    /**
     * Rechecks the form after every edit of the phone field, without forcing errors to show.
     */
    private val updateStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validateForm(false)
        }
    }

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Same as updateStateWatcher, but attached to the age field.
     */
    private val updateAgeStateWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            validateForm(false)
        }
    }

    /**
     * Starts at 1 to match radioFee1, which is checked by default; the fee group sets it to 1, 3
     * or 100.
     */
    private var consultType: Int? = 1

    /**
     * Dosage, daily, daily doses and course all start at 1; the watchers accept only 1..10 for the
     * first three and 1..100 for course.
     */
    private var dosageValue = 1

    private var daily = 1

    private var dailyDoses = 1

    private var courseValue = 1

    private var firstOption: OptionItem? = null

    private var secondOption: OptionItem? = null
    private val selectedDosageTags = mutableSetOf<String>()
    private val diseaseDescriptionSet = mutableSetOf<String>()
    private val descriptionList = mutableListOf<String>()

    private var patientHistoryAdapter: PatientHistoryAdapter? = null

    private val allergyHistorySet = mutableSetOf<String>()
    private val allergyList = mutableListOf<String>()

    private var startTime = 0L

    private var hasScrolled = false

    /**
     * When the other user leaves, this side hangs up so the call does not stay open one-sided.
     */
    private val callObserver = object : TUICallObserver() {

        override fun onUserLeave(userId: String?) {
            // 挂断电话
            TUICallEngine.createInstance(this@PrescriptionApplyActivity).hangup(null)
        }
    }

    override fun initView() {
        // Keeps the screen awake while the form or a call is open.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // The observer must be added before a call starts, or onUserLeave is never delivered.
        TUICallEngine.createInstance(this).addObserver(callObserver)
        // Video calls encode at 640x360 in portrait.
        val params = TUICommonDefine.VideoEncoderParams()
        params.resolution = TUICommonDefine.VideoEncoderParams.Resolution.Resolution_640_360
        params.resolutionMode = TUICommonDefine.VideoEncoderParams.ResolutionMode.Portrait
        TUICallEngine.createInstance(this).setVideoEncoderParams(params, null)

        // Resizes the layout for the soft keyboard so focused fields stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        userCenterModel = ViewModelProvider(this)[UserCenterModel::class]
        viewModel = ViewModelProvider(this)[PrescriptionApplyViewModel::class]
        preConsultationModel = ViewModelProvider(this)[PreConsultationModel::class]

        binding.layoutPatientInfo.etName.setHintText("请填写姓名")

        // 设置默认值
        binding.layoutPatientInfo.radioMale.isChecked = true           // 男
        binding.layoutPatientInfo.radioMale.applyScaleEffect()
        binding.layoutPatientInfo.radioMenstruationNo.applyScaleEffect()

        updatePregnancyVisibility(1)

        // 设置性别监听
        binding.layoutPatientInfo.radioGroupGender.setOnCheckedChangeListener { _, _ ->
            updatePregnancyVisibility(binding.layoutPatientInfo.radioMenstruationNo.id)

        }

        // 设置月经周期监听
        binding.layoutPatientInfo.radioGroupMenstruation.setOnCheckedChangeListener { _, checkedId ->
            updatePregnancyVisibility(checkedId)
        }

        binding.layoutPatientInfo.etName.setOnFocusChangeListener { _, _ -> }
        binding.layoutPatientInfo.etName.doAfterTextChanged { }


        patientHistoryAdapter = PatientHistoryAdapter { }
        binding.layoutMedicine.radioPreCheckYes.isChecked = true
        binding.layoutMedicine.radioPreCheckYes.applyScaleEffect()
        binding.layoutMedicine.radioPreCheckNo.applyScaleEffect()


        binding.layoutMedicine.layoutWestMedicine.recyclerCart.apply {
            adapter = ApplyWestMedicineCartAdapter(
                cartItems,
                { },
                { },
                { _, _ -> },
                { _, _ -> }
            ) {
            }.also {
                westMedicineCartAdapter = it
            }
            layoutManager = LinearLayoutManager(this@PrescriptionApplyActivity)

            // 10dp converted to pixels, e.g. density 3.0 gives 30px between cart rows.
            val spacingInPx = (10 * resources.displayMetrics.density).toInt()
            addItemDecoration(SpaceItemDecoration(spacingInPx))
        }


        updateTagVisibility()
        binding.layoutMedicine.layoutChineseMedicine.recyclerMedicineDetail.apply {
            adapter = ApplyChineseMedicineDetailAdapter({ }) { }.also {
                chineseMedicineDetailAdapter = it
            }
            addItemDecoration(GridSpacingItemDecoration())
            // Chinese medicine details are laid out in two columns.
            layoutManager = GridLayoutManager(this@PrescriptionApplyActivity, 2)
        }

        // 输入为整数时回调对应的数值
        fun createIntTextWatcher(onValueChanged: (Int) -> Unit, editText: EditText) = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text returns here and keeps the previous value.
                val value = s?.toString()?.toIntOrNull() ?: return
                onValueChanged(value)
                // Moves the cursor to the end after each numeric change, including programmatic
                // setText calls.
                editText.setSelection(editText.text.length)
            }
        }

        binding.layoutMedicine.layoutChineseMedicine.apply {
            val tvOpts1 = tvFirstOption
            val tvOpts2 = tvSecondOption
            val tvs = etCourse
            val td = etDailyDoses
            val ds = etDaily
            val cs = etDosage

            // 设置初始值
            cs.setText(dosageValue.toString())
            // The initial setText runs before the watcher is added, so it does not fire the
            // callback; a typed value outside 1..10 stays on screen but is not stored.
            cs.addTextChangedListener(createIntTextWatcher({ if (it in 1..10) dosageValue = it }, cs))
            cs.setOnTouchListener { _, _ -> false }

            ds.setText(daily.toString())
            ds.addTextChangedListener(createIntTextWatcher({ if (it in 1..10) daily = it }, ds))
            ds.setOnTouchListener { _, _ -> false }

            td.setText(dailyDoses.toString())
            td.addTextChangedListener(createIntTextWatcher({ if (it in 1..10) dailyDoses = it }, td))
            td.setOnTouchListener { _, _ -> false }

            tvs.setText(courseValue.toString())
            // The course allows a wider range, 1..100.
            tvs.addTextChangedListener(createIntTextWatcher({ if (it in 1..100) courseValue = it }, tvs))
            tvs.setOnTouchListener { _, _ -> false }

            // Pre-decrement and pre-increment change dosageValue before setText; the watcher then
            // stores the same value again. The buttons keep it within 1..10.
            btnDecDose.applyScaleClick { if (dosageValue > 1) cs.setText((--dosageValue).toString()) }
            btnIncDose.applyScaleClick {
                if (dosageValue < 10) cs.setText((++dosageValue).toString())
            }

            ibnSelectEnsure.applyScaleClick { }

            // Shows the option value, or the hint when nothing is selected.
            tvOpts1.text = firstOption?.value ?: tvOpts1.hint


            tvOpts2.text = secondOption?.value ?: tvOpts2.hint

        }


        // The Chinese medicine panel is shown only for the syndrome type and hidden for western
        // medicine.
        binding.layoutMedicine.radioGroupMedicineType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radioSyndrome -> {
                    binding.layoutMedicine.layoutChineseMedicine.root.visibility = View.VISIBLE
                }

                R.id.radioWestern -> {
                    binding.layoutMedicine.layoutChineseMedicine.root.visibility = View.GONE
                }
            }
        }


        binding.layoutMedicine.btnAddCart.applyScaleClick { }

        binding.layoutHistoryOthers.radioGroupContactPharmacist.check(R.id.radioContactPharmacistNo)
        binding.layoutHistoryOthers.radioGroupContactPharmacist.setOnCheckedChangeListener { _, _ -> }

        // 清空所有选中状态
        clearSelections()

        // 添加症状描述常量
        descriptionList.clear()
        // Resets the symptom tags to the constant list, with nothing selected.
        descriptionList.addAll(DiagnosisConstants.symptomDescriptions)
        diseaseDescriptionSet.clear()
        refreshTagViews()

        // 添加过敏药物联想常量
        allergyList.clear()
        // Resets the allergy drug suggestions to the constant list.
        allergyList.addAll(DiagnosisConstants.allergyDrugs)
        rebuildMedicineTagViews()
        viewModel.requestInitData()

        binding.layoutHistoryOthers.apply {

            // Choosing "no" hides the options and unchecks both boxes; this fires
            // checkBoxListener, but both boxes are false, so it does not flip back to "yes".
            radioGroupAbnormal.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.radioBtnAbnormalNo) {
                    layoutAbnormalOptions.visibility = View.GONE

                    // 取消勾选 CheckBox
                    cbConsciousnessAlternative.isChecked = false
                    cbOut.isChecked = false
                } else {
                    layoutAbnormalOptions.visibility = View.VISIBLE
                }
            }

            // 添加 CheckBox 监听器来检查父级按钮
            val checkBoxListener = CompoundButton.OnCheckedChangeListener { _, _ ->
                if (cbConsciousnessAlternative.isChecked || cbOut.isChecked) {
                    radioBtnAbnormalNo.isChecked = false
                    radioBtnAbnormalYes.isChecked = true
                }
            }
            cbConsciousnessAlternative.setOnCheckedChangeListener(checkBoxListener)
            cbOut.setOnCheckedChangeListener(checkBoxListener)


            // 初始化
            radioGroupAbnormal.check(R.id.radioBtnAbnormalNo)


            radioGroupAllergy.apply {
                // Checked before the listener is attached, so visibility is set here directly
                // rather than by the listener.
                if (allergyHistorySet.isEmpty()) {
                    // 未设置，默认选“无”
                    check(radioBtnAllergyNo.id)
                    flexAllergyTags.visibility = View.GONE
                    allergyHistorySet.clear()
                } else {
                    // 已设置有过敏史
                    check(radioBtnAllergyYes.id)
                    flexAllergyTags.visibility = View.VISIBLE
                }
            }

            radioGroupAllergy.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    // Switching to "no" discards any allergies already chosen.
                    radioBtnAllergyNo.id -> {
                        flexAllergyTags.visibility = View.GONE
                        allergyHistorySet.clear()
                    }

                    radioBtnAllergyYes.id -> {
                        flexAllergyTags.visibility = View.VISIBLE
                    }
                }
            }


            radioGroupFollowupVisit.apply {
                setOnCheckedChangeListener { _, _ -> }

                // 默认选中 "是"
                check(R.id.radioBtnFollowupVisitYes)
            }

            layoutPregnancyStatus.findViewById<RadioGroup>(R.id.radioGroupPregnancyStatus)?.apply {
                setOnCheckedChangeListener { _, _ -> }
                // 默认否
                check(R.id.radioBtnPregnancyNo)
            }

            radioGroupChronic.apply {
                setOnCheckedChangeListener { _, _ -> }
                // 初始默认选中“是”
                check(R.id.radioBtnChronicYes)
            }

            radioGroupFee.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.radioFee1 -> {
                        consultType = 1

                    }

                    R.id.radioFee3 -> {
                        consultType = 3

                    }

                    R.id.radioFee100 -> {
                        consultType = 100

                    }
                }
            }
            // Checked after the listener is set, so consultType is set to 1 through it.
            radioGroupFee.check(R.id.radioFee1)

            // 图片选择
            val imagePreviewRecycler = recyclerImages
            btnAddPhotos.applyScaleClick { }

            imagePreviewAdapter = ImagePreviewAdapterNew(this@PrescriptionApplyActivity, imageList, { }, { })

            imagePreviewRecycler.adapter = imagePreviewAdapter
        }

        binding.layoutPatientInfo.etPhone.addTextChangedListener(updateStateWatcher)
        binding.layoutPatientInfo.etAge.addTextChangedListener(updateAgeStateWatcher)


        binding.layoutPatientInfo.apply {
            // Filters run in array order; LengthFilter caps the phone number at 11 characters.
            val inputFilters = arrayOf<InputFilter>(MobileNumberInputFilter(), InputFilter.LengthFilter(11))
            etPhone.filters = inputFilters
        }


        binding.layoutMedicine.btnNext.applyScaleClick { }

        binding.layoutSubmit.btnViewQuestionnaire.applyScaleClick { }

        binding.layoutSubmit.tvViewQuestionnaire.applyScaleClick { }

        // 协议文字
        val clickableText = getString(R.string.agreement_protocol)
        val prefix = getString(R.string.agreement_prefix)
        // The clickable part is the protocol text after the prefix, e.g. a 7-character prefix and
        // a 4-character protocol give a span of 7..11.
        val fullText = prefix + clickableText
        val spannableString = SpannableString(fullText)
        // indexOf returns the first match, so the span lands inside the prefix if the prefix
        // already contains the protocol text.
        val startIndex = fullText.indexOf(clickableText)
        val endIndex = startIndex + clickableText.length
        if (startIndex >= 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                }
            }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.layoutSubmit.tvAgreement.apply {
                text = spannableString
                // A ClickableSpan receives taps only with LinkMovementMethod set.
                movementMethod = LinkMovementMethod.getInstance()
            }

            // The agreement box and the submit click are set only when the protocol text was
            // found.
            binding.layoutSubmit.cbAgreement.isChecked = true
            binding.layoutSubmit.btnSubmit.applyScaleClick { }
        }

        binding.btnBack.applyScaleClick { }

        // Runs once after all defaults are set, so the form starts in a consistent state.
        validateForm(false)

        // Custom keyboard shown inside keyboardContainer instead of the system keyboard.
        keyboard = KingKeyboard(this, binding.keyboardContainer).apply {
            setOnKeyDoneListener(object : KingKeyboard.OnKeyDoneListener {
                override fun onKeyDone(editText: View?, primaryCode: Int) {
                }
            })
        }
        binding.layoutPatientInfo.apply {
            // Both ID card fields are registered with the same keyboard mode.
            keyboard?.register(etIdCard, 772)
            keyboard?.register(etGuardianIdCard, 772)
        }

        binding.layoutPatientInfo.etIdCard.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        preConsultationModel.consultTypeLiveData.observe(this) { }

        viewModel.cartEmptyEvent.observe(this) { }

        viewModel.refreshEvent.observe(this) { }

        // Each new patient list replaces the history adapter's content.
        viewModel.patientList.observe(this) { patients ->
            patientHistoryAdapter?.submitList(patients)

        }

        viewModel.priceInfoEvent.observe(this) { }

        viewModel.couponEvent.observe(this) { }

        lifecycleScope.launch { }

        lifecycleScope.launch { }

        CallManager.getInstance().incomingCallEvent.observe(this) { }

        val filter = AppCallStateObserver.callStateListeners
        // The contains check keeps this activity from being added to the listener list twice.
        if (!filter.contains(this)) {
            filter.add(this)
        }

        binding.root.post { }

        val mainViewModel = getMainViewModel()
        AppAccount.getInstance()
        // Restores the last selected type stored in MMKV, or 1 when none is stored.
        mainViewModel.setSelectType(AppSetting.mmkv.decodeInt("last_select_type", 1))

        // Results sent under this request key reach this activity only while it is at least
        // started.
        supportFragmentManager.setFragmentResultListener("pharmacy_selection_request", this) { _, _ -> }

        lifecycleScope.launch { }
    }
}
