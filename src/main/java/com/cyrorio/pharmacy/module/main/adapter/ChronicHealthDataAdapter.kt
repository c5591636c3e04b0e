/*
 * Renders each chronic-disease health record as one list row, filling a view binding with the
 * record's time, body measurements and vital readings. onCreateViewHolder inflates a fresh row
 * through VH's public constructor. onBindViewHolder then writes every text field from the item on
 * each bind, so a recycled row never shows the previous record's values.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.accompany.ChronicHealthDataVo
import com.cyrorio.pharmacy.databinding.ItemChronicHealthDataBinding

class ChronicHealthDataAdapter : BaseQuickAdapter<ChronicHealthDataVo, ChronicHealthDataAdapter.VH>() {
  override fun onBindViewHolder(holder: VH, position: Int, item: ChronicHealthDataVo?) {
    holder.binding.run {
      tvHealthTime.text = item?.createTime ?: ""
      // Builds one styled line in which every label is gray and every value dark, because
      // SpanUtils colors the segment appended just before each setForegroundColor call. Gaps of
      // 20dp separate the three label and value pairs. A null height becomes "-cm" and a null
      // weight "-kg".
      SpanUtils.with(tvHeight)
        .append("身高: ")
        .setForegroundColor(context.getColor(R.color.color_999999))
        .append((item?.height ?: "-") + "cm")
        .setForegroundColor(context.getColor(R.color.color_333333))
        .appendSpace(SizeUtils.dp2px(20f))
        .append("体重: ")
        .setForegroundColor(context.getColor(R.color.color_999999))
        .append((item?.weight ?: "-") + "kg")
        .setForegroundColor(context.getColor(R.color.color_333333))
        .appendSpace(SizeUtils.dp2px(20f))
        .append("腰围: ")
        .setForegroundColor(context.getColor(R.color.color_999999))
        .append((item?.waist ?: "-") + "cm")
        .setForegroundColor(context.getColor(R.color.color_333333))
        .create()
      // Null readings show as empty text rather than a dash, unlike the measurements above.
      tvSsyValue.text = item?.sbp ?: ""
      tvSzyValue.text = item?.dbp ?: ""
      tvXlValue.text = item?.heartRate ?: ""
      tvKfValue.text = item?.glucoseFasting ?: ""
      tvChValue.text = item?.glucosePostprandial ?: ""
      tvSjValue.text = item?.glucoseRandom ?: ""
    }
  }

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int
  ): VH {
    return VH(parent)
  }

  class VH private constructor(val binding: ItemChronicHealthDataBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself. The primary
     * constructor is private, so a holder can only be built from a parent this way.
     */
    constructor(parent: ViewGroup) : this(
      ItemChronicHealthDataBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chronic_health_data, parent, false)
      )
    )
  }

}
