/*
 * Binds one delivery-tracking card row in a RecyclerView: setCardInfo fills the status, location,
 * carrier and waybill number, arrival time, source time and phone suffix from an ExpressCardInfo,
 * hiding each line that has no data, then installs touch, click and long-press handlers and builds
 * the accessibility text from whatever ended up visible. A long press vibrates, shrinks the card,
 * and when the shrink ends shows a share/delete popup. The longPressing and menuShown flags,
 * shared by the touch listener, the animator listener and dismissListener, decide which of them
 * scales the card back. Delete notifies the listener at once, then after a delay removes the
 * card's notification, reports the click and posts a delete request to the server; share renders
 * the card in a second layout and hands it to the share service.
 */
package com.vivo.assistant.express.ui.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.agreement.PageClickReporter;
import app.calendar2.CalendarUtil;
import app.express.ExpressHandler;
import app.express.ExpressTripartiteUtils;
import app.express.ExpressUtils;
import app.express3.ExpressUnit;
import app.express4.ExpressReport;
import app.log3.DateFormatUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;
import app.service2.SdkServiceRegistry;
import app.startup.HttpUtils;

import com.vivo.assistant.baseapp.sdk.ISdkShare;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.bean.ExpressCaptchaData;
import com.vivo.assistant.express.bean.model.ExpressDeleteInfo;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.netapi.IExpressServiceApi;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.networkmanager.model.DataWrapper;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.assistant.vbs.beans.scene.express.ExpressHistory;
import com.vivo.assistant.vbs.beans.scene.express.ExpressStatus;
import com.vivo.ui.api.IViewClick;
import com.vivo.ui.view.ShadowCardView;
import com.vivo.ui.view.viewholder.CardPopupWindowUtils;

import java.util.ArrayList;

import app.resource.ResourceUtils;
import retrofit2.Call;

/**
 * Implements the popup's OptionsListener so the long-press menu calls back into this holder for
 * share, delete and dismiss.
 */
public class ExpressMainCardDetailViewHolder extends RecyclerView.ViewHolder implements CardPopupWindowUtils.OptionsListener {

    public TextView statusText;

    public TextView logisticsDetails;
    public TextView cpAndMailNum;
    public TextView arriveTime;
    public TextView sourceAndUpdateTime;
    public TextView phoneNumber;
    public LinearLayout contentLayout;
    public ImageView dividerBottom;
    public ImageView statusIcon;
    public ImageView scanIcon;
    public CardPopupWindowUtils popupWindowUtils;
    public Context context;

    public TextView copyNum;
    /**
     * Number of cards in the list, taken from setCardInfo's size; deleteBtnClick uses it to pick
     * the post-delete delay.
     */
    public int cardCount = 0;


    public ExpressCardInfo cardInfo;
    public ExpressCardBean cardBean;
    public ShadowCardView cardView;

    public OnItemClickListener listener;

    /**
     * True from the start of a long press until the finger lifts or the gesture is cancelled; read
     * when the shrink animation ends to decide whether to restore the scale there.
     */
    public boolean longPressing = false;
    /**
     * True while the long-press popup is showing; the touch listener only restores the scale when
     * this is set, and dismissListener clears it.
     */
    public boolean menuShown = false;

    public LinearLayout mailInfoLayout;

    public interface OnItemClickListener {
        void onLongClick(int position, int size, View view);
        void onDeleteBtnClick(ExpressCardBean cardBean);
        void onDismiss(View view);
    }

    public void setListener(OnItemClickListener l) {
        listener = l;
    }

    /**
     * Runs after the long-press shrink finishes, so the popup only appears once the card has
     * reached its pressed size.
     */
    public class LongClickAnimatorListener implements Animator.AnimatorListener {
        public final LongClickListener longClickListener;

