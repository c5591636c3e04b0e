package com.cyrorio.pharmacy.module.usercenter.vm

import android.util.Log
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.module.usercenter.ui.ClickAction

/**
 * Callbacks for adding an employee in [EmployeeViewModel]; on success the employee list is
 * reloaded and [callback] is invoked.
 */
class AddEmployeeCallback(val viewModel: EmployeeViewModel, val callback: ClickAction, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Success re-enters this class with index 1. Failure shows the network error text
                // through UserCenterFunction(7).
                viewModel.handleResponse(p1 as ApiResponse<Any?>, AddEmployeeCallback(viewModel, callback, 1)::invoke, onError = UserCenterFunction(7))
            }
            else -> {
                Log.e("devuser", "addEmployee success")
                // The reload is requested before callback runs, and callback runs only on success.
                viewModel.loadEmployees()
                callback.invoke()
            }
        }
        return Unit
    }
}
