// Stand-in for dfpcore.DfpStorage: the storage of the phone maker's device-fingerprint SDK (not served).
// Keeps one random device fingerprint in the app's SharedPreferences, created on the first
// initialize, and answers a query with it as JSON together with a SHA-256 of the fingerprint,
// caller and query.
package dfpcore;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.dfpsdk.utils.VDFPException;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class DfpStorage {

    private static final String PREFS_NAME = "dfp_storage";
    private static final String KEY_DFP = "dfp";
    private static final String KEY_CREATED = "created";

    private static volatile boolean initDone;
    private static volatile boolean initResult;

    private DfpStorage() {
    }

    /** Whether initialize has run to its end, whatever its result. */
    public static boolean isInitDone() {
        return initDone;
    }

    /** The result of the last initialize. */
    public static boolean getInitResult() {
        return initResult;
    }

    /** Opens the storage and creates the fingerprint if there is none yet; false without a context or caller. */
    public static synchronized boolean initialize(Context context, String packageName) {
        boolean result = false;
        if (context != null && !TextUtils.isEmpty(packageName)) {
            SharedPreferences prefs = prefs(context);
            if (TextUtils.isEmpty(prefs.getString(KEY_DFP, null))) {
                byte[] bytes = new byte[16];
                new SecureRandom().nextBytes(bytes);
                prefs.edit().putString(KEY_DFP, toHex(bytes)).putLong(KEY_CREATED, System.currentTimeMillis()).commit();
            }
            result = !TextUtils.isEmpty(prefs.getString(KEY_DFP, null));
        }
        initResult = result;
        initDone = true;
        return result;
    }

    /** The fingerprint for this caller and query as JSON; code 1000 when storage is not set up. */
    public static String getDfp(Context context, String packageName, String info) throws VDFPException {
        if (context == null || TextUtils.isEmpty(packageName)) {
            throw new VDFPException(100);
        }
        SharedPreferences prefs = prefs(context);
        String dfp = prefs.getString(KEY_DFP, null);
        if (TextUtils.isEmpty(dfp)) {
            throw new VDFPException(1000);
        }
        try {
            JSONObject json = new JSONObject();
            json.put("dfp", dfp);
            json.put("created", prefs.getLong(KEY_CREATED, 0L));
            json.put("time", System.currentTimeMillis());
            json.put("sign", sha256(dfp + "|" + packageName + "|" + info));
            return json.toString();
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new VDFPException(1001, e);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static String sha256(String text) throws NoSuchAlgorithmException {
        return toHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
