/*
 * Shows one copilot card per calendar meeting and keeps those cards, their local cache and a
 * single wake-up alarm in step. updateMeetings turns each schedule item into card JSON and passes
 * it to createMeetingObriVik. That method reuses or creates the card, adds a deep link, an expiry
 * time and report data, and sends it only when its content has changed, after first pruning
 * cancelled cards. A card expires 15 minutes after its meeting starts: refreshCacheObriVik removes
 * expired cards, and getNextAlarmTime plus setObriVikAlarm plan the broadcast for the next expiry.
 * meetingObriVikMap, alarmTime and kvStore are shared by all of these methods, and each change to
 * the map is followed by saveToKv.
 */
package app.meeting;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.ISdkTime;
import com.vivo.assistant.baseapp.obrivik.bean.ObriVik;
import com.vivo.assistant.component.utils.datareport.ObriVikReportParams;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.meeting.bean.MeetingObriVik;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.datachannel.obrivik.ICopilotControlCenter;
import com.vivo.assistant.datachannel.obrivik.IObriVikControlCenter;
import com.vivo.assistant.datachannel.obrivik.ObriVikContentDescriptions;
import com.vivo.assistant.datachannel.obrivik.ObriVikExtraData;
import com.vivo.assistant.services.scene.meeting.MeetingVipcLogic;
import com.vivo.assistant.services.scene.meeting.model.MeetingObriVikInfo;

import app.service2.SdkServiceRegistry;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.calendar2.CalendarUtil;
import app.flight.store.KvStorageManager;
import app.meeting3.MeetingChangeType;
import meeting3.MeetingManager;
import calendar.ScheduleInfo;
import report.MeetingReportUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one card per meeting id in meetingObriVikMap. The map is persisted as JSON under
 * schedule_send_copilot_x_id and mirrored to the copilot service through deleteCop and notifyCop.
 * Every removal path reads getObriVik().getId(), so each entry needs a non-null ObriVik.
 */
public class MeetingCopilotHelper {
  private final String TAG="MeetingCopilotHelper";
  public Context context;
  public AlarmManager alarmManager;
  public KvStorageManager.KvStore kvStore;
  public ConcurrentHashMap<Integer, MeetingObriVik> meetingObriVikMap =
      new ConcurrentHashMap<>();
  public Handler handler;
  /**
   * Trigger time of the alarm last set by setObriVikAlarm, or 0 after cancelObriVikAlarm; it lets
   * an identical request be skipped.
   */
  public long alarmTime = 0;
  public MeetingCopilotHelper(Handler handler,AlarmManager alarmManager) {
    this.alarmManager=alarmManager;
    context = VivoAssistantApplication.getAppFrameApplication();
    // The "MEETING" store also holds the key read by cancelOldMeetingObriVik.
    kvStore = KvStorageManager.getStore("MEETING");
    // 有几个超级秘书的id
    String cacheIdJson = kvStore.getString("schedule_send_copilot_x_id");
    this.handler=handler;
    if (!TextUtils.isEmpty(cacheIdJson)) {
      JoviLog.debug(TAG,"id json:"+ cacheIdJson);
      ConcurrentHashMap<Integer, MeetingObriVik> cacheIds =
          (ConcurrentHashMap<Integer, MeetingObriVik>) GsonTool.fromJsonType(cacheIdJson,
              new TypeToken<ConcurrentHashMap<Integer, MeetingObriVik>>() {}.getType());
      // If parsing yields null, the map stays empty. Otherwise entries without a ObriVik are
      // dropped before the map is adopted, and the rest go through the 15-minute expiry prune.
      if (cacheIds != null) {
        for (Iterator<ConcurrentHashMap.Entry<Integer, MeetingObriVik>> it = cacheIds.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry<Integer, MeetingObriVik> entry = it.next();
          if(entry.getValue().getObriVik()==null){
            JoviLog.debug(TAG,"【Exception】remove,id："+ entry.getKey());
            it.remove();
          }
        }

        // The parsed map replaces the empty default only after the bad entries are gone. The prune
        // that follows can already call deleteCop and save the cache inside the constructor.
        meetingObriVikMap = cacheIds;
        refreshCacheObriVik();

      }
    }
  }

  public static String generateObriVikId(int id) {
    IObriVikControlCenter obriVikControlCenterObj = SdkServiceRegistry.getService(IObriVikControlCenter.class);
    // The seed is "SCHEDULE_" plus the meeting id, so meeting 42 is seeded with "SCHEDULE_42".
    return obriVikControlCenterObj.randomId("SCHEDULE_" + id);
  }

