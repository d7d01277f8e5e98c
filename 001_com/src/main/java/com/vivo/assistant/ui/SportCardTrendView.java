/*
 * Draws a daily trend chart. It has 13 labelled grid lines for hours 0 to 24, a smoothed gradient
 * curve through the data, and a value bubble over a tapped point. setData keeps one value per
 * two-hour slot up to the current time, in reversed order, and then invalidates. onMeasure calls
 * computeLayout to size the steps and the gradient. onDraw draws labels, then the curve (which
 * rebuilds points), then the bubble. handleTouch and the draw methods share selectedIndex and
 * touched: a tap picks the slot within half a step, and the next draw highlights its label and
 * shows its value.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.compat.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.common.log.CommonLogger;
import app.log3.DensityUtils;

import java.util.Arrays;
import java.util.Date;

public class SportCardTrendView extends View {
    private final String TAG = SportCardTrendView.class.getSimpleName();
    /**
     * Both paddings are added to the text width when sizing the bubble.
     */
    private int bubblePaddingX;
    private int bubblePaddingY;

    /**
     * One {x, y} pair per mData entry, rebuilt by computeDataPoints.
     */
    private float[][] points;
    /**
     * Thirteen labels split the usable width into twelve gaps.
     */
    private String[] labels = {
            "0","2","4","6","8","10","12","14","16","18","20","22","24"};
    private int[] mData;
    private Paint linePaint;
    private Path path;
    private int textOffset;
    private int width;
    private float chartHeight;
    private float stepX;
    private float stepY;
    private float paddingX;
    private float paddingTop;
    private Paint gridPaint;
    private Paint textPaint;
    private Paint bubbleTextPaint;
    private int highlightColor = Color.rgb(0, 101, 218);
    private Bitmap mBitmap;
    private Rect mRect = new Rect();
    private RectF bubbleRect;
    /**
     * A value of -1 means no point is selected.
     */
    private int selectedIndex = -1;
    private boolean touched;

    public SportCardTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private int dpToPx(float dp) {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 2dp at density 2.75 gives 5.5 + 0.5 = 6.
        return (int) (dp * density + 0.5f);
    }

    private void init() {
        paddingX = dpToPx(14);
        linePaint = new Paint();
        gridPaint = new Paint();
        textPaint = new Paint();
        bubbleTextPaint = new Paint();
        path = new Path();
        textOffset = dpToPx(2);
        linePaint.setAntiAlias(true);
        gridPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        bubbleTextPaint.setAntiAlias(true);

        gridPaint.setStrokeWidth(2);
        gridPaint.setColor(getResources().getColor(R.color.sport_trend_color));

        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setTextSize(50);
        linePaint.setStyle(Paint.Style.STROKE);

        // Screens at exactly 320 dpi get smaller fixed pixel sizes; every other density gets the
        // larger set.
        if (DensityUtils.getDensityDpi(getContext()) == 320) {
            textPaint.setTextSize(18);
            bubbleTextPaint.setTextSize(24);
            linePaint.setStrokeWidth(3);
            bubblePaddingX = dpToPx(6);
            bubblePaddingY = dpToPx(6);
        } else {
            textPaint.setTextSize(30);
            bubbleTextPaint.setTextSize(35);
            linePaint.setStrokeWidth(5);
            bubblePaddingX = dpToPx(8);
            bubblePaddingY = dpToPx(8);
        }
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sport_valid_bg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeLayout();
    }

    private void computeLayout() {
        width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        paddingTop = dpToPx(18);
        // Integer division of label gaps: width 1000 with paddingX 42 gives 916 / 12 = 76.33.
        stepX = (width - 2 * paddingX) / (labels.length - 1);
        // One tenth of the height, used only to push the labels down.
        stepY = height / 10f;
        // Leaves 42dp under the chart for the hour labels.
        chartHeight = height - dpToPx(42);
        // The gradient runs diagonally from the top-left of the chart; CLAMP holds the end colours
        // beyond it.
        LinearGradient shader = new LinearGradient(paddingX, paddingTop, paddingX + width,
                chartHeight, new int[] {Color.parseColor("#52EBE4"), Color.parseColor("#AA8CF9"),
                        Color.parseColor("#FF9AF3")}, null,
                Shader.TileMode.CLAMP );
        linePaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData has supplied values.
        if (mData == null) return;
        // An exception in any step is logged, and the rest of that frame is skipped.
        try {
            drawAxisLabels(canvas);
            drawCurve(canvas);
            drawBubble(canvas);
        } catch (Exception e) {
            CommonLogger.e(TAG, "onDraw, e = ", e);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        for (int i = 0; i < labels.length; i++) {
            canvas.drawLine(paddingX + i * stepX, paddingTop,
                    paddingX + i * stepX, paddingTop + chartHeight, gridPaint);
            textPaint.getTextBounds(labels[i], 0, labels[i].length(), mRect);
            if (touched && selectedIndex == i) {
                textPaint.setColor(highlightColor);
            } else {
                textPaint.setColor(Color.BLACK);
            }
            // The label is centred on the grid line by subtracting half its width, since the paint
            // aligns left. It sits below the chart bottom by its height plus half of stepY plus
            // 2dp.
            canvas.drawText(labels[i],
                    paddingX + i * stepX - mRect.width() / 2,
                    paddingTop + chartHeight + mRect.height() + stepY / 2 + dpToPx(2),
                    textPaint);
        }
    }

    // Smooth curve through the points, control points clamped to the chart bottom
    private void drawCurve(Canvas canvas) {
        // Points are rebuilt on every draw so they follow the latest data and layout.
        computeDataPoints();
        float lastY = Float.NaN;
        float lastX = Float.NaN;
        float lastLastY = Float.NaN;
        float lastLastX = Float.NaN;
        float nextY = Float.NaN;
        float nextX = Float.NaN;
        // Chart bottom in screen y. Control points are clamped to it so the curve never bulges
        // below the baseline.
        float maxHeight = paddingTop + chartHeight;
        for (int i = 0; i < mData.length; i++) {
            // Only true on the first pass, which seeds the next point with point 0.
            if (Float.isNaN(nextX)) {
                nextX = points[i][0];
                nextY = points[i][1];
            }
            // lastLast becomes the previous point; on the first pass it is point 0 itself.
            if (Float.isNaN(lastX)) {
                if (i > 0) {
                    lastLastX = points[i - 1][0];
                    lastLastY = points[i - 1][1];
                } else {
                    lastLastX = nextX;
                    lastLastY = nextY;
                }
            } else {
                lastLastX = lastX;
                lastLastY = lastY;
            }
            lastX = nextX;
            lastY = nextY;
            float lastOldX;
            float lastOldY;
            // lastOld is the point two back. For the first two points it falls back to lastLast.
            if (i > 1) {
                lastOldX = points[i - 2][0];
                lastOldY = points[i - 2][1];
            } else {
                lastOldX = lastLastX;
                lastOldY = lastLastY;
            }
            if (i < mData.length - 1) {
                nextX = points[i + 1][0];
                nextY = points[i + 1][1];
            } else {
                // At the last point, the next point repeats the current one so the end tangent
                // stays defined.
                nextX = lastX;
                nextY = lastY;
            }

            if (i == 0) {
                path.moveTo(lastX, lastY);
            } else {
                float smooth = 0.16f;
                // Catmull-Rom-like handles. With y values 100, 200, 300 at i = 1: c1y = 100 + 0.16
                // × (200 − 100) = 116, and c2y = 200 − 0.16 × (300 − 100) = 168.
                float c1x = lastLastX + smooth * (lastX - lastOldX);
                float c1y = lastLastY + smooth * (lastY - lastOldY);
                float c2x = lastX - smooth * (nextX - lastLastX);
                float c2y = lastY - smooth * (nextY - lastLastY);
                // Equal heights get a straight segment, so flat runs such as zero stretches stay
                // flat.
                if (lastY == lastLastY) {
                    path.lineTo(lastX, lastY);
                } else {
                    if (c1y > maxHeight) {
                        c1y = maxHeight;
                    }
                    if (c2y > maxHeight) {
                        c2y = maxHeight;
                    }
                    path.cubicTo(c1x, c1y, c2x, c2y, lastX, lastY);
                }
            }
        }
        canvas.drawPath(path, linePaint);
        // path is a reused field, so it is cleared for the next draw.
        path.reset();
    }

    private int valueToY(int value) {
        // The scale top is 1.5 times the maximum, so the highest value sits two-thirds of the way
        // up. With max 3000, value 1500 gives a = 4500 and lands one third above the bottom.
        // All-zero data puts every point on the baseline.
        double a = getDataMax() * 1.5;
        if (a == 0) return (int) (paddingTop + chartHeight);
        return (int) (paddingTop + chartHeight - chartHeight * value / a);
    }


    private int getDataMax() {
        // Sorts a copy so mData keeps its order. An empty array would throw at the last line.
        int[] datas = new int[mData.length];
        for (int i = 0; i < mData.length; i++) {
            datas[i] = mData[i];
        }
        Arrays.sort(datas);
        return datas[datas.length - 1];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without data, touches are consumed and ignored.
        if (mData == null) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handleTouch(event.getX(), event.getY());
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void handleTouch(float x, float y) {
        try {
            // setData can change the value count between draws, so points are rebuilt when the
            // lengths differ.
            if (mData.length != points.length) {
                computeDataPoints();
            }
            for (int i = 0; i < mData.length; i++) {
                float rawX = points[i][0];
                float rawY = points[i][1];
                // Only horizontal distance counts: a tap within half a step of a point's x selects
                // it, at any height.
                if (Math.abs(x - rawX) < stepX / 2) {
                    touched = true;
                    selectedIndex = i;
                    break;
                }
                // Reset after each miss; a hit breaks out before this line, keeping the chosen
                // index.
                selectedIndex = -1;
            }
            invalidate();
        } catch (Exception e) {
            CommonLogger.e(TAG, "dealValidTouch, e = ", e);
        }
    }

    private void drawBubble(Canvas canvas) {
        if (touched && selectedIndex > -1) {
            String value = String.valueOf(mData[selectedIndex]);
            bubbleTextPaint.getTextBounds(value, 0, value.length(), mRect);
            // Bubble width is the text width plus both paddings, but never less than the
            // background bitmap's width.
            int width = mRect.width() + bubblePaddingX + bubblePaddingY;
            if (width <= mBitmap.getWidth()) {
                width = mBitmap.getWidth();
            }
            // The bubble is centred over the point, as tall as the bitmap, with its bottom 2/5 of
            // stepX above the point (about 30px for stepX 76).
            bubbleRect = new RectF(points[selectedIndex][0] - width / 2f,
                    points[selectedIndex][1] - mBitmap.getHeight() - stepX/5 * 2,
                    points[selectedIndex][0] + width / 2f,
                    points[selectedIndex][1] - stepX/5 * 2
                    );
            // The bitmap's nine-patch chunk lets it stretch to the bubble width.
            NinePatch ninePatch = new NinePatch(mBitmap, mBitmap.getNinePatchChunk(), null);
            ninePatch.draw(canvas, bubbleRect);
            // The value is centred horizontally and placed around the bubble's vertical middle,
            // nudged down by textOffset.
            canvas.drawText(value,
                    points[selectedIndex][0] - mRect.width() / 2f,
                    points[selectedIndex][1] - mBitmap.getHeight() / 2f + textOffset - stepX/5 * 2,
                    bubbleTextPaint);
        }
    }

    private void computeDataPoints() {
        try {
            points = null;
            points = new float[mData.length][2];
            for (int i = 0; i < mData.length; i++) {
                // x advances by stepX from paddingX; y comes from valueToY.
                points[i][0] = paddingX + i * stepX;
                points[i][1] = valueToY(mData[i]);
            }
        } catch (Exception e) {
            CommonLogger.e(TAG, "getDataRoords, e = ", e);
        }
    }

    public void setData(int[] data) {
        if (data == null) {
            CommonLogger.d(TAG, "setData null");
            return;
        }
        for (int i = 0; i < data.length; i++) {
            CommonLogger.d(TAG, "setData = " + data[i]);
        }
        // One value per two hours up to now; the last slot counts from 23:50 on
        Date date = new Date();
        // Uses the device's local time.
        int currentHour = date.getHours();
        int lastIndex;
        if (currentHour == 23 && date.getMinutes() >= 50) {
            // For example, 15:20 gives 15 / 2 + 1 = 8 slots (labels 0 to 14), 23:10 gives 12, and
            // 23:50 gives all 13.
            lastIndex = labels.length;
        } else {
            lastIndex = currentHour / 2 + 1;
        }
        if (mData != null) mData = null;
        mData = new int[lastIndex];
        for (int i = 0; i < mData.length; i++) {
            // Reverses the input: with 8 slots, mData[0] = data[7] and mData[7] = data[0]. data
            // must hold at least lastIndex values, or this throws outside any catch.
            mData[i] = data[mData.length - i - 1];
        }
        invalidate();
    }
}
