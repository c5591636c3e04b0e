/*
 * Lets ListAdapter match employee rows by userId, and skips rebinding a row when its old and new
 * objects are equal under equals.
 */
package com.cyrorio.pharmacy.module.usercenter.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo

class EmployeeDiffCallback : DiffUtil.ItemCallback<PharmacyUserInfoVo>() {
    override fun areItemsTheSame(
        oldItem: PharmacyUserInfoVo,
        newItem: PharmacyUserInfoVo
    ): Boolean {
        return oldItem.userId == newItem.userId
    }

    override fun areContentsTheSame(
        oldItem: PharmacyUserInfoVo,
        newItem: PharmacyUserInfoVo
    ): Boolean {
        return oldItem == newItem
    }
}
