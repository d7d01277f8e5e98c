/*
 * Plays a staged showcase animation in a FrameLayout. One inflated layout holds layers for an
 * initial screen, AOD, keyguard, status bar, launcher and game-cube scenes, and each state change
 * scales, rotates and translates a shared root container toward per-state targets while
 * cross-fading layers. The first global layout that reports a new height records the sizes, builds
 * the figure views and snaps to the initial state. animateToState records each request and sets
 * animating; 1100 ms later a posted runnable plays that state's detail animation, whose end
 * listener, 100 ms after it fires, clears animating and starts any newer request.
 */
package com.vivo.assistant.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.R;

import transit.AppConstants;

import ui.Listener;
import ui.RoundedOutlineProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.log3.DensityUtils2;
import app.util3.Logger;

/**
 * Posted work goes through a handler on the main looper, the same thread that delivers layout and
 * animation callbacks, and the plain boolean flags below are read and written without locking.
 */
public class AtomPresentationViewOS4 extends FrameLayout {
    private static final String TAG = "AtomPresentationViewOS4";

    /**
     * Container that every state transition scales, rotates and translates; all layers move with
     * it.
     */
    private FrameLayout animatedRoot;
    /**
     * Layer used for INITINAL and AOD; createAtomViews adds aodAtom to it.
     */
    private FrameLayout initialLayer;
    private ImageView wallpaperView;
    private ImageView clockView;
    private ImageView gameCubeImage;
    private ImageView aodAtom;
    private ImageView launcherAtomLeft;
    private ImageView launcherAtomRight;
    private ImageView wallpaperAtom;
    private ImageView plainAtom;
    private ImageView shadowView;

    /**
     * Per-state layers; onFinishInflate starts the keyguard, launcher and game-cube layers at
     * alpha 0.
     */
    private FrameLayout keyguardLayer;
    private FrameLayout launcherLayer;
    private FrameLayout gameCubeLayer;
    private ConstraintLayout atomContainer;
    private CardView atomCard;
    private FrameLayout statusbar;
    private FrameLayout roundedContainer;
    /**
     * Created in createAtomViews to hold plainAtom, so a keyguard transition can fade the wrapper
     * while scaling the image inside it.
     */
    private FrameLayout atomWrapper;
    private TextView statusbarText;
    private ImageView iconView;
    private ImageView indicatorView;

    /**
     * Measured size of this view, captured by the global layout listener; viewHeight stays 0 until
     * the first layout and is what that listener compares against.
     */
    private int viewWidth;
    private int viewHeight;

    /**
     * Restarted on each status-bar detail animation and hidden again 1500 ms later.
     */
    private LottieAnimationView lottieView;



    /**
     * Shared end listener put on the last-ending detail animation of each state; its end is what
     * lets a queued state run.
     */
    private Animator.AnimatorListener endListener;

    /**
     * Called every time the layout listener sees a new height, after the initial state has been
     * applied.
     */
    private Listener onLayoutFinishListener;

    /**
     * Cubic Bezier easing curves given as (x1, y1, x2, y2); standardInterpolator drives the root
     * move, the layer fades and most detail animations.
     */
    private final PathInterpolator standardInterpolator = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    private final PathInterpolator easeInterpolator = new PathInterpolator(0.25f, 0.34f, 0.25f, 1);
    private final PathInterpolator easeOutInterpolator = new PathInterpolator(0.3f, 0.1f, 0.25f, 1f);
    private final PathInterpolator easeInOutInterpolator = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    private final PathInterpolator fastOutInterpolator = new PathInterpolator(0.06f, 0.63f, 0.25f, 1.0f);
    private final PathInterpolator swiftInterpolator = new PathInterpolator(0.4f, 0.25f, 0.16f, 1.0f);

    /**
     * Inset in pixels applied on each side of the rounded container's outline.
     */
    private static final  int CONTAIN_PADDING = 3;
    // 动画状态机
    public enum AnimationState {
        /**
         * Arguments are order index, root scale, X offset as a fraction of containerWidth, Y
         * offset as a fraction of viewHeight, Z rotation, X and Y rotation in degrees, and whether
         * the wallpaper shows. INITINAL's flag negates hasWallpaperSupport(), which returns true,
         * so it is false. For LAUNCHER with containerWidth 400 and viewHeight 1000 the root moves
         * to (-468, 2010) px at scale 5.6; GAMECUBE gives -68 px on X and a -90 degree turn.
         */
        INITINAL(0, 1.5f, 0f, 0.375f,0,0,0, !hasWallpaperSupport()),
        AOD(1, 3.7f, 0f, -0.09f,0,0,0, false),
        KEYGUARD(2, 2.9f, 0f, 0.7f,0,0,0, true),
        /**
         * Shares index 2 with KEYGUARD, so a move between the two counts as neither forward nor
         * backward in the scale check of animateToStateInner.
         */
        KEYGUARD_CLASSIC(2, 4f, 0f, 0.95f,0,0,0, true),
        STATUSBAR(3, 3.2f, 0f, 1.25f,0,0,0, true),
        LAUNCHER(4, 5.6f, -1.17f, 2.01f,0,0,0, true),
        GAMECUBE(5, 4f, -0.17f, 0.58f,-90,0,0, false);


        /**
         * Only compared by size: a target index above the current one snaps the target layer's
         * scale to 1 before it fades in.
         */
        public final int mIndex;
        public final float mScale;
        public final float mTranslateXRatio;
        public final float mTranslateYRatio;
        public final int mRotate;
        public final int mRotateX;
        public final int mRotateY;
        public final boolean mHaveWallpaper;

        AnimationState(int index, float scale, float x, float y,int rotate,int rotateX,int rotateY ,boolean haveWallpaper) {
            mIndex = index;
            mScale = scale;
            mTranslateXRatio = x;
            mTranslateYRatio = y;
            mRotate = rotate;
            mRotateX = rotateX;
            mRotateY = rotateY;
            mHaveWallpaper = haveWallpaper;
        }
    }

    /**
     * Read when the enum builds INITINAL and again in applyInitialState; since it returns true,
     * the wallpaper-first branch there is the one taken.
     */
    public static boolean hasWallpaperSupport() {
        return true;
    }

