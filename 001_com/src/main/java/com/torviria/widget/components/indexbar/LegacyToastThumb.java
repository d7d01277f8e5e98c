/*
 * Shows the index bar's toast as a PopupWindow dropped down from the owner view, holding either a
 * fixed-size text square or a view from the app's provider. handleTouch drives it: press and move
 * store the entry, cancel any pending dismissal, and show or move the popup; lift and cancel
 * either post a delayed dismissal on the main-looper handler or dismiss at once. onLayout must run
 * before the toast is placed, because vertical offsets are measured up from the owner's bottom
 * using viewHeight.
 */
package com.torviria.widget.components.indexbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The index bar's toast in the older ROM style: a rounded square beside the bar showing the
 * entry under the finger, which goes away after a delay once the finger is lifted.
 */
public class LegacyToastThumb {
    public final PopupWindow popupWindow;
    /**
     * True while the delay is positive; when false, lifting the finger dismisses at once through
     * dismissIfNeeded.
     */
    public boolean autoDismiss = true;
    private final VToastThumb owner;
    private final Context context;
    private final FrameLayout container;
    private final TextView text;
    private final GradientDrawable background = new GradientDrawable();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-checks autoDismiss when it runs, so a task posted before auto dismissal is turned off
     * leaves the popup showing.
     */
    private final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            if (autoDismiss && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };
    private VToastThumb.ToastViewProvider viewProvider;
    /**
     * Milliseconds; it keeps the last positive value when a non-positive one turns auto dismissal
     * off.
     */
    private long dismissDelay = 2000;
    private boolean toastFixed;
    private boolean forceDisplay = true;
    private boolean followScroll;
    private boolean touching;
    /**
     * Position in the owner's whole column (header, alphabet, footer); it stays -1 until the first
     * press on an entry.
     */
    private int index = -1;
    private int itemIndex = -1;
    private int lastYOffset;
    /**
     * Owner height from onLayout; it is 0 until then, which puts the toast at the wrong height.
     */
    private int viewHeight;
    private final int size;
    private final int gap;

    public LegacyToastThumb(Context context, AttributeSet attrs, VToastThumb owner) {
        this.context = context;
        this.owner = owner;
        float density = context.getResources().getDisplayMetrics().density;
        // The side of the text square; at density 2.75 it rounds 52 × 2.75 to 143 px, and gap to
        // 22 px.
        size = Math.round(52 * density);
        gap = Math.round(8 * density);
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        text.setTextColor(Color.WHITE);
        background.setCornerRadius(13 * density);
        text.setBackground(background);
        container = new FrameLayout(context);
        container.addView(text, new FrameLayout.LayoutParams(size, size));
        popupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        applyThemeColors();
    }

    public void applyThemeColors() {
        int color = VThemeIconUtils.getThemeMainColor(context);
        // A theme colour of -1 counts as none, so the library colour resource is used.
        background.setColor(color != -1 ? color : VResUtils.getColor(context, R.color.torviria_vindexbar_tmbtoast_bground_color));
    }

