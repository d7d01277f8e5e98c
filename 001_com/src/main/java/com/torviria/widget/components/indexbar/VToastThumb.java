/*
 * Shows a floating popup toast beside an index bar that names the header icon, letter or footer
 * icon under the user's finger, then positions, recolours and hides it. Touch events enter through
 * handleTouch, which picks an entry through viewProvider (by default the inner ToastText),
 * computes popup offsets in computeToastOffset, and then shows, moves or animates the popup
 * window. After the finger lifts, a delayed DismissTask on dismissHandler hides the toast, and new
 * touches cancel that timer. When isNewStyle is false the constructor returns before the popup is
 * built, and most methods forward to legacyThumb instead.
 */
package com.torviria.widget.components.indexbar;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;

public class VToastThumb extends VThumbSelector{
	public int themeColorRes;
	public PopupWindow popupWindow = null;
	public PathInterpolator showInterpolator;
	public FrameLayout popupContainer = null;
	public int lastYOffset;
	public ToastViewProvider viewProvider = null;
	public int alphabetIndex = 0;
	public int itemIndex = 0;
	/**
	 * Horizontal gap between the bar and the toast; the constructor overwrites this and
	 * verticalGap with density-scaled values.
	 */
	public int horizontalMargin = 30;
	public int verticalGap = 40;
	public int viewWidth = 0;
	public int viewHeight = 0;
	public boolean hasCustomView = false;
	public Context hostContext = null;
	public int toastWidth;
	public boolean autoDismiss = true;
	public boolean touchActive = false;
	/**
	 * Milliseconds the toast stays visible after the last touch or move when autoDismiss is on;
	 * setToastDelayedTime changes it.
	 */
	public long dismissDelay = 2000;
	public Handler dismissHandler = new Handler();
	public DismissTask dismissTask = new DismissTask();
	public ToastText toastText = null;
	public VRoundedCornerDrawable toastBackground;
	public ValueAnimator positionAnimator;
	public boolean followScroll = false;
	public boolean forceDisplay = true;
	public ViewTreeObserver scrollObserver;
	public LegacyToastThumb legacyThumb;

	public VToastThumb(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Night mode is set on the view itself first, because the legacy branch below returns
		// before any other setup.
		VReflectionUtils.setNightMode(VToastThumb.this, 0);
		hostContext = ResMapManager.byRomVer(context);
		// In legacy mode the popup, text view and background are never created, so those fields
		// stay null and calls are forwarded to legacyThumb.
		if(!isNewStyle(hostContext)){
			if (delegate instanceof LegacyToastThumb) {
				legacyThumb = (LegacyToastThumb) delegate;
			} else {
				legacyThumb = new LegacyToastThumb(context, attrs, this);
			}
			return;
		}
		// The density listener keeps the density field current while the sizes below are computed,
		// and it is unregistered at the end of the constructor.
		final int key = DensityUtils.register(hostContext, new DensityUtils.DensityListener() {
			@Override
			public void onDensityChanged(float density) {
				VToastThumb.this.density = density;
			}
		});
		toastWidth = (int)(dimenToPx(R.dimen.minelin_tmbtoast_width, getCurrentDensity()));
		toastFixed = false;
		// The side gap is 11 density units for the overseas build and 8 otherwise; at density 3
		// that gives 33 or 24 pixels.
		if (VRomVersionUtils.isAarOverSeas()) {
			horizontalMargin = (int) (getCurrentDensity() * 11);
		} else {
			horizontalMargin = (int) (getCurrentDensity() * 8);
		}
		verticalGap = (int) (getCurrentDensity() * 40);
		popupContainer = new FrameLayout(hostContext);
		popupWindow = new PopupWindow(popupContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.Minelin_Widget_VToastThumb_PopupAnimation);
		toastText = new ToastText(hostContext);
		toastBackground = new VRoundedCornerDrawable(DensityUtils.dpToPx(13.0F, density), R.color.torviria_vindexbar_tmbtoast_bground_color);
		toastText.setBackground(toastBackground);
		popupContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		toastText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		VReflectionUtils.setNightMode(toastText, 0);
		// The text view is its own default provider, so a toast appears even when no custom
		// provider is set.
		setShowListener(toastText);
		if (VRomVersionUtils.isAarOverSeas()) {
			Typeface typeface = Typeface.create("Roboto", Typeface.NORMAL);
			toastText.setTypeface(typeface);
			VTextWeightUtils.setTextWeightCustom(toastText, 500);
		} else {
			if (osVersion >= 13) {
				VTextWeightUtils.setTextWeight60(toastText);
			}
		}
		setupViews();
		setupListeners();
		DensityUtils.unregister(hostContext, key);
	}

