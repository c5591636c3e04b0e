/*
 * Shows chronic patients as list rows with name, gender, age and phone, setting every field on
 * each bind so that recycled rows hold no stale data.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.accompany.ChronicPatientVo
import com.cyrorio.pharmacy.databinding.ItemChronicManagerListBinding

class ChronicManagerListAdapter : BaseQuickAdapter<ChronicPatientVo, ChronicManagerListAdapter.VH>() {
  override fun onBindViewHolder(holder: VH, position: Int, item: ChronicPatientVo?) {
    holder.binding.run {
      tvName.text = item?.name ?: ""
      // Only gender 1 gets the male label and the primary color. Any other value, including a null
      // item or a null gender, falls through to the female label and the other color.
      if (item?.gender == 1) {
        tvGender.text = "(男)"
        tvGender.setTextColor(context.getColor(R.color.colorPrimary))
      } else {
        tvGender.text = "(女)"
        tvGender.setTextColor(context.getColor(R.color.color_f76d6f))
      }
      // A missing age or phone prints "-" inside the label text instead of leaving the field
      // blank.
      tvAge.text = "年龄: ${item?.age ?: "-"}周岁"
      tvPhone.text = "电话: ${item?.mobile ?: "-"}"
    }
  }

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int
  ): VH {
    return VH(parent)
  }

  class VH private constructor(val binding: ItemChronicManagerListBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
      ItemChronicManagerListBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chronic_manager_list, parent, false)
      )
    )
  }

}