    public void applyDynamicColor() {
        background.setColor(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_40));
    }

    public void applyDynamicColorAlt() {
        background.setColor(VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_80));
    }

    /**
     * The context is ignored; the result is plain equality.
     */
    public boolean isSameColor(Context context, int color1, int color2) {
        return color1 == color2;
    }

    public void setToastTextColor(int color, boolean black) {
        // The colour argument is ignored: only black or white is set.
        text.setTextColor(black ? Color.BLACK : Color.WHITE);
    }

    public boolean isToastShowing() {
        return popupWindow.isShowing();
    }

    public void setShowListener(VToastThumb.ToastViewProvider listener) {
        viewProvider = listener;
    }

    public void setToastDelayedTime(long delayedTime) {
        autoDismiss = delayedTime > 0;
        if (autoDismiss) {
            dismissDelay = delayedTime;
        }
    }

    public void setToastFixed(boolean toastFixed) {
        this.toastFixed = toastFixed;
    }

    public void setForceDisplay(boolean forceDisplay) {
        this.forceDisplay = forceDisplay;
    }

    public void setNewAnimation(boolean newAnimation) {
        followScroll = newAnimation;
    }

    public void setThumbRadius(int radiusLevel) {
        float density = context.getResources().getDisplayMetrics().density;
        // Level 0 or below gives 4 dp, 1 gives 13 dp, 2 and above give 17 dp; level 3 at density 2
        // is 34 px.
        background.setCornerRadius((radiusLevel <= 0 ? 4 : radiusLevel == 1 ? 13 : 17) * density);
    }

    /** Shows the entry under the finger: the app's view when it gives one, else the entry's text. */
    public void refreshCustomView() {
        // The provider is asked on every refresh; a view that differs from the current child
        // replaces the content, and the text update is skipped.
        View custom = viewProvider == null ? null : viewProvider.provideView(owner, index, itemIndex);
        if (custom != null && custom != container.getChildAt(0)) {
            container.removeAllViews();
            container.addView(custom, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return;
        }
        // When the provider stops giving a view, the text square is put back before its text is
        // set.
        if (custom == null && text.getParent() == null) {
            container.removeAllViews();
            container.addView(text, new FrameLayout.LayoutParams(size, size));
        }
        // The header count is subtracted to get the alphabet position; with 2 header icons, index
        // 5 shows entry 3, and header or footer positions leave the text unchanged.
        int alphabetIndex = index - owner.getHeader().size();
        if (alphabetIndex >= 0 && alphabetIndex < owner.getAlphabetBackup().size()) {
            text.setText(owner.getAlphabetBackup().get(alphabetIndex).getContent());
        }
    }

    /** Offsets of the toast from the bar's bottom-left: beside the bar, centred on y (or fixed at the top). */
    public void computeToastOffset(int[] out, float y) {
        // Unspecified specs give the content's natural size, 52 dp square for the text.
        container.measure(0, 0);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        // The popup's right edge sits gap px left of the bar in LTR layouts; in RTL it is shifted
        // right by gap.
        out[0] = owner.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? gap : -gap - width;
        float centre = toastFixed ? owner.baseOffset + height / 2f : y;
        // Drop-down places the top at the owner's bottom, so viewHeight lifts it to the top, then
        // the toast is centred on centre. With viewHeight 1000, centre 300 and height 143, the
        // offset is -772, so the top sits at 228 and the centre near 300.
        out[1] = -Math.round(viewHeight - centre + height / 2f);
    }

    public void showToast(float y) {
        int[] offset = new int[2];
        refreshCustomView();
        computeToastOffset(offset, y);
        lastYOffset = offset[1];
        // Nothing is shown until the owner is attached; the offset is still computed.
        if (!popupWindow.isShowing() && owner.getWindowToken() != null) {
            popupWindow.showAsDropDown(owner, offset[0], offset[1]);
        }
        scheduleDismiss();
    }

    public void updateToast(float y, int animOffsetY) {
        int[] offset = new int[2];
        refreshCustomView();
        computeToastOffset(offset, y);
        // -10000 means keep the computed y; animation frames pass their own offset.
        if (animOffsetY != -10000) {
            offset[1] = animOffsetY;
        }
        lastYOffset = offset[1];
        if (popupWindow.isShowing()) {
            // -1 for width and height keeps the popup's current size.
            popupWindow.update(owner, offset[0], offset[1], -1, -1);
            scheduleDismiss();
        }
    }

    /**
     * Runs for 250 ms; each frame's value replaces the computed y offset, and frames do nothing
     * unless the popup is showing.
     */
    public void animateToastTo(final int y, int startY, int endY) {
        ValueAnimator animator = ValueAnimator.ofInt(startY, endY);
        animator.setDuration(250);
        animator.addUpdateListener(animation -> updateToast(y, (int) animation.getAnimatedValue()));
        animator.start();
    }

    private void scheduleDismiss() {
        // Removing before re-posting lets only the latest delay count; nothing is posted while the
        // finger is down.
        if (autoDismiss && !touching) {
            handler.removeCallbacks(dismissTask);
            handler.postDelayed(dismissTask, dismissDelay);
        }
    }

    public void dismissIfNeeded() {
        // With auto dismissal on, the posted task closes the popup instead.
        if (popupWindow.isShowing() && !autoDismiss) {
            popupWindow.dismiss();
        }
    }

    public void dismissToast() {
        handler.removeCallbacks(dismissTask);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void onAlphabetChanged(int position) {
        // A change from list scrolling hides the toast at once unless the finger is down; position
        // is not used.
        if (autoDismiss && !touching) {
            dismissToast();
        }
    }

    public void onDetachedFromWindow() {
        dismissToast();
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stores the height for the offset maths, then re-centres a showing toast on the active
        // entry, because the bar may have moved or resized.
        viewHeight = b - t;
        if (popupWindow.isShowing()) {
            updateToast(owner.getActiveCenterY(), -10000);
        }
    }

    public void handleTouch(MotionEvent event, int index, int itemIndex, float y) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // A negative index leaves the state and popup unchanged.
                if (index >= 0) {
                    this.index = index;
                    this.itemIndex = itemIndex;
                    touching = true;
                    handler.removeCallbacks(dismissTask);
                    if (popupWindow.isShowing()) {
                        // With followScroll, the toast tracks the owner's active entry centre
                        // instead of the raw finger y.
                        updateToast(followScroll ? owner.getActiveCenterY() : y, -10000);
                    } else {
                        showToast(y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // This is cleared first because scheduleDismiss posts nothing while touching is
                // true.
                touching = false;
                if (autoDismiss) {
                    scheduleDismiss();
                } else {
                    dismissIfNeeded();
                }
                break;
            default:
                break;
        }
    }
}
