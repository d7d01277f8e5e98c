/*
 * Builds the main, flight and train permission tips cards on a card host and handles their clicks
 * and reports. refreshCard checks the life switch, reloads bind and sync flags from the default
 * shared preferences, then deletes or posts each card through updateCard. Dismissal is stored in
 * OperationSharedPreferences under one status key per type. The click handlers and syncBindStatus
 * set these keys to true, and refreshCard reads them to decide deletion. onClick and onReport
 * dispatch on the same ids (0 close, 1 content, 2 detail) to per-type handlers.
 */
package app.tipscard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.operation.appinterface.IOSTipsBindInterface;
import com.vivo.assistant.busapi.operation.constants.TipsConstants;
import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.assistant.operation.R;
import com.vivo.assistant.operation.card.jumputils.TipsSceneClickJumpUtil;
import com.vivo.assistant.operation.card.report.TipsDataReport;
import com.vivo.assistant.operation.framework.base.util.OperationSharedPreferences;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.AbsCard;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import app.resource.ResourceUtils;

import app.agreement.SceneEventReporter;

/**
 * Process-wide singleton. syncBindStatus copies the bind and sync fields from preferences, and in
 * this class they are used only inside that method.
 */
public class TipsCardManager {
    public static TipsCardManager instance;
    public Context context;
    public SharedPreferences preferences;
    public boolean palmBindResult;
    /**
     * Starts true, but syncBindStatus overwrites it with the stored value, which defaults to false
     * when the key is absent.
     */
    public boolean dataSyncEnabled = true;
    public boolean tongChengBindResult;
    public boolean ctripBindResult;

    /**
     * Creates the instance lazily under the class lock, so concurrent first calls receive the same
     * object. The constructor fetches the app context from SdkServiceRegistry, so the first call
     * must come after that service is available.
     */
    public static TipsCardManager getInstance() {
        TipsCardManager result;
        synchronized (TipsCardManager.class) {
            if (instance == null) {
                instance = new TipsCardManager();
            }
            result = instance;
        }
        return result;
    }