  public final String addDeepLinkAndOtherInfo(String data, int id, long time,int state) {
    try {
      // If the data is not a valid JSON object, the JSONException branch returns the input
      // unchanged, without the deep link, expiry or report fields.
      JSONObject obj = new JSONObject(data);
      obj.put("deepLink", String.format(Locale.US, "assistant://vivo.com/guide?to=main&from=%s&id=SCHEDULE_%d&parm=SCHEDULE", "core_nt", id));
      // Expiry is the meeting start plus 900000 ms, so a meeting starting at 10:00 gives a card
      // that expires at 10:15. This is the same margin refreshCacheObriVik and getNextAlarmTime
      // use.
      obj.put("expireTime", time + 15 * 60 * 1000L);
      ObriVikReportParams params=new ObriVikReportParams("mt",MeetingReportUtil.getStatusText(state));
      obj.put("reportParams", new JSONObject(GsonTool.toJson(params)));
      return obj.toString();
    } catch (JSONException e) {
      JoviLog.warn(TAG, "addDeepLinkAndOtherInfo:" + e.getMessage());
    }
    return data;
  }


  /**
   * 取消会议，需要删除超级秘书卡片
   */
  public void cancelObriVikCheck(int id) {
    JoviLog.debug(TAG,"cancel obriVik-----------check2:"+id);
    deleteAndSaveToLocal(id);
  }

  /**
   * 删除所有卡片，包括取消会议
   */
  public void cancelAll(){
    JoviLog.debug(TAG,"cancelAll");
    // Each entry is removed from the map, then deleted on the copilot side by its ObriVik id. The
    // cache is saved once after the loop, and the pending alarm is cancelled because no card is
    // left to expire.
    for (Iterator<ConcurrentHashMap.Entry<Integer, MeetingObriVik>> it = meetingObriVikMap.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry<Integer, MeetingObriVik> entry = it.next();
      String id=entry.getValue().getObriVik().getId();
      it.remove();
      ICopilotControlCenter copilotController =
                SdkServiceRegistry.getService(ICopilotControlCenter.class);
      copilotController.deleteCop("com.vivo.assistant", "MEETING", id);
      JoviLog.debug(TAG,"【delete】cancelAll:"+id);
    }
    saveToKv("cancelAll");
    cancelObriVikAlarm();
  }
  /**
   * 删除老版本超级秘书卡片
   */
  public void cancelOldMeetingObriVik(){
    JoviLog.debug(TAG,"cancelOldMeetingObriVik");
    // Reads the separate key meeting_send_copilot_x_id and deletes every card that has a ObriVik,
    // then stores an empty string under that key. Nothing is written when the JSON is empty or
    // fails to parse.
    String str = kvStore.getString("meeting_send_copilot_x_id");
    if (!TextUtils.isEmpty(str)) {
      JoviLog.debug(TAG,"id json:"+ str);
      ConcurrentHashMap<Integer, MeetingObriVik> oldMeetingMap =
              (ConcurrentHashMap<Integer, MeetingObriVik>) GsonTool.fromJsonType(str,
                  new TypeToken<ConcurrentHashMap<Integer, MeetingObriVik>>() {}.getType());
      if (oldMeetingMap != null) {
        for (Iterator<ConcurrentHashMap.Entry<Integer, MeetingObriVik>> it = oldMeetingMap.entrySet().iterator(); it.hasNext(); ) {
          Map.Entry<Integer, MeetingObriVik> entry = it.next();
          if(entry.getValue().getObriVik()==null){
            JoviLog.debug(TAG,"【Exception】remove,id："+ entry.getKey());
            it.remove();
          }else{
            String id = entry.getValue().getObriVik().getId();
            it.remove();
            ICopilotControlCenter copilotController =
                    SdkServiceRegistry.getService(ICopilotControlCenter.class);
            copilotController.deleteCop("com.vivo.assistant", "MEETING", id);
            JoviLog.debug(TAG,"【delete】cancelAll:"+id);
          }
        }
        JoviLog.debug(TAG,"save empty to kv");
        kvStore.putString("meeting_send_copilot_x_id", "");
      }
    }
  }
  public void refreshCache() {
    //先更新缓存
    refreshCacheObriVik();
  }

