/*
 * Runs a search bar that builds its own search box and cancel button in code and switches between
 * normal and search mode. A switch flips searchMode at once, then a ValueAnimator slides the
 * moving container by the collapse distance while fading the title bar. When the animation ends,
 * the search list or mask is shown, the keyboard opens or closes, and the listener is told. The
 * views from n(...) and setCollapseDistance must be set before a switch, or nothing slides. Typed
 * text reaches the listener only in search mode.
 */
package com.torviria.widget.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.blur.VBlurLinearLayout;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * The search bar of the widget library: a search box with a right button ("cancel"). Tapping the
 * box switches to search mode: the title bar slides away by the collapse distance, the search list
 * (and its mask) shows, the keyboard opens. The right button switches back.
 */
public class VSearchView extends LinearLayout implements ISearchView {

    /**
     * Length of the mode switch animation in milliseconds.
     */
    private static final long SWITCH_DURATION = 300L;

    private final EditText searchEdit;
    private final TextView rightButton;
    private final Paint dividerPaint = new Paint();
    private final int dividerHeight;
    /**
     * Kept within 0..1 by setDividerAlpha; 0 hides the divider.
     */
    private float dividerAlpha;
    /**
     * Set at the start of a switch, so during the animation it already reports the target mode.
     */
    private boolean searchMode;
    private boolean searchEnabled = true;
    private boolean moveWithTitle = true;
    private int collapseDistance;
    private View searchList;
    private View searchListMask;
    private Drawable searchResultBackground;
    private View toolbar;
    private View moveContainer;
    private View scrollLayout;
    private View blurContainer;
    private int windowBgColorRes;
    private SearchListener searchListener;
    private OnClickListener rightButtonListener;
    /**
     * Non-null only while a switch animates; onAnimationEnd clears it, and switchMode uses it to
     * spot a running switch.
     */
    private ValueAnimator switchAnimator;

    public VSearchView(Context context) {
        this(context, null);
    }

    public VSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setWillNotDraw(false);
        int horizontal = VPixelUtils.dp2Px(context, 16);
        setPaddingRelative(horizontal, VPixelUtils.dp2Px(context, 8), horizontal, VPixelUtils.dp2Px(context, 8));
        // Math.max keeps the divider at least one pixel tall even when 0.33dp converts to 0 px.
        dividerHeight = Math.max(1, VPixelUtils.dp2Px(context, 0.33f));
        // The 0x1F alpha here is the full divider strength; dispatchDraw scales it by
        // dividerAlpha.
        dividerPaint.setColor(0x1F000000);

