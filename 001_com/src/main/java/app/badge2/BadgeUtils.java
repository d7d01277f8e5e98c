/*
 * Attaches badge drawables to anchor views, sizes them, animates them in and out, and detaches
 * them. An attach is posted to the anchor's queue. When it runs, it first detaches any previous
 * badge and then refuses if a badge is already tagged for the same gravity key. Otherwise it sizes
 * the badge to the anchor's drawing rect, adds it as a foreground or overlay, registers it as a
 * layout and window-focus listener, tags it, and starts the enter animation. View tags are the
 * shared state: one per gravity key records the attached badge, and one per-anchor key records the
 * layout listener. Hiding runs the exit animation and detaches the badge when that animation ends
 * or is cancelled.
 */
package app.badge2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.core.utils.VLogUtils;
import com.torviria.core.utils.VPathInterpolatorCompat;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.vbadgedrawable.R;
import com.torviria.widget.vbadgedrawable.VBadgeAnimType;
import com.torviria.widget.vbadgedrawable.a_2;

public class BadgeUtils {

    public static final boolean debugEnabled = false;

    /**
     * Bezier curve through control points (0.33, 0) and (0.67, 1); used for type 2 and for every
     * other type that is neither 1 nor 2.
     */
    public static final Interpolator easeIn = VPathInterpolatorCompat.create(0.33f, 0.00f, 0.67f, 1.00f);
    /**
     * Bezier curve through (0.25, 0.1) and (0.25, 1); used only for type 1 animations, on both
     * enter and exit.
     */
    public static final Interpolator ease = VPathInterpolatorCompat.create(0.25f, 0.10f, 0.25f, 1.00f);

    // 计算角标绘制的显示区域
    public static void updateBounds(@NonNull a_2 badge, @NonNull View anchorView, @Nullable ViewGroup anchorRootView) {
        // The drawing rect is in the anchor's own coordinates and includes its scroll offset, so
        // the badge starts with the anchor's full area before e0 receives the anchor and root
        // view.
        Rect backgroundBounds = new Rect();
        anchorView.getDrawingRect(backgroundBounds);
        badge.setBounds(backgroundBounds);
        badge.e0(anchorView, anchorRootView);
    }

    /**
     * Alias of updateBounds, called from the posted attach task after the old badge is detached.
     */
    public static void layoutBadge(a_2 targetBadge, View anchorView, ViewGroup anchorRootView) {
        updateBounds(targetBadge, anchorView, anchorRootView);
    }

    /**
     * Overwrites whatever is stored under this gravity key; attachBadgeDrawable calls getBadge
     * first so that a live badge is not replaced here.
     */
    public static void setBadgeTag(@NonNull a_2 badge, @NonNull View anchorView) {
        // 特殊的Tag键值，用于标识改锚点附加Badge的唯一性，同方向下只允许设置一个Badge
        VViewUtils.setTag(anchorView, getGravityKey(badge.j()), badge);
    }

    public static void bindBadgeTag(a_2 targetBadge, View anchorView) {
        setBadgeTag(targetBadge, anchorView);
    }

    public static void addLayoutListener(@NonNull a_2 badge, @NonNull View anchorView, ViewGroup anchorRootView) {
        // The tag key is per anchor, not per gravity, so while one badge is registered, a second
        // badge on another gravity of the same anchor gets no layout or focus listener of its own.
        int badgeAttachAnchorViewKey = R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14;
        // The tag holds the badge itself, which must be an OnLayoutChangeListener because it is
        // passed to addOnLayoutChangeListener; that is why the instanceof check recognizes an
        // earlier registration.
        Object currentLayoutChangedTag = VViewUtils.getTag(anchorView, badgeAttachAnchorViewKey);
        // 已注册过布局监听时不再重复添加
        if (currentLayoutChangedTag instanceof View.OnLayoutChangeListener) {
            return;
        }
        VViewUtils.setTag(anchorView, badgeAttachAnchorViewKey, badge);
        anchorView.addOnLayoutChangeListener(badge);
        // 监听窗口焦点变化
        anchorView.getViewTreeObserver().addOnWindowFocusChangeListener(badge);
    }

