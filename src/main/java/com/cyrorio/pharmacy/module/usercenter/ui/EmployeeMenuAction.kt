/*
 * Handles a tap on an employee entry. Action 0 shows a delete confirmation dialog whose positive
 * button is handled by UserCenterClickListener with code 0. Any other action opens
 * AddEmployeeActivity and passes the employee's userId under the EMPLOYEE_ID extra.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo

class EmployeeMenuAction(
    private val activity: EmployeeListActivity,
    private val action: Int
) : Function1<PharmacyUserInfoVo, Unit> {

    override fun invoke(data: PharmacyUserInfoVo) {
        when (action) {

            // Only an action value of exactly 0 asks for confirmation. The negative button passes
            // a null listener and just closes the dialog.
            0 -> {
                AlertDialog.Builder(activity)
                    .setTitle("删除员工")
                    .setMessage("确定要删除员工 ${data.name} 吗？")
                    .setPositiveButton(
                        "删除",
                        UserCenterClickListener(activity, data, 0)
                    )
                    .setNegativeButton("取消", null)
                    .create()
                    .show()
            }
            else -> {
                Intent(activity, AddEmployeeActivity::class.java).let {
                    it.putExtra("EMPLOYEE_ID", data.userId)
                    activity.startActivity(it)
                }
            }
        }
    }
}
