/*
 * Presents a bottom sheet dialog: setters and setContentView fill the SheetParams in config,
 * refreshContentView builds the header and content inside an inflated coordinator container, and a
 * VBottomSheetBehavior drives the sheet, reporting back through sheetBehaviorCallback. The
 * window's own dim is zeroed and a black ColorDrawable background serves as the scrim. Its alpha
 * fades in alongside a spring slide in onStart and fades out when hiding starts. Closing through
 * cancel takes two steps: the behavior is first moved to state 5, and a later call completes
 * Dialog.cancel. Night mode changes recolor the sheet through registered component callbacks.
 */
package com.torviria.widget.sheet;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.torviria.core.utils.VStringUtils;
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
 * Registered with the theme context as ComponentCallbacks between onStart and onStop, so uiMode
 * changes reach onConfigurationChanged. It is also bound to a ResponsiveHelper, which delivers
 * onBindResponsive and onResponsiveLayout.
 */
public class VBottomSheetDialog extends Dialog implements ResponsiveView, ComponentCallbacks {
    public boolean padDevice;
    /**
     * Created lazily by ensureContainer; reading it through getBehavior guarantees it exists.
     */
    public VBottomSheetBehavior<LinearLayout> behavior;
    public boolean gestureEnabled = true;

    public ResponsiveHelper responsiveHelper;

    public FrameLayout containerLayout;
    public CoordinatorLayout coordinatorLayout;
    public VCustomRoundRectLayout bottomSheetLayout;
    public View subtitleView;
    public ImageView titleImage;
    public TextView titleView;
    public TextView descriptionView;
    public View touchOutsideView;
    public ViewGroup titleContainer;
    public ViewGroup buttonContainer;
    public VSheetHandleBar dragHandle;
    public VDivider divider;
    public VHotspotButton closeButton;
    public VHotspotButton mainButton;
    public VHotspotButton secondaryButton;
    public boolean noAnimation = false;
    public boolean dragHandleHidden = false;
    /**
     * Drag mode given to setSheetMode; only mode 1 lets a drag-handle click toggle the behavior
     * between states 3 and 4.
     */
    public int sheetMode = 0;
    public int titleLayoutGravity;
    /**
     * Holds everything the caller set before building: title, description, icons, button drawables
     * and listeners, content view and its params, gravity and width. inflateTitleView,
     * applyColors, attachContentView and onCreate all read from it.
     */
    public SheetParams config;
    /**
     * Set as the window background in onCreate; its alpha, not the window dim amount, produces the
     * darkening behind the sheet.
     */
    public Drawable scrimDrawable = new ColorDrawable(Color.BLACK);
    /**
     * currentState is the last state accepted by handleState, previousState the last reported one,
     * and lastStableState the state that onBackPressed returns to while backCollapseEnabled is
     * set.
     */
    public int currentState = 0;
    public int previousState = 0;
    public int lastStableState = 0;
    public ResponsiveConfig responsiveConfig;
    public int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    /**
     * Applied in onCreate; -1 for windowGravity means that step leaves gravity alone, while -1
     * width and height go to Window.setLayout as they stand, where ViewGroup.LayoutParams reads -1
     * as MATCH_PARENT.
     */
    public int windowGravity = -1;
    public int windowWidth = -1;
    public int windowHeight = -1;
    public String customTitle = null;
    /**
     * themeContext supplies resources and styles (chosen in the constructor); hostContext is only
     * read by onTouchEvent.
     */
    public Context themeContext, hostContext;
    public ValueAnimator enterAnimator;
    public ValueAnimator exitAnimator;
    public SpringAnimation sheetSpring;
    /**
     * True from the exit scrim fade's start to its end; while set, cancel does not complete the
     * dismissal.
     */
    public boolean exitRunning = false;
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; cancel and dismiss do nothing
     * while it is false.
     */
    public boolean attached = false;
    /**
     * Dim fraction used when autoDim is off; it becomes an alpha by multiplying by 256 and
     * truncating.
     */
    public float dimAmountRatio = 0.3f;
    public boolean autoDim = true;
    public boolean cancelable = true;
    public boolean registerCallbacks = true;
    /**
     * uiMode seen last, compared in onConfigurationChanged and show to detect a light/dark switch.
     */
    public int lastUiMode;

    /**
     * Picks the resource context first, because every later inflation and color lookup goes
     * through themeContext. With the global theme applied, the given context is used and an
     * isolate resource map is loaded; otherwise a ResMapManager context is used. The no-title
     * feature must be requested here, before any content is set.
     */
    public VBottomSheetDialog(@NonNull Context context) {
        super(context, getDefaultStyle());
        VLogUtils.d("vsheet_6.0.0.16", "new instance");
        globalThemeApplied = VGlobalThemeUtils.isApplyGlobalTheme(context);
        // Blur is switched off where RomChecker reports no blur support; onStart and
        // onConfigurationChanged only apply blur settings while blurEnabled is true.
        if (RomChecker.isBlurUnsupported()) {
            blurEnabled = false;
        }
        if (VGlobalThemeUtils.isApplyGlobalTheme(context)) {
            globalThemeApplied = true;
            themeContext = context;
            ResMapManager.byRomVer(context).loadIsolateResourceXml(R.xml.resmap_isolate);
        } else {
            themeContext = ResMapManager.byRomVer(context);
        }
        config = new SheetParams();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        fullscreenContent = false;
        responsiveHelper = new ResponsiveHelper();
        // Binding may report a responsive config before the container exists; ensureContainer then
        // copies responsiveConfig into the behavior.
        responsiveHelper.bind(this);
        lastUiMode = context.getResources().getConfiguration().uiMode;
    }

    /**
     * Inflates the container only once and attaches the behavior to the sheet view; later calls
     * return the same instance. Cancelable, peek height and any stored responsive config are
     * pushed to the behavior at this point. Values changed afterwards must be pushed separately,
     * as setCancelable and onBindResponsive do.
     */
    private FrameLayout ensureContainer() {
        if (containerLayout != null) return containerLayout;
        containerLayout = (FrameLayout) View.inflate(
                getContext(),
                R.layout.torviria_sheet_dialog_container_rom14_0,
                null);

        coordinatorLayout = containerLayout.findViewById(R.id.coordinator);

        bottomSheetLayout = containerLayout.findViewById(R.id.design_bottom_sheet);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            bottomSheetLayout.setOutlineSpotShadowColor(themeContext.getResources().getColor(R.color.torviria_sheet_shadow_color_rom14_0));
        }
        behavior = VBottomSheetBehavior.from(bottomSheetLayout);

        // Routes the behavior's state, drag-view, divider and hide events into
        // sheetBehaviorCallback, which updates the dialog's state fields and starts the exit fade.
        behavior.addBottomSheetCallback(sheetBehaviorCallback);