    public static void registerLayoutListener(a_2 targetBadge, View anchorView, ViewGroup anchorRootView) {
        addLayoutListener(targetBadge, anchorView, anchorRootView);
    }

    /**
     * Only the six exact start/end combinations with top, center-vertical or bottom are mapped.
     * Any other value, e.g. Gravity.LEFT | Gravity.TOP, which differs from START | TOP by the
     * relative-direction bit, falls to one shared fallback key, so all such badges share a single
     * tag slot.
     */
    public static int getGravityKey(int gravity) {
        switch (gravity) {
            case Gravity.END | Gravity.TOP:
                return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_end_key_rom14;
            case Gravity.START | Gravity.TOP:
                return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_top_start_key_rom14;
            case Gravity.END | Gravity.CENTER_VERTICAL:
                return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_end_key_rom14;
            case Gravity.START | Gravity.CENTER_VERTICAL:
                return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_center_vertical_start__key_rom14;
            case Gravity.END | Gravity.BOTTOM:
                return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_end_key_rom14;
            case Gravity.START | Gravity.BOTTOM:
                return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_bottom_start_key_rom14;
        }
        return R.id.torviria_vbadgedrawable_attach_anchorview_gravity_noavaliable_key_rom14;

    }

    /**
     * Removes only the layout listener; the window-focus listener is removed separately in
     * removeBadge. A second call finds no listener tag and returns early.
     */
    public static void removeLayoutListener(@NonNull View anchorView) {
        int badgeAttachAnchorViewKey = R.id.torviria_vbadgedrawable_anchorview_layoutchanged_key_rom14;
        Object currentLayoutChangedTag = VViewUtils.getTag(anchorView, badgeAttachAnchorViewKey);
        if (!(currentLayoutChangedTag instanceof View.OnLayoutChangeListener)) {
            return;
        }
        VViewUtils.setTag(anchorView, badgeAttachAnchorViewKey, null);
        anchorView.removeOnLayoutChangeListener((View.OnLayoutChangeListener) currentLayoutChangedTag);
    }

    public static void clearBadgeTag(@NonNull a_2 badge, @NonNull View anchorView) {
        // 清除改锚点的Tag标记
        VViewUtils.setTag(anchorView, getGravityKey(badge.j()), null);
    }

    /**
     * Called at the end of removeBadge, so a reattached badge starts with 0 passed to both Q and
     * Z.
     */
    public static void resetOffsets(a_2 badge) {
        badge.Q(0);
        badge.Z(0);
    }

    // 关联一个锚点view到当前徽标
    public static void attachBadgeDrawable(@Nullable a_2 old, @NonNull a_2 badge, @NonNull View anchorView, @Nullable ViewGroup anchorRootView, @VBadgeAnimType int animynamicsType, AnimatorListenerAdapter animatorListenerAdapter) {

        if(anchorView == null){
            return;
        }

        // Everything below runs later on the anchor's queue, not during this call; two attach
        // calls made in a row run in the order they were posted.
        anchorView.post(new Runnable() {
            @Override
            public void run() {
                // 固定顺序，先解绑再进行重置
                BadgeUtils.detach(old, anchorView);
                // Checked after old is detached, so replacing the badge at the same gravity works;
                // with old null, an existing badge at that gravity makes the task log a warning
                // and return before any layout.
                a_2 existingBadge = getBadge(badge.j(), anchorView);
                if (existingBadge != null) {
                    VLogUtils.w("VBadgeUtils", "attachBadgeDrawable: forbidden add more than one at same gravity");
                    return;
                }

                // 布局
                BadgeUtils.layoutBadge(badge, anchorView, anchorRootView);

                // 有前景承载视图时设为其前景，否则添加到锚点的Overlay
                if (badge.n() != null) {
                    badge.n().setForeground(badge);
                } else {
                    anchorView.getOverlay().add(badge);
                }

                // Registration happens after the badge is placed on the anchor and before the
                // gravity tag is set.
                BadgeUtils.registerLayoutListener(badge, anchorView, anchorRootView);

                BadgeUtils.bindBadgeTag(badge, anchorView);

                // 出现动画
                playEnterAnimation(anchorView, badge, animatorListenerAdapter, animynamicsType);

                // The new delegate replaces any accessibility delegate the anchor already had, and
                // is installed only when q() is true.
                if (badge != null && badge.q()) {//添加AccessibilityDelegate,拦截无障碍读屏
                    BadgeAccessibilityDelegate badgeAccessibilityDelegate = new BadgeAccessibilityDelegate(badge);
                    anchorView.setAccessibilityDelegate(badgeAccessibilityDelegate);
                }

            }
        });

    }

