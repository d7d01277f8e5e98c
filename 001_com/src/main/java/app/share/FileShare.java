/*
 * Shares a file the caller already holds; resolveFile ignores its path and returns the stored
 * file.
 */
package app.share;

import android.content.Context;

import java.io.File;

public class FileShare extends ShareBase
{
    public final File file;

    public FileShare(Context context, File file) {
        super(context);
        this.file = file;
    }

    @Override
    public File resolveFile(String path) {
        return file;
    }
}
