/*
 * Sits between the express-tracking screens and ExpressController, most of whose binding, query
 * and subscription calls it passes straight through. It also builds system-alert dialogs,
 * notification cards and status bar notifications, and rate-limited fetch-code requests.
 * Fetch-code request history is kept per mail number in the "file_mailno" preferences. Once-only
 * dialog flags live in SharedPreferencesHelper. When a card it sent is removed, NotificationExtend
 * reports that card's id back to ExpressController.
 */
package com.vivo.assistant.services.scene.express;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.vivo.common.util.TaskScheduler;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.notification.NotificationHelper;
import com.vivo.assistant.controller.notification.NotificationBuilder;
import com.vivo.assistant.controller.notification.NotificationCard;
import com.vivo.assistant.controller.notification.NotificationCardBuilder;
import com.vivo.assistant.controller.notification.NotificationRemovedListener;
import com.vivo.assistant.controller.notification.model.CardInfo;
import com.vivo.assistant.controller.notification.SceneCardController;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.services.scene.express.model.CountDownTimerMailNo;
import com.vivo.assistant.services.scene.express.model.ExpressController;
import com.vivo.assistant.services.scene.express.model.ExpressCpParse;
import com.vivo.assistant.services.scene.express.model.ExpressUnit;
import com.vivo.assistant.ui.ExpressBindImplActivity;
import com.vivo.assistant.ui.express.zxing.android.CaptureActivity;
import com.vivo.assistant.ui.priberix.SingleExpressHbInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.assistant.util.HybridPlatformUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UIPresenter {
    private static final String TAG = "Express" + UIPresenter.class.getSimpleName();
    /**
     * Lazily created by getInstance and then shared by every caller in the process.
     */
    private static UIPresenter sInstance = null;

    Context mContext;
    private SharedPreferences mSharedPreferences;

    /**
     * The context given on the first call decides the instance, and later contexts are ignored.
     * Its application context is stored, so no Activity is held by the singleton.
     */
    public static UIPresenter getInstance(Context c) {
        if (sInstance == null) {
            synchronized (UIPresenter.class) {
                if (sInstance == null) {
                    sInstance = new UIPresenter(c.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The "file_mailno" preferences are keyed by mail number, with "millis:count" values written
     * by getFetchCode.
     */
    public UIPresenter(Context context) {
        mContext = context;
        mSharedPreferences = mContext.getSharedPreferences("file_mailno", Context.MODE_PRIVATE);
    }

    /*UI 操作*/
    public ArrayList<String> getBoundPhoneNum(){
        // This and the following methods up to getExpressFullName are thin delegates to the
        // ExpressController or ExpressCpParse singletons and add no logic of their own.
        return ExpressController.getInstance().getBoundPhoneNum();
    }

    public NetResult getBindCheckNum(String operate, String phoneNum){
        return ExpressController.getInstance().getBindCheckNum(operate, phoneNum);
    }

    public NetResult bindPhone(String originPhoneNum, String targetPhoneNum, String checkNum){
        return ExpressController.getInstance().bindPhone(originPhoneNum, targetPhoneNum, checkNum);
    }

    public NetResult bindPhone(String phoneNum){
        return ExpressController.getInstance().bindPhone(phoneNum);
    }

    public NetResult bindMailNumber(String mailNo, String cpCode) {
        // The third argument to the controller is always null from this entry point.
        return ExpressController.getInstance().bindMailNumber(mailNo, cpCode, null);
    }

    public NetResult queryMailNo(String mailNo) {
        return ExpressController.getInstance().queryMailNo(mailNo);
    }

    public NetResult unbindPhone(String checkNum, String phoneNum){
        return ExpressController.getInstance().unbindPhone(checkNum, phoneNum);
    }

    public boolean isMailNumberSubscribe(String mailNo, String cpcode) {
        return ExpressController.getInstance().isMailNumberSubscribe(mailNo, cpcode);
    }

    public String getExpressFullName(String expressCode){
        return ExpressCpParse.getInstance().getExpressFullName(expressCode);
    }

    /**
     * Expects a phone number of at least 11 characters and keeps the first 3 and characters 7 to
     * 10, e.g. "13812345678" becomes "138****5678". A shorter string makes substring throw.
     */
    public void onUnbindByServer(String phoneNum) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.express_phone_unbind);
        String unbindPhoneNum = String.format("%s****%s", phoneNum.substring(0, 3), phoneNum.substring(7, 11));
        String unbindsucceed = String.format(mContext.getString(R.string.express_unbound_succeed_message), unbindPhoneNum);
        dialog.setMessage(unbindsucceed);
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.express_i_known, null);
        AlertDialog alertDialog = dialog.create();
        Window dialogWindow = alertDialog.getWindow();
        if (dialogWindow != null) {
            // The system-alert window type lets the dialog appear from the application context,
            // which is not an Activity. Without a window the dialog is never shown.
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            alertDialog.show();
        }
    }

    /**
     * Defaults to false when the switch has never been stored.
     */
    public boolean isProductSwitchOpen() {
        return (boolean)SharedPreferencesHelper.get("switch_show_notification", false);
    }

    /**
     * messp selects between two triggers, each with its own once-only flag. When false, the dialog
     * is skipped on first launch or if it was already shown. When true, it is skipped only after
     * the first-express-SMS prompt has been consumed.
     */
    public void showBindDialogIfFirstTime(final boolean messp) {
        // 判断是否为首次启动 FALSE 表示非首次 TRUE 首次
        boolean isFirst = mContext.getSharedPreferences("guide_info", Context.MODE_PRIVATE).getBoolean("isFirstIn", true);
        // A missing "isFirstIn" preference counts as first launch, which suppresses the non-SMS
        // prompt.
        if (isFirst && !messp) {
            return;
        }
        if ((boolean) SharedPreferencesHelper.get("bind_dialog_showed", false) && !messp) {
            return;
        }
        // The flag defaults to true, so the first express SMS shows the prompt.
        boolean receiveFirstExpressSms = (Boolean) SharedPreferencesHelper.get("receive_first_express_sms", true);
        if (messp && !receiveFirstExpressSms) {
            return;
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        dialog.setTitle(R.string.express_bind_dialog_title);
        dialog.setMessage(R.string.express_bind_dialog_message);
        dialog.setCancelable(false);
        // The positive slot carries the cancel label and only reports a statistics event. Binding
        // is on the negative button.
        dialog.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                Map<String, String> clickParams = new HashMap<>();
                clickParams.put("btn", "取消");
                StatisticsUtils.reportTraceEvent("00086|053", String.valueOf(System.currentTimeMillis()), null, clickParams);
            }
        });
        dialog.setNegativeButton(R.string.express_go_bind, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent(mContext, ExpressBindImplActivity.class);
                // The bind source extra is "messp" no matter which trigger opened the dialog.
                intent.putExtra("bind_source_gd", "messp");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

                Map<String, String> clickParams = new HashMap<>();
                clickParams.put("btn", "去绑定");
                StatisticsUtils.reportTraceEvent("00086|053", String.valueOf(System.currentTimeMillis()), null, clickParams);
            }
        });
        AlertDialog bindDialog = dialog.create();
        Window dialogWindow = bindDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            bindDialog.show();
            // Flags are written only after show() runs, so a dialog with no window does not use up
            // its one-time chance.
            if (messp) {
                SharedPreferencesHelper.put("receive_first_express_sms", false);
                StatisticsUtils.reportSingleEvent("00085|053");
            } else {
                SharedPreferencesHelper.put("bind_dialog_showed", true);
            }
        }
    }

    /**
     * Caps visible cards. When more than 200 are showing and a visible card is being sent, one
     * existing card is force-removed before sending. A signed express is removed first; otherwise
     * any showing one is removed. Only one card is removed per call, so at 201 showing cards the
     * new one brings the count back to 201.
     */
    public void sendCardNotification(int id, CardInfo cardInfo) {
        if (cardInfo.showCard) {
            if (ExpressController.getInstance().getCountOfShowingExpress() > 200) {
                CommonLogger.i(TAG, "card is too many to show");
                Toast.makeText(mContext, R.string.express_card_is_full, Toast.LENGTH_LONG).show();
                ArrayList<ExpressUnit> hasSignedExpresses = ExpressController.getInstance().getExpressUnitByStatus(ExpressUnit.ExpressStatus.SIGN, true);
                int hasSignedExpressesSize = hasSignedExpresses.size();
                if (hasSignedExpressesSize > 0) {
                    // The element at index 0 under ExpressUnit's own ordering is the one evicted.
                    Collections.sort(hasSignedExpresses);
                    ExpressController.getInstance().forceRemoveExpressCard(hasSignedExpresses.get(0));
                } else {
                    ArrayList<ExpressUnit> showingExpresses = ExpressController.getInstance().getAllExpressUnits(true);
                    int showingExpressesSize = showingExpresses.size();
                    if (showingExpressesSize > 0) {
                        Collections.sort(showingExpresses);
                        ExpressController.getInstance().forceRemoveExpressCard(showingExpresses.get(0));
                    }
                }
            }
        }
        sendCardNotificationImpl(id, cardInfo);
    }

    /**
     * Converts CardInfo into the expanded card payload (SingleExpressHbInfo) plus a
     * NotificationCard, then hands it to SceneCardController under the same id.
     */
    private void sendCardNotificationImpl(int id, CardInfo info){
        SingleExpressHbInfo hbInfo = new SingleExpressHbInfo();
        hbInfo.contentTitle = CollectionUtils.getExpressTitle(info);
        hbInfo.contentText = info.company + "："  + info.mailNo;
        // The second text line is set only when a cabinet position is present; otherwise it stays
        // unset.
        if (info.cabinetInfo != null && !TextUtils.isEmpty(info.cabinetInfo.getCabinetPosition())){
            hbInfo.contentText2 = info.cabinetInfo.getCabinetPosition();
        }
        hbInfo.getCodeText = mContext.getString(R.string.get_fetch_code);
        hbInfo.mailNo = info.mailNo;
        hbInfo.cpCode = info.cpCode;
        hbInfo.mobile = info.mobile;
        hbInfo.isOnlyFengChao = info.isOnlyFengChao();
        hbInfo.detailText = mContext.getString(R.string.express_good_info);
        hbInfo.id = id + "";
        // The detail button needs a company other than "VIVO_JD", an express that is not
        // FengChao-only, and either the com.cainiao.wireless package or the hybrid platform
        // installed.
        boolean hasCainiaoAPP = !"VIVO_JD".equals(info.cpCode) && !info.isOnlyFengChao()
                && (PackageUtils.isPackageInstalled("com.cainiao.wireless") || HybridPlatformUtils.isHybridPlatformInstalled(mContext));
        hbInfo.showDetailBtn = hasCainiaoAPP;
        ExpressUnit.ExpressStatus newestStatus = ExpressUnit.ExpressStatus.NO_INFORMATION;
        // The first trace is treated as the newest status. With no traces the status stays
        // NO_INFORMATION.
        if (info.traces.size() > 0){
            newestStatus = ExpressUnit.ExpressStatus.fromString(info.traces.get(0).status);
        }
        // codeState encodes the fetch-code button. It is 3 when a code is already known. It is 1
        // when a code can be requested: a mobile is present, the config switch is on, the company
        // supports it and the newest status is not SIGN. It is 0 otherwise. For example, a signed
        // parcel with no code gets 0.
        if (!TextUtils.isEmpty(info.fetchCode)){
            hbInfo.codeState = 3;
            hbInfo.fetchCode = info.fetchCode;
        } else {
            if(!TextUtils.isEmpty(info.mobile) && ExpressConfigUtil.getFetchCodeValue() && info.supportFetchCode()
                    && ExpressUnit.ExpressStatus.SIGN != newestStatus){
                hbInfo.codeState = 1;
            } else {
                hbInfo.codeState = 0;
            }
        }
        // NotificationExtend carries the same id, so removing this card reports that id back to
        // ExpressController.
        NotificationCard notifyCard = new NotificationCardBuilder().setModuleId("EXPRESS").setPriority(3).setIcon(R.drawable.ic_express_title)
                .setType(mContext.getString(R.string.express)).setTag("exp").setCardInfo(info)
                .setExtend(new NotificationExtend(id)).setShowCard(info.showCard).setHbInfo(hbInfo).build();
        SceneCardController.getInstance().sendCard(id, notifyCard);
    }

    public void sendStatusBarNotification(int id, String mailNo, String cpCode, String expressMsg) {
        // Both the total switch and the notification switch must be on; otherwise nothing is
        // posted.
        if(ExpressController.getInstance().isTotalSwitchOpen() && ExpressController.getInstance().isNotificationSwitchOpen()) {
            NotificationHelper.sendNotification("EXPRESS", id,
                    NotificationBuilder.createContentIntent(mContext,mailNo,cpCode), expressMsg, "exp");
        }
    }

    public void cancelStatusBarNotification(int id) {
        // Uses the same "EXPRESS" module and id that sendStatusBarNotification posts under.
        NotificationHelper.cancel("EXPRESS", id);
    }

    public void cancelCardNotification(int id){
        SceneCardController.getInstance().cancelCard("EXPRESS", id);
    }

    /**
     * Limits fetch-code requests per mail number within a 24-hour window measured from the last
     * attempt. With no entry, "now:1" is stored and the request goes out. With "t:1" within the
     * window, a phone hint is shown, "now:2" is stored and the request still goes out. With "t:2"
     * or more, a limit toast is shown, nothing is sent and "now:3" is stored. The timestamp is
     * refreshed even on refused attempts, so the window restarts each time.
     */
    public void getFetchCode(final Context context, final String mailNo, final String cpCode, String mobile,
                             CountDownTimerMailNo timerMailNo, Button btnGetFecthCode){
        String fetchCodeRequest = mSharedPreferences.getString(mailNo, "");
        boolean limited = false;
        CommonLogger.i("ExpressCardViewHolder", fetchCodeRequest);
        String value = null;
        int requestCount = 0;
        if (TextUtils.isEmpty(fetchCodeRequest)) {
            requestCount++;
            value = System.currentTimeMillis() + ":" + requestCount;
        } else {
            String times[] = fetchCodeRequest.split(":");
            // A value that does not split into exactly two parts leaves the count at 0, and it is
            // stored as "now:0". Non-numeric parts make the parse calls throw.
            if (times != null && times.length == 2) {
                long lastTime = Long.parseLong(times[0]);
                requestCount = Integer.parseInt(times[1]);
                // 24 * 60 * 60 * 1000 is 86,400,000 ms. Past that the count resets to 0 and the
                // increment below makes this attempt 1.
                if (System.currentTimeMillis() - lastTime > 24 * 60 * 60 * 1000) {
                    requestCount = 0;
                } else {
                    if (requestCount == 1) {
                        Toast.makeText(context, context.getString(R.string.fetch_code_phone_hint, mobile), Toast.LENGTH_LONG).show();
                    } else if (requestCount >= 2) {
                        Toast.makeText(context, R.string.fetch_code_limit_hint, Toast.LENGTH_LONG).show();
                        limited = true;
                    }
                }
                requestCount++;
            }
            value = System.currentTimeMillis() + ":" + requestCount;
        }
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putString(mailNo, value);
        edit.apply();
        // When a timer is supplied, it drives the button countdown. Otherwise the card is
        // refreshed through the controller so it can pick up the new state.
        if (!limited) {
            if (timerMailNo != null) {
                timerMailNo.start(mailNo, btnGetFecthCode);
            } else {
                ExpressController.getInstance().updateExpressCard(mailNo);
            }
            // The network request runs off the calling thread through TaskScheduler.
            TaskScheduler.getInstance().runTask(new Runnable() {
                @Override
                public void run() {
                    StringBuilder getFetchCodeRequestUrl = new StringBuilder();
                    // The mail number and company code are URL-encoded and appended as query
                    // parameters to FETCH_CODE_URL.
                    getFetchCodeRequestUrl.append(com.vivo.assistant.services.net.NetRequestHelper.FETCH_CODE_URL).append("mailno=").append(
                            URLEncoder.encode(mailNo)).append("&").append("cpcode=").append(URLEncoder.encode(cpCode));
                    String fetchCode = com.vivo.assistant.services.net.NetRequestHelper.getInstance(context, 2).request(getFetchCodeRequestUrl);
                    if (!TextUtils.isEmpty(fetchCode)) {
                        try {
                            JSONObject jObject = new JSONObject(fetchCode);
                            // Only the server's "message" field is used. It is shown whatever it
                            // says, and an absent field gives an empty string.
                            final String message = jObject.optString("message");
                            // The toast is posted to the main looper because this code runs on a
                            // scheduler thread.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                                }
                            });
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, and the user gets no toast.
                            e.printStackTrace();
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * Opens the scanner with the mail number and company code as extras. FLAG_ACTIVITY_NEW_TASK is
     * needed because the context may not be an Activity.
     */
    public void goCaptureActivity(Context context, String mailNo, String cpcode){
        Intent i = new Intent(context, CaptureActivity.class);
        i.putExtra("mailno", mailNo);
        i.putExtra("cpCode", cpcode);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    /**
     * Remembers the card id so the removal callback can tell ExpressController which express card
     * went away.
     */
    class NotificationExtend implements NotificationRemovedListener {

        public int id;
        public NotificationExtend(int id) {
            this.id = id;
        }

        /**
         * 卡片被移除
         */
        @Override
        public void onNotificationRemoved(NotificationCard card) {
            ExpressController.getInstance().onCardNotificationRemoved(id);
        }

        /**
         * Expanding or collapsing the card needs no handling here.
         */
        @Override
        public void onExpandedChanged(boolean expanded) {

        }
    }
}
