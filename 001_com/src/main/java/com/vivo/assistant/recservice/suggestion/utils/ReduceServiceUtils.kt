/*
 * Reorders ItemModel lists so items that are not full width sit in adjacent pairs. It also
 * resolves a display name for a suggestion service id and checks the AI engine package's support
 * version from its meta-data. The functions keep no state of their own.
 */
package com.vivo.assistant.recservice.suggestion.utils

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils
import app.calendar2.ComponentUtils
import app.log3.JoviLog
import app.log3.SystemUtil2
import com.vivo.assistant.recservice.suggestion.register.IntentRegisterHelper

object ReduceServiceUtils {
    private const val TAG = "ReduceServiceUtils"
    private fun findFalseIndex(arr: MutableList<ItemModel>, start: Int): Int {
        val n = arr.size
        for (i in start until n) {
            if (!arr[i].isFullWidth) {
                return i
            }
        }
        return -1 // No false found
    }

    private fun swap(arr: MutableList<ItemModel>, i: Int, j: Int) {
        if (i == j) return  // same index, nothing to swap
        val temp = arr[i]
        arr[i] = arr[j]
        arr[j] = temp
    }
    /**
     * Finds each non-full-width item, then swaps the next one into the slot right after it; an
     * unpaired last one is swapped to the end. E.g. [half, full, half, full] becomes [half, half,
     * full, full], and [half, full, full] becomes [full, full, half].
     */
    fun convertPositionList(arr : MutableList<ItemModel>){
        var i = 0
        i = findFalseIndex(arr, i)
        while (i != -1) {
            val i2 = i + 1
            val j: Int = findFalseIndex(arr, i + 1)
            if (j == -1) {
                break
            }
            swap(arr, i2, j)
            i = findFalseIndex(arr, i2 + 1)
        }
        if (i == -1) return
        swap(arr, i, arr.size - 1)
    }

    fun getServiceName(context: Context, serviceId: String): String {

        var result = ""
        for (i in IntentRegisterHelper.getAllLvSuggestionServices()) {
            JoviLog.info(TAG, "getServiceName: lvData = " + i.lvId + "  serviceId = " + serviceId)
            if (TextUtils.equals(i.lvId, serviceId)) {
                if (!ComponentUtils.isEmptyText(i.serviceName)) {
                    return i.serviceName
                }
                // With no name and no resolvable resource, the loop goes on, so a later entry with
                // the same id can still supply the name; with no match the result stays an empty
                // string.
                if (i.serviceNameResourcesId > 0) {
                    try {
                        result = context.resources.getString(i.serviceNameResourcesId)
                        break
                    } catch (e: Resources.NotFoundException) {
                        JoviLog.errorWithThrowable(TAG, "Resource not found for ID: $i", e)
                    }
                }
            }
        }
        return result
    }

    fun isAIESupport(context: Context): Boolean {
        var vivoWhiteBoxVersion = 0
        try {
            vivoWhiteBoxVersion = SystemUtil2.getIntMetaData(context, "com.vivo.aiengine", "jovi_suggestion_support_version")
            JoviLog.debug(TAG, "AIE Support version: $vivoWhiteBoxVersion")
        } catch (e: PackageManager.NameNotFoundException) {
            JoviLog.error(TAG, " isAieSupportDorneNor  error: $e")
        }

        // A missing package leaves the version at 0, so support is reported as false.
        return vivoWhiteBoxVersion >= 27
    }

}
