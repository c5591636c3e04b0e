/*
 * Lets DiffUtil match Chinese-medicine prescription entries by id and treats a matched pair as
 * unchanged only when the whole objects are equal.
 */
package com.cyrorio.pharmacy.module.main.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cyrorio.pharmacy.bean.home.ConsultationChineseMedicineBoAddGroup

/**
 * 中药处方列表的 DiffUtil 回调
 */
class ChineseMedicineDiffCallback : DiffUtil.ItemCallback<ConsultationChineseMedicineBoAddGroup>() {

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame has matched, and it relies on the
     * bean's equals.
     */
    override fun areContentsTheSame(
        oldItem: ConsultationChineseMedicineBoAddGroup,
        newItem: ConsultationChineseMedicineBoAddGroup
    ): Boolean {
        // 比较整对象
        return oldItem == newItem
    }
    override fun areItemsTheSame(
        oldItem: ConsultationChineseMedicineBoAddGroup,
        newItem: ConsultationChineseMedicineBoAddGroup
    ): Boolean {
        return oldItem.id == newItem.id
    }
}
