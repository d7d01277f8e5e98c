/*
 * Helpers for train orders opened in a quick app. isTicketValid checks a TrainTicket field by
 * field and logs a warning for the first check that fails. jumpToTongChengTrainDetail opens a
 * detail URL in the quick app, but only while an account is logged in.
 */
package train.order;

import android.net.Uri;
import android.text.TextUtils;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import account.AccountManager2;

import app.log3.JoviLog;
import app.log3.QuickAppsHelper;

import app.service2.SdkServiceRegistry;

public class TongChengOrderUtils
{

    /**
     * Checks run in this order: non-null, non-empty tripNumber, positive startTime, startTime
     * strictly later than TimeManager's current time, non-empty startCity, then the endTime rule.
     * A ticket whose startTime equals the current time is therefore rejected.
     */
    public static boolean isTicketValid(TrainTicket travelTicket)
    {
        if (travelTicket == null)
        {
            JoviLog.warn("TongChengOrder--TongChengOrderUtils", "checkTicketValid travelTicket is null");
            return false ;
        }
        if (TextUtils.isEmpty(travelTicket.tripNumber))
        {
            JoviLog.warn("TongChengOrder--TongChengOrderUtils", "checkTicketValid travelTicket.tripNumber is empty");
            return false ;
        }
        if(travelTicket.startTime <= 0)
        {
            JoviLog.warn("TongChengOrder--TongChengOrderUtils", "checkTicketValid travelTicket.startTime is 0L");
            return false ;
        }
        long now = TimeManager.getStandardCurrentTime();
        if(travelTicket.startTime <= now)
        {
            JoviLog.warn("TongChengOrder--TongChengOrderUtils", "checkTicketValid travelTicket.startTime is <= now");
            return false ;
        }
        if(TextUtils.isEmpty(travelTicket.startCity))
        {
            JoviLog.warn("TongChengOrder--TongChengOrderUtils", "checkTicketValid travelTicket.startCity is empty");
            return false ;
        }
        // An endTime of 0 or less counts as unset and passes. With startTime 1000, an endTime of
        // 1000 fails, 1001 passes and 0 passes.
        if(travelTicket.endTime > 0 && travelTicket.endTime <= travelTicket.startTime)
        {
            JoviLog.warn("TongChengOrder--TongChengOrderUtils", "checkTicketValid travelTicket.endTime is <= travelTicket.startTime");
            return false ;
        }

        return true ;

    }


    public static void jumpToTongChengTrainDetail(String url,String fromId){
        // When no account is logged in, the method returns after a debug log and nothing is
        // launched.
        if(!AccountManager2.getInstance().isLoggedIn()){
            JoviLog.debug("TongChengOrder--TongChengOrderUtils", "jumpToTongChengTrainDetail, isLogin false");
            return;
        }
        if(!TextUtils.isEmpty(url)){
            Uri uri = Uri.parse(url);
            // buildUpon().build() with no changes just re-serializes the parsed URL; Uri.encode is
            // used only for the log text.
            String fastUrl = uri.buildUpon()
                    .build().toString();
            JoviLog.debug("TongChengOrder--TongChengOrderUtils", "jumpToTongChengTrainDetail, url = "+fastUrl + " ,encode: "+Uri.encode(fastUrl));
            // Launches the quick app package with the app-level context, passing fromId as the
            // source.
            QuickAppsHelper.startQuickAppWithSource(SdkServiceRegistry.getService(ISdkContext.class).getAppContext(),"com.tongcheng.quickapp",fastUrl,fromId);
        }else{
            JoviLog.debug("TongChengOrder--TongChengOrderUtils", "jumpToTongChengTrainDetail, detailUrl is empty");
        }
    }

}
