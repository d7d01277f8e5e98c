/*
 * Handles the broadcast sent after a share chooser is used and reports which target was picked. It
 * reads the chosen component from the intent and maps four known activity classes to a label. It
 * then builds a statistics GET URL from that label and the uuid and ep extras, and sends it on the
 * IO scheduler. Intents with token 655 are handled as test intents and only logged. Intents
 * without token 654 are ignored.
 */
package com.vivo.assistant.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.net.NetClientManager;

import okhttp3.Call;
import okhttp3.Request;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ShareBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        CommonLogger.d("ShareBroadcastReceiver", "onReceive");

        if (intent != null && intent.getExtras() != null) {
            // The test check runs first, so a token of 655 returns here and never reaches the 654
            // check below.
            if (checkTestIntent(intent)) return;

            //增加一个字段作为区分
            if (!intent.hasExtra("EXTRA_RECEIVER_TOKEN") || intent.getIntExtra("EXTRA_RECEIVER_TOKEN", 0) != 654) {
                return;
            }
            ComponentName componentName = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);
            if (componentName != null) {

                String className = componentName.getClassName();
                // This is the fallback label for any class name other than the four compared
                // below.
                String shareName = "其他";

                if (className.equals("com.tencent.mm.ui.tools.ShareImgUI")) {
                    shareName = "微信-发给朋友";
                } else if (className.equals("com.sina.weibo.composerinde.ComposerDispatchActivity")) {
                    shareName = "微博";
                } else if (className.equals("com.tencent.mm.ui.tools.ShareToTimeLineUI")) {
                    shareName = "微信-朋友圈";
                } else if (className.equals("com.tencent.mobileqq.activity.JumpActivity")) {
                    shareName = "qq";
                }


                CommonLogger.d("ShareBroadcastReceiver", shareName);

                // getStringExtra gives null for an absent extra, and string concatenation turns
                // that into the text "null" in the query.
                String url = "http://share-stats.example/?event_id=vcity_h5_007&src=jovi&shr_status=1&shr_to="
                        + shareName + "&uuid=" + intent.getStringExtra("EXTRA_RECEIVER_UUID") +
                        "&ep=" + intent.getStringExtra("EXTRA_RECEIVER_EP");


                // defer builds the observable only when it is subscribed. subscribeOn moves that
                // work to the IO scheduler, so the request does not run on the receiver's thread.
                Observable.defer(new DeferredShareCall(this, url))
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new ShareResultSubscriber(this));
            }

        }

    }

    public Call buildShareCall(String url) {
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Connection", "close")
                .build();


        // The call is only created here and is not executed. The "Connection: close" header asks
        // the server not to keep the socket open afterwards.
        return NetClientManager.getInstance().getOkHttpClient().newCall(request);
    }


    /**
     * Returns true for token 655, after logging the class name of the chosen component. Any other
     * token returns false and is left for onReceive to check.
     */
    private boolean checkTestIntent(Intent intent) {
        if (intent.hasExtra("EXTRA_RECEIVER_TOKEN") && intent.getIntExtra("EXTRA_RECEIVER_TOKEN", 0) == 655) {

            ComponentName componentName = (ComponentName) intent.getExtras().get(Intent.EXTRA_CHOSEN_COMPONENT);

            CommonLogger.d("ShareBroadcastReceiver", "onReceive: componentName.getClassName():" + componentName.getClassName());
            intent.getStringExtra("info");
            intent.getStringExtra("cd_ty");
            return true;
        }
        return false;
    }

}
