/*
 * Dispatches weather deep links by scheme. City locate, system locate and weather detail each go
 * through IRecvServiceApi, which is looked up per call; any other scheme just finishes the host.
 * Only system locate asks the user first, through showDialog2, and its dialog buttons finish the
 * host. The other cases finish immediately. showDialog2 builds a two-button dialog that ignores
 * outside touches and ties the click and back-key listeners to the dialog.
 */
package app.deeplink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.deeplink.widget.DeepLinkDispatch;
import app.log3.JoviLog;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.copapi.recvservice.IRecvServiceApi;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import dialog.AlertDialogBuilder;
import app.transit.BackKeyListenerHelper;

public class WeatherDeepLink extends DeepLinkDispatch {

    /**
     * Returns true for every scheme. from is only logged, and parm is used only by the detail
     * case.
     */
    public static boolean jumpToActivity(final Context context, String from, String scheme, String parm) {
        JoviLog.debug("DeepLinkForWeather", "jumpToActivity from=" + from + ", to=" + scheme + ", parm=" + parm);

        // TextUtils.equals accepts null, so a null scheme falls through to the final else.
        if (TextUtils.equals(scheme, "weathercitylocate")) {
            //跳转城市定位弹窗
            JoviLog.debug("DeepLinkForWeather", "weathercitylocate");
            IRecvServiceApi serviceApi = AppFrameApplication.getInstance()
                    .getServiceManager().findService(IRecvServiceApi.class);
            if (serviceApi != null)
                serviceApi.startWeatherLocate();
            ((Activity)context).finish();
        } else if (TextUtils.equals(scheme, "opensyslocate")) {
            //跳转系统定位弹窗
            if (context != null && context instanceof Activity && ! ((Activity)context).isFinishing()) {
                // The host stays open while the dialog shows; the negative and positive buttons
                // both finish it.
                showDialog2(context, DetachableClickListener.wrap(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE:
                                JoviLog.debug("DeepLinkForWeather", "cancel");
                                ((Activity)context).finish();
                                return;
                            case DialogInterface.BUTTON_POSITIVE:
                                JoviLog.debug("DeepLinkForWeather", "open");
                                IRecvServiceApi serviceApi = AppFrameApplication.getInstance()
                                        .getServiceManager().findService(IRecvServiceApi.class);
                                if (serviceApi != null)
                                    serviceApi.startSysLocate();
                                ((Activity)context).finish();
                                return;
                            default:
                                return;
                        }
                    }
                }), context.getString(2131236381), context.getString(2131236382));

            } else {
                JoviLog.debug("DeepLinkForWeather", "context state error");
            }

        } else if (TextUtils.equals(scheme, "weatherdetail")) {
            //跳转详情页
            if (context != null && context instanceof Activity && ! ((Activity)context).isFinishing()) {
                IRecvServiceApi serviceApi = AppFrameApplication.getInstance()
                        .getServiceManager().findService(IRecvServiceApi.class);
                if (serviceApi != null)
                    serviceApi.showWeatherDetail(parm);
            } else {
                JoviLog.error("DeepLinkForWeather", "context state error");
            }
            ((Activity)context).finish();
        } else {
            ((Activity)context).finish();
        }
        return true;
    }

    public static void showDialog2(final Context context, DetachableClickListener listener, String title, String content) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context, -1);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(content);
        alertDialogBuilder.setNegativeButton(2131231887, listener);
        alertDialogBuilder.setPositiveButton(2131232687, listener);
        // The back-key helper may return null, so only a non-null wrapper is tied to the dialog.
        DetachableClickListener wrapper = BackKeyListenerHelper.createDialogOnKeyListener(context, alertDialogBuilder);
        Dialog dlg = alertDialogBuilder.create();
        // Outside touches cannot dismiss the dialog, so closing it normally goes through a button
        // callback.
        dlg.setCanceledOnTouchOutside(false);
        listener.clearOnDetach(dlg);
        if (wrapper != null) {
            wrapper.clearOnDetach(dlg);
        }
        dlg.show();
    }

}
