/*
 * Creates a directory or an empty file on disk, first creating any missing parent directories by
 * recursion. Both methods return the absolute path when the target exists or was just created, and
 * return an empty string when creation fails or throws; exceptions are logged and never
 * propagated.
 */
package com.vivo.assistant.services.scene.match.http.utils;

import org.brivirel.card.sdk.utils.LogUtils;

import java.io.File;

public class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * Recurses up the parent chain until it reaches an existing ancestor, then creates each level
     * on the way back down. For "/a/b/c" with only "/a" present, the call for "/a/b" creates b,
     * and then this call creates c.
     */
    public static String createDir(String path){
        try {
            File dir = new File(path);
            // getParentFile returns null for a path with no parent, such as a bare root; the
            // resulting NullPointerException is caught below and the method returns "".
            if(!dir.getParentFile().exists()){
                createDir(dir.getParentFile().getAbsolutePath());
            }

            if(dir.exists()){
                return dir.getAbsolutePath();
            }
            if(dir.mkdir()){
                LogUtils.debug("----- 创建文件夹" + dir.getAbsolutePath());
                return dir.getAbsolutePath();
            }

        } catch (Exception e) {
            LogUtils.debug(TAG, "createDir", e);
        }
        // Reached when mkdir returns false, for example because of missing permissions, or after a
        // caught exception.
        return "";
    }

    /**
     * Same flow as createDir, but the last step is createNewFile; an existing file is left
     * untouched and its path returned.
     */
    public static String createFile(File file){
        try {
            if(!file.getParentFile().exists()){
                createDir(file.getParentFile().getAbsolutePath());
            }

            if(file.exists()){
                return file.getAbsolutePath();
            }
            if(file.createNewFile()){
                LogUtils.debug("----- 创建文件" + file.getAbsolutePath());
                return file.getAbsolutePath();
            }

        } catch (Exception e) {
            LogUtils.debug(TAG, "createFile", e);
        }
        return "";
    }
}
