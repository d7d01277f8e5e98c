package com.vivo.assistant.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Reads small text files such as the sysfs nodes.
 */
public final class FileReadUtils {

    private FileReadUtils() {
    }

    /**
     * The whole file as UTF-8 text, lines joined with '\n'. Returns an empty string for a missing
     * or unreadable file, so callers can trim the result directly.
     */
    public static String readFile(File file) {
        if (file == null || !file.exists() || !file.canRead()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            boolean first = true;
            while ((line = reader.readLine()) != null) {
                if (!first) {
                    text.append('\n');
                }
                text.append(line);
                first = false;
            }
        } catch (IOException | SecurityException e) {
            return "";
        }
        return text.toString();
    }
}
