/*
 * Starts the express-service binding flow and handles its result. startAuth reads the account
 * token: with a token it registers the shared listener with ExpressVerifyManager and starts
 * verification, and without one it opens ExpressBindImplActivity. The listener moves the request
 * result onto the main thread, where handleResult shows a toast for the result code. On success it
 * also marks the card data as bound and dispatches an event. Each path that ends the flow removes
 * the listener.
 */
package express2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import account.AccountManager2;
import app.log3.ActivityTransitions;
import com.vivo.analytics.util.LogUtil;
import event.EventDispatcher;
import app.express3.ExpressCardData;
import app.express4.ExpressDataReport;
import app.express4.ExpressReport;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import com.vivo.assistant.datachannel.eventbusdata.MessageEvent;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.manager.ExpressVerifyManager;
import com.vivo.assistant.express.ui.ExpressBindImplActivity;
import com.vivo.ui.AssistantUIApplication;
import com.vivo.ui.api.IViewClick;

public class ExpressAuth {
    public static volatile ExpressAuth instance;

    /**
     * Lazy double-checked singleton. The volatile field makes a thread that skips the lock see a
     * fully built instance.
     */
    public static ExpressAuth getInstance() {

        if (instance == null) {
            synchronized (ExpressAuth.class) {
                if (instance == null) {
                    instance = new ExpressAuth();
                }
            }
        }
        return instance;
    }

    /**
     * Only the token's presence picks the branch. enterFrom 2 just adds a click report and an
     * IViewClick call before the bind activity opens. Any other value opens the activity directly.
     */
    public void startAuth(int enterFrom) {
        String userContact = AccountManager2.getInstance().getToken(false);
        // The token is masked as "***", so it never reaches the log.
        LogUtil.debug("ExpressAuthUtils", "userContact  = " + (TextUtils.isEmpty(userContact) ? "" : "***"));

        if (!TextUtils.isEmpty(userContact)) {
            // The listener must be added before verification starts so that its callbacks reach
            // handleResult. onPermissionCancel or handleResult removes it again.
            ExpressVerifyManager.getInstance().addListener(listener);
            ExpressVerifyManager.getInstance().beginVerify(userContact, 2, false);
        } else {
            if (enterFrom == 2) {
                ExpressReport.reportCardClick("empty/empty", "exp_gd", ResourceUtils.getString(R.string.auto_auth), "", "", ResourceUtils.getString(R.string.notranslate_express), "", "mp", ResourceUtils.getString(R.string.notranslate_card), "", "", "", "");

                IViewClick viewClick = SdkServiceRegistry.getService(IViewClick.class);
                viewClick.onClick("EXPRESS", 100, null);
            }
            Intent intent = new Intent(AssistantUIApplication.getAppContext(), ExpressBindImplActivity.class);
            intent.putExtra("enter_from", "mp");
            // The start comes from the application context rather than an Activity, and Android
            // requires FLAG_ACTIVITY_NEW_TASK for that.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AssistantUIApplication.getAppContext().startActivity(intent);
            ActivityTransitions.applyOpenTransition(AssistantUIApplication.getAppContext());
        }
    }

    /**
     * A single final instance is used, so the removeListener calls pass the same object that
     * addListener registered.
     */
    public final ExpressVerifyManager.Listener listener = new ExpressVerifyManager.Listener() {

        @Override
        public void onTick(int time) {

        }

        @Override
        public void onRequestEnd(int netResult, final int from) {
            LogUtil.debug("ExpressAuthUtils", "onRequestEnd netResult = " + netResult + ",from = " + from);
            final int result1 = netResult;
            // The caller's thread is not fixed here. Posting to the main looper makes the toasts
            // and the event in handleResult run on the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> handleResult(result1, from));
        }

        @Override
        public void onPermissionCancel() {
            // A cancelled permission only detaches the listener. No toast or report is produced.
            ExpressVerifyManager.getInstance().removeListener(listener);
        }


        public final void handleResult(int netResult, final int from) {
            // The code is matched on its string form. For example, 20002 becomes "20002", which
            // shows the login-expired toast and starts the account login. An unlisted code such as
            // 5 falls to the generic network toast.
            switch (Integer.toString(netResult)) {
                case "0":
                    ExpressDataReport.report("exp", "");
                    ExpressCardData.getInstance().onBindSucceed();
                    showToast(R.string.express_bind_succeed);
                    MessageEvent messageEvent = new MessageEvent();
                    messageEvent.setCode(1);
                    EventDispatcher.getInstance().post(messageEvent);
                    break;
                case "23":
                    showToast(R.string.express_bind_toast);
                    break;
                case "10000":
                    showToast(R.string.express_server_busy);
                    break;
                case "20002":
                    showToast(R.string.express_tip_login_expired);
                    AccountManager2.getInstance().loginVivoAccount();
                    break;
                case "31":
                    showToast(R.string.express_tip_subphone_format_error_bind);
                    break;
                default:
                    showToast(R.string.network_exception_hint_toast);
                    break;
            }
            // The register-click report and the listener removal run after every result code. from
            // 5 picks the guide-component label, and every other value picks the main-page label.
            String from_button=ResourceUtils.getString(R.string.notranslate_main_page2);
            if(from==5){
               from_button= ResourceUtils.getString(R.string.express_guide_component);
            }

            ExpressReport.reportRegisterClick(ResourceUtils.getString(R.string.notranslate_express_auth_process), from_button, ResourceUtils.getString(R.string.notranslate_yes), ResourceUtils.getString(R.string.notranslate_open_express_server));
            ExpressVerifyManager.getInstance().removeListener(listener);
        }
    };

    /**
     * The toast uses the application context and LENGTH_LONG. handleResult reaches it on the main
     * thread.
     */
    public final void showToast(int msgId) {
        Toast.makeText(AssistantUIApplication.getAppContext(), AssistantUIApplication.getAppContext().getString(msgId), Toast.LENGTH_LONG).show();
    }

}
