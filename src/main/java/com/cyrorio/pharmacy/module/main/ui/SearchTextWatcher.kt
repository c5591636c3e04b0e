/*
 * Drives the search box of SelectWestMedicineActivity: after each edit the trimmed text either
 * starts a western-medicine name search and shows the cancel button, or, when blank, hides cancel,
 * shows the add-medicine button and redraws the search history.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher (private val activity: SelectWestMedicineActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        // Trimming makes whitespace-only input such as "  " count as empty, so it takes the
        // history branch.
        val query = s.toString().trim()

        if (query.isNotEmpty()) {
            activity.searchKeyword = query
            activity.viewModel.searchNamesWest(query)
            activity.binding.tvCancel.visibility = View.VISIBLE

            activity.binding.tvAddMedicineNoResult.visibility = View.GONE
        } else {
            activity.binding.tvCancel.visibility = View.GONE
            activity.binding.tvAddMedicineNoResult.visibility = View.VISIBLE
            activity.refreshSearchHistory()
        }

        return

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        return
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        return

    }

}