        public LongClickAnimatorListener(LongClickListener listener) {
            longClickListener = listener;
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The foreground drawable is installed with alpha 0, so the card looks unchanged until
            // something else raises the alpha.
            contentLayout.setForeground(context.getDrawable(R.color.delete_item_background_color_long_click));
            contentLayout.getForeground().setAlpha(0);
            if (listener != null) {
                listener.onLongClick(longClickListener.position, longClickListener.size, contentLayout);
            }
            longClickListener.cardView.clearShadow().invalidateView();
            popupWindowUtils = new CardPopupWindowUtils(longClickListener.itemView);
            popupWindowUtils.setShareVisible(true)
                    .setCopyVisible(false)
                    .setDeleteVisible(true)
                    .setListener(ExpressMainCardDetailViewHolder.this)
                    .showPopup();
            menuShown = true;
            // If the finger lifted before the shrink ended, the touch listener skipped the restore
            // because menuShown was still false, so the scale-back has to start here instead; this
            // way exactly one of the two paths restores the card.
            if (!longPressing) {
                createScaleAnimator(false, longClickListener.cardView).start();
            }
        }


        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }

    /**
     * Captures the bind-time values (card view, position, size, waybill number, status) so the
     * long press acts on the card as it was bound.
     */
    public class LongClickListener implements View.OnLongClickListener {
        public final ShadowCardView cardView;
        public final int position;
        public final int size;
        public final View itemView;
        public final String mailNo;
        public final String status;

        public LongClickListener(ShadowCardView cardView, int position, int size,
                                 View itemView, String mailNo, String status) {
            this.cardView = cardView;
            this.position = position;
            this.size = size;
            this.itemView = itemView;
            this.mailNo = mailNo;
            this.status = status;
        }

