/*
 * Builds a bar chart of daily counts with a date label under each bar, animates the bars in, and
 * keeps track of one selected bar. The constructors read optional XML attributes into fields, then
 * create two horizontal rows: one for WeeklySportColumnView bars and one with seven TextView
 * labels. setData rebuilds the bar row from HistogramEntity values scaled to the largest count,
 * fills the labels, selects index 6 and starts play(). Bar clicks and the end of the animation
 * both go through setCheck, which moves the selection and reports it to OnSelectListener.
 */
package com.vivo.assistant.services.scene.sport.weeklysport;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.R;

import java.util.Arrays;
import com.vivo.assistant.ui.util.DisplayUtils;

public class WeeklySportHistogramView extends LinearLayout {

	private static final String TAG = "WeeklySportHistogramView";
	private static final int DEFAULT_COLOR = 0xFF545454;
	private static final int DEFAULT_COLUMN_PER_SCREEN = 7;
	private static final int DEFAULT_TEXT_SIZE = 12;
	private static final int WIDTH_EACH_COLUMN = 42;
	private static final int HEIGHT_HISTORY_GRAM = 121;
	private static final int HEIGHT_TIME_VIEW = 17;
	private static final int PLAY =0;

	private int mColumnPerScreen = DEFAULT_COLUMN_PER_SCREEN;    // 屏幕最多显示的长条的个数
	private int mColumnWid = 0;  // 列宽
	private int mDateTextColor = DEFAULT_COLOR;   // 日期文字的颜色
	private int mHistogramColor = DEFAULT_COLOR;  // 长条的颜色
	private int mDateTextSize = DEFAULT_TEXT_SIZE;     // 日期文字大小
	// 事件监听
	private OnSelectListener mSelectListener;
	/**
	 * Called at the end of each full pass of the play() animation, after the last bar has been
	 * clicked.
	 */
	AnimationListener mAnimationListener;

	/**
	 * Row holding one WeeklySportColumnView per entry; setData, play and setCheck address the bars
	 * by their position in this row.
	 */
	LinearLayout llHistogram;
	private LinearLayout llTime;
	/**
	 * Next bar for play()'s runnable to animate; kept as a field so it survives between posted
	 * runs, and reset to 0 after a full pass.
	 */
	int mIndex=0;
	/**
	 * Position of the currently selected bar, which setCheck deselects before it selects a new
	 * one.
	 */
	private int mLastSelected=0;

	public interface AnimationListener{
		 public void onAnimationDone();
	}
	/**
	 * 构造器
	 */
	public WeeklySportHistogramView(Context context) {
		super(context);
		// init runs first so that a date text size from the attributes is already in mDateTextSize
		// when initTime creates the labels.
		init(context, null);
		initHistogram();
		initTime();
	}

