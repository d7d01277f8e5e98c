package com.torviria.widget.bannertip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torviria.core.utils.VBlurUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRoundedCornerDrawable;
import com.torviria.core.utils.VThemeIconUtils;

/**
 * Base of the banner tip: a strip with an icon, a title (scrolling when it is too tall) and a
 * widget at its end: an arrow, a close button or an app layout. Subclasses measure and lay out
 * the parts (backgroundView, iconView, contentView holding titleView, endView, trailingView,
 * actionView); this class makes them and keeps their state.
 */
public abstract class VBannerTipBase extends ViewGroup {

    /** Widgets at the end of the banner. */
    public static final int WIDGET_NONE = 1;
    public static final int WIDGET_ARROW = 2;
    public static final int WIDGET_CLOSE = 3;
    public static final int WIDGET_LAYOUT = 4;

    private static final long HIDE_DURATION = 250L;

    public Context context;
    public View backgroundView;
    public ImageView iconView;
    public ScrollView contentView;
    public TextView titleView;
    /** The arrow at the end (WIDGET_ARROW). */
    public ImageView endView;
    /** The close button at the end (WIDGET_CLOSE). */
    public ImageButton trailingView;
    /** The app's layout at the end (WIDGET_LAYOUT). */
    public View actionView;
    public int iconMargin;
    public int iconSpacing;
    public int endMargin;
    public int trailingMargin;
    public boolean isGlobalTheme;
    public int widgetType = WIDGET_NONE;
    private OnClickListener bannerButtonClickListener;
    private boolean blurEnable;

    public VBannerTipBase(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        iconMargin = VPixelUtils.dp2Px(context, 16);
        iconSpacing = VPixelUtils.dp2Px(context, 12);
        endMargin = VPixelUtils.dp2Px(context, 16);
        trailingMargin = VPixelUtils.dp2Px(context, 8);
        updateGlobalTheme();

        backgroundView = new View(context);
        VRoundedCornerDrawable background = new VRoundedCornerDrawable(VPixelUtils.dp2Px(context, 12),
                VThemeIconUtils.getMyDynamicColorByType(context, VThemeIconUtils.MY_PRIMARY, VThemeIconUtils.MY_INDEX_95));
        background.setDrawG2RoundRectRadii(true);
        backgroundView.setBackground(background);
        addView(backgroundView);

        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        int iconSize = VPixelUtils.dp2Px(context, 24);
        addView(iconView, new LayoutParams(iconSize, iconSize));

        contentView = new ScrollView(context);
        contentView.setVerticalScrollBarEnabled(false);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setVisibility(GONE);
        contentView.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        endView = new ImageView(context);
        int arrowId = VResUtils.getIdentifier(context, "ic_media_play", "drawable", "android");
        endView.setImageDrawable(VResUtils.getDrawable(context, arrowId));
        endView.setVisibility(GONE);
        int arrowSize = VPixelUtils.dp2Px(context, 16);
        addView(endView, new LayoutParams(arrowSize, arrowSize));

        trailingView = new ImageButton(context);
        int closeId = VResUtils.getIdentifier(context, "ic_menu_close_clear_cancel", "drawable", "android");
        trailingView.setImageDrawable(VResUtils.getDrawable(context, closeId));
        trailingView.setBackground(null);
        trailingView.setVisibility(GONE);
        trailingView.setOnClickListener(v -> {
            if (bannerButtonClickListener != null) {
                bannerButtonClickListener.onClick(v);
            }
        });
        int closeSize = VPixelUtils.dp2Px(context, 36);
        addView(trailingView, new LayoutParams(closeSize, closeSize));
    }

    /** Re-reads whether the global theme is applied. */
    public void updateGlobalTheme() {
        isGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
    }

