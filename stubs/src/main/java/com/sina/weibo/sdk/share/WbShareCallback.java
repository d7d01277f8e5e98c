// Stand-in for the social-share SDK (com.sina.weibo.sdk, not served): told how a share ended.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {

    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
