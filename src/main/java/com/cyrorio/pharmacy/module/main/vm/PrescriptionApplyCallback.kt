/*
 * Handles prescription upload and pharmacy config responses for PrescriptionApplyViewModel, with
 * the branch fixed by the kind given at construction. Kind 0 hands the upload response to
 * handleResponse with kind 2 as success handler, and kind 1 does the same for the config with the
 * default branch. Kind 2 publishes the returned prescription id through uploadResultEvent, and the
 * default branch publishes the config, null included.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.bean.PharmacyConfigVo
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import com.cyrorio.pharmacy.util.tool.StringUtil
import unnamed.ComposeFunction2Dispatcher

class PrescriptionApplyCallback(@JvmField val viewModel: PrescriptionApplyViewModel, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val resp = o as ApiResponse<String>
                viewModel.handleResponse(
                    resp,
                    PrescriptionApplyCallback(viewModel, 2),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(14)
                )
            }
            1 -> {
                val resp = o as ApiResponse<PharmacyConfigVo>
                viewModel.handleResponse(
                    resp,
                    PrescriptionApplyCallback(viewModel, 3),
                    onFailure = ComposeFunction2Dispatcher(0),
                    onError = UiCallbackHandler(15)
                )
            }
            2 -> {
                val cycRxId = o as String?
                if (!StringUtil.isNotEmpty(cycRxId)) {
                    ToastUtils.showToast(
                        "上传失败，请重试",
                        false
                    )
                } else {
                    viewModel.uploadResultEvent.value = cycRxId
                }
            }
            else -> {
                val config = o as PharmacyConfigVo?
                viewModel.pharmacyConfigEvent.value = config
            }
        }
    }
}
