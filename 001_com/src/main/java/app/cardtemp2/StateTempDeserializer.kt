/*
 * Resolves which StateTemp subclass a state JSON object becomes, using its integer "type" field.
 * Type 1 gives StateTextTemp and type 2 gives StateLabelTemp, both deserialized through the Gson
 * context. Other numbers, a missing "type" key or null JSON fall back to NullJsonDeserializer.
 */
package app.cardtemp2

import app.calendar2.NullJsonDeserializer
import app.log3.JoviLog
import app.widget.state.StateLabelTemp
import app.widget.state.StateTemp
import app.widget.state.StateTextTemp
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StateTempDeserializer<T : StateTemp?> : NullJsonDeserializer<T?>() {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): T? {
        val jsonObject = json?.asJsonObject
        if (null != jsonObject) {
            val cardType = jsonObject["type"]
            if (null != cardType) {
                val cardTypeInt = cardType.asInt
                JoviLog.debug("BaseAdapter", "AbsStateTemp deserialize: cardType = $cardTypeInt,json$json")
                when (cardTypeInt) {
                    1 -> return context?.deserialize(
                        json,
                        StateTextTemp::class.java
                    )
                    // Both mapped classes are returned as T without a runtime check, so the
                    // declared StateTemp type at the call site must accept either one.
                    2 -> return context?.deserialize(
                        json,
                        StateLabelTemp::class.java
                    )
                }
            }
        }
        return super.deserialize(json, typeOfT, context)
    }
}
