/*
 * A full-width panel that slides up from the bottom of its parent. It holds a title area, caller
 * content and an optional footer, with a dimmed scrim behind it and drag, hover and accessibility
 * handling. Callers fill a SheetViewParams through the setters, then call setupLayout, which
 * builds the CoordinatorLayout container and VBottomSheetBehavior on demand, assembles title,
 * content and footer inside the sheet, and wires its buttons. show or showWithoutAnimation then
 * reveal it. The behavior reports slides and state changes through behaviorCallback, which moves
 * the footer, tracks state history and dismisses on state 5.
 */
package com.torviria.widget.sheet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.RestrictTo;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.torviria.core.utils.RefreshRateRequester;
import com.torviria.core.utils.VDeviceUtils;
import com.torviria.core.utils.VGlobalThemeUtils;
import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPixelUtils;
import com.torviria.core.utils.VReflectionUtils;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VRomVersionUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.core.utils.VThemeIconUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.resmap.ResMapManager;
import com.torviria.widget.components.divider.VDivider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import responsive.grid.ResponsiveConfig;
import responsive.grid.ResponsiveHelper;
import responsive.grid.ResponsiveView;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;

/**
 * Starts GONE with no child views. Setters that feed params must run before setupLayout to be
 * seen, since the fields below are read both while building and later from the callbacks.
 */
public class VBottomSheet extends FrameLayout implements ResponsiveView {

    /**
     * Resource context for every lookup in this class: the passed context when the global theme
     * applies, otherwise the one returned by ResMapManager.byRomVer.
     */
    public Context context;

    /**
     * The sheet panel itself. It is found by initContainer under the design_bottom_sheet id and is
     * null until then, so methods that use it directly need the container built first.
     */
    public VCustomRoundRectLayout bottomSheet;

    /**
     * Drives dragging and states for bottomSheet. It is created lazily, so read it through
     * getBehavior rather than this field when it may not exist yet.
     */
    public VBottomSheetBehavior<LinearLayout> behavior;

    /**
     * Set by initContainer. Because the layout is inflated into this view with attach on, inflate
     * returns this view itself.
     */
    public FrameLayout container;

    public ImageView titleImage;

    public VDivider divider;

    public TextView titleView;

    public TextView descriptionView;

    public VSheetHandleBar dragHandleBar;

    public ViewGroup buttonContainer;

    public VHotspotButton mainButton;

    public VHotspotButton secondaryButton;

    public VHotspotButton closeButton;

    /**
     * Full-screen area behind the sheet. It is only looked up and given a click handler when
     * touchPassThrough is false at build time.
     */
    public View touchOutside;

    public ViewGroup titleContainer;

    /**
     * Last seen configuration uiMode, compared in onConfigurationChanged to detect a theme change.
     */
    public int uiMode;

    /**
     * Passed to bottomSheet.setBlurType each time blur settings are applied while blurEnable is
     * true.
     */
    public int blurType;

    public boolean useDimAnimation = false; // 是否启动遮罩层动画

    public float dimAmount = 0.3f; // 遮罩层不透明度

    public int scrimAlpha = 0; // 遮罩层当前透明度，0表示透明

    public ValueAnimator enterAnimator; //进入动画

    public ValueAnimator exitAnimator;//退出动画

    public SpringAnimation springAnimation; //弹簧动画
    public boolean dismissWithAnimation;

    public boolean canceledOnTouchOutsideSet;
    /**
     * Also controls whether the behavior may hide the sheet, whether outside taps dismiss, and
     * whether the accessibility dismiss action is offered.
     */
    public boolean cancelable = true;

    public boolean canceledOnTouchOutside = true;

    public View titleLayout;

    public View footerView;

    public boolean isPad;

    /**
     * Only attached and fed events when isPad is true.
     */
    public HoverManager hoverManager = new HoverManager();

    /**
     * Set to 19 when a built-in title layout is set up; stays 0 for caller title or subtitle
     * views.
     */
    public int handleBarHeightDp;

    /**
     * True when VGlobalThemeUtils reports the global theme; the raw context is then kept and an
     * isolate resmap is loaded instead.
     */
    public boolean applyGlobalTheme = false;

    /**
     * Set by disableTouch. When true, onTouchEvent stops swallowing touches and touchOutside gets
     * no click handler; the latter only if set before setupLayout.
     */
    public boolean touchPassThrough = false;

    /**
     * When true, onDividerShow leaves the divider's visibility untouched.
     */
    public boolean dividerHidden = false;

    /**
     * When true, the handle bar is hidden at build time and onDragViewShow keeps it invisible.
     */
    public boolean handleBarHidden = false;

    public void setDividerVisibilityListener(DividerVisibilityListener dividerVisibilityListener) {
    }

    public interface DividerVisibilityListener {
    }

    /**
     * Source-only marker for the int passed to setState; it lists no allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

    public @interface State {
    }

    /**
     * Source-only marker for the int passed to setDragMode; the meaning of each value is given by
     * the comment on dragMode below.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)

    public @interface DragMode {
    }

    /**
     * Only value 1 changes the built layout: together with a description it picks the centered
     * title-with-description layout.
     */
    public int titleType = 0;

    // 0：基础模式，可以自由拖动；1：点击切换模式；2：拖动固定模式
    public int dragMode = 0;

    /**
     * Stays -1 unless setMaxHeight is called before the behavior exists; initContainer copies it
     * into the behavior.
     */
    public int maxHeight = -1;

    /**
     * Set by handleStateChange. It is true only after a move to state 3 from another non-zero
     * state, or to state 6 from state 4.
     */
    public boolean hasChange = false;

    /**
     * State passed to the last handleStateChange call that did not return early; 0 before the
     * first.
     */
    public int previousState = 0;

    /**
     * State recorded by recordState; 0 until the behavior first reports a state.
     */
    public int currentState = 0;

    /**
     * The currentState that was replaced by the most recent recorded change.
     */
    public int lastChangeState = 0;

    /**
     * When true, a uiMode change reapplies colors and blur. The show dim also follows night mode
     * (0.6 at night, 0.3 by day) instead of dimAmount.
     */
    public boolean followSystemDarkMode = true;

    public boolean responsiveEnabled = false;

    /**
     * Last config from onBindResponsive or onResponsiveLayout; handed to the behavior when it is
     * created or already exists.
     */
    public ResponsiveConfig responsiveConfig;

    public ResponsiveHelper responsiveHelper;

    /**
     * Collects title, description, image, buttons, views and listeners from the setters. It is
     * read when setupLayout builds the sheet, so later changes need another setupLayout.
     */
    public SheetViewParams params;

