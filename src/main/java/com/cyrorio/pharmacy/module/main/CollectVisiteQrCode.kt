/*
 * Each QR info value the visiteQrCode flow emits opens a new visite QR dialog.
 */
package com.cyrorio.pharmacy.module.main

import kotlinx.coroutines.flow.collectLatest

suspend fun collectVisiteQrCode(fragment: MineFragment){
    fragment.viewModel.visiteQrCode.collectLatest {qrInfo ->
        showVisiteQrCodeDialog(fragment,qrInfo)
    }
}
