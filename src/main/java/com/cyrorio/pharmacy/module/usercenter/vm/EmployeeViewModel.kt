/*
 * Backs an employee management screen: each public operation runs a repository call through
 * launchWithLoading and passes the result to a callback object built with this view model and an
 * integer code. Employees and role types are exposed as read-only StateFlow views over mutable
 * flows, and both repositories are created lazily on first use.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
import androidx.compose.foundation.lazy.grid.d
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.RuleType
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoRequest
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo
import com.cyrorio.pharmacy.module.main.vm.PrescriptionRepository
import com.cyrorio.pharmacy.module.usercenter.ui.ClickAction
import com.cyrorio.pharmacy.module.usercenter.ui.ScreenCallback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EmployeeViewModel : BaseViewModel() {

    private val repository by lazy { EmployeeRepository() }
    private val prescriptionRepository by lazy { PrescriptionRepository() }

    /**
     * JvmField makes the mutable flow a public field so other classes can write the list;
     * employees is the read-only view of this same flow.
     */
    @JvmField
    val employeesState = MutableStateFlow<List<PharmacyUserInfoVo>>(emptyList())
    val employees: StateFlow<List<PharmacyUserInfoVo>> = employeesState

    @JvmField
    val roleTypesState = MutableStateFlow(
        listOf(
            RuleType(2, "调配"),
            RuleType(3, "核对/发药")
        )
    )
    val roleTypes: StateFlow<List<RuleType>> = roleTypesState

    /**
     * A plain var rather than a flow, so changing it does not notify observers.
     */
    var selectedEmployeeId: String? = null

    fun loadEmployees() {
        // EmployeeCallback handles the results of several operations, told apart only by the
        // integer passed here: 0 for the list, 4 for delete, 8 for status, 9 for roles and 7 for
        // uploads.
        launchWithLoading({ repository.getEmployeeList() }, EmployeeCallback(this, 0)::invoke)
    }

    fun addEmployee(request: PharmacyUserInfoRequest, action: ClickAction) {
        launchWithLoading({ repository.addEmployee(request) }, AddEmployeeCallback(this, action, 0)::invoke)
    }

    fun deleteEmployee(staffId: String) {
        launchWithLoading({ repository.deleteEmployee(staffId) }, EmployeeCallback(this, 4)::invoke)
    }

    /**
     * For example, staffId 42 with onlineStatus true builds a body with userId 42 and onlineStatus
     * 1.
     */
    fun updateEmployeeStatus(staffId: Long ,onlineStatus: Boolean) {
        launchWithLoading({
            // the server expects the online status as 1 / 0
            repository.switchEmployeeOnlineStatus(
                repository.buildRequestBody(
                    "userId" to staffId,
                    "onlineStatus" to if (onlineStatus) 1 else 0
                )
            )
        }, EmployeeCallback(this, 8)::invoke)
    }

    fun getEmployeeDetail(userId: String, callback: ScreenCallback ) {
        launchWithLoading({ repository.getEmployeeDetail(userId) }, d(23, this, callback))
    }

    fun getRoleTypeList() {
        // A failed request falls back to defaultRoleTypes(), so the role list is not left
        // empty.
        launchWithLoading({ repository.getRoleTypeList() }, EmployeeCallback(this, 9)::invoke)
    }

    /**
     * The returned sign-file URL is kept in selectedEmployeeId for the save request.
     */
    fun uploadImage(bitmap: Bitmap) {
        launchWithLoading({ prescriptionRepository.uploadPrivate(bitmap) }, EmployeeCallback(this, 7)::invoke)
    }

    companion object {

        @JvmStatic
        fun defaultRoleTypes(): List<RuleType> = listOf(
            RuleType(2, "调配"),
            RuleType(3, "核对/发药")
        )
    }
}
