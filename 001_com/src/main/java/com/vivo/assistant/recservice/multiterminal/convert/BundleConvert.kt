/*
 * Turns any object into an Android Bundle by reflection. Each field declared on its class and on
 * each superclass up to Any is read and stored under the field's name, with enum values stored as
 * their constant name. Any exception during this walk is logged and gives an empty Bundle.
 */
package com.vivo.assistant.recservice.multiterminal.convert

import android.os.Bundle
import log.AppLog
import java.util.Arrays

class BundleConvert {
    companion object {
        private const val TAG = "TerminalBundleConvert"

        fun bundleToString(origin: Bundle): String {
            return ""
        }

        fun stringToBundle(origin: String, converts: Map<String, ((String) -> Bundle)>?): Bundle {
            return Bundle()
        }

        fun <T> bundleToObject(origin: Bundle, clazz: Class<T>): T? {
            return null
        }

        fun <T> objectToBundle(origin: T?): Bundle {
            try {
                return if (origin == null) Bundle()
                else {
                    val bundle = Bundle()
                    bundle.classLoader = origin.javaClass.classLoader
                    // declaredFields covers only the class itself, so the loop below appends the
                    // fields of each superclass. It stops at Any or at a null superclass.
                    var fields = Arrays.asList(*origin.javaClass.declaredFields).toMutableList()
                    var superClass = origin.javaClass.superclass
                    while (superClass != null && superClass != Any::class.java) {
                        fields.addAll(Arrays.asList(*superClass.declaredFields))
                        superClass = superClass.superclass
                    }
                    fields.forEach {
                        // Without this, reading private fields, such as the backing fields of
                        // Kotlin properties, would throw and make the whole call return an empty
                        // Bundle.
                        it.isAccessible = true
                        val filed = it.get(origin)
                        // An enum constant is stored as a String of its name, so a constant RED is
                        // stored as "RED".
                        if (filed != null && filed is Enum<*>) {
                            bundle.putString(it.name, (filed as Enum<*>).name)
                        } else {
                            bundle.putObject(it.name, it.get(origin))
                        }
                    }
                    bundle
                }
            } catch (e: Exception) {
                AppLog.debug(TAG, "simpleConvertBeanToBundle exception:$e")
                return Bundle()
            }
        }
    }
}
