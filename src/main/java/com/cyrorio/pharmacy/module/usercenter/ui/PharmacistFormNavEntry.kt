/*
 * Provides the Compose destination for the pharmacist form. It takes a Hilt
 * PharmacistFormViewModel, starts handleFormEvents, and renders PharmacistFormContent with a
 * remembered PharmacistNavAction(0, navController).
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel

// Pharmacist form destination.
class PharmacistFormNavEntry(
    private val navController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        val vm: PharmacistFormViewModel = hiltViewModel()
        // The Unit key starts handleFormEvents once per time the destination enters composition.
        // It is cancelled when the destination leaves.
        LaunchedEffect(Unit) {
            handleFormEvents(vm, navController)
        }
        PharmacistFormContent(
            vm,
            remember(navController) { PharmacistNavAction(0, navController) },
        )
    }
}
