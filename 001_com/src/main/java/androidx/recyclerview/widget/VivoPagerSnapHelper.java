/*
 * Snaps a RecyclerView to a single page after a fling, animating the snap with a spring-based
 * interpolator. onFling records the fling velocity. If either axis passes the view's minimum fling
 * velocity, snapFromFling starts the scroller from createScroller toward the position from
 * findTargetSnapPosition. When that scroller reaches its target view, onTargetFound picks a slow
 * viscous-fluid snap with a fixed duration or a spring snap with a clamped velocity, then feeds
 * the shared interpolator and duration to the action. A scroll listener re-snaps when scrolling
 * stops after real movement, and an optional ScrollerListener receives start, end and idle
 * callbacks.
 */
package androidx.recyclerview.widget;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.springkit.snap.ReboundSmoothScroller;

import springinterpolator.SpringInterpolator;

import springconfig.SpringConfig;

import sybenix.SybeNixLog;

import springmath.SpringMath;

public class VivoPagerSnapHelper extends PagerSnapHelper implements IVivoHelper {

    private static final String TAG = "VivoPagerSnapHelper";
    /**
     * Read by calculateSpeedPerPixel as 100 / densityDpi milliseconds per pixel, so at 480 dpi one
     * pixel takes about 0.21 ms.
     */
    public static final float MILLISECONDS_PER_INCH = 100f;
    public static final int DEFAULT_VISCOUSFLUID_DURATION = 550;
    /**
     * Velocities are in the pixels-per-second units given to onFling: below MIN_VELOCITY the
     * viscous-fluid snap is used, otherwise the magnitude is clamped into [MIN_SNAP_VELOCITY,
     * MAX_SNAP_VELOCITY].
     */
    public static final int MIN_VELOCITY = 7000;
    public static final int MIN_SNAP_VELOCITY = 15000;
    public static final int MAX_SNAP_VELOCITY = 24000;
    public static final float SPRING_DAMPINGRATIO = 0.95f;
    public static final float SPRING_STIFFNESS = 250f;
    private float mFriction = 0.0f;

    /**
     * The same config object is handed to the interpolator on attach and by
     * setSpringConfig(SpringConfig), and the setters below change its fields in place.
     */
    private SpringConfig mSpringConfig = SpringConfig.create(SPRING_DAMPINGRATIO, SPRING_STIFFNESS);//默认参数
    /**
     * Cached so setSpringDampingRatio can derive friction from the current stiffness; only
     * setSpringDampingRatio and setSpringStiffness update these.
     */
    private float mSpringDampingRatio = SPRING_DAMPINGRATIO;
    private float mSpringStiffness = SPRING_STIFFNESS;
    private int mViscousfluidDuration = DEFAULT_VISCOUSFLUID_DURATION;

    /**
     * Zero until attachToRecyclerView sets the defaults; attaching also overwrites any values set
     * earlier through the setters.
     */
    private int mMinimumVelocity;
    private int mMinSnapVelocity;
    private int mMaxSnapVelocity;
    /**
     * Last fling velocity stored by onFling, later read by the scroller's onTargetFound and by
     * getVelocity.
     */
    private int mVelocityX;
    private int mVelocityY;

    /**
     * Created on each attach and null before it, which is why getVPInterpolatorVel and
     * setSpringConfig check for null.
     */
    private SpringInterpolator mVPInterpolator2;

    /**
     * Mode applied in the spring branch of onTargetFound: 0 is spring, 1 is viscous fluid, as
     * enforced by setInterPolatorMode.
     */
    private int mInterPolatorMode = 0;

    /**
     * Notified of every fling before this helper snaps; its return value does not affect the
     * result.
     */
    private RecyclerView.OnFlingListener mOtherOnFlingListener;

    private ScrollerListener mScrollerListener;


    /**
     * startScroll gets the computed snap duration in milliseconds, endScroll fires when the
     * interpolator reports its end, and idle fires when scrolling settles after movement.
     */
    public interface ScrollerListener {

