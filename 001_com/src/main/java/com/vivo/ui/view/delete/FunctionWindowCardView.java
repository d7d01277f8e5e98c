/*
 * Turns a card view into a long-pressable card with a popup of copy, share and delete options. The
 * nested holder wraps the card in a LongClickFrameLayout. A long press vibrates, turns off further
 * long presses, and registers the holder on the nearest DeleteRootRelativeLayout ancestor so that
 * layout intercepts all touches. It then scales the container to 0.96 and, when the scale ends,
 * shows the popup. Popup buttons send ViewClickBean actions through the IViewClick service.
 * Dismissing the popup restores the foreground, the shadow and long press. The flags
 * longClickActive and popupShowing decide whether finger-up, gesture cancel or popup display
 * scales the card back. The outer class only passes its constructors through.
 */
package com.vivo.ui.view.delete;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vivo.assistant.baseapp.sdk.ISdkShare;
import com.vivo.ui.ICardBean;
import com.vivo.ui.R;
import com.vivo.ui.ViewClickBean;
import com.vivo.ui.adapter.BaseCardAdapter;
import com.vivo.ui.adapter.CardAdapterManager;
import com.vivo.ui.api.IViewClick;
import com.vivo.ui.view.ShadowCardView;
import com.vivo.ui.view.viewholder.CardPopupWindowUtils;

import cardview.ViewCardHolder;

import app.service2.SdkServiceRegistry;

import app.log3.ThemeIconUtils;
import app.log3.JoviLog;

public class FunctionWindowCardView extends RelativeLayout {
    /**
     * The holder is both the touch listener registered on the root layout and the listener for the
     * popup's buttons.
     */
    public static class FunctionWindowCardHolder extends ViewCardHolder<LongClickFrameLayout> implements OnTouchEventListener<ViewGroup>, CardPopupWindowUtils.OptionsListener{
        public ICardBean cardBean;
        /**
         * Stays 0 until bindData sets it; it goes into every click bean and into the long-press
         * flag key.
         */
        public int cardSubtype = 0;
        public ShadowCardView cardView;

        // 是否通过长按触发（用于手势取消逻辑）
        public boolean longClickActive = false;
        // 当前是否弹出了卡片操作浮窗
        public boolean popupShowing = false;
        @SuppressLint("ClickableViewAccessibility")
        public FunctionWindowCardHolder(@Nullable View view, FrameLayout.LayoutParams containerParams) {
            // The container is a new LongClickFrameLayout built on the application context, and
            // the given card view becomes its content.
            super(view, new LongClickFrameLayout(view.getContext().getApplicationContext()));
            // 设置容器的宽高

            container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The container starts empty, so the card becomes child 0. The cast below then
            // requires the view passed in to be a ShadowCardView.
            container.addView(this.view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The container, the card, the root layout and the shadow view are all marked as not
            // important for accessibility and not focusable.
            container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            container.setFocusable(false);
            this.view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            this.view.setFocusable(false);
            // The search starts at the container itself and walks up its parents. It returns null
            // when no DeleteRootRelativeLayout is found, which the null check covers.
            DeleteRootRelativeLayout deleteRootLayout = findDeleteRootLayout(container);
            if (deleteRootLayout != null) {
                deleteRootLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                deleteRootLayout.setFocusable(false);
            }
            cardView = (ShadowCardView) container.getChildAt(0);
            cardView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            cardView.setFocusable(false);

            // 设置容器背景色
            container.setBackgroundColor(getContext().getColor(R.color.delete_view_bg));

            // LongClickFrameLayout overrides setOnLongClickListener to store the listener. Its own
            // runnable calls it after the long-press timeout, and only while long press is
            // enabled.
            container.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // 标记已通过长按触发
                    longClickActive = true;
                    // 长按后震动
                    Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 100 ms, and only on devices that report having a vibrator.
                    if (vibrator.hasVibrator()) {
                        vibrator.vibrate(100);
                    }
                    // 关闭长按并拦截根布局的触摸事件
                    applyLongClickEnabled(false);
                    // 缩放动画后显示功能浮窗
                    AnimatorSet scaleAnimator = createScaleAnimator(true);
                    scaleAnimator.start();
                    // 添加监听器在动画结束后执行后续操作
                    scaleAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {}

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // 在动画结束后执行后续操作
                            showOptionsPopup();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {}

                        @Override
                        public void onAnimationRepeat(Animator animation) {}
                    });

