/*
 * Fetches a bind link from a module service found through the app's service manager and opens it
 * for the user. The jump method fetches off the main thread and opens on it. Failures in either
 * step are logged, and nothing is opened.
 */
package app.transit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;
import app.service2.SdkServiceRegistry;
import task.SafeRunnable;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.tongcheng.ITongChengModuleService;

public class TongChengAuthHelper {

    private static final String TAG = "TongchenAuthHelper";

    public static String getBindUrl(){
        return fetchBindOrUnbindUrl();
    }

    public static String fetchBindOrUnbindUrl(){
        String data = "";
        // Any exception from the service lookup or the link call is logged and leaves the result
        // as "".
        try {
            AppFrameApplication app = AppFrameApplication.getInstance();
            ITongChengModuleService moduleService = app.getServiceManager().findService(ITongChengModuleService.class);
            data = moduleService.getTongChengBindLink("1");
            JoviLog.debug(TAG,"getTongChengBindOrUnbindUrl,jsonData >>>>>= " + data);
        } catch (Exception e){
            JoviLog.errorWithThrowable(TAG,"getTongChengBindOrUnbindUrl,Exception:" ,e);
        }
        return data;
    }

    public static void jumpToTongCheng(final Context context) {
        // 在 IO 线程取链接，回到主线程打开快应用或网页
        IThread iThread = SdkServiceRegistry.getService(IThread.class);
        iThread.postIoTask(new SafeRunnable() {
            @Override
            public void catchRun() {
                String tongChengBindOrUnbindUrl = getBindUrl();
                JoviLog.debug(TAG,"tongChengBindOrUnbindUrl " + "： " + tongChengBindOrUnbindUrl);
                // An empty or failed fetch stops here, so nothing is posted to the main thread.
                if(!TextUtils.isEmpty(tongChengBindOrUnbindUrl)) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Links with the hap prefix go to the quick app launcher with a
                                // fixed package and the source tag assistant_card_services. Any
                                // other link is parsed as a URI and opened with a view intent from
                                // the application context.
                                if(tongChengBindOrUnbindUrl.startsWith("hap")) {
                                    QuickAppsHelper.startQuickAppWithSource(context, "com.tongcheng.quickapp", tongChengBindOrUnbindUrl, "assistant_card_services");
                                } else {
                                    Uri uri = Uri.parse(tongChengBindOrUnbindUrl);
                                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                                    intent.addFlags(268435456);
                                    context.getApplicationContext().startActivity(intent);
                                }
                            } catch (Exception e) {
                                JoviLog.errorWithThrowable(TAG, "jumpToTongCheng error ", e);
                            }

                        }
                    });
                }

            }
        });
    }

}
