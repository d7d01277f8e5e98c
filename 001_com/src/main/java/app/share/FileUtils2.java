/*
 * Helpers behind the share flow. saveBitmap clears a private share folder, marks it with a
 * .nomedia file and writes the bitmap there as a PNG. getFileExtension and toUri let the sharer
 * pick a MIME type and, below API 24, a file URI. Failures are logged, shown as a toast and
 * reported through StatsReporter rather than thrown.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.share.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import log.AppLog;

public class FileUtils2 {

    /**
     * Makes sure dir exists and holds a .nomedia file. A null or empty dir does nothing, an
     * existing regular .nomedia file is left alone, and exceptions are only logged.
     */
    public static void createNoMediaFile(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        try {
            File gitPolicyDir = new File(dir);
            if (!gitPolicyDir.exists()) {
                gitPolicyDir.mkdirs();
            }
            File gitPolicyFile = new File(dir, ".nomedia");
            if (gitPolicyFile.exists() && gitPolicyFile.isFile()) {
                return;
            }
            gitPolicyFile.createNewFile();
        } catch (Exception e) {
            AppLog.errorWithThrowable("FileUtils", "createIgnoreFile exception: ", e);
        }
    }

    /**
     * Returns the lowercase text after the last dot, widened to keep a preceding .tar. For
     * example, archive.TAR.GZ has its last dot at 11, giving .gz; the earlier .tar at 7 widens
     * this to .tar.gz, and stripping the dot gives tar.gz. Null or empty names and names without a
     * dot give null.
     */
    public static String getFileExtension(String fileName) {
        String extension = null;
        if ((fileName != null) && (fileName.length() > 0))
        {
            fileName = fileName.toLowerCase();
            int index = fileName.lastIndexOf(".");
            if (index >= 0)
            {
                extension = fileName.substring(index);
                String prv = fileName.substring(0, index);
                if ((prv != null) && (prv.length() > 0))
                {
                    index = prv.lastIndexOf(".");
                    if (index >= 0)
                    {
                        String prvExtension = prv.substring(index);
                        if ((prvExtension != null) && (prvExtension.length() > 0) &&
                                (".tar".equalsIgnoreCase(prvExtension)))
                        {
                            extension = fileName.substring(index);
                        }
                    }
                }
            }
            // The leading dot is stripped only when something follows it, so a name ending in a
            // dot returns just the dot.
            if ((extension != null) && (extension.length() > 1))
            {
                extension = extension.substring(1);
            }
        }
        return extension;
    }

    /**
     * Builds a plain file URI; a null context or file, or an exception, yields null.
     */
    public static Uri toUri(Context context, File file)
    {
        Uri contentUri = null;
        if ((context != null) && (file != null)) {
            try
            {
                contentUri = Uri.fromFile(file);
            }
            catch (Exception e)
            {
                AppLog.error("FileUtils", e.getMessage());
            }
        }
        return contentUri;
    }

    /**
     * Deletes the regular files directly inside a directory and then the directory itself, without
     * descending into subdirectories. A path naming a single file deletes just that file.
     */
    public static void deleteDir(String path)
    {
        File temp = new File(path);
        if (temp.isDirectory())
        {
            File[] files = temp.listFiles();
            if (files == null) {
                return;
            }
            for (int i = 0; i < files.length; i++)
            {
                File child = files[i];
                if ((child.exists()) && (child.isFile())) {
                    child.delete();
                }
            }
            temp.delete();
        } else if (temp.exists()) {
            temp.delete();
        }
    }

    /**
     * The file is named fileName plus .png, or share followed by the current milliseconds when
     * fileName is empty. Returns null for a null bitmap, for unmounted storage, or for a failure
     * before the name is chosen; later failures still return that File.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String fileName)
    {
        File captureFile = null;
        if (bitmap == null) {
            return null;
        }
        FileOutputStream fos = null;
        try
        {
            if (Environment.getExternalStorageState().equals("mounted"))
            {
                String shareDir = context.getFilesDir().getAbsolutePath() + "/share";
                AppLog.debug("FileUtils", "shareDir: " + shareDir);
                File dir = new File(shareDir);
                // Clearing the folder first keeps image files from earlier shares from piling up.
                deleteDir(shareDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The .nomedia marker asks media scanners to skip the folder, keeping shared
                // images out of gallery apps.
                createNoMediaFile(dir.getAbsolutePath());
                if (!TextUtils.isEmpty(fileName)) {
                    captureFile = new File(shareDir, fileName + ".png");
                } else {
                    captureFile = new File(shareDir, "share" + System.currentTimeMillis() + ".png");
                }
                if (captureFile.exists()) {
                    captureFile.delete();
                }
                fos = new FileOutputStream(captureFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            }
            else
            {
                AppLog.warn("FileUtils", "no sd card!");
                Toast.makeText(context, context.getString(R.string.toast_share_picture_failure), Toast.LENGTH_SHORT).show();
                StatsReporter.reportEvent("10004_51", 4, 0, "10004_51_1", "storage exception");
            }
        }
        catch (Exception e)
        {
            AppLog.error("FileUtils", "viewSaveToImage: write error! " + e.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_share_picture_failure), Toast.LENGTH_SHORT).show();
            StatsReporter.reportEvent("10004_51", 4, 0, "10004_51_1", e.getMessage());
        }
        finally
        {
            // Closing is attempted whether or not writing succeeded; a close failure is logged and
            // reported, and the file is still returned.
            if (fos != null) {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    AppLog.error("FileUtils", "viewSaveToImage: fos closed error! " + e.getMessage());
                    StatsReporter.reportEvent("10004_51", 4, 0, "10004_51_1", e.getMessage());
                }
            }
        }
        return captureFile;
    }
}
