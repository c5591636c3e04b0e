/*
 * Holds the pharmacist list screen state as a read-only StateFlow and fills it from
 * PharmacistRepository, once on creation and again on each loadData call. A load first sets the
 * loading flag while keeping the current list, then swaps in the fetched list and clears the flag.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.bean.mine.Pharmacist
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PharmacistListViewModel @Inject constructor(
    private val repository: PharmacistRepository
) : BaseViewModel() {
    data class UiState(
        val isLoading: Boolean,
        val list: List<Pharmacist>
    )

    /**
     * Starts with an empty list and no loading flag until the first load from init updates it.
     */
    private val mutableUiState = MutableStateFlow(UiState(list = emptyList(), isLoading = false))
    val uiState: StateFlow<UiState> = mutableUiState.asStateFlow()

    init {
        loadData()
    }

    fun loadData() {
        // Each call starts its own coroutine, so with overlapping calls the one that finishes last
        // sets the list.
        viewModelScope.launch {
            mutableUiState.update {
                // The previous list stays shown during a reload, not cleared.
                UiState(list = it.list, isLoading = true)
            }
            val list = repository.getList()
            mutableUiState.update {
                UiState(list = list, isLoading = false)
            }
        }
    }
}
