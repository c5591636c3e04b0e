// Stand-in for the chat input of Tencent TUIChat as the app's modified kit has it: a row of the page's actions,
// and a text field whose text the send button hands on.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout

open class InputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /** Told the allergy history the host has added for the patient. */
    fun interface OnAllergyAddedListener {
        fun onAdded(allergyHistory: String?)
    }

    /** Gets the text when send is pressed; the field is cleared afterwards. */
    var onSendText: ((String) -> Unit)? = null

    private val actions = LinearLayout(context)
    val inputText = EditText(context).apply { hint = "请输入消息" }
    val sendButton = Button(context).apply { text = "发送" }

    init {
        orientation = VERTICAL
        addView(HorizontalScrollView(context).apply { addView(actions) })
        addView(LinearLayout(context).apply {
            addView(inputText, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(sendButton)
        })
        sendButton.setOnClickListener {
            val text = inputText.text.toString().trim()
            if (text.isNotEmpty()) {
                inputText.setText("")
                onSendText?.invoke(text)
            }
        }
    }

    fun addAction(label: String, onClick: () -> Unit): Button =
        Button(context).apply {
            text = label
            setOnClickListener { onClick() }
            actions.addView(this)
        }
}
