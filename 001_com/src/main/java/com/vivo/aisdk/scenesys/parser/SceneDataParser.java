package com.vivo.aisdk.scenesys.parser;

import org.json.JSONObject;

/**
 * Turns the data of a scene API response into the result object handed to the caller; null
 * means the data could not be parsed.
 */
public interface SceneDataParser {
    Object parse(JSONObject data);
}
