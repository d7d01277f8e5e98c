package com.vivo.ai.gpt.kit.core.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One shared Gson for turning the kit's request and response beans to and from JSON text.
 */
object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> toJson(obj: T): String = gson.toJson(obj)

    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T = gson.fromJson(json, clazz)

    /** For generic types, e.g. a TypeToken's type. */
    @JvmStatic
    fun <T> fromJson(json: String?, type: Type): T = gson.fromJson(json, type)
}
