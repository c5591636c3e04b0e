/*
 * Defines two fixed lists of cancellation reasons, each pairing a numeric id with a label. Ids
 * restart at 1 in each list, so the same id names different reasons depending on which list it
 * came from.
 */
package com.cyrorio.pharmacy.util

import com.cyrorio.pharmacy.module.prescribe.CancelReason

val cancelReasons = listOf(
    CancelReason(1, "诊断和药品不符"),
    CancelReason(2, "用户掉线"),
    CancelReason(3, "药品超量"),
    CancelReason(4, "首诊请线下就医"),
    CancelReason(5, "性别或年龄与诊断不符"),
    CancelReason(6, "预购药品重复用药")
)

val extraCancelReasons = listOf(
    CancelReason(1, "预购药品用法用量不合规"),
    CancelReason(2, "预购药品超量"),
    CancelReason(3, "预购药品诊断不合规或缺诊断"),
    CancelReason(4, "预购药品规格不完整"),
    CancelReason(5, "预购药品重复用药"),
    CancelReason(6, "性别或年龄与诊断不符"),
    CancelReason(7, "互联网禁售药品(如精麻类药物等)"),
    CancelReason(8, "处方正文不允许有特殊标记")
)
