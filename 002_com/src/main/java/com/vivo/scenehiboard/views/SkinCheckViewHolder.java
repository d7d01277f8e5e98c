/*
 * Builds the skin-check card inside the base holder's expand area and switches it between a guide
 * layout, for users without a check record, and a result layout with a score ring, report rows and
 * three buttons. The constructor inflates the layout, and initView looks up each view once,
 * attaches one shared click listener and styles the buttons. setViewInfo later stores the card
 * info and fills the texts. Clicks become a numeric code plus an optional Bundle, passed with the
 * current card detail to the callback, so the host does the navigation.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SkinCheckHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.SportLittleCircleView;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.dialog.SkinCheckDialogUtils;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

/**
 * @Title: SkinCheckViewHolder
 * @Description: 皮肤检测卡片
 */

public class SkinCheckViewHolder extends BaseSceneViewHolder {

    /**
     * Log tag passed to every LogUtils call in this class.
     */
    private static final String TAG = SkinCheckViewHolder.class.getSimpleName();

    private TextView mSkinGradeTv; // 皮肤评分
    private TextView mGradeUnitTv; // 皮肤分数单位
    private TextView mDetectTitleTv; // 最近检测报告时间
    private TextView mJoviTipsTv; // 小Jovi提示
    private TextView mDetectArrowTv; // 重新检测
    private LinearLayout mDetectLayout; // 包括小圆环和底部皮肤信息栏的容器
    private TextView mSkinAgeTv; // 肤龄
    private TextView mSkinAgeDesTv; // 肤龄描述
    private TextView mSkinTextureTv; // 皮肤纹理
    private TextView mSkinTextureDesTv; // 皮肤纹理描述
    private TextView mSkinColorTv; // 肤色
    private TextView mSkinColorDesTv; // 肤色描述
    private TextView mDetectRecordTv; // 往期检测记录
    private TextView mDetectSuggestTv; // 检测建议
    private TextView mGoodManagerTv; // 好物管理
    private RelativeLayout mInitLayout; // 开始皮肤检测引导布局
    private TextView mAtmosphereDesTv; // 氛围化文本描述
    private TextView mGuideHeaderTv; // 引导描述标题
    private TextView mBtDetectTv; // 开始检测按钮
    private TextView mPolicyDesTv; // 开始检测之前的权限协议描述
    private SportLittleCircleView mLittleCircleView; // 小圆环
    /**
     * Set only by setViewInfo when the detail carries a SkinCheckHbInfo. The record, suggestion
     * and policy clicks check it for null before using it.
     */
    private SkinCheckHbInfo mSkinCheckHbInfo;
    /**
     * One listener serves every clickable view and dispatches on the view id. Each branch either
     * forwards to mBtnCallBack with mHbCardDetail and a code, or opens the policy dialog.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.skin_layout: // 检测布局
                    // 跳转卡片入口
                    Bundle bundle = new Bundle();
                    // The "card_type" extra is the only thing that tells the receiver this tap
                    // came from the result layout. The guide layout sends the same code 4000 with
                    // a null bundle.
                    bundle.putString("card_type", "skin");
                    mBtnCallBack.onClick(mHbCardDetail, 4000, bundle);
                    break;
                case R.id.init_layout: // 开始检测引导页
                    // 跳转卡片入口
                    mBtnCallBack.onClick(mHbCardDetail, 4000, null);
                    break;
                case R.id.tv_detect_arrow: // 重新检测
                    // Passing false for guide style makes the bundle carry card_type "skin" as
                    // well. The start button below passes true and leaves it out.
                    jumpCameraActivity(true, false);
                    break;
                case R.id.detect_record_button: // 往期记录
                    // The record and suggestion codes are sent only after a card info has arrived,
                    // so taps before setViewInfo do nothing.
                    if(mSkinCheckHbInfo != null) {
                        mBtnCallBack.onClick(mHbCardDetail, 4002, null);
                    }
                    break;
                case R.id.detect_suggest_button: // 检测建议
                    if(mSkinCheckHbInfo != null) {
                        mBtnCallBack.onClick(mHbCardDetail, 4003, null);
                    }
                    break;
                case R.id.goods_manager_button: // 好物管理
                    mBtnCallBack.onClick(mHbCardDetail, 4004, null);
                    break;
                case R.id.bt_detect: // 开始检测按钮，跳转到皮肤检测页面
                    jumpCameraActivity(true, true);
                    break;
                case R.id.tv_policy_des: // 弹出声明协议弹框
                    if(mSkinCheckHbInfo != null) {
                        // All three dialog texts come from the card info, so no dialog can open
                        // before setViewInfo has supplied one.
                        SkinCheckDialogUtils.showSkinCheckPolicyDialog(mContext, mRes, mSkinCheckHbInfo.dialogPolicyTitle, mSkinCheckHbInfo.dialogPolicyContent, mSkinCheckHbInfo.dialogPolicyBtn);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public SkinCheckViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        // Padding is cleared before the layout is added, so the card content fills the expand area
        // to its edges.
        mExpandView.setPadding(0, 0, 0, 0);
        addExpandView(R.layout.skin_card_layout); // 添加View
        // Must run after addExpandView, because every lookup in initView searches the inflated
        // layout.
        initView();
    }

    private void initView() {
        // The top view is hidden, so the card shows only its expand area.
        mTopView.setVisibility(View.GONE);
        mDetectLayout = mExpandView.findViewById(R.id.skin_layout);
        // 小圆环
        RelativeLayout circleViewLayout = mExpandView.findViewById(R.id.circle_view_ll);
        // The ring is built in code rather than inflated. It replaces anything already in
        // circle_view_ll and is sized 92dp square through Utils.dpToPx.
        mLittleCircleView = new SportLittleCircleView(mContext);
        RelativeLayout.LayoutParams lps = new RelativeLayout.LayoutParams(Utils.dpToPx(mContext, 92), Utils.dpToPx(mContext, 92));
        mLittleCircleView.setColors(mRes.getColor(R.color.color_FF62FFF2), mRes.getColor(R.color.color_FF4CA9FF), mRes.getColor(R.color.color_FFF9FAFF), mRes.getColor(R.color.sport_little_circle_pointer));
        Bitmap bitmap = BitmapFactory.decodeResource(mRes, R.drawable.green_circle_pointer);
        mLittleCircleView.setBitmap(bitmap);
        circleViewLayout.removeAllViews();
        circleViewLayout.addView(mLittleCircleView, lps);
        // 皮肤评分
        mSkinGradeTv = mExpandView.findViewById(R.id.tv_grade);
        // 分数单位
        mGradeUnitTv = mExpandView.findViewById(R.id.tv_grade_unit);
        // 最近检测报告
        RelativeLayout layout = mExpandView.findViewById(R.id.rl_detect);
        mDetectTitleTv = mExpandView.findViewById(R.id.report_time);
        // 重新检测
        mDetectArrowTv = mExpandView.findViewById(R.id.tv_detect_arrow);
        mJoviTipsTv = mExpandView.findViewById(R.id.tv_jovi_content);
        // 皮肤检测报告
        LinearLayout skinCheckReportLl = mExpandView.findViewById(R.id.ll_skin_report);
        skinCheckReportLl.setBackground(mRes.getDrawable(R.drawable.skin_card_distance_bg));
        // 肤龄
        mSkinAgeTv = mExpandView.findViewById(R.id.skin_age);
        // 肤龄描述
        mSkinAgeDesTv = mExpandView.findViewById(R.id.tv_skin_age_des);
        // 皮肤纹理
        mSkinTextureTv = mExpandView.findViewById(R.id.skin_texture);
        // 纹理描述
        mSkinTextureDesTv = mExpandView.findViewById(R.id.skin_texture_des);
        // 肤色
        mSkinColorTv = mExpandView.findViewById(R.id.skin_color);
        // 肤色描述
        mSkinColorDesTv = mExpandView.findViewById(R.id.skin_color_des);
        // 往期检测记录
        mDetectRecordTv = mExpandView.findViewById(R.id.detect_record_button);
        // 检测建议
        mDetectSuggestTv = mExpandView.findViewById(R.id.detect_suggest_button);
        // 好物管理
        mGoodManagerTv = mExpandView.findViewById(R.id.goods_manager_button);
        mInitLayout = mExpandView.findViewById(R.id.init_layout);
        // 隐私声明
        mPolicyDesTv = mExpandView.findViewById(R.id.tv_policy_des);
        // 引导页
        mGuideHeaderTv = mExpandView.findViewById(R.id.guide_header);
        ImageView guidePortraitIv = mExpandView.findViewById(R.id.guide_portrait);
        guidePortraitIv.setImageDrawable(mRes.getDrawable(R.drawable.skin_check_guide_icon));
        // 氛围化描述
        mAtmosphereDesTv = mExpandView.findViewById(R.id.atmosphere_description);
        // 引导按钮
        mBtDetectTv = mExpandView.findViewById(R.id.bt_detect);
        // Both container layouts get the listener, as well as the buttons.
        setOnClickListener(mDetectLayout, mDetectArrowTv, mDetectRecordTv, mDetectSuggestTv, mGoodManagerTv, mInitLayout, mPolicyDesTv, mBtDetectTv);
        // Only the three bottom buttons get the dock text color list and the shade background.
        setTextViewColor(mDetectRecordTv, mDetectSuggestTv, mGoodManagerTv);
        // 开始检测按钮背景
        mBtDetectTv.setBackground(mRes.getDrawable(R.drawable.skin_button_guide_background));
    }

    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        // Base handling runs before the type check, so it also runs for a null detail or another
        // card type.
        super.setViewInfo(hbCardDetail);
        LogUtils.d(TAG, "setContentInfo " + hbCardDetail);
        // hasCheckRecord false shows the guide. The ring, report and button texts are filled in
        // either case, so the hidden result views still hold the current data.
        if (hbCardDetail != null && hbCardDetail.hbCardInfo instanceof SkinCheckHbInfo) {
            mSkinCheckHbInfo = (SkinCheckHbInfo) hbCardDetail.hbCardInfo;
            // 展示布局
            initShowGuideView(!mSkinCheckHbInfo.hasCheckRecord);
            // 小圆环
            initLittleCircleView();
            // 检测报告
            initDetectRecordView();
            // 按钮文案
            initDetectButtonView();
        } else {
            // A null detail or another info type falls back to the guide page. initGuideLayout
            // then fills texts only if an earlier call had stored an info.
            initShowGuideView(true);
        }
    }

    /**
     * 检测布局展示
     *
     * @param isShowGuideView true显示引导页，false展示检测布局
     */
    private void initShowGuideView(boolean isShowGuideView) {
        LogUtils.d(TAG, "initShowGuideView isShowGuideView = " + isShowGuideView);
        if (isShowGuideView) {
            // true显示引导页，false展示检测布局
            mInitLayout.setVisibility(View.VISIBLE);
            // Guide texts are refreshed only on the path that shows the guide.
            initGuideLayout();
            mDetectLayout.setVisibility(View.GONE);
        } else {
            mInitLayout.setVisibility(View.GONE);
            mDetectLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开始检测引导布局
     */
    private void initGuideLayout() {
        if (mSkinCheckHbInfo == null) {
            LogUtils.d(TAG, "mSkinCheckHbInfo = null");
            return;
        }
        // 是否展示隐私权限声明
        if (mSkinCheckHbInfo.guidePolicyShow) {
            // true展示隐私权限声明文案, false不需要展示
            // 引导标题
            mGuideHeaderTv.setText(mSkinCheckHbInfo.guideTitleText);
            // 引导描述
            mAtmosphereDesTv.setText(mSkinCheckHbInfo.guideDescriptionText);
            // 权限
            mPolicyDesTv.setVisibility(View.VISIBLE);
            mPolicyDesTv.setText(getPolicySp());
        } else {
            // 默认引导标题
            mGuideHeaderTv.setText(mSkinCheckHbInfo.defaultTitleText);
            // 默认引导描述
            mAtmosphereDesTv.setText(mSkinCheckHbInfo.defaultDescriptionText);
            mPolicyDesTv.setVisibility(View.GONE);
        }
        mBtDetectTv.setText(mSkinCheckHbInfo.defaultBtnText);
    }

    private Spannable getPolicySp() {
        // The agreement text and the policy name are joined with one space, and the color runs
        // from the first match of the policy name to the end. For example, "Agree to" and "Terms"
        // give "Agree to Terms": indexOf returns 9 and the length is 14, so only "Terms" is
        // colored. If the agreement text already contains the policy name, the span starts at that
        // earlier match.
        String strContent = mSkinCheckHbInfo.guideAgreementText + " " + mSkinCheckHbInfo.guidePolicy;
        int startIndex = strContent.indexOf(mSkinCheckHbInfo.guidePolicy);
        int endIndex = strContent.length();
        Spannable spannable = new SpannableString(strContent);
        spannable.setSpan(new ForegroundColorSpan(mRes.getColor(R.color.card_color_scene_service)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    private void initLittleCircleView() {
        // The ring gets the score against a fixed maximum of 100, both as strings. A grade of 78
        // becomes setStep("78", "100").
        mLittleCircleView.setStep(String.valueOf(mSkinCheckHbInfo.skinGrade), String.valueOf(100));
        mSkinGradeTv.setText(String.valueOf(mSkinCheckHbInfo.skinGrade));
        Utils.setVivoMedium(mSkinGradeTv, mContext);
        mGradeUnitTv.setText(mSkinCheckHbInfo.gradeUnit);
    }

    private void initDetectRecordView() {
        // Report strings are copied straight from the card info with no formatting or empty
        // checks.
        mDetectTitleTv.setText(mSkinCheckHbInfo.detectionTitleNew);
        mDetectArrowTv.setText(mSkinCheckHbInfo.detectButtonArrow);
        mSkinAgeTv.setText(mSkinCheckHbInfo.age);
        mSkinAgeDesTv.setText(mSkinCheckHbInfo.ageDes);
        mSkinTextureTv.setText(mSkinCheckHbInfo.skinTexture);
        mSkinTextureDesTv.setText(mSkinCheckHbInfo.skinTextureDes);
        mSkinColorTv.setText(mSkinCheckHbInfo.skinColor);
        mSkinColorDesTv.setText(mSkinCheckHbInfo.skinColorDes);
    }

    private void initTipsView() {
        if (!TextUtils.isEmpty(mSkinCheckHbInfo.tips)) {
            setTipsText(mSkinCheckHbInfo.tipsTitle, mSkinCheckHbInfo.tips);
            mJoviTipsTv.setVisibility(View.GONE);
        } else {
            mJoviTipsTv.setVisibility(View.GONE);
        }
    }
    /**
     * Button labels come from the card info on every setViewInfo.
     */
    private void initDetectButtonView(){
        mDetectRecordTv.setText(mSkinCheckHbInfo.detectRecordButton);
        mDetectSuggestTv.setText(mSkinCheckHbInfo.detectSuggestButton);
        mGoodManagerTv.setText(mSkinCheckHbInfo.goodManagerButton);
    }
    private void setTipsText(String tipsTitle, String tips) {
        // The title is padded with one space on each side, then followed by two spaces and the
        // tips. With title "Tip", the padded title " Tip " has length 5, so the border span covers
        // 0 to 5. EXCLUSIVE_INCLUSIVE extends the span over text later inserted at its end.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String tipsTitleText = " " + tipsTitle + " ";
        builder.append(tipsTitleText + "  " + tips);
        TextBorderSpan span = new TextBorderSpan(mRes, R.color.color_9933DBF4, Utils.dpToPx(mContext, 2), tipsTitleText);
        builder.setSpan(span, 0, tipsTitleText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mJoviTipsTv.setText(builder);
    }

    /**
     * Attaches the shared mClickListener to each given view, so all of them dispatch through the
     * id switch.
     */
    private void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(mClickListener);
        }
    }

    private void setTextViewColor(TextView... textViews) {
        for (TextView view : textViews) {
            // The color state list lets the text color follow each button's pressed or enabled
            // state.
            ColorStateList colorState = mRes.getColorStateList(R.color.dock_btn_text_color, null);
            view.setTextColor(colorState);
            view.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background));
        }
    }

    /**
     * Both callers pass true for isChecked, so "flowNetwork_check" is always true, and both send
     * code 4001. Only a non-guide call adds card_type "skin".
     */
    private void jumpCameraActivity(boolean isChecked, boolean isGuideStyle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("flowNetwork_check", isChecked);
        if (!isGuideStyle) {
            bundle.putString("card_type", "skin");
        }
        mBtnCallBack.onClick(mHbCardDetail, 4001, bundle);
    }
}
