/*
 * Holds five fixed, read-only lists of names: the first three list conditions and symptoms, and
 * the last two list drugs.
 */
package com.cyrorio.pharmacy.module.main.vm

object DiagnosisConstants {

    val stringList1 = listOf(
        "原发性高血压","2型糖尿病冠心病","急性上呼吸道感染",
        "胃炎","急性支气管炎","膀胱炎",
        "甲骨关节炎","偏头痛","高脂蛋白血症",
        "细菌性肠道感染","原发性痛风","急性牙周炎"
    )
    val stringList2 = listOf(
        "月经先后无定期","痛经","便秘","不寐","痛痹","消渴","虚劳","真心痛","中风先兆证","口中风后遗证","中风")
    /**
     * Has the same five entries as IllnessDescriptionConstants.stringList.
     */
    val stringList3 = listOf(
        "咳嗽","牙痛","咽痛","冠心病","高血压"
    )
    val stringList4 = listOf(
        "头孢","青霉素"
    )
    val stringList5 = listOf(
        "破伤风抗生素(TAT)","地卡因","普鲁卡因","磺胺类药物","维生素B1","泛影葡胺","阿司匹林","链霉素","安定","去痛片"
    )
}
