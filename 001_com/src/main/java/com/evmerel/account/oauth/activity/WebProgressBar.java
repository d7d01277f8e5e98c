/*
 * Animates a horizontal progress bar that eases toward the progress it is given instead of jumping
 * to it. setProgress clamps the 0–100 input and records a target fraction. onDraw reschedules
 * itself about every 30 ms, advances the drawn fraction by elapsed time, stretches the tail to the
 * filled width, puts the head at its edge and sweeps a highlight across it. Once the fraction
 * reaches 1, the finishing branch widens and fades the tail, then reset hides the view.
 */
package com.evmerel.account.oauth.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import com.evmerel.account.oauth.util.ResourceResolver;

public class WebProgressBar extends View{
    private Resources resources;
    private ResourceResolver resHelper;
    private Rect progressRect = new Rect();
    private Drawable headDrawable;
    private Drawable tailDrawable;
    private Drawable highlightDrawable;
    private int highlightAlpha = 255;
    private boolean finished;//是否动画结束
    private float progress;//当前进度
    private float targetProgress;//目标进度
    private long lastFrameTime;//最后一帧的时间
    /**
     * Grows by 4000 px per second of frame time; it drives the tail fade and widening after
     * finishing.
     */
    private float slideDistance;//自动到100%时，尾部滑动的距离

    private float frameDelta;  //两帧之间的时间差
    /**
     * Left x of the highlight; -10000 places it before the start, so adjustHighlight snaps it to
     * -highlightWidth and dims it.
     */
    private int highlightOffset;
    //是否反向显示。默认是false，表示正向。
    //正向：左边为开始(0%), 右边为结束(100%)。
    private boolean mirrored = false;

    public WebProgressBar(Context context) {
        this(context, null);
    }