    // ---- content ----

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
        requestLayout();
    }

    /** Icon size in dp. */
    public void setIconSize(int sizeDp) {
        int size = VPixelUtils.dp2Px(context, sizeDp);
        LayoutParams params = iconView.getLayoutParams();
        params.width = size;
        params.height = size;
        iconView.setLayoutParams(params);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        requestLayout();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    /** The widget at the end of the banner (WIDGET_*). */
    public void setWidgetType(int type) {
        widgetType = type;
        endView.setVisibility(type == WIDGET_ARROW ? VISIBLE : GONE);
        trailingView.setVisibility(type == WIDGET_CLOSE ? VISIBLE : GONE);
        if (actionView != null) {
            actionView.setVisibility(type == WIDGET_LAYOUT ? VISIBLE : GONE);
        }
        requestLayout();
    }

    /** An app layout as the widget at the end (type WIDGET_LAYOUT). */
    public void setWidgetLayout(int type, int layoutResId) {
        if (actionView != null) {
            removeView(actionView);
            actionView = null;
        }
        if (VResUtils.isAvailableResId(layoutResId)) {
            actionView = LayoutInflater.from(context).inflate(layoutResId, this, false);
            if (bannerButtonClickListener != null) {
                actionView.setOnClickListener(bannerButtonClickListener);
            }
            addView(actionView);
        }
        setWidgetType(type);
    }

    /** Width the end widget takes with its margins, 0 without one. */
    public int getWidgetWidth() {
        if (endView.getVisibility() == VISIBLE) {
            return endView.getMeasuredWidth() + endMargin;
        }
        if (trailingView.getVisibility() == VISIBLE) {
            return trailingView.getMeasuredWidth() + trailingMargin;
        }
        if (actionView != null && actionView.getVisibility() == VISIBLE) {
            return actionView.getMeasuredWidth() + endMargin;
        }
        return 0;
    }

    public void setBannerButtonClickListener(OnClickListener listener) {
        bannerButtonClickListener = listener;
        if (actionView != null) {
            actionView.setOnClickListener(listener);
        }
    }

    /** Hides the banner by fading and folding it; the listener is told when it is gone. */
    public void o(Animator.AnimatorListener listener) {
        final int startHeight = getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(HIDE_DURATION);
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setAlpha(value);
            LayoutParams params = getLayoutParams();
            if (params != null && startHeight > 0) {
                params.height = Math.round(startHeight * value);
                setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                setAlpha(1f);
                LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** The system night-mode handling of the banner (0 keeps its own colors). */
    public void setNightMode(int mode) {
        VReflectionUtils.setNightMode(this, mode);
    }

    /** Blurs the content behind the banner where the system supports it. */
    public void setBlurEnable(boolean enable) {
        blurEnable = enable;
        VBlurUtils.setMaterialAlpha(backgroundView, enable && VBlurUtils.isSystemSupportBlur(context) ? 0.9f : 1f);
    }

    public boolean isBlurEnable() {
        return blurEnable;
    }

    // ---- measuring helpers ----

    public boolean isLayoutRtl() {
        return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
    }

    /** Measures a part within the banner's specs, as its layout params ask. */
    public void measureChildView(View child, int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
    }

    /** Width of the longest line of the text view's text. */
    public float getTextWidth(TextView textView) {
        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        float widest = 0f;
        for (String line : text.toString().split("\n")) {
            widest = Math.max(widest, textView.getPaint().measureText(line));
        }
        return widest + textView.getCompoundPaddingLeft() + textView.getCompoundPaddingRight();
    }

    /** Measures the view again no wider than the width. */
    public void constrainWidth(View view, int maxWidth) {
        if (maxWidth <= 0) {
            return;
        }
        view.measure(MeasureSpec.makeMeasureSpec(Math.min(view.getMeasuredWidth(), maxWidth), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    /** Measures the view again no taller than the height (-1: any height). */
    public void constrainHeight(View view, int maxHeight) {
        int heightSpec = maxHeight < 0 ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), MeasureSpec.EXACTLY), heightSpec);
    }
}
