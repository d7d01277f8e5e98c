/*
 * Draws an animated group of overlapping circles around the view center: a below and a middle
 * circle in their own colors, the area where those two overlap repainted in a separate color, a
 * translucent front circle, and an opaque white disk over the middle. onResume starts an endlessly
 * repeating animator. On every other update its listener moves the three shared circle centers
 * along sine curves within mOffset of the view center and calls invalidate, and onDraw then paints
 * from those points. View size, centers and the two overlap bitmaps are set up lazily on first
 * draw; onStop cancels the animator and onDestroy recycles the bitmaps.
 */
package com.vivo.assistant.services.scene.sleep.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.util.CollectionUtils;

public class SleepView extends View {

    public static final String TAG = "SleepView";

    /**
     * Shared SRC_IN transfer mode: a source pixel is kept only where the destination already has
     * alpha, and it takes the source color, which onDraw uses to paint just the overlap of two
     * circles.
     */
    private static final Xfermode sModes = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    long mCurrentPlayTime = 0;

    private ValueAnimator animator;

    // 底部圆颜色
    private int mBelowColor = 0xFF9AEAFF;
    // 中间圆颜色
    private int mMiddleColor = 0xFF607EFF;
    // 最上面圆颜色
    private int mFrontCircle = 0xBFA392F2;
    // 相加圆颜色
    private int mAddColor = 0xFF2443F3;

    private Paint mBelowCirclePaint, mFrontCirclePaint, mMiddleCirclePaint;

    // 背景白色
    private Paint mWhiteCirclePaint;

    private Paint mAddCirclePaint;

    private Bitmap mBelowCircle, mMiddleCircle;

    /**
     * -1 marks a size not yet read; onDraw fills these once from getWidth and getHeight and never
     * reads them again, so a later size change keeps the first center.
     */
    private int mWidth = -1, mHeight = -1;
    float mHalfWidth = -1, mHalfHeight = -1;

    // 半径
    private int mRadius;

    private int mWhiteRadius;

    PointF mBelowCirclePoint;
    PointF mMiddleCirclePoint;
    PointF mFrontCirclePoint;

    /**
     * Largest distance, in pixels, that a circle center moves from the view center, since each
     * coordinate adds or subtracts this amount times a sine.
     */
    double mOffset;

    long mRunNum = 0;

    public SleepView(Context context) {
        super(context);
        initView();
    }

    public SleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SleepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public SleepView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mBelowCirclePaint = new Paint();
        mBelowCirclePaint.setColor(mBelowColor);
        mBelowCirclePaint.setAntiAlias(true);

        mMiddleCirclePaint = new Paint();
        mMiddleCirclePaint.setColor(mMiddleColor);
        mMiddleCirclePaint.setAntiAlias(true);

        mFrontCirclePaint = new Paint();
        mFrontCirclePaint.setColor(mFrontCircle);
        mFrontCirclePaint.setAntiAlias(true);


        mWhiteCirclePaint = new Paint();
        mWhiteCirclePaint.setColor(0xFFFFFFFF);
        mWhiteCirclePaint.setAntiAlias(true);

        // The pixel size for 146 dp is halved with integer division, so an odd count rounds down;
        // the white disk is derived from 135 dp the same way, so a colored rim stays visible
        // around it.
        mRadius = CollectionUtils.dpToPx(getContext(), 146f) / 2;
        mWhiteRadius = CollectionUtils.dpToPx(getContext(), 135f) / 2;

        mAddCirclePaint = new Paint();
        mAddCirclePaint.setFilterBitmap(true);