        @Override
        public boolean onLongClick(View v) {
            // Set before the animation starts so a finger lift during the 200 ms shrink is seen by
            // the touch listener.
            longPressing = true;
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator.hasVibrator()) {
                vibrator.vibrate(100);
            }
            AnimatorSet set = createScaleAnimator(true, cardView);
            set.start();
            // The listener is added after start(); it still receives onAnimationEnd because the
            // 200 ms animation cannot finish before this line runs.
            set.addListener(new LongClickAnimatorListener(this));
            // The sixth argument is "1" when the list holds more than one card, else "0".
            ExpressReport.reportTabExposure(true, "tofu/exp", "exp", ResourceUtils.getString(R.string.notranslate_jovi_main_page), mailNo,
                                            size > 1 ? "1" : "0", status);
            // Returning true consumes the long press, so the row's plain click handler does not
            // also fire.
            return true;
        }
    }


    public ExpressMainCardDetailViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        contentLayout = itemView.findViewById(R.id.express_main_item_cotent_layout);
        statusText = itemView.findViewById(R.id.status);

        statusIcon = itemView.findViewById(R.id.statusIcon);
        scanIcon = itemView.findViewById(R.id.scanIcon);
        logisticsDetails = itemView.findViewById(R.id.main_logistics_details);

        cpAndMailNum = itemView.findViewById(R.id.main_cp_and_mail_num);

        mailInfoLayout = itemView.findViewById(R.id.exp_main_mail_info);

        arriveTime = itemView.findViewById(R.id.main_arrive_time);
        sourceAndUpdateTime = itemView.findViewById(R.id.source_and_update_time);
        phoneNumber = itemView.findViewById(R.id.main_phone_number);
        dividerBottom = itemView.findViewById(R.id.divider_bottom);
        copyNum = itemView.findViewById(R.id.main_copy_num);

        // Night mode and font-size limits are applied once here, because the views are reused
        // across every later bind.
        NightModeSettings.setNightMode(dividerBottom, 0);
        applyNightModeToTexts();

        // Picks the copy button's background by the system corner level: 0 uses bg_2, 2 uses bg_8,
        // 3 uses bg_11, and any other value, including 1, uses the default background.
        int systemCorner = ThemeIconUtils.getSystemFilletLevel();
        switch (systemCorner){
            case 0:
                copyNum.setBackground(context.getDrawable(R.drawable.express_copy_btn_bg_2));
                break;
            case 2:
                copyNum.setBackground(context.getDrawable(R.drawable.express_copy_btn_bg_8));
                break;
            case 3:
                copyNum.setBackground(context.getDrawable(R.drawable.express_copy_btn_bg_11));
                break;
            default:
                copyNum.setBackground(context.getDrawable(R.drawable.express_copy_btn_bg));
                break;
        }

    }

    /**
     * Rebinds this recycled holder to a new card; the bind steps run in order, and
     * setAccessibilityContent must come last because it reads the visibilities the earlier steps
     * set.
     */
    public void setCardInfo(ExpressCardBean cardBean, int iRequestCode, int position, int size, ShadowCardView
            mRootView) {
        JoviLog.debug("ExpMainDetailViewHolder", "setCardInfo mRootView = " + mRootView + " position = " + position + " size = " + size);
        // A popup left over from a previous binding is closed before the holder shows different
        // data.
        if (null != popupWindowUtils) {
            popupWindowUtils.dismiss();
        }
        this.cardBean = cardBean;
        ExpressCardInfo cardInfo = cardBean.getExpressCardInfo();
        // With no card info the method returns after storing cardBean, leaving the views, cardView
        // and listeners from the previous binding in place.
        if (cardInfo == null) {
            JoviLog.debug("ExpMainDetailViewHolder", "onBindViewHolder cardInfo is null,return");
            return;
        }
        this.cardInfo = cardInfo;
        cardView = mRootView;
        cardCount = size;
        applyTypefaces();

        ExpressStatus status = bindStatus(cardInfo);
        bindScanIcon(cardInfo, status, cardBean, iRequestCode);
        bindExpressTypeIcon(cardInfo, status);
        bindCabinetPosition(cardInfo);

        bindCompanyAndMailNum(cardInfo, cardBean, iRequestCode);

        bindArriveTime(cardInfo, status);
        bindSourceAndUpdateTime(cardInfo);
        bindPhoneNumber(cardInfo);


        bindDividerVisibility(position, size);
        bindTouchAndClickListeners(mRootView, itemView, cardBean, position, size, cardInfo.mailNo, cardInfo.status, iRequestCode);
        setAccessibilityContent(cardInfo);
    }

    /**
     * Chooses the location line by priority: cabinet name, then the dynamic package cabinet
     * position, then the description of the first logistics entry, then the current city; the view
     * is hidden only when all four are empty.
     */
    public final void bindCabinetPosition(ExpressCardInfo cardInfo) {
        String cabinetPostion = "";
        if(null!= cardInfo.logisticsList && cardInfo.logisticsList.size() > 0){
            ExpressHistory latestHistory = cardInfo.logisticsList.get(0);
            cabinetPostion = latestHistory.desc;
        }

        if(!TextUtils.isEmpty(cardInfo.cabinetName)){
            logisticsDetails.setVisibility(View.VISIBLE);
            logisticsDetails.setText(cardInfo.cabinetName);
        }else if(null != cardInfo.expressPackageDyn && !TextUtils.isEmpty(cardInfo.expressPackageDyn.getCabinetPosition())){
            logisticsDetails.setVisibility(View.VISIBLE);
            logisticsDetails.setText(cardInfo.expressPackageDyn.getCabinetPosition());
        }else if(!TextUtils.isEmpty(cabinetPostion)){
            logisticsDetails.setVisibility(View.VISIBLE);
            logisticsDetails.setText(cabinetPostion);
        }else if(!TextUtils.isEmpty(cardInfo.currentCity)){
            logisticsDetails.setVisibility(View.VISIBLE);
            logisticsDetails.setText(cardInfo.currentCity);
        }else{
            logisticsDetails.setVisibility(View.GONE);
        }
    }

    public final void bindPhoneNumber(ExpressCardInfo cardInfo) {
        // The phone suffix is shown only when more than one phone is bound and the card has a
        // mobile; this is also the only case in which setAccessibilityContent calls maskMobile.
        if (ExpressController.getInstance().getBindSize() > 1 && cardInfo.mobile != null) {
            String last4Digits = maskMobile(cardInfo);
            phoneNumber.setVisibility(View.VISIBLE);
            phoneNumber.setText(context.getString(R.string.express_card_phone_number, last4Digits));
        }else{
            phoneNumber.setVisibility(View.GONE);
        }
    }

    /**
     * The scan icon appears only for a card with a non-empty mobile, lastStatusFengChao() true,
     * latest status AGENT_SIGN and expType 0; any other combination hides it and leaves the old
     * click listener unused.
     */
    public final void bindScanIcon(ExpressCardInfo cardInfo, ExpressStatus status, ExpressCardBean cardBean, final int iRequestCode) {
        //有手机号、丰巢柜代签收的收件快递显示扫码图标
        if(TextUtils.isEmpty(cardInfo.mobile) ||  !cardInfo.lastStatusFengChao() || ExpressStatus.AGENT_SIGN != status
                || cardInfo.expType != 0){
            scanIcon.setVisibility(View.GONE);
            return;
        }
        scanIcon.setVisibility(View.VISIBLE);
        scanIcon.setTag(cardInfo);
        scanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request code is stored on the bean before the click event is sent, so the
                // handler sees where the card was shown.
                cardBean.setMlocation(iRequestCode);
                SdkServiceRegistry.getService(IViewClick.class).onClick("EXPRESS", 101, cardBean);
            }
        });
    }

    public final void applyTypefaces() {
        boolean typefaceEnable = true;
        JoviLog.debug("ExpMainDetailViewHolder","setSmallCardInfoTypeface condition = " + typefaceEnable);
        statusText.setTypeface(TypefaceUtils.getVariableTypeface(70, 3));
        logisticsDetails.setTypeface(TypefaceUtils.getSystemTypeface(75));
        cpAndMailNum.setTypeface(TypefaceUtils.getSystemTypeface(75));
        arriveTime.setTypeface(TypefaceUtils.getSystemTypeface(75));
        sourceAndUpdateTime.setTypeface(TypefaceUtils.getSystemTypeface(50));
        phoneNumber.setTypeface(TypefaceUtils.getSystemTypeface(50));
    }

    /**
     * Reads the status from the first logistics entry and returns NO_INFORMATION for an empty
     * list; in that case statusText is not written and keeps its previous text.
     */
    public final ExpressStatus bindStatus(ExpressCardInfo cardInfo) {
        ExpressStatus status = ExpressStatus.NO_INFORMATION;
        if (cardInfo.logisticsList.size() > 0) {
            statusText.setText(cardInfo.status);
            status = ExpressStatus.fromString(cardInfo.logisticsList.get(0).status);
        }
        return status;
    }

    public final void bindExpressTypeIcon(ExpressCardInfo cardInfo, ExpressStatus status) {
        NightModeSettings.setNightMode(statusIcon, 0);

        // expType 0 shows the receive icon and 1 the send icon; any other value leaves the icon's
        // visibility and image as they were.
        if (cardInfo.expType == 0 ) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_receive_express, null));
        } else if (cardInfo.expType == 1) {
            statusIcon.setVisibility(View.VISIBLE);
            statusIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_send_express, null));
        }
    }

    public final void bindCompanyAndMailNum(ExpressCardInfo cardInfo, ExpressCardBean cardBean, final int iRequestCode) {

        // The waybill number comes from ExpressUnit.getWaybillNo rather than mailNo directly, and
        // copyMailNumber calls it again so the copied value matches the displayed one.
        String mailNo = ExpressUnit.getWaybillNo(cardInfo);


        if (!TextUtils.isEmpty(cardInfo.company) && !TextUtils.isEmpty(mailNo)) {
            mailInfoLayout.setVisibility(View.VISIBLE);
            // Joined with a full-width colon, for example company "X" and number "123" display as
            // "X：123".
            cpAndMailNum.setText(cardInfo.company + "：" + mailNo);
            // Both the whole mail-info row and the copy button copy the number and report the same
            // event.
            mailInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyMailNumber(cardInfo, cardBean, iRequestCode);
                }
            });
            copyNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyMailNumber(cardInfo, cardBean, iRequestCode);
                }
            });
        } else {
            mailInfoLayout.setVisibility(View.GONE);
        }
    }

    public final void copyMailNumber(ExpressCardInfo cardInfo, ExpressCardBean cardBean, int iRequestCode) {
        String number = ExpressUnit.getWaybillNo(cardInfo);
        ExpressUtils.copyToClipboard(context.getApplicationContext(), number);
        cardBean.setMlocation(iRequestCode);
        // Reports click code 1008 after the number is on the clipboard.
        SdkServiceRegistry.getService(IViewClick.class).onClick("EXPRESS", 1008, cardBean);
    }


    public final void bindArriveTime(ExpressCardInfo cardInfo, ExpressStatus status) {
        // No arrival time is shown once the parcel has reached a final state (failed,
        // agent-signed, rejected, signed or returned).
        if (ExpressStatus.FAILED == status || ExpressStatus.AGENT_SIGN == status || ExpressStatus.REJECT == status
                || ExpressStatus.SIGN == status || status == ExpressStatus.RETURNED) {
            arriveTime.setVisibility(View.GONE);
        } else {
            // Otherwise the line is shown only when the dynamic package data carries a non-empty
            // arrival time.
            if (null != cardInfo.expressPackageDyn) {
                String arriveSource = cardInfo.expressPackageDyn.getArriveTime();
                if(!TextUtils.isEmpty(arriveSource)){
                    arriveTime.setVisibility(View.VISIBLE);
                    arriveTime.setText(context.getString(R.string.express_arrive_time, arriveSource));
                }else{
                    arriveTime.setVisibility(View.GONE);
                }
            }else{
                arriveTime.setVisibility(View.GONE);
            }

        }
    }

    public final void bindSourceAndUpdateTime(ExpressCardInfo cardInfo) {
        String sourceName = ExpressUtils.getDataSourceName(cardInfo, context);
        if(TextUtils.isEmpty(sourceName)){
            sourceAndUpdateTime.setVisibility(View.GONE);
        }else{
            sourceAndUpdateTime.setVisibility(View.VISIBLE);
            // Uses receiveTime unless isMirafenNewDisappearSupported returns true, in which case
            // cardUpdateTime is shown instead.
            long updateTime = cardInfo.receiveTime;
            long originTime = updateTime;
            if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)){
                originTime = cardInfo.cardUpdateTime;
            }
            String formatTime = DateFormatUtils.formatChineseDateTime(context, originTime, CalendarUtil.getDefaultTimeZone());
            // The source string is filled with an empty second argument and the formatted time is
            // appended after a space; the accessibility text instead passes the time as that
            // argument.
            sourceAndUpdateTime.setText(context.getString(R.string.express_data_source, sourceName, "") + " " + formatTime);

        }
    }


    /**
     * For a list of 1 the divider is hidden; for 2 or 3 it is hidden only when position equals
     * size, e.g. size 3 hides it at position 3 and shows it at 1 and 2; other sizes leave the
     * divider as it was.
     */
    public final void bindDividerVisibility(int position, int size) {
        switch (size) {
            case 1:
                dividerBottom.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                if (position == size) {
                    dividerBottom.setVisibility(View.GONE);
                } else {
                    dividerBottom.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public final void bindTouchAndClickListeners(ShadowCardView cardView, View itemView,
                                            ExpressCardBean cardBean, int position, int size, String mailNo, String status, int mLocation) {
        itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On lift or cancel after a long press, the card is scaled back here only if the
                // popup is already showing; otherwise the animator listener does it when the
                // shrink ends.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (longPressing) {
                            longPressing = false;
                            if (menuShown) {
                                createScaleAnimator(false, cardView).start();
                            }
                        }
                        break;
                }
                // Returning false lets the view's own click and long-click detection keep running.
                return false;
            }
        });

        // System haptics are turned off because the long press vibrates through the Vibrator
        // itself.
        itemView.setHapticFeedbackEnabled(false);
        itemView.setOnLongClickListener(new LongClickListener(cardView, position, size, itemView, mailNo, status));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardBean.setMlocation(mLocation);
                // A plain tap reports click code 103 with the bind-time location stored on the
                // bean.
                SdkServiceRegistry.getService(IViewClick.class).onClick("EXPRESS", 103, cardBean);
            }
        });
    }


    /**
     * Builds one spoken description from the lines currently visible, appended without separators,
     * so it reflects the visibilities set earlier in setCardInfo.
     */
    public final void setAccessibilityContent(ExpressCardInfo cardInfo) {
        StringBuilder contentDescription = new StringBuilder();
        // maskMobile is reached only when the phone line is visible, which bindPhoneNumber allows
        // only for a non-null mobile.
        if (phoneNumber.getVisibility() == View.VISIBLE) {
            String last4Digits = maskMobile(cardInfo);
            contentDescription.append(String.format(context.getString(R.string.talkback_express_card_phone_number), last4Digits));
        }
        if(statusText.getVisibility() == View.VISIBLE){
            contentDescription.append(statusText.getText());
        }

        if (logisticsDetails.getVisibility() == View.VISIBLE) {
            contentDescription.append(logisticsDetails.getText());
        }

        if (arriveTime.getVisibility() == View.VISIBLE) {
            contentDescription.append(arriveTime.getText());
        }

        if (cpAndMailNum.getVisibility() == View.VISIBLE) {
            contentDescription.append(String.format(context.getString(R.string.talkback_express_mail_number), cpAndMailNum.getText()));
        }
        if (sourceAndUpdateTime.getVisibility() == View.VISIBLE) {

            String sourceName = ExpressUtils.getDataSourceName(cardInfo, context);
            long updateTime = cardInfo.receiveTime;
            long originTime = updateTime;
            if (ExpressTripartiteUtils.isMirafenNewDisappearSupported(context)){
                originTime = cardInfo.cardUpdateTime;
            }
            // Formats a span whose start and end are the same instant, using the same choice
            // between receiveTime and cardUpdateTime as the visible time line.
            String formatTime = DateFormatUtils.formatDateSpan(context, originTime, originTime, CalendarUtil.getDefaultTimeZone());
            contentDescription.append(context.getString(R.string.express_data_source, sourceName, formatTime));
        }
        itemView.setContentDescription(contentDescription);
        // The copy button is marked clickable and labelled so accessibility services announce it
        // as a button.
        copyNum.setClickable(true);
        copyNum.setContentDescription(String.format(context.getString(R.string.talkback_button_content), context.getString(R.string.copy)));


        TalkBackUtil.getInstance().setActionToClick(itemView, context.getString(R.string.talkback_card_longclick_content));
    }

    /**
     * true shrinks the card from 1.0 to 0.96 over 200 ms; false grows it from 0.96 back to 1.0
     * over 250 ms, both axes together on the same cubic path curve.
     */
    public final AnimatorSet createScaleAnimator(boolean isLongPressing, ShadowCardView cardView) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(cardView, View.SCALE_X, isLongPressing ? 1.0f : 0.96f, isLongPressing ? 0.96f : 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(cardView, View.SCALE_Y, isLongPressing ? 1.0f : 0.96f, isLongPressing ? 0.96f : 1.0f);
        AnimatorSet scaleAnimatorSet = new AnimatorSet().setDuration(isLongPressing ? 200 : 250);
        scaleAnimatorSet.setInterpolator(new PathInterpolator(0.25f, 0.45f, 0.3f, 1.0f));
        scaleAnimatorSet.playTogether(scaleX, scaleY);
        return scaleAnimatorSet;
    }
    /**
     * Passes all seven text views, including the copy button, to DensityUtils2.limitFontSizes.
     */
    public final void applyNightModeToTexts() {
        ArrayList<TextView> textViews = new ArrayList<>();
        textViews.add(statusText);
        textViews.add(logisticsDetails);
        textViews.add(cpAndMailNum);
        textViews.add(arriveTime);
        textViews.add(sourceAndUpdateTime);
        textViews.add(phoneNumber);
        textViews.add(copyNum);
        DensityUtils2.limitFontSizes(context, textViews);
    }

    /**
     * Left empty; the popup is built with copy hidden, so this callback is not offered.
     */
    @Override
    public void copyBtnClick() {
    }

    /**
     * The listener is told first so the list can react at once; the removal, report and server
     * call follow after the delay.
     */
    @Override
    public void deleteBtnClick() {
        if (listener != null){
            listener.onDeleteBtnClick(cardBean);
        }

        // Delays 350 ms when this is the only card and 550 ms otherwise; any exception in the
        // delayed work is caught and logged so it does not escape the handler.
        ExpressHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    ExpressController.getInstance().onCardNotificationRemoved(cardInfo.mailNo, cardInfo.expType);
                    PageClickReporter.reportButtonClick("tofu/exp", "exp",
                            cardInfo.mailNo, ResourceUtils.getString(R.string.notranslate_jovi_main_page), "delete");
                    sendDeleteDataToServer();
                } catch (Exception e) {
                    JoviLog.error("ExpMainDetailViewHolder", "deleteBtnClick error: e= " + e);
                }
            }
        }, cardCount == 1 ? 350 : 550);
    }

    /**
     * Sends one entry of the form mobile@mailNo@cpCode, e.g. "123@A1@X"; a null mobile becomes the
     * text "null" by string concatenation. Only the return code is logged, and a failure is caught
     * and logged.
     */
    public final void sendDeleteDataToServer(){
        String pkgInfoStr = cardInfo.mobile + "@" + cardInfo.mailNo + "@" + cardInfo.cpCode;
        String[] delPkgInfos = {pkgInfoStr};
        Call<DataWrapper<ExpressCaptchaData>> call = HttpUtils.createApi(IExpressServiceApi.class, ExpressController.EXPRESS_URL).delpkginfo(createDeleteInfo(delPkgInfos));
        try {
            DataWrapper<ExpressCaptchaData> response = (DataWrapper<ExpressCaptchaData>)HttpUtils.executeCall(call);
            if ((null != response)) {
                JoviLog.debug("ExpMainDetailViewHolder", "sendDeleteDataToServer response code = " + response.getRetcode());
            }
        }catch (Exception e){
            JoviLog.error("ExpMainDetailViewHolder", "sendDeleteDataToServer Exception = " + e);
        }

    }

    /**
     * Wraps the entries with the controller's basic parameters into the request body.
     */
    public final ExpressDeleteInfo createDeleteInfo(String[] delPkgInfo){
        ExpressDeleteInfo deleteInfo = new ExpressDeleteInfo();
        deleteInfo.delPkgInfos = delPkgInfo;
        deleteInfo.basicParam = ExpressController.getInstance().getBasicParamBean();
        return deleteInfo;
    }

    @Override
    public void shareBtnClick() {
        //用二级卡片布局生成分享视图
        View secCardShareView = LayoutInflater.from(context).inflate(R.layout.express_activity_card_layout, null);
        // The flag set to true on both the constructor and bindCard selects the share rendering of
        // the second-level card.
        ExpressSecCardContentViewHolder secCardContentViewHolder = new ExpressSecCardContentViewHolder(secCardShareView.getContext(), secCardShareView, true);
        secCardContentViewHolder.bindCard(cardBean, true);
        ISdkShare iSdkService = SdkServiceRegistry.getService(ISdkShare.class);
        iSdkService.share(secCardShareView, ExpressUtils.buildExpressTitle(context, cardInfo));
        PageClickReporter.reportButtonClick("tofu/exp", "exp",
                cardInfo.mailNo, ResourceUtils.getString(R.string.notranslate_jovi_main_page), "share");

    }

    /**
     * Called when the popup closes: restores the shadow cleared on long press, notifies the
     * listener, and clears menuShown so later finger lifts do not start another scale-back.
     */
    @Override
    public void dismissListener() {
        cardView.applyShadow().invalidateView();
        if (listener != null) {
            listener.onDismiss(contentLayout);
        }
        menuShown = false;
    }

    @NonNull
    public final String maskMobile(ExpressCardInfo cardInfo) {

        String mobile = cardInfo.mobile;
        return (mobile.length() > 4) ? mobile.substring(mobile.length() - 4) : mobile;
    }



}
