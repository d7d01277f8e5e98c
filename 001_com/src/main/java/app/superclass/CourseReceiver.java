/*
 * Receives course data bundles, and when the version check passes, logs and reports the raw JSON.
 * It then parses the data and passes the flattened class list to the shared CourseAlarmPresenter.
 * Only payloads with action 1 are stored and scheduled.
 */
package app.superclass;

import android.os.Bundle;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vcorentbus.superclass.ClassBean;
import com.vivo.assistant.vcorentbus.superclass.Content;
import com.vivo.assistant.vcorentbus.superclass.CourseInfo;
import com.vivo.assistant.vcorentbus.superclass.CourseNotifyData;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;
import java.util.List;

import app.util3.Logger;

import app.agreement.ErrorBuryingPoint;

import app.flight.store.KvStorageManager;

import app.recommend.BundleCallback;

public class CourseReceiver implements BundleCallback {
    private static final String TAG = "SuperClassReceiver";

    @Override
    public void onBundleReceived(Bundle result) {
        // The whole bundle is ignored unless VersionSupportUtils accepts the app context for the
        // given level.
        if (VersionSupportUtils.isVersionSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(), 54)) {
            String businessId = result.getString("businessId");
            String requestPkg = result.getString("requestPkg");
            String requestId = result.getString("requestId");
            long requestTime = result.getLong("requestTime");
            long responseTime = result.getLong("responseTime");
            String data = result.getString("data");
            // The raw payload is reported through ErrorBuryingPoint on every receipt, not only on
            // failure.
            ErrorBuryingPoint.reportError("course", "data_receive", "client", data);
            Logger.info(TAG, "---------businessId:" + businessId + ", requestPkg:" + requestPkg
                    + ", requestId:" + requestId + ", requestTime:" + requestTime
                    + ", responseTime:" + responseTime + ", data:" + data);
            parseCourseData(data);
        }
    }

    /**
     * Flattens content, then course info, then class beans into one list, skipping null beans and
     * empty inner lists. Null content yields an empty list, which makes the presenter cancel all
     * course alarms.
     */
    public final void parseCourseData(String data) {
        CourseNotifyData courseNotifyData = GsonTool.fromJson(data, CourseNotifyData.class);
        Logger.info(TAG, "action: " + courseNotifyData.getAction());
        if (courseNotifyData.getAction() == 1) {
            List<ClassBean> classBeans = new ArrayList<>();
            if (courseNotifyData.getContent() != null) {
                for (Content content : courseNotifyData.getContent()) {
                    if (!content.getCourseInfoList().isEmpty()) {
                        for (CourseInfo courseInfo : content.getCourseInfoList()) {
                            if (!courseInfo.getClassBeanList().isEmpty()) {
                                for (ClassBean bean : courseInfo.getClassBeanList()) {
                                    if (bean != null) {
                                        classBeans.add(bean);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The raw JSON is stored before scheduling, whether or not any class was found.
            KvStorageManager.getStore("COURSE").putString("super_class", data);
            CourseAlarmPresenter.getInstance(SdkServiceRegistry.getService(ISdkContext.class).getAppContext()).processCourseData(classBeans, courseNotifyData.getAction());
        }
    }
}
