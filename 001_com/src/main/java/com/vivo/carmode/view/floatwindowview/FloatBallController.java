/*
 * Manages a draggable floating ball shown as an overlay window. The constructor picks a screen
 * model, prepares the window layout params and wraps the root view in a touch-intercepting frame.
 * Showing adds the frame to the WindowManager, moves it to the screen model's aligned point and
 * plays a scale-in; removing plays a scale-out, then removes the view and saves its x/y. Drags
 * move the window directly, and on release the ball animates to an aligned point and the drop area
 * is reported. Map-state changes grow or shrink the ball background, and the end of that
 * animation, or a delayed fallback, commits the new height and re-aligns the ball.
 */
package com.vivo.carmode.view.floatwindowview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.FtFeature;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.callback.AnimationListener;
import app.calendar2.ReflectUtils2;
import org.brivirel.card.sdk.utils.LogUtils;
import app.resource.ResourceUtils;
import appusage.CarModeDataReportUtils;
import carmode.util.CarAppUtils;
import carmode.util.CarModeAnimFactory;
import carmode.util.CarModeTags;
import carmode.util.ExtendUtils;
import allefen.AlleFenSupport;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.mode.AppInfo;
import com.vivo.carmode.view.AnimPressRelativeLayout;
import floatwindow.BaseCarModeFloatWindow;
import floatwindow.CarModeEarScreen;
import floatwindow.CarModeFullScreen;
import floatwindow.CarModeAlleFen;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

/**
 * The constructor is private, so instances come only from Builder.build().
 */
public class FloatBallController {
    private static final String TAG = CarModeTags.prefixTag("CarModeFloatBall");

    private final Context context;
    private final View rootView;
    /**
     * These start values are read only by initLayoutParams; after that, layoutParams holds the
     * live position and alpha.
     */
    private final int initialX;
    private final int initialY;
    private final float initialAlpha;
    /**
     * Distance kept from the display edges by clampPosition and notifyAvoidQRCodeArea; it is also
     * passed to the screen model.
     */
    private final int margin;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private TouchFrameLayout floatView;
    /**
     * These start as the builder size, which defaults to WRAP_CONTENT. ballHeight is rewritten on
     * every map-state change, and a value of 0 makes clampPosition and adjustForOrientation load
     * both sizes from dimension resources.
     */
    private int ballWidth;
    private int ballHeight;
    /**
     * Set true right after addView and false at the start of removal, so isFloatWindowShowing
     * turns false while the view is still attached during the scale-out.
     */
    private boolean isShowing;
    private float rawX;
    private float rawY;
    /**
     * Touch offset inside the ball, recorded at ACTION_DOWN by TouchFrameLayout. It is subtracted
     * from the raw coordinates so the finger stays at the same spot on the ball while dragging.
     */
    private float downX;
    private float downY;
    /**
     * True while a drag is moving the ball; it blocks the delayed full-screen removal scheduled in
     * handleMoveAnimEnd.
     */
    boolean isPressFloatView = false;
    /**
     * When true, showFloatWindow returns early and the end of a move animation schedules removal.
     */
    boolean isFullScreen = false;
    /**
     * False from the start of a move animation until handleMoveAnimEnd runs. Both the animator end
     * and a posted runnable reach that method, and this flag lets only the first of them act.
     */
    boolean isAlignCompleted = true;
    /**
     * False between starting a map animation and the first updateMapAnimEndState that commits it;
     * a later call for the same animation then returns early.
     */
    private boolean isMapAnimCompleted = true;
    private BaseCarModeFloatWindow carModeScreen;
    private final View bgView;
    private final AnimPressRelativeLayout mapIconLayout;
    private AnimatorSet bgAnimatorSet;
    private ExpandRunnable expandRunnable;
    /**
     * Handed to CarModeAnimFactory with each background animation. It competes with ExpandRunnable
     * to commit the final map state, and whichever runs first wins.
     */
    private final AnimationListener bgAnimEndListener = new AnimationListener() {
        @Override
        public void onAnimationComplete(boolean animHasExpanded) {
            LogUtils.debug(TAG, "IFloatingBallAnimEndListener onEnd, isBgExpandAnimCompleted="
                    + animHasExpanded);
            updateMapAnimEndState(animHasExpanded);
        }
    };
    /**
     * Both animators are created lazily on first use and then reused, which keeps their listeners
     * attached once.
     */
    private ValueAnimator showAnimator;
    private ValueAnimator hideAnimator;
    /**
     * Kept as one instance so that removeCallbacks in animateMoveTo can drop an earlier pending
     * post.
     */
    private final Runnable moveAnimEndRunnable = FloatBallController.this::handleMoveAnimEnd;

