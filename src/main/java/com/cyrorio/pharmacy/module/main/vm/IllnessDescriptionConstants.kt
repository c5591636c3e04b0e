/*
 * Holds one fixed list of five condition names, matching DiagnosisConstants.stringList3.
 */
package com.cyrorio.pharmacy.module.main.vm

object IllnessDescriptionConstants {

    val stringList = listOf(
        "咳嗽","牙痛","咽痛","冠心病","高血压"
    )

}
