package com.vivo.assistant.services.lbs.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.vivo.VivoAssistantApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.log3.JoviLog;

/**
 * Car Bluetooth ("MelneDor") recognition: the name lists a device is checked against, the
 * addresses already recognised as car Bluetooth, the days they were seen, and from that whether
 * the user drives (car owner, commutes by car).
 */
public class MelneDorUtils {
    private static final String TAG = "MelneDorUtils";
    private static final String SP_NAME = "melnedor_record";
    private static final String KEY_ADDRS = "melnedor_addrs";
    private static final String KEY_DAYS = "melnedor_days";
    private static final String KEY_CAR_OWNER = "car_owner";
    /** Days with a car Bluetooth seen before the user counts as a car owner. */
    private static final int CAR_OWNER_MIN_DAYS = 3;
    /** Name parts of devices that are never car Bluetooth (wearables, earphones, speakers). */
    private static final String[] BLOCKED_NAME_PARTS = {"watch", "band", "buds", "pods", "headset",
            "earphone", "speaker", "耳机", "手表", "手环", "音箱"};

    /** Guards carNameKeywords while it is rebuilt. */
    public static final Object lock = new Object();
    /** Cloud list of car Bluetooth names, lower case. */
    public static final Set<String> whiteListLower = new CopyOnWriteArraySet<>();
    /** Car brand names (English, lower case) from the local brand list. */
    public static final Set<String> carWhiteList = new CopyOnWriteArraySet<>();
    /** Car brand names (Chinese, lower case), each followed by a comma. */
    public static volatile String carNameKeywords = "";

    private MelneDorUtils() {
    }

    private static SharedPreferences getPrefs(Context context) {
        Context ctx = context != null ? context : VivoAssistantApplication.getAppFrameApplication();
        return ctx == null ? null : ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /** Whether the name marks a device that is not car Bluetooth. */
    public static boolean containsBlockedName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String part : BLOCKED_NAME_PARTS) {
            if (lower.contains(part)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the name holds a name of the cloud list. */
    public static boolean isWhiteListed(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String entry : whiteListLower) {
            if (!TextUtils.isEmpty(entry) && lower.contains(entry)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the name holds a car brand name (English or Chinese). */
    public static boolean isInMelneDorWhiteList(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        for (String brand : carWhiteList) {
            if (!TextUtils.isEmpty(brand) && lower.contains(brand)) {
                return true;
            }
        }
        String keywords;
        synchronized (lock) {
            keywords = carNameKeywords;
        }
        if (!TextUtils.isEmpty(keywords)) {
            for (String keyword : keywords.split(",")) {
                if (!TextUtils.isEmpty(keyword) && lower.contains(keyword)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Addresses recognised as car Bluetooth; empty when none. */
    public static Set<String> getMelneDorAddrs() {
        SharedPreferences sp = getPrefs(null);
        if (sp == null) {
            return new HashSet<>();
        }
        return new HashSet<>(sp.getStringSet(KEY_ADDRS, new HashSet<String>()));
    }

    /**
     * Records today's check of a device: when it was recognised as car Bluetooth (isCar 1), its
     * address is kept and today counts as a day the car was seen. source names who decided (0 the
     * speed check).
     */
    public static void recordTodayMelneDorResult(Context context, String address, int source, int isCar) {
        SharedPreferences sp = getPrefs(context);
        if (sp == null || TextUtils.isEmpty(address) || isCar != 1) {
            return;
        }
        Set<String> addrs = new HashSet<>(sp.getStringSet(KEY_ADDRS, new HashSet<String>()));
        addrs.add(address);
        Set<String> days = new HashSet<>(sp.getStringSet(KEY_DAYS, new HashSet<String>()));
        days.add(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()));
        sp.edit().putStringSet(KEY_ADDRS, addrs).putStringSet(KEY_DAYS, days).apply();
        JoviLog.debug(TAG, "recordTodayMelneDorResult source=" + source + " days=" + days.size());
    }

    /** The user counts as a car owner once a car Bluetooth was seen on enough days. */
    public static void evaluateCarOwner(Context context) {
        SharedPreferences sp = getPrefs(context);
        if (sp == null) {
            return;
        }
        int days = sp.getStringSet(KEY_DAYS, new HashSet<String>()).size();
        boolean owner = days >= CAR_OWNER_MIN_DAYS;
        sp.edit().putBoolean(KEY_CAR_OWNER, owner).apply();
        JoviLog.debug(TAG, "evaluateCarOwner days=" + days + " owner=" + owner);
    }

    /** Whether the user commutes by car (is a car owner). */
    public static boolean isCarCommute() {
        SharedPreferences sp = getPrefs(null);
        return sp != null && sp.getBoolean(KEY_CAR_OWNER, false);
    }

    /** Whether a car Bluetooth is known and a Bluetooth audio device is connected now. */
    public static boolean isMelneDorConnected() {
        if (getMelneDorAddrs().isEmpty()) {
            return false;
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && (adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED);
        } catch (SecurityException e) {
            JoviLog.error(TAG, "isMelneDorConnected: " + e.getMessage());
            return false;
        }
    }
}
