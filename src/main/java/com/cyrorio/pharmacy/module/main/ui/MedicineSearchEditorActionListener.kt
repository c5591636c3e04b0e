/*
 * Runs a medicine search when the keyboard's search action fires. Mode 0 serves the
 * Chinese-medicine screen and any other mode serves the Western one. Blank input starts no search,
 * but the action is still consumed.
 */
package com.cyrorio.pharmacy.module.main.ui

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.cyrorio.pharmacy.base.ui.BaseActivity
import com.cyrorio.pharmacy.base.view.CustomHintEditText
import com.cyrorio.pharmacy.widget.XEditText

/**
 * editText and activity must match mode: CustomHintEditText with SelectChineseMedicineActivity for
 * 0, and XEditText with SelectWestMedicineActivity otherwise, or the casts throw.
 */
class MedicineSearchEditorActionListener(
    private val editText: AppCompatEditText,
    private val activity: BaseActivity,
    private val mode: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (mode) {
            0 -> {
                val editText = editText as CustomHintEditText
                val activity = activity as SelectChineseMedicineActivity
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = editText.text.toString()
                    // Trimming only decides whether to search; the untrimmed text is stored and
                    // searched, so " ab " is sent with its spaces.
                    if (keyword.trim().isNotEmpty()) {
                        activity.keyword = keyword
                        activity.viewModel.searchChinese(keyword)
                    }
                    // true marks the action handled even when nothing was searched; other action
                    // ids return false for default handling.
                    true
                } else false
            }

            else -> {
                val editText = editText as XEditText
                val activity = activity as SelectWestMedicineActivity

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val keyword = editText.text.toString()
                    if (keyword.trim().isNotEmpty()) {
                        activity.searchKeyword = keyword
                        activity.viewModel.searchWest(keyword)
                    }
                    true
                } else false
            }
        }

    }
}
