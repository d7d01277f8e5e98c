/*
 * Lazily creates one shared SMS filter and decides whether an object is a recognised SMS. It
 * accepts only SmsInfoEntity instances and hands them to SmsIdentifyHelper. Any exception from the
 * helper is logged and treated as not recognised.
 */
package app.sms3;

import android.content.Context;

import app.log3.JoviLog;
import sms.SmsFilterService;
import app.sms5.SmsIdentifyHelper;

import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

public class SmsInfoProcessor extends SmsFilterService {
    public static final String TAG = "a";
    public static volatile SmsFilterService instance = null;
    public Context context;
    public int type;

    public SmsInfoProcessor(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Uses double-checked locking on the volatile field, so only the first caller's context and
     * type are kept; arguments from later calls are ignored.
     */
    public static SmsFilterService create(Context context, int type) {
        if (instance == null) {
            synchronized (SmsInfoProcessor.class) {
                if (instance == null) {
                    instance = new SmsInfoProcessor(context, type);
                }
            }
        }
        return instance;
    }

    @Override
    public boolean identify(Object obj) {
        // instanceof is already false for null, so the null test only makes that case explicit.
        if (null == obj || !(obj instanceof SmsInfoEntity)) {
            return false;
        }
        try {
            return SmsIdentifyHelper.isRecognizedSms((SmsInfoEntity) obj);
        } catch (Exception e) {
            JoviLog.error(TAG, "process error!");
        }
        return false;
    }

    @Override
    public void release() {
    }
}