        void startScroll(int duration);

        void endScroll();

        void idle();
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Re-attaching the same view would otherwise re-add the scroll listener.
        if (mRecyclerView == recyclerView) {
            return; // nothing to do
        }
        // 注册一些监听事件
        mRecyclerView = recyclerView;
        if (mRecyclerView != null) {
            // Clears the listeners on the newly assigned view, so any fling listener it already
            // had is gone before setupCallbacks checks for one.
            destroyCallbacks();
        }
        if (mRecyclerView != null) {
            setupCallbacks();
            mMinimumVelocity = MIN_VELOCITY;
            mMinSnapVelocity = MIN_SNAP_VELOCITY;
            mMaxSnapVelocity = MAX_SNAP_VELOCITY;
            // A fresh interpolator is made on every attach, so setScrollerListener must be called
            // after attaching for endScroll to reach it.
            mVPInterpolator2 = new SpringInterpolator();
            mVPInterpolator2.setSpringConfig(mSpringConfig);

            // Aligns the view to a page right away in case it starts between items.
            snapToTargetExistingView();
        }
    }

    @Override
    public void snapToTargetExistingView() {
        SybeNixLog.verbose(TAG, "snapToTargetExistingView");
        super.snapToTargetExistingView();
    }

    @Override
    public int[] calculateScrollDistance(int velocityX, int velocityY) {
        SybeNixLog.verbose(TAG, "calculateScrollDistance velocityX=" + velocityX + " , velocityY=" + velocityY);
        return super.calculateScrollDistance(velocityX, velocityY);
    }

    @Nullable
    @Override
    public RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Without scroll vectors no scroller is made, and snapFromFling then reports the fling as
        // not handled.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }
        return new ReboundSmoothScroller(mRecyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }

            @Override
            public void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                // The helper may have been detached while the scroll was running.
                if (VivoPagerSnapHelper.this.mRecyclerView == null) {
                    return;
                }
                int[] snapDistances = VivoPagerSnapHelper.this.calculateDistanceToFinalSnap(VivoPagerSnapHelper.this.mRecyclerView.getLayoutManager(), targetView);
                int distanceX = snapDistances[0];
                int distanceY = snapDistances[1];
                final int dxy;
                int velocity;
                // Horizontal wins when both axes scroll; if neither scrolls, the spring is reset
                // with zeros and the action is left untouched.
                if (layoutManager.canScrollHorizontally()) {
                    dxy = distanceX;
                    velocity = mVelocityX;
                } else if (layoutManager.canScrollVertically()) {
                    dxy = distanceY;
                    velocity = mVelocityY;
                } else {
                    setValue(0, 0);
                    return;
                }
                int totalDuration;
                // Example: a fling of 3000 takes mode 1 for 550 ms, while 10000 becomes 15000 and
                // -30000 becomes -24000 before the spring starts.
                if (Math.abs(velocity) < mMinimumVelocity) {
                    // 手动设置插值器为 ViscousFluidInterpolator 模式
                    mVPInterpolator2.setMode(1);
                    totalDuration = mViscousfluidDuration;
                    SybeNixLog.verbose(TAG, "VISCOUSFLUID_MODE: velocity=" + velocity);
                } else {
                    velocity = (int) Math.signum(velocity) *
                        Math.min(Math.max(mMinSnapVelocity, Math.abs(velocity)), mMaxSnapVelocity);
                    // The spring is started with this distance and velocity before getDuration is
                    // read below, so the duration matches this snap.
                    setValue(dxy, velocity);
                    mVPInterpolator2.setMode(mInterPolatorMode);
                    SybeNixLog.verbose(TAG, "SPRING_MODE: velocity=" + velocity + ", dxy=" + dxy);
                    totalDuration = (int) mVPInterpolator2.getDuration();
                }
                // A zero duration leaves the action unchanged and sends no startScroll.
                if (totalDuration > 0) {
                    if (mScrollerListener != null) {
                        mScrollerListener.startScroll(totalDuration);
                    }
                    SybeNixLog.verbose("ReboundSmoothScroller", "onTargetFound : dx=" + distanceX + " , dy=" + distanceY);
                    // Both axis distances are passed, and the interpolator shapes progress over
                    // the whole duration.
                    action.update(distanceX, distanceY, totalDuration, mVPInterpolator2);
                }
            }
        };
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        SybeNixLog.verbose(TAG, "findSnapView");
        return super.findSnapView(layoutManager);
    }

    private void destroyCallbacks() {
        mRecyclerView.removeOnScrollListener(mScrollListener);
        mRecyclerView.setOnFlingListener(null);
    }

    private void setValue(int distance, int velocity) {
        SybeNixLog.verbose(TAG, "setValue distance=" + distance);
        mVPInterpolator2.start(distance, velocity);
    }

    /**
     * Throws when the view already has a fling listener, so two snap helpers cannot share a
     * RecyclerView.
     */
    private void setupCallbacks() throws IllegalStateException {
        if (mRecyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        mRecyclerView.addOnScrollListener(mScrollListener);
        mRecyclerView.setOnFlingListener(this);
    }

    /**
     * Returns true only when a smooth scroll was actually started, so RecyclerView skips its own
     * fling then.
     */
    private boolean snapFromFling(@NonNull RecyclerView.LayoutManager layoutManager, int velocityX,
                                  int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }

        RecyclerView.SmoothScroller smoothScroller = createScroller(layoutManager);
        if (smoothScroller == null) {
            return false;
        }

        int targetPosition = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // With no target, false lets RecyclerView perform its normal fling.
        if (targetPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        smoothScroller.setTargetPosition(targetPosition);
        layoutManager.startSmoothScroll(smoothScroller);
        return true;
    }

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        // Set by any non-zero scroll so an idle state without movement does not trigger a snap.
        boolean mScrolled = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // After a drag or fling that ends off a page, this snaps to the nearest page and then
            // reports idle.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                mScrolled = false;
                snapToTargetExistingView();
                SybeNixLog.verbose(TAG, "SCROLL_STATE_IDLE");
                if (mScrollerListener != null) {
                    mScrollerListener.idle();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Zero-delta callbacks do not count as movement.
            if (dx != 0 || dy != 0) {
                mScrolled = true;
            }
        }
    };


    @Override
    public boolean onFling(int velocityX, int velocityY) {
        SybeNixLog.verbose(TAG, "fling begin");
        // The other listener runs first and its result is discarded.
        if (mOtherOnFlingListener != null) {
            mOtherOnFlingListener.onFling(velocityX, velocityY);
        }
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }
        int minFlingVelocity = mRecyclerView.getMinFlingVelocity();
        // Stored even when below the fling threshold, so getVelocity reflects the latest fling.
        this.mVelocityX = velocityX;
        this.mVelocityY = velocityY;
        // Either axis passing the threshold is enough to snap.
        if (Math.abs(velocityY) > minFlingVelocity || Math.abs(velocityX) > minFlingVelocity) {
            return snapFromFling(layoutManager, velocityX, velocityY);
        }
        return false;
    }

    /**
     * 获取当前速度值
     *
     * @return int
     */
    public int getVelocity() {
        // Combined magnitude, e.g. (3000, 4000) gives 5000.
        return (int) Math.hypot(mVelocityX, mVelocityY);
    }

    @Override
    public float getVPInterpolatorVel() {
        // Returns 0 until the helper has been attached.
        return this.mVPInterpolator2 != null ? mVPInterpolator2.getVelocity() : 0;
    }

    /**
     * 提供直接设置弹簧拉力和摩擦力数值的方式
     *
     * @param tension  拉力
     * @param friction 摩擦力
     */
    public void setSpringConfig(double tension, double friction) {
        // Changes the shared config in place, and the cached damping ratio and stiffness stay as
        // they were.
        mSpringConfig.tension = tension;
        mSpringConfig.friction = friction;
    }

    public void setSpringConfig(SpringConfig springConfig) {
        mSpringConfig = springConfig;
        if (mVPInterpolator2 != null) {
            mVPInterpolator2.setSpringConfig(mSpringConfig);
        }
    }

    public SpringConfig getSpringConfig() {
        return mSpringConfig;
    }

    /**
     * 提供通过阻尼比和刚度来设置弹簧参数的方式
     *
     * @param tension  弹簧刚度
     * @param friction 阻尼比
     */
    public void setDampingRatioSpringConfig(double tension, double friction) {
        // The first argument is treated as stiffness and the second as damping ratio, and friction
        // is derived from both raw values.
        mSpringConfig.tension = SpringMath.tensionFromStiffness(tension);
        mSpringConfig.friction = SpringMath.frictionFromDamping(friction, tension);
    }

    /**
     * 设置弹簧阻尼比，弹簧摩擦因子
     *
     * @param dampingRatio 弹簧阻尼比 默认0.95
     */
    public void setSpringDampingRatio(float dampingRatio) {
        mSpringDampingRatio = dampingRatio;
        // Only friction changes, using the current cached stiffness, so call setSpringStiffness
        // first if both change.
        mSpringConfig.friction = SpringMath.frictionFromDamping(dampingRatio, mSpringStiffness);
    }

    /**
     * 设置弹簧刚度
     *
     * @param stiffness float 弹簧刚度 默认250
     */
    public void setSpringStiffness(float stiffness) {
        mSpringStiffness = stiffness;
        mSpringConfig.tension = SpringMath.tensionFromStiffness(stiffness);
    }

    public float getSpringDampingRatio() {
        return mSpringDampingRatio;
    }

    public float getSpringStiffness() {
        return mSpringStiffness;
    }


    /**
     * Any value other than 0 or 1 falls back to 0.
     */
    public void setInterPolatorMode(int interPolatorMode) {
        // 0：弹簧插值器；1：ViscousFluidInterpolator 插值器
        if (interPolatorMode == 0
                || interPolatorMode == 1) {
            mInterPolatorMode = interPolatorMode;
        } else {
            mInterPolatorMode = 0;
        }
    }

    public void setSnapMinVelocity(int velocity) {
        mMinSnapVelocity = velocity;
    }

    public int getSnapMinVelocity() {
        return mMinSnapVelocity;
    }

    public void setSnapMaxVelocity(int velocity) {
        mMaxSnapVelocity = velocity;
    }

    public int getSnapMaxVelocity() {
        return mMaxSnapVelocity;
    }

    public void setMinVelocity(int velocity) {
        mMinimumVelocity = velocity;
    }

    public int getMinVelocity() {
        return mMinimumVelocity;
    }

    /**
     * Stored separately from RecyclerView's own fling listener, which stays this helper.
     */
    public void setOnFlingListener(@Nullable RecyclerView.OnFlingListener onFlingListener) {
        mOtherOnFlingListener = onFlingListener;
    }

    public void removeScrollerListener() {
        this.mScrollerListener = null;
    }

    public void setScrollerListener(ScrollerListener scrollerListener) {
        this.mScrollerListener = scrollerListener;
        // The callback reads mScrollerListener when it fires, so removeScrollerListener also
        // silences endScroll.
        if (mVPInterpolator2 != null) mVPInterpolator2.setEndScrollListener(new SpringInterpolator.EndScrollListener() {
            @Override
            public void endScroll() {
                if (mScrollerListener != null) {
                    mScrollerListener.endScroll();
                }
            }
        });
    }

    public void setViscousfluidDuration(int duration) {
        // Zero or negative durations are ignored.
        if (duration > 0) {
            mViscousfluidDuration = duration;
        }
    }

}
