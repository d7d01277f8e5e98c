// Stand-in for the phone maker's tips SDK (com.vivo.tipshelper, not served): the entry of the tips helper: keeps the context and server
// environment, and opens the phone's Tips app (its launch intent, with the page asked for).
package com.vivo.tipshelper;

import android.content.Context;
import android.content.Intent;

import com.vivo.tipshelper.data.NetEnv;
import com.vivo.tipshelper.util.common.SLog;
import com.vivo.tipshelper.util.common.TipsUtils;

public final class TipsHelperSdk {

    private static final String TAG = "TipsHelperSdk";
    private static final TipsHelperSdk INSTANCE = new TipsHelperSdk();

    private Context context;
    private NetEnv runEnv = NetEnv.ENV_USER;

    private TipsHelperSdk() {
    }

    public static TipsHelperSdk getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public synchronized Context getContext() {
        return context;
    }

    public synchronized void setRunEnv(NetEnv env) {
        runEnv = env == null ? NetEnv.ENV_USER : env;
    }

    public synchronized NetEnv getRunEnv() {
        return runEnv;
    }

    /** Opens the Tips app's support-gathering page; false when the Tips app is not installed. */
    public boolean jumpToTipsSupportGather(Context context, int from, boolean newTask, boolean finishAfter) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(TipsUtils.TIPS_PACKAGE);
        if (intent == null) {
            SLog.d(TAG, "Tips app not installed");
            return false;
        }
        intent.putExtra("page", "support_gather");
        intent.putExtra("from", from);
        intent.putExtra("finish_after", finishAfter);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
