/*
 * Each user info value the bannerList flow emits is rendered as the name and avatar.
 */
package com.cyrorio.pharmacy.module.main

import kotlinx.coroutines.flow.collectLatest

suspend fun collectUserInfo(fragment: MineFragment) {
    fragment.viewModel.bannerList.collectLatest { userInfo ->
        renderUserInfo(fragment, userInfo)
    }
}
