/*
 * Handles the results of PrescriptionApplyActivity's image launchers, with `kind` choosing how to
 * read the result. Kind 0 reads a Boolean camera outcome and uses the photoUri the activity stored
 * before launching. Any other kind reads an ActivityResult from a picker and hands its data Uri to
 * a coroutine.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import kotlinx.coroutines.launch

class PrescriptionApplyResultCallback(
    private val activity: PrescriptionApplyActivity,
    private val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val success = result as Boolean
                if (success) {
                    // photoUri must be set on the activity before the camera is launched; if it is
                    // null, a successful capture is dropped without any message.
                    val uri = activity.photoUri
                    if (uri != null) {
                        activity.handleCameraImageUriResult(uri)
                    }
                } else {
                    ToastUtils.showToast("拍照已取消", false)
                }
            }
            else -> {
                val result = result as ActivityResult
                val data = result.data
                // Both a non-OK result code and a missing Intent or Uri are ignored silently.
                if (result.resultCode == Activity.RESULT_OK && data != null) {
                    val uri = data.data
                    if (uri != null) {
                        // Processing runs in the activity's coroutineScope, so this callback
                        // returns before the image has been handled.
                        activity.coroutineScope.launch { activity.handleImagePickerResult(uri) }
                    }
                }
            }
        }
    }
}
