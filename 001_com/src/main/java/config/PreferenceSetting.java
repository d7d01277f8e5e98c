/*
 * Base for one boolean preference stored in the context's default SharedPreferences; subclasses
 * supply the key and the default value.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public abstract class PreferenceSetting {
    private Context mContext;
    private SharedPreferences mSharedPreferences;
    private String mKey;
    private boolean mDefault;

    public PreferenceSetting(@NonNull Context context) {
        mContext = context;
        // Order matters: preferences are opened first, then getKey and getDefault run from this
        // constructor, so subclass overrides execute before the subclass's own field initializers
        // and must not rely on them.
        initSharedPreferences();
        mKey = getKey();
        mDefault = getDefault();
    }
    public Context getContext() {
        return mContext;
    }
    public SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }

    public void initSharedPreferences() {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }
    public abstract String getKey();
    public abstract boolean getDefault();
}
