/*
 * Builds, sends and deletes a train ticket card on two channels: the IObriVikControlCenter service
 * and, where copilot is supported, the ICopilotControlCenter service. The send path turns the
 * ticket and its talkback text into JSON with GsonTool. It sends the card under the id
 * TRAIN_<ticketId>, and on success records the source-keyed id and card data through
 * TrainObriVikManager. The delete path removes the TRAIN_<ticketId> card from both channels and,
 * on success, records a delete_ id. isDelByUser reads a key through TrainObriVikManager so the
 * first channel is skipped for tickets the user deleted.
 */
package train.melrafen;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.obrivik.model.TrainObriVikNotificationBean;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;

import app.service2.SdkServiceRegistry;

import app.log3.JoviLog;

import app.agreement.ErrorBuryingPoint;

import app.train.ticket.TrainTicketHelper;

import train.obrivik.TrainObriVikManager;

import app.train.notify2.TrainNotificationReporter;

import app.resource.ResourceUtils;

public class TrainObriVikLogic {


    public final String logTag = "TrainModule--TrainObriVikLogic";

    /** 构建删除prefix **/
    public String buildDeleteObriVikNotificationId(int ticketId,String fromSource){
        // Returns "" when fromSource is null or empty or ticketId is negative; otherwise returns
        // delete_<fromSource>_<ticketId>, so ticketId 7 with source SMS gives delete_SMS_7.
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(fromSource)&&ticketId >= 0){
            stringBuilder.append("delete_").append(fromSource).append("_").append(ticketId);
        }else {
            JoviLog.debug(logTag,"buildDeleteObriVikNotificationId ticketId = "+ticketId+",failed");
            return "";
        }
        return stringBuilder.toString();
    }
    /** 构建正常prefix **/
    public String buildObriVikNotificationId(int ticketId,String fromSource){
        // Same checks as the delete variant, without the prefix: ticketId 7 with source SMS gives
        // SMS_7. Callers here pass either the real source or the fixed key TRAIN.
        StringBuilder stringBuilder = new StringBuilder();
        if(!TextUtils.isEmpty(fromSource)&&ticketId >= 0){
            stringBuilder.append(fromSource).append("_").append(ticketId);
        }else {
            JoviLog.debug(logTag,"buildObriVikNotificationId ticketId = "+ticketId+",failed");
            return "";
        }
        return stringBuilder.toString();
    }

    public final String buildObriVikData(@NonNull TrainTicket ticket,String fromSource){
        // The card payload is the JSON of a TrainObriVikNotificationBean built from the ticket and
        // its source.
        TrainObriVikNotificationBean trainObriVikNotificationBean = new TrainObriVikNotificationBean(ticket,fromSource);
        String obriVikData = GsonTool.toJson(trainObriVikNotificationBean);
        return obriVikData;
    }

    public final String buildObriVikExtraData(@NonNull TrainTicket ticket, String fromSource){
        ObriVikContentDescriptions obrivikContentDescriptions = new ObriVikContentDescriptions();
        // The talkback text becomes the overall description, with auto broadcast on. The
        // descriptions object is turned into JSON and stored as a string inside the extra object,
        // which is then serialized again, so the result is JSON nested inside a JSON string field.
        obrivikContentDescriptions.autoBroadcast = true;
        obrivikContentDescriptions.overallDescription = TrainTicketHelper.getObriVikTalkback(ticket,fromSource);
        ObriVikExtraData obriVikExtraData = new ObriVikExtraData();
        obriVikExtraData.setContentDescriptions(GsonTool.toJson(obrivikContentDescriptions));
        return GsonTool.toJson(obriVikExtraData);
    }

    /**
     * Synchronized on this instance, so deletes through one object never interleave; sending has
     * no such lock.
     */
    public synchronized void deleteObriVikNotification(int ticketId,String fromSource,String deleteSource){
        // The delete always targets the id built with "TRAIN" (ticket 42 gives "TRAIN_42"),
        // whatever fromSource is. This matches the id that sendObriVikNotification sends the card
        // under.
        String noticeId =  buildObriVikNotificationId(ticketId, "TRAIN");
        boolean isDeleteResult =  SdkServiceRegistry.getService(IObriVikControlCenter.class).delete("com.vivo.assistant","TRAIN", new String[]{noticeId});
        boolean isDeleteResult2 =  false;
        // The copilot delete is attempted only where copilot is supported; otherwise its result
        // stays false.
        if (VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            isDeleteResult2 = SdkServiceRegistry.getService(ICopilotControlCenter.class).deleteCop("com.vivo.assistant","TRAIN",noticeId);
        }
        // Unlike noticeId, this id uses the caller's fromSource, so ticket 42 from SMS records
        // delete_SMS_42.
        String deleteNotificationId = buildDeleteObriVikNotificationId(ticketId,fromSource);
        JoviLog.debug(logTag,"deleteObriVikNotification,deleteNotificationId = "+deleteNotificationId+",deleteObriVikResult = "+isDeleteResult+",source = "+deleteSource+",deleteCopilotResult = " + isDeleteResult2);
        // The report and the delete-id write happen only if at least one channel confirmed the
        // delete; if both fail, nothing is recorded.
        if(isDeleteResult || isDeleteResult2 ){
            ErrorBuryingPoint.reportError("tr",ResourceUtils.getString(R.string.notranslate_train_obrivik_delete_info),"client","TRAIN_"+ticketId+"source : "+deleteSource);
            TrainObriVikManager.getInstance().writeObriVikNotificationId(deleteNotificationId,true);
        }
    }

    /**
     * 判断用户主动删除超级卡片未重新设置
     * @return true:已删除
     */
    public final boolean isDelByUser(String fromSource, int ticketId) {
        boolean  checkObrivikDel = TrainObriVikManager.getInstance().hasMMKVKey(TrainTicketHelper.getDeleteSuperKey(ticketId,fromSource));
        JoviLog.debug(logTag,"isDelByUser isCheckObrivikDel:"+checkObrivikDel);
        return checkObrivikDel;
    }

    public boolean sendObriVikNotification(@NonNull TrainTicket trainTicket,String fromSource){
        // notificationId, keyed by fromSource, is used only for logs and local records, while the
        // card itself goes out under noticeId.
        String notificationId = buildObriVikNotificationId(trainTicket.ticketId,fromSource);
        String noticeId = buildObriVikNotificationId(trainTicket.ticketId,"TRAIN");
        String obriVikData = buildObriVikData(trainTicket,fromSource);
        ObriVik obriVik = new ObriVik();
        obriVik.setId(noticeId);
        obriVik.setBusinessKey("TRAIN");
        obriVik.setData(obriVikData);
        obriVik.setExtra(buildObriVikExtraData(trainTicket,fromSource));
        boolean obriVikSendResult = false;
        //是否开启了超级卡片开关
        if(TrainObriVikManager.getInstance().isTrainObriVikSwitchOn()){
            JoviLog.debug(logTag,"sendTrainObriVikNotification,notificationId = "+notificationId+",notificationType:"+ fromSource);
            // The first channel is used only when the switch is on and no delete key exists for
            // this ticket and source. The copilot send below skips both checks.
            if( !isDelByUser(fromSource,trainTicket.ticketId) ){
                obriVikSendResult = SdkServiceRegistry.getService(IObriVikControlCenter.class).notify(obriVik);
            }
        }
        boolean isCopilotSendResult = false;
        if (VersionSupportUtils.isCopilotSupported(SdkServiceRegistry.getService(ISdkContext.class).getAppContext())) {
            isCopilotSendResult = SdkServiceRegistry.getService(ICopilotControlCenter.class).notifyCop(obriVik);
        }
        JoviLog.debug(logTag,"sendObriVikNotification,obriVik = "+obriVik+",notificationId = "+notificationId+",obriVikData = "+obriVikData+",extra = "+obriVik.getExtra()+",obriVikSendResult = "+obriVikSendResult+",isCopilotSendResult = " + isCopilotSendResult);
        // Success on either channel stores the source-keyed id and the card. The prefixed-id write
        // and the core_nt report need first-channel success, and copilot success adds a copilot_nt
        // report, so success on both channels reports twice.
        if(obriVikSendResult || isCopilotSendResult){
            TrainObriVikManager.getInstance().writeObriVikNotificationId(notificationId,true);
            TrainObriVikManager.getInstance().writeObriVikData(obriVik);
            if(obriVikSendResult){
                TrainObriVikManager.getInstance().writeObriVikNotificationIdWithPrefix(notificationId,true);
                TrainNotificationReporter.reportObriVikNotificationCreate(
                        String.valueOf(trainTicket.ticketId),
                        fromSource,
                        "tr",
                        trainTicket.getTicketDepartureTimeMillis(),
                        trainTicket.getTicketArrivalTimeMillis(),
                        "core_nt"
                );
            }
            if(isCopilotSendResult){
                TrainNotificationReporter.reportObriVikNotificationCreate(
                        String.valueOf(trainTicket.ticketId),
                        fromSource,
                        "tr",
                        trainTicket.getTicketDepartureTimeMillis(),
                        trainTicket.getTicketArrivalTimeMillis(),
                        "copilot_nt"
                );
            }
        }
        // True when at least one channel accepted the card.
        return obriVikSendResult || isCopilotSendResult;
    }
}
