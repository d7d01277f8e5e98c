/*
 * Unpacks the entries of a zip file under a target directory and returns the File objects it
 * produced. unzip walks the entries in order and hands each one to extractEntry. extractEntry
 * checks by canonical path that the result stays inside targetDir, then creates the directory or
 * writes the file. Work stops at the first rejected or failed entry, and the files gathered so far
 * are returned.
 */
package util.zip;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * zip工具类
 */
public final class ZipUtils {

    /**
     * 解压ZIP文件
     *
     * @param zipFile   待解压zip文件
     * @param targetDir 解压后的根目录
     * @return 解压后的所有文件
     */
    public static List unzip(final File zipFile,
                                   final File targetDir) throws IOException {
        final List<File> fileList = new ArrayList<>();
        try (ZipFile zip = new ZipFile(zipFile)) {
            for (final Enumeration<? extends ZipEntry> entries = zip.entries(); entries
                    .hasMoreElements(); ) {
                final ZipEntry entry = entries.nextElement();
                final String name = entry.getName();
                // A name containing "../" ends the loop, so the remaining entries are skipped and
                // the partial list is returned.
                if (name.contains("../")) {
                    Log.e("ZipUtils", "it's dangerous!");// 防止文件目录可能变动到其他目录
                    break;
                }
                if (!extractEntry(targetDir, fileList, zip, entry, name)) return fileList;
            }
        }
        return fileList;
    }

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String path = file.getCanonicalPath();
        // Adding the separator keeps a sibling such as "/x/out2/f" from passing as inside
        // "/x/out".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    public static boolean ensureDirectory(File directory) {
        // Returns false for null or for an existing non-directory; otherwise it reports whether
        // the directory exists or mkdirs created it.
        return directory !=null && (directory.exists() ? directory.isDirectory() : directory.mkdirs());

    }

    public static boolean extractEntry(File targetDir, List fileList, ZipFile zip, ZipEntry entry, String entryPath) throws IOException {
        String filePath = targetDir + File.separator + entryPath;
        File curFile = new File(filePath);
        if (!isInsideDirectory(targetDir, curFile)) {
            Log.e("ZipUtils", "it's dangerous!");// 防止文件目录可能变动到其他目录
            return false;
        }
        // The file is listed before it is created, so an entry that then fails still appears in
        // the list.
        fileList.add(curFile);
        //entry是目录
        if (entry.isDirectory()) {
            if (!ensureDirectory(curFile)) return false;//创建目录失败，返回false
        } else {
            boolean state = false;
            //输出文件
            if (curFile.exists()) {//如果文件已经存在
                if (curFile.isFile()) {
                    state = true;
                } else {
                    state = false;
                }
            } else {
                //确保父目录存在
                File parent = curFile.getParentFile();
                if (!ensureDirectory(parent)) {
                    return false;
                }
                try {
                    state = curFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
            if (state) {
                // 用try-with-resources来释放资源
                try (BufferedInputStream is = new BufferedInputStream(zip
                        .getInputStream(entry)); OutputStream os = new BufferedOutputStream(
                        new FileOutputStream(curFile))) {
                    // Copies in 8192-byte chunks until read returns -1.
                    final byte data[] = new byte[8192];
                    for (int len; (len = is.read(data)) != -1; ) {
                        os.write(data, 0, len);
                    }
                }
            } else return false;
        }
        return true;
    }

}
