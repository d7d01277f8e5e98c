/*
 * Host-side contract that the railway code queries for app details such as version, channel,
 * package name, string parameters, feature support and screen scale. The host also opens a
 * schedule screen and takes an operation listener.
 */
package datacallback;

import com.vivo.railwaysdk.business.data.ChinaRailwayOperationBean;
import com.dorrelix.trainsdk.event.data.JiJianMode;

public interface RailwayHost {
    /**
     * Defaults to null, so an implementer need not supply an operation and callers must handle
     * null.
     */
    default ChinaRailwayOperationBean getDefaultOperation() {
        return null;
    }

    String getAppVersion();

    String getChannel();

    JiJianMode getJiJianModeParams();

    String getPackageName();

    String getStringParam(String key);

    boolean isSupported(String feature);

    float getScreenScale();

    void jumpToScheduleAllActivity(String trainNumber, String userKey, String loginType);

    void setOperationListener(RailwayOperationListener listener);
}
