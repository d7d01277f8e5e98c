/*
 * Packs a list of files and directories into one zip archive on disk. zipBatchFiles drops missing
 * inputs, opens the archive stream and hands each input to zipDirectory or zipFile. zipDirectory
 * recurses through subfolders and passes each file it finds to zipFile, which writes one entry.
 * Each level adds its folder name through buildPath, so the entry paths mirror the layout below
 * each input. Errors are logged, not thrown to the caller.
 */
package com.calrorix.android.common.update.unzip;

import com.calrorix.android.common.update.log.Log;
import com.calrorix.android.utils.TedSDKLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper {

    private static final String TAG = ZipHelper.class.getName();

    /**
     * A null or empty prefix means a top-level entry, so the bare name is returned; e.g. ("",
     * "logs") gives "logs" and ("logs", "a.txt") gives "logs/a.txt" where the separator is "/".
     */
    private static String buildPath(String path, String file) {
        if (path == null || path.isEmpty()) {
            return file;
        }
        return (path + File.separator + file);
    }

    /**
     * Nothing is written when the target or the list is null, or when none of the listed files
     * exist.
     */
    public static void zipBatchFiles(File fileToZip, List<File> fileList) {
        if (null == fileToZip || null == fileList) {
            return;
        }
        // Missing files are removed from the caller's list in place, so the list must support
        // Iterator.remove.
        Iterator<File> it = fileList.iterator();
        while (it.hasNext()) {
            if(it.next().exists()==false){
                it.remove();
            }
        }
        if (fileList.size() <= 0) {
            return;
        }
        Log.d(TAG, "Compressing to " + fileToZip.getName());
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(fileToZip);
            zipOutputStream = new ZipOutputStream(fileOutputStream);
            zipOutputStream.setLevel(Deflater.DEFAULT_COMPRESSION);
            // Each input starts with an empty prefix, so its own name becomes the top of its entry
            // paths.
            for (File item : fileList) {
                if (item.isDirectory()) {
                    zipDirectory(zipOutputStream, "", item);
                } else {
                    zipFile(zipOutputStream, "", item);
                }
            }

        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            // ZipOutputStream.close writes the archive's central directory; without it the zip
            // cannot be read.
            if (null != zipOutputStream) {
                try {
                    zipOutputStream.flush();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
                try {
                    zipOutputStream.close();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
        }
        Log.d(TAG, "Compress done!");
    }


    /**
     * Only files get entries, so an empty directory adds nothing to the archive. An unreadable
     * directory is skipped with a warning, along with everything inside it.
     */
    private static void zipDirectory(ZipOutputStream zos, String path, File dir) throws IOException {

        if (!dir.canRead()) {
            Log.w(TAG, "Cannot read " + dir.getCanonicalPath()
                    + " (maybe because of permissions)");
            return;
        }

        File[] files = dir.listFiles();
        path = buildPath(path, dir.getName());
        Log.d(TAG, "Adding Directory " + path);
        if (null != files && files.length > 0) {
            for (File source : files) {
                if (source.isDirectory()) {
                    zipDirectory(zos, path, source);
                } else {
                    zipFile(zos, path, source);
                }
            }
            Log.d(TAG, "Leaving Directory " + path);
        }
    }

    /**
     * Copies the file into a new entry, named from the prefix and file name, in 4096-byte chunks.
     * Failures are logged and swallowed here, so one bad file does not end the batch. closeEntry
     * runs in finally so the stream is ready for the next entry.
     */
    private static void zipFile(ZipOutputStream zos, String path, File file) throws IOException {
        if (!file.canRead()) {
            Log.w(TAG, "Cannot read " + file.getCanonicalPath()
                    + " (maybe because of permissions)");
            return;
        }
        Log.d(TAG, "Compressing " + file.getName());
        FileInputStream fileInputStream = null;
        try {
            zos.putNextEntry(new ZipEntry(buildPath(path, file.getName())));
            fileInputStream = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int count = 0;
            while ((count = fileInputStream.read(buffer)) != -1) {
                zos.write(buffer, 0, count);
            }
        } catch (Exception e) {
            TedSDKLog.e(TAG, e.getMessage());
        } finally {
            if (null != fileInputStream) {
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
            if (null != zos) {
                try {
                    zos.closeEntry();
                } catch (Exception e) {
                    TedSDKLog.e(TAG, e.getMessage());
                }
            }
        }
    }
}
