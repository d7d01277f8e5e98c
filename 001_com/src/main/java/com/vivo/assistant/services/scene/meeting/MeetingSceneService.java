/*
 * Receives meeting data as JSON, turns it into a Meeting and hands it to MeetingManager. The JSON
 * comes either inside a scene entity given to process or as a raw string given to dispatchToScene.
 * Both paths parse it into MeetingInfo and stop when the "schedule_select" preference is false;
 * that preference counts as true when unset. Both set a source tag only for meetings whose status
 * is 0. One instance is created lazily and keeps the context of its first caller, and register
 * only asks MeetingManager to check the next alarm once the device is provisioned.
 */
package com.vivo.assistant.services.scene.meeting;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.services.scene.SceneService;
import com.vivo.assistant.sms.Meeting;
import com.vivo.assistant.vbs.beans.scene.meeting.MeetingInfo;
import com.vivo.assistant.vbs.beans.sms.SceneInfoEntity;

import app.log3.JoviLog;

import meeting3.MeetingManager;

import meeting2.MeetingFfpmReporter;

public class MeetingSceneService extends SceneService {
    private static final String TAG = "MeetingSceneService";
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    /**
     * Typed as the base class and volatile, so the double-checked locking in getInstance publishes
     * a fully built object to other threads.
     */
    private static volatile SceneService mInstance;

    private MeetingSceneService(Context context) {
        mContext = context;
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        JoviLog.debug(TAG, "MeetingSceneService start!");
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static SceneService getInstance(Context context) {
        if (mInstance == null) {
            synchronized (MeetingSceneService.class) {
                if (mInstance == null) {
                    mInstance = new MeetingSceneService(context);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void register() {
        // A missing setting reads as -1, so the alarm check is skipped both when setup is
        // unfinished and when the value is absent.
        boolean tag = (Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.DEVICE_PROVISIONED, -1) == 1) ;

        if(tag){
            MeetingManager.getInstance().postCheckNextAlarm(false);
        }

        JoviLog.debug(TAG, "MeetingSceneService register!");
    }

    @Override
    public void unregister() {
        JoviLog.debug(TAG, "MeetingSceneService unregister!");
    }

    @Override
    public boolean process(Object objEntity) {
        if (objEntity == null) return false;
        try {
            SceneInfoEntity entity = (SceneInfoEntity)objEntity;
            JoviLog.debug(TAG, "process,entity = " + entity.getInfo());
            if (!TextUtils.isEmpty(entity.getInfo())) {
                MeetingInfo meetingInfo = GsonTool.fromJson(entity.getInfo(), MeetingInfo.class);
                if (meetingInfo == null) {
                    JoviLog.debug(TAG, "process,meetingInfo is null!");
                    return false;
                }
                JoviLog.debug(TAG, "process,meetingInfo.getmMeetingSubject() = " + meetingInfo.getmMeetingSubject()
                        + ", meetingInfo.getmMeetingStatus() = " + meetingInfo.getmMeetingStatus()
                        + ",meetingInfo.getmMeetingBeginTime() = " + meetingInfo.getmMeetingBeginTime()
                        + ", meetingInfo.getmMeetingEndTime() = " + meetingInfo.getmMeetingEndTime()
                        + ",meetingInfo.getmMeetingTip() = " + meetingInfo.getmMeetingTip());
                // Source tagging for status 0: an entity without a package name gets "1" and one
                // with a package name gets "2"; any other status keeps the source left by the
                // Meeting constructor.
                if (mSharedPreferences != null && mSharedPreferences.getBoolean("schedule_select", true)) {
                    Meeting meeting = new Meeting(meetingInfo);
                    if (entity.getPackageName() == null) {
                        if (meeting.mMeetingStatus == 0) {
                            meeting.mMeetingSource = "1";
                        }
                    } else {
                        if (meeting.mMeetingStatus == 0) {
                            meeting.mMeetingSource = "2";
                        }
                    }
                    MeetingManager.getInstance().handleMeetingData(meeting);
                    // Reporting happens only on this path, after the meeting is handed over;
                    // dispatchToScene does not report.
                    MeetingFfpmReporter.reportFfpm(meetingInfo);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "process Exception:", e);
        }
        return false;
    }

    @Override
    public boolean process(Object objEntity, int sceneServiceType) {
        return false;
    }

    @Override
    public void dispatchToScene(int infoType, String rawInfo) {
        if (!TextUtils.isEmpty(rawInfo)) {
            MeetingInfo meetingInfo = GsonTool.fromJson(rawInfo, MeetingInfo.class);
            if (meetingInfo == null) {
                JoviLog.error(TAG, "dispatchToScene,meetingInfo is null!");
                return;
            }
            JoviLog.debug(TAG, "dispatchToScene,meetingInfo.getmMeetingSubject() = " + meetingInfo.getmMeetingSubject()
                    + ", meetingInfo.getmMeetingStatus() = " + meetingInfo.getmMeetingStatus()
                    + ",meetingInfo.getmMeetingBeginTime() = " + meetingInfo.getmMeetingBeginTime()
                    + ", meetingInfo.getmMeetingEndTime() = " + meetingInfo.getmMeetingEndTime()
                    + ",meetingInfo.getmMeetingTip() = " + meetingInfo.getmMeetingTip());
            if (mSharedPreferences != null && mSharedPreferences.getBoolean("schedule_select", true)) {
                Meeting meeting = new Meeting(meetingInfo);
                if (meeting.mMeetingStatus == 0) {
                    meeting.mMeetingSource = "1";
                }
                MeetingManager.getInstance().handleMeetingData(meeting);
            }
        }
    }

    @Override
    public void onTrimMemory(int level) {

    }
}