  public final void cancelObriVikAlarm() {
    JoviLog.debug(TAG, "cancelObriVikAlarm");
    Intent i = new Intent("com.vivo.assistant.schedule_copilot");
    // The package is set so that only this app receives the broadcast.
    i.setPackage(context.getPackageName());
    // Action, package, request code 0 and flags must stay identical to setObriVikAlarm so that this
    // PendingIntent matches the one scheduled there.
    PendingIntent senderA = PendingIntent.getBroadcast(context,
        0, i, 352321536);
    alarmManager.cancel(senderA);
    // Resetting to 0 lets the next setObriVikAlarm call schedule again, even for the time that was
    // just cancelled.
    alarmTime = 0;
  }
  public final String buildExtraData(String mainText,long begin,int state) {
    Context context = VivoAssistantApplication.getAppFrameApplication();
    ObriVikContentDescriptions descriptions = new ObriVikContentDescriptions();
    StringBuilder tips = new StringBuilder();
    String action="";
    // State 1 appends the cancelled caption and state 3 appends the latest-news caption; any other
    // state adds no action word.
    switch (state){
      case 1:
        action=context.getString(R.string.caption_has_cancelled);
        break;
      case 3:
        action=context.getString(R.string.caption_newest_news_of);
        break;
    }
    // The spoken text reads: meeting caption, start time formatted as yyyy-MM-dd HH:mm in the
    // calendar default time zone, the main text, then the action word if there is one.
    tips.append(context.getString(R.string.caption_meeting)).append(" ")
        .append(String.format(context.getString(R.string.caption_start_format),
            TimeUtils.formatTime(begin, CalendarUtil.getDefaultTimeZone(),
                "yyyy-MM-dd HH:mm"))).append(" ");
    tips.append(mainText);
    if(!TextUtils.isEmpty(action)){
      tips.append(" ").append(action);
    }

    descriptions.overallDescription = tips.toString();
    // The descriptions are serialized to JSON first and stored as a string inside the extra-data
    // object, which is then serialized again.
    String talkBackStr = GsonTool.toJson(descriptions);
    JoviLog.debug(TAG, "TalkBack:" + talkBackStr);
    ObriVikExtraData extraData = new ObriVikExtraData();
    extraData.setContentDescriptions(talkBackStr);
    return GsonTool.toJson(extraData);
  }
  public final void deleteAndSaveToLocal(int id) {
    JoviLog.debug(TAG,"deleteAndSaveToLocal:"+id);
    // An unknown id changes nothing. For a known id the local map and cache are updated before the
    // copilot delete is sent.
    if(meetingObriVikMap.containsKey(id)){
      MeetingObriVik meetingObriVik=meetingObriVikMap.get(id);
      if(meetingObriVik!=null){
        meetingObriVikMap.remove(id);
        saveToKv("deleteAndSaveToLocal");
        ICopilotControlCenter copilotController =
                SdkServiceRegistry.getService(ICopilotControlCenter.class);
        copilotController.deleteCop("com.vivo.assistant", "MEETING", meetingObriVik.getObriVik().getId());
        JoviLog.debug(TAG,"【delete】deleteAndSaveToLocal----------send:"+id);
      }

    }

  }

