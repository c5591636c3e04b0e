/*
 * Shows western-medicine cart rows with the medicine name, its spec, a usage line built from
 * UsageConstants lookups, an editable quantity with minus and plus buttons, and diagnosis tags.
 * The adapter's items list is the shared state. Quantity edits and tag taps write straight into
 * the bound ConsultationWesternMedicineBoAddGroup objects, redraw the row and call the supplied
 * lambdas. Each view holder wires its listeners once in init, so they find their row through
 * bindingAdapterPosition when they fire rather than keeping the item they were first bound to.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ItemCheckTagBinding
import com.cyrorio.pharmacy.databinding.ItemWesternMedicineEntryBinding
import com.cyrorio.pharmacy.module.drug.DependencyFactory
import com.cyrorio.pharmacy.module.main.vm.UsageConstants
import com.cyrorio.pharmacy.util.operationutil.ToolExr
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import app.listener.WestMedicineCartClickAction

class ApplyWestMedicineCartAdapter(
    mList: ArrayList<ConsultationWesternMedicineBoAddGroup>,
    val drugListener: DependencyFactory,
    val cartListener: (Any?) -> Any?,
    val editListener: (Any?, Any?) -> Any?,
    val deleteListener: (Any?, Any?) -> Any?,
    val tagListener: () -> Unit
) : RecyclerView.Adapter<ApplyWestMedicineCartAdapter.MedicineViewHolder>() {

    /**
     * Until setList runs, this is the constructor's list object itself, not a copy.
     */
    var items: List<ConsultationWesternMedicineBoAddGroup> = mList
    /** 用法用量默认值 ID：11=适量（默认用法用量） */
    private val defaultDosageUnit = 11

    fun setList(list: List<ConsultationWesternMedicineBoAddGroup>) {
        Log.d("lxn2", "setList添加前: " + list.size)
        // toMutableList builds a new list, so later changes to the caller's list don't reach
        // items, though both lists hold the same element objects.
        items = list.toMutableList()
        Log.d("lxn2", "setList: " + items.size)
        // Every row is redrawn because no diff is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MedicineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_western_medicine_entry, parent, false)
        return MedicineViewHolder(ItemWesternMedicineEntryBinding.bind(view))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MedicineViewHolder, position: Int) {
        val medicine = items[position]
        with(holder.binding) {
            tvMedicineName.text = medicine.name
            tvMedicineSpec.text = "规格：${medicine.specs}"

            // 用法用量
            val useMethodId = medicine.useMethod
            val unitId = medicine.dosageUnit
            val freqId = medicine.frequencyUnit
            val usageMethod = UsageConstants.getUsageName(useMethodId)
            val dosageUnit = UsageConstants.getUnitName(unitId)
            val frequencyUnitName = UsageConstants.getFrequencyName(freqId)
            // At the default unit the amount is the fixed word instead of dosage, giving text like
            // "用法：<usage> 适量, 3<freq>"; otherwise dosage passes through
            // ToolExr.stripTrailingZeroes and is followed by its unit name.
            if (defaultDosageUnit == unitId) {
                tvMedicineUsage.text = "用法：$usageMethod 适量, ${medicine.frequency}$frequencyUnitName"
            } else {
                tvMedicineUsage.text = "用法：${usageMethod} ${medicine.dosage?.let { ToolExr.stripTrailingZeroes(it) }}$dosageUnit, ${medicine.frequency}$frequencyUnitName"
            }
            // 数量
            tvQuantity.setText(medicine.buyCount.toString())
            tvRxTag.visibility = View.VISIBLE
            // Button states are set from the stored count on every bind, since a recycled holder
            // still shows the previous row's states.
            holder.updateQuantityButtons(medicine)
            // Tags are rebuilt on each bind; without clearing, a recycled row would keep the
            // previous medicine's tags as well.
            flexboxLayout.removeAllViews()
            val inflater = LayoutInflater.from(root.context)
            medicine.availableDiagnoses.forEach { diagnosis ->
                val itemCheckTagBinding = ItemCheckTagBinding.inflate(inflater, flexboxLayout, false)
                itemCheckTagBinding.tvCheckTag.text = diagnosis
                // Only a tag whose text equals diagnosisContents is selected; if none matches, no
                // tag is selected.
                itemCheckTagBinding.tvCheckTag.isSelected = diagnosis ==medicine.diagnosisContents
                itemCheckTagBinding.tvCheckTag.setThrottledClickListener {
                    // Keeps one diagnosis per medicine: the tapped one replaces the medicine's
                    // previous diagnosis, the row redraws its tags and the form is checked again.
                    medicine.diagnosisContents = diagnosis
                    // The position is read when the tag is tapped, not taken from the bind-time
                    // position argument.
                    notifyItemChanged(holder.bindingAdapterPosition)
                    tagListener()
                }
                flexboxLayout.addView(itemCheckTagBinding.root)
            }
            // The add tag always goes last; when allowAddDiagnosisFlag is 0 it is hidden (GONE)
            // and gets no click listener.
            val addBinding = ItemCheckTagBinding.inflate(inflater, flexboxLayout, false)
            addBinding.tvCheckTag.text = "+添加"
            if(medicine.allowAddDiagnosisFlag!=0L){
                addBinding.tvCheckTag.setThrottledClickListener {
                    // Records the row and opens the diagnosis picker for this medicine.
                    deleteListener(holder.bindingAdapterPosition, medicine)
                }
            }else{
                addBinding.tvCheckTag.visibility = View.GONE
            }
            flexboxLayout.addView(addBinding.root)
        }
    }

    inner class MedicineViewHolder(val binding: ItemWesternMedicineEntryBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Shared by the watcher below: set just before the watcher rewrites the text itself,
            // so the callback that the rewrite triggers is skipped once.
            var suppress = false
            binding.tvQuantity.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Skips the nested call caused by the replace below and clears the flag for
                    // the next real edit.
                    if (suppress) { suppress = false ; return }

                    val str = s?.toString() ?: ""
                    // An emptied box returns without touching buyCount, so the model keeps the
                    // last valid count.
                    if (str.isBlank()) return

                    /* 当前行绑定的 bean */
                    val curItem = items[bindingAdapterPosition]
                    // Example with a null limit: maxCount is 99.
                    val maxCount = curItem.maxBuyCount ?: 99          // 上限
                    // buyCount is held as a string and compared with newValue's string form.
                    val oldValue = curItem.buyCount

                    /* 解析输入 */
                    val input = str.toIntOrNull() ?: 1

                    /* 范围裁剪 1..maxCount */
                    val newValue = when {
                        // Examples with a limit of 99: "150" becomes 99, "0" and "-5" become 1,
                        // and text that isn't an Int, such as a number too large for Int, was
                        // already read as 1.
                        input < 1        -> 1
                        input > maxCount -> maxCount
                        else             -> input
                    }

                    /* 数据和按钮同步 */
                    if (newValue.toString() != oldValue) {
                        // The model and the buttons change only when the clamped value differs
                        // from the stored count.
                        curItem.buyCount = newValue.toString()
                        updateQuantityButtons(curItem)
                    }

                    /* 统一把编辑框文字改成合法数字 */
                    if (str != newValue.toString()) {
                        // Example: typing "007" stores "7" and rewrites the box to "7"; typing "7"
                        // leaves the text alone.
                        suppress = true
                        // replace edits the Editable in place, which calls afterTextChanged again;
                        // suppress makes that nested call return at once.
                        s?.replace(0, str.length, newValue.toString())
                    }
                }
            })

            // Each of the four buttons gets its own WestMedicineCartClickAction built from this
            // holder, the adapter and a distinct integer code (0, 1, 3, 2).
            binding.ivMinus.setThrottledClickListener(WestMedicineCartClickAction(this,this@ApplyWestMedicineCartAdapter, 0))
            binding.ivPlus.setThrottledClickListener(WestMedicineCartClickAction(this,this@ApplyWestMedicineCartAdapter, 1))
            binding.ivEdit.setThrottledClickListener(WestMedicineCartClickAction(this,this@ApplyWestMedicineCartAdapter, 3))
            binding.ivDelete.setThrottledClickListener(WestMedicineCartClickAction(this,this@ApplyWestMedicineCartAdapter, 2))
        }

        /**
         * Minus is disabled at a count of 1 or less and plus at the limit. A null or non-numeric count is
         * read as 1 and a null limit as 99, so with 99 of 99 only minus stays enabled.
         */
        fun updateQuantityButtons(medicine: ConsultationWesternMedicineBoAddGroup) {
            /* 取本地上限，若没上限就用默认 99 */
            val maxCount = medicine.maxBuyCount ?: 99
            // A null or non-numeric count falls back to "1", so the parseInt calls below only see
            // strings that already parsed as Int.
            val current = medicine.buyCount?.takeIf { it.toIntOrNull() != null } ?: "1"

            /* 减号按钮 */
            if (Integer.parseInt(current) <= 1) {
                // A disabled minus pairs with ic_minus and an enabled one with ic_minus_1; the
                // plus button pairs ic_plus_1 with enabled and ic_plus with disabled.
                binding.ivMinus.isEnabled = false
                binding.ivMinus.setImageResource(R.mipmap.ic_minus)
            } else {
                binding.ivMinus.isEnabled = true
                binding.ivMinus.setImageResource(R.mipmap.ic_minus_1)
            }

            /* 加号按钮 */
            if (Integer.parseInt(current) < maxCount) {
                binding.ivPlus.isEnabled = true
                binding.ivPlus.setImageResource(R.mipmap.ic_plus_1)
            } else {
                binding.ivPlus.isEnabled = false
                binding.ivPlus.setImageResource(R.mipmap.ic_plus)
            }
        }
    }
}
