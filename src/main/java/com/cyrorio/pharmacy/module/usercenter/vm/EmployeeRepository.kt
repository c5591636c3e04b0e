/*
 * Base repository for employee requests; each request is an extension function that runs its
 * apiService call through executeHttp.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository

class EmployeeRepository : BaseRepository() {
    companion object {
        /**
         * Builds one shared EmployeeRepository on its first value access.
         */
        val pageSizeLazy = lazy { EmployeeRepository() }
    }
}