    /**
     * initScreen runs before the other setup because the screen model is built from margin and the
     * ball size. initFloatView runs last because it moves rootView into the new frame.
     */
    private FloatBallController(Builder builder) {
        context = builder.context;
        rootView = builder.rootView;
        initialX = builder.x;
        initialY = builder.y;
        initialAlpha = builder.alpha;
        margin = builder.margin;
        ballHeight = builder.height;
        ballWidth = builder.width;

        // The map icon and background views are found in the root view here; notifyMapStateChange
        // and updateMapAnimEndState change them later.
        mapIconLayout = rootView.findViewById(R.id.map_icon);
        bgView = rootView.findViewById(R.id.iv_bg);

        initScreen();
        initLayoutParams();
        initFloatView();
    }

    // Maps a point to the named screen region used for reporting; null when it lies in the middle.
    private String areaOf(Point point) {
        // Height of each of the two side bands between the top and bottom strips. For a display
        // 2400 high and ballHeight 200 it is (2400 - 600) / 2 = 900: side band 1 covers y 200 to
        // 1099, side band 2 covers 1100 to 1999, and the bottom strip starts at 2000.
        float maxHight = (carModeScreen.displayHeight - ballHeight * 3) / 2;
        String areaName = null;
        // The top and bottom strips are split into four equal quarters of the width, and the
        // quarter number is appended to the resource string. With a width of 1080, x below 270
        // gives 1, below 540 gives 2, below 810 gives 3, and anything else gives 4.
        if (point.y < ballHeight) {
            if (point.x < carModeScreen.displayWidth / 4) {
                areaName = ResourceUtils.getString(R.string.notranslate_top) + 1;
            } else if (point.x < carModeScreen.displayWidth / 2) {
                areaName = ResourceUtils.getString(R.string.notranslate_top) + 2;
            } else if (point.x < carModeScreen.displayWidth * 3 / 4) {
                areaName = ResourceUtils.getString(R.string.notranslate_top) + 3;
            } else {
                areaName = ResourceUtils.getString(R.string.notranslate_top) + 4;
            }
        } else if (point.y < ballHeight + maxHight) {
            // Side bands name an area only when the ball lies within one ballWidth of the left
            // edge, or when x exceeds width minus two ballWidths. With a width of 1080 and
            // ballWidth 150, that means x below 150 or above 780; anything between returns null.
            if (point.x < ballWidth) {
                areaName = ResourceUtils.getString(R.string.notranslate_left) + 1;
            } else if ((point.x + ballWidth) > (carModeScreen.displayWidth - ballWidth)) {
                areaName = ResourceUtils.getString(R.string.notranslate_right) + 1;
            }
        } else if (point.y < carModeScreen.displayHeight - ballHeight * 2) {
            if (point.x < ballWidth) {
                areaName = ResourceUtils.getString(R.string.notranslate_left) + 2;
            } else if ((point.x + ballWidth) > (carModeScreen.displayWidth - ballWidth)) {
                areaName = ResourceUtils.getString(R.string.notranslate_right) + 2;
            }
        } else {
            if (point.x < carModeScreen.displayWidth / 4) {
                areaName = ResourceUtils.getString(R.string.notranslate_bottom) + 1;
            } else if (point.x < carModeScreen.displayWidth / 2) {
                areaName = ResourceUtils.getString(R.string.notranslate_bottom) + 2;
            } else if (point.x < carModeScreen.displayWidth * 3 / 4) {
                areaName = ResourceUtils.getString(R.string.notranslate_bottom) + 3;
            } else {
                areaName = ResourceUtils.getString(R.string.notranslate_bottom) + 4;
            }
        }
        return areaName;
    }

    /**
     * Reads the static constant from the layout params class by reflection. Every failure is only
     * logged and leaves type at 0, which the fallback below replaces.
     */
    private int getLayoutParamsType() {
        int type = 0;
        try {
            type = (int) ReflectUtils2.getStaticFieldValue(layoutParams
                    .getClass(), "TYPE_NAVIGATION_BAR_PANEL");
            LogUtils.debug(TAG, "getLayoutParamsType type=" + type);
        } catch (NoSuchFieldException b) {
            LogUtils.error(TAG, "getLayoutParamsType NoSuchFieldException fail, b="
                    + b.getMessage());
        } catch (IllegalArgumentException b) {
            LogUtils.error(TAG, "getLayoutParamsType IllegalArgumentException fail, b="
                    + b.getMessage());
        } catch (IllegalAccessException b) {
            LogUtils.error(TAG, "getLayoutParamsType IllegalAccessException fail, b="
                    + b.getMessage());
        } catch (Exception b) {
            LogUtils.error(TAG, "getLayoutParamsType Exception fail, b="
                    + b.getMessage());
        }
        // Fallback window type when the hidden constant cannot be read
        if (type == 0) {
            type = 2009;
        }
        return type;
    }

