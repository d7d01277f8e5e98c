/*
 * Animates a ticket card in and out of view by scaling it around a pivot taken from screen
 * coordinates, with an alpha fade and, for lock screen type 1, a screenshot background fade.
 * setViews must be called first: without a card view, showCard returns at once and hideCard calls
 * back right away. showCard grows the card from the start point, and hideCard shrinks it toward
 * the end point and then hands control back through CallBack.onCardHidden, which the manager uses
 * to remove its window. mAnimatorSet holds the most recent show or hide animation.
 */
package com.vivo.assistant.ui.schedule.obrivik.lockObrivik;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import app.log3.JoviLog;

import app.brasavik.BlurScreenshot;

/**
 * superx看板
 *
 */
public class ObriVikCard {
    /**
     * Cubic Bezier with control points (0.25, 0.1) and (0.25, 1), the same curve as CSS ease, used
     * for both scale animations.
     */
    public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.25f, 0.1f, 0.25f, 1f);
    public Context mContext;
    public View mCardView;
    public FrameLayout mCardFrame;
    public View mBluredBackgroundImage;
    public View mOriginBackgroundImage;
    public AnimatorSet mAnimatorSet;
    public int mLockScreenType;
    public float mPositionX;
    public float mPositionY;
    public float mEndPositionX;
    public float mEndPositionY;

    /**
     * Called when hideCard finishes, on both the animated and the immediate path.
     */
    public interface CallBack {
        void onCardHidden();
    }

    public ObriVikCard(Context context) {
        mContext = context;
    }

    public View inflateView(Context context, int layoutId) {
        // Inflated without a parent so the caller can add the view to any container.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public void setViews(View view, FrameLayout cardFrame, View originBackgroundImage, View bluredBackgroundImage) {
        mCardView = view;
        mCardFrame = cardFrame;
        mOriginBackgroundImage = originBackgroundImage;
        mBluredBackgroundImage = bluredBackgroundImage;
    }

    public void hideCard(CallBack callBack, float positionX, float positionY, int lockScreenType, String source) {
        if (mCardView == null) {
            callBack.onCardHidden();
            return;
        }

        mEndPositionX = positionX;
        mEndPositionY = positionY;

        mLockScreenType = lockScreenType;
        int[] decorViewLocationOnScreen = new int[2];
        mCardView.getLocationOnScreen(decorViewLocationOnScreen);
        JoviLog.debug("ObriVikCard", "hideCard : decorViewLocationInScreenX : " + decorViewLocationOnScreen[0] + ",decorViewLocationInScreenY : " + decorViewLocationOnScreen[1]
                + ",source:" + source);
        // Converts screen coordinates into the card's own frame for the pivot. An end point of
        // (540, 1200) with the card at (60, 800) on screen gives a pivot of (480, 400).
        mEndPositionX = positionX - decorViewLocationOnScreen[0];
        mEndPositionY = positionY - decorViewLocationOnScreen[1];
        // Source "5" hides at once; every other source, such as the receiver's intent actions or
        // "setClick", animates.
        if (TextUtils.equals(String.valueOf(5), source)) {
            hideCardWithoutAnimation(callBack);
        } else {
            hideCardWithAnimation(callBack);
        }
    }

    //直接隐藏，不播放动画
    public final void hideCardWithoutAnimation(CallBack callBack) {
        // Puts the card straight into the state the animation would end in, and for type 1
        // restores the plain screenshot background, before calling back.
        mCardView.setPivotX(mEndPositionX);
        mCardView.setPivotY(mEndPositionY);
        mCardView.setScaleX(0);
        mCardView.setScaleY(0);
        mCardView.setAlpha(0);
        if (mLockScreenType == 1) {
            mOriginBackgroundImage.setAlpha(1);
        }
        mCardView.setVisibility(View.GONE);
        callBack.onCardHidden();
    }

    //缩小并淡出卡片，结束后隐藏卡片并回调
    public final void hideCardWithAnimation(CallBack callBack) {
        ObjectAnimator animator1_X = ObjectAnimator.ofFloat(mCardView, "scaleX", 1f, 0f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mCardView, "alpha", 1f, 0f);
        animatorAlpha.setDuration(200);
        // The fade starts at 150 ms and lasts 200 ms, so it ends together with the 350 ms scale.
        animatorAlpha.setStartDelay(150);

        mCardView.setPivotX(mEndPositionX);
        mCardView.setPivotY(mEndPositionY);
        animator1_X.setDuration(350);
        animator1_X.setInterpolator(INTERPOLATOR);

        JoviLog.debug("ObriVikCard", "hideCard mEndPositionX : "
                + mEndPositionX
                + "-----mEndPositionY : " + mEndPositionY
                + "-----mLockScreenType : " + mLockScreenType);
        ObjectAnimator animator1_Y = ObjectAnimator.ofFloat(mCardView, "scaleY", 1f, 0f);
        animator1_Y.setDuration(350);
        animator1_Y.setInterpolator(INTERPOLATOR);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                JoviLog.debug("ObriVikCard", "onAnimationStart !!!!!!!!");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                JoviLog.debug("ObriVikCard", "onAnimationEnd !!!!!!!!");
                // Runs after the longest child animation: 350 ms normally, or 417 ms when the
                // background fade is included. Only then is the window closed.
                getCardView(ObriVikCard.this).setVisibility(View.GONE);
                callBack.onCardHidden();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (mLockScreenType == 1) {
            // The plain screenshot was set GONE after the show animation, so it is made visible
            // again and faded back in while the card shrinks.
            mOriginBackgroundImage.setVisibility(View.VISIBLE);
            ObjectAnimator bitmapAlphaAnimator = ObjectAnimator.ofFloat(mOriginBackgroundImage, "alpha", 0f, 1f);
            bitmapAlphaAnimator.setDuration(417);
            mAnimatorSet.playTogether(animator1_X, animator1_Y, animatorAlpha, bitmapAlphaAnimator);
        } else {
            mAnimatorSet.playTogether(animator1_X, animator1_Y, animatorAlpha);
        }
        mAnimatorSet.start();
    }

    public void showCard(float positionX, float positionY, int lockScreenType) {
        int[] decorViewLocationOnScreen = new int[2];

        mPositionX = positionX;
        mPositionY = positionY;
        mLockScreenType = lockScreenType;

        // Positions are saved before this check, but with no card view nothing animates.
        if (mCardView == null) {
            JoviLog.debug("ObriVikCard", "mCardView is null");
            return;
        }
        JoviLog.debug("ObriVikCard", mCardView.isAttachedToWindow() + "");
        ObjectAnimator animator1_X = ObjectAnimator.ofFloat(mCardView, "scaleX", 0f, 1f);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(mCardView, "alpha", 0f, 1f);
        animatorAlpha.setDuration(200);

        // The card must already be laid out in the added window for its screen location, and so
        // the pivot, to be right.
        mCardView.getLocationOnScreen(decorViewLocationOnScreen);

        JoviLog.debug("ObriVikCard", "showCard decorViewLocationInScreenX : " + decorViewLocationOnScreen[0] + "------decorViewLocationInScreenY : " + decorViewLocationOnScreen[1]);
        mPositionX = positionX - decorViewLocationOnScreen[0];
        mPositionY = positionY - decorViewLocationOnScreen[1];
        mCardView.setPivotX(mPositionX);
        mCardView.setPivotY(mPositionY);

        JoviLog.debug("ObriVikCard", "showCard mPositionX : " + mPositionX
                + "------mPositionY : " + mPositionY
                + "------mLockScreenType : " + mLockScreenType);

        animator1_X.setDuration(350);
        animator1_X.setInterpolator(INTERPOLATOR);

        ObjectAnimator animator1_Y = ObjectAnimator.ofFloat(mCardView, "scaleY", 0f, 1f);
        animator1_Y.setDuration(350);
        animator1_Y.setInterpolator(INTERPOLATOR);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                JoviLog.debug("ObriVikCard", "onAnimationStart !!!!!!!!");
                // The manager's setup left the card INVISIBLE, so it appears only once the
                // animation starts at scale 0.
                getCardView(ObriVikCard.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                JoviLog.debug("ObriVikCard", "onAnimationEnd !!!!!!!!");
                // Once the card is fully shown, only the blurred screenshot remains as background.
                getOriginBackgroundView(ObriVikCard.this).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (mLockScreenType == 1) {
            // Both screenshots are needed. If either is null, this returns before start(), so no
            // animation runs and the card keeps its earlier visibility.
            Bitmap originBackgroundBitmap = BlurScreenshot.getInstance(mContext).takeOriginScreenshot();
            Bitmap bluredBackgroundBitmap = BlurScreenshot.getInstance(mContext).getBlurredScreen();
            if (originBackgroundBitmap == null || bluredBackgroundBitmap == null) {
                JoviLog.debug("ObriVikCard", "originBackgroundBitmap == null || bluredBackgroundBitmap == null");
                return;
            }
            mOriginBackgroundImage.setBackground(new BitmapDrawable(mContext.getResources(), originBackgroundBitmap));
            mBluredBackgroundImage.setBackground(new BitmapDrawable(mContext.getResources(), bluredBackgroundBitmap));

            JoviLog.debug("ObriVikCard", "mBluredBackgroundImag heihgt: " + mBluredBackgroundImage.getHeight() + "mOriginBackgroundImag heihgt: " + mOriginBackgroundImage.getHeight());
            //背景图透明度1~0，动画时长和整体卡片动画时长相同
            ObjectAnimator bitmapAlphaAnimator = ObjectAnimator.ofFloat(mOriginBackgroundImage, "alpha", 1f, 0f);
            bitmapAlphaAnimator.setDuration(350);

            mAnimatorSet.playTogether(animator1_X, animator1_Y, animatorAlpha, bitmapAlphaAnimator);
        } else {
            mAnimatorSet.playTogether(animator1_X, animator1_Y, animatorAlpha);
        }

        mAnimatorSet.start();
    }

    public static View getCardView(ObriVikCard obriVikCard) {
        return obriVikCard.mCardView;
    }

    public static View getOriginBackgroundView(ObriVikCard obriVikCard) {
        return obriVikCard.mOriginBackgroundImage;
    }
}