        behavior.setCancelable(cancelable);

        behavior.setPeekHeight(peekHeight);
        behavior.setExpandedOffset(-1);
        if (responsiveConfig != null) {
            behavior.setResponsiveConfig(responsiveConfig);
        }
        behavior.setSaveFlags(0);
        return containerLayout;
    }

    private static int getDefaultStyle() {
        return R.style.BottomSheetDialog;
    }

    /**
     * Builds the header (subtitleView) from config by one of three paths. A caller-supplied custom
     * title view is taken as is. A header content view is wrapped in a subtitle container that has
     * only a drag handle. Otherwise a title layout is chosen by description, icon, title gravity
     * and style. Only the third path looks up title, description, buttons, close button and
     * divider; in the other two those fields keep whatever they held before.
     */
    private void inflateTitleView() {
        if (config.customTitleView != null) {
            // Kept once set, so repeated builds reuse the same custom title view.
            if (subtitleView == null) {
                subtitleView = config.customTitleView;
            }
        } else if (config.headerContentView != null) {
            subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_subtitle_container_rom14_0, null, false);
            ViewGroup subtitleContainer = subtitleView.findViewById(R.id.subtitle_container);
            // The header content view may still sit in a subtitle container from an earlier build;
            // it is detached first because a view can have only one parent, and addView would
            // throw otherwise.
            if (config.headerContentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) config.headerContentView.getParent()).removeView(config.headerContentView);
            }
            subtitleContainer.addView(config.headerContentView);
            dragHandle = subtitleView.findViewById(R.id.drag_hot);
            if (dragHandleHidden) {
                dragHandle.setVisibility(View.GONE);
            }
            dragHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only drag mode 1 toggles the sheet between behavior states 4 and 3; in other
                    // modes the click does nothing.
                    if (sheetMode == 1) {
                        if (getBehavior().getState() == 4) {
                            getBehavior().switchState(3);
                        } else if (getBehavior().getState() == 3) {
                            getBehavior().switchState(4);
                        }
                    }
                }
            });
        } else {
            if (subtitleView == null) {
                // A description with titleMode 1 gives the centered title-with-description layout.
                // No icon and no description leads to the gravity and style checks below. Any
                // icon, or a description with another titleMode, gives the image-left layout.
                if (config.description != null && titleMode == 1) {
                    subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_description_rom14_0, null, false);
                    descriptionView = (TextView) subtitleView.findViewById(R.id.sheet_dialog_sub_title);
                    descriptionView.setText(config.description);
                } else if (config.titleIcon == null && config.titleIconRes == 0 && config.description == null) {
                    if (config.titleGravity == 0) {
                        if (RomChecker.isRomStyle(themeContext)) {
                            // Centered when at least one of the two button slots is empty. For
                            // example, with only a main button set the centered layout is used;
                            // with both main and secondary set, the left-aligned one.
                            if ((config.mainButtonDrawable == null && config.mainButtonRes == 0)
                                    || (config.secondaryButtonDrawable == null && config.secondaryButtonRes == 0)) {
                                subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
                            } else {
                                subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_rom14_0, null, false);
                            }
                        } else if (RomChecker.isFos15Style(themeContext)) {
                            subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos15_0, null, false);
                        } else {
                            subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos14_0, null, false);
                        }
                    } else {
                        if (RomChecker.isRomStyle(themeContext)) {
                            if (config.titleGravity == Gravity.LEFT || config.titleGravity == Gravity.START) {
                                subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_rom14_0, null, false);
                            } else {
                                subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_center_rom14_0, null, false);
                            }
                        } else if (RomChecker.isFos15Style(themeContext)) {
                            subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos15_0, null, false);
                        } else {
                            subtitleView = getLayoutInflater().inflate(R.layout.torviria_sheet_title_left_fos14_0, null, false);
                        }
                    }
                } else {
                    int layoutId = RomChecker.isRomStyle(themeContext) ? R.layout.torviria_sheet_title_image_left_rom14_0 : R.layout.torviria_sheet_title_image_left_fos15_0;
                    subtitleView = getLayoutInflater().inflate(layoutId, null, false);
                    titleImage = subtitleView.findViewById(R.id.sheet_dialog_title_image);
                    VReflectionUtils.setNightMode(titleImage, 0);
                    descriptionView = subtitleView.findViewById(R.id.sheet_dialog_title_description);
                    VReflectionUtils.setNightMode(descriptionView, 0);
                    VTextWeightUtils.setTextWeight55(descriptionView);
                }
            }
            // Reached for a layout kept from a previous build as well as a new one, so the lookups
            // below refresh every header field each time.
            titleLayoutGravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            titleContainer = subtitleView.findViewById(R.id.sheet_dialog_title_container);
            buttonContainer = subtitleView.findViewById(R.id.sheet_btn);
            dragHandle = subtitleView.findViewById(R.id.drag_hot);
            if (dragHandleHidden) {
                dragHandle.setVisibility(View.GONE);
            }
            dragHandle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sheetMode == 1) {
                        if (getBehavior().getState() == 4) {
                            getBehavior().switchState(3);
                        } else if (getBehavior().getState() == 3) {
                            getBehavior().switchState(4);
                        }
                    }
                }
            });
            // The handle bar receives the behavior here, and each new state later through
            // onStateChanged.
            dragHandle.setBehavior(getBehavior());
            divider = subtitleView.findViewById(R.id.divider);
            divider.setFollowColor(false);
            VRomVersionUtils.getMergedRomVersion(themeContext);

            mainButton = subtitleView.findViewById(R.id.sheet_dialog_main_button);
            secondaryButton = subtitleView.findViewById(R.id.sheet_dialog_secondary_button);

            closeButton = subtitleView.findViewById(R.id.sheet_dialog_close_button);
            titleView = subtitleView.findViewById(R.id.sheet_dialog_title);
            // Title weight depends on VReflectionUtils.isOverSeas: a custom weight of 500 when
            // true, the weight-70 helper otherwise.
            if (VReflectionUtils.isOverSeas()) {
                VTextWeightUtils.setTextWeightCustom(titleView, 500);
            } else {
                VTextWeightUtils.setTextWeight70(titleView);
            }
            // Only the ROM style changes sizes here: the 15 style gets a 17sp title and 12sp
            // description, otherwise 16sp and 11sp. Other styles keep the layout's sizes.
            if (RomChecker.isRomStyle(themeContext)) {
                if (RomChecker.isRom15Style(themeContext)) {
                    titleView.setTextSize(17.0f);
                    if (descriptionView != null) {
                        descriptionView.setTextSize(12.0f);
                    }
                } else {
                    titleView.setTextSize(16.0f);
                    if (descriptionView != null) {
                        descriptionView.setTextSize(11.0f);
                    }
                }
            }
            VReflectionUtils.setNightMode(titleView, 0);
            applyViewNightMode(closeButton, 0);
            // Default close action; setCloseClickListener replaces this listener with one that
            // calls the caller's listener first and then cancels.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isShowing()) {
                        cancel();
                    }
                }
            });
            // Uses the framework's own dismiss_action string as the close button's spoken label
            // when the identifier lookup finds it (id above 0).
            int id = VGlobalThemeUtils.getGlobalIdentifier(themeContext, "dismiss_action", "string", "android");
            if (id > 0) {
                closeButton.setContentDescription(getContext().getString(id));
            }
            // The drag handle is announced with dragHandleDescription, falling back to the title;
            // with neither set it keeps the layout's description.
            if (dragHandle != null) {
                if (config.dragHandleDescription != null) {
                    dragHandle.setContentDescription(config.dragHandleDescription);
                } else if (config.title != null) {
                    dragHandle.setContentDescription(config.title);
                }
            }
            if (config.title != null && titleView != null) {
                titleView.setText(config.title);
            }
            if (config.description != null && descriptionView != null) {
                descriptionView.setText(config.description);
            }
            // When both titleIcon and titleIconRes are set, the resource is applied second and
            // wins.
            if (config.titleIcon != null && titleImage != null) {
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setBackground(config.titleIcon);
            }
            if (config.titleIconRes != 0 && titleImage != null) {
                titleImage.setVisibility(View.VISIBLE);
                titleImage.setBackgroundResource(config.titleIconRes);
            }
            // As with the icon, a resource id set alongside a drawable is applied after it. Both
            // paths install the same click forwarding; mainButtonListener is read at click time,
            // so it can be replaced after building.
            if (config.mainButtonDrawable != null && mainButton != null) {
                mainButton.setVisibility(View.VISIBLE);
                mainButton.setBackground(config.mainButtonDrawable);
                mainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (config.mainButtonListener != null) {
                            config.mainButtonListener.onClick(VBottomSheetDialog.this);
                        }
                    }
                });
            }
            if (config.mainButtonRes != 0 && mainButton != null) {
                mainButton.setVisibility(View.VISIBLE);
                mainButton.setBackgroundResource(config.mainButtonRes);
                mainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (config.mainButtonListener != null) {
                            config.mainButtonListener.onClick(VBottomSheetDialog.this);
                        }
                    }
                });
            }
            // Same ordering and click forwarding as the main button, using
            // secondaryButtonListener.
            if (config.secondaryButtonDrawable != null && secondaryButton != null) {
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setBackground(config.secondaryButtonDrawable);
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (config.secondaryButtonListener != null) {
                            config.secondaryButtonListener.onClick(VBottomSheetDialog.this);
                        }
                    }
                });
            }
            if (config.secondaryButtonRes != 0 && secondaryButton != null) {
                secondaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setBackgroundResource(config.secondaryButtonRes);
                secondaryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (config.secondaryButtonListener != null) {
                            config.secondaryButtonListener.onClick(VBottomSheetDialog.this);
                        }
                    }
                });
            }

            // Long titles next to a description keep the icon vertically centered
            if (config.description != null && titleImage != null && config.title != null && config.title.length() > 8) {
                // This cast assumes titleImage's parent is a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleImage.getLayoutParams();
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                titleImage.setLayoutParams(layoutParams);
            }
        }
    }


    /**
     * True only when the global animator duration scale setting parses to exactly 0. A null or
     * unparsable value throws inside the try and yields false, so animations are treated as on.
     */
    private boolean isAnimatorDurationZero() {
        String result = Settings.Global.getString(themeContext.getContentResolver(), "animator_duration_scale");
        boolean isDurationZiro = false;
        try {
            if (Float.parseFloat(result) == 0) {
                isDurationZiro = true;
            }
        } catch (Exception e) {
        }
        return isDurationZiro;
    }

    /**
     * Titles are hidden only when responsive handling is enabled, a config is present, the window
     * type is 1 or 4 and the screen type is 128; every other case keeps them.
     */
    private boolean shouldHideTitles(ResponsiveConfig responseConfig) {
        if (!responsiveEnabled) {
            return false;
        }

        if (responseConfig == null) {
            return false;
        }

        return (responseConfig.isWindowType(1) || responseConfig.isWindowType(4)) && responseConfig.getScreenType() == 128;
    }

    /**
     * Invokes View.setNightMode(int) by reflection; if lookup or invocation fails, the exception
     * is swallowed and the view is left as it was.
     */
    private void applyViewNightMode(View view, int nightMode) {
        try {
            String className = "android.view.View";
            String methodName = "setNightMode";
            Class<?> cls = Class.forName(className);
            Method method = cls.getDeclaredMethod(methodName, int.class);
            method.setAccessible(true);
            method.invoke(view, nightMode);
        } catch (Exception e) {
        }
    }

    /**
     * Assembles the full tree. It ensures the container, inflates layoutResId only when no view
     * was passed, rebuilds the header and recolors. It then clears the sheet and adds the header
     * first and the content second. Because the sheet is cleared each time, calling this again
     * replaces its children rather than duplicating them.
     */
    private View attachContentView(int layoutResId, @Nullable View view,
                                   @Nullable ViewGroup.LayoutParams layoutParams) {
        ensureContainer();
        CoordinatorLayout coordinator = containerLayout.findViewById(R.id.coordinator);
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinator, false);
        }
        inflateTitleView();
        applyColors(themeContext.getResources());
        bottomSheetLayout.setBackgroundCardStyle(cardStyleRounded);
        bottomSheetLayout.applySystemColorOrBackground();
        bottomSheetLayout.removeAllViews();
        if (subtitleView != null) {
            bottomSheetLayout.addView(subtitleView);
        }
        if (layoutParams == null) {
            bottomSheetLayout.addView(view);
        } else {
            bottomSheetLayout.addView(view, layoutParams);
        }
        // With passthrough on, no listener is installed on the touch_outside view, so taps there
        // never cancel the dialog from here.
        if (!activityTouchPassthrough) {
            touchOutsideView = coordinator.findViewById(R.id.touch_outside);
            touchOutsideView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // All three must hold: cancelable, showing, and close-on-touch-outside from
                    // isCloseOnTouchOutside (the theme attribute or setCanceledOnTouchOutside).
                    if (cancelable && isShowing() && isCloseOnTouchOutside()) {
                        cancel();
                    }
                }
            });
        }

        // Exposes a dismiss action to accessibility services only while cancelable; performing it
        // cancels the dialog the same way the close button does.
        ViewCompat.setAccessibilityDelegate(
                bottomSheetLayout,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            View host,
                            @NonNull AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        if (cancelable) {
                            info.addAction(AccessibilityNodeInfoCompat.ACTION_DISMISS);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }
                    }

                    @Override
                    public boolean performAccessibilityAction(View host, int action, Bundle args) {
                        if (action == AccessibilityNodeInfoCompat.ACTION_DISMISS && cancelable) {
                            cancel();
                            return true;
                        }
                        return super.performAccessibilityAction(host, action, args);
                    }
                });
        // Consumes every touch that reaches the sheet itself, so taps on its background do not
        // fall through to views behind it such as touch_outside.
        bottomSheetLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        return containerLayout;
    }

    public void setGestureEnabled(boolean enabled) {
        gestureEnabled = enabled;
    }

    /**
     * Modes 1 and 2 both set a 150dp expanded offset, and mode 2 also makes the sheet
     * non-expandable. Any other value restores the -1 offset that ensureContainer sets. The mode
     * is also stored for the drag-handle click check.
     */
    public void setSheetMode(@DragMode int mode) {
        this.sheetMode = mode;
        getBehavior().setDragMode(sheetMode);
        switch (sheetMode) {
            case 1:
                getBehavior().setExpandedOffset(VResUtils.dp2Px(150));
                break;
            case 2:
                getBehavior().setExpandedOffset(VResUtils.dp2Px(150));
                getBehavior().setExpandable(false);
                break;
            default:
                getBehavior().setExpandedOffset(-1);
                break;
        }
    }

    public boolean fullscreenContent;

    public void setFullscreenContent(boolean fullscreenContent) {
        this.fullscreenContent = fullscreenContent;
    }

    public void setAutoDim(boolean enabled) {
        autoDim = enabled;
    }

    /**
     * Stores the icon resource and listener; they take effect only on the next inflateTitleView,
     * which runs through refreshContentView.
     */
    public void setMainButtonAction(int drawableId, ButtonActionListener actionListener) {
        config.mainButtonRes = drawableId;
        config.mainButtonListener = actionListener;
    }
    public boolean recreateOnUiModeChange = false;

    public void setRecreateOnUiModeChange(boolean enable) {
        recreateOnUiModeChange = enable;
    }

    /**
     * Only recorded in config; the title view shows it after the next build.
     */
    public void setTitleText(String title) {
        config.title = title;
    }

    public boolean closeOnTouchOutside = true;
    public boolean touchOutsideAttrRead = false;
    public boolean globalThemeApplied = false;

    @NonNull
    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    /**
     * Builds the container on first use, so behavior setters such as setSheetMode or setDraggable
     * may be called before refreshContentView.
     */
    public VBottomSheetBehavior<LinearLayout> getBehavior() {
        if (behavior == null) {
            ensureContainer();
        }
        return behavior;
    }

    public VHotspotButton getCloseButton() {
        return closeButton;
    }

    public VHotspotButton getMainButton() {
        return mainButton;
    }

    public int scrimAlpha = 0;

    /**
     * True only when accessibility is on and touch exploration is active; onCreate uses this to
     * decide whether to give the window a spoken title.
     */
    public boolean isAccessibilityEnabled() {
        AccessibilityManager accessibilityManager = (AccessibilityManager) themeContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Has an effect only after the default title path has built the header, since closeButton is
     * null before that. The caller's listener runs first, then the dialog cancels if it is still
     * showing.
     */
    public void setCloseClickListener(View.OnClickListener listener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onClick(view);
                    if (isShowing()) {
                        cancel();
                    }
                }
            });
        }
    }

    public boolean exitIconTinted = false;
    public int exitIconTint = 0;

    /**
     * Replaces the close icon with a tinted copy of the uncolored exit vector. It records the
     * color so that applyColors reapplies it instead of the style's icon. Does nothing while
     * closeButton is null.
     */
    public void setCloseButtonColor(int color) {
        if (closeButton != null) {
            Drawable drawable = (VectorDrawable) themeContext.getResources().getDrawable(R.drawable.torviria_sheet_exit_no_color_rom14_0);
            if (drawable != null) {
                drawable.setTint(color);
                closeButton.setBackground(drawable);
                exitIconTinted = true;
                exitIconTint = color;
            }
        }
    }

    /**
     * Re-reads every header color and drawable from resources, so it runs after inflation and
     * again when the uiMode changes. Title color and handle-bar drawable come from res;
     * description color comes from themeContext. The close icon follows a recorded tint if one
     * exists, else the style and version.
     */
    public final void applyColors(Resources res) {
        if (titleView != null) {
            titleView.setTextColor(res.getColor(R.color.torviria_sheet_text_title_color_rom14_0));
        }
        if (descriptionView != null) {
            if (RomChecker.isFos15Style(themeContext) || RomChecker.isRom15Style(themeContext)) {
                descriptionView.setTextColor(themeContext.getResources().getColor(R.color.torviria_sheet_text_description_talkback_color_rom15_0));
            } else {
                descriptionView.setTextColor(themeContext.getResources().getColor(R.color.torviria_sheet_text_description_color_rom14_0));
            }
        }
        if (dragHandle != null) {
            if (RomChecker.isRomStyle(themeContext)) {
                dragHandle.setBackground(res.getDrawable(R.drawable.torviria_sheet_handle_bar_rom14_0));
            } else {
                dragHandle.setBackground(res.getDrawable(R.drawable.torviria_sheet_handle_bar_fos15_0));
            }
        }
        if (closeButton != null) {
            if (exitIconTinted) {
                setCloseButtonColor(exitIconTint);
            } else {
                if (RomChecker.isRomStyle(themeContext)) {
                    // The legacy exit icon is used only when RomChecker asks for it and the merged
                    // ROM version is at most 14.0. The 15 style also sizes the icon view to 30dp
                    // square.
                    if (RomChecker.useLegacyExitIcon() && VRomVersionUtils.getMergedRomVersion(themeContext) <= 14.0f) {
                        closeButton.setBackground(res.getDrawable(R.drawable.torviria_sheet_exit_rom14_0));
                    } else if (RomChecker.isRom15Style(themeContext)) {
                        ViewGroup.LayoutParams closeButtonLP = closeButton.getButtonIcon().getLayoutParams();
                        closeButtonLP.width = VPixelUtils.dp2Px(30);
                        closeButtonLP.height = VPixelUtils.dp2Px(30);
                        closeButton.getButtonIcon().setLayoutParams(closeButtonLP);
                        closeButton.setBackground(res.getDrawable(R.drawable.torviria_sheet_exit_rom15_0));
                    } else {
                        closeButton.setBackground(res.getDrawable(R.drawable.torviria_sheet_exit_rom15_0));
                    }
                } else if (RomChecker.isFos15Style(themeContext)) {
                    closeButton.setBackground(res.getDrawable(R.drawable.torviria_sheet_exit_fos15_0));
                } else {
                    closeButton.setBackground(res.getDrawable(R.drawable.torviria_sheet_exit_fos14_0));
                }
            }
        }

        // Button icons given as resource ids are reloaded from themeContext, so they follow the
        // current configuration's resources; icons given as Drawable objects are left as set.
        if (mainButton != null && config.mainButtonRes != 0) {
            mainButton.setBackground(themeContext.getResources().getDrawable(config.mainButtonRes));
        }

        if (secondaryButton != null && config.secondaryButtonRes != 0) {
            secondaryButton.setBackground(themeContext.getResources().getDrawable(config.secondaryButtonRes));
        }
    }

    /**
     * All three setContentView overrides only record the content in config and leave the window
     * untouched; refreshContentView must be called afterwards to attach it.
     */
    @Override
    public void setContentView(View view) {
        config.contentView = view;
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        config.contentView = view;
        config.contentLayoutParams = layoutParams;
    }

    /**
     * coordinatorLayout is null until the container exists, and then the view is inflated without
     * parent layout params. Id 0 is ignored.
     */
    @Override
    public void setContentView(@LayoutRes int layoutResId) {
        if (layoutResId != 0) {
            View contentView = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
            config.contentView = contentView;
        }
    }

    /**
     * The step that actually builds the tree from config and passes the container to
     * Dialog.setContentView; calling it again rebuilds header and content.
     */
    public void refreshContentView() {
        super.setContentView(attachContentView(0, config.contentView, config.contentLayoutParams));
    }

    /**
     * Prepares the window: transparent status bar, accessibility title, optional immediate
     * expansion, behavior flags, size, soft input and a scrim background starting at alpha 0. The
     * window dim is forced to 0 and window animations to none, because onStart animates the scrim
     * and the sheet itself. On pads it also registers hover targets.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setStatusBarColor(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The title is only set for screen-reader use. A non-empty customTitle wins; otherwise
            // the framework's popup_window_default_title string is used if that identifier exists.
            if (isAccessibilityEnabled()) {
                if (!VStringUtils.isEmpty(customTitle)) {
                    window.setTitle(customTitle);
                } else {
                    int resourceId = getContext().getResources().getIdentifier("popup_window_default_title", "string", "android");
                    if (resourceId != 0) {
                        window.setTitle(getContext().getString(resourceId));
                    }
                }
            }
        } else {
            return;
        }
        // Uses bottomSheetLayout directly, so with expandOnShow set the content must be built by
        // refreshContentView before the dialog is created.
        if (expandOnShow) {
            bottomSheetLayout.requestRefresh();
            getBehavior().expandImmediately();
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        getBehavior().setFullscreen(fullscreenContent);
        getBehavior().setHideable(hideable);
        window.setLayout(windowWidth, windowHeight);
        window.setSoftInputMode(softInputMode);
        // windowGravity and the first setLayout hold only until the lines below apply
        // config.gravity and config.width, which are set last.
        if (windowGravity != -1) {
            window.setGravity(windowGravity);
        }
        window.setDimAmount(0);
        window.setWindowAnimations(0);
        window.setGravity(config.gravity);
        window.setLayout(config.width, windowHeight);
        // The scrim starts fully transparent; onStart raises it to the dim alpha.
        scrimDrawable.setAlpha(0);
        window.setBackgroundDrawable(scrimDrawable);
        padDevice = VDeviceUtils.isPad();
        if (padDevice) {
            // The three lists are read by position: each view in treeView pairs with the value at
            // the same index in standardSize and clickableSize. All three must stay the same
            // length and order.
            padInteractionHelper.bindRootView((ViewGroup) window.getDecorView(), themeContext);
            List<View> treeView = new ArrayList<>();
            List<Integer> standardSize = new ArrayList<>();
            List<Integer> clickableSize = new ArrayList<>();
            treeView.add(dragHandle);
            treeView.add(closeButton);
            treeView.add(mainButton);
            treeView.add(secondaryButton);
            standardSize.add(60);
            standardSize.add(36);
            standardSize.add(36);
            standardSize.add(36);
            clickableSize.add(20);
            clickableSize.add(36);
            clickableSize.add(36);
            clickableSize.add(36);
            padInteractionHelper.addHoverTargets(titleContainer, treeView, standardSize, clickableSize, 8);
        }
    }

    /**
     * On pads, pointer-class hover events feed the hover helper unless a drag is in progress; the
     * event still reaches super in every case.
     */
    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent ev) {
        if (padDevice && !getBehavior().isDragging() && (ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_HOVER_ENTER || action == MotionEvent.ACTION_HOVER_MOVE || action == MotionEvent.ACTION_HOVER_EXIT) {
                padInteractionHelper.onGenericMotionEvent(ev);
            }
        }
        return super.dispatchGenericMotionEvent(ev);
    }

    /**
     * Same rule for pointer touch events on pads: down, move, up and cancel go to the helper only
     * while no drag is in progress, then to super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (padDevice && !getBehavior().isDragging() && (ev.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                    || action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                padInteractionHelper.onTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Runs each time the dialog is shown. It registers for configuration callbacks, resets a
     * behavior left in state 5 to state 4 and applies blur settings. It then either shows the
     * sheet and scrim at once or sets up the entry animation after the next layout pass.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (registerCallbacks && themeContext != null && themeContext.getApplicationContext() != null) {
            themeContext.registerComponentCallbacks(this);
        }
        // Without this reset, a dialog reshown after being closed through state 5 would start in
        // that state.
        if (behavior != null && behavior.getState() == 5) {
            behavior.resetState(4);
        }
        if (bottomSheetLayout != null) {
            if (blurEnabled) {
                if (blurNightModeSet) {
                    bottomSheetLayout.setBlurNightMode(blurNightMode);
                }
                if (blurContentTypeSet) {
                    bottomSheetLayout.setBlurContentType(blurContentType);
                }
                bottomSheetLayout.setBlurWindow(true);
                bottomSheetLayout.setBlurType(blurType);
                bottomSheetLayout.setBlurAutoClipToOutline(behavior.isClipToOutline());
                bottomSheetLayout.setBlurEnable(blurEnabled);
            }
            // With system animations off or skipEnterAnimation set, the sheet is made visible and
            // the scrim jumps straight to its final alpha. Example: autoDim in night mode gives
            // 0.6 × 256 = 153.6, truncated to 153; in day mode 0.3 gives 76.
            if (isAnimatorDurationZero() || skipEnterAnimation) {
                getBehavior().onEnterAnimationEnd();
                bottomSheetLayout.setVisibility(View.VISIBLE);
                getBehavior().setSheetVisibility(View.VISIBLE);
                if (!noAnimation) {
                    float dimAmount = autoDim ? VThemeIconUtils.isNightMode(themeContext) ? 0.6f : 0.3f : dimAmountRatio;
                    scrimAlpha = (int) (dimAmount * 256);
                    scrimDrawable.setAlpha(scrimAlpha);
                }
            } else {
                // Slide the sheet in from below while fading in the scrim
                bottomSheetLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on its first call, so the animation is set up once per layout
                        // request, after the sheet has real bounds.
                        bottomSheetLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        // The start offset puts the sheet's top at its parent's bottom edge.
                        // Example: a parent height of 2000 and a sheet top of 1200 give a start
                        // translation of 800. The spring brings that to 0 with stiffness 800 and
                        // damping ratio 1.1, which is overdamped, so it does not overshoot.
                        int screenHeight = ((View) bottomSheetLayout.getParent()).getHeight();
                        int initialTop = bottomSheetLayout.getTop();
                        sheetSpring = new SpringAnimation(bottomSheetLayout, DynamicAnimation.TRANSLATION_Y, 0f);
                        sheetSpring.setStartValue(screenHeight - initialTop);
                        sheetSpring.getSpring().setStiffness(800f);
                        sheetSpring.getSpring().setDampingRatio(1.1f);

                        sheetSpring.addUpdateListener(new DynamicAnimation.OnAnimationUpdateListener() {
                            @Override
                            public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
                                // Reports the visual top (layout top plus current translation) so
                                // slide handling tracks the animation; at the start of the example
                                // this is 1200 + 800 = 2000.
                                VBottomSheetDialog.this.getBehavior().dispatchSlide((int) (bottomSheetLayout.getTop() + value));
                                if (bottomSheetLayout.getVisibility() != View.VISIBLE) {
                                    bottomSheetLayout.setVisibility(View.VISIBLE);
                                    VBottomSheetDialog.this.getBehavior().setSheetVisibility(View.VISIBLE);
                                }
                            }
                        });
                        sheetSpring.addEndListener(new DynamicAnimation.OnAnimationEndListener() {
                            @Override
                            public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
                                // Runs whether the spring finishes or is cancelled (onStartHide
                                // cancels it), so the behavior always hears that entry ended. On
                                // pads the hover helper is then pointed at the drag handle.
                                VBottomSheetDialog.this.getBehavior().onEnterAnimationEnd();
                                if (padDevice) {
                                    if (dragHandle != null) {
                                        padInteractionHelper.setDragView(dragHandle);
                                    }
                                    padInteractionHelper.refresh();
                                }
                            }
                        });

                        // Applied before the first draw so the sheet does not appear at its final
                        // position while the spring waits for the posted start.
                        bottomSheetLayout.setTranslationY(screenHeight - initialTop);

                        boolean shouldAnimateAlpha = false;

                        if (!noAnimation) {
                            float dimAmount = autoDim ? VThemeIconUtils.isNightMode(themeContext) ? 0.6f : 0.3f : dimAmountRatio;

                            // Fades from the current scrimAlpha rather than from 0, so a restart
                            // continues from the alpha already showing. The target is the same dim
                            // × 256 value as the no-animation branch, reached over 300 ms after a
                            // 50 ms delay.
                            enterAnimator = ValueAnimator.ofInt(scrimAlpha, (int) (dimAmount * 256));
                            enterAnimator.setDuration(300);
                            enterAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1f));
                            enterAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animation) {
                                    scrimAlpha = (int) enterAnimator.getAnimatedValue();
                                    scrimDrawable.setAlpha(scrimAlpha);
                                }
                            });
                            shouldAnimateAlpha = true;
                            enterAnimator.setStartDelay(50);
                        }
                        // With ROM version 15 or later on API 35 or later, or when
                        // VRomVersionUtils.isGreaterThanVos6_0 holds, a refresh-rate request is
                        // made for the animation and released 650 ms later. A token of -1 means
                        // nothing is released.
                        if (VRomVersionUtils.getCurrentRomVersion() >= 15 && Build.VERSION.SDK_INT >= 35 || VRomVersionUtils.isGreaterThanVos6_0(themeContext)) {
                            final long token = RefreshRateRequester.acquire(
                                    "Animation",
                                    "VSheetDialogEnter for SystemAnimation",
                                    -1,
                                    0,
                                    500,
                                    0,
                                    0,
                                    0,
                                    0,
                                    600,
                                    android.os.Process.myPid(),
                                    0,
                                    0,
                                    0);
                            VLogUtils.d("VBottomSheetDialog", "RefreshRateRequester result =" + token);
                            if (token != -1) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        RefreshRateRequester.release(token);
                                    }
                                }, 650);
                            }
                        }
                        // Copied to an effectively final local so the posted Runnable can read it;
                        // the spring and the fade start together in that Runnable.
                        boolean animate = shouldAnimateAlpha;
                        bottomSheetLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                sheetSpring.start();
                                if (animate) {
                                    enterAnimator.start();
                                }
                            }
                        });
                    }
                });

                // Forces a layout pass so the one-shot listener above runs even if nothing else
                // changed.
                bottomSheetLayout.requestLayout();
            }
        }
    }

    /**
     * Mirrors onStart's registration under the same condition, so each registration is paired with
     * an unregistration.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (registerCallbacks && themeContext != null && themeContext.getApplicationContext() != null) {
            themeContext.unregisterComponentCallbacks(this);
        }
    }

    /**
     * Forwards touches to the host Activity only when hostContext is an Activity, noAnimation is
     * set and passthrough is on; otherwise Dialog handles them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Context context = hostContext;
        if (context instanceof Activity && noAnimation && activityTouchPassthrough) {
            return ((Activity) context).dispatchTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public boolean hideable = true;

    /**
     * Dialog's own flag is always updated. The field changes only when the value differs, and the
     * behavior only if ensureContainer has already created it; otherwise ensureContainer copies
     * the field later.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if (behavior != null) {
                behavior.setCancelable(cancelable);
            }
        }
    }

    /**
     * Passing true also forces the cancelable field on, since outside taps are checked against it
     * in attachContentView. Marking the attribute as read stops isCloseOnTouchOutside from
     * overwriting this value with the theme's.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        this.closeOnTouchOutside = cancel;
        this.touchOutsideAttrRead = true;
    }

    /**
     * Reads windowCloseOnTouchOutside from the theme once, defaulting to true, and caches it;
     * afterwards only setCanceledOnTouchOutside changes the cached value.
     */
    public boolean isCloseOnTouchOutside() {
        if (!touchOutsideAttrRead) {
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            closeOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            touchOutsideAttrRead = true;
        }
        return closeOnTouchOutside;
    }

    /**
     * Fades the scrim from its current alpha to 0 over 300 ms, then cancels the dialog if it is
     * still showing. A call while the fade runs is ignored. A running entry fade is stopped first,
     * so the two never write scrimAlpha at once. With noAnimation nothing is faded and nothing
     * here calls cancel.
     */
    public void startExitAnimation() {
        if (exitAnimator != null && exitAnimator.isRunning()) {
            return;
        }
        if (enterAnimator != null && enterAnimator.isRunning()) {
            enterAnimator.cancel();
        }
        if (noAnimation) {
            return;
        }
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
                exitRunning = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing exitRunning before cancel lets cancel take its final branch when the
                // behavior already reports state 5.
                exitRunning = false;
                if (isShowing()) {
                    cancel();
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

    /**
     * Closing takes two steps. If the behavior is not in state 5, this call only asks it to move
     * there. When the behavior reports state 5, onStateChanged calls cancel again, and the exit
     * fade started from onStartHide calls it once more when it ends. A call that finds state 5
     * while no fade runs hides the sheet and completes Dialog.cancel. Does nothing while detached.
     */
    @Override
    public void cancel() {
        if (!attached) {
            return;
        }
        if (VRomVersionUtils.getCurrentRomVersion() >= 15 && Build.VERSION.SDK_INT >= 35) {
            final long token = RefreshRateRequester.acquire(
                    "Animation",
                    "VSheetDialogExit for SystemAnimation",
                    -1,
                    0,
                    500,
                    0,
                    0,
                    0,
                    0,
                    600,
                    android.os.Process.myPid(),
                    0,
                    0,
                    0);
            VLogUtils.d("VBottomSheetDialog", "RefreshRateRequester result =" + token);
            if (token != -1) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        RefreshRateRequester.release(token);
                    }
                }, 650);
            }
        }
        VBottomSheetBehavior<LinearLayout> behavior = getBehavior();

        if (behavior.getState() != 5) {
            behavior.setState(5);
        } else if (!exitRunning) {
            bottomSheetLayout.setVisibility(View.INVISIBLE);
            getBehavior().setSheetVisibility(View.INVISIBLE);
            super.cancel();
        }
        // Any pending return-to-stable-state step for back is dropped once closing begins.
        backCollapseEnabled = false;
    }


    /**
     * Unlike cancel, closes at once with no behavior state change and no exit fade; the sheet is
     * hidden and the scrim cleared before Dialog.dismiss. Ignored while detached.
     */
    @Override
    public void dismiss() {
        if (!attached) {
            return;
        }
        bottomSheetLayout.setVisibility(View.INVISIBLE);
        getBehavior().setSheetVisibility(View.INVISIBLE);
        scrimAlpha = 0;
        scrimDrawable.setAlpha(scrimAlpha);
        super.dismiss();
    }

    /**
     * With the close button gone and the dialog not cancelable, back first moves the behavior to
     * state 4 and passes to Dialog only once it is there. Otherwise, with back-collapse set and
     * the sheet not in state 4, back returns to lastStableState and clears the flag. In all other
     * cases Dialog's default handling runs. Example: 4 → 3 after a report of 2 leaves
     * lastStableState 4, so one back returns to 4.
     */
    @Override
    public void onBackPressed() {
        VLogUtils.d("VBottomSheetDialog", "onBackPressed" + backCollapseEnabled + currentState);
        if (closeButton != null && closeButton.getVisibility() == View.GONE && !cancelable) {
            if (getBehavior().getState() != 4) {
                getBehavior().setState(4);
            } else {
                super.onBackPressed();
            }
        } else if (backCollapseEnabled && currentState != 4) {
            getBehavior().setState(lastStableState);
            backCollapseEnabled = false;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reached through ComponentCallbacks while registered. Only when autoDim is on and the uiMode
     * actually changed does it reapply background, blur settings, header colors and scrim alpha
     * (0.6 × 256 = 153 at night, 0.3 × 256 = 76 by day). The blur clip is refreshed on every call.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        responsiveHelper.onConfigurationChanged(newConfig);
        int newUiMode = newConfig.uiMode;
        if (autoDim) {
            if (lastUiMode != newUiMode) {
                lastUiMode = newUiMode;
                Resources res = themeContext.getResources();
                if (bottomSheetLayout != null) {
                    bottomSheetLayout.applySystemColorOrBackground();
                    if (blurEnabled) {
                        if (blurNightModeSet) {
                            bottomSheetLayout.setBlurNightMode(blurNightMode);
                        }
                        if (blurContentTypeSet) {
                            bottomSheetLayout.setBlurContentType(blurContentType);
                        }
                        bottomSheetLayout.setBlurWindow(true);
                        bottomSheetLayout.setBlurType(blurType);
                        bottomSheetLayout.setBlurAutoClipToOutline(behavior.isClipToOutline());
                        bottomSheetLayout.setBlurEnable(blurEnabled);
                    }
                }
                applyColors(res);
                if (!noAnimation) {
                    if (scrimDrawable != null) {
                        scrimAlpha = (int) ((VThemeIconUtils.isNightMode(themeContext) ? 0.6f : 0.3f) * 256);
                        scrimDrawable.setAlpha(scrimAlpha);
                    }
                }
            }
        }

        if (bottomSheetLayout != null) {
            bottomSheetLayout.applyBlurAutoClipToOutline(behavior.isClipToOutline());
        }
    }

    @Override
    public void setTitle(int titleId) {
        config.title = themeContext.getString(titleId);
    }

    /**
     * With recreateOnUiModeChange on, this catches a uiMode change made while no callback was
     * registered and recolors the sheet. lastUiMode is updated even when bottomSheetLayout does
     * not exist yet.
     */
    @Override
    public void show() {
        super.show();
        VLogUtils.i("VBottomSheetDialog", "bottomsheetdialog show");
        if (recreateOnUiModeChange && themeContext.getResources().getConfiguration().uiMode != lastUiMode) {
            Resources res = themeContext.getResources();
            lastUiMode = themeContext.getResources().getConfiguration().uiMode;
            if (bottomSheetLayout != null) {
                bottomSheetLayout.applySystemColorOrBackground();
                applyColors(res);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Created on the constructing thread's Looper; used to post the delayed refresh-rate releases.
     */
    public final Handler handler = new Handler();

    /**
     * On API 30 and above, fullscreenContent decides whether the container and coordinator fit
     * system windows; they do only when it is off. When it is on, content lays out behind a
     * transparent navigation bar with contrast enforcement disabled.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        Window window = getWindow();
        if (window != null && android.os.Build.VERSION.SDK_INT >= 30) {
            boolean fullscreen = fullscreenContent;
            if (containerLayout != null) {
                containerLayout.setFitsSystemWindows(!fullscreen);
            }
            if (coordinatorLayout != null) {
                coordinatorLayout.setFitsSystemWindows(!fullscreen);
            }
            if (fullscreen) {
                int flags = getWindow().getDecorView().getSystemUiVisibility();
                // Lay out behind the navigation bar, optionally with dark navigation bar icons
                if (navBarTransparent) {
                    flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                }
                window.getDecorView().setSystemUiVisibility(flags);
                window.setNavigationBarColor(Color.TRANSPARENT);
                window.setNavigationBarContrastEnforced(false);
            }
        }
    }

    @Override
    public void onLowMemory() {

    }

    /**
     * Read only by ensureContainer, so it must be set before the container is first built.
     */
    public int peekHeight = -1;

    /**
     * Stores the config and forwards it to the behavior if that exists; if not, ensureContainer
     * forwards the stored value later.
     */
    @Override
    public void onBindResponsive(ResponsiveConfig responsiveConfig) {
        this.responsiveConfig = responsiveConfig;
        if (behavior != null) {
            behavior.setResponsiveConfig(responsiveConfig);
        }
    }

    /**
     * Besides forwarding the config, shows or hides the title and description according to
     * shouldHideTitles. Hiding uses INVISIBLE, which keeps their space. Nothing changes before the
     * header exists.
     */
    @Override
    public void onResponsiveLayout(Configuration config, ResponsiveConfig responsiveConfig, boolean z) {
        this.responsiveConfig = responsiveConfig;
        VLogUtils.d("VBottomSheetDialog", "onResponsiveLayout");

        if (behavior != null) {
            behavior.setResponsiveConfig(responsiveConfig);
        }

        if (subtitleView != null) {
            boolean needHide = shouldHideTitles(responsiveConfig);
            if (needHide) {
                if (titleView != null) {
                    titleView.setVisibility(View.INVISIBLE);
                }
                if (descriptionView != null) {
                    descriptionView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (titleView != null) {
                    titleView.setVisibility(View.VISIBLE);
                }
                if (descriptionView != null) {
                    descriptionView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Each blur option paired with a ...Set flag is applied only once that flag is true, so an
     * unset option leaves bottomSheetLayout's own default.
     */
    public boolean blurNightModeSet = false;
    public boolean blurNightMode = false;

    public int blurType = 0;
    public boolean blurContentTypeSet = false;
    public int blurContentType = 0;

    public boolean dividerHidden = false;
    public boolean hapticFeedbackEnabled = true;
    public boolean navBarTransparent = true;

    /**
     * Pad hover and touch helper; given its root and targets in onCreate and re-targeted whenever
     * the behavior state changes.
     */
    public final HoverManager padInteractionHelper = new HoverManager();

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface State {
    }

    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public @interface DragMode {
    }

    /**
     * expandOnShow is read in onCreate. backCollapseEnabled is set by handleState, consumed by
     * onBackPressed and cleared by cancel.
     */
    public boolean expandOnShow = false;
    public boolean backCollapseEnabled = false;

    /**
     * Resolves the Activity behind themeContext for the responsive helper.
     */
    @Override
    public Activity getResponsiveSubject() {
        return VViewUtils.getActivityFromContext(themeContext);
    }

    public interface SheetStateListener {
    }

    /**
     * Checked in onStart together with the system animator scale to skip the spring and the fade
     * entirely.
     */
    public boolean skipEnterAnimation = false;

    public boolean blurEnabled = true;
    public boolean cardStyleRounded = false;
    public int titleMode = 0;
    /**
     * When on, no touch_outside listener is installed. Together with noAnimation and an Activity
     * host, onTouchEvent then forwards touches to that Activity.
     */
    public boolean activityTouchPassthrough = false;
    public boolean responsiveEnabled = false;

    @NonNull
    public VBottomSheetBehavior.BottomSheetCallback sheetBehaviorCallback = new VBottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset, int old, int current) {
        }

        // For a stable transition, the state being left becomes lastStableState before
        // currentState moves on, so back can return to it.
        public final void applyState(int newState, boolean isStableState) {
            if (isStableState) {
                lastStableState = currentState;
            }
            currentState = newState;
        }

        // Tracks state transitions so that back can return to the last stable state
        public final void handleState(int newState) {
            // From currentState 4, reaching 3 counts only when the previous report was 2;
            // otherwise it returns early, leaving currentState at 4 and previousState unchanged.
            // Reaching 3 from any other non-zero state enables back-collapse. Reaching 6 from 4
            // enables it, from elsewhere clears it, and reaching 4 always clears it. Other states
            // only update previousState.
            if (newState == 3) {
                if (currentState == 4) {
                    if (previousState == 2) {
                        backCollapseEnabled = true;
                        applyState(newState, true);
                    } else {
                        return;
                    }
                } else if (newState != currentState && currentState != 0) {
                    backCollapseEnabled = true;
                    applyState(newState, true);
                } else {
                    applyState(newState, false);
                }
            } else if (newState == 6) {
                if (newState != currentState && currentState == 4 && currentState != 0) {
                    backCollapseEnabled = true;
                    applyState(newState, true);
                } else if (newState != currentState) {
                    backCollapseEnabled = false;
                    applyState(newState, true);
                } else {
                    applyState(newState, false);
                }
            } else if (newState == 4) {
                backCollapseEnabled = false;
                applyState(newState, true);
            }
            previousState = newState;
        }

        // State fields are updated before a state 5 report calls cancel, which then finds the
        // behavior already at 5 and can complete. State 1 turns hover off, and on pads each change
        // re-targets the helper at the drag handle.
        @Override
        public void onStateChanged(@NonNull View bottomSheet, @State int newState) {
            handleState(newState);
            if (newState == 5) {
                cancel();
            }
            if (dragHandle != null) {
                dragHandle.setState(newState);
            }
            if (padDevice) {
                padInteractionHelper.setDragView(dragHandle);
                padInteractionHelper.refresh();
            }
            if (newState == 1) {
                padInteractionHelper.setHoverEnabled(false);
            }
        }

        @Override
        public void onDragViewShow(@NonNull View dragView, boolean isShow) {
            if (dragHandle != null) {
                if (isShow && !dragHandleHidden) {
                    dragHandle.setVisibility(View.VISIBLE);
                } else {
                    dragHandle.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onDividerShow(boolean isShow) {
            if (divider != null && !dividerHidden) {
                if (isShow) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onStartHide() {
            if (padDevice) {
                padInteractionHelper.setHoverEnabled(false);
            }
            if (sheetSpring != null) {
                if (sheetSpring.isRunning()) {
                    sheetSpring.cancel();
                }
            }
            startExitAnimation();
        }
    };

}
