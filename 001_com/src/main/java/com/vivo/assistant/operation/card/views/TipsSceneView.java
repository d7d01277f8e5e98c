/*
 * Binds a TipsViewModel to a tips card whose child views are found and styled once in the
 * constructor through initView, with theme button colour, capped font size, optional side shadows
 * and a rounded background. setContentInfo then fills in the text, button visibility,
 * accessibility descriptions and text colour, and attaches the click listeners. Every click goes
 * to TipsHbClickJumpBridge.jumpTipsFromHb with the currently bound model: 2 for the button and
 * permission icon, 1 for the card body and 0 for the delete icon. The lifecycle overrides do
 * nothing.
 */
package com.vivo.assistant.operation.card.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.operation.R;
import com.vivo.assistant.operation.card.jumputils.TipsHbClickJumpBridge;
import com.vivo.assistant.vbs.views.business.BaseCardView;
import com.vivo.assistant.vbs.views.business.CardViewOptions;
import com.vivo.ui.view.ShadowCardView;

import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.RoundedBackgroundUtil;
import app.log3.TalkBackUtil;
import app.log3.ThemeIconUtils;

import app.util4.DeviceTypeUtil;

public class TipsSceneView extends BaseCardView<TipsViewModel> {
    private static final String TAG = "TipsSceneView";
    /**
     * Taken from the root view rather than from the constructor's context argument.
     */
    private Context mContext;

    /**
     * When true, initView leaves the 79dp side shadow heights unset.
     */
    private boolean mSystemIndentSupport;

    private ShadowCardView mShadowCardView;

    private LinearLayout mTipsLayout;
    private ImageView mImageView;
    private TextView mTipsContentView;

    private LinearLayout mTipsButtonLayout;
    private TextView mTipsBtnView;
    private ImageView mDeleteView;
    private LinearLayout mDeleteClickContainer;
    /**
     * Null until setContentInfo runs. The listeners read it at click time, so they always pass the
     * most recently bound model.
     */
    private TipsViewModel mTipsViewModel;