    /**
     * Runs on every global layout but acts only when the measured height differs from viewHeight,
     * which starts at 0, so the first real layout initialises everything. Later height changes
     * refresh the sizes and snap back to INITINAL, but performLayoutWithNewDimensions skips
     * rebuilding once initialized is set, so figure margins keep the first sizes.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            if (viewHeight != getMeasuredHeight()) {
                Logger.debug(TAG,"init mHeight And mWidth");
                viewHeight = getMeasuredHeight();
                // Read before performLayoutWithNewDimensions because createAtomViews and
                // reMeasureFakeStatusbar size views from it.
                containerWidth = roundedContainer.getMeasuredWidth();
                viewWidth = getMeasuredWidth();
                // 重新排布该变后的长宽，所有动画直接刷变量应用，不要绝对值
                performLayoutWithNewDimensions();
                // 初始化完成后立即应用初始状态
                applyInitialState();

                // Notified after the figure views exist and the initial transform is in place, so
                // a state requested from here finds everything built.
                if(onLayoutFinishListener != null){

                    onLayoutFinishListener.execute();
                }
            }
            Logger.debug(TAG,"onGlobalLayout end");

        }
    };

    /**
     * Posted 1100 ms after a root transition starts to play that state's detail animation. It
     * holds the view weakly and does nothing after destroy(); if the view is not initialized yet
     * it runs a pending-state pass instead of touching views that do not exist.
     */
    public class TabAnimRunnable implements Runnable {
        private final WeakReference<AtomPresentationViewOS4> viewRef;
        private final AnimationState targetState;

        public TabAnimRunnable(AtomPresentationViewOS4 view, AnimationState state) {
            this.viewRef = new WeakReference<>(view);
            this.targetState = state;
        }

