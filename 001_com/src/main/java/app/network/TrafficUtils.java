/*
 * Records a traffic amount for a package with the shared traffic factory. The flag passed is true
 * when NetworkUtils reports network type 1 and false for type 0. Any other type is only logged and
 * not recorded.
 */
package app.network;

import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.net.NetworkUtils;

public class TrafficUtils {
    public static final String TAG = RuleUtil.genTag("TrafficUtils");

    public static void countTraffic(String packageName, long howmuch, int type) {
        int netType = NetworkUtils.getNetWorkType();
        if (netType == 1) {
            NetworkTrafficFactory.getInstance().recordTraffic(packageName, howmuch, type, true);
        } else if (netType == 0) {
            NetworkTrafficFactory.getInstance().recordTraffic(packageName, howmuch, type, false);
        } else {
            LogUtil.w(TAG, "countTraffic ignore, netType: " + netType);
        }
    }
}