                    // 点击功能弹起
                    ViewClickBean bean = new ViewClickBean(cardBean.getModuleName(), -3001);
                    bean.putParcelable("key_card_info", cardBean);
                    bean.putInt("key_card_subtype", cardSubtype);
                    bean.setClick(false);
                    SdkServiceRegistry.getService(IViewClick.class).onClick(bean);
                    // Returning true sets the container's longClickTriggered flag, so the matching
                    // ACTION_UP is consumed and does not become a click.
                    return true;
                }
            });


            // 长按监听后，监听手势取消事件
            container.setGestureCancelListener(new LongClickFrameLayout.GestureCancelListener() {
                @Override
                public void onGestureCancel() {
                    JoviLog.debug("FunctionWindowCardView", "onGestureCancel");
                    // 手势取消时，若长按已触发且浮窗已弹出，则恢复缩放
                    if (longClickActive) {
                        longClickActive = false;
                        if (popupShowing) {
                            AnimatorSet scaleDown = createScaleAnimator(false);
                            scaleDown.start();
                        }
                    }
                }
            });
        }

        @Override
        public void deleteBtnClick() {
            JoviLog.debug("FunctionWindowCardView", "deleteBtnClick");
            // 使用 container.post 保证动作在视图上执行
            container.post(new Runnable() {
                @Override
                public void run() {
                    // Delete reports action code -3000.
                    ViewClickBean viewClickBean = new ViewClickBean(cardBean.getModuleName(), -3000);
                    viewClickBean.putParcelable("key_card_info", cardBean);
                    viewClickBean.putInt("key_card_subtype", cardSubtype);
                    SdkServiceRegistry.getService(IViewClick.class).onClick(viewClickBean);
                }
            });
        }

        @Override
        public void shareBtnClick() {
            // The adapter is found by the name the card gives for its type. If no adapter is
            // found, no share view is built and nothing is shared, but the -5000 report below is
            // still sent.
            BaseCardAdapter adapter = CardAdapterManager.getAdapter(this.getContext(), cardBean.getAdapterName(cardBean.getCardType()));
            View view = null;
            if (adapter != null) {
                view = adapter.createShareView(cardBean.getCardType(), cardSubtype, container, cardBean);
            }
            JoviLog.debug("FunctionWindowCardView", "shareBtnClick: " + view);
            if (view != null) {
                // The adapter is non-null here, because view can only be non-null when an adapter
                // built it.
                String fileName = adapter.getShareFileName(cardBean);
                JoviLog.debug("FunctionWindowCardView", "fileName: " + fileName);
                SdkServiceRegistry.getService(ISdkShare.class).share(view, fileName);
            }
            ViewClickBean bean = new ViewClickBean(cardBean.getModuleName(), -5000);
            bean.putParcelable("key_card_info", cardBean);
            bean.putInt("key_card_subtype", cardSubtype);
            bean.setReport(true);
            bean.setClick(false);
            // 分享功能
            SdkServiceRegistry.getService(IViewClick.class).onClick(bean);
        }

        @Override
        public void copyBtnClick() {
            JoviLog.debug("FunctionWindowCardView", "copyBtnClick");
            // Copy reports action code -4000 and, unlike delete, sends it at once without post.
            ViewClickBean viewClickBean = new ViewClickBean(cardBean.getModuleName(), -4000);
            viewClickBean.putParcelable("key_card_info", cardBean);
            viewClickBean.putInt("key_card_subtype", cardSubtype);
            SdkServiceRegistry.getService(IViewClick.class).onClick(viewClickBean);
        }

        @Override
        public void dismissListener() {
            // Fades out the foreground that showOptionsPopup put on the card's first child, then
            // puts the card shadow back.
            fadeOutForeground(cardView.getChildAt(0));
            cardView.applyShadow().invalidateView();
            // 浮窗消失时恢复长按
            applyLongClickEnabled(true);
            popupShowing = false;
        }

        /*
         * 拦截所有事件
         */
        @Override
        public boolean onInterceptTouchEvent(ViewGroup view, MotionEvent event) {
            JoviLog.debug("FunctionWindowCardView", "onInterceptTouchEvent");
            // Returns true for every event, so while this holder is registered the root layout
            // takes each gesture away from its children.
            return true;
        }

        /*
         * 处理触摸事件，不消耗
         */
        @Override
        public boolean onTouchEvent(ViewGroup view, MotionEvent event) {
            // 处理 ACTION_UP / ACTION_CANCEL 事件
             JoviLog.debug("FunctionWindowCardView", "onTouchEvent");
            // The result is always false, so the root's onTouchEvent also runs RelativeLayout's
            // own handling.
            return handleTouchUp(event);
        }

        /*
         * 处理触摸事件
         */
        public final boolean handleTouchUp(MotionEvent event) {
            // Masking strips the pointer index, so pointer-specific forms of an action compare as
            // the plain action.
            int actionMasked = event.getAction() & MotionEvent.ACTION_MASK;
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                // 长按已触发时，手指抬起后若浮窗已弹出则恢复缩放
                if (longClickActive) {
                    longClickActive = false;
                    if (popupShowing) {
                        AnimatorSet scaleDown = createScaleAnimator(false);
                        scaleDown.start();
                    }
                }
            }
            return false;
        }


        @Override
        public void bindData(ICardBean data, int subtype) {
            // On the first bind the holder adopts data. When data equals the current bean, the
            // long-press flag stored under "long.click" plus the subtype (default true) is copied
            // into data. Long press is then set from that key in data. For example, subtype 2
            // reads "long.click2".
            this.cardSubtype = subtype;
            if (this.cardBean == null) {
                this.cardBean = data;
            }
            if (this.cardBean.equals(data)) {
                data.putBoolean("long.click"+subtype, this.cardBean.getBoolean("long.click"+subtype, true));
            }
            this.cardBean = data;
            applyLongClickEnabled(this.cardBean.getBoolean("long.click"+subtype, true));
        }

        private void fadeInForeground(@NonNull View container) {
            final Drawable foreground = container.getForeground();
            // Over 200 ms the foreground alpha rises from 0 to 255. For example, progress 0.5
            // gives 127 after the int cast.
            ValueAnimator fadeInAnim = ValueAnimator.ofFloat(0f, 1f);
            fadeInAnim.setInterpolator(new PathInterpolator(0.4f, 0f, 0.6f, 1f));
            fadeInAnim.setDuration(200);
            fadeInAnim.addUpdateListener(animation -> {
                float progress = (float) animation.getAnimatedValue();
                if (foreground != null) {
                    foreground.setAlpha((int) (255 * progress)); // 控制前景透明度
                }
            });
            fadeInAnim.start();
        }

        private void fadeOutForeground(@NonNull View container) {
            final Drawable foreground = container.getForeground();
            ValueAnimator fadeOutAnim = ValueAnimator.ofFloat(1f, 0f);
            fadeOutAnim.setInterpolator(new PathInterpolator(0.4f, 0f, 0.6f, 1f));
            fadeOutAnim.setDuration(200);
            fadeOutAnim.addUpdateListener(animation -> {
                float progress = (float) animation.getAnimatedValue();
                if (foreground != null) {
                    foreground.setAlpha((int) (255 * progress)); // 控制前景透明度
                }
                // The foreground is removed only on the update where progress is exactly 0, which
                // is the final value of the animation.
                if (progress == 0f) {
                    container.setForeground(null); // 动画结束后移除前景
                }
            });
            fadeOutAnim.start();
        }

        /**
         * Checks the given group first, then recurses through each ViewGroup parent, and returns
         * null once the parent chain ends.
         */
        public final DeleteRootRelativeLayout findDeleteRootLayout(ViewGroup parent) {
            if (parent instanceof DeleteRootRelativeLayout) {
                return (DeleteRootRelativeLayout) parent;
            }
            if (parent.getParent() instanceof ViewGroup) {
                return findDeleteRootLayout((ViewGroup) parent.getParent());
            }
            return null;
        }
        
        public final void applyLongClickEnabled(boolean enabled) {
            // Writes the flag to the bean under the plain "long.click" key and toggles long press
            // on the container. It also removes this holder from the root's listener set when
            // enabling, or adds it when disabling. Repeated adds have no effect because the
            // listeners are kept in a set.
            cardBean.putBoolean("long.click", enabled);
            container.setLongClickModule(enabled);
            DeleteRootRelativeLayout deleteRootLayout = findDeleteRootLayout(container);
            if (enabled) {
                if (deleteRootLayout != null) {
                    deleteRootLayout.removeTouchEventListener(this);
                }
            } else {
                if (deleteRootLayout != null) {
                    deleteRootLayout.addTouchEventListener(this);
                }
            }
        }

        public final void showOptionsPopup() {
            // Only runs when the view is attached to a window. Otherwise it logs, restores the
            // card scale and re-enables long press.
            if (!(view == null || view.getWindowToken() == null)) {
                // The system fillet level picks the foreground drawable: level 0 uses
                // delete_card_bg_6, 2 uses delete_card_bg_24, 3 uses delete_card_bg_34, and any
                // other level uses delete_card_bg.
                int filletLevel = ThemeIconUtils.getSystemFilletLevel();
                if (filletLevel != 0) {
                    if (filletLevel != 2) {
                        if (filletLevel != 3) {
                            cardView.getChildAt(0).setForeground(getContext().getDrawable(R.drawable.delete_card_bg));
                        } else {
                            cardView.getChildAt(0).setForeground(getContext().getDrawable(R.drawable.delete_card_bg_34));
                        }
                    } else {
                        cardView.getChildAt(0).setForeground(getContext().getDrawable(R.drawable.delete_card_bg_24));
                    }
                } else {
                    cardView.getChildAt(0).setForeground(getContext().getDrawable(R.drawable.delete_card_bg_6));
                }
                
                
                // Alpha starts at 0 so the 200 ms fade-in starts from invisible.
                cardView.getChildAt(0).getForeground().setAlpha(0);
                fadeInForeground(cardView.getChildAt(0));
                cardView.clearShadow().invalidateView();
                // Copy is hidden unless the card enables it, share is shown unless the card
                // disables it, and delete is always shown.
                boolean copyable = cardBean.getBoolean("key_boolean_enable_copy", false);
                boolean shareable = cardBean.getBoolean("key_boolean_enable_share", true);
                new CardPopupWindowUtils(view)
                        .setCopyVisible(copyable)
                        .setShareVisible(shareable)
                        .setDeleteVisible(true)
                        .setListener(this)
                        .showPopup();
                // Set only after the popup is shown, so touch-up and gesture cancel scale back
                // only once the popup is up.
                popupShowing = true;
                // 长按触发的才不收起，其他走收起流程
                if (!longClickActive) {
                    AnimatorSet scaleDown = createScaleAnimator(false);
                    scaleDown.start();
                }
            } else {
                // When the view is detached, scale is reset at once instead of animated and long
                // press comes back on; popupShowing is left unchanged.
                JoviLog.debug("FunctionWindowCardView", "windowToken is null");
                longClickActive = false;
                container.setScaleX(1f);
                container.setScaleY(1f);
                applyLongClickEnabled(true);
            }
        }

        /**
         * isExpand true animates scale from 1 to 0.96, and false animates from 0.96 to 1. Both
         * axes run together over 200 ms.
         */
        public final AnimatorSet createScaleAnimator(boolean isExpand) {
            ObjectAnimator scaleX;
            ObjectAnimator scaleY;
            scaleX = ObjectAnimator.ofFloat(container, "scaleX", isExpand ? 1f : 0.96f,
                    isExpand ? 0.96f : 1f);
            scaleY = ObjectAnimator.ofFloat(container, "scaleY", isExpand ? 1f : 0.96f,
                    !isExpand ? 1f : 0.96f);
            AnimatorSet animatorSet = new AnimatorSet().setDuration(200);
            animatorSet.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1f));

            // 将动画添加到集合中
            animatorSet.playTogether(scaleX, scaleY);
            return animatorSet;
        }
    }

    public FunctionWindowCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionWindowCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