	public interface ToastViewProvider {
		View provideView(VToastThumb thumb, int index, int itemIndex);
	}

	/**
	 * Posted with dismissDelay after each show or move; it hides the popup only while autoDismiss
	 * is still on.
	 */
	public class DismissTask implements Runnable {
		@Override
		public void run() {
			if(!isNewStyle(hostContext)){
				if (legacyThumb.popupWindow.isShowing() && legacyThumb.autoDismiss) {
					legacyThumb.popupWindow.dismiss();
				}
				return;
			}
			if (popupWindow.isShowing() && autoDismiss) {
				popupWindow.dismiss();
			}
		}
	}

	@Override
	public void applyThemeColors() {
		if(!isNewStyle(hostContext)){
			legacyThumb.applyThemeColors();
			return;
		}
		// Colour sources are checked in priority order: the custom flag, the system colour, the
		// theme main colour, and then the built-in default.
		super.applyThemeColors();
		// This is null when the constructor took the legacy path or when the base constructor
		// calls this early.
		if (toastText == null || toastBackground == null) return;
		if (customColorSet) {
			themeColorRes = R.color.torviria_vindexbar_tmbtoast_bground_color;
			toastBackground.setColor(VResUtils.getColor(hostContext, themeColorRes));
			toastText.setTextColor(VResUtils.getColor(hostContext, R.color.torviria_vindexbar_tmbtoast_text_color));
		} else if (systemColorSet) {
			setToastTextColor(systemColor, false);
			toastBackground.setColor(systemColor);
		} else if (VThemeIconUtils.themeMainColorSet && VThemeIconUtils.getThemeMainColor(hostContext) != -1) {
			setToastTextColor(VThemeIconUtils.getThemeMainColor(hostContext), false);
			toastBackground.setColor(VThemeIconUtils.getThemeMainColor(hostContext));
		} else {
			int bgColor = VResUtils.getColor(hostContext, R.color.torviria_vindexbar_tmbtoast_bground_color_rom_15_0);
			if (!VReflectionUtils.isOverSeas() && VRomVersionUtils.isOS4_0(osVersion)) {
				bgColor = adjustColor(hostContext, VResUtils.getColor(hostContext, R.color.torviria_vindexbar_tmbtoast_bground_color));
			}
			setToastTextColor(bgColor, false);
			toastBackground.setColor(bgColor);
		}
	}

	/**
	 * Hides only non-timed toasts; when autoDismiss is on, hiding is left to DismissTask.
	 */
	public final void dismissIfNeeded() {
		if(!isNewStyle(hostContext)){
			legacyThumb.dismissIfNeeded();
			return;
		}
		if (popupWindow.isShowing() && !autoDismiss) {
			popupWindow.dismiss();
		}
	}

	/** Hides the toast at once; pages call it when they pause. */
	public void Q() {
		dismissToast();
	}

	public void dismissToast() {
		if(!isNewStyle(hostContext)){
			legacyThumb.dismissToast();
			return;
		}
		if (popupWindow.isShowing()) {
			// The pending timer is removed so that a later DismissTask does not act on a toast
			// that has already been hidden.
			if (autoDismiss && dismissHandler != null && dismissTask != null) {
				dismissHandler.removeCallbacks(dismissTask);
			}
			popupWindow.dismiss();
		}
	}

