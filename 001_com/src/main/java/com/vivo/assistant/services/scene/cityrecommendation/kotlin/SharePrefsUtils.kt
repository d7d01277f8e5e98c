/*
 * Reads and writes single values in a named private SharedPreferences file. The typed getter or
 * putter is chosen from the runtime type of the default or value, so a caller's cast must match
 * the type it passes in.
 */
package com.vivo.assistant.services.scene.cityrecommendation.kotlin

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreference 的工具类
 */

/**
 * 获取偏好值
 */
fun getDefSharedPrefValue(spName: String, context: Context, key: String, defaultAny: Any): Any? {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    // The default's type picks the getter, so an Int default such as 2020 reads getInt. A key
    // stored with another type then throws ClassCastException. Any other default type reads a
    // String with a null default.
    return when (defaultAny) {
        is String -> {
            sharedPreferences.getString(key, defaultAny)
        }
        is Int -> {
            sharedPreferences.getInt(key, defaultAny)
        }
        is Boolean -> {
            sharedPreferences.getBoolean(key, defaultAny)
        }
        is Float -> {
            sharedPreferences.getFloat(key, defaultAny)
        }
        is Long -> {
            sharedPreferences.getLong(key, defaultAny)
        }
        else -> {
            sharedPreferences.getString(key, null)
        }
    }
}


fun putDefSharedPrefValue(spName: String,context: Context, key: String, any: Any) {
    val editor: SharedPreferences.Editor =
        context.getSharedPreferences(spName, Context.MODE_PRIVATE).edit()
    when (any) {
        is String -> {
            editor.putString(key, any)
        }
        is Int -> {
            editor.putInt(key, any)
        }
        is Boolean -> {
            editor.putBoolean(key, any)
        }
        is Float -> {
            editor.putFloat(key, any)
        }
        is Long -> {
            editor.putLong(key, any)
        }
        else -> {
            // Unsupported types are stored as their toString() text, which can only be read back
            // as a String.
            editor.putString(key, any.toString())
        }
    }
    // apply updates memory at once and writes to disk asynchronously, reporting no failure.
    editor.apply()
}