    public WebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context){
        resources = context.getResources();
        resHelper = new ResourceResolver(context);
        // Lets onDraw run for this View, since the animation lives entirely there.
        setWillNotDraw(false);

        setBackgroundColor(Color.TRANSPARENT);
        setBackgroundDrawable(null);
        reset(true);
        headDrawable = resources.getDrawable(resHelper.getDrawableId("account_webprogress_head"));
        // Bounds stay at the origin; head and highlight are placed later by translating the
        // canvas.
        headDrawable.setBounds(0, 0, headDrawable.getIntrinsicWidth(), headDrawable.getIntrinsicHeight());
        tailDrawable = resources.getDrawable(resHelper.getDrawableId("account_webprogress_tail"));
        tailDrawable.setBounds(0, 0, tailDrawable.getIntrinsicWidth(), tailDrawable.getIntrinsicHeight());
        highlightDrawable = resources.getDrawable(resHelper.getDrawableId("account_webprogress_highlight"));
        highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(), highlightDrawable.getIntrinsicHeight());
    }

    public void setProgress(int progress) {
        if (progress < 0){
            progress = 0;
        }else if (progress > 100){
            progress = 100;
        }
        // For example, 45 becomes 0.45.
        float p = progress * 0.01f;
        // Any value other than 100 after the bar has finished restarts it from scratch.
        if (finished && p != 1){
            reset(true);
        }
        if (p == 0){
            reset(true);
            // Starting at 2% shows a sliver at once; onDraw then eases it upward.
            this.progress = 0.02f;
            targetProgress = 0;
            lastFrameTime = System.currentTimeMillis();
            frameDelta = 0.f;
            if (getVisibility() != VISIBLE){
                //重置透明度
                tailDrawable.setAlpha(255);
                setVisibility(VISIBLE);
            }
        }else if (p == 1){
            this.progress = 1;
            targetProgress = 0;
            // A zero last-frame time makes the next delta huge, but onDraw at progress 1 marks the
            // bar finished and zeroes slideDistance, dropping that jump.
            lastFrameTime = 0;
            frameDelta = 0.f;
            highlightOffset = -10000;
            if (getVisibility() != VISIBLE){
                //重置透明度
                tailDrawable.setAlpha(255);
                setVisibility(VISIBLE);
            }
        }else {
            // The target only moves forward: with progress 0.3 and target 0.6, a call with 0.5
            // changes nothing.
            if (p > this.progress){
                if (p > targetProgress){
                    targetProgress = p;
                }
            }
            if (getVisibility() != VISIBLE) {
                // Restarting frame timing keeps the first frame after showing from getting a large
                // frameDelta.
                lastFrameTime = System.currentTimeMillis();
                frameDelta = 0.f;
                //重置透明度
                tailDrawable.setAlpha(255);
                setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Without force, a finished bar is left alone so its fade-out can complete.
     */
    public void reset(boolean force){
        if (!finished || force){
            progress = 0.02f;
            targetProgress = 0f;
            finished = false;
            slideDistance = 0;
            highlightOffset = -10000;
            if (getVisibility() != GONE) {
                setVisibility(GONE);
            }
        }
    }

    public int getProgress() {
        // Truncates, so 0.958 reports 95.
        return (int) (this.progress * 100);
    }

    /**
     * Returns the next highlight x and sets its alpha. It hides the highlight past the filled
     * width and wraps it to the start past the view width. The highlight brightens to 255 in the
     * last fifth of the fill, and is 204 elsewhere.
     */
    private int adjustHighlight(final int progressWidth, final int highlightWidth, int curr_x){
        final int start = -highlightWidth;//允许渐变显示的起始x坐标
        final int endX = progressWidth - highlightWidth;//允许渐变显示的截止x坐标

        final int endX2 = getMeasuredWidth() - highlightWidth;//这个值会超出当前的区域，只是为了处理两头的渐变需要。

        // The offset only advances here, by 10 per frame, when the fill is wider than 400 px.
        if (progressRect.width() > 400){
            //当进度条宽度大于400，渐变速度加快。
            curr_x += 10;
        }

        if(curr_x > endX){
            //渐变显示的结束
            if (curr_x > endX2) {
                curr_x = start;
            }
            if (highlightAlpha != 0){
                highlightAlpha = 0;
                highlightDrawable.setAlpha(0);
            }
            return curr_x;
        }

        if (curr_x < start){
            //进度条刚开始，这时一直显示渐暗
            curr_x = start;//重置
            if (highlightAlpha != 204.f) {
                highlightAlpha = 204;
                highlightDrawable.setAlpha(highlightAlpha);
            }
            return curr_x;
        }

        // With a fill of 500 and a highlight of 50, full brightness starts at x 350.
        final float aboveStart = progressWidth * 0.8f - highlightWidth;

        if (curr_x >= aboveStart){
            if (highlightAlpha != 255.f) {
                highlightAlpha = 255;
                highlightDrawable.setAlpha(255);
            }
        }else {
            if (highlightAlpha != 204.f) {
                highlightAlpha = 204;
                highlightDrawable.setAlpha(204);
            }
        }
        return curr_x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //处理一些动画
        final long timeMs = System.currentTimeMillis();
        final long deltaMs = timeMs - lastFrameTime;
        // Elapsed seconds: a 30 ms frame gives 0.03 and adds 120 px to slideDistance.
        frameDelta = Math.abs(deltaMs / 1000.f);
        slideDistance += frameDelta * 4000;
        lastFrameTime = timeMs;

        // Aims for about 30 ms per frame; a 12 ms frame schedules the next one in 18 ms.
        final long delay = 30 - deltaMs;
        postInvalidateDelayed(delay >= 0 ? delay : 0);

        final int width = getMeasuredWidth();
        if (!finished){
            // With a non-negative slideDistance the formula never exceeds 200, so the clamp holds
            // the tail at 200 while loading.
            int alpha = (int) ((1 - slideDistance / (width * 15.0)) * 200);
            if (alpha < 200)
                alpha = 200;

            //处理尾部的透明度
            tailDrawable.setAlpha(alpha);

            // Speed falls in stages. At 0.03 s per frame the bar first climbs 0.0105 per frame to
            // 10%, then chases the target at 0.3 per second. Otherwise it creeps toward 0.5, 0.958
            // and 0.99, and never reaches 1 unless setProgress(100) sets it.
            if (progress < 0.1f){
                progress += frameDelta * 0.35f;
                if (progress > 0.1f)
                    progress = 0.1f;
            }else if (progress < targetProgress){
                progress += frameDelta * 0.3f;
            }else if (progress < 0.5f){
                progress += frameDelta * 0.15f;
                if (progress > 0.5f)
                    progress = 0.5f;
            }else if (progress < 0.958f){
                progress += frameDelta * 0.05f;
                if (progress > 0.958f)
                    progress = 0.958f;
            }else if (progress < 0.99f){
                progress += frameDelta * 0.005f;
                if (progress > 0.99f)
                    progress = 0.99f;
            }else if (Math.abs(progress - 1) < 0.001f || progress > 1){
                progress = 1;
                finished = true;
                slideDistance = 0;
            }

            // At 1 the rect keeps its last partial width, which the finishing branch then widens.
            if (progress < 1){//不满就需要设置当前需要绘制的进度宽度
                progressRect.right = (int) (progress * width);
                progressRect.bottom = getMeasuredHeight();
            }

            final int pw = progressRect.width();
            //绘制尾巴的渐变
            if (!mirrored) {
                tailDrawable.setBounds(0, 0, pw, tailDrawable.getIntrinsicHeight());
            } else {
                tailDrawable.setBounds(width - pw, 0, width,
                        tailDrawable.getIntrinsicHeight());
            }
            tailDrawable.draw(canvas);

            //绘制头部
            canvas.save();
            if (!mirrored) {
                // Aligns the head's right edge with the filled edge.
                canvas.translate(progressRect.width() - headDrawable.getIntrinsicWidth(), 0);
            } else {
                canvas.translate(width - progressRect.width(), 0);
            }
            headDrawable.draw(canvas);
            canvas.restore();

            //绘制高亮动画
            int startX = adjustHighlight(pw, highlightDrawable.getIntrinsicWidth(), highlightOffset);
            highlightOffset = startX;

            canvas.save();
            if (!mirrored) {
                canvas.translate(startX, 0);
            } else {
                canvas.translate(width - startX, 0);
            }
            highlightDrawable.draw(canvas);
            canvas.restore();
        } else {// Finishing.
            final double SLIDE_TIME = 2.0;
            // For example, with a width of 1000 and a slide of 500, the alpha is 150.
            int alpha = (int) ((1 - slideDistance / (width * SLIDE_TIME)) * 200);
            if (alpha < 0) {
                alpha = 0;
            }

            // At 4000 px per second a 1000 px bar hides after about a quarter second.
            if (slideDistance > width){
                reset(true);
            }

            tailDrawable.setAlpha(alpha);

            final int pw = progressRect.width();
            final int pwBack = width - pw;
            final float factor = slideDistance / width;

            // Grows from the fill to the full width: fill 958, width 1000 and slide 500 give 979.
            int drawWidth = (int) (pw + pwBack * factor);
            if (slideDistance == 0.f){
                drawWidth = width;
            }

            if (!mirrored) {
                tailDrawable.setBounds(0, 0, drawWidth, tailDrawable.getIntrinsicHeight());
            } else {
                tailDrawable.setBounds(width - drawWidth, 0, width, tailDrawable.getIntrinsicHeight());
            }
            tailDrawable.draw(canvas);
        }

        super.onDraw(canvas);
    }
}