    public TipsCardManager() {
        this.context = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public final void syncBindStatus() {
        // The palm result is stored as an int, and only 1 counts as bound. An absent key gives -1,
        // and other values such as 0 count as unbound. The other three flags are booleans
        // defaulting to false.
        palmBindResult = preferences.getInt("key_palm_bind_result", -1) == 1;
        tongChengBindResult = preferences.getBoolean("tong_cheng_bind_result", false);
        ctripBindResult = preferences.getBoolean("key_ctrip_bind_result", false);
        dataSyncEnabled = preferences.getBoolean("phone_data_sync_total_switch", false);
        JoviLog.debug("OSTipCardManager", "mDataSyncResult=" + dataSyncEnabled + ",mPalmBindResult=" + palmBindResult + ",mTongChengBindResult=" + tongChengBindResult + ",mCtripBindResult=" + ctripBindResult);
        // When all four flags are true, all three status keys are set to true and the first-create
        // report is skipped. refreshCard then deletes every card.
        if (ctripBindResult && dataSyncEnabled && palmBindResult && tongChengBindResult) {
            OperationSharedPreferences.getInstance().putBoolean("sp_key_main_tips_status", true);
            OperationSharedPreferences.getInstance().putBoolean("sp_key_flight_tips_status", true);
            OperationSharedPreferences.getInstance().putBoolean("sp_key_train_tips_status", true);
            return;
        }
        // Otherwise the creation report is sent once. The first-create key guards it and is set
        // right after, so later syncs do nothing here.
        if (!OperationSharedPreferences.getInstance().getBoolean("sp_key_main_tips_first_create")) {
            TipsDataReport.permissionCardCreate00219();
            OperationSharedPreferences.getInstance().putBoolean("sp_key_main_tips_first_create", true);
        }
    }

    /**
     * Uses scene type 8 and view type 46, the same pair that every notifyDataDelete call in this
     * class passes along with the tips id. The card id is the view model's tips id, and the
     * triggered time is read at build time.
     */
    public final ICardBean buildCardBean(TipsViewModel viewModel) {
        return new ICardBean.CardBeanBuilder()
                .setSceneType(8)
                .setCardId(viewModel.getTipsId())
                .setViewType(46)
                .putInt("int.key_sort_type", 1)
                .setCardInfoSerializable(viewModel)
                .setReportSceneCode("tips")
                .setReportCardCode("tips")
                .setReportCardMainInfo("")
                .setTypeKey("TIPS")
                .putInt("int.key_sort_type", 1)
                .setTriggeredTime(System.currentTimeMillis())
                .putBoolean("key_boolean_enable_share", false)
                .getCard();
    }

    /**
     * Returns true only when a handler recognises both the id and the tips type. Anything else
     * logs and returns false.
     */
    public boolean onClick(AbsCard absCard, int clickId, TipsViewModel viewModel) {
        switch (clickId) {
            case 0:
                return onClickClose(absCard, viewModel);
            case 1:
                return onClickContent(absCard, viewModel);
            case 2:
                return onClickDetail(absCard, viewModel);
            default:
                JoviLog.debug("OSTipCardManager", "onClick default clickId=" + clickId);
                return false;
        }
    }

    /**
     * Sets the type's status key to true before asking the host to delete the card. The next
     * refreshCard then deletes the card again instead of reposting it.
     */
    public final boolean onClickClose(AbsCard absCard, TipsViewModel viewModel) {
        switch (viewModel.getType()) {
            case MainPermission:
                OperationSharedPreferences.getInstance().putBoolean("sp_key_main_tips_status", true);
                absCard.notifyDataDelete(8, 46, viewModel.getTipsId());
                return true;
            case FlightPermission:
                OperationSharedPreferences.getInstance().putBoolean("sp_key_flight_tips_status", true);
                absCard.notifyDataDelete(8, 46, viewModel.getTipsId());
                return true;
            case TrainPermission:
                OperationSharedPreferences.getInstance().putBoolean("sp_key_train_tips_status", true);
                absCard.notifyDataDelete(8, 46, viewModel.getTipsId());
                return true;
            default:
                JoviLog.debug("OSTipCardManager", "onClickClose default viewModel.getType()=" + viewModel.getType());
                return false;
        }
    }

    /**
     * Content taps are accepted for the three permission types but change no state, delete nothing
     * and navigate nowhere.
     */
    public final boolean onClickContent(AbsCard absCard, TipsViewModel viewModel) {
        switch (viewModel.getType()) {
            case MainPermission:
            case FlightPermission:
            case TrainPermission:
                return true;
            default:
                JoviLog.debug("OSTipCardManager", "onClickContent default viewModel.getType()=" + viewModel.getType());
                return false;
        }
    }

    /**
     * Performs the same status write and deletion as close for the type, then calls
     * jumpFromPermissionTipsCtn with the app context, the view model and 1.
     */
    public final boolean onClickDetail(AbsCard absCard, TipsViewModel viewModel) {
        switch (viewModel.getType()) {
            case MainPermission:
                OperationSharedPreferences.getInstance().putBoolean("sp_key_main_tips_status", true);
                absCard.notifyDataDelete(8, 46, viewModel.getTipsId());
                TipsSceneClickJumpUtil.jumpFromPermissionTipsCtn(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), viewModel, 1);
                return true;
            case FlightPermission:
                OperationSharedPreferences.getInstance().putBoolean("sp_key_flight_tips_status", true);
                absCard.notifyDataDelete(8, 46, viewModel.getTipsId());
                TipsSceneClickJumpUtil.jumpFromPermissionTipsCtn(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), viewModel, 1);
                return true;
            case TrainPermission:
                OperationSharedPreferences.getInstance().putBoolean("sp_key_train_tips_status", true);
                absCard.notifyDataDelete(8, 46, viewModel.getTipsId());
                TipsSceneClickJumpUtil.jumpFromPermissionTipsCtn(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), viewModel, 1);
                return true;
            default:
                JoviLog.debug("OSTipCardManager", "onClickDetail default viewModel.getType()=" + viewModel.getType());
                return false;
        }
    }

    /**
     * Uses the same click ids as onClick but only sends reports; no card or preference changes
     * happen here.
     */
    public boolean onReport(int clickId, TipsViewModel viewModel) {
        switch (clickId) {
            case 0:
                return onReportClose(viewModel);
            case 1:
                return onReportContent(viewModel);
            case 2:
                return onReportDetail(viewModel);
            default:
                JoviLog.debug("OSTipCardManager", "onClickReport default clickId=" + clickId);
                return false;
        }
    }

    /**
     * The main type sends a button-click report labelled with the cancel string plus a tab event.
     * Flight and train send the click report keyed by their localized name plus a page event.
     */
    public final boolean onReportClose(TipsViewModel viewModel) {
        switch (viewModel.getType()) {
            case MainPermission:
                TipsDataReport.reportBtnClick(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "TIPS", "tips", ResourceUtils.getString(R.string.notranslate_cancel), "", "", 1);
                SceneEventReporter.reportTabEvent("tips/tips", "tips", TipsConstants.TipsType.MainPermission.priority, "", System.currentTimeMillis(), true);
                return true;
            case FlightPermission:
                TipsDataReport.OSTipsClick00053(ResourceUtils.getString(R.string.notranslate_flight), ResourceUtils.getString(R.string.notranslate_cancel));
                SceneEventReporter.reportPageEvent("tips/tips", "tips", TipsConstants.TipsType.MainPermission.priority, ResourceUtils.getString(R.string.notranslate_flight));
                return true;
            case TrainPermission:
                TipsDataReport.OSTipsClick00053(ResourceUtils.getString(R.string.notranslate_train), ResourceUtils.getString(R.string.notranslate_cancel));
                SceneEventReporter.reportPageEvent("tips/tips", "tips", TipsConstants.TipsType.MainPermission.priority, ResourceUtils.getString(R.string.notranslate_train));
                return true;
            default:
                JoviLog.debug("OSTipCardManager", "onReportClose default viewModel.getType()=" + viewModel.getType());
                return false;
        }
    }

    /**
     * Nothing is reported for content taps; the three known types just return true.
     */
    public final boolean onReportContent(TipsViewModel viewModel) {
        switch (viewModel.getType()) {
            case MainPermission:
            case FlightPermission:
            case TrainPermission:
                return true;
            default:
                JoviLog.debug("OSTipCardManager", "onReportContent default viewModel.getType()=" + viewModel.getType());
                return false;
        }
    }

    /**
     * Same split as onReportClose, using the go-open label, except that flight and train send no
     * page event here.
     */
    public final boolean onReportDetail(TipsViewModel viewModel) {
        switch (viewModel.getType()) {
            case MainPermission:
                TipsDataReport.reportBtnClick(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), "TIPS", "tips", ResourceUtils.getString(R.string.notranslate_go_open), "", "", 1);
                SceneEventReporter.reportTabEvent("tips/tips", "tips", TipsConstants.TipsType.MainPermission.priority, "", System.currentTimeMillis(), true);
                return true;
            case FlightPermission:
                TipsDataReport.OSTipsClick00053(ResourceUtils.getString(R.string.notranslate_flight), ResourceUtils.getString(R.string.notranslate_go_open));
                return true;
            case TrainPermission:
                TipsDataReport.OSTipsClick00053(ResourceUtils.getString(R.string.notranslate_train), ResourceUtils.getString(R.string.notranslate_go_open));
                return true;
            default:
                JoviLog.debug("OSTipCardManager", "onReportDetail default viewModel.getType()=" + viewModel.getType());
                return false;
        }
    }

    /**
     * With the life switch on, the bind flags are reloaded first, so an all-bound state is written
     * to the status keys before they are read. Each stored status then decides deletion. With the
     * switch off, all three cards are deleted regardless of stored status.
     */
    public void refreshCard(AbsCard absCard) {
        boolean isLifeOpen = ContextInterfaceManager.getInstance().getContextInterface(IOSTipsBindInterface.class).isLifeSwitchOpen();
        JoviLog.debug("OSTipCardManager", "isLifeOpen=" + isLifeOpen);
        if (isLifeOpen) {
            syncBindStatus();
            updateCard(absCard, TipsConstants.TipsType.MainPermission, OperationSharedPreferences.getInstance().getBoolean("sp_key_main_tips_status"));
            updateCard(absCard, TipsConstants.TipsType.FlightPermission, OperationSharedPreferences.getInstance().getBoolean("sp_key_flight_tips_status"));
            updateCard(absCard, TipsConstants.TipsType.TrainPermission, OperationSharedPreferences.getInstance().getBoolean("sp_key_train_tips_status"));
            return;
        }
        updateCard(absCard, TipsConstants.TipsType.MainPermission, true);
        updateCard(absCard, TipsConstants.TipsType.FlightPermission, true);
        updateCard(absCard, TipsConstants.TipsType.TrainPermission, true);
    }

    /**
     * The type's priority serves as the id on both paths: it becomes the tips id and then, through
     * buildCardBean, the card id. A delete therefore targets the card posted for that type. Each
     * non-delete call builds a new bean with a fresh triggered time and passes it to
     * notifyDataChanged with 1.
     */
    public final void updateCard(AbsCard absCard, TipsConstants.TipsType tipsType, boolean needDelete) {
        JoviLog.debug("OSTipCardManager", "tipsType=" + tipsType + ",needDelete=" + needDelete);
        if (needDelete) {
            absCard.notifyDataDelete(8, 46, tipsType.priority);
        } else {
            TipsViewModel viewModel = new TipsViewModel();
            viewModel.setBtnName(this.context.getString(R.string.new_permission_tips_open));
            viewModel.setType(tipsType);
            viewModel.setTipsId(tipsType.priority);
            absCard.notifyDataChanged(1, buildCardBean(viewModel));
        }
    }
}
