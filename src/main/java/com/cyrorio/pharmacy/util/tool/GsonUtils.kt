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

/** The shared Gson instance. */
val gson: Gson get() = GsonUtils.getGson()

/** Parses a JSON list by a type that carries its element type. */
fun <T> Gson.parseList(json: String, type: Type): List<T> = fromJson(json, type)
