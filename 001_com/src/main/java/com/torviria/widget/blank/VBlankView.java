package com.torviria.widget.blank;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.button.VButton;

/**
 * The blank page of the widget library, shown in place of empty or failed content: an icon
 * (picture or animation), an optional loading spinner, a title and up to two buttons. Builder
 * (or its twin h_2) sets it up; F() shows it with its icon animation and m() hides it.
 */
public class VBlankView extends RelativeLayout {

    private final LottieAnimationView iconView;
    private final ProgressBar loadingView;
    private final TextView titleView;
    private final LinearLayout buttonBar;
    private final VButton firstButton;
    private final VButton secondButton;

    public VBlankView(Context context) {
        this(context, null);
    }

    public VBlankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBlankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams columnParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        columnParams.addRule(CENTER_IN_PARENT);

        RelativeLayout iconHolder = new RelativeLayout(context);
        iconView = new LottieAnimationView(context);
        // An animation that cannot be loaded leaves the icon empty instead of failing the page.
        iconView.setFailureListener(error -> VLogUtils.e("VBlankView", "icon animation failed: " + error));
        int iconSize = VPixelUtils.dp2Px(context, 110);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(CENTER_HORIZONTAL);
        iconHolder.addView(iconView, iconParams);
        column.addView(iconHolder, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        loadingView = new ProgressBar(context);
        loadingView.setIndeterminate(true);
        loadingView.setVisibility(GONE);
        column.addView(loadingView);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = VPixelUtils.dp2Px(context, 12);
        column.addView(titleView, titleParams);

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.VERTICAL);
        buttonBar.setGravity(Gravity.CENTER_HORIZONTAL);
        buttonBar.setVisibility(GONE);
        firstButton = new VButton(context);
        secondButton = new VButton(context);
        buttonBar.addView(firstButton);
        LinearLayout.LayoutParams secondParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        secondParams.topMargin = VPixelUtils.dp2Px(context, 12);
        buttonBar.addView(secondButton, secondParams);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        barParams.topMargin = VPixelUtils.dp2Px(context, 24);
        column.addView(buttonBar, barParams);

        addView(column, columnParams);
    }

    public View getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Shows the blank page and plays its icon animation from the start. */
    public void F() {
        setVisibility(VISIBLE);
        if (iconView.getComposition() != null) {
            iconView.setProgress(0f);
            iconView.playAnimation();
        } else {
            // Not loaded yet: the animation view starts playback once its composition arrives.
            iconView.playAnimation();
        }
    }

    /** Plays the icon animation again, where it stopped. */
    public void G() {
        if (iconView.getComposition() != null && !iconView.isAnimating()) {
            iconView.resumeAnimation();
        }
    }

    /** Whether the icon animation is running. */
    public boolean s() {
        return iconView.isAnimating();
    }

    /** Hides the blank page and stops its icon animation. */
    public void m() {
        iconView.cancelAnimation();
        setVisibility(GONE);
    }

    public void showBlankView() {
        F();
    }

    public void hideBlankView() {
        m();
    }

    /** Sets up a blank view; a() applies the settings. */
    public static class Builder {
        final VBlankView view;
        private boolean iconVisible = true;
        private boolean loading;
        private int iconResId;
        private String iconLottiePath;
        private CharSequence title;
        private CharSequence firstText;
        private CharSequence secondText;
        private OnClickListener firstListener;
        private OnClickListener secondListener;

        public Builder(VBlankView view) {
            this.view = view;
        }

        /** Starts from the plain look: icon shown, no spinner, no buttons. */
        public Builder setDefaultStyle() {
            iconVisible = true;
            loading = false;
            firstText = null;
            secondText = null;
            return this;
        }

        public Builder setIconVisible(boolean visible) {
            iconVisible = visible;
            return this;
        }

        public Builder setLoading(boolean loading) {
            this.loading = loading;
            return this;
        }

        /** A picture (vector) resource as the icon. */
        public Builder setIconSvg(int resId) {
            iconResId = resId;
            return this;
        }

        /** An animation file in the assets as the icon. */
        public Builder setIconLottiePath(String path) {
            iconLottiePath = path;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        /** Up to two buttons, stacked: the first text and listener on top. */
        public Builder setButtons(CharSequence first, CharSequence second, OnClickListener firstListener,
                                  OnClickListener secondListener) {
            this.firstText = first;
            this.secondText = second;
            this.firstListener = firstListener;
            this.secondListener = secondListener;
            return this;
        }

        /** Applies the settings to the view. */
        public VBlankView a() {
            if (view == null) {
                return null;
            }
            view.iconView.setVisibility(iconVisible ? VISIBLE : GONE);
            if (!TextUtils.isEmpty(iconLottiePath)) {
                view.iconView.setAnimation(iconLottiePath);
            } else if (VResUtils.isAvailableResId(iconResId)) {
                view.iconView.setImageResource(iconResId);
            }
            view.loadingView.setVisibility(loading ? VISIBLE : GONE);
            view.titleView.setText(title);
            view.titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
            applyButton(view.firstButton, firstText, firstListener);
            applyButton(view.secondButton, secondText, secondListener);
            view.buttonBar.setVisibility(TextUtils.isEmpty(firstText) && TextUtils.isEmpty(secondText) ? GONE : VISIBLE);
            return view;
        }

        private static void applyButton(VButton button, CharSequence text, OnClickListener listener) {
            button.setText(text);
            button.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
            button.setOnClickListener(listener);
        }
    }

    /**
     * The builder with short names: b starts from the default style, q sets the icon, u the
     * title, t the icon visibility, o the buttons.
     */
    public static class h_2 extends Builder {

        public h_2(VBlankView view) {
            super(view);
        }

        public h_2 b() {
            setDefaultStyle();
            return this;
        }

        public h_2 q(int iconResId) {
            setIconSvg(iconResId);
            return this;
        }

        public h_2 u(CharSequence title) {
            setTitle(title);
            return this;
        }

        public h_2 t(boolean iconVisible) {
            setIconVisible(iconVisible);
            return this;
        }

        public h_2 o(CharSequence first, CharSequence second, OnClickListener firstListener, OnClickListener secondListener) {
            setButtons(first, second, firstListener, secondListener);
            return this;
        }
    }
}