  /**
   * delete map and xcenter
   */
  public final boolean deleteCanceledCards() {
    // Cards in state 1 are cancelled ones. If every card is cancelled, the first value the map
    // iterator returns is skipped and kept, so one card stays. Example: three cancelled cards
    // leave one, while three cards with one cancelled leave two. Nothing is saved here; the return
    // value only reports whether anything was removed, and the caller saves.
    boolean needSave=false;
    int total=0;
    // 已取消的记录数量
    for(MeetingObriVik meetingObriVik:meetingObriVikMap.values()){
      if (1 == meetingObriVik.getState()) {
        total++;
      }
    }
    Iterator<MeetingObriVik> traverseIterator = meetingObriVikMap.values().iterator();
    if (total > 0) {
      // 全部已取消时保留第一张
      if (meetingObriVikMap.size() == total) {
        traverseIterator.next();
      }
      while (traverseIterator.hasNext()) {
        MeetingObriVik tempMeeting = traverseIterator.next();
        if (1 == tempMeeting.getState()) {
          traverseIterator.remove();
          ICopilotControlCenter copilotController =
                SdkServiceRegistry.getService(ICopilotControlCenter.class);
          copilotController.deleteCop("com.vivo.assistant", "MEETING", tempMeeting.getObriVik().getId());
          JoviLog.debug(TAG,"【delete】deleteCanceledCard:"+ tempMeeting.getObriVik().toString());
          needSave=true;
        }
      }

    }
    return  needSave;
  }
  public final long getNextAlarmTime(){
    // With an empty map the result stays Long.MAX_VALUE, which callers treat as nothing to
    // schedule.
    long nextTime = Long.MAX_VALUE;
    for (Map.Entry<Integer, MeetingObriVik> entry : meetingObriVikMap
        .entrySet()) {
      nextTime = Math.min(entry.getValue().getMeetingStartTime() + 15 * 60 * 1000L, nextTime);
    }
    return  nextTime;
  }
  public final long getEarliestAlarmTime(long standardTimeInMill){
    long currentTime = standardTimeInMill;
    long nextTime = getNextAlarmTime();
    // The result is the smaller of the given time and the next card expiry, so it is
    // Long.MAX_VALUE only when both are.
    return Math.min(nextTime, currentTime);
  }
  public final boolean isSameInfo(String data1,String data2){
    boolean isSame=false;
    // Both strings are parsed as MeetingObriVikInfo and compared with equals. If either fails to
    // parse to an object, the answer is false, so the card counts as changed.
    MeetingObriVikInfo meetingObriVikInfo1 =
            (MeetingObriVikInfo) GsonTool.fromJsonType(data1, new TypeToken<MeetingObriVikInfo>() {}.getType());
    MeetingObriVikInfo meetingObriVikInfo2 =
            (MeetingObriVikInfo) GsonTool.fromJsonType(data2, new TypeToken<MeetingObriVikInfo>() {}.getType());
    if(meetingObriVikInfo1!=null){
      JoviLog.debug(TAG,"old:"+meetingObriVikInfo1.toString());
    }
    if(meetingObriVikInfo2!=null){
      JoviLog.debug(TAG,"new:"+meetingObriVikInfo2.toString());
    }
    if(meetingObriVikInfo1!=null&&meetingObriVikInfo2!=null){
      isSame= meetingObriVikInfo1.equals(meetingObriVikInfo2);

    }
    return isSame;
  }
  /**
   * deal with map cache
   */
  public final void refreshCacheObriVik() {
    // remove cached super x cards whose meeting started more than 15 minutes ago
    if (meetingObriVikMap != null && meetingObriVikMap.size() > 0) {
      boolean needSave = false;
      Iterator<Map.Entry<Integer, MeetingObriVik>> it = meetingObriVikMap.entrySet().iterator();
      ISdkTime sdkTimeManager = SdkServiceRegistry.getService(ISdkTime.class);
      long standardTimeInMill = sdkTimeManager.getStandardTimeInMill();
      while (it.hasNext()) {
        Map.Entry<Integer, MeetingObriVik> entry = it.next();
        // The comparison is strict and uses the SDK standard time. A meeting at 10:00 is kept at
        // exactly 10:15 and removed at 10:16. Expired cards are deleted on the copilot side before
        // they leave the map, and the cache is saved only if at least one was removed.
        if(standardTimeInMill>entry.getValue().getMeetingStartTime()+15 * 60 * 1000L){
          ICopilotControlCenter copilotController =
              SdkServiceRegistry.getService(ICopilotControlCenter.class);
          copilotController.deleteCop("com.vivo.assistant", "MEETING", entry.getValue().getObriVik().getId());
          JoviLog.debug(TAG,"【delete】refreshCacheObriVik："+entry.getValue().getObriVik().getId());
          it.remove();
          needSave = true;
        }

      }
      if (needSave) {
        saveToKv("refreshCacheObriVik");
      }
    }

  }
  public final void saveToKv(String tag) {
    // The whole map is serialized and overwrites the stored value, so the cache always mirrors the
    // current in-memory map.
    String str = GsonTool.toJson(meetingObriVikMap);
    JoviLog.debug(TAG, "saveToKv:["+tag+"]:"+ str);
    kvStore.putString("schedule_send_copilot_x_id", str);
  }

