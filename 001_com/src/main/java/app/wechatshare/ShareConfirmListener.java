/*
 * Confirm handler for the first-share hint dialog. On click it sends the share using the mode,
 * source, state name and token carried by the ShowFirstShareDialog it was built with.
 */
package app.wechatshare;

import android.content.DialogInterface;

public class ShareConfirmListener implements DialogInterface.OnClickListener {

    public final ShowFirstShareDialog showDialog;

    public ShareConfirmListener(ShowFirstShareDialog showDialog) {
        this.showDialog = showDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WeChatSharePresenter.shareToWeChat(showDialog.shareTask.focusMode, showDialog.stateName, showDialog.token, showDialog.shareTask.source);
    }
}
