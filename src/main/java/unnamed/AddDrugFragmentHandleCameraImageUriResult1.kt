/*
 * Decodes a camera image from its Uri and keeps it as the current bitmap for its image slot, then
 * asks the view model to upload it. If decoding fails, it shows a toast instead.
 */
package unnamed

import android.net.Uri

import com.cyrorio.pharmacy.util.operationutil.ToastUtils

/**
 * 拍照
 */
internal suspend fun AddDrugFragment.applyCameraImage(uri: Uri, imageType: Int) {
    val bitmap = loadBitmapFromUri(uri)

    if (bitmap != null) {
        // An unmatched imageType stores no bitmap but is still passed to uploadImage.
        if (imageType == AddDrugFragment.IMAGE_TYPE_PRODUCT_COVER) {
            bitmapProductCoverCurrent = bitmap
        } else if (imageType == AddDrugFragment.IMAGE_TYPE_INSTRUCTION_MANUAL) {
            bitmapInstructionManualCurrent = bitmap
        } else if (imageType == AddDrugFragment.IMAGE_TYPE_OUTER_PACKAGE) {
            bitmapOuterPackageCurrent = bitmap
        }

        viewModel.uploadImage(bitmap, imageType)
    } else {
        ToastUtils.showToast("\u52a0\u8f7d\u56fe\u7247\u5931\u8d25", false)
    }
}
