/*
 * Base holder for a scene card. The constructor inflates an outer layout, finds the content,
 * custom and expand containers, and applies a background chosen from the mirafen background state.
 * It then wires the three top buttons through initTopView. Subclasses add their own pieces (expand
 * view, title end view, watermark, custom or sport-skin view) and override setViewInfo and
 * getIconColor. setViewInfo stores the card detail and fills the top area. Clicks go to the shared
 * BtnClickCallback: the top buttons send codes 1 to 3, and taps on the expand-enabled content view
 * or the custom view send 1001 through enterJoviScene.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

public abstract class BaseSceneViewHolder implements View.OnClickListener {
    private static final String TAG = BaseSceneViewHolder.class.getSimpleName();

    /**
     * Used for every click without a null check, so it must be non-null.
     */
    protected BtnClickCallback mBtnCallBack;

    // content view.
    protected ViewGroup mContentLayout;
    /**
     * Holds the standard card. It is hidden whenever a custom or sport-skin view takes over.
     */
    protected ViewGroup mContentView;
    /**
     * Alternative container. It starts hidden and is shown by addCustomView or addSportSkinView,
     * which also hide mContentView.
     */
    protected ViewGroup mCustomView;
    protected ViewGroup mExpandView;


    protected TextView mExceptionText;
    // top view
    protected RelativeLayout mTopView;
    protected ImageView mIcon;
    protected TextView mType;
    /**
     * Private, so it is written only by updateTopViewData.
     */
    private TextView mBigTitleMid;
    protected ViewGroup mTitleEndLayout;
    protected LinearLayout mHybridLogo;

    protected TextView mBtn1;
    protected TextView mBtn2;
    protected TextView mBtn3;
    protected ImageView mWaterMarkFrame;

    /**
     * One drawable instance serves as background for both the content view and the custom view.
     */
    private Drawable mContentBg;

    // end view
    protected ViewGroup mTitleEndView;

    /**
     * Last card bound through setViewInfo. It stays null until a non-null detail arrives, and
     * onClick checks for that null.
     */
    public HbCardDetail mHbCardDetail;

    protected Context mContext;
    protected Resources mRes;

    /**
     * Uses the default outer layout scene_item_layout.
     */
    public BaseSceneViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        this(context, res, btnCallBack, R.layout.scene_item_layout);
    }

    public BaseSceneViewHolder(Context context, Resources res, BtnClickCallback btnCallBack, int outerLayout) {
        mContext = context;
        mRes = res;
        mBtnCallBack = btnCallBack;

        // content view.
        XmlResourceParser parser = res.getLayout(outerLayout);
        // Inflated with no parent, so the root's XML layout params only take effect once a caller
        // adds it to a parent.
        mContentLayout = (ViewGroup) LayoutInflater.from(context).inflate(parser, null);
        mContentView = mContentLayout.findViewById(R.id.content_view);
        mCustomView = mContentLayout.findViewById(R.id.custom_view);
        // The background is chosen once here; a later change of the mirafen background does not
        // reach this holder.
        if (ViewManager.mirafenBackGroundIsWhite()) {
            mContentBg = mRes.getDrawable(R.drawable.scene_schedule_bg,null);
        } else {
            mContentBg = mRes.getDrawable(R.drawable.scene_schedule_gray_bg,null);
        }

        mContentView.setBackground(mContentBg);
        mExpandView = mContentLayout.findViewById(R.id.expand_view);

        // The standard content view is the default mode; subclasses switch modes afterwards.
        mCustomView.setVisibility(View.GONE);
        mContentView.setVisibility(View.VISIBLE);

        mExceptionText = mContentView.findViewById(R.id.exceptionText);

        // Called from the constructor, so a subclass override runs before that subclass's field
        // initializers and constructor body.
        initTopView();
    }

    /**
     * All lookups are inside mContentView, so the outer layout must place these ids under
     * content_view.
     */
    protected void initTopView() {
        mTopView = (RelativeLayout) mContentView.findViewById(R.id.top_view);
        mIcon = (ImageView) mContentView.findViewById(R.id.icon);
        mHybridLogo = (LinearLayout) mContentView.findViewById(R.id.ll_hybrid_logo);
        mType = (TextView) mContentView.findViewById(R.id.type);

        mBigTitleMid = (TextView) mContentView.findViewById(R.id.big_mid_text);

        mTitleEndLayout = (ViewGroup) mContentView.findViewById(R.id.title_end_layout);
        mWaterMarkFrame = (ImageView) mContentView.findViewById(R.id.water_mark_image);
        mBtn1 = (TextView) mContentView.findViewById(R.id.btn1);
        mBtn2 = (TextView) mContentView.findViewById(R.id.btn2);
        mBtn3 = (TextView) mContentView.findViewById(R.id.btn3);

        mBtn1.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background,null));
        mBtn2.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background,null));
        mBtn3.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background,null));

        // The holder itself handles all three buttons; onClick maps the clicked view to a button
        // number.
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
    }

    protected void addWaterMark(int waterMarkId) {
        // The watermark stays hidden until this is called.
        mWaterMarkFrame.setImageDrawable(mRes.getDrawable(waterMarkId,null));
        mWaterMarkFrame.setVisibility(View.VISIBLE);
    }

    /**
     * add title end view
     */
    protected void addTitleEndLayout(int endView) {
        // Each call inflates and appends another view, and mTitleEndView points only to the latest
        // one.
        mTitleEndView = (ViewGroup) AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, endView);
        mTitleEndLayout.addView(mTitleEndView);
    }

    /**
     * add expand view
     */
    protected void addExpandView(int resId) {
        View view = AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, resId);
        // Adding an expand view also makes the whole content view tappable, routing taps to
        // enterJoviScene.
        mContentView.setOnClickListener(mViewClickListener);
        mExpandView.addView(view);
    }

     protected void addCustomView(int resId) {
        // Switches the card to custom mode. The inflated view enters the scene on tap and is
        // clipped to a rounded rectangle with the shared background.
        mCustomView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);

        View view = AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, resId);
        view.setOnClickListener(mViewClickListener);
        // The radius is computed once, but getOutline reads the current size on each call, so the
        // rounding follows resizes.
        final float radius = Utils.dpToPx(mContext, 12);
        mCustomView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(
                        0,
                        0,
                        view.getWidth(),
                        view.getHeight(),
                        radius);
            }
        });
        mCustomView.setClipToOutline(true);
        mCustomView.addView(view);
        mCustomView.setBackground(mContentBg);
    }

    protected void addSportSkinView(int layoutId) {
        // Unlike addCustomView, no click listener, outline clipping or background is applied.
        mCustomView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);

        View view = AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, layoutId);
        mCustomView.addView(view);
    }

    /**
     * scene mirafen card
     */
    public ViewGroup getContentView() {
        // Returns the outer layout, not mContentView, so callers get both modes.
        return mContentLayout;
    }

    /**
     * set card info
     */
    public void setViewInfo(HbCardDetail cardDetail) {
        // A null detail is ignored, and the previous card's data stays on screen.
        if (cardDetail == null) {
            return;
        }
        mHbCardDetail = cardDetail;
        updateTopViewData(cardDetail);
    }

    protected void updateTopViewData(HbCardDetail cardDetail) {
        // The icon color and type are set before the hbCardInfo check, so they apply even when the
        // button data is missing. In that case the title and buttons keep their previous state.
        mIcon.setBackgroundColor(getIconColor());
        mType.setText(cardDetail.type);
        if (cardDetail.hbCardInfo == null) {
            return;
        }
        mBigTitleMid.setText(cardDetail.hbCardInfo.bigTitleMid);

        // A null or empty label hides its button; otherwise the button is shown with that label.
        // The same rule repeats for buttons 2 and 3.
        if(!TextUtils.isEmpty(cardDetail.hbCardInfo.btn1)) {
            mBtn1.setVisibility(View.VISIBLE);
            mBtn1.setText(cardDetail.hbCardInfo.btn1);
        } else {
            mBtn1.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(cardDetail.hbCardInfo.btn2)) {
            mBtn2.setVisibility(View.VISIBLE);
            mBtn2.setText(cardDetail.hbCardInfo.btn2);
        } else {
            mBtn2.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(cardDetail.hbCardInfo.btn3)) {
            mBtn3.setVisibility(View.VISIBLE);
            mBtn3.setText(cardDetail.hbCardInfo.btn3);
        } else {
            mBtn3.setVisibility(View.GONE);
        }

    }

    /**
     * Instance initializers run before any subclass constructor body, so this listener is ready
     * when subclasses call addExpandView or addCustomView.
     */
    protected View.OnClickListener mViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            enterJoviScene();
        }
    };

    protected void enterJoviScene() {
        LogUtils.i(TAG, "scene item enter enterJoviScene");
        // Sends code 1001 with whatever card is bound, which can still be null if no card was set.
        mBtnCallBack.onClick(mHbCardDetail, 1001, null);
    }

    protected Drawable getBtnDrawable() {
        return mRes.getDrawable(R.drawable.dock_button_shade_background,null);
    }

    /**
     * Empty hook for subclasses.
     */
    public void onDestroy() {
    }

    public boolean isPrivacyView() {
        return false;
    }

    /**
     * Clicks before any card is bound are dropped. A view other than the three buttons maps to 0
     * and sends nothing.
     */
    @Override
    public void onClick(View v) {
        if (mHbCardDetail == null) {
            return;
        }
        int btn = 0;
        if (v == mBtn1) {
            btn = 1;
        } else if (v == mBtn2) {
            btn = 2;
        } else if (v == mBtn3) {
            btn = 3;
        }

        if (btn != 0) {
            mBtnCallBack.onClick(mHbCardDetail, btn, null);
        }
    }

    /**
     * Default icon color; subclasses override it with their own resource color.
     */
    protected int getIconColor() {
        return Color.BLACK;
    }

}
