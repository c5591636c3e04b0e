/*
 * Binds IStateObserver to Any, so onChanged sends every ApiResponse outcome to one of these five
 * overrides.
 */
package com.cyrorio.pharmacy.base.mvvm.observer

class ObserveStateObserver: IStateObserver<Any>() {
    override fun onLoading() {
        TODO("Not yet implemented")
    }

    override fun onSuccess(data: Any) {
        TODO("Not yet implemented")
    }

    override fun onError(throwable: Throwable) {
        TODO("Not yet implemented")
    }

    override fun onFailed() {
        TODO("Not yet implemented")
    }

    override fun onEmpty() {
        TODO("Not yet implemented")
    }
}
