/*
 * Shows pre-consultation counts, each row pairing a count with an erpSupplierOutput label. It
 * extends BaseQuickAdapter, which holds the item list and passes each item, possibly null, into
 * the three-argument onBindViewHolder. VH inflates item_pre_consultation itself, so
 * onCreateViewHolder only forwards the parent.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.PreConsultationCntVo
import com.cyrorio.pharmacy.databinding.ItemPreConsultationBinding

class PreConsultationAdapter : BaseQuickAdapter<PreConsultationCntVo, PreConsultationAdapter.VH>() {

    /**
     * The secondary constructor inflates with attachToRoot false, so the RecyclerView attaches the
     * row. ItemPreConsultationBinding.bind then maps the ids in that row.
     */
    class VH(val binding: ItemPreConsultationBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // 接收 ViewGroup 直接 inflate
        constructor(parent: ViewGroup) :
                this(ItemPreConsultationBinding.bind(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_pre_consultation, parent, false)
                ))
    }

    /**
     * The context argument is unused because VH takes the context from parent.
     */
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
        item: PreConsultationCntVo?
    ) {
        val vh = holder
        val data = item

        // A null item clears both text views to "" instead of keeping text left over from a
        // recycled row.
        vh.binding.let { bind ->
            bind.tvPreConsultationNum.text = data?.cnt ?: ""; // 问诊数量
            bind.tvPreConsultationName.text = data?.erpSupplierOutput ?: "";
        }
    }
}
