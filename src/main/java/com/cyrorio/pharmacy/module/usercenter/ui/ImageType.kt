package com.cyrorio.pharmacy.module.usercenter.ui

/**
 * The pharmacist form's image slots: ID card front and back, personal photo, and up to 4 registration and qualification images.
 */
enum class ImageType {
    ID_CARD_FRONT,
    ID_CARD_BACK,
    AVATAR,
    REGIST_CERT,
    QUAL_CERT
}