    public boolean followSystemRadius = true;

    public boolean backgroundCardStyle = false;

    /**
     * Remembers a tint from setCloseButtonColor, so setColors reapplies that tint instead of a
     * style drawable.
     */
    public boolean closeButtonColorSet = false;

    public int closeButtonColor = 0;

    /**
     * True while the scrim exit fade runs. During that time dismiss leaves the sheet shown and
     * lets the fade's end listener finish the hide.
     */
    public boolean exitAnimating = false;

    /**
     * Bound to the Looper of the constructing thread. It releases refresh-rate requests 650 ms
     * after they are acquired.
     */
    public final Handler handler = new Handler();

    /**
     * True only when responsive layout is on and the config matches device type 1 with window
     * status 128. onResponsiveLayout then hides the title and description text.
     */
    public final boolean isFoldedResponsive(ResponsiveConfig config) {
        if (!this.responsiveEnabled) {
            return false;
        }
        return (config != null) && config.matchesDeviceType(1) && (config.getWindowStatus() == 128);
    }

    /**
     * Cleared in the constructor when RomChecker.isBlurDisabled. When false, no blur settings are
     * pushed to the sheet.
     */
    public boolean blurEnable = true;

    /**
     * The Set flags make the matching blur value apply only after its setter was called, leaving
     * the sheet's own value otherwise.
     */
    public boolean nightModeBlurSet = false;

    public boolean nightModeBlur = false;

    public boolean blurContentTypeSet = false;

    public int blurContentType = 0;

    /**
     * Passed as is to setBlurRadius whenever blur is applied, including -1 when never set.
     */
    public int blurRadius = -1;

    public boolean blurWindow = false;

    public VBottomSheet(@NonNull Context context) {
        this(context, null);
    }

