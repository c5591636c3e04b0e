/*
 * Decodes a product-cover image picked from the gallery, stores it and uploads it; a failed decode
 * silently does nothing.
 */
package unnamed

import android.net.Uri

/**
 * 从相册选取产品封面图片
 */
internal suspend fun AddDrugFragment.applyProductCoverImage(uri: Uri) {
    val bitmap = loadBitmapFromUri(uri)
    if (bitmap != null) {
        bitmapProductCoverCurrent = bitmap
        viewModel.uploadImage(bitmap, AddDrugFragment.IMAGE_TYPE_PRODUCT_COVER)
    }
}
