// Stand-in for Huawei ScanKit (Huawei repository only): receives decoded codes.
package com.huawei.hms.hmsscankit

import com.huawei.hms.ml.scan.HmsScan

fun interface OnResultCallback {
    fun onResult(result: Array<HmsScan>?)
}
