/*
 * Shows each consultation's medicine history as a card with two nested lists, the medicines and
 * the diagnosis tags, plus the purchase time. Every bind builds new inner adapters and layout
 * managers from the item, so nested state never carries across recycled cards. Only the item
 * decoration stays on the inner list.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.base.view.RvItemDecoration
import com.cyrorio.pharmacy.bean.accompany.ConsultationMedicineHistoryVo
import com.cyrorio.pharmacy.databinding.ItemChronicMedicationInfoBinding

class ChronicMedicationInfoAdapter : BaseQuickAdapter<ConsultationMedicineHistoryVo, ChronicMedicationInfoAdapter.VH>() {
  override fun onBindViewHolder(holder: VH, position: Int, item: ConsultationMedicineHistoryVo?) {
    holder.binding.run {
      rlvChronicMedication.run {
        // Inside run the receiver is the RecyclerView, so this context is the view's own. The tags
        // list below names the outer adapter's context explicitly.
        layoutManager = LinearLayoutManager(context)
        // A null medicine list becomes an empty mutable copy. The item's medication type is handed
        // to MedicationAdapter as its display type.
        adapter = MedicationAdapter((item?.medicineList ?: emptyList()).toMutableList()).apply {
          displayType = item?.medicationType
        }
        // Recycled holders keep their decorations, so add it only once
        if (itemDecorationCount == 0) {
          addItemDecoration(RvItemDecoration(2f))
        }
      }
      rlvChronicTagsZd.run {
        // Row direction with wrapping lets the diagnosis tags flow onto further lines when one
        // line is full.
        layoutManager = FlexboxLayoutManager(this@ChronicMedicationInfoAdapter.context).apply {
          flexDirection = FlexDirection.ROW
          flexWrap = FlexWrap.WRAP
        }
        adapter = ChronicTagsAdapter(item?.diagnosisList ?: emptyList())
      }
      // Both a null and an empty open time print "-".
      tvTimeBuy.text = "购药时间: ${if (item?.prescriptionOpenTime.isNullOrEmpty()) "-" else item?.prescriptionOpenTime}"
    }
  }

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int
  ): VH {
    return VH(parent)
  }

  class VH private constructor(val binding: ItemChronicMedicationInfoBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
      ItemChronicMedicationInfoBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chronic_medication_info, parent, false)
      )
    )
  }

}
