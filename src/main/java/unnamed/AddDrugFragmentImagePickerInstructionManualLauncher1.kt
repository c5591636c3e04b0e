/*
 * Decodes an instruction-manual image picked from the gallery, stores it and uploads it; a failed
 * decode silently does nothing.
 */
package unnamed

import android.net.Uri

/**
 * 从相册选取说明书图片
 */
internal suspend fun AddDrugFragment.applyInstructionManualImage(uri: Uri) {
    val bitmap = loadBitmapFromUri(uri)
    if (bitmap != null) {
        bitmapInstructionManualCurrent = bitmap
        viewModel.uploadImage(bitmap, AddDrugFragment.IMAGE_TYPE_INSTRUCTION_MANUAL)
    }
}
