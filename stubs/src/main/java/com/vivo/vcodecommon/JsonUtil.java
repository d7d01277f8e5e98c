// Stand-in for the phone maker's event-tracking SDK (com.vivo.vcode*, not served): JSON of the SDK's data objects.
package com.vivo.vcodecommon;

import com.vivo.vcodeimpl.net.PostEventDataDto;

import org.json.JSONObject;

public final class JsonUtil {

    private JsonUtil() {
    }

    /** The set fields of the object as a JSON object text, or null for no object. */
    public static String postEventDataDto2json(PostEventDataDto dto) {
        if (dto == null) {
            return null;
        }
        return new JSONObject(dto.toMap()).toString();
    }
}
