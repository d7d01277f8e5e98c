/*
 * Shows an image in one of two overlapping ImageWidgets and, when a new image Bundle changes the
 * layout, crossfades from the shown one to the other. setImageData compares the previous Bundle,
 * kept in the view tag, with the new one to decide on animation. setImageBundle then takes the
 * visible child as old and the hidden one as new. While a crossfade runs, the animating flag makes
 * both entry points store requests in the pending fields, which the crossfade listener applies to
 * the new image. The first display, null bundles and Android below 12 skip animation.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.text.AnimHelper;
import app.text.MixLayoutUtils;
import com.torviria.animation.google.ProgressAnimator;
import com.vivo.card.engine.core.Util.VivoLog;
import com.vivo.card.engine.sdk.tempcard.normal.helper.ImageHelper;
import com.vivo.card.engine.sdk.tempcard.normal.helper.JumpHelper;
import com.vivo.card.engine.sdk.tempcard.normal.widget.ImageWidget;

public class MixImageView extends FrameLayout {

    public Context context;
    public ImageView primaryImage;
    public ImageView secondaryImage;
    public boolean animating = false;
    /**
     * Cleared by the first direct display; until then animateImageChange never animates.
     */
    public boolean firstDisplay = true;
    public Drawable pendingDrawable;
    public Bundle pendingBundle;
    public Bundle pendingClickData;
    /**
     * -1 means no resource; clearPending resets it with the other pending fields, and before that
     * first reset it holds 0.
     */
    public int pendingResId;

    public MixImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(getContext());
    }

    public MixImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(getContext());
    }

    public void setContext(Context ctx) {
        context = ctx;
        initImageViews();
    }

    public final void initImageViews() {
        // 初始化两个图片控件并添加到布局
        primaryImage = new ImageWidget(context);
        secondaryImage = new ImageWidget(context);
        // Both children wrap their content. FrameLayout converts these params on addView, which is
        // why setMixGravity can cast them to FrameLayout.LayoutParams.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        primaryImage.setLayoutParams(lp);
        secondaryImage.setLayoutParams(lp2);

        addView(primaryImage);
        addView(secondaryImage);
        // primary starts visible, so the first setImageBundle treats it as the old image and loads
        // into it directly.
        primaryImage.setVisibility(View.VISIBLE);
        secondaryImage.setVisibility(View.GONE);
    }

    public final void clearPending() {
        pendingDrawable = null;
        pendingBundle = null;
        pendingClickData = null;
        pendingResId = -1;
    }

    public void setImageData(@Nullable Bundle imageBundle, @Nullable Bundle clickData) {
        // While animating, only the newest bundle and click data are kept, and the view tag is not
        // updated for them.
        if (animating) {
            VivoLog.d("MixImageView", "MixImageView is animating");
            pendingBundle = imageBundle;
            pendingClickData = clickData;
            return;
        } else {
            clearPending();
        }

        boolean needAnimate = false;
        try {
            Object tag = getTag();
            if (tag instanceof Bundle){
                Bundle oldBundle = (Bundle) tag;
                // Animation is wanted only when a previous Bundle is in the tag and ImageHelper
                // reports a layout change against the new one; with no earlier Bundle, needAnimate
                // stays false.
                needAnimate = ImageHelper.instance.isLayoutChanged(oldBundle, imageBundle);
            }
            // 每次都设置
            setTag(imageBundle);
            VivoLog.d("MixImageView", "need anim:" + needAnimate);
        } catch (Exception e) {
            VivoLog.e("MixImageView", "error is:", e);
        }
        setImageBundle(imageBundle, clickData, needAnimate);
    }

    public void setImageBundle(Bundle imageBundle, Bundle clickData, boolean needAnim) {
        if (animating) {
            VivoLog.d("MixImageView", "MixImageView setImageBundle is animating");
            pendingBundle = imageBundle;
            pendingClickData = clickData;
            return;
        }

        clearPending();

        ImageView oldImage;
        ImageView newImage;

        // The visible child is the old image; when secondary is not visible, primary is used as
        // old.
        if (secondaryImage.getVisibility() == View.VISIBLE) {
            oldImage = secondaryImage;
            newImage = primaryImage;
        } else {
            oldImage = primaryImage;
            newImage = secondaryImage;
        }

        if (imageBundle != null) {
            animateImageChange(imageBundle, null, -1, oldImage, newImage, clickData, needAnim);
        } else {
            // A null bundle shows primary and hides secondary without clearing either image.
            VivoLog.d("MixImageView", "imageBundle is null");
            primaryImage.setVisibility(VISIBLE);
            secondaryImage.setVisibility(GONE);
        }
    }

    public void animateImageChange(Bundle bundle, Drawable drawable, int resId, ImageView oldImage, ImageView newImage, Bundle clickData, boolean needAnim) {
        VivoLog.d("MixImageView", "setImageChangeWithAnim: old disappear and new appear image:" + bundle);

        // Animates only after the first display, when needAnim is true and on API 31+; otherwise
        // it loads into the visible image in place. Example: a first call with needAnim true still
        // takes the direct branch and clears firstDisplay.
        if (!firstDisplay && needAnim && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MixLayoutUtils.INSTANCE.adjustLayoutGravity(MixImageView.this);
            animating = true;
            // newImage is hidden and loaded (click data, resource, drawable, then bundle, in that
            // order) before the crossfade starts.
            newImage.setVisibility(GONE);
            bindClickData(newImage, clickData);
            if (resId != -1) {
                newImage.setImageResource(resId);
            }
            if (drawable != null) {
                newImage.setImageDrawable(drawable);
            }
            if (bundle != null) {
                ImageHelper.instance.loadImageData(context, newImage, bundle);
            }

            AnimHelper.INSTANCE.crossfade(oldImage, newImage, new ProgressAnimator.OnFrameListener() {

                @Override
                public void onFrame(@Nullable ProgressAnimator animator, boolean isReverse, float progress, float playTimeSinceLastFrame) {
                    // Requests stored during the crossfade go straight to newImage, with no second
                    // crossfade.
                    animating = false;
                    if (pendingClickData != null) {
                        bindClickData(newImage, pendingClickData);
                        pendingClickData = null;
                    }
                    if (pendingResId != -1) {
                        newImage.setImageResource(pendingResId);
                        pendingResId = -1;
                    }
                    if (pendingDrawable != null) {
                        newImage.setImageDrawable(pendingDrawable);
                        pendingDrawable = null;
                    }
                    if (pendingBundle != null) {
                        ImageHelper.instance.loadImageData(context, newImage, pendingBundle);
                        pendingBundle = null;
                    }
                }
            });
        } else {
            // 直接显示
            firstDisplay = false;
            // The direct path keeps the old image as the shown one and hides the other, so the two
            // children do not swap roles.
            oldImage.setVisibility(VISIBLE);
            bindClickData(oldImage, clickData);
            if (resId != -1) {
                oldImage.setImageResource(resId);
            }
            if (drawable != null) {
                oldImage.setImageDrawable(drawable);
            }
            if (bundle != null) {
                ImageHelper.instance.loadImageData(context, oldImage, bundle);
            }
            newImage.setVisibility(View.GONE);
        }
    }

    public void bindClickData(ImageView imageView, Bundle data) {
        // Null or empty click data leaves any listener already on the view in place.
        if (data != null && !data.isEmpty()) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.instance.handleJump(context, data, imageView);
                }
            });
        } else {
            VivoLog.i("MixImageView", "fillData clickData is null");
        }
    }

    /**
     * Alpha goes to the two children only; the container's own alpha is not changed.
     */
    @Override
    public void setAlpha(float alpha) {
        if (primaryImage != null) {
            primaryImage.setAlpha(alpha);
        }
        if (secondaryImage != null) {
            secondaryImage.setAlpha(alpha);
        }
    }

    public void setMixGravity(int gravity) {
        if (primaryImage != null) {
            LayoutParams layoutParams = (LayoutParams) primaryImage.getLayoutParams();
            layoutParams.gravity = gravity;
            primaryImage.setLayoutParams(layoutParams);
        }
        if (secondaryImage != null) {
            LayoutParams layoutParams = (LayoutParams) secondaryImage.getLayoutParams();
            layoutParams.gravity = gravity;
            secondaryImage.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads primary's gravity only; returns -1 when primary is missing or its params are not
     * FrameLayout params.
     */
    public int getLayoutGravity() {
        if (primaryImage != null) {
            ViewGroup.LayoutParams layoutParams = primaryImage.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                return ((FrameLayout.LayoutParams) layoutParams).gravity;
            }
        }
        return -1;
    }
}
