/*
 * Declares an empty repository that only inherits what BaseRepository provides.
 */
package com.cyrorio.pharmacy.module.usercenter

import com.cyrorio.pharmacy.base.mvvm.repository.BaseRepository

class DocumentRepository : BaseRepository() {
}
