/*
 * Appends UTF-8 text to named files in the TedSDK folder of external storage, keeping one open
 * writer for the file written last. write reuses it while the file name stays the same. removeFile
 * closes it first when it belongs to the deleted file. The public methods synchronize on the
 * instance because they share writer and writerFile.
 */
package com.calrorix.android.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Appends text to the library's log files, kept in one folder of the shared storage. The writer
 * of the file written last stays open until closeWriter or a write to another file.
 */
public class FileUtilities {
    private static final String TAG = "FileUtilities";
    private static final String DIR_NAME = "TedSDK";

    private Writer writer;
    private String writerFile;

    private static File getFile(String fileName) {
        return new File(new File(Environment.getExternalStorageDirectory(), DIR_NAME), fileName);
    }

    public synchronized void write(String fileName, String text) {
        try {
            // Switching to another file closes the old writer first, so at most one stream is open
            // at a time.
            if (writer == null || !fileName.equals(writerFile)) {
                closeWriter();
                File file = getFile(fileName);
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // Append mode keeps earlier text. If opening fails, writer stays null after
                // closeWriter, and the next write tries again.
                writer = new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8");
                writerFile = fileName;
            }
            writer.write(text);
            // Flushing after each write puts the text on disk even though the writer stays open.
            writer.flush();
        } catch (IOException e) {
            TedSDKLog.e(TAG, "write " + fileName + " failed: " + e.getMessage());
        }
    }

    public synchronized void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                TedSDKLog.e(TAG, e.getMessage());
            }
            writer = null;
            writerFile = null;
        }
    }

    public synchronized void removeFile(String fileName) {
        // Closing first keeps the open writer from pointing at a deleted file.
        if (fileName.equals(writerFile)) {
            closeWriter();
        }
        File file = getFile(fileName);
        if (file.exists() && !file.delete()) {
            TedSDKLog.w(TAG, "cannot delete " + file);
        }
    }
}
