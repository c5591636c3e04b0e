package com.cyrorio.pharmacy.bean.home

/**
 * 轮播图
 */
data class BannerVo(
    val href: String? = null,
    val id: Long? = null,
    val kind: Long? = null,
    val pic: String? = null,
    val publishFlag: Long? = null
)
