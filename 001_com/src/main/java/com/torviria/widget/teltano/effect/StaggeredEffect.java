/*
 * Slides each line of a text range by shifting its baseline, starting the lines one after another
 * for a stepped motion. create splits the range into lines with TextLayoutAnalyzer, and the
 * constructor pairs every line with its own BaselineShiftSpan and EaseInterpolator. The caller
 * sets the elapsed time with setCurrentTime and then calls apply. A line is updated only while
 * that time falls inside its window, which opens staggerDelay later for each following line.
 */
package com.torviria.widget.teltano.effect;

import android.text.Layout;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import animation.EaseInterpolator;
import text.layout.TextLayoutAnalyzer;
import text.layout.TextLineInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 交错间隔效果实现类
 * 实现多行文本的逐行位移动画，产生阶梯式视觉效果
 */
public class StaggeredEffect {
    public final List<TextLineInfo> segments;
    public final List<BaselineShiftSpan> spans;
    public final List<EaseInterpolator> interpolators;
    public int shiftAmount;
    public long segmentDuration;
    public long staggerDelay;
    public long currentTime;
    public long totalDuration;
    public float spread = 0.5f;

    /**
     * 构造函数
     *
     * @param segments 文本段落信息
     * @param shiftAmount 位移量
     * @param segmentDuration 单段动画时长
     * @param staggerDelay 交错延迟时间
     */
    public StaggeredEffect(List<TextLineInfo> segments, int shiftAmount, long segmentDuration, long staggerDelay) {
        this.segments = segments;
        this.shiftAmount = shiftAmount;
        this.segmentDuration = segmentDuration;
        this.staggerDelay = staggerDelay;

        // 初始化spans和动画器
        this.spans = new ArrayList<>();
        this.interpolators = new ArrayList<>();

        for (int i = 0; i < segments.size(); i++) {
            TextLineInfo segment = segments.get(i);
            // Each span starts at the full shiftAmount, so a line attached before its window opens
            // is drawn displaced.
            BaselineShiftSpan span = new BaselineShiftSpan(shiftAmount);
            spans.add(span);
            interpolators.add(new EaseInterpolator(1f, 0f, 0.75f, 0.3f, 1));
        }

        // 计算总动画时长
        // 总时长=(段数n-1) × 间隔delay时间 + 单个动画时长
        this.totalDuration = (segments.size() - 1) * staggerDelay + segmentDuration;

    }

    /**
     * 交错文本创建：按行分段设置
     */
    public static StaggeredEffect create(int[] textIndexRange, Layout layout, int shiftAmount, long segmentDuration, long staggerDelay) {
        List<TextLineInfo> segments = TextLayoutAnalyzer.analyzeLines(textIndexRange, layout);

        return new StaggeredEffect(segments, shiftAmount, segmentDuration, staggerDelay);
    }


    public void apply(Spannable spannable, final float progress) {
        // 进度为0时，为第一段之后的各段预先设置span
        if (progress == 0) {
            for (int i = 1; i < spans.size(); i++) {
                TextLineInfo segment = segments.get(i);
                BaselineShiftSpan span = spans.get(i);
                if (spannable.getSpanStart(span) < 0) {
                    spannable.setSpan(span,
                            segment.getStartIndex(), segment.getEndIndex() + 1,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // 逐段处理本段偏移
        for (int i = 0; i < spans.size(); i++) {
            TextLineInfo segment = segments.get(i);
            // 构造交错效果的起始偏移量
            // 每行延迟时间偏移值
            long start = i * staggerDelay;
            if (currentTime >= start && currentTime <= start + segmentDuration) {
                BaselineShiftSpan baselineShiftSpan = spans.get(i);
                baselineShiftSpan.setShift((int) (shiftAmount * interpolators.get(i).getInterpolation(1f * (currentTime - start) / segmentDuration)));
                // 尚未设置时添加span
                if (spannable.getSpanStart(baselineShiftSpan) < 0) {
                    spannable.setSpan(baselineShiftSpan, segment.getStartIndex(), segment.getEndIndex() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }

    }

    /**
     * 获取总动画时长
     * @return 总时长（毫秒）
     */
    public long getTotalDuration() {
        return totalDuration;
    }

    public void setCurrentTime(long time) {
        this.currentTime = time;
    }

    /**
     * 基线偏移样式类
     * 用于修改文本的基线位置
     */
    public static class BaselineShiftSpan extends MetricAffectingSpan {
        public int shift;

        public BaselineShiftSpan(int shift) {
            this.shift = shift;
        }

        public void setShift(int shift) {
            this.shift = shift;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            // 设置基线偏移量
            tp.baselineShift = this.shift;
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            // 测量时不进行偏移
        }
    }
}
