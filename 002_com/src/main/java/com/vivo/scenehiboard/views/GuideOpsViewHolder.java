/*
 * A view holder for a guide card whose expanded area holds two alternative layouts, an operation
 * ("ops") one and a default ("old") one, both looked up once in the constructor. setViewInfo asks
 * OperationConfig for the card's opsModuleId; when the config's isOperation flag is set it shows
 * the ops layout, otherwise the old one. Each layout then picks a big or a small variant from
 * bigGuideType. Clicks from either layout go through the shared mOnClickListener, which forwards
 * numeric codes to the BtnClickCallback. The start buttons only forward once the permission
 * checkbox is ticked, and resetStartBtn keeps the dock button's background in step with that
 * checkbox.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.assistant.ui.priberix.GuideHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.operation.OperationConfig;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.NightModeSettings;

/**
 * Both view sets stay inflated for the holder's whole life; a bind only switches their visibility,
 * so state such as the checkbox carries over between cards bound to the same holder.
 */
public class GuideOpsViewHolder extends BaseViewHolder {
    private static final String TAG = "GuideOpsViewHolder";
    private LinearLayout mOldGuideLayout, mOldPermissionCheckLayout, mOldBigGuideLayout;
    private RelativeLayout mOldSmallGuideLayout;
    private ImageView mOldImageView, mOldSmallImageView;
    private TextView mOldGuideText, mOldSmallGuideText, mOldPermissionContent, mOldDockText, mOldSmallBtn;

    private ImageView mOpsGuideTitle, mOpsImageView, mOpsSmallImageView;
    private LinearLayout mOpsGuideLayout, mOpsBigGuideLayout;
    private RelativeLayout mOpsSmallGuideLayout;
    private TextView mOpsGuideText, mOpsPermissionContent, mOpsSmallGuideText,
            mOpsGuideOpsBtn, mOpsSmallGuideBtn;
    private CheckBox mGuideCheckBox;
    private TextView mProlicy;
    private TextView mBtn1;
    private TextView mUserRead;

    /**
     * addExpandView must run before initOldView and initOpsView, because both look their views up
     * in mExpandView.
     */
    public GuideOpsViewHolder( Context context, Resources res, BtnClickCallback callback) {
        super(context, res, callback, R.layout.guide_item_ops);
        addExpandView(R.layout.guide_expand_ops);
        showIvType();
        initOldView();
        initOpsView();
    }

