/*
 * Binds one parcel-tracking card to its views inside a RecyclerView item and handles what the user
 * does with it. bindCard stores the card bean and its ExpressCardInfo, then setExpressCardInfo
 * resolves the status from the first logistics entry and runs a fixed chain of update steps that
 * set each view's text and visibility, ending with accessibility text that reads those
 * visibilities. A long press scales the card down, fades in a tinted foreground and opens a
 * CardPopupWindowUtils popup whose share, delete and dismiss callbacks come back to this holder.
 * The longPressing and cardSelected flags coordinate the scale-back between the touch listener and
 * the animation end. Taps open the detail page, copy the waybill number or confirm signing, and
 * these actions are reported through ExpressReport or PageClickReporter.
 */
package com.vivo.assistant.express.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.widget.button.VButton;
import com.vivo.assistant.baseapp.sdk.ISdkShare;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressCaptchaData;
import com.vivo.assistant.express.bean.model.ExpressDeleteInfo;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.netapi.IExpressServiceApi;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.networkmanager.model.DataWrapper;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressPackageDyn;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.ui.view.ShadowCardView;
import com.vivo.ui.view.animator.AnimatorViewHolder;
import com.vivo.ui.view.viewholder.CardPopupWindowUtils;

import java.util.ArrayList;

import app.agreement.PageClickReporter;
import app.calendar2.CalendarUtil;
import app.calendar2.ComponentUtils;
import dialog.AlertDialogBuilder;
import app.express.ExpressTripartiteUtils;
import app.express.ExpressUtils;
import app.express3.ExpressUnit;
import app.express4.ExpressInfo2;
import app.express4.ExpressReport;
import app.log3.DateFormatUtils;
import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.startup.HttpUtils;
import app.util4.DeviceTypeUtil;

import dialog.listener.DialogListeners;

import retrofit2.Call;

/**
 * View holder for a single express card; it is also the popup's OptionsListener, so the popup's
 * share, delete and dismiss callbacks land on this instance and act on whatever card mCardInfo
 * holds at that moment.
 */
public class ExpressSecCardContentViewHolder extends AnimatorViewHolder implements CardPopupWindowUtils.OptionsListener {
    private static final String TAG = "ExpressCardContentView";
    /**
     * One-element array handed to ComponentUtils.isFastClick, giving that helper a slot it can
     * change and keep between taps of the manual-sign button.
     */
    public long[] mClickGuard = {0};
    public String mEnterFrom;
    /**
     * Set when a long press begins and cleared on the next up or cancel touch event; the
     * long-press animation end reads it to decide whether it must scale the card back itself.
     */
    public boolean longPressing = false;
    /**
     * True from the end of the long-press animation until the popup is dismissed; the touch
     * listener only scales back when this is set.
     */
    public boolean cardSelected = false;
    /**
     * Card bean from the last bindCard call; shareBtnClick rebinds it into a fresh layout for
     * sharing.
     */
    public ExpressCardBean mCardBean;
    /**
     * Info of the bound card; the click handlers, deletion and the detail jump read this field
     * rather than the parameter they were bound with.
     */
    public ExpressCardInfo mCardInfo;
    public Context mContext;


    public LinearLayout mContentView;
    public LinearLayout mLlTitle;
    public LinearLayout mDetailLayout;
    public ImageView mImageScan;
    public ImageView mStatusIcon;
    public TextView mStatusText;
    public TextView mLogisticsDetails;
    public TextView mTvCompanyMailnum;
    public TextView mTvCopyMobile;
    public LinearLayout mMailNumLayout;
    public TextView mTvEstimatedArriveTime;
    public TextView mTvSupplyAndUpdateTime;
    public TextView mTvPhoneNumber;
    public LinearLayout mBtnLayout;
    public VButton mBtnManualSign;
    public VButton mBtnDetail;
    public TextView mFooterDescription;
    public TextView mTvExpTitle;
    public ShadowCardView expContentInfo;
    /**
     * When true, bindCard skips the narrow-screen button and shadow sizing.
     */
    public boolean shareMode;
    /**
     * Popup opened by the last long press; bindCard dismisses it so a recycled holder does not
     * keep a popup for a card it no longer shows.
     */
    public CardPopupWindowUtils popupUtils;

