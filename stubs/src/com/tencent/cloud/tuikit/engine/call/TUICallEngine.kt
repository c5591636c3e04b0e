// Stand-in for Tencent's call engine: one engine per process that tells its observers about calls.
package com.tencent.cloud.tuikit.engine.call

import android.content.Context

class TUICallEngine private constructor() {
    internal val observers = ArrayList<TUICallObserver>()

    fun addObserver(observer: TUICallObserver) {
        if (observer !in observers) observers.add(observer)
    }

    fun removeObserver(observer: TUICallObserver) {
        observers.remove(observer)
    }

    companion object {
        private val engine = TUICallEngine()

        @JvmStatic
        fun createInstance(context: Context?): TUICallEngine = engine
    }
}
