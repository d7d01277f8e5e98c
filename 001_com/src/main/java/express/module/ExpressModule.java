/*
 * Handles nearby-express suggestion commands and sends express feedback to AIE. For a display
 * command, handle reads the order-number set and, after permission and switch checks, either
 * reports a failure with passive state feedback or posts a suggestion notification and cancels the
 * regular express notification for those orders. For a hide command, after similar checks, it
 * cancels a type-160 suggestion notification that is currently shown. The constructor registers
 * the instance as ExpressModuleConfig's feedback callable, and all outgoing commands go through
 * sendToAIE with a listener that only logs.
 */
package express.module;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.UiAuthUtils;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.express.IExpressContextInterface;
import com.vivo.assistant.busapi.express.IExpressModuleService;
import com.vivo.assistant.component.utils.setting.StatusBarAICardManager;
import com.vivo.assistant.controller.notification.LockScreenContentInfo;
import com.vivo.assistant.datachannel.suggest.BusinessAction;
import com.vivo.assistant.datachannel.suggest.Cmd;
import com.vivo.assistant.datachannel.suggest.Command;
import com.vivo.assistant.datachannel.suggest.IntentionId;
import com.vivo.assistant.datachannel.suggest.SuggestHandler;
import com.vivo.assistant.datachannel.suggest.SuggestResult;
import com.vivo.assistant.module.ExpressModuleConfig;
import com.vivo.assistant.smartnotification.data.bean.SuggestionNotificationBean;

import app.express4.ExpressReport;
import app.log3.JoviLog;
import app.notification4.SuggestNotificationManager;
import app.agreement.DataReporter;
import app.agreement.ErrorBuryingPoint;
import app.resource.ResourceUtils;
import suggest.notification.JoviSuggestNotificationView;

public class ExpressModule extends SuggestHandler implements ExpressModuleConfig.FeedBackToAIECallable {
    /**
     * Lazily filled singleton; see getInstance.
     */
    public static ExpressModule mSuggestProcess;
    public Context context;
    public ExpressModule() {
        this.context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        // Each construction replaces the feedback callable held by ExpressModuleConfig with the
        // new instance.
        ExpressModuleConfig.setFeedBackToAIECallable(this);
    }

    public static ExpressModule getInstance() {
        // The second null check under the lock stops two threads that both saw null from each
        // building an instance.
        if (ExpressModule.mSuggestProcess == null) {
            synchronized(ExpressModule.class) {
                if (ExpressModule.mSuggestProcess == null) {
                    ExpressModule.mSuggestProcess = new ExpressModule();
                }
            }
        }
        return ExpressModule.mSuggestProcess;
    }

    @Override
    public IntentionId getIntentionId() {
        // The intention of handled commands and of the passive feedback commands this class
        // builds.
        return IntentionId.INTENTION_ID_NEARBY_EXPRESS;
    }


