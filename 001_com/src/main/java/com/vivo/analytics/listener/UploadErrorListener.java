package com.vivo.analytics.listener;

import com.vivo.analytics.NoPorGuard;

/**
 * Told when reports of an appId could not be uploaded; they stay cached for a later try.
 */
@NoPorGuard
public interface UploadErrorListener {

    /**
     * @param appId  the appId whose reports failed
     * @param count  how many reports failed
     * @param reason why, for the log
     */
    void onUploadError(String appId, int count, String reason);
}
