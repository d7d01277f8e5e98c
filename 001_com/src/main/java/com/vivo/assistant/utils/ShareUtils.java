/*
 * Builds one picture of a page for sharing and hands it to ShareLauncher. createTitleLayout makes
 * a title bar of white text at a fixed height. shareViews measures and lays out that bar at the
 * content's width, then draws it above the content on a single bitmap with the given background,
 * or white when none is given. The other public methods only forward to these two, passing 0 as
 * the background where none is given.
 */
package com.vivo.assistant.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log3.JoviLog;
import app.share.ShareLauncher;

/**
 * Shares a scene page as one picture: a title bar made for the picture on top of the page's
 * content, drawn on the page's background.
 */
public class ShareUtils {
    private static final String TAG = "ShareUtils";
    /**
     * Converted to pixels at the display density in createTitleLayout, e.g. 56 dp at density 3.0
     * gives 168 px.
     */
    private static final int TITLE_HEIGHT_DP = 56;
    private static final int TITLE_TEXT_SP = 18;

    /**
     * A title bar for the shared picture: the title in white on the given background.
     */
    public static LinearLayout createTitleLayout(Context context, int backgroundRes, String title) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        if (backgroundRes != 0) {
            layout.setBackgroundResource(backgroundRes);
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SP);
        titleView.setGravity(Gravity.CENTER);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TITLE_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        return layout;
    }

    public static LinearLayout createTitleView(Context context, int backgroundRes, String title) {
        return createTitleLayout(context, backgroundRes, title);
    }

    public static LinearLayout createShareCard(Context context, int backgroundRes, String title) {
        return createTitleLayout(context, backgroundRes, title);
    }

    public static void shareViews(Context context, String typeKey, View titleView, View content) {
        shareViews(context, typeKey, titleView, content, 0);
    }

    public static void shareViewsWithBackground(Context context, String typeKey, View titleView, View content,
                                                int backgroundRes) {
        shareViews(context, typeKey, titleView, content, backgroundRes);
    }

    /**
     * Draws the title bar above the content, at the content's width, on the background (when
     * given), and shares the picture.
     */
    public static void shareViews(Context context, String typeKey, View titleView, View content, int backgroundRes) {
        // The content must already be laid out. A view that has not been measured yet has width or
        // height 0, and Bitmap.createBitmap throws for a zero size.
        if (context == null || content == null || content.getWidth() <= 0 || content.getHeight() <= 0) {
            JoviLog.error(TAG, "shareViews " + typeKey + ": nothing to draw");
            return;
        }
        int width = content.getWidth();
        int titleHeight = 0;
        if (titleView != null) {
            // The title bar is drawn without being attached to a window, so it is measured and
            // laid out here. EXACTLY fixes its width to the content's, and UNSPECIFIED lets it
            // take its own height, e.g. the 56 dp bar made above.
            titleView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            titleHeight = titleView.getMeasuredHeight();
            titleView.layout(0, 0, width, titleHeight);
        }
        // E.g. 1080x1920 content under a 168 px title gives a 1080x2088 bitmap.
        int height = titleHeight + content.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background spans the whole picture, title included. Without one, the bitmap, which
        // starts transparent, is filled white.
        if (backgroundRes != 0) {
            Drawable background = context.getDrawable(backgroundRes);
            if (background != null) {
                background.setBounds(0, 0, width, height);
                background.draw(canvas);
            }
        } else {
            canvas.drawColor(Color.WHITE);
        }
        if (titleView != null) {
            titleView.draw(canvas);
        }
        // Shifts the content below the title; restore puts the canvas back to its state before the
        // shift.
        canvas.save();
        canvas.translate(0, titleHeight);
        content.draw(canvas);
        canvas.restore();
        JoviLog.debug(TAG, "shareViews " + typeKey + " " + width + "x" + height);
        ShareLauncher.shareBitmap(context, bitmap);
    }
}