        mOffset = CollectionUtils.dpToPx(getContext(), 5f);
    }

    /**
     * Creates all three centers at the view center on the first call only; it is called from both
     * onDraw and the animator listener, whichever runs first.
     */
    final void initPointF() {
        if (mBelowCirclePoint == null) {
            mBelowCirclePoint = new PointF(mHalfWidth, mHalfHeight);
            mMiddleCirclePoint = new PointF(mHalfWidth, mHalfHeight);
            mFrontCirclePoint = new PointF(mHalfWidth, mHalfHeight);

        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mWidth == -1) {
            mWidth = getWidth();
            // Integer division happens before widening to float, so a width of 301 gives 150, not
            // 150.5.
            mHalfWidth = mWidth / 2;
        }
        if (mHeight == -1) {
            mHeight = getHeight();
            mHalfHeight = mHeight / 2;
        }

        initPointF();

        // makeCircle sizes its bitmap from getWidth and getHeight, so the bitmaps are built here,
        // after layout, and then reused on every frame.
        if (mBelowCircle == null) {
            mBelowCircle = makeCircle(mRadius, mAddColor);
        }
        if (mMiddleCircle == null) {
            mMiddleCircle = makeCircle(mRadius, mAddColor);
        }

        canvas.drawCircle(mBelowCirclePoint.x, mBelowCirclePoint.y, mRadius, mBelowCirclePaint);
        canvas.drawCircle(mMiddleCirclePoint.x, mMiddleCirclePoint.y, mRadius, mMiddleCirclePaint);

        // The offscreen layer isolates the SRC_IN step so it tests only the below-circle bitmap,
        // not the circles already on the canvas; restoreToCount then blends the result back.
        int layer = canvas.saveLayer(0, 0, mWidth, mHeight, null, Canvas.MATRIX_SAVE_FLAG |
                Canvas.CLIP_SAVE_FLAG |
                Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                Canvas.CLIP_TO_LAYER_SAVE_FLAG);

        // Each bitmap holds a circle at the view center, so drawing it at the point minus half the
        // view size moves that circle onto the animated center.
        canvas.drawBitmap(mBelowCircle, mBelowCirclePoint.x - mHalfWidth, mBelowCirclePoint.y - mHalfHeight, mAddCirclePaint);
        mAddCirclePaint.setXfermode(sModes);
        canvas.drawBitmap(mMiddleCircle, mMiddleCirclePoint.x - mHalfWidth, mMiddleCirclePoint.y - mHalfHeight, mAddCirclePaint);
        // The paint is reused on the next frame, so its mode is reset here; otherwise the first
        // bitmap would also be drawn with SRC_IN.
        mAddCirclePaint.setXfermode(null);
        canvas.restoreToCount(layer);

        // Drawn last and in this order so the translucent circle tints over the others and the
        // opaque white disk covers the middle of all of them.
        canvas.drawCircle(mFrontCirclePoint.x, mFrontCirclePoint.y, mRadius, mFrontCirclePaint);
        canvas.drawCircle(mHalfWidth, mHalfHeight, mWhiteRadius, mWhiteCirclePaint);
    }

    public void onResume() {
        startAnimate();
    }

    /**
     * Cancels and drops the animator only while it is running; onResume builds a fresh one.
     */
    public void onStop() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
    }

    private void startAnimate() {
        animator = ValueAnimator.ofFloat(0, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                initPointF();
                mRunNum++;
                // 控制速度, 两次计算一次
                if (mRunNum % 2 != 0) {
                    mCurrentPlayTime = animation.getCurrentPlayTime();
                    // Each coordinate is the center plus or minus mOffset times a sine with its
                    // own rate and phase, so the circles drift out of step. At play time 0 the
                    // below circle has x at the center and y about 0.997 times mOffset above it,
                    // since sin(1.5) is about 0.997.
                    mBelowCirclePoint.set((float) (mHalfWidth + mOffset * Math.sin(mCurrentPlayTime * 0.0015f)),
                            (float) (mHalfHeight - mOffset * Math.sin(mCurrentPlayTime * 0.0016f + 1.5)));
                    mMiddleCirclePoint.set((float) (mHalfWidth + mOffset * Math.sin(mCurrentPlayTime * 0.0013f + 1.5)),
                            (float) (mHalfHeight + mOffset * Math.sin(mCurrentPlayTime * 0.00175f + 1.5)));
                    mFrontCirclePoint.set((float) (mHalfWidth - mOffset * Math.sin(mCurrentPlayTime * 0.002f + 1.5)),
                            (float) (mHalfHeight + mOffset * Math.sin(mCurrentPlayTime * 0.0015f + 1.5)));
                    invalidate();
                }
            }
        });

        animator.start();

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        CommonLogger.d(TAG, "onLayout");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        CommonLogger.d(TAG, "onMeasure");
    }

    /**
     * 绘制圆形
     *
     * @param diameter 圆的半径
     * @param color    颜色
     * @return 画有圆形的位图
     */
    private Bitmap makeCircle(int diameter, int color) {
        // The bitmap covers the whole view and the parameter is used as the radius; createBitmap
        // needs both view dimensions above zero.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(mHalfWidth, mHalfHeight, diameter, paint);
        return bitmap;
    }

    public void onDestroy() {
        CommonLogger.d(TAG, "onDestroy");
        // The isRecycled checks make a repeated onDestroy harmless, and the null checks cover a
        // view that never drew.
        if (mBelowCircle != null && !mBelowCircle.isRecycled()) {
            mBelowCircle.recycle();
        }

        if (mMiddleCircle != null && !mMiddleCircle.isRecycled()) {
            mMiddleCircle.recycle();
        }
    }
}
