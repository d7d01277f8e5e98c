/*
 * Shares a snapshot of a view. resolveFile draws the view into a bitmap through captureView and
 * drawToBitmap, saves it with FileUtils2.saveBitmap using the path as file name, then recycles the
 * bitmap. The view must already be laid out at a non-zero size.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import com.vivo.assistant.share.R;

import java.io.File;

import log.AppLog;

public class ViewShare extends ShareBase
{
    public View view;

    public ViewShare(Context context, View view) {
        super(context);
        this.view = view;
    }

    @Override
    public File resolveFile(String path) {
        // Uses the view's own context rather than the stored one; path becomes the base file name,
        // and .png is added when saving.
        return saveViewToFile(view.getContext(), view, path);
    }

    public final Bitmap drawToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // The bitmap takes the view's current width and height; createBitmap throws for a zero
        // size, so the view must be laid out first.
        Bitmap ret = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (ret == null) {
            return null;
        }
        Canvas canvas = new Canvas(ret);
        view.draw(canvas);
        return ret;
    }

    public final File saveViewToFile(Context context, View view, String fileName)
    {
        AppLog.debug("ViewShare", "viewSaveToImage");
        if (view == null) {
            return null;
        }
        Bitmap bitmap = captureView(view);
        if (bitmap == null)
        {
            Toast.makeText(context, context.getString(R.string.toast_share_picture_failure), Toast.LENGTH_SHORT).show();
            StatsReporter.reportEvent("10004_51", 4, 0, "10004_51_1", "bitmap generate fail");
            return null;
        }
        File captureFile = FileUtils2.saveBitmap(context, bitmap, fileName);
        view.destroyDrawingCache();
        // The bitmap is recycled once written, since only the saved PNG is shared afterwards.
        try
        {
            bitmap.recycle();
        }
        catch (Exception e)
        {
            AppLog.error("ViewShare", "bitmap recycle error:" + e.getMessage());
            Toast.makeText(context, context.getString(R.string.toast_share_picture_failure), Toast.LENGTH_SHORT).show();
            StatsReporter.reportEvent("10004_51", 4, 0, "10004_51_1", e.getMessage());
        }
        return captureFile;
    }

    public final Bitmap captureView(View view)
    {
        if (view == null) {
            return null;
        }
        // The drawing cache is enabled only around the draw, with a white cache background, and is
        // turned off and destroyed again afterwards.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(0x00100000);
        view.setDrawingCacheBackgroundColor(0xFFFFFFFF);
        Bitmap bitmap = drawToBitmap(view);
        view.setDrawingCacheEnabled(false);
        view.destroyDrawingCache();
        return bitmap;
    }
}
