/*
 * Shows a share dialog for a ShareInfo and sends it through one of three SDK wrappers or the
 * system chooser. onCreate reads an optional ShareInfo from the launching intent and builds the
 * wrappers. onDestroy unregisters all three, and onNewIntent passes new intents to the Weibo
 * wrapper. showSpringDialog and showDialog store the info, open a SharePicDialog, and map each
 * button type to a share method plus an analytics report. Every share method reads the info field,
 * so the info stored most recently is what gets sent.
 */
package com.vivo.assistant.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;

import com.sina.weibo.sdk.share.WbShareCallback;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.share.qq.QQRegisterSDK;
import com.vivo.assistant.share.wechat.WebChatRegisterSDK;
import com.vivo.assistant.share.weibo.WeiboRegisterSDK;

/**
 * Implements the Weibo SDK share callback; the three results only write a log line and change no
 * state.
 */
public class ShareActivity extends Activity implements WbShareCallback {

    private static final String TAG = "SHARE_ACTIVITY";
    /**
     * Intent extra key under which a caller puts a serializable ShareInfo before starting this
     * activity.
     */
    public static final String KEY_SHARE_INFO = "key_share_info";

    /**
     * Payload read by every share method. It is null when the launching intent lacked the extra,
     * and then each share method returns without doing anything. Each dialog call replaces it.
     */
    private ShareInfo info;
    SharePicDialog mSharePicDialog;
    private WeiboRegisterSDK mWeiboRegisterSDK;
    private WebChatRegisterSDK mWebChatRegisterSDK;
    private QQRegisterSDK mQQRegisterSDK;

    /**
     * Page tag and sport type passed to reportSportShare by showDialog. They are read at click
     * time, so setters called after the dialog opens still take effect; otherwise they stay "" and
     * 0.
     */
    String page = "";
    int sportType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonLogger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The cast expects the extra, when present, to be a ShareInfo; a missing extra gives null.
        info = (ShareInfo) getIntent().getSerializableExtra(KEY_SHARE_INFO);
        // register() returns the WebChatRegisterSDK that is kept here, so one chained call both
        // registers and stores it.
        mWebChatRegisterSDK = new WebChatRegisterSDK(this).register();
        mQQRegisterSDK = new QQRegisterSDK(this);
        // The activity is passed twice because it is both the Activity and the WbShareCallback.
        mWeiboRegisterSDK = new WeiboRegisterSDK(this, this);
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    @Override
    protected void onResume() {
        CommonLogger.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        CommonLogger.d(TAG, "onDestroy");
        super.onDestroy();
        mWeiboRegisterSDK.unregister();
        mQQRegisterSDK.unregister();
        mWebChatRegisterSDK.unregister();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 接收微博客户端回调的数据
        mWeiboRegisterSDK.handleIntent(intent);
    }

