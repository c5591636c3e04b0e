/*
 * Routes EmployeeViewModel's responses and their follow-ups by caseIndex. Cases 0, 4, 7, 8 and
 * every unlisted index cast the argument to ApiResponse and pass it to handleResponse, with new
 * instances as callbacks: 4 passes index 5 on success, 7 passes 2, 8 passes 3, while 0 and the
 * default pass 6 and 1 as error handlers. Cases 3 and 5 log and call loadEmployees. Cases 1 and 6
 * reset a state flow and show the network-error toast.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.util.Log
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StringUtil

/**
 * Response and result callbacks of [EmployeeViewModel], selected by [caseIndex].
 * Successful employee changes reload the employee list.
 */
class EmployeeCallback(val viewModel: EmployeeViewModel, val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Unlike the default case, no onFailure is given here, and the error handler is
                // index 6, which empties the employee list instead of resetting role types.
                viewModel.handleResponse(p1 as ApiResponse<Any?>, onSuccess = EmployeeLoadResultHandler(p1, viewModel)::invoke, onError = EmployeeCallback(viewModel, 6))
            }
            1 -> {
                // Falls back to the default role types on failure
                val roleTypesState = viewModel.roleTypesState
                // The value read is only the expected value for compareAndSet; the loop retries
                // until no other writer changed the flow between the read and the write.
                do {
                    val value = roleTypesState.value
                } while (!roleTypesState.compareAndSet(value, EmployeeViewModel.defaultRoleTypes()))
                ToastUtils.show(ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg), false)
            }
            2 -> {
                // A non-empty string is stored in selectedEmployeeId; null or empty leaves it
                // unchanged and shows the upload-failure toast.
                val url = p1 as String?
                if (StringUtil.isNotEmpty(url)) {
                    viewModel.selectedEmployeeId = url
                    ToastUtils.show("签名已保存", false)
                } else {
                    ToastUtils.show("上传失败，请重试", false)
                }
            }
            3 -> {
                Log.e("devuser", "updateEmployeeStatus success")
                viewModel.loadEmployees()
            }
            4 -> {
                viewModel.handleResponse(p1 as ApiResponse<Any?>, EmployeeCallback(viewModel, 5)::invoke, onError = UserCenterFunction(6))
            }
            5 -> {
                Log.e("devuser", "deleteEmployee success")
                viewModel.loadEmployees()
            }
            6 -> {
                // Clears the employee list on failure
                val employeesState = viewModel.employeesState
                do {
                    val value = employeesState.value
                } while (!employeesState.compareAndSet(value, emptyList()))
                ToastUtils.show(ResourceUtils.getString(com.cyrorio.pharmacy.R.string.tool_state_net_error_msg), false)
            }
            7 -> {
                viewModel.handleResponse(p1 as ApiResponse<Any?>, EmployeeCallback(viewModel, 2)::invoke, onError = UserCenterFunction(4))
            }
            8 -> {
                // onFailure forwards the code and message to EmployeeStatusHandler with index 1,
                // while the default case uses index 0.
                viewModel.handleResponse(p1 as ApiResponse<Any?>, EmployeeCallback(viewModel, 3)::invoke, onFailure = { code, msg -> EmployeeStatusHandler(viewModel, 1).invoke(code, msg) }, onError = UserCenterFunction(5))
            }
            else -> {
                viewModel.handleResponse(p1 as ApiResponse<Any?>, onSuccess = EmployeeLoadResultHandler(viewModel, p1)::invoke, onFailure = { code, msg -> EmployeeStatusHandler(viewModel, 0).invoke(code, msg) }, onError = EmployeeCallback(viewModel, 1))
            }
        }
        return Unit
    }
}
