/*
 * Exposes DocumentUiState as a read-only StateFlow. It starts as not loading, with no PDF Uri and
 * no error, and only the private MutableStateFlow can change it.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.module.main.vm.MainRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class DocumentViewModel : BaseViewModel() {

    private val repository by lazy { MainRepository() }

    private val _uiState = MutableStateFlow(DocumentUiState(false, null, null))
    val uiState = _uiState.asStateFlow()
}
