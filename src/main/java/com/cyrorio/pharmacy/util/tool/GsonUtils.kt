package com.cyrorio.pharmacy.util.tool

import com.google.gson.Gson
import java.lang.reflect.Type

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(any: Any?): String = gson.toJson(any)

    @JvmStatic
    fun getGson(): Gson = gson
}

/** 共用的 Gson 实例 */
val gson: Gson get() = GsonUtils.getGson()

/** 按带元素类型的 type 解析 JSON 列表 */
fun <T> Gson.parseList(json: String, type: Type): List<T> = fromJson(json, type)
