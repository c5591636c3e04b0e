package com.cyrorio.pharmacy.module.usercenter.ui

import android.app.AlertDialog
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.FileProvider
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.cyrorio.pharmacy.util.operationutil.ToastUtils
import java.io.File

@Composable
fun PhotoPickerWrapper(
    onImageSelected: (Uri?) -> Unit,
    content: @Composable (openPicker: () -> Unit) -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the target Uri if the activity is recreated while the camera app is
    // in front. The camera result carries only a Boolean, so this Uri is the only link to the
    // photo.
    val imageUri = rememberSaveable { mutableStateOf<Uri?>(null) }
    
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            // A failed or cancelled capture makes no callback at all.
            onImageSelected(imageUri.value)
        }
    }
    
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri -> onImageSelected(uri) }

    // 申请相机权限，授权后在应用私有目录创建图片文件并启动拍照
    fun openCamera() {
        XXPermissions.with(context)
            .permission(PermissionLists.getCameraPermission())
            .request(object : OnPermissionCallback {
                override fun onResult(granted: ArrayList<String>, denied: ArrayList<String>) {
                    // A denied camera permission stops the flow after a toast, and no file is
                    // created.
                    if (denied.isNotEmpty()) {
                        ToastUtils.show("请允许使用拍照权限", false)
                        return
                    }
                    val directory = context.filesDir
                    if (!directory.exists()) directory.mkdirs()
                    val uri: Uri? = try {
                        val file = File(directory, "camera_" + System.currentTimeMillis() + ".jpg")
                        val authority = context.packageName + ".fileprovider"
                        Log.d("PhotoPicker", "Using Authority: $authority")
                        // getUriForFile throws when the file path is not covered by the provider's
                        // configured paths. The catch turns that into a null Uri and a toast.
                        FileProvider.getUriForFile(context, authority, file)
                    } catch (e: Exception) {
                        Log.e("PhotoPicker", "createImageUri Error: ${e.message}")
                        null
                    }

                    if (uri != null) {
                        // The Uri is stored before launching, because the result callback cannot
                        // recover it.
                        imageUri.value = uri
                        cameraLauncher.launch(uri)
                    } else {
                        Toast.makeText(context, "创建文件失败", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }
    
    val openPicker = remember(context, cameraLauncher, imageUri, galleryLauncher) {
        {
            AlertDialog.Builder(context)
                .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                    if (which == 0) openCamera() else galleryLauncher.launch("image/*")
                }
                .show()
            // show() returns the dialog, so this trailing Unit makes the lambda a () -> Unit.
            Unit
        }
    }
    
    content(openPicker)
}
