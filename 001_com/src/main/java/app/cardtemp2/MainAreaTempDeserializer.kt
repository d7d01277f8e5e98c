/*
 * Maps a main-area JSON object to a concrete AbsMainAreaTemp by its integer "type" field, so
 * fields declared with the abstract type get a real subclass. Type 1 becomes MainBaseTemp through
 * the Gson context. Everything else is left to the parent NullJsonDeserializer.
 */
package app.cardtemp2

import app.calendar2.NullJsonDeserializer
import app.log3.JoviLog
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.AbsMainAreaTemp
import com.vivo.assistant.datachannel.cardtemp.cloud.protocol.temp.main.MainBaseTemp
import java.lang.reflect.Type

class MainAreaTempDeserializer<T : AbsMainAreaTemp> : NullJsonDeserializer<T?>() {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        val jsonObject = json?.asJsonObject
        if (null != jsonObject) {
            val cardType = jsonObject["type"]
            if (null != cardType) {
                // asInt parses a string primitive as well as a number, so a "type" of "1" also
                // selects the mapping.
                val cardTypeInt = cardType.asInt
                JoviLog.debug("BaseAdapter", "AbsMainAreaTemp deserialize: cardType = $cardTypeInt,json$json")
                when (cardTypeInt) {
                    1 -> return context?.deserialize(
                        json,
                        MainBaseTemp::class.java
                    )
                }
            }
        }
        return super.deserialize(json, typeOfT, context)
    }
}
