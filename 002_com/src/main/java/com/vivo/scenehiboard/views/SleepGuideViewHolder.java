/*
 * Builds the sleep guide card. The constructor inflates the layout, looks up its views and wires
 * listeners on the checkbox image, the checkbox text, the dock button and the whole expand area.
 * setViewInfo stores the SleepGuideHbInfo and either hides the permission section when permission
 * is held or shows a checkbox otherwise. The checkbox listener changes isCheckPermission directly
 * on that stored object, so a later setViewInfo with the same object shows the toggled state. Each
 * click reports a numeric code through the callback with the current card detail.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SleepGuideHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

/**
 * 睡眠引导卡片
 */
public class SleepGuideViewHolder extends BaseSceneViewHolder {

    /**
     * Set only by setViewInfo and read by the checkbox and dock listeners.
     */
    private SleepGuideHbInfo mGuideHbInfo;
    private ImageView mSleepImage;
    private TextView mSleepTitle;
    private TextView mSleepSubTitle;
    private View mSleepGuidePermissionView;
    private TextView mSleepPermissionText;
    private TextView mSleepPermissionCheckText;
    private ImageView mSleepPermissionCheckImage;
    private TextView mDockText;

    public SleepGuideViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.sleep_guide_expand);
        mSleepImage = (ImageView) mContentView.findViewById(R.id.sleep_guide_image);
        mSleepImage.setImageDrawable(mRes.getDrawable(R.drawable.sleep_permission_big, null));
        mSleepTitle = (TextView) mContentView.findViewById(R.id.sleep_guide_title);
        mSleepSubTitle = (TextView) mContentView.findViewById(R.id.sleep_guide_sub_title);
        mSleepGuidePermissionView = mContentView.findViewById(R.id.sleep_guide_permission_check_ll);
        mSleepPermissionText = (TextView) mContentView.findViewById(R.id.sleep_guide_permission_text);
        mSleepPermissionCheckImage = (ImageView) mContentView.findViewById(R.id.sleep_guide_permission_check_image);
        mSleepPermissionCheckImage.setImageDrawable(mRes.getDrawable(R.drawable.sleep_permission_agree_selector, null));
        mSleepPermissionCheckImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mGuideHbInfo without a null check, so a SleepGuideHbInfo must have been
                // set first. The dock button's selected state is the inverse of the checkbox, and
                // the image mirrors the new flag before code 103 is reported.
                mGuideHbInfo.isCheckPermission = !mGuideHbInfo.isCheckPermission;
                mDockText.setSelected(!mGuideHbInfo.isCheckPermission);
                mSleepPermissionCheckImage.setSelected(mGuideHbInfo.isCheckPermission);
                btnCallBack.onClick(mHbCardDetail, 103, null);
            }
        });
        mSleepPermissionCheckText = (TextView) mContentView.findViewById(R.id.sleep_guide_permission_check_text);
        mSleepPermissionCheckText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCallBack.onClick(mHbCardDetail, 104, null);
            }
        });
        mDockText = (TextView) mContentView.findViewById(R.id.sleep_guide_dock_btn);
        mDockText.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background,null));
        mDockText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dock taps are ignored until info is set. Code 105 is sent when permission is
                // held, and code 102 otherwise.
                if (mGuideHbInfo == null) return;

                if(mGuideHbInfo.hasPermission){
                    btnCallBack.onClick(mHbCardDetail,105,null);
                }else{
                    btnCallBack.onClick(mHbCardDetail, 102,null);
                }
            }
        });
        // A tap anywhere else on the expand area reports code 100.
        mExpandView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail, 100,null);
            }
        });
    }

    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        // A null detail returns before the base handling runs. Another info type returns after it,
        // which leaves the previous info and texts in place.
        if(hbCardDetail == null) return;
        super.setViewInfo(hbCardDetail);
        BaseHbCardInfo cardInfo = hbCardDetail.hbCardInfo;
        if (!(cardInfo instanceof SleepGuideHbInfo)) {
            return;
        }
        mGuideHbInfo = (SleepGuideHbInfo) cardInfo;

        mSleepTitle.setText(mGuideHbInfo.sleepTitle);
        mSleepSubTitle.setText(mGuideHbInfo.sleepSubTitle);
        mDockText.setText(mGuideHbInfo.sleepBtn);
        // With permission held, the dock is unselected and both permission views are hidden.
        // Without it, the states follow isCheckPermission: an unchecked box gives a selected dock
        // and an unselected image.
        if (mGuideHbInfo.hasPermission) {
            mDockText.setSelected(false);
            mSleepGuidePermissionView.setVisibility(View.GONE);
            mSleepPermissionText.setVisibility(View.GONE);
        } else {
            mDockText.setSelected(!mGuideHbInfo.isCheckPermission);
            mSleepPermissionCheckImage.setSelected(mGuideHbInfo.isCheckPermission);
            mSleepGuidePermissionView.setVisibility(View.VISIBLE);
            mSleepPermissionText.setVisibility(View.VISIBLE);
            mSleepPermissionText.setText(mGuideHbInfo.sleepPermissionTitle);
            mSleepPermissionCheckText.setText(mGuideHbInfo.sleepPermissionSelect);
        }

    }

    @Override
    protected int getIconColor() {
        // Returns a fixed opaque color with red 151, green 100 and blue 231 as this card's icon
        // color.
        return Color.argb(255,151,100,231);
    }
}
