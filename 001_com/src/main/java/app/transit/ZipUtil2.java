/*
 * Extracts a transfer archive into this app's storage and supplies quiet-close and stream-copy
 * helpers. extractTransferZip walks the zip entries and picks a destination for each from
 * InternalModuleService or from the entry's extension. It deletes any existing file there, copies
 * the bytes and records some destination paths in the caller's list. Database and preference entry
 * names containing a path separator are skipped. The method returns true only if at least one
 * entry was written, and false on any exception or when a destination cannot be formed.
 */
package app.transit;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.services.InternalModuleService;

import app.calendar2.ReflectUtils2;
import app.log3.JoviLog;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * @Description 压缩工具类.
 */

public class ZipUtil2 {


    /**
     * 静默关闭，关闭异常仅记录日志
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is ignored, and close failures are logged and never rethrown.
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ZipUtil", "closeQuietly Exception:", e);
            return;
        }
    }

    /**
     * Unlike closeQuietly, this method and the output-stream version swallow any Throwable,
     * including errors, without logging.
     */
    public static void closeInputStreamQuietly(InputStream closeable) {
        if (null == closeable) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {

        }
    }

    public static void closeOutputStreamQuietly(OutputStream closeable) {
        if (null == closeable) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ignored) {

        }
    }

    /**
     * Copy input stream to output stream and flush the output; neither stream is closed.
     */
    public static void copyStream(InputStream in, OutputStream out)
            throws IOException {

        int c;
        byte buffer[] = new byte[4096];
        // The loop stops when read returns -1 at end of stream, and each write covers at most 4096
        // bytes.
        while ((c = in.read(buffer)) > 0) {
            out.write(buffer, 0, c);
        }
        out.flush();
    }


    /**
     * 解压zip文件到指定路径下.<br>
     *
     * @param path    zip的路径
     * @param list    收集解压出的文件路径
     * @return 是否至少解压出一个文件
     */
    public static boolean extractTransferZip(Context context, String path, @NonNull ArrayList<String> list) {
        Enumeration enumeration;

        ZipFile zipFile = null;
        OutputStream out = null;
        InputStream in = null;
        boolean extracted = false;
        try {
            zipFile = new ZipFile(path);
            enumeration = zipFile.entries();
            InternalModuleService.IService iService = InternalModuleService.getService();
            // A null module service makes the whole extraction fail before any entry is read.
            if (null == enumeration || null == iService) {
                return false;
            }
            // Entries matching a transfer module go to the module's path. .db entries go to the
            // databases directory and .xml entries to shared_prefs, both with an "_velmevo"
            // suffix. Other entries are skipped.
            while (enumeration.hasMoreElements()) {

                ZipEntry entry = (ZipEntry) enumeration.nextElement();
                // The last extension is removed to build the .db and .xml destination names. For
                // example, "dir/notes.db" gives "dir/notes", which isPlainFileName then rejects.
                String name = stripExtension(entry.getName());
                File newFile = null;
                // Module matches are checked first, so a matching entry goes to the module path
                // even if it ends in .db or .xml. An empty module path skips the entry.
                if (iService.isMatchTransferPackageModule(entry.getName())) {
                    String toPath = iService.getTransferPackagePath(entry.getName());
                    if (TextUtils.isEmpty(toPath)) {
                        continue;
                    }
                    newFile = new File(toPath);
                } else if (entry.getName().toLowerCase().endsWith(".db")) {
                    if (!isPlainFileName(name)) {
                        continue;
                    }
                    newFile = context.getDatabasePath(name + "_velmevo.db");
                } else if (entry.getName().toLowerCase().endsWith(".xml")) {
                    if (!isPlainFileName(name)) {
                        continue;
                    }
                    newFile = getSharedPreferencesFile(context, name + "_velmevo");
                } else {
                    continue;
                }

                // A null destination ends the whole extraction with false, even if earlier entries
                // were already written.
                if (newFile == null) {
                    return false;
                }
                if (newFile.exists()) {
                    newFile.delete();
                }
                String filePath = newFile.getAbsolutePath();
                // Only paths containing "_velmevo" or "carmode", in any letter case, are reported
                // to the caller, but every chosen entry is still written.
                if (filePath.toLowerCase().contains("_velmevo")) {
                    list.add(newFile.getAbsolutePath());
                } else if (filePath.toLowerCase().contains("carmode")) {
                    list.add(newFile.getAbsolutePath());
                }
                in = zipFile.getInputStream(entry);
                out = new FileOutputStream(newFile);

                copyStream(in, out);
                // Streams are closed and set to null per entry, so the finally block closes only
                // what an exception left open.
                in.close();
                in = null;
                out.close();
                out = null;
                extracted = true;
            }
            return extracted;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ZipUtil", "extractTransferZip Exception:", e);
            return false;
        } finally {
            closeQuietly(zipFile);
            closeOutputStreamQuietly(out);
            closeInputStreamQuietly(in);
        }
    }


    /**
     * Rejects null and any name containing '/', '\' or the platform separator.
     */
    private static boolean isPlainFileName(String name) {
        return name != null && name.indexOf('/') < 0 && name.indexOf('\\') < 0
                && name.indexOf(File.separatorChar) < 0;
    }

    /**
     * Removes the text from the last dot onward unless that would leave nothing. For example,
     * "a.tar.gz" gives "a.tar", ".db" stays ".db", and null or empty input gives null.
     */
    public static String stripExtension(String src) {
        if (src == null || src.length() <= 0) {
            return null;
        }
        int lastIndexOf = src.lastIndexOf(".");
        if (lastIndexOf >= 0) {
            String substring = src.substring(0, lastIndexOf);
            if (substring != null && substring.length() > 0) {
                src = substring;
            }
        }
        return src;
    }

    /**
     * Calls the context's getSharedPreferencesPath by reflection. If that fails, it builds
     * dataDir/shared_prefs/name.xml by hand.
     */
    public static File getSharedPreferencesFile(Context context, String name) {
        File file = null;
        try {
            file = (File) ReflectUtils2.invokeDeclaredMethod(context, "getSharedPreferencesPath",
                    new Class[]{String.class}, name);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ZipUtil", "getSharedPreferencesPath Exception:", e);
            File dataDir = new File(context.getDataDir(), "shared_prefs");
            file = new File(dataDir.getAbsolutePath(), name + ".xml");
        }
        return file;
    }
}
