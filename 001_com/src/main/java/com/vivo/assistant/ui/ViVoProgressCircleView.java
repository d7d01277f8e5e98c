/*
 * Square image view that draws a circular track and a progress arc, filling the arc over one
 * second while a finger is held down. The constructor reads stroke width, colours, text size and
 * start position from styled attributes and builds the paints. onDraw sweeps current percent of
 * 360 degrees from startAngle and calls the completion listener on any draw made at 100.
 * dispatchTouchEvent starts the animator on down, whose update listener drives setCurrent, and on
 * up resets progress and cancels it, showing and dismissing the click-show listener around the
 * press.
 */
package com.vivo.assistant.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.R;

public class ViVoProgressCircleView extends ImageView {

	// 画笔styleAttrs
	private float strokeWidth;//画笔宽度
	private int progressColor = 0xb3FFFFFF;//进度条颜色
	private float textSize;//字体大小
	private int mTextColor = 0xFF000000;//字体颜色

	private int current;//当前进度
	private int location;//进度条的起始位置
	private static int defaultTrackColor = 0xFFFFFF;//进度条背景颜色
	private float startAngle;
	private Bitmap bitmap = null;//图片bitmap
	private String text = null;

	// 三种画笔
	private Paint trackPaint, progressPaint, textPaint;
	private ClickShowListener clickShowListener;
	private LoadingCompleteListener loadingCompleteListener;
	private ValueAnimator animator;

	public ViVoProgressCircleView(Context context) {
		this(context, null);
	}

	public ViVoProgressCircleView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ViVoProgressCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		/*
         获取自定义属性
		 */
		TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView);
		// Attributes are read by position in R.styleable.CircleProgressView; location defaults to
		// 2, which gives a -90 start angle.
		location = arr.getInt(4, 2);
		strokeWidth = arr.getDimension(0, dpToPx(context, 4f));
		progressColor = arr.getColor(1, progressColor);
		textSize = arr.getDimension(3, dpToPx(context, 20f));
		mTextColor = arr.getColor(2, mTextColor);
		arr.recycle();

		trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setStrokeWidth(strokeWidth);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setColor(defaultTrackColor);
		trackPaint.setStrokeCap(Paint.Cap.ROUND);

		progressPaint = new Paint();
		progressPaint.setAntiAlias(true);
		progressPaint.setStrokeWidth(strokeWidth);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setColor(progressColor);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setColor(mTextColor);
		textPaint.setTextSize(textSize);

		// 根据进度的起始位置确定起始角度
		if (location == 1) {
			startAngle = -180;
		} else if (location == 2) {
			startAngle = -90;
		} else if (location == 3) {
			startAngle = 0;
		} else if (location == 4) {
			startAngle = 90;
		}

		// Animates 0 to 100, the same range setCurrent and onDraw treat as percent.
		animator = ValueAnimator.ofFloat(0, 100);
	}

	/*
	 dp转px, 适配
	 */
	public static int dpToPx(Context context, float dp) {
		// Rounds to the nearest pixel, e.g. 4 dp at density 3 gives 12 + 0.5 = 12.5, truncated to
		// 12.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Both values are the spec sizes and the modes are ignored; the smaller size becomes width
		// and height, so the view is always square.
		int widthMode = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getSize(heightMeasureSpec);
		int size = (widthMode > heightMode) ? heightMode : widthMode;
		setMeasuredDimension(size, size);
	}

	/**
	 * 重写onDraw()方法
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Inset by half the stroke plus 10 px so the stroked arc stays inside the view bounds.
		float left = strokeWidth / 2 + 10;
		float top = strokeWidth / 2 + 10;
		float right = getWidth() - strokeWidth / 2 - 10;
		float bottom = getHeight() - strokeWidth / 2 - 10;

		RectF rectF = new RectF(left, top, right, bottom);
		// 绘制背景
		canvas.drawArc(rectF, 0, 360, false, trackPaint);

		// 绘制进度
		float sweep = (float) (current * 360 / 100);
		canvas.drawArc(rectF, startAngle, sweep, false, progressPaint);

		if(bitmap != null) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			canvas.drawBitmap(bitmap, (float)strokeWidth / 2, (float)strokeWidth / 2, paint);
		}

		// Called on each draw made while current equals 100, so further invalidations call it
		// again.
		if (loadingCompleteListener != null && current == 100) {
			loadingCompleteListener.complete();
		}
	}

	/**
	 * @return 返回当前的进度
	 */
	public int getCurrent() {
		return current;
	}

	/**
	 * 设置当前进度
	 *
	 * @param progress 当前进度
	 */
	public void setCurrent(int progress) {
		current = progress;
		this.invalidate();
	}

	/**
	 * Stores text and bitmap and redraws; onDraw paints the bitmap offset by half the stroke width
	 * from the top-left corner.
	 */
	public void setTextBitmap(String mText, Bitmap mBitmap) {
		this.text = mText;
		this.bitmap = mBitmap;
		invalidate();
	}

	/*
		进度条加载完回调
	 */
	public void setOnLoadingCompleteListener(LoadingCompleteListener mLoadingCompleteListener) {
		this.loadingCompleteListener = mLoadingCompleteListener;
	}

	public void setOnClickShowListener(ClickShowListener mClickShowListener) {
		this.clickShowListener = mClickShowListener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				if (clickShowListener != null) {
					clickShowListener.show();
				}

				// Linear over 1000 ms, so progress climbs about 10 percent every 100 ms while
				// held.
				animator.setDuration(1000);
				animator.setInterpolator(new LinearInterpolator());
				animator.addUpdateListener(new ProgressUpdateListener(this));
				animator.start();

				CommonLogger.v("ViVoProgressCircleView", "ACTION_DOWN");
				break;
			case MotionEvent.ACTION_UP:

				CommonLogger.v("ViVoProgressCircleView", "ACTION_UP");

				if (clickShowListener != null) {
					clickShowListener.dismiss();
				}

				// Releasing empties the arc before cancelling the animation.
				setCurrent(0);
				animator.cancel();
				break;
			case MotionEvent.ACTION_MOVE:
				CommonLogger.v("ViVoProgressCircleView", "ACTION_MOVE");
				break;
			default:
				break;
		}

		// Returns true for all actions without calling super, so the view's own touch and click
		// handling never runs.
		return true;
	}
}