    /**
     * All views are looked up first, because the typeface, font-limit and listener setup calls at
     * the end dereference these fields.
     */
    public ExpressSecCardContentViewHolder(final Context context, View view, boolean shareMode) {
        super(view);
        mContext = context;

        mContentView = view.findViewById(R.id.content_view);
        mLlTitle = view.findViewById(R.id.title_ll);
        mDetailLayout = view.findViewById(R.id.detail_ll);

        mImageScan = view.findViewById(R.id.scanIcon);
        mStatusIcon = view.findViewById(R.id.statusIcon);
        mStatusText = view.findViewById(R.id.status);
        mLogisticsDetails = view.findViewById(R.id.logistics_details);

        mTvCompanyMailnum = view.findViewById(R.id.company_and_mailno);
        mTvCopyMobile = view.findViewById(R.id.tv_copy_no);
        mMailNumLayout = view.findViewById(R.id.mail_num_layout);
        // The night-mode call with 0 is applied to the copy text, both buttons and, in
        // updateExpressIcon, the status icon.
        NightModeSettings.setNightMode(mTvCopyMobile, 0);

        mTvEstimatedArriveTime = view.findViewById(R.id.arrivetime);

        mTvSupplyAndUpdateTime = view.findViewById(R.id.source_and_update_time);

        mTvPhoneNumber = view.findViewById(R.id.phone_number);

        mBtnLayout = view.findViewById(R.id.btn_layout);

        mBtnManualSign = view.findViewById(R.id.btn_manual_sign);
        mBtnDetail = view.findViewById(R.id.btn_detail);
        mFooterDescription = view.findViewById(R.id.footer_description);
        NightModeSettings.setNightMode(mBtnDetail, 0);
        NightModeSettings.setNightMode(mBtnManualSign, 0);

        mTvExpTitle = view.findViewById(R.id.tv_exp_title);

        expContentInfo = (ShadowCardView) view.findViewById(R.id.exp_content_info);

        // Stored before the setup calls, although none of them reads it; bindCard is the only
        // reader.
        this.shareMode = shareMode;

        applyTypefaces();
        applyTextViewScaling();
        setupClickListeners();
    }

