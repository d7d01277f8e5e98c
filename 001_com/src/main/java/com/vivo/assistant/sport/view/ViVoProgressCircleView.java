/*
 * Draws a square ring: a full track circle, then a progress arc that sweeps current percent of 360
 * degrees from a start angle picked by a styled attribute. Pressing the view starts a one-second
 * linear animator that drives current from 0 to 100 through setCurrent, and each change redraws.
 * Releasing or cancelling the press resets current to 0 and cancels the animator. A draw that sees
 * current at 100 notifies the completion listener and resets current to 0. Press start and end are
 * reported to a separate click listener.
 */
package com.vivo.assistant.sport.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.vivo.assistant.sport.R;

public class ViVoProgressCircleView extends ImageView {

    private Paint trackPaint;
    private Paint progressPaint;
    private Paint textPaint; // 字的画笔

    /**
     * Progress in percent; onDraw turns it into sweep degrees, so 0 to 100 covers the whole ring.
     */
    private int current; // 当前进度
    private float strokeWidth;  // 线条宽度
    /**
     * Degrees where the progress arc begins; on a canvas 0 points right and positive angles turn
     * clockwise, so -90 is the top.
     */
    private float startAngle; // 开始位置
    private float textSize; // 描述文本的文字大小
    private LoadingCompleteListener loadingCompleteListener; // 进度加载完成回调
    private ClickShowListener clickShowListener;
    /**
     * Created once in the constructor with range 0 to 100 and restarted on each press.
     */
    private ValueAnimator animator;

    private static int trackColor = 0xFFFFFF;

    private int progressColor = 0xb3ffffff; // 进度条颜色

    private int textColor = 0xff000000; // 文字颜色
    private int location; // 起始位置
    private String text = null; // 默认为null
    private Bitmap bitmap = null;

    public ViVoProgressCircleView(Context context) {
        this(context, null);
    }

    public ViVoProgressCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViVoProgressCircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // 自定义属性
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
        // Defaults to 2, which the branch below maps to a start at the top (-90 degrees).
        location = types.getInt(R.styleable.CircleProgressView_location, 2);
        strokeWidth = types.getDimension(R.styleable.CircleProgressView_circle_progress_paint_width, dpToPx(context, 4));
        progressColor = types.getColor(R.styleable.CircleProgressView_circle_progress_paint_color, progressColor);
        textSize = types.getDimension(R.styleable.CircleProgressView_circle_progress_text_size, dpToPx(context, 20));
        textColor = types.getColor(R.styleable.CircleProgressView_circle_progress_text_color, textColor);
        types.recycle();

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true); // 设置抗锯齿
        trackPaint.setStrokeWidth(strokeWidth); // 线条的宽度
        trackPaint.setStyle(Paint.Style.STROKE); // 不填充
        trackPaint.setColor(trackColor);// 轨迹颜色
        trackPaint.setStrokeCap(Paint.Cap.ROUND); // 将线帽定义为圆头


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

        // Maps location to a start angle: 1 left, 2 top, 3 right, 4 bottom; any other value leaves
        // startAngle at 0, the same as 3.
        if (location == 1) {
            startAngle = -180;
        } else if (location == 2) {
            startAngle = -90;
        } else if (location == 3) {
            startAngle = 0;
        } else if (location == 4) {
            startAngle = 90;
        }

        animator = ValueAnimator.ofFloat(0, 100);
    }

    /**
     * 将dp转换成像素
     */
    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel by adding 0.5 before truncating; e.g. 4 dp at density 2.625
        // is 10.5, plus 0.5 is 11.0, giving 11.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the smaller offered size for both sides so the ring stays circular; the measure
        // modes are not consulted.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        if (width > height) {
            width = height;
        }

        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Insets the oval by half the stroke plus 10 px on every side so the whole stroke stays
        // inside the view; e.g. width 200 with stroke 11 gives bounds from 15.5 to 184.5.
        RectF oval = new RectF(strokeWidth / 2+10, strokeWidth / 2+10, getWidth() - strokeWidth / 2-10, getHeight() - strokeWidth / 2-10);
        // The full track is drawn first so the progress arc paints over it.
        canvas.drawArc(oval, 0, 360, false, trackPaint);

        // E.g. current 25 gives a 90-degree sweep, which from the default start of -90 ends at the
        // right side.
        float angle_Percent = current * 360f / 100;
        canvas.drawArc(oval, startAngle, angle_Percent, false, progressPaint);


        if (bitmap != null) {
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(bitmap, strokeWidth / 2, strokeWidth / 2, paint);
        }

        // Completion is seen only when a draw finds exactly 100; resetting current here makes the
        // next frame draw an empty arc. Without a listener, current is not reset here.
        if (loadingCompleteListener != null && current == 100) {
            loadingCompleteListener.onComplete();
            current = 0;
        }

    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setOnLoadingCompleteListener(LoadingCompleteListener listener) {
        this.loadingCompleteListener = listener;
    }

    public void setOnClickShowListener(ClickShowListener listener) {
        this.clickShowListener = listener;
    }

    /**
     * Returns true for every event and never calls super, so onTouchEvent and any OnClickListener
     * on this view do not run.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (clickShowListener != null) {
                    clickShowListener.onStart();
                }
                animator.setDuration(1000);
                animator.setInterpolator(new LinearInterpolator());
                // Each animated float is truncated to an int percent, so 99.9 reads as 99 and 100
                // appears only at the animator's end value.
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        float cVal = (Float) animation.getAnimatedValue();
                        setCurrent((int)cVal);
                    }
                });
                animator.start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (clickShowListener != null) {
                    clickShowListener.onEnd();
                }
                // Resets progress before cancelling, so releasing before the second is up redraws
                // an empty ring.
                setCurrent(0);
                animator.cancel();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Notified from onDraw when a frame shows a full ring.
     */
    public interface LoadingCompleteListener {
        void onComplete();
    }

    /**
     * Receives press start on ACTION_DOWN and press end on ACTION_UP or ACTION_CANCEL.
     */
    public interface ClickShowListener {
        void onStart();

        void onEnd();
    }
}
