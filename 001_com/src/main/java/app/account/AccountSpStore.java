/*
 * Keeps one account bean as a JSON string under a single key in the app's default
 * SharedPreferences. Loading parses that string back and always yields a non-null bean, falling
 * back to a new empty one. Saving serialises the bean and queues the write. Both methods share the
 * preferences handle made in the constructor, so a save followed by a load in the same process
 * sees the new value.
 */
package app.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log3.JoviLog;

import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.copapi.account.bean.AccountBean;

/**
 * Persists the signed-in account as a JSON blob in default SharedPreferences,
 * so it can be restored across app restarts.
 */
public class AccountSpStore {

    private static final String KEY_ACCOUNT_BEAN = "vivo_account";

    private static final String TAG = "AccountSpHelper";
    public SharedPreferences sp;

    public AccountSpStore(Context context) {
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Reads the persisted account, or returns a fresh empty {@link AccountBean}. */
    @NonNull
    public AccountBean loadAccountBean() {
        // A missing key reads as the empty default, which skips parsing and ends in the fresh-bean
        // fallback.
        String beanStr = sp.getString(KEY_ACCOUNT_BEAN, "");
        JoviLog.debugPrivate(TAG, "getAccountBeanFromSP beanStr =" + beanStr);
        AccountBean accountBean;
        try {
            if (!TextUtils.isEmpty(beanStr)) {
                if ((accountBean = GsonTool.fromJson(beanStr, AccountBean.class)) != null) {
                    JoviLog.debugPrivate(TAG, "getOpenId =" + accountBean.getOpenId());
                    return accountBean;
                }
            }
        } catch (Exception e) {
            // Parse errors are logged and swallowed, so callers never see an exception, only the
            // empty bean.
            JoviLog.errorWithThrowable(TAG, "getAccountBeanFromSP Exception:", e);
        }
        return new AccountBean();
    }

    /** Serialises {@code accountBean} and writes it asynchronously to SharedPreferences. */
    public void saveAccountBean(AccountBean accountBean) {
        // A null bean is ignored and the stored value stays unchanged.
        if (accountBean == null) {
            return;
        }
        try {
            String beanStr = GsonTool.toJson(accountBean);
            JoviLog.debug(TAG, "saveAccountBeanToSp ,bean=" + accountBean);
            if (!TextUtils.isEmpty(beanStr)) {
                final SharedPreferences.Editor edit = sp.edit();
                edit.putString(KEY_ACCOUNT_BEAN, beanStr);
                // apply updates the in-memory map at once and writes to disk in the background,
                // reporting no success or failure.
                edit.apply();
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "saveAccountBeanToSp Exception:", e);
        }
    }
}
