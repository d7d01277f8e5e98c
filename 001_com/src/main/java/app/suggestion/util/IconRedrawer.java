/*
 * Redraws an app icon into a new bitmap drawable with a platform helper chosen by API level:
 * IconRedrawManger before API 29, ImageUtil from 29 on. The constructor picks and stores the
 * helper, and createIconDrawable uses it.
 */
package app.suggestion.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.vivo.content.IconRedrawManger;
import com.vivo.content.ImageUtil;

public class IconRedrawer {

    private IconRedrawManger redrawManager;

    private ImageUtil imageUtil;

    private Context context;

    public IconRedrawer(Context context) {
        this.context = context;
        try {
            // Any Throwable from getInstance is swallowed, leaving that helper null.
            if (Build.VERSION.SDK_INT < 29) {
                redrawManager = IconRedrawManger.getInstance(context);
            } else {
                imageUtil = ImageUtil.getInstance(context);
            }
        } catch (Throwable e) {

        }
    }

    public Drawable createIconDrawable(Drawable icon, String pck, String name, boolean isNeedBg){

        // If the helper is null or the redraw throws, the Throwable catch leaves bitmap null and
        // the method returns null. On API 29 and above, pck and name are not used.
        Bitmap bitmap = null;
        try {
            if (Build.VERSION.SDK_INT < 29) {
                bitmap = redrawManager.createIconBitmap(context, icon, pck, name, isNeedBg);
            } else {
                bitmap = imageUtil.createRedrawIconBitmap(icon, isNeedBg);
            }
        } catch (Throwable e) {

        }
        if(bitmap != null){
            return new BitmapDrawable(context.getResources(), bitmap);
        }
        return null;
    }
}
