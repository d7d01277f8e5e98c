package com.calrorix.android.common.update.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An ini file: "[section]" lines open a section, "key=value" lines fill it; lines starting with
 * ';' or '#' and lines without '=' are skipped. Keys before the first section belong to section "".
 */
public class IniProperties {
    private final Map<String, Map<String, String>> sections = new LinkedHashMap<String, Map<String, String>>();

    public void load(InputStream in) throws IOException {
        if (in == null) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        String section = "";
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                section = line.substring(1, line.length() - 1).trim();
                continue;
            }
            int equals = line.indexOf('=');
            if (equals <= 0) {
                continue;
            }
            Map<String, String> values = sections.get(section);
            if (values == null) {
                values = new LinkedHashMap<String, String>();
                sections.put(section, values);
            }
            values.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
        }
    }

    /**
     * The value of key in section; null when there is none.
     */
    public String getProperty(String section, String key) {
        Map<String, String> values = sections.get(section);
        return values != null ? values.get(key) : null;
    }

    /**
     * The value of key written "section.key", or of a key in the first section that has it;
     * null when there is none.
     */
    public String getProperty(String key) {
        if (key == null) {
            return null;
        }
        int dot = key.indexOf('.');
        if (dot > 0) {
            String value = getProperty(key.substring(0, dot), key.substring(dot + 1));
            if (value != null) {
                return value;
            }
        }
        for (Map<String, String> values : sections.values()) {
            if (values.containsKey(key)) {
                return values.get(key);
            }
        }
        return null;
    }
}
