/*
 * Writes a bitmap, given directly or decoded from a resource id, to a PNG when the object is
 * constructed. Sharing ignores the path argument and sends that saved file, which is null if
 * saving failed.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class BitmapShare extends  ShareBase
{
    public File imageFile;

    public BitmapShare(Context context, int R) {
        this(context, BitmapFactory.decodeResource(context.getResources(), R), null);
    }

    @Override
    public File resolveFile(String path) {
        return imageFile;
    }

    public BitmapShare(Context context, Bitmap bitmap, String fileName) {
        super(context);
        imageFile = FileUtils2.saveBitmap(context, bitmap, fileName);
    }
}
