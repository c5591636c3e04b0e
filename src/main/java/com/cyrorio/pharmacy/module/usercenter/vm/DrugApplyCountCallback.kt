/*
 * Passes a type-count response into the model by posting the received count, null included, to
 * typeCountEvent.
 */
package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.home.PrescriptionTypeCount

internal class DrugApplyCountCallback(
    private val model: DrugApplyModel
) : ((PrescriptionTypeCount?) -> Unit) {

    override fun invoke(result: PrescriptionTypeCount?) {
        model.typeCountEvent.value = result
    }
}
