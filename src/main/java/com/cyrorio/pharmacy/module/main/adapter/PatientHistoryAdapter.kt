/*
 * Lists previously seen patients, one text line per patient, and reports a tapped row by passing
 * that row's ConsultationPatientVo to the listener lambda. The listener's return value is ignored.
 * patients starts empty, so the list shows no rows until it is replaced. Replacing it does not
 * notify the RecyclerView from this class.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.bean.home.ConsultationPatientVo
import com.cyrorio.pharmacy.databinding.ItemPatientHistoryBinding
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

class PatientHistoryAdapter(
    val listener: (Any?) -> Any?
) : RecyclerView.Adapter<PatientHistoryAdapter.ViewHolder>(){

    // 数据列表
    var patients: List<ConsultationPatientVo> = emptyList()
    // ViewHolder
    inner class ViewHolder(val binding: ItemPatientHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemPatientHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val person = patients[position]
        holder.binding.apply {
            // 处理性别显示
            val genderText = when (person.gender) {
                1 -> "男"
                0 -> "女"
                else -> "未知"
            }

            // 设置基础信息
            var detailText = "${person.name} | $genderText | ${person.age}岁"

            // 安全处理手机号 - 使用 takeIf 和 isNotBlank()
            person.mobile?.takeIf { it.isNotBlank() }?.let { phone ->
                detailText += " | $phone"
            }

            tvPatientDetail.text = detailText

            // The click handler is reattached on every bind. A recycled row therefore reports the
            // patient it currently shows, not the one it was first bound to.
            root.setThrottledClickListener {
                listener.invoke(person);
            }
        }
    }

    override fun getItemCount(): Int = patients.size
}