    public VBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Chooses the resource context, turns blur off where RomChecker says so, starts hidden, and
     * binds a ResponsiveHelper so responsive callbacks reach this view. No child views exist yet;
     * they are built on the first getBehavior or setupLayout.
     */
    public VBottomSheet(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        VLogUtils.d("vsheet_6.0.0.16", "new instance");
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            this.applyGlobalTheme = true;
            this.context = context;
            ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.resmap_isolate);
        } else {
            this.context = ResMapManager.byRomVer(context);
        }
        if (RomChecker.isBlurDisabled()) {
            blurEnable = false;
        }
        params = new SheetViewParams();
        setVisibility(GONE);
        responsiveHelper = new ResponsiveHelper();
        responsiveHelper.bind(this);
        responsiveHelper = new ResponsiveHelper();
        responsiveHelper.bind(this);
        // Read from the passed context, not the mapped one, as the baseline for
        // onConfigurationChanged.
        uiMode = context.getResources().getConfiguration().uiMode;
    }

    /**
     * Builds the sheet once. It inflates the container layout into this view, finds the
     * coordinator and sheet, and creates the behavior with behaviorCallback and the stored
     * cancelable, maxHeight and responsive settings. The scrim reset after the block runs on every
     * call, so each attachContent starts the dim at alpha 0.
     */
    private FrameLayout initContainer() {
        if (container == null) {
            container = (FrameLayout) inflate(getContext(), R.layout.torviria_sheet_container_rom14_0, this);
            coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
            bottomSheet = (VCustomRoundRectLayout) container.findViewById(R.id.design_bottom_sheet);
            // Clips children to the sheet's outline so they cannot draw outside its shape.
            bottomSheet.setClipToOutline(true);
            // setOutlineSpotShadowColor exists only from API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                bottomSheet.setOutlineSpotShadowColor(context.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0));
            }

            behavior = VBottomSheetBehavior.from(bottomSheet);
            behavior.addBottomSheetCallback(behaviorCallback);
            // The behavior may hide the sheet only while cancelable; setCancelable keeps this in
            // sync later.
            behavior.setHideable(cancelable);
            behavior.setMaxHeight(maxHeight);
            // Peek height -1 is also what setDragMode restores for modes other than 1 and 2.
            behavior.setPeekHeight(-1);
            if (responsiveConfig != null) {
                behavior.setResponsiveConfig(responsiveConfig);
            }
            behavior.setSaveFlags(0);
        }
        // The scrim is a black ColorDrawable behind the sheet. Alpha 0 leaves it fully transparent
        // until the enter fade raises it.
        scrimDrawable.setAlpha(0);
        coordinator.setBackground(scrimDrawable);
        return container;
    }

    public CoordinatorLayout coordinator;

    @NonNull
    public VBottomSheetBehavior<LinearLayout> getBehavior() {
        if (behavior == null) {
            initContainer();
        }
        return behavior;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public VCustomRoundRectLayout getBottomSheet() {
        return bottomSheet;
    }

    public VHotspotButton getCloseBtn() {
        return closeButton;
    }

    public VHotspotButton getMainBtn() {
        return mainButton;
    }

    public VHotspotButton getSecondaryBtn() {
        return secondaryButton;
    }

    public View getTouchOutSide() {
        return touchOutside;
    }

    public TextView getTitleTextView() {
        return titleView;
    }

    public TextView getDescriptionTextView() {
        return descriptionView;
    }

    public ImageView getTitleImageView() {
        return titleImage;
    }

    public boolean getDismissWithAnimation() {
        return dismissWithAnimation;
    }

    public VDivider getTitleDividerView() {
        return divider;
    }

    public VSheetHandleBar getDragHandleBar() {
        return dragHandleBar;
    }

    public int getHandleBarHeightDp() {
        return handleBarHeightDp;
    }

    public HoverManager getHoverManager() {
        return hoverManager;
    }

    /**
     * Must run after the content, title and button setters and before show, because it builds the
     * sheet from params. On a pad it also registers the handle bar and the three buttons as hover
     * targets.
     */
    public void setupLayout() {
        attachContent(0, params.contentView, params.contentLayoutParams);
        isPad = VDeviceUtils.isPad();
        if (isPad&&getHoverManager()!=null) {
            getHoverManager().attach(this, context);
            // The three lists are matched by index: the drag bar is 60 by 20, then the close, main
            // and secondary buttons are 36 by 36. The final 8 is passed unchanged to
            // addHoverTargets.
            List<View> hoverButtons = new ArrayList<>();
            List<Integer> buttonWidths = new ArrayList<>();
            List<Integer> buttonHeights = new ArrayList<>();
            hoverButtons.add(dragHandleBar);
            hoverButtons.add(closeButton);
            hoverButtons.add(mainButton);
            hoverButtons.add(secondaryButton);
            buttonWidths.add(60);
            buttonWidths.add(36);
            buttonWidths.add(36);
            buttonWidths.add(36);
            buttonHeights.add(20);
            buttonHeights.add(36);
            buttonHeights.add(36);
            buttonHeights.add(36);
            getHoverManager().addHoverTargets(titleContainer, hoverButtons, buttonWidths, buttonHeights, 8);
        }
    }

    /**
     * Only has an effect after setupLayout has created closeButton.
     */
    public void hideCloseButton() {
        if (closeButton != null) {
            closeButton.setVisibility(GONE);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        getBehavior().reset();
        exitAnimating = false;
    }

    @Override
    public void onDetachedFromWindow() {
        setVisibility(INVISIBLE);
        bottomSheet.setVisibility(INVISIBLE);
        getBehavior().reset();
        if (getBehavior().getState() == 2) {
            getBehavior().setStateInternal(4);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Title views are built first because setColors styles the views setupTitleViews just found.
     * The sheet is then cleared and refilled with title, content and footer in that order. A
     * non-zero contentViewId is inflated only when no view is given; setupLayout passes 0, so
     * params.contentView is used as is.
     */
    private View attachContent(int contentViewId, @Nullable View contentView, @Nullable ViewGroup.LayoutParams contentParams) {
        initContainer();
        final CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
        if (contentViewId != 0 && contentView == null) {
            contentView = getLayoutInflater().inflate(contentViewId, coordinator, false);
        }

        setupTitleViews();
        Resources resources = context.getResources();
        setColors(resources);
        bottomSheet.setBackgroundCardStyle(this.backgroundCardStyle);
        bottomSheet.applySystemColorOrBackground();
        // Removing all children first lets setupLayout run again without adding the title or
        // content twice.
        bottomSheet.removeAllViews();

        if (titleLayout != null) {
            bottomSheet.addView(titleLayout);
        }

        LinearLayout.LayoutParams layoutParams = null;
        // Without caller params and with a footer, the content gets weight 1 so it takes the spare
        // space while the footer keeps its own size. Caller params, when given, are used
        // unchanged.
        if (contentParams == null) {
            if (params.footerView != null) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                bottomSheet.addView(contentView, layoutParams);
            } else {
                bottomSheet.addView(contentView);
            }
        } else {
            bottomSheet.addView(contentView, contentParams);
        }
        if (params.footerView != null) {
            footerView = params.footerView;
            bottomSheet.addView(footerView);
        }

        if (!touchPassThrough) {
            touchOutside = coordinator.findViewById(R.id.touch_outside);
            touchOutside.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three must hold. For example, a non-cancelable sheet ignores outside
                    // taps even when canceledOnTouchOutside is true.
                    if (cancelable && (getVisibility() == VISIBLE) && canceledOnTouchOutside) {
                        dismiss();
                    }
                }
            });
        }

        // Handle accessibility events
        ViewCompat.setAccessibilityDelegate(bottomSheet, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // cancelable is read each time the node is built, so a later setCancelable changes
                // what accessibility services see.
                if (cancelable) {
                    info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                    info.setDismissable(true);
                } else {
                    info.setDismissable(false);
                }
            }

            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // Any other action, or dismiss on a non-cancelable sheet, falls through to the
                // default handling.
                if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                    dismiss();
                    return true;
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
        // Since the sheet consumes the down event, taps on empty parts of the panel never reach
        // touchOutside and so never dismiss it.
        bottomSheet.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        // Consume the event and prevent it from falling through
                        return true;
                    }
                });

        return container;
    }

    /**
     * Applies theme colors and style drawables to whichever views exist. Each view is
     * null-checked, so this can run before or after setupTitleViews; it is called from
     * attachContent and again after a uiMode change.
     */
    private void setColors(Resources resources) {
        if (titleView != null) {
            titleView.setTextColor(resources.getColor(R.color.torviria_sheet_text_title_color_rom14_0));
        }

        if (descriptionView != null) {
            // The 15 styles use the talkback description color; all others use the 14.0 one.
            if (RomChecker.isFos15Style(context)||RomChecker.isRom15Style(context)){
                descriptionView.setTextColor(context.getResources().getColor(R.color.torviria_sheet_text_description_talkback_color_rom15_0));
            }else {
                descriptionView.setTextColor(context.getResources().getColor(R.color.torviria_sheet_text_description_color_rom14_0));
            }
        }
        if (dragHandleBar != null) {
            if (RomChecker.isRomStyle(context)) {
                dragHandleBar.setBackground(resources.getDrawable(R.drawable.torviria_sheet_handle_bar_rom14_0));
            } else {
                dragHandleBar.setBackground(resources.getDrawable(R.drawable.torviria_sheet_handle_bar_fos15_0));
            }
        }
        if (closeButton != null) {
            // A caller tint from setCloseButtonColor overrides every style drawable below.
            if (closeButtonColorSet) {
                setCloseButtonColor(closeButtonColor);
            } else if (RomChecker.isRomStyle(context)) {
                // The legacy style at merged version 14.0 or below keeps the 14.0 icon. The 15
                // style also shrinks the icon to 30 dp square.
                if (RomChecker.isLegacyStyle()&& VRomVersionUtils.getMergedRomVersion(context) <= 14.0f){
                    closeButton.setBackground(resources.getDrawable(R.drawable.torviria_sheet_exit_rom14_0));
                }else if (RomChecker.isRom15Style(context)) {
                    closeButton.setBackground(resources.getDrawable(R.drawable.torviria_sheet_exit_rom15_0));
                    ViewGroup.LayoutParams params = closeButton.getButtonIcon().getLayoutParams();
                    params.width = VPixelUtils.dp2Px(30);
                    params.height = VPixelUtils.dp2Px(30);
                    closeButton.getButtonIcon().setLayoutParams(params);
                }else {
                    closeButton.setBackground(resources.getDrawable(R.drawable.torviria_sheet_exit_rom15_0));
                }

            } else if (RomChecker.isFos15Style(context)) {
                closeButton.setBackground(resources.getDrawable(R.drawable.torviria_sheet_exit_fos15_0));
            } else {
                closeButton.setBackground(resources.getDrawable(R.drawable.torviria_sheet_exit_fos14_0));
            }
        }
        // Only a resource id is reapplied here. A Drawable given through params is set once, in
        // setupTitleViews.
        if (mainButton != null) {
            if (params.mainButtonRes != 0) {
                mainButton.setBackground(context.getResources().getDrawable(params.mainButtonRes));
            }
        }
        if (secondaryButton != null) {
            if (params.secondaryButtonRes != 0) {
                secondaryButton.setBackground(context.getResources().getDrawable(params.secondaryButtonRes));
            }
        }
    }

    private LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * Chooses titleLayout in one of three ways. A caller title view is used once and kept across
     * calls. A subtitle view is wrapped in a freshly inflated container that wires only the handle
     * bar. Otherwise a built-in layout is picked from title type, image, description, gravity,
     * buttons and style, then filled from params. Only the built-in path sets the button, title,
     * divider and close fields.
     */
    public final void setupTitleViews() {
        if (params.titleView != null) {//如果用户自定义了titleView
            if (titleLayout == null) {
                titleLayout = params.titleView;
            }

        } else if (params.subTitleView != null) {
            // Inflated anew on every call.
            titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_subtitle_container_rom14_0, null, false);
            ViewGroup subtitleContainer = ((ViewGroup) titleLayout.findViewById(R.id.subtitle_container));

            subtitleContainer.addView(params.subTitleView);
            dragHandleBar = ((VSheetHandleBar) titleLayout.findViewById(R.id.drag_hot));
            if (handleBarHidden) {
                dragHandleBar.setVisibility(GONE);
            }
            // In drag mode 1 a tap toggles between states 4 and 3. Taps in other states or other
            // modes do nothing.
            dragHandleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上下两个状态，在上下状态自由切换
                    if (dragMode == 1) {
                        if (getBehavior().getState() == 4) {
                            getBehavior().settleToState(3);
                        } else if (getBehavior().getState() == 3) {
                            getBehavior().settleToState(4);
                        }
                    }

                }
            });
        } else {
            // titleType 1 with a description always replaces titleLayout, even one kept from an
            // earlier call.
            if (params.description != null && titleType == 1) {
                titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_description_rom14_0, null, false);
                descriptionView = ((TextView) titleLayout.findViewById(R.id.sheet_dialog_sub_title));
                descriptionView.setText(params.description);
            } else if (titleLayout == null) {

                // An image in either form, or a description, selects the image-left layout. Only
                // that layout has its titleImage looked up.
                if (params.image != null || params.imageRes != 0 || params.description != null){
                    if (RomChecker.isRomStyle(context)){
                        titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_image_left_rom14_0, null, false);
                    }else {
                        titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_image_left_fos15_0, null, false);
                    }

                    titleImage = titleLayout.findViewById(R.id.sheet_dialog_title_image);
                    VReflectionUtils.setNightMode(titleImage, 0);
                    descriptionView = titleLayout.findViewById(R.id.sheet_dialog_title_description);
                    VReflectionUtils.setNightMode(descriptionView, 0);
                    VTextWeightUtils.setTextWeight55(descriptionView);
                }else if (params.titleGravity != 0){
                    if (RomChecker.isRomStyle(context)){
                        if (params.titleGravity == Gravity.LEFT || params.titleGravity == Gravity.START){
                            titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_rom14_0, null, false);
                        }else {
                            titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
                        }
                    }else if (RomChecker.isFos15Style(context)) {
                        titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos15_0, null, false);
                    }else {
                        titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos14_0, null, false);
                    }

                }else {
                    if (RomChecker.isRomStyle(context)) {
                        // In the Rom style, having both a main and a secondary button puts the
                        // title on the left; otherwise it is centered.
                        if ((params.mainButtonDrawable != null || params.mainButtonRes != 0) && (params.secondaryButtonDrawable != null || params.secondaryButtonRes != 0)) {
                            titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_rom14_0, null, false);
                        }else {
                            titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
                        }
                    }else if (RomChecker.isFos15Style(context)) {
                        titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos15_0, null, false);
                    }else {
                        titleLayout = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos14_0, null, false);
                    }
                }
                // A title longer than 8 characters, with an image and a description, centers the
                // image vertically. For example, a 12-character title does this and a 6-character
                // one does not.
                if (params.description != null && titleImage != null) {
                    if (params.title != null && params.title.length() > 8) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                        titleImage.setLayoutParams(layoutParams);
                    }
                }
            }
            // The rest runs for any built-in layout, kept or new. It dereferences the handle bar,
            // divider, close button and title view without null checks, so every built-in layout
            // must contain those ids.
            handleBarHeightDp = 19;
            buttonContainer = titleLayout.findViewById(R.id.sheet_btn);
            titleContainer = titleLayout.findViewById(R.id.sheet_dialog_title_container);
            dragHandleBar = (VSheetHandleBar) titleLayout.findViewById(R.id.drag_hot);
            if (handleBarHidden) {
                dragHandleBar.setVisibility(GONE);
            }
            dragHandleBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上下两个状态，在上下状态自由切换
                    if (dragMode == 1) {
                        if (getBehavior().getState() == 4) {
                            getBehavior().settleToState(3);
                        } else if (getBehavior().getState() == 3) {
                            getBehavior().settleToState(4);
                        }
                    }

                }
            });
            // The bar gets the behavior, which getBehavior creates if needed.
            dragHandleBar.setBehavior(getBehavior());

            divider = (VDivider) titleLayout.findViewById(R.id.divider);
            divider.setFollowColor(false);
            VRomVersionUtils.getMergedRomVersion(context);

            mainButton = (VHotspotButton) titleLayout.findViewById(R.id.sheet_dialog_main_button);
            secondaryButton = (VHotspotButton) titleLayout.findViewById(R.id.sheet_dialog_secondary_button);
            closeButton = (VHotspotButton) titleLayout.findViewById(R.id.sheet_dialog_close_button);
            titleView = (TextView) titleLayout.findViewById(R.id.sheet_dialog_title);
            VTextWeightUtils.setTextWeight65(titleView);
            VReflectionUtils.setNightMode(titleView, 0);
            setNightModeCompat(closeButton, 0);
            // The overseas build gets a custom weight of 500; all others get the weight-70 helper.
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(titleView, 500);
            } else {
                VTextWeightUtils.setTextWeight70(titleView);
            }
            if (RomChecker.isRomStyle(context)) {
                if (RomChecker.isRom15Style(context)){
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                }else {
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

            }
            // Replaced by setCloseButtonClickListener if that is called afterwards.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getVisibility() == VISIBLE) {
                        dismiss();
                    }
                }
            });
            // Looks up the platform dismiss_action string. A non-positive id means it was not
            // found, and the description is left unset.
            int closeIcondId = VGlobalThemeUtils.getGlobalIdentifier(context, "dismiss_action", "string", "android");
            if (closeIcondId > 0) {
                closeButton.setContentDescription(getContext().getString(closeIcondId));
            }

            if (dragHandleBar != null) {
                // An explicit handle description wins; otherwise the title is spoken for the bar.
                if (params.dragHandleDescription != null) {
                    dragHandleBar.setContentDescription(params.dragHandleDescription);
                } else if (params.title != null) {
                    dragHandleBar.setContentDescription(params.title);
                }
            }
            if (params.title != null) {
                if (titleView != null) {
                    titleView.setText(params.title);
                }
            }

            if (params.description != null) {
                if (descriptionView != null) {
                    descriptionView.setText(params.description);

                }
            }


            // The image fields set the background, not the image source. They only make the view
            // visible when the layout has a titleImage.
            if (params.image != null) {
                if (titleImage != null) {
                    titleImage.setVisibility(View.VISIBLE);
                    titleImage.setBackground(params.image);
                }

            }

            if (params.imageRes != 0) {
                if (titleImage != null) {
                    titleImage.setVisibility(View.VISIBLE);
                    titleImage.setBackgroundResource(params.imageRes);
                }

            }

            // When both a drawable and a resource are given, the resource block below runs later
            // and its background wins.
            if (params.mainButtonDrawable != null) {
                if (mainButton != null) {
                    mainButton.setVisibility(VISIBLE);
                    mainButton.setBackground(params.mainButtonDrawable);
                    // The listener is read at tap time, so params.mainButtonListener may be set
                    // after the layout is built.
                    mainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (params.mainButtonListener != null) {
                                params.mainButtonListener.onClick(VBottomSheet.this);
                            }
                        }
                    });
                }
            }
            if (params.mainButtonRes != 0) {
                if (mainButton != null) {
                    mainButton.setVisibility(VISIBLE);
                    mainButton.setBackgroundResource(params.mainButtonRes);
                    mainButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (params.mainButtonListener != null) {
                                params.mainButtonListener.onClick(VBottomSheet.this);
                            }
                        }
                    });
                }
            }

            if (params.secondaryButtonDrawable != null) {
                if (secondaryButton != null) {
                    secondaryButton.setVisibility(VISIBLE);
                    secondaryButton.setBackground(params.secondaryButtonDrawable);
                    // As with the main button, a null listener at tap time makes the tap do
                    // nothing.
                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (params.secondaryButtonListener != null) {
                                params.secondaryButtonListener.onClick(VBottomSheet.this);
                            }
                        }
                    });

                }
            }
            if (params.secondaryButtonRes != 0) {
                if (secondaryButton != null) {
                    secondaryButton.setVisibility(VISIBLE);
                    secondaryButton.setBackgroundResource(params.secondaryButtonRes);
                    secondaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (params.secondaryButtonListener != null) {
                                params.secondaryButtonListener.onClick(VBottomSheet.this);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Pushes blur settings first. If the system animator scale is 0, the sheet is shown at once.
     * Otherwise the method waits for the next layout to measure the sheet and springs it up from
     * below the parent while the scrim fades in.
     */
    public void animateShow() {
        // A sheet left in state 5 by dismiss is put back to state 4 before showing.
        if (behavior != null && behavior.getState() == 5) {
            behavior.setStateInternal(4);
        }
        if (bottomSheet != null) {
            if (blurEnable) {
                if (nightModeBlurSet) {
                    bottomSheet.setBlurNightMode(nightModeBlur);
                }
                if(blurContentTypeSet){
                    bottomSheet.setBlurContentType(blurContentType);
                }
                bottomSheet.setBlurWindow(blurWindow);
                bottomSheet.setBlurType(blurType);
                bottomSheet.setBlurRadius(blurRadius);
                bottomSheet.setBlurEnable(blurEnable);
            }

            if (isAnimationDisabled()) {
                getBehavior().onShowFinished();
                bottomSheet.setVisibility(VISIBLE);
                getBehavior().onSheetVisibilityChanged(View.VISIBLE);
                return;
            }

            // The listener removes itself first so it runs once. The requestLayout at the end
            // ensures a layout pass happens to trigger it.
            ViewTreeObserver vto = bottomSheet.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    bottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The start offset is the distance from the sheet's top to the parent's
                    // bottom, so the sheet begins just out of view. For example, a parent of 2000
                    // px with top 800 gives a start of 1200, springing to 0.
                    int screenHeight = ((View) bottomSheet.getParent()).getHeight();
                    int viewTop = bottomSheet.getTop();
                    int translationY = screenHeight - viewTop;

                    springAnimation = new SpringAnimation(bottomSheet, DynamicAnimation.TRANSLATION_Y, 0);
                    springAnimation.setStartValue(translationY);
                    // A damping ratio above 1 is overdamped, so the sheet settles without bouncing
                    // past its place.
                    springAnimation.getSpring().setStiffness(800f);
                    springAnimation.getSpring().setDampingRatio(1.1f);
                    springAnimation.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
                        @Override
                        public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                            // Reports the visual top, the layout top plus translation, to the
                            // behavior; top 800 with value 600 gives 1400. The sheet becomes
                            // visible on the first animated frame, so it is never seen at its
                            // final spot before it moves.
                            getBehavior().dispatchOnSlide((int) (bottomSheet.getTop() + value));

                            if (bottomSheet.getVisibility() != VISIBLE) {
                                bottomSheet.setVisibility(VISIBLE);
                                getBehavior().onSheetVisibilityChanged(View.VISIBLE);
                            }
                        }
                    });

                    boolean startEnterAnimator = false;
                    if (useDimAnimation) {
                        // The target alpha is 256 times the dim level, truncated: 0.3 gives 76 and
                        // 0.6 gives 153.
                        final float dimAmount = followSystemDarkMode ? (VThemeIconUtils.isNightMode(context) ? 0.6f : 0.3f) : VBottomSheet.this.dimAmount;

                        // Starting from the current scrimAlpha means a show during an exit fade
                        // continues from the partial dim.
                        enterAnimator = ValueAnimator.ofInt(scrimAlpha, (int) (256 * dimAmount));
                        enterAnimator.setDuration(300);
                        enterAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
                        enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                scrimAlpha = (int) enterAnimator.getAnimatedValue();
                                scrimDrawable.setAlpha(scrimAlpha);
                            }
                        });
                        enterAnimator.setStartDelay(50);
                        startEnterAnimator = true;
                    }

                    springAnimation.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                        @Override
                        public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {

                            // Reports the finished show, announces the platform popup title when
                            // that string exists, and on a pad points hover at the handle bar.
                            getBehavior().onShowFinished();

                            int announce_for_accessibilily_text_id = getContext().getResources().getIdentifier("popup_window_default_title", "string", "android");
                            if (announce_for_accessibilily_text_id != 0) {
                                announceForAccessibility(context.getString(announce_for_accessibilily_text_id));
                            }
                            if (dragHandleBar != null && isPad&&getHoverManager()!=null) {
                                getHoverManager().setTargetView(dragHandleBar);
                                getHoverManager().updateHover();
                            }
                        }
                    });

                    // A refresh-rate boost is requested only under these version checks. A result
                    // of -1 is not released; any other id is released 650 ms later through
                    // handler.
                    if ((VRomVersionUtils.getCurrentRomVersion() >= 15 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) || VRomVersionUtils.isGreaterThanVos6_0(context)){
                        long requestId = RefreshRateRequester.acquire("Animation",
                                "VSheetEnter for SystemAnimation", -1, 0, 500,
                                0,0, 0,0,
                                600,android.os.Process.myPid(),0, 0,0);

                        VLogUtils.d(sTAG,"RefreshRateRequester result =" + requestId);
                        if (requestId != -1){
                            handler.postDelayed(() -> RefreshRateRequester.release(requestId),650);
                        }
                    }

                    boolean finalStartEnterAnimator = startEnterAnimator;
                    // Deferring both starts to a posted Runnable runs them after this layout
                    // callback returns.
                    bottomSheet.post(new Runnable() {
                        @Override
                        public void run() {
                            springAnimation.start();
                            if (finalStartEnterAnimator) {
                                enterAnimator.start();
                            }
                        }
                    });

                }
            });

            bottomSheet.requestLayout();
        }
    }

    /**
     * Calls View's non-public setNightMode(int) through reflection. If the method is missing or
     * blocked, the exception is swallowed and the view is left as is.
     */
    public final void setNightModeCompat(View view, int nightMode) {
        try {
            Method setNightModeMethod = View.class.getDeclaredMethod("setNightMode", int.class);
            setNightModeMethod.setAccessible(true);
            setNightModeMethod.invoke(view, nightMode);
        } catch (Exception e) {
        }
    }

    /**
     * Must be called before setupLayout to keep the outside-tap handler off; onTouchEvent reads
     * the flag on every event.
     */
    public void disableTouch() {
        touchPassThrough = true;
    }

    /**
     * Makes this view visible first so the sheet's parent gets laid out, then animates. If
     * bottomSheet does not exist yet, only this view becomes visible.
     */
    public void show() {

        setVisibility(VISIBLE);
        animateShow();

    }

    /**
     * Does the same blur and state preparation as animateShow, but the sheet appears at once.
     * bottomSheet is used without a null check, so setupLayout or another container-building call
     * must come first.
     */
    public void showWithoutAnimation() {
        setVisibility(VISIBLE);
        if (blurEnable) {
            if (nightModeBlurSet) {
                bottomSheet.setBlurNightMode(nightModeBlur);
            }
            if(blurContentTypeSet){
                bottomSheet.setBlurContentType(blurContentType);
            }
            bottomSheet.setBlurWindow(blurWindow);
            bottomSheet.setBlurType(blurType);
            bottomSheet.setBlurRadius(blurRadius);
            bottomSheet.setBlurEnable(blurEnable);
        }
        if (behavior != null && behavior.getState() == 5) {
            behavior.setStateInternal(4);
        }
        if (bottomSheet.getVisibility() != VISIBLE) {
            bottomSheet.setVisibility(VISIBLE);
            getBehavior().onSheetVisibilityChanged(View.VISIBLE);
        }
        // Deferred to the next layout so bottomSheet.getTop holds its laid-out value.
        bottomSheet.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bottomSheet.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 将布局后的位置同步给 VBottomSheetBehavior
                getBehavior().dispatchOnSlide(bottomSheet.getTop());
                getBehavior().onShowFinished();
            }
        });
    }

    /**
     * Reads the global animator duration scale; only a value that parses to exactly 0 counts as
     * disabled. A missing setting makes parseFloat throw, and like any unparsable text it is
     * caught and treated as enabled.
     */
    public final boolean isAnimationDisabled() {
        String animator_duration_scale = Settings.Global.getString(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE);
        boolean animationDisabled = false;
        try {
            animationDisabled = Float.parseFloat(animator_duration_scale) == 0;
        } catch (Exception e) {
        }
        return animationDisabled;
    }

    /**
     * Called from the behavior's onStartHide. When useDimAnimation is false, it only cancels a
     * running enter fade. Otherwise it fades the scrim from its current alpha to 0 over 300 ms, on
     * the same curve as the enter fade.
     */
    public void animateHide() {

        if (exitAnimator != null && exitAnimator.isRunning()) {
            // 已有退出动画在执行时直接返回，避免多个退出动画同时运行
            return;
        }

        // Stops a running enter fade so the two animators do not both write scrimAlpha.
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }

        if (useDimAnimation) {
            exitAnimator = ValueAnimator.ofInt(scrimAlpha, 0);
            exitAnimator.setDuration(300);
            exitAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
            exitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scrimAlpha = (int) exitAnimator.getAnimatedValue();
                    scrimDrawable.setAlpha(scrimAlpha);
                }
            });
            exitAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set as the fade starts, so a dismiss arriving while it runs leaves the hide
                    // to the end listener.
                    exitAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Cleared before dismiss so that call can take its hiding branch. isShowing
                    // skips the call when this view is already hidden.
                    exitAnimating = false;
                    if (isShowing()) {
                        dismiss();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            exitAnimator.start();
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * A two-step hide. The first call asks the behavior for state 5; when the behavior reports it,
     * behaviorCallback.onStateChanged calls dismiss again, which now hides the sheet and sets this
     * view GONE. If the exit fade is running, that call does nothing and the fade's end listener
     * calls dismiss once more. A sheet that is not visible returns at once.
     */
    public void dismiss() {
        if (bottomSheet.getVisibility() != View.VISIBLE) {
            return;
        }

        // The same refresh-rate request as on show, but under the first version check only.
        if ((VRomVersionUtils.getCurrentRomVersion() >= 15 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)){
            long requestId = RefreshRateRequester.acquire("Animation",
                    "VSheetExit for SystemAnimation", -1, 0, 500,
                    0,0, 0,0,
                    600,android.os.Process.myPid(),0, 0,0);

            VLogUtils.d(sTAG,"RefreshRateRequester result =" + requestId);
            if (requestId != -1){
                handler.postDelayed(() -> RefreshRateRequester.release(requestId),650);
            }
        }

        VBottomSheetBehavior<LinearLayout> behavior = getBehavior();
        if (behavior.getState() != 5) {
            behavior.setState(5);
        } else if (!exitAnimating) {
            bottomSheet.setVisibility(INVISIBLE);
            getBehavior().onSheetVisibilityChanged(View.INVISIBLE);
            setVisibility(GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchPassThrough) {
            return super.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (isPad && !getBehavior().isDragging() && (event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE
                    || action == MotionEvent.ACTION_HOVER_EXIT) {
                hoverManager.onGenericMotionEvent(event);
            }
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (isPad && !getBehavior().isDragging() && (event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                    || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                hoverManager.onTouchEvent(event);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        responsiveHelper.onConfigurationChanged(configuration);
        int uiMode = configuration.uiMode;
        if (followSystemDarkMode && this.uiMode != uiMode) {
            this.uiMode = uiMode;

            // Reset our theme if system-wide theme changes
            Resources resources = context.getResources();

            if (bottomSheet != null) {
                bottomSheet.applySystemColorOrBackground();
                if (blurEnable) {
                    if (nightModeBlurSet) {
                        bottomSheet.setBlurNightMode(nightModeBlur);
                    }
                    if(blurContentTypeSet){
                        bottomSheet.setBlurContentType(blurContentType);
                    }
                    bottomSheet.setBlurWindow(blurWindow);
                    bottomSheet.setBlurType(blurType);
                    bottomSheet.setBlurRadius(blurRadius);
                    bottomSheet.setBlurEnable(blurEnable);
                }
            }

            setColors(resources);

        }
    }

    @Override
    public void onResponsiveLayout(Configuration configuration, ResponsiveConfig config, boolean changed) {
        responsiveConfig = config;
        if (behavior != null) {
            behavior.setResponsiveConfig(responsiveConfig);
        }
        if (titleLayout != null) {
            if (isFoldedResponsive(config)) {
                if (titleView != null) {
                    titleView.setVisibility(GONE);
                }
                if (descriptionView != null) {
                    descriptionView.setVisibility(GONE);
                }
            } else {
                if (titleView != null) {
                    titleView.setVisibility(VISIBLE);
                }
                if (descriptionView != null) {
                    descriptionView.setVisibility(VISIBLE);
                }
            }
        }
    }

    public void setCancelable(boolean cancelable) {

        // The behavior is told only when the value actually changes.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        // Enabling outside cancel also makes the sheet cancelable, because the outside-tap handler
        // checks both flags.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    /**
     * Black drawable set as the coordinator background; only its alpha changes, driven by
     * scrimAlpha.
     */
    public Drawable scrimDrawable = new ColorDrawable(Color.BLACK);

    /**
     * 最大高度
     */
    public void setMaxHeight(@Px int maxHeight) {
        // Before the behavior exists, the value is kept and copied in by initContainer; afterwards
        // it goes straight to the behavior.
        if (behavior != null) {
            behavior.setMaxHeight(maxHeight);
        } else {
            this.maxHeight = maxHeight;
        }

    }

    @Override
    public void setBackgroundColor(int color) {
        if (bottomSheet == null) {
            initContainer();
        }
        setNightModeCompat(bottomSheet, 0);
        bottomSheet.setBackgroundColor(color);
    }

    /**
     * Same as the Drawable overload below, for a BitmapDrawable.
     */
    public void setBackgroundDrawable(BitmapDrawable drawable) {
        if (bottomSheet == null) {
            initContainer();
        }
        setNightModeCompat(bottomSheet, 0);
        bottomSheet.setBackground(drawable);
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        if (bottomSheet == null) {
            initContainer();
        }
        setNightModeCompat(bottomSheet, 0);
        bottomSheet.setBackground(drawable);
    }

    private static final String sTAG = "VBottomSheetDialog";

    @Override
    public Activity getResponsiveSubject() {
        return VViewUtils.getActivityFromContext(context);
    }

    @Override
    public void onBindResponsive(ResponsiveConfig responsiveConfig) {
        this.responsiveConfig = responsiveConfig;
        if (behavior != null) {
            behavior.setResponsiveConfig(responsiveConfig);
        }
    }

    /**
     * getBehavior already builds the container, so bottomSheet exists by the time it is
     * configured.
     */
    public void setFollowSystemRadius(boolean followSystemRadius) {
        this.followSystemRadius = followSystemRadius;
        getBehavior().setFollowSystemRadius(followSystemRadius);
        if (bottomSheet == null) {
            initContainer();
        }
        bottomSheet.setFollowSystemRadius(followSystemRadius);
    }

    /**
     * Read at the next uiMode change and the next animated show.
     */
    public void setFollowSystemDarkMode(boolean followSystemDarkMode) {
        this.followSystemDarkMode = followSystemDarkMode;
    }

    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    public void setTitleType(int titleType) {
        this.titleType = titleType;
    }

    public void setState(@State int state) {
        getBehavior().setState(state);
    }

    public int getLastChangeState() {
        return lastChangeState;
    }

    /**
     * Modes 1 and 2 both use a 150 dp peek height, and mode 2 also turns off fit-to-contents. Any
     * other mode restores peek height -1. The mode is also read by the handle bar tap handler.
     */
    public void setDragMode(@DragMode int dragMode) {
        this.dragMode = dragMode;
        getBehavior().setDragMode(dragMode);
        if (dragMode != 1) {
            if (dragMode == 2) {
                getBehavior().setPeekHeight(VResUtils.dp2Px(150));
                getBehavior().setFitToContents(false);
            } else {
                getBehavior().setPeekHeight(-1);
            }
        } else {
            getBehavior().setPeekHeight(VResUtils.dp2Px(150));
        }


    }

    public boolean getHasChange() {
        return hasChange;
    }

    public void setHasChange(boolean hasChange) {
        this.hasChange = hasChange;
    }

    /**
     * Tracks state history for getLastChangeState and getHasChange. State 3 from 0 records 3
     * without touching lastChangeState. State 4 then sets lastChangeState to 3 and currentState to
     * 4. State 2 only sets previousState. A following state 3 passes the guard, sets hasChange and
     * makes lastChangeState 4. Without that state 2, a 3 after 4 returns early and previousState
     * is left unchanged.
     */
    public final void handleStateChange(int state) {
        VLogUtils.d(sTAG, "isChangeState" + state);
        if (state == 3) {
            if (currentState == 4 && previousState != 2) {
                return;
            }
            if (state != currentState && currentState != 0) {
                setHasChange(true);
                recordState(state, true);
            } else {
                recordState(state, false);
            }
        } else if (state == 6) {
            // Reaching state 6 from 4 counts as a change with hasChange true. From any other
            // different state it is recorded with hasChange false.
            if (state != currentState && currentState == 4 && currentState != 0) {
                setHasChange(true);
                recordState(state, true);
            } else if (state != currentState) {
                setHasChange(false);
                recordState(state, true);
            } else {
                recordState(state, false);
            }
        } else if (state == 4) {
            setHasChange(false);
            recordState(state, true);
        }
        previousState = state;
    }

    /**
     * lastChangeState keeps the state that preceded the last recorded change. A non-change update
     * only replaces currentState.
     */
    public final void recordState(int newState, boolean isChanged) {
        if (isChanged) {
            lastChangeState = currentState;
        }
        currentState = newState;
    }




    @NonNull
    public VBottomSheetBehavior.BottomSheetCallback behaviorCallback =
            new VBottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onDividerShow(boolean toTop) {
                    // Uses INVISIBLE rather than GONE, which keeps the divider's space so the
                    // title area does not shift.
                    if (divider != null) {
                        if (!dividerHidden) {
                            if (toTop) {
                                divider.setVisibility(View.VISIBLE);

                            } else {
                                divider.setVisibility(View.INVISIBLE);

                            }
                        }
                    }
                }

                @Override
                public void onDragViewShow(@NonNull View slideOffset, boolean show) {
                    // A hidden handle bar stays invisible even when the behavior asks to show it.
                    if (dragHandleBar != null) {
                        if (show && !handleBarHidden) {
                            dragHandleBar.setVisibility(View.VISIBLE);
                        } else {
                            dragHandleBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }


                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset, int top, int top1) {
                    // 滑动更新
                    if (footerView != null) {
                        // Keeps the footer fixed on screen while the sheet moves between its
                        // expanded and collapsed offsets, by shifting it up as far as the sheet
                        // moved down. With expanded offset 100 and collapsed 600, top 400 gives
                        // -300, top 700 stops at -500, and top 50 gives 0.
                        if (top > getBehavior().getExpandedOffset() && top <= getBehavior().collapsedOffset) {
                            footerView.setTranslationY(getBehavior().getExpandedOffset() - top);
                        } else if (top > getBehavior().collapsedOffset) {
                            footerView.setTranslationY(getBehavior().getExpandedOffset() - getBehavior().collapsedOffset);
                        } else {
                            footerView.setTranslationY(0);
                        }
                    }
                }

                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // 状态变化
                    if (newState == 5) {
                        // Reaching state 5 triggers the second step of dismiss, which hides the
                        // views.
                        dismiss();
                    }
                    handleStateChange(newState);
                    if (dragHandleBar != null) {
                        dragHandleBar.setState(newState);
                    }
                    // On a pad, hover is retargeted to the handle bar after every state change,
                    // and state 1 turns hover off.
                    if (isPad&&getHoverManager()!=null) {
                        getHoverManager().setTargetView(dragHandleBar);
                        getHoverManager().updateHover();
                        if (newState == 1) {
                            getHoverManager().setHoverEnabled(false);
                        }
                    }
                }

                @Override
                public void onStartHide() {
                    if (isPad) {
                        getHoverManager().setHoverEnabled(false);
                    }
                    animateHide();
                }


            };

    public void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }



    /**
     * Only works after setupLayout has created the close button; before that nothing is stored, so
     * setColors will not reapply it. The drawable must be a VectorDrawable for the cast to
     * succeed.
     */
    public void setCloseButtonColor(int closeButtonColor) {
        if (closeButton != null) {
            VectorDrawable closeIcon = (VectorDrawable) context.getResources().getDrawable(R.drawable.torviria_sheet_exit_no_color_rom14_0);
            if (closeIcon != null) {
                closeIcon.setTint(closeButtonColor);
                closeButton.setBackground(closeIcon);
                closeButtonColorSet = true;
                this.closeButtonColor = closeButtonColor;
            }
        }

    }

    public void setBackgroundCardStyle(boolean backgroundCardStyle) {
        this.backgroundCardStyle = backgroundCardStyle;
    }

    public void setShadowEffect(boolean showShadowEffect) {
        // Builds the container if needed, so this can be called before setupLayout.
        if (bottomSheet == null) {
            initContainer();
        }
        bottomSheet.setShadowEffect(showShadowEffect);
    }

    public void setCloseButtonClickListener(View.OnClickListener listener) {
        // Wraps the caller's listener so a tap runs it and then dismisses if shown. A later
        // setupLayout that rebuilds the built-in title sets the default handler again.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                    if (getVisibility() == VISIBLE) {
                        dismiss();
                    }

                }
            });
        }
    }

    /**
     * This and the following content setters only fill params; they take effect at the next
     * setupLayout.
     */
    public void setImage(Drawable image) {
        params.image = image;
    }

    public void setImage(int imageId) {
        params.imageRes = imageId;
    }

    public void setTitle(String title) {
        params.title = title;
    }

    public void setDescription(String description) {
        params.description = description;
    }

    /**
     * Resolved through the mapped context at call time.
     */
    public void setTitle(int titleId) {
        params.title = context.getString(titleId);
    }

    public void setDescription(int descriptionId) {
        params.description = context.getString(descriptionId);
    }

    public void setContentView(View view) {
        params.contentView = view;
    }

    public void setContentView(@LayoutRes int layoutId) {
        if (layoutId != 0) {
            // Inflated immediately, using coordinator as the parent for layout params once the
            // container exists.
            params.contentView = getLayoutInflater().inflate(layoutId, coordinator, false);
        }
    }

    public void setFooterView(View footerView) {
        params.footerView = footerView;
    }

    @Deprecated
    public void setFixedFooterView(View footerView) {
        // Same effect as setFooterView.
        params.footerView = footerView;
    }

    public void setTitleView(View titleView) {
        params.titleView = titleView;
    }

    public void setSubTitleView(View subTitleView) {
        params.subTitleView = subTitleView;
    }

    /**
     * The blur setters only store values; they reach the sheet at the next show or uiMode change.
     */
    public void setBlurType(int thick) {
        this.blurType = thick;
    }

    public void setNightModeBlur(boolean nightModeBlur) {
        nightModeBlurSet = true;
        this.nightModeBlur = nightModeBlur;
    }

    public void setBlurContentType(int blurContentType) {
        blurContentTypeSet = true;
        this.blurContentType = blurContentType;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setBlurWindow(boolean blurWindow) {
        this.blurWindow = blurWindow;
    }

    public void setBlurEnable(boolean blurEnable) {
        // Overrides the constructor's RomChecker result in either direction.
        this.blurEnable = blurEnable;
    }
}
