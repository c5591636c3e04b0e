package com.cyrorio.pharmacy.module.usercenter.ui

/**
 * 药师表单的图片位：身份证人像面、国徽面、个人照片，以及最多 4 张的注册证、资格证照片
 */
enum class ImageType {
    ID_CARD_FRONT,
    ID_CARD_BACK,
    AVATAR,
    REGIST_CERT,
    QUAL_CERT
}
