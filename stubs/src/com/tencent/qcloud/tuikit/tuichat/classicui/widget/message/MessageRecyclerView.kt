// Stand-in for Tencent TUIChat's message list: a vertical RecyclerView.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lacks TUIChat's loading of older messages on scroll.
 */
open class MessageRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
    }
}
