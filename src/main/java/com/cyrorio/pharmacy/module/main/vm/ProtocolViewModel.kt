/*
 * Builds the agreement page URL from the current environment's H5 base URL and the requested kind.
 */
package com.cyrorio.pharmacy.module.main.vm

import com.cyrorio.doctor.environment.EnvManager
import com.cyrorio.pharmacy.base.mvvm.BaseViewModel
import com.cyrorio.pharmacy.module.usercenter.UserAgreementRepository

/**
 * @description 协议
 */
class ProtocolViewModel : BaseViewModel() {

    private val agreementRepository by lazy { UserAgreementRepository() }
    private val protocolKindMap = mutableMapOf<Int, Int>()

    fun getAgreementUrl(kind: Int): String {
        // 确保仓库已初始化
        agreementRepository
        // For example, kind 3 gives "<h5BaseUrl>agreement?userType=4&kind=3".
        return "${EnvManager.environment.info.h5BaseUrl}agreement?userType=4&kind=$kind"
    }
}
