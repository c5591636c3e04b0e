/*
 * Reads and writes string settings in the default MMKV instance.
 */
package com.cyrorio.pharmacy.util.operationutil

import com.tencent.mmkv.MMKV

object AppSetting {
    val mmkv = MMKV.defaultMMKV()
    fun getString(key:String,def:String?):String?{
      return  mmkv.decodeString(key,def)
    }
    fun putString(key:String,value:String){
        mmkv.encode(key,value)
    }
}
