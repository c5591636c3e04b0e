// Stand-in for KingKeyboard (not on Maven Central): the in-app keyboard for ID card numbers. The
// registered fields take digits and X; the keyboard area is the given container.
package com.king.keyboard

import android.app.Activity
import android.text.InputFilter
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

class KingKeyboard(private val activity: Activity, private val keyboardParent: ViewGroup) {

    fun interface OnKeyDoneListener {
        fun onKeyDone(editText: View?, primaryCode: Int)
    }

    private val registered = LinkedHashMap<EditText, Int>()
    private var onKeyDoneListener: OnKeyDoneListener? = null

    fun setOnKeyDoneListener(listener: OnKeyDoneListener?) {
        onKeyDoneListener = listener
    }

    /** keyboardType 772 is the ID card keyboard: digits and X */
    fun register(editText: EditText, keyboardType: Int) {
        registered[editText] = keyboardType
        editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
        if (keyboardType == 772) editText.filters += InputFilter { source, start, end, _, _, _ ->
            val typed = source.subSequence(start, end).toString()
            val kept = typed.filter { it in '0'..'9' || it == 'X' || it == 'x' }.uppercase()
            if (kept == typed) null else kept
        }
        editText.setOnEditorActionListener { view, actionId, _ ->
            onKeyDoneListener?.onKeyDone(view, actionId)
            hide()
            false
        }
    }

    fun hide() {
        keyboardParent.visibility = View.GONE
        registered.keys.forEach { if (it.hasFocus()) it.clearFocus() }
    }
}
