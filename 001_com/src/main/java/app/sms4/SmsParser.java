/*
 * Base type for SMS parsers. Subclasses decide whether to accept a message and how to free their
 * resources. A parser can point to another through next. Shared helpers check the supported types
 * and look for brand keywords.
 */
package app.sms4;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.assistant.R;

import java.util.Locale;

import app.resource.ResourceUtils;

public abstract class SmsParser {

    /**
     * Set and read through setNext and getNext, which link parsers one after another.
     */
    public SmsParser next;
    public int subType;
    public int kind;
    public static boolean isSupportedType(int type) {
        return (type == 2) || (type == 4);
    }

    public abstract boolean accepts(Object param);

    public abstract void release();


    @Nullable
    public SmsParser getNext() {
        return next;
    }

    public void setNext(SmsParser parser) {
        next = parser;
    }

    public boolean isVivoMessage(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        // Any one of the three resource keywords is enough for this check. The text must then also
        // contain the lowercase token checked below.
        if (str.contains(ResourceUtils.getString(R.string.sdk_sms_vivo_keyword))
                || str.contains(ResourceUtils.getString(R.string.sdk_compat_sms_commpany_keyword))
                || str.contains(ResourceUtils.getString(R.string.sdk_compat_sms_vivo_payjoint_keyword))
        ) {
            if (str.toLowerCase(Locale.CHINA).contains("vivo")) {
                return true;
            }
        }

        return false;
    }
}
