/*
 * Draws a horizontally scrollable bar or line chart of ChartItem values, with a Y-axis grid, an
 * optional highlighted limit line and a popup text over the selected item. setData stores the
 * items and derives the Y scale in computeAxis. onDraw then paints the baseline, the grid and the
 * items in that order, because drawGrid sets topOffset, which drawBar uses to scale item heights.
 * drawBar records each item's bar and label hit rectangles in barRects and labelRects.
 * onTouchEvent later tests those rectangles to change selectedIndex and notify the listener.
 * Horizontal drags move scrollOffset, and dispatchTouchEvent hands mostly vertical drags back to
 * the parent.
 */
package com.vivo.assistant.widget.chartview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.assistant.common.R;
import com.vivo.assistant.ui.util.ViewUtils;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.assistant.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class VivoChartView extends View {
    private static final String TAG = "VivoChartView";
    int xAxisColor;//底部基准线的颜色
    float xAxisHeight;//底部基准线的高度
    /**
     * Height reserved below the baseline for the X labels; it is subtracted from the view height
     * to get the baseline's y.
     */
    int axisTextHeight = 60; //坐标刻度的高度
    private int itemCount;
    int xAxisCount;//X坐标轴被划分成的等分数
    int yAxisCount;//Y坐标轴被分成的等分数
    int xAxisTextColor;//X轴坐标刻度文字的颜色
    float xAxisTextSize;//X轴坐标刻度文字的尺寸
    int yAxisTextColor;//Y轴坐标刻度文字的颜色
    float yAxisTextSize;//Y轴坐标刻度文字的尺寸
    /**
     * computeAxis replaces the attribute value with the measured width of the top Y label, so this
     * is the width of the right-hand label column where the plot stops.
     */
    float yAxisTextMargin;//Y轴坐标刻度文字的右边距
    /**
     * When true, the last item sits in the rightmost column and barRects/labelRects are filled
     * from the last item backwards.
     */
    boolean rightToLeft = true;
    int gridColor;
    Paint bitmapPaint = new Paint();
    List<ChartItem> items;
    /**
     * Gap from the view top to the highest grid line. drawGrid writes it and drawBar reads it, so
     * the grid must be drawn before the bars.
     */
    float topOffset;
    /**
     * Value between adjacent grid lines; the full scale is valueStep * yAxisCount.
     */
    int valueStep;
    Paint xAxisPaint;
    Paint xTextPaint;
    Paint gridPaint;
    Paint gridLightPaint;
    Paint yTextPaint;
    Paint yLightTextPaint;
    Paint chartPaint;
    float xTextHeight;
    /**
     * Added to a line's y to give a text baseline that centers the text vertically on that line.
     */
    float yTextOffset;
    float gridStrokeWidth;
    int gridTopOffset;
    float xAxisTextMarginTop;
    /**
     * Horizontal shift in pixels added to every item's x. onTouchEvent keeps it between 0 and
     * maxScrollOffset, and setData resets it to 0.
     */
    private float scrollOffset = 0;
    private float maxScrollOffset;
    private float touchStartX;
    /**
     * -1 means no selection; drawBars replaces it with the last item.
     */
    private int selectedIndex = -1;
    private boolean slideEnabled = true;
    /**
     * Rebuilt on each draw in the drawing loop's order. Items that are not drawn keep an empty
     * RectF, which contains() never matches, so taps cannot hit them.
     */
    List<RectF> barRects = new ArrayList();
    List<RectF> labelRects = new ArrayList();
    int lastRawX = 0;
    int lastRawY = 0;
    /**
     * Value at which a highlighted line is drawn when lineLight is set; 0 or less turns it off.
     */
    private int limitValue;
    int chartType;// 0: 柱状图, 1: 折线图
    int gridStyle;
    int chartColor;
    int chartSelectedColor;
    private Bitmap popTopBitmap;
    float barWidth;
    int topDrawableResId;
    int popTopDrawableResId;
    boolean lineLight;
    int gridLightColor;
    int yLightTextColor;
    boolean showTopText;
    int topTextColor;
    float topTextSize;
    float topTextOffset;
    float chartRadius;
    OnItemClickListener listener;
    TextPaint topTextPaint;
    int[] screenLocation;
    int pointRadius;
    int selectedPointRadius;
    /**
     * End point of the previous segment while joining line-chart points; (0,0) means there is no
     * point yet.
     */
    float lastPointX;
    float lastPointY;
    /**
     * Set once the limit line is placed during a grid pass, so the remaining grid lines skip the
     * limit checks.
     */
    boolean limitDrawn;

    /**
     * Only this constructor reads the chartview attributes. The other two leave the fields at
     * their declared or Java default values before building the paints.
     */
    public VivoChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chartview);
        chartType = array.getInt(R.styleable.chartview_type, 0);
        xAxisColor = array.getColor(R.styleable.chartview_xaxis_color, Color.BLACK);
        xAxisHeight = array.getDimension(R.styleable.chartview_xaxis_height, 1.f);
        axisTextHeight = array.getDimensionPixelSize(R.styleable.chartview_axis_text_height, 60);
        xAxisCount = array.getInt(R.styleable.chartview_xaxis_coordinate_count, 7);
        yAxisCount = array.getInt(R.styleable.chartview_yaxis_coordinate_count, 6);
        xAxisTextColor = array.getColor(R.styleable.chartview_xaxis_text_color, Color.BLACK);
        xAxisTextSize = array.getDimension(R.styleable.chartview_xaxis_text_size, 12.f);
        yAxisTextColor = array.getColor(R.styleable.chartview_yaxis_text_color, Color.BLACK);
        yAxisTextSize = array.getDimension(R.styleable.chartview_yaxis_text_size, 12.f);
        yAxisTextMargin = array.getDimension(R.styleable.chartview_yaxis_text_margin, 100.f);
        gridColor = array.getColor(R.styleable.chartview_grid_color, Color.BLACK);
        gridStrokeWidth = array.getDimension(R.styleable.chartview_grid_height, 1.f);
        gridStyle = array.getInt(R.styleable.chartview_grid_style, 0);
        chartColor = array.getColor(R.styleable.chartview_chart_color, Color.BLACK);
        chartSelectedColor = array.getColor(R.styleable.chartview_chart_selected_color, Color.BLACK);
        topDrawableResId = array.getResourceId(R.styleable.chartview_drawable_top, 0);

        popTopDrawableResId = array.getResourceId(R.styleable.chartview_drawable_pop_top, 0);
        lineLight = array.getBoolean(R.styleable.chartview_line_lignt, false);
        gridLightColor = array.getColor(R.styleable.chartview_grid_lignt_color, Color.BLACK);
        yLightTextColor = array.getColor(R.styleable.chartview_yaxis_lignt_text_color, Color.BLACK);
        showTopText = array.getBoolean(R.styleable.chartview_show_top_text, false);
        topTextColor = array.getColor(R.styleable.chartview_show_top_text_color, Color.BLACK);
        topTextSize = array.getDimension(R.styleable.chartview_show_top_text_size, 12f);
        chartRadius = array.getDimension(R.styleable.chartview_chart_view_radius, (float) toPx(getContext(), 10));
        xAxisTextMarginTop = array.getDimension(R.styleable.chartview_axis_xtext_margintop, 0f);
        slideEnabled = array.getBoolean(R.styleable.chartview_slide_gesture, true);
        ViewUtils.prepareView(this);
        array.recycle();
        // Runs after all attributes are read, because initPaints copies colors, sizes and the grid
        // style into the paints.
        initPaints();
    }

    public VivoChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public VivoChartView(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Takes effect on the next draw; nothing here requests one.
     */
    public void setType(int chartType) {
        this.chartType = chartType;
    }

    /**
     * The text offsets come from each paint's font metrics, so they are computed only after the
     * text sizes are set.
     */
    private void initPaints() {
        xAxisPaint = new Paint();
        xAxisPaint.setColor(xAxisColor);
        xAxisPaint.setStrokeWidth(xAxisHeight);
        xAxisPaint.setAntiAlias(true);

        xTextPaint = new Paint();
        xTextPaint.setColor(xAxisTextColor);
        xTextPaint.setTextSize(xAxisTextSize);
        xTextPaint.setTextAlign(Paint.Align.CENTER);
        xTextPaint.setAntiAlias(true);
        xTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        xTextPaint.setAntiAlias(true);
        Paint.FontMetrics xTextFontMetrics = xTextPaint.getFontMetrics();
        // ascent is negative, so this is the full line height of the X labels; drawBar places
        // their baselines this far below the chart baseline.
        xTextHeight = xTextFontMetrics.descent - xTextFontMetrics.ascent;

        gridPaint = new Paint();
        gridPaint.setColor(gridColor);
        gridPaint.setStrokeWidth(gridStrokeWidth);
        gridPaint.setAntiAlias(true);
        if (gridStyle == 1) {
            // Dashes of 4 px on and 4 px off when gridStyle is 1; any other style draws solid
            // lines.
            gridPaint.setPathEffect(new DashPathEffect(new float[]{4f, 4f}, 0));
        }

        gridLightPaint = new Paint();
        gridLightPaint.setColor(gridLightColor);
        gridLightPaint.setStrokeWidth(gridStrokeWidth);
        gridLightPaint.setAntiAlias(true);
        if (gridStyle == 1) {
            gridLightPaint.setPathEffect(new DashPathEffect(new float[]{4f, 4f}, 0));
        }

        yTextPaint = new Paint();
        yTextPaint.setColor(yAxisTextColor);
        yTextPaint.setTextSize(yAxisTextSize);
        yTextPaint.setTextAlign(Paint.Align.RIGHT);
        yTextPaint.setAntiAlias(true);
        Paint.FontMetrics yTextFontMetrics = yTextPaint.getFontMetrics();
        // Half the text height minus the descent. For example, ascent -30 and descent 8 give 19 -
        // 8 = 11.
        yTextOffset = ((yTextFontMetrics.descent - yTextFontMetrics.ascent) / 2f - yTextFontMetrics.descent);

        yLightTextPaint = new Paint();
        yLightTextPaint.setColor(yLightTextColor);
        yLightTextPaint.setTextSize(yAxisTextSize);
        yLightTextPaint.setTextAlign(Paint.Align.RIGHT);
        yLightTextPaint.setAntiAlias(true);

        chartPaint = new Paint();
        chartPaint.setColor(chartColor);
        chartPaint.setAntiAlias(true);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);
        bitmapPaint.setAntiAlias(true);
        topTextPaint = new TextPaint();
        topTextPaint.setColor(topTextColor);
        topTextPaint.setTextSize(topTextSize);
        topTextPaint.setTextAlign(Paint.Align.CENTER);
        topTextPaint.setAntiAlias(true);

        Paint.FontMetrics topTextFontMetrics = topTextPaint.getFontMetrics();
        topTextOffset = ((topTextFontMetrics.descent - topTextFontMetrics.ascent) / 2f - topTextFontMetrics.descent);

        // Blank space kept above the top grid line: 46 dp converted to pixels.
        gridTopOffset = toPx(getContext(), 46);
        barWidth = toPx(getContext(), 20);
        // Background drawn behind the selected item's top text; its width also sets the wrap width
        // of that text in drawBar.
        popTopBitmap = BitmapFactory.decodeResource(getResources(), popTopDrawableResId);
    }

    /**
     * Passes the current selection as the fallback when it is in range, so an existing valid selection is kept.
     */
    public void setData(List<ChartItem> items, int maxValue, int maxStep, int limit) {
        // For a non-null list, -1 also passes this check, so having no selection stays no
        // selection.
        setData(items, maxValue, maxStep, limit, items != null && selectedIndex < items.size() ? selectedIndex : -1);
    }

    /**
     * selectIndex is used only when the current selection is -1, lies past the new list's end, or
     * points at an item whose value and fallbackValue are both 0 or less. Otherwise the current
     * selection is kept.
     */
    public void setData(List<ChartItem> items, int maxValue, int maxStep, int limit, int selectIndex) {
        this.items = items;
        limitValue = limit;
        if (items == null) {
            itemCount = 0;
        } else {
            itemCount = items.size();
        }
        // itemCount must be set before this call because computeAxis uses it for maxScrollOffset.
        computeAxis(maxValue, maxStep);

        if (selectedIndex == -1 || selectedIndex > itemCount - 1) {
            selectedIndex = selectIndex;
        }else {
            try{
                ChartItem it = items.get(selectedIndex);
                // The larger of the two values decides whether the selected item still has
                // something to show.
                float maxVal = (it.value > it.fallbackValue ? it.value : it.fallbackValue);
                if(it == null || maxVal<= 0){
                    selectedIndex = selectIndex;
                }
            }catch (Exception e){
                LogUtils.e(TAG, "setData " + e.getMessage());
            }
        }
        // New data always starts unscrolled, which shows the last items.
        scrollOffset = 0;
        postInvalidate();
    }

    /**
     * Splits maxValue into yAxisCount steps, rounded up, then rounds the step up to a multiple of
     * maxStep. Example: maxValue 1000 and yAxisCount 6 give ceil(166.7) = 167. With maxStep 50,
     * 167 % 50 = 17, so the step becomes (3 + 1) * 50 = 200 and the top line reads 1200. maxStep
     * must be non-zero, because 0 throws ArithmeticException in the modulo.
     */
    private void computeAxis(int maxValue, int maxStep) {
        if (maxValue < yAxisCount) {//最小值为Y轴分格数
            maxValue = yAxisCount;
        }
        valueStep = (int) Math.ceil(maxValue * 1f / yAxisCount);
        if (valueStep % maxStep > 0) {
            valueStep = (valueStep / maxStep + 1) * maxStep;
        }
        // Only the top label is measured, and its width sets the right-hand column that the plot
        // leaves free.
        yAxisTextMargin = yLightTextPaint.measureText(NumberFormatUtils.format(valueStep * yAxisCount));

        // Uses the width at call time, so a call before layout measures against 0; each drag
        // computes it again. The value is negative when there are fewer items than columns.
        maxScrollOffset = (itemCount - xAxisCount) * ((getRight() - getLeft() - yAxisTextMargin) / xAxisCount);
    }

    /**
     * Draws nothing without items. The grid goes before the bars because drawGrid sets topOffset,
     * which drawBar needs.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount <= 0 || items.size() == 0) {
        } else {
            drawBaseLine(canvas);
            drawGrid(canvas);
            drawBars(canvas);
        }
    }

    /**
     * Rounds dp times density to the nearest pixel; for example, 20 dp at density 3 gives 60.
     */
    public int toPx(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Non-selected items are drawn first and the selected one last, so it paints over its
     * neighbors. The selected slot still gets its rectangles added in sequence, so the indexes
     * line up. An exception is logged as a warning, and the rest of the pass is dropped.
     */
    private void drawBars(Canvas canvas) {
        try {
            barRects.clear();
            labelRects.clear();
            if (selectedIndex == -1) {
                selectedIndex = itemCount - 1;
            }
            // The plot width excludes the right-hand Y label column; each of the xAxisCount
            // columns holds one item.
            float xAxisWidth = (getRight() - getLeft() - yAxisTextMargin);
            float xAxisCoordinateWidth = xAxisWidth / xAxisCount;
            LogUtils.d(TAG, "xAxisCoordinateWidth " + xAxisCoordinateWidth);
            Bitmap topbitmap = null;
            if (topDrawableResId != 0) {
                topbitmap = BitmapFactory.decodeResource(getResources(), topDrawableResId);
            }

            float topW = 0;

            if (topbitmap != null) {
                topW = topbitmap.getWidth();
            }

            float topPopW = 0;
            if (popTopBitmap != null) {
                topPopW = popTopBitmap.getWidth();
            }
            if (topPopW > topW) {
                topW = topPopW;
            }

            float xMargin = 0;
            // When the widest top bitmap is wider than a column, a margin of half the difference
            // is taken from the plot and the columns are narrowed. Example: plot 660 over 7
            // columns gives 94.3. A 120 px bitmap then gives a margin of 12.9 and columns of (660
            // - 25.7) / 7 = 90.6.
            if (xAxisCoordinateWidth < topW) {
                xMargin = (topW - xAxisCoordinateWidth) / 2f;
                xAxisCoordinateWidth = (xAxisWidth - 2 * xMargin) / xAxisCount;
            }
            LogUtils.d(TAG, "xAxisCoordinateWidth " + xAxisCoordinateWidth + " xMargin " + xMargin);
            // The y of the baseline, which is the bottom of every bar.
            float nomalHeight = getBottom() - getTop() - xAxisHeight - axisTextHeight - xAxisTextMarginTop;
            lastPointX = 0;
            lastPointY = 0;
            if (!rightToLeft) {
                for (int i = 0; i < itemCount; i++) {
                    RectF rect = new RectF();
                    barRects.add(rect);
                    RectF labelRect = new RectF();
                    labelRects.add(labelRect);

                    if (selectedIndex == i) {
                        continue;
                    }
                    drawBar(canvas, rect, labelRect, null, nomalHeight, topbitmap, xAxisWidth, xAxisCoordinateWidth, xMargin, i);
                }
            } else {
                // Walks from the last item backwards, so barRects index k belongs to item
                // itemCount - 1 - k.
                for (int i = itemCount - 1; i >= 0; i--) {
                    RectF rect = new RectF();
                    barRects.add(rect);
                    RectF labelRect = new RectF();
                    labelRects.add(labelRect);

                    if (selectedIndex == i) {
                        continue;
                    }
                    drawBar(canvas, rect, labelRect, null, nomalHeight, topbitmap, xAxisWidth, xAxisCoordinateWidth, xMargin, i);
                }
            }

            //绘制选中Item
            if (selectedIndex >= 0) {
                // itemCount - selectedIndex - 1 turns the item index into its slot in the
                // right-to-left rectangle order.
                drawBar(canvas, barRects.get(itemCount - selectedIndex - 1), labelRects.get(itemCount - selectedIndex - 1), null, nomalHeight, topbitmap, xAxisWidth, xAxisCoordinateWidth, xMargin, selectedIndex);
                if (chartType == 1) {
                    // For the line chart, drawBar has replaced each drawn rectangle with a square
                    // centered on its point, so joining the centers links the points. Items
                    // without topText are skipped and the line runs straight past them. The first
                    // point starts no segment.
                    for (int i = 0; i < barRects.size(); i++) {

                        RectF rect = barRects.get(i);
                        ChartItem item = items.get(itemCount - i - 1);
                        if (TextUtils.isEmpty(item.topText)) {
                            continue;
                        }
                        if (lastPointX != 0 || lastPointY != 0) {
                            canvas.drawLine(lastPointX, lastPointY, rect.centerX(), rect.centerY(), chartPaint);
                        }
                        lastPointX = rect.centerX();
                        lastPointY = rect.centerY();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.w(TAG, e.getMessage());
        }
    }

    public void drawBar(Canvas canvas, RectF rect, RectF labelRect, ChartItem selectedBar, float nomalHeight, Bitmap topbitmap, float xAxisWidth, float xAxisCoordinateWidth, float xMargin, int i) {
        // Bar charts switch color for the selected item. Line charts enlarge the radii instead: 6
        // and 10 dp when selected, 4 and 8 dp otherwise. Without showTopText, these values stay as
        // they were last set.
        if (showTopText) {
            if (selectedIndex == i) {
                if (chartType == 0) {
                    chartPaint.setColor(chartSelectedColor);
                } else {
                    pointRadius = toPx(getContext(), 6);
                    selectedPointRadius = toPx(getContext(), 10);
                }
            } else {
                if (chartType == 0) {
                    chartPaint.setColor(chartColor);
                } else {
                    pointRadius = toPx(getContext(), 4);
                    selectedPointRadius = toPx(getContext(), 8);
                }
            }
        }
        // Distance from the plot's right edge to the center of item i's column. Example: 10 items,
        // column 90, plot 660, no scroll or margin. Item 9 gets 45, so xEnd is 615. Item 0 gets
        // 855, so xEnd is -195, off to the left until the chart is scrolled.
        float xOneOff = (itemCount - i) * xAxisCoordinateWidth - xAxisCoordinateWidth / 2;
        float xEnd = xAxisWidth - xOneOff + scrollOffset - xMargin;
        ChartItem item = items.get(i);
        float barHeightf;
        // Negative values fall back to fallbackValue. The full scale valueStep * yAxisCount maps
        // to y = topOffset and 0 maps to the baseline. For example, baseline 500, topOffset 138,
        // scale 1200 and value 600 give 500 - 600 * 362 / 1200 = 319.
        if (item.value >= 0) {
            barHeightf = item.value * (nomalHeight - topOffset);
            barHeightf = nomalHeight - (barHeightf / (valueStep * yAxisCount));
        } else {
            barHeightf = item.fallbackValue * (nomalHeight - topOffset);
            barHeightf = nomalHeight - (barHeightf / (valueStep * yAxisCount));
        }
        // 跨过右边界的柱子只绘制截断后的部分
        if (chartType == 0 && xAxisWidth <= xEnd + barWidth / 2 && xEnd - barWidth / 2 <= xAxisWidth) {
            // The clipped bar returns right away, so it gets no X label, label hit area, top
            // bitmap or top text.
            rect.set(xEnd - barWidth / 2, barHeightf, xAxisWidth, nomalHeight);
            canvas.drawRoundRect(rect, chartRadius, chartRadius, chartPaint);
            return;
        }
        // Any other item that reaches the right edge is not drawn at all, and its rectangles stay
        // empty. Nothing is clipped on the left.
        if (xEnd - barWidth / 2 >= xAxisWidth || xEnd + barWidth / 2 >= xAxisWidth) {
            return;
        }
        rect.set(xEnd - barWidth / 2, barHeightf, xEnd + barWidth / 2, nomalHeight);
        if (chartType == 0) {
            canvas.drawRoundRect(rect, chartRadius, chartRadius, chartPaint);
        } else if (chartType == 1) {
            if(!TextUtils.isEmpty(item.topText)) {
                canvas.drawCircle(rect.centerX(), barHeightf, pointRadius, chartPaint);
            }
            // The rectangle becomes a square of side 2 * selectedPointRadius around the point. It
            // serves as the tap area and as the point drawBars joins.
            rect.set(rect.centerX() - selectedPointRadius, barHeightf - selectedPointRadius, rect
                    .centerX() + selectedPointRadius, barHeightf + selectedPointRadius);
        }
        // The label baseline sits one text line height, plus the top margin, below the chart
        // baseline.
        canvas.drawText(item.title, xEnd, nomalHeight + xTextHeight + xAxisTextMarginTop, xTextPaint);
        float xTitleWidth = xTextPaint.measureText(item.title);
        // The label hit area is as wide as the title when the title is wider than a column,
        // otherwise one column wide. It runs from the baseline downward.
        if (xTitleWidth > xAxisCoordinateWidth) {
            xTitleWidth /= 2f;
            labelRect.set(xEnd - xTitleWidth, nomalHeight, xEnd + xTitleWidth, getBottom());
        } else {
            labelRect.set(xEnd - xAxisCoordinateWidth / 2f, nomalHeight, xEnd + xAxisCoordinateWidth / 2f, getBottom());
        }
        int offsetY = 0;
        // The top bitmap sits 5 dp above the bar top; offsetY then lifts the top text above it.
        if (topDrawableResId != 0 && item.showTopDrawable) {
            if (topbitmap != null) {
                canvas.drawBitmap(topbitmap, null, new RectF(xEnd - topbitmap.getWidth() / 2f, barHeightf - topbitmap
                        .getHeight() - toPx(getContext(), 5), xEnd + topbitmap.getWidth() / 2f, barHeightf - toPx
                        (getContext(), 5)), bitmapPaint);
                offsetY = topbitmap.getHeight();
            }
        }
        if (showTopText && !TextUtils.isEmpty(item.topText)) {
            StaticLayout staticLayout = null;
            // Top text is drawn only for the selected item.
            if(selectedIndex == i) {
                if (popTopBitmap != null) {
                    // The text wraps at the popup width less 3 dp, and the popup rectangle is that
                    // layout width plus 3 dp. The popup therefore keeps its own width and grows
                    // only in height, to the text height plus 12 dp, ending 4 dp above the bar or
                    // bitmap top.
                    staticLayout = new StaticLayout(item.topText, topTextPaint, popTopBitmap.getWidth() - toPx(getContext(), 3), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
                    int topTextHeight = staticLayout.getHeight();
                    int topTextWidth = (int) (staticLayout.getWidth() + toPx(getContext(), 3));
                    RectF textRectf = new RectF(xEnd - topTextWidth / 2f, barHeightf - offsetY - topTextHeight - toPx(getContext(), 16), xEnd + topTextWidth / 2f,
                            barHeightf - offsetY - toPx(getContext(), 4));
                    canvas.drawBitmap(popTopBitmap, null, textRectf, bitmapPaint);
                }
                // Without a popup bitmap, the text is laid out at its own measured width.
                int w = (int) Math.ceil(topTextPaint.measureText(item.topText));
                if(!TextUtils.isEmpty(item.topText)) {
                    if (staticLayout == null) {
                        staticLayout = new StaticLayout(item.topText, topTextPaint, popTopBitmap != null ? popTopBitmap.getWidth() - toPx(getContext(), 3) : w, Layout.Alignment
                                .ALIGN_NORMAL, 1.0f, 0.0f, true);
                    }
                    canvas.save();
                    float dx = xEnd;
                    // The text is shifted left by half its width only when
                    // ViewUtils.isTextCentered() holds and the chart is not a line chart.
                    // Otherwise its left edge starts at xEnd.
                    if (ViewUtils.isTextCentered() && chartType != 1) {
                        dx = dx - (staticLayout.getWidth() / 2f);
                    }
                    // The text top lands 13.5 dp plus its height above the bar (or bitmap) top,
                    // which is 2.5 dp below the popup's top edge.
                    canvas.translate(dx, barHeightf - offsetY - staticLayout.getHeight() - toPx(getContext(), 13.5f));
                    staticLayout.draw(canvas);
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Spreads yAxisCount lines evenly between the baseline and gridTopOffset. Each line is
     * labelled valueStep * (i + 1), right-aligned at the view's right edge. The pass also replaces
     * a line with, or adds, the highlighted limit line. The baseline itself gets no label.
     */
    private void drawGrid(Canvas canvas) {
        limitDrawn = false;
        float normalHeight = getBottom() - getTop() - axisTextHeight - xAxisHeight - xAxisTextMarginTop;

        //扣除顶部留白后的可用高度
        float usefulHeight = normalHeight - gridTopOffset;
        // Example: normalHeight 500, gridTopOffset 138 and 6 lines give a step of 362 / 6 = 60.33.
        float stepLineHeight = usefulHeight / yAxisCount;

        for (int i = 0; i < yAxisCount; i++) {
            float gridLineY = (i + 1) * stepLineHeight;
            // On the last line, topOffset becomes normalHeight - yAxisCount * step, which equals
            // gridTopOffset; drawBar scales the bars against it.
            if (i == yAxisCount - 1) {
                topOffset = normalHeight - gridLineY;
            }
            if (lineLight && limitValue > 0 && !limitDrawn) {
                boolean lightDrawn = false;
                //正好是刻度
                if (valueStep * (i + 1) == limitValue) {
                    // A line whose value matches the limit is drawn in the light colors instead of
                    // the normal ones, through the continue below.
                    lightDrawn = true;
                    limitDrawn = true;
                    String sScale = NumberFormatUtils.format(valueStep * (i + 1));
                    canvas.drawText(sScale, getRight() - getLeft(), normalHeight - gridLineY + yTextOffset, yLightTextPaint);

                    canvas.drawLine(0, normalHeight - gridLineY, getRight() - getLeft() - yAxisTextMargin, normalHeight -
                            gridLineY, gridLightPaint);
                } else if (valueStep * (i + 1) > limitValue) {
                    // This is the first grid line above the limit, so the limit lies in the band
                    // below it; offsetHeight is the limit's height above the baseline. Example:
                    // step 200 and limit 550 stop at line i = 2 (600). The midpoint is 400 + 100 =
                    // 500, so the upper-half branch runs.
                    limitDrawn = true;
                    float offsetHeight = limitValue * 1f / (yAxisCount * valueStep) * usefulHeight;
                    int middleValue = valueStep * i + valueStep / 2;
                    // Exactly at the midpoint, the label is centered on the limit line.
                    if (limitValue == middleValue) {
                        canvas.drawLine(0, normalHeight - offsetHeight, getRight() - getLeft() - yAxisTextMargin,
                                normalHeight - offsetHeight, gridLightPaint);

                        canvas.drawText(NumberFormatUtils.format(limitValue), getRight() - getLeft(), normalHeight -
                                offsetHeight + yTextOffset, yLightTextPaint);
                    } else if (limitValue > middleValue) {
                        //限值线离上方刻度线过近时下移
                        if (gridLineY - offsetHeight < gridStrokeWidth) {
                            offsetHeight -= gridStrokeWidth + toPx(getContext(), 1);
                        }
                        canvas.drawLine(0, normalHeight - offsetHeight, getRight() - getLeft() - yAxisTextMargin,
                                normalHeight - offsetHeight, gridLightPaint);

                        // The label's center is kept at least one text height below the upper grid
                        // line, whose own label is centered on that line. A limit lower than that
                        // gets its label centered on the limit line.
                        Rect bounds = new Rect();
                        yTextPaint.getTextBounds(NumberFormatUtils.format(valueStep * (i + 1)), 0, NumberFormatUtils
                                .format(valueStep * (i + 1)).length(), bounds);
                        float curScaleHeight = gridLineY - bounds.height();
                        if (offsetHeight >= curScaleHeight - yTextOffset) {
                            curScaleHeight = curScaleHeight - yTextOffset;
                        } else {
                            curScaleHeight = offsetHeight - yTextOffset;
                        }
                        canvas.drawText(NumberFormatUtils.format(limitValue), getRight() - getLeft(), normalHeight -
                                curScaleHeight, yLightTextPaint);
                    } else {
                        //限值线离下方刻度线过近时上移
                        if (gridLineY - stepLineHeight - offsetHeight < gridStrokeWidth) {
                            offsetHeight += gridStrokeWidth + toPx(getContext(), 1);
                        }
                        canvas.drawLine(0, normalHeight - offsetHeight, getRight() - getLeft() - yAxisTextMargin,
                                normalHeight - offsetHeight, gridLightPaint);

                        // In the lower half, the label baseline is kept no lower than the lower
                        // grid line. When i > 0 it is raised by half a text height, because that
                        // line carries a label; line i = 0 is the baseline, which has none. A
                        // limit higher than that gets its label centered on the limit line.
                        float edgePointHeight = gridLineY - stepLineHeight;
                        if (i > 0) {
                            Rect bounds = new Rect();
                            yTextPaint.getTextBounds(NumberFormatUtils.format(valueStep * (i + 1)), 0, NumberFormatUtils.format(valueStep * (i + 1)).length(), bounds);
                            edgePointHeight += bounds.height() / 2f;
                        }

                        if (!(offsetHeight <= edgePointHeight + yTextOffset)) {
                            edgePointHeight = offsetHeight - yTextOffset;
                        }
                        canvas.drawText(NumberFormatUtils.format(limitValue), getRight() - getLeft(), normalHeight - edgePointHeight, yLightTextPaint);
                    }
                }
                // Only an exact match replaces the normal line; a limit inside a band is drawn in
                // addition to line i.
                if (lightDrawn) {
                    continue;
                }
            }

            String sScale = NumberFormatUtils.format(valueStep * (i + 1));

            // The text is right-aligned at the view width, inside the column reserved by
            // yAxisTextMargin; the grid lines stop at that column's left edge.
            canvas.drawText(sScale, getRight() - getLeft(), normalHeight - gridLineY + yTextOffset, yTextPaint);

            canvas.drawLine(0, normalHeight - gridLineY, getRight() - getLeft() - yAxisTextMargin, normalHeight - gridLineY, gridPaint);
        }
    }

    private void drawBaseLine(Canvas canvas) {
        readScreenLocationOnce();
        // Spans the plot width at the same y that drawBars uses as the bar bottom.
        canvas.drawLine(0, getBottom() - getTop() - xAxisHeight - axisTextHeight - xAxisTextMarginTop, getRight() - getLeft() - yAxisTextMargin, getBottom() - getTop() - xAxisHeight - axisTextHeight - xAxisTextMarginTop, xAxisPaint);
    }

    /**
     * Caches the on-screen position on the first draw only; later moves of the view do not update
     * it.
     */
    private void readScreenLocationOnce() {
        if (screenLocation == null) {
            screenLocation = new int[2];
            getLocationOnScreen(screenLocation);
        }
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (!slideEnabled) {
            return super.onTouchEvent(event);
        }
        // When sliding is enabled, every event is consumed by the return true at the end.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (rightToLeft) {
                    // In right-to-left mode, dragging right raises the offset, which brings
                    // earlier items in from the left.
                    scrollOffset += event.getX() - touchStartX;
                } else {
                    scrollOffset += touchStartX - event.getX();
                }
                // touchStartX follows the latest move, so each move adds only the change since the
                // previous event.
                touchStartX = event.getX();
                // Recomputed with the current width. Example: 10 items and 7 columns over 630 px
                // give 3 * 90 = 270. With fewer items than columns the value is negative, and the
                // 0 clamp applied after it wins, so the chart cannot scroll.
                maxScrollOffset = (itemCount - xAxisCount) * ((getRight() - getLeft() - yAxisTextMargin) / xAxisCount);
                if (scrollOffset >= maxScrollOffset) {
                    scrollOffset = maxScrollOffset;
                }
                if (scrollOffset <= 0) {
                    scrollOffset = 0;
                }
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                float curX = event.getX();
                // A tap is a release within 6 px of touchStartX, which after any move is the last
                // move's x rather than the press point.
                if (showTopText && Math.abs(curX - touchStartX) < 6) {
                    // Bar hits are checked before label hits. If both hit the same item, the label
                    // loop finds it already selected and stops without a second callback. Tapping
                    // the already selected item changes nothing.
                    for (int i = 0; i < barRects.size(); i++) {
                        RectF rect = barRects.get(i);
                        if (rect != null && rect.contains(curX, event.getY())) {
                            if (rightToLeft) {
                                if (selectedIndex == itemCount - i - 1) {
                                    break;
                                }
                                // Rectangle index i maps back to item itemCount - i - 1.
                                selectedIndex = itemCount - i - 1;
                            } else {
                                if (selectedIndex == i) {
                                    break;
                                }
                                selectedIndex = i;
                            }
                            invalidate();
                            if (listener != null) {
                                // The listener receives the rectangle index i, not the converted
                                // item index.
                                listener.onItemClick(i);
                            }
                            break;
                        }
                    }

                    for (int i = 0; i < labelRects.size(); i++) {
                        RectF rect = labelRects.get(i);
                        if (rect != null && rect.contains(curX, event.getY())) {
                            if (rightToLeft) {
                                if (selectedIndex == itemCount - i - 1) {
                                    break;
                                }
                                selectedIndex = itemCount - i - 1;
                            } else {
                                if (selectedIndex == i) {
                                    break;
                                }
                                selectedIndex = i;
                            }
                            invalidate();
                            if (listener != null) {
                                listener.onItemClick(i);
                            }
                            break;
                        }
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Decides on each move whether the parent may take the gesture. A move that is mostly
     * horizontal since the previous move keeps the parent from intercepting. A mostly vertical
     * move lets the parent intercept, so vertical scrolling of an enclosing container still works.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!slideEnabled) {
            return super.dispatchTouchEvent(ev);
        }
        int actionU = ev.getAction();
        int rawX = (int) ev.getRawX();
        int rawY = (int) ev.getRawY();

        // Reset for each event, so the comparison uses only the change since the last move, not
        // the whole gesture.
        int dealtX = 0;
        int dealtY = 0;
        switch (actionU) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dealtX += Math.abs(rawX - lastRawX);
                dealtY += Math.abs(rawY - lastRawY);
                if (dealtX >= dealtY) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastRawX = rawX;
                lastRawY = rawY;
                break;
        }

        return (super.dispatchTouchEvent(ev));
    }


    /**
     * Only one listener is kept; a new one replaces the old one, and null stops the callbacks.
     */
    public void setOnItemClickListener(OnItemClickListener onisitemclicklistener) {
        listener = onisitemclicklistener;
    }

    /**
     * Called when a tap changes the selection, with an index in barRects or labelRects order.
     */
    public static interface OnItemClickListener {

        void onItemClick(int i);
    }
}
