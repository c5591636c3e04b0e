/*
 * Serves as a composable slot whose type picks one of two roles, with first, second and p1 cast
 * per role. Type 0 decorates a text field: first is the query, second the placeholder and p1 the
 * inner field. Any other type renders list content from a PharmacistListViewModel.UiState, a click
 * callback and the incoming padding. While loading, that content shows a centered spinner;
 * otherwise it shows a LazyColumn built by ScreenActionHandler(7, state, onCall).
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistListViewModel

class PharmacistComposeLambda(
    val type: Int,
    val first: Any,
    val second: Any,
) {
    @Composable
    operator fun invoke(
        p1: Any?,
    ) {
        when (type) {
            0 -> {
                val query = first as String
                val placeholder = second as String
                val innerTextField = p1 as @Composable () -> Unit
                // Placeholder is drawn underneath the text field while the input is empty
                if (query.length == 0) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = 16.sp,
                    )
                }
                // The inner field is called after the Text, so it draws over the placeholder. It
                // is called on every path, so the input always shows.
                innerTextField()
            }
            else -> {
                val state = first as PharmacistListViewModel.UiState
                val onCall = second as Function1<Any, Unit>
                val padding = p1 as PaddingValues
                when {
                    state.isLoading -> {
                        // The loading box ignores padding and fills the whole area in place of the
                        // list.
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator()
                        }
                    }
                    else -> {
                        LazyColumn(
                            modifier = Modifier.padding(padding),
                            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 80.dp),
                            verticalArrangement = Arrangement.spacedBy(10.dp),
                            content = remember(state, onCall) { ScreenActionHandler(7, state, onCall) },
                        )
                    }
                }
            }
        }
    }
}
