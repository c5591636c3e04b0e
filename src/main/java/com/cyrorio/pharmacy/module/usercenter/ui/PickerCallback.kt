/*
 * Adapts a one-argument picker result into the two-argument form callback. Scene 0 pairs a picked
 * Uri with the ImageType currently held in the picker state. The other scenes pass a DictItem's
 * code and name, then close the picker by setting it to NONE. The secondary constructor defaults
 * to scene 0.
 */
package com.cyrorio.pharmacy.module.usercenter.ui

import android.net.Uri

import androidx.compose.runtime.MutableState

import com.cyrorio.pharmacy.bean.mine.DictItem

class PickerCallback(private val callback: (Any?,Any?)->Unit,
                     private val picker: MutableState<*>,
                     private val secene:Int):(Any?)->Unit {
    constructor(picker:MutableState<*>,callback:(Any?,Any?)->Unit) : this(callback,picker,0)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when(secene){
            0->{
                (picker.value as ImageType?)?.let{callback(p1 as Uri,it)}
            }
            1->{
                 (p1 as DictItem).let {
                    // The code is passed as an Int; "12" gives 12, and a non-numeric code gives
                    // -1.
                    callback(it.code.toIntOrNull() ?: -1, it.name)
                    (picker as MutableState<ActivePicker>).value = ActivePicker.NONE
                }
            }
            2->{
                (p1 as DictItem).let {
                    // Here and in the default branch the code is passed as its original string.
                    callback(it.code, it.name)
                    (picker as MutableState<ActivePicker>).value = ActivePicker.NONE
                }
            }else->{
                 (p1 as DictItem).let {
                    callback(it.code, it.name)
                    (picker as MutableState<ActivePicker>).value = ActivePicker.NONE
                }
            }
        }

    }
}
