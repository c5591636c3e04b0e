/*
 * Sorts search history entries by plain string comparison; each item must be a String.
 */
package com.cyrorio.pharmacy.data

class TcmSearchHistoryComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(a as String, b as String)
}
