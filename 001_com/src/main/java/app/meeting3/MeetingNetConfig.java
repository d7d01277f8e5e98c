/*
 * Reads two meeting-change settings from the online tips config and falls back to local defaults.
 * getNotifyToChangeValue gives the similarity threshold that resolveMeetingStatus compares
 * against. hasChangeWords tests a meeting's topic and remark against a list of change words taken
 * from config or from a resource string.
 */
package app.meeting3;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.vivo.assistant.busapi.operation.model.ConfigModel;
import com.vivo.assistant.services.scene.tips.util.OnlineTipsParse;
import com.vivo.assistant.sms.Meeting;

import app.log3.JoviLog;
import app.resource.ResourceUtils;

public class MeetingNetConfig {
  public static float getNotifyToChangeValue() {
    ArrayMap<String, ConfigModel> onlineRsp = OnlineTipsParse.getInstance()
        .getOnlineResponse();
    if (onlineRsp != null && !onlineRsp.isEmpty()) {
      ConfigModel configModel = onlineRsp.get(
          "meeting_notify_to_change_key_value");
      if (configModel != null) {
        String onlineValue = configModel.getValue();
        if (!TextUtils.isEmpty(onlineValue)) {
          JoviLog.debug("MeetingNetConfig", "getNotifyToChangeValue,online:" + onlineValue);
          // An unparsable value is logged and falls through to the 0.9 default, as does a missing
          // map, key or value.
          try {
            return Float.parseFloat(onlineValue);
          } catch (Exception e) {
            JoviLog.warn("MeetingNetConfig", "getNotifyToChangeValue,error:" + e.getMessage());
          }
        }
      }
    }
    return 0.9f;
  }

  public static boolean hasChangeWords(Meeting meeting) {
    String defaultvalue = ResourceUtils.getString(
        2131233840);
    ArrayMap<String, ConfigModel> onlineRsp = OnlineTipsParse.getInstance()
        .getOnlineResponse();
    if (onlineRsp != null && !onlineRsp.isEmpty()) {
      ConfigModel configModel = onlineRsp.get(
          "meeting_notify_to_change_key_word");
      if (configModel != null && !TextUtils.isEmpty(configModel.getValue())) {
        defaultvalue = configModel.getValue();
        JoviLog.debug("MeetingNetConfig", "hasChangeWords,online:" + defaultvalue);
      }
    }
    // The list is split on the enumeration comma '、', and empty pieces are skipped; for example,
    // "a、、b" yields a, "", b, and only a and b are tested.
    String[] changeWords = defaultvalue.split("、");
    for (String word : changeWords) {
      if (!TextUtils.isEmpty(word)) {
        // For each word the topic is checked before the remark; the first hit returns true.
        if (meeting.mMeetingTopic != null
            && meeting.mMeetingTopic.contains(word)) {
          JoviLog.debug("MeetingNetConfig", "hasChangeWords:" + word);
          return true;
        } else if (meeting.mMeetingRemark != null
            && meeting.mMeetingRemark.contains(word)) {
          JoviLog.debug("MeetingNetConfig", "hasChangeWords:" + word);
          return true;
        }
      }
    }
    return false;
  }

}
