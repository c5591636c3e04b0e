/*
 * Binds a RecyclerView that shows either plain names matching a keyword or full medicine rows with
 * a dose editor, a minus/plus stepper and a pre-order button, chosen by showNames. Callers fill
 * names, medicines, groups and keyword; the adapter only reads groups, to mark a row as already in
 * the cart. Each dose edit is normalized, stored in dosageCache under the medicine id and sent out
 * through doseChangeListener. Cart changes go out through removeListener and removeFromCart, and
 * the adapter never edits groups itself.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ChineseMedicineVo
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.databinding.ItemChineseMedicineAddBinding
import com.cyrorio.pharmacy.module.main.ui.DecimalInputFilter
import com.cyrorio.pharmacy.util.operationutil.highlightKeyword
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil
import java.util.LinkedHashMap
import app.listener.DecrementCountAction
import app.listener.EditorActionListener
import app.listener.IncrementCountAction
import app.listener.TcmSearchResultCountAction

/**
 * The four callbacks are how rows report to the owner: the dose watcher calls doseChangeListener
 * with (item, dose), a name row calls addListener with its name, and the cart button calls
 * removeListener with (item, dose, max dose) or removeFromCart with the matching group.
 */
class TcmSearchResultAdapter(
    val doseChangeListener: (Any, Any) -> Unit,
    val addListener: (Any?) -> Unit,
    val removeListener: (Any, Any, Any) -> Unit,
    val removeFromCart: (ConsultationChineseMedicineBoAddGroup) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Switches both getItemCount and onBindViewHolder between the names list and the medicines
     * list.
     */
    var showNames: Boolean = false

    /**
     * Holds the attached RecyclerView only while attached; the detach callback sets it back to
     * null.
     */
    var recyclerView: RecyclerView? = null

    val names = ArrayList<String>()
    val medicines = ArrayList<ChineseMedicineVo>()
    val groups = ArrayList<ConsultationChineseMedicineBoAddGroup>()

    /**
     * Keeps doses typed for rows that are not in the cart, so a recycled or rebound row shows the
     * last value instead of the fallback.
     */
    val dosageCache = LinkedHashMap<Long, Double>() // 计量记录
    var keyword: String = ""

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    inner class ItemTcmSearchResultHolder(
        val binding: ItemChineseMedicineAddBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return if (showNames) names.size else medicines.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemTcmSearchResultHolder(
            ItemChineseMedicineAddBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_chinese_medicine_add,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as ItemTcmSearchResultHolder).binding

        // name-only mode: simple clickable list with highlight
        if (showNames) {
            val name = names[position] ?: return
            highlightKeyword(binding.tvMedicineName, name, keyword)
            binding.root.setThrottledClickListener {
                addListener(name)
            }
            binding.llTcmDosageStepper.visibility = View.GONE
            binding.tvDoseUnit.visibility = View.GONE
            binding.tvAddToCart.visibility = View.GONE
            return
        }

        // The first number in maxDosage becomes maxDosageNum, the lower bound for the stepper; for
        // "3-9g" the matches are 3 and 9, so it is 3.0, and text with no digits gives 1.0.
        val item = medicines[position] ?: return

        // 最小计量（取计量文本中的第一个数字，默认 1）
        val matches = ("(\\d+(\\.\\d+)?)").toRegex()
            .findAll(item.maxDosage ?: "")
            .toList()
        val maxDosageNum = if (matches.isEmpty()) {
            1.0
        } else {
            try {
                matches.first().value.toDouble()
            } catch (e: Exception) {
                1.0
            }
        }

        // 最大计量
        val maxDoseValue = StrToNumberUtil.intelligentExtraction(item.maxDosage)

        binding.llTcmDosageStepper.visibility = View.VISIBLE
        binding.tvDoseUnit.visibility = View.VISIBLE
        binding.tvAddToCart.visibility = View.VISIBLE

        binding.tvMedicineName.text = item.name
        // Clears the row click that name mode may have set on this reused holder.
        binding.root.setOnClickListener(null)

        // state
        val consultationChineseMedicineBo: ConsultationChineseMedicineBoAddGroup? = groups.find { it.id == item.id }

        //这个是是否在购物车
        val isInCart = consultationChineseMedicineBo!=null

        // 初始化数量
        val defaultDosage = if (isInCart) {
            // In the cart, the stored buyCount wins; if it is missing or not numeric, the dose
            // falls back to the smaller of 10.0 and maxDoseValue, so a maximum of 6.0 gives 6.0.
            consultationChineseMedicineBo.buyCount?.toDoubleOrNull()
                ?: minOf(10.0, maxDoseValue)
        } else {
            dosageCache[item.id] ?: minOf(10.0, maxDoseValue)
        }

        binding.tvAddToCart.apply {
            isSelected = isInCart
            text = if (isInCart) "已加预购" else "加入预购"
        }

        // 避免重复添加输入监听
        val editDosage = binding.tvDoseValue
        (editDosage.getTag(R.id.et_dosage) as? TextWatcher)?.let {
            editDosage.removeTextChangedListener(it)
            editDosage.setTag(R.id.et_dosage, null)
        }

        // The new watcher is added only after this setText, so filling in the starting value does
        // not trigger a dose report.
        if (editDosage.text.toString() != defaultDosage.toString()) {
            editDosage.setText(defaultDosage.toString())
        }

        val editDosageWatcher = object : TextWatcher {
            // Set while the watcher rewrites the text itself, so the nested afterTextChanged call
            // it causes returns at once.
            private var updating = false

            override fun afterTextChanged(s: Editable?) {

                if (updating) return

                val input = s?.toString()
                var value = input?.toDoubleOrNull()

                // 规则：
                // - 空 -> 不处理
                // - 非法 -> 最小值
                // - > max -> max
                val normalized: String? = when {
                    // An empty field is left as is and, with value null, nothing is cached or
                    // reported.
                    input.isNullOrEmpty() -> null
                    value == null -> maxDosageNum.toString()
                    // With maxDoseValue 15.0, typing 20 rewrites the field to "15.0", puts the
                    // cursor at the end and reports 15.0.
                    value > maxDoseValue -> maxDoseValue.toString()
                    else -> null
                }

                if (normalized != null) {
                    updating = true
                    binding.tvDoseValue.setText(normalized)
                    binding.tvDoseValue.setSelection(normalized.length)
                    value = normalized.toDouble()
                    updating = false
                }

                // Skips caching and reporting when the holder has no adapter position.
                if (value != null && holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    dosageCache[item.id] = value
                    doseChangeListener.invoke(item, value)
                    updateStepperState(value, binding, maxDosageNum, maxDoseValue)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        binding.tvDoseValue.addTextChangedListener(editDosageWatcher)
        // Stored on the view so the next bind of this holder can find and remove it.
        binding.tvDoseValue.setTag(R.id.et_dosage, editDosageWatcher)

        editDosage.filters = arrayOf(DecimalInputFilter())

        //快捷操作（失焦、回车、加减）
        val countHandler = TcmSearchResultCountAction(
            binding = binding,
            defaultDoseValue = maxDosageNum,
            maxDosageUnit = maxDoseValue,
            adapter = this@TcmSearchResultAdapter,
            item = item
        )
        //失焦、回车
        editDosage.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) countHandler.getValidDose()
        }
        editDosage.setOnEditorActionListener(EditorActionListener(countHandler))

        //初始化加减
        updateStepperState(
            defaultDosage,
            binding,
            maxDosageNum,
            maxDoseValue
        )

        //减
        binding.btnDoseMinus.setThrottledClickListener(DecrementCountAction(binding,maxDosageNum))
        //加
        binding.btnDosePlus.setThrottledClickListener(IncrementCountAction(binding,maxDosageNum,maxDoseValue))

        // 防抖处理加入预购事件
        binding.tvAddToCart.setThrottledClickListener {

            // The dose is taken from the handler at click time, not from the value the row was
            // bound with.
            val newDose = countHandler.getValidDose()

            // isInCart and the group are the values captured when the row was bound; only the
            // label and selected state change here.
            if (isInCart) {
                removeFromCart(consultationChineseMedicineBo!!)

                binding.tvAddToCart.isSelected = false
                binding.tvAddToCart.text = "加入预购"
            } else {

                // Adds the medicine with its dose and its maximum dose.
                removeListener(item, newDose, maxDoseValue)
                binding.tvAddToCart.isSelected = true
                binding.tvAddToCart.text = "已加预购"
            }
        }
    }


    companion object {
        fun updateStepperState(
            value: Double,
            binding: ItemChineseMedicineAddBinding,
            minNum: Double,
            maxNum: Double
        ) {
            val btnMinus = binding.btnDoseMinus
            val btnPlus = binding.btnDosePlus

            // Minus is enabled only above the lower bound and plus only below the upper bound, so
            // with bounds 3.0 and 9.0 a value of 3.0 disables minus and shows its plain icon.
            btnMinus.isEnabled = value > minNum
            binding.btnDoseMinus.setImageResource(if (value > minNum) R.mipmap.ic_minus_1 else R.mipmap.ic_minus)
            btnPlus.isEnabled = value < maxNum
            btnPlus.setImageResource(if (value < maxNum) R.mipmap.ic_plus_1 else R.mipmap.ic_plus)
        }
    }
}