	public final boolean isOutOfScreen(PopupWindow popupWindow) {
		WindowManager wm = (WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE);
		//屏幕高度
		int screenHeight = wm.getDefaultDisplay().getHeight();

		//获得popView可见高度
		View v = popupWindow.getContentView();
		int popupHeight = v.getHeight();

		int[] location = new int[2];
		//获得popView在窗体上的左上角坐标，得到的值是相当于整个屏幕的坐标值
		v.getLocationOnScreen(location);

		int originTop = location[1];
		// With forceDisplay on, the toast is never treated as off-screen, so scrolling keeps it
		// visible.
		if (forceDisplay){
			return false;
		}
		// Returns true when the popup's top is at or above the screen top or its bottom reaches
		// the screen bottom.
		return !(originTop > 0 && originTop + popupHeight < screenHeight);
	}

	public final boolean isSameColor(Context context, int color1, int color2) {
		if(!isNewStyle(hostContext)){
			return legacyThumb.isSameColor(context, color1, color2);
		}
		return color1 == color2;
	}

	public final boolean isToastShowing() {
		if(!isNewStyle(hostContext)){
			return legacyThumb.isToastShowing();
		}
		return popupWindow.isShowing();
	}

	public final void refreshCustomView() {
		if(!isNewStyle(hostContext)){
			legacyThumb.refreshCustomView();
			return;
		}
		// Reset first so that a provider returning null leaves hasCustomView false, and callers
		// then hide the toast instead of showing stale content.
		hasCustomView = false;
		if (viewProvider != null) {
			View toastView = viewProvider.provideView(this, alphabetIndex, itemIndex);
			if (toastView != null) {
				popupContainer.removeAllViews();
				popupContainer.addView(toastView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				hasCustomView = true;
			}
		}
	}

	public final void setToastTextColor(int color, boolean black) {
		if(!isNewStyle(hostContext)) {
			legacyThumb.setToastTextColor(color, black);
			return;
		}
		// With black set, text is black. On OS 4.0, text uses the light text colour when the
		// background matches the adjusted comparison colour and white otherwise. All other cases
		// use white.
		if (black) {
			toastText.setTextColor(Color.parseColor("#000000"));
		} else if (VRomVersionUtils.isOS4_0(osVersion)) {
			toastText.setTextColor(isSameColor(hostContext, color, adjustColor(hostContext, VResUtils.getColor(hostContext, R.color.torviria_vindexbar_tmbtoast_bground_color_compare))) ? VResUtils.getColor(hostContext, R.color.minelin_tmbtoast_text_color_light) : Color.parseColor("#ffffff"));
		} else {
			toastText.setTextColor(Color.parseColor("#ffffff"));
		}
	}

	// 展示Toast
	public final void showToast(float y) {
		if(!isNewStyle(hostContext)){
			legacyThumb.showToast(y);
			return;
		}
		final int[] offset = new int[2];
		// The content must be refreshed before the offset is computed, because computeToastOffset
		// measures popupContainer's current child.
		refreshCustomView();
		computeToastOffset(offset, y);
		// Stored so that a later release can animate from this position in animateToastTo.
		lastYOffset = offset[1];
		if (hasCustomView) {
			if (!isToastShowing()) {
				popupWindow.showAsDropDown(this, offset[0], offset[1]);
				if (popupContainer != null) {
					Animation animation = AnimationUtils.loadAnimation(hostContext, R.anim.torviria_indexbar_popup_view_show_rom14_0);
					popupContainer.startAnimation(animation);
				}
			}
			// While the finger is down the timer is not posted, so the toast cannot vanish in the
			// middle of a drag.
			if (autoDismiss && !touchActive) {
				dismissHandler.removeCallbacks(dismissTask);
				dismissHandler.postDelayed(dismissTask, dismissDelay);
			}
		} else {
			dismissIfNeeded();
		}
	}

	/**
	 * Animates the popup's vertical offset from startY to endY over 250 ms. Each frame calls
	 * updateToast with animOffsetY as the touch position and the rounded animated value as the
	 * override offset.
	 */
	public final void animateToastTo(final int animOffsetY, int startY, int endY) {
		if(!isNewStyle(hostContext)){
			legacyThumb.animateToastTo(animOffsetY, startY, endY);
			return;
		}
		if(showInterpolator == null) {
			showInterpolator = (PathInterpolator) AnimationUtils.loadInterpolator(getContext(), R.anim.torviria_indexbar_popup_translate_interpolar_rom14_0);
		}
		positionAnimator = ValueAnimator.ofFloat(startY, endY);
		positionAnimator.setInterpolator(showInterpolator);
		positionAnimator.setDuration(250);
		positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float newY = (float) animation.getAnimatedValue();
				updateToast(animOffsetY, Math.round(newY));
			}
		});
		positionAnimator.start();
	}

	/**
	 * Fills out with x and y offsets for showAsDropDown and update, which are relative to the
	 * bar's bottom-left corner. With RTL layout the toast sits gap pixels to the right; otherwise
	 * it is shifted left by the gap plus its measured width. For example, a gap of 24 and a width
	 * of 120 give -144.
	 */
	public final void computeToastOffset(int[] out, float y) {
		if(!isNewStyle(hostContext)){
			legacyThumb.computeToastOffset(out, y);
			return;
		}
		final int gap = horizontalMargin;
		int popupHeight = 0;
		int absYOffset = 0;
		if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
			out[0] = Math.abs(gap);
		} else {
			popupContainer.measure(0,0);
			out[0] = -Math.abs(gap) - popupContainer.getMeasuredWidth();
		}
		// Both fixed branches equal -(viewHeight - verticalGap - baseOffset), which puts the toast
		// top at baseOffset + verticalGap. For example, a height of 1000, a baseOffset of 100 and
		// a gap of 120 give -780, so the top lands at 220.
		if (toastFixed) {
			if (viewHeight >= baseOffset + verticalGap) {
				absYOffset = -(int)(viewHeight - verticalGap - baseOffset);
			} else {
				absYOffset = (int)(baseOffset + verticalGap - viewHeight);
			}
			out[1] = absYOffset;
		} else if (alignToItem) {
			float itemCenterY = (int) touchY;
			float marginTop = baseOffset + getPaddingTop();
			float height = viewHeight;
			if (itemCenterY < marginTop + itemHeight / 2f) {
				itemCenterY = marginTop + itemHeight / 2f;
			}

			if (itemCenterY > marginTop + (itemCount() - 1) * itemHeight + itemHeight / 2f) {
				itemCenterY = marginTop + (itemCount() - 1) * itemHeight + itemHeight / 2f;
			}
			if (popupContainer != null) {
				popupContainer.measure(0,0);
				popupHeight = popupContainer.getMeasuredHeight();
				absYOffset = -(int)(height - itemCenterY + popupHeight / 2);
            } else {
				absYOffset = -(int)(height - itemCenterY);
			}
			out[1] = absYOffset;
		} else {
			// The popup is centred on y. With a view height of 1000, y of 300 and a popup height
			// of 100, the result is -(1000 - 300 + 50) = -750, so the top is at 250 and the centre
			// at 300.
			if (popupContainer != null) {
				popupContainer.measure(0,0);
				popupHeight = popupContainer.getMeasuredHeight();
				absYOffset = -(int)(viewHeight - y + popupHeight / 2);
            } else {
				absYOffset = -(int)(viewHeight - y);
			}

			out[1] = absYOffset;
		}
	}

	public void setToastFixed(boolean toastFixed) {
		if(!isNewStyle(hostContext)){
			legacyThumb.setToastFixed(toastFixed);
			return;
		}
		this.toastFixed = toastFixed;
	}

	/**
	 * The value -10000 means that no animation override applies and the computed offset is used;
	 * any other animOffsetY replaces the y offset.
	 */
	public final void updateToast(float y, int animOffsetY) {
		if(!isNewStyle(hostContext)){
			legacyThumb.updateToast(y, animOffsetY);
			return;
		}
		final int[] offset = new int[2];
		refreshCustomView();
		computeToastOffset(offset, y);
		if (animOffsetY != -10000) {
			offset[1] = animOffsetY;
		}
		lastYOffset = offset[1];
		if (hasCustomView) {
			if (isToastShowing()) {
				// MATCH_PARENT is -1, which PopupWindow.update treats as keeping the current width
				// and height.
				popupWindow.update(this, offset[0], offset[1], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				if (autoDismiss && !touchActive) {
					dismissHandler.removeCallbacks(dismissTask);
					dismissHandler.postDelayed(dismissTask, dismissDelay);
				}
			}
		} else {
			dismissIfNeeded();
		}
	}

	/**
	 * Scroll-driven repositioning does not refresh the content. It hides the toast and cancels the
	 * timer once isOutOfScreen reports the popup off-screen.
	 */
	public final void updateOnScroll(float y) {
		final int[] offset = new int[2];
		computeToastOffset(offset, y);
		lastYOffset = offset[1];
		if (hasCustomView) {
			if (isOutOfScreen(popupWindow)) {
				dismissHandler.removeCallbacks(dismissTask);
				popupWindow.dismiss();
				return ;
			}
			if (popupWindow.isShowing()) {
				popupWindow.update(this, offset[0], offset[1], ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				if (autoDismiss && !touchActive) {
					dismissHandler.removeCallbacks(dismissTask);
					dismissHandler.postDelayed(dismissTask, dismissDelay);
				}
			}
		}
	}

	@Override
	public void onAlphabetChanged(int position) {
		if(!isNewStyle(hostContext)){
			legacyThumb.onAlphabetChanged(position);
			return;
		}
		super.onAlphabetChanged(position);
		// Any pending timer is cancelled and a timed toast is hidden at once.
		if (autoDismiss) {
			dismissHandler.removeCallbacks(dismissTask);
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if(!isNewStyle(hostContext)){
			legacyThumb.onDetachedFromWindow();
			return;
		}
		// Cancelling here means a pending DismissTask will not run after the view has left the
		// window.
		if (autoDismiss) {
			dismissHandler.removeCallbacks(dismissTask);
			if (popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
		}
		super.onDetachedFromWindow();
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		if(!isNewStyle(hostContext)){
			legacyThumb.onLayout(changed, l, t, r, b);
			return;
		}
		// The size is stored before layout and repositioning, because computeToastOffset and
		// buildIconText read viewHeight and viewWidth.
		viewHeight = b - t;
		viewWidth = r - l;
		super.onLayout(changed, l, t, r, b);
		updateToast(getActiveCenterY(), -10000);
	}

	public void setForceDisplay(boolean forceDisplay) {
		if(!isNewStyle(hostContext)){
			legacyThumb.setForceDisplay(forceDisplay);
			return;
		}
		this.forceDisplay = forceDisplay;
	}

	public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
		@Override
		public void onScrollChanged() {
			// Runs on every scroll in the activity window; it does nothing unless followScroll is
			// set.
			if (VLogUtils.sIsDebugOn) {
				VLogUtils.d("vindexbar_6.0.1.1_VToastThumb", "newAnimation " + followScroll);
			}
			if (followScroll) {
				updateOnScroll(getActiveCenterY());
			}
		}
	};

	public void setNewAnimation(boolean newAnimation) {
		if(!isNewStyle(hostContext)){
			legacyThumb.setNewAnimation(newAnimation);
			return;
		}
		// The scroll listener is attached to the activity's decor view only once, on first enable.
		// Disabling afterwards leaves it attached but makes it a no-op through the followScroll
		// check.
		followScroll = newAnimation;
		if (followScroll) {
			if (scrollObserver == null) {
				Activity activity = VViewUtils.getActivityFromContext(hostContext);
				scrollObserver = activity.getWindow().getDecorView().getViewTreeObserver();
				scrollObserver.addOnScrollChangedListener(scrollListener);
			}
		}
	}

	/**
	 * 自定义Toast View
	 */
	public void setShowListener(ToastViewProvider listener) {
		if(!isNewStyle(hostContext)){
			legacyThumb.setShowListener(listener);
			return;
		}
		viewProvider = listener;
	}

	@Override
	public void setThumbRadius(int radiusLevel) {
		if(!isNewStyle(hostContext)){
			legacyThumb.setThumbRadius(radiusLevel);
			return;
		}
		// On the domestic style 15, the radius comes from the style; otherwise the level maps to 4
		// dp for 0, 13 dp for 1, 17 dp for 2 or 3, and 13 dp for any other value.
		if (VRomVersionUtils.isDomesticStyle15(hostContext)) {
			int draperLevel = VThemeIconUtils.getFilletByStyle(hostContext, 100, styleId);
			toastBackground.setRadius(draperLevel);
		} else if (toastText != null) {
			switch (radiusLevel) {
				case 0: {
					toastBackground.setRadius((DensityUtils.dpToPx(4.0F,density)));
				}
				break;
				case 1: {
					toastBackground.setRadius((DensityUtils.dpToPx(13.0F,density)));
				}
				break;
				case 2:
				case 3: {
					toastBackground.setRadius((DensityUtils.dpToPx(17.0F,density)));
				}
				break;
				default: {
					toastBackground.setRadius((DensityUtils.dpToPx(13.0F,density)));
				}
			}
		}
	}

	@Override
	public void setThumbSystemColorByDayModeRom14(int[] systemColor) {
		super.setThumbSystemColorByDayModeRom14(systemColor);
		// The third entry of the system colour array colours the background; dark text is not
		// requested in day mode.
		int color = systemColor[2];
		if (toastText == null || toastBackground == null) return;
		setToastTextColor(color, false);
		toastBackground.setColor(color);
	}

	@Override
	public void setThumbSystemColorNightModeRom14(int[] systemColor) {
		super.setThumbSystemColorNightModeRom14(systemColor);
		int colorBg = systemColor[2];
		// At night the background is the third entry overlaid with white. Text colour derives from
		// the second entry, and black text is used when the system colour array counts as black.
		colorBg = VThemeIconUtils.overlayColorWhite(colorBg);
		int textBaseColor = systemColor[1];
		if (toastText == null || toastBackground == null) return;
		setToastTextColor(textBaseColor, VThemeIconUtils.isBlackSystemColor(systemColor));
		toastBackground.setColor(colorBg);
	}

	@Override
	public void setThumbSystemColorRom13AndLess(float blend) {
		super.setThumbSystemColorRom13AndLess(blend);
		int mSystemThumbColor = VThemeIconUtils.getSystemPrimaryColor();
		// A value of -1 means no system primary colour is available, and the current colours are
		// kept.
		if (mSystemThumbColor == -1) {
			return;
		}
		if (toastText == null || toastBackground == null) return;
		setToastTextColor(mSystemThumbColor, false);
		toastBackground.setColor(mSystemThumbColor);
	}

	public void setToastDelayedTime(long delayedTime) {
		if(!isNewStyle(hostContext)){
			legacyThumb.setToastDelayedTime(delayedTime);
			return;
		}
		// A positive delay turns on timed hiding with that delay. Zero or a negative value turns
		// it off, so the toast hides when the finger lifts through dismissIfNeeded.
		if (delayedTime > 0) {
			autoDismiss = true;
			dismissDelay = delayedTime;
		} else {
			autoDismiss = false;
		}
	}

	public class ToastText extends TextView implements ToastViewProvider {
		public Paint.FontMetrics fontMetrics;
		public Paint paint;

		public ToastText(Context context) {
			super(context, null, R.attr.toastTextStyle);
			paint = new Paint();
			float size = dimenToPx(R.dimen.minelin_tmbtoast_text_size, getCurrentDensity());
			paint.setTextSize(size);
			VReflectionUtils.setNightMode(this, 0);
			fontMetrics = paint.getFontMetrics();
		}

		@Override
		public View provideView(VToastThumb parent, int index, int itemIndex) {
			if (index >= 0 && index < parent.getHeader().size()) {
				setText(buildIconText(parent, parent.getHeader().get(index)));
				return this;
			}
			if (index >= parent.getAlphabetBackup().size() + parent.getHeader().size() && index < parent.getAlphabetBackup().size() + parent.getHeader().size() + parent.getFooter().size()) {
				setText(buildIconText(parent, parent.getFooter().get(index - (parent.getAlphabetBackup().size() + parent.getHeader().size()))));
				return this;
			}
			setBackground(parent.toastBackground);
			if (index >= parent.getHeader().size() && index < parent.getAlphabetBackup().size() + parent.getHeader().size()) {
				// A failed lookup is only logged, and the text from the previous entry stays in
				// place.
				try {
					VIndexBarContent e = parent.getAlphabetBackup().get(itemIndex - parent.getHeader().size());
					setText(e.getContent());
				} catch (Exception exception) {
					if (VLogUtils.sIsDebugOn) {
						VLogUtils.e("vindexbar_6.0.1.1_VToastThumb", "getView exception=" + exception.getStackTrace()[1]);
					}
				}
				return this;
			}
			return null;
		}

		/**
		 * The bitmap is copied as mutable ARGB and tinted with SRC_IN so the icon takes the
		 * current text colour. It is drawn into a square of the bar's smaller side minus twice the
		 * icon padding, for example min(60, 1000) - 2 * 10 = 40. The image span replaces the
		 * single placeholder character.
		 */
		public final CharSequence buildIconText(VToastThumb parent, Bitmap image) {
			CharSequence charSequence = "";
			if (image == null) {
				return charSequence;
			}
			SpannableString spanString = new SpannableString("图");
			Bitmap originBitmap = image.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(originBitmap);
			canvas.drawColor(toastText.getCurrentTextColor(), PorterDuff.Mode.SRC_IN);
			Drawable drawable = new BitmapDrawable(getResources(), originBitmap);
			int size = Math.min(viewWidth, viewHeight)
					- parent.getToastIconPadding() * 2;
			drawable.setBounds(0, 0, size, size);
			ImageSpan span = new ImageSpan(drawable);
			spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return spanString;
		}

		@Override
		public void onDraw(Canvas canvas) {
			// Plain text only; icon text built as a SpannableString is drawn unshifted.
			if (VRomVersionUtils.isGreaterThanVos6_0(mContext) && !(getText() instanceof SpannableString)) {
				Rect rect = new Rect();
				String text = getText().toString();
				paint.getTextBounds(text, 0, text.length(), rect);
				float textHeight = fontMetrics.descent - fontMetrics.ascent;
				int textHeight2 = rect.height();
				// This measures how far the glyph box's centre sits from the font metrics box's
				// centre. With an ascent of -40, a descent of 10, a bounds top of -30 and a bounds
				// height of 30, it gives -30 + (30 - 50) / 2 + 40 = 0, so no shift is applied.
				float translateY = rect.top + (rect.height() - textHeight) / 2 - fontMetrics.ascent;
				// Text sitting more than 4 pixels low is moved up, capped at half the space left
				// in toastWidth. Text sitting more than 6 pixels high is moved down by the full
				// amount.
				if (translateY > 4) {
					float limit = (toastWidth - textHeight2) / 2f;
					canvas.translate(0, -(translateY > limit ? limit : translateY));
				} else if (translateY < -6) {
					canvas.translate(0, -translateY);
				}
			}
			super.onDraw(canvas);
		}
	}

	// --- 动态取色 ---
	@Override
	public void applyDynamicColor() {
		super.applyDynamicColor();
		if (!isNewStyle(hostContext)) {
			legacyThumb.applyDynamicColor();
			return;
		}
		// The background uses the primary dynamic colour at index 40 and the text uses index 100;
		// the alternate method below uses indices 80 and 20.
		int colorBg = VThemeIconUtils.getMyDynamicColorByType(hostContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40);
		int colorText = VThemeIconUtils.getMyDynamicColorByType(hostContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_100);
		if (toastText == null || toastText.getBackground() == null || toastBackground == null) return;
		toastText.setTextColor(colorText);
		toastBackground.setColor(colorBg);
	}

	@Override
	public void applyDynamicColorAlt() {
		if (!isNewStyle(hostContext)) {
			legacyThumb.applyDynamicColorAlt();
			return;
		}
		super.applyDynamicColorAlt();
		int colorBg = VThemeIconUtils.getMyDynamicColorByType(hostContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80);
		int colorText = VThemeIconUtils.getMyDynamicColorByType(hostContext, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_20);
		if (toastText == null || toastText.getBackground() == null || toastBackground == null) return;
		toastText.setTextColor(colorText);
		toastBackground.setColor(colorBg);
	}

	@Override
	public void handleTouch(MotionEvent event, int index, int itemIndex, float y) {
		super.handleTouch(event, index, itemIndex, y);
		if (!isNewStyle(hostContext)) {
			legacyThumb.handleTouch(event, index, itemIndex, y);
			return;
		}
		if (VLogUtils.sIsDebugOn) {
			VLogUtils.d("vindexbar_6.0.1.1_VToastThumb", "event.getAction() " + event.getAction() + "alphabetPos " + index + " ,isShow() " + isToastShowing());
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE: {
				// A negative index means the touch is on no entry, and the toast is left
				// unchanged.
				if (index >= 0) {
					alphabetIndex = index;
					this.itemIndex = itemIndex;
					touchActive = true;
					// The timer is cancelled while the finger is down, so a timed toast stays
					// visible for the whole drag.
					dismissHandler.removeCallbacks(dismissTask);
					if (!isToastShowing()) {
						showToast(y);
					} else if(followScroll) {
						updateToast(getActiveCenterY(), -10000);
					} else {
						updateToast(y, -10000);
					}
				}
			} break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL: {
				if (VLogUtils.sIsDebugOn) {
					VLogUtils.d("vindexbar_6.0.1.1_VToastThumb", "event.getAction() " + event.getAction() + "alphabetPos " + index + " ,isShow() " + isToastShowing());
				}
				// When following scroll, the toast is anchored to the active item's centre rather
				// than the raw release point.
				if (followScroll) {
					y = getActiveCenterY();
				}
				touchActive = false;
				if (autoDismiss) {
					if (!isToastShowing()) {
						showToast(y);
					} else {
						// A fixed toast is placed again directly. Otherwise it slides from
						// lastYOffset to the offset for the release point, and each animation
						// frame posts the dismiss timer again because touchActive is now false.
						if (toastFixed) {
							updateToast(y, -10000);
						} else {
							int[] offset = new int[2];
							computeToastOffset(offset, y);
							animateToastTo((int) y, lastYOffset, offset[1]);
						}
					}
				} else {
					dismissIfNeeded();
				}
			} break;
			default: {
				if (VLogUtils.sIsDebugOn) {
					VLogUtils.d("vindexbar_6.0.1.1_VToastThumb", "event.getAction() nothing");
				}
			}
		}
	}
}
