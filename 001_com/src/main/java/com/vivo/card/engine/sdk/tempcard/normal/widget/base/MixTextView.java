/*
 * Shows one piece of text through two stacked child text views so that a change of text can
 * animate from the old child to the new one. setMixText is the entry point. If both children are
 * empty it fills the first one. Otherwise the child holding text is outgoing and the empty child
 * receives the new text; on Android S and later AnimHelper animates between them. While that runs,
 * mIsAnimating makes later setMixText calls park their text in mTempText until the animation
 * listener applies it. mCurrentTextView records the current child and backs most getters and
 * startMarquee, while every setter copies its style change to both children so they stay styled
 * alike.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base;

import motion.MotionConfig;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;

import textlayout.SpanPair;
import textlayout.TextBounds;
import textlayout.TextBoundsPair;

import app.teltano.NumberChangeTask;
import app.text.AnimHelper;
import app.text.MixLayoutUtils;
import app.text.UiStyleUtil;
import app.text.UiStyleUtil2;

import com.sp.sdk.reflect.ReflectUtils;
import com.vivo.card.engine.core.Util.VibrancyEffectUtils;
import com.vivo.card.engine.core.Util.VivoLog;
import com.vivo.card.engine.sdk.dynamiccard.R;
import com.vivo.card.engine.sdk.tempcard.normal.helper.TypefaceHelper;

import fontsize.FontSizeUtils;
import appcontext.AppContextHolder;
import widget2.MarqueeAnim;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@RemoteViews.RemoteView
@Keep
public class MixTextView extends FrameLayout {
    private static final String TAG = "MixTextView";

    /**
     * JSON keys read by getBundle, reused unchanged as the Bundle keys handed to MarqueeAnim.
     */
    private static final String MARQUEE_REPEAT_COUNT = "widget_marquee_repeat_count";
    private static final String MARQUEE_DURING_TIME = "widget_marquee_during_time";
    private static final String MARQUEE_ELLIPSIZE_TYPE = "widget_marquee_ellipsize_type";

    /**
     * Both children are created by initTextView from every constructor; the first is added last,
     * so FrameLayout draws it above the second.
     */
    private WidgetCustomTextView mFirstTextView;
    private WidgetCustomTextView mSecondTextView;

    /**
     * Child that shows the settled text, set by setTextFirst and setTextChangeWithAnim. No code in
     * this class resets it to null, and getCurrentTextView prefers it over visibility checks.
     */
    private WidgetCustomTextView mCurrentTextView;
    /**
     * True while the S+ change animation runs: set in setTextChangeWithAnim and cleared by its
     * listener or by playNumberChangeAnim. While true, setMixText only stores the text.
     */
    private boolean mIsAnimating = false;
    /**
     * Latest text that arrived during an animation, written by setMixText and read and cleared by
     * the listener. The last call wins: three calls during one animation leave only the third.
     */
    private volatile CharSequence mTempText;
    private Context mContext;

    /**
     * Without an AttributeSet only the children are built; the other constructors also run
     * setResource after init.
     */
    public MixTextView(Context context) {
        super(context);
        init(getContext());
    }

    public MixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(getContext());
        setResource(context, attrs);
    }

    public MixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(getContext());
        setResource(context, attrs);
    }

    public MixTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(getContext());
        setResource(context, attrs);
    }

    /**
     * Parses marqueeParams as a JSON object and copies the three marquee values into a Bundle
     * under the same keys. A missing value becomes 0 through optInt or optLong, while text that is
     * not a JSON object throws JSONException to startMarquee. Example:
     * {"widget_marquee_repeat_count":2} yields repeat 2, duration 0 and ellipsize type 0.
     */
    @NonNull
    private android.os.Bundle getBundle(String marqueeParams) throws JSONException {
        JSONObject jsonObject = new JSONObject(marqueeParams);
        int repeatNum = jsonObject.optInt(MARQUEE_REPEAT_COUNT, 0);
        long duration = jsonObject.optLong(MARQUEE_DURING_TIME, 0);
        int ellipsizeType = jsonObject.optInt(MARQUEE_ELLIPSIZE_TYPE, 0);
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt(MARQUEE_REPEAT_COUNT, repeatNum);
        bundle.putLong(MARQUEE_DURING_TIME, duration);
        bundle.putInt(MARQUEE_ELLIPSIZE_TYPE, ellipsizeType);
        return bundle;
    }

    /**
     * Builds both children with wrap-content size and calls setEnableCnEnMixLayout(false) on each
     * through reflection. The plain ViewGroup.LayoutParams are converted by FrameLayout into its
     * own LayoutParams on addView, which is the type getLayoutGravity reads.
     */
    private void initTextView() {
        VivoLog.e(TAG, "MixTextView initTextView");
        mFirstTextView = new WidgetCustomTextView(mContext);
        mSecondTextView = new WidgetCustomTextView(mContext);
        ReflectUtils.invokeMethodAll(mFirstTextView, "setEnableCnEnMixLayout", Boolean.FALSE);
        ReflectUtils.invokeMethodAll(mSecondTextView, "setEnableCnEnMixLayout", Boolean.FALSE);
        ViewGroup.LayoutParams firstLayoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams secondLayoutParams = new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mFirstTextView.setLayoutParams(firstLayoutParams);
        mSecondTextView.setLayoutParams(secondLayoutParams);
        addView(mSecondTextView);
        addView(mFirstTextView);
        // Has to come after both children exist, because setMixFontFeatureSettings skips a null
        // child.
        setMixFontFeatureSettings("ss12,ss14");
    }

    /**
     * Finds the digit range in the old text (the mTempText parameter, not the field) and in
     * currentTextViewText. It pairs the two ranges with a DiffGenerator anchored at the old
     * range's start and passes that single-span CompositeGenerator, together with mTempText, to
     * textView.setTeltaNo. textView becomes fully opaque and visible while enableTextView is
     * hidden. Any running animation on textView is interrupted before a fresh enabled MotionConfig
     * is set.
     */
    private void playNumberChangeAnim(CharSequence mTempText, String currentTextViewText, WidgetCustomTextView enableTextView, WidgetCustomTextView textView) {
        TextBounds currentTextViewFrom = UiStyleUtil.INSTANCE.findDigitRange(mTempText.toString());
        TextBounds currentTextViewTo = UiStyleUtil.INSTANCE.findDigitRange(currentTextViewText);
        TextBoundsPair pair = new TextBoundsPair(currentTextViewFrom, currentTextViewTo);
        List<SpanPair> list = new ArrayList<>();
        list.add(new SpanPair(pair, new NumberChangeTask.DiffGenerator(currentTextViewFrom.getStart())));
        textView.setAlpha(1f);
        textView.setVisibility(View.VISIBLE);
        enableTextView.setVisibility(View.GONE);
        textView.interruptCurrentAnim();
        MotionConfig motionConfig = new MotionConfig();
        motionConfig.setEnabled(true);
        textView.setConfig(motionConfig);
        textView.setTeltaNo(mTempText, new NumberChangeTask.CompositeGenerator(list));
        // Clears the flag at once, so later setMixText calls are applied directly instead of being
        // parked.
        mIsAnimating = false;
    }

    /**
     * Obtains the MixTextView styleable attributes and then releases the TypedArray. If obtaining
     * the array fails, the error is logged and construction continues.
     */
    private void setResource(Context context, AttributeSet attrs) {
        TypedArray resId;
        try {
            resId = context.obtainStyledAttributes(attrs, R.styleable.MixTextView);
            if (resId == null) {
                return;
            }
        } catch (Exception e) {
            VivoLog.e(TAG, "MixTextView setResource error: " + e.getMessage());
            return;
        }
        // TypedArray instances are pooled by the framework and must be recycled after use.
        resId.recycle();
    }

    /**
     * setMixText passes the empty child as enableTextView, which receives the new text, and the
     * child still holding the old text as textView. The parameter mTempText shadows the field, so
     * the listener uses MixTextView.this.mTempText to reach the pending text.
     */
    private void setTextChangeWithAnim(CharSequence mTempText, WidgetCustomTextView enableTextView, WidgetCustomTextView textView) {
        VivoLog.e(TAG, "setText: old disappear and new appear text:" + mTempText);
        // On S and later the incoming child is filled while hidden, and AnimHelper runs the
        // transition from textView to enableTextView. mCurrentTextView moves to the incoming child
        // before the animation starts, so getters already report it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mIsAnimating = true;
            enableTextView.setVisibility(View.GONE);
            enableTextView.setText(mTempText);
            mCurrentTextView = enableTextView;
            AnimHelper.INSTANCE.startAnimation(textView, enableTextView, new com.torviria.animation.google.ProgressAnimator.OnFrameListener() {
                @Override
                public void onFrame(com.torviria.animation.google.ProgressAnimator animation, boolean canceled, float value, float velocity) {
                    // When the listener fires, the flag drops and the outgoing child is emptied,
                    // which makes it the empty child that the next setMixText fills.
                    mIsAnimating = false;
                    textView.setText("");
                    // show the text that arrived while the animation was running
                    if (!TextUtils.isEmpty(MixTextView.this.mTempText)) {
                        enableTextView.setText(MixTextView.this.mTempText);
                        MixTextView.this.mTempText = null;
                    }

                }
            });


        } else {
            // Below S no animation runs: the old child takes the new text and stays current, and
            // the other child is cleared. Both children stay visible, with only one of them
            // holding text.
            mCurrentTextView = textView;
            textView.setText(mTempText);
            textView.setVisibility(View.VISIBLE);
            enableTextView.setText("");
            enableTextView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * First-fill path used when both children are empty: the first child shows the text and
     * becomes current, and the second is hidden, with no animation.
     */
    private void setTextFirst(CharSequence text) {
        VivoLog.e(TAG, "setText: appear only targetText:" + text);
        if (mFirstTextView != null) {
            mCurrentTextView = mFirstTextView;
            mFirstTextView.setVisibility(VISIBLE);
            mFirstTextView.setText(text);
            mSecondTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the vibrancy style to both children; the no-argument form passes false.
     */
    public void changeVibrancyEffectV1(boolean isColorBackground) {
        if (mFirstTextView != null) {
            UiStyleUtil2.applyVibrancyToTextView(mFirstTextView, isColorBackground);
        }
        if (mSecondTextView != null) {
            UiStyleUtil2.applyVibrancyToTextView(mSecondTextView, isColorBackground);
        }
    }

    public void changeVibrancyEffectV1() {
        changeVibrancyEffectV1(false);
    }

    /**
     * Removes the effect from both children, undoing changeVibrancyEffectV1.
     */
    public void clearMixVibrancyEffect() {
        if (mFirstTextView != null) {
            VibrancyEffectUtils.clearVibrancyEffect(mFirstTextView);
        }
        if (mSecondTextView != null) {
            VibrancyEffectUtils.clearVibrancyEffect(mSecondTextView);
        }
    }

    /**
     * Reads the drawables from the current child, falling back to the first and then the second
     * child. Returns null only when no child exists.
     */
    public Drawable[] getCompoundDrawables() {
        if (getCurrentTextView() != null) {
            return getCurrentTextView().getCompoundDrawables();
        } else if (mFirstTextView != null) {
            return mFirstTextView.getCompoundDrawables();
        } else if (mSecondTextView != null) {
            return mSecondTextView.getCompoundDrawables();
        }
        return null;
    }

    /**
     * Returns mCurrentTextView once any text has been set. Before that it returns the first
     * visible child, checking the first before the second, or null when neither is visible. Views
     * start out visible, so the first child is returned until setMixText runs.
     */
    public WidgetCustomTextView getCurrentTextView() {
        if (mCurrentTextView != null) {
            return mCurrentTextView;
        } else if (mFirstTextView != null && mFirstTextView.getVisibility() == View.VISIBLE) {
            return mFirstTextView;
        } else if (mSecondTextView != null && mSecondTextView.getVisibility() == View.VISIBLE) {
            return mSecondTextView;
        }
        return null;
    }

    /**
     * Ignores mCurrentTextView and checks visibility only, the first child before the second.
     * Below S both children are visible, so the first child's size is reported. Returns 0 when
     * neither child is visible.
     */
    public float getCurrentVisibleTextSize() {
        if (mFirstTextView != null && mFirstTextView.getVisibility() == View.VISIBLE) {
            return mFirstTextView.getTextSize();
        } else if (mSecondTextView != null && mSecondTextView.getVisibility() == View.VISIBLE) {
            return mSecondTextView.getTextSize();
        }
        return 0;
    }

    public WidgetCustomTextView getFirstTextView() {
        return mFirstTextView;
    }

    /**
     * Reads the gravity from the first child's FrameLayout.LayoutParams. Returns -1 when there is
     * no first child or its params are of another type. setLayoutGravity gives both children the
     * same params, so this value stands for both.
     */
    public int getLayoutGravity() {
        if (mFirstTextView != null) {
            ViewGroup.LayoutParams layoutParams = mFirstTextView.getLayoutParams();
            if (layoutParams instanceof LayoutParams) {
                return ((LayoutParams) layoutParams).gravity;
            }
        }
        return -1;
    }

    public WidgetCustomTextView getSecondTextView() {
        return mSecondTextView;
    }

    /**
     * Stores the context and builds the children. Each constructor calls it once; calling it again
     * adds two further children and points the fields at them.
     */
    public void init(Context context) {
        this.mContext = context;
        initTextView();
    }

    /**
     * Like setMixTypeface(String) but without the empty-path check, so an empty path still reaches
     * TypefaceHelper.
     */
    public void setApplyTypeface(String assetsPath) {
        if (mFirstTextView != null) {
            TypefaceHelper.INSTANCE.applyFontFamily(assetsPath, mFirstTextView);
        }
        if (mSecondTextView != null) {
            TypefaceHelper.INSTANCE.applyFontFamily(assetsPath, mSecondTextView);
        }
    }

    /**
     * unit is a TypedValue complex unit, applied to the minimum, maximum and step sizes as
     * TextViewCompat defines them.
     */
    public void setAutoSizeTextTypeUniformWithConfiguration(int autoSizeMinTextSize, int autoSizeMaxTextSize, int autoSizeStepGranularity, int unit) {
        if (mFirstTextView != null) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mFirstTextView, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
        if (mSecondTextView != null) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(mSecondTextView, autoSizeMinTextSize, autoSizeMaxTextSize, autoSizeStepGranularity, unit);
        }
    }

    public void setAutoSizeTextTypeWithDefaults(int autoSizeTextType) {
        if (mFirstTextView != null) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(mFirstTextView, autoSizeTextType);
        }
        if (mSecondTextView != null) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(mSecondTextView, autoSizeTextType);
        }
    }

    /**
     * paramFloat is an alpha between 0 and 1, passed with the color to
     * UiStyleUtil2.applyAlphaTextColor for each child.
     */
    public void setColorMode(boolean isColorBackground, int color, @FloatRange(from = 0.0, to = 1.0) float paramFloat) {
        if (mFirstTextView != null) {
            UiStyleUtil2.applyAlphaTextColor(mFirstTextView, isColorBackground, color, paramFloat);
        }
        if (mSecondTextView != null) {
            UiStyleUtil2.applyAlphaTextColor(mSecondTextView, isColorBackground, color, paramFloat);
        }
    }

    /**
     * Shorthand for setMixIncludeFontPadding(false).
     */
    public void setFontPadding() {
        if (mFirstTextView != null) {
            mFirstTextView.setIncludeFontPadding(false);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setIncludeFontPadding(false);
        }
    }

    /**
     * Sets the text gravity inside each child, with the same effect as setMixGravity. Placing the
     * children inside this container is done by setLayoutGravity.
     */
    public void setGravity(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setGravity(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setGravity(paramInt);
        }
    }

    /**
     * Positions both children inside this FrameLayout with one new wrap-content LayoutParams
     * object that both children share, replacing any earlier params. A later change to that object
     * through either child therefore affects both.
     */
    public void setLayoutGravity(int paramInt) {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = paramInt;
        if (mFirstTextView != null) {
            mFirstTextView.setLayoutParams(layoutParams);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Limits each child's width in pixels; this container itself gets no limit.
     */
    public void setMaxWidth(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setMaxWidth(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setMaxWidth(paramInt);
        }
    }

    /**
     * The background goes on the children, not on this container, and both children share the same
     * Drawable instance.
     */
    public void setMixBackground(Drawable paramDrawable) {
        if (mFirstTextView != null) {
            mFirstTextView.setBackground(paramDrawable);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setBackground(paramDrawable);
        }
    }

    /**
     * Each child resolves the resource id itself.
     */
    public void setMixBackgroundResource(@DrawableRes int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setBackgroundResource(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setBackgroundResource(paramInt);
        }
    }

    /**
     * Arguments are left, top, right and bottom, and both children share the same Drawable
     * objects.
     */
    public void setMixCompoundDrawablesWithIntrinsicBounds(Drawable paramDrawable1, Drawable paramDrawable2, Drawable paramDrawable3, Drawable paramDrawable4) {
        if (mFirstTextView != null) {
            mFirstTextView.setCompoundDrawablesWithIntrinsicBounds(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setCompoundDrawablesWithIntrinsicBounds(paramDrawable1, paramDrawable2, paramDrawable3, paramDrawable4);
        }
    }

    public void setMixEllipsize(TextUtils.TruncateAt paramTruncateAt) {
        if (mFirstTextView != null) {
            mFirstTextView.setEllipsize(paramTruncateAt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setEllipsize(paramTruncateAt);
        }
    }

    /**
     * setFallbackLineSpacing exists from API 28 (P); on older versions the call is skipped and the
     * setting has no effect.
     */
    public void setMixFallbackLineSpacing(boolean paramBoolean) {
        if (mFirstTextView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mFirstTextView.setFallbackLineSpacing(paramBoolean);
        }
        if (mSecondTextView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mSecondTextView.setFallbackLineSpacing(paramBoolean);
        }
    }

    /**
     * initTextView calls this with "ss12,ss14"; a later call replaces that value on both children
     * rather than adding to it.
     */
    public void setMixFontFeatureSettings(String paramString) {
        if (mFirstTextView != null) {
            mFirstTextView.setFontFeatureSettings(paramString);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setFontFeatureSettings(paramString);
        }
    }

    public void setMixGravity(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setGravity(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setGravity(paramInt);
        }
    }

    public void setMixIncludeFontPadding(boolean paramBoolean) {
        if (mFirstTextView != null) {
            mFirstTextView.setIncludeFontPadding(paramBoolean);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setIncludeFontPadding(paramBoolean);
        }
    }

    /**
     * The spacing is in ems, as TextView.setLetterSpacing defines it.
     */
    public void setMixLetterSpacing(float paramFloat) {
        if (mFirstTextView != null) {
            mFirstTextView.setLetterSpacing(paramFloat);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setLetterSpacing(paramFloat);
        }
    }

    /**
     * mAdd is the extra spacing in pixels and mMult is the multiplier, in TextView.setLineSpacing
     * order.
     */
    public void setMixLineSpacing(float mAdd, float mMult) {
        if (mFirstTextView != null) {
            mFirstTextView.setLineSpacing(mAdd, mMult);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setLineSpacing(mAdd, mMult);
        }
    }

    /**
     * The text shown (or, during an animation, the text it will show); empty without a child.
     */
    public CharSequence getMixText() {
        if (mIsAnimating && mTempText != null) {
            return mTempText;
        }
        WidgetCustomTextView textView = getCurrentTextView();
        return textView == null ? "" : textView.getText();
    }

    /**
     * This and the getters below read the current child and return 0 or null when there is none.
     */
    public int getGravity() {
        WidgetCustomTextView textView = getCurrentTextView();
        return textView == null ? 0 : textView.getGravity();
    }

    public int getMixTextColor() {
        WidgetCustomTextView textView = getCurrentTextView();
        return textView == null ? 0 : textView.getCurrentTextColor();
    }

    public int getMixMaxLines() {
        WidgetCustomTextView textView = getCurrentTextView();
        return textView == null ? 0 : textView.getMaxLines();
    }

    public TextUtils.TruncateAt getMixEllipsize() {
        WidgetCustomTextView textView = getCurrentTextView();
        return textView == null ? null : textView.getEllipsize();
    }

    public String getMixFontFeatureSettings() {
        WidgetCustomTextView textView = getCurrentTextView();
        return textView == null ? null : textView.getFontFeatureSettings();
    }

    /**
     * 最大显示行数
     *
     * @param paramInt
     */
    public void setMixMaxLines(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setMaxLines(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setMaxLines(paramInt);
        }
    }

    /**
     * While an animation runs, the text is only stored, and the animation listener shows it later.
     * Otherwise the children's text decides the path: both empty goes to setTextFirst, a different
     * text goes to setTextChangeWithAnim, and an equal text is set again on the current child.
     */
    public void setMixText(CharSequence text) {
        if (mIsAnimating) {
            mTempText = text;
            VivoLog.d(TAG, "is animating return ");
            return;
        }
        // The layout gravity is adjusted before any text changes; calls made during an animation
        // skip this step.
        MixLayoutUtils.INSTANCE.adjustLayoutGravity(this);
        // Drops any text still parked from an earlier animation, so this update stands.
        mTempText = null;
        String firstViewText = mFirstTextView.getText().toString();
        String secondViewText = mSecondTextView.getText().toString();
        VivoLog.d(TAG, "text:" + text + ",firstText:" + firstViewText +
                ",secondText:" + secondViewText +
                ",mFirstTextView:" + mFirstTextView.getVisibility() +
                ",mSecondTextView:" + mSecondTextView.getVisibility());
        // Example: on first use both children are empty, so "12" goes straight to the first child
        // without animation.
        if (TextUtils.isEmpty(firstViewText) && TextUtils.isEmpty(secondViewText)) {
            setTextFirst(text);
            return;
        }
        String targetText;
        WidgetCustomTextView enableTextView;
        WidgetCustomTextView textView;
        // The first child wins when it holds text. The local enableTextView is the outgoing child,
        // which fills setTextChangeWithAnim's textView slot, and the local textView is the
        // incoming one, which fills its enableTextView slot.
        if (!TextUtils.isEmpty(firstViewText)) {
            targetText = firstViewText;
            enableTextView = mFirstTextView;
            textView = mSecondTextView;
        } else {
            targetText = secondViewText;
            textView = mFirstTextView;
            enableTextView = mSecondTextView;
        }
        // TextUtils.equals compares characters, so a change of spans alone does not count as a
        // change. Example: the first child shows "12" and text is "13", so the second child
        // receives "13" and, on S and later, the first child is emptied when the listener fires.
        if (!TextUtils.equals(targetText, text)) {
            setTextChangeWithAnim(text, textView, enableTextView);
        } else {
            VivoLog.d(TAG, "getCurrentTextView():" + getCurrentTextView());
            getCurrentTextView().setVisibility(VISIBLE);
            getCurrentTextView().setText(text);
        }
    }

    public void setMixTextAlignment(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setTextAlignment(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setTextAlignment(paramInt);
        }
    }

    /**
     * Sets one plain color on both children; setColorMode is the variant that applies alpha.
     */
    public void setMixTextColor(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setTextColor(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setTextColor(paramInt);
        }
    }

    /**
     * limit is parsed as a decimal integer. A non-numeric value throws on the first parse, so
     * neither child changes and only a log line is written. FontSizeUtils receives the application
     * context from AppContextHolder, not mContext.
     */
    public void setMixTextFontLimit(String limit) {
        try {
            Context context = AppContextHolder.getInstance().getContext();
            FontSizeUtils.limitFontSize(context, mFirstTextView, Integer.parseInt(limit));
            FontSizeUtils.limitFontSize(context, mSecondTextView, Integer.parseInt(limit));
        } catch (NumberFormatException e) {
            VivoLog.e(TAG, "setMixTextFontLimit e:" + e.getMessage());
        }
    }

    /**
     * The size is in pixels, so 36f means 36px whatever the font scale; the two-argument form
     * takes a TypedValue unit.
     */
    public void setMixTextSize(float paramFloat) {
        if (mFirstTextView != null) {
            mFirstTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paramFloat);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, paramFloat);
        }
    }

    public void setMixTextSize(int paramInt, float paramFloat) {
        if (mFirstTextView != null) {
            mFirstTextView.setTextSize(paramInt, paramFloat);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setTextSize(paramInt, paramFloat);
        }
    }

    /**
     * A null typeface is ignored here, while the two-argument form passes null on.
     */
    public void setMixTypeface(Typeface paramTypeface) {
        if (paramTypeface == null) {
            return;
        }
        if (mFirstTextView != null) {
            mFirstTextView.setTypeface(paramTypeface);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setTypeface(paramTypeface);
        }
    }

    public void setMixTypeface(Typeface paramTypeface, int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setTypeface(paramTypeface, paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setTypeface(paramTypeface, paramInt);
        }
    }

    /**
     * 设置fontStyle字体路径
     *
     * @param paramString
     */
    public void setMixTypeface(String paramString) {
        if (TextUtils.isEmpty(paramString)) {
            return;
        }
        if (mFirstTextView != null) {
            TypefaceHelper.INSTANCE.applyFontFamily(paramString, mFirstTextView);
        }
        if (mSecondTextView != null) {
            TypefaceHelper.INSTANCE.applyFontFamily(paramString, mSecondTextView);
        }
    }

    /**
     * Sets a fixed width in pixels on each child; this container's own size still follows its
     * layout params.
     */
    public void setWidth(int paramInt) {
        if (mFirstTextView != null) {
            mFirstTextView.setWidth(paramInt);
        }
        if (mSecondTextView != null) {
            mSecondTextView.setWidth(paramInt);
        }
    }

    /**
     * Empty or null params only produce a log line. Otherwise the JSON becomes a Bundle, and a
     * MarqueeAnim is started on the current child with a main-looper Handler. Any exception,
     * including bad JSON, is caught and logged, so no marquee starts and the call returns
     * normally.
     */
    public void startMarquee(String marqueeParams) {
        VivoLog.e(TAG, "startMarquee marqueeParams:" + marqueeParams);
        if (TextUtils.isEmpty(marqueeParams)) {
            VivoLog.d(TAG, "startMarquee marqueeParams is null");
            return;
        }
        try {
            android.os.Bundle bundle = getBundle(marqueeParams);
            MarqueeAnim marqueeAnim = new MarqueeAnim(getCurrentTextView(), bundle, new Handler(Looper.getMainLooper()));
            marqueeAnim.startMarquee();
        } catch (Exception e) {
            VivoLog.e(TAG, "startMarquee JSONException", e);
        }

    }
}
