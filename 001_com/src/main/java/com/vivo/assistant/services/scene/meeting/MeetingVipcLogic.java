/*
 * Converts a meeting card into the JSON form of MeetingVipcInfo, and sends a card-delete notice
 * through the card UI dispatcher. Both methods are static and share no state.
 */
package com.vivo.assistant.services.scene.meeting;

import com.google.gson.GsonBuilder;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.datachannel.carduidata.CardUIData;
import com.vivo.assistant.datachannel.carduidata.ICardUIDataDispatcher;
import com.vivo.assistant.services.scene.meeting.model.MeetingVipcInfo;

import app.service2.SdkServiceRegistry;

import java.util.ArrayList;

import app.log3.TimeUtils;
import app.log3.JoviLog;

public class MeetingVipcLogic
{

    private static final String TAG="MeetingVipcLogic";

    /**
     * Returns an empty string for a null card. Nulls in label, place, remark, convener and
     * canceledMeetingPlace are replaced with empty strings on the caller's own card object, so the
     * change outlasts this call; topic is copied as it is.
     */
    public static String getMeetingVipcJson(MeetingCardInfo cardInfo){
        String meetingJsonStr="";
        if(cardInfo==null){
            JoviLog.debug(TAG,"getMeetingVipcJson,meetingCardInfo is null");
            return meetingJsonStr;
        }

        MeetingVipcInfo meetingVipcInfo=new MeetingVipcInfo();

        // 用空字符串替换为 null 的文本字段
        if(cardInfo.label == null){
            cardInfo.label="";
        }
        if(cardInfo.place == null){
            cardInfo.place="";
        }
        if(cardInfo.remark == null){
            cardInfo.remark="";
        }
        if(cardInfo.convener == null){
            cardInfo.convener="";
        }
        if(cardInfo.canceledMeetingPlace == null){
            cardInfo.canceledMeetingPlace="";
        }

        meetingVipcInfo.setId(cardInfo.meetingId);
        meetingVipcInfo.setTopic(cardInfo.topic);
        meetingVipcInfo.setState(cardInfo.state);

        meetingVipcInfo.setBeginTime(cardInfo.beginTime);
        meetingVipcInfo.setEndTime(cardInfo.endTime);

        meetingVipcInfo.setPlace(cardInfo.place);
        meetingVipcInfo.setRemark(cardInfo.remark);
        meetingVipcInfo.setConvener(cardInfo.convener);

        // Only the ids of the expired meeting entries are kept, in list order, as the conflict
        // array; an empty list gives an empty array.
        java.util.List<MeetingCardInfo.MeetingEntry> meetingEntryList=cardInfo.getExpiredMeetingList();
        ArrayList<Integer> conflictIdList=new ArrayList<>();
        for(MeetingCardInfo.MeetingEntry meetingEntry: meetingEntryList){
            conflictIdList.add(meetingEntry.id);
        }

        meetingVipcInfo.setConflict(conflictIdList);

        meetingVipcInfo.setCanceledMeetingPlace(cardInfo.canceledMeetingPlace);
        meetingVipcInfo.setCanceledBeginTime(cardInfo.canceledBeginTime);
        meetingVipcInfo.setCanceledEndTime(cardInfo.canceledEndTime);

        // 附带会议时间所属的时区
        meetingVipcInfo.setTimeZone(TimeUtils.getShanghaiTimeZone().getID());

        // serializeNulls keeps null fields, such as a null topic, in the output as JSON null
        // instead of dropping the key.
        meetingJsonStr = new GsonBuilder().serializeNulls().create() .toJson(meetingVipcInfo);
        JoviLog.debug(TAG,"getMeetingVipcJson,meetingJsonStr="+meetingJsonStr);

        return meetingJsonStr;
    }

    /**
     * The card id joins the package name and meeting id with an underscore, e.g. package "p" and
     * meeting "12" give "p_12". The dispatcher is looked up from the service registry on every
     * call.
     */
    public static void notifyMirafenDelete(String pkgName, String meetingId){

        JoviLog.debug(TAG,"notifyMirafenDelete, schema="+pkgName+",cardId="+meetingId);
        CardUIData cardUIData = new CardUIData(pkgName,2,
                pkgName+"_"+ meetingId,null);
        SdkServiceRegistry.getService(ICardUIDataDispatcher.class).dispatcher(cardUIData);
    }
}
