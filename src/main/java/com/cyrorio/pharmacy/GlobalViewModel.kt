/*
 * Exposes a single LiveData of any type, for events to be posted and observed.
 */
package com.cyrorio.pharmacy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class GlobalViewModel(application: Application) : AndroidViewModel(application) {
    val eventEvent = MutableLiveData<Any>()
}
