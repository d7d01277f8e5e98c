package com.vivo.assistant.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * File helpers for sharing files the app wrote.
 */
public final class FileUtil {

    /** The FileProvider the share intents use (file_share_paths). */
    public static final String SHARE_AUTHORITY = "com.vivo.assistant.share";

    private FileUtil() {
    }

    /**
     * The text after the last dot of the name, without the dot; empty when there is none or the
     * dot is the last character.
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        if (dot < 0 || dot == fileName.length() - 1) {
            return "";
        }
        return fileName.substring(dot + 1);
    }

    /**
     * A content URI other apps can read the file through; null for a null file or a file outside
     * the shared paths.
     */
    public static Uri getFileUri(Context context, File file) {
        if (context == null || file == null) {
            return null;
        }
        try {
            return FileProvider.getUriForFile(context, SHARE_AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