    /**
     * Installs a back-key listener on the dialog builder that finishes the hosting activity.
     */
    public static DialogListeners obtainOnKeyListener(final Context context, AlertDialogBuilder builder) {
        // Without an Activity there is nothing to finish, so the builder gets no key listener and
        // the caller receives null.
        if (!(context instanceof Activity)) {
            JoviLog.debug(TAG, "obtainOnKeyListener failed " + context);
            return null;
        }
        DialogListeners listeners = DialogListeners.ofKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the first back-key event counts: a held key sends repeats with a higher
                // count, so the activity is finished once rather than on every repeat.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    JoviLog.debug(context.getClass().getSimpleName(), "click KEYCODE_BACK");
                    ((Activity) context).finish();
                }
                // Returning false leaves the event unconsumed, so the dialog's own back handling
                // still runs after the activity is asked to finish.
                return false;
            }
        });
        builder.setOnKeyListener(listeners);
        return listeners;
    }

    /**
     * Sends one delete entry to the server and waits for the reply, so it must run off the main
     * thread; deleteBtnClick calls it inside an IO task.
     */
    private void sendDeleteDataToServer() {
        // The entry joins mobile, mail number and carrier code with "@", giving
        // "mobile@mailNo@cpCode"; a null part is written as the text "null".
        String[] delPkgInfos = {mCardInfo.getMobile() + "@" + mCardInfo.getMailNo() + "@" + mCardInfo.getCpCode()};
        Call<DataWrapper<ExpressCaptchaData>> call = HttpUtils.createApi(IExpressServiceApi.class, ExpressController.EXPRESS_URL).delpkginfo(buildDeleteInfo(delPkgInfos));

        try {
            // Any exception from the call is caught and logged below, and a null response is
            // skipped, so a failed delete leaves no trace but the log.
            DataWrapper<ExpressCaptchaData> response = HttpUtils.executeCall(call);
            if (response != null) {
                JoviLog.debug(TAG, "sendDeleteDataToServer response code = " + response.getRetcode());
            }
        } catch (Exception e) {
            JoviLog.error(TAG, "sendDeleteDataToServer Exception = " + e);
        }
    }

    /**
     * Hides the estimated arrival line for the five listed statuses, when the card has no dynamic
     * package data, or when that data has no arrive time.
     */
    private void updateArriveTime(ExpressCardInfo expressCardInfo, ExpressStatus status) {
        if (ExpressStatus.FAILED == status || ExpressStatus.AGENT_SIGN == status
                || ExpressStatus.REJECT == status || ExpressStatus.SIGN == status || status == ExpressStatus.RETURNED) {
            mTvEstimatedArriveTime.setVisibility(View.GONE);
            return;
        }

        ExpressPackageDyn expressDynamic = expressCardInfo.getExpressPackageDyn();
        if (expressDynamic == null) {
            mTvEstimatedArriveTime.setVisibility(View.GONE);
            return;
        }

        String arriveTime = expressDynamic.getArriveTime();
        if (TextUtils.isEmpty(arriveTime)) {
            mTvEstimatedArriveTime.setVisibility(View.GONE);
        } else {
            mTvEstimatedArriveTime.setVisibility(View.VISIBLE);
            mTvEstimatedArriveTime.setText(mContext.getString(R.string.express_arrive_time, arriveTime));
        }
    }

    /**
     * Builds one spoken description for the whole detail block from the views that are currently
     * visible, so it must run after every other update step in setExpressCardInfo has set those
     * visibilities.
     */
    private void updateAccessibilityText(ExpressCardInfo expressCardInfo) {
        StringBuilder accessibilityText = new StringBuilder();
        if (mTvPhoneNumber.getVisibility() == View.VISIBLE) {
            // The phone line is only visible when updatePhoneNumber found a non-null mobile, so
            // getMobileTail is not reached with a null number here.
            String mobileTail = getMobileTail(expressCardInfo);
            accessibilityText.append(String.format(mContext.getString(R.string.talkback_express_card_phone_number), mobileTail));
        }
        if (mStatusText.getVisibility() == View.VISIBLE) {
            accessibilityText.append(mStatusText.getText());
        }

        if (mLogisticsDetails.getVisibility() == View.VISIBLE) {
            accessibilityText.append(mLogisticsDetails.getText());
        }

        if (mTvEstimatedArriveTime.getVisibility() == View.VISIBLE) {
            accessibilityText.append(mTvEstimatedArriveTime.getText());
        }

        if (mTvCompanyMailnum.getVisibility() == View.VISIBLE) {
            accessibilityText.append(String.format(mContext.getString(R.string.talkback_express_mail_number), mTvCompanyMailnum.getText()));
        }

        // The spoken source line picks its time the same way updateSourceAndTime does, but formats
        // it with formatDateSpan, using that time as both start and end.
        if (mTvSupplyAndUpdateTime.getVisibility() == View.VISIBLE) {
            long receiveTime = expressCardInfo.getReceiveTime();
            if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(mContext)) {
                receiveTime = expressCardInfo.getCardUpdateTime();
            }
            String datastring = ExpressUtils.getDataSourceName(expressCardInfo, mContext);
            String timeText = DateFormatUtils.formatDateSpan(mContext, receiveTime, receiveTime, CalendarUtil.getDefaultTimeZone());
            accessibilityText.append(mContext.getString(R.string.express_data_source, datastring, timeText));
        }
        // Parts are appended without separators, in the order phone, status, location, arrival,
        // mail number, source.
        mDetailLayout.setContentDescription(accessibilityText);
        mTvCopyMobile.setClickable(true);
        mTvCopyMobile.setContentDescription(String.format(mContext.getString(R.string.talkback_button_content), mContext.getString(R.string.copy)));
        mBtnManualSign.setContentDescription(String.format(mContext.getString(R.string.talkback_button_content), mContext.getString(R.string.confirm_signed)));
        mBtnDetail.setContentDescription(String.format(mContext.getString(R.string.talkback_button_content), mContext.getString(R.string.travel_detail)));

        // Gives the title row a spoken hint for the card's long press.
        TalkBackUtil.getInstance().setActionToClick(mLlTitle, mContext.getString(R.string.talkback_card_longclick_content));
    }

    /**
     * Shows "source + time" only when a data source name exists; the source string is formatted
     * with an empty time argument and the Chinese-style date is appended after a space.
     */
    private void updateSourceAndTime(ExpressCardInfo expressCardInfo) {
        String dataSourceName = ExpressUtils.getDataSourceName(expressCardInfo, mContext);
        if (TextUtils.isEmpty(dataSourceName)) {
            mTvSupplyAndUpdateTime.setVisibility(View.GONE);
            return;
        }

        mTvSupplyAndUpdateTime.setVisibility(View.VISIBLE);
        long receiveTime = expressCardInfo.getReceiveTime();
        // When this feature check returns true, the card update time replaces the receive time on
        // screen, matching the spoken text.
        if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(mContext)) {
            receiveTime = expressCardInfo.getCardUpdateTime();
        }
        String dateinfo = DateFormatUtils.formatChineseDateTime(mContext, receiveTime, CalendarUtil.getDefaultTimeZone());
        mTvSupplyAndUpdateTime.setText(mContext.getString(R.string.express_data_source, dataSourceName, "")
                + " " + dateinfo);
    }

    /**
     * Picks the first non-empty of: cabinet name, cabinet position from the dynamic data, the
     * description of the first logistics entry, the current city; if all are empty the line is
     * hidden.
     */
    private void updateLocation(ExpressCardInfo expressCardInfo) {
        String info = "";
        if (expressCardInfo.getLogisticsList() != null
                && expressCardInfo.getLogisticsList().size() > 0) {
            info = expressCardInfo.getLogisticsList().get(0).getDesc();
        }

        if (!TextUtils.isEmpty(expressCardInfo.cabinetName)) {
            mLogisticsDetails.setVisibility(View.VISIBLE);
            mLogisticsDetails.setText(expressCardInfo.cabinetName);
        } else if (expressCardInfo.getExpressPackageDyn() != null
                && !TextUtils.isEmpty(expressCardInfo.getExpressPackageDyn().getCabinetPosition())) {
            mLogisticsDetails.setVisibility(View.VISIBLE);
            mLogisticsDetails
                    .setText(expressCardInfo.getExpressPackageDyn().getCabinetPosition());
        } else if (!TextUtils.isEmpty(info)) {
            mLogisticsDetails.setVisibility(View.VISIBLE);
            mLogisticsDetails.setText(info);
        } else if (!TextUtils.isEmpty(expressCardInfo.getCurrentCity())) {
            mLogisticsDetails.setVisibility(View.VISIBLE);
            mLogisticsDetails
                    .setText(expressCardInfo.getCurrentCity());
        } else {
            mLogisticsDetails.setVisibility(View.GONE);
        }
    }

    /**
     * The phone tail is shown only when the controller's bind size is above 1 and the card has a
     * mobile, for example "...5678" on a card bound with number ending 5678.
     */
    private void updatePhoneNumber(ExpressCardInfo expressCardInfo) {
        if (ExpressController.getInstance().getBindSize() > 1 && expressCardInfo.getMobile() != null) {
            String mobileTail = getMobileTail(expressCardInfo);
            mTvPhoneNumber.setVisibility(View.VISIBLE);
            mTvPhoneNumber.setText(mContext.getString(R.string.express_card_phone_number, mobileTail));
        } else {
            mTvPhoneNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Type 0 gets the receive icon and type 1 the send icon; any other type leaves the icon's
     * visibility and image as they were.
     */
    private void updateExpressIcon(ExpressCardInfo expressCardInfo, ExpressStatus status) {
        NightModeSettings.setNightMode(mStatusIcon, 0);

        int expressType = expressCardInfo.getExpType();
        if (expressType == 0) { // incoming
            mStatusIcon.setVisibility(View.VISIBLE);
            mStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_receive_express, null));
        } else if (expressType == 1) { // outgoing
            mStatusIcon.setVisibility(View.VISIBLE);
            mStatusIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_send_express, null));
        }
    }

    /**
     * Wraps the delete entries together with the controller's basic request parameters into the
     * request body for delpkginfo.
     */
    private ExpressDeleteInfo buildDeleteInfo(String[] elements) {
        ExpressDeleteInfo deleteInfo = new ExpressDeleteInfo();
        deleteInfo.setDelPkgInfos(elements);
        deleteInfo.setBasicParam(ExpressController.getInstance().getBasicParamBean());
        return deleteInfo;
    }

    /**
     * Returns the last four characters, so "0123456789" becomes "6789"; a number of four
     * characters or fewer is returned unchanged. The caller must ensure the mobile is not null.
     */
    @NonNull
    private String getMobileTail(ExpressCardInfo expressCardInfo) {
        String mobile = expressCardInfo.getMobile();
        if (mobile.length()>4) {
            mobile = mobile.substring(mobile.length() - 4);
        }
        return mobile;
    }

    /**
     * Passes the eight text views to DensityUtils2.limitFontSizes; the two buttons are not in the
     * list.
     */
    private void applyTextViewScaling() {
        ArrayList<TextView> list = new ArrayList<>();
        list.add(mStatusText);
        list.add(mLogisticsDetails);
        list.add(mTvCompanyMailnum);
        list.add(mTvEstimatedArriveTime);
        list.add(mTvSupplyAndUpdateTime);
        list.add(mTvPhoneNumber);
        list.add(mTvExpTitle);
        list.add(mTvCopyMobile);
        DensityUtils2.limitFontSizes(mContext, list);
    }

    /**
     * Shows the sign button unless the status is SIGN, REJECT or RETURNED, shows the detail button
     * unless the card is FengChao-only, and hides the whole row when neither is shown.
     */
    public final void updateButtons(final ExpressCardInfo expressCardInfo, ExpressStatus status) {
        boolean hasSucceed = false;
        if (status == ExpressStatus.SIGN || status == ExpressStatus.REJECT || status == ExpressStatus.RETURNED) {
            mBtnManualSign.setVisibility(View.GONE);
        } else {
            hasSucceed = true;
            mBtnManualSign.setVisibility(View.VISIBLE);
            // Incoming cards read "confirm signed" and outgoing cards "confirm finished"; for any
            // other type the button keeps its previous text.
            if (expressCardInfo.getExpType() == 0) {
                mBtnManualSign.setText(mContext.getString(R.string.confirm_signed));
            } else if (expressCardInfo.getExpType() == 1) {
                mBtnManualSign.setText(mContext.getString(R.string.express_confirm_finished));
            }
            mBtnManualSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JoviLog.debug(TAG, "mBtnManualSign is clicked");
                    // Taps that isFastClick flags are dropped before any signing or reporting
                    // happens.
                    if (ComponentUtils.isFastClick(mClickGuard)) {
                        return;
                    }

                    // The sign key is the mail number for incoming cards and the mail number plus
                    // "#1" otherwise, so mail number "SF123" on an outgoing card becomes
                    // "SF123#1".
                    ExpressController expressController1 = ExpressController.getInstance();
                    String k = expressCardInfo.getExpType() == 0
                            ? expressCardInfo.getMailNo() : expressCardInfo.getMailNo() + "#1";
                    expressController1.handleManualSign(k, true, view.getContext(), expressCardInfo);
                    ExpressReport.reportCardClick("tofu/exp", "exp",
                            expressCardInfo.getExpType() == 0 ? ResourceUtils.getString(R.string.notranslate_confirm_pickup)
                                    : ResourceUtils.getString(R.string.notranslate_confirm_finish), "", "",
                            ResourceUtils.getString(R.string.notranslate_express), "",
                            mEnterFrom, ResourceUtils.getString(R.string.notranslate_card),
                            ResourceUtils.getString(R.string.notranslate_data_back),
                            expressCardInfo.getMailNo(), ExpressController.getInstance().getStatus(expressCardInfo), ExpressReport.getDataSourceName(expressCardInfo.getDataSource()));
                }
            });
        }
        boolean hasDetail = false;
        // Reads mCardInfo rather than the parameter; bindCard assigns mCardInfo before
        // setExpressCardInfo runs, so both refer to the same card there.
        if (mCardInfo.isOnlyFengChao()) {
            mBtnDetail.setVisibility(View.GONE);
        } else {
            hasDetail = true;
            mBtnDetail.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBtnDetail.getLayoutParams();
            // The detail button gets an 8 dp start gap only when the sign button is shown beside
            // it; alone it starts at 0 dp.
            layoutParams.setMarginStart(ComponentUtils.dpToPx(mContext, hasSucceed ? 8f : 0f));
            mBtnDetail.setLayoutParams(layoutParams);
            mBtnDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToExpressDetail(ResourceUtils.getString(R.string.notranslate_detail));
                }
            });
        }
        mBtnLayout.setVisibility((hasSucceed || hasDetail) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows "company：waybill number" with a full-width colon, and makes both the mail-number row
     * and the copy text copy the same waybill number.
     */
    public final void bindCompanyClicks(final ExpressCardInfo expressCardInfo) {
        String mailNo = ExpressUnit.getWaybillNo(expressCardInfo);
        mTvCompanyMailnum.setText(expressCardInfo.getCompany() + "："+ mailNo);
        mMailNumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyMailNumber(expressCardInfo);
            }
        });
        mTvCopyMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyMailNumber(expressCardInfo);
            }
        });
    }

    /**
     * Binds a card bean: dismisses any leftover popup, stores the bean and its info, then applies
     * corner radius, screen-size layout and the optional share-image look.
     */
    public void bindCard(ExpressCardBean cardInfo, boolean showCard) {
        if (popupUtils !=null ) {
            popupUtils.dismiss();
        }
        mCardBean = cardInfo;
        // mCardInfo is assigned inside the argument, so it is already the new card when
        // setExpressCardInfo and its steps run.
        setExpressCardInfo(mCardInfo = cardInfo.getExpressCardInfo());
        // Corner radii in pixels for fillet levels 0 to 3: 6, 17, 24 and 34 dp; level 2, for
        // example, rounds the shadow card at 24 dp.
        int[] RoundRes = {DensityUtils.dpToPx(mContext,6), DensityUtils.dpToPx(mContext,17),DensityUtils.dpToPx(mContext,24)
        ,DensityUtils.dpToPx(mContext,34)};
        expContentInfo.setShadowRound(RoundRes[ThemeIconUtils.getSystemFilletLevel()]);
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(mContext) && !shareMode) {
            // On a normal screen outside share mode, one LayoutParams instance, widened to 81 dp,
            // is given to both buttons, so they share width and margins.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBtnDetail.getLayoutParams();
            lp.width = DensityUtils.dpToPx(mContext, 81);
            mBtnManualSign.setLayoutParams(lp);
            mBtnDetail.setLayoutParams(lp);
            expContentInfo.setShadowRightHeight(DensityUtils.dpToPx(mContext,79))
                    .setShadowLeftHeight(DensityUtils.dpToPx(mContext,79))
                    .applyShadow();
            LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) mBtnLayout.getLayoutParams();
            // The button row is pushed to the end edge with a 24 dp end margin.
            lp1.setMarginEnd(DensityUtils.dpToPx(mContext, 24));

            mBtnLayout.setLayoutParams(lp1);
            mBtnLayout.setGravity(Gravity.END);
        }
        // For the share image (showCard true) all four shadows are set to 0 dp and the copy text,
        // button row and scan icon are hidden, since they cannot be used in a picture.
        if (showCard) {
            expContentInfo.setShadowRightHeight(DensityUtils.dpToPx(mContext,0))
                    .setShadowLeftHeight(DensityUtils.dpToPx(mContext,0))
                    .setShadowTopHeight(DensityUtils.dpToPx(mContext,0))
                    .setShadowBottomHeight(DensityUtils.dpToPx(mContext,0))
                    .applyShadow();
            mTvCopyMobile.setVisibility(View.GONE);
            mBtnLayout.setVisibility(View.GONE);
            mImageScan.setVisibility(View.GONE);
        }
        // Copy-button background follows the same fillet levels; level 1 and any unlisted level
        // use the default background.
        switch (ThemeIconUtils.getSystemFilletLevel()){
            case 0:
                mTvCopyMobile.setBackground(mContext.getDrawable(R.drawable.express_copy_btn_bg_2));
                break;
            case 2:
                mTvCopyMobile.setBackground(mContext.getDrawable(R.drawable.express_copy_btn_bg_8));
                break;
            case 3:
                mTvCopyMobile.setBackground(mContext.getDrawable(R.drawable.express_copy_btn_bg_11));
                break;
            case 1:
            default:
                mTvCopyMobile.setBackground(mContext.getDrawable(R.drawable.express_copy_btn_bg));
                break;
        }
    }

    public void setEnterFrom(String str) {
        mEnterFrom = str;
    }

    /**
     * Fills every view from one card info; null input leaves the views as they were. The update
     * steps run in a fixed order because the accessibility text reads the visibilities set by the
     * steps before it.
     */
    @SuppressLint("SetTextI18n")
    public final void setExpressCardInfo(final ExpressCardInfo expressCardInfo) {
        if (expressCardInfo == null) {
            return;
        }

        // The full toString is logged only through debugPrivate; the plain debug line carries just
        // the entry source.
        StringBuilder expressCardPrivacyInfo = new StringBuilder(expressCardInfo.toString());
        JoviLog.debugPrivate(TAG, "setExpressCardInfo = " + expressCardPrivacyInfo);
        JoviLog.debug(TAG, "setExpressCardInfo mEnterFrom ==== **** " + mEnterFrom);

        ExpressStatus status = resolveStatus(expressCardInfo);

        updateExpressIcon(expressCardInfo, status);
        updateScanIcon(expressCardInfo, status);
        updateLocation(expressCardInfo);
        bindCompanyClicks(expressCardInfo);
        updateArriveTime(expressCardInfo, status);
        updateSourceAndTime(expressCardInfo);
        updatePhoneNumber(expressCardInfo);
        updateButtons(expressCardInfo, status);
        updateAccessibilityText(expressCardInfo);
    }

    /**
     * The scan icon shows only for an incoming card with a mobile, whose last status is FengChao
     * and whose status is AGENT_SIGN; in every other case it is hidden.
     */
    public final void updateScanIcon(final ExpressCardInfo expressCardInfo, ExpressStatus status) {
        if (TextUtils.isEmpty(expressCardInfo.getMobile()) || !expressCardInfo.lastStatusFengChao()) {
            mImageScan.setVisibility(View.GONE);
        } else if (ExpressStatus.AGENT_SIGN == status && expressCardInfo.getExpType() == 0) {
            mImageScan.setVisibility(View.VISIBLE);
            mImageScan.setTag(expressCardInfo);
            mImageScan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the capture screen with the mail number and carrier code of mCardInfo,
                    // then reports the scan click.
                    ExpressController.getInstance().goCaptureActivity(mContext, mCardInfo.getMailNo(), mCardInfo.getCpCode());
                    ExpressReport.reportCardClick("tofu/exp", "exp",
                            ResourceUtils.getString(R.string.notranslate_scan), "", "",
                            ResourceUtils.getString(R.string.notranslate_express), "",
                            mEnterFrom, ResourceUtils.getString(R.string.notranslate_card),
                            ResourceUtils.getString(R.string.notranslate_data_back), expressCardInfo.getMailNo(), ExpressController.getInstance()
                            .getStatus(expressCardInfo), ExpressReport.getDataSourceName(expressCardInfo.getDataSource()));
                }
            });
        } else {
            mImageScan.setVisibility(View.GONE);
        }
    }

    /**
     * Starts from NO_INFORMATION and, when logistics entries exist, sets the status text from the
     * controller and parses the status of entry 0; with an empty list the status text is left
     * untouched.
     */
    public final ExpressStatus resolveStatus(ExpressCardInfo expressCardInfo) {
        ExpressStatus status = ExpressStatus.NO_INFORMATION;
        if (expressCardInfo.getLogisticsList().size() > 0) {
            String statusString = ExpressController.getInstance().getStatus(expressCardInfo);
            JoviLog.debug(TAG, "setExpressCardInfo setStatus statusStringValue = " + statusString);
            mStatusText.setText(statusString);
            status = ExpressStatus.fromString(expressCardInfo.getLogisticsList().get(0).getStatus());
        }
        return status;
    }

    /**
     * Title, status and detail lines each get their own typeface weight; the source and phone
     * lines use a lower value passed to the same getSystemTypeface call.
     */
    public final void applyTypefaces() {
        int intensity = 85;
        mTvExpTitle.setTypeface(TypefaceUtils.getSystemTypeface(intensity));
        int weight = 70;
        int style = 3;
        mStatusText.setTypeface(TypefaceUtils.getVariableTypeface(weight, style));

        mLogisticsDetails.setTypeface(TypefaceUtils.getSystemTypeface(75));
        mTvCompanyMailnum.setTypeface(TypefaceUtils.getSystemTypeface(75));
        mTvEstimatedArriveTime.setTypeface(TypefaceUtils.getSystemTypeface(75));
        mTvSupplyAndUpdateTime.setTypeface(TypefaceUtils.getSystemTypeface(50));
        mTvPhoneNumber.setTypeface(TypefaceUtils.getSystemTypeface(50));
    }

    /**
     * The popup is opened with copy hidden, so this callback has nothing to do.
     */
    @Override
    public void copyBtnClick() {
    }

    @Override
    public void deleteBtnClick() {
        JoviLog.debug(TAG, "deleteBtnClick");
        // Removal, reporting and the blocking server delete run together on an IO thread so the
        // main thread does not wait on the network.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                try {
                    ExpressController.getInstance().onCardNotificationRemoved(mCardInfo.getMailNo(), mCardInfo.getExpType());

                    ExpressReport.reportCardExposure("tofu/exp", "exp",
                            mCardInfo.getMailNo(), ResourceUtils.getString(R.string.notranslate_express));
                    sendDeleteDataToServer();
                } catch (IndexOutOfBoundsException e) {
                    JoviLog.error(TAG, "deleted error: e= " + e);
                }
            }
        });
    }

    /**
     * Popup closed: fades the delete tint out, restores the shadow cleared on long press and
     * clears the selection flag.
     */
    @Override
    public void dismissListener() {
        hideForeground(mContentView);
        expContentInfo.applyShadow().invalidateView();
        cardSelected = false;
    }

    /**
     * Fades the view's current foreground from alpha 0 to 255 over 200 ms; at an animated value of
     * 0.5 the alpha becomes 127, as the cast truncates 127.5. A view with no foreground just runs
     * an empty animation.
     */
    public final void showForeground(@NonNull View view) {
        Drawable foreground = view.getForeground();
        ValueAnimator va = ValueAnimator.ofFloat(0,1);
        va.setInterpolator(new PathInterpolator(0.4f, 0, 0.6f, 1));
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                if (foreground != null) {
                    foreground.setAlpha((int)(255*alpha));
                }
            }
        });
        va.start();
    }

    @Override
    public void removeAnimationEnd(RecyclerView.ViewHolder holder) {
        // When the item view's tag is another AnimatorViewHolder, the remove-animation end is
        // handed to it with the tag itself as the holder; otherwise the base class handles it.
        if(holder.itemView.getTag() instanceof  AnimatorViewHolder) {
            ((AnimatorViewHolder)holder.itemView.getTag()).removeAnimationEnd((RecyclerView.ViewHolder)holder.itemView.getTag());
        } else {
            super.removeAnimationEnd(holder);
        }
    }

    /**
     * Reverse of showForeground: fades alpha from 255 to 0 over 200 ms and removes the foreground
     * once the value reaches exactly 0, so the card is left with no tint.
     */
    public final void hideForeground(@NonNull View view) {
        Drawable foreground = view.getForeground();
        ValueAnimator va = ValueAnimator.ofFloat(1,0);
        va.setInterpolator(new PathInterpolator(0.4f, 0, 0.6f, 1));
        va.setDuration(200);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float alpha = (Float) animation.getAnimatedValue();
                if (foreground != null) {
                    foreground.setAlpha((int)(255*alpha));
                }
                if (alpha == 0) {
                    view.setForeground(null);
                }
            }
        });
        va.start();
    }

    @Override
    public void setRemoveAnimation(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animation) {
        // Same delegation rule as removeAnimationEnd, for starting the remove animation.
        if(holder.itemView.getTag() instanceof AnimatorViewHolder) {
            ((AnimatorViewHolder)holder.itemView.getTag()).setRemoveAnimation((RecyclerView.ViewHolder)holder.itemView.getTag(), animation);
        } else {
            super.setRemoveAnimation(holder, animation);
        }
    }

    @Override
    public void shareBtnClick() {
        // Inflates a fresh card layout and binds the stored bean with showCard true, so the shared
        // image has no shadows, buttons, copy text or scan icon; the on-screen card is not
        // changed.
        if (mCardBean != null) {
            View card = LayoutInflater.from(mContext).inflate(R.layout.express_activity_card_layout, null);
            (new ExpressSecCardContentViewHolder(card.getContext(), card, shareMode)).bindCard(mCardBean, true);

            (SdkServiceRegistry.getService(ISdkShare.class))
                    .share(card, ExpressUtils.buildExpressTitle(mContext, mCardInfo));

            PageClickReporter.reportButtonClick("tofu/exp", "exp", mCardInfo.getMailNo(), ResourceUtils.getString(R.string.notranslate_express), "share");
        }

    }

    /**
     * Copies the waybill number from ExpressUnit.getWaybillNo, not the raw mail number, through
     * the application context, then reports the click with the card's parameters.
     */
    public final void copyMailNumber(ExpressCardInfo expressCardInfo) {
        String mailNo = ExpressUnit.getWaybillNo(expressCardInfo);
        ExpressUtils.copyToClipboard(mContext.getApplicationContext(), mailNo);
        ExpressReport.reportCardClick("tofu/exp", "exp",
                ResourceUtils.getString(R.string.notranslate_copy_mailno), "", "",
                ResourceUtils.getString(R.string.notranslate_express), ExpressReport.buildExpressCardParams(expressCardInfo),
                mEnterFrom, ResourceUtils.getString(R.string.notranslate_card),
                ResourceUtils.getString(R.string.notranslate_data_back), expressCardInfo.getMailNo(),
                ExpressController.getInstance().getStatus(expressCardInfo), ExpressReport.getDataSourceName(expressCardInfo.getDataSource()));
    }

    /**
     * FengChao-only cards never open the detail page; both the detail button and a tap on the card
     * come through here with different report titles.
     */
    public final void jumpToExpressDetail(String title) {
        if (mCardInfo.isOnlyFengChao()) {
            JoviLog.debug(TAG, "the express is FengChao,not allow jump");
            return;
        }

        ExpressInfo2 expressInfo2 = new ExpressInfo2();
        // Values are placed as the calls show: mail number into setExpressTime, carrier code into
        // setPackageName, data source into setLatestInfo, mobile into setExpressNo.
        expressInfo2.setExpressTime(mCardInfo.getMailNo());
        expressInfo2.setCardTitle(title);
        expressInfo2.setPackageName(mCardInfo.getCpCode());
        expressInfo2.setLatestInfo(mCardInfo.getDataSource());
        expressInfo2.setJumpUrl("secondview");
        expressInfo2.setExpressNo(mCardInfo.getMobile());
        expressInfo2.setRemark(ResourceUtils.getString(
                mCardInfo.getExpType() == 0 ? R.string.notranslate_receive_pkg : R.string.notranslate_send_pkg));
        expressInfo2.setExtraData(ExpressController.getInstance().getStatus(mCardInfo));
        // The secret key is set only when dynamic data exists and the key is non-empty; otherwise
        // that field keeps its default.
        if (mCardInfo.getExpressPackageDyn() != null
                && !TextUtils.isEmpty(mCardInfo.getExpressPackageDyn().getSecretKey())) {
            expressInfo2.setCourierPhone(mCardInfo.getExpressPackageDyn().getSecretKey());
        }

        // The entry source is stored before the jump so the detail call can use it.
        app.express4.ExpressUtils.setQuickAppParams(mEnterFrom);
        app.express4.ExpressUtils.clickToExpressDetail(mContext, expressInfo2);
    }

    /**
     * scaleUp true shrinks the card from 1.0 to 0.96 over 200 ms; false grows it back from 0.96 to
     * 1.0 over 250 ms. Both axes play together with the same curve.
     */
    public final AnimatorSet createCardScaleAnimator(boolean scaleUp) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(expContentInfo, View.SCALE_X, scaleUp ? 1.0f : 0.96f, scaleUp ? 0.96f : 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(expContentInfo, View.SCALE_Y, scaleUp ? 1.0f : 0.96f, scaleUp ? 0.96f : 1.0f);
        AnimatorSet animatorSet = new AnimatorSet().setDuration(scaleUp ? 200 : 250);
        animatorSet.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1f));
        animatorSet.playTogether(animatorX, animatorY);
        return animatorSet;
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void setupClickListeners() {
        JoviLog.debug(TAG, "handleClickEvent");
        expContentInfo.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Masking with 255 strips the pointer index bits, leaving only the action code to
                // compare with ACTION_UP and ACTION_CANCEL.
                int eventAction = event.getAction() & 255;
                JoviLog.debug(TAG, "handleClickEvent eventAction :" + eventAction);
                // If the finger lifts after the shrink finished (cardSelected true), the
                // scale-back starts here; if it lifts earlier, the animation end sees longPressing
                // false and scales back instead, so only one path runs it.
                if ((eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) && longPressing) {
                    longPressing = false;
                    if (cardSelected) {
                        createCardScaleAnimator(false).start();
                    }
                }
                return false;
            }
        });

        expContentInfo.setHapticFeedbackEnabled(false);//禁用长按时消息框中提示音的震动反馈事件
        expContentInfo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true below consumes the long press, so the plain click that would open
                // the detail page does not fire.
                longPressing = true;
                Vibrator vibrator = (Vibrator) v.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 100 ms only on devices that have a vibrator, replacing the system
                // haptic feedback disabled above.
                if (vibrator.hasVibrator()) {
                    vibrator.vibrate(100);
                }
                AnimatorSet set = createCardScaleAnimator(true);
                set.start();
                set.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Tint drawable chosen by fillet level, matching the corner radii used in
                        // bindCard; level 1 and unlisted levels use the default.
                        switch (ThemeIconUtils.getSystemFilletLevel()){
                            case 0:
                                mContentView.setForeground(mContext.getDrawable(R.drawable.delete_card_bg_6));
                                break;
                            case 2:
                                mContentView.setForeground(mContext.getDrawable(R.drawable.delete_card_bg_24));
                                break;
                            case 3:
                                mContentView.setForeground(mContext.getDrawable(R.drawable.delete_card_bg_34));
                                break;
                            case 1:
                            default:
                                mContentView.setForeground(mContext.getDrawable(R.drawable.delete_card_bg));
                                break;
                        }
                        // Alpha is set to 0 first so showForeground fades the new tint in rather
                        // than flashing it at full strength.
                        mContentView.getForeground().setAlpha(0);
                        showForeground(mContentView);

                        // The shadow is cleared while the popup is open and reapplied in
                        // dismissListener.
                        expContentInfo.clearShadow().invalidateView();
                        popupUtils = new CardPopupWindowUtils(expContentInfo);
                        // Share is shown and copy hidden, so only shareBtnClick and deleteBtnClick
                        // can be reached from this popup.
                        popupUtils.setShareVisible(true)
                                .setCopyVisible(false)
                                .setListener(ExpressSecCardContentViewHolder.this)
                                .showPopup();
                        cardSelected = true;
                        // The finger was already lifted during the shrink, so no up event will
                        // follow to scale the card back.
                        if (longPressing == false) {
                            createCardScaleAnimator(false).start();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                // Reports the long-press exposure with the card's mail number and status.
                ExpressReport.reportTabExposure(false, "tofu/exp", "exp", ResourceUtils.getString(R.string.notranslate_express), mCardInfo.getMailNo(), "0", mCardInfo.getStatus());
                return true;
            }
        });

        expContentInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToExpressDetail(ResourceUtils.getString(R.string.notranslate_card_not_btn));
            }
        });
    }
}
