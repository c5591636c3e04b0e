/*
 * Runs one page action picked by the type given at construction: validating the form, closing the
 * page, taking a case photo or picking one from the gallery, showing the inquiry-type guide, or
 * asking the main view model to finish. Both photo paths stop at three entries in imageList, and
 * the camera path first asks for the camera permission.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import java.io.File
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.cyrorio.pharmacy.data.GuideManager

/**
 * 🚀 通用动作处理器
 */
class PrescriptionApplyAction(val activity: PrescriptionApplyActivity, val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                activity.validateForm(false)
            }

            1 -> {
                activity.finish()
            }

            2 -> { //处理拍照上传图片的逻辑
                // With two images one more may be added; with three the toast appears instead.
                if (activity.imageList.size < 3) {
                    val permissionList = PermissionLists.getCameraPermission()
                    val xXPermissions = XXPermissions.with(activity)
                    xXPermissions.permission(permissionList)
                    xXPermissions.request { _, deniedList ->
                        if (deniedList.isNotEmpty()) {
                            ToastUtils.showToast("请允许使用拍照权限", false)
                        } else {
                            // The photo is written to the cache directory and handed to the camera
                            // through the app's FileProvider.
                            val photoFile = File(activity.cacheDir, "case_${System.currentTimeMillis()}.jpg")
                            // getUriForFile needs the authority to match a FileProvider declared
                            // for this package, and the cache file must lie under one of its
                            // configured paths; otherwise it throws.
                            val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photoFile)
                            // The target Uri is kept on the activity before the camera is
                            // launched.
                            activity.photoUri = uri
                            activity.takePictureLauncher.launch(uri)
                        }
                    }
                } else {
                    Toast.makeText(activity, "最多上传3张图片", Toast.LENGTH_SHORT).show()
                }
            }

            3 -> { //处理手机相册上传图片的逻辑：
                if (activity.imageList.size < 3) {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.type = "image/*"
                    activity.startActivityLauncher.launch(intent)
                } else {
                    Toast.makeText(activity, "最多上传3张图片", Toast.LENGTH_SHORT).show()
                }
            }

            4 -> { // 处理引导页显示 (Inquiry Type)
                if (!GuideManager.isGuideShown("guide_key_inquiry_type")) {
                    // Posting to the root view runs the guide runnable later on the main thread
                    // rather than inside this call. requireViewById throws if ll_type is missing.
                    activity.binding.root.post(
                        PrescriptionApplyRunnable(activity, activity.binding.root.requireViewById(R.id.ll_type), 0)
                    )
                }
            }

            5 -> {
                // The page closes when the view model reports the request finished (FinishSelf).
                activity.mainViewModel.requestFinishActivity()
            }

            else -> {
                activity.finish()
            }
        }
    }
}
