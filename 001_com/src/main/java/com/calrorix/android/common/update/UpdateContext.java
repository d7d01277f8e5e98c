package com.calrorix.android.common.update;

import android.content.Context;

import com.calrorix.android.common.update.model.UpdateFileItem;
import com.calrorix.android.common.update.upload.RequestParams;

import java.util.List;

/**
 * What one update run works with: the app context, the server addresses (where to ask for the
 * update list and where to upload logs) and what to do with the files it brings.
 */
public abstract class UpdateContext {
    private final Context applicationContext;
    private String updateBaseUrl;
    private String uploadUrl;
    private String requestQuery = "";

    public UpdateContext(Context context) {
        Context app = context != null ? context.getApplicationContext() : null;
        this.applicationContext = app != null ? app : context;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getUpdateBaseUrl() {
        return updateBaseUrl;
    }

    public void setUpdateBaseUrl(String updateBaseUrl) {
        this.updateBaseUrl = updateBaseUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    /**
     * Reads the device and app facts sent with the update request; called before each run.
     */
    public void init() {
        if (applicationContext != null) {
            requestQuery = RequestParams.getRequestParams(applicationContext);
        }
    }

    /**
     * The device and app facts as a query string, "?name=value&..."; empty before init.
     */
    public String getRequestQuery() {
        return requestQuery;
    }

    /** Whether enough time has passed since the last run. */
    public abstract boolean checkUpdateTime();

    /** Records the time of this run. */
    public abstract boolean setUpdateTime();

    /** Hands over a downloaded application package. */
    public abstract void doUpdateApk(UpdateFileItem fileItem);

    /** Hands over the data files downloaded in this run. */
    public abstract void doUpdateFiles(List<UpdateFileItem> fileItems);
}
