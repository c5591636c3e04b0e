/*
 * Lists medicine entries with a name, a dosage field in grams and a delete button, and writes
 * edited dosages back into the item objects themselves. Each bind swaps the field's TextWatcher,
 * kept in the view tag, so a recycled row edits only its current item. Touches on the field and
 * delete clicks go to the two constructor callbacks.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup
import com.cyrorio.pharmacy.module.main.ui.DecimalInputFilter
import com.cyrorio.pharmacy.util.operationutil.ToolExr
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener
import com.cyrorio.pharmacy.util.tool.StrToNumberUtil

class ApplyChineseMedicineDetailAdapter(
    private val touchListener: (Any?) -> Any?,
    private val deleteListener: (Any?) -> Any?
) : ListAdapter<ConsultationChineseMedicineBoAddGroup, ApplyChineseMedicineDetailAdapter.ViewHolder>(ChineseMedicineDiffCallback()) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(R.id.tv_medicine_name)
        val dosageInput: EditText = view.findViewById(R.id.et_dosage)
        val unitText: TextView = view.findViewById(R.id.tv_unit)
        val deleteButton: ImageView = view.findViewById(R.id.btn_delete_medicine)
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_chinese_medicine, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = getItem(position) ?: return
        holder.nameText.text = model.name
        holder.unitText.text = "g"
        // 复用的 ViewHolder 上可能还挂着上次绑定的监听，先移除
        holder.dosageInput.getTag(R.id.et_dosage)?.let {
            if (it is TextWatcher) {
                holder.dosageInput.removeTextChangedListener(it)
                holder.dosageInput.setTag(R.id.et_dosage, null)
            }
        }

        // The old watcher is already removed, so this setText cannot write into a previously bound
        // item; skipping it when the text matches keeps the caret where it was.
        val dosage = model.buyCount ?: ""
        if (holder.dosageInput.text.toString() != dosage) {
            holder.dosageInput.setText(ToolExr.stripTrailingZeroes(dosage))
        }

        val newWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val str = s?.toString() ?: ""
                // Blank input is not saved, so clearing the field leaves the item's previous
                // buyCount in place.
                if (str.isBlank()) return
                val n = model.maxDosage
                val inputVal = StrToNumberUtil.toDouble(s.toString())
                // Example: with maxDosage 30 and input 45, the field is reset to the limit; that
                // setText runs this watcher again, the limit is not above itself, so the second
                // pass takes the else branch and saves it.
                if (inputVal > n) {
                    val limitVal = n
                    val limitStr = limitVal.toString()
                    holder.dosageInput.setText(limitStr)
                    // The caret is moved to the end in a posted task, so it runs after the current
                    // text change finishes.
                    holder.dosageInput.post {
                        holder.dosageInput.setSelection(limitStr.length)
                    }
                } else {
                    // The position is read at edit time, not captured at bind, so the write goes
                    // to the item the row shows now.
                    val pos1 = holder.bindingAdapterPosition
                    getItem(pos1)?.buyCount = str
                }
            }
        }

        holder.dosageInput.onFocusChangeListener = null
        // Returning false lets the EditText still handle the touch, so focus and caret work as
        // usual.
        holder.dosageInput.setOnTouchListener { _, _ ->
            touchListener.invoke(holder.dosageInput)
            false
        }
        holder.dosageInput.addTextChangedListener(newWatcher)
        // Stored in the tag so the next bind of this holder can find and remove it.
        holder.dosageInput.setTag(R.id.et_dosage, newWatcher)

        holder.dosageInput.filters = arrayOf(DecimalInputFilter())
        holder.deleteButton.setThrottledClickListener {
            deleteListener.invoke(model)
        }
    }

}
