/*
 * Computes a horizontal inset for one view from the current responsive state and applies it as
 * left/right padding (indent type 0) or as left/right margins (indent type 1), falling back to the
 * view's saved original values when indenting is switched off. Either constructor calls init,
 * which reads XML attributes and registers an attach listener that records the original padding
 * and margins and binds to ResponsiveHelper; a window-insets listener is added only in some device
 * states. ResponsiveHelper later calls onBindResponsive and onResponsiveLayout, which store the
 * state and call refreshIndent. refreshIndent decides whether to apply or reset. getGridIndent
 * chooses a fold, cutout or phone strategy, and these mutate the shared GridState margin and
 * columns. Setters change one field and refresh again, and the insets listener feeds cutout data
 * into both the indent and a copy of the grid rule.
 */
package responsive.grid;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.torviria.core.utils.TorviRiaDebugUtils;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VStatusBarUtils;
import com.torviria.core.utils.VStringUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.responsive.R;

import java.lang.reflect.Method;

import gridrule.GridRule;
import gridrule.GridRuleHelper;
import griditem.GridRuleItem;
import griditem.GridRuleItemParams;

/**
 * Acts as its own ResponsiveView delegate. gridDelegate is set to this in init, and the posted
 * bind in setGridRule hands that reference to ResponsiveHelper.
 */
public class GridDelegate implements ResponsiveView, ResponsiveDelegate {
    public boolean cardStyle;
    /**
     * Fallback indent in pixels, used whenever the system does not support indenting or no grid
     * state is bound. It can be seeded from manifest metadata and then overridden by the
     * vCustomDefaultIndent attribute.
     */
    public int customDefaultIndentValue;
    public ResponsiveConfig customResponsiveState;
    /**
     * The four default* values are captured on the first attach and are what resetIndent restores.
     */
    public int defaultLeftMargin;
    public int defaultLeftPadding;
    public int defaultRightMargin;
    public int defaultRightPadding;
    public GridRule defaultGridRule;
    /**
     * Set by the insets listener when the display cutout's left or right safe inset is nonzero; it
     * drives the bar-height indent and the cutout-adjusted grid rule.
     */
    public boolean displayCutoutActive;
    public ResponsiveView gridDelegate;
    public boolean gridIndentEnabled;
    /**
     * Pixels subtracted from every computed indent by applyOffset and getAdjustedDefaultIndent.
     */
    public int gridOffset;
    public int indentStyle;
    public int foldPageMargin;
    public GridRuleHelper gridRuleHelper;
    public int indentType;
    public boolean isLeftSplitScreen;
    public boolean isSplitScreen;
    public View.OnAttachStateChangeListener onAttachStateChangeListener;
    /**
     * Stays -1 until setSplitScreen is called. While it is -1, onResponsiveLayout re-reads
     * split-screen mode from the system, so an explicit setting is not overwritten.
     */
    public long splitScreenId;
    /**
     * Last seen result of isSystemIndentSupport; refreshIndent compares against it to detect a
     * change in support and then applies or resets.
     */
    public boolean systemIndentSupportFlag;
    public boolean fullColumnSupported;
    public boolean useFullColumn;
    /**
     * Smallest indent (8dp), returned instead of the grid margin whenever full-column mode is
     * active.
     */
    public int minimalIndent;
    public boolean useDisplayCutout;
    public View view;
    public ResponsiveConfig responsiveState;
    public int cutoutLeft;
    public int cutoutRight;
    public Context context;
    /**
     * Right navigation-bar inset, updated only while a cutout is active; getCalculateBarHeight
     * takes the larger of this and the status-bar-based height.
     */
    public int navigationBarRight;
    /**
     * Static caches shared by every instance: the indent-version property string, the reflected
     * SystemProperties class and its get method, and the manifest flag lookup.
     */
    public static String sIsSupportIndent;
    public static Class<?> sPropertiesClass;
    public static Method sGetMethod;
    public static int sIsManifestIndent = -1;
    public static boolean sIsManifestUseIndentDefaultRes = false;

    public ResponsiveHelper baseStateManager = new ResponsiveHelper();

    /**
     * Unlike applyOffset, an indent smaller than the offset is returned unchanged instead of being
     * clamped to 0. With a custom indent of 24 and an offset of 30 the result is 24; with an
     * offset of 10 it is 14.
     */
    public final int getAdjustedDefaultIndent() {
        int customDefaultIndent = getCustomDefaultIndent();
        return customDefaultIndent >= getOffset() ? customDefaultIndent - getOffset() : customDefaultIndent;
    }

