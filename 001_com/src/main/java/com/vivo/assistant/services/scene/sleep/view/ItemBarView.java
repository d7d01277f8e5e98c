/*
 * Custom view that draws one vertical, round-capped bar of a sleep chart with a date label beneath
 * it. refreshData must run first with the bean and chart geometry: it maps sleep offset and
 * duration to pixel Y positions through the chart's per-hour height, clamps them to the scale,
 * picks the week or month stroke width, styles selected bars with a gradient and then invalidates.
 * onDraw only reads the fields refreshData filled in and draws nothing until a bean with sleep
 * data has been set.
 */
package com.vivo.assistant.services.scene.sleep.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sleep.bean.BarChartSize;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataBean;
import com.vivo.assistant.services.scene.sleep.bean.SleepDataHelper;
import com.vivo.assistant.services.scene.sleep.scenesys.bean.SleepData;
import com.vivo.assistant.services.scene.sleep.timezone.TimeZoneController;
import com.vivo.assistant.services.scene.sport.sportlocker.DimenUtils;
import app.log3.TimeUtils;

import java.util.Date;

public class ItemBarView extends View {
    public static final String DEFAULT_BAR_COLOR = "#B4BAE7";
    public static final String DEFAULT_TEXT_COLOR = "#FF999999";
    public static final int DEFAULT_TEXT_SIZE = 12;
    public static final String GRADIENT_START_COLOR = "#609BFF";
    public static final String GRADIENT_END_COLOR = "#403EE7";
    public static final String SELECTED_TEXT_COLOR = "#5553E1";
    public static final int WEEK_BAR_WIDTH = 20;
    public static final int MONTH_BAR_WIDTH = 10;
    private static final String TAG = ItemBarView.class.getSimpleName();
    public static final int TEXT_AVA_HEIGHT = 22;
    private static final String BASELINE_TIME = "22:00";
    private TimeUtils mTimeUtils;
    private TimeZoneController mController;
    private Paint mBarPaint;
    private Paint mTextPaint;
    private SleepDataHelper mSleepDataHelper;
    private SleepData mSleepData;
    private SleepDataBean mSleepDataBean;
    private BarChartSize mBarChartSize;
    /**
     * Bar ends in view pixels, measured downward from the top; refreshData clamps both into
     * 0..getTotalScaleHeight().
     */
    private float mBarStartY = 0;
    private float mBarEndY = 0;
    /**
     * Label bounds from the last refreshData, used by onDraw to center the label horizontally.
     */
    private Rect mTextBounds = new Rect();
    private Paint.FontMetrics mFontMetrics;
    /**
     * Pixel height reserved for the label strip at the bottom, converted from TEXT_AVA_HEIGHT sp.
     */
    private int mTextAvaHeight;
    /**
     * 1 selects the week layout (wide bars, week label); any other value uses the month layout.
     */
    private int mType;
    private int mBarWidth=WEEK_BAR_WIDTH;
    private int mTotalHeight;

    public ItemBarView(Context context) {
        this(context, null);
    }

