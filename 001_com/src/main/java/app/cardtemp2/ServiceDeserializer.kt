/*
 * Chooses the concrete AbsService subclass for a service JSON object from its string "cardType"
 * field. "2_1" yields TempCardService and "1_2" yields QuickCardService, each built through the
 * Gson context. "1_1", any other value, a missing key or null input reach the parent
 * NullJsonDeserializer.
 */
package app.cardtemp2

import android.text.TextUtils
import app.calendar2.NullJsonDeserializer
import app.log3.JoviLog
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.AbsService
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.QuickCardService
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.service.TempCardService
import java.lang.reflect.Type

class ServiceDeserializer<T : AbsService> : NullJsonDeserializer<T?>() {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        val jsonObject = json?.asJsonObject
        if (null != jsonObject) {
            val cardType = jsonObject["cardType"]
            if (null != cardType) {
                val cardTypeStr = cardType.asString
                JoviLog.debug("BaseAdapter", "AbsService deserialize: cardType = $cardTypeStr,json$json")
                when {
                    // TextUtils.equals compares by content and accepts nulls. The built object is
                    // returned as T without a runtime type check.
                    TextUtils.equals(cardTypeStr, "2_1") -> return context?.deserialize<T?>(
                        json,
                        TempCardService::class.java
                    )
                    TextUtils.equals(cardTypeStr, "1_2") -> return context?.deserialize<T?>(
                        json,
                        QuickCardService::class.java
                    )
                    // The "1_1" branch does nothing, so that card type ends up at the parent
                    // deserializer just like unknown values.
                    TextUtils.equals(cardTypeStr, "1_1")->{}
                }
            }
        }
        return super.deserialize(json, typeOfT, context)
    }
}
