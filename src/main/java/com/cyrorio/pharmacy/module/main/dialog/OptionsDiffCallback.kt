/*
 * Uses string equality for both identity and content, so a changed option string diffs as a
 * removal plus an insertion.
 */
package com.cyrorio.pharmacy.module.main.dialog

import androidx.recyclerview.widget.DiffUtil

class OptionsDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
