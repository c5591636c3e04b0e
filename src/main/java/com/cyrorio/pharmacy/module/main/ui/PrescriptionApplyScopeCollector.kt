/*
 * Launches the view-model event collector and the SSE collector as two sibling coroutines in the
 * given scope, so neither one blocks the other.
 */
package com.cyrorio.pharmacy.module.main.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrescriptionApplyScopeCollector(val activity: PrescriptionApplyActivity) {

    /**
     * lifecycleScope内收集
     */
    fun CoroutineScope.collect() {
        launch { PrescriptionApplyEventCollector(activity).collect() }
        launch { PrescriptionApplySseCollector(activity).collect() }
    }

}
