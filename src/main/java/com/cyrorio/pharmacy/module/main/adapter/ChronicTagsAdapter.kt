/*
 * Shows a list of text tags as chips whose look depends on whether each tag is in selectedTags.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.databinding.ItemChronicTagsBinding

class ChronicTagsAdapter(val tagList: List<String> = emptyList()) : BaseQuickAdapter<String, ChronicTagsAdapter.VH>(tagList) {

  /**
   * Holds the tags to highlight. Callers may change it, but rows only restyle when they are
   * rebound, for example after a notify call.
   */
  val selectedTags = mutableListOf<String>()

  init {
    selectedTags.clear()
  }

  override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
    holder.binding.run {
      // Selected tags get the primary text color and the blue-bordered background, and all others
      // get dark text and the gray-bordered one. Both branches set both properties, so a recycled
      // chip never keeps its old style.
      if (selectedTags.contains(item)) {
        tvChronicTag.setTextColor(context.getColor(R.color.colorPrimary))
        tvChronicTag.setBackgroundResource(R.drawable.bg_storke_3194fe_solid_f6)
      } else {
        tvChronicTag.setTextColor(context.getColor(R.color.color_333333))
        tvChronicTag.setBackgroundResource(R.drawable.bg_storke_eee_solid_f6)
      }
      tvChronicTag.text = item ?: ""
    }
  }

  override fun onCreateViewHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int
  ): VH {
    return VH(parent)
  }

  class VH private constructor(val binding: ItemChronicTagsBinding) : RecyclerView.ViewHolder(binding.root) {
    constructor(parent: ViewGroup) : this(
      ItemChronicTagsBinding.bind(
        LayoutInflater.from(parent.context).inflate(R.layout.item_chronic_tags, parent, false)
      )
    )
  }

}
