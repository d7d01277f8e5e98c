/*
 * Sport module that hands sport control and sport state queries to the health center app through
 * LoveHealthCompatServiceHelper, and answers null or false when that app is not installed. Today's
 * step count and summary come from the helper only when HealthHelper says health does not report
 * sport data and the app is installed; otherwise they come from SportSceneService. Page navigation
 * goes through sportRouter, a LoveHealthRouter built with this module as its listener, so
 * onSportRouterIntercept decides whether a page opens or whether a toast or the install dialog
 * appears instead. onCreate must run before onDestroy, because stepMigration is only created in
 * onCreate.
 */
package app.sport.lovehealth;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.compat.BaseSportListenerTranslator;
import com.vivo.assistant.compat.BaseSportModule;
import com.vivo.assistant.compat.ISportModule;
import com.vivo.assistant.compat.LoveHealthPackageManager;
import com.vivo.assistant.compat.SportDataUtils;
import com.vivo.assistant.compat.SportListenerManager;
import com.vivo.assistant.compat.lovehealth.LoveHealthSportListenerTranslator;
import com.vivo.assistant.compat.lovehealth.LoveHealthStepMigration;
import com.vivo.assistant.compat.lovehealth.ipc.LoveHealthCompatServiceHelper;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.sport.SportSceneService;
import com.vivo.assistant.services.scene.sport.info.TodaySportRecordCount;
import com.vivo.health.sport.compat.bean.SportState;
import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

import app.sport.LoveHealthInstallEvent;
import health.HealthHelper;
import app.transit.DeepLinkUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;

import java.io.File;

/**
 * 健康中心独占模式实现类
 */
