/*
 * Ends the AI request flow of VideoChatViewModel: kind 0 passes the String response to
 * handleResponse, sending success to kind 1 and thrown errors to the default branch. Kind 1
 * ignores the returned text and launches endAiRequest. Failures and thrown errors both launch
 * endAiError, and only thrown errors also show a network-error toast.
 */
package com.cyrorio.pharmacy.module.main.vm

import androidx.lifecycle.viewModelScope
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.ApiResponse
import com.cyrorio.pharmacy.util.operationutil.ResourceUtils
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.launch

class VideoChatCallback(@JvmField val viewModel: VideoChatViewModel, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when (kind) {
            0 -> {
                val apiResponse = o as ApiResponse<String>
                viewModel.handleResponse(
                    apiResponse,
                    VideoChatCallback(viewModel, 1),
                    onFailure = { _, _ -> viewModel.viewModelScope.launch { viewModel.endAiError() } },
                    onError = VideoChatCallback(viewModel, 2)
                )
            }
            1 -> {
                val t = o as String?
                viewModel.viewModelScope.launch { viewModel.endAiRequest() }
            }
            else -> {
                o as Throwable
                viewModel.viewModelScope.launch { viewModel.endAiError() }
                ToastUtils.showToast(
                    ResourceUtils.getString(
                        R.string.tool_state_net_error_msg
                    ),
                    false
                )
            }
        }
    }
}
