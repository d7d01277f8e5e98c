/*
 * Reads which target a share chooser picked and turns it into a label. onReceive goes on only when
 * the receiver-token extra is 654; isTokenMatched, tested first, takes intents whose token is 655
 * and only logs their chosen component. For a 654 intent the chosen class name maps to an index
 * from 0 to 3, or -1 for anything else, and the index picks the label that gets logged.
 */
package com.vivo.assistant.share;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.brivirel.card.sdk.utils.LogUtils;

import app.resource.ResourceUtils;

public class ShareBroadcastReceiver extends BroadcastReceiver {

    /**
     * True only when the token extra is present and equals 655; it then also reads the
     * chosen-component extra and logs its class name.
     */
    public final boolean isTokenMatched(Intent intent) {
        if (intent.hasExtra("EXTRA_RECEIVER_TOKEN") && intent.getIntExtra("EXTRA_RECEIVER_TOKEN", 0) == 655) {
            LogUtils.debug("ShareBroadcastReceiver", "onReceive: componentName.getClassName():" + ((ComponentName) intent.getExtras().get("android.intent.extra.CHOSEN_COMPONENT")).getClassName());
            return true;
        }
        return false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int i = 0;
        LogUtils.debug("ShareBroadcastReceiver", "onReceive");
        if (intent != null) {
            try {
                // Exits unless extras exist and the token is present, not 655 and equal to 654; a
                // missing token reads as 0 and fails. Any exception in the steps below is
                // swallowed by the empty catch.
                if (intent.getExtras() == null || isTokenMatched(intent) || !intent.hasExtra("EXTRA_RECEIVER_TOKEN") || intent.getIntExtra("EXTRA_RECEIVER_TOKEN", 0) != 654) {
                    return;
                }
                ComponentName componentName = (ComponentName) intent.getExtras().get("android.intent.extra.CHOSEN_COMPONENT");
                if (componentName != null) {
                    String string = ResourceUtils.getString(R.string.notranslate_other);
                    String className = componentName.getClassName();
                    switch (className) {
                        case "com.tencent.mm.ui.tools.ShareImgUI":
                            break;
                        case "com.sina.weibo.composerinde.ComposerDispatchActivity":
                            i = 1;
                            break;
                        case "com.tencent.mobileqq.activity.JumpActivity":
                            i = 3;
                            break;
                        case "com.tencent.mm.ui.tools.ShareToTimeLineUI":
                            i = 2;
                            break;
                        default:
                            i = -1;
                            break;
                    }
                    // Example: the fourth class name gives index 2 and the third resource label;
                    // index -1 reaches default and keeps the fallback label read above.
                    switch (i) {
                        case 0:
                            string = ResourceUtils.getString(R.string.notranslate_wx_send_to_friend);
                            break;
                        case 1:
                            string = ResourceUtils.getString(R.string.notranslate_weibo);
                            break;
                        case 2:
                            string = ResourceUtils.getString(R.string.notranslate_share_to_weixin);
                            break;
                        case 3:
                            string = "qq";
                            break;
                        default:
                            break;
                    }
                    LogUtils.debug("ShareBroadcastReceiver", string);
                }
            } catch (Exception e) {
            }
        }
    }
}
