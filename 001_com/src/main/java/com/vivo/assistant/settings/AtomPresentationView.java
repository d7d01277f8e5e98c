/*
 * Drives an animated preview in which a phone mock-up (atomRootView) zooms, moves and turns
 * between display states (AOD, keyguard, status bar, launcher and game), while a small widget
 * animates in for each state. The constructor inflates the layout asynchronously. The widgets
 * whose size depends on the mock-up are built only after a global layout reports a measured
 * height, so transitions do nothing until both steps have run. A transition has two phases.
 * animateToStateInner cross-fades the content containers and moves the root. A
 * DelayedStateRunnable posted 1100 ms later starts the state's widget animation, whose end
 * listener schedules onAnimationSettled to clear isAnimating and run the latest pending request.
 */
package com.vivo.assistant.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Outline;
import android.os.FtBuild;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;

import app.transit.AppUtils;

import rom.RomUtils;

import ui.RoundedOutlineProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.TypefaceUtils;
import app.log3.DensityUtils2;
import org.brivirel.card.sdk.utils.LogUtils;

/**
 * Extends FrameLayout so that the inflated layout can be added as a full-size child once the
 * asynchronous inflation finishes; the atom widgets are built in code afterwards.
 */
public class AtomPresentationView extends FrameLayout {
    private static final String TAG = AtomPresentationView.class.getSimpleName();
    /**
     * Cubic-bezier curve used for almost every transition here; easeInOut and decelerate serve
     * only the launcher atom fades.
     */
    private final PathInterpolator standardInterpolator = new PathInterpolator(0.25f, 0.10f,0.25f, 1.0f);
    private final PathInterpolator easeInOutInterpolator = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    private final PathInterpolator decelerateInterpolator = new PathInterpolator(0.06f, 0.63f, 0.25f, 1.0f);
    /**
     * Carries the delayed phase-two runnables and the settle callbacks; destroyView clears all of
     * its messages, so work that must stop on destroy has to be posted here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Latest requested target that has not started yet. animateToState overwrites it while a
     * transition runs, so intermediate requests are dropped and only the last one runs after
     * settling.
     */
    AnimationState pendingState = null;
    /**
     * Set to the target at the start of a transition, before its animations finish, and set back
     * to INITINAL by resetToInitialState.
     */
    AnimationState currentState = AnimationState.INITINAL;
    /**
     * When true, KEYGUARD requests are redirected to KEYGUARD_CLASSIC and a separate classic atom
     * is built; the inflate callback sets it to false.
     */
    private boolean classicKeyguardMode;
    /**
     * True once initAtomWidgets has added the size-dependent atoms; it keeps them from being added
     * twice and is cleared by destroyView and at inflation start.
     */
    private boolean isInitialized = false;
    /**
     * Set when a transition starts and cleared only in onAnimationSettled or destroyView; while it
     * is set, animateToState only records the target.
     */
    private boolean isAnimating = false;
    /**
     * The atom views below are created in initAtomWidgets and stay null until the first layout
     * with a measured height, which is why the prepare and perform methods null-check them.
     */
    private ImageView launcherAtomFirst;
    private ImageView launcherAtomSecond;
    private ImageView wallpaperImage;
    private FrameLayout defaultContent;
    private FrameLayout keyguardContent;
    private ImageView titleIcon;
    private FrameLayout atomRootView;
    private FrameLayout statusBarContent;
    private FrameLayout gameContent;
    private ImageView aodAtom;
    private FrameLayout keyguardAtomContainer;
    private ImageView keyguardAtomInner;
    private ImageView classicKeyguardAtom;
    private RelativeLayout fakeStatusBar;
    private TextView primaryText;
    private TextView secondaryText;
    private ConstraintLayout atomCardContainer;
    private RelativeLayout statusBarAtom;
    private RelativeLayout titleContainer;
    private ImageView gameImage;
    private ImageView statusIcon;
    private FrameLayout cardContainer;
    /**
     * phoneWidth is the measured width of cardContainer (the mock-up), while phoneHeight and
     * measuredWidth come from this view; all three are 0 until the first qualifying global layout.
     */
    private int phoneWidth;
    private int phoneHeight;
    private int measuredWidth;
    /**
     * Set by destroyView and checked by the layout listener, the restore path and the delayed
     * runnable, so that no new layout or animation work starts afterwards.
     */
    private final AtomicBoolean isDestroyed = new AtomicBoolean(false);
    /**
     * Set only after the child lookups in initChildViews, so every method that touches child views
     * checks it first.
     */
    private final AtomicBoolean isInflated = new AtomicBoolean(false);
    private OnLayoutFinishListener onLayoutFinishListener;
    /**
     * Keeps the global layout listener from being added twice when both attach and
     * restoreStateIfNeeded try to register it.
     */
    private final AtomicBoolean isLayoutListenerRegistered = new AtomicBoolean(false);
    /**
     * Both constructors start the asynchronous inflation, so every child field is null until the
     * inflate callback runs on the main thread.
     */
    public AtomPresentationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAsyncInflate();
    }
    /**
     * Attached to the last-ending animator of each widget animation; its end callback starts the
     * settle step through scheduleAnimationEnd, while a cancel only logs.
     */
    private final Animator.AnimatorListener endCheckListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationCancel(Animator animation) {
            LogUtils.debug(getLogTag(), "mEndCheckListener onAnimationCancel");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            LogUtils.debug(getLogTag(), "mEndCheckListener onAnimationEnd");
            scheduleAnimationEnd();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }
    };

    private void initAsyncInflate() {
        LogUtils.debug(TAG,"init");
        // Black shows behind and around the mock-up, and it is all that is visible before the
        // inflated layout is added.
        this.setBackgroundColor(0xFF000000);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
         layoutParams.gravity = Gravity.CENTER;
        final AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(mContext);
        // Cleared here so that the size-dependent atoms are built for the new inflated tree once
        // dimensions are known.
        isInitialized = false;
        // The layout is inflated with a null parent and attached by hand in the callback with the
        // full-size centred parameters prepared above.
        asyncLayoutInflater.inflate(R.layout.atom_presentation_layout, null,
            new AsyncLayoutInflater.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid,
                    @Nullable ViewGroup parent) {
                    LogUtils.debug(getLogTag(),"onAsyncInflateFinished!!!");
                    // Order matters: attach, look up children, mark inflated, then
                    // restoreStateIfNeeded, which either builds the atoms at once if sizes are
                    // known or requests a layout to obtain them.
                    AtomPresentationView.this.addView(view,layoutParams);
                    classicKeyguardMode = false;
                    initChildViews();
                    isInflated.set(true);
                    restoreStateIfNeeded();
                }
                });
    }
    /**
     * Looks up the children and sets their starting look: the wallpaper, keyguard, status bar and
     * game containers start transparent, so only defaultContent is visible until a transition
     * fades another one in.
     */
    private void initChildViews() {
        this.statusIcon = findViewById(R.id.row_iv_icon);
        this.atomRootView = findViewById(R.id.rl_atom_presentation);
        this.defaultContent = findViewById(R.id.default_content);
        this.wallpaperImage = findViewById(R.id.iv_locker_wallpaper);
        this.wallpaperImage.setOutlineProvider(new RoundedOutlineProvider(40.0f));
        this.wallpaperImage.setClipToOutline(true);
        this.wallpaperImage.setAlpha(0.0f);
        this.keyguardContent = findViewById(R.id.keyguard_content);
        this.keyguardContent.setAlpha(0.0f);
        this.statusBarContent = findViewById(R.id.statusbar_content);
        this.statusBarContent.setAlpha(0.0f);
        this.gameContent = findViewById(R.id.game_content);
        this.gameContent.setAlpha(0.0f);
        this.fakeStatusBar = findViewById(R.id.fake_statusbar_container);
        this.atomCardContainer = findViewById(R.id.vivo_pic_encrypt_group);
        NightModeSettings.setNightMode(this.atomCardContainer, 0);
        this.statusBarAtom = findViewById(R.id.statusbar_atom_view);
        this.cardContainer = findViewById(R.id.atom_memories_photo_frame);
        this.titleContainer = findViewById(R.id.rl_tab_title);
        this.primaryText = findViewById(R.id.atom_primary_title);
        this.secondaryText = findViewById(R.id.atom_second_title);
        this.primaryText.setTypeface(TypefaceUtils.getFileTypeface("system/fonts/vivoSansSCVF.ttf"));
        this.secondaryText.setTypeface(TypefaceUtils.getFileTypeface("system/fonts/vivoSansCompVF.ttf"));
        DensityUtils2.limitFontSize(this.primaryText.getContext(), this.primaryText, 3);
        DensityUtils2.limitFontSize(this.secondaryText.getContext(),this.secondaryText,3);
        this.titleIcon = findViewById(R.id.atom_card_icon);
        this.gameImage = findViewById(R.id.game_image);
        gameImage.setOutlineProvider(new RoundedOutlineProvider(40.0f));
        gameImage.setClipToOutline(true);
        // Reads the measured size each time the outline is requested, so the clip follows resizes;
        // the rectangle is inset by 3 pixels on every side with corner radius 8.4.
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                G2CornerUtil.setOutLineG2RoundRect(outline, 3, 3,
                    view.getMeasuredWidth() - 3, view.getMeasuredHeight() - 3, 8.400001f, view);
            }
        };
        this.cardContainer.setClipToOutline(true);
        this.cardContainer.setOutlineProvider(viewOutlineProvider);
        LogUtils.debug(TAG,"initChildView end!");
        // On ROM types 1 and 3 the status icon is hidden; the same check also changes the keyguard
        // offset, whether the keyguard atom is added, and whether wallpaper images are swapped.
        int romVersion = RomUtils.getRomType(AppFrameApplication.getInstance(), FtBuild.getRomVersion());
        if(romVersion == 1||romVersion == 3){
            statusIcon.setVisibility(GONE);
        }
    }
    public AtomPresentationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAsyncInflate();
    }

    /** Told when the presentation has finished its layout. */
    public interface OnLayoutFinishListener {
        void onLayoutFinished();
    }

    /**
     * The listener is called from the layout listener after every measured-height change, once the
     * widgets are built and reset; pass null or use clearLayoutFinishListener to stop it.
     */
    public void setOnLayoutFinishListener(OnLayoutFinishListener listener) {
        this.onLayoutFinishListener = listener;
    }

    /**
     * Puts every leaf view under the group back to alpha 1 and leaves nested ViewGroups' own alpha
     * untouched. This undoes an earlier fadeOutChildren before the container is shown again, and
     * the prepare methods then zero the specific views they animate in.
     */
    private void setChildAlpha(ViewGroup group) {
        List<View> visibleChildren = collectAllChildren(group);
        for (int i = 0; i < visibleChildren.size(); i++) {
            View child = visibleChildren.get(i);
            child.setAlpha(1);
        }
    }

    /**
     * Public entry point that ignores null and the current state. Example: during a KEYGUARD
     * transition, requests for STATUSBAR and then LAUNCHER leave pendingState at LAUNCHER, which
     * runs after settling; STATUSBAR never plays.
     */
    public void animateToState(AnimationState targetState) {
        LogUtils.debug(TAG, "animateToState :" + targetState + ",mIsAnimating is:" + isAnimating);
        if (targetState == null || targetState == currentState) {
            LogUtils.debug(TAG, "animateToState not need repeat");
            return;
        }
        pendingState = targetState;
        if (!isAnimating) {
            animateToStateInner(pendingState);
        }
    }

    /**
     * Phase one of a transition. It returns silently before inflation, and it redirects KEYGUARD
     * in classic mode.
     */
    private void animateToStateInner(AnimationState targetState) {
        LogUtils.debug(TAG, "animateToStateInner start:" + targetState);
        if (!isInflated.get()) {
            LogUtils.debug(TAG, "animateToStateInner has not inflated end");
            return;
        }
        if (isClassicKeyguardMode() && targetState == AnimationState.KEYGUARD) {
            targetState = AnimationState.KEYGUARD_CLASSIC;
        }
        // Makes sure the atoms exist, or that a layout has been requested, before the prepare
        // methods below touch them.
        restoreStateIfNeeded();
        // Both containers are resolved before currentState is overwritten further down, so the
        // outgoing one is still known.
        final View currentContentView = getContentViewForState(currentState);
        final View nextContentView = getContentViewForState(targetState);
        final ImageView wallpaperImage = this.wallpaperImage;
        // On ROM types 1 and 3 each case first posts the matching wallpaper image, then puts the
        // state's widget into its start pose. INITINAL returns before any movement and leaves
        // isAnimating unchanged.
        switch (targetState) {
            case INITINAL:
                return;
            case AOD:
                setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                prepareAodAtomAnimation();
                break;
            case STATUSBAR:
                setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                prepareStatusbarAnimation();
                break;
            case KEYGUARD:
            case KEYGUARD_CLASSIC:
                setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_keyguard);
                prepareKeyguardAnimation();
                break;
            case LAUNCHER:
                setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                prepareLauncherAnimation();
                break;
            case GAMECUBE:
                setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                prepareGameCubeAnimation();
                break;
            default:
                break;
        }
        // Cross-fades only between different existing containers. KEYGUARD and KEYGUARD_CLASSIC
        // both use keyguardContent, so switching between them skips the fades.
        if ((currentContentView != null) && (nextContentView != null)
                && (currentContentView != nextContentView)) {
            LogUtils.debug(TAG,"currentContentView != nextContentView,mCurrentPosition is:" + currentState);
            // The wallpaper fades only when the flag differs. AOD (false) to KEYGUARD (true) fades
            // it in over 500 ms, while KEYGUARD to STATUSBAR (both true) leaves it as it is.
            if (currentState.mHaveWallpaper != targetState.mHaveWallpaper) {
                wallpaperImage.animate().alpha(targetState.mHaveWallpaper ? 1f : 0f)
                        .setDuration(500).setInterpolator(standardInterpolator).start();
            }
            if (currentContentView instanceof ViewGroup) {
                fadeOutChildren((ViewGroup) currentContentView);
            }
            // LAUNCHER's container is statusBarContent, not STATUSBAR's fakeStatusBar, so when
            // leaving STATUSBAR for any state but LAUNCHER, a fully shown statusBarContent is
            // faded out explicitly.
            if (currentState == AnimationState.STATUSBAR && targetState != AnimationState.LAUNCHER
                    && statusBarContent.getAlpha() == 1) {
                statusBarContent.animate().alpha(0).setDuration(500).setInterpolator(standardInterpolator).start();
            }
            // The target is revealed only if it, or a leaf reached by hasTransparentChild, is not
            // fully opaque. The container snaps to alpha 1 and only its leaves that are not
            // already at 0 fade in, so atoms zeroed by a prepare method stay hidden for phase two.
            if (nextContentView instanceof ViewGroup) {
                ViewGroup targetContainerView = (ViewGroup) nextContentView;
                    // 存在未完全显示的元素或父布局未完全显示时，执行父布局动画并恢复元素透明度
                    if (hasTransparentChild(targetContainerView) || (targetContainerView.getAlpha() != 1.0f)) {
                        // Moving to a higher index resets the target's scale to 1 before the scale
                        // animation, which also animates to 1.
                        if (targetState.mIndex > currentState.mIndex) {
                            // 目标元素也需要设置一个启动动画的初始值
                            nextContentView.setScaleX(1.0f);
                            nextContentView.setScaleY(1.0f);
                        }
                        nextContentView.setAlpha(1.0f);
                        nextContentView.animate().scaleX(1.0f).scaleY(1.0f)
                                .setDuration(500).setInterpolator(standardInterpolator)
                                .start();
                    fadeInChildren(targetContainerView);
                }
            }
        }
        // currentState takes the target now, before any animation ends, so the checks below and
        // later requests already see the new state.
        currentState = targetState;
        isAnimating = true;
        if(atomRootView != null){
            // Example with phoneHeight 2000 and KEYGUARD (ratio 0.7): the offset is 1400, and on
            // ROM types 1 and 3 it becomes 1400 − 3000 = −1600. KEYGUARD_CLASSIC does not match
            // this check.
            float endYOffset = (targetState.mTranslateYRatio * phoneHeight);
            final float realEndYOffset;
            int romVersion = RomUtils.getRomType(AppFrameApplication.getInstance(), FtBuild.getRomVersion());
            if ((romVersion == 1 || romVersion == 3) && (currentState == AnimationState.KEYGUARD)) {
                realEndYOffset = endYOffset - phoneHeight * 1.5f;
            } else {
                realEndYOffset = endYOffset;
            }
            // The root moves for 1667 ms, longer than the 1100 ms delay below, so the widget
            // animation starts while the mock-up is still settling. Example for LAUNCHER with
            // phoneWidth 1000: scale 5.6 and translationX −1170.
            atomRootView.animate().scaleX(targetState.mScale)
                    .scaleY(targetState.mScale)
                    .rotation(targetState.mRotate)
                    .rotationX(targetState.mRotateX)
                    .rotationY(targetState.mRotateY)
                    .translationX(targetState.mTranslateXRatio * phoneWidth)
                    .translationY(realEndYOffset)
                    .setDuration(1667).setInterpolator(standardInterpolator)
                    .start();
        }

        // Posting through mainHandler lets destroyView cancel this phase-two step.
        DelayedStateRunnable runnable = new DelayedStateRunnable(this, targetState);
        mainHandler.postDelayed(runnable, 1100);
    }

    /**
     * The leaf list is taken once, when the call is made, and excludes leaves already at alpha 0.
     * Every frame writes the same alpha to each collected leaf, so any partial alpha they had is
     * replaced by the 0→1 ramp over 500 ms.
     */
    private void fadeInChildren(ViewGroup container) {
        List<View> visibleChildren = collectVisibleChildren(container);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(standardInterpolator);
        animator.setDuration(500L);
        animator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            for (int i = 0; i < visibleChildren.size(); i++) {
                visibleChildren.get(i).setAlpha(alpha);
            }
        });
        animator.start();
    }

    /**
     * Leaves already at alpha 0 are skipped; the rest end at 0 after 500 ms and stay there until
     * setChildAlpha restores them for a later reveal.
     */
    private void fadeOutChildren(ViewGroup container) {
        List<View> visibleChildren = collectVisibleChildren(container);
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeOutAnimator.setInterpolator(standardInterpolator);
        fadeOutAnimator.setDuration(500L);
        fadeOutAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            for (int i = 0; i < visibleChildren.size(); i++) {
                visibleChildren.get(i).setAlpha(alpha);
            }
        });
        fadeOutAnimator.start();
    }

    public void clearLayoutFinishListener() {
        this.onLayoutFinishListener = null;
    }

    /**
     * The max sizes only bound the image because adjustViewBounds is passed as true by every
     * caller; ImageView ignores setMaxWidth and setMaxHeight otherwise.
     */
    private ImageView createAtomImageView(Context context, int drawableId, int maxHeight, int maxWidth,
        boolean adjustBounds) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableId);
        imageView.setAdjustViewBounds(adjustBounds);
        imageView.setMaxHeight(maxHeight);
        imageView.setMaxWidth(maxWidth);
        return imageView;
    }

    /**
     * Depth-first list of leaf views only: nested ViewGroups are descended into but never added
     * themselves, and an empty group yields an empty list.
     */
    private List<View> collectAllChildren(ViewGroup containerView) {
        List<View> result = new ArrayList<>();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View child = containerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            if(child instanceof ViewGroup) {
                result.addAll(collectAllChildren((ViewGroup) child));
            } else {
                result.add(child);
            }
        }
        return result;
    }

    /**
     * Same walk as collectAllChildren but drops leaves whose alpha is exactly 0; a ViewGroup at
     * alpha 0 is still descended into, because only leaf alpha is checked.
     */
    private List<View> collectVisibleChildren(ViewGroup containerView) {
        List<View> result = new ArrayList<>();
        for (int i = 0; i < containerView.getChildCount(); i++) {
            View child = containerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            if(child instanceof ViewGroup) {
                result.addAll(collectVisibleChildren((ViewGroup) child));
            } else if(child.getAlpha() != 0.0f){
                result.add(child);
            }
        }
        return result;
    }

    /**
     * INITINAL's wallpaper flag is false because isWallpaperEnabled returns true, so it maps to
     * defaultContent. LAUNCHER uses statusBarContent, where the launcher atoms live, and STATUSBAR
     * uses fakeStatusBar.
     */
    private View getContentViewForState(AnimationState state) {
        switch (state) {
            case KEYGUARD:
            case KEYGUARD_CLASSIC:
                return keyguardContent;
            case INITINAL:
                return state.mHaveWallpaper ? keyguardContent : defaultContent;
            case STATUSBAR:
                return fakeStatusBar;
            case LAUNCHER:
                return statusBarContent;
            case GAMECUBE:
                return gameContent;
            default:
                return defaultContent;
        }
    }

    /**
     * Checks children in order and returns true at the first leaf that is not fully opaque. The
     * first nested ViewGroup reached decides the whole result, so siblings after it are not
     * examined.
     */
    private boolean hasTransparentChild(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child instanceof ViewGroup) {
                return hasTransparentChild((ViewGroup) child);
            } else if (child.getAlpha() != 1.0f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reacts only when the measured height differs from the stored phoneHeight, so the first
     * non-zero layout always counts. The widgets are built once, because
     * performLayoutWithNewDimensions then no-ops, but every height change snaps the root back to
     * INITINAL with the new sizes.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (!isInflated.get()) {
                LogUtils.debug(getLogTag(), "has not inflated end");
                return;
            }
            if (isDestroyed.get()) {
                LogUtils.debug(getLogTag(), "current view is destroy");
                return;
            }

            LogUtils.debug(getLogTag(), "onGlobalLayout start");
            if (phoneHeight != getMeasuredHeight()) {
                LogUtils.debug(getLogTag(), "mHeight != getMeasuredHeight()");
                phoneHeight = getMeasuredHeight();
                // Horizontal offsets and atom widths scale with the mock-up's own width rather
                // than with this view's width.
                phoneWidth = cardContainer.getMeasuredWidth();
                LogUtils.debug(getLogTag(), "mPhoneWidth is：" + phoneWidth);
                measuredWidth = getMeasuredWidth();
                // Must run before resetToInitialState, which calls setVisibility on aodAtom, the
                // view created inside initAtomWidgets.
                performLayoutWithNewDimensions();
                resetToInitialState();

                if (onLayoutFinishListener != null) {
                    onLayoutFinishListener.onLayoutFinished();
                }
            }
            LogUtils.debug(getLogTag(), "onGlobalLayout end");
        }
    };
    /**
     * One-shot flag per status bar animation that makes the title fade start once;
     * performStatusbarAtomAnimation clears it at start.
     */
    private final AtomicBoolean hasReachedWidthThreshold = new AtomicBoolean(false);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching registers the layout listener that supplies dimensions; detaching removes it.
        registerLayoutChange("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterLayoutChange();
    }

    /**
     * Registers only while visible and not already registered; when the view is not visible at
     * attach, restoreStateIfNeeded tries again on the next transition.
     */
    private void registerLayoutChange(String reason) {
        if (getVisibility() == View.VISIBLE && !isLayoutListenerRegistered.get()) {
            LogUtils.debug(TAG, "registerLayoutChange:" + reason);
            this.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            isLayoutListenerRegistered.set(true);
        }
    }

    /**
     * Builds the atoms immediately when both sizes are already known; otherwise it registers the
     * layout listener and requests a layout, so that the listener builds them once measured.
     */
    private void restoreStateIfNeeded() {
        if (!isInitialized && isInflated.get() && !isDestroyed.get()) {
            if (phoneHeight > 0 && measuredWidth > 0) {
                performLayoutWithNewDimensions();
            } else {
                LogUtils.debug(TAG, "restoreStateIfNeeded requestLayout");
                registerLayoutChange("restoreStateIfNeeded");
                this.requestLayout();
            }
        }
    }

    /**
     * Because isWallpaperEnabled returns true, the first branch runs: defaultContent is shown,
     * keyguardContent is hidden, and the wallpaper alpha is left as it is. The root snaps without
     * animation, e.g. phoneHeight 2000 gives scale 1.5 and translationY 750. pendingState and
     * isAnimating are not touched.
     */
    private void resetToInitialState() {
        AnimationState state = AnimationState.INITINAL;
        if (isWallpaperEnabled()) {
            defaultContent.setAlpha(1.0f);
            keyguardContent.setAlpha(0.0f);
        } else {
            defaultContent.setAlpha(0.0f);
            keyguardContent.setAlpha(1.0f);
            wallpaperImage.setAlpha(1.0f);
        }
        aodAtom.setVisibility(INVISIBLE);
        statusBarContent.setAlpha(0.0f);
        fakeStatusBar.setAlpha(0.0f);
        atomRootView.setScaleX(state.mScale);
        atomRootView.setScaleY(state.mScale);
        atomRootView.setRotation(state.mRotate);
        atomRootView.setRotationX(state.mRotateX);
        atomRootView.setRotationY(state.mRotateY);
        atomRootView.setTranslationX(state.mTranslateXRatio * phoneWidth);
        atomRootView.setTranslationY(state.mTranslateYRatio * phoneHeight);
        currentState = state;
    }

    /**
     * Removes the listener only while visible and registered, and keeps the flag in step so that a
     * later attach can add it again.
     */
    private void unregisterLayoutChange() {
        if (getVisibility() == View.VISIBLE && isLayoutListenerRegistered.get()) {
            LogUtils.debug(TAG, "unRegisterLayoutChange");
            this.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            isLayoutListenerRegistered.set(false);
        }
    }

    /**
     * Needs inflation done and no destroy. The fake status bar margins are set before the atoms,
     * and isInitialized makes later calls no-ops until destroyView or a new inflation clears it.
     */
    private void performLayoutWithNewDimensions() {
        if (!isInflated.get()) {
            LogUtils.debug(TAG, "performLayoutWithNewDimensions has not inflated end");
            return;
        }
        if (isDestroyed.get()) {
            LogUtils.debug(TAG, "performLayoutWithNewDimensions current view is destroyed");
            return;
        }
        if (isInitialized) {
            LogUtils.debug(TAG, "not need repeat initial addView");
            return;
        }
        LogUtils.debug(TAG, "performLayoutWithNewDimensions start ");
        remeasureFakeStatusBar();
        initAtomWidgets();
        isInitialized = true;
        LogUtils.debug(TAG, "performLayoutWithNewDimensions end");
    }

    /**
     * Sizes come from the measured dimensions. Example with phoneHeight 2000 and phoneWidth 1000:
     * the AOD atom is at most 333 px with a 1030 px top margin, and both launcher atoms are at
     * most 380 px at top 181 and start 518. They share one LayoutParams object, so they overlap
     * exactly.
     */
    private void initAtomWidgets(){
        LogUtils.debug(TAG, "initAtomWidgets start");
        this.aodAtom = createAtomImageView(mContext,
                R.drawable.atom_presentation_atom, phoneHeight / 6, phoneHeight / 6, true);
        final FrameLayout.LayoutParams layoutParamsSecond = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParamsSecond.gravity = Gravity.CENTER_HORIZONTAL;
        int topMargin = (int) (phoneHeight/1.94F);
        layoutParamsSecond.setMargins(0, topMargin, 0, 0);
        addViewSafely(defaultContent,aodAtom, layoutParamsSecond);
        final FrameLayout.LayoutParams layoutParamsThird = (FrameLayout.LayoutParams) new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        topMargin = phoneHeight / 11;
        layoutParamsThird.setMargins(phoneWidth / 2 + (int) (phoneWidth / 46.0F) -3, topMargin, 0, 0);
        this.launcherAtomFirst = createAtomImageView(mContext, R.drawable.atom_presentation_atom_2,
                (int) (phoneHeight * 0.19F), (int) (phoneHeight * 0.19F), true);
        addViewSafely(statusBarContent,launcherAtomFirst, layoutParamsThird);
        this.launcherAtomSecond = createAtomImageView(mContext, R.drawable.atom_presentation_atom_3,
                (int) (phoneHeight * 0.19F), (int) (phoneHeight * 0.19F), true);
        addViewSafely(statusBarContent,launcherAtomSecond, layoutParamsThird);
        this.keyguardAtomContainer = new FrameLayout(getContext());
        this.keyguardAtomInner = new ImageView(getContext());
        int romVersion = RomUtils.getRomType(AppFrameApplication.getInstance(), FtBuild.getRomVersion());
        // In classic mode only the classic atom is added, 25% down. Otherwise, on ROM types other
        // than 1 and 3, the inner image goes 26% down inside its own container; on ROM types 1 and
        // 3 those two views exist but are never added to keyguardContent.
        if (isClassicKeyguardMode()) {
            this.classicKeyguardAtom = createAtomImageView(mContext, R.drawable.atom_presentation_atom_3,
                    (int) (phoneHeight * 0.19F), (int) (phoneHeight * 0.19F),true);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            int topMarginKeyguardClassic = (int) (phoneHeight * 0.25F);
            layoutParams.setMargins(0, topMarginKeyguardClassic, 0, 0);
            addViewSafely(keyguardContent,classicKeyguardAtom, layoutParams);
        } else if (romVersion != 1 && romVersion != 3) {
            final FrameLayout.LayoutParams innerLayoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            innerLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            final int topMarginKeyguard = (int) (phoneHeight * 0.26F);
            innerLayoutParams.setMargins(0, topMarginKeyguard, 0, 0);
            keyguardAtomInner.setScaleType(ImageView.ScaleType.CENTER_CROP);
            keyguardAtomInner.setImageResource(R.drawable.atom_presentation_atom_4);
            keyguardAtomInner.setMaxWidth(phoneWidth - 30);
            keyguardAtomInner.setAdjustViewBounds(true);
            addViewSafely(keyguardAtomContainer, keyguardAtomInner, null);
            addViewSafely(keyguardContent, keyguardAtomContainer, innerLayoutParams);
        }
        LogUtils.debug(TAG, "initAtomWidgets end");
    }

    /**
     * Detaches the child from any current parent first, because adding a view that already has a
     * parent throws IllegalStateException; null params uses the parent's default layout params.
     */
    private void addViewSafely(ViewGroup parent, View child, FrameLayout.LayoutParams params) {
        if (parent == null || child == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            LogUtils.debug(TAG, "parent has current childView:" + child);
            ((ViewGroup) child.getParent()).removeView(child);
        }
        if (params == null) {
            parent.addView(child);
        } else {
            parent.addView(child, params);
        }
    }

    private boolean isClassicKeyguardMode() {
        return classicKeyguardMode;
    }

    /**
     * Centres the fake status bar over the mock-up. Example with measuredWidth 1080 and phoneWidth
     * 1000: start margin 540 − 434 = 106, end margin 540 − 444 = 96, and a 4 dp top margin.
     */
    private void remeasureFakeStatusBar() {
        final FrameLayout.LayoutParams layoutParamsFour = (FrameLayout.LayoutParams) fakeStatusBar.getLayoutParams();
        LogUtils.debug(TAG, "reMeasureFakeStatusBar");
        final int sMargin = (int) (measuredWidth / 2 - (int) (phoneWidth / 2.3F));
        final int eMargin = (int) (measuredWidth / 2 - (int) (phoneWidth / 2.25F));
        final int tMargin = AppUtils.dpToPx(mContext, 4.0f);
        layoutParamsFour.setMarginsRelative(sMargin, tMargin, eMargin, 0);
        fakeStatusBar.setLayoutParams(layoutParamsFour);
    }

    /**
     * Scales the keyguard atom from its prepared pose up to 1 and fades it in over 350 ms. When
     * either non-classic view is null it only warns, and no end listener is attached.
     */
    private void performKeyguardAtomAnimation() {
        if (isClassicKeyguardMode()) {
            if (classicKeyguardAtom != null) {
                classicKeyguardAtom.animate().setDuration(350).scaleY(1f).scaleX(1f).alpha(1).setInterpolator(standardInterpolator).setListener(endCheckListener)
                        .start();
            }
        } else {
            if (keyguardAtomContainer != null && keyguardAtomInner != null) {
                keyguardAtomContainer.animate().setDuration(350).setInterpolator(standardInterpolator).scaleY(1f).scaleX(1f).alpha(1).start();
                keyguardAtomInner.animate().setDuration(350).setInterpolator(standardInterpolator).scaleY(1f).scaleX(1f).setListener(endCheckListener)
                        .start();
            } else {
                LogUtils.warn(TAG, "mKeyguardAtom2 is not null is:" + ((keyguardAtomContainer != null) + ",mKeyguardAtom2Inner is not null :" + (keyguardAtomInner != null)));
            }
        }
    }

    /**
     * The first atom flips down about its top pivot (set in prepareLauncherAnimation), drops by
     * its height and fades out after 72 ms. The second flips up from 90° about its bottom pivot
     * into place and shows within 50 ms. The 600 ms overshoot move of the second atom carries the
     * end listener.
     */
    private void performLauncherAtomAnimation() {
        if (launcherAtomFirst != null && launcherAtomSecond != null) {
            launcherAtomFirst.animate().rotationX(-90f)
                    .translationY(launcherAtomFirst.getMeasuredHeight())
                    .setDuration(600).setInterpolator(new OvershootInterpolator())
                    .start();
            ObjectAnimator hideFirstAtom = ObjectAnimator.ofFloat(launcherAtomFirst, "alpha", 0);
            hideFirstAtom.setDuration(132);
            hideFirstAtom.setStartDelay(72);
            hideFirstAtom.setInterpolator(easeInOutInterpolator);
            hideFirstAtom.start();
            launcherAtomSecond.animate().rotationX(0f)
                    .setDuration(600)
                    .translationY(0)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(endCheckListener)
                    .start();
            ObjectAnimator showSecondAtom = ObjectAnimator.ofFloat(launcherAtomSecond, "alpha", 1);
            showSecondAtom.setDuration(50);
            showSecondAtom.setInterpolator(decelerateInterpolator);
            showSecondAtom.start();
        } else {
            LogUtils.debug(TAG, "performLauncherAtomAnimation input null");
        }

    }

    /**
     * Grows the AOD atom from the 0.6 scale and zero alpha set in prepareAodAtomAnimation to full
     * size and opacity over 350 ms.
     */
    private void performAodAtomAnimation() {
        if (aodAtom != null) {
            aodAtom.animate().setDuration(350).scaleY(1f)
                    .scaleX(1f).alpha(1)
                    .setInterpolator(standardInterpolator)
                    .setListener(endCheckListener).start();
        }
    }

    /**
     * Grows the card as raw pixel layout sizes: width 3→40 over 400 ms and height 3→88 over 300 ms
     * after a 100 ms delay, so both end together at 400 ms. The title icon fades in alongside, and
     * the height animator carries the end listener.
     */
    private void performGameCubeAnimation() {
        final FrameLayout.LayoutParams cardLP = (FrameLayout.LayoutParams) atomCardContainer.getLayoutParams();
        ConstraintLayout.LayoutParams imageLP = (ConstraintLayout.LayoutParams) titleIcon.getLayoutParams();
        AnimatorSet set = new AnimatorSet();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(3, 40);
        atomCardContainer.setClipToOutline(true);
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            // Runs when the set starts the width animator: it shows the card at 3×3 px, fixes the
            // icon at 40×88 px, hides it, and sets a rounded outline for the growing card.
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                AtomPresentationView.this.atomCardContainer.setVisibility(View.VISIBLE);
                cardLP.height = cardLP.width = 3;
                imageLP.width = 40;
                imageLP.height = 88;
                AtomPresentationView.this.titleIcon.setLayoutParams(imageLP);
                AtomPresentationView.this.titleIcon.setAlpha(0.0f);
                AtomPresentationView.this.atomCardContainer.setLayoutParams(cardLP);
                AtomPresentationView.this.atomCardContainer.setOutlineProvider(new RoundedOutlineProvider(10.0f));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        widthAnimator.addUpdateListener(valueAnimator -> updateContainerWidth(cardLP, valueAnimator));
        widthAnimator.setInterpolator(standardInterpolator);
        widthAnimator.setDuration(400);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(3, 88);
        heightAnimator.setInterpolator(standardInterpolator);
        heightAnimator.setDuration(300);
        heightAnimator.setStartDelay(100);
        heightAnimator.addUpdateListener(valueAnimator -> updateContainerHeight(cardLP, valueAnimator));
        heightAnimator.addListener(endCheckListener);
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1f);
        alphaAnimator.setInterpolator(new PathInterpolator(0.4f, 0.25f, 0.16f, 1.0f));
        alphaAnimator.setDuration(400);
        alphaAnimator.addUpdateListener(AtomPresentationView.this::updateTitleIconAlpha);
        set.playTogether(heightAnimator, widthAnimator, alphaAnimator);
        set.start();
    }

    /**
     * Writes each animated width straight into the layout params and relayouts, so the card
     * resizes every frame.
     */
    private void updateContainerWidth(FrameLayout.LayoutParams cardLP, ValueAnimator valueAnimator) {
        cardLP.width = (int) valueAnimator.getAnimatedValue();
        atomCardContainer.setLayoutParams(cardLP);
        atomCardContainer.requestLayout();
    }

    /**
     * Same per-frame relayout for the height animator's value.
     */
    private void updateContainerHeight(FrameLayout.LayoutParams cardLP, ValueAnimator valueAnimator) {
        cardLP.height = (int)valueAnimator.getAnimatedValue();
        atomCardContainer.setLayoutParams(cardLP);
        atomCardContainer.requestLayout();
    }

    /**
     * Marks the view destroyed so that the listener, the restore path and the delayed runnables
     * stop, and removes every queued phase-two runnable and settle callback from mainHandler.
     */
    public void destroyView() {
        isDestroyed.set(true);
        isAnimating = false;
        isInitialized = false;
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 延后执行动画状态结束后操作
     */
    public void scheduleAnimationEnd() {
        // The 100 ms gap runs the settle step on a later main-loop pass after the last animator
        // ends; posting through mainHandler lets destroyView cancel it.
        Runnable mAnimationEnd = this::onAnimationSettled;
        mainHandler.postDelayed(mAnimationEnd, 100);
    }

    /**
     * Clears the busy flag before replaying, so the replayed transition can set it again;
     * pendingState is cleared afterwards, and animateToStateInner does not read it.
     */
    private void onAnimationSettled() {
        isAnimating = false;
        if (pendingState != null && pendingState != currentState) {
            animateToStateInner(pendingState);
        }
        pendingState = null;
    }

    /**
     * Each constant gives an order index, the root scale, translations as fractions of phoneWidth
     * and phoneHeight, rotations in degrees (in-plane, about X and about Y), and whether the
     * wallpaper shows. Example: STATUSBAR with phoneHeight 2000 moves the root down 2700 px at
     * scale 3.4.
     */
    public enum AnimationState {
        /**
         * Its wallpaper flag is computed from isWallpaperEnabled when the enum is initialised,
         * which makes it false.
         */
        INITINAL(0, 1.5f, 0.0f, 0.375f, 0, 0, 0, !isWallpaperEnabled()),
        AOD(1, 3.7f, 0.0f, -0.09f, 0, 0, 0, false),
        KEYGUARD(2, 2.9f, 0.0f, 0.7f, 0, 0, 0, true),
        /**
         * Shares index 2 with KEYGUARD, so the forward-move check in animateToStateInner treats
         * the two as the same step.
         */
        KEYGUARD_CLASSIC(2, 4.0f, 0.0f, 0.95f, 0, 0, 0, true),
        STATUSBAR(3, 3.4f, 0.0f, 1.35f, 0, 0, 0, true),
        LAUNCHER(4, 5.6f, -1.17f, 2.01f, 0, 0, 0, true),
        /**
         * The only state with an in-plane rotation: −90° turns the mock-up a quarter turn while it
         * is scaled 4×.
         */
        GAMECUBE(5, 4.0f, -0.17f, 0.58f, -90, 0, 0, false);

        final int mIndex;
        final float mScale;
        final float mTranslateXRatio;
        final float mTranslateYRatio;
        final int mRotate;
        final int mRotateX;
        final int mRotateY;
        final boolean mHaveWallpaper;

        AnimationState(int index, float scale, float translateXRatio, float translateYRatio, int rotate, int rotateX,
            int rotateY, boolean haveWallpaper) {
            this.mIndex = index;
            this.mScale = scale;
            this.mTranslateXRatio = translateXRatio;
            this.mTranslateYRatio = translateYRatio;
            this.mRotate = rotate;
            this.mRotateX = rotateX;
            this.mRotateY = rotateY;
            this.mHaveWallpaper = haveWallpaper;
        }
    }

    /**
     * Phase two of a transition. The state is captured at post time, so later changes to
     * currentState do not alter it. Readiness is checked again because the view can be destroyed
     * or re-inflated during the 1100 ms delay, and INITINAL has no case.
     */
    private class DelayedStateRunnable implements Runnable {
        private final WeakReference<AtomPresentationView> viewRef;
        final AnimationState state;
        private DelayedStateRunnable(AtomPresentationView view, AnimationState initialState) {
            this.viewRef = new WeakReference<>(view);
            state = initialState;
        }

        @Override
        public void run() {
            AtomPresentationView view = viewRef.get();
            if (view == null || isDestroyed.get()) {
                LogUtils.debug(getLogTag(), "view is null!");
                return;
            }
            if (!view.isInflated.get() || !view.isInitialized) {
                LogUtils.debug(getLogTag(), "View not ready for animation: hasAsyncInflatedSuccess=" + view.isInflated.get() + ", initialized=" + view.isInitialized);
                return;
            }
            LogUtils.debug(getLogTag(), "TabAnimRunnable has run");
            switch (state) {
                case AOD:
                    setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                    performAodAtomAnimation();
                    break;
                case STATUSBAR:
                    setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                    performStatusbarAtomAnimation();
                    break;
                case KEYGUARD:
                case KEYGUARD_CLASSIC:
                    setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_keyguard);
                    performKeyguardAtomAnimation();
                    break;
                case LAUNCHER:
                    setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                    performLauncherAtomAnimation();
                    break;
                case GAMECUBE:
                    setImageWhenReady(wallpaperImage, R.drawable.atom_presentation_wallpaper_default);
                    performGameCubeAnimation();
                    break;
            }
        }
    }

    private static final String getLogTag() {
        return TAG;
    }

    /**
     * Returns a constant true, which fixes INITINAL's wallpaper flag to false and selects the
     * defaultContent branch in resetToInitialState.
     */
    private static boolean isWallpaperEnabled() {return true;}

    /**
     * Restores defaultContent's leaves, then shows the AOD atom at 0.6 scale with zero alpha, the
     * pose that performAodAtomAnimation grows from.
     */
    private void prepareAodAtomAnimation() {
        LogUtils.debug(TAG, "prepareAodAtomAnimation");
        setChildAlpha(defaultContent);
        if(aodAtom != null) {
            aodAtom.setVisibility(View.VISIBLE);
            aodAtom.setScaleX(0.6f);
            aodAtom.setScaleY(0.6f);
            aodAtom.setAlpha(0.f);
        }
    }

    /**
     * Shows the fake status bar and shrinks the status bar atom to a 3 dp square with its title
     * and text hidden; performStatusbarAtomAnimation later grows it from its laid-out size.
     */
    private void prepareStatusbarAnimation() {
        setChildAlpha(statusBarAtom);
        fakeStatusBar.setAlpha(1.0f);
        titleContainer.setAlpha(0.f);
        primaryText.setAlpha(0.f);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarAtom.getLayoutParams();
        layoutParams.width = AppUtils.dpToPx(getContext(), 3);
        layoutParams.height = AppUtils.dpToPx(getContext(), 3);
        statusBarAtom.setLayoutParams(layoutParams);
    }

    /**
     * Restores the keyguard leaves, then zeroes and shrinks whichever atom the current mode uses
     * (0.6 scale in classic mode, 0.8 scale plus a transparent container otherwise).
     */
    private void prepareKeyguardAnimation() {
        setChildAlpha(keyguardContent);
        if (isClassicKeyguardMode()) {
            if (classicKeyguardAtom != null) {
                classicKeyguardAtom.setScaleX(0.6f);
                classicKeyguardAtom.setScaleY(0.6f);
                classicKeyguardAtom.setAlpha(0.f);
            } else {
                LogUtils.warn(TAG, "prepareKeyguardAtomAnimation mClassicKeyguardAtom is null");
            }
        } else {
            if (keyguardAtomInner != null) {
                keyguardAtomInner.setScaleX(0.8f);
                keyguardAtomInner.setScaleY(0.8f);
            } else {
                LogUtils.warn(TAG, "prepareKeyguardAtomAnimation mKeyguardAtom2Inner is null");
            }
            if (keyguardAtomContainer != null) {
                keyguardAtomContainer.setAlpha(0.f);
            } else {
                LogUtils.warn(TAG, "prepareKeyguardAtomAnimation mKeyguardAtom2 is null");
            }
        }
    }

    /**
     * Sets the flip start poses: the first atom is upright with its pivot at the top; the second
     * is rotated 90°, pivoted at its bottom, lifted by its height and transparent.
     */
    private void prepareLauncherAnimation() {
        setChildAlpha(statusBarContent);
        if (launcherAtomFirst != null) {
            launcherAtomFirst.setVisibility(View.VISIBLE);
            launcherAtomFirst.setPivotY(0);
            launcherAtomFirst.setRotationX(0);
            launcherAtomFirst.setTranslationY(0);
            launcherAtomFirst.setAlpha(1);
        }
        if (launcherAtomSecond != null) {
            launcherAtomSecond.setVisibility(View.VISIBLE);
            launcherAtomSecond.setPivotY(launcherAtomSecond.getMeasuredHeight());
            launcherAtomSecond.setRotationX(90);
            launcherAtomSecond.setTranslationY(-launcherAtomSecond.getMeasuredHeight());
            launcherAtomSecond.setAlpha(0);
        }
    }

    /**
     * Hides the card so that the game cube animation's start callback can show it again from 3×3
     * px.
     */
    private void prepareGameCubeAnimation() {
        setChildAlpha(gameContent);
        this.atomCardContainer.setVisibility(GONE);
        gameImage.setScaleX(1f);
        gameImage.setScaleY(1f);
    }

    /**
     * Callers check instanceof ImageView before posting this cast.
     */
    private static void setImageResourceOnView(View view, int id) {
        ((ImageView) view).setImageResource(id);
    }

    /**
     * Only ROM types 1 and 3 swap the wallpaper image, posted to the view's message queue. On
     * other types nothing changes, and the image from the layout stays.
     */
    private void setImageWhenReady(View view, int id) {
        int romVersion = RomUtils.getRomType(AppFrameApplication.getInstance(), FtBuild.getRomVersion());
        if (romVersion == 1||romVersion == 3) {
            if (view instanceof ImageView) {
                view.post(() -> setImageResourceOnView(view, id));
            }
        }
    }

    /**
     * Example with phoneWidth 1000: the width grows to 526 px and the title fade starts once the
     * width reaches 270. The height moves to 7 dp, and both animators run 350 ms after a 50 ms
     * delay, with the width animator carrying the end listener.
     */
    private void performStatusbarAtomAnimation(){
        hasReachedWidthThreshold.set(false);
        final int statusbarAtomWidth = statusBarAtom.getWidth();
        final int statusbarAtomHeight = statusBarAtom.getHeight();
        final int atomMaxWidth = (int) (phoneWidth / 1.9);
        final int atomMinHeight = AppUtils.dpToPx(getContext(), 7f);
        final int widthThreshold = (int) ((phoneWidth / 2) * 0.54f);
        LogUtils.info(TAG,"performStatusbarAtomAnimation statusbarAtomWidth=" + statusbarAtomWidth + ",atomMaxWidth is:" + atomMaxWidth);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBarAtom.getLayoutParams();
        AnimatorSet set = new AnimatorSet();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(statusbarAtomWidth, atomMaxWidth);
        widthAnimator.addUpdateListener(valueAnimator -> updateStatusbarWidth(layoutParams, atomMaxWidth, widthThreshold, valueAnimator) );
        widthAnimator.setInterpolator(new PathInterpolator(0.27f, 0.0f, 0.25f, 1.0f));
        widthAnimator.setDuration(350);
        widthAnimator.setStartDelay(50);
        widthAnimator.addListener(endCheckListener);
        ValueAnimator heightAnimator = ValueAnimator.ofInt(statusbarAtomHeight, atomMinHeight);
        heightAnimator.setInterpolator(new PathInterpolator(0.33f, 0.64f, 0.22f, 1.0f));
        heightAnimator.setDuration(350);
        heightAnimator.setStartDelay(50);
        heightAnimator.addUpdateListener(valueAnimator -> updateStatusbarHeight(layoutParams, atomMinHeight, valueAnimator));
        set.playTogether(heightAnimator, widthAnimator);
        set.start();
    }

    /**
     * Clamps the width to the maximum. The first frame at or above the threshold sets the one-shot
     * flag, makes the title and text visible if gone, and starts their 200 ms fade-in.
     */
    private void updateStatusbarWidth(
            RelativeLayout.LayoutParams layoutParams,
            int atomMaxWidth,
            int widthThreshold,
            ValueAnimator valueAnimator) {
        layoutParams.width = Math.min((int) valueAnimator.getAnimatedValue(), atomMaxWidth);
        if (layoutParams.width >= widthThreshold && !hasReachedWidthThreshold.get()) {
            LogUtils.debug(TAG, "width is arrive 54%");
            hasReachedWidthThreshold.set(true);
            if (titleContainer.getVisibility() == View.GONE) {
                titleContainer.setVisibility(View.VISIBLE);
            }
            if (primaryText.getVisibility() == View.GONE) {
                primaryText.setVisibility(View.VISIBLE);
            }
            ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            alphaAnimator.setInterpolator(new PathInterpolator(0.25f, 0.10f,0.25f, 1.0f));
            alphaAnimator.setDuration(200);
            alphaAnimator.addUpdateListener(animator -> updateTextAlpha(animator));
            alphaAnimator.start();
        }
        statusBarAtom.setLayoutParams(layoutParams);
        statusBarAtom.requestLayout();
    }

    /**
     * Keeps the title container and primary text at the same alpha during the fade started by
     * updateStatusbarWidth.
     */
    private void updateTextAlpha(ValueAnimator animator) {
        float alpha = (float) animator.getAnimatedValue();
        titleContainer.setAlpha(alpha);
        primaryText.setAlpha(alpha);
    }

    /**
     * Caps the animated height at atomMinHeight, so the height never passes 7 dp; growing from the
     * 3 dp prepared size it rises to that cap.
     */
    private void updateStatusbarHeight(
            RelativeLayout.LayoutParams layoutParams,
            int atomMinHeight,
            ValueAnimator valueAnimator) {
        layoutParams.height = Math.min((int) valueAnimator.getAnimatedValue(), atomMinHeight);
        statusBarAtom.setLayoutParams(layoutParams);
        statusBarAtom.requestLayout();
    }

    /**
     * Drives the title icon alpha from 0 to 1 in step with the game card growth.
     */
    private void updateTitleIconAlpha(ValueAnimator valueAnimator) {
        float animatedValue = (float) valueAnimator.getAnimatedValue();
        titleIcon.setAlpha(animatedValue);
    }
}
