/*
 * Filesystem helpers for creating directories, joining paths, recursive deletion, copying a file
 * or stream to a destination, and moving a file by rename with a copy-then-delete fallback.
 * Deletion and copy swallow their exceptions; copy and move report success as a boolean, and a
 * failed copy deletes the destination so no partial file stays.
 */
package com.calrorix.android.common.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    private static final boolean DEBUG = false;

    public static final int MAX_FILE_SIZE_TO_GET_MD5 = 10 * 1024 * 1024;

    public static boolean ensurePathExists(File path) {
        // Returns true only when the directories were created here; a null or already existing
        // path returns false.
        if (path != null && !path.exists()) {
            return path.mkdirs();
        }
        return false;
    }

    public static boolean ensurePathExists(String dir) {
        return ensurePathExists(new File(dir));
    }

    public static String pathAppend(String dir, String name) {
        StringBuffer sb = new StringBuffer(dir);
        String separator = File.separator;

        // The separator is added only when dir lacks one, so "a/b" or "a/b/" with "c" both give
        // "a/b/c" where the separator is "/".
        if (!dir.endsWith(separator))
            sb.append(separator);

        sb.append(name);
        return sb.toString();
    }

    public static void removeFile(File file) {
        if (file != null && file.exists()) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete fails on a non-empty directory; a
                // null listing leaves them in place.
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    for (File childFile : childFiles) {
                        removeFile(childFile);
                    }
                }
            }
            file.delete();
        }
    }

    public static void removeDir(String dirPath) {
        File dir = new File(dirPath);
        if (dir.exists() && dir.isDirectory()) {
            // Each child is deleted, subdirectories after their own contents by recursion, then
            // dir itself; a path that is not a directory, or whose listing is null, is left
            // untouched.
            File[] child = dir.listFiles();
            if (child != null) {
                if (child.length == 0) {
                    dir.delete();
                } else {
                    for (File f : child) {
                        if (f != null) {
                            if (f.isDirectory()) {
                                removeDir(f.getAbsolutePath());
                            }
                            f.delete();
                        }
                    }
                    dir.delete();
                }
            }
        }
    }

    public static void removeFile(String filePath) {
        File file = new File(filePath);
        // Same depth-first deletion as removeFile(File), but by path and skipping null entries.
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] childFiles = file.listFiles();
                if (childFiles != null) {
                    for (File childFile : childFiles) {
                        if (childFile != null) {
                            removeFile(childFile.getAbsolutePath());
                        }
                    }
                }
            }
            
            file.delete();
        }
    }

    public static boolean safeCopyFile(File fileSrc, File fileDst) {
        boolean success = false;
        // A null or missing source, or one that fails to open, returns false; the input is closed
        // here and the output by safeCopyToFile.
        if (fileSrc != null && fileSrc.exists()) {
            InputStream in = null;
            try {
                in = new FileInputStream(fileSrc);
                if (in != null) {
                    success = safeCopyToFile(in, fileDst);
                    return success;
                }
            } catch (Exception ex) {
            } finally {
                if (null != in) {
                    try {
                        in.close();
                    } catch (Exception ignore) {

                    }
                }
            }
        }

        return success;
    }

    public static boolean safeCopyToFile(InputStream in, File fileDst) {
        boolean success = false;
        OutputStream out = null;
        try {
            // A missing parent is created; otherwise an existing destination is deleted first. A
            // destination without a parent throws here and counts as a failure.
            if (!fileDst.getParentFile().exists()) {
                fileDst.getParentFile().mkdirs();
            } else if (fileDst.exists()) {
                // 目标文件已存在则先删除
                fileDst.delete();
            }

            out = new FileOutputStream(fileDst);
            final byte[] buffer = new byte[4096];
            int count = 0;

            // Copies in 4096-byte chunks until read returns -1.
            while ((count = in.read(buffer)) >= 0) {
                out.write(buffer, 0, count);
            }

            // 只有 flush 和 close 都成功才算复制成功
            boolean flushed = false;
            try {
                out.flush();
                flushed = true;
            } catch (Exception ignore) {

            }
            out.close();
            // success requires the flush to succeed and close not to throw; the finally block
            // flushes and closes again, ignoring errors.
            success = flushed;
        } catch (Exception ex) {

        } finally {
            if (out != null) {
                try {
                    out.flush();
                } catch (Exception ignore) {

                }

                try {
                    out.close();
                } catch (Exception ignore) {

                }
            }
        }

        if (!success) {
            fileDst.delete();
        }

        return success;
    }

    public static boolean safeRenameTo(File fileSrc, File fileDst) {
        boolean success = false;
        // Parent directories are created first so both rename and copy have a target folder.
        ensurePathExists(fileDst.getParentFile());
        success = fileSrc.renameTo(fileDst);
        // When rename fails the file is copied instead, and the source is removed only after the
        // copy succeeds, by removeDir for a directory and delete for a file; a failed removal
        // still reports true.
        if (!success) {
            success = safeCopyFile(fileSrc, fileDst);
            if (success) {
                if (fileSrc.isDirectory()) {
                    try {
                        removeDir(fileSrc.getAbsolutePath());
                    } catch (Exception ex) {
                    }

                } else {
                    fileSrc.delete();
                }
            }
        }

        return success;
    }

}
