/*
 * Holds the drawing, color, corner, text and accessibility state of a button host view and does
 * that view's work for it. initView builds an icon view and a text container with a title inside a
 * LinearLayout host, or adopts a Button host as the title. initAttributes then reads the styled
 * attributes into the public fields, so it needs initView to have run first. Each draw passes
 * through drawBackground, which paints fill, stroke or download progress from those fields, while
 * updateColors and updateFillet recompute colors and corner radii from system theme values.
 * Press/release animators and selection color animators change scale, stroke width, alpha and
 * colors between draws, and a main-looper Handler repeats accessibility progress announcements.
 */
package com.torviria.widget.button;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VDisplayUtils;
import com.torviria.core.utils.VFontSizeLimitUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.resmap.bridge.ContextBridge;

import support.ColumnUtils;
import utils.FontScaleUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;

public class AbsButtonHelper {
    /**
     * Shared cubic curves for every instance; press and release use identical control points, and
     * the selection color animators in animateStateColors reuse pressInterpolator as well.
     */
    public static final Interpolator pressInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);
    public static final Interpolator releaseInterpolator = new PathInterpolator(0.25f, 0.45f, 0.3f, 1f);
    public static final Interpolator easeInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);

    /**
     * Replaced in initAttributes by a resource-mapping wrapper of the caller's context; every
     * later resource, string and color lookup goes through it, so most methods assume
     * initAttributes has already run.
     */
    public Context context;
    /**
     * The host view being drawn; most methods dereference it without a null check, so initView
     * must set it before anything else is called.
     */
    public View buttonView;
    public TextView titleView;
    public TextView subTitleView;
    /**
     * Vertical container for title and subtitle, created only for LinearLayout hosts; initSubTitle
     * adds the subtitle to it, so a Button host never gets one.
     */
    public NoTouchLinearLayout textContainer;

    public ImageView iconView;
    /**
     * When set, this view stands in the host at iconIndex in place of iconView and shares
     * iconView's layout params.
     */
    public View customIconView;
    public int iconIndex;

    public CharSequence subText;
    public int subTextColor;
    public int subFontWeight;

    /**
     * Chooses the branch of drawBackground: 1 colors the text only, 2 draws a stroke outline, 3
     * fills the shape, 4 draws the download track and progress.
     */
    public int drawType = 2;
    public int iconSize;
    /**
     * Bit 1 enables scale and stroke-width animation, bit 2 enables alpha animation; the value 5
     * marks a selection button, which skips press/release animators and uses the color animators
     * instead.
     */
    public int animType;

    public boolean isRightIcon;

    /**
     * Target scale of the press animation on each axis, 0.9 unless the style sets it; the release
     * animation returns to 1.
     */
    public float pressScaleX;
    public float pressScaleY;
    public ValueAnimator pressAnimator;
    public ValueAnimator releaseAnimator;
    public ValueAnimator fillColorAnimator;
    public ValueAnimator textColorAnimator;
    /**
     * Stroke width actually drawn by the outline style; animators move it between strokeWidth and
     * scaleStrokeWidth, and setStrokeWidth resets it.
     */
    public float currentStrokeWidth;
    /**
     * True while a press, release or selection color animator is running; setFollowColor checks it
     * before ending the color animators.
     */
    public boolean animating = false;
    // 是否多选狀態
    public boolean stateMultipleAccess = false;
    public float strokeWidth;
    /**
     * Stroke width reached at the end of the press animation.
     */
    public float scaleStrokeWidth;
    public int strokeColor;
    public int defaultStrokeColor;
    /**
     * Overwritten by theme and selection logic; baseFillColor stays the configured color that
     * updateColors compares against.
     */
    public int fillColor;//当前背景色
    public int baseFillColor;//基础背景色，用于跟随点击后的状态刷新
    /**
     * Color of the download track painted under the progress; defaultDownBgColor keeps the
     * configured value so applyDefaultViewColor can restore it.
     */
    public int downBgColor;
    public int defaultDownBgColor;
    /**
     * -1 means unset; values 1 to 4 choose the corner resources in updateFillet, and 2, 3 and 4
     * choose the larger minimum text sizes in adjustTextSize.
     */
    public int buttonSize = -1;
    public int gravity;
    public float fontScale = 1.0f;
    /**
     * -1 disables the limit; any other value is passed to the font-scale and text-fit utilities.
     */
    public int fontSizeLimit;
    public Resources resources;
    public boolean followFillet;
    public boolean followColor = VThemeIconUtils.getFollowSystemColor();
    public boolean followColorAlpha;
    public boolean followNightSystemColor;
    /**
     * End value of the press animation's alpha channel; it never changes, unlike pressedAlpha.
     */
    public final float defaultPressedAlpha = 0.3f;
    /**
     * Alpha used for a disabled view by updateAlpha; updatePressedAlpha switches it between 0.3
     * and 0.4 by night mode unless setPressedAlpha marked it custom.
     */
    public float pressedAlpha = 0.3f;
    public boolean hasCustomPressedAlpha;
    public float alpha = 1.0f;
    /**
     * Multiplier on the fill alpha, used only when the host is a Button whose text is opaque
     * white.
     */
    public float alphaRatio = 1.0f;
    /**
     * -1 when the maxWidth attribute is absent; the setters and getter only store and return it.
     */
    public float maxWidth;
    public int maxLines;
    public float textSize;
    /**
     * Radii in use; the default* fields keep the configured values so setSingleFillet can match
     * corners against them and updateFillet can restore them.
     */
    public int leftTopRadius;
    public int leftBottomRadius;
    public int rightTopRadius;
    public int rightBottomRadius;
    public int defaultLeftTopRadius;
    public int defaultLeftBottomRadius;
    public int defaultRightTopRadius;
    public int defaultRightBottomRadius;
    /**
     * Single radius used for the pre-O_MR1 stroke, the download paths and GradientDrawable
     * backgrounds.
     */
    public int fillet;
    public int defaultFillet;
    /**
     * Amount by which each stroke corner radius shrinks so the inset outline keeps the curve of
     * the fill.
     */
    public final int oneDp = VPixelUtils.dp2Px(1.0f);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public Path fillPath = new Path();
    public Path bgPath = new Path();
    public Path progressPath = new Path();
    /**
     * Receives the intersection of bgPath and progressPath on every progress draw; Path.op
     * overwrites its previous contents.
     */
    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    /**
     * Only the RGB bytes are set, with a zero alpha byte; it is the end value of the press
     * animator's shadow channel and the start of the release one.
     */
    public final int shadowColor = 0xB2B2B2;

    /**
     * textColor is the configured text color and currentTextColor the one shown right now; system
     * colors and selection change only the current one.
     */
    public int textColor;
    public int currentTextColor;
    public int textColorResId;
    public ColorStateList colorStateList;
    /**
     * When non-null it takes precedence over currentTextColor whenever drawBackground reapplies
     * the title color.
     */
    public ColorStateList currentColorStateList;

    public int iconResId;
    /**
     * Gap between icon and title, 8dp by default; updateIconLayout puts it on the side facing the
     * title.
     */
    public int iconMargin;
    public boolean enableAnim;
    /**
     * Read once at construction; drawDownloadProgress and the fill branch mirror corners and
     * progress by this field rather than by their rtl argument.
     */
    public boolean isRtl = VDisplayUtils.isRtl();
    public int downloadWidth;//下载的宽度
    public float progress = 1.0f;//当前下载的进度
    public boolean downloadPaused = false;// 进度是否暂停
    /**
     * Base delay in milliseconds; the handler adds 1500, 2000 or 7000 to it depending on the
     * message being scheduled.
     */
    public long announceInterval = 2000L;
    /**
     * Set and cleared by handleAccessibilityEvent; scheduleProgressAnnounce only starts periodic
     * announcements while it is true.
     */
    public boolean hasAccessibilityFocus = false;
    public String accessibilityProgressText;
    public String downloadCompleteText;
    public String contentDescription;

    public boolean selected;//多选-选中
    /**
     * The selected* and unselected* colors are the values actually shown, which the system color
     * resolvers may tint; the state* fields keep the configured inputs those resolvers start from.
     */
    public int selectedFillColor;
    public int unselectedFillColor;
    public int selectedTextColor;
    public int unselectedTextColor;
    public int stateDefaultFillColor;
    public int stateSelectedFillColor;
    public int stateDefaultTextColor;
    public int stateSelectedTextColor;
    /**
     * Time of the last click accepted by isFastClick; rejected clicks leave it unchanged, so the
     * window counts from the last accepted click.
     */
    public long lastClickTime = 0L;//记录上次点击时间
    public boolean interceptFastClick;//是否拦截防快速点击的逻辑，true拦截，false不拦截
    /**
     * When true, animateStateColors animates even if the current fill or text color differs from
     * the requested start color.
     */
    public boolean interceptStateColorComp;
    public boolean coverCn;//是否覆盖中国区

    /**
     * 32dp in pixels; besides a height it acts as the default fillet, which later code treats as
     * the marker of the default fully rounded shape.
     */
    public int defaultHeight = VPixelUtils.dp2Px(32.0f);
    public boolean isRom15;
    public boolean isPad;
    public boolean applyGlobalTheme;
    public boolean isDialogButton = false;
    public boolean isAuthGoogle;
    /**
     * Theme main color and default for stroke and fill; refreshNightModeColor compares against its
     * old value to find fields that still follow the theme.
     */
    public int mainColor;
    public int strokeColorResId;
    public int fillColorResId;
    public boolean loading;
    /**
     * Rule built by the last adjustTextSize call, kept so the same limits can be reused.
     */
    public VTextUtils.AutoTextChangeRule autoTextRule;
    public boolean autoAdjustMultiLine = false;
    public boolean autoAdjustRow = false;
    public boolean enableVibrancyEffect = false;

    // what == 1: 请求无障碍焦点；what == 2: 播报下载进度
    public Handler announceHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == 1) {
                // Message 1 moves accessibility focus to the button and schedules the first
                // progress message after the interval plus 2000 ms, 4 s with the default interval.
                buttonView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                getAnnounceHandler(AbsButtonHelper.this).sendEmptyMessageDelayed(2, announceInterval + 2000L);
            } else if (what == 2) {
                // Without custom text it reads the truncated percentage, for example progress
                // 0.456 becomes 45 followed by a percent sign.
                if (TextUtils.isEmpty(accessibilityProgressText)) {
                    buttonView.announceForAccessibility(VResUtils.getString(context,
                            R.string.torviria_accessibility_downloading, new Object[]{(int) (progress * 100.0f)}) + "%");//下载中
                } else {
                    buttonView.announceForAccessibility(accessibilityProgressText);
                }
                // Repeats every interval plus 1500 ms, every 3.5 s with the default 2000 ms
                // interval.
                getAnnounceHandler(AbsButtonHelper.this).sendEmptyMessageDelayed(2, announceInterval + 1500L);
            }
        }
    };

    public static Handler getAnnounceHandler(AbsButtonHelper helper) {
        return helper.announceHandler;
    }

    public int getFillColor() {
        return fillColor;
    }

    /**
     * Recomputes colors and state first so the new alpha applies to current colors; an enabled
     * view gets alpha, a disabled one pressedAlpha.
     */
    public void updateAlpha(boolean enabled) {
        updateColors();
        onStateChanged();
        buttonView.setAlpha(enabled ? alpha : pressedAlpha);
        buttonView.invalidate();
    }

    /**
     * Empty in this class; a hook for the view-ready moment.
     */
    public void onViewReady() {

    }

    public boolean isFollowColor() {
        return followColor;
    }

    /**
     * Also the setter that ObjectAnimator finds for the "FillColor" property, so each color
     * animation frame updates baseFillColor too; unchanged values skip the redraw.
     */
    public void setFillColor(int fillColor) {
        if (this.fillColor != fillColor) {
            this.fillColor = fillColor;
            baseFillColor = fillColor;
            buttonView.invalidate();
        }
    }

    public float getMaxWidth() {
        return maxWidth;
    }

    /**
     * Sets all four corners and their defaults together, so later setSingleFillet calls match
     * every corner against this one value; no change means no redraw.
     */
    public void setFillet(int fillet) {
        if (this.fillet != fillet) {
            this.fillet = fillet;
            leftBottomRadius = fillet;
            leftTopRadius = fillet;
            rightTopRadius = fillet;
            rightBottomRadius = fillet;
            defaultFillet = fillet;
            defaultLeftBottomRadius = fillet;
            defaultLeftTopRadius = fillet;
            defaultRightTopRadius = fillet;
            defaultRightBottomRadius = fillet;
            buttonView.invalidate();
        }
    }

    public boolean isStateMultipleAccess() {
        return stateMultipleAccess;
    }

    /**
     * @param corner 1 左上，2 左下，3 右上，4 右下，其他值设置全部圆角
     */
    public void setCornerRadius(int corner, int cornerRadius) {
        switch (corner) {
            case 1:
                leftTopRadius = cornerRadius;
                defaultLeftTopRadius = cornerRadius;
                break;
            case 2:
                leftBottomRadius = cornerRadius;
                defaultLeftBottomRadius = cornerRadius;
                break;
            case 3:
                rightTopRadius = cornerRadius;
                defaultRightTopRadius = cornerRadius;
                break;
            case 4:
                rightBottomRadius = cornerRadius;
                defaultRightBottomRadius = cornerRadius;
                break;
            default:
                setFillet(cornerRadius);
                break;
        }
    }

    /**
     * Used by updateColors to decide which resolved color set to show; if the selected and
     * unselected fills are equal it returns true in both states.
     */
    public boolean isFillColorSelected() {
        return fillColor == selectedFillColor;
    }

    /**
     * Ends running selection color animators first so their end listeners set final values before
     * updateColors recomputes, instead of overwriting the new colors on a later frame.
     */
    public void setFollowColor(boolean followColor) {
        if (this.followColor != followColor) {
            this.followColor = followColor;
            if (animType == 5 && animating) {
                if (fillColorAnimator != null && fillColorAnimator.isRunning()) {
                    fillColorAnimator.end();
                }
                if (textColorAnimator != null && textColorAnimator.isRunning()) {
                    textColorAnimator.end();
                }
            }
            updateColors();
        }
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setFollowFillet(boolean followFillet) {
        if (this.followFillet != followFillet) {
            this.followFillet = followFillet;
            updateColors();
        }
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setFollowNightSystemColor(boolean followNightSystemColor) {
        this.followNightSystemColor = followNightSystemColor;
    }

    public int getDownloadWidth() {
        return downloadWidth;
    }

    /**
     * Applies the weight to the title only; the subtitle weight goes through setSubTextWeight.
     */
    public void setTextWeight(int weight) {
        VTextWeightUtils.setTextWeightCustom(titleView, weight);
    }

    /**
     * Empty in this class; initView calls it last, after the icon, container and title exist.
     */
    public void onViewBound() {

    }

    /**
     * Passing the current id just reloads the image, which refreshNightModeColor relies on after a
     * theme change; -1 hides the icon but keeps the stored id, and nothing happens without an icon
     * view.
     */
    public void setIconResId(int iconResId) {
        if (iconResId == this.iconResId) {
            if (iconView != null) {
                iconView.setImageResource(iconResId);
            }
            return;
        }
        if (iconView != null) {
            if (iconResId == -1) {
                iconView.setVisibility(View.GONE);
            } else {
                this.iconResId = iconResId;
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(iconResId);
                // A layout resource is inflated and swapped in as the custom icon view, after the
                // image attempt above.
                if ("layout".equals(context.getResources().getResourceTypeName(this.iconResId))) {
                    setCustomIconView(LayoutInflater.from(context).inflate(this.iconResId, null, false));
                }
            }
            updateIconLayout();
        }
    }

    /**
     * Reads attributes in a fixed order because later steps depend on earlier ones: drawType
     * before corners and minimum height, colors before state colors, animType before
     * initTextColors, and text before colors. It ends by posting text fitting to run after the
     * first layout.
     */
    public void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "initButtonAttr");
        }
        // ROM 15 or later changes the fillet logic in updateFillet.
        isRom15 = VRomVersionUtils.getMergedRomVersion(context) >= 15.0f;
        applyGlobalTheme = VGlobalThemeUtils.isApplyGlobalTheme(context);
        // With a global theme, resources come from an isolated resource map so theme overlays do
        // not reach this button's values.
        if (applyGlobalTheme) {
            this.context = ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.resmap_isolate);
        } else {
            this.context = ResMapManager.byRomVer(context);
        }

        // Recomputed with the wrapped context's density so it matches the other dimensions read
        // below.
        defaultHeight = dpToPx(this.context, 32.0f);
        isPad = VDeviceUtils.isPad();
        TypedArray a = ResMapManager.obtainTypedArray(this.context, attrs, R.styleable.VButton, defStyleAttr, defStyleRes);
        // The style attribute can only turn global theming off, never on.
        applyGlobalTheme &= a.getBoolean(R.styleable.VButton_vAutoApplyTheme, true);
        isRightIcon = a.getBoolean(R.styleable.VButton_vIsRightIcon, false);
        followNightSystemColor = a.getBoolean(R.styleable.VButton_vFollowNightSystemColor, false);
        fontSizeLimit = a.getInt(R.styleable.VButton_vlimitFontSize, -1);
        pressScaleX = a.getFloat(R.styleable.VButton_scaleX, 0.9f);
        pressScaleY = a.getFloat(R.styleable.VButton_scaleY, 0.9f);
        maxWidth = a.getDimension(R.styleable.VButton_android_maxWidth, -1.0f);
        alpha = a.getFloat(R.styleable.VButton_android_alpha, 1.0f);

        // Resting stroke 3dp and pressed stroke 2dp unless the style sets them; the animated width
        // starts at rest.
        currentStrokeWidth = strokeWidth = a.getDimensionPixelSize(R.styleable.VButton_strokeWidth, dpToPx(this.context, 3.0f));
        scaleStrokeWidth = a.getDimensionPixelSize(R.styleable.VButton_strokeScaleWidth, dpToPx(this.context, 2.0f));
        // Defaults to defaultHeight, the marker of the default rounded shape that the checks below
        // and in updateFillet look for.
        defaultFillet = fillet = a.getDimensionPixelSize(R.styleable.VButton_fillet, defaultHeight);
        maxLines = a.getInt(R.styleable.VButton_android_maxLines, 2);
        // The subtitle color is read only when the column utility reports a resource; otherwise it
        // stays 0, fully transparent.
        int subTextColorRes = ColumnUtils.getSubTextColorRes();
        if (subTextColorRes != 0) {
            subTextColor = a.getColor(R.styleable.VButton_vSubTextColor, this.context.getResources().getColor(subTextColorRes));
        }
        buttonSize = a.getInt(R.styleable.VButton_vButton_size, -1);
        if (a.hasValue(R.styleable.VButton_android_contentDescription)) {
            contentDescription = a.getString(R.styleable.VButton_android_contentDescription);
        }
        // The title is null only if initView got a host that is neither a LinearLayout nor a
        // Button.
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
            if (a.hasValue(R.styleable.VButton_android_singleLine)) {
                titleView.setSingleLine(a.getBoolean(R.styleable.VButton_android_singleLine, false));
            }
            if (a.hasValue(R.styleable.VButton_android_marqueeRepeatLimit)) {
                titleView.setMarqueeRepeatLimit(a.getInt(R.styleable.VButton_android_marqueeRepeatLimit, -1));
            }
            if (a.hasValue(R.styleable.VButton_android_focusable)) {
                titleView.setFocusable(a.getBoolean(R.styleable.VButton_android_focusable, false));
            }
            if (a.hasValue(R.styleable.VButton_android_focusable)) {
                titleView.setFocusableInTouchMode(a.getBoolean(R.styleable.VButton_android_focusableInTouchMode, false));
            }
            if (a.hasValue(R.styleable.VButton_android_ellipsize)) {
                int ellipsize = a.getInt(R.styleable.VButton_android_ellipsize, 0);
                // Numbers follow the android:ellipsize enum; marquee text scrolls only while the
                // TextView is selected, hence setSelected(true).
                switch (ellipsize) {
                    case 4:
                        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        titleView.setSelected(true);
                        break;
                    case 3:
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        break;
                    case 2:
                        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                        break;
                    case 1:
                        titleView.setEllipsize(TextUtils.TruncateAt.START);
                        break;
                    default:
                        break;
                }
            }
        }
        drawType = a.getInt(R.styleable.VButton_drawType, drawType);
        // On older domestic ROMs a default-rounded button gets 12dp corners, and a 40dp minimum
        // height when its minimum height is unset or above 40dp.
        if (!VReflectionUtils.isOverSeas()) {
            //rom13 以下控件刷成原来的形状
            if (VRomVersionUtils.getMergedRomVersion(this.context) < 13.0f && defaultFillet == defaultHeight) {
                defaultFillet = fillet = dpToPx(this.context, 12.0f);
                if (buttonView.getMinimumHeight() > dpToPx(this.context, 40.0f) || buttonView.getMinimumHeight() == 0) {
                    setMinHeight(dpToPx(this.context, 40.0f));
                }
            } else if (buttonSize == 4 && a.getResourceId(R.styleable.VButton_android_minHeight, 0) == 0) {
                int minHeightResId = ColumnUtils.getMinHeightRes(isPad, drawType);
                setMinHeight(VResUtils.getDimensionPixelSize(this.context, minHeightResId));
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "minHeightResId:" + minHeightResId + " minHeight:"
                            + VResUtils.px2Dp(buttonView.getMinimumHeight()) + " text:"
                            + a.getString(R.styleable.VButton_android_text));
                }
            }
        }

        // Corners without their own attribute inherit defaultFillet, which the ROM check above may
        // have changed to 12dp.
        defaultLeftTopRadius = leftTopRadius = a.getDimensionPixelSize(R.styleable.VButton_vLeftTopRadius, defaultFillet);
        defaultLeftBottomRadius = leftBottomRadius = a.getDimensionPixelSize(R.styleable.VButton_vLeftBottomRadius, defaultFillet);
        defaultRightTopRadius = rightTopRadius = a.getDimensionPixelSize(R.styleable.VButton_vRightTopRadius, defaultFillet);
        defaultRightBottomRadius = rightBottomRadius = a.getDimensionPixelSize(R.styleable.VButton_vRightBottomRadius, defaultFillet);

        // 读取描边颜色
        strokeColorResId = a.getResourceId(R.styleable.VButton_strokeColor, 0);
        // Overseas builds pick a column color by draw style, and other builds ask the theme
        // utility for its main color.
        int originalStrokeColor = VReflectionUtils.isOverSeas()
                ? drawType == 1 ? this.context.getResources().getColor(ColumnUtils.getFillStyleColorRes())
                : this.context.getResources().getColor(ColumnUtils.getMainColorRes())
                : VThemeIconUtils.getThemeMainColor(this.context);
        int color;
        // Under a global theme the main color comes from resources and the strokeColor attribute
        // is ignored.
        if (applyGlobalTheme) {
            color = this.context.getResources().getColor(ColumnUtils.getMainColorRes());
        } else {
            color = VThemeIconUtils.getThemeColor(this.context, "torviria.button.main_color", originalStrokeColor);
        }
        mainColor = color;
        if (!applyGlobalTheme) {
            color = a.getColor(R.styleable.VButton_strokeColor, color);
        }
        strokeColor = color;
        defaultStrokeColor = color;

        // 读取填充色
        int fill = a.getColor(R.styleable.VButton_fillColor, mainColor);
        fillColor = fill;
        baseFillColor = fill;
        if (applyGlobalTheme && fill != this.context.getResources().getColor(ColumnUtils.getGreyFillColorRes())
                && baseFillColor != this.context.getResources().getColor(ColumnUtils.getSecondaryFillColorRes())
                && baseFillColor != this.context.getResources().getColor(ColumnUtils.getTertiaryFillColorRes())) {
            baseFillColor = fillColor = mainColor;
        }
        fillColorResId = a.getResourceId(R.styleable.VButton_fillColor, 0);
        enableAnim = a.getBoolean(R.styleable.VButton_enableAnim, true);
        int defaultTextWeight = VResUtils.getInteger(this.context, ColumnUtils.getFontWeightRes());
        int defaultSubTextWeight = VResUtils.getInteger(this.context, ColumnUtils.getSubFontWeightRes());
        setTextWeight(a.getInteger(R.styleable.VButton_fontWeight, defaultTextWeight));
        subFontWeight = a.getInteger(R.styleable.VButton_subFontWeight, defaultSubTextWeight);
        iconMargin = a.getDimensionPixelSize(R.styleable.VButton_vbuttonIconMargin, dpToPx(this.context, 8.0f));
        iconSize = a.getDimensionPixelSize(R.styleable.VButton_iconSize, -1);
        // The fallback 16 is read as pixels, because getDimensionPixelSize returns its default
        // unchanged.
        textSize = a.getDimensionPixelSize(R.styleable.VButton_android_textSize, 16);
        // On pads the grey fill becomes the pad grey, and text size and vertical padding are read
        // again by resource id from the device-type context, so only values given as resource
        // references change.
        if (isPad) {
            if (fillColor == VResUtils.getColor(this.context, ColumnUtils.getGreyFillColorRes())) {
                baseFillColor = fillColor = VResUtils.getColor(this.context, ColumnUtils.getPadGreyFillColorRes());
            }
            ContextBridge deviceTypeContext = ResMapManager.byDeviceType(context);
            int textSizeResId = a.getResourceId(R.styleable.VButton_android_textSize, 0);
            if (textSizeResId != 0) {
                textSize = VResUtils.getDimensionPixelSize(deviceTypeContext, textSizeResId);
            }
            int paddingTopResId = a.getResourceId(R.styleable.VButton_android_paddingTop, 0);
            int paddingTop;
            if (paddingTopResId != 0) {
                paddingTop = VResUtils.getDimensionPixelSize(deviceTypeContext, paddingTopResId);
            } else {
                paddingTop = -1;
            }
            int paddingBottomResId = a.getResourceId(R.styleable.VButton_android_paddingBottom, 0);
            int paddingBottom;
            if (paddingBottomResId != 0) {
                paddingBottom = VResUtils.getDimensionPixelSize(deviceTypeContext, paddingBottomResId);
            } else {
                paddingBottom = -1;
            }
            //左右Padding用控件上的padding，上下从设备资源读取
            if (buttonView != null && paddingTop != -1 && paddingBottom != -1) {
                buttonView.setPaddingRelative(buttonView.getPaddingStart(), paddingTop, buttonView.getPaddingEnd(), paddingBottom);
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.i("vbutton_6.0.1.3", "textSizeResId:" + textSizeResId + " mDefaultSize:"
                        + VResUtils.px2Sp(this.context, (int) textSize) + " paddingTopResId:" + paddingTopResId
                        + " paddingTop: " + VResUtils.px2Dp(paddingTop) + " paddingBottomResId:" + paddingBottomResId
                        + " paddingBottom: " + VResUtils.px2Dp(paddingBottom) + " text:"
                        + a.getString(R.styleable.VButton_android_text));
            }
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setIncludeFontPadding(a.getBoolean(R.styleable.VButton_android_includeFontPadding, true));
        // A Chinese locale turns font padding off even when the attribute asked for it.
        if (TextUtils.equals(this.context.getResources().getConfiguration().locale.getLanguage(), "zh")) {
            titleView.setIncludeFontPadding(false);
        }
        // Default animType is 2 (alpha) on ROM 14 or later, for text-only buttons or overseas
        // builds, and 1 (scale) up to ROM 13.5; a domestic non-text button between 13.5 and 14
        // matches neither branch and keeps 0.
        if (VRomVersionUtils.getMergedRomVersion(this.context) >= 14.0f || drawType == 1 || VReflectionUtils.isOverSeas()) {
            animType = a.getInt(R.styleable.VButton_vButtonAnimType, 2);
        } else if (VRomVersionUtils.getMergedRomVersion(this.context) <= 13.5f && drawType != 1) {
            animType = a.getInt(R.styleable.VButton_vButtonAnimType, 1);
        }
        // 读取图标资源
        iconResId = a.getResourceId(R.styleable.VButton_icon, 0);
        if (iconResId != 0) {
            try {
                if ("layout".equals(this.context.getResources().getResourceTypeName(iconResId))) {
                    setCustomIconView(LayoutInflater.from(this.context).inflate(iconResId, null, false));
                } else {
                    setIconDrawable(a.getDrawable(R.styleable.VButton_icon));
                }
            } catch (Exception e) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.e("vbutton_6.0.1.3", "setCustomIconView error "
                            + this.context.getResources().getResourceName(iconResId), e);
                }
                setIconDrawable(a.getDrawable(R.styleable.VButton_icon));
            }
        }

        autoAdjustMultiLine = a.getBoolean(R.styleable.VButton_vIsAutoAdjustMultiLine, true);
        autoAdjustRow = a.getBoolean(R.styleable.VButton_vIsAutoAdjustRow, false);
        isDialogButton = a.getBoolean(R.styleable.VButton_isDialogButton, false);
        // Dialog buttons get 1dp more bottom padding on the title.
        if (isDialogButton) {
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop(), titleView.getPaddingRight(),
                    titleView.getPaddingBottom() + dpToPx(this.context, 1.0f));
        }

        // Text and subtitle are set before initTextColors because it checks subtitle visibility to
        // choose the default text color.
        setText(a.getString(R.styleable.VButton_android_text));
        // 读取副标题
        setSubText(a.getString(R.styleable.VButton_vSubText));

        initTextColors(a);
        initDownColor(a);

        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + "======mDefaultLeftTopRadius: " + defaultLeftTopRadius
                    + " mSubTitleColor: " + Integer.toHexString(subTextColor) + " mTextColor:" + Integer.toHexString(currentTextColor)
                    + "padding start:" + VResUtils.px2Dp(buttonView.getPaddingStart()) + " padding top:" + VResUtils.px2Dp(buttonView.getPaddingTop())
                    + " padding end:" + VResUtils.px2Dp(buttonView.getPaddingEnd()) + " padding bottom:" + VResUtils.px2Dp(buttonView.getPaddingBottom())
                    + " minHeight:" + VResUtils.px2Dp(buttonView.getMinimumHeight()) + " fill color:" + Integer.toHexString(getFillColor())
                    + " density:" + Resources.getSystem().getDisplayMetrics().density + " weight:"
                    + a.getInteger(R.styleable.VButton_fontWeight, defaultTextWeight) + " textSize:"
                    + VResUtils.px2Sp(this.context, (int) textSize) + " fillColor:" + Integer.toHexString(fillColor));
        }

        // Follow flags are read here and used by updateColors and updateFillet, which the host
        // calls later.
        followColor = a.getBoolean(R.styleable.VButton_followColor, VThemeIconUtils.getFollowSystemColor());
        followFillet = a.getBoolean(R.styleable.VButton_followFillet, VThemeIconUtils.getFollowSystemFillet());
        followColorAlpha = a.getBoolean(R.styleable.VButton_vfollowColorAlpha, true);
        buttonView.setEnabled(a.getBoolean(R.styleable.VButton_android_enabled, true));
        selected = a.getBoolean(R.styleable.VButton_stateButtonDefaultSelected, false);
        stateMultipleAccess = a.getBoolean(R.styleable.VButton_stateButtonMultipleAccess, false);
        interceptFastClick = a.getBoolean(R.styleable.VButton_isInterceptFastClick, false);
        interceptStateColorComp = a.getBoolean(R.styleable.VButton_isInterceptStateColorComp, false);
        coverCn = a.getBoolean(R.styleable.VButton_vIsCoverCN, false);
        gravity = a.getInt(R.styleable.VButton_android_gravity, -1);
        loading = a.getBoolean(R.styleable.VButton_vIsLoadingBtn, false);
        enableVibrancyEffect = a.getBoolean(R.styleable.VButton_vIsOpenVibrancyEffect, false);
        // The typed array is released, so nothing below may read attributes.
        a.recycle();

        // A LinearLayout host skips onDraw unless told it draws, and drawBackground relies on that
        // callback.
        buttonView.setWillNotDraw(false);
        updateStateButton();
        setupFocusListeners(coverCn);
        onStateChanged();
        // Moves the text container before the icon; this relies on initView having added the icon
        // at index 0 and the container at index 1.
        if (isRightIcon) {
            if (buttonView instanceof LinearLayout) {
                View iconChild = ((LinearLayout) buttonView).getChildAt(0);
                View textChild = ((LinearLayout) buttonView).getChildAt(1);
                ((LinearLayout) buttonView).removeViewAt(0);
                ((LinearLayout) buttonView).removeViewAt(0);
                ((LinearLayout) buttonView).addView(textChild, 0);
                ((LinearLayout) buttonView).addView(iconChild, 1);
            }
        }
        if (gravity != -1) {
            if (buttonView instanceof LinearLayout) {
                ((LinearLayout) buttonView).setGravity(gravity);
            }
        }
        // Posted so text fitting and font scaling run after the first layout, when the title has a
        // measured width.
        buttonView.post(new Runnable() {
            @Override
            public void run() {
                if (autoAdjustMultiLine && !isDialogButton) {
                    adjustTextSize();
                    adjustSubTextSize();
                }
                applyFontScale();
            }
        });
    }

    /**
     * A null drawable hides the icon; either way the icon margins are recomputed; nothing happens
     * without an icon view.
     */
    public void setIconDrawable(Drawable drawable) {
        if (iconView != null) {
            if (drawable == null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(drawable);
            }
            updateIconLayout();
        }
    }

    /**
     * Called on every background draw so the disabled alpha follows night mode until a custom
     * value is set.
     */
    public void updatePressedAlpha() {
        if (!hasCustomPressedAlpha) {
            pressedAlpha = VThemeIconUtils.isNightMode(context) ? 0.4f : 0.3f;
        }
    }

    /**
     * -1 leaves the icon's own size; any other value becomes both its width and height in
     * updateIconLayout.
     */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        updateIconLayout();
    }

    /**
     * For a LinearLayout host it builds the children in order: icon at index 0, then a vertical
     * text container holding the title, with each child created only if still missing. A Button
     * host is adopted as the title and gets no icon or container, which is why the icon and
     * subtitle code checks the host type.
     */
    public void initView(View view) {
        buttonView = view;
        if (view instanceof LinearLayout) {
            ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);
            ((LinearLayout) buttonView).setGravity(Gravity.CENTER);
            if (iconView == null) {
                iconView = new ImageView(((LinearLayout) buttonView).getContext());
                iconView.setId(R.id.vbutton_icon);
                iconView.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Adding the icon is guarded, so a failing host only logs and leaves the icon
                // detached.
                try {
                    if (iconView != null) {
                        ((LinearLayout) buttonView).addView(iconView, params);
                    }
                } catch (Exception e) {
                    VLogUtils.d("vbutton_6.0.1.3", "mIconView init error:" + e.toString());
                }
            }
            if (textContainer == null) {
                textContainer = new NoTouchLinearLayout(((LinearLayout) buttonView).getContext());
                textContainer.setOrientation(LinearLayout.VERTICAL);
                textContainer.setGravity(Gravity.CENTER);
                textContainer.setClickable(true);
                textContainer.setFocusable(false);
                textContainer.setFocusableInTouchMode(false);
                // The container is hidden from accessibility so the host reports the combined text
                // built in initAccessibilityInfo.
                textContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                ((LinearLayout) buttonView).addView(textContainer, params);
            }
            if (titleView == null) {
                if (VReflectionUtils.isOverSeas() && isAuthGoogle) {
                    titleView = new NoTouchTextView(((LinearLayout) buttonView).getContext());
                    titleView.setClickable(true);
                    if (VLogUtils.sIsDebugOn) {
                        VLogUtils.d("vbutton_6.0.1.3", "vIsAuthGoogle");
                    }
                } else {
                    titleView = new TextView(((LinearLayout) buttonView).getContext());
                }
                // Two lines with end ellipsis by default; it stays GONE until setText gets
                // non-null text.
                titleView.setMaxLines(2);
                titleView.setEllipsize(TextUtils.TruncateAt.END);
                titleView.setId(R.id.vbutton_title);
                titleView.setVisibility(View.GONE);
                titleView.setGravity(Gravity.CENTER);
                titleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textContainer.addView(titleView, params);
            }
        } else if (view instanceof Button) {
            titleView = (Button) view;
        }
        onViewBound();
    }

    public void setInterceptStateColorComp(boolean interceptStateColorComp) {
        this.interceptStateColorComp = interceptStateColorComp;
    }

    /**
     * The download track color defaults to the grey fill color.
     */
    public void initDownColor(TypedArray a) {
        int defaultColor = context.getResources().getColor(ColumnUtils.getGreyFillColorRes());
        defaultDownBgColor = downBgColor = a.getColor(R.styleable.VButton_vDownBgColor, defaultColor);
    }

    /**
     * Setting -1 only stores it; any other limit re-fits the title when multi-line fitting is on,
     * then rescales it.
     */
    public void setFontSizeLimit(int fontSizeLimit) {
        this.fontSizeLimit = fontSizeLimit;
        if (fontSizeLimit != -1) {//限制生效
            if (autoAdjustMultiLine) {
                adjustTextSize();
            }
            applyFontScale();
        }
    }

    /**
     * Text-only buttons default to the fill-style color, others to the column text color, and a
     * visible subtitle without a custom title color switches to the with-subtitle color. Dialog
     * buttons default to mainColor. Under a global theme every color except the secondary,
     * tertiary and standard text colors falls back to that default.
     */
    public final void initTextColors(TypedArray a) {
        textColorResId = a.getResourceId(R.styleable.VButton_android_textColor, 0);
        int defaultTextColor;
        if (drawType == 1) {
            defaultTextColor = context.getResources().getColor(ColumnUtils.getFillStyleColorRes());
        } else {
            defaultTextColor = context.getResources().getColor(ColumnUtils.getTextColorRes());
        }
        //有副标题且未自定义主标题文字色时，取副标题场景下的文字色
        if (subTitleView != null && subTitleView.getVisibility() == View.VISIBLE && textColorResId == 0) {
            defaultTextColor = VResUtils.getColor(context, ColumnUtils.getTextColorWithSubRes());
        }
        int color = a.getColor(R.styleable.VButton_android_textColor,
                VThemeIconUtils.getThemeColor(context, "torviria.button.text_color", isDialogButton ? mainColor : defaultTextColor));
        textColor = color;
        currentTextColor = color;
        if (applyGlobalTheme && color != context.getResources().getColor(ColumnUtils.getSecondaryTextColorRes())
                && textColor != context.getResources().getColor(ColumnUtils.getTertiaryTextColorRes())
                && textColor != context.getResources().getColor(ColumnUtils.getTextColorRes())) {
            textColor = defaultTextColor;
            currentTextColor = defaultTextColor;
        }
        setTextColor(textColor);

        //选中状态的默认文字与填充颜色
        stateDefaultFillColor = unselectedFillColor = a.getColor(R.styleable.VButton_stateButtonDefaultColor, baseFillColor);
        stateSelectedFillColor = selectedFillColor = a.getColor(R.styleable.VButton_stateButtonSelectedColor, 0);
        stateDefaultTextColor = unselectedTextColor = a.getColor(R.styleable.VButton_stateButtonDefaultTextColor, textColor);
        stateSelectedTextColor = selectedTextColor = a.getColor(R.styleable.VButton_stateButtonSelectedTextColor, mainColor);

        // Selection buttons start out showing their unselected colors.
        if (animType == 5) {
            baseFillColor = fillColor = stateDefaultFillColor;
            int stateTextColor = stateDefaultTextColor;
            textColor = stateTextColor;
            currentTextColor = stateTextColor;
            setTextColor(stateTextColor);
            setFillColor(fillColor);
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 重置多选按钮
     */
    public void updateStateButton() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "initStateButton mIsDefaultSelected=" + selected + ",text=" + getTitleView().getText()
                    + " mStateButtonSelectedColor:" + Integer.toHexString(selectedFillColor) + " mStateButtonSelectedTextColor:"
                    + Integer.toHexString(selectedTextColor) + " mStateButtonUnSelectedColor:" + Integer.toHexString(unselectedFillColor)
                    + " mStateButtonUnSelectedTextColor:" + Integer.toHexString(unselectedTextColor));
        }
        if (animType == 5) {
            fillColor = selected ? selectedFillColor : unselectedFillColor;
            int color = selected ? selectedTextColor : unselectedTextColor;
            currentTextColor = color;
            applyTextColor(titleView, color);
            buttonView.postInvalidate();
        }
    }

    /**
     * Turns the title into a single-line marquee that repeats 3 times with faded edges; marquee
     * text scrolls only while it has focus, hence the focus flags.
     */
    public void setupMarquee() {
        if (animType == 5) {
            if (titleView != null) {
                titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                titleView.setMarqueeRepeatLimit(3);
                titleView.setFocusable(true); // 确保TextView可以获得焦点
                titleView.setSingleLine(true);
                titleView.setFocusableInTouchMode(true);
                titleView.setHorizontalFadingEdgeEnabled(true);
                titleView.setFadingEdgeLength(context.getResources().getDimensionPixelSize(ColumnUtils.getFadingEdgeLengthRes()));
            }
        }
    }

    /**
     * Only for selection buttons: the title starts on one line with an end ellipsis. The focus
     * listener puts that back when a selected button loses focus, and the touch listener starts
     * the marquee on a tap. Calling again replaces the focus listener, and sets the touch listener
     * only when its condition holds.
     */
    public void setupFocusListeners(boolean isCnCovered) {
        if (animType == 5) {
            if (titleView != null) {
                titleView.setMaxLines(1);
                titleView.setEllipsize(TextUtils.TruncateAt.END);

                // 监听焦点改变事件
                titleView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            // 已选中的控件失去焦点时恢复单行省略
                            if (animType == 5 && titleView != null && selected) {
                                titleView.setMaxLines(1);
                                titleView.setEllipsize(TextUtils.TruncateAt.END);
                                if (VLogUtils.sIsDebugOn) {
                                    VLogUtils.d("vbutton_6.0.1.3", "View loses focus");
                                }
                            }
                        } else if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("vbutton_6.0.1.3", "View focus");
                        }
                    }
                });

                // 非中国区或强制覆盖时，短按未选中的按钮启动跑马灯
                if ((!TextUtils.equals(context.getResources().getConfiguration().locale.getCountry(), "CN")
                        && buttonView instanceof LinearLayout) || isCnCovered) {
                    buttonView.setOnTouchListener(new View.OnTouchListener() {
                        public long downTime;
                        public float downX;
                        public float downY;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    downTime = System.currentTimeMillis();
                                    downX = event.getX();
                                    downY = event.getY();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    long upTime = System.currentTimeMillis();
                                    float upX = event.getX();
                                    float upY = event.getY();
                                    // A tap means under 500 ms with under 10 px of movement on
                                    // each axis; down at (20, 20) and up at (28, 25) after 300 ms
                                    // counts.
                                    if (upTime - downTime < 500L && Math.abs(upX - downX) < 10.0f && Math.abs(upY - downY) < 10.0f) {
                                        if (animType == 5 && titleView != null && !selected) {
                                            setupMarquee();
                                            buttonView.requestFocus();
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            // Returning false lets the normal click handling still run after this
                            // listener.
                            return false;
                        }
                    });
                }
            }
        }
    }

    public void setCoverCn(boolean coverCn) {
        this.coverCn = coverCn;
        setupFocusListeners(coverCn);
    }

    /**
     * Creates the subtitle once and only for non-empty text; it starts GONE and setSubText shows
     * it. The download style on domestic builds also caps both font sizes and uses vertical
     * padding from resources.
     */
    public void initSubTitle() {
        if (buttonView instanceof LinearLayout && subTitleView == null && !TextUtils.isEmpty(subText)) {
            subTitleView = new TextView(((LinearLayout) buttonView).getContext());
            subTitleView.setMaxLines(autoAdjustMultiLine ? 2 : 1);
            subTitleView.setEllipsize(TextUtils.TruncateAt.END);
            subTitleView.setId(R.id.vbutton_sub_title);
            subTitleView.setVisibility(View.GONE);
            subTitleView.setGravity(Gravity.CENTER);
            subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            subTitleView.setFocusableInTouchMode(false);
            subTitleView.setFocusable(false);
            subTitleView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textContainer.addView(subTitleView, params);
            if (!VReflectionUtils.isOverSeas() && drawType == 4) {
                VFontSizeLimitUtils.resetFontsizeIfneeded(context, titleView, 5);
                VFontSizeLimitUtils.resetFontsizeIfneeded(context, subTitleView, 4);
                int paddingTop = VResUtils.getDimensionPixelSize(context, ColumnUtils.getDownloadPaddingVerticalRes());
                int paddingBottom = VResUtils.getDimensionPixelSize(context, ColumnUtils.getDownloadPaddingVerticalRes());
                buttonView.setPaddingRelative(buttonView.getPaddingStart(), paddingTop, buttonView.getPaddingEnd(), paddingBottom);
            }
            // An explicit gravity attribute also aligns the title and subtitle inside the
            // container.
            if (gravity != -1 && gravity != Gravity.NO_GRAVITY) {
                textContainer.setGravity(gravity);
            }
        }
    }

    @Deprecated
    public void setMaxHeight(int maxHeight) {
        if (titleView != null) {
            titleView.setMaxHeight(maxHeight);
        }
    }

    public void setInterceptFastClick(boolean interceptFastClick) {
        this.interceptFastClick = interceptFastClick;
    }

    /**
     * Changes the title only; the maxLines field read from attributes stays as it was.
     */
    public void setMaxLines(int maxLines) {
        if (titleView != null) {
            titleView.setMaxLines(maxLines);
        }
    }

    public boolean isAutoAdjustMultiLine() {
        return autoAdjustMultiLine;
    }

    public void setMaxWidth(float width) {
        this.maxWidth = width;
    }

    /**
     * Clicks within 250 ms of the last accepted one count as fast; with clicks at 1000, 1200 and
     * 1300 ms, the second is fast and the third is not, since 300 exceeds 250. Math.abs also
     * accepts a clock that moved backwards.
     */
    public boolean isFastClick() {
        if (interceptFastClick) {
            return false;
        }
        long curTime = System.currentTimeMillis();
        if (Math.abs(curTime - lastClickTime) > 250L) {
            lastClickTime = curTime;
            return false;
        }
        return true;
    }

    @Deprecated
    public void setMaxWidthPx(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public boolean isDownloadPaused() {
        return downloadPaused;
    }

    /**
     * A VBaseButton host also gets its own minHeight call; every host gets the View minimum
     * height.
     */
    public void setMinHeight(int minHeight) {
        if (buttonView != null) {
            if (buttonView instanceof VBaseButton) {
                ((VBaseButton) buttonView).setMinHeight(minHeight);
            }
            buttonView.setMinimumHeight(minHeight);
        }
    }

    /**
     * Always false in this class.
     */
    public boolean isCustomLayout() {
        return false;
    }

    public void setDownloadPaused(boolean downloadPaused) {
        this.downloadPaused = downloadPaused;
    }

    /**
     * Paints the full track in downBgColor, then the progress as the intersection of the track
     * path with a rounded rect of width downloadWidth shifted by progress, so the leading edge
     * keeps its rounded corners. With width 200 and progress 0.3 in LTR the rect spans -140 to 60
     * and the visible part is 0 to 60; in RTL it spans 140 to 340, leaving 140 to 200.
     */
    public void drawDownloadProgress(Canvas canvas, int width, int height, boolean rtl) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0f);
        // A Button host with opaque white text gets the fill scaled by alphaRatio.
        int progressColor = buttonView instanceof Button && currentTextColor == Color.parseColor("#ffffff")
                ? applyAlphaRatio(fillColor, alphaRatio) : fillColor;
        // The title color is set again on every draw, because animators and system colors may have
        // changed it since the last one.
        if (currentColorStateList != null) {
            applyTextColorList(titleView, currentColorStateList);
        } else {
            applyTextColor(titleView, currentTextColor);
        }
        // 背景
        paint.setColor(downBgColor);
        fillPath.reset();
        // The track uses the four individual radii in top-left, top-right, bottom-right,
        // bottom-left order.
        G2CornerUtil.canvasDrawG2RoundRectRadii(canvas, 0.0f, 0.0f, width, height,
                new float[]{leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius,
                        rightBottomRadius, rightBottomRadius, leftBottomRadius, leftBottomRadius}, paint);
        // 进度，与背景路径取交集
        paint.setColor(progressColor);
        fillPath.reset();
        float progressRight = downloadWidth * progress;
        float bottom = height;
        bgPath = G2CornerUtil.getG2RoundConerPath(0.0f, 0.0f, downloadWidth, bottom, fillet,
                leftTopRadius != 0, rightTopRadius != 0, rightBottomRadius != 0, leftBottomRadius != 0);
        float progressLeft = downloadWidth - progressRight;
        if (!isRtl) {
            progressLeft = -progressLeft;
        }
        if (isRtl) {
            progressRight = downloadWidth * 2 - progressRight;
        }
        progressPath = G2CornerUtil.getG2RoundConerPath(progressLeft, 0.0f, progressRight, bottom, fillet,
                leftTopRadius != 0, rightTopRadius != 0, rightBottomRadius != 0, leftBottomRadius != 0);
        // Path.op stores the intersection in clipPath, so only the part of the progress shape
        // inside the track is filled.
        clipPath.op(bgPath, progressPath, Path.Op.INTERSECT);
        canvas.drawPath(clipPath, paint);
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "mDownloadPathBg bgLeft:0,bgRight:" + downloadWidth
                    + ",mDownloadPathProgress progressLeft:" + progressLeft + ",progressRight:" + progressRight
                    + " progress:" + progress);
        }
    }

    /**
     * 设置下载进度，仅下载按钮样式使用
     */
    public void setProgress(float progress) {
        setDownloadPaused(false);
        this.progress = progress;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + "----setProgress\uff1a" + this.progress);
        }
        if (this.progress >= 1.0f) {
            setDownloadPaused(true);
            if (isAccessibilityEnabled(context)) {
                if (TextUtils.isEmpty(downloadCompleteText)) {
                    buttonView.announceForAccessibility(VResUtils.getString(context, R.string.torviria_accessibility_download_complete));
                } else {
                    buttonView.announceForAccessibility(downloadCompleteText);
                }
            }
            this.progress = 1.0f;
            cancelAnnounce();
        }
        buttonView.invalidate();
    }

    /**
     * drawType is a single value, so exactly one of the branches below draws, or none for other
     * values; the rtl argument is not read, since corner mirroring uses isRtl.
     */
    public void drawBackground(Canvas canvas, int width, int height, boolean rtl) {
        updatePressedAlpha();
        float halfStrokeWidth = strokeWidth / 2.0f;
        //填充
        if (drawType == 3) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(0.0f);
            int color;
            // Color.parseColor("#ffffff") is opaque white, so only a fully opaque white text
            // counts here.
            if (buttonView instanceof Button && currentTextColor == Color.parseColor("#ffffff")) {
                color = applyAlphaRatio(fillColor, alphaRatio);
            } else {
                color = fillColor;
            }
            if (currentColorStateList != null) {
                applyTextColorList(titleView, currentColorStateList);
            } else {
                applyTextColor(titleView, currentTextColor);
            }
            // With the vibrancy effect on a matching ROM the fill keeps its RGB and gets 30
            // percent alpha.
            int paintColor = enableVibrancyEffect && VRomVersionUtils.isDomesticStyle16(context)
                    ? withAlpha(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)), 30) : color;
            paint.setColor(paintColor);
            fillPath.reset();
            // In RTL the left and right radii swap, so the configured leading corner stays on the
            // leading side.
            float[] radii = {
                    isRtl ? rightTopRadius : leftTopRadius, isRtl ? rightTopRadius : leftTopRadius,
                    isRtl ? leftTopRadius : rightTopRadius, isRtl ? leftTopRadius : rightTopRadius,
                    isRtl ? leftBottomRadius : rightBottomRadius, isRtl ? leftBottomRadius : rightBottomRadius,
                    isRtl ? rightBottomRadius : leftBottomRadius, isRtl ? rightBottomRadius : leftBottomRadius
            };
            G2CornerUtil.canvasDrawG2RoundRectRadii(canvas, 0.0f, 0.0f, width, height, radii, paint);
        }
        // 线框
        if (drawType == 2) {
            int color = strokeColor;
            // Domestic builds color the title with the stroke color.
            if (!VReflectionUtils.isOverSeas()) {
                applyTextColor(titleView, color);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(currentStrokeWidth);
            paint.setColor(color);
            // Before O_MR1 a plain round rect with the single fillet minus 3 px is drawn instead
            // of per-corner curves.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                canvas.drawRoundRect(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth,
                        fillet - 3, fillet - 3, paint);
            } else {
                fillPath.reset();
                G2CornerUtil.canvasDrawG2RoundRectRadii(canvas, halfStrokeWidth, halfStrokeWidth,
                        width - halfStrokeWidth, height - halfStrokeWidth,
                        new float[]{leftTopRadius - oneDp, leftTopRadius - oneDp,
                                rightTopRadius - oneDp, rightTopRadius - oneDp,
                                rightBottomRadius - oneDp, rightBottomRadius - oneDp,
                                leftBottomRadius - oneDp, leftBottomRadius - oneDp}, paint);
            }
        }
        // 无背景，仅文字
        if (drawType == 1) {
            if (currentColorStateList != null) {
                applyTextColorList(titleView, currentColorStateList);
            } else {
                applyTextColor(titleView, currentTextColor);
            }
        }
        // 下载进度
        if (drawType == 4) {
            drawDownloadProgress(canvas, width, height, true);
        }
    }

    public void setMultipleAccess(boolean stateMultipleAccess) {
        this.stateMultipleAccess = stateMultipleAccess;
    }

    /**
     * The first periodic announcement waits the interval plus 7000 ms, 9 s by default, and only
     * when touch exploration is on, focus is held and none is queued. At completion it clears the
     * queue and moves focus back so the final state is read.
     */
    public void scheduleProgressAnnounce() {
        if (isAccessibilityEnabled(context) && !announceHandler.hasMessages(2) && hasAccessibilityFocus) {
            announceHandler.sendEmptyMessageDelayed(2, announceInterval + 7000L);
        } else if (isAccessibilityEnabled(context) && progress >= 1.0f) {
            announceHandler.removeCallbacksAndMessages(null);
            buttonView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    /**
     * Replaces only the radii whose defaults equal the given default, so calling it with 32dp and
     * 11dp turns every corner that defaults to 32dp into 11dp and leaves custom corners alone. It
     * compares against the default fields, which it never changes, so successive calls do not
     * chain; it does not redraw.
     */
    public void setSingleFillet(int defaultFillet, int currentFillet) {
        if (this.defaultFillet == defaultFillet) {
            this.fillet = currentFillet;
        }
        if (defaultLeftTopRadius == defaultFillet) {
            leftTopRadius = currentFillet;
        }
        if (defaultLeftBottomRadius == defaultFillet) {
            leftBottomRadius = currentFillet;
        }
        if (defaultRightTopRadius == defaultFillet) {
            rightTopRadius = currentFillet;
        }
        if (defaultRightBottomRadius == defaultFillet) {
            rightBottomRadius = currentFillet;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " setSingleFillet mLeftTopRadius=" + leftTopRadius
                    + ",mLeftBottomRadius=" + leftBottomRadius + ",mRightTopRadius=" + rightTopRadius
                    + ",mRightBottomRadius=" + rightBottomRadius + ",defaultFillet=" + defaultFillet
                    + ",currentDefault=" + currentFillet);
        }
    }

    /**
     * Both accessibility and touch exploration must be enabled.
     */
    public boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
    }

    /**
     * Only without a custom description does it build one: the state word and the title for
     * multi-select, and the selected state and title for a selected single-select button, which is
     * also marked not clickable. Otherwise just the title. The class name is always Button.
     */
    public void initStateAccessibilityInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (TextUtils.isEmpty(contentDescription)) {
            StringBuilder builder = new StringBuilder();
            if (stateMultipleAccess) {//多选
                builder.append(selected
                        ? VResUtils.getString(context, R.string.torviria_accessibility_selection_select_state)
                        : VResUtils.getString(context, R.string.torviria_accessibility_selection_unselect_state));
                if (titleView != null) {
                    builder.append(",");
                    builder.append(titleView.getText());
                }
            } else if (selected) {//选中后无法被点击取消
                builder.append(VResUtils.getString(context, R.string.torviria_accessibility_selection_select_state));
                if (titleView != null) {
                    builder.append(",");
                    builder.append(titleView.getText());
                }
                accessibilityNodeInfo.setClickable(false);
            } else {
                if (titleView != null) {
                    builder.append(titleView.getText());
                }
                accessibilityNodeInfo.setClickable(true);
            }
            accessibilityNodeInfo.setContentDescription(builder.toString());
            builder.setLength(0);
        }
        accessibilityNodeInfo.setClassName(Button.class.getName());
    }

    /**
     * Fits the subtitle between minimum and maximum sizes read from resources and converted to sp.
     */
    public void adjustSubTextSize() {
        if (subTitleView == null) {
            return;
        }
        float maxSize = VPixelUtils.px2sp(context, context.getResources().getDimensionPixelSize(ColumnUtils.getSubTextMaxSizeRes()));
        float minSize = VPixelUtils.px2sp(context, context.getResources().getDimensionPixelSize(ColumnUtils.getSubTextMinSizeRes()));
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "subText----minSize\uff1a" + minSize + "---maxSize\uff1a" + maxSize
                    + "-----text\uff1a" + titleView.getText());
        }
        VTextUtils.adjustMultiLineTextSize(subTitleView, minSize, maxSize, 1, false);
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "subText----currentSize\uff1a" + VPixelUtils.px2sp(context, subTitleView.getTextSize())
                    + "-----text\uff1a" + titleView.getText());
        }
    }

    /**
     * 为状态按钮设置颜色，传 0 时保留原值。
     */
    public void setStateColors(int defaultFillColor, int pressFillColor, int defaultTextColor, int pressTextColor) {
        if (defaultFillColor == 0) {
            defaultFillColor = unselectedFillColor;
        }
        unselectedFillColor = defaultFillColor;
        stateDefaultFillColor = defaultFillColor;
        if (pressFillColor == 0) {
            pressFillColor = selectedFillColor;
        }
        selectedFillColor = pressFillColor;
        stateSelectedFillColor = pressFillColor;
        if (defaultTextColor == 0) {
            defaultTextColor = unselectedTextColor;
        }
        unselectedTextColor = defaultTextColor;
        stateDefaultTextColor = defaultTextColor;
        if (pressTextColor == 0) {
            pressTextColor = selectedTextColor;
        }
        selectedTextColor = pressTextColor;
        stateSelectedTextColor = pressTextColor;
        if (fillColorAnimator != null && fillColorAnimator.isStarted()) {
            fillColorAnimator.end();
        }
        if (textColorAnimator != null && textColorAnimator.isStarted()) {
            textColorAnimator.end();
        }
        setFillColor(selected ? stateSelectedFillColor : stateDefaultFillColor);
        setTextColor(selected ? stateSelectedTextColor : stateDefaultTextColor);
    }

    /**
     * A VBaseButton title goes through its inner setter instead of its public setTextColor.
     */
    public void applyTextColor(TextView textView, int color) {
        if (textView instanceof VBaseButton) {
            ((VBaseButton) textView).setTextColorInner(color, false);
        } else {
            textView.setTextColor(color);
        }
    }

    /**
     * Fits the title between textSize (as the maximum, in sp) and a minimum from one of four
     * resources, chosen by whether buttonSize is 2, 3 or 4 and by autoAdjustRow; a font size limit
     * is added when set.
     */
    public void adjustTextSize() {
        if (titleView == null) {
            return;
        }
        float defaultSize = VPixelUtils.px2sp(context, textSize);
        float minSize;
        if (buttonSize != 2 && buttonSize != 3 && buttonSize != 4) {
            if (autoAdjustRow) {
                minSize = VPixelUtils.px2sp(context, context.getResources().getDimensionPixelSize(ColumnUtils.getTextMinSizeRowRes()));
            } else {
                minSize = VPixelUtils.px2sp(context, context.getResources().getDimensionPixelSize(ColumnUtils.getTextMinSizeRes()));
            }
        } else if (autoAdjustRow) {
            minSize = VPixelUtils.px2sp(context, context.getResources().getDimensionPixelSize(ColumnUtils.getLargeTextMinSizeRowRes()));
        } else {
            minSize = VPixelUtils.px2sp(context, context.getResources().getDimensionPixelSize(ColumnUtils.getLargeTextMinSizeRes()));
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "buttonText----minSize\uff1a" + minSize + "-----maxSize\uff1a" + defaultSize
                    + "-----text\uff1a" + titleView.getText());
        }
        VTextUtils.AutoTextChangeRule rule = autoTextRule = new VTextUtils.AutoTextChangeRule(1.0f, defaultSize, minSize, false);
        if (fontSizeLimit != -1) {
            rule.setFontLimit(fontSizeLimit);
        }
        VTextUtils.adjustMultiLineTextSize(titleView, autoTextRule);
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "buttonText----currentSize\uff1a" + VPixelUtils.px2sp(context, titleView.getTextSize())
                    + "-----text\uff1a" + titleView.getText());
        }
    }

    /**
     * Changes only the flag and the shown colors, with no animation; the click animations call it
     * after starting theirs.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateStateButton();
    }

    public void applyTextColorList(TextView textView, ColorStateList colorStateList) {
        if (textView instanceof VBaseButton) {
            ((VBaseButton) textView).setTextColorListInner(colorStateList, false);
        } else {
            textView.setTextColor(colorStateList);
        }
    }

    /**
     * For text, stroke and fill in turn: a value from a resource id is read again, a value still
     * equal to the old main color follows the theme and is recomputed, and any other custom value
     * is kept. For example, a stroke equal to the old main color becomes the new theme main color.
     */
    public void refreshNightModeColor() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + "refreshNightModeColor");
        }
        int oldMainColor = mainColor;
        int defaultMainColor;
        if (VReflectionUtils.isOverSeas()) {
            defaultMainColor = context.getResources().getColor(ColumnUtils.getMainColorRes());
        } else {
            defaultMainColor = VThemeIconUtils.getThemeMainColor(context);
        }
        if (textColorResId != 0) {
            textColor = currentTextColor = context.getResources().getColor(textColorResId);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " mDefaultTextColorResourceId="
                        + Integer.toHexString(textColor) + ",=" + context.getResources().getResourceName(textColorResId)
                        + " text:" + getTitleView().getText() + "  mDefaultTextColor:" + Integer.toHexString(textColor));
            }
            setTextColor(textColor);
        } else if (oldMainColor == currentTextColor) {
            int newMainColor = mainColor = VThemeIconUtils.getThemeColor(context, "torviria.button.main_color", defaultMainColor);
            currentTextColor = textColor = VThemeIconUtils.getThemeColor(context, "torviria.button.text_color",
                    !isDialogButton ? context.getResources().getColor(ColumnUtils.getTextColorRes()) : newMainColor);
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " mTextColor=" + Integer.toHexString(currentTextColor)
                        + ",mButtonMainColor=" + Integer.toHexString(mainColor) + ",isDialogButton=" + isDialogButton
                        + " text:" + getTitleView().getText());
            }
            setTextColor(textColor);
        }
        if (strokeColorResId != 0) {
            int color = context.getResources().getColor(strokeColorResId);
            strokeColor = color;
            defaultStrokeColor = color;
            setStrokeColor(color);
        } else if (oldMainColor == defaultStrokeColor) {
            int themeColor = VThemeIconUtils.getThemeColor(context, "torviria.button.main_color", defaultMainColor);
            mainColor = themeColor;
            strokeColor = themeColor;
            defaultStrokeColor = themeColor;
            setStrokeColor(themeColor);
        }
        // Reloads the icon so a night-mode resource variant is picked up.
        if (iconResId != 0) {
            setIconResId(iconResId);
        }
        if (fillColorResId != 0) {
            setFillColor(context.getResources().getColor(fillColorResId));
        } else if (oldMainColor == baseFillColor) {
            setFillColor(mainColor = VThemeIconUtils.getThemeColor(context, "torviria.button.main_color", defaultMainColor));
        }
        updateStateButton();
    }

    /**
     * Also resets the default stroke, so applyDefaultViewColor keeps this value.
     */
    public void setStrokeColor(int strokeColor) {
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            defaultStrokeColor = strokeColor;
            buttonView.invalidate();
        }
    }

    /**
     * 按下动画
     */
    public void startPressAnimation() {
        if (animType != 5) {
            if (pressAnimator == null) {
                pressAnimator = new ValueAnimator();
                pressAnimator.setDuration(200L);
                pressAnimator.setInterpolator(pressInterpolator);
                pressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Bit 1 scales around the view center and animates the stroke width; bit 2
                        // animates alpha only while enabled. animType 3 does both.
                        if ((animType & 1) != 0) {
                            buttonView.setPivotX(buttonView.getWidth() >> 1);
                            buttonView.setPivotY(buttonView.getHeight() >> 1);
                            buttonView.setScaleX((Float) animation.getAnimatedValue("scaleX"));
                            buttonView.setScaleY((Float) animation.getAnimatedValue("scaleY"));
                            currentStrokeWidth = (Float) animation.getAnimatedValue("strokeWidth");
                        }
                        if ((animType & 2) != 0 && buttonView.isEnabled()) {
                            applyAnimationFrame(animation);
                        }
                        animating = true;
                        buttonView.invalidate();
                    }
                });
                pressAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
            }
            // Without a running release the press starts from rest: scale 1, resting stroke,
            // normal alpha and shadow channel at white RGB.
            float startWidth = strokeWidth;
            float startAlpha = getNormalAlpha();
            float startScaleX;
            float startScaleY;
            int startShadowColor;
            // 释放动画未结束时，从当前值继续
            if (releaseAnimator != null && releaseAnimator.isRunning()) {
                startScaleX = (Float) releaseAnimator.getAnimatedValue("scaleX");
                startScaleY = (Float) releaseAnimator.getAnimatedValue("scaleY");
                startWidth = (Float) releaseAnimator.getAnimatedValue("strokeWidth");
                startAlpha = (Float) releaseAnimator.getAnimatedValue("alpha");
                startShadowColor = (Integer) releaseAnimator.getAnimatedValue("shadow");
                // Cancelling the release keeps its update listener from writing old values over
                // the press frames.
                releaseAnimator.cancel();
            } else {
                startShadowColor = 0xFFFFFF;
                startScaleY = 1.0f;
                startScaleX = 1.0f;
            }
            PropertyValuesHolder shadowHolder = PropertyValuesHolder.ofInt("shadow", startShadowColor, shadowColor);
            shadowHolder.setEvaluator(new ArgbEvaluator());
            pressAnimator.setValues(
                    PropertyValuesHolder.ofFloat("scaleX", startScaleX, pressScaleX),
                    PropertyValuesHolder.ofFloat("scaleY", startScaleY, pressScaleY),
                    PropertyValuesHolder.ofFloat("strokeWidth", startWidth, scaleStrokeWidth),
                    PropertyValuesHolder.ofFloat("alpha", startAlpha, defaultPressedAlpha),
                    shadowHolder);
            pressAnimator.start();
        }
    }

    /**
     * 设置播报间隔
     *
     * @param announceInterval 单位毫秒
     */
    public void setAnnounceInterval(long announceInterval) {
        this.announceInterval = announceInterval;
    }

    /**
     * The current animated width is reset too, so the change shows at once.
     */
    public void setStrokeWidth(int strokeWidth) {
        float width = strokeWidth;
        if (this.strokeWidth != width) {
            this.strokeWidth = width;
            currentStrokeWidth = width;
            buttonView.invalidate();
        }
    }

    /**
     * 按下后释放动画
     */
    public void startReleaseAnimation() {
        if (animType != 5) {
            if (releaseAnimator == null) {
                releaseAnimator = new ValueAnimator();
                releaseAnimator.setDuration(250L);
                releaseAnimator.setInterpolator(releaseInterpolator);
                releaseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if ((animType & 1) != 0) {
                            buttonView.setPivotX(buttonView.getWidth() >> 1);
                            buttonView.setPivotY(buttonView.getHeight() >> 1);
                            buttonView.setScaleX((Float) animation.getAnimatedValue("scaleX"));
                            buttonView.setScaleY((Float) animation.getAnimatedValue("scaleY"));
                            currentStrokeWidth = (Float) animation.getAnimatedValue("strokeWidth");
                        }
                        if ((animType & 2) != 0 && buttonView.isEnabled()) {
                            applyAnimationFrame(animation);
                        }
                        animating = true;
                        buttonView.invalidate();
                    }
                });
                releaseAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animating = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                    }
                });
            }
            float startScaleX = pressScaleX;
            float startScaleY = pressScaleY;
            float startWidth = scaleStrokeWidth;
            float startAlpha;
            int startShadowColor;
            // 按下动画未结束时，从当前值继续
            if (pressAnimator != null && pressAnimator.isRunning()) {
                startScaleX = (Float) pressAnimator.getAnimatedValue("scaleX");
                startScaleY = (Float) pressAnimator.getAnimatedValue("scaleY");
                startWidth = (Float) pressAnimator.getAnimatedValue("strokeWidth");
                startAlpha = (Float) pressAnimator.getAnimatedValue("alpha");
                startShadowColor = (Integer) pressAnimator.getAnimatedValue("shadow");
                pressAnimator.cancel();
            } else {
                // With the press finished, the release starts from the press targets: press scale,
                // pressed stroke, pressed alpha and shadowColor.
                startAlpha = defaultPressedAlpha;
                startShadowColor = shadowColor;
            }
            PropertyValuesHolder[] holders = new PropertyValuesHolder[5];
            holders[0] = PropertyValuesHolder.ofFloat("scaleX", startScaleX, 1.0f);
            holders[1] = PropertyValuesHolder.ofFloat("scaleY", startScaleY, 1.0f);
            holders[2] = PropertyValuesHolder.ofFloat("strokeWidth", startWidth, strokeWidth);
            holders[3] = PropertyValuesHolder.ofFloat("alpha", startAlpha, getNormalAlpha());
            holders[4] = PropertyValuesHolder.ofInt("shadow", startShadowColor, 0xFFFFFF);
            holders[4].setEvaluator(new ArgbEvaluator());
            releaseAnimator.setValues(holders);
            releaseAnimator.start();
        }
    }

    public void setAnimType(int type) {
        this.animType = type;
    }

    /**
     * Creates the subtitle if its text is present, then applies the weight.
     */
    public void setSubTextWeight(int subTextWeight) {
        initSubTitle();
        if (subTitleView != null) {
            VTextWeightUtils.setTextWeightCustom(subTitleView, subTextWeight);
        }
    }

    /**
     * 与当前透明度叠加乘积
     *
     * @param percentage 透明度百分比 0~100
     */
    public int withAlpha(int originalColor, int percentage) {
        int alpha255 = (int) Math.round(percentage * 2.55);
        return Color.argb((int) Math.round(Color.alpha(originalColor) * (alpha255 / 255.0)),
                Color.red(originalColor), Color.green(originalColor), Color.blue(originalColor));
    }

    /**
     * 设置自适应多行的属性
     */
    public void setAutoAdjustMultiLine(boolean autoAdjustMultiLine) {
        this.autoAdjustMultiLine = autoAdjustMultiLine;
        if (autoAdjustMultiLine) {
            if (titleView != null) {
                setText(titleView.getText().toString());//重新触发文本大小调整
            }
        } else {
            if (titleView != null) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                updateIconLayout();
            }
            if (subTitleView != null) {
                subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimensionPixelSize(ColumnUtils.getSubTextMaxSizeRes()));
            }
        }
    }

    // 设置副标题
    public void setSubText(CharSequence subText) {
        this.subText = subText;
        initSubTitle();
        if (buttonView instanceof LinearLayout) {
            if (subTitleView != null) {
                subTitleView.setVisibility(subText == null ? View.GONE : View.VISIBLE);
                if (subText == null) {
                    return;
                }
            }
        }
        if (subTitleView != null) {
            subTitleView.setText(subText);
            subTitleView.setTextColor(subTextColor);
            if (autoAdjustMultiLine && !isDialogButton) {
                adjustSubTextSize();
            }
            setSubTextWeight(subFontWeight);
        }
    }

    public void setAutoAdjustRow(boolean autoAdjustRow) {
        this.autoAdjustRow = autoAdjustRow;
        if (autoAdjustMultiLine) {
            if (titleView != null) {
                setText(titleView.getText().toString());
            }
        }
    }

    /**
     * Stores the color even when no subtitle exists, so a subtitle created later by setSubText
     * picks it up.
     */
    public void setSubTextColor(int subTextColor) {
        initSubTitle();
        this.subTextColor = subTextColor;
        if (subTitleView != null) {
            subTitleView.setTextColor(subTextColor);
        }
    }

    /**
     * Stores the color without applying it to the title.
     */
    public void setTextColorValue(int textColor) {
        this.textColor = textColor;
        currentTextColor = textColor;
    }

    /**
     * 设置按钮的主要文本。
     */
    public void setText(CharSequence text) {
        if (buttonView instanceof LinearLayout) {
            titleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
            if (text == null) {
                return;
            }
        }
        titleView.setText(text);
        if (autoAdjustMultiLine && !isDialogButton) {
            adjustTextSize();
        }
        updateIconLayout();
    }

    /**
     * Empty in this class; initAttributes and updateAlpha call it after updating state.
     */
    public void onStateChanged() {

    }

    /**
     * Stores the list without applying it; drawBackground applies it on the next draw.
     */
    public void setColorStateList(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
        currentColorStateList = colorStateList;
    }

    /**
     * Also the setter ObjectAnimator finds for the "TextColor" property, so each text color
     * animation frame overwrites both stored text colors.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        currentTextColor = textColor;
        applyTextColor(titleView, textColor);
    }

    /**
     * Removes every pending message, both the focus request and the periodic announcements.
     */
    public void cancelAnnounce() {
        if (announceHandler != null) {
            announceHandler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {

    }

    public void setColorStateListAndApply(ColorStateList colorStateList) {
        this.colorStateList = colorStateList;
        currentColorStateList = colorStateList;
        applyTextColorList(titleView, colorStateList);
    }

    /**
     * Rounds density times dp, so 32dp at density 2.75 gives 88 px.
     */
    public int dpToPx(Context context, float dp) {
        return Math.round(context.getResources().getDisplayMetrics().density * dp);
    }

    /**
     * Only an enabled, clickable view gets actions. Precedence is: download in progress offers
     * pause or resume, finished download none, selection button select or switch (a selected
     * single-select offers none), loading none, otherwise a plain click.
     */
    public void initAccessibilityActions(AccessibilityNodeInfo nodeInfo) {
        if (buttonView.isEnabled() && buttonView.isClickable()) {
            if (drawType == 4 && progress < 1.0f) {
                if (isDownloadPaused()) {
                    nodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                            VResUtils.getString(context, R.string.torviria_accessibility_download_resume_talkback)));
                } else {
                    nodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                            VResUtils.getString(context, R.string.torviria_accessibility_download_pause_talkback)));
                }
            } else if (drawType == 4 && progress >= 1.0f) {
                nodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            } else if (animType == 5) {
                if (!stateMultipleAccess) {//单选
                    if (selected) {//选中后不可再点击
                        nodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
                    } else {
                        nodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                                VResUtils.getString(context, R.string.torviria_accessibility_selection_select_talkback)));
                    }
                } else {//多选
                    nodeInfo.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                            VResUtils.getString(context, R.string.torviria_accessibility_selection_switch_talkback)));
                }
            } else if (loading) {//加载中不可点击
                nodeInfo.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            } else {
                nodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
            }
        }
    }

    /**
     * With a limit set, the title size becomes textSize divided by the system font scale times the
     * limited scale: 48 px at font scale 1.3 with limit scale 1.1 gives about 40.6 px. Without a
     * limit, fontScale keeps its last stored value, 1.0 initially.
     */
    public void applyFontScale() {
        if (fontSizeLimit != -1) {
            Configuration configuration = context.getResources().getConfiguration();
            resources = context.getResources();
            fontScale = configuration.fontScale;
            float limitedScale = FontScaleUtils.getFontScale(context, fontSizeLimit);
            float size = textSize / configuration.fontScale * limitedScale;
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
        // 字号或显示大小被放大时，默认全圆角的按钮改为大圆角
        if ((fontScale != 1.0f || getDefaultDisplayDensity()) && leftTopRadius == rightBottomRadius && leftBottomRadius == defaultHeight) {
            int radius = VPixelUtils.dp2Px(100.0f);
            fillet = radius;
            leftBottomRadius = radius;
            leftTopRadius = radius;
            rightTopRadius = radius;
            rightBottomRadius = radius;
        }
    }

    /**
     * Also sets the stroke to the system primary. A transparent or grey state fill keeps the
     * current fill, a translucent custom non-main fill becomes the primary at 10 percent when
     * alpha following is on, and other fills become the primary.
     */
    public int resolveFillColorRom13(int primaryColor, int stateFillColor, int currentFillColor) {
        strokeColor = primaryColor;
        if (Color.alpha(stateFillColor) != 0
                && stateFillColor != context.getResources().getColor(ColumnUtils.getGreyFillColorRes())
                && stateFillColor != context.getResources().getColor(ColumnUtils.getGreyFillColorRes())) {
            if (stateFillColor != context.getResources().getColor(ColumnUtils.getMainColorRes())
                    && Color.alpha(stateFillColor) != 255 && followColorAlpha) {
                primaryColor = withAlpha(primaryColor, 10);
            }
        } else {
            primaryColor = currentFillColor;
        }
        return primaryColor;
    }

    public void setIconMargin(int iconMargin) {
        this.iconMargin = iconMargin;
        updateIconLayout();
    }

    /**
     * Calls the vibrancy methods on the title by reflection; any failure is only logged.
     */
    public void applyVibrancyEffect(int value) {
        if (enableVibrancyEffect && VRomVersionUtils.isDomesticStyle16(context)) {
            try {
                boolean isSupported = (Boolean) VReflectionUtils.invokeMethodAll(getTitleView(), "setMaterial", 0, 1);
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "VibrancyEffectIsSupport:" + isSupported);
                }
                VReflectionUtils.invokeMethodAll(getTitleView(), "setVibrancyEffect", value, 0);
            } catch (Exception e) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "initVButtonVibrancyEffect Error:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Maps a configured fill onto day-mode system colors: a transparent fill stays. Grey and
     * near-transparent white fills take entry 5 at 4 percent for selection buttons or entry 12
     * otherwise. Translucent custom fills take entry 2 at 10 percent, other fills entry 2. For
     * selection buttons one particular entry 2 value gets 30 percent alpha instead.
     */
    public int resolveFillColor(int[] systemColorArray, int stateFillColor, int currentFillColor) {
        int systemColor = systemColorArray[2];
        if (Color.alpha(stateFillColor) != 0) {//定制背景色
            if (stateFillColor != context.getResources().getColor(ColumnUtils.getGreyFillColorRes())
                    && stateFillColor != context.getResources().getColor(ColumnUtils.getAltGreyFillColorRes())
                    && stateFillColor != Color.parseColor("#1FFFFFFF")) {
                if (stateFillColor != context.getResources().getColor(ColumnUtils.getMainColorRes())
                        && Color.alpha(stateFillColor) != 255 && followColorAlpha) {
                    if (animType == 5) {
                        int color = systemColorArray[2];
                        if (color == -12304834) {
                            stateFillColor = withAlpha(color, 30);
                            return stateFillColor;
                        }
                    }
                    stateFillColor = withAlpha(systemColorArray[2], 10);
                } else {
                    if (animType == 5) {
                        int color = systemColorArray[2];
                        if (color == -12304834) {
                            stateFillColor = withAlpha(color, 30);
                            return stateFillColor;
                        }
                    }
                    stateFillColor = systemColor;
                }
            } else if (animType == 5) {
                stateFillColor = withAlpha(systemColorArray[5], 4);
            } else {
                stateFillColor = systemColorArray[12];
            }
        }
        return stateFillColor;
    }

    public void onResetState(int state) {

    }

    public void setDownloadWidth(int downloadWidth) {
        this.downloadWidth = downloadWidth;
    }

    /**
     * Night counterpart: grey fills take entry 12 at 12 percent. Translucent custom fills take
     * entry 1 at 30 or 20 percent on a black system palette, else entry 2 at 20 percent overlaid
     * on white. Other fills take entry 1 (30 percent for selection buttons on a black palette),
     * and transparent fills stay.
     */
    public int resolveFillColorNight(int[] systemColorArray, int stateFillColor, int currentFillColor) {
        int systemColor = systemColorArray[1];
        if (Color.alpha(stateFillColor) != 0) {//定制背景色
            if (stateFillColor != context.getResources().getColor(ColumnUtils.getGreyFillColorRes())
                    && stateFillColor != context.getResources().getColor(ColumnUtils.getAltGreyFillColorRes())
                    && stateFillColor != Color.parseColor("#1FFFFFFF")) {
                if (stateFillColor != context.getResources().getColor(ColumnUtils.getMainColorRes())
                        && stateFillColor != VThemeIconUtils.changeToNightModeColor(context.getResources().getColor(ColumnUtils.getMainColorRes()))
                        && stateFillColor != VThemeIconUtils.changeToNightModeColor(Color.parseColor("#579CF8"))
                        && Color.alpha(stateFillColor) != 255 && followColorAlpha) {
                    if (VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                        if (animType == 5) {
                            stateFillColor = withAlpha(systemColorArray[1], 30);
                        } else {
                            stateFillColor = withAlpha(systemColorArray[1], 20);
                        }
                    } else {
                        stateFillColor = VThemeIconUtils.overlayColorWhite(withAlpha(systemColorArray[2], 20));
                    }
                } else if (animType == 5 && VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                    stateFillColor = withAlpha(systemColorArray[1], 30);
                } else {
                    stateFillColor = systemColor;
                }
            } else {
                stateFillColor = withAlpha(systemColorArray[12], 12);
            }
        }
        return stateFillColor;
    }

    /**
     * Takes iconView out of the host, remembering its index, and puts the custom view at that
     * index; null removes an existing custom view. Nothing changes in a non-LinearLayout host
     * apart from the icon margin update.
     */
    public void setCustomIconView(View view) {
        if (customIconView == view) {
            return;
        }
        if (iconView != null && buttonView instanceof LinearLayout) {
            int index = ((LinearLayout) buttonView).indexOfChild(iconView);
            if (index >= 0) {
                iconIndex = index;
            }
            ((LinearLayout) buttonView).removeView(iconView);
            if (view == null) {
                if (customIconView != null) {
                    ((LinearLayout) buttonView).removeView(customIconView);
                    customIconView = null;
                } else {
                    customIconView = view;
                    ((LinearLayout) buttonView).addView(view, iconIndex);
                }
            } else {
                customIconView = view;
                ((LinearLayout) buttonView).addView(view, iconIndex);
            }
        }
        updateIconLayout();
    }

    /**
     * Animates from the unselected to the selected colors, then marks the button selected.
     */
    public void stateButtonClickAnim() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "stateButtonClickAnim");
        }
        animateStateColors(unselectedFillColor, selectedFillColor, unselectedTextColor, selectedTextColor);
        setSelected(true);
    }

    public int getAnimType() {
        return animType;
    }

    /**
     * Gaining accessibility focus starts periodic announcements during an active download; losing
     * it stops them unless the view still reports focus.
     */
    public void handleAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " play has focus.");
            }
            hasAccessibilityFocus = true;
            if (drawType == 4 && progress < 1.0f && !isDownloadPaused()) {
                scheduleProgressAnnounce();
            }
        } else {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " play has no focus.----isAccessibilityFocused:"
                        + buttonView.isAccessibilityFocused());
            }
            hasAccessibilityFocus = false;
            if (drawType == 4 && !buttonView.isAccessibilityFocused()) {
                cancelAnnounce();
            }
        }
    }

    /**
     * Fast clicks are dropped. Each channel animates only if its current color equals the
     * requested start, or interception is on, so a repeated request for the state already shown
     * does nothing. The "FillColor" and "TextColor" names resolve to setFillColor and
     * setTextColor, and the end listeners set the final values and announce the new state.
     */
    public void animateStateColors(int startFillColor, final int endFillColor, int startTextColor, final int endTextColor) {
        if (isFastClick()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vbutton_6.0.1.3", "stateButtonClickAnim isFastClick");
            }
            return;
        }
        if (startFillColor == fillColor || interceptStateColorComp) {
            fillColorAnimator = ObjectAnimator.ofInt(this, "FillColor", startFillColor, endFillColor);
            fillColorAnimator.setDuration(200L);
            fillColorAnimator.setInterpolator(pressInterpolator);
            fillColorAnimator.setEvaluator(new ArgbEvaluator());
            fillColorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    fillColor = endFillColor;
                    animating = false;
                    if (isAccessibilityEnabled(context)) {
                        if (selected) {
                            buttonView.announceForAccessibility(VResUtils.getString(context, ColumnUtils.getSelectedAnnounceRes()));
                        } else if (stateMultipleAccess) {
                            buttonView.announceForAccessibility(VResUtils.getString(context, ColumnUtils.getUnselectedAnnounceRes()));
                        }
                    }
                }
            });
            fillColorAnimator.start();
            animating = true;
        }
        if (currentTextColor == startTextColor || interceptStateColorComp) {
            textColorAnimator = ObjectAnimator.ofInt(this, "TextColor", startTextColor, endTextColor);
            textColorAnimator.setDuration(200L);
            textColorAnimator.setInterpolator(pressInterpolator);
            textColorAnimator.setEvaluator(new ArgbEvaluator());
            textColorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    currentTextColor = endTextColor;
                    applyTextColor(titleView, currentTextColor);
                    animating = false;
                }
            });
            textColorAnimator.start();
            animating = true;
        }
    }

    public int getIconMargin() {
        return iconMargin;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Reverse of the click animation; the title also goes back to one line with an end ellipsis.
     */
    public void stateButtonResetAnim() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "stateButtonResetAnim");
        }
        animateStateColors(selectedFillColor, unselectedFillColor, selectedTextColor, unselectedTextColor);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        setSelected(false);
    }

    public ImageView getIconView() {
        return iconView;
    }

    /**
     * Without a custom description the title and non-empty subtitle are joined with a comma. A
     * loading button is marked not clickable and gets no class name.
     */
    public void initAccessibilityInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (TextUtils.isEmpty(contentDescription)) {
            StringBuilder builder = new StringBuilder();
            if (titleView != null) {
                builder.append(titleView.getText());
            }
            if (subTitleView != null && !TextUtils.isEmpty(subTitleView.getText())) {
                builder.append(",");
                builder.append(subTitleView.getText());
            }
            accessibilityNodeInfo.setContentDescription(builder.toString());
            builder.setLength(0);
        }
        if (loading) {
            accessibilityNodeInfo.setClickable(false);//加载状态下不能点击
        } else {
            accessibilityNodeInfo.setClickable(true);
            accessibilityNodeInfo.setClassName(Button.class.getName());
        }
    }

    /**
     * Runs when the base fill is not transparent on a non-text button, or when this color differs
     * from the unselected one. White, #333333 and black (alpha ignored) keep the current color;
     * any other color is replaced by the primary, which is also applied to the title at once.
     */
    public int resolveTextColorDay(int primaryColor, int stateTextColor, int currentTextColor) {
        if (Color.alpha(baseFillColor) != 0 && getDrawType() != 1 || currentTextColor != unselectedTextColor) {
            // 保留原有白色、#333333、黑色字体
            if (Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#333333")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#000000")) {
                applyTextColor(titleView, primaryColor);
            } else {
                primaryColor = currentTextColor;
            }
            return primaryColor;
        }
        return currentTextColor;
    }

    public TextView getSubTitleView() {
        return subTitleView;
    }

    /**
     * Stores the size as pixels without applying it; sp values are converted first.
     */
    public void setTextSizeValue(int unit, float size) {
        if (unit == TypedValue.COMPLEX_UNIT_SP) {
            textSize = VPixelUtils.sp2px(context, size);
        } else {
            textSize = size;
        }
    }

    /**
     * Same rule as resolveTextColorDay but returns system entry 2 and leaves the title untouched.
     */
    public int resolveTextColor(int[] systemColorArray, int stateTextColor, int currentTextColor) {
        if (Color.alpha(baseFillColor) != 0 && getDrawType() != 1 || currentTextColor != unselectedTextColor) {
            // 保留原有白色、#333333、黑色字体
            return Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#333333")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#000000")
                    ? systemColorArray[2] : currentTextColor;
        }
        return currentTextColor;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setDownBgColor(int downBgColor) {
        if (this.downBgColor != downBgColor) {
            this.downBgColor = downBgColor;
            defaultDownBgColor = downBgColor;
            buttonView.invalidate();
        }
    }

    /**
     * Night rule: custom text colors take entry 1 on a black palette or entry 2 overlaid on white.
     * White text on a white fill takes entry 1 on a black palette, and other cases keep the
     * current color.
     */
    public int resolveTextColorNight(int[] systemColorArray, int stateTextColor, int currentTextColor, int stateFillColor) {
        if (Color.alpha(baseFillColor) != 0 && getDrawType() != 1 || currentTextColor != unselectedTextColor) {
            if (Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#333333")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#000000")) {
                if (VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                    currentTextColor = systemColorArray[1];
                } else {
                    currentTextColor = VThemeIconUtils.overlayColorWhite(systemColorArray[2]);
                }
            } else if (Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) == Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(stateFillColor), Color.green(stateFillColor), Color.blue(stateFillColor)) == Color.parseColor("#ffffff")
                    && Color.rgb(Color.red(stateTextColor), Color.green(stateTextColor), Color.blue(stateTextColor)) != Color.parseColor("#000000")
                    && VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                currentTextColor = systemColorArray[1];
            }
            return currentTextColor;
        }
        return currentTextColor;
    }

    public int getCurrentTextColor() {
        return currentTextColor;
    }

    public void setAccessibilityProgressText(String accessibilityProgressText) {
        this.accessibilityProgressText = accessibilityProgressText;
    }

    /**
     * Gives the theme utility one callback object whose methods update the fields for the mode it
     * reports, then always recomputes corners.
     */
    public void updateColors() {
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "mFollowColor=" + followColor + ",getFollowSystemColor="
                    + VThemeIconUtils.getFollowSystemColor() + ",mFollowNightSystemColor=" + followNightSystemColor);
        }
        final int systemColorMode = VThemeIconUtils.getSystemColorMode();
        VThemeIconUtils.getSystemFilletLevel();
        VThemeIconUtils.setSystemColorOS4(context, followColor, new VThemeIconUtils.ISystemColorRom14() {
            @Override
            public void setMyDynamicColor() {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "setMyDynamicColor");
                }
                onDynamicColorApplied();
            }

            @Override
            public void setMyDynamicColorNightMode() {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "setMyDynamicColorNightMode");
                }
                onDynamicColorNightApplied();
            }

            @Override
            public void setSystemColorByDayModeRom14(int[] systemColorArray) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "setSystemColorByDayModeRom14");
                }
                // Selection buttons resolve both color sets from the configured inputs and show
                // the set matching the current fill.
                if (animType == 5) {
                    selectedFillColor = resolveFillColor(systemColorArray, stateSelectedFillColor, selectedFillColor);
                    unselectedFillColor = resolveFillColor(systemColorArray, stateDefaultFillColor, unselectedFillColor);
                    selectedTextColor = resolveTextColor(systemColorArray, stateSelectedTextColor, selectedTextColor);
                    unselectedTextColor = resolveTextColor(systemColorArray, stateDefaultTextColor, unselectedTextColor);
                    if (isFillColorSelected()) {
                        fillColor = selectedFillColor;
                        currentTextColor = selectedTextColor;
                    } else {
                        fillColor = unselectedFillColor;
                        currentTextColor = unselectedTextColor;
                    }
                    updateStateButton();
                } else if (drawType == 4) {
                    fillColor = systemColorArray[2];
                    if (VThemeIconUtils.isBlackSystemColor(systemColorArray)
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) == Color.parseColor("#000000")) {
                        strokeColor = systemColorArray[9];
                        applyTextColor(titleView, strokeColor);
                        currentTextColor = strokeColor;
                        if (subTitleView != null) {
                            applyTextColor(subTitleView, currentTextColor);
                        }
                    }
                } else {
                    // Other styles stroke with entry 2 and fill with it unless the fill is white;
                    // a transparent base stays transparent, a grey base takes entry 12 and a
                    // translucent custom base entry 2 at 10 percent.
                    strokeColor = systemColorArray[2];
                    if (Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#ffffff")) {
                        fillColor = systemColorArray[2];
                    }
                    if (Color.alpha(baseFillColor) == 0) {//透明色保持透明
                        fillColor = baseFillColor;
                    } else if (baseFillColor == context.getResources().getColor(ColumnUtils.getGreyFillColorRes())) {
                        fillColor = systemColorArray[12];
                    } else if (baseFillColor != context.getResources().getColor(ColumnUtils.getMainColorRes())
                            && Color.alpha(baseFillColor) != 255 && followColorAlpha) {
                        fillColor = withAlpha(systemColorArray[2], 10);
                    }
                    // 白色、#333333、黑色文字保持不变
                    if (Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#ffffff")
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#333333")
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#000000")) {
                        applyTextColor(titleView, strokeColor);
                        currentTextColor = strokeColor;
                    }
                }
            }

            @Override
            public void setSystemColorNightModeRom14(int[] systemColorArray) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "setSystemColorNightModeRom14");
                }
                if (animType == 5) {
                    selectedFillColor = resolveFillColorNight(systemColorArray, stateSelectedFillColor, selectedFillColor);
                    unselectedFillColor = resolveFillColorNight(systemColorArray, stateDefaultFillColor, unselectedFillColor);
                    selectedTextColor = resolveTextColorNight(systemColorArray, stateSelectedTextColor, selectedTextColor, selectedFillColor);
                    unselectedTextColor = resolveTextColorNight(systemColorArray, stateDefaultTextColor, unselectedTextColor, unselectedFillColor);
                    if (isFillColorSelected()) {
                        fillColor = selectedFillColor;
                        currentTextColor = selectedTextColor;
                    } else {
                        fillColor = unselectedFillColor;
                        currentTextColor = unselectedTextColor;
                    }
                    updateStateButton();
                } else if (drawType == 4) {
                    if (VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                        fillColor = systemColorArray[1];
                    } else {
                        fillColor = VThemeIconUtils.overlayColorWhite(systemColorArray[2]);
                    }
                    if (VThemeIconUtils.isBlackSystemColor(systemColorArray)
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) == Color.parseColor("#ffffff")) {
                        strokeColor = systemColorArray[8];
                        applyTextColor(titleView, strokeColor);
                        currentTextColor = strokeColor;
                        if (subTitleView != null) {
                            applyTextColor(subTitleView, currentTextColor);
                        }
                    }
                } else {
                    // Night stroke and fill use entry 1 on a black palette or entry 2 overlaid on
                    // white; the fill keeps the same base overrides as the day branch with night
                    // alphas.
                    if (VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                        strokeColor = systemColorArray[1];
                    } else {
                        strokeColor = VThemeIconUtils.overlayColorWhite(systemColorArray[2]);
                    }
                    if (Color.rgb(Color.red(baseFillColor), Color.green(baseFillColor), Color.blue(baseFillColor)) != Color.parseColor("#ffffff")) {
                        if (VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                            fillColor = systemColorArray[1];
                        } else {
                            fillColor = VThemeIconUtils.overlayColorWhite(systemColorArray[2]);
                        }
                    }
                    if (Color.alpha(baseFillColor) == 0) {
                        fillColor = baseFillColor;
                    } else if (baseFillColor == context.getResources().getColor(ColumnUtils.getGreyFillColorRes())) {
                        fillColor = withAlpha(systemColorArray[12], 12);
                    } else if (baseFillColor != context.getResources().getColor(ColumnUtils.getMainColorRes())
                            && baseFillColor != VThemeIconUtils.changeToNightModeColor(context.getResources().getColor(ColumnUtils.getMainColorRes()))
                            && baseFillColor != VThemeIconUtils.changeToNightModeColor(Color.parseColor("#579CF8"))
                            && Color.alpha(baseFillColor) != 255 && followColorAlpha) {
                        if (VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                            fillColor = withAlpha(systemColorArray[1], 30);
                        } else {
                            fillColor = withAlpha(systemColorArray[2], 20);
                        }
                    }

                    if (Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#ffffff")
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#333333")
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#000000")) {
                        applyTextColor(titleView, strokeColor);
                        currentTextColor = strokeColor;
                    } else if (Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) == Color.parseColor("#ffffff")
                            && Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) == Color.parseColor("#ffffff")
                            && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#000000")
                            && VThemeIconUtils.isBlackSystemColor(systemColorArray)) {
                        // 白底白字时改为黑色文字
                        currentTextColor = Color.parseColor("#000000");
                        applyTextColor(titleView, currentTextColor);
                    } else {
                        currentTextColor = textColor;
                    }
                }
            }

            @Override
            public void setSystemColorRom13AndLess(float alpha) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "setSystemColorRom13AndLess");
                }
                // Older ROMs use one system primary color instead of a palette.
                updateSystemColorRom13(systemColorMode);
                updateStateButton();
            }

            @Override
            public void setViewDefaultColor() {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "setViewDefaultColor");
                }
                // No system colors apply, so the configured colors come back.
                applyDefaultViewColor();
            }
        }, followNightSystemColor ? 1 : 0);
        updateFillet();
    }

    /**
     * 当前显示密度大于系统初始密度时返回 true，即显示大小被放大过
     */
    public final boolean getDefaultDisplayDensity() {
        int defaultDensity;
        int currentDensity;
        try {
            Class<?> globalClass = Class.forName("android.view.WindowManagerGlobal");
            Method getWindowManagerService = globalClass.getMethod("getWindowManagerService");
            getWindowManagerService.setAccessible(true);
            Object windowManagerService = getWindowManagerService.invoke(globalClass);
            Method getInitialDisplayDensity = windowManagerService.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensity.setAccessible(true);
            defaultDensity = (Integer) getInitialDisplayDensity.invoke(windowManagerService, 0);
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            currentDensity = metrics.densityDpi;
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("vbutton_6.0.1.3", "currentDensity=" + currentDensity + ",defaultDensityDpi=" + defaultDensity);
            }
        } catch (Exception e) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.e("vbutton_6.0.1.3", "getDefaultDisplayDensity," + e.getMessage());
            }
            return false;
        }
        return currentDensity > defaultDensity;
    }

    public void setDownloadCompleteText(String downloadCompleteText) {
        this.downloadCompleteText = downloadCompleteText;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Without a custom description, a paused download reads the title and a running one its
     * percentage, for example 0.72 gives 72 percent. It stays clickable so the user can pause or
     * resume.
     */
    public void initDownloadAccessibility(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (TextUtils.isEmpty(contentDescription)) {
            if (isDownloadPaused()) {
                if (titleView != null) {
                    accessibilityNodeInfo.setContentDescription(titleView.getText());
                }
            } else {
                accessibilityNodeInfo.setContentDescription((int) (progress * 100.0f) + "%");
            }
            accessibilityNodeInfo.setClassName(Button.class.getName());
        }
        accessibilityNodeInfo.setClickable(true);
    }

    /**
     * Empty in this class; updateColors calls it from the dynamic color callback.
     */
    public void onDynamicColorApplied() {

    }

    public ColorStateList getColorStateList() {
        return colorStateList;
    }

    /**
     * Uses the custom completion text if set, otherwise the standard string; a finished download
     * is not clickable.
     */
    public void initDownloadCompleteAccessibility(AccessibilityNodeInfo accessibilityNodeInfo) {
        if (TextUtils.isEmpty(contentDescription)) {
            if (TextUtils.isEmpty(downloadCompleteText)) {
                accessibilityNodeInfo.setContentDescription(VResUtils.getString(context, R.string.torviria_accessibility_download_complete));
            } else {
                accessibilityNodeInfo.setContentDescription(downloadCompleteText);
            }
        }
        accessibilityNodeInfo.setClickable(false);
    }

    /**
     * Empty in this class; the night counterpart of onDynamicColorApplied.
     */
    public void onDynamicColorNightApplied() {

    }

    /**
     * Scales only the alpha byte: 0xFF336699 with ratio 0.5 gives alpha 127 and keeps the RGB
     * bytes.
     */
    public int applyAlphaRatio(int color, float alphaRatio) {
        return (int) (Color.alpha(color) * alphaRatio) << 24 | 0xFFFFFF & color;
    }

    public void setDrawType(int drawType) {
        if (this.drawType != drawType) {
            this.drawType = drawType;
            buttonView.invalidate();
        }
    }

    /**
     * A primary color of -1 leaves everything unchanged. Selection buttons resolve both color
     * sets; other styles set the stroke and tint non-transparent, non-grey fills, and recolor text
     * other than white, #333333 and black.
     */
    public void updateSystemColorRom13(int colorMode) {
        int systemPrimaryColor = VThemeIconUtils.getSystemPrimaryColor();
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", "updateColorRom13 color=" + Integer.toHexString(systemPrimaryColor));
        }
        if (systemPrimaryColor != -1) {
            if (animType == 5) {
                selectedFillColor = resolveFillColorRom13(systemPrimaryColor, stateSelectedFillColor, selectedFillColor);
                unselectedFillColor = resolveFillColorRom13(systemPrimaryColor, stateDefaultFillColor, unselectedFillColor);
                selectedTextColor = resolveTextColorDay(systemPrimaryColor, stateSelectedTextColor, selectedTextColor);
                unselectedTextColor = resolveTextColorDay(systemPrimaryColor, stateDefaultTextColor, unselectedTextColor);
                if (isFillColorSelected()) {
                    fillColor = selectedFillColor;
                    currentTextColor = selectedTextColor;
                } else {
                    fillColor = unselectedFillColor;
                    currentTextColor = unselectedTextColor;
                }
                updateStateButton();
            } else {
                strokeColor = systemPrimaryColor;
                if (Color.alpha(baseFillColor) != 0 && baseFillColor != context.getResources().getColor(ColumnUtils.getGreyFillColorRes())) {
                    if (baseFillColor != context.getResources().getColor(ColumnUtils.getMainColorRes())
                            && Color.alpha(baseFillColor) != 255 && followColorAlpha) {
                        fillColor = withAlpha(systemPrimaryColor, 10);
                    } else if (Color.rgb(Color.red(fillColor), Color.green(fillColor), Color.blue(fillColor)) != Color.parseColor("#ffffff")) {
                        fillColor = systemPrimaryColor;
                    }
                }
                // 白色、#333333、黑色文字保持不变
                if (Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#ffffff")
                        && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#333333")
                        && Color.rgb(Color.red(textColor), Color.green(textColor), Color.blue(textColor)) != Color.parseColor("#000000")
                        && animType != 5) {
                    applyTextColor(titleView, strokeColor);
                    currentTextColor = strokeColor;
                }
            }
        }
    }

    public int getDrawType() {
        return drawType;
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    /**
     * Only when following system fillet. Older ROMs map corners still at known defaults to
     * level-specific radii: at level 2 a 32dp default becomes 45dp, and any other level restores
     * the defaults. Newer ROMs take defaults from size resources and radii from the style utility.
     * It always redraws at the end.
     */
    public void updateFillet() {
        int systemFilletLevel = VThemeIconUtils.getSystemFilletLevel();
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " updateFillet mDefaultFillet=" + defaultFillet
                    + ",dp2Px(mContext,32)=" + defaultHeight + ",level=" + systemFilletLevel + ",mFollowFillet=" + followFillet);
        }
        if (followFillet) {
            if (!VRomVersionUtils.isGreaterThanVos6_0(context) && !isRom15) {
                switch (systemFilletLevel) {
                    case 0:
                        if (animType == 5) {
                            // Selection buttons use their own smaller default radii, 18dp and 8dp.
                            setSingleFillet(dpToPx(context, 18.0f), dpToPx(context, 6.0f));
                            if (isRom15) {
                                setSingleFillet(dpToPx(context, 8.0f), dpToPx(context, 3.0f));
                            } else {
                                setSingleFillet(dpToPx(context, 8.0f), dpToPx(context, 4.0f));
                            }
                        } else {
                            setSingleFillet(defaultHeight, dpToPx(context, 11.0f));
                            setSingleFillet(dpToPx(context, 24.0f), dpToPx(context, 8.0f));
                            setSingleFillet(dpToPx(context, 24.0f), dpToPx(context, 8.0f));
                        }
                        break;
                    case 2:
                        if (animType == 5) {
                            setSingleFillet(dpToPx(context, 18.0f), dpToPx(context, 25.0f));
                            setSingleFillet(dpToPx(context, 8.0f), dpToPx(context, 11.0f));
                        } else {
                            setSingleFillet(defaultHeight, dpToPx(context, 45.0f));
                            setSingleFillet(dpToPx(context, 24.0f), dpToPx(context, 34.0f));
                            setSingleFillet(dpToPx(context, 24.0f), dpToPx(context, 34.0f));
                        }
                        break;
                    case 3:
                        if (animType == 5) {
                            setSingleFillet(dpToPx(context, 18.0f), dpToPx(context, 35.0f));
                            setSingleFillet(dpToPx(context, 8.0f), dpToPx(context, 16.0f));
                        } else {
                            setSingleFillet(defaultHeight, dpToPx(context, 63.0f));
                            setSingleFillet(dpToPx(context, 24.0f), dpToPx(context, 48.0f));
                            setSingleFillet(dpToPx(context, 24.0f), dpToPx(context, 48.0f));
                        }
                        break;
                    default:
                        // 恢复默认圆角
                        leftTopRadius = defaultLeftTopRadius;
                        leftBottomRadius = defaultLeftBottomRadius;
                        rightTopRadius = defaultRightTopRadius;
                        rightBottomRadius = defaultRightBottomRadius;
                        fillet = defaultFillet;
                        if (VLogUtils.sIsDebugOn) {
                            VLogUtils.d("vbutton_6.0.1.3", getTitleView().getText() + " updateFillet default mLeftTopRadius="
                                    + leftTopRadius + ",mLeftBottomRadius=" + leftBottomRadius + ",mRightTopRadius="
                                    + rightTopRadius + ",mRightBottomRadius=" + rightBottomRadius);
                        }
                        break;
                }
            } else {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("vbutton_6.0.1.3", "mIsRom15_0mButtonSize:" + buttonSize + ",mFillet:" + VPixelUtils.px2dp(fillet));
                }
                if (buttonSize == 1) {
                    int filletByStyle = VThemeIconUtils.getFilletByStyle(context, 102, followFillet);
                    setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getFilletSize1Res()), filletByStyle);
                }
                if (buttonSize == 2) {
                    int filletByStyle = VThemeIconUtils.getFilletByStyle(context, 102, followFillet);
                    setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getFilletSize2Res()), filletByStyle);
                }
                if (buttonSize == 3) {
                    int filletByStyle = VThemeIconUtils.getFilletByStyle(context, 103, followFillet);
                    setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getFilletSize3Res()), filletByStyle);
                }
                if (buttonSize == 4) {
                    int filletByStyle = VThemeIconUtils.getFilletByStyle(context, 103, followFillet);
                    setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getFilletSize3Res()), filletByStyle);
                }
                if (animType == 5) {
                    int filletByStyle = VThemeIconUtils.getFilletByStyle(context, 101, followFillet);
                    setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getStateFilletRes()), filletByStyle);
                    switch (systemFilletLevel) {
                        case 0:
                            setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getStateItemFilletRes()), dpToPx(context, 3.0f));
                            break;
                        case 2:
                            setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getStateItemFilletRes()), dpToPx(context, 11.0f));
                            break;
                        case 3:
                            setSingleFillet(context.getResources().getDimensionPixelSize(ColumnUtils.getStateItemFilletRes()), dpToPx(context, 16.0f));
                            break;
                        default:
                            break;
                    }
                }
            }
            // GradientDrawable backgrounds get the new fillet too; mutate keeps the change from
            // reaching other views that share the same drawable state.
            if (buttonView != null && buttonView.getBackground() instanceof GradientDrawable) {
                GradientDrawable background = (GradientDrawable) buttonView.getBackground().mutate();
                if (background != null) {
                    background.setCornerRadius(fillet);
                    buttonView.setBackground(background);
                }
            } else if (titleView != null && titleView.getBackground() instanceof GradientDrawable) {
                GradientDrawable background = (GradientDrawable) titleView.getBackground().mutate();
                if (background != null) {
                    background.setCornerRadius(fillet);
                    buttonView.setBackground(background);
                }
            }
        }
        buttonView.invalidate();
    }

    public boolean isEnableAnim() {
        return enableAnim;
    }

    /**
     * 设置按下时图片和文字产生透明变化动画的比率
     *
     * @param pressedAlpha 透明的比率 0~1
     */
    public void setPressedAlpha(float pressedAlpha) {
        this.pressedAlpha = pressedAlpha;
        hasCustomPressedAlpha = true;
    }

    /**
     * Only for LinearLayout hosts; it assumes initView created both iconView and titleView. The
     * margin goes on the side facing the title (start for a right icon, end otherwise), and one
     * params object is shared with the custom icon view so both match.
     */
    public void updateIconLayout() {
        if (buttonView instanceof LinearLayout) {
            boolean iconVisible = iconView.getVisibility() == View.VISIBLE;
            boolean titleVisible = titleView.getVisibility() == View.VISIBLE;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            if (customIconView != null) {
                iconVisible = customIconView.getVisibility() == View.VISIBLE;
            }
            if (iconVisible && titleVisible) {
                if (isRightIcon) {
                    layoutParams.setMarginStart(iconMargin);
                } else {
                    layoutParams.setMarginEnd(iconMargin);
                }
            } else if (iconVisible) {
                layoutParams.setMarginEnd(0);
            }
            if (iconSize != -1) {
                layoutParams.height = iconSize;
                layoutParams.width = iconSize;
            }
            iconView.setLayoutParams(layoutParams);
            if (customIconView != null) {
                customIconView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Hook called on each frame by the press and release animators when alpha animation is on.
     */
    public void applyAnimationFrame(ValueAnimator animation) {
        // The press and release animators carry the button's alpha.
        buttonView.setAlpha((Float) animation.getAnimatedValue("alpha"));
    }

    /**
     * Start of the press alpha and end of the release alpha.
     */
    public float getNormalAlpha() {
        return alpha;
    }

    /**
     * Used when the theme utility reports no system colors.
     */
    public void applyDefaultViewColor() {
        // Without system colors the button shows its own stroke, fill and text colors again.
        strokeColor = defaultStrokeColor;
        fillColor = baseFillColor;
        downBgColor = defaultDownBgColor;
        currentTextColor = textColor;
        applyTextColor(titleView, currentTextColor);
        buttonView.invalidate();
    }

    /**
     * Has no members; setOnStateChangeListener in this class accepts one and does nothing.
     */
    public interface OnStateChangeListener {}

    /**
     * Source-only markers for animType and drawType values; they declare no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AnimType {}

    @Retention(RetentionPolicy.SOURCE)
    public @interface DrawType {}
}
