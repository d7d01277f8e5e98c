/*
 * Wraps the private SharedPreferences file card_record behind one shared instance, reached through
 * getInstance, which returns the holder's INSTANCE. Reads return a fixed fallback when the
 * underlying call throws. Writes go through apply, so they reach memory at once and disk later,
 * and any failure is silently dropped.
 */
package app.card2;

import android.content.SharedPreferences;

import com.vivo.VivoAssistantApplication;

public class CardRecordStore {

    /**
     * Opened with mode 0 (private) when the instance is built, so the application context must
     * already exist by then.
     */
    public SharedPreferences prefs = VivoAssistantApplication.getAppFrameApplication().getApplicationContext().getSharedPreferences("card_record", 0);

    public static final CardRecordStore getInstance(){
        return SingletonHolder.getInstance();
    }

    public CardRecordStore() {}

    /**
     * The holder class is initialized on the first getInstance call, so INSTANCE is created once,
     * at that point, by class loading.
     */
    public static class SingletonHolder {
        public static final CardRecordStore INSTANCE = new CardRecordStore();

        public static CardRecordStore getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Returns -1 rather than defValue when the read throws, for example when the key holds a value
     * of another type.
     */
    public long readLong(String key, long defValue) {
        try {
            return this.prefs.getLong(key, defValue);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns null rather than defValue if the read throws.
     */
    public String readString(String key, String defValue) {
        try {
            return this.prefs.getString(key, defValue);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean readBoolean(String key) {
        try {
            return this.prefs.getBoolean(key, false);
        } catch (Exception e) {
            return false;
        }
    }

    public void writeLong(String key, long value) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putLong(key, value);
            edit.apply();
        } catch (Exception e) {

        }
    }

    /**
     * The value is unboxed inside the try, so a null Boolean throws there and the write is
     * skipped.
     */
    public void writeBoolean(String key, Boolean value) {
        try {
            SharedPreferences.Editor edit = this.prefs.edit();
            edit.putBoolean(key, value.booleanValue());
            edit.apply();
        } catch (Exception e) {

        }
    }

}
