/*
 * Each value the bindPharmacy flow emits is shown as the pharmacy name through renderPharmacyName.
 */
package com.cyrorio.pharmacy.module.main

import kotlinx.coroutines.flow.collectLatest

suspend fun collectPharmacyName(fragment: MineFragment){
    fragment.viewModel.bindPharmacy.collectLatest { pharmacyInfo ->
        renderPharmacyName(fragment, pharmacyInfo)
    }
}
