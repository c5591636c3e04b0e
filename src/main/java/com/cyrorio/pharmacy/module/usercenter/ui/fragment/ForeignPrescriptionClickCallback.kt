package com.cyrorio.pharmacy.module.usercenter.ui.fragment

import com.cyrorio.pharmacy.bean.mine.ForeignPrescriptionBean

/** Row click of the foreign prescription list (ForeignPrescriptionItemAdapter.onItemClick). */
fun interface ForeignPrescriptionClickCallback {
    fun invoke(bean: ForeignPrescriptionBean)
}
