/*
 * A SingleLiveEvent whose values are ApiResponse results, matching IStateObserver's observed type.
 */
package com.cyrorio.pharmacy.base.mvvm.observer

import com.cyrorio.pharmacy.bean.ApiResponse

class StateLiveData<T> : SingleLiveEvent<ApiResponse<T>>() {

    inner class ListenerBuilder
}
