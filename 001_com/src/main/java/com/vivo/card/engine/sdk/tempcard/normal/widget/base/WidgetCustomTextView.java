/*
 * Draws chosen character ranges of the view's text a second time, over the normal rendering, using
 * a copied paint. That paint can carry its own color and size, and a method named
 * setVibrancyEffect is switched on for it by reflection. Callers record range starts with setStart
 * and range ends with setEnd, and the i-th start pairs with the i-th end, so the two calls must be
 * made in matching order. onDraw lets the superclass draw first. It then finds each range through
 * the text Layout and draws the substring at the range's left edge on its line's baseline, shifted
 * by the padding.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.log3.DensityUtils;
import com.torviria.widget.teltano.VMotionNumberTextView;
import com.sp.sdk.reflect.ReflectUtils;
import com.vivo.card.engine.core.Util.VivoLog;

import java.util.ArrayList;

public class WidgetCustomTextView extends VMotionNumberTextView {
    private static final String TAG = "VibrancyEffectTextView";
    /**
     * Start offsets, paired by list position with targetEndCharIndex. Entries are only ever
     * appended, never cleared.
     */
    private ArrayList<Integer> targetCharIndex = new ArrayList<>();
    private ArrayList<Integer> targetEndCharIndex = new ArrayList<>();
    private Layout layout = null;
    private Paint paint = null;
    CharSequence text = "";
    private int line;
    private float baseline, charLeft, charRight, charWidth;
    /**
     * -1 marks "no override, keep the inherited color"; an opaque white ARGB int also equals -1,
     * so passing it leaves the inherited color.
     */
    private int color = -1;
    /**
     * Override size in sp, converted to pixels at draw time; -1 keeps the inherited size.
     */
    private int textSize = -1;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing to overlay unless both lists have entries. The loop walks the start list, so a
        // start without a matching end throws when the end list is read, and the catch below
        // handles it.
        if (targetEndCharIndex.isEmpty() || targetCharIndex.isEmpty()) {
            return;
        }
        layout = getLayout(); //执行onDraw方法时获取文字布局
        if (layout == null) {
            return;
        }
        // A copy, so the color, size and effect changes never touch the paint the view itself
        // draws with.
        paint = new Paint(getPaint()); //执行onDraw方法时获取画笔
        if (color != -1) {
            paint.setColor(color);
        }
        if (textSize != -1) {
            paint.setTextSize(DensityUtils.spToPx(getContext(), textSize));
        }
        VivoLog.e(TAG, "paint " + paint.getFontFeatureSettings() + paint.getTextSize() + paint.getColorFilter() + paint.getColor());
        ReflectUtils.invokeMethodAll(paint, "setVibrancyEffect", new Object[]{true});//设置单个字符串的动效范围
        text = getText();
        try {
            for (int i = 0; i < targetCharIndex.size(); i++) {
                line = layout.getLineForOffset(targetCharIndex.get(i));         //字符位于第几行
                baseline = layout.getLineBaseline(line);              //行的基线坐标
                charLeft = layout.getPrimaryHorizontal(targetCharIndex.get(i));         //获取位于TextView中的坐标
                // The right edge is the position of the end offset, so the drawn range is [start,
                // end). For example, start 2 and end 5 draw characters 2, 3 and 4.
                charRight = layout.getPrimaryHorizontal(targetEndCharIndex.get(i));
                charWidth = charRight - charLeft;                                  //获取字符宽度
                // The first start at or beyond the text length ends the whole pass; later ranges
                // are skipped and the reset call after the loop is not reached.
                if (text != null && text.length() > targetCharIndex.get(i)) {
                    canvas.save();
                    // Layout coordinates are relative to the text area, so the canvas is moved by
                    // the padding; save/restore keeps this shift from adding up across ranges.
                    canvas.translate(getPaddingLeft(), getPaddingTop());
                    canvas.drawText(String.valueOf(text.subSequence(targetCharIndex.get(i), targetEndCharIndex.get(i))), // 要绘制的文字
                            charLeft,                                  // x坐标
                            baseline,                                  // y坐标
                            paint);                                    // 画笔
                    canvas.restore();
                } else {
                    return;
                }
            }
            ReflectUtils.invokeMethodAll(paint, "setVibrancyEffect", new Object[]{false});//动效范围
        } catch (Exception e) {
            VivoLog.e(TAG, "e " + e.getMessage());
        }
    }

    /**
     * Appends one end offset; it must be called in the same order as the matching setStart.
     */
    public void setEnd(int index) {
        targetEndCharIndex.add(index);
    }

    public void setStart(int index) {
        targetCharIndex.add(index);
    }

    public void setVibrancyColor(int color) {
        this.color = color;
    }

    /**
     * The size is in sp and is converted with DensityUtils in onDraw.
     */
    public void setVibrancySize(int size) {
        textSize = size;
    }

    public WidgetCustomTextView(Context context) {
        super(context);
    }

    public WidgetCustomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WidgetCustomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
