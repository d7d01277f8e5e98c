// Stand-in for the account SDK's request security wrapper (package j0 of the phone maker's sign-in SDK, not served by
// any registry). The real one seals the parameters with the maker's keys; this plain stand-in has none, so it hands the
// parameters and answers on unchanged and only reports whether it was switched on and initialised.
package j0;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SecurityWrapper {
    private static volatile boolean sEnabled;
    private static volatile Context sContext;

    private SecurityWrapper() {
    }

    public static void init(Context context) {
        if (context != null) {
            sContext = context;
            AccountFeatures.attach(context);
        }
    }

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    /** Working once a context was given. */
    public static boolean isWorking() {
        return sContext != null;
    }

    public static Map<String, String> encrypt(Map<String, String> params) {
        return params == null ? new HashMap<>() : new HashMap<>(params);
    }

    public static String decrypt(String text) {
        return text;
    }
}
