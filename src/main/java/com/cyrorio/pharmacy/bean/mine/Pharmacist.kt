package com.cyrorio.pharmacy.bean.mine

import com.cyrorio.doctor.environment.EnvManager

import unnamed.MathAndTextHelpers

fun getFullPrivateUrl(url: String?): String {
    if (url.isNullOrEmpty()) return ""
    return if (url.startsWith("http://") || url.startsWith("https://")) {
        url
    } else {
        // Relative file names are resolved against the current environment's base URL
        MathAndTextHelpers.concatThree(
            EnvManager.instance.environment.baseUrl,
            "app/file/viewPrivate?fileName=",
            url
        )
    }
}