    /**
     * Sends the ball to the bottom-right position allowed by margin, then reports this automatic
     * move with the area name and the label of the top app.
     */
    public void notifyAvoidQRCodeArea() {
        Point point =  new Point(carModeScreen.displayWidth - margin - ballWidth,
                carModeScreen.displayHeight - margin
                        - ballHeight);
        FloatBallController.this.animateMoveTo(point);
        LogUtils.debug(TAG, "notifyAvoidQRCodeArea， toPoint=" + point);
        String area = FloatBallController.this.areaOf(point);
        ComponentName componentName = ExtendUtils.getTopActivity();
        // A missing top activity does not stop the report; it goes out with the label looked up
        // for an empty package name.
        String pkgName = componentName == null ? "" : componentName.getPackageName();
        String appName = CarAppUtils.getAppLabel(context, pkgName);
        CarModeDataReportUtils.reportSceneMove(
                ResourceUtils.getString(R.string.notranslate_auto_move), area, appName);
        LogUtils.debug(TAG, "reportPaymentPageQRCodeAvoid， area=" + area + " appName=" + appName);
    }

    /**
     * Called from the move animator's end callback and again from moveAnimEndRunnable. The
     * isAlignCompleted check makes the second call return at once.
     */
    private void handleMoveAnimEnd() {
        if (isAlignCompleted) {
            return;
        }
        LogUtils.debug(TAG, "handleMoveAnimEndEvent");
        isAlignCompleted = true;
        if (isFullScreen) {
            // The removal is delayed by 1000 ms, and every flag is checked again when it runs. A
            // drag, a new move or a hide in the meantime therefore keeps the ball on screen.
            floatView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LogUtils.debug(TAG,
                            "onAnimationEnd mIsShowing=" + isShowing + " mIsPressFloatView"
                                    + isPressFloatView + " mIsAlignCompleted" + isAlignCompleted
                                    + " mIsFullScreen" + isFullScreen);
                    if (isShowing && !isPressFloatView && isAlignCompleted
                            && isFullScreen) {
                        removeFloatWindow();
                    }
                }
            }, 1000);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initFloatView() {
        LogUtils.debug(TAG, "initFloatView");
        // The TouchFrameLayout constructor moves rootView into this frame, and this frame is the
        // view added to the WindowManager.
        floatView = new TouchFrameLayout(context);
        floatView.setOnTouchListener(new DragTouchListener());
    }

    private void initLayoutParams() {
        LogUtils.debug(TAG, "initLayoutParams");
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.setTitle("carModeFloatBall");
        layoutParams.flags = 9175849;
        // On API levels below 30 a private flag is written by reflection; if that fails, the error
        // is only logged and setup continues.
        if (Build.VERSION.SDK_INT < 30) {
            try {
                Field privateFlags = layoutParams.getClass()
                        .getDeclaredField("privateFlags");
                privateFlags.setAccessible(true);
                privateFlags.set(layoutParams, 33554432);
            } catch (Exception b) {
                LogUtils.error(TAG, "initLayoutParams Exception fail, b=" + b.getMessage());
            }
        }
        // The accessibility title is set to a single space by reflection; a failure is only
        // logged.
        try {
            Field field = ReflectUtils2
                    .getAccessibleField(layoutParams
                            .getClass(), "accessibilityTitle");
            field.set(layoutParams, " ");
        } catch (Exception b) {
            LogUtils.error(TAG, "accessibilityTitle Exception fail, b=" + b.getMessage());
        }
        // The height is replaced later with fixed pixel sizes by notifyMapStateChange and
        // updateMapAnimEndState.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // START | TOP makes x and y offsets from the top-left corner, which all the clamping, area
        // and alignment arithmetic assumes.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.type = getLayoutParamsType();
        layoutParams.alpha = initialAlpha;
        layoutParams.x = initialX;
        layoutParams.y = initialY;
    }

    /**
     * The first matching case wins: the ear-phone mask feature, then AlleFen support, then the
     * plain full-screen model. The chosen model supplies the display size, aligned points and
     * nav-state handling.
     */
    private void initScreen() {
        if (FtFeature.isFeatureSupport(FtFeature.FEATURE_EAR_PHONE_MASK)) {
            carModeScreen = new CarModeEarScreen(context, margin, ballWidth, ballHeight);
        } else if (AlleFenSupport.isAlleFenSupported()) {
            carModeScreen = new CarModeAlleFen(context, margin, ballWidth, ballHeight);
        } else {
            carModeScreen = new CarModeFullScreen(context, margin, ballWidth, ballHeight);
        }
    }

    /**
     * Returns false before the frame exists, even if isShowing were set.
     */
    public boolean isFloatWindowShowing() {
        if (floatView != null) {
            return isShowing;
        }
        return false;
    }

    /**
     * On show, the map app's icon is loaded and the background expands; on hide it collapses.
     * ballHeight takes its final value right away, but the window height is set to the expanded
     * size in both cases so the animation fits. updateMapAnimEndState later shrinks the window to
     * ballHeight.
     */
    public void notifyMapStateChange(boolean isShow, int mapType) {
        LogUtils.debug(TAG, "notifyFloatingBallMapStateChange isShow=" + isShow + ", mapType=" + mapType);
        if (isShow) {
            List specifyList = CarAppUtils.getSpecifyAppList(context,
                    Collections.singletonList(
                            CarModeFloatBallController.getMapPackageName(mapType)));
            // If the app list is null or the icon is missing, the method returns before any size
            // or animation change.
            if (specifyList == null) {
                return;
            }
            AppInfo appInfo = (AppInfo) specifyList.get(0);
            Bitmap appIcon = appInfo.appIcon;
            if (appIcon == null) {
                return;
            }
            mapIconLayout.setBackground(new BitmapDrawable(appIcon));
            mapIconLayout.setContentDescription(
                    CarModeFloatBallController.getMapName(mapType)
            );
            bgView.setVisibility(View.VISIBLE);
            ballHeight = context.getResources().getDimensionPixelOffset(
                    R.dimen.carmode_floating_ball_bg_expand_height);
            CarModeDataReportUtils.reportWindowShowWithSource(
                    "驾驶场景导航地图悬浮球", "驾驶场景设置页");
        } else {
            mapIconLayout.setContentDescription(null);
            ballHeight = context.getResources().getDimensionPixelOffset(
                    R.dimen.carmode_floating_ball_bg_height);
        }
        layoutParams.height = context.getResources().getDimensionPixelOffset(
                R.dimen.carmode_floating_ball_bg_expand_height);
        if (isFloatWindowShowing()) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }

        if (expandRunnable == null) {
            expandRunnable = new ExpandRunnable();
        }
        // The flag is cleared before the new animation starts, so a commit from either path
        // applies this request.
        isMapAnimCompleted = false;
        // A running background animation is ended, and its pending fallback is dropped, before the
        // replacement is built.
        if (bgAnimatorSet != null && bgAnimatorSet.isRunning()) {
            bgAnimatorSet.end();
            floatView.removeCallbacks(expandRunnable);
        }
        bgAnimatorSet = CarModeAnimFactory.getFloatingBallExpandAnim(
                isShow, mapIconLayout, bgView, bgAnimEndListener);
        bgAnimatorSet.start();

        // The single ExpandRunnable is given the latest direction and reposted to run 100 ms after
        // the factory's long duration. It commits the final state if the end listener has not
        // already done so.
        expandRunnable.setExpanding(isShow);
        floatView.removeCallbacks(expandRunnable);
        floatView.postDelayed(expandRunnable, CarModeAnimFactory.longDurationMs + 100);
    }

    /**
     * Passes the gesture state to the screen model, then clamps and realigns the ball for the new
     * geometry.
     */
    public void setFullScreen(boolean isFullScreen) {
        carModeScreen.onNavGestureStateChange(isFullScreen);
        updateFloatWindowPosition();
    }

    /**
     * This only forwards to the screen model; no position refresh follows here.
     */
    public void notifyVirtualStatusChange(String value) {
        LogUtils.debug(TAG, "notifyVirtualStatusChange value=" + value);
        carModeScreen.onVirtualStatusChange(value);
    }

    /**
     * isShowing is cleared at once and the scale-out runs; the view is removed only when the hide
     * animation ends. A second call during the scale-out does nothing.
     */
    public void removeFloatWindow() {
        LogUtils.debug(TAG, "remove and float window isShowing = " + isFloatWindowShowing());
        if (isFloatWindowShowing()) {
            isShowing = false;
            playHideAnimation();
            return;
        }
    }

    /**
     * The position is saved only after the view is removed; if removeViewImmediate throws, nothing
     * is saved.
     */
    private void removeFloatViewNow() {
        LogUtils.debug(TAG, "float window remove now");
        try {
            windowManager.removeViewImmediate(floatView);
            CarModeUtils.put("float_window_position_x", layoutParams.x);
            CarModeUtils.put("float_window_position_y", layoutParams.y);
            return;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "float window remove error", e);
            return;
        }
    }

    /**
     * Nothing happens without overlay permission, in full-screen mode or when the ball is already
     * showing.
     */
    public void showFloatWindow() {
        if (!ExtendUtils.canDrawOverlays(context)) {
            LogUtils.debug(TAG, "permission denied");
            return;
        }
        if (isFullScreen) {
            LogUtils.debug(TAG, "IsFullScreen >> return");
            return;
        }
        LogUtils.debug(TAG, "show and float window isShowing = " + isFloatWindowShowing());
        if (!isFloatWindowShowing()) {
            // Cancelling the animator also fires its end listener, which removes the
            // still-attached view and saves its position. addView below then adds the view fresh.
            if (hideAnimator != null && (hideAnimator.isStarted() || hideAnimator.isRunning())) {
                hideAnimator.cancel();
            }
            LogUtils.debug(TAG, "float window show now");
            // The position is clamped into the margins, and in landscape x is forced to the left
            // margin, before the view is added.
            clampPosition();
            adjustForOrientation();
            windowManager.addView(floatView, layoutParams);
            LogUtils.debug(TAG, "mLayoutParams.x" + layoutParams.x + " mLayoutParams.y=" + layoutParams.y);
            isShowing = true;
            // The jump to the aligned point passes true, so updateLayoutPosition also starts the
            // scale-in.
            Point point = carModeScreen.getAlignedPoint
                    (new Point(layoutParams.x, layoutParams.y));
            updateLayoutPosition(point.x, point.y, true);
        }
    }

    /**
     * The X and Y axes have separate animators run together for 200 ms. Each listener writes its
     * own axis into a one-element array and calls updateLayoutPosition with the latest value of
     * both arrays.
     */
    private void animateMoveTo(Point showPoint) {
        int endX = showPoint.x;
        int endY = showPoint.y;
        int startX = layoutParams.x;
        float[] x = {startX};
        float[] y = {layoutParams.y};
        ValueAnimator animatorX = ValueAnimator
                .ofFloat(startX, endX);
        animatorX
                .addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                x[0] = (float) animation.getAnimatedValue();
                                FloatBallController.this.updateLayoutPosition(
                                        x[0], y[0], false);
                            }
                        });
        ValueAnimator animatorY = ValueAnimator
                .ofFloat(layoutParams.y, endY);
        animatorY
                .addUpdateListener(
                        new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                y[0] = (float) animation.getAnimatedValue();
                                FloatBallController.this.updateLayoutPosition(
                                        x[0], y[0], false);
                            }
                        });
        AnimatorSet moveNearSet = new AnimatorSet();
        moveNearSet.setDuration(200);
        moveNearSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAlignCompleted = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handleMoveAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // Each call adds another listener to the frame. If the view leaves the window, the set is
        // ended, which jumps it to its end values and fires its end listener.
        floatView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                LogUtils.debug(TAG, "mFloatView DetachedFromWindow >> cancel anim");
                moveNearSet.end();
            }
        });

        moveNearSet.play(animatorX).with(animatorY);
        moveNearSet.start();

        // handleMoveAnimEnd is posted for 300 ms after the start, 100 ms past the set's duration.
        // Only one such post is pending at a time, and isAlignCompleted lets only the first of the
        // two triggers act.
        floatView.removeCallbacks(moveAnimEndRunnable);
        floatView.postDelayed(moveAnimEndRunnable, 300);
    }

    /**
     * The window is updated with the clamped position first. A move animation, and with it
     * handleMoveAnimEnd, starts only when the aligned point differs from that position.
     */
    public void updateFloatWindowPosition() {
        LogUtils.debug(TAG, "updateFloatWindowPosition");
        clampPosition();
        adjustForOrientation();
        if (isFloatWindowShowing()) {
            windowManager.updateViewLayout(floatView, layoutParams);
            Point originPoint = new Point(layoutParams.x, layoutParams.y);
            Point point = carModeScreen.getAlignedPoint(originPoint);
            if (originPoint.x != point.x || originPoint.y != point.y) {
                animateMoveTo(point);
            }
        }
    }

    /**
     * The animator scales the ball from 1 to 0 over 200 ms and, when it ends, removes the view.
     * When reused, a run still in progress is cancelled before the animator restarts.
     */
    private void playHideAnimation() {
        if (hideAnimator == null) {
            hideAnimator = new ValueAnimator();
            hideAnimator.setDuration(200);
            PropertyValuesHolder pvhx = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1, 0});
            PropertyValuesHolder pvhy = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1, 0});
            hideAnimator.setValues(pvhx, pvhy);
            hideAnimator.setInterpolator(
                    new PathInterpolator(0.25f, 0.15f, 0.6f, 1.00f));
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float scaleX = (float) animation.getAnimatedValue("scaleX");
                    float scaleY = (float) animation.getAnimatedValue("scaleY");
                    floatView.setScaleX(scaleX);
                    floatView.setScaleY(scaleY);
                    floatView.invalidate();
                }
            });
            hideAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // A scale-in still running is stopped so the two animators do not both set the
                    // scale. The pivot is then set to the ball's centre, using integer halves of
                    // the current size.
                    if (showAnimator != null && (showAnimator.isStarted() || showAnimator.isRunning())) {
                        showAnimator.cancel();
                    }
                    floatView.setPivotX(ballWidth / 2);
                    floatView.setPivotY(ballHeight / 2);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    removeFloatViewNow();
                }
            });
        } else {
            if (hideAnimator.isRunning() || hideAnimator.isStarted()) {
                hideAnimator.cancel();
            }
        }
        hideAnimator.start();
    }

    /**
     * The animator scales the ball from 0 to 1 over 300 ms around the centre of the current ball
     * size; a run still in progress is cancelled before restarting.
     */
    private void playShowAnimation() {
        if (showAnimator == null) {
            showAnimator = new ValueAnimator();
            showAnimator.setDuration(300);
            PropertyValuesHolder pvhx = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{0, 1});
            PropertyValuesHolder pvhy = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{0, 1});
            showAnimator.setValues(pvhx, pvhy);
            showAnimator.setInterpolator(
                    new PathInterpolator(0.32f, 0.64f, 0.02f, 1.00f));
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    float scaleX = (float) animation.getAnimatedValue("scaleX");
                    float scaleY = (float) animation.getAnimatedValue("scaleY");
                    floatView.setScaleX(scaleX);
                    floatView.setScaleY(scaleY);
                    floatView.invalidate();
                }
            });
            showAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    floatView.setPivotX(ballWidth / 2);
                    floatView.setPivotY(ballHeight / 2);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
        } else {
            if (showAnimator.isRunning() || showAnimator.isStarted()) {
                showAnimator.cancel();
            }
        }
        showAnimator.start();
    }

    /**
     * The screen model computes the new point from the nav status, and the result is clamped. The
     * touch and alignment flags are then reset. Only layoutParams changes here; updateViewLayout
     * is not called.
     */
    public void refreshLayoutParams(boolean isShowHideNavStatus, boolean isUpdateLocation) {
        Point toPoint = carModeScreen.updateLayoutParams(
                isShowHideNavStatus, isUpdateLocation,
                new Point(layoutParams.x, layoutParams.y));

        layoutParams.x = toPoint.x;
        layoutParams.y = toPoint.y;
        clampPosition();
        isPressFloatView = false;
        isAlignCompleted = true;
    }

    /**
     * maxOffset is half the display height minus the ball background height; with a height of 2400
     * and 200 it is 1000. The lifted flag and saved y are static fields on
     * CarModeFloatBallController.
     */
    public void updateForInputMethod(boolean inputMethodActive) {
        LogUtils.debug(TAG, "updateFloatWindowInputMethodChanged");
        int maxOffset =
                (int) (carModeScreen.displayHeight / 2f
                        - context.getResources().getDimensionPixelOffset
                        (R.dimen.carmode_floating_ball_bg_height));
        // When the input method appears and the ball sits below maxOffset, the current y is saved
        // and the ball is lifted to maxOffset. This happens only once until the flag is cleared.
        if (inputMethodActive && layoutParams.y > maxOffset
                && !CarModeFloatBallController.sLiftedForInputMethod) {
            Point point = new Point(layoutParams.x, maxOffset);
            CarModeFloatBallController.sSavedY = layoutParams.y;
            animateMoveTo(point);
            CarModeFloatBallController.sLiftedForInputMethod = true;
        } else {
            if (!inputMethodActive && CarModeFloatBallController.sLiftedForInputMethod) {
                // A saved y of 0 stops the ball from moving back and leaves the lifted flag set.
                if (CarModeFloatBallController.sSavedY == 0) {
                    return;
                }
                animateMoveTo(new Point(layoutParams.x,
                        CarModeFloatBallController.sSavedY));
                CarModeFloatBallController.sLiftedForInputMethod = false;
            }
        }
    }

    /**
     * Coordinates are truncated to int before the window is updated. Only showFloatWindow passes
     * true, which also starts the scale-in.
     */
    public void updateLayoutPosition(float x, float y, boolean type) {
        layoutParams.x = (int) x;
        layoutParams.y = (int) y;
        windowManager.updateViewLayout(floatView, layoutParams);
        if (type) {
            playShowAnimation();
        }
    }

    /**
     * Both bgAnimEndListener and ExpandRunnable call this method, and only the first call after a
     * map animation starts commits the result. After release, carModeScreen is null and the method
     * returns.
     */
    private void updateMapAnimEndState(boolean isExpandAnim) {
        LogUtils.debug(TAG, "updateFloatingBallMapAnimEndState, "
                + "isExpandAnim=" + isExpandAnim);
        if (carModeScreen == null) {
            LogUtils.debug(TAG, "mCarModeScreen is null >> return");
            return;
        }
        if (isMapAnimCompleted) {
            LogUtils.debug(TAG,
                    "the last map anim is not end >> return");
            return;
        }

        // The background is left fully visible or fully hidden, whatever opacity the animation
        // left it at.
        if (isExpandAnim) {
            bgView.setAlpha(1f);
        } else {
            bgView.setAlpha(0f);
        }
        // The window now shrinks to the ballHeight chosen in notifyMapStateChange. The screen
        // model learns the new size before the ball is realigned.
        layoutParams.height = ballHeight;
        if (isFloatWindowShowing()) {
            windowManager.updateViewLayout(floatView, layoutParams);
        }
        carModeScreen.setFloatSize(ballWidth, ballHeight);
        updateFloatWindowPosition();
        isMapAnimCompleted = true;
    }

    /**
     * x stays within margin and displayWidth - margin - ballWidth, and y likewise. With a width of
     * 1080, margin 24 and ballWidth 150, x 1000 becomes 906 and x 10 becomes 24.
     */
    private void clampPosition() {
        if (ballHeight == 0) {
            ballWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.carmode_floating_ball_bg_width);
            ballHeight = context.getResources().getDimensionPixelOffset(
                    R.dimen.carmode_floating_ball_bg_height);
        }
        if (layoutParams.x < margin) {
            layoutParams.x = margin;
        } else if (layoutParams.x > carModeScreen.displayWidth - margin - ballWidth) {
            layoutParams.x = carModeScreen.displayWidth - margin - ballWidth;
        }
        if (layoutParams.y < margin) {
            layoutParams.y = margin;
        } else if (layoutParams.y > carModeScreen.displayHeight - margin
                - ballHeight) {
            layoutParams.y = carModeScreen.displayHeight - margin - ballHeight;
        }
    }

    /**
     * Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the ball is pinned
     * to the left margin.
     */
    private void adjustForOrientation() {
        int ori = context.getResources().getConfiguration().orientation;

        if (ballHeight == 0) {
            ballWidth = context.getResources().getDimensionPixelOffset(
                    R.dimen.carmode_floating_ball_bg_width);
            ballHeight = context.getResources().getDimensionPixelOffset(
                    R.dimen.carmode_floating_ball_bg_height);
        }
        if (ori == 2) {
            layoutParams.x = margin;
        }
    }

    /**
     * Most other methods read carModeScreen, so they must not run after this; only
     * updateMapAnimEndState checks for null.
     */
    public void release() {
        floatView.setOnTouchListener(null);
        carModeScreen.releaseVirtualButton();
        carModeScreen = null;
    }

    /**
     * Defaults are alpha 1, margin 0, position (0, 0) and WRAP_CONTENT for both sizes. Every build
     * creates a new controller whose frame takes the same rootView out of its current parent.
     */
    public static class Builder {
        private final Context context;
        private final View rootView;
        private float alpha = 1f;
        private int margin = 0;
        private int x;
        private int y;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;

        public Builder(Context context, @NonNull View rootView) {
            this.context = context;
            this.rootView = rootView;
        }

        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setPosition(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public FloatBallController build() {
            return new FloatBallController(this);
        }
    }

    /**
     * The constructor detaches rootView from any existing parent first, because a view can have
     * only one parent and addView would otherwise fail.
     */
    private class TouchFrameLayout extends FrameLayout {
        private int lastX = 0;
        private int lastY = 0;

        public TouchFrameLayout(Context context) {
            super(context);
            if (rootView.getParent() != null &&
                    (rootView.getParent() instanceof ViewGroup)) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            addView(rootView);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // ACTION_DOWN stores the touch offset both locally and in the controller's
            // downX/downY. A move is taken over only when both axes moved more than 5 px from the
            // down point, so a move of (8, 3) still reaches the children and a move of (8, 7) goes
            // to the drag listener.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) ev.getX();
                    lastY = (int) ev.getY();
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getX() - lastX) > 5. && Math.abs(ev.getY() - lastY) > 5.) {
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * The frame's listener handles only move and up events. lastAreaName holds the last reported
     * area so the same drop area is not reported twice in a row.
     */
    private class DragTouchListener implements View.OnTouchListener {
        private String lastAreaName;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            rawX = event.getRawX();
            rawY = event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    moveFloatView();
                    break;
                case MotionEvent.ACTION_UP:
                    finishDrag();
                    break;
            }
            return false;
        }

        /**
         * The new top-left is the raw touch minus the down offset, clamped to the display with no
         * margin. Raw (500, 900) with offset (40, 30) gives (460, 870).
         */
        private void moveFloatView() {
            float x = rawX - downX;
            float y = rawY - downY;
            if (x < 0) {
                x = 0;
            } else if (x > carModeScreen.displayWidth - ballWidth) {
                x = carModeScreen.displayWidth - ballWidth;
            }
            if (y < 0) {
                y = 0;
            } else if (y > carModeScreen.displayHeight - ballHeight) {
                y = carModeScreen.displayHeight - ballHeight;
            }
            updateLayoutPosition(x, y, false);
            isPressFloatView = true;
            // A manual drag clears the input-method lift, so hiding the input method later does
            // not pull the ball back to its saved y.
            CarModeFloatBallController.sLiftedForInputMethod = false;
        }

        /**
         * The area is reported for the drop point before alignment, while the ball animates to the
         * screen model's aligned point.
         */
        private void finishDrag() {
            Point fromPoint = new Point(layoutParams.x, layoutParams.y);
            Point toPoint = carModeScreen.getAlignedPoint(fromPoint);
            animateMoveTo(toPoint);
            isPressFloatView = false;
            reportDragArea(fromPoint);
        }

        /**
         * No report is sent when the point is in the middle region, when it matches the last
         * reported area or when there is no top activity. lastAreaName is updated before the
         * top-activity check.
         */
        private void reportDragArea(Point fromPoint) {
            String area = areaOf(fromPoint);
            if (area == null) {
                return;
            }
            if (area.equals(lastAreaName)) {
                return;
            }
            lastAreaName = area;
            ComponentName componentName = ExtendUtils.getTopActivity();
            if (componentName == null) {
                return;
            }
            String appName = CarAppUtils.getAppLabel(context, componentName.getPackageName());
            CarModeDataReportUtils.reportSceneLocation(area, appName);
            LogUtils.debug(TAG, "reportDragPointArea， area=" + area + " appName=" + appName);
            // While the payment environment is active, a second report records this as a manual
            // drag-and-drop move.
            if (CarModePayEnvReceiver.Companion.getPayEnvActive()) {
                CarModeDataReportUtils.
                        reportSceneMove(ResourceUtils.getString
                                (R.string.notranslate_manual_drags_and_drops), area, appName);
                LogUtils.debug(TAG, "reportPaymentPageDrag， area=" + area + " appName=" + appName);
            }
        }
    }

    /**
     * One instance is reused across map-state changes; setExpanding is called before every repost,
     * so a run commits the latest direction.
     */
    private class ExpandRunnable implements Runnable {
        private boolean expanding;

        private void setExpanding(boolean expanding) {
            this.expanding = expanding;
        }
        @Override
        public void run() {
            LogUtils.debug(TAG, "postDelayed 500ms run, mIsExpandAnim=" + expanding);
            updateMapAnimEndState(expanding);
        }
    }
}
