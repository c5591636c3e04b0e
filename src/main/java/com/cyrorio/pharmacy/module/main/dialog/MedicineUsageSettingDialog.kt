/*
 * Shows a bottom sheet for setting a Western medicine's use method, dose per use, frequency and
 * purchase quantity, and hands the result back as a ConsultationWesternMedicineBoAddGroup through
 * onConfirmAction. The medicine arrives serialized in the arguments from newInstance, and its
 * usage limits bound the steppers and the typed values. The current* fields are shared by the
 * steppers, the text watchers and the confirm handler, so each of them reads what the others last
 * wrote. Each non-empty dose or frequency text change builds a WestMdeMaxReq for onGetMaxCount,
 * and setMaxBuyCount takes a new quantity ceiling. The use method is picked in
 * OptionsBottomSheetFragment and comes back through a fragment result listener keyed by
 * FormField.USAGE_METHOD.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.SizeUtils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseBottomSheetDialogFragment
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.bean.home.WestMdeMaxReq
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.databinding.DialogWestMedicineUsageBinding
import com.cyrorio.pharmacy.module.drug.OptionsBottomSheetFragment
import com.cyrorio.pharmacy.module.main.ui.DecimalInputFilter
import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil
import unnamed.FormField

/**
 * 西药用药设置弹窗
 */
class MedicineUsageSettingDialog : BaseBottomSheetDialogFragment<DialogWestMedicineUsageBinding>() {

    companion object {
        private const val ARG_MEDICINE_INFO = "medicine_info"

        /**
         * Only the medicine goes into the arguments Bundle; the two callbacks are kept as plain
         * fields on the new instance.
         */
        fun newInstance(
            medicine: WesternMedicineVo,
            onConfirm: ((ConsultationWesternMedicineBoAddGroup) -> Unit)?,
            onMaxBuyCountRequired: ((WestMdeMaxReq) -> Unit)?
        ): MedicineUsageSettingDialog {
            return MedicineUsageSettingDialog().apply {
                arguments = Bundle().apply { putSerializable(ARG_MEDICINE_INFO, medicine) }
                onConfirmAction = onConfirm
                onGetMaxCount = onMaxBuyCountRequired
            }
        }
    }

    var onConfirmAction: ((ConsultationWesternMedicineBoAddGroup) -> Unit)? = null
    var onGetMaxCount: ((WestMdeMaxReq) -> Unit)? = null
    /**
     * Set in onCreate from the serialized argument and read by nearly every other method, so it
     * must be initialized before the view is set up.
     */
    private lateinit var medicineInfo: WesternMedicineVo
    // 默认取 key 为 2 的用药方法，没有则取第一个
    private var currentUseMethodKey: Int = UsageConstants.usageItems.find { it.key == 2 }?.key ?: UsageConstants.usageItems.first().key

