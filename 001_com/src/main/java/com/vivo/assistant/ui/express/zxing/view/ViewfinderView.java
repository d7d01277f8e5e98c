/*
 * Draws the scanning overlay on top of the camera preview, around the framing rectangle supplied
 * by the CameraManager given through setCameraManager. Each onDraw darkens everything outside that
 * rectangle. It then either shows a result bitmap over the rectangle, or draws the corner marks,
 * the hint text and a scan light. In the second case it asks for a repaint of the rectangle 80 ms
 * later, so the light steps down one draw at a time. One Paint is shared by every step, and each
 * step sets its own color first.
 */
package com.vivo.assistant.ui.express.zxing.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.assistant.ui.express.zxing.camera.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the corner marks, the hint text and the scan light animation.
 */
public final class ViewfinderView extends View {

    private final Paint paint;
    /**
     * While non-null, onDraw paints it over the frame instead of the animation and schedules no
     * further repaint; clearResultBitmap resets it.
     */
    private Bitmap resultBitmap;
    private final int maskColor;
    private final int resultColor;
    private final int cornerColor;
private final int hintTextColor;
private final int hintTextSize;
    Bitmap scanLightBitmap;
    private int scanLightHeight;
    private CameraManager cameraManager;

    // This constructor is used when the class is built from an XML resource.
    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Initialize these once for performance rather than calling them every time in onDraw().
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Colors, text size and the scan light image are read once here; scanLightHeight keeps the
        // image's pixel height for the rect drawn on each frame.
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        hintTextColor = resources.getColor(R.color.status_text);
        //四角颜色
        cornerColor = resources.getColor(R.color.scan_four_corner);
        hintTextSize = resources.getDimensionPixelSize(R.dimen.scan_hint_size);
        scanLightBitmap = BitmapFactory.decodeResource(resources, R.drawable.scan_light);
        scanLightHeight = scanLightBitmap.getHeight();
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return; // not ready yet, early draw before done configuring
        }
        Rect frame = cameraManager.getFramingRect();
        Rect previewFrame = cameraManager.getFramingRectInPreview();
        // Without both rects nothing is drawn and no repaint is scheduled.
        if (frame == null || previewFrame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        // Draw the exterior (i.e. outside the framing rect) darkened
        paint.setColor(resultBitmap != null ? resultColor : maskColor);
        // Four bands cover everything outside the frame: full-width strips above and below, and
        // strips to the left and right; the +1 offsets leave the column at frame.right and the row
        // at frame.bottom uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        if (resultBitmap != null) {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(160);
            canvas.drawBitmap(resultBitmap, null, frame, paint);
        } else {
            drawCorners(canvas, frame);
            drawHintText(canvas, frame, width);
            drawScanLight(canvas, frame);

            // Request another update at the animation interval, but only repaint the framing area,
            // not the entire viewfinder mask.
            float scaleX = frame.width() / (float) previewFrame.width();
            float scaleY = frame.height() / (float) previewFrame.height();
            // Only the frame grown by 6 px on each side is repainted after 80 ms, which keeps the
            // light moving without redrawing the mask.
            postInvalidateDelayed(80L, frame.left - 6, frame.top - 6, frame.right + 6,
                    frame.bottom + 6);
        }
    }

    private void drawCorners(Canvas canvas, Rect frame) {
        paint.setColor(cornerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(1);

        // Arm length is 8% of the frame width and thickness a quarter of that, capped at 15 px: a
        // 600 px frame gives 48 by 12, an 800 px frame 64 by 15 instead of 16.
        int length = (int) (frame.width() * 0.08);
        int cornerThickness = (int) (length * 0.25);
        if (cornerThickness > 15) {
            cornerThickness = 15;
        }
        // 左上角 左侧
        canvas.drawRect(frame.left, frame.top, frame.left + cornerThickness, frame.top + length, paint);
        // 左上角 上侧
        canvas.drawRect(frame.left, frame.top, frame.left + length , frame.top + cornerThickness, paint);

        // 右上角 右侧
        canvas.drawRect(frame.right - cornerThickness, frame.top, frame.right, frame.top + length, paint);
        // 右上角 上侧
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + cornerThickness, paint);

        // 左下角 左侧
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + cornerThickness, frame.bottom, paint);
        // 左下角 下侧
        canvas.drawRect(frame.left, frame.bottom - cornerThickness, frame.left + length, frame.bottom, paint);

        // 右下角 右侧
        canvas.drawRect(frame.right - cornerThickness, frame.bottom - length, frame.right, frame.bottom, paint);
        // 右下角 下侧
        canvas.drawRect(frame.right - length, frame.bottom - cornerThickness, frame.right, frame.bottom, paint);
    }


    private void drawHintText(Canvas canvas, Rect frame, int width) {
        String hintText = getResources().getString(R.string.scan_hint);
        paint.setColor(hintTextColor);
        paint.setTextSize(hintTextSize);
        int textWidth = (int) paint.measureText(hintText);
        // Text wider than the canvas is split after 70% of its characters into two lines, 70 and
        // 140 px below the frame, both starting at (width - 0.7 × textWidth) / 2; width 1080 and
        // textWidth 1200 give x = 120.
        if (textWidth > width) {
            int count = hintText.length();
            int position = (int) (count * 0.7);
            String hintFront = hintText.substring(0, position);
            String hintLast = hintText.substring(position, count);
            canvas.drawText(hintFront, (int) (width - textWidth * 0.7) / 2, frame.bottom + 70, paint);
            canvas.drawText(hintLast, (int) (width - textWidth * 0.7) / 2, frame.bottom + 140, paint);
        } else {
            canvas.drawText(hintText, (width - textWidth) / 2, frame.bottom + 70, paint);
        }
    }

    private int scanSteps = 30;
    private int scanLineTop;

    private void drawScanLight(Canvas canvas, Rect frame) {
        // A value of 0 means not started, so the light begins at frame.top; later draws move it
        // down a thirtieth of the frame height and send it back once it passes 30 px above the
        // bottom. With top 400 and bottom 1000 the step is 20 px, the light visits 400 to 960,
        // then 980 exceeds 970 and it restarts.
        if (scanLineTop == 0 || scanLineTop + scanSteps >= frame.bottom) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += (frame.bottom - frame.top) / scanSteps;
            if(scanLineTop > frame.bottom - 30) {
                scanLineTop = frame.top;
            }
        }
        // The light spans the frame's width and keeps the image's own height.
        Rect scanRect = new Rect(frame.left, scanLineTop, frame.right, scanLineTop + scanLightHeight);
        canvas.drawBitmap(scanLightBitmap, null, scanRect, paint);
    }

    public void clearResultBitmap() {
        // The field is cleared before the bitmap is recycled so no later onDraw can draw a
        // recycled bitmap; invalidate then brings back the mask color and the animation.
        Bitmap bitmap = resultBitmap;
        resultBitmap = null;
        if (bitmap != null) {
            bitmap.recycle();
        }
        invalidate();
    }

}