    /**
     * Shared by the visible button and by the permission icon set in initIconAndContent.
     */
    private View.OnClickListener mDetailBtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TipsHbClickJumpBridge.jumpTipsFromHb(mContext, mTipsViewModel, 2);
        }
    };

    private View.OnClickListener mCtnOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TipsHbClickJumpBridge.jumpTipsFromHb(mContext, mTipsViewModel, 1);
        }
    };

    /**
     * Attached to both the delete icon and its surrounding container, so either one reports the
     * same 0 code.
     */
    private View.OnClickListener mDeleteOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TipsHbClickJumpBridge.jumpTipsFromHb(mContext, mTipsViewModel, 0);
        }
    };

    public TipsSceneView(Context context, @NonNull View rootView, CardViewOptions cardViewOptions, int operationSource, boolean systemIndentSupport) {
        super(context, rootView, cardViewOptions);
        this.mContext = rootView.getContext();
        // This must be assigned before initView, because initView reads it to decide about the
        // shadows.
        this.mSystemIndentSupport = systemIndentSupport;
        initView(rootView, operationSource);
    }

    /**
     * Only the three permission types get the permission text and an icon click. Any other type
     * clears the text, but an icon listener from an earlier binding stays attached.
     */
    private void initIconAndContent() {
        String content;
        switch (mTipsViewModel.getType()) {
            case MainPermission:
            case FlightPermission:
            case TrainPermission:
                content = getContext().getString(R.string.new_permission_tips);
                if (mImageView != null) {
                    mImageView.setOnClickListener(mDetailBtnOnClickListener);
                }
                break;
            default:
                content = "";
        }
        if (mTipsContentView != null)
            mTipsContentView.setText(content);
        // The same text serves as the spoken description of the card body.
        mTipsLayout.setContentDescription(content);
        TalkBackUtil.getInstance().disableClick(mTipsLayout);
    }

    @Override
    public void setContentInfo(TipsViewModel tipsViewModel) {
        // A null model is ignored, so the previous binding, listeners and texts remain in place.
        if (tipsViewModel == null) {
            return;
        }
        JoviLog.debug(TAG, "TipsViewModel data =" + tipsViewModel.toString());
        this.mTipsViewModel = tipsViewModel;
        initIconAndContent();
        // A null or empty button name hides the button and leaves the button layout's earlier
        // content description untouched.
        if (TextUtils.isEmpty(tipsViewModel.getBtnName())) {
            if (mTipsBtnView != null)
                mTipsBtnView.setVisibility(View.GONE);
        } else {
            if (mTipsBtnView != null) {
                mTipsBtnView.setVisibility(View.VISIBLE);
                mTipsBtnView.setText(tipsViewModel.getBtnName());
                mTipsBtnView.setOnClickListener(mDetailBtnOnClickListener);
            }
            // Builds the spoken label from the formatted button template holding the name, then
            // ";" and the double-tap hint.
            mTipsButtonLayout.setContentDescription(
                    String.format(mContext.getString(R.string.talkback_button_content), tipsViewModel.getBtnName()) +
                            ";" + mContext.getString(R.string.touch_twice_enable_hint));
        }
        if (mTipsLayout != null) {
            mTipsLayout.setOnClickListener(mCtnOnClickListener);
        }
        if (mDeleteView != null) {
            mDeleteView.setOnClickListener(mDeleteOnClickListener);
        }
        if (mDeleteClickContainer != null) {
            mDeleteClickContainer.setOnClickListener(mDeleteOnClickListener);
        }
        // The colour is chosen again on every bind, so a rebind picks up the current night mode
        // setting.
        if (NightModeSettings.isNightModeUsed(getContext())) {
            if (mTipsContentView != null) {
                mTipsContentView.setTextColor(getContext().getColor(R.color.white));
            }
        } else {
            if (mTipsContentView != null) {
                mTipsContentView.setTextColor(getContext().getColor(R.color.schedule_card_title_text_color));
            }
        }
    }

    private void initView(View rootView, int operationSource) {
        // mImageView, mTipsBtnView and mShadowCardView are used below without null checks, so the
        // layout must contain those ids.
        mShadowCardView = rootView.findViewById(R.id.tips_root_view);
        mTipsLayout = rootView.findViewById(R.id.tips_layout);
        mImageView = rootView.findViewById(R.id.image_view);
        mImageView.setColorFilter(ThemeIconUtils.getButtonColor(mContext));
        mTipsContentView = rootView.findViewById(R.id.text_view);
        mTipsButtonLayout = rootView.findViewById(R.id.tips_button_layout);
        mTipsBtnView = rootView.findViewById(R.id.btn_view);
        mTipsBtnView.setTextColor(ThemeIconUtils.getButtonColor(mContext));
        // Both text views are capped at the same font level, read from the application context.
        DensityUtils2.limitFontSize(rootView.getContext(), mTipsContentView, DensityUtils2.getCurrentFontLevel(rootView.getContext().getApplicationContext()));
        DensityUtils2.limitFontSize(rootView.getContext(), mTipsBtnView, DensityUtils2.getCurrentFontLevel(rootView.getContext().getApplicationContext()));
        mDeleteView = rootView.findViewById(R.id.img_delete);
        mDeleteClickContainer = rootView.findViewById(R.id.img_delete_click_container);

        // Shadows are added only on non-large-screen layouts without system indent support. Each
        // side is set to 79dp and applied on its own.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext()) && !mSystemIndentSupport) {
            mShadowCardView.setShadowLeftHeight(DensityUtils.dpToPx(getContext(), 79.0F)).applyShadow();
            mShadowCardView.setShadowRightHeight(DensityUtils.dpToPx(getContext(), 79.0F)).applyShadow();
        }

        NightModeSettings.setNightMode(rootView, 0);
        // The corner radius comes from a 13dp base passed through getFilletForSize with size code
        // 101, then fills the card body with card_bg.
        int filetRadii = ThemeIconUtils.getFilletForSize(mContext, DensityUtils.dpToPx(mContext, 13.0F), 101);
        RoundedBackgroundUtil.setRoundedBackground(mTipsLayout, filetRadii, mContext.getColor(R.color.card_bg));
    }

    /**
     * Static accessor for the private context, which comes from the root view.
     */
    public static Context getViewContext(TipsSceneView tipsSceneView) {
        return tipsSceneView.mContext;
    }

    /**
     * These lifecycle callbacks are empty; all setup happens in the constructor and
     * setContentInfo.
     */
    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewRecycled() {

    }

    @Override
    public void onCardViewAttached() {

    }

    @Override
    public void onCardViewDetached() {

    }

    @Override
    public void inflate() {

    }

    @Override
    public void setExpanded(boolean z) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns null if setContentInfo has not yet received a non-null model.
     */
    public static TipsViewModel getTipsViewModel(TipsSceneView tipsSceneView) {
        return tipsSceneView.mTipsViewModel;
    }
}
