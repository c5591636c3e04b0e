package com.cyrorio.pharmacy.module.usercenter.vm

import android.graphics.Bitmap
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

    private val employeesState = MutableStateFlow<List<PharmacyUserInfoVo>>(emptyList())
    val employees: StateFlow<List<PharmacyUserInfoVo>> = employeesState

    /**
     * Starts with the same entries as defaultRoleTypes(), so roles can be shown before
     * getRoleTypeList() answers.
     */
    private val roleTypesState = MutableStateFlow(
        listOf(
            RuleType(2, "调配"),
            RuleType(3, "核对/发药")
        )
    )
    val roleTypes: StateFlow<List<RuleType>> = roleTypesState

    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectedEmployeeId: String

    fun loadEmployees() {
        // A null list is published as an empty list, so collectors never receive null.
        launchWithLoading(response = { repository.getEmployeeList() }) { list ->
            employeesState.value = list ?: emptyList()
        }
    }

    /**
     * Reloads the employee list first, then runs action.
     */
    fun addEmployee(request: PharmacyUserInfoRequest, action: ClickAction) {
        launchWithLoading(response = { repository.addEmployee(request) }) { _ ->
            loadEmployees()
            action()
        }
    }

    fun deleteEmployee(staffId: String) {
        launchWithLoading(response = { repository.deleteEmployee(staffId) }) {
            loadEmployees()
        }
    }

    fun updateEmployeeStatus(staffId: Long ,onlineStatus: Boolean) {
        launchWithLoading(response = {
            // the server expects the online status as 1 / 0
            repository.switchEmployeeOnlineStatus(
                repository.buildRequestBody(
                    "userId" to staffId,
                    "onlineStatus" to if (onlineStatus) 1 else 0
                )
            )
        }) {
            loadEmployees()
        }
    }

    fun getEmployeeDetail(userId: String, callback: ScreenCallback ) {
        launchWithLoading(response = { repository.getEmployeeDetail(userId) }) {
            callback(it)
        }
    }

    fun getRoleTypeList() {
        // An empty server list falls back to defaultRoleTypes(), so the role list is never left
        // empty.
        launchWithLoading(response = { repository.getRoleTypeList() }) { list ->
            roleTypesState.value = list.ifEmpty { defaultRoleTypes() }
        }
    }

    /**
     * The employee list is reloaded after the upload, which picks up any changed avatar.
     */
    fun uploadImage(bitmap: Bitmap) {
        launchWithLoading(response = { prescriptionRepository.uploadBitmap(bitmap) }) {
            loadEmployees()
        }
    }

    companion object {

        fun defaultRoleTypes(): List<RuleType> = listOf(
            RuleType(2, "调配"),
            RuleType(3, "核对/发药")
        )
    }
}
