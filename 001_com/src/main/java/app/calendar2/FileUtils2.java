/*
 * Two stream helpers that log errors instead of throwing them: one copies a file through a 4 KB
 * buffer, the other reads a text file into a single string. Each closes its streams in separate
 * try blocks inside finally, so a failed close does not skip the next one.
 */
package app.calendar2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.log3.JoviLog;

public class FileUtils2 {

    /**
     * A failure midway leaves destFile holding only the bytes copied so far; an existing
     * destination is truncated when it is opened.
     */
    public static void copyFile(File srcFile,File destFile) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = new FileInputStream(srcFile);
            os = new FileOutputStream(destFile);
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of file, which the > 0 test treats as the end of the loop.
            while ((length = is.read(buffer)) > 0) {
                os.write(buffer, 0, length);
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("FileUtilsLog", "copyFileUsingStream Exception:", e);
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                JoviLog.error("FileUtilsLog", "copyFileUsingStream, is finally close error! " + e.getMessage());
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                JoviLog.error("FileUtilsLog", "copyFileUsingStream, os finally close error! " + e.getMessage());
            }
        }
    }

    /**
     * Lines are joined with their terminators removed, so "a\nb" becomes "ab". On an IOException
     * the text read so far, possibly empty, is returned. FileReader decodes with the platform
     * default charset.
     */
    public static String readFileContent(File ver) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        FileReader fr = null;
        try {
            fr = new FileReader(ver);
            br = new BufferedReader(fr);
            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            JoviLog.errorWithThrowable("FileUtils", "write file", e);
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                JoviLog.errorWithThrowable("FileUtilsLog", "readFileContent IOException:", e);
            }
            try {
                if (fr != null) {
                    fr.close();
                }
            } catch (IOException e) {
                JoviLog.errorWithThrowable("FileUtilsLog", "readFileContent IOException:", e);
            }
        }
        return sb.toString();
    }
}
