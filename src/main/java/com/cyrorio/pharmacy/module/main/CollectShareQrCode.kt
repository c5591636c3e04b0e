/*
 * Each base64 image the shareQrCode flow emits opens a new share QR dialog.
 */
package com.cyrorio.pharmacy.module.main

import kotlinx.coroutines.flow.collectLatest

suspend fun collectShareQrCode(fragment: MineFragment){
    fragment.viewModel.shareQrCode.collectLatest { base64Image ->
        showShareQrCodeDialog(fragment,base64Image)
    }
}