    @Override
    public @NonNull SuggestResult handle(@NonNull Command command) {

        ContentValues contentValue = command.getValues();
        BusinessAction businessAction = command.getBusinessAction();
        JoviLog.debug("ExpressModule", "action: " + (businessAction == null ? null : businessAction.value()));

        // A command without a business action fails before its values are read.
        if (businessAction == null) {
            JoviLog.debug("ExpressModule", "businessAction is null");
            return SuggestResult.failure();
        }
        // Both values are read before the switch; cabinetName is only logged, and orderNumSet is
        // used only by the display branch.
        String orderValue = contentValue.getAsString("orderNumSet");
        String cabinetValue = contentValue.getAsString("cabinetName");
        JoviLog.debug("ExpressModule", "cabinetName: " + cabinetValue + " orderNumberSet: " + orderValue);
        switch (businessAction) {
            //入围
            case BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_DISPLAY:{
                // The display gates run in order, and each returns failure: guide agreement, the
                // status-bar AI card switch, then the express notice preference.
                JoviLog.debug("ExpressModule", "BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_DISPLAY");
                //系统级别开关
                if (!UiAuthUtils.isGuideAgreed(context)) {
                    JoviLog.debug("ExpressModule", "ai scene is not allowed");
                    return SuggestResult.failure();
                }
                if (!StatusBarAICardManager.getInstance().isEnabled()) {
                    JoviLog.debug("ExpressModule", "ai scene is close");
                    return SuggestResult.failure();
                }
                // Defaults to true, so a preference that was never written counts as enabled.
                boolean showExpress = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("express_select_cp_general_notice", true);
                if (!showExpress) {
                    JoviLog.debug("ExpressModule", "express notification is close");
                    return SuggestResult.failure();
                }
                // isEmpty treats null and "" alike, so a missing orderNumSet key also takes this
                // branch.
                if (TextUtils.isEmpty(orderValue)) {
                    JoviLog.debug("ExpressModule", "orderNumberSet = null");
                    DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.general_express_text), "7");
                    ContentValues values = new ContentValues();
                    // State 2 goes back through sendPassiveFeedbackState, which adds package and
                    // type keys; the command still returns success.
                    values.put("msgState", 2);
                    sendPassiveFeedbackState(values);
                } else {
                    JoviLog.debug("ExpressModule", "orderNumberSet" + orderValue);
                    ErrorBuryingPoint.reportError("jovi_suggest",ResourceUtils.getString(R.string.read_category_express),
                            "client","");
                    // notifyNotification repeats the first two gates and adds three more, so
                    // success here does not mean a notification was shown.
                    notifyNotification(orderValue);
                }

                break;
            }
            //隐藏
            case BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_HIDE: {
                JoviLog.debug("ExpressModule", "BUSINESS_ACTION_ACTIVE_PROCESS_INTENTION_HIDE ");
             //系统级别开关
                if (!UiAuthUtils.isGuideAgreed(context)) {
                    JoviLog.debug("ExpressModule", "ai scene is not allowed");
                    return SuggestResult.failure();
                }
                if (!StatusBarAICardManager.getInstance().isEnabled()) {
                    JoviLog.debug("ExpressModule", "ai scene is close");
                    return SuggestResult.failure();
                }

                // The hide path checks the bound phone and two further switches itself, where the
                // display path leaves them to notifyNotification.
                if (!hasBindPhone()) {
                    JoviLog.debug("ExpressModule", "isExpressBindPhone false");
                    return SuggestResult.failure();
                }
                //总开关
                if (!isExpressEnabled()) {
                    JoviLog.debug("ExpressModule", "isExpressEnabled false");
                    return SuggestResult.failure();
                }
                //空间通知中嗨小微智能推送的开关
                if (!isJoviSuggestExpressEnabled()) {
                    JoviLog.debug("ExpressModule", "isJoviSuggestExpressEnabled false");
                    return SuggestResult.failure();
                }
                /**
                 * 当前存在types = 160 的通知时取消，并上报“关闭”原因
                 */
                if (SuggestNotificationManager.getInstance().getCurrentTypeValue() == 160) {
                    // Reached only when the current suggestion type is 160; otherwise hide returns
                    // success without cancelling anything.
                    JoviLog.debug("ExpressModule", "cancel when intention hide");
                    SuggestNotificationManager.getInstance().cancelSuggestionType(160);
                    ExpressReport.reportNotificationDisappear("js_exp_nearby_dly", ResourceUtils.getString(R.string.left_express_notification_business_close));
                }
                break;
            }
            default:
                break;
        }
        return SuggestResult.success();
    }

    /**
     * 取消近期快递取件码通知
     */
    @Override
    public void cancelExpressNearbyNotification() {
        // Unlike the hide path, cancels type 160 without checking whether it is current, and
        // reports a different disappear reason.
        SuggestNotificationManager.getInstance().cancelSuggestionType(160);
        ExpressReport.reportNotificationDisappear("js_exp_nearby_dly", ResourceUtils.getString(R.string.left_express_notification_disappear_end_live));
    }

    /**
     * 取消快递通知
     */
    public void cancelExpressNotification(String orderNumberSet) {
        IExpressContextInterface iExpressContextInterface;
        // When no IExpressContextInterface is registered, nothing is cancelled or logged.
        if ((iExpressContextInterface = (IExpressContextInterface)
                ContextInterfaceManager.getInstance().getContextInterface(IExpressContextInterface.class)) != null) {
            JoviLog.debug("ExpressModule", "ExpressModule cancelExpressNotification");
            iExpressContextInterface.cancelExpressNotification(orderNumberSet);
        }
    }

    /**
     * Adds pkgName, joviType and displayType to the caller's values, overwriting the same keys,
     * then sends with the availability action.
     */
    public synchronized void sendPassiveFeedbackAvailability(ContentValues values) {
        Command suggestCommand = Command.create(Cmd.CMD_PASSIVE_FEEDBACK, getIntentionId(), BusinessAction.BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_AVAILABILITY);
        values.put("pkgName", "com.vivo.assistant");
        values.put("joviType", 1);
        values.put("displayType", 1);
        suggestCommand.setValues(values);
        sendToAIE(suggestCommand);
    }

    /**
     * 向AIE报送快递柜名称与当前城市
     */
    @Override
    public void feedBackDataToAIEForBigData(String cabinetName,String city) {
        JoviLog.debug("ExpressModule", "feedBackDataToAIEForBigData" );
        ContentValues contentValue = new ContentValues();
        contentValue.put("cabinetName",cabinetName);
        contentValue.put("currentCity",city);
        // Sent under the common data-communication intention rather than the nearby-express one.
        Command command = Command.create(Cmd.CMD_AIE_PASSIVE_RECEIVE, IntentionId.INTENTION_ID_COMMON_DATA_COMMUNICATION, BusinessAction.BUSINESS_ACTION_TAKE_EXPRESS_CABINET);
        command.setValues(contentValue);
        sendToAIE(command);
    }

        /**
         * 向AIE报送快递状态
         *
         * @param currentStatus  为0时报送收货状态，为1时报送取消围栏
         * @param mailNo         快递单号
         * @param cabinetName    快递柜名称
         */
        @Override
        public void feedBackExpressDataToAIE(int currentStatus, String mailNo, String cabinetName) {
        JoviLog.debug("ExpressModule", "feedBackExpressDataToAIE");
        ContentValues contentValue = new ContentValues();
        contentValue.put("cabinetName", cabinetName);
        contentValue.put("orderNum", mailNo);
        Command command;
        // Status 0 maps to the receive action and 1 to the cancel-fence action; any other value
        // returns without logging or sending.
        switch (currentStatus) {
            case 0:
                command = Command.create(Cmd.CMD_AIE_PASSIVE_RECEIVE, IntentionId.INTENTION_ID_NEARBY_EXPRESS, BusinessAction.BUSINESS_ACTION_PASSIVE_EXPRESS_RECEIVE);
                break;
            case 1:
                command = Command.create(Cmd.CMD_AIE_PASSIVE_RECEIVE, IntentionId.INTENTION_ID_NEARBY_EXPRESS, BusinessAction.BUSINESS_ACTION_PASSIVE_EXPRESS_CANCEL_FENCE);
                break;
            default:
                return;
        }
        JoviLog.debug("ExpressModule", "feedBackExpressDataToAIE : currentStatus = "+currentStatus +",mailNo =" + mailNo + " ,cabinetName=" +cabinetName);
        command.setValues(contentValue);
        sendToAIE(command);
    }

    /**
     * Makes the same key additions as the availability sender but uses the state action;
     * synchronized on this instance like the other senders.
     */
    public synchronized void sendPassiveFeedbackState(@NonNull ContentValues values) {
        Command suggestCommand = Command.create(Cmd.CMD_PASSIVE_FEEDBACK, getIntentionId(), BusinessAction.BUSINESS_ACTION_PASSIVE_FEEDBACK_INTENTION_STATE);
        values.put("pkgName", "com.vivo.assistant");
        values.put("joviType", 1);
        values.put("displayType", 1);
        suggestCommand.setValues(values);
        sendToAIE(suggestCommand);
    }


    /**
     * 快递是否绑定手机号
     */
    public final boolean hasBindPhone() {
        // A missing express module service counts as no bound phone.
        IExpressModuleService expressModuleService = (IExpressModuleService) AppFrameApplication.getInstance().getServiceManager().findService(IExpressModuleService.class);
        JoviLog.debug("ExpressModule", "expressModuleService = " + expressModuleService);
        if (expressModuleService != null && expressModuleService.hasBindPhoneForExpress()) {
            return true;
        }
        return false;
    }

    /**
     * 快递的通知开关总开关
     */
    public final boolean isExpressEnabled() {
        // Defaults to true when unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("express_select", true);
    }

    /**
     * 嗨小微中的快递通知开关
     */
    public final boolean isJoviSuggestExpressEnabled() {
        // Defaults to true when unset.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("jovi_suggest_express_select", true);
    }



    /**
     * 发送快递智能推荐通知
     */

    public void notifyNotification(String orderNumberSet) {
        // The gates run in order, and the first that fails reports its reason code and returns:
        // guide agreement "1", AI card switch "3", bound phone "14", express switch "13", suggest
        // switch "5".
        JoviLog.debug("ExpressModule", "notifyNotification");
        //总开关 快递总开关 嗨小微开关
        if (!UiAuthUtils.isGuideAgreed(context)) {
            JoviLog.debug("ExpressModule", "ai scene is not allowed");
            DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.general_express_text), "1");
            return;
        }
        if (!StatusBarAICardManager.getInstance().isEnabled()) {
            JoviLog.debug("ExpressModule", "ai scene is close");
            DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.general_express_text), "3");
            return;
        }
        if (!hasBindPhone()) {
            JoviLog.debug("ExpressModule", "isExpressBindPhone false");
            DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.general_express_text), "14");
            return;
        }

        if (!isExpressEnabled()) {
            JoviLog.debug("ExpressModule", "isExpressEnabled false");
            DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.general_express_text), "13");
            return;
        }

        if (!isJoviSuggestExpressEnabled()) {
            JoviLog.debug("ExpressModule", "isJoviSuggestExpressEnabled false");
            DataReporter.reportSuggestFail(ResourceUtils.getString(R.string.general_express_text), "5");
            return;
        }
        // Built from fixed string resources and an icon; the order numbers themselves do not
        // appear in the notification.
        SuggestionNotificationBean entity = new SuggestionNotificationBean();
        entity.setTitleBigView(context.getResources().getString(R.string.left_express_notification_title));
        entity.setMessageBigView(context.getResources().getString(R.string.left_express_notification_message));
        entity.setTitleSmallView(context.getResources().getString(R.string.left_express_notification_small_title));
        entity.setImageView(R.drawable.stat_sys_download_anim4);
        LockScreenContentInfo info = new LockScreenContentInfo();
        // The info is tagged with type 6 and wraps the bean for JoviSuggestNotificationView.
        info.setType(6);
        info.setSuggestionBean(entity);
        JoviSuggestNotificationView.getInstance().sendNotification(context, info);
        // The regular express notification for the same order set is cancelled only after the
        // suggestion has been sent.
        cancelExpressNotification(orderNumberSet);
    }

    /**
     * Shared by every command from sendToAIE; it logs the success flag and ignores the message.
     */
    public Command.ResultListener resultListener = new Command.ResultListener() {
        @Override
        public void result(boolean success, @Nullable String message) {
            JoviLog.debug("ExpressModule", "success: " + success);
        }
    };

    public synchronized void sendToAIE(Command command) {
        JoviLog.debug("ExpressModule", "sendToAIE");
        // Passes the command and the logging listener to the inherited send; the method is
        // synchronized, so senders on this instance run one at a time.
        send(command, resultListener);
    }

}