    /**
     * 春游分享弹窗
     */
    public void showSpringDialog(ShareInfo mShareInfo) {
        CommonLogger.d(TAG, "showSpringDialog: ");
        // info is replaced before the guard. Even when a dialog is already showing and no new one
        // opens, that dialog's buttons will now share this new info.
        info = mShareInfo;
        if (mSharePicDialog != null && mSharePicDialog.isShowing()) {
            return;
        }
        // A new dialog is built only when the guard passes.
        mSharePicDialog = new SharePicDialog(this);
        //设置分享内容
        mSharePicDialog.setShareInfo(info);
        //显示弹窗
        mSharePicDialog.show();
        //设置各种分享按钮的监听
        mSharePicDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(int type) {
                // Each button type maps to a share method and a spring-share report whose second
                // argument is always "2"; for example, SHARE_QQ_ZONE_FRIEND_TYPE calls shareQQZone
                // and reports ("3","2"). Types not listed, SHARE_WC among them, neither share nor
                // report.
                switch (type) {
                    // In this dialog SHARE_WECHAT_FRIEND_TYPE goes to shareWXFriend (toWhere 1),
                    // whereas showDialog sends it to shareWX.
                    case SharePicDialog.SHARE_WECHAT_FRIEND_TYPE:
                        shareWXFriend();
                        ActivityAssessmentUtil.reportSpringShare("1","2");
                        break;
                    case SharePicDialog.SHARE_WB:
                        shareWB();
                        ActivityAssessmentUtil.reportSpringShare("4","2");
                        break;
                    case SharePicDialog.SHARE_QQ_FRIEND_TYPE:
                        shareQQ();
                        ActivityAssessmentUtil.reportSpringShare("2","2");
                        break;
                    case SharePicDialog.SHARE_QQ_ZONE_FRIEND_TYPE:
                        shareQQZone();
                        ActivityAssessmentUtil.reportSpringShare("3","2");
                        break;
                    case SharePicDialog.SHARE_SYSTEM:
                        shareSystem();
                        ActivityAssessmentUtil.reportSpringShare("5","2");
                        break;
                }
            }
        });

    }

    /**
     * 步数结果分享弹窗样式
     */
    public void showDialog(ShareInfo mShareInfo) {
        CommonLogger.d(TAG, "showDialog");
        // Same guard as showSpringDialog: info changes even when the open dialog is kept.
        info = mShareInfo;
        if (mSharePicDialog != null && mSharePicDialog.isShowing()) {
            return;
        }
        mSharePicDialog = new SharePicDialog(this);
        //设置分享内容
        mSharePicDialog.setShareInfo(info);
        //显示弹窗
        mSharePicDialog.show();
        //设置各种分享按钮的监听
        mSharePicDialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(int type) {
                String sharePlat;
                // Every click is reported exactly once. sharePlat is "1" to "6" for the six known
                // types and "7" for any other type, which shares nothing. Example: SHARE_WB calls
                // shareWB and reports ("2", page, "5", sportType as text).
                switch (type) {
                    case SharePicDialog.SHARE_WECHAT_FRIEND_TYPE:
                        shareWX();
                        sharePlat = "1";
                        break;
                    case SharePicDialog.SHARE_WC:
                        shareWXFriend();
                        sharePlat = "2";
                        break;
                    case SharePicDialog.SHARE_QQ_FRIEND_TYPE:
                        shareQQ();
                        sharePlat = "3";
                        break;
                    case SharePicDialog.SHARE_QQ_ZONE_FRIEND_TYPE:
                        shareQQZone();
                        sharePlat = "4";
                        break;
                    case SharePicDialog.SHARE_WB:
                        shareWB();
                        sharePlat = "5";
                        break;
                    case SharePicDialog.SHARE_SYSTEM:
                        shareSystem();
                        sharePlat = "6";
                        break;
                    default:
                        sharePlat = "7";
                }
                // sportType+"" turns, for example, 3 into "3".
                ActivityAssessmentUtil.reportSportShare("2",page,sharePlat,sportType+"");
            }
        });
    }

    /**
     * 分享微信
     */
    protected void shareWX() {
        if (info == null) {
            return;
        }
        // toWhere is written on the shared info object, so the change persists into later shares.
        // Since info is a raw ShareInfo, 0 is stored as an Integer. It is 0 here and in shareQQ,
        // and 1 in shareWXFriend and shareQQZone, which use the same wrappers.
        info.toWhere = 0;
        mWebChatRegisterSDK.share(info, new ShareCallback() {
            @Override
            public void callBackShareSuccess() {

            }

            @Override
            public void callBackShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 分享微信朋友圈
     */
    protected void shareWXFriend() {
        if (info == null) {
            return;
        }
        info.toWhere = 1;
        mWebChatRegisterSDK.share(info, new ShareCallback() {
            @Override
            public void callBackShareSuccess() {
            }

            @Override
            public void callBackShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 分享QQ
     */
    protected void shareQQ() {
        if (info == null) {
            return;
        }
        info.toWhere = 0;
        mQQRegisterSDK.share(info, new ShareCallback() {
            @Override
            public void callBackShareSuccess() {
            }

            @Override
            public void callBackShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 分享QQ空间
     */
    protected void shareQQZone() {
        if (info == null) {
            return;
        }
        info.toWhere = 1;
        mQQRegisterSDK.share(info, new ShareCallback() {
            @Override
            public void callBackShareSuccess() {
            }

            @Override
            public void callBackShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 分享微博
     */
    protected void shareWB() {
        if (info == null) {
            return;
        }
        // Unlike the other SDK shares, this one sets no toWhere, so the wrapper sees whatever
        // value the last share or the caller left.
        mWeiboRegisterSDK.share(info, new ShareCallback() {
            @Override
            public void callBackShareSuccess() {
            }

            @Override
            public void callBackShareFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * 系统分享
     */
    protected void shareSystem() {
        if (info == null) {
            return;
        }
        // Only info.extra is sent, as plain text; url, title and image fields are not used, and a
        // null extra is put as a null EXTRA_TEXT.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String shareContent = info.extra;
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
        // Any exception from startActivity is logged, and the share then does nothing.
        try {
            startActivity(Intent.createChooser(shareIntent, getString(R.string.card_view_share)));
        } catch (Exception e) {
            CommonLogger.e(TAG, "handleShare error:", e);
        }
    }

    /**
     * Weibo SDK results are only logged here.
     */
    @Override
    public void onWbShareSuccess() {
        CommonLogger.d(TAG, "shareWB onWbShareSuccess");
    }

    @Override
    public void onWbShareCancel() {
        CommonLogger.d(TAG, "shareWB onWbShareCancel");
    }

    @Override
    public void onWbShareFail() {
        CommonLogger.d(TAG, "shareWB onWbShareFail");
    }
}
