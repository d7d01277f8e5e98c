/*
 * Streams a zip archive from a file path, entry by entry, into a destination directory, creating
 * directories as needed. Every failure is logged and returned as false instead of being thrown.
 */
package com.calrorix.android.common.update.util;

import com.calrorix.android.common.update.log.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives.
 */
public class ZipUtil {
    private static final String TAG = "ZipUtil";

    /**
     * Unpacks every entry of the archive under destDir, replacing files of the same name.
     * Returns whether the whole archive was read.
     */
    public static boolean extract(String zipPath, File destDir) {
        if (zipPath == null || destDir == null) {
            return false;
        }
        // An existing destDir is used as it is; only a missing one is created.
        if (!destDir.exists() && !destDir.mkdirs()) {
            Log.e(TAG, "cannot create " + destDir);
            return false;
        }
        ZipInputStream zip = null;
        try {
            zip = new ZipInputStream(new FileInputStream(zipPath));
            ZipEntry entry;
            // One 32 KiB buffer is shared by all entries.
            byte[] buffer = new byte[32 * 1024];
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(destDir, entry.getName());
                // Canonical paths resolve ".." and symbolic links. An entry such as "../x"
                // therefore aborts the whole extraction with false, and entries written before it
                // stay on disk. The added separator stops "/data/out2" from passing as inside
                // "/data/out".
                String destPath = destDir.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                    throw new IOException("entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // An archive may list a file without its directory entry. If mkdirs fails, the
                // FileOutputStream below throws.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(target);
                try {
                    int read;
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
                zip.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "extract " + zipPath + " failed", e);
            return false;
        } finally {
            // A close failure is only logged, so it does not change the result already chosen.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    Log.e(TAG, "close failed", e);
                }
            }
        }
    }
}
