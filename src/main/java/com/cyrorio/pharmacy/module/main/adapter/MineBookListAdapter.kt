/*
 * Shows the user's accompany-service appointments, one per row of item_mine_book_list. Each row
 * holds the creation time, the service name, brief and cover image, and the booker's name, phone
 * and location. The holder inflates the layout once and keeps its binding.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.accompany.AccompanyAppointmentVo
import com.cyrorio.pharmacy.databinding.ItemMineBookListBinding
import com.cyrorio.pharmacy.util.operationutil.ImageLoader

class MineBookListAdapter : BaseQuickAdapter<AccompanyAppointmentVo, MineBookListAdapter.VH>() {
    override fun onBindViewHolder(holder: VH, position: Int, item: AccompanyAppointmentVo?) {
        holder.binding.apply {
            tvAppointmentTime.text = item?.createTime
            tvServiceTitle.text = item?.accompany?.name
            tvServiceArea.text = item?.accompany?.brief
            // These are plain templates with no fallback, so a null name or mobile prints as the
            // text null.
            tvAppointmentPerson.text = "预约人: ${item?.name}"
            tvAppointmentPhone.text = "电话: ${item?.mobile}"
            // Province, city and district are joined with no separator, e.g. A, B and C give ABC.
            // Null parts become empty, so if all three are null only the label remains.
            tvAppointmentLocation.text = "所在地: ${item?.proviceName.orEmpty() + item?.cityName.orEmpty() + item?.districtName.orEmpty()}"
            ImageLoader.load(context = context, imageView = ivServiceIcon, url = item?.accompany?.coverPic)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    class VH(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_mine_book_list, parent, false)
    ) {
        val binding = ItemMineBookListBinding.bind(itemView)
    }
}