    public static void playEnterAnimation(View anchorView, a_2 targetBadge, AnimatorListenerAdapter onListener, int type) {
        // Alias used by the attach task.
        runEnterAnimation(anchorView, targetBadge, onListener, type);
    }

    public static void runEnterAnimation(View anchorView, a_2 badge, AnimatorListenerAdapter listener, @VBadgeAnimType int type) {
        if (badge == null || anchorView == null) {
            return;
        }
        // The badge holds two animators. The one from h() is reused for entering and is created
        // and stored with J when missing. The one from o() is cancelled below if it is still
        // running.
        ValueAnimator existingAnimator = badge.o();
        ValueAnimator theAnimator = badge.h();
        if (theAnimator == null) {
            theAnimator = new ValueAnimator();
            badge.J(theAnimator);
        }
        badge.W(true);
        if (type == 1) {
            theAnimator.setDuration(250);
            theAnimator.setInterpolator(ease);
        } else if (type == 2) {
            theAnimator.setDuration(200);
            theAnimator.setInterpolator(easeIn);
        } else {
            theAnimator.setDuration(0);
            theAnimator.setInterpolator(easeIn);
        }
        final a_2 finalTheAnimator = badge;
        // The animator is reused, so callbacks left from an earlier run, with an older type or
        // listener, are cleared before new ones are added.
        theAnimator.removeAllUpdateListeners();
        theAnimator.removeAllListeners();
        theAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both holders are set on every start, so both names are present; both values move
                // together from 0 to 1, and the type decides which one is applied.
                float currentAlpha = (float) animation.getAnimatedValue("alpha");
                float currentScale = (float) animation.getAnimatedValue("scale");
                if (type == 1) {
                    finalTheAnimator.V(currentScale);
                } else {
                    finalTheAnimator.I(currentAlpha);
                }
            }
        });
        theAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Sets the property that is not animated to 1 and the animated one to 0, e.g. type
                // 1 keeps alpha at full while scale grows from 0.
                if (type == 1) {
                    finalTheAnimator.I(1f);
                    finalTheAnimator.V(0f);
                } else {
                    finalTheAnimator.V(1f);
                    finalTheAnimator.I(0f);
                }
                if (listener != null) listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (listener != null) listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listener != null) listener.onAnimationEnd(animation);
            }

        });
        // Listeners are removed before cancel so that the exit animation's cancel and end
        // callbacks do not run. In hideBadgeInternal those callbacks detach the badge, so a show
        // started during a hide would otherwise remove the badge it just attached.
        if (existingAnimator != null && existingAnimator.isRunning()) {//关闭消失动画
            existingAnimator.removeAllListeners();
            existingAnimator.cancel();
        }
        // Values are set on every run, so the reused animator always goes from 0 to 1.
        theAnimator.setValues(PropertyValuesHolder.ofFloat("alpha", 0f, 1f), PropertyValuesHolder.ofFloat("scale", 0f, 1f));
        theAnimator.start();
    }

    // 关联一个锚点view到当前徽标
    public static void attachBadge(@NonNull a_2 badge, @NonNull View anchorView) {
        // Type 0 means the enter animation has zero duration; no root view, old badge or listener
        // is passed.
        attachBadgeWithAnim(badge, anchorView, null, 0, null);
    }

    public static void attachBadgeWithAnim(@NonNull a_2 badge, @NonNull View anchorView, @Nullable ViewGroup anchorRootView, @VBadgeAnimType int type, AnimatorListenerAdapter listener) {
        attachBadgeDrawable(null, badge, anchorView, anchorRootView, type, listener);
    }

    @SuppressLint("RestrictedApi")
    public static a_2 createBadge(Context context, int badgeType) {
        // Type 10 and 11 pick the two icon-number styles, 1 the important style, 0 the normal
        // style, and any other value the default style; the raw type is then passed to O.
        a_2 badgeDrawable = a_2.c(context, badgeType == 10 ? R.xml.torviria_vbadage_drawable_type_icon_num_16dp_rom13_5 : badgeType == 11 ? R.xml.torviria_vbadage_drawable_type_icon_num_18dp_rom13_5 : badgeType == 1 ? R.xml.torviria_vbadage_drawable_type_important_rom13_5 : badgeType == 0 ? R.xml.torviria_vbadage_drawable_type_normal_rom13_5 : R.xml.torviria_vbadage_drawable_default_rom13_5);
        badgeDrawable.O(badgeType);
        return badgeDrawable;
    }

    public static void detach(a_2 targetBadge, View anchorView) {
        // Alias of removeBadge.
        removeBadge(targetBadge, anchorView);
    }

    public static void runExitAnimation(View anchorView, a_2 targetBadge, @VBadgeAnimType int type, AnimatorListenerAdapter listener) {
        if (targetBadge == null || anchorView == null) {
            return;
        }
        // The roles are the reverse of runEnterAnimation: o() supplies the exit animator, created
        // and stored with P when missing, and the h() enter animator is cancelled if it is
        // running.
        ValueAnimator theAnimator = targetBadge.o();
        ValueAnimator existingAnimator = targetBadge.h();
        if (theAnimator == null) {
            theAnimator = new ValueAnimator();
            targetBadge.P(theAnimator);
        }
        targetBadge.W(true);
        if (type == 1) {
            theAnimator.setDuration(250);
            theAnimator.setInterpolator(ease);
        } else if (type == 2) {
            theAnimator.setDuration(200);
            theAnimator.setInterpolator(easeIn);
        } else {
            theAnimator.setDuration(0);
            theAnimator.setInterpolator(easeIn);
        }

        final a_2 finalBadge = targetBadge;
        theAnimator.removeAllUpdateListeners();
        theAnimator.removeAllListeners();
        // Type 0 skips the animator and calls the listener's start and end directly. With
        // hideBadge, the badge is therefore detached before this method returns.
        if (type == 0) {
            if (listener != null) {
                listener.onAnimationStart(theAnimator);
                listener.onAnimationEnd(theAnimator);
            }
        } else {
            theAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float currentAlpha = (float) animation.getAnimatedValue("alpha");
                    float currentScale = (float) animation.getAnimatedValue("scale");
                    if (type == 1) {
                        finalBadge.V(currentScale);
                    } else {
                        finalBadge.I(currentAlpha);
                    }
                }
            });
            theAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Restores the animated property to 1 after it reached 0, so a later reattach
                    // is visible; this runs before the caller's end callback detaches the badge.
                    if (type == 1) {
                        finalBadge.V(1f);
                    } else {
                        finalBadge.I(1f);
                    }
                    if (listener != null) listener.onAnimationEnd(animation);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (listener != null) listener.onAnimationCancel(animation);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (type == 1) {
                        finalBadge.I(1f);
                        finalBadge.V(0f);
                    } else {
                        finalBadge.V(1f);
                        finalBadge.I(0f);
                    }
                    if (listener != null) listener.onAnimationStart(animation);
                }
            });
            // Unlike the enter path, the enter animator's listeners are kept, so its cancel and
            // end callbacks still reach the caller's listener.
            if (existingAnimator != null && existingAnimator.isRunning()) {//关闭出现动画
                existingAnimator.cancel();
            }
            // Runs from 1 to 0, the reverse of entering.
            theAnimator.setValues(PropertyValuesHolder.ofFloat("alpha", 1f, 0f), PropertyValuesHolder.ofFloat("scale", 1f, 0f));
            theAnimator.start();
        }
    }

    //隐藏
    public static void hideBadge(@Nullable a_2 badge, @NonNull View anchorView) {
        hideBadgeInternal(badge, anchorView, 0, null);
    }

    // 隐藏徽标（支持动画形式）
    public static void hideBadgeWithAnim(@Nullable a_2 badge, @NonNull View anchorView, @VBadgeAnimType int animType) {
        hideBadgeInternal(badge, anchorView, animType, null);
    }

    public static void hideBadgeInternal(@Nullable a_2 badge, @NonNull View anchorView, @VBadgeAnimType int animType, AnimatorListenerAdapter adapter) {
        a_2 finalBadge = badge;
        // Detach runs on both cancel and end. Because Animator.cancel also delivers
        // onAnimationEnd, a cancelled exit reaches detach twice.
        BadgeUtils.runExitAnimation(anchorView, badge, animType, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (adapter != null) adapter.onAnimationStart(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                BadgeUtils.detach(finalBadge, anchorView);
                if (adapter != null) adapter.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                BadgeUtils.detach(finalBadge, anchorView);
                if (adapter != null) adapter.onAnimationEnd(animation);
                // After the detach, the anchor again gets a delegate wrapping this badge when q()
                // is true, replacing any earlier one.
                if (finalBadge != null && finalBadge.q()) {//添加AccessibilityDelegate,拦截无障碍读屏
                    BadgeAccessibilityDelegate badgeAccessibilityDelegate = new BadgeAccessibilityDelegate(finalBadge);
                    anchorView.setAccessibilityDelegate(badgeAccessibilityDelegate);
                }
            }

        });
    }

    // 将徽标从锚点上移除
    public static void removeBadge(a_2 badge, View anchorView) {
        // Teardown runs in this order: the focus listener, the layout listener, the gravity tag,
        // then the foreground or overlay, then d(), and finally the offsets.
        if (badge == null || anchorView == null) {
            return;
        }

        anchorView.getViewTreeObserver().removeOnWindowFocusChangeListener(badge);

        BadgeUtils.removeLayoutListener(anchorView);

        BadgeUtils.clearBadgeTag(badge, anchorView);

        // Uses the same n() check as the attach task, so the badge is removed from the place it
        // was added only if n() gives the same null or non-null result as it did then.
        if (badge.n() != null) {
            badge.n().setForeground(null);
        } else {
            anchorView.getOverlay().remove(badge);
        }

        badge.d();

        BadgeUtils.resetOffsets(badge);
    }

    public static a_2 getBadge(int gravity, @NonNull View anchorView) {
        // Returns null when nothing, or an object that is not a badge, is stored under the key for
        // this gravity.
        Object tagObject = VViewUtils.getTag(anchorView, getGravityKey(gravity));
        if (tagObject instanceof a_2) {
            return (a_2) tagObject;
        }
        return null;
    }

    public static void attachBadgeWithOffsets(@Nullable a_2 old, @NonNull a_2 badge, View anchorView, @Nullable ViewGroup anchorRootView, @VBadgeAnimType int type) {
        if (anchorView == null) {
            return;
        }
        Resources resources = anchorView.getResources();
        // When old and badge are the same object, it is detached now, before offsets are applied.
        // A later detach would run resetOffsets and zero the value just passed to Z. Clearing old
        // then stops the posted task from detaching it again.
        if (old == badge) {
            BadgeUtils.detach(old, anchorView);
            old = null;
        }
        applyOffsets(badge, resources);
        attachBadgeDrawable(old, badge, anchorView, anchorRootView, type, null);
    }

    public static void applyOffsets(a_2 badge, Resources res) {
        int gravity = badge.j();
        // 按工具栏菜单项的偏移尺寸对角标进行偏移，垂直居中时不做垂直偏移
        badge.H(-res.getDimensionPixelOffset(R.dimen.torviria_vbadge_toolbar_action_menu_item_horizontal_offset_rom13_5));
        if (gravity == (Gravity.END | Gravity.CENTER_VERTICAL) || gravity == (Gravity.START | Gravity.CENTER_VERTICAL)) {
            badge.Z(0);
        } else {
            badge.Z(res.getDimensionPixelOffset(R.dimen.torviria_vbadge_toolbar_action_menu_item_vertical_offset_rom13_5));
        }
    }
}
