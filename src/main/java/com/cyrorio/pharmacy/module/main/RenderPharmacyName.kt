/*
 * Copies the pharmacy name into tvPharmacyName; a null value leaves the current text as it was.
 */
package com.cyrorio.pharmacy.module.main

import com.cyrorio.pharmacy.bean.home.BindPharmacyListVo

fun renderPharmacyName(fragment: MineFragment, pharmacyInfo: BindPharmacyListVo?) {
    if(pharmacyInfo != null){
        fragment.vb.tvPharmacyName.text = pharmacyInfo.pharmacyName
    }
}
