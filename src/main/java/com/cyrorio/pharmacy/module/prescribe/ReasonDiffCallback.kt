/*
 * Matches rows by id and treats them as unchanged when both id and text are equal, since
 * CancelReason is a data class.
 */
package com.cyrorio.pharmacy.module.prescribe

import androidx.recyclerview.widget.DiffUtil

class ReasonDiffCallback : DiffUtil.ItemCallback<CancelReason>() {
    override fun areContentsTheSame(oldItem: CancelReason, newItem: CancelReason): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: CancelReason, newItem: CancelReason): Boolean {
        return oldItem.id == newItem.id
    }

}
