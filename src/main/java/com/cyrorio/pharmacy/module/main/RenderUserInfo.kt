/*
 * Shows the user's name and picks the avatar from the gender field; a null user info changes
 * nothing on screen.
 */
package com.cyrorio.pharmacy.module.main

import com.cyrorio.pharmacy.R
import com.cyrorio.pharmacy.bean.home.PharmacyUserBaseInfoVo

fun renderUserInfo(fragment: MineFragment, userInfo: PharmacyUserBaseInfoVo?) {
    if(userInfo != null) {
        fragment.vb.tvRealName.text = userInfo.name
        // Only a gender of exactly 1 selects the men icon; null or any other value, such as 2,
        // falls through to the women icon.
        if (userInfo.gender?.takeIf {it == 1L}!=null){
            fragment.vb.imageView.setImageResource(R.mipmap.ic_user_men)
        }else{
            fragment.vb.imageView.setImageResource(R.mipmap.ic_user_women)
        }
    }
}
