/*
 * Hosts a two-destination flow: a pharmacist list and a form reached through an optional id
 * argument. While the graph is in composition, the status bar is transparent with dark icons, and
 * its earlier look comes back when the graph leaves. The form tells the list to refresh through
 * the list entry's SavedStateHandle. On SubmitSuccess the form writes "refresh" = true into the
 * previous entry and pops back; the list reads that flag, reloads its data and clears the flag.
 * Back on the list finishes the host activity.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.Activity
import android.graphics.Color
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistFormViewModel
import com.cyrorio.pharmacy.module.usercenter.vm.PharmacistListViewModel

/**
 * 药剂师信息管理模块导航图。
 *
 * 内部管理从列表页到表单页的导航过程。
 * 组合了导航控制器、UI 事件观察以及状态栏完全沉浸式设置。
 */
@Composable
fun PharmacistNavGraph() {
    val navController = rememberNavController()
    val context = LocalContext.current
    val activity = context as? Activity
    val view = LocalView.current

    // 进入时设置沉浸式状态栏，离开时恢复原来的颜色和图标样式
    DisposableEffect(Unit) {
        // The hard cast assumes the view sits in an Activity. The original color and icon style
        // are captured before anything changes, so onDispose can put back exactly what was there.
        val window = (view.context as Activity).window
        val originalStatusBarColor = window.statusBarColor
        val insetsController = WindowCompat.getInsetsController(window, view)
        val originalLightStatusBars = insetsController.isAppearanceLightStatusBars
        window.statusBarColor = Color.TRANSPARENT
        insetsController.isAppearanceLightStatusBars = true
        onDispose {
            window.statusBarColor = originalStatusBarColor
            insetsController.isAppearanceLightStatusBars = originalLightStatusBars
        }
    }

    // Each transition lasts 300 ms. Forward navigation slides content to the left, and popping
    // slides it back to the right.
    NavHost(
        navController = navController, 
        startDestination = "main",
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300)) },
        exitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(300)) },
        popEnterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300)) },
        popExitTransition = { slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right, tween(300)) }
    ) {
        // 药剂师信息主页 (列表)
        composable("main") { backStackEntry ->
            val listViewModel: PharmacistListViewModel = hiltViewModel()
            val savedStateHandle = backStackEntry.savedStateHandle
            // The flag is read only when this state is first remembered, and a missing key counts
            // as false. Later writes to the handle do not update refreshState.
            val refreshState = remember { mutableStateOf(savedStateHandle.get<Boolean>("refresh") ?: false) }

            // 表单页提交成功返回后刷新列表，并清除刷新标记
            LaunchedEffect(refreshState.value) {
                if (refreshState.value) {
                    listViewModel.loadData()
                    // Only the handle is cleared; refreshState keeps its value. Because the effect
                    // key does not change, there is no second load in this composition, and a
                    // later re-entry without a new submit starts from false.
                    savedStateHandle["refresh"] = false
                }
            }

            // Adding opens the empty form; a card opens the form for that pharmacist's id.
            PharmacistListScreen(
                viewModel = listViewModel,
                onAddClick = { PharmacistNavAction(navController, 1).invoke() },
                onItemClick = { pharmacistId -> ScreenCallback(4, navController)(pharmacistId) },
                onBackClick = { activity?.finish() }
            )
        }
        
        // 药剂师信息表单页 (新增或编辑)
        // The optional "id" argument reaches the form view model through its SavedStateHandle; no
        // id means add mode.
        composable(
            route = "pharmacist_form?id={id}",
            arguments = listOf(navArgument("id") {
                // The nullable StringType with a null default lets the plain route
                // "pharmacist_form" match with no query, which is the add case.
                type = NavType.StringType
                nullable = true
                defaultValue = null
            })
        ) { backStackEntry ->
            val formViewModel: PharmacistFormViewModel = hiltViewModel()

            // 提交成功后通知上一页刷新并返回
            LaunchedEffect(Unit) {
                // Keyed on Unit, the collection starts once and runs as long as this destination
                // stays in composition. It reacts only to SubmitSuccess.
                formViewModel.uiEventFlow.collect { event ->
                    if (event is PharmacistFormViewModel.UiEvent.SubmitSuccess) {
                        // The flag goes onto the entry below the form, which is the list when the
                        // form was opened from it. If there is no previous entry, nothing is set.
                        navController.previousBackStackEntry?.savedStateHandle?.set("refresh", true)
                        // The flag is written before popping, so it is already in the handle when
                        // the list entry composes again.
                        navController.popBackStack()
                    }
                }
            }

            PharmacistFormScreen(
                viewModel = formViewModel,
                onBackClick = { navController.popBackStack() }
            )
        }
    }
}
