/*
 * Finds one scene card by type key and keyword and packs its stored JSON string, plus show and
 * hide times, into a JSONObject. getContent picks the card. EXPRESS_MAIN cards then go through
 * processExpress and parseExpressData, and every other type goes through processNotification. Both
 * paths write the same keys: jovi_type, jovi_id, show and hide times in seconds and in
 * milliseconds, and jovi.
 */
package com.vivo.assistant.recservice.multiterminal.data

import com.vivo.ui.ICardBean
import telvavia.CardManagerImpl
import log.AppLog
import org.json.JSONException
import org.json.JSONObject

class CardManagerProxy {

    companion object {
        const val TAG = "TerminalCardManagerProxy"

        /**
         * Returns null when no card matches. A card matches when its typeKey is equal and its
         * cardId text contains the part of keyWords before the first underscore. For example,
         * "123_abc" matches cardId 51234 through "123". Without an underscore, the whole keyWords
         * string is used. The first match in list order wins.
         */
        fun getContent(typeKey: String, keyWords: String): JSONObject? {
            AppLog.warn(TAG, "getContent $keyWords")
            val sceneBeanList =
                CardManagerImpl.getInstance().getSceneCard(1, 2).sortICardBeans
            val sceneCardBean: ICardBean? = sceneBeanList.firstOrNull() { card ->
                (card.typeKey == typeKey) && card.cardId.toString().contains(keyWords.split("_").first())
            }
            AppLog.warn(TAG, "getContent $sceneCardBean")
            if (sceneCardBean != null) {
                if (typeKey == "EXPRESS_MAIN") {
                    return processExpress(sceneCardBean, keyWords)
                } else {
                    return processNotification(sceneCardBean)
                }
            }
            return null
        }

        /**
         * Only the first element of the expressList array in the card's watch_json string is used,
         * and it gets index 0. Malformed JSON, or a missing or empty array, gives an empty
         * JSONObject rather than null.
         */
        private fun processExpress(cardBean: ICardBean, keyWords: String): JSONObject {
            AppLog.warn(TAG, "processExpress card ${cardBean.cardId}")
            val vipcBean = cardBean.getString("watch_json", "")
            try {
                val expressList = JSONObject(vipcBean).optJSONArray("expressList")
                if (expressList != null && expressList.length() > 0) {
                    // 未按关键字过滤，默认取第一条
                    return parseExpressData(cardBean, expressList.get(0).toString(), 0)
                }
            } catch (e: Exception) {
                return JSONObject()
            }

            return JSONObject()
        }

        /**
         * Express payloads use jovi_type 6 and the given index as jovi_id. Show times come from
         * triggeredTime, and hide times are fixed at 0. A JSONException is logged, and the object
         * is still returned with whatever keys were already put.
         */
        fun parseExpressData(cardBean: ICardBean, expressVipcBean: String, index: Int): JSONObject {
            val requestBean = JSONObject()
            try {
                requestBean.put("jovi_type", 6)
                requestBean.put("jovi_id", index)
                // Integer division truncates, so 12345 ms becomes 12 s.
                requestBean.put("show_time_s", cardBean.triggeredTime / 1000)
                requestBean.put("show_time_ms", cardBean.triggeredTime)
                requestBean.put("hide_time_s", 0)
                requestBean.put("hide_time_ms", 0)
                requestBean.put("jovi", expressVipcBean)
            } catch (e: JSONException) {
                AppLog.warn(
                    TAG, "processNotification:" + e.message
                )
            }
            return requestBean
        }

        fun processNotification(cardBean: ICardBean): JSONObject {
            AppLog.warn(TAG, "processNotification card ${cardBean.cardId}")
            val requestBean = JSONObject()
            // The known type keys map to 0 through 5, and any other key gives -1. Value 6 is used
            // only by express payloads.
            val joviType = when (cardBean.typeKey) {
                "FLIGHT" -> 0
                "TRAIN" -> 1
                "HOTEL" -> 2
                "MEETING" -> 3
                "FILM" -> 4
                "SCHEDULE" -> 5
                else -> -1
            }
            val jsonId = cardBean.cardId
            val vipcBean = cardBean.getString("watch_json", "")
            // Show and hide times are read as millisecond longs from watch_startTime and
            // watch_endTime. The seconds values are truncated by integer division.
            val showTimeMs = cardBean.getLong("watch_startTime")
            val showTimeS = showTimeMs / 1000
            val hideTimeMs = cardBean.getLong("watch_endTime")
            val hideTimeS = hideTimeMs / 1000
            try {
                requestBean.put("jovi_type", joviType)
                requestBean.put("jovi_id", jsonId)
                requestBean.put("show_time_s", showTimeS)
                requestBean.put("show_time_ms", showTimeMs)
                requestBean.put("hide_time_s", hideTimeS)
                requestBean.put("hide_time_ms", hideTimeMs)
                requestBean.put("jovi", vipcBean)
            } catch (e: JSONException) {
                AppLog.warn(
                    TAG, "processNotification:" + e.message
                )
            }
            return requestBean
        }
    }
}
