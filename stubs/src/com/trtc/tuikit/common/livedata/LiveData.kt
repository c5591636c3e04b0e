// Stand-in for the observable value of Tencent's TUIKit common library.
package com.trtc.tuikit.common.livedata

fun interface Observer<T> {
    fun onChange(value: T)
}

open class LiveData<T>(initial: T) {
    private val observers = ArrayList<Observer<T>>()

    var value: T = initial
        set(v) {
            field = v
            ArrayList(observers).forEach { it.onChange(v) }
        }

    fun get(): T = value

    fun set(v: T) {
        value = v
    }

    fun observe(observer: Observer<T>) {
        observers.add(observer)
    }

    fun removeObserver(observer: Observer<T>) {
        observers.remove(observer)
    }
}
