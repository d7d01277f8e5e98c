/*
 * Represents one quick game that the UI reaches through the QuickGameEntry interface, holding a
 * name, a logo URL and a package name. getPicDrawable always returns null, so the picture is
 * available only as the logo URL. A click records a TYPE_APP history row for the package and calls
 * updateAfterClick on the offline entertainment service singleton. It then launches the package
 * with a startHybridApp request run on the main thread.
 */
package com.vivo.assistant.services.scene.offlineentertainment.bean;

import android.graphics.drawable.Drawable;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.db.history.HistoryDbManager;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentService;
import com.vivo.assistant.services.scene.offlineentertainment.OfflineEntertainmentUtils;
import com.vivo.assistant.ui.offlineentertainment.QuickGameEntry;
import com.vivo.hybrid.sdk.Hybrid;
import com.vivo.hybrid.sdk.Request;

public class QuickGameItem implements QuickGameEntry {

    private String mName;
    private String mLogo;
    private String mPkgName;

    @Override
    public String toString() {
        return "QuickGameItem{" + "mName='" + mName + '\'' + ", mPkgName='" + mPkgName + '\'' + '}';
    }

    public QuickGameItem () {

    }

    public QuickGameItem(String name, String logo, String pkgName) {
        mName    = name;
        mLogo    = logo;
        mPkgName = pkgName;
    }

    @Override
    public String getPackageName() {
        return mPkgName;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getPicUrl() {
        return mLogo;
    }

    @Override
    public Drawable getPicDrawable() {
        return null;
    }

    @Override
    public void onItemClick() {
        VivoAssistantApplication instance = VivoAssistantApplication.getInstance();
        // Passing TYPE_APP with the package makes the history content {"pk": "<package>"}. No book
        // id applies to this type.
        HistoryItem item = new HistoryItem(
                HistoryItem.TYPE_APP, System.currentTimeMillis(), mPkgName, null);
        HistoryDbManager.getInstance(instance).insertHistory(item);
        ((OfflineEntertainmentService) OfflineEntertainmentService.getInstance(null, null)).updateAfterClick();
        // Unlike the novel item, no path parameter is added, so the request names only the package
        // and mode 1.
        final Request request = new Request("startHybridApp");
        request.addParam("packageName", mPkgName);
        request.addParam("mode", 1);
        OfflineEntertainmentUtils.executeOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback body is empty, so the launch status and message are discarded.
                Hybrid.execute(instance, request, new Hybrid.Callback() {
                    @Override
                    public void callback(int status, String message) {
                    }
                });
            }
        });
    }
}
