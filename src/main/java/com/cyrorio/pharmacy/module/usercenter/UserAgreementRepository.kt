/*
 * Keeps one lazily built shared repository instance in its companion, beside an empty nested type.
 */
package com.cyrorio.pharmacy.module.usercenter

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository

class UserAgreementRepository : BaseRepository() {
    class AgreementType

    companion object {
        val lazyAgreement = lazy { UserAgreementRepository() }
    }
}
