/*
 * Shows a dialog asking the user to turn on the AIE feature; touching outside does not close it.
 * The positive button opens the AIE settings and the negative one dismisses the dialog. A back-key
 * listener that finishes the host activity is attached, and the dialog display is reported
 * afterwards.
 */
package app.transit;

import android.app.Dialog;
import android.content.Context;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.aie.AIEHelper;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;

import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;

import dialog.AlertDialogBuilder;

public class AieDialogHelper {

    /**
     * 显示AIE功能开启对话框
     * @param context 上下文
     */
    public static void showAieDialog(final Context context) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, -2);
        builder.setTitle(context.getString(R.string.aie_dialog_title));
        builder.setMessage(context.getString(R.string.aie_dialog_message));
        builder.setNegativeButton(R.string.aie_dialog_negative,
                (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.aie_dialog_positive,
                (dialog, which) -> AIEHelper.openAIESettings(context));

        // The listener must be created before create() because it is set on the builder. It is
        // null when context is not an Activity, and then no detach cleanup is registered.
        DetachableClickListener onKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(context, builder);
        final Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        if (onKeyListener != null) {
            onKeyListener.clearOnDetach(dialog);
        }

        dialog.show();

        // 埋点
        PageClickHelper.reportDialogClickInfo(ResourceUtils.getString(R.string.aie_report_window_no),
                ResourceUtils.getString(R.string.aie_report_btn_no_use),
                ResourceUtils.getString(R.string.aie_report_btn_use));
    }
}
