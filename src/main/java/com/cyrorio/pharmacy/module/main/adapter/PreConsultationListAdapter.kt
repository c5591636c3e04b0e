/*
 * Lists pre-consultation patients with their name, a gender tag and an age line. The items come
 * from BaseQuickAdapter's list, and each one arrives nullable in onBindViewHolder. VH inflates
 * item_pre_consultation_list and binds it in one step. The gender value decides both the tag text
 * and its colour.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.PreConsultationVo
import com.cyrorio.pharmacy.databinding.ItemPreConsultationListBinding

class PreConsultationListAdapter :
    BaseQuickAdapter<PreConsultationVo, PreConsultationListAdapter.VH>() {

    /**
     * Inflation uses the parent's context with attachToRoot false, leaving it to the RecyclerView
     * to attach the row.
     */
    class VH(val binding: ItemPreConsultationListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 接收 ViewGroup 直接 inflate
        constructor(parent: ViewGroup) :
                this(ItemPreConsultationListBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_pre_consultation_list, parent, false)
                ))
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: PreConsultationVo?
    ) {
        val vh = holder
        val data = item

        vh.binding.let { bind ->
            bind.tvName.text = data?.patientName ?: "";
            // Only patientGender 1 gives "(男)". Every other value, including a null item or a null
            // gender, gives "(女)".
            bind.tvGender.text = if (data?.patientGender == 1) "(男)" else "(女)";
            // The colour follows the same test as the tag: colorPrimary for 1 and color_f76d6f
            // otherwise. context here is the adapter's inherited property, not an argument.
            bind.tvGender.setTextColor(
                if (data?.patientGender == 1)
                    context.getColor(R.color.colorPrimary)
                else
                    context.getColor(R.color.color_f76d6f)
            )
            // A null age shows as "年龄：-周岁", and age 45 shows as "年龄：45周岁".
            bind.tvAge.text = "年龄：${data?.patientAge ?: "-"}周岁"
        }
    }
}
