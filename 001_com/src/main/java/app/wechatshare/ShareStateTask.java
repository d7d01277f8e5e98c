/*
 * Runs the background step of a WeChat status share: it checks the focus mode, fetches a share
 * token, then either shares directly or, on the first share, posts a hint dialog.
 * WeChatSharePresenter.shareState queues it as a CPU task, so the token fetch runs off the main
 * thread. All UI work is posted back through a main-looper Handler.
 */
package app.wechatshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.agreement.ErrorBuryingPoint;
import app.calendar2.PrefsUtils;
import app.log3.JoviLog;

import com.vivo.assistant.vcorentbus.R;

import focusmode.FocusModeRemoteSource;

import java.util.HashMap;

import app.resource.ResourceUtils;

public class ShareStateTask implements Runnable {

    private static final String TAG = "WeChatSharePresenter";

    public final int focusMode;
    public final Context appContext;
    public final String source;

    public ShareStateTask(int focusMode, Context appContext, String source) {
        this.focusMode = focusMode;
        this.appContext = appContext;
        this.source = source;
    }

    @Override
    public void run() {
        JoviLog.debug(TAG, "shareToWeChatState currentFocusMode: " + focusMode);
        // Modes outside 0..5 end the task silently. The range matches the six entries of stateIds
        // that shareToWeChat indexes later.
        if (focusMode < 0 || focusMode > 5) {
            return;
        }
        final String state = WeChatSharePresenter.getWechatStates()[focusMode];
        JoviLog.debug(TAG, "state: " + state);
        try {
            HashMap<String, String> params = new HashMap<>(16);
            params.put("url", "https://share-page.example/focus");

            FocusModeRemoteSource fm = new FocusModeRemoteSource();
            final String token = fm.fetchWeChatToken(params);
            // Toasts and dialogs need a looper thread, so results are posted to the main looper.
            Handler handler = new Handler(Looper.getMainLooper());
            if (TextUtils.isEmpty(token)) {
                JoviLog.debug(TAG, "token is empty");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(appContext, R.string.network_exception_hint_toast, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                //首次分享时先弹出提示框，确认后再调起微信分享
                boolean isFirstShareToWeChat = (boolean) PrefsUtils.getValue("key_first_share_to_wechat", true);
                // The flag is cleared before the dialog is posted, so later shares skip the hint
                // whether or not the user confirms this one.
                if (isFirstShareToWeChat) {
                    PrefsUtils.putValue("key_first_share_to_wechat", false);
                    handler.post(new ShowFirstShareDialog(this, state, token));
                } else {
                    WeChatSharePresenter.shareToWeChat(focusMode, state, token, source);
                }
            }
        } catch (Exception e) {
            ErrorBuryingPoint.reportError("focus_mode", ResourceUtils.getString(R.string.notranslate_share_to_wx_exception), "client", e.getMessage());
            JoviLog.error(TAG, "share exception: " + e.getMessage());
        }
    }

}
