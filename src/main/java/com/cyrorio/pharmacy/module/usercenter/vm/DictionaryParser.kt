package com.cyrorio.pharmacy.module.usercenter.vm

import com.cyrorio.pharmacy.bean.mine.DictItem

object DictionaryParser {
    // Each map contributes only its first entry as a dictionary item
    fun toDictItems(list: List<Map<String, String>>?): List<DictItem> {
        // Null and empty input both give an empty list.
        if (list.isNullOrEmpty()) return emptyList()
        val result = mutableListOf<DictItem>()
        for (map in list) {
            for ((key, value) in map) {
                result.add(DictItem(key, value))
                // Map iteration order decides which entry counts as first; empty maps add nothing.
                break
            }
        }
        return result
    }
}