        @Override
        public void run() {
            AtomPresentationViewOS4 view = viewRef.get();
            if (view == null || destroyed.get() ) {
                Logger.debug(TAG, "view is null!");
            } else {
                if (!view.initialized) {
                    Logger.debug(TAG, "View not ready for animation: initialized= false");
                    // Clears animating after 100 ms and retries any newer request, so the queue is
                    // released even though no detail animation ran.
                    view.scheduleApplyPendingState();
                } else {
                    Logger.debug(TAG, "TabAnimRunnable has run");
                    switch (targetState) {
                        // INITINAL has no detail animation; animateToStateInner already returns
                        // before posting for it.
                        case INITINAL:
                            break;
                        case AOD:
                            performAodAtomAnimation();
                            break;
                        case KEYGUARD:
                        case KEYGUARD_CLASSIC:
                            performKeyguardAnimation();
                            break;
                        case STATUSBAR:
                            performStatusbarAnimation();
                            break;
                        case LAUNCHER:
                            performLauncherAtomAnimation();
                            break;
                        case GAMECUBE:
                            performGameCubeAnimation();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Latest requested state; animateToState overwrites it, so several requests during one
     * transition collapse to the last. applyPendingState consumes and clears it.
     */
    private AnimationState pendingState = null;
    /**
     * State the root is at or moving toward; set before the root animation starts, and reset to
     * INITINAL by applyInitialState.
     */
    private AnimationState currentState = AnimationState.INITINAL;
    /**
     * All delayed work is posted here, which is why destroy() can cancel it with a single call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Set once createAtomViews has run; until then detail animations are skipped.
     */
    private boolean initialized = false;
    /**
     * True from the start of a transition until applyPendingState runs; while true, animateToState
     * only queues the request.
     */
    private boolean animating = false;

    // 保存布局监听器，确保可以正确移除
    private final AtomicBoolean layoutListenerRegistered = new AtomicBoolean(false);
    /**
     * Set by destroy(); checked before initialising and before each posted detail animation.
     */
    private final AtomicBoolean destroyed = new AtomicBoolean(false);

    public AtomPresentationViewOS4(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AtomPresentationViewOS4(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // Runs from both constructors: adds the inflated layout so it fills this view, centred,
        // and creates the shared end listener. The child views are looked up later, in
        // onFinishInflate.
        Logger.debug(TAG, "init start");
        // 设置黑色背景
        setBackgroundColor(Color.BLACK);
        initialized = false;
        // 填充布局
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        // Inflated without a parent, so the layout's own root params are replaced by the
        // MATCH_PARENT params built above.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.activity, null), layoutParams);

        classicMode = false;

        // 初始化动画结束监听器
        endListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // The only callback with work: the end of a detail animation schedules the
            // pending-state check; cancel and repeat do nothing.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画结束后应用pending状态
               scheduleApplyPendingState();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
    }

    /**
     * In the code here classicMode is only assigned in init(), where it is set to false.
     */
    private boolean isClassicMode() {
        return classicMode;
    }
    private boolean classicMode;


    /**
     * Builds the figure images from the measured sizes, so viewHeight and containerWidth must be
     * set first; performLayoutWithNewDimensions calls it once. With viewHeight 1000, aodAtom is
     * capped at 166 px square and sits 515 px below the top of initialLayer.
     */
    private void createAtomViews() {
        // 创建小人动景图
        aodAtom = new ImageView(getContext());

        aodAtom.setImageResource(R.drawable.atom_aod);
        aodAtom.setMaxHeight(viewHeight / 6);
        aodAtom.setMaxWidth(viewHeight / 6);
        aodAtom.setAdjustViewBounds(true);
        FrameLayout.LayoutParams atomLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        atomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        atomLayoutParams.setMargins(0, (int) (viewHeight / 1.94f), 0, 0);
        addViewSafely(initialLayer, aodAtom, atomLayoutParams);

        // 创建一个小人左半部分动景图
        launcherAtomLeft = new ImageView(getContext());
        launcherAtomLeft.setImageResource(R.drawable.atom_left);
        FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );

        // Left offset is half the container width plus about a 46th of it: containerWidth 460
        // gives 230 + 10 = 240 px, with a top margin of viewHeight / 11.
        leftLayoutParams.setMargins(
                containerWidth/2 + (int) (containerWidth / 46f),
                viewHeight/11,
                0, 0
        );
        launcherAtomLeft.setAdjustViewBounds(true);
        launcherAtomLeft.setMaxHeight((int)(viewHeight * 0.19f));
        launcherAtomLeft.setMaxWidth((int)(viewHeight * 0.19f));

        addViewSafely(launcherLayer, launcherAtomLeft, leftLayoutParams);

        // 创建一个小人右半部分动景图
        launcherAtomRight = new ImageView(getContext());
        launcherAtomRight.setImageResource(R.drawable.atom_right);
        launcherAtomRight.setAdjustViewBounds(true);
        launcherAtomRight.setMaxHeight((int)(viewHeight * 0.19f));
        launcherAtomRight.setMaxWidth((int)(viewHeight * 0.19f));
        // Reuses leftLayoutParams, so both halves share one params object and sit at the same
        // position; editing it moves both.
        addViewSafely(launcherLayer, launcherAtomRight, leftLayoutParams);

        // Both images are created in either mode, but only one of them is added to keyguardLayer,
        // chosen by classicMode.
        atomWrapper = new FrameLayout(getContext());
        plainAtom = new ImageView(getContext());
        wallpaperAtom = new ImageView(getContext());
        //创建小人非壁纸图片
        if (isClassicMode()) {
            wallpaperAtom.setImageResource(R.drawable.atom_right);
            wallpaperAtom.setAdjustViewBounds(true);
            wallpaperAtom.setMaxHeight((int)(viewHeight * 0.19f));
            wallpaperAtom.setMaxWidth((int)(viewHeight * 0.19f));
            atomLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );
            atomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            atomLayoutParams.setMargins(0, (int) (viewHeight * 0.25f), 0, 0);
            addViewSafely(keyguardLayer, wallpaperAtom, atomLayoutParams);

        } else {
            atomLayoutParams = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
            );

            atomLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            atomLayoutParams.setMargins(0, (int) (viewHeight * 0.26f), 0, 0);
            plainAtom.setScaleType(ImageView.ScaleType.CENTER_CROP);
            plainAtom.setImageResource(R.drawable.ic_res_atom);
            // Width is capped 30 px below containerWidth; the height follows the image's aspect
            // ratio through adjustViewBounds.
            plainAtom.setMaxWidth(containerWidth - 30);
            plainAtom.setAdjustViewBounds(true);
            addViewSafely(atomWrapper, plainAtom, null);
            addViewSafely(keyguardLayer, atomWrapper, atomLayoutParams);
        }
    }

    /**
     * Ends the current transition and starts the queued one when it differs from currentState.
     * animating is cleared first because animateToStateInner sets it again, and pendingState is
     * cleared last so the request just started is not replayed.
     */
    private void applyPendingState() {
        // 清除动画状态标记
        animating = false;

        // 检查是否有待处理的状态需要应用
        if (pendingState != null && pendingState != currentState) {
            animateToStateInner(pendingState);
        }
        // 清除待处理状态
        pendingState = null;
    }

    /**
     * Runs one transition: prepares the target's children, cross-fades the source and target
     * layers, sets currentState and animating, moves the root over 1667 ms and posts the detail
     * animation 1100 ms later, while the root is still settling. Source and target views come from
     * the state before currentState is overwritten.
     */
    protected void animateToStateInner(AnimationState targetState) {
        Logger.debug(TAG, "animateToStateInner ");
        // 如果是关键画动画，根据classicMode加载选择不同的动画
        if(isClassicMode() && targetState == AnimationState.KEYGUARD) {
            targetState = AnimationState.KEYGUARD_CLASSIC;
        }
        // 确保视图已初始化
        restoreStateIfNeeded();

        // 确定源视图和目标视图
        View sourceView = getViewForState(currentState);
        View targetView = getViewForState(targetState);
        View wallpaperView = this.wallpaperView;

        // 执行状态准备
        switch (targetState) {
            // INITINAL leaves here: no fade, no root move, and animating is not set.
            case INITINAL:
                return;
            case AOD:
                prepareAodAtomAnimation();
                break;
            case KEYGUARD:
            case KEYGUARD_CLASSIC:
                prepareKeyguardState();
                break;
            case STATUSBAR:
                prepareStatusbarState();
                break;

            case LAUNCHER:
                prepareLauncherState();
                break;
            case GAMECUBE:
                prepareGameCubeState();
                break;
            default:
                // 默认状态，不需要特殊处理
                break;
        }
        // 处理透明度动画
        if (sourceView != null && targetView != null && sourceView != targetView) {
            // 源视图淡出，目标视图淡入
            if(currentState.mHaveWallpaper != targetState.mHaveWallpaper) {
                // The wallpaper fades only when its flag differs between the two states; for
                // example AOD (false) to KEYGUARD (true) fades it in over 500 ms.
                wallpaperView.animate()
                        .alpha(targetState.mHaveWallpaper ? 1f : 0f)
                        .setDuration(500)
                        .setInterpolator(standardInterpolator).start();
            }
            // 处理源视图的子视图动画
            if (sourceView instanceof ViewGroup) {
                // Fades only leaf views that are not already fully transparent; the source layer's
                // own alpha is left as it was.
                fadeOutChildren((ViewGroup) sourceView);
            }
            // 从状态栏切到非桌面状态时，淡出仍可见的桌面层
            if(currentState == AnimationState.STATUSBAR
                    && targetState !=AnimationState.LAUNCHER && launcherLayer.getAlpha() == 1) {

                // fadeOutChildren changes only children, so a launcher layer shown earlier can
                // keep alpha 1; leaving STATUSBAR for anything but LAUNCHER fades that layer
                // itself.
                launcherLayer.animate().alpha(0).setDuration(500).setInterpolator(standardInterpolator).start();
            }
            // 处理目标视图的子视图动画
            if (targetView instanceof ViewGroup) {
                // The fade-in runs only if a child or the layer is not fully opaque. The prepare
                // step has already reset children to 1 and hidden the ones its detail animation
                // will reveal, and those stay at 0 because fadeInChildren skips zero-alpha views.
                ViewGroup targetGroup = (ViewGroup) targetView;

                // 检查是否有透明子视图
                if (hasTransparentChild(targetGroup) || targetGroup.getAlpha()!=1) {
                    // 根据状态顺序设置缩放
                    if(targetState.mIndex > currentState.mIndex) {
                        // Moving to a higher index snaps the layer to scale 1 first; the scale
                        // animation that follows also targets 1.
                        targetView.setScaleX(1f);
                        targetView.setScaleY(1f);
                    }
                    // The layer's alpha jumps to 1 so the visible fade is carried by the children,
                    // which fadeInChildren takes from 0 to 1.
                    targetView.setAlpha(1);
                    targetView.animate()
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(500)
                            .setInterpolator(standardInterpolator).start();
                    fadeInChildren(targetGroup);
                }
            }
        }
        // 更新当前状态
        currentState = targetState;
        // Set here and cleared only in applyPendingState, which runs 100 ms after a detail
        // animation ends or after TabAnimRunnable finds the view uninitialised.
        animating = true;
        // 执行动画
        animatedRoot.animate()
                .scaleX(targetState.mScale)
                .scaleY(targetState.mScale)
                .rotation(targetState.mRotate)
                .rotationX(targetState.mRotateX)
                .rotationY(targetState.mRotateY)
                .translationX(targetState.mTranslateXRatio * containerWidth)
                .translationY(targetState.mTranslateYRatio * viewHeight)
                .setDuration(1667)
               .setInterpolator(standardInterpolator)
                .start();
        // Posted before the 1667 ms root move finishes; destroy() removes it if it is still
        // queued.
        TabAnimRunnable tabAnimRunnable = new TabAnimRunnable(this, targetState);

        Logger.debug(TAG, "handler postDelay anim");
        mainHandler.postDelayed(tabAnimRunnable,1100);

    }

    /**
     * Grows aodAtom from the 0.6 scale and zero alpha set in prepareAodAtomAnimation to full size
     * and opacity in 350 ms; its end releases the queue.
     */
    private void performAodAtomAnimation() {
        if (aodAtom != null) {
            aodAtom.animate()
                    .setDuration(350)
                    .scaleY(1f)
                    .scaleX(1f)
                    .alpha(1f)
                    .setInterpolator(standardInterpolator)
                    .setListener(endListener)
                    .start();
        } else {
            Logger.debug(TAG, "performAodAtomAnimation mAodAtom is null");
        }
    }

    /**
     * Restarts the Lottie clip, then after the 1000 ms set delay plus 50 ms per animator stretches
     * atomCard from the 13 x 4 dp set in prepareStatusbarState to containerWidth x 18 dp, while
     * the icon fades out and the indicator fades and scales in. Only widthAnimator carries
     * endListener, so the queue moves on about 1400 ms after this call.
     */
    private void performStatusbarAnimation() {
        lottieView.setProgress(0);
        lottieView.playAnimation();
        lottieView.setVisibility(View.VISIBLE);
        // No property is animated here, so this acts as a 1500 ms timer whose end hides the Lottie
        // view again.
        lottieView.animate()
                .setDuration(1500)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(@NonNull Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(@NonNull Animator animation) {
                        lottieView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(@NonNull Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(@NonNull Animator animation) {

                    }
                })
                .start();
        // 创建卡片动画
        int startWidth = atomCard.getWidth();
        int startHeight = atomCard.getHeight();
        int targetWidth = containerWidth;
        int targetHeight = AppConstants.dpToPx(getContext(), 18f);

        FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams)
                atomCard.getLayoutParams();

        AnimatorSet animatorSet = new AnimatorSet();

        // 宽度动画
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWidth, targetWidth);
        // Each frame writes into the same params object and reapplies it, so the width and height
        // animators can run together without undoing each other.
        widthAnimator.addUpdateListener(animation -> updateCardWidth(cardParams, animation));
        widthAnimator.setInterpolator(new PathInterpolator(0.27f, 0.0f, 0.25f, 1.0f));
        widthAnimator.setDuration(350);
        widthAnimator.setStartDelay(50);
        widthAnimator.addListener(endListener);

        // 高度动画
        ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight, targetHeight);
        heightAnimator.setInterpolator(new PathInterpolator(0.33f, 0.64f, 0.22f, 1.0f));
        heightAnimator.setDuration(350);
        heightAnimator.setStartDelay(50);
        heightAnimator.addUpdateListener(animation -> updateCardHeight(cardParams, animation));


        // The icon fades from 1 to 0 in 200 ms; its start triggers the text, card and indicator
        // moves below.
        ValueAnimator iconAnim = ValueAnimator.ofFloat(1, 0);
        iconAnim.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        iconAnim.setDuration(200);
        iconAnim.addUpdateListener(animation -> updateIconAlpha(animation));
        iconAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {

                // 文字动画
                if (statusbarText != null) {
                    // The text shifts 15 dp left while the card moves 6 dp down, both over 400 ms.
                    statusbarText.animate()
                            .translationX((float) -AppConstants.dpToPx(getContext(), 15f))
                            .setDuration(400)
                            .setInterpolator(standardInterpolator)
                            .start();
                }

                //主体下移
                if (atomCard != null) {
                    atomCard.animate()
                            .translationY((float) AppConstants.dpToPx(getContext(), 6f))
                            .setDuration(400)
                            .setInterpolator(standardInterpolator)
                            .start();
                }
                //指示器伸展
                if (indicatorView != null) {
                    // The indicator grows from the 0.2 scale set in prepareStatusbarState back to
                    // 1 around its top-left pivot; X and Y use the same curves as the card's width
                    // and height animators.
                    indicatorView.animate()
                            .scaleX(1f)
                            .setInterpolator(new PathInterpolator(0.27f, 0.0f, 0.25f, 1.0f))
                            .setDuration(400)
                            .start();
                    indicatorView.animate()
                            .scaleY(1f)
                            .setInterpolator(new PathInterpolator(0.33f, 0.64f, 0.22f, 1.0f))
                            .setDuration(400)
                            .start();
                }
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });

