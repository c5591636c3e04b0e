/*
 * Starts five collectors in the given scope, each in its own coroutine, so one suspended collector
 * never holds back the others; all of them stop when the scope is cancelled.
 */
package com.cyrorio.pharmacy.module.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// 在给定作用域内为 MineFragment 并行启动各个加载协程
class MineFragmentLoaders(
    private val scope: CoroutineScope,
    private val fragment: MineFragment
) {
    /**
     * 统一启动所有 section 加载器及套餐数据的收集。
     */
    fun launchLoaders() {
        scope.launch { collectUserInfo(fragment) }
        scope.launch { collectPharmacyName(fragment) }
        scope.launch { collectShareQrCode(fragment) }
        scope.launch { collectVisiteQrCode(fragment) }
        scope.launch { PackageObserver(fragment).observe() }
    }
}