    /**
     * Reads the boolean metadata key from the application's manifest (flag 128 is
     * PackageManager.GET_META_DATA). Once sIsManifestIndent is no longer -1, the cached result is
     * returned without another lookup.
     */
    public final boolean isManifestUseIndentDefault(Context context) {
        if (sIsManifestIndent != -1) {
            return sIsManifestUseIndentDefaultRes;
        }
        try {
            BaseBundle data2 = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (data2 != null) {
                // A present, non-empty value is parsed with Boolean.parseBoolean, so any text
                // other than a case-insensitive "true" yields false.
                Object obj = data2.get("torviria.gridIndent.useGridIndentDefault");
                if (obj != null) {
                    String str = obj.toString();
                    if (!TextUtils.isEmpty(str)) {
                        boolean parseBoolean = Boolean.parseBoolean(str);
                        sIsManifestUseIndentDefaultRes = parseBoolean;
                        return parseBoolean;
                    }
                }
            }
            // Reached when there is no metadata or no usable value; the lookup is marked done and
            // the cached default of false is returned.
            sIsManifestIndent = 1;
        } catch (Exception exc) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.e("responsive_6.0.2.2_VGridDelegate", "getIsManifestUseIndentDefault error = ", exc);
            }
        }
        return sIsManifestUseIndentDefaultRes;
    }

    /**
     * Programmatic constructor. gridIndentEnabled starts false, and because init passes null
     * attributes, readAttributes keeps that value as the attribute default.
     */
    public GridDelegate(View view2) {
        VDeviceUtils.isPad();
        this.splitScreenId = -1;
        this.indentType = 0;
        this.indentStyle = 0;
        this.useDisplayCutout = true;
        this.gridIndentEnabled = false;
        init(view2, view2.getContext(), null, 0, 0);
    }

    /**
     * Standard indent in pixels: 26dp overseas or 24dp domestically, each 4dp smaller (22dp or
     * 20dp) in card style.
     */
    public final int getDefaultIndentPx() {
        boolean isOverSeas = VReflectionUtils.isOverSeas();
        Context context2 = this.context;
        if (isOverSeas) {
            return VPixelUtils.dp2Px(context2, isCardStyle() ? 22.0f : 26.0f);
        }
        return VPixelUtils.dp2Px(context2, isCardStyle() ? 20.0f : 24.0f);
    }

    /**
     * Maps the rule's component type to a breakpoint id for filterBreakPoint: "component" gives -2
     * and anything else gives -1. A null type throws at the hashCode call.
     */
    public final int getComponentBreakPoint(String componentType) {
        componentType.hashCode();
        if (!componentType.equals("component")) {
            return -1;
        }
        return -2;
    }

    /**
     * The GridRuleHelper is created even when the grid delegate is disabled, so the rule getters
     * and setters keep working. Attribute reading, listeners and support detection only happen
     * when it is enabled.
     */
    public final void init(View target, Context context2, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.gridDelegate = this;
        this.gridRuleHelper = new GridRuleHelper(target, context2, attrs, defStyleAttr, defStyleRes);
        this.view = target;
        this.context = context2;
        if (ResponsiveUtils.isGridDelegateEnabled()) {
            // Seeds the support flag so that the first refreshIndent only acts on a change or when
            // indenting is enabled with support.
            this.systemIndentSupportFlag = isSystemIndentSupport();
            this.minimalIndent = VPixelUtils.dp2Px(this.view.getContext(), 8.0f);
            this.fullColumnSupported = isFullColumnSupported();
            readAttributes(context2, attrs, defStyleAttr, defStyleRes);
            View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    GridDelegate.this.saveDefaultPadding();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself on the first detach, so default padding and
                    // margins are captured only on the first attach and are not overwritten by
                    // indents applied afterwards.
                    GridDelegate.this.view.removeOnAttachStateChangeListener(GridDelegate.this.onAttachStateChangeListener);
                }
            };
            this.onAttachStateChangeListener = listener;
            this.view.addOnAttachStateChangeListener(listener);
            ResponsiveConfig resState = ActivityStateUtils.getResponsiveState(VViewUtils.getActivityFromContext(this.view.getContext()));
            // Insets are tracked only on common phones or when the activity state reports
            // deviceType 4; onConfigurationChanged later adds or removes the listener as the
            // device type changes.
            if (VDeviceUtils.isCommonPhone() || (resState != null && resState.deviceType == 4)) {
                listenWindowInsets(this.view);
            }
        }
        TorviRiaDebugUtils.setTorviRiaDebugUtils(this.view, true, "GridView");
    }

    /**
     * Field defaults set by the constructor serve as attribute fallbacks. For example,
     * vIsGridIndent falls back to the current gridIndentEnabled, and split screen falls back to
     * the system's split-screen mode.
     */
    public final void readAttributes(Context context2, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context2.obtainStyledAttributes(attrs, R.styleable.GridLayout, defStyleAttr, defStyleRes);
        this.gridIndentEnabled = obtainStyledAttributes.getBoolean(R.styleable.GridLayout_vIsGridIndent, isGridIndentEnabled());
        this.cardStyle = obtainStyledAttributes.getBoolean(R.styleable.GridLayout_vIsCardStyle, false);
        // When the manifest asks for a default indent on ROM 15 or later without system support,
        // the base custom indent becomes 20dp for card style or 24dp otherwise. An explicit
        // vCustomDefaultIndent attribute still wins on the next line.
        if (isManifestUseIndentDefault(this.context) && VRomVersionUtils.getMergedRomVersion(context2) >= 15.0f && !isSystemIndentSupport()) {
            this.customDefaultIndentValue = VPixelUtils.dp2Px(context2, isCardStyle() ? 20.0f : 24.0f);
        }
        this.customDefaultIndentValue = obtainStyledAttributes.getDimensionPixelSize(R.styleable.GridLayout_vCustomDefaultIndent, this.customDefaultIndentValue);
        this.indentType = obtainStyledAttributes.getInt(R.styleable.GridLayout_vIndentType, 0);
        this.indentStyle = obtainStyledAttributes.getInt(R.styleable.GridLayout_vIntentStyle, 0);
        this.isSplitScreen = obtainStyledAttributes.getBoolean(R.styleable.GridLayout_vIsSplitScreen, ResponsiveUtils.isSplitScreen(context2));
        this.gridOffset = obtainStyledAttributes.getDimensionPixelSize(R.styleable.GridLayout_vGridIndentOffset, 0);
        boolean leftSplitScreen = obtainStyledAttributes.getBoolean(R.styleable.GridLayout_vIsLeftSplitScreen, false);
        this.isLeftSplitScreen = leftSplitScreen;
        this.foldPageMargin = obtainStyledAttributes.getInt(R.styleable.GridLayout_vFoldPageMargin, 0);
        this.useFullColumn = obtainStyledAttributes.getBoolean(R.styleable.GridLayout_vUseFullColumn, false);
        this.useDisplayCutout = obtainStyledAttributes.getBoolean(R.styleable.GridLayout_vUseDisplayCutout, true);
        // A left-split layout implies split screen, so vIsLeftSplitScreen=true forces
        // isSplitScreen true even if vIsSplitScreen was false.
        if (!this.isSplitScreen) {
            this.isSplitScreen = leftSplitScreen;
        }
        // The TypedArray must be recycled after its last read; every attribute is read before this
        // call.
        obtainStyledAttributes.recycle();
    }

    /**
     * Invoked from the attach listener before any indent is applied, so the captured values are
     * the view's own. Margins are captured only when the layout params support them. Binding
     * afterwards lets ResponsiveHelper deliver state, which triggers the first refresh.
     */
    public final void saveDefaultPadding() {
        this.defaultLeftPadding = this.view.getPaddingLeft();
        this.defaultRightPadding = this.view.getPaddingRight();
        if (this.view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
            this.defaultLeftMargin = layoutParams.leftMargin;
            this.defaultRightMargin = layoutParams.rightMargin;
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " mDefaultLeftPadding=" + this.defaultLeftPadding + ",mDefaultLeftMargin=" + this.defaultLeftMargin);
        }
        this.baseStateManager.bind(this);
    }

    public boolean isCardStyle() {
        return this.cardStyle;
    }

    public boolean isFullColumnSupported() {
        return ResponsiveUtils.isFullColumnSupported(this.context);
    }

    public boolean isGridIndentEnabled() {
        return this.gridIndentEnabled;
    }

    public boolean isLeftSplitScreen() {
        return this.isLeftSplitScreen;
    }

    public boolean isSplitScreen() {
        return this.isSplitScreen;
    }

    /**
     * With a cutout active and allowed, a new rule is built in which each non-null item keeps its
     * width range and index. Its cloned params get left and right margins equal to the bar height
     * converted to dp, and the breakpoint, device, component and grid types are copied from the
     * default rule. Otherwise the stored default rule, or null, is returned as is.
     */
    public GridRule getAdjustedGridRule() {
        if (this.displayCutoutActive && this.useDisplayCutout) {
            GridRule gridRule = this.defaultGridRule;
            GridRule gridRule2 = new GridRule();
            if (gridRule != null) {
                for (GridRuleItem gridRuleItem : gridRule.getItems()) {
                    if (gridRuleItem != null) {
                        GridRuleItem gridRuleItem2 = new GridRuleItem(gridRuleItem.getParams().clone(), gridRuleItem.getMinWidth(), gridRuleItem.getMaxWidth(), gridRuleItem.getIndex());
                        GridRuleItemParams gridRuleItemParams = gridRuleItem2.getParams();
                        gridRuleItemParams.setLeftMargin(VPixelUtils.px2dp(getCalculateBarHeight()));
                        gridRuleItemParams.setRightMargin(VPixelUtils.px2dp(getCalculateBarHeight()));
                        gridRuleItem2.setParams(gridRuleItemParams);
                        gridRule2.getItems().add(gridRuleItem2);
                    }
                }
            }
            gridRule2.setBreakPointType(gridRule.getBreakPointType());
            gridRule2.setDeviceType(gridRule.getDeviceType());
            gridRule2.setComponentType(gridRule.getComponentType());
            gridRule2.setGridType(gridRule.getGridType());
            return gridRule2;
        } else if (this.defaultGridRule != null) {
            return this.defaultGridRule;
        } else {
            return null;
        }
    }

    /**
     * Decision order matters. A disabled delegate or an older ROM style does nothing. The
     * manifest-default case applies the fallback indent. Otherwise action is taken only when
     * indenting is enabled with support, or when support has flipped since the last call. With
     * indent disabled and support unchanged, padding is left alone.
     */
    public final void refreshIndent() {
        if (!ResponsiveUtils.isGridDelegateEnabled()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "getLayoutGridDelegate is false");
            }
        } else if (!VRomVersionUtils.isDomesticStyle15(this.view.getContext())) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " is not Over OS5.0, don't response refresh");
            }
        } else if (isManifestUseIndentDefault(this.context) && isGridIndentEnabled() && !isSystemIndentSupport()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " isGridIndent: " + isGridIndentEnabled() + ",isSystemIndentSupport:" + isSystemIndentSupport() + " don't respone refresh");
            }
            // Here isSystemIndentSupport is false, so getGridIndent inside applyIndentToView
            // returns the adjusted custom default indent.
            applyIndentToView(this.view);
        } else if ((isGridIndentEnabled() && isSystemIndentSupport()) || this.systemIndentSupportFlag != isSystemIndentSupport()) {
            this.systemIndentSupportFlag = isSystemIndentSupport();
            // On devices matched by this VDeviceUtils check, disabling the indent restores the
            // saved defaults. On other devices the support state decides.
            if (VDeviceUtils.isVivoPhone() && !isGridIndentEnabled()) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " close gridIndent, isSupport=" + isSystemIndentSupport());
                }
                resetIndent();
            } else if (!isSystemIndentSupport()) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " isSystemIndentSupport change reset");
                }
                resetIndent();
            } else {
                applyIndentToView(this.view);
            }
        }
    }

    /**
     * The same value is used for both sides. Type 0 keeps the vertical padding and replaces the
     * horizontal padding. Type 1 replaces the horizontal margins. Any other type leaves the view
     * untouched.
     */
    public void applyIndentToView(View target) {
        if (!ResponsiveUtils.isGridDelegateEnabled()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        int gridIndent = getGridIndent();
        if (VLogUtils.sIsDebugOn) {
            ResponsiveConfig responsiveState = this.responsiveState;
            if (!(responsiveState == null || responsiveState.getGridState() == null)) {
                GridState gridState2 = this.responsiveState.getGridState();
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", target + " refreshIndent gridLayout=" + gridState2 + ",windowWidth=" + gridState2.getWindowWidth() + ",isDisplayCutout=" + this.displayCutoutActive + ",isSplitScreen=" + isSplitScreen() + ",isLeftSplitScreen=" + isLeftSplitScreen() + ",density=" + Resources.getSystem().getDisplayMetrics().density + ",mIsCardStyle=" + this.cardStyle + ",getIndentType=" + getIndentType() + ",mFoldPageMargin=" + this.foldPageMargin + ",mUseFullColumn=" + this.useFullColumn + "," + this.fullColumnSupported);
            }
        }
        if (getIndentType() == 0) {
            target.setPadding(gridIndent, target.getPaddingTop(), gridIndent, target.getPaddingBottom());
        } else if (getIndentType() == 1) {
            try {
                // If the layout params are not MarginLayoutParams, the cast throws and the error
                // is only logged, so the view keeps its margins.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
                marginLayoutParams.rightMargin = gridIndent;
                marginLayoutParams.leftMargin = gridIndent;
                target.setLayoutParams(marginLayoutParams);
            } catch (Exception e) {
                VLogUtils.e("responsive_6.0.2.2_VGridDelegate", "refreshViewIndent error: ", e);
            }
        }
    }

    /**
     * Replaces the view's own insets handling. The listener therefore ends by calling
     * view.onApplyWindowInsets to keep the default behaviour, and returns its result.
     */
    public final void listenWindowInsets(View targetView) {
        targetView.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            public Rect cutoutInsetRect = new Rect();
            public Rect statusBarInsetRect = new Rect();
            public Rect navigationBarInsetRect = new Rect();

            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                // The inset type APIs used below need API 30, so earlier versions pass the insets
                // through untouched and cutout state stays unchanged.
                if (Build.VERSION.SDK_INT < 30) {
                    return insets;
                }
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("view = " + VStringUtils.getObjectSimpleName(view) + "-" + VResUtils.getIdResNameByValue(view) + "@" + view.hashCode() + ";");
                DisplayCutout displayCutout = insets.getDisplayCutout();
                if (displayCutout == null) {
                    this.cutoutInsetRect.setEmpty();
                } else {
                    this.cutoutInsetRect.set(displayCutout.getSafeInsetLeft(), displayCutout.getSafeInsetTop(), displayCutout.getSafeInsetRight(), displayCutout.getSafeInsetBottom());
                }
                StringBuffer append = stringBuffer.append("cutoutInsetRect  = " + this.cutoutInsetRect + ";");
                Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
                this.statusBarInsetRect.set(statusBarInsets.left, statusBarInsets.top, statusBarInsets.right, statusBarInsets.bottom);
                StringBuffer append2 = append.append("statusBarInsetRect  = " + this.statusBarInsetRect + ";");
                Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());
                this.navigationBarInsetRect.set(navigationBarInsets.left, navigationBarInsets.top, navigationBarInsets.right, navigationBarInsets.bottom);
                StringBuffer append3 = append2.append("navigationBarInsetRect  = " + this.navigationBarInsetRect + ";");
                // Only horizontal cutout insets count. A top-only notch leaves displayCutoutActive
                // false, and navigationBarRight keeps its previous value when no cutout is active.
                if (this.cutoutInsetRect.left == 0 && this.cutoutInsetRect.right == 0) {
                    GridDelegate.this.displayCutoutActive = false;
                } else {
                    GridDelegate.this.displayCutoutActive = true;
                    GridDelegate.this.navigationBarRight = this.navigationBarInsetRect.right;
                }
                // A refresh runs while any side cutout exists or when the left or right value
                // differs from the last seen pair. This covers the transition back to no cutout.
                // It also re-applies the default rule so its margins follow the new cutout, and
                // forces breakpoint -2.
                if (this.cutoutInsetRect.left != 0 || this.cutoutInsetRect.right != 0 || GridDelegate.this.cutoutLeft != this.cutoutInsetRect.left || GridDelegate.this.cutoutRight != this.cutoutInsetRect.right) {
                    GridDelegate.this.refreshIndent();
                    if (GridDelegate.this.defaultGridRule != null) {
                        GridDelegate.this.setGridRule(GridDelegate.this.defaultGridRule);
                        GridDelegate.this.applyBreakPoint(-2, GridDelegate.this.context.getResources().getConfiguration(), GridDelegate.this.responsiveState, null, true);
                    }
                }
                // Stored after the comparison so the next insets pass can detect a change.
                GridDelegate.this.cutoutLeft = this.cutoutInsetRect.left;
                GridDelegate.this.cutoutRight = this.cutoutInsetRect.right;
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", " onApplyWindowInsets: sb = " + append3);
                return view.onApplyWindowInsets(insets);
            }
        });
    }

    /**
     * True when any bit in 0xF0 of windowStatus is set, except when the status is exactly 16. For
     * example, 32 gives true, 16 gives false, and 256 gives false because 256 & 0xF0 is 0.
     */
    public final boolean isSpecialState() {
        int status = this.responsiveState.windowStatus;
        return (status & 240) != 0 && status != 16;
    }

    /**
     * Full-column mode needs both the platform capability read at init or layout time and the
     * vUseFullColumn or setFullColumn request.
     */
    public final boolean isUseFullColumn() {
        return this.fullColumnSupported && this.useFullColumn;
    }

    @Override
    public void resetIndent() {
        if (getIndentType() == 0) {
            this.view.setPadding(this.defaultLeftPadding, this.view.getPaddingTop(), this.defaultRightPadding, this.view.getPaddingBottom());
        } else if (getIndentType() == 1) {
            try {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.view.getLayoutParams();
                marginLayoutParams.leftMargin = this.defaultLeftMargin;
                marginLayoutParams.rightMargin = this.defaultRightMargin;
                this.view.setLayoutParams(marginLayoutParams);
            } catch (Exception e) {
                VLogUtils.e("responsive_6.0.2.2_VGridDelegate", "resetIndent margin error:", e);
            }
        }
    }

    @Override
    public boolean isSystemIndentSupport() {
        if (VReflectionUtils.isOverSeas()) {
            return VRomVersionUtils.getMergedRomVersion(this.context) > 6.0f;
        } else if (VRomVersionUtils.getCurrentRomVersion() > 15.1d || VDeviceUtils.isPad() || VDeviceUtils.isCommonPhone()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "isSystemIndentSupport is over os6.0=true");
            }
            return true;
        } else {
            ResponsiveConfig responsiveState = this.responsiveState;
            if (responsiveState != null && responsiveState.deviceType != 8) {
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "isSystemIndentSupport is not FOLDABLE_UNFOLD=true");
                }
                return true;
            }
            Float indentVersion = Float.valueOf(1.0f);
            // The indent version is read once from the system properties and cached
            if (sIsSupportIndent == null) {
                sIsSupportIndent = "unknown";
                try {
                    if (sGetMethod == null) {
                        Class<?> cls = Class.forName("android.os.SystemProperties");
                        sPropertiesClass = cls;
                        sGetMethod = cls.getDeclaredMethod("get", String.class, String.class);
                    }
                    // The property is read once through reflection and cached in a static string.
                    // If reflection throws, this call returns true while the cache keeps
                    // "unknown", so later calls skip the lookup and use version 1.0.
                    sIsSupportIndent = (String) sGetMethod.invoke(sPropertiesClass, "ro.vivo.os.indent_version", "unknown");
                } catch (Exception e) {
                    VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "get(<String>), e = " + e);
                    return true;
                }
                if (VLogUtils.sIsDebugOn) {
                    VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "sIsSupportIndent init=" + sIsSupportIndent);
                }
            }
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "isSystemIndentSupport sIsSupportIndent=" + sIsSupportIndent);
            }
            // A missing or non-numeric property leaves indentVersion at 1.0, which fails the 5.1
            // requirement below.
            if (!TextUtils.equals(sIsSupportIndent, "unknown")) {
                try {
                    indentVersion = Float.valueOf(sIsSupportIndent);
                } catch (NumberFormatException unused) {
                }
            }
            return VRomVersionUtils.getCurrentRomVersion() >= 15.0f && indentVersion.floatValue() >= 5.1f;
        }
    }

    @Override
    public void setGridIndentListener(GridIndentListener listener) {
        refreshIndent();
    }

    @Override
    public boolean filterBreakPoint(int breakPointType, Configuration newConfig, ResponsiveConfig state, Object obj) {
        return this.gridRuleHelper.filterBreakPoint(breakPointType, newConfig, state, obj);
    }

    @Override
    public ResponsiveHelper getBaseStateManager() {
        return this.baseStateManager;
    }

    @Override
    public void onResponsiveLayout(Configuration newConfig, ResponsiveConfig state, boolean isDelay) {
        ResponsiveConfig state2;
        ResponsiveConfig state3 = this.customResponsiveState;
        if (state3 != null) {
            state2 = state3;
        } else {
            state2 = state;
        }
        this.responsiveState = state2;
        if (this.splitScreenId == -1) {
            this.isSplitScreen = ResponsiveUtils.isSplitScreen(this.view.getContext());
        }
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " onResponsiveLayout " + state2 + ",mCusResponsiveState=" + this.customResponsiveState);
        }
        this.fullColumnSupported = isFullColumnSupported();
        refreshIndent();
        filterBreakPoint(this.defaultGridRule != null ? getComponentBreakPoint(this.defaultGridRule.getComponentType()) : -1, newConfig, state2, null);
        if (getGridRule() != null && this.view != null) {
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    GridDelegate.this.view.requestApplyInsets();
                }
            });
        }
    }

    /**
     * Forwards the change to ResponsiveHelper, then switches inset tracking: deviceType 4 installs
     * the listener, deviceType 8 clears it, and other types keep the current one.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (!ResponsiveUtils.isGridDelegateEnabled()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "getLayoutGridDelegate is false");
            }
            return;
        }
        this.baseStateManager.onConfigurationChanged(newConfig);
        ResponsiveConfig resState = ActivityStateUtils.getResponsiveState(VViewUtils.getActivityFromContext(this.view.getContext()));
        if (resState != null) {
            if (resState.deviceType == 4) {
                listenWindowInsets(this.view);
            } else if (resState.deviceType == 8) {
                this.view.setOnApplyWindowInsetsListener(null);
            }
        }
    }

    /**
     * Subtracts the offset when the indent can absorb it, otherwise clamps to 0. An indent of 60
     * with offset 10 gives 50; with offset 80 it gives 0.
     */
    public final int applyOffset(int indent) {
        if (indent >= getOffset()) {
            VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "gridIndent=" + indent + ",set customOffset=" + getOffset());
            return indent - getOffset();
        }
        return 0;
    }

    @Override
    public void setCardStyle(boolean isCardStyle) {
        if (this.cardStyle != isCardStyle) {
            this.cardStyle = isCardStyle;
            refreshIndent();
        }
    }

    @Override
    public void setCustomDefaultIndent(int customDefaultIndent) {
        if (this.customDefaultIndentValue != customDefaultIndent) {
            this.customDefaultIndentValue = customDefaultIndent;
            refreshIndent();
        }
    }

    @Override
    public void setCustomResponsiveState(ResponsiveConfig state) {
        this.customResponsiveState = state;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " setCustomResponsiveState " + state);
        }
    }

    @Override
    public void setFoldPageMargin(int foldPageMargin) {
        this.foldPageMargin = foldPageMargin;
    }

    @Override
    public void setFullColumn(boolean useFullColumn) {
        // Ignored unless the domestic style 16 check passes, so useFullColumn keeps its attribute
        // value on other ROMs.
        if (VRomVersionUtils.isDomesticStyle16(this.view.getContext())) {
            this.useFullColumn = useFullColumn;
            refreshIndent();
        }
    }

    @Override
    public void setGridIndent(boolean gridIndent) {
        if (this.gridIndentEnabled != gridIndent) {
            this.gridIndentEnabled = gridIndent;
            refreshIndent();
        }
    }

    @Override
    public void setIndentStyle(int indentStyle) {
        if (this.indentStyle != indentStyle) {
            // The reset happens before the field changes because resetIndent dispatches on the
            // current type; switching afterwards would restore the wrong property.
            resetIndent();
            this.indentStyle = indentStyle;
            refreshIndent();
        }
    }

    @Override
    public void setIndentType(int indentType) {
        if (this.indentType != indentType) {
            resetIndent();
            this.indentType = indentType;
            refreshIndent();
        }
    }

    @Override
    public void setLeftSplitScreen(boolean isLeftSplitScreen) {
        if (this.isLeftSplitScreen != isLeftSplitScreen) {
            this.isLeftSplitScreen = isLeftSplitScreen;
            this.isSplitScreen = isLeftSplitScreen;
            refreshIndent();
        }
    }

    @Override
    public void setOffset(int offset) {
        if (this.gridOffset != offset) {
            this.gridOffset = offset;
            refreshIndent();
        }
    }

    @Override
    public void setSplitScreen(boolean splitScreen) {
        if (this.isSplitScreen != splitScreen) {
            this.isSplitScreen = splitScreen;
            // Marking the id as different from -1 stops onResponsiveLayout from overwriting the
            // explicit value with the system's split-screen mode.
            this.splitScreenId = this.view.getId() + 2;
            refreshIndent();
        }
        // Turning split screen off also clears left split, even when the split value itself did
        // not change.
        if (!splitScreen) {
            this.isLeftSplitScreen = splitScreen;
        }
    }

    @Override
    public void setUseDisplayCutout(boolean useDisplayCutout) {
        this.useDisplayCutout = useDisplayCutout;
        refreshIndent();
    }

    /**
     * The helper receives the cutout-adjusted copy, while defaultGridRule keeps the original so
     * later inset changes can rebuild the copy. The bind is posted to run after the current
     * message.
     */
    public void setGridRule(GridRule gridRule) {
        this.defaultGridRule = gridRule;
        this.gridRuleHelper.setGridRule(getAdjustedGridRule());
        this.view.post(new Runnable() {
            @Override
            public void run() {
                GridDelegate.this.baseStateManager.bind(GridDelegate.this.gridDelegate);
            }
        });
    }

    /**
     * Outside status 16 and without 4 columns, the result is the minimal or default indent. Indent
     * style 1 gives the bar height with an active cutout, or the default. Otherwise the grid
     * margin is set to the default indent in dp and the result spans that margin plus one column
     * and one gutter.
     */
    public final int getSpecialStateIndent(GridState gridState) {
        if (this.responsiveState.windowStatus != 16 && gridState.getColumnCount() != 4) {
            return isUseFullColumn() ? this.minimalIndent : getDefaultIndentPx();
        }
        if (this.indentStyle == 1) {
            if (this.displayCutoutActive && this.useDisplayCutout) {
                return getCalculateBarHeight();
            }
            return getDefaultIndentPx();
        }
        gridState.setMargin(VPixelUtils.px2dp(getDefaultIndentPx()));
        return getDefaultIndentPx() + gridState.getColumnWidth(gridState.getWindowWidth()) + VPixelUtils.dp2Px(this.context, gridState.getGutter());
    }

    /**
     * With an active, allowed cutout, non-style-16 ROMs use the bar height. Without a cutout they
     * use the default indent. Style 16 ROMs always go through getSpecialStateIndent.
     */
    public final int getCutoutIndent(GridState gridState) {
        if (this.displayCutoutActive && this.useDisplayCutout) {
            int calculateBarHeight = getCalculateBarHeight();
            if (!VRomVersionUtils.isDomesticStyle16(this.context)) {
                return calculateBarHeight;
            }
        } else if (!VRomVersionUtils.isDomesticStyle16(this.context)) {
            return getDefaultIndentPx();
        }
        return getSpecialStateIndent(gridState);
    }

    public final int getFoldIndent(GridState gridState) {
        // Applies only to a full-window state that is not split, with status other than 256, and
        // either 4 columns or no special status. In that case the grid state is rewritten to 4
        // columns, 8dp gutters, a 920 max width and the fold margin.
        if (!isSplitScreen() && !isLeftSplitScreen() && this.responsiveState.windowStatus != 256 && (gridState.getColumnCount() == 4 || !isSpecialState())) {
            gridState.setColumnCount(4);
            gridState.setStartGutter(8);
            gridState.setEndGutter(8);
            gridState.setMaxWidth(920);
            int margin = getFoldMarginDp();
            gridState.setMargin(margin);
            if (this.indentStyle == 0) {
                int marginPx = VPixelUtils.dp2Px(this.context, margin);
                int columnWidth = gridState.getColumnWidth(gridState.getWindowWidth());
                int gutterPx = VPixelUtils.dp2Px(this.context, gridState.getGutter());
                boolean domesticStyle16 = VRomVersionUtils.isDomesticStyle16(this.view.getContext());
                // Style 0 pushes content in by one column. With a 24dp margin giving 48px, a
                // column width of 150px and a gutter giving 16px, the result is 198px, or 214px on
                // style 16 ROMs where the gutter is added.
                int indent = marginPx + columnWidth;
                return domesticStyle16 ? indent + gutterPx : indent;
            }
            return VPixelUtils.dp2Px(this.context, margin);
        }
        return isUseFullColumn() ? this.minimalIndent : getDefaultIndentPx();
    }

    /**
     * Split (non-left) screens on older styles use a fixed 30dp, or 20dp for cards. Otherwise the
     * margin becomes 30dp, or 24dp for style 16 cards, and is written into the grid state before
     * the column width is read.
     */
    public final int getPhoneIndent(GridState gridState) {
        int columnCount = gridState.getColumnCount();
        float cardMargin = 20.0f;
        if (columnCount != 2 && !isLeftSplitScreen()) {
            if (isSplitScreen() && !VRomVersionUtils.isDomesticStyle16(this.context)) {
                return VPixelUtils.dp2Px(this.context, !this.cardStyle ? 30.0f : cardMargin);
            }
            boolean domesticStyle16 = VRomVersionUtils.isDomesticStyle16(this.view.getContext());
            int margin = 30;
            if (domesticStyle16 && this.cardStyle) {
                margin = 24;
            }
            gridState.setMargin(margin);
            if (this.indentStyle == 0) {
                int marginPx = VPixelUtils.dp2Px(this.context, margin);
                int columnWidth = gridState.getColumnWidth(gridState.getWindowWidth());
                int gutterPx = VPixelUtils.dp2Px(this.context, gridState.getGutter());
                // For 4 columns the indent skips one column and gutter; for 8 columns, two. With
                // margin 90px, column 100px and gutter 36px, 8 columns give 90 + 200 + 72 = 362px.
                // Other column counts or indent style 1 fall through to the plain margin.
                if (gridState.getColumnCount() == 4) {
                    return marginPx + columnWidth + gutterPx;
                }
                if (gridState.getColumnCount() == 8) {
                    return marginPx + columnWidth * 2 + gutterPx * 2;
                }
            }
            return isUseFullColumn() ? this.minimalIndent : VPixelUtils.dp2Px(this.context, margin);
        }
        // Two-column and left-split layouts never skip columns. They use the minimal indent in
        // full-column mode, a fixed 24dp (20dp for cards) for left split, or the grid's own
        // margin.
        if (isUseFullColumn()) {
            return this.minimalIndent;
        }
        if (isLeftSplitScreen()) {
            return VPixelUtils.dp2Px(this.context, !this.cardStyle ? 24.0f : cardMargin);
        }
        return VPixelUtils.dp2Px(this.context, gridState.getMargin());
    }

    /**
     * Style 16 ROMs choose by card style, others by whether foldPageMargin is 0. On a domestic
     * style 16 ROM, card style gives 20 and non-card gives 24; on an older domestic ROM,
     * foldPageMargin 0 gives 20 and any other value gives 24. Overseas values are 22 and 26.
     */
    public final int getFoldMarginDp() {
        if (VReflectionUtils.isOverSeas()) {
            return (VRomVersionUtils.isDomesticStyle16(this.view.getContext()) ? this.cardStyle : this.foldPageMargin == 0) ? 22 : 26;
        }
        return (VRomVersionUtils.isDomesticStyle16(this.view.getContext()) ? this.cardStyle : this.foldPageMargin == 0) ? 20 : 24;
    }

    public boolean applyBreakPoint(int breakType, Configuration newConfig, ResponsiveConfig state, Object bindTarget, boolean force) {
        return this.gridRuleHelper.applyBreakPoint(breakType, newConfig, state, bindTarget, force);
    }

    @Override
    public int getCalculateBarHeight() {
        int statusBarPadding;
        int newBarHeight2 = VPixelUtils.dp2Px(this.context, 11.0f);
        int oldBarHeight = VPixelUtils.dp2Px(this.context, 10.0f);
        if (VReflectionUtils.isOverSeas()) {
            statusBarPadding = VStatusBarUtils.getStatusBarHeight(this.view.getContext()) + newBarHeight2;
        } else {
            statusBarPadding = VStatusBarUtils.getStatusBarHeight(this.view.getContext()) + oldBarHeight;
        }
        return Math.max(this.navigationBarRight, statusBarPadding);
    }

    @Override
    public int getCustomDefaultIndent() {
        return this.customDefaultIndentValue;
    }

    @Override
    public int getFoldPageMargin() {
        return this.foldPageMargin;
    }

    @Override
    public int getGridIndent() {
        int indent;
        if (!isSystemIndentSupport()) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "return default indent ,system don't support indent");
            }
            return getAdjustedDefaultIndent();
        }
        ResponsiveConfig resState = this.responsiveState;
        if (resState == null || resState.getGridState() == null) {
            if (VLogUtils.sIsDebugOn) {
                VLogUtils.d("responsive_6.0.2.2_VGridDelegate", "return default indent ,responsiveState error");
            }
            return getAdjustedDefaultIndent();
        }
        GridState gridLayout = this.responsiveState.getGridState();
        // The shared GridState is mutated here and by the strategy methods, such as the margin and
        // column count, so later readers of the same state see these values.
        gridLayout.setCardStyle(this.cardStyle);
        ResponsiveConfig responsiveState2 = this.responsiveState;
        int deviceType = responsiveState2.deviceType;
        if (deviceType == 8) {
            indent = getFoldIndent(gridLayout);
        } else if (deviceType == 1 || deviceType == 4) {
            if ((responsiveState2.windowStatus & 240) != 0) {
                indent = getCutoutIndent(gridLayout);
            } else if (isUseFullColumn()) {
                indent = this.minimalIndent;
            } else {
                indent = VPixelUtils.dp2Px(this.context, gridLayout.getMargin());
            }
        } else {
            indent = getPhoneIndent(gridLayout);
        }
        // Every strategy result passes through the offset, which clamps at 0.
        return applyOffset(indent);
    }

    @Override
    public GridRule getGridRule() {
        return this.gridRuleHelper.getGridRule();
    }

    @Override
    public int getIndentType() {
        return this.indentType;
    }

    @Override
    public boolean getIsDisplayCutout() {
        return this.displayCutoutActive;
    }

    @Override
    public int getOffset() {
        return this.gridOffset;
    }

    @Override
    public Context getResponsiveContext() {
        return this.view.getContext();
    }

    @Override
    public ResponsiveConfig getResponsiveState() {
        return this.responsiveState;
    }

    @Override
    public Activity getResponsiveSubject() {
        return VViewUtils.getActivityFromContext(this.view.getContext());
    }

    /**
     * Like onResponsiveLayout but without re-reading split screen or support for full columns. It
     * filters breakpoints with the context's current configuration and posts requestApplyInsets so
     * cutout handling runs after binding.
     */
    @Override
    public void onBindResponsive(ResponsiveConfig state) {
        ResponsiveConfig state2;
        ResponsiveConfig customState = this.customResponsiveState;
        if (customState != null) {
            state2 = customState;
        } else {
            state2 = state;
        }
        this.responsiveState = state2;
        if (VLogUtils.sIsDebugOn) {
            VLogUtils.d("responsive_6.0.2.2_VGridDelegate", this.view + " onBindResponsive " + state2 + ",mCusResponsiveState=" + this.customResponsiveState + ",mDefaultGridRule=" + this.defaultGridRule);
        }
        refreshIndent();
        filterBreakPoint(this.defaultGridRule != null ? getComponentBreakPoint(this.defaultGridRule.getComponentType()) : -1, this.context.getResources().getConfiguration(), state2, null);
        if (getGridRule() != null && this.view != null) {
            this.view.post(new Runnable() {
                @Override
                public void run() {
                    GridDelegate.this.view.requestApplyInsets();
                }
            });
        }
    }

    /**
     * Inflation constructor. Grid indenting defaults to on for non-pad devices unless the
     * vIsGridIndent attribute says otherwise.
     */
    public GridDelegate(View target, Context context2, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.splitScreenId = -1;
        this.indentType = 0;
        this.indentStyle = 0;
        this.gridIndentEnabled = !VDeviceUtils.isPad();
        this.useDisplayCutout = true;
        init(target, context2, attrs, defStyleAttr, defStyleRes);
    }
}