	public WeeklySportHistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
		initHistogram();
		initTime();
	}

	private void init(Context context, AttributeSet attrs) {
		setHorizontalScrollBarEnabled(false);
		// 获取自定义属性
		if (null != attrs) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HistogramView);

			// Reads styleable indices 0 to 3 as columns per screen, bar color, date text color and
			// date text size; the setters drop out-of-range values, so a size missing from XML
			// (-1) leaves the default of 12.
			int columnPerScreen = ta.getInteger(0,
					DEFAULT_COLUMN_PER_SCREEN);  // 默认显示7个
			mDateTextColor = ta.getColor(2, DEFAULT_COLOR);
			mHistogramColor = ta.getColor(1, DEFAULT_COLOR);
			int dateTextSize = ta.getDimensionPixelSize(3, -1);

			this.setColumnPerScreen(columnPerScreen);
			this.setDateTextColor(mDateTextColor);
			this.setDateTextSize(dateTextSize);
			ta.recycle();
		}
	}

	/**
	 * 设置数据
	 */
	public void setData(WeeklySportHistogramView.HistogramEntity[] entitys) {
		if (null == entitys || entitys.length == 0) {
			return;
		}
		// 列宽计算
		mColumnWid = getMeasuredWidth() / mColumnPerScreen;
		// Reset because the old bars are removed below, so setCheck's deselect step must point at
		// a bar of the new set.
		mLastSelected = 0;
		// 统计条目中最大值的计算
		int maxValue = maxInArray(entitys);
		if (llHistogram != null) {
			llHistogram.removeAllViews();
		}
		CommonLogger.d(TAG,"ColumnWidth: "+mColumnWid);
		// Every bar shares one fixed 42 by 121 dp LayoutParams, so bar width does not depend on
		// mColumnWid.
		LinearLayout.LayoutParams params =  new LayoutParams(dp2px(WIDTH_EACH_COLUMN), dp2px(HEIGHT_HISTORY_GRAM));
		for (int i = 0; i < entitys.length; i++) {


			int columnValue = entitys[i].count;
			WeeklySportColumnView vColumn = new WeeklySportColumnView(getContext());
			vColumn.setLayoutParams(params);
			// Height ratio is count over the largest count: counts 3000, 6000 and 12000 give 0.25,
			// 0.5 and 1.0. When every count is zero, the division is skipped and every bar gets 0.
			if(maxValue!=0) {
				vColumn.setRatio((float) columnValue / (float) maxValue);
			}
			else {
				vColumn.setRatio(0.0f);
			}
			vColumn.setShowText(String.valueOf(columnValue));
			// The id is the bar's index, which mColumnListener passes to setCheck.
			vColumn.setId(i);
			vColumn.setColumnColor(mHistogramColor);
			vColumn.setOnClickListener(mColumnListener);

			if (llHistogram != null) {
				llHistogram.addView(vColumn);
			}
		}
		// Fills the seven labels made by initTime from the first seven entries, so this step
		// expects at least seven entities.
		for (int i=0;i<7;i++)
		{
			TextView view = (TextView) llTime.getChildAt(i);
			view.setText(entitys[i].time);
		}
		// Selects the seventh bar, the last one in a seven-entry week, and notifies the listener.
		setCheck(6);
		requestLayout();
		play();
	}
	/**
	 * Runs the same runnable once at once and six more times after 50 ms, one run per bar of a
	 * seven-bar week. Each run starts bar mIndex's animation and advances mIndex. A run that finds
	 * mIndex past the last bar clicks that last bar, resets mIndex to 0 and calls onAnimationDone.
	 */
	private void play(){

		if(llHistogram==null)
			return;
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				if(mIndex>=llHistogram.getChildCount())
				{
					WeeklySportColumnView view = (WeeklySportColumnView) llHistogram.getChildAt(llHistogram.getChildCount() - 1);
					if(view!=null)
					{
						view.performClick();
					}
					mIndex=0;
					if(mAnimationListener!=null)
						mAnimationListener.onAnimationDone();
				}
				WeeklySportColumnView weeklySportColumnView = (WeeklySportColumnView) llHistogram.getChildAt(mIndex);
				if (weeklySportColumnView != null)
					weeklySportColumnView.startAnim();
				mIndex++;
			}
		};

		llHistogram.post(runnable);

			for (int i = 1; i < 7; i++) {
				llHistogram.postDelayed(runnable, 50);
			}

	}
	/**
	 * 初始化长条容器
	 */
	private void initHistogram() {
		LinearLayout.LayoutParams params =  new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(HEIGHT_HISTORY_GRAM));
		llHistogram = new LinearLayout(getContext());
		llHistogram.setOrientation(HORIZONTAL);
		llHistogram.setLayoutParams(params);
		addView(llHistogram);
	}
	private void initTime()
	{
		CommonLogger.d(TAG, "addTimeView");
		LinearLayout.LayoutParams params =  new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llTime = new LinearLayout(getContext());
		llTime.setOrientation(HORIZONTAL);
		llTime.setLayoutParams(params);
		addView(llTime);

		// Labels use the same 42 dp width as the bars, so each label sits under its bar.
		LinearLayout.LayoutParams params1 =  new LayoutParams(dp2px(WIDTH_EACH_COLUMN),dp2px(HEIGHT_TIME_VIEW));
		params1.topMargin=dp2px(2);
		// Creates exactly seven labels, matching the seven entries that setData writes.
		for (int i=0;i<7;i++){
			TextView time = new TextView(getContext());
			time.setGravity(Gravity.CENTER);
			time.setTextSize(mDateTextSize);
			time.setTextColor(0xFF545454);
			time.setLayoutParams(params1);
			llTime.addView(time);
		}
		requestLayout();
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Recomputes the column width from the new width; for example, 700 px over 7 columns gives
		// 100 px.
		mColumnWid = w / mColumnPerScreen;
		CommonLogger.e("HistogramView", "onSizeChanged");
	}

	/**
	 * 数组里的最大值
	 */
	private int maxInArray(WeeklySportHistogramView.HistogramEntity[] entitys) {
		// Copies the counts and sorts them ascending so the last element is the maximum. For
		// example, 5, 9, 2 sorts to 2, 5, 9 and returns 9; the entities array itself is not
		// reordered.
		int[] inArray = new int[entitys.length];
		for (int i = 0; i < inArray.length; i++) {
			inArray[i] = entitys[i].count;
		}
		Arrays.sort(inArray);
		int maxValue = inArray[inArray.length - 1];
		return maxValue;
	}

	/**
	 * dp转换为px
	 */
	protected int dp2px(int dp) {
		// In the layout editor preview, every conversion returns a fixed 20 px instead of calling
		// DisplayUtils.
		if (!isInEditMode()) {
			int px = DisplayUtils.dip2px(getContext(), dp);
			return px;
		}
		return 20;
	}

	/**
	 * 用户点击条目后的处理方法
	 */
	private OnClickListener mColumnListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			setCheck(v.getId());
		}
	};

	/**
	 * Deselects the bar at mLastSelected, selects the bar at index, records it as mLastSelected
	 * and notifies mSelectListener; postInvalidate requests a redraw of both bars.
	 */
	public void setCheck(int index) {
		if (llHistogram == null)
			return;
		if (index < 0 || index > llHistogram.getChildCount())
			return;
		{

			WeeklySportColumnView tmp = (WeeklySportColumnView) llHistogram.getChildAt(mLastSelected);
			tmp.setSelect(false);
			tmp.setIsSelected(false);
			tmp.postInvalidate();
			WeeklySportColumnView vColumn = (WeeklySportColumnView) llHistogram.getChildAt(index);
			vColumn.setSelect(true);
			vColumn.setIsSelected(true);
			vColumn.postInvalidate();
			mLastSelected = index;
			if (mSelectListener != null) {
				mSelectListener.onSelected(index);
			}


		}
	}

	// /*** 对外方法 ***/

	public void setColumnPerScreen(int columnPerScreen) {
		// Accepts 1 to 10 and ignores other values; because this is the divisor for mColumnWid, 0
		// is never stored.
		if (columnPerScreen < 1 || columnPerScreen > 10) {
			return;
		}
		mColumnPerScreen = columnPerScreen;
	}

	public void setDateTextColor(int dateTextColor) {
		mDateTextColor = dateTextColor;
	}

	/**
	 * 设置时间的文字大小
	 */
	public void setDateTextSize(int dateTextSize) {
		// Accepts 0 to 20 and ignores other values, including the -1 default from init. The value
		// only affects labels created after it is set.
		if(dateTextSize < 0 || dateTextSize > 20) {
			return;
		}
		mDateTextSize = dateTextSize;
	}

	/**
	 * 以下都做对外的扩展接口
	 */

	public interface OnSelectListener {
		 void onSelected(int selectedIndex);
	}

	/**
	 * One bar's data: time becomes the label text, and count becomes both the bar's value and its
	 * shown text.
	 */
	public static class HistogramEntity {
        public String time;
        public int count = 0;

	    public HistogramEntity(String time, int count) {
	        this.time = time;
	        this.count = count;
	    }
	}
}