        ValueAnimator indicatorAlphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        indicatorAlphaAnimator.setInterpolator(new PathInterpolator(0.25f, 0.1f, 0.25f, 1.0f));
        indicatorAlphaAnimator.setDuration(400);
        indicatorAlphaAnimator.addUpdateListener(animation -> updateIndicatorAlpha(animation));

        // Applies to the whole set, on top of the 50 ms delays on the width and height animators.
        animatorSet.setStartDelay(1000);
        // 动画同步播放
        animatorSet.playTogether(heightAnimator, widthAnimator, iconAnim, indicatorAlphaAnimator);
        animatorSet.start();

    }

    /**
     * Copies the 0 to 1 animated value straight into the indicator's alpha.
     */
    private void updateIndicatorAlpha(ValueAnimator animation) {
        float alpha = (Float) animation.getAnimatedValue();
        indicatorView.setAlpha(alpha);
    }

    /**
     * Reveals the keyguard figure set up by prepareKeyguardState. In the non-classic path the
     * wrapper fades in while plainAtom grows from 0.8 to 1 over 350 ms, and the end listener sits
     * on plainAtom only.
     */
    private void performKeyguardAnimation() {
        if (isClassicMode()) {
            if (wallpaperAtom != null) {
                wallpaperAtom.animate()
                        .setDuration(350)
                        .scaleY(1f)
                        .scaleX(1f)
                        .alpha(1f)
                        .setInterpolator(standardInterpolator)
                        .setListener(endListener)
                        .start();
            }
        } else {
            if (atomWrapper != null  && plainAtom != null) {
                atomWrapper.animate()
                        .setDuration(350)
                        .setInterpolator(standardInterpolator)
                        .scaleY(1f)
                        .scaleX(1f)
                        .alpha(1f)
                        .start();
                plainAtom.animate()
                        .setDuration(350)
                        .setInterpolator(standardInterpolator)
                        .scaleY(1f)
                        .scaleX(1f)
                        .setListener(endListener)
                        .start();
            }

        }

    }

