/*
 * Finds apps and contacts on the device whose names contain a query. The constructor runs
 * initialize, which lists launcher activities once and keeps one label-and-package pair per
 * package. requestLocalSearch scans that list and then, if time and permission allow, queries the
 * contacts provider. It answers with a SearchResult whose data is a JSON array of type, name and
 * id. uninitialize empties the list, and later searches answer NotInit until initialize runs
 * again.
 */
package com.vivo.ai.gptlinksdk.skilllocal.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import org.brivirel.card.sdk.utils.LogUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * Searches the phone itself: the launchable apps (indexed at initialize) and, when the
 * permission is granted, the contacts. A hit matches when its name contains the query, ignoring
 * case; sorted results put earlier matches and shorter names first.
 */
class GlobalSearchImpl(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Volatile because requestLocalSearch reads it without taking the lock that initialize and
     * uninitialize hold.
     */
    @Volatile
    private var inited = false
    private var appIndex: List<Pair<String, String>> = emptyList()

    init {
        initialize()
    }

    fun isInited(): Boolean = inited

    @Synchronized
    fun initialize() {
        try {
            val pm = appContext.packageManager
            val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            appIndex = pm.queryIntentActivities(intent, 0).map {
                it.loadLabel(pm).toString() to it.activityInfo.packageName
            }.distinctBy { it.second }
            inited = true
            LogUtils.d(TAG, "initialize apps=${appIndex.size}")
        } catch (e: Exception) {
            LogUtils.e(TAG, "initialize failed", e)
            // On failure the index keeps whatever it held before, but searches answer NotInit.
            inited = false
        }
    }

    @Synchronized
    fun uninitialize() {
        appIndex = emptyList()
        inited = false
    }

    fun requestLocalSearch(query: String, timeoutMs: Long, sortRequired: Boolean): SearchResult {
        if (!inited) {
            return SearchResult(ResultCode.NotInit, null, "搜索未初始化", "not_init")
        }
        val keyword = query.trim()
        if (keyword.isEmpty()) {
            return SearchResult(ResultCode.NoResult, null, "没有找到相关内容", "")
        }
        // The deadline is checked only after the app scan and once per contact row; the app scan
        // itself always runs to the end. For example, timeoutMs 3000 starting at time 1000 gives a
        // deadline of 4000.
        val deadline = System.currentTimeMillis() + timeoutMs
        val hits = ArrayList<Hit>()
        try {
            for ((label, pkg) in appIndex) {
                val index = label.indexOf(keyword, ignoreCase = true)
                if (index >= 0) hits.add(Hit(TYPE_APP, label, pkg, index))
            }
            // If the app scan already passed the deadline, contacts are skipped and timedOut stays
            // true.
            var timedOut = System.currentTimeMillis() > deadline
            if (!timedOut && appContext.checkSelfPermission(Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
                timedOut = searchContacts(keyword, deadline, hits)
            }
            if (sortRequired) {
                // Sorts by earlier match position first, then by shorter name. For the query "ma",
                // Maps (0, 4), Mail app (0, 8) and Gmail (1, 5) come out in that order.
                hits.sortWith(compareBy<Hit> { it.index }.thenBy { it.name.length })
            }
            if (hits.isEmpty()) {
                // Hits found before a timeout still return as Success; Timeout is reported only
                // when nothing matched.
                return if (timedOut) SearchResult(ResultCode.Timeout, null, "搜索超时", "timeout")
                else SearchResult(ResultCode.NoResult, null, "没有找到相关内容", "")
            }
            val array = JSONArray()
            hits.forEach {
                array.put(JSONObject().put("type", it.type).put("name", it.name).put("id", it.id))
            }
            return SearchResult(ResultCode.Success, array.toString(), "找到${hits.size}条结果", "")
        } catch (e: Exception) {
            LogUtils.e(TAG, "requestLocalSearch failed", e)
            return SearchResult(ResultCode.Error, null, "搜索失败", "common_fail")
        }
    }

    /**
     * Adds the contacts whose display name contains the keyword; true when the deadline passed.
     */
    private fun searchContacts(keyword: String, deadline: Long, hits: MutableList<Hit>): Boolean {
        val cursor = appContext.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME),
            ContactsContract.Contacts.DISPLAY_NAME + " LIKE ?", arrayOf("%$keyword%"), null
        ) ?: return false
        cursor.use {
            while (it.moveToNext()) {
                // Returning true keeps the rows already added in hits.
                if (System.currentTimeMillis() > deadline) return true
                val name = it.getString(1) ?: continue
                // The index is computed in Kotlin, as for apps, so contact hits sort on the same
                // scale as app hits.
                hits.add(Hit(TYPE_CONTACT, name, it.getLong(0).toString(), name.indexOf(keyword, ignoreCase = true)))
            }
        }
        return false
    }

    private class Hit(val type: String, val name: String, val id: String, val index: Int)

    companion object {
        private const val TAG = "GlobalSearchImpl"
        const val TYPE_APP = "app"
        const val TYPE_CONTACT = "contact"
    }
}
