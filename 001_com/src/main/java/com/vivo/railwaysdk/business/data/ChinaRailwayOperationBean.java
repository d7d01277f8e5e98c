package com.vivo.railwaysdk.business.data;

import android.text.TextUtils;

import androidx.annotation.Keep;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The operation config of the railway card ("trainOperationBtn", Gson): per card state, the
 * buttons to offer, each with its text per language, the keyword of the ticket button it stands
 * for and the time window it is live in.
 */
@Keep
public class ChinaRailwayOperationBean {

    public List<ButtonGroup> buttonGroups;

    /** The group for a card state (e.g. "Train_06_00"), null when the config has none. */
    public ButtonGroup getButtonGroupByState(String state) {
        if (buttonGroups == null || TextUtils.isEmpty(state)) {
            return null;
        }
        for (ButtonGroup group : buttonGroups) {
            if (group != null && TextUtils.equals(group.state, state)) {
                return group;
            }
        }
        return null;
    }

    @Keep
    public static class ButtonGroup {
        public String state;
        public List<ButtonConfig> buttons;

        /** The buttons whose time window holds now, in config order. */
        public List<ButtonConfig> getLiveButtons() {
            List<ButtonConfig> live = new ArrayList<>();
            if (buttons == null) {
                return live;
            }
            long now = System.currentTimeMillis();
            for (ButtonConfig config : buttons) {
                if (config != null && config.isLive(now)) {
                    live.add(config);
                }
            }
            return live;
        }
    }

    @Keep
    public static class ButtonConfig {
        /** JSON object of language tag ("zh_CN", "en"...) to text, or a plain text. */
        public String text;
        public String urlKeyword;
        /** Live window (ms); 0 leaves that end open. */
        public long startTime;
        public long endTime;

        public String getUrlKeyword() {
            return urlKeyword;
        }

        public boolean isLive(long now) {
            return (startTime <= 0 || now >= startTime) && (endTime <= 0 || now < endTime);
        }

        public MultiLanguageText parseMultiLanguageText() {
            MultiLanguageText result = new MultiLanguageText();
            if (TextUtils.isEmpty(text)) {
                return result;
            }
            try {
                JSONObject json = new JSONObject(text);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.texts.put(key, json.optString(key));
                }
            } catch (Exception e) {
                // not JSON: the same text for every language
                result.defaultText = text;
            }
            return result;
        }
    }

    @Keep
    public static class MultiLanguageText {
        public final Map<String, String> texts = new HashMap<>();
        public String defaultText = "";

        /**
         * The text for a locale such as "zh_CN": the exact tag first, then its language part
         * ("zh"), then "default", then any text there is.
         */
        public String getTextByLanguage(String locale) {
            if (!TextUtils.isEmpty(locale)) {
                String text = texts.get(locale);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
                int sep = locale.indexOf('_');
                text = texts.get(sep > 0 ? locale.substring(0, sep) : locale);
                if (!TextUtils.isEmpty(text)) {
                    return text;
                }
            }
            String text = texts.get("default");
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
            if (!texts.isEmpty()) {
                return texts.values().iterator().next();
            }
            return defaultText;
        }
    }
}
