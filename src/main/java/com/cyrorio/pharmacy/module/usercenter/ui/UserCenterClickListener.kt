/*
 * Handles dialog button clicks for user-center confirmations. Mode sets both the action and how
 * context and payload are cast. Mode 0 deletes the employee held in a PharmacyUserInfoVo through
 * the EmployeeListActivity view model. Mode 1 hands an image path to the gallery helper. Any other
 * mode writes a Bitmap into MediaStore as a JPEG. A context or payload of the wrong type for the
 * mode throws ClassCastException.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.cyrorio.pharmacy.bean.home.PharmacyUserInfoVo
import com.cyrorio.pharmacy.util.saveImageToGallery
import java.io.OutputStream

class UserCenterClickListener(
    val context: Context,
    val payload: Any,
    val mode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                val activity = context as EmployeeListActivity
                val vo = payload as PharmacyUserInfoVo
                activity.viewModel.deleteEmployee(
                    vo.userId.toString()
                )
            }
            1 -> {
                val path = payload as String
                context.saveImageToGallery(path)
            }
            else -> {
                val activity = context as FragmentActivity
                val bitmap = payload as Bitmap
                // The name carries the current time in milliseconds, e.g. QR_<millis>.jpg, so
                // saves made at different moments get different names.
                val filename = "QR_" + System.currentTimeMillis() + ".jpg"
                val contentResolver = activity.contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    // On Android 10+ the entry stays pending until the image has been written
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The image lands under Pictures/PharmacyApp in shared storage.
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/PharmacyApp")
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                }
                var output: OutputStream? = null
                try {
                    val imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                    if (imageUri != null) {
                        output = contentResolver.openOutputStream(imageUri)
                        // The JPEG is written at quality 100, the highest setting.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output!!)
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && imageUri != null) {
                        // The values are cleared first so that the update changes only IS_PENDING,
                        // which makes the finished image visible.
                        contentValues.clear()
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        contentResolver.update(imageUri, contentValues, null, null)
                    }
                    Toast.makeText(activity, "二维码已保存到相册", 0).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception during insert, write or update is reported with its message
                    // instead of the success toast.
                    Toast.makeText(activity, "保存失败: " + e.message, 0).show()
                } finally {
                    // The stream is closed on success and on failure; it stays null when no URI
                    // was obtained.
                    output?.close()
                }
            }
        }
    }

}
