/*
 * Shows AccompanyVo items in rows inflated from item_accompany_list, with name, brief and cover
 * image. Each holder inflates its own view and binds it once, so binding only sets values.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.accompany.AccompanyVo
import com.cyrorio.pharmacy.databinding.ItemAccompanyListBinding
import com.cyrorio.pharmacy.util.operationutil.ImageLoader

class AccompanyListAdapter : BaseQuickAdapter<AccompanyVo, AccompanyListAdapter.VH>() {
    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_accompany_list, parent, false)
    ) {
        val binding: ItemAccompanyListBinding = ItemAccompanyListBinding.bind(itemView)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: AccompanyVo?) {
        holder.binding.apply {
            // A null item or null field falls back to empty text, so a recycled row never keeps
            // the previous item's title or description.
            serviceTitleTv.text = item?.name ?: ""
            serviceDescTv.text = item?.brief ?: ""
            // coverPic is passed through even when null; what appears then is decided by
            // ImageLoader.
            ImageLoader.load(context, serviceIconIv, item?.coverPic)
        }
    }
}
