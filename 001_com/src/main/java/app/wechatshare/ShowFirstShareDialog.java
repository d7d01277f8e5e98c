/*
 * Main-thread step posted by ShareStateTask on a first share: shows the share hint dialog with a
 * ShareConfirmListener, which reads this object's task, state name and token to perform the share
 * on confirm.
 */
package app.wechatshare;

import focusmode2.FocusmodeUtils;

public class ShowFirstShareDialog implements Runnable {

    public final ShareStateTask shareTask;
    public final String stateName;
    public final String token;

    public ShowFirstShareDialog(ShareStateTask shareTask, String stateName, String token) {
        this.shareTask = shareTask;
        this.stateName = stateName;
        this.token = token;
    }

    @Override
    public void run() {
        FocusmodeUtils.showShareHintDialog(shareTask.appContext, new ShareConfirmListener(this));
    }
}
