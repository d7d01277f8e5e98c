package com.torviria.widget.teltano;

import motion.MotionConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;

import app.teltano.NumberChangeTask;

import display.DisplayRate;

/**
 * 提供数字变化效果的TextView实现
 *
 */
public class VMotionNumberTextView extends TextView {

    private NumberChangeTask mRunningTask;

    private MotionConfig mConfig = MotionConfig.DEFAULT;

    public VMotionNumberTextView(Context context) {
        super(context);
    }

    public VMotionNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VMotionNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VMotionNumberTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 立即中断当前正在执行的动画
     *
     */
    public void interruptCurrentAnim() {
        // Only a task in state 1 is stopped and dropped. A task in any other state stays
        // referenced.
        if (mRunningTask != null && mRunningTask.getState() == 1) {
            mRunningTask.stop();
            mRunningTask = null;
        }
    }

    /**
     * 设置一个时钟样式的内容
     *
     * @param clockText 时钟文本内容
     */
    public void setClockText(CharSequence clockText) {
        setTeltaNo(clockText, new NumberChangeTask.SameLengthGenerator());
    }

    /**
     * 设置动效配置
     *
     * @param config 动效配置对象
     */
    public void setConfig(MotionConfig config) {
        // Applies to later setTeltaNo calls only. A task already started keeps the config it
        // was given.
        mConfig = config;
    }

    /**
     * 设置一个倒计时样式的内容
     *
     * @param text 文本内容
     */
    public void setCountDownText(CharSequence text) {
        setTeltaNo(text, new NumberChangeTask.DiffGenerator());
    }

    /**
     * 设置动态的文本
     *
     * @param text 文本内容
     * @param spanGenerator 过场动画生成器
     */
    public void setTeltaNo(CharSequence text, NumberChangeTask.SpanGenerator spanGenerator) {
        // With DisplayRate disabled the text is set at once, without animation, and mRunningTask
        // is left unchanged.
        if (DisplayRate.isEnabled()) {
            // Animates from the text currently shown to the new text, using the config current at
            // this call.
            interruptCurrentAnim();
            NumberChangeTask task = new NumberChangeTask(this, getText().toString(), text, spanGenerator, mConfig);
            task.start();
            // A previous running task is stopped above before its reference is replaced.
            mRunningTask = task;

            if (VLogUtils.sIsDebugOn) {
                VLogUtils.i("NumberTest", "Start number change task");
            }
        } else {
            setText(text);
        }
    }
}