    /**
     * Hands over between the two figure halves. The left half folds about its top edge to -90
     * degrees while dropping by its height and fades out between 72 and 204 ms; the right half,
     * prepared at 90 degrees around its bottom edge and raised by its height, unfolds to 0 and
     * settles, opaque within 50 ms. OvershootInterpolator swings both past the end first; the
     * right half's 600 ms move releases the queue.
     */
    private void performLauncherAtomAnimation() {
        if (launcherAtomLeft != null && launcherAtomRight != null) {
            launcherAtomLeft.animate().rotationX(-90f)
                    .translationY(launcherAtomLeft.getMeasuredHeight())
                    .setDuration(600).setInterpolator(new OvershootInterpolator()).start();

            // With a single value, ObjectAnimator starts from the property's current value, here
            // the alpha of 1 set in prepareLauncherState.
            ObjectAnimator animator = ObjectAnimator.ofFloat(launcherAtomLeft, "alpha",  0f);
            animator.setDuration(132);
            animator.setStartDelay(72);
            animator.setInterpolator(easeInOutInterpolator);
            animator.start();

            launcherAtomRight.animate().rotationX(0f)
                    .setDuration(600)
                    .translationY(0f)
                    .setInterpolator(new OvershootInterpolator())
                    .setListener(endListener).start();

            animator = ObjectAnimator.ofFloat(launcherAtomRight, "alpha",  1f);
            animator.setDuration(50);
            animator.setInterpolator(fastOutInterpolator);
            animator.start();
        } else {
            Logger.debug(TAG, "performLauncherAtomAnimation input null");
        }
    }

    /**
     * One-time build step: positions the fake status bar, creates the figure views and marks the
     * view initialized. It is skipped after destroy() and on every call once initialized, so the
     * figures are not added twice.
     */
    private void performLayoutWithNewDimensions() {
        if (destroyed.get()) {
            Logger.debug(TAG, "performLayoutWithNewDimensions current view is destroyed");
            return;
        }

        if (initialized) {
            Logger.debug(TAG, "not need repeat initial addView");
            return;
        }

        Logger.debug(TAG, "performLayoutWithNewDimensions start ");

        // 先重新布局状态栏
        reMeasureFakeStatusbar();
        // 再创建小人视图
        createAtomViews();
        initialized = true;

        Logger.debug(TAG, "performLayoutWithNewDimensions end");
    }

