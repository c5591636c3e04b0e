package com.cyrorio.pharmacy.bean.home

/**
 * 药店管理端用户基本信息
 */
data class PharmacyUserBaseInfoVo(
    val gender : Long? = null,//性别
    val mobile : String? = null,//手机号
    val name : String? = null,//姓名
    val pharmacys : MutableList<BindPharmacyListVo>? = null,//绑定的药店列表
    val userId : Long? = null//用户id
)
