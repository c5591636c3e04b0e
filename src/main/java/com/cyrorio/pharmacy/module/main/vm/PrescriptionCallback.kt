/*
 * Handles the Western-medicine lookup for PrescriptionViewModel: kind 0 gives the response to
 * handleResponse with kind 1 as success handler, and any other kind wraps a non-null result in a
 * new one-item list set on westResults.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.home.WesternMedicineVo
import java.util.ArrayList
import unnamed.ComposeFunction2Dispatcher

class PrescriptionCallback(@JvmField val viewModel: PrescriptionViewModel, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val resp = o as ApiResponse<WesternMedicineVo>
                viewModel.handleResponse(
                    resp,
                    PrescriptionCallback(viewModel, 1),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(16)
                )
            }
            else -> {
                val westResult = o as WesternMedicineVo?
                westResult?.let {
                    // A null result leaves westResults unchanged, and each result replaces the
                    // list rather than being added to it.
                    viewModel.westResults.value = ArrayList<WesternMedicineVo>().apply {
                        add(it)
                    }
                }

            }
        }
    }
}