    public ItemBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBarPaint = new Paint();
        mBarPaint.setColor(Color.parseColor(DEFAULT_BAR_COLOR));
        mBarPaint.setAntiAlias(true);
        mBarPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Only an initial stroke width; refreshData replaces it for each type. Round caps extend
        // each end by half the stroke, which onDraw compensates for.
        mBarPaint.setStrokeWidth(DimenUtils.sp2px(getContext(), mBarWidth));
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.parseColor(DEFAULT_TEXT_COLOR));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mTextPaint.setTextSize(DimenUtils.sp2px(getContext(), DEFAULT_TEXT_SIZE));
        // Metrics are read once here, so the label baseline in onDraw assumes this text size stays
        // fixed.
        mFontMetrics = mTextPaint.getFontMetrics();
        mController = TimeZoneController.getInstance();
        mTimeUtils = TimeUtils.getInstance();
        mSleepDataHelper = SleepDataHelper.getInstance();
        mTextAvaHeight = DimenUtils.sp2px(getContext(), TEXT_AVA_HEIGHT);
    }

    /**
     * Stores the bean and geometry, computes the bar's Y span and colors, and redraws. A null bean
     * leaves all previous state untouched; a bean whose sleep data is null still updates type,
     * stroke width and total height, and onDraw then draws nothing.
     */
    public void refreshData(SleepDataBean data, int singleItemBarWidth, BarChartSize barChartSize, int type) {
        CommonLogger.i(TAG, "refreshData data=" + data + ",barChartSize=" + barChartSize + ",singleItemBarWidth=" + singleItemBarWidth);
        if (data == null) {
            return;
        }
        this.mBarChartSize = barChartSize;
        this.mSleepDataBean = data;
        mSleepData = data.getSleepData();
        mTotalHeight = barChartSize.getTotalViewHeight();
        this.mType = type;
        CommonLogger.i(TAG, "refreshData WEEK_BAR_WIDTH=" + DimenUtils.sp2px(getContext(), WEEK_BAR_WIDTH) + ",MONTH_BAR_WIDTH=" + DimenUtils.sp2px(getContext(), MONTH_BAR_WIDTH));
        mBarPaint.setStrokeWidth((mType == 1)?DimenUtils.sp2px(getContext(), WEEK_BAR_WIDTH):DimenUtils.sp2px(getContext(), MONTH_BAR_WIDTH));
        if (mSleepData != null) {
            // Label bounds are measured only for a positive date, the same test onDraw applies
            // before drawing the label.
            if (mSleepData.getDate()>0) {
                String text;
                if (mType == 1) {
                    text = mSleepDataBean.getWeekLabel();
                } else {
                    text = mSleepDataBean.getMonthLabel();
                }
                CommonLogger.i(TAG, "refreshData text=" +text );
                if (text != null) {
                    mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
                }
            }
            // Scale types 1 to 3 keep the baseline at the top; types 4 to 6 move it down by the
            // earliest sleep's offset hour plus 4, times the hour height. Example: offset 1 at 30
            // px per hour gives (1 + 4) × 30 = 150 px.
            float baseLinePosY=0;
            switch (barChartSize.getScaleType()){
                case 1:
                case 2:
                case 3:
                    break;
                case 4:
                case 5:
                case 6:
                    float eachHourHeight=barChartSize.getEachHourHeight();
                    baseLinePosY=(mTimeUtils.getEarliestOffsetHour(mType==1? mSleepDataHelper.getEarliestWeekSleepData() : mSleepDataHelper.getEarliestSleepData()) + 4)* eachHourHeight;
                    break;
                default:
                    CommonLogger.i(TAG, "SleepDate=" + mSleepData.getDate() + ",BeginTime=" + mSleepData.getSleepTime() + ",EndTime=" + mSleepData.getWakeTime());
                    break;
            }
            CommonLogger.i(TAG, "refreshData baseLinePosY=" + baseLinePosY + ",barChartSize.getEachHourHeight=" + barChartSize.getEachHourHeight() + ",baseTime=" + mController.getSleepDefaultVal() + ":00");
            // Bar top = baseline + (offset hours + 2 + timezone offset) × hour height. Example:
            // baseline 0, offset 1.5, timezone offset 0 and 30 px per hour give (1.5 + 2) × 30 =
            // 105 px.
            float offsetHour = mTimeUtils.getOffsetHour(mSleepData)+2.0F;     //偏移量小时数
            mBarStartY = baseLinePosY + barChartSize.getEachHourHeight()* offsetHour+mSleepDataBean.getTimezoneOffset()*barChartSize.getEachHourHeight();
            float realSleepHour = mTimeUtils.getRealSleepHour(mSleepDataBean);
            // Bar length is real sleep hours times hour height, so 7.5 hours at 30 px ends 225 px
            // below a top of 105, at 330.
            mBarEndY = mBarStartY + barChartSize.getEachHourHeight() * realSleepHour;
            CommonLogger.i(TAG, "refreshData offsetHour=" + offsetHour+",mBarStartY="+mBarStartY+",realSleepHour="+realSleepHour+",mBarEndY="+mBarEndY+",date="+new Date(mSleepData.getDate()));
            // Both ends are clamped into 0..total scale height so a bar never extends above the
            // chart or past the bottom of the scale.
            if (mBarStartY < 0) {
                mBarStartY = 0;
            }
            if (mBarEndY < 0) {
                mBarEndY = 0;
            }
            CommonLogger.i(TAG, "refreshData barChartSize.getTotalScaleHeight=" + barChartSize.getTotalScaleHeight() + ",barChartSize.getTotalViewHeight=" + barChartSize.getTotalViewHeight());
            if (mBarStartY > barChartSize.getTotalScaleHeight()) {
                mBarStartY = barChartSize.getTotalScaleHeight();
            }
            if (mBarEndY > barChartSize.getTotalScaleHeight()) {
                mBarEndY = barChartSize.getTotalScaleHeight();
            }
            CommonLogger.i(TAG, "refreshData mSleepDataBean.isSelected()=" + mSleepDataBean.isSelected());
            // Start and end points share one x, so the gradient runs only vertically, from the
            // clamped bar top to the clamped bar end.
            if (mSleepDataBean.isSelected()) {
                mBarPaint.setShader(new LinearGradient(getWidth() / 2, mBarStartY, getWidth() / 2, mBarEndY, Color.parseColor(GRADIENT_START_COLOR),
                        Color.parseColor(GRADIENT_END_COLOR), Shader.TileMode.CLAMP));
                mTextPaint.setColor(Color.parseColor(SELECTED_TEXT_COLOR));
            } else {
                // The shader must be cleared here, otherwise a gradient left from an earlier
                // selection would keep overriding the flat default color.
                mBarPaint.setColor(Color.parseColor(DEFAULT_BAR_COLOR));
                mBarPaint.setShader(null);
                mTextPaint.setColor(Color.parseColor(DEFAULT_TEXT_COLOR));
            }
        }
        // A redraw is requested even when sleep data is null; onDraw then returns before drawing
        // any bar or label.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSleepDataBean == null || mSleepData==null) {
            return;
        }
        CommonLogger.i(TAG, "onDraw height=" + getHeight() + ",width=" + getWidth()+",SleepTime="+mSleepData.getSleepTime()+",WakeTime="+mSleepData.getWakeTime());
        // A bar is drawn only for positive sleep and wake times, a positive duration and a
        // non-empty span. Each end is pulled in by half the stroke so the round caps stay within
        // mBarStartY..mBarEndY; a 20 px stroke trims 10 px at each end.
        if (mSleepData.getSleepTime()>0 && mSleepData.getWakeTime()>0 && mSleepData.getDuration() > 0 && mBarStartY != mBarEndY) {
            canvas.drawLine(getWidth() / 2, mBarStartY + mBarPaint.getStrokeWidth() / 2, getWidth() / 2, mBarEndY - mBarPaint.getStrokeWidth() / 2, mBarPaint);
        }
        // The label is centered with the bounds measured in refreshData; its baseline sits at the
        // total height minus the gap between the label strip and the font's ascent-to-descent
        // height.
        if (mSleepData.getDate() >0 && (mSleepDataBean.getWeekLabel() != null || mSleepDataBean.getMonthLabel()!=null)) {
            canvas.drawText(mType == 1 ? mSleepDataBean.getWeekLabel() : mSleepDataBean.getMonthLabel(), getWidth() / 2 - (mTextBounds.right - mTextBounds.left) / 2, mTotalHeight- (mTextAvaHeight - (mFontMetrics.descent - mFontMetrics.ascent)), mTextPaint);
        }
    }
}
