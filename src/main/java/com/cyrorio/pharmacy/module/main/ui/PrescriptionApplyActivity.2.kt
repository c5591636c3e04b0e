package com.cyrorio.pharmacy.module.main.ui

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import android.widget.RadioGroup
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.OptionItem
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.adapter.ImagePreviewAdapterNew
import com.cyrorio.pharmacy.module.main.adapter.PatientHistoryAdapter
import com.cyrorio.pharmacy.module.main.dialog.MedicineUsageSettingDialog
import com.cyrorio.pharmacy.module.main.vm.PrescriptionApplyViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.UserCenterModel
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {
    lateinit var binding: ActivityPrescriptionApplyBinding

    lateinit var viewModel: PrescriptionApplyViewModel
    lateinit var userCenterModel: UserCenterModel

    var popupWindow: android.widget.PopupWindow? = null
    /**
     * Insertion-ordered sets keep tags in the order they were added and ignore duplicates.
     */
    val selectedSymptoms = LinkedHashSet<String>()
    var hasScrolled = false
    val diagnosisSet = linkedSetOf<String>()

    val selectedDiseases = LinkedHashSet<String>()
    val selectedDosageTags = LinkedHashSet<String>()
    val diseaseDescriptionSet = linkedSetOf<String>()
    val descriptionList = mutableListOf<String>()
    val allergyHistorySet = LinkedHashSet<String>()
    val allergyList = mutableListOf<String>()

    var patientHistoryAdapter: PatientHistoryAdapter? = null
    val cartItems = mutableListOf<Any>()
    var chineseCart = mutableListOf<Any>()  // 中药cartItems
    var chineseChecked: Boolean = false
    var chineseMedicineDetailAdapter: ApplyChineseMedicineDetailAdapter? = null

    var dosageValue = 1
    var daily = 1
    var dailyDoses = 1
    var courseValue = 1

    var imagePreviewAdapter: ImagePreviewAdapterNew? = null

    var lastSelectedIndex = -1

    var pageIndex = 1
    val mainHandler = android.os.Handler(
        android.os.Looper.getMainLooper()
    )
    val clickHandler = PrescriptionApplyRunnable2(this, 0)
    var hasConsulted: Boolean = false
    var consultType: Int? = 1          // 咨询类型
    var usageSettingDialog: MedicineUsageSettingDialog? = null
    var startTime: Long = 0
    var endTime: Long = 0

    var firstOption: OptionItem? = null
    var secondOption: OptionItem? = null

    fun updateFooterOptions() = binding.footerOptionsLayout.run {
        val screenWidth = Utils.getApp()
            .getSystemService(Context.WINDOW_SERVICE)
            ?.let { it as WindowManager }
            ?.let { wm ->
                val point = Point()
                wm.defaultDisplay.getRealSize(point)
                point.x
            } ?: -1

        // Two option items share the real screen width minus SizeUtils.a(70f). With a width of
        // 1080 and 210 from SizeUtils.a, each item is (1080 - 210) / 2 = 435.
        val itemWidth = (screenWidth - SizeUtils.a(70f)) / 2


        val colorGray = Color.parseColor("#CCCCCC")
        val colorDark = Color.parseColor("#ff2d2d2d")
        val colorRed = Color.parseColor("#F76D6F")
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)
        val grayscaleFilter = ColorMatrixColorFilter(matrix)

        /* ---------- 第一个选项 ---------- */
        if (startTime <= 0) {
            // The else branch resets every attribute set here, so a later call with a positive
            // startTime fully restores the item.
            itemOption1.visibility = View.GONE
            itemOption1.setBackgroundResource(R.drawable.bg_consult_disabled)
            itemOption1.isEnabled = false
            tvOption1.setTextColor(colorGray)
            tvOption1Subtitle.setTextColor(colorGray)
            tvOption1UnitIcon.setTextColor(colorGray)
            tvOption1UnitPrice.setTextColor(colorGray)
            ivOption1Icon.colorFilter = grayscaleFilter
        } else {
            val item1LayoutParams = itemOption1.layoutParams
            item1LayoutParams.width = itemWidth.toInt()
            itemOption1.layoutParams = item1LayoutParams
            itemOption1.visibility = View.VISIBLE
            itemOption1.isEnabled = true
            tvOption1.setTextColor(colorDark)
            tvOption1Subtitle.setTextColor(colorDark)
            tvOption1UnitPrice.setTextColor(colorRed)
            tvOption1UnitIcon.setTextColor(colorDark)
            ivOption1Icon.clearColorFilter()

            // Only consultType 1 marks this item selected; any other value, including null, shows
            // it unselected.
            itemOption1.setBackgroundResource(
                if (consultType == 1) R.drawable.bg_consult_selected
                else R.drawable.bg_consult_unselected
            )
        }

        /* ---------- 第二个选项 ---------- */
        if (endTime <= 0) {
            itemOption2.visibility = View.GONE
            itemOption2.setBackgroundResource(R.drawable.bg_consult_disabled)
            itemOption2.isEnabled = false
            tvOption2.setTextColor(colorGray)
            tvOption2Subtitle.setTextColor(colorGray)
            tvOption2UnitIcon.setTextColor(colorGray)
            tvOption2UnitPrice.setTextColor(colorGray)
            ivOption2Icon.colorFilter = grayscaleFilter
        } else {
            itemOption2.visibility = View.VISIBLE
            val item2lp = itemOption2.layoutParams
            item2lp.width = itemWidth.toInt()
            itemOption2.layoutParams = item2lp
            itemOption2.isEnabled = true
            tvOption2.setTextColor(colorDark)
            tvOption2Subtitle.setTextColor(colorDark)
            tvOption2UnitPrice.setTextColor(colorRed)
            tvOption2UnitIcon.setTextColor(colorDark)
            ivOption2Icon.clearColorFilter()

            itemOption2.setBackgroundResource(
                if (consultType == 2) R.drawable.bg_consult_selected
                else R.drawable.bg_consult_unselected
            )
        }
    }

    fun showUsageSettingDialog(index: Int, medicine: WesternMedicineVo?, update: Boolean) {
        // A null medicine returns without creating or showing a dialog.
        val item = medicine ?: return;
        usageSettingDialog = MedicineUsageSettingDialog.newInstance(
            item,
            { model ->
                val cartItem = cartItems[index] as ConsultationWesternMedicineBoAddGroup
                cartItem.dosage = model.dosage
                cartItem.drugUse = model.usage
                // A confirmed usage always leaves a buy count of at least 1.
                if (cartItem.buyCount == 0)
                    cartItem.buyCount = 1

                refreshMedicineAdapter()
            },
            {
                // The dialog is dismissed here only when not updating; in update mode it stays
                // open.
                if (!update) {
                    usageSettingDialog?.dismissAllowingStateLoss()
                }
            },
        )
        // The dialog opens showing the current buy count of the same cart entry.
        usageSettingDialog?.setCurrentQuantity((cartItems[index] as ConsultationWesternMedicineBoAddGroup).buyCount)

        usageSettingDialog?.let { it.showAllowingStateLossSafely(this) }
    }

    fun scrollToView(view: View) {
        val scrollView = binding.scrollView
        val scrollBounds = Rect()
        scrollView.getHitRect(scrollBounds)
        // Scrolls only when no part of the view is visible inside the scroll view.
        if (!view.getLocalVisibleRect(scrollBounds)) {
            var top = view.top
            var currentParent = view.parent
            // view.top is relative to its direct parent, so parent tops are summed up to the
            // scroll view. A view at 40 inside a parent at 300 gives 340.
            while (currentParent is View) {
                if (currentParent == scrollView) break
                top += currentParent.top
                currentParent = currentParent.parent
            }
            val padding = 20
            // Both values are computed against the current scroll position. With top 340, padding
            // 20 and scrollY 100, the y value is 220.
            scrollView.v(
                0 - scrollView.scrollX,
                (top - padding) - scrollView.scrollY,
                false
            )
        }
    }

    fun updateChineseMedicineViews() {
        val chineseMedicineLayout = binding.medicationInfoLayout.chineseMedicineLayout
        chineseMedicineLayout.dosageText.text = dosageValue.toString()
        chineseMedicineLayout.dailyDosesText.text = dailyDoses.toString()
        chineseMedicineLayout.dailyText.text = daily.toString()
        chineseMedicineLayout.courseText.text = courseValue.toString()
        chineseMedicineLayout.firstOptionText.text = firstOption?.value ?: ""
        chineseMedicineLayout.secondOptionText.text = secondOption?.value ?: ""
    }

    fun updateMedicineListState() {
        val emptyCount = chineseCart.size
        val isEmpty = chineseCart.isEmpty()
        // 33 or more Chinese medicines hides the "add more" entry.
        val isFull = emptyCount >= 33
        binding.medicationInfoLayout.emptyMedicineView.visibility =
            if (isEmpty && cartItems.size < 5) View.VISIBLE else View.GONE
        binding.medicationInfoLayout.chineseMedicineLayout.medicineListLayout.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        binding.medicationInfoLayout.chineseMedicineLayout.addMoreMedicineView.visibility =
            if (isEmpty || isFull) View.GONE else View.VISIBLE
        validateForm(false)
    }

    fun refreshMedicineAdapter() {
        // A fresh snapshot is passed, so later changes to chineseCart do not alter the list the
        // adapter already holds.
        chineseMedicineDetailAdapter?.submitList(chineseCart.toList())
        updateMedicineListState()
    }

    fun updatePregnancyLayout(type: Int) {
        val layoutPregnancyContainer = binding.patientInfoLayout.layoutPregnancyContainer
        // Type 0 shows the pregnancy question. Any other type hides it and resets the answer to
        // "No", so a hidden question never keeps an earlier answer.
        if (type == 0) {
            layoutPregnancyContainer.visibility = View.VISIBLE
            return
        }
        layoutPregnancyContainer.visibility = View.GONE
        // 隐藏时默认选中“否”
        binding.patientInfoLayout.layoutPregnancyContainer
            .findViewById<RadioGroup>(R.id.radioGroupPregnancyStatus)
            ?.check(R.id.radioBtnPregnancyNo)
    }

    fun clearSelections() {

        // The switch state is read once, before clearing, and decides which tag container is
        // rebuilt.
        val _isDurInit = binding.medicationInfoLayout.medicineTypeSwitch.isChecked

        diagnosisSet.clear()
        selectedSymptoms.clear()

        // With both sets cleared, this rebuild leaves the container empty and updates its empty
        // view.
        refreshSelectedTags(_isDurInit, false)

        // Dosage tags and diseases are cleared only when the switch is off.
        if (!_isDurInit) {
            selectedDosageTags.clear()
            selectedDiseases.clear()
            rebuildSymptomTagViews(false)
        }
    }

    /**
     * 刷新已选择的症状标签显示
     */
    fun refreshSelectedTags(isDurInit: Boolean, _isAdd: Boolean) {

        // In add mode the diagnosis empty view is hidden whichever container is rebuilt.
        if (_isAdd) binding.medicationInfoLayout.chineseMedicineLayout.diagnosisEmptyView.visibility = View.GONE

        val savedDetails = selectedSymptoms
        val allDiag = diagnosisSet

        // Both branches build tags from diagnosisSet and mark selection from selectedSymptoms;
        // only the target container differs.
        if (isDurInit) {
            this.binding.caseInfoLayout.symptomTagLayout.tagContainer.removeAllViews()
            allDiag.forEach { detail ->
                val layoutBinding =
                    ItemCheckTagBinding.inflate(layoutInflater, this.binding.caseInfoLayout.symptomTagLayout.tagContainer, false)
                val checkBox = layoutBinding.tvCheckTag
                checkBox.text = detail
                checkBox.isSelected = savedDetails.contains(detail)

                // 设置点击事件监听器
                checkBox.setThrottledClickListener {
                    toggleSymptomTag(detail, checkBox)
                }

                this.binding.caseInfoLayout.symptomTagLayout.tagContainer.addView(layoutBinding.root)
            }

            // In add mode an add button is appended instead of updating the empty view; "1" and
            // "2" tell the two containers apart.
            if (_isAdd) {
                addTagButton(binding.caseInfoLayout.symptomTagLayout.tagContainer, "1")
            } else {
                if (allDiag.isNotEmpty()) this.binding.caseInfoLayout.caseEmptyView.visibility = View.GONE
                else this.binding.caseInfoLayout.caseEmptyView.visibility = View.VISIBLE
            }

        } else {
            this.binding.medicationInfoLayout.chineseMedicineLayout.diagnosisTagLayout.tagContainer.removeAllViews()
            allDiag.forEach { detail ->
                val layoutBinding =
                    ItemCheckTagBinding.inflate(layoutInflater, this.binding.medicationInfoLayout.chineseMedicineLayout.diagnosisTagLayout.tagContainer, false)
                val checkBox = layoutBinding.tvCheckTag
                checkBox.text = detail
                checkBox.isSelected = savedDetails.contains(detail)

                // 设置点击事件监听器
                checkBox.setThrottledClickListener {
                    toggleSymptomTag(detail, checkBox)
                }

                this.binding.medicationInfoLayout.chineseMedicineLayout.diagnosisTagLayout.tagContainer.addView(layoutBinding.root)
            }

            if (_isAdd) {
                addTagButton(this.binding.medicationInfoLayout.chineseMedicineLayout.diagnosisTagLayout.tagContainer, "2")
            } else {
                if (allDiag.isNotEmpty()) this.binding.medicationInfoLayout.chineseMedicineLayout.diagnosisEmptyView.visibility = View.GONE
                else this.binding.medicationInfoLayout.chineseMedicineLayout.diagnosisEmptyView.visibility = View.VISIBLE
            }

        }

    }


    /**
     * 切换症状标签选择状态
     */
    fun toggleSymptomTag(symptom: String, view: TextView) {
        if (selectedSymptoms.contains(symptom)) {
            // 取消选择
            selectedSymptoms.remove(symptom)
            view.isSelected = false
        } else {
            // The limit of 5 applies only to new selections. Deselecting is always allowed, and a
            // rejected add returns without revalidating.
            if (selectedSymptoms.size >= 5) {
                // 达到最大选择数量
                android.widget.Toast.makeText(
                    this,
                    "最多选择5项",
                    android.widget.Toast.LENGTH_SHORT
                ).show()
                return
            }
            // 选择
            selectedSymptoms.add(symptom)
            view.isSelected = true
        }

        // The form is revalidated after every accepted change.
        validateForm(false)
    }

    fun refreshTagViews() {
        val container = binding.patientInfoLayout.allergyTagContainer
        // The container is rebuilt from scratch on each call, so every listener is bound to the
        // current values.
        container.removeAllViews()
        val inflater = layoutInflater

        allergyList.forEach { value ->
            val tagBinding = ItemCheckTagBinding.inflate(inflater, container, false)
            val tag = tagBinding.tvCheckTag
            tag.text = value

            // allergyList gives the display order; selection state comes only from
            // allergyHistorySet.
            tag.isSelected = value in allergyHistorySet
            tag.setThrottledClickListener {
                toggleTag(value, tag)
            }
            container.addView(tagBinding.root)
        }

        // The add tag is always last, never selected, and opens page type 5.
        val addBinding = ItemCheckTagBinding.inflate(inflater, container, false)
        val addTag = addBinding.tvCheckTag
        addTag.text = "+添加"
        addTag.isSelected = false
        addTag.setThrottledClickListener { openAddPage(5) }
        container.addView(addBinding.root)
    }
}
