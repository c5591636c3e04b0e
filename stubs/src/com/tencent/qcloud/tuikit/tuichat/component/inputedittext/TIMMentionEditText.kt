// Stand-in for Tencent TUIChat's message text field, which the kit's layouts hold: a text field.
package com.tencent.qcloud.tuikit.tuichat.component.inputedittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class TIMMentionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs)
