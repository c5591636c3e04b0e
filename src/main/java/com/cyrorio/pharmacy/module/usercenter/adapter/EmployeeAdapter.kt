/*
 * Lists pharmacy staff through ListAdapter, which diffs each submitted list with
 * EmployeeDiffCallback and rebinds only the rows that changed. Binding fills name, phone, a gender
 * avatar, the role label and an enabled switch. The check and click listeners are attached once
 * per holder in its init block and receive the adapter and holder rather than an item.
 */
package com.cyrorio.pharmacy.module.usercenter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.usercenter.click.EmployeeClickListener
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo
import com.cyrorio.pharmacy.databinding.ItemEmployeeBinding
import com.cyrorio.pharmacy.module.usercenter.ui.EmployeeMenuAction
import com.cyrorio.pharmacy.module.usercenter.ui.UserCenterLambda
import unnamed.MultiCallbackListener

class EmployeeAdapter(
    val listener: UserCenterLambda<PharmacyUserInfoVo, Boolean>,
    val deleteListener: EmployeeMenuAction,
    val editListener: EmployeeMenuAction
) : ListAdapter<PharmacyUserInfoVo, EmployeeAdapter.ViewHolder>(EmployeeDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_employee, parent, false
        )
        return ViewHolder(ItemEmployeeBinding.bind(view))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding.run {
            tvName.text = item.name
            tvPhone.text = item.mobile

            // Only gender 1 gets the men's avatar, and every other value gets the women's.
            if (item.gender == 1L) {
                ivAvatar.setImageResource(R.mipmap.ic_user_men)
            } else {
                ivAvatar.setImageResource(R.mipmap.ic_user_women)
            }

            // The role label is shown only for enabled employees and is collapsed otherwise.
            if (item.isEnabled()) {
                tvRole.visibility = View.VISIBLE
                tvRole.text = item.roleTypeOutput
            } else {
                tvRole.visibility = View.GONE
            }

            // Sets the switch only when it disagrees with the item, so rebinding a row whose state
            // is unchanged leaves the switch untouched.
            if (switchStatus.isChecked != item.isEnabled()) {
                switchStatus.setCheckedImmediately(item.isEnabled())
            }

            // Both buttons are re-enabled on each bind, so a recycled row always starts with them
            // enabled.
            btnDelete.isEnabled = true

            btnEdit.isEnabled = true
        }
    }

    inner class ViewHolder(val binding: ItemEmployeeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.run {
                switchStatus.setOnCheckedChangeListener(MultiCallbackListener(17, this@EmployeeAdapter, this@ViewHolder))
                // Both buttons share EmployeeClickListener and are told apart only by the code, 0
                // for delete and 1 for edit.
                btnDelete.setOnClickListener(EmployeeClickListener(this@EmployeeAdapter, this@ViewHolder, 0))
                btnEdit.setOnClickListener(EmployeeClickListener(this@EmployeeAdapter, this@ViewHolder, 1))
            }
        }
    }
}
