/*
 * Shows a scenic-spot card. It binds the card type, data source, spot name and cover picture from
 * a TouristHbInfo, plus an optional bottom row of up to three entries, and passes taps to the
 * BtnClickCallback with an action code. The constructor adds the layout and caches the child
 * views. setViewInfo fills them on each bind and then calls showCardBtn for the bottom row. The
 * shared click listener compares the tapped view with the cached fields, so initView must have set
 * those fields before any tap arrives.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.TouristHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.LogUtils;

public class TouristViewHolder extends BaseSceneViewHolder{

    //holder
    private TextView typeName = null;
    private TextView tourName = null;
    private ImageView imageView = null;
    private ImageView sceneryPic = null;
    private ImageView foodPic = null;
    private ImageView hotelPic = null;
    private LinearLayout mCardBottom = null;
    private LinearLayout mScenicVoice = null;
    private LinearLayout mScenicTourist = null;
    private LinearLayout mScenicShot = null;
    private TextView mScenicSource = null;
    private TextView mScenicVoiceName = null;
    private TextView mScenicTouristName = null;
    private TextView mScenicShotName = null;

    private final String TAG = "TouristViewHolder";

    public TouristViewHolder(Context context, Resources res,BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        // initView looks up every child in mCustomView, so the layout is added before it runs.
        addCustomView(R.layout.scenic_list_item);
        initView();
    }

    /**
     * Looks up the child views once and keeps them for every later bind. showCardBtn gives
     * sceneryPic the voice-guide icon, foodPic the tourist-routes icon and hotelPic the shot icon.
     * Only the cover image and the three entry rows get the click listener.
     */
    private void initView(){
        typeName = (TextView) mCustomView.findViewById(R.id.city_tv_type);
        tourName = (TextView) mCustomView.findViewById(R.id.scenic_tv_name);
        imageView = (ImageView) mCustomView.findViewById(R.id.scenic_iv_cover);
        sceneryPic = (ImageView) mCustomView.findViewById(R.id.scenic_iv_voice_guide);
        foodPic = (ImageView) mCustomView.findViewById(R.id.scenic_iv_tourist_routes);
        hotelPic = (ImageView) mCustomView.findViewById(R.id.scenic_iv_shot);
        mCardBottom = (LinearLayout) mCustomView.findViewById(R.id.scenic_ll_bottom);
        mScenicSource = (TextView) mCustomView.findViewById(R.id.scenic_tv_source);
        mScenicVoiceName = (TextView) mCustomView.findViewById(R.id.scenic_tv_voice_guide);
        mScenicTouristName = (TextView) mCustomView.findViewById(R.id.scenic_tv_tourist_routes);
        mScenicShotName = (TextView) mCustomView.findViewById(R.id.scenic_tv_shot);
        mScenicVoice = (LinearLayout) mCustomView.findViewById(R.id.scenic_ll_voice_guide);
        mScenicTourist = (LinearLayout) mCustomView.findViewById(R.id.scenic_ll_tourist_routes);
        mScenicShot = (LinearLayout) mCustomView.findViewById(R.id.scenic_ll_shot);

        imageView.setOnClickListener(mClickListener);
        mScenicVoice.setOnClickListener(mClickListener);
        mScenicTourist.setOnClickListener(mClickListener);
        mScenicShot.setOnClickListener(mClickListener);
    }

    /**
     * The field initializer runs after the super constructor and before the constructor body, so
     * this listener is already set when initView attaches it. It passes on code 100 for the cover
     * image, 300 for voice guide, 301 for tourist routes and 302 for shot. The bundle is always
     * null here.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // With no callback, taps are ignored.
            if(mBtnCallBack == null){
                return;
            }
            if(v == imageView){
                LogUtils.d(TAG,"mClickListener:imageView");
                mBtnCallBack.onClick(mHbCardDetail,100,null);
            } else if(v == mScenicVoice){
                LogUtils.d(TAG,"mClickListener:mScenicVoice");
                mBtnCallBack.onClick(mHbCardDetail,300,null);
            } else if(v == mScenicTourist){
                LogUtils.d(TAG,"mClickListener:mScenicTourist");
                mBtnCallBack.onClick(mHbCardDetail,301,null);
            } else if(v == mScenicShot){
                LogUtils.d(TAG,"mClickListener:mScenicShot");
                mBtnCallBack.onClick(mHbCardDetail,302,null);
            }
        }
    };

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // The cast expects a TouristHbInfo in cardDetail.hbCardInfo. When it is null the method
        // returns before touching any view, so the card keeps what an earlier call to setViewInfo
        // showed.
        TouristHbInfo hbCardInfo = (TouristHbInfo) cardDetail.hbCardInfo;
        if(hbCardInfo == null){
            return;
        }
        typeName.setText(cardDetail.type);
        mScenicSource.setText(hbCardInfo.mDataSources);
        tourName.setText(hbCardInfo.tourName);

        //background
        Drawable bg = mRes.getDrawable(R.drawable.scenic_default_img,null);
        if(!TextUtils.isEmpty(hbCardInfo.picUrl)){
            ImageLoaderUtils.getInstance(mContext).loadImage(
                    hbCardInfo.picUrl,imageView,
                    bg);
        } else {
            imageView.setImageDrawable(bg);
        }
        // The mask is set as foreground on every bind, over either the loaded picture or the
        // default one.
        Drawable maskBg = mRes.getDrawable(R.drawable.ic_svg_mask_bg,null);
        imageView.setForeground(maskBg);

        showCardBtn(hbCardInfo);
    }

    /**
     * btnCount only decides whether the bottom bar shows at all. Each of the three entries is then
     * shown or hidden by its own isHas flag, so a btnCount of 2 with all three flags true still
     * shows three entries.
     */
    private void showCardBtn(TouristHbInfo touristCardInfo){
        if(touristCardInfo == null){
            return;
        }
        LogUtils.d(TAG,"btnCount = " + touristCardInfo.btnCount);
        if(touristCardInfo.btnCount < 1){
            mCardBottom.setVisibility(View.GONE);
        } else {
            // The gray background is applied only when ViewManager reports a background that is
            // not white; otherwise the layout's own background stays.
            if(!ViewManager.mirafenBackGroundIsWhite()){
                mCardBottom.setBackgroundColor(mRes.getColor(R.color.gray_mode_common_bg,null));
            }
            mCardBottom.setVisibility(View.VISIBLE);
            sceneryPic.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_scenic_voice_guide,null));
            foodPic.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_scenic_tourist_routes,null));
            hotelPic.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_scenic_shot,null));
            mScenicVoiceName.setText(touristCardInfo.voiceName);
            mScenicTouristName.setText(touristCardInfo.routesName);
            mScenicShotName.setText(touristCardInfo.shotName);
            LogUtils.d(TAG,"isHasVoice = " + touristCardInfo.isHasVoice);
            LogUtils.d(TAG,"isHasRoutes = " + touristCardInfo.isHasRoutes);
            LogUtils.d(TAG,"isHasShot = " + touristCardInfo.isHasShot);
            // Both branches set visibility, so an entry hidden by an earlier call to setViewInfo
            // on this holder shows again when its flag is true.
            if(touristCardInfo.isHasVoice){
                if(mScenicVoice.getVisibility() != View.VISIBLE){
                    mScenicVoice.setVisibility(View.VISIBLE);
                }
            } else {
                mScenicVoice.setVisibility(View.GONE);
            }
            if(touristCardInfo.isHasRoutes){
                if(mScenicTourist.getVisibility() != View.VISIBLE){
                    mScenicTourist.setVisibility(View.VISIBLE);
                }
            } else {
                mScenicTourist.setVisibility(View.GONE);
            }
            if(touristCardInfo.isHasShot){
                if(mScenicShot.getVisibility() != View.VISIBLE){
                    mScenicShot.setVisibility(View.VISIBLE);
                }
            } else {
                mScenicShot.setVisibility(View.GONE);
            }

        }
    }




}
