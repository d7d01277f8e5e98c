/*
 * Base for message parsers whose result is a String. It keeps the source object, the default
 * shared preferences of the given context, a detail type that subclasses set while building, and a
 * business name that is set from outside. getDefaultResult gives "" for input that cannot be
 * built, and fillTimesFromAction lets subclasses copy reminder times from a message into a
 * PassagerInfo.
 */
package app.flight;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrorix.android.data.BubbleEntity;
import com.calrorix.android.data.SmsEntity;
import com.calrorix.android.data.bubbleAction.ActionBase;
import com.calrorix.android.data.bubbleAction.DateReminderAction;
import com.calrorix.android.smscard.CardBase;
import com.vivo.assistant.services.info.sms.parse.parser.tedparser.BussinessRecognitionAble;
import com.vivo.assistant.vbs.beans.scene.flight.PassagerInfo;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import app.log3.TimeUtils;
import app.log3.JoviLog;

public abstract class SmsParserBase extends JsonResultParser<String> implements BussinessRecognitionAble {
    public String bussinessName;
    public SharedPreferences preferences = null;
    public int stateCode = -1;
    public int detailType;
    public Object source;

    public SmsParserBase(Context context, Object source) {
        // Preferences are fetched once here; getPreferences returns this same instance, which
        // subclasses read for their enable switches.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.source = source;
    }

    @Override
    public String getDefaultResult() {
        return "";
    }

    @NonNull
    public Object getSource() {
        return source;
    }

    public int getDetailType() {
        return detailType;
    }

    public  SharedPreferences getPreferences(){
       return  preferences;
    }

    /**
     * Calling this base version throws a NullPointerException, so a subclass must override it, as
     * MeetingParser does.
     */
    @Override
    public boolean isEnabled() {
        throw null;
    }

    @Nullable
    @Override
    public String getBussinessName() {
        return bussinessName;
    }

    /**
     * Walks the same chain as MeetingParser.fillTimeFromAction: the first bubble, its first
     * action, and only a DateReminderAction. Unlike that method, times here only need to pass a
     * small floor rather than lie in the future, so past times are kept.
     */
    public void fillTimesFromAction(SmsEntity smsEntity, PassagerInfo mPassagerFlightInfo) {
        JoviLog.info("StringParserResult","getTimeStampFromAction");
        DateReminderAction dateReminderAction;
        if (smsEntity != null){
            CardBase cardBase = smsEntity.getCardBase();
            if (cardBase != null) {
                List<BubbleEntity> entities = cardBase.getAllBubbleEntity();
                if (entities != null && !entities.isEmpty()) {
                    List<ActionBase> actions = entities.get(0).getActions();
                    if (actions != null && !actions.isEmpty()) {
                        ActionBase actionBase = actions.get(0);
                        if (actionBase != null && actionBase instanceof DateReminderAction) {
                            dateReminderAction = (DateReminderAction) actionBase;
                            long startTime = dateReminderAction.startTime;
                            long endTime  = dateReminderAction.endTime;
                            JoviLog.info("StringParserResult","getTimeStampFromAction startTime:"+startTime+"  endTime:"+endTime);
                            String mStartStrTime = "";
                            // The start must be at least 10000 ms and the end strictly above it;
                            // smaller values count as unset. Both are formatted in the Shanghai
                            // zone with a new SimpleDateFormat each time.
                            if (startTime >= 10000L){
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                                sdf.setTimeZone(TimeUtils.getShanghaiTimeZone());
                                mStartStrTime =  sdf.format(startTime);
                                JoviLog.info("StringParserResult", "getTimeStampFromAction mStartStrTime:" + mStartStrTime);
                                mPassagerFlightInfo.setmStartTime(mStartStrTime);
                            }
                            if (endTime > 10000L){
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                                sdf.setTimeZone(TimeUtils.getShanghaiTimeZone());
                                String mEndStrTime =  sdf.format(endTime);
                                JoviLog.info("StringParserResult", "getTimeStampFromAction endStrTime:" + mEndStrTime);
                                // The end is compared with the start only as text, not as a time.
                                // For example, a start and end that both format to 09:30 store
                                // only the start, while an earlier end is stored as given.
                                if (!mStartStrTime.equals(mEndStrTime))
                                    mPassagerFlightInfo.setmEndTime(mEndStrTime);
                            }
                        }
                    }
                }
            }
        }
    }

    public void setDetailType(int detailType) {
        this.detailType = detailType;
    }

    @Override
    public void setBussinessName(@Nullable String name) {
        bussinessName = name;
    }
}
