/*
 * Draws a rounded press-and-hold bar over its TextView content: a rounded border, plus a fill that
 * is solid colour up to current percent of the inner width and transparent beyond it. Pressing
 * starts a one-second linear animator that drives current from 0 to 100 through setCurrent, and
 * each change redraws. Releasing or cancelling reports the end, resets current to 0 and cancels
 * the animator. A draw that sees current at 100 notifies the completion listener. The drawing
 * sizes come from onSizeChanged and can be overridden by setDrawWidth.
 */
package com.vivo.assistant.sport.view.card;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import org.brivirel.card.sdk.utils.LogUtils;

public class SportCardRunningEndView extends TextView {


    private Paint strokePaint; // 边框线画笔
    private Paint textPaint; // 字的画笔
    private Paint fillPaint;//填充画笔

    private int current; // 当前进度
    /**
     * One dp in pixels; the fill and border are inset by this at each side, and drawWidth
     * subtracts it twice.
     */
    private int lineWidth; // 画笔粗细
    private float textSize; // 描述文本的文字大小
    /**
     * 17 dp in pixels, the corner radius for both the fill and the border.
     */
    private int roundRadius; //圆角半径
    private LoadingCompleteListener loadingCompleteListener; // 进度加载完成回调
    private ClickShowListener clickShowListener;
    private ValueAnimator animator;

    private int strokeColor = Color.parseColor("#F77E96"); // 边框线颜色
    private int trackColor = 0xb3ffffff; // 进度条颜色

    private int textColor = Color.parseColor("#EC485C"); // 文字颜色

    private LinearGradient gradient;
    private int width = 0;
    private int drawWidth = 0;//去除左右2边1px之后的宽度
    private int height = 0;

    public SportCardRunningEndView(Context context) {
        super(context);

        initPaints();
    }

    public SportCardRunningEndView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaints();
    }

    public SportCardRunningEndView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initPaints();
    }

    private void initPaints () {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        lineWidth = dpToPx(getContext(),1);
        roundRadius = dpToPx(getContext(),17);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);


        strokePaint = new Paint();
        strokePaint.setAntiAlias(true); // 设置抗锯齿
        strokePaint.setStrokeWidth(dpToPx(getContext(),1)); // 线条的宽度
        strokePaint.setStyle(Paint.Style.STROKE); // 不填充
        strokePaint.setColor(strokeColor);// 边框颜色
        strokePaint.setStrokeCap(Paint.Cap.ROUND); // 将线帽定义为圆头

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        animator = ValueAnimator.ofFloat(0, 100);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // Inner width for the progress cut-off; e.g. w 300 with a 3 px line gives 294.
        drawWidth = w - 2*lineWidth;
    }


    /**
     * Overrides the drawing width and recomputes drawWidth the same way onSizeChanged does; a
     * later size change replaces both again.
     */
    public void setDrawWidth(int width){
        this.width = width;
        drawWidth = width - 2*lineWidth;
        gradient = new LinearGradient(0, getHeight() / 2f,  this.width, height / 2f,
                Color.parseColor("#63FB9096"), Color.parseColor("#63EB475C"),
                Shader.TileMode.MIRROR);
    }

    /**
     * 将dp转换成像素
     */
    public static int dpToPx(Context context, float dp) {
        // Same rounding as in the ring view: e.g. 17 dp at density 2.625 is 44.625, plus 0.5 is
        // 45.125, truncated to 45.
        return (int) (dp * (context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.log("SportCardRunningEndView","[onDraw] "+current +" mLineWidth "+lineWidth+" mRoundWidth "+drawWidth+" mWidth "+width+" mHeight "+height);
        // Fraction of the inner width to fill; e.g. current 40 gives 0.4.
        float mPercentage = current*1f/100;


        //画实心颜色
        fillPaint.setColor(Color.parseColor("#63FB9096"));
        // With stops at p, p and p + 0.001, CLAMP paints the first colour solidly left of the cut,
        // then it jumps to the second colour and fades to transparent within a thousandth of the
        // width. E.g. lineWidth 3, drawWidth 294 and current 40 put the cut at x = 3 + 0.4 * 294 =
        // 120.6.
        fillPaint.setShader(new LinearGradient(lineWidth, 0, lineWidth + drawWidth, 0,
                new int[]{Color.parseColor("#63FB9096"), Color.parseColor("#63EB475C"), Color.TRANSPARENT},
                new float[]{mPercentage, mPercentage, mPercentage+0.001f},
                Shader.TileMode.CLAMP));
        // Fill and border share one rectangle, inset by lineWidth at left, top and right and by
        // twice that at the bottom.
        RectF fillRectF = new RectF(lineWidth,lineWidth,width-lineWidth,height-2*lineWidth);
        canvas.drawRoundRect(fillRectF,roundRadius,roundRadius,fillPaint);

        //画边框
        RectF lineRectF = new RectF(lineWidth,lineWidth,width-lineWidth,height-2 * lineWidth);
        canvas.drawRoundRect(lineRectF, roundRadius, roundRadius, strokePaint);


        // current is not reset here, so each redraw at 100 with a listener set notifies it again.
        if (loadingCompleteListener != null && current == 100) {
            loadingCompleteListener.onComplete();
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
     * Returns true for every event and never calls super, so TextView's own touch handling and
     * click listeners do not run.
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
                // Reset before cancel, so releasing early redraws an empty fill.
                setCurrent(0);
                animator.cancel();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Notified from onDraw when a frame shows a full fill.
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
