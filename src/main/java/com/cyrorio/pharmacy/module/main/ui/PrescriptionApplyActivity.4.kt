package com.cyrorio.pharmacy.module.main.ui

import android.view.View
import com.tencent.qcloud.tuikit.tuicallkit.manager.CallManager
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.databinding.ActivityPrescriptionApplyBinding
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.module.main.adapter.ApplyChineseMedicineDetailAdapter
import com.cyrorio.pharmacy.module.main.vm.PrescriptionApplyViewModel
import com.cyrorio.pharmacy.util.AppCallStateObserver
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class PrescriptionApplyActivity : BaseActivity(), AppCallStateObserver.CallStateListener {

    private var startTime = 0L
    private var endTime = 0L

    lateinit var binding: ActivityPrescriptionApplyBinding
    private lateinit var viewModel: PrescriptionApplyViewModel
    lateinit var chineseMedicineDetailAdapter: ApplyChineseMedicineDetailAdapter


    //选择的症状
    private val selectedDiseases = mutableSetOf<String>()
    //症状标签
    private val selectedDosageTags = mutableSetOf<String>()
    //选中的用药描述
    private val diseaseDescriptionSet = mutableSetOf<String>()
    //用药描述文本
    private val descriptionList = mutableListOf<String>()
    private val cartItems: ArrayList<Any> = arrayListOf()
    private var chineseCart: ArrayList<Any> = ArrayList()

    private val clickHandler = object : Runnable {
        override fun run() {

        }

    }

    var outpatientId: Int? = 1


    // 刷新用药描述标签
    private fun rebuildMedicineTagViews() {
        // The tags go into the layout that matches the switch, so call this again after the switch
        // flips; the other layout keeps its old tags.
        val container = if (binding.layoutContent.checkSwitch.isChecked) {
            binding.layoutContent.layoutChecked.flTags
        } else {
            binding.layoutContent.layoutUnchecked.flTags
        }
        // Clearing first keeps each rebuild from adding a second copy of every tag.
        container.removeAllViews()  // clear existing tags
        descriptionList.forEach { text ->
            val tagBinding = ItemCheckTagBinding.inflate(layoutInflater, container, false)
            val btn = tagBinding.tvCheckTag
            btn.text = text
            // Selection is read from diseaseDescriptionSet, so picks made before a rebuild stay
            // selected.
            btn.isSelected = diseaseDescriptionSet.contains(text)
            btn.setThrottledClickListener {
                // toggle selection
                if (diseaseDescriptionSet.contains(text)) {
                    diseaseDescriptionSet.remove(text)
                } else {
                    diseaseDescriptionSet.add(text)
                }
                // The state is re-read from the set rather than flipped, so the view always
                // matches the set.
                btn.isSelected = diseaseDescriptionSet.contains(text)
            }
            container.addView(tagBinding.root)
        }
        // also add the “+添加” as the last item
        val addBinding = ItemCheckTagBinding.inflate(layoutInflater, container, false)
        val btnAdd = addBinding.tvCheckTag
        btnAdd.text = "+添加"
        btnAdd.isSelected = false
        btnAdd.setThrottledClickListener { showAddCustomDefaultDialog() }
        container.addView(addBinding.root)
    }



    // 更新列表区域的可见性
    private fun updateTagVisibility() {
        val hasCart = cartItems.isNotEmpty()
        val quantitySum = cartItems.size
        // This counts entries, not quantities. For example, 5 entries of any amount hide the empty
        // hint even when chineseCart is empty.
        val reachedLimit = quantitySum >= 5

        binding.layoutContent.emptyHint.visibility =
            if (chineseCart.isEmpty() && !reachedLimit) View.VISIBLE else View.GONE

        binding.layoutContent.layoutChecked.layoutList.visibility = if (hasCart) View.VISIBLE else View.GONE
        validateForm(false)
    }


    // 刷新症状标签
    private fun rebuildSymptomTagViews(stopLook: Boolean) {
        if (stopLook == true) {
            binding.layoutContent.layoutUnchecked.emptyView.visibility = View.GONE
        }
        binding.layoutContent.layoutUnchecked.layoutSymptom.flTags.removeAllViews()

        selectedDosageTags.forEach { tag ->
            val tagBinding = ItemCheckTagBinding.inflate(layoutInflater, binding.layoutContent.layoutUnchecked.layoutSymptom.flTags, false)
            tagBinding.tvCheckTag.text = tag
            // Toggled tags survive a rebuild because their state lives in selectedDiseases.
            tagBinding.tvCheckTag.isSelected = selectedDiseases.contains(tag)
            tagBinding.tvCheckTag.setThrottledClickListener {
                // toggle selection
                if (selectedDiseases.contains(tag)) {
                    selectedDiseases.remove(tag)
                } else {
                    selectedDiseases.add(tag)
                }
                tagBinding.tvCheckTag.isSelected = selectedDiseases.contains(tag)
            }
            binding.layoutContent.layoutUnchecked.layoutSymptom.flTags.addView(tagBinding.root)
        }


        // With stopLook, the empty view stays hidden and the add button is appended even when
        // there are no tags. Otherwise the empty view shows only when selectedDosageTags is empty.
        if (stopLook == true) {
            addTagButton(binding.layoutContent.layoutUnchecked.layoutSymptom.flTags, "3")
        } else if (selectedDosageTags.isNotEmpty()) {
            binding.layoutContent.layoutUnchecked.emptyView.visibility = View.GONE
        } else {
            binding.layoutContent.layoutUnchecked.emptyView.visibility = View.VISIBLE
        }



    }


    override fun findFocusAndScroll(rootView: View) {

    }

    override fun onCallBegin(event: CallManager.CallBeginEvent) {
    }

    override fun onCallEnd(event: CallManager.CallEndEvent) {

    }
}