    private void initOldView(){
        mOldGuideLayout = mExpandView.findViewById(R.id.old_guide_layout);
        mOldImageView = mExpandView.findViewById(R.id.old_guide_img);
        mOldGuideText = mExpandView.findViewById(R.id.old_guide_text);
        mOldSmallImageView = mExpandView.findViewById(R.id.old_small_guide_img);
        mOldSmallGuideText = mExpandView.findViewById(R.id.old_small_guide_text);
        mOldSmallBtn = mExpandView.findViewById(R.id.tv_old_small_btn);
        mOldPermissionContent = mExpandView.findViewById(R.id.old_permission_content);
        mOldPermissionCheckLayout = mExpandView.findViewById(R.id.permission_checkbox);
        mOldDockText = mExpandView.findViewById(R.id.old_dock_button);
        mOldBigGuideLayout = mExpandView.findViewById(R.id.old_big_guide_layout);
        mOldSmallGuideLayout = mExpandView.findViewById(R.id.old_small_guide_layout);
        mOldDockText.setOnClickListener(mOnClickListener);
        mOldBigGuideLayout.setOnClickListener(mOnClickListener);

        // mBtn1 sits in the main content view, not the expanded one; colour 0 makes its background
        // transparent, and the text size of 16 is read as scaled pixels by setTextSize(float).
        mBtn1 = mContentView.findViewById(R.id.big_right_text);
        mBtn1.setBackgroundColor(0);
        ColorStateList btnCsl = mRes.getColorStateList(R.color.btn_cancel_color, null);
        mBtn1.setTextColor(btnCsl);
        mBtn1.setTextSize(16);
        mBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent until a card detail has been bound; the callback then gets code
                // 1 with no extra data.
                if (mHbCardDetail != null) {
                    mBtnCallBack.onClick(mHbCardDetail, 1, null);
                }

            }
        });
        mGuideCheckBox = mExpandView.findViewById(R.id.permission_agree);
        mGuideCheckBox.setBackground(mRes.getDrawable(R.drawable.sleep_permission_agree_selector, null));
        mProlicy = mExpandView.findViewById(R.id.permission_policy);
        mProlicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.privacy.example/privacy-policy"));
                    // The new-task flag lets the intent start even when mContext is not an
                    // Activity; any exception, such as having no app to handle ACTION_VIEW, is
                    // only printed, so a tap never crashes the card.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Each tick or untick repaints the dock button through resetStartBtn, so its look always
        // matches the checkbox.
        mGuideCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                resetStartBtn();
            }
        });

        mUserRead = mExpandView.findViewById(R.id.user_read_title);
    }
    /**
     * The guard covers calls made before initOldView has run. A ticked box gets the default-corner
     * background and an unticked one the green background. This method is also called from
     * setOpsView, but it only ever touches the old dock button.
     */
    public void resetStartBtn(){
        if(mOldDockText == null)
            return;
        if(mGuideCheckBox.isChecked()){
            mOldDockText.setBackground(mRes.getDrawable(R.drawable.dock_button_corner_default_bg,null));
        }else{
            mOldDockText.setBackground(mRes.getDrawable(R.drawable.dock_button_corner_green_bg,null));
        }
    }
    /**
     * Fills the old layout. It casts hbCardInfo to GuideHbInfo without checking, so the card info
     * must be of that type.
     */
    private void setOldView(HbCardDetail hbCardDetail) {
        GuideHbInfo hbCardInfo = (GuideHbInfo)hbCardDetail.hbCardInfo;
        if(hbCardInfo.bigGuideType){
            mOldBigGuideLayout.setVisibility(View.VISIBLE);
            mOldSmallGuideLayout.setVisibility(View.GONE);
            LogUtils.d(TAG, "Operation setOldView hbCardInfo.opsModuleId =" + hbCardInfo.opsModuleId);
            // The big image comes from the module's config only when that config is an operation;
            // otherwise a fixed big drawable is used.
            OperationConfig.BaseConfig operationConfig = OperationConfig.getConfig(hbCardInfo.opsModuleId);
            if(operationConfig.isOperation == true) {
                mOldImageView.setImageDrawable(mRes.getDrawable(operationConfig.imageBig, null));
            } else {
                mOldImageView.setImageDrawable(mRes.getDrawable(R.drawable.guide_mirafen_big, null));
            }
            bindDataView(hbCardInfo.permissionContent, mOldPermissionContent);
            bindDataView(hbCardInfo.dockBtn, mOldDockText);
            bindDataView(hbCardInfo.guideText, mOldGuideText);
            // This test must follow the bindDataView calls, because bindDataView hides the
            // permission text when it is empty. In that case the guide text gets a 16-pixel bottom
            // margin (raw pixels, not dp) and the agree-checkbox row is hidden. Otherwise mBtn1
            // and the checkbox row are shown.
            if(mOldPermissionContent.getVisibility() == View.GONE){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mOldGuideText.getLayoutParams();
                params.bottomMargin = 16;
                mOldGuideText.setLayoutParams(params);
                mOldPermissionCheckLayout.setVisibility(View.GONE);
            }else{
                mBtn1.setText(hbCardDetail.hbCardInfo.btn1);
                mBtn1.setVisibility(View.VISIBLE);
                mOldPermissionCheckLayout.setVisibility(View.VISIBLE);
            }
            resetStartBtn();
        } else {
            //  小卡
            mBtn1.setVisibility(View.GONE);
            // Small card: an empty dockBtn hides the button; otherwise " >" is appended, so "Open"
            // becomes "Open >".
            if (TextUtils.isEmpty(hbCardInfo.dockBtn)){
                mOldSmallBtn.setVisibility(View.GONE);
            }else {
                bindDataView(hbCardInfo.dockBtn + " >", mOldSmallBtn);
            }
            mOldBigGuideLayout.setVisibility(View.GONE);
            mOldSmallGuideLayout.setVisibility(View.VISIBLE);
            // The small layout's click listener is set here on each bind, not in initOldView.
            mOldSmallGuideLayout.setOnClickListener(mOnClickListener);
            mOldSmallImageView.setImageDrawable(mRes.getDrawable(R.drawable.guide_card_small, null));
            bindDataView(hbCardInfo.guideText, mOldSmallGuideText);
        }
    }

    /**
     * Routes clicks by view id. Taps on any of the four guide layouts send code 112, whether big
     * or small, old or ops. Taps on any of the three start buttons are gated by the single
     * checkbox in the expanded view.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.old_small_guide_layout:
                case R.id.old_big_guide_layout :
                case R.id.ops_small_guide_layout :
                case R.id.ops_big_guide_layout :
                    mBtnCallBack.onClick(mHbCardDetail, 112, null);
                    break;
                case R.id.old_dock_button :
                case R.id.ops_small_guide_btn :
                case R.id.ops_big_guide_btn :
                    // When the box is ticked, code 100 is sent. When it is not, a short toast
                    // shows noCheckTips if the card has such text; otherwise nothing happens. The
                    // unticked branch falls through to default, which does nothing.
                    if(mGuideCheckBox.isChecked()){
                        mBtnCallBack.onClick(mHbCardDetail, 100, null);
                        break;
                    }else{
                        if(mHbCardDetail != null && mHbCardDetail.hbCardInfo instanceof GuideHbInfo &&
                                !TextUtils.isEmpty(((GuideHbInfo)mHbCardDetail.hbCardInfo).noCheckTips)){
                            Toast.makeText(mContext, ((GuideHbInfo)mHbCardDetail.hbCardInfo).noCheckTips, Toast.LENGTH_SHORT).show();
                        }
                    }

                default :
            }
        }
    };

    /**
     * No listeners are attached here; setOpsView adds them on each bind.
     */
    private void initOpsView(){
        mOpsGuideLayout = mExpandView.findViewById(R.id.ops_guide_layout);
        mOpsImageView = mExpandView.findViewById(R.id.ops_guide_img);
        mOpsGuideText = mExpandView.findViewById(R.id.guide_text);
        mOpsGuideOpsBtn = mExpandView.findViewById(R.id.ops_big_guide_btn);
        mOpsGuideTitle = mExpandView.findViewById(R.id.ops_guide_operation_title);
        mOpsPermissionContent = mExpandView.findViewById(R.id.ops_permission_content);
        mOpsBigGuideLayout = mExpandView.findViewById(R.id.ops_big_guide_layout);
        mOpsSmallGuideLayout = mExpandView.findViewById(R.id.ops_small_guide_layout);
        mOpsSmallImageView = mExpandView.findViewById(R.id.ops_small_guide_img);
        mOpsSmallGuideText = mExpandView.findViewById(R.id.ops_small_guide_text);
        mOpsSmallGuideBtn = mExpandView.findViewById(R.id.ops_small_guide_btn);
    }

    private void setOpsView(HbCardDetail hbCardDetail) {
        GuideHbInfo hbCardInfo = (GuideHbInfo)hbCardDetail.hbCardInfo;
        // The config is fetched again here from the same opsModuleId that setViewInfo used.
        OperationConfig.BaseConfig operationConfig = OperationConfig.getConfig(hbCardInfo.opsModuleId);
        if(hbCardInfo.bigGuideType == true) {
            mOpsBigGuideLayout.setVisibility(View.VISIBLE);
            mOpsSmallGuideLayout.setVisibility(View.GONE);
            // The title image is the config's imageText in both modes. Only the main image
            // changes: imageSmall in night mode and imageBig otherwise.
            if(NightModeSettings.isNightMode(mContext)){
                LogUtils.d(TAG, "night mode");
                mOpsGuideTitle.setImageDrawable(mRes.getDrawable(operationConfig.imageText, null));
                mOpsImageView.setImageDrawable(mRes.getDrawable(operationConfig.imageSmall, null));
            }else{
                LogUtils.d(TAG, "not night mode");
                mOpsGuideTitle.setImageDrawable(mRes.getDrawable(operationConfig.imageText, null));
                mOpsImageView.setImageDrawable(mRes.getDrawable(operationConfig.imageBig, null));
            }
            LogUtils.d(TAG, "Operation setViewInfo isOps bigType permission=" + hbCardInfo.permissionContent);
            bindDataView(hbCardInfo.permissionContent, mOpsPermissionContent);
            // The big ops button text is always forced to white, whatever colours the layout sets.
            mOpsGuideOpsBtn.setTextColor(mRes.getColor(R.color.white));
            resetStartBtn();
            mOpsGuideOpsBtn.setOnClickListener(mOnClickListener);
            bindDataView(hbCardInfo.dockBtn, mOpsGuideOpsBtn);
            mOpsBigGuideLayout.setOnClickListener(mOnClickListener);
            // A relayout is requested after the visibility and content changes so the big card
            // re-measures.
            mOpsBigGuideLayout.requestLayout();
        } else {
            mOpsBigGuideLayout.setVisibility(View.GONE);
            mOpsSmallGuideLayout.setVisibility(View.VISIBLE);
            mOpsSmallImageView.setImageDrawable(mRes.getDrawable(operationConfig.imageSmall, null));
            // The small ops text comes from the config's string resource, not from the card data.
            mOpsSmallGuideText.setText(mRes.getString(operationConfig.opsString));
            // Unlike the old small card, the button is never hidden here: the " >>" suffix makes
            // the string non-empty, and a null dockBtn would show as "null >>".
            bindDataView(hbCardInfo.dockBtn + " >>", mOpsSmallGuideBtn);
            ColorStateList btnCsl = mRes.getColorStateList(R.color.btn_more_color, null);
            mOpsSmallGuideBtn.setTextColor(btnCsl);
            mOpsSmallGuideBtn.setOnClickListener(mOnClickListener);
            mOpsSmallGuideLayout.setOnClickListener(mOnClickListener);
            mOpsSmallGuideLayout.requestLayout();
        }
    }

    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        super.setViewInfo(hbCardDetail);
        GuideHbInfo hbCardInfo = (GuideHbInfo)hbCardDetail.hbCardInfo;
        OperationConfig.BaseConfig operationConfig = OperationConfig.getConfig(hbCardInfo.opsModuleId);
        LogUtils.d(TAG, "Operation setViewInfo isOps =" + hbCardInfo.opsModuleId + " isOps =" + operationConfig.isOperation);
        // The agree text and policy link are shared by both layouts, so they are bound before the
        // branch.
        bindDataView(hbCardInfo.agreeText, mUserRead);
        bindDataView(hbCardInfo.vivoPolicyText, mProlicy);
        // Exactly one of the two layouts stays visible after each bind, and the matching setter
        // refills it.
        if (hbCardInfo != null && operationConfig.isOperation == true) {
            mOldGuideLayout.setVisibility(View.GONE);
            mOpsGuideLayout.setVisibility(View.VISIBLE);
            setOpsView(hbCardDetail);
        } else {
            mOpsGuideLayout.setVisibility(View.GONE);
            mOldGuideLayout.setVisibility(View.VISIBLE);
            setOldView(hbCardDetail);
        }
    }

    /**
     * Hides the view for null or empty text and shows it with the text otherwise, so callers can
     * test the view's visibility afterwards to learn whether the content was empty.
     */
    private void bindDataView(String content, TextView textView){
        if (TextUtils.isEmpty(content)){
            textView.setVisibility(View.GONE);
        }else {
            textView.setText(content);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
