/*
 * Decodes an outer-package image picked from the gallery, stores it and uploads it; a failed
 * decode silently does nothing.
 */
package unnamed

import android.net.Uri

/**
 * 从相册选取药品外包装图片
 */
internal suspend fun AddDrugFragment.applyOuterPackageImage(uri: Uri) {
    val bitmap = loadBitmapFromUri(uri)
    if (bitmap != null) {
        bitmapOuterPackageCurrent = bitmap
        viewModel.uploadImage(bitmap, AddDrugFragment.IMAGE_TYPE_OUTER_PACKAGE)
    }
}