public class LoveHealthOnlyModule extends BaseSportModule
        implements BaseSportModule.BaseSportRouter.IOnSportRouterListener {

    /**
     * Last install dialog built by showInstallDialog; kept so a second request while it is showing
     * does nothing, and so realInstallApk can dismiss it before launching the installer.
     */
    public d_2 installDialog;
    /**
     * Bound to the main looper so the toast in onSportRouterIntercept is shown on the main thread,
     * whichever thread the router calls from.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null until onCreate runs; onDestroy calls unregister on it, so onDestroy before onCreate
     * would throw a NullPointerException.
     */
    public LoveHealthStepMigration stepMigration;

    @Override
    public void onCreate(SportListenerManager sportListenerManager) {
        super.onCreate(sportListenerManager);
        stepMigration = new LoveHealthStepMigration(VivoAssistantApplication.appContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the sport service that the helper calls in this class use; it is not rebound
        // here.
        LoveHealthCompatServiceHelper.unbindSportService();
        stepMigration.unregister();
    }

    /**
     * True only when the app is installed and the helper reports privacy agreement; installation
     * alone is not enough.
     */
    public static boolean isLoveHealthAvailable() {
        return LoveHealthPackageManager.isHealthInstalled() && LoveHealthCompatServiceHelper.isPrivacyAgree();
    }

    @Override
    public void startSporting(SportType sportType) {
        // The control calls here and below go straight to LoveHealthCompatServiceHelper with no
        // install check of their own, unlike the query methods further down.
        LoveHealthCompatServiceHelper.startSportAsync(sportType);
    }

    @Override
    public void pauseSportAction() {
        LoveHealthCompatServiceHelper.pauseSportAsync();
    }

    @Override
    public void resumeSportAction() {
        LoveHealthCompatServiceHelper.resumeSportAsync();
    }

    @Override
    public void completeSportAction(Boolean result, boolean completeAll, String sportNo) {
        LoveHealthCompatServiceHelper.completeSportAction(result, completeAll, sportNo);
    }

    @Override
    @NonNull
    public ISportModule.ISportRouter getCurrentSportRouter() {
        return sportRouter;
    }

    @Override
    public SportType getCurrentSportType() {
        // Returns null when the app is missing, so callers must handle a null type.
        if (!LoveHealthPackageManager.isHealthInstalled()) {
            JoviLog.warn("vz-LoveHealthOnlyModule", "getCurrentSportType 不能使用 健康中心 的数据");
            return null;
        }
        return LoveHealthCompatServiceHelper.getCurrentSportType();
    }

    @Override
    public int getTodayAllStepCount() {
        // Both conditions must hold to read from the helper. For example, with the app installed
        // but health reporting sport data, the step count comes from SportSceneService instead.
        if (!HealthHelper.isHealthReportSportData(VivoAssistantApplication.getAppFrameApplication().getApplicationContext())
                && LoveHealthPackageManager.isHealthInstalled()) {
            JoviLog.warn("vz-LoveHealthOnlyModule", "getTodayAllStepCount");
            return LoveHealthCompatServiceHelper.getSportStatus();
        }
        return SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayStepCountByJovi();
    }

    @Nullable
    @Override
    public TodaySportAIDLBean getTodaySportAIDLBean() {
        if (!HealthHelper.isHealthReportSportData(VivoAssistantApplication.getAppFrameApplication().getApplicationContext())
                && LoveHealthPackageManager.isHealthInstalled()) {
            JoviLog.warn("vz-LoveHealthOnlyModule", "getTodaySportAIDLBean");
            return LoveHealthCompatServiceHelper.getTodaySportBean();
        }
        // Same fallback rule as getTodayAllStepCount; on the fallback path the bean is assembled
        // locally from the step count.
        int step = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayStepCountByJovi();
        return buildTodaySportBean(step);
    }

    public final SportState getCurrentSportState() {
        // Also used by isSportPaused and isSportingOrPaused; a null return means either the app is
        // missing or the helper had no state.
        if (!LoveHealthPackageManager.isHealthInstalled()) {
            JoviLog.warn("vz-LoveHealthOnlyModule", "getCurrentSportState 不能使用 健康中心 的数据");
            return null;
        }
        return LoveHealthCompatServiceHelper.getCurrentSportState();
    }

    @Override
    public boolean isSportPaused() {
        if (!LoveHealthPackageManager.isHealthInstalled()) {
            JoviLog.warn("vz-LoveHealthOnlyModule", "isSportPaused 不能使用 健康中心 的数据");
            return false;
        }
        // A null state from the helper counts as not paused rather than as an error.
        SportState sportState = getCurrentSportState();
        if (sportState == null) {
            return false;
        }
        // Both the plain and the locked pause states count as paused.
        return (sportState == SportState.PAUSED || sportState == SportState.PAUSED_LOCKED);
    }

    @Override
    public boolean isSportingOrPaused() {
        if (!LoveHealthPackageManager.isHealthInstalled()) {
            JoviLog.warn("vz-LoveHealthOnlyModule", "isSportPaused 不能使用 健康中心 的数据");
            return false;
        }
        // A null state from getCurrentSportState is passed through unchanged, so
        // SportDataUtils.isSportActive decides what null means.
        return SportDataUtils.isSportActive(getCurrentSportState());
    }

    @NonNull
    @Override
    public ModuleType getModuleType() {
        return ISportModule.ModuleType.LOVE_HEALTH_ONLY;
    }

    /**
     * Tolerates a null dialog and one that is already hidden, so it is safe to call before any
     * dialog has been built.
     */
    public final void dismissDialog(d_2 dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @NonNull
    public static TodaySportAIDLBean buildTodaySportBean(int step) {
        // 按运动记录的距离除以 0.65 估算运动中的步数
        int stepBySporting = (int) (TodaySportRecordCount.getInstance().getDistance() / 0.65);
        // Example: a recorded distance of 1300 gives 1300 / 0.65 = 2000 steps while sporting; with
        // step 1500 the difference is -500, which is clamped to 0 and logged as an error.
        int realStep = step - stepBySporting;
        if (realStep < 0) {
            realStep = 0;
            JoviLog.error("vz-LoveHealthOnlyModule", "getTodayCalorie error realStep=" + realStep + ", allStep=" + step + ", stepBySporting=" + stepBySporting);
        }
        double calorie = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayCal();
        double distance = SportSceneService.getInstance(VivoAssistantApplication.getAppFrameApplication()).getTodayDistance();
        // The bean takes the total step argument, today's calorie and distance from
        // SportSceneService, and the current wall-clock time in milliseconds.
        return new TodaySportAIDLBean(step, calorie, distance, System.currentTimeMillis());
    }

    /**
     * Opens the health center main page by deep link, then posts LoveHealthInstallEvent on RxBus
     * so subscribers can react to the install.
     */
    public final void onInstallSuccess(Context context) {
        JoviLog.debug("LoveHealthOnlyModule", "onInstallSuccess: " + Thread.currentThread().getName());
        DeepLinkUtils.openUri(context, "healthapp://health-h5.example/openApp?to%3dmain");
        RxBus.getInstance().post(new LoveHealthInstallEvent());
    }

    public final void realInstallApk(Context context) {
        // If the app is already present, the installer is skipped and the success path runs
        // directly.
        if (LoveHealthPackageManager.isHealthInstalled()) {
            onInstallSuccess(context);
            return;
        }
        // The dialog is closed before the installer starts so it does not stay on screen over the
        // installer.
        dismissDialog(installDialog);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Points an ACTION_VIEW intent at the bundled APK file with the MIME type the platform
            // maps to the apk extension.
            intent.setDataAndType(Uri.fromFile(new File(LoveHealthPackageManager.ihealthApkPath)), MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension("apk"));
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity, and
            // starting an activity from a non-Activity context requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ActivityTransitions.overrideOpenAnimation(context);
        } catch (Exception e) {
            // Any failure to build or start the intent is logged and swallowed; the caller gets no
            // signal.
            JoviLog.error("LoveHealthOnlyModule", "realInstallApk exception: " + e.getMessage());
        }
    }

    /**
     * Static entry point used by the dialog's click listener to reach realInstallApk on the owning
     * module.
     */
    public static void installApk(LoveHealthOnlyModule module, Context context) {
        module.realInstallApk(context);
    }

    public final void showInstallDialog(Context context) {
        // A dialog that is already showing is left as it is, so repeated router calls do not stack
        // dialogs.
        if (installDialog != null && installDialog.isShowing()) {
            return;
        }
        e_2 builder = new e_2(context, -2);
        builder.L(R.string.report_give_to_health);
        builder.w(R.string.dialog_install_introduction);
        // Clicking this listener's button dismisses the dialog and starts the install flow.
        builder.H(R.string.dialog_install_continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                installApk(LoveHealthOnlyModule.this, context);
            }
        });
        // This listener only dismisses the dialog; nothing is installed.
        builder.z(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        installDialog = builder.c();
        // TYPE_APPLICATION_OVERLAY lets the dialog appear over other apps even without an Activity
        // window, which requires the overlay permission on Android.
        installDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        installDialog.setCanceledOnTouchOutside(true);
        installDialog.show();
    }

    @Override
    public boolean onSportRouterIntercept(Context context, ISportModule.ISportRouter.IParams params) {
        JoviLog.debug("LoveHealthOnlyModule", "onSportRouterIntercept: " + LoveHealthPackageManager.isHealthInstalled());
        // 已安装健康中心时不拦截
        if (LoveHealthPackageManager.isHealthInstalled()) {
            return false;
        }
        if (!LoveHealthPackageManager.hasBuiltInHealthApk()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, 2131231361, 0).show();
                }
            });
            return true;
        }
        showInstallDialog(context);
        return true;
    }

    /**
     * The router receives this module as its listener, which connects router navigation to
     * onSportRouterIntercept.
     */
    public final BaseSportModule.BaseSportRouter sportRouter = new LoveHealthRouter(this);

    /**
     * Returned by getEngine; created once per module instance.
     */
    public final BaseSportListenerTranslator sportListenerTranslator = new LoveHealthSportListenerTranslator();

    @Override
    @NonNull
    public BaseSportListenerTranslator getEngine() {
        return this.sportListenerTranslator;
    }

}