  public final void createMeetingObriVik(int id, String mainText, String detailData, long begin,int actionType) {
    JoviLog.debug(TAG, "create meetingObriVik:" + id+","+detailData);
    String needReport="";
    MeetingObriVik meetingObriVik=null;
    // An existing card keeps its ObriVik id, and its previous data goes into needReport for the
    // change check. A new card gets a fresh id from generateObriVikId.
    if(meetingObriVikMap.containsKey(id)){
      meetingObriVik=meetingObriVikMap.get(id);
      if(meetingObriVik!=null){
        meetingObriVik.setMeetingStartTime(begin);
        needReport=meetingObriVik.getObriVik().getData();
      }
    }
    if(meetingObriVik==null){
      ObriVik obriVik = new ObriVik();
      obriVik.setId(generateObriVikId(id));
      obriVik.setBusinessKey("MEETING");
      meetingObriVik=new MeetingObriVik(obriVik,begin);
    }

    // The data is enriched before the comparison, so expireTime and reportParams count toward
    // deciding whether the card changed.
    String newDetail=addDeepLinkAndOtherInfo(detailData, id, begin,actionType);
    //record state
    meetingObriVik.setState(actionType);
    meetingObriVik.getObriVik().setData(newDetail);
    meetingObriVik.getObriVik().setExtra(buildExtraData(mainText,begin,actionType));
    //compare
    boolean isSame=isSameInfo(needReport,newDetail);
    if(!isSame){
      // The card is put in first so that deleteCanceledCards counts it. A cancelled card can
      // itself be removed there when other cards remain.
      meetingObriVikMap.put(id, meetingObriVik);
      //delete canceled cards first
      deleteCanceledCards();
      // contains checks the map values, so the card is sent and reported only if it survived the
      // cancelled-card prune.
      if(meetingObriVikMap.contains(meetingObriVik)){
        ICopilotControlCenter copilotController =
                SdkServiceRegistry.getService(ICopilotControlCenter.class);
        copilotController.notifyCop(meetingObriVik.getObriVik());
        JoviLog.debug(TAG, "【copilot send】：" + id);
        MeetingReportUtil.reportMeetingStatus(actionType, id, "copilot_nt");
      }

      // The cache is saved even when the send was skipped, which also records any cards the prune
      // removed.
      saveToKv("send");
    }else{
      JoviLog.debug(TAG,"create meetingObriVik,not change,ignore");
    }
  }

  /**
   * update all meeting card
   */
  public void updateMeetings(ArrayList<ScheduleInfo> listNeedUpdateItems,long standardTimeInMill){
    // A null list does nothing, not even an alarm update. Otherwise each item's notification id
    // becomes the map key, and the alarm is recomputed once after all items are processed.
    if (listNeedUpdateItems != null) {
      for(ScheduleInfo info:listNeedUpdateItems){
        int id= info.getNotificationId();
        String mainText=info.title;
        // The display type is converted to the action state, which also picks the caption in
        // buildExtraData and the cancelled check in deleteCanceledCards.
        int actionType=MeetingChangeType.convertType(info.getDisplayType());
        MeetingCardInfo datas=new MeetingCardInfo();
        datas.beginTime=info.begin;
        datas.endTime=info.end;
        datas.originalTopic=info.title;
        datas.state=actionType;
        datas.remark=info.description;
        String detailData= MeetingVipcLogic.getMeetingVipcJson(datas);
        createMeetingObriVik(id, mainText,detailData,info.begin,actionType);
      }
      updateObriVikAlarm(standardTimeInMill);
    }

  }

  public final void setObriVikAlarm(long alarmTime) {
    // Three early exits: there is no expiry to plan, the same time is already scheduled, or the
    // time is not after the current wall-clock time.
    if(alarmTime==Long.MAX_VALUE){
      return ;
    }
    if (this.alarmTime == alarmTime) {
      JoviLog.debug(TAG,"setObriVikAlarm already set before");
      return;
    }
    if (alarmTime <= System.currentTimeMillis()) {
      return;
    }
    JoviLog.debug(TAG, "【0】setObriVikAlarm:" + MeetingManager.dateFormat.format(alarmTime));
    Intent i = new Intent("com.vivo.assistant.schedule_copilot");
    i.setPackage(context.getPackageName());
    // The PendingIntent matches the one cancelObriVikAlarm builds, so a new alarm replaces the old
    // one in AlarmManager, and cancelling reaches it.
    PendingIntent senderA = PendingIntent.getBroadcast(context,
        0, i, 352321536);
    // This is an exact wall-clock alarm that wakes the device and may fire while the device is
    // idle.
    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime,
        senderA);
    this.alarmTime = alarmTime;

  }

  public void updateObriVikAlarm(long currentTime) {
    // After this step the value is the earlier of the given time and the next card expiry.
    // setObriVikAlarm then drops it if it is not in the future.
    currentTime=getEarliestAlarmTime(currentTime);
    if(currentTime==Long.MAX_VALUE){
      JoviLog.debug(TAG,"updateObriVikAlarm,not found nextTime");
      return;
    }

    JoviLog.debug(TAG,"updateObriVikAlarm:"+CalendarUtil.formatTimestamp(currentTime));
    setObriVikAlarm(currentTime);


  }

}