    /**
     * Grows atomContainer from a 3 px square to 40 x 88 px, width over 400 ms and height over 300
     * ms after a 100 ms delay, so both finish at 400 ms, while the clock fades in. Height carries
     * the end listener. These sizes are raw pixels, not dp.
     */
    private void performGameCubeAnimation() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) atomContainer.getLayoutParams();
        ConstraintLayout.LayoutParams clockParams = (ConstraintLayout.LayoutParams)clockView.getLayoutParams();

        AnimatorSet set = new AnimatorSet();

        ValueAnimator widthAnimator = ValueAnimator.ofInt(3, 40);
        // Clipping to the rounded outline set on start keeps the content inside the corners while
        // the container grows.
        atomContainer.setClipToOutline(true);
        widthAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                atomContainer.setVisibility(VISIBLE);
                // Reset at the animator's start rather than in prepareGameCubeState, so the
                // container becomes visible already at its 3 px start size.
                layoutParams.height = layoutParams.width = 3;
                clockParams.width = 40;
                clockParams.height = 88;
                clockView.setLayoutParams(clockParams);
                clockView.setAlpha(0);
                atomContainer.setLayoutParams(layoutParams);

                atomContainer.setOutlineProvider(new RoundedOutlineProvider(10f));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        // 添加更新监听器
        widthAnimator.addUpdateListener(animation -> updateContainerWidth(layoutParams, animation));
        widthAnimator.setInterpolator(standardInterpolator);
        widthAnimator.setDuration(400);

        ValueAnimator heightAnimator = ValueAnimator.ofInt(3, 88);
        heightAnimator.setInterpolator(standardInterpolator);
        heightAnimator.setDuration(300);
        heightAnimator.setStartDelay(100);
        heightAnimator.addUpdateListener(animation -> updateContainerHeight(layoutParams, animation));
        heightAnimator.addListener(endListener);

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        valueAnimator.setInterpolator(new PathInterpolator(0.4f, 0.25f, 0.16f, 1.0f));
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(animation -> updateClockAlpha(animation));
        set.playTogether(heightAnimator, widthAnimator, valueAnimator);
        set.start();
    }

    private void updateClockAlpha(ValueAnimator animation) {
        // 获取时间动画
        float alpha = (Float) animation.getAnimatedValue();
        clockView.setAlpha(alpha);
    }

    /**
     * ValueAnimator.ofInt delivers Integer values; the shared params object is changed and handed
     * back so the new width takes effect on the next layout.
     */
    private void updateContainerWidth(FrameLayout.LayoutParams layoutParams ,ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        // 更新布局参数
        layoutParams.width = val;

        // 应用更新
        atomContainer.setLayoutParams(layoutParams);

        // 强制重绘
        atomContainer.requestLayout();
    }

    /**
     * Same pattern as updateContainerWidth, for the height; both updaters share one params object.
     */
    private void updateContainerHeight(FrameLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        // 更新布局参数
        layoutParams.height = val;

        // 应用更新
        atomContainer.setLayoutParams(layoutParams);

        // 强制重绘
        atomContainer.requestLayout();
    }

    /**
     * Same pattern for atomCard; the width and height updaters share cardParams.
     */
    private void updateCardWidth(FrameLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        // 更新布局参数
        layoutParams.width = val;

        // 应用更新
        atomCard.setLayoutParams(layoutParams);

        // 强制重绘
        atomCard.requestLayout();
    }

    private void updateCardHeight(FrameLayout.LayoutParams layoutParams, ValueAnimator animation) {
        int val = (Integer) animation.getAnimatedValue();
        // 更新布局参数
        layoutParams.height = val;
        // 应用更新
        atomCard.setLayoutParams(layoutParams);

        // 强制重绘
        atomCard.requestLayout();
    }

    /**
     * Copies the animated 1 to 0 value into the icon's alpha.
     */
    private void updateIconAlpha(ValueAnimator animation) {
        // 获取时间动画
        float alpha = (Float) animation.getAnimatedValue();
        iconView.setAlpha(alpha);
    }
    /**
     * Resets every leaf in initialLayer to alpha 1, then hides aodAtom again at 0.6 scale so
     * fadeInChildren skips it and performAodAtomAnimation reveals it. applyInitialState left
     * aodAtom INVISIBLE, hence the explicit VISIBLE.
     */
    private void prepareAodAtomAnimation() {
        Logger.debug(TAG, "prepareAodAtomAnimation");
        // 根据当前状态设置动画起点
        // 恢复初始子视图状态
        setChildAlpha(initialLayer);
        if (aodAtom != null) {
            aodAtom.setVisibility(VISIBLE);
            aodAtom.setScaleX(0.6f);
            aodAtom.setScaleY(0.6f);
            aodAtom.setAlpha(0f);
        } else {
            Logger.debug(TAG, "prepareAodAtomAnimation mAodAtom is null");
        }
    }

    /**
     * Classic mode hides wallpaperAtom at 0.6 scale; otherwise atomWrapper is hidden and plainAtom
     * shrunk to 0.8. setChildAlpha resets only leaf views, so the wrapper's alpha is set here on
     * its own.
     */
    private void prepareKeyguardState() {
        // 恢复初始子视图状态
        setChildAlpha(keyguardLayer);
        if (isClassicMode() && wallpaperAtom != null) {
            // 动画准备状态
            wallpaperAtom.setScaleX(0.6f);
            wallpaperAtom.setScaleY(0.6f);
            wallpaperAtom.setAlpha(0f);
         } else if (plainAtom != null && atomWrapper != null) {
            plainAtom.setScaleX(0.8f);
            plainAtom.setScaleY(0.8f);
            atomWrapper.setAlpha(0f);
        }

    }

    /**
     * Returns the status bar to its start pose: icon shown, indicator hidden and shrunk to 0.2
     * around its top-left corner, text and card offsets cleared and atomCard sized 13 x 4 dp, so
     * repeated visits start from the same place.
     */
    private void prepareStatusbarState() {
        // 准备动画状态
        // 恢复初始子视图状态
        setChildAlpha(atomCard);
        statusbar.setAlpha(1);
        iconView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1.0f);
        indicatorView.setAlpha(0f);
        statusbarText.setTranslationX(0f);
        atomCard.setTranslationY(0f);
        FrameLayout.LayoutParams f = (FrameLayout.LayoutParams)atomCard.getLayoutParams();
        f.width =  (int) AppConstants.dpToPx(getContext(), 13f);
        f.height =  (int) AppConstants.dpToPx(getContext(), 4f);
        atomCard.setLayoutParams(f);
        indicatorView.setScaleX(0.2f);
        indicatorView.setScaleY(0.2f);
        indicatorView.setPivotX(0);
        indicatorView.setPivotY(0);
   }

    /**
     * The left half starts upright and opaque with its pivot on its top edge; the right half
     * starts folded to 90 degrees around its bottom edge, raised by its own height and
     * transparent, so fadeInChildren skips it.
     */
    private void prepareLauncherState() {
        // 准备动画状态
        // 恢复初始子视图状态
        setChildAlpha(launcherLayer);
        if (launcherAtomLeft != null) {
            launcherAtomLeft.setVisibility(View.VISIBLE);
            launcherAtomLeft.setPivotY(0);
            launcherAtomLeft.setRotationX(0f);
            // 确保能左上键消失
            launcherAtomLeft.setTranslationY(0);
            launcherAtomLeft.setAlpha(1f);
        }
        if (launcherAtomRight != null) {
            launcherAtomRight.setVisibility(View.VISIBLE);
            //确保能右下建显示
            launcherAtomRight.setPivotY(launcherAtomRight.getMeasuredHeight());
            launcherAtomRight.setRotationX(90f);
            launcherAtomRight.setTranslationY(-launcherAtomRight.getMeasuredHeight());
            launcherAtomRight.setAlpha(0f);
        }
    }

    /**
     * Keeps atomContainer hidden until the game-cube width animation starts, and restores the cube
     * image's scale.
     */
    private void prepareGameCubeState() {

        //恢复子视图状态
        setChildAlpha(gameCubeLayer);
        atomContainer.setVisibility(View.GONE);
        gameCubeImage.setScaleX(1f);
        gameCubeImage.setScaleY(1f);
    }


    /**
     * Sets every leaf view below the group to alpha 1; nested ViewGroups keep their own alpha.
     */
    private void setChildAlpha(ViewGroup  view) {
        List<View> children = getAllChildViews(view);
        for (int i= 0; i < children.size(); i++) {
            children.get(i).setAlpha(1f);
        }
    }

    /**
     * 安全添加视图（避免重复添加）
     */
    private void addViewSafely(ViewGroup parent, View child, LayoutParams params) {
        // A null parent or child makes this a no-op. Android refuses to add a view that already
        // has a parent, so the child is detached first; null params means the parent's default
        // params are used.
        if (parent == null || child == null) return;

        // 检查是否已被添加
        if (child.getParent() instanceof ViewGroup) {
            Logger.debug(TAG, "parent has current childView:" + child);
            ((ViewGroup) child.getParent()).removeView(child);
        }
        if (params == null) {
            parent.addView(child);
        } else {
            parent.addView(child, params);

        }
    }

    /**
     * The children are collected once when this is called, so views added later are not included;
     * every frame writes the same alpha to all of them over 500 ms.
     */
    private void fadeInChildren(ViewGroup parent) {
        final List<View> children = getVisibleChildViews(parent);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setInterpolator(standardInterpolator);
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setAlpha(alpha);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Mirror of fadeInChildren: the same snapshot of non-transparent leaves goes from 1 to 0 over
     * 500 ms.
     */
    private void fadeOutChildren(ViewGroup parent) {

        final List<View> children = getVisibleChildViews(parent);

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1f, 0f);
        alphaAnimator.setInterpolator(standardInterpolator);
        alphaAnimator.setDuration(500);
        alphaAnimator.addUpdateListener(animation -> {
            float alpha = (float) animation.getAnimatedValue();
            for (int i = 0; i < children.size(); i++) {
                children.get(i).setAlpha(alpha);
            }
        });
        alphaAnimator.start();
    }

    /**
     * Recurses into nested groups whatever their alpha and keeps leaf views whose own alpha is not
     * 0; groups themselves are never returned.
     */
    private List<View> getVisibleChildViews(ViewGroup parent) {
        List<View> children = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) continue;
            //递归找出布局中所有非全透明的View
            if (child instanceof ViewGroup) {
                children.addAll(getVisibleChildViews((ViewGroup) child));
            } else {
                if (child.getAlpha() != 0) {
                    children.add(child);
                }
            }
        }
        return children;
    }

    /**
     * Like getVisibleChildViews, but keeps every leaf view regardless of alpha.
     */
    private List<View> getAllChildViews(ViewGroup parent) {

        List<View> children = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) continue;
            //递归找出布局中所有的View
            if (child instanceof ViewGroup) {
                children.addAll(getAllChildViews((ViewGroup) child));
            } else {
                children.add(child);
            }
        }
        return children;
    }

    /**
     * Maps a state to the layer that fades for it. INITINAL's wallpaper flag is false, so it maps
     * to initialLayer, the same layer as AOD; an INITINAL to AOD move therefore skips the
     * cross-fade block because source and target are the same view.
     */
    private View getViewForState(AnimationState state) {
        switch (state) {
            case INITINAL:
                if (state.mHaveWallpaper) {
                    return keyguardLayer;
                } else {
                    return initialLayer;
                }

            case AOD:
                return initialLayer;
            case KEYGUARD:
            case KEYGUARD_CLASSIC:
                return keyguardLayer;
            case STATUSBAR:
                return statusbar;
            case LAUNCHER:
                return launcherLayer;
            case GAMECUBE:
                return gameCubeLayer;
            default:
                return initialLayer;
        }

    }

    /**
     * 检查父视图中是否有未完全不透明的子视图（包括子子视图）
     */
    private boolean hasTransparentChild(ViewGroup parent) {
        // Scans children in order. A leaf with alpha other than 1 returns true, but the first
        // nested ViewGroup returns its recursive result at once, so siblings after it are not
        // checked.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == null) continue;
            if (child instanceof ViewGroup) {
                return hasTransparentChild((ViewGroup) child);
            } else {
                if (child.getAlpha() != 1) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 状态栏重新布局
     */
    private void reMeasureFakeStatusbar() {
        // Places the fake status bar from the measured sizes: left margin is half of viewWidth
        // minus containerWidth / 2.25, so 1080 and 450 give 540 - 200 = 340 px, with a 10 px top
        // margin. It needs both sizes set, which is why it runs inside
        // performLayoutWithNewDimensions.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) statusbar.getLayoutParams();
        Logger.debug(TAG, "reMeasureFakeStatusbar");
        // 动态调整布局参数
        params.setMargins(viewWidth /2 - (int) (containerWidth/2.25f), 10, 0, 0);
        statusbar.setLayoutParams(params);
        statusbarText = statusbar.findViewById(R.id.text);
        if(statusbarText != null) {
            // Reapplies the current size in explicit pixel units before it goes to the size limit
            // call below.
            statusbarText.setTextSize(TypedValue.COMPLEX_UNIT_PX, statusbarText.getTextSize());
        }
        DensityUtils2.limitFontSize(getContext(), statusbarText, 6);
    }

    /**
     * 未初始化时恢复视图状态
     */
    private void restoreStateIfNeeded() {
        // Without valid sizes the figures cannot be built, so it registers the layout listener (a
        // no-op if already registered or not visible) and requests a layout; the listener
        // initialises once a height is known.
        if (!initialized && !destroyed.get()) {

            if (viewHeight > 0 && viewWidth > 0) {
                // 尺寸有效，重新初始化状态
                performLayoutWithNewDimensions();
            } else {
                // 尺寸无效，请求重新布局
                Logger.debug(TAG, "restoreStateIfNeeded requestLayout");
                registerLayoutChange("restoreStateIfNeeded");
                requestLayout();
            }
        }
    }

    private void unregisterLayoutChange() {

        // Does nothing when the view is not visible or the listener is not registered; the flag is
        // cleared after removal so a later attach can register again.
        if (getVisibility() != View.VISIBLE || !layoutListenerRegistered.get()) {
            return;
        }
        Logger.debug(TAG, "unRegisterLayoutChange");
        ViewTreeObserver observer = getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(layoutListener);
        layoutListenerRegistered.set(false);
    }

    private void registerLayoutChange(String where) {
        // Skips when the view is not visible or the listener is already registered, so it is never
        // added twice.
        if (getVisibility() != View.VISIBLE || layoutListenerRegistered.get()) {
            return;
        }
        Logger.debug(TAG, "registerLayoutChange:" + where);
        // 添加布局监听
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        layoutListenerRegistered.set(true);
    }

    public void destroy() {
        // Marks the view destroyed before clearing the flags and dropping every queued runnable,
        // so a posted detail animation or pending-state pass does not run.
        destroyed.set(true);
        animating = false;
        initialized = false;

        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed again on detach.
        registerLayoutChange("onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        unregisterLayoutChange();
    }


    /**
     * Snaps to INITINAL without animation: the initial layer is shown and the keyguard layer
     * hidden, aodAtom made INVISIBLE, launcher and status-bar layers hidden, and the root given
     * INITINAL's transform (scale 1.5, Y offset 0.375 of viewHeight, so 375 px for 1000). It reads
     * aodAtom, so it must follow createAtomViews.
     */
    private void applyInitialState() {

        AnimationState state = AnimationState.INITINAL;
        if (hasWallpaperSupport()) {
            // 有壁纸效果的壁纸
            initialLayer.setAlpha(1f);
            keyguardLayer.setAlpha(0f);
        } else {
            // 图一效果的壁纸
            initialLayer.setAlpha(0f);
            keyguardLayer.setAlpha(1f);
            wallpaperView.setAlpha(1f);
        }
        aodAtom.setVisibility(View.INVISIBLE);
        launcherLayer.setAlpha(0);
        statusbar.setAlpha(0);
        animatedRoot.setScaleX(state.mScale);
        animatedRoot.setScaleY(state.mScale);
        // 设置旋转状态
        animatedRoot.setRotation(state.mRotate);
        animatedRoot.setRotationX(state.mRotateX);
        animatedRoot.setRotationY(state.mRotateY);
        animatedRoot.setTranslationX(state.mTranslateXRatio * containerWidth);
        animatedRoot.setTranslationY(state.mTranslateYRatio * viewHeight);

        currentState = state;
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the views in the layout added by init() and sets their start look: the
        // wallpaper, keyguard, launcher and game-cube layers begin at alpha 0, and the wallpaper
        // and cube image clip to 40 px rounded outlines.
        super.onFinishInflate();
        //缩放旋转容器
        animatedRoot = findViewById(R.id.root);
        // 初始化各个状态的容器
        initialLayer =  findViewById(R.id.initial_layer);
        wallpaperView = findViewById(R.id.wallpaper);
        wallpaperView.setOutlineProvider(new RoundedOutlineProvider(40f));
        wallpaperView.setClipToOutline(true);
        wallpaperView.setAlpha(0f);
        keyguardLayer = findViewById(R.id.keyguard_layer);
        keyguardLayer.setAlpha(0f);
        launcherLayer = findViewById(R.id.launcher_layer);
        launcherLayer.setAlpha(0f);
        gameCubeLayer = findViewById(R.id.gamecube_layer);
        gameCubeLayer.setAlpha(0f);
        statusbar = findViewById(R.id.statusbar);
        atomContainer = findViewById(R.id.atom_container);
        NightModeSettings.setNightMode(atomContainer, 0);
        atomCard = findViewById(R.id.card);
        roundedContainer = findViewById(R.id.rounded_container);
        iconView = findViewById(R.id.icon);
        indicatorView = findViewById(R.id.indicator);
        clockView = findViewById(R.id.clock_image);
        //游戏立方体
        gameCubeImage = findViewById(R.id.game_cube);
        gameCubeImage.setOutlineProvider(new RoundedOutlineProvider(40f));
        gameCubeImage.setClipToOutline(true);
        shadowView = findViewById(R.id.shadow_image);

        lottieView = (LottieAnimationView) findViewById(R.id.record);

        // The rounded container clips to a rounded rectangle inset by CONTAIN_PADDING on every
        // side, computed from the measured size each time the outline is requested.
        ViewOutlineProvider outline = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                G2CornerUtil.setOutLineG2RoundRect(outline, CONTAIN_PADDING, CONTAIN_PADDING,
                        view.getMeasuredWidth() - CONTAIN_PADDING, view.getMeasuredHeight() - CONTAIN_PADDING ,
                        8.400001f, view);
            }
        };
        roundedContainer.setClipToOutline(true);
        roundedContainer.setOutlineProvider(outline);
    }

    public void clearOnLayoutFinishListener() {

        onLayoutFinishListener = null;
    }

    public void setOnLayoutFinishListener(Listener onLayoutFinishListener) {
        // Replaces any earlier listener; it runs on every height change, not only the first.
        this.onLayoutFinishListener = onLayoutFinishListener;
    }

    /**
     * 增加状态到动画状态机，然后选择更新进行执行
     * @param state
     */
    public void animateToState(AnimationState state) {
        // Public entry point. The request is always stored as pendingState; if nothing is
        // animating it also starts now, and applyPendingState usually finds it equal to
        // currentState and drops it. During a transition only the latest request survives, and it
        // runs after the current one ends.
        Logger.debug(TAG, "animateToState start:" + state);
        // 如果已经有动画在执行，设置为待处理状态
        pendingState = state;

        // 如果当前没有动画，立即执行
        if (!animating) {
            animateToStateInner(state);
        }
    }

    public void scheduleApplyPendingState() {
        // Defers applyPendingState by 100 ms on the main handler; destroy() drops it if it is
        // still queued.
        Runnable applyPendingStateRunnable = () -> {
                applyPendingState();

        };
        mainHandler.postDelayed(applyPendingStateRunnable, 100);

    }


    /**
     * Measured width of roundedContainer, captured with the view size; horizontal offsets and
     * figure widths are derived from it.
     */
    private int containerWidth;
}
