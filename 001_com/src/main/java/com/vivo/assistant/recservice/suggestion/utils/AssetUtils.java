/*
 * Reads one text asset into a String as UTF-8 and joins its lines with the line breaks dropped, so
 * lines "a" and "b" come back as "ab".
 */
package com.vivo.assistant.recservice.suggestion.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import app.log3.JoviLog;

public class AssetUtils {
    public static String readFileFromAsset(String fileLocation, String fileName, Context context){
        InputStream _InputStream = null;
        InputStreamReader _InputStreamReader = null;
        BufferedReader _BufferedReader = null;
        StringBuilder builder = new StringBuilder();

        try {
            // The path is fileLocation, then the platform separator, then fileName. A missing file
            // throws here and yields an empty string.
            _InputStream = context.getResources().getAssets().open(fileLocation + File.separator + fileName);
            _InputStreamReader = new InputStreamReader(_InputStream, StandardCharsets.UTF_8);
            _BufferedReader = new BufferedReader(_InputStreamReader);
            String lineSeperator = "";
            while ((lineSeperator = _BufferedReader.readLine()) != null) {
                builder.append(lineSeperator);
            }
        } catch (IOException ioException) {
            JoviLog.debug("InputStream", ioException.getMessage());
        } finally {
            // The streams close outermost first. If one close throws, the remaining closes in this
            // block are skipped and only a debug line is logged.
            try {
                if (_BufferedReader != null) {
                    _BufferedReader.close();
                }
                if (_InputStreamReader != null) {
                    _InputStreamReader.close();
                }
                if (_InputStream != null) {
                    _InputStream.close();
                }
            } catch (Throwable throwable) {
                JoviLog.debug("InputStream", "Error closing stream.");
            }
        }
        // Whatever was read before a failure is still returned.
        return builder.toString();
    }

}
