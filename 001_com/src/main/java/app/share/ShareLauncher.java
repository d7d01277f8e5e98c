/*
 * Entry points for sharing a drawable resource, a bitmap, a file or a rendered view. Each share
 * method checks its input, builds the matching ShareBase through a for method and calls
 * shareFromPath. Only shareView passes a real path, the base name for the saved PNG; the others
 * pass null. shareView also measures and lays out the view so it can be drawn at a fixed width.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.vivo.assistant.baseapp.sdk.ISdkContext;

import java.io.File;

import log.AppLog;
import app.log3.DensityUtils;
import app.service2.SdkServiceRegistry;
import app.util4.DeviceTypeUtil;

public class ShareLauncher
{
    public static ShareBase forResource(Context context, int imageResId)
    {
        return new BitmapShare(context, imageResId);
    }

    public static ShareBase forBitmap(Context context, Bitmap bitmap)
    {
        return new BitmapShare(context, bitmap, null);
    }

    public static ShareBase forFile(Context context, File imageFile)
    {
        return new FileShare(context, imageFile);
    }

    public static ShareBase forView(View view)
    {
        return new ViewShare(view.getContext(), view);
    }

    /**
     * 直接分享该资源ID获取到的图片
     *
     * @param context
     * @param imageResId
     */

    public static void shareResource(Context context, int imageResId)
    {
        if (imageResId <= 0)
        {
            AppLog.warn("ShareManager", "imageResId is illegal");
            return;
        }
        ShareBase share = forResource(context, imageResId);
        share.shareFromPath(null);
    }

    /**
     * 直接分享该位图
     *
     * @param bitmap
     */
    public static void shareBitmap(Context context, Bitmap bitmap)
    {
        if (bitmap == null)
        {
            AppLog.warn("ShareManager", "bitmap is null");
            return;
        }
        ShareBase share = forBitmap(context, bitmap);
        share.shareFromPath(null);
    }

    /**
     * 直接分享该文件
     *
     * @param context
     * @param imageFile
     */
    public static void shareFileDirect(Context context, File imageFile)
    {
        if (imageFile == null)
        {
            AppLog.warn("ShareManager", "file is null");
            return;
        }
        ShareBase share = forFile(context, imageFile);
        share.shareFromPath(null);
    }

    /**
     * 直接分享该view内容生成的图片
     *  @param view               生成要分享图片的视图
     * @param fileName           图片文件名
     */
    public static void shareView(View view, String fileName)
    {
        if (view == null)
        {
            AppLog.warn("ShareManager", "view is null");
            return;
        }
        Context context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        // Width is the screen width minus 48dp on large-screen layouts, or minus 158dp otherwise.
        // At density 3 on a 1080 px screen, that gives 1080 - 474 = 606 px, or 1080 - 144 = 936
        // px.
        int shareWidth = DensityUtils.getScreenWidth(context) - (DeviceTypeUtil.INSTANCE
                .isLargeScreenLayout(context) ? DensityUtils.dpToPx(context, 48.0F)
                : DensityUtils.dpToPx(context, 158.0F));
        int widthSpec = View.MeasureSpec.makeMeasureSpec(shareWidth, View.MeasureSpec.EXACTLY);
        // Height is unspecified so the view takes its full content height instead of being clipped
        // to the screen.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring and laying out here gives the view a non-zero size, which ViewShare needs to
        // size its bitmap from getWidth and getHeight.
        view.measure(widthSpec, heightSpec);
        // 将内容视图布局
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        ShareBase share = forView(view);
        share.shareFromPath(fileName);

    }
}