    /**
     * These values mirror the text fields: steppers and watchers write them, and handleConfirm and
     * the max-count requests read them.
     */
    private var currentDose = 1.0
    private var currentFrequency = 1
    private var currentQuantity = 1
    /**
     * Upper bound for the quantity stepper and watcher; setupViewActions seeds it from
     * medicineInfo.maxBuyCount, or 99 when that is null, and setMaxBuyCount can replace it later.
     */
    private var mMaxBuyCount = 1
    /**
     * The use-method text currently shown, passed to the picker as the preselected value and
     * checked for blank on confirm.
     */
    private var currentSelection = ""
    private val MODERATE_AMOUT = 11

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val info = arguments?.getSerializable(ARG_MEDICINE_INFO)
        if (info != null) {
            medicineInfo = info as WesternMedicineVo
        } else {
            dismiss()
        }
    }

    /**
     * The result listener is tied to viewLifecycleOwner, so it is removed when the view is
     * destroyed; ADJUST_PAN pans the sheet so the focused field stays visible above the keyboard.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragmentResultListeners()
        dialog?.window?.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * updateUI writes currentQuantity into the quantity field, so a value set here before the view
     * is built becomes the initial quantity shown.
     */
    fun setCurrentQuantity(quantity: String?) {
        currentQuantity = StrToNumberUtil.parseInt(quantity)
    }

    /**
     * A null limit becomes 1. The limit is written back to medicineInfo so handleConfirm sends it
     * with the result. Example: quantity 8 and a new limit of 5 gives quantity 5 and a disabled
     * plus button.
     */
    fun setMaxBuyCount(maxBuyCount: Int?) {
        mMaxBuyCount = maxBuyCount ?: 1
        medicineInfo.maxBuyCount = mMaxBuyCount
        if (currentQuantity > mMaxBuyCount) {
            currentQuantity = mMaxBuyCount
            // This setText also fires the quantity watcher, which sees a value already within
            // range and leaves it as it is.
            vb.tvQuantityValue.setText(currentQuantity.toString())
        }
        updateStepperButtonState(currentQuantity, 1, mMaxBuyCount, vb.btnQuantityMinus, vb.btnQuantityPlus)
    }

    private fun setupFragmentResultListeners() {
        // FragmentManager keeps one listener per key, so this registration replaces any earlier
        // one for USAGE_METHOD.
        parentFragmentManager.setFragmentResultListener(FormField.USAGE_METHOD.name, viewLifecycleOwner) { _, bundle ->
            bundle.getString("key_result")?.let { newValue ->
                currentSelection = newValue
                vb.tvUsageValue.setText(currentSelection)
                val matchedItem = UsageConstants.usageItems.find { it.value == currentSelection }
                // The key is looked up by display text; text that matches no usage item falls back
                // to 99.
                currentUseMethodKey = matchedItem?.key ?: 99
            }
        }
    }

    override fun setupViewActions() {
        vb.tvMedicineName.setText(medicineInfo.name)
        vb.tvMedicineSpec.setText("规格：" + medicineInfo.specs)
        val inputFilters = arrayOf<InputFilter>(DecimalInputFilter())
        vb.tvDoseValue.filters = inputFilters

        // Defaults when the medicine carries no limits: dose 1.0 to 99.0, frequency 1 to 365.
        val minDose = medicineInfo.usage?.dosageMin?.toDoubleOrNull() ?: 1.0
        val maxDose = medicineInfo.usage?.dosageMax?.toDoubleOrNull() ?: 99.0
        val minFreq = medicineInfo.usage?.frequencyMin ?: 1
        val maxFreq = medicineInfo.usage?.frequencyMax ?: 365

        // Must be set before updateUI registers the quantity watcher, which clamps typed input
        // against mMaxBuyCount.
        mMaxBuyCount = medicineInfo.maxBuyCount ?: 99

        vb.ivClose.setThrottledClickListener {
            dismiss()
        }

        vb.btnDoseMinus.setOnClickListener { adjustValueDouble(this::currentDose, vb.tvDoseValue, -1.0, minDose, maxDose, vb.btnDoseMinus, vb.btnDosePlus) }
        vb.btnDosePlus.setOnClickListener { adjustValueDouble(this::currentDose, vb.tvDoseValue, 1.0, minDose, maxDose, vb.btnDoseMinus, vb.btnDosePlus) }

        vb.btnFrequencyMinus.setOnClickListener { adjustValue(this::currentFrequency, vb.tvFrequencyValue, -1, minFreq, maxFreq, vb.btnFrequencyMinus, vb.btnFrequencyPlus) }
        vb.btnFrequencyPlus.setOnClickListener { adjustValue(this::currentFrequency, vb.tvFrequencyValue, 1, minFreq, maxFreq, vb.btnFrequencyMinus, vb.btnFrequencyPlus) }

        // The lambdas read mMaxBuyCount when clicked, so a limit changed later by setMaxBuyCount
        // applies to the quantity buttons.
        vb.btnQuantityMinus.setOnClickListener { adjustValue(this::currentQuantity, vb.tvQuantityValue, -1, 1, mMaxBuyCount, vb.btnQuantityMinus, vb.btnQuantityPlus) }
        vb.btnQuantityPlus.setOnClickListener { adjustValue(this::currentQuantity, vb.tvQuantityValue, 1, 1, mMaxBuyCount, vb.btnQuantityMinus, vb.btnQuantityPlus) }

        vb.btnConfirm.setOnClickListener { handleConfirm() }

        updateUI()

        // updateUI has just replaced currentDose and currentFrequency with the recommended values,
        // so the button states are computed after it.
        updateStepperButtonStateDouble(currentDose, minDose, maxDose, vb.btnDoseMinus, vb.btnDosePlus)
        updateStepperButtonState(currentFrequency, minFreq, maxFreq, vb.btnFrequencyMinus, vb.btnFrequencyPlus)
        updateStepperButtonState(currentQuantity, 1, mMaxBuyCount, vb.btnQuantityMinus, vb.btnQuantityPlus)
    }

    private fun updateUI() {
        // The recommended dose and frequency replace the field defaults; the quantity keeps
        // whatever was set before.
        currentDose = medicineInfo.usage?.dosageRecommend?.toDoubleOrNull() ?: 1.0
        vb.tvDoseValue.setText(currentDose.toString())

        currentFrequency = medicineInfo.usage?.frequencyRecommend ?: 1
        vb.tvFrequencyValue.setText(currentFrequency.toString())
        vb.tvQuantityValue.setText(currentQuantity.toString())

        // Registered after the initial setText so filling in the starting value does not trigger
        // it. Input is clamped to 1..mMaxBuyCount; for example, with a limit of 5, typing 12
        // stores 5 and rewrites the text to "5".
        vb.tvQuantityValue.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputStr = s?.toString() ?: ""

                // A cleared field counts as 1 but the empty text is left, so the user can keep
                // typing.
                if (inputStr.isBlank()) {
                    currentQuantity = 1
                    return
                }

                val minQuantity = 1
                val maxQuantity = mMaxBuyCount
                val intValue = inputStr.toIntOrNull() ?: 1

                currentQuantity = when {
                    intValue < minQuantity -> minQuantity
                    intValue > maxQuantity -> maxQuantity
                    else -> intValue
                }

                // replace() fires this watcher again; on that pass the text equals the stored
                // value, so it stops there.
                if (inputStr != currentQuantity.toString() && s != null) {
                    s.replace(0, inputStr.length, currentQuantity.toString())
                }
            }
        })
        val useMethods = medicineInfo.usage?.useMethodList

        if (!useMethods.isNullOrEmpty()) {
            // 优先用 currentUseMethodkey，没有则取第一个，都没有则取 0
            val methodKey = medicineInfo.usage?.currentUseMethodkey ?: medicineInfo.usage?.useMethodList?.get(0)
            // useMethods is non-empty here, so get(0) cannot fail.
            currentUseMethodKey = methodKey ?: 0
            
            val methodText = UsageConstants.getUsageName(methodKey ?: 0)
            currentSelection = methodText
            vb.tvUsageValue.setText(currentSelection)

            // setCompoundDrawables uses the drawable's bounds as they are, so they are set to its
            // intrinsic size first; otherwise the arrow would have zero size.
            val drawable = context?.getDrawable(R.mipmap.ic_arrow_right)
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
            vb.tvUsageValue.setCompoundDrawables(null, null, drawable, null)
            vb.tvUsageValue.compoundDrawablePadding = SizeUtils.dp2px(4f)
            // The option names are rebuilt from useMethodList on each tap and passed with the
            // current text as the preselected one.
            vb.tvUsageValue.setThrottledClickListener {
                val methodNames = arrayListOf<String>()
                val methods = medicineInfo.usage?.useMethodList
                if (methods != null) {
                    for (i in methods) {
                        methodNames.add(UsageConstants.getUsageName(i))
                    }
                }
                showOptionsDialog("请选择用药方法", methodNames, FormField.USAGE_METHOD,currentSelection)
            }
        } else {
            // 没有可选用药方法时使用 useMethod，没有则使用 defaultMethod
            currentUseMethodKey = medicineInfo.usage?.useMethod ?: defaultMethod.key
            
            val defaultName = UsageConstants.getUsageName(currentUseMethodKey)
            vb.tvUsageValue.setText(defaultName)
            // The arrow is removed and no click listener is set in this branch, so the method
            // cannot be changed.
            vb.tvUsageValue.setCompoundDrawables(null, null, null, null)
        }

        // 用量单位为 MODERATE_AMOUT 时隐藏用量加减控件
        val dosageUnitVal = medicineInfo.usage?.dosageUnit
        // Only the dose field and its two buttons are hidden; the dose unit label stays visible.
        if (dosageUnitVal != MODERATE_AMOUT) {
            toggleDoseLine(true)
        } else {
            toggleDoseLine(false)
        }

        val unitText = UsageConstants.getUnitName(medicineInfo.usage?.dosageUnit)
        vb.tvDoseUnit.setText(unitText)

        val effectiveFreqUnit = medicineInfo.usage?.frequencyUnit
        vb.tvFrequencyUnit.setText(UsageConstants.getFrequencyName(effectiveFreqUnit))

        // 购买数量单位使用 packUnit
        val packUnitText = medicineInfo.packUnit
        vb.tvQuantityUnit.setText(UsageConstants.getFormName(packUnitText))

        // Fires on typing and on each frequency stepper press, since adjustValue sets the text.
        // Each non-empty change sends a max-count request with the current dose and frequency.
        vb.tvFrequencyValue.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputStr = s?.toString() ?: ""
                if (inputStr.isEmpty()) {
                    return
                }
                // The request carries the stored dose and frequency fields; a stepper press
                // updates them first, and a typed frequency is stored here.
                inputStr.toIntOrNull()?.let { currentFrequency = it }
                // Text that is not a valid integer leaves currentFrequency as it was, and the
                // request still goes out with the stored value.
                val maxBuyCount = WestMdeMaxReq().apply {
                    westernMedicineId = medicineInfo.id?.toString() ?: ""
                    dosage = currentDose.toString()
                    frequency = currentFrequency.toString()
                    frequencyUnit = medicineInfo.usage?.frequencyUnit ?: 0
                }
                onGetMaxCount?.invoke(maxBuyCount)
            }
        })
        // Works like the frequency watcher, but stores a typed dose. Input passes through
        // DecimalInputFilter first, and each non-empty change sends a request.
        vb.tvDoseValue.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val inputStr = s?.toString() ?: ""

                if(inputStr.isEmpty()){
                    return
                }
                inputStr.toDoubleOrNull()?.let { currentDose = it }
                val maxBuyCount = WestMdeMaxReq().apply {
                    westernMedicineId = medicineInfo.id?.toString() ?: ""
                    dosage = currentDose.toString()
                    frequency = currentFrequency.toString()
                    frequencyUnit = medicineInfo.usage?.frequencyUnit ?: 0
                }
                onGetMaxCount?.invoke(maxBuyCount)
            }
        })
    }

    /**
     * The picker is shown on parentFragmentManager under the request key's name. The listener
     * registered on that manager for the same key receives the choice. An empty list only shows a
     * loading toast.
     */
    private fun showOptionsDialog(title: String, items: ArrayList<String>, requestKey: FormField, currentVal: String) {
        if (items.isNotEmpty()) {
            OptionsBottomSheetFragment.newInstance(title, items, requestKey.name, currentVal, false).show(parentFragmentManager, requestKey.name)
        } else {
            Toast.makeText(context, "选项加载中...", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Steps an Int property through its reference and clamps it to min..max. For example,
     * frequency 1 with min 1 and delta -1 stays at 1 and shows the lower-limit toast. Then it
     * refreshes the text and both buttons.
     */
    private fun adjustValue(valueGetter: kotlin.reflect.KMutableProperty0<Int>, textView: TextView, delta: Int, min: Int, max: Int = Int.MAX_VALUE, minusButton: ImageView, plusButton: ImageView) {
        val originalValue = valueGetter.get()
        var newValue = originalValue + delta
        if (newValue < min) {
            newValue = min
            Toast.makeText(context,"不能再减少了",Toast.LENGTH_SHORT).show()
        }
        if (newValue > max) {
            newValue = max
            Toast.makeText(context,"已达到最大限制",Toast.LENGTH_SHORT).show()
        }

        // The property is set before setText because the dose and frequency watchers build the
        // max-count request from currentDose and currentFrequency.
        valueGetter.set(newValue)
        textView.setText(newValue.toString())
        updateStepperButtonState(newValue, min, max, minusButton, plusButton)
    }

    /**
     * The Double version of adjustValue, used for the dose. For example, with min 0.5 and max 2.0,
     * a dose of 1.0 goes down to 0.5; going up it reaches 2.0, and a further step to 3.0 is
     * clamped back to 2.0.
     */
    private fun adjustValueDouble(valueGetter: kotlin.reflect.KMutableProperty0<Double>, textView: TextView, delta: Double, min: Double, max: Double = Double.MAX_VALUE, minusButton: ImageView, plusButton: ImageView) {
        val originalValue = valueGetter.get()
        var newValue = originalValue + delta
        if (newValue < min) {
            newValue = min
            Toast.makeText(context,"不能再减少了",Toast.LENGTH_SHORT).show()
        }
        if (newValue > max) {
            newValue = max
            Toast.makeText(context,"已达到最大限制",Toast.LENGTH_SHORT).show()
        }

        // Setting the property before the text keeps the dose watcher's request in step with the
        // new value.
        valueGetter.set(newValue)
        textView.setText(newValue.toString())
        updateStepperButtonStateDouble(newValue, min, max, minusButton, plusButton)
    }


    /**
     * Falls back to the item with key 2, or to the first usage item; updateUI uses it when the
     * medicine has no selectable methods and no useMethod.
     */
    val defaultMethod: OptionItem = UsageConstants.usageItems.find { it.key == 2 } ?: UsageConstants.usageItems.first()
    private fun toggleDoseLine(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        vb.tvDoseValue.visibility = visibility
        vb.btnDoseMinus.visibility = visibility
        vb.btnDosePlus.visibility = visibility
    }

    /**
     * Minus is enabled only above the minimum and plus only below the maximum, each with a
     * matching icon. For example, value 1 with range 1..99 disables minus and enables plus.
     */
    private fun updateStepperButtonState(currentValue: Int, minValue: Int, maxValue: Int, minusButton: ImageView, plusButton: ImageView) {
        val isMinusEnabled = currentValue > minValue
        minusButton.isEnabled = isMinusEnabled
        minusButton.setImageResource(if (isMinusEnabled) R.mipmap.ic_minus_1 else R.mipmap.ic_minus)
        val isPlusEnabled = currentValue < maxValue
        plusButton.isEnabled = isPlusEnabled
        plusButton.setImageResource(if (isPlusEnabled) R.mipmap.ic_plus_1 else R.mipmap.ic_plus)
    }

    private fun updateStepperButtonStateDouble(currentValue: Double, minValue: Double, maxValue: Double, minusButton: ImageView, plusButton: ImageView) {
        val isMinusEnabled = currentValue > minValue
        minusButton.isEnabled = isMinusEnabled
        minusButton.setImageResource(if (isMinusEnabled) R.mipmap.ic_minus_1 else R.mipmap.ic_minus)
        val isPlusEnabled = currentValue < maxValue
        plusButton.isEnabled = isPlusEnabled
        plusButton.setImageResource(if (isPlusEnabled) R.mipmap.ic_plus_1 else R.mipmap.ic_plus)
    }

    /**
     * Reads the dose from the text field, not from currentDose, so a typed value that did not
     * parse as a double is still checked here.
     */
    private fun handleConfirm() {
        // 解析输入的每次用量
        currentDose = StrToNumberUtil.parseDouble(vb.tvDoseValue.text.toString())
        // Zero or a negative dose stops the confirm with a prompt.
        if (currentDose <= 0.0) {
            Toast.makeText(context, "请设置每次用量", Toast.LENGTH_SHORT).show()
            return
        }

        // Same limits and defaults as setupViewActions, recomputed from medicineInfo.
        val minDose = medicineInfo.usage?.dosageMin?.toDoubleOrNull() ?: 1.0
        val maxDose = medicineInfo.usage?.dosageMax?.toDoubleOrNull() ?: 99.0

        // 超出范围时修正为边界值并提示
        if (currentDose < minDose) {
            // The out-of-range dose is reset to the limit and the confirm stops, so the user must
            // tap confirm again. For example, with a minimum of 0.5, a typed 0.25 becomes 0.5. The
            // setText also fires the dose watcher, which sends a new max-count request.
            currentDose = minDose
            vb.tvDoseValue.setText(minDose.toString())
            vb.tvDoseValue.setSelection(minDose.toString().length)
            Toast.makeText(context, "每次用量最小值为:${minDose}", Toast.LENGTH_SHORT).show()
            return
        }
        if (currentDose > maxDose) {
            currentDose = maxDose
            vb.tvDoseValue.setText(maxDose.toString())
            vb.tvDoseValue.setSelection(maxDose.toString().length)
            Toast.makeText(context, "每次用量最大值为:${maxDose}", Toast.LENGTH_SHORT).show()
            return
        }

        if (currentQuantity <= 0) {
            Toast.makeText(context, "请设置购买数量", Toast.LENGTH_SHORT).show()
            return
        }

        // Blocks only when the medicine offers selectable methods and the shown selection is
        // blank.
        if (currentSelection.isBlank() && !medicineInfo.usage?.useMethodList.isNullOrEmpty()) {
            ToastUtils.showToast("请选择用药方法", false)
            return
        }

        // Dose and quantity are sent as strings and frequency as an Int; maxBuyCount is the value
        // most recently written by setMaxBuyCount, if any.
        val result = ConsultationWesternMedicineBoAddGroup(
            medicineInfo.id,
            medicineInfo.name,
            medicineInfo.commonName ?: "",
            medicineInfo.number ?: "",
            medicineInfo.specs,
            medicineInfo.packUnit,
            currentUseMethodKey,
            currentDose.toString(),
            medicineInfo.usage?.dosageUnit,
            currentFrequency,
            medicineInfo.usage?.frequencyUnit,
            currentQuantity.toString(),
            medicineInfo.allowAddDiagnosisFlag,
            medicineInfo.diagnosisList ?: ArrayList(),
            medicineInfo.maxBuyCount
        )

        // The sheet closes only after the callback returns, and only when every check above has
        // passed.
        onConfirmAction?.invoke(result)
        dismiss()
    }

    /**
     * Inflates the layout binding that the base class exposes as vb.
     */
    override fun inflateViewBinding(inflater: LayoutInflater): DialogWestMedicineUsageBinding {
        return DialogWestMedicineUsageBinding.inflate(inflater)
    }
}
