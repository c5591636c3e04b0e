/*
 * Overridable hooks that may return a custom main or stream view; both default to null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view

import android.view.ViewGroup

abstract class CallAdapter {
    open fun onCreateMainView(view: ViewGroup): ViewGroup? {
        return null
    }

    open fun onCreateStreamView(view: ViewGroup): ViewGroup? {
        return null
    }
}