        searchEdit = new VSearchEditText(context, null);
        searchEdit.setSingleLine(true);
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable box = new GradientDrawable();
        box.setColor(0x0F000000);
        box.setCornerRadius(VPixelUtils.dp2Px(context, 18));
        searchEdit.setBackground(box);
        searchEdit.setPaddingRelative(horizontal, 0, horizontal, 0);
        searchEdit.setMinHeight(VPixelUtils.dp2Px(context, 36));
        // Not focusable in touch mode, so the first tap fires the click listener instead of taking
        // focus; switchMode enables focus only in search mode.
        searchEdit.setFocusableInTouchMode(false);
        searchEdit.setOnClickListener(v -> onSearchBoxClick());
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checking searchMode means the text cleared on leaving search mode (after
                // searchMode is already false) is not reported.
                if (searchListener != null && searchMode) {
                    searchListener.onSearchTextChanged(s.toString());
                }
            }
        });
        // Zero width with weight 1 lets the box fill whatever space the right button leaves.
        addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        rightButton = new TextView(context);
        rightButton.setText(android.R.string.cancel);
        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int main = VThemeIconUtils.getThemeMainColor(context);
        // -1 is treated as "no theme color", and the default text color stays.
        if (main != -1) {
            rightButton.setTextColor(main);
        }
        rightButton.setPaddingRelative(horizontal, 0, 0, 0);
        rightButton.setVisibility(GONE);
        // The bar switches back first, then the app's own listener runs.
        rightButton.setOnClickListener(v -> {
            switchToNormalMode();
            if (rightButtonListener != null) {
                rightButtonListener.onClick(v);
            }
        });
        addView(rightButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    // ---- set up ----

    public EditText getSearchEdit() {
        return searchEdit;
    }

    public void setSearchHint(CharSequence hint) {
        searchEdit.setHint(hint);
    }

    public void setSearchEnabled(boolean enabled) {
        searchEnabled = enabled;
        searchEdit.setEnabled(enabled);
    }

    public void setRightButtonOnClickListener(OnClickListener listener) {
        rightButtonListener = listener;
    }

    /** The list that shows the search results (or history) in search mode. */
    public void setSearchList(View list) {
        searchList = list;
        // Applied at once, so a list set while already in search mode appears without another
        // switch.
        applySearchListVisibility();
    }

    /** A dimming view over the page, shown in search mode while there is no result list. */
    public void setSearchListMask(View mask) {
        searchListMask = mask;
        applySearchListVisibility();
    }

    public void setSearchResultBackground(Drawable background) {
        searchResultBackground = background;
        // Applied now only if a list exists; applySearchListVisibility applies it again on each
        // entry into search mode.
        if (searchList != null && background != null) {
            searchList.setBackground(background);
        }
    }

    /**
     * The views that move with the switch: the title bar, the container of the search bar that
     * slides up, the page's scroll layout, the blurred bar behind them, and the window background
     * color (a color resource) of search mode.
     */
    public void n(View toolbar, View moveContainer, View scrollLayout, View blurContainer,
                  int windowBgColorRes) {
        // Only stored here; switchMode checks each one for null and skips the parts whose view is
        // missing.
        this.toolbar = toolbar;
        this.moveContainer = moveContainer;
        this.scrollLayout = scrollLayout;
        this.blurContainer = blurContainer;
        this.windowBgColorRes = windowBgColorRes;
    }

    /** Whether the switch into search mode slides the title bar away. */
    public void k(boolean moveWithTitle) {
        this.moveWithTitle = moveWithTitle;
    }

    /** How far (px) the search bar moves up in search mode: the title bar's height. */
    public void setCollapseDistance(int distance) {
        // Negative values become 0, and with 0 there is neither a slide nor a title fade.
        collapseDistance = Math.max(0, distance);
    }

    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }

    /** The listener with short names; its calls go to the same places as a SearchListener's. */
    public void setSearchListener(final d_2.a_2 listener) {
        // Passing null clears the listener; otherwise each call is forwarded to the matching
        // short-named method.
        searchListener = listener == null ? null : new SearchListener() {
            @Override
            public void onSwitchStart(boolean toSearchMode) {
                listener.c(toSearchMode);
            }

            @Override
            public void onSwitchEnd(boolean toSearchMode) {
                listener.b(toSearchMode);
            }

            @Override
            public boolean processSearchClick() {
                return listener.e();
            }

            @Override
            public void onSearchTextChanged(String text) {
                listener.d(text);
            }
        };
    }

    // ---- blur and divider ----

    public void setDividerAlpha(float alpha) {
        // Clamped, e.g. 1.5 becomes 1; invalidate redraws the divider.
        dividerAlpha = Math.max(0f, Math.min(1f, alpha));
        invalidate();
    }

    /** Opacity of the blurred container behind the bar. */
    public void setTopBlurViewContainerBackgroundAlpha(float alpha) {
        // A blur container takes the alpha itself; otherwise the bar's own background gets it as
        // 0..255, e.g. 0.5 gives round(127.5) = 128.
        if (blurContainer instanceof VBlurLinearLayout) {
            ((VBlurLinearLayout) blurContainer).setBlurAlpha(alpha);
        } else if (getBackground() != null) {
            // mutate gives this view its own drawable state, so other views sharing the drawable
            // keep their alpha.
            getBackground().mutate().setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the children, as a strip at the bottom edge, and only outside search mode.
        if (dividerAlpha > 0f && !searchMode) {
            // E.g. dividerAlpha 0.5 gives round(0x1F * 0.5) = 16.
            dividerPaint.setAlpha(Math.round(0x1F * dividerAlpha));
            canvas.drawRect(0, getHeight() - dividerHeight, getWidth(), getHeight(), dividerPaint);
        }
    }

    // ---- mode ----

    /** Whether the bar is in search mode. */
    public boolean j() {
        return searchMode;
    }

    @Override
    public boolean isSearchMode() {
        return searchMode;
    }

    private void onSearchBoxClick() {
        // Taps are ignored while disabled or already searching.
        if (!searchEnabled || searchMode) {
            return;
        }
        // The page may take over the tap (and switch later itself).
        if (searchListener != null && searchListener.processSearchClick()) {
            return;
        }
        switchToSearchMode();
    }

    @Override
    public void switchToSearchMode() {
        switchMode(true);
    }

    @Override
    public void switchToNormalMode() {
        switchMode(false);
    }

    private void switchMode(final boolean toSearch) {
        // Returns only when already in the target mode with no switch running; a repeated request
        // during its own animation restarts it from the current position.
        if (searchMode == toSearch && switchAnimator == null) {
            return;
        }
        searchMode = toSearch;
        if (switchAnimator != null) {
            // Cancelling ends the old animator, so its onAnimationEnd runs now: the listener gets
            // onSwitchEnd for the interrupted direction before onSwitchStart for the new one.
            switchAnimator.cancel();
        }
        if (searchListener != null) {
            searchListener.onSwitchStart(toSearch);
        }
        rightButton.setVisibility(toSearch ? VISIBLE : GONE);
        // Focus in touch mode must be enabled before showKeyboard's requestFocus at the end of the
        // switch.
        searchEdit.setFocusableInTouchMode(toSearch);
        if (toSearch && windowBgColorRes != 0 && scrollLayout != null) {
            scrollLayout.setBackgroundColor(VResUtils.getColor(getContext(), windowBgColorRes));
        }
        // Starting from the current translation lets an interrupted switch continue without a
        // jump.
        final float from = moveContainer != null ? moveContainer.getTranslationY() : 0f;
        // The bar moves up only when entering search mode with moveWithTitle set; leaving always
        // returns it to 0.
        final float to = toSearch && moveWithTitle ? -collapseDistance : 0f;
        switchAnimator = ValueAnimator.ofFloat(0f, 1f);
        switchAnimator.setDuration(SWITCH_DURATION);
        switchAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            // E.g. collapseDistance 120, from 0, to -120, fraction 0.5 gives y = -60 and a toolbar
            // alpha of 1 + (-60 / 120) = 0.5; at the end the alpha is 0.
            float y = from + (to - from) * fraction;
            if (moveContainer != null) {
                moveContainer.setTranslationY(y);
            }
            if (toolbar != null && collapseDistance > 0) {
                toolbar.setAlpha(1f + y / collapseDistance);
            }
        });
        switchAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cleared first, so switchMode calls made from the listener below see no running
                // switch.
                switchAnimator = null;
                // The list and mask change only after the slide ends, both when entering and when
                // leaving.
                applySearchListVisibility();
                showKeyboard(toSearch);
                if (searchListener != null) {
                    searchListener.onSwitchEnd(toSearch);
                }
            }
        });
        if (!toSearch) {
            // searchMode is already false here, so the text watcher does not report this clear.
            searchEdit.setText("");
        }
        switchAnimator.start();
    }

    private void applySearchListVisibility() {
        if (searchList != null) {
            searchList.setVisibility(searchMode ? VISIBLE : GONE);
            if (searchMode && searchResultBackground != null) {
                searchList.setBackground(searchResultBackground);
            }
        }
        if (searchListMask != null) {
            // The mask stands in for the list: it shows in search mode only when no list was set.
            searchListMask.setVisibility(searchMode && searchList == null ? VISIBLE : GONE);
        }
    }

    private void showKeyboard(boolean show) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            searchEdit.requestFocus();
            // getSystemService may return null, so each keyboard call is guarded.
            if (imm != null) {
                imm.showSoftInput(searchEdit, 0);
            }
        } else {
            searchEdit.clearFocus();
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            }
        }
    }
}
