/*
 * Draws a horizontally scrollable daily bar chart with a value scale on the left, a day label
 * under each bar and month labels along the bottom. setHistoryList turns an int array into dated
 * items, fixes the content width and an initial scroll, and derives the scale. Each onDraw then
 * clamps scrollX, recomputes every bar's x from it, finds the first visible bar and the first
 * visible month-start bar, and draws the grid, bars, axis labels, tooltip and date labels. A drag
 * changes scrollX; a tap may rescale to the visible maximum, which starts a 20-frame animation.
 * The animation shares animStep, barTop and both label lists between drawBars, drawAxisLabels and
 * drawTooltip.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import com.vivo.assistant.R;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.util.TaskScheduler;
import com.vivo.assistant.util.CollectionUtils;
import app.log3.DensityUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SportHistoryTrendView extends View {

	private final String TAG = SportHistoryTrendView.class.getSimpleName();

	/**
	 * 左侧坐标轴标签区域宽度
	 */
	private int leftMargin;

	/**
	 * Small downward shift added to the baselines of the date row and the tooltip text.
	 */
	private int baselineOffset;
	private int textPaddingStart;
	private int textPaddingEnd;
	/**
	 * Vertical gap between the bottom of a bar and the baseline area of its day label.
	 */
	private int labelGap;
	private int tooltipHeight;
	private int tooltipPadding;
	/**
	 * The date row baseline is chartHeight + dateOffset * 3 / 2 + baselineOffset, below the day
	 * labels.
	 */
	private int dateOffset;
	/**
	 * Per-item bar top y, written only in frames without animation. Each animation frame
	 * interpolates from these stored tops, so they stay fixed for the whole animation.
	 * setHistoryList reallocates it to the item count.
	 */
	private float[] barTop;

	/**
	 * 记录是否在执行柱子变化动画
	 */
	boolean isAnimating;

	/**
	 * The y of value zero and the bottom of every bar; grid rows are chartHeight / 5 apart.
	 */
	private float chartHeight;
	/**
	 * Pixel width of the chart, set from the screen density rather than measured from the view's
	 * own size.
	 */
	private int chartWidth;
	/**
	 * 可见区域趋势图最大值
	 */
	private int maxValue;
	/**
	 * 累加内容宽度
	 */
	private int contentWidth;
	/**
	 * 当前趋势图可见宽度
	 */
	private int viewWidth;

	// 纵坐标标签
	List<String> axisLabels = new ArrayList<String>();
	/**
	 * Copy of axisLabels taken just before a rescale, drawn during the positive half of
	 * labelFadeCurve.
	 */
	List<String> previousAxisLabels = new ArrayList<String>();

	private int barColor = Color.rgb(0x00, 0x65, 0xda);

	private Paint barPaint;
	private Paint gridPaint;
	private Paint valuePaint;
	private Paint dateTextPaint;
	private Paint axisLabelPaint;
	private Paint axisLabelFadePaint;
	private Paint titlePaint;

	/**
	 * Shared scratch objects: mRect receives text bounds and mRectF one bar at a time, so each use
	 * overwrites the last.
	 */
	private Rect mRect = new Rect();
	private RectF mRectF = new RectF();

	/**
	 * Left x of each bar in view coordinates, already shifted by scrollX; rebuilt in every onDraw
	 * by updateBarPositions.
	 */
	private float barX[];
	/**
	 * tooltip背景
	 */
	private NinePatch tooltipBackground;
	private RectF tooltipRect;
	/**
	 * Decoded tooltip resource; its width is the minimum tooltip width and its nine-patch chunk
	 * backs tooltipBackground.
	 */
	private Bitmap mBitmap;
	/**
	 * 是否显示tooltip
	 */
	private boolean showTooltip;
	/**
	 * history对应索引；无对应时为-1;
	 */
	private int selectedIndex = -1;
	private int barSpacing;
	/**
	 * 记录向左滚动偏移量
	 */
	float scrollX = -1;
	/**
	 * 一次滑动对应滑动距离
	 */
	private float scrollDelta = 0f;
	/**
	 * Local x at ACTION_DOWN; ACTION_UP compares against it to tell a tap from a drag.
	 */
	private float mTouchX;
	/**
	 * Screen x of the previous touch event; raw coordinates keep the delta independent of the
	 * view's own position.
	 */
	private float lastTouchRawX;
	/**
	 * Extra pixels added to contentWidth: 4 on the 320 dpi branch, 0 otherwise.
	 */
	private float contentOffsetAdjust;
	private int barWidth;
	/**
	 * Both items are cleared at the start of each onDraw, set by findBoundaryItems and read by
	 * drawDateLabels.
	 */
	private TrendBarItem monthStartItem;
	private TrendBarItem firstItem;
	/**
	 * Four value bands: updateAxisLabels builds gridRowCount + 2 = 6 labels, and drawGrid draws 6
	 * horizontal lines.
	 */
	private final int gridRowCount = 4;
	/**
	 * The plot width right of leftMargin is split into 8 columns; the visible window ends near the
	 * 7th column boundary plus half a bar pitch.
	 */
	private final int gridColumnCount = 8;

	/**
	 * Rounds to the nearest pixel; at density 3, 18.2 dp gives 54.6 + 0.5, truncated to 55.
	 */
	private int dpToPx(float dp) {

		return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * 柱子高度变化动画的缓动进度表
	 */
	private final float[] easeCurve = new float[]{
			0.02f,
			0.07f,
			0.164f,
			0.30f,
			0.45f,
			0.575f,
			0.668f,
			0.740f,
			0.8f,
			0.845f,
			0.88f,
			0.91f,
			0.935f,
			0.955f,
			0.97f,
			0.98f,
			0.99f,
			0.995f,
			0.998f,
			1.0f
	};

	/**
	 * Index into easeCurve and labelFadeCurve; both hold 20 entries, so it runs from 0 to 19.
	 */
	private int animStep = 0;

	/**
	 * 坐标标签切换时的透明度表：正值显示旧标签，负值显示新标签
	 */
	private final float labelFadeCurve[] = new float[]{
			0.1f,
			0.2f,
			0.3f,
			0.4f,
			0.5f,
			0.6f,
			0.7f,
			0.8f,
			0.9f,
			1.0f,

			-1.0f,
			-0.9f,
			-0.8f,
			-0.7f,
			-0.6f,
			-0.5f,
			-0.4f,
			-0.3f,
			-0.2f,
			-0.1f

	};

	/**
	 * Chronological order: index 0 is the oldest day, and the last index is today.
	 */
	private List<TrendBarItem> historyItems = new ArrayList<TrendBarItem>();

	private Comparator valueComparator = new ValueComparator(this);

	public SportHistoryTrendView(Context context, AttributeSet attrs) {

		super(context, attrs);
		init();
	}

	/**
	 * Sets up paints and layout sizes; text sizes are raw pixels, while margins and bar sizes come
	 * from dp.
	 */
	private void init() {

		valuePaint = new Paint();
		valuePaint.setAntiAlias(true);
		valuePaint.setColor(Color.parseColor("#FF343434"));

		dateTextPaint = new Paint();
		dateTextPaint.setAntiAlias(true);
		dateTextPaint.setColor(Color.parseColor("#FF343434"));

		titlePaint = new Paint();
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(Color.BLACK);
		titlePaint.setTextSize(40);

		barPaint = new Paint();
		barPaint.setColor(barColor);

		gridPaint = new Paint();
		gridPaint.setAntiAlias(true);
		gridPaint.setStrokeWidth(2);
		gridPaint.setColor(Color.parseColor("#33000000"));

		axisLabelPaint = new Paint();
		axisLabelPaint.setAntiAlias(true);
		axisLabelPaint.setColor(Color.parseColor("#FF343434"));
		axisLabelFadePaint = new Paint();
		axisLabelFadePaint.setAntiAlias(true);
		axisLabelFadePaint.setColor(Color.parseColor("#FF343434"));

		chartHeight = dpToPx(135);
		leftMargin = dpToPx(27);
		labelGap = dpToPx(5);
		tooltipHeight = dpToPx(21);
		dateOffset = dpToPx(18);
		baselineOffset = dpToPx(2);

		// Exactly 320 dpi takes the smaller fixed widths and text sizes; every other density uses
		// the larger set.
		if (DensityUtils.getDensityDpi(getContext()) == 320) {
			chartWidth = 636;
			dateTextPaint.setTextSize(20);
			valuePaint.setTextSize(20);
			textPaddingStart = dpToPx(6);
			textPaddingEnd = dpToPx(6);
			tooltipPadding = dpToPx(3);
			axisLabelPaint.setTextSize(16);
			axisLabelFadePaint.setTextSize(16);
			barSpacing = dpToPx(18f);
			barWidth = dpToPx(17.9f);
			contentOffsetAdjust = 4f;
		} else {
			chartWidth = 954;
			dateTextPaint.setTextSize(30);
			valuePaint.setTextSize(30);
			textPaddingStart = dpToPx(8);
			textPaddingEnd = dpToPx(8);
			tooltipPadding = dpToPx(5);
			axisLabelPaint.setTextSize(24);
			axisLabelFadePaint.setTextSize(24);
			barSpacing = dpToPx(18.2f);
			barWidth = dpToPx(18.0f);
			contentOffsetAdjust = 0f;
		}

		// The drawable must carry nine-patch data, since its chunk is passed straight to
		// NinePatch.
		mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sport_valid_bg);
		tooltipBackground = new NinePatch(mBitmap, mBitmap.getNinePatchChunk(), null);
	}

	/**
	 * The drawing order matters: positions need a clamped scrollX, boundary items need positions,
	 * and drawBars advances animStep before the labels and tooltip read it.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		try {
			clampScroll();
			// 重新查找可见区域的首个柱子和月初柱子
			monthStartItem = null;
			firstItem = null;
			updateBarPositions();

			findBoundaryItems();
			// 画背景线
			drawGrid(canvas);
			// 趋势图柱子
			drawBars(canvas);
			// 坐标标签
			drawAxisLabels(canvas);

			drawTooltip(canvas);

			drawDateLabels(canvas);

		} catch (Exception e) {
			// Any exception aborts the rest of the frame and is only logged.
			CommonLogger.e(TAG, "onDraw, e = ", e);
		}
	}

	/**
	 * The threshold is the left edge of the visible window. firstItem is the first bar whose right
	 * edge reaches it, so a partly hidden bar counts. monthStartItem is the first firstOfMonth bar
	 * among those whose right edge is at most chartWidth - threshold.
	 */
	private void findBoundaryItems() {

		// Example at density 3: (954 - 81) / 8 = 109.125, so the threshold is 109.125 - 55 - 27 +
		// 81 = 108.125.
		float gridWidth = ((float) (chartWidth - leftMargin)) / gridColumnCount;
		float nillscrollX = gridWidth - barSpacing - barWidth / 2 + leftMargin;
		for (int i = 0; i < historyItems.size(); i++) {
			// 图表第一列柱子（靠左）
			if (barX[i] + barWidth >= nillscrollX) {
				if (firstItem == null) {
					firstItem = historyItems.get(i);
				}
				if (barX[i] + barWidth <= chartWidth - nillscrollX && historyItems.get(i).firstOfMonth && monthStartItem == null) {
					monthStartItem = historyItems.get(i);
				}
			}
		}
	}

	// 绘制趋势图柱子
	private void drawBars(Canvas canvas) {

		// Window from leftMargin + CHART_SPACE to currentViewMaxWidth; with the density-3 numbers
		// that is 108.125 to 925.875. Only bars whose left x lies inside are drawn. While
		// animating, each bar's top moves from barTop[i] toward its target by easeCurve[animStep].
		// Example: a start of 200, a target of 100 and step 4 (0.45) give 155.
		float gridWidth = ((float) (chartWidth - leftMargin)) / gridColumnCount;
		/**
		 * 第一个柱子相对左侧坐标区域的偏移
		 */
		final float CHART_SPACE = gridWidth - barSpacing - barWidth / 2;
		/**
		 * 当前显示区域最左边x坐标
		 */
		float nillscrollX = leftMargin + gridWidth - barSpacing - barWidth / 2;
		/**
		 * 当前显示区域最右边x坐标
		 */
		float currentViewMaxWidth = leftMargin + gridWidth * 7 + barSpacing + barWidth / 2 - 1;
		/**
		 * needScroll 是否需要继续刷新动画
		 */
		boolean needScroll = false;
		if (isAnimating) {
			// 执行组件刷新动画
			needScroll = true;
		} else {
			// 未执行动画时重置动画帧计数
			animStep = 0;
		}
		// 绘制柱子
		for (int i = 0; i < historyItems.size(); i++) {
			// 柱子在可视区域内
			if (barX[i] >= CHART_SPACE + leftMargin && barX[i] <= currentViewMaxWidth) {
				mRectF.left = barX[i];
				if (!isAnimating) {
					int targetY = valueToY(historyItems.get(i).value);
					if (mRectF.top < 0) {
						mRectF.top = 0;
					}
					mRectF.top = targetY;
					barTop[i] = mRectF.top;

				} else {
					int targetY = valueToY(historyItems.get(i).value);
					if (targetY > barTop[i]) {
						mRectF.top = barTop[i] + (targetY - barTop[i]) * easeCurve[animStep];

					} else if (targetY < barTop[i]) {
						mRectF.top = barTop[i] - (barTop[i] - targetY) * easeCurve[animStep];
					} else {
						mRectF.top = targetY;
					}
				}

				mRectF.right = mRectF.left + barWidth;
				mRectF.bottom = chartHeight;
				// A bar straddling the right edge of the window is cut off at that edge.
				if (mRectF.right >= currentViewMaxWidth && mRectF.left <= currentViewMaxWidth && mRectF.left >= currentViewMaxWidth - barWidth) {
					mRectF.right = currentViewMaxWidth;
				}
				// 超出可视区域
				if (mRectF.left > currentViewMaxWidth) {
					continue;
				}
				if (mRectF.left >= nillscrollX) {
					// 柱子在衔接地带 完整
					canvas.drawRect(mRectF, barPaint);
				} else if (mRectF.left < nillscrollX) {
					// 柱子在衔接地带 不完整 只截取后半部分
					if (mRectF.left > nillscrollX - barWidth) {
						mRectF.left = nillscrollX;
						canvas.drawRect(mRectF, barPaint);
					}
				}
				// The label x is barX + (barWidth - textWidth) / 2 in integer pixels, which
				// centres it under the bar; it is drawn only when the bar is not cut at the right
				// edge.
				valuePaint.getTextBounds(historyItems.get(i).label, 0, historyItems.get(i).label.length(), mRect);
				// 绘制text
				if (mRectF.right <= currentViewMaxWidth) {
					if (barX[i] >= nillscrollX) {
						canvas.drawText(historyItems.get(i).label, barX[i] + (barWidth - mRect.width()) / 2, mRectF.bottom + mRect.height() + labelGap, valuePaint);
					} else {
						if (barX[i] < nillscrollX) {
							if (barX[i] > nillscrollX - barWidth) {
								mRectF.left = nillscrollX;
								canvas.drawText(historyItems.get(i).label, barX[i] + (barWidth - mRect.width()) / 2, mRectF.bottom + mRect.height() + labelGap, valuePaint);
							}
						}
					}
				}
			}
		}
		// 最后一帧结束动画
		if (animStep == easeCurve.length - 1) {
			isAnimating = false;
			needScroll = false;
		}
		if (isAnimating) {
			animStep += 1;
		}
		if (needScroll) {
			invalidate();
		}
	}

	/**
	 * Turns a yyyy-MM-dd string into year plus month, with localized unit strings in Chinese or
	 * "year/month" otherwise. Any exception, such as a null day, returns whatever was built so
	 * far, which may be empty.
	 */
	private String formatDeleteLabel(String date) {

		boolean isChinese = CollectionUtils.isChinese();
		StringBuilder builder = new StringBuilder();
		try {
			String[] parts = date.split("-");
			builder.append(parts[0]);
			if (isChinese) {
				builder.append(getResources().getString(R.string.per_year));
			} else {
				builder.append("/");
			}
			builder.append(parts[1]);
			if (isChinese) {
				builder.append(getResources().getString(R.string.per_month));
			}
		} catch (Exception e) {
		}
		return builder.toString();
	}

	/**
	 * 更新趋势图每个柱子的x坐标
	 */
	private void updateBarPositions() {
		// 数据条数变化时重新分配
		if (barX == null || barX.length != historyItems.size()) {
			// A new array is allocated only when the item count changes; otherwise the old one is
			// overwritten.
			barX = null;
			barX = new float[historyItems.size()];
		}
		// 每列的宽度
		float gridWidth = ((float) (chartWidth - leftMargin)) / gridColumnCount;
		float CHART_SPACE = gridWidth - barSpacing - barWidth / 2;
		float initLeft = leftMargin + CHART_SPACE;
		for (int i = 0; i < historyItems.size(); i++) {
			// The last term equals barSpacing, so barX[i] = leftMargin + CHART_SPACE + barSpacing
			// + i * pitch - scrollX. Example: with scrollX 0 at density 3, bar 0 sits at 163.125
			// and bar 1 at 272.125.
			barX[i] = (barWidth + barSpacing) * i + initLeft - scrollX + (gridWidth - CHART_SPACE - barWidth / 2);
		}
	}

	// 数值转换为绘图坐标y
	private int valueToY(int value) {
		// Reads the scale back from the top axis label, which may be plain, "k" (×1000) or "w"
		// (×10000). It then maps the maximum to 4/5 of chartHeight. Example: chartHeight 405, max
		// 2000 and value 1000 give 405 - 324 * 1000 / 2000 = 243. This needs axisLabels to be
		// filled first.
		float max;
		try {
			// 纵坐标最大值
			max = Integer.valueOf(
					axisLabels.get(0)
			);
		} catch (NumberFormatException e) {
			if (axisLabels.get(0).endsWith("w")) {
				max = Float.valueOf(
						axisLabels.get(0).replace("w", "")
				) * 10000;
			} else if (axisLabels.get(0).endsWith("k")) {
				max = Float.valueOf(
						axisLabels.get(0).replace("k", "")
				) * 1000;
			} else {
				max = 0;
			}
		}
		float top = chartHeight * 4 / 5f;
		return (int) (chartHeight - top * value / max);
	}

	/**
	 * Sorts a copy, leaving historyItems in its order, and returns its first element. It returns
	 * null when the list is empty or the sort throws.
	 */
	public TrendBarItem getDataMax() {
		if (historyItems != null && historyItems.size() > 0) {
			List<TrendBarItem> dupList = new ArrayList<TrendBarItem>();
			try {
				dupList.addAll(
						historyItems
				);
				// 选择最高值
				Collections.sort(
						dupList,
						valueComparator
				);
				return dupList.get(0);
			} catch (Exception e) {

			} finally {
				dupList.clear();
			}
		}
		return null;
	}

	/**
	 * Collects the bars whose left x lies in the visible window, sorts them and compares the first
	 * one's rounded scale with the current one. maxValue changes only when the rounded scale
	 * differs. Example: with maxValue 1200, 1800 still rounds to 2000 and returns false, while
	 * 2100 rounds to 3000 and returns true. It reads barX, so updateBarPositions must have run
	 * first.
	 */
	final boolean updateMaxValue() {
		if (historyItems != null && historyItems.size() > 0) {
			List<TrendBarItem> dupList = new ArrayList<TrendBarItem>();
			float gridWidth = (float)
					(chartWidth - leftMargin) / gridColumnCount;

			float nillscrollX = gridWidth - barSpacing - barWidth /
					2;
			float currentViewMaxWidth = leftMargin + gridWidth * 7 + barSpacing + barWidth / 2 - 1;
			// 收集可视区域内的柱子
			for (int i = 0; i < historyItems.size(); i++) {
				if (barX[i] >= nillscrollX + leftMargin && barX[i] <= currentViewMaxWidth) {
					dupList.add(
							historyItems.get(i)
					);
				}
			}
			// 选择区域最高值
			Collections.sort(
					dupList,
					valueComparator
			);
			boolean changed;
			if (roundMaxValue(dupList.get(0).value) != roundMaxValue(maxValue)) {
				maxValue = dupList.get(0).value;

				changed = true;
			} else {
				changed = false;
			}
			if (maxValue <= 0) {
				maxValue = dupList.get(0).value;
			}
			dupList.clear();
			return changed;
		}
		return false;
	}

	/** 绘制选中柱子的数值提示框 */
	private void drawTooltip(Canvas canvas) {

		// The tooltip is at least the bitmap's width and is centred on the selected bar,
		// tooltipPadding above its stored top. During the animation it is shifted by the same
		// eased offset as the bar.
		if (showTooltip && selectedIndex > -1) {

			String text = String.valueOf(historyItems.get(selectedIndex).value);
			valuePaint.getTextBounds(text, 0, text.length(), mRect);
			int tooltipWidth = mRect.width() + textPaddingStart + textPaddingEnd;
			if (tooltipWidth <= mBitmap.getWidth()) {
				tooltipWidth = mBitmap.getWidth();
			}
			float offset;
			int targetY = valueToY(historyItems.get(selectedIndex).value);
			if (targetY > barTop[selectedIndex]) {
				offset = (targetY - barTop[selectedIndex]) * easeCurve[animStep];
			} else if (targetY < barTop[selectedIndex]) {
				offset = - (barTop[selectedIndex] - targetY) * easeCurve[animStep];
			} else {
				offset = 0;
			}
			tooltipRect = new RectF(
					barX[selectedIndex] - (tooltipWidth - barWidth) / 2,
					barTop[selectedIndex] - tooltipHeight - tooltipPadding + offset,
					tooltipWidth + ((barX[selectedIndex] - (tooltipWidth - barWidth) / 2)),
					barTop[selectedIndex] - tooltipPadding + offset
			);
			float gridWidth = (float) (chartWidth - leftMargin) / gridColumnCount;
			float nillscrollX = gridWidth - barSpacing - barWidth / 2 + leftMargin;
			// The tooltip is dropped entirely if it would touch either edge of the window, rather
			// than being clipped.
			if (tooltipRect.left <= nillscrollX) {
				return;
			}
			float currentViewMaxWidth = gridWidth * 7 + leftMargin + barSpacing + barWidth / 2;
			if (tooltipRect.right >= currentViewMaxWidth) {
				return;
			}
			tooltipBackground.draw(canvas, tooltipRect);
			canvas.drawText(
					text,
					barX[selectedIndex] - (mRect.width() - barWidth) / 2,
					offset + (
							barTop[selectedIndex] - tooltipPadding - tooltipHeight / 2 + baselineOffset
					),
					valuePaint);

		}
	}

	/** 底部时间栏文字 */
	private void drawDateLabels(Canvas canvas) {

		// Draws one or two date labels below the day labels, depending on whether
		// monthStartItem.sameMonth(firstItem) holds.
		float gridWidth = (float) (chartWidth - leftMargin) / gridColumnCount;

		float nillscrollX = gridWidth - barSpacing - barWidth / 2 + leftMargin;
		if (firstItem == null) {
			return;
		}
		String text;
		// 月初柱子与首个柱子同月时只绘制一个日期标签
		boolean sameMonth = false;
		if (!(monthStartItem == null)) {
			sameMonth = monthStartItem.sameMonth(firstItem);
		}
		dateTextPaint.setAlpha(255);
		if (sameMonth) {
			text = formatDeleteLabel(firstItem.day);
			// 柱子在可视区域内时与柱子对齐，否则贴左边界
			if (barX[historyItems.indexOf(firstItem)] >= nillscrollX) {
				canvas.drawText(
						text,
						barX[historyItems.indexOf(firstItem)],
						chartHeight + dateOffset * 3 / 2 + baselineOffset,
						dateTextPaint
				);
			} else {
				canvas.drawText(
						text,
						nillscrollX,
						chartHeight + dateOffset * 3 / 2 + baselineOffset,
						dateTextPaint
				);
			}
		} else {
			float shift = 0;
			if (!(monthStartItem == null)) {
				text = formatDeleteLabel(monthStartItem.day);
				dateTextPaint.getTextBounds(
						text,
						0,
						text.length(),
						mRect
				);
				canvas.drawText(
						text,
						barX[historyItems.indexOf(monthStartItem)],
						chartHeight + dateOffset * 3 / 2 + baselineOffset,
						dateTextPaint
				);
			}
			text = formatDeleteLabel(firstItem.day);
			dateTextPaint.getTextBounds(
					text,
					0,
					text.length(),
					mRect
			);
			// 与月初标签重叠时左移并渐隐
			int alpha = 255;
			if (!(monthStartItem == null)) {
				if (barX[historyItems.indexOf(firstItem)] + mRect.width() > barX[historyItems.indexOf(monthStartItem)]) {

					// The pinned label is pushed left as the month-start bar approaches and fades
					// with it. Example: text width 120, barSpacing 55, edge 108 and month bar at
					// 200 give shift 28 and alpha 255 * 37 / 65 = 145, so the label is drawn at x
					// 80.
					shift = mRect.width() - barX[historyItems.indexOf(monthStartItem)] + nillscrollX;
					// 颜色渐变处理
					alpha = (int) ((255.0f * (mRect.width() - barSpacing - shift)) / (mRect.width() - barSpacing));
					if (alpha >= 255) {
						alpha = 255;
					}
				}
			} else {
				alpha = 255;
			}

			dateTextPaint.setAlpha(alpha);
			canvas.drawText(
					text,
					nillscrollX - shift,
					chartHeight + dateOffset * 3 / 2 + baselineOffset,
					dateTextPaint
			);
		}
	}

	/**
	 * The grid is fixed to the window and does not scroll with the bars. Horizontal lines sit at i
	 * * rowHeight + 1, which keeps the 2-pixel top line inside the view.
	 */
	private void drawGrid(Canvas canvas) {

		int rowHeight = (int) (chartHeight / 5);

		float gridWidth = (float) (chartWidth - leftMargin) / gridColumnCount;
		float curLeft = gridWidth - barSpacing - barWidth / 2;
		float nillscrollX = leftMargin + curLeft;
		float currentViewMaxWidth = leftMargin + gridWidth * 7 + barSpacing + barWidth / 2;
		for (int i = 0; i < gridRowCount + 2; i++) {
			// 坐标轴水平网格线 6条
			canvas.drawLine(
					nillscrollX,
					i * rowHeight + 1,
					currentViewMaxWidth,
					i * rowHeight + 1,
					gridPaint
			);
		}
		// 竖直网格线，首尾两条与可视区域边界对齐

		for (int i = 0; i < gridColumnCount + 1; i++) {
			float offset;
			// The first vertical line is moved in to the window's left edge and the last is moved
			// to its right edge; the others sit on column boundaries.
			if (i == 0) {
				offset = gridWidth - barSpacing - barWidth / 2;
			} else {
				offset = 0;
			}
			float x = i * gridWidth + leftMargin + offset;
			if (i == gridColumnCount) {
				x = currentViewMaxWidth;
			}
			canvas.drawLine(
					x,
					0,
					x,
					chartHeight,
					gridPaint
			);
		}
	}

	/**
	 * Only labels 0 to 4 are drawn, each centred in the left margin and vertically on horizontal
	 * line i + 1. The top scale label therefore lines up with 4/5 of chartHeight, as valueToY
	 * expects.
	 */
	private void drawAxisLabels(Canvas canvas) {

		float rowHeight = (int) (chartHeight / 5);
		for (int i = 0; i < gridRowCount + 1; i++) {
			gridPaint.getTextBounds(
					axisLabels.get(i),
					0,
					axisLabels.get(i).length(),
					mRect
			);
			// 标签在左侧区域内居中显示
			float labelX = (leftMargin - mRect.width()) / 2f;
			if (isAnimating) {
				// 透明度为正时显示旧标签，为负时显示新标签
				int alpha = (int) (labelFadeCurve[animStep] * 255);
				axisLabelPaint.setAlpha(alpha);
				axisLabelFadePaint.setAlpha(- alpha);
				if (alpha > 0) {
					canvas.drawText(
							previousAxisLabels.get(i), labelX,
							rowHeight * (i + 1) + mRect.height() / 2,
							axisLabelFadePaint
					);
				} else {
					canvas.drawText(
							axisLabels.get(i),
							labelX,
							rowHeight * (i + 1) + mRect.height() / 2,
							axisLabelPaint
					);
				}
			} else {
				axisLabelPaint.setAlpha(255);
				canvas.drawText(
						axisLabels.get(i), labelX,
						rowHeight * (i + 1) + mRect.height() / 2,
						axisLabelPaint
				);
			}

		}

	}

	/** 限制滚动偏移范围 */
	final void clampScroll() {
		// Limits scrollX to 0 through contentWidth - viewWidth + CHART_SPACE. A value past the
		// upper limit is set to that limit plus the grid stroke width.
		if (scrollX < 0) {
			scrollX = 0;
		}
		float gridWidth = (float) (chartWidth - leftMargin) / gridColumnCount;
		float nillscrollX = gridWidth - barSpacing - barWidth / 2;
		if (scrollX > contentWidth - viewWidth + nillscrollX) {
			scrollX = contentWidth - viewWidth + nillscrollX + gridPaint.getStrokeWidth();
		}
	}

	/** (ACTION_DOWN) 查找命中的柱子，作为显示tooltip的前提 */
	private void selectItemAt(float x, float y) {

		// The hit box for each bar spans from the y of maxValue down to chartHeight, not the bar's
		// own top. A hit sets the selection and returns at once; a miss leaves selectedIndex at -1
		// and showTooltip unchanged.
		for (int i = 0; i < historyItems.size(); i++) {
			float left = barX[i];
			float top = valueToY(maxValue);
			if (x >= left && x <= left + barWidth && y >= top && y <= chartHeight) {
				showTooltip = true;
				selectedIndex = i;
				return;
			}
			selectedIndex = -1;
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// With no items every event is consumed and ignored.
		if (historyItems == null || historyItems.size() == 0) {
			return true;
		}
		int action = event.getAction();
		// Keeps the parent from intercepting, so horizontal drags stay with this view.
		getParent().requestDisallowInterceptTouchEvent(true);

		switch (action) {

			case MotionEvent.ACTION_DOWN:
				lastTouchRawX = event.getRawX();
				mTouchX = event.getX();
				selectItemAt(event.getX(), event.getY());
				break;

			case MotionEvent.ACTION_MOVE:
				float x = event.getRawX();
				// Dragging left makes raw x fall, which raises scrollX and moves the newer bars
				// into view. Example: 300 to 280 adds 20.
				scrollDelta = lastTouchRawX - x;
				scrollX += scrollDelta;
				lastTouchRawX = x;
				invalidate();
				break;

			case MotionEvent.ACTION_UP:
				// Any horizontal difference from the down position counts as a drag and hands the
				// last delta to a posted FlingTask.
				if (event.getX() != mTouchX) {
					TaskScheduler.getInstance().post(new FlingTask(this, scrollDelta, new FlingCallback(this)), 0);
				} else {
					isAnimating = updateMaxValue();
					if (isAnimating) {
						// The old labels are copied before updateAxisLabels overwrites them, so
						// the fade has both sets.
						previousAxisLabels.clear();
						previousAxisLabels.addAll(axisLabels);
					}

					updateAxisLabels();
					postInvalidate();
				}
				break;

			default:
				// Other actions, such as cancel, go to the default View handling.
				return super.onTouchEvent(event);
		}
		return true;
	}

	/**
	 * The input is newest first, and items come out oldest first. Example: with three values, item
	 * 0 takes datas[2] dated two days ago, and item 2 takes datas[0] dated today with the
	 * date_today label. When getDate returns null, the item keeps no day or label.
	 */
	private void buildItems(int[] datas) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		historyItems.clear();
		for (int i = 0; i < datas.length; i++) {
			TrendBarItem historyItem = new TrendBarItem(this);

			historyItem.value = datas[datas.length - i - 1];

			Date itemDate = getDate(format, date, calendar, i - datas.length + 1);
			if (null != itemDate) {
				historyItem.day = format.format(itemDate);
				if (i == datas.length - 1) {
					historyItem.label = getResources().getString(R.string.date_today);
				} else {
					if (CollectionUtils.isChinese()) {
						historyItem.label = itemDate.getDate() + getResources().getString(R.string.date_day);
					} else {
						historyItem.label = String.valueOf(itemDate.getDate());
					}
					// 标记每个月的第一天
					if (itemDate.getDate() == 1) {
						historyItem.firstOfMonth = true;
					} else {
						historyItem.firstOfMonth = false;
					}
				}
			}
			historyItems.add(historyItem);
		}
	}

	/**
	 * Calendar rolls a day-of-month beyond the month's range into the neighbouring month, so
	 * negative gaps cross month starts. The format and parse round trip drops the time of day.
	 */
	private Date getDate(SimpleDateFormat simpleDateFormat, Date date, Calendar calendar, int gap) {

		calendar.setTime(date);
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + gap);
		try {
			return simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
		} catch (Exception e) {
		}
		return null;

	}

	/**
	 * Values below 500 become 500. With up to 4 digits the leading digit goes up by one: 1234
	 * gives 2000 and 500 gives 600. Five digits are multiplied by 1.2, floored to thousands and
	 * made even: 21000 gives 25200, then 25000, then 26000. Six or more digits use 8/7 and even
	 * ten-thousands: 123456 gives 140000.
	 */
	private int roundMaxValue(int value) {

		int result = 500;
		int unit = 1;
		if (value >= 500) {
			int length = String.valueOf(value).length();
			for (int i = 1; i < length; i++) {
				unit *= 10;
			}
			int leading = value / unit;

			if (length <= 4) {
				leading++;
				result = leading * unit;
			} else if (length == 5) {
				// 放大1.2倍后取整到千位，且千位为偶数
				result = value * 6 / 5 / 1000 * 1000;
				if ((result / 1000 % 2) != 0) {
					result += 1000;
				}
			} else {
				// 放大8/7倍后取整到万位，且万位为偶数
				result = value * 8 / 7 / 10000 * 10000;
				if ((result / 10000 % 2) != 0) {
					result += 10000;
				}
			}
		}
		return result;
	}

	/**
	 * 设置坐标轴标签文字
	 */
	final void updateAxisLabels() {

		boolean isChinese = CollectionUtils.isChinese();

		int roundedMax = roundMaxValue(maxValue);
		axisLabels.clear();
		for (int i = 0; i < gridRowCount + 1; i++) {
			// The scale is split into integer quarters from top to bottom. Example: 600 gives 600,
			// 450, 300, 150 and 0, and a further "0" is then appended, making 6 entries.
			int labelValue = roundedMax / 4 * (4 - i);

			axisLabels.add(
					formatAxisValue(isChinese, labelValue)
			);
		}
		axisLabels.add("0");
	}

	/**
	 * Values from 100000 up are shown with one decimal in thousands ("k") or ten-thousands ("w"),
	 * then trimmed. Example: 105000 gives "105k" in English and "10.5w" in Chinese.
	 */
	private String formatAxisValue(boolean isChinese, int value) {

		if (value < 100000) {
			return String.valueOf(value);
		} else {
			StringBuilder builder = new StringBuilder();
			DecimalFormat format = new DecimalFormat("0.0");
			if (!isChinese) {
				builder.append(subZeroAndDot(format.format(value / 1000f)));
				builder.append("k");
			} else {
				builder.append(subZeroAndDot(format.format(value / 10000f)));
				builder.append("w");
			}
			return builder.toString();
		}
	}

	/**
	 * 使用java正则表达式去掉多余的.与0
	 */
	private String subZeroAndDot(String number) {
		// Trims only when a dot is present, so integer zeros stay. Trailing zeros go first and
		// then a bare dot: "14.0" gives "14", and "10.5" is unchanged.
		String result = number;
		if (result.indexOf(".") > 0) {

			result = result.replaceAll("0+?$", "");

			result = result.replaceAll("[.]$", "");

		}
		return result;
	}

	/** 设置History数据入口 */
	public void setHistoryList(int[] data) {

		// Null or empty input is ignored. For 30 items at density 3, contentWidth is 108.125 + 29
		// * 109 + 55 = 3324 and viewWidth is 845.
		if (data != null && data.length > 0) {
			buildItems(data);
			getDataMax();
			barTop = new float[
					historyItems.size()
					];
			float gridWidth = (float)
					(chartWidth - leftMargin) / gridColumnCount;
			float nillscrollX = gridWidth - barSpacing - barWidth / 2 + leftMargin;
			float currentViewMaxWidth = leftMargin + gridWidth * 7 + barSpacing + barWidth / 2;
			float curLeft = gridWidth - barSpacing - barWidth / 2;
			// 内容总宽度 = 第一个柱子左边界到图起点距离 + 全部柱子所占宽度
			contentWidth = (int) (nillscrollX + (data.length - 1) * (barSpacing + barWidth) + (gridWidth - curLeft - barWidth / 2) + contentOffsetAdjust);
			viewWidth = (int) (chartWidth - nillscrollX);
			// Only the first load sets the scroll, since clampScroll raises the initial -1 during
			// drawing. The formula aims at the newest bars: 30 items give about 2508.4, which
			// clampScroll then lowers to 2508.125.
			if (scrollX < 0) {
				scrollX = nillscrollX + historyItems.size() * (barWidth + barSpacing) - currentViewMaxWidth - (gridWidth - curLeft - barWidth / 2 - gridWidth) + dpToPx(1);
			}
			// Positions must precede updateMaxValue, which reads barX, and maxValue must precede
			// the labels; animation is switched off so new data appears immediately.
			updateBarPositions();
			updateMaxValue();
			updateAxisLabels();
			isAnimating = false;
			invalidate();
		}
	}

}
