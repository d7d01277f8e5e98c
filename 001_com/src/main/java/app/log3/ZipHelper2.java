/*
 * Writes a list of files and directories into one zip archive. zipFiles opens the output and skips
 * items that do not exist. It hands directories to addDirectoryToZip, which recurses, and files to
 * addFileToZip, which copies the bytes under a name built by joinPath. Failures are logged rather
 * than thrown.
 */
package app.log3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper2 {
    /**
     * A null or empty parent gives the bare name, so top-level files sit at the archive root;
     * otherwise ("logs", "a.txt") gives "logs/a.txt" where the separator is '/'.
     */
    public static String joinPath(String parent, String name) {
        if (parent != null && !parent.isEmpty()) {
            return parent + File.separator + name;
        }
        return name;
    }

    /**
     * Does nothing, not even creating the file, when file or list is null or list is empty.
     * Compression level 5 sits midway on Deflater's 0 to 9 scale. An exception from opening the
     * output or from addDirectoryToZip ends the loop and skips the remaining items. Closing the
     * zip stream in finally writes the archive's central directory.
     */
    public static void zipFiles(File file, List<File> list) {
        if (file == null || list == null || list.size() <= 0) {
            return;
        }
        JoviLog.debug("ZipHelper", "Compressing to " + file.getName());
        FileOutputStream fileOutputStream = null;
        ZipOutputStream zipOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            zipOutputStream = new ZipOutputStream(fileOutputStream);
            zipOutputStream.setLevel(5);
            for (File child : list) {
                if (child.exists()) {
                    if (child.isDirectory()) {
                        addDirectoryToZip(zipOutputStream, "", child);
                    } else {
                        addFileToZip(zipOutputStream, "", child);
                    }
                }
            }
        } catch (Exception e) {
            JoviLog.error("ZipHelper", e.getMessage());
        } finally {
            // the file stream is only closed here when the zip stream was created
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.flush();
                } catch (Exception e) {
                    JoviLog.error("ZipHelper", e.getMessage());
                }
                try {
                    zipOutputStream.close();
                } catch (Exception e) {
                    JoviLog.error("ZipHelper", e.getMessage());
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Exception e) {
                        JoviLog.error("ZipHelper", e.getMessage());
                    }
                }
            }
        }
        JoviLog.debug("ZipHelper", "Compress done!");
    }

    /**
     * Entry names start with the directory's own name, so zipping a directory named logs gives
     * names beginning "logs/". No entry is written for a directory itself, so an empty or
     * unlistable directory leaves nothing in the archive. An unreadable directory is skipped with
     * a warning.
     */
    public static void addDirectoryToZip(ZipOutputStream zipOutputStream, String parent, File file) throws IOException {
        if (!file.canRead()) {
            JoviLog.warn("ZipHelper", "Cannot read " + file.getCanonicalPath() + " (maybe because of permissions)");
            return;
        }
        File[] listFiles = file.listFiles();
        String joinPath = joinPath(parent, file.getName());
        JoviLog.debug("ZipHelper", "Adding Directory " + joinPath);
        if (listFiles != null && listFiles.length > 0) {
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    addDirectoryToZip(zipOutputStream, joinPath, child);
                } else {
                    addFileToZip(zipOutputStream, joinPath, child);
                }
            }
            JoviLog.debug("ZipHelper", "Leaving Directory " + joinPath);
        }
    }

    /**
     * Opens an entry named joinPath(parent, name) and copies the file in 4096-byte reads until end
     * of stream. Errors inside are logged, not rethrown, so the caller moves on to the next item;
     * a name already in the archive makes putNextEntry throw and skips that file's content.
     * closeEntry is always attempted, and the input stream is closed only if it was opened.
     */
    public static void addFileToZip(ZipOutputStream zipOutputStream, String parent, File file) throws IOException {
        if (zipOutputStream == null) {
            JoviLog.warn("ZipHelper", "zos is null");
        } else if (!file.canRead()) {
            JoviLog.warn("ZipHelper", "Cannot read " + file.getCanonicalPath() + " (maybe because of permissions)");
        } else {
            JoviLog.debug("ZipHelper", "Compressing " + file.getName());
            FileInputStream fileInputStream = null;
            try {
                zipOutputStream.putNextEntry(new ZipEntry(joinPath(parent, file.getName())));
                fileInputStream = new FileInputStream(file);
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    zipOutputStream.write(buffer, 0, read);
                }
            } catch (Exception e) {
                JoviLog.error("ZipHelper", e.getMessage());
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception e) {
                        JoviLog.error("ZipHelper", e.getMessage());
                    }
                }
                try {
                    zipOutputStream.closeEntry();
                } catch (Exception e) {
                    JoviLog.error("ZipHelper", e.getMessage());
                }
            }
        }
    }
}
