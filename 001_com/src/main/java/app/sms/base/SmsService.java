/*
 * Base type for the two SMS handlers, with a factory that builds the parse handler for type 1 and
 * the identify handler for type 2. Any other type is logged and yields null, which registerService
 * treats as nothing to store.
 */
package app.sms.base;

import android.content.Context;

import app.sms4.SmsParseService;
import sms.SmsIdentifyService;

import app.log3.JoviLog;

public abstract class SmsService {

    /**
     * @return SmsService对象
     */
    public static SmsService create(Context context, int type) {
        SmsService service = null;
        switch (type) {
            case 1:
                service = SmsParseService.create(context, type);
                break;
            case 2:
                service = SmsIdentifyService.create(context, type);
                break;
            default:
                JoviLog.error("SmsService", "Error type");
        }
        return service;
    }

    public abstract boolean handle(Object info);

    public abstract void release();

    public static boolean isValidType(int type) {
        return type == 1 || type == 2;
    }
}
