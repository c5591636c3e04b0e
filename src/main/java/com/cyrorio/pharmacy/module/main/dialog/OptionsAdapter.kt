/*
 * Lists plain strings in a RecyclerView and reports a tapped row's string through a callback. The
 * row equal to a fixed selected value is drawn in the primary colour and bold, and all other rows
 * in dark grey and normal weight. Rows are diffed by OptionsDiffCallback, so the list is supplied
 * through ListAdapter's submitList.
 */
package com.cyrorio.pharmacy.module.main.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.databinding.ItemOptionBinding

/**
 * selectedValue is fixed at construction and nothing here changes it, so moving the highlight
 * takes a new adapter.
 */
class OptionsAdapter(
    private val selectedValue: String,
    private val onItemClick: (String) -> Unit
) : ListAdapter<String, OptionsAdapter.ViewHolder>(OptionsDiffCallback()) {

    class ViewHolder(val binding: ItemOptionBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val option = getItem(position)
        holder.binding.tvOption.text = option
        holder.binding.root.setOnClickListener { onItemClick(option) }
        val context = holder.itemView.context
        // The match uses string equality, so every row holding a duplicate of the selected string
        // is highlighted.
        if (option == selectedValue) {
            holder.binding.tvOption.setTextColor(context.getColor(R.color.colorPrimary))
            holder.binding.tvOption.setTypeface(null, Typeface.BOLD)
        } else {
            holder.binding.tvOption.setTextColor(Color.parseColor("#FF2D2D2D"))
            holder.binding.tvOption.setTypeface(null, Typeface.NORMAL)
        }
    }
}
