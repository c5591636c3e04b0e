/*
 * Applies one picker column's change to a shared date state, chosen by selector: 0 stores a
 * String, 1 and 2 replace the year or month and clamp the day to that month's length, and any
 * other selector sets the day directly.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.YearMonth

class DatePickerChangeHandler(private val dateState: MutableState<Any>, private val selector: Int) :
    Function1<Any?, Unit> {
  override fun invoke(p1: Any?) {
    when (selector) {
      0 -> dateState.value = p1 as String
      1 -> {
        val newYear = p1 as Int
        val d = dateState.value as LocalDate
        val maxDay = YearMonth.of(newYear, d.monthValue).lengthOfMonth()
        dateState.value =
            LocalDate.of(newYear, d.monthValue, if (d.dayOfMonth > maxDay) maxDay else d.dayOfMonth)
      }
      2 -> {
        val newMonth = p1 as Int
        val d = dateState.value as LocalDate
        // The clamp keeps LocalDate.of from rejecting the date: day 31 with new month 2 in a
        // non-leap year gives maxDay 28, so the day becomes 28.
        val maxDay = YearMonth.of(d.year, newMonth).lengthOfMonth()
        dateState.value =
            LocalDate.of(d.year, newMonth, if (d.dayOfMonth > maxDay) maxDay else d.dayOfMonth)
      }
      else -> {
        val newDay = p1 as Int
        val d = dateState.value as LocalDate
        dateState.value = d.withDayOfMonth(newDay)
      }
    }
  }
}
