/*
 * Provides the Compose destination for the pharmacist list. It takes a Hilt
 * PharmacistListViewModel and renders PharmacistListScreen with three callbacks remembered per
 * navController or activity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Activity
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistListViewModel

// Pharmacist list destination; reacts to the "refresh" flag in this entry's SavedStateHandle.
class PharmacistNavGraphEntry(
    private val navController: NavHostController,
    private val activity: Activity?,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val vm: PharmacistListViewModel = hiltViewModel()
        val handle = entry.savedStateHandle
        // An absent key reads as false. Each later write to "refresh" on this entry's handle
        // updates the value and recomposes.
        val refresh by handle.getStateFlow("refresh", false).collectAsState()
        // The effect restarts only when refresh changes, because writing an equal value to a
        // StateFlow emits nothing.
        LaunchedEffect(refresh) {
            refreshOnSignal(vm, handle, refresh)
        }
        PharmacistListScreen(
            vm,
            remember(navController) { PharmacistNavAction(navController, 1) },
            remember(navController) { ScreenCallback(4, navController) },
            remember(activity) { ClickAction(1, activity) },
        )
    }
}
