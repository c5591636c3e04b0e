/*
 * Backs a medicine search list with two modes. In searchMode it shows keyword suggestions with the
 * typed keyword highlighted; otherwise it shows medicine results with an add-to-preorder button.
 * Callers fill keywordResults or medicineResults, set keyword and searchMode, and notify the
 * adapter themselves, since nothing here does. Tapping a suggestion sends the string to
 * preOrderListener, and tapping add sends the medicine and its position to resultListener.
 */
package com.cyrorio.pharmacy.module.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.ConsultationWesternMedicineBoAddGroup
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import com.cyrorio.pharmacy.databinding.ItemMedicineSearchResultBinding
import com.cyrorio.pharmacy.util.operationutil.highlightKeyword
import com.cyrorio.pharmacy.util.operationutil.setThrottledClickListener

/**
 * 药品搜索结果适配器
 */
class MedicineSearchResultAdapter(
    val resultListener: (Any, Any) -> Unit,
    val preOrderListener: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * 搜索结果列表
     */
    val medicineResults = arrayListOf<WesternMedicineVo>()

    /**
     * 当前预购药品组列表
     * 用于判断药品是否已添加
     */
    var preOrderGroups = arrayListOf<ConsultationWesternMedicineBoAddGroup>()
    val keywordResults = arrayListOf<String>()
    var keyword = ""
    /**
     * This flag picks both the item count and the list a position indexes into, so flipping it
     * without notifying the adapter leaves the counts and the bound rows out of step.
     */
    var searchMode = false

    override fun getItemCount(): Int {
        return if (searchMode)
            keywordResults.size
        else
            medicineResults.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (searchMode) {
            val item = keywordResults[position]
            val viewHolder = holder as ItemMedicineSearchResultHolder
            viewHolder.binding.apply {
                highlightKeyword(
                    tvMedicineName,
                    item,
                    keyword
                )
                root.setThrottledClickListener {
                    onItemClick(item)
                }
                tvMedicineUnit.visibility = View.GONE
                tvAddToCart.visibility = View.GONE
            }
        } else {
            val item = medicineResults[position]
            val viewHolder = holder as ItemMedicineSearchResultHolder
            viewHolder.binding.apply {
                tvMedicineName.text = item.name
                // Both modes share one holder type, so this branch clears the row click set for
                // suggestions and shows again the views that suggestion rows hide.
                root.setOnClickListener(null)
                tvMedicineUnit.visibility = View.VISIBLE
                tvAddToCart.visibility = View.VISIBLE
                tvMedicineUnit.text = item.specs
                // 判断是否已添加到预购列表
                val isAdded = preOrderGroups.any { it.westernMedicineId == item.id }

                if (isAdded) {
                    // 已添加
                    tvAddToCart.isSelected = true
                    tvAddToCart.text = "已加预购"
                    // With the listener removed, tapping an already added medicine does nothing.
                    tvAddToCart.setOnClickListener(null)
                } else {
                    // 未添加,可以添加
                    tvAddToCart.isSelected = false
                    tvAddToCart.text = "加入预购"
                    tvAddToCart.setThrottledClickListener {
                        // The position is captured at bind time, so it can be stale if the list
                        // changes without a rebind.
                        onItemAddClick(item, position)
                    }
                }
            }
        }
    }

    private fun onItemClick(item: String) {
        preOrderListener(item)
    }

    private fun onItemAddClick(item: WesternMedicineVo, position: Int) {
        resultListener(item, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_medicine_search_result, parent, false)
        val binding = ItemMedicineSearchResultBinding.bind(view)
        return ItemMedicineSearchResultHolder(binding)
    }

    /**
     * ViewHolder
     * 缓存item视图引用
     *
     */
    inner class ItemMedicineSearchResultHolder(
        val binding: ItemMedicineSearchResultBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
