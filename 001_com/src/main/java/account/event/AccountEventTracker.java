/*
 * Records the start and end of an account session as tracker events, and holds the session in
 * AccountStore.Cache between the two calls. beginEvent encrypts the plain id, caches the result
 * and reports a start event. endEvent reads the cache back, decrypts the id, reports an end event
 * and clears the cache. Both methods are synchronized on the instance, and a second beginEvent
 * while a session is cached is dropped, so begin and end must alternate.
 */
package account.event;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.vcode.bean.SingleEvent;
import com.vivo.vcodecommon.RuleUtil;
import com.vivo.vcodecommon.StringUtil;
import com.vivo.vcodecommon.logcat.LogUtil;
import com.vivo.vcodecommon.module.CommonEventUtil;
import com.vivo.vcodeimpl.TrackerConfigImpl;
import com.vivo.vcodeimpl.TrackerImpl;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import account.crypto.IdCipher;
import account.crypto.model.EncryptedId;
import app.account2.AccountStore;

public final class AccountEventTracker {

    public static final String TAG = RuleUtil.genTag("AccountEvent");

    /**
     * Returns early and leaves the cache untouched when the cached type is not positive or the id
     * is empty. Past those checks, the cache is cleared whether or not decryption yields an id.
     */
    public synchronized void endEvent(long millis) {
        int type = AccountStore.Cache.getType();
        if (type <= 0) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused by got type is " + type);
            return;
        }
        String id = AccountStore.Cache.getId();
        if (TextUtils.isEmpty(id)) {
            LogUtil.e(TAG, "AccountEvent end: ignore caused by got id is empty");
            return;
        }
        String originId = IdCipher.decrypt(id, AccountStore.Cache.getKey());
        if (!TextUtils.isEmpty(originId)) {
            reportEvent(originId, type, false, millis);
        } else {
            LogUtil.e(TAG, "AccountEvent end: ignore caused id decrypt fail");
        }
        AccountStore.Cache.clear();
    }

    public synchronized void beginEvent(String id, int type, long millis) {
        if (id == null || type <= 0 || millis <= 0) {
            LogUtil.e(TAG, "AccountEvent begin invalid params");
            return;
        }

        String oldId = AccountStore.Cache.getId();
        int oldType = AccountStore.Cache.getType();
        // An existing session blocks a new one: with id "a1" and type 2 cached, a new begin only
        // logs a warning and reports nothing.
        if (!TextUtils.isEmpty(oldId) && oldType != 0) {
            LogUtil.w(TAG, StringUtil.concat("AccountEvent has signed in [id:", oldId, ", type:", oldType, "]"));
            return;
        }

        EncryptedId info = IdCipher.encrypt(id);
        if (info == null) {
            LogUtil.e(TAG, "encrypted Id error, discard");
        } else {
            // There are two storage forms. With no encoded string, the raw cipher bytes and the
            // key are each stored as Base64 (flag 0 is Base64.DEFAULT). Otherwise only the encoded
            // string and the type are stored.
            if (TextUtils.isEmpty(info.getEncoded())) {
                try {
                    AccountStore.Cache.setId(Base64.encodeToString(info.getData(), 0));
                    AccountStore.Cache.setType(type);
                    AccountStore.Cache.setKey(Base64.encodeToString(info.getKey(), 0));
                } catch (Exception e) {
                    LogUtil.e(TAG, " base error", e);
                    IdCipher.reportError("2", new String(info.getData(), StandardCharsets.UTF_8),
                            new String(info.getKey(), StandardCharsets.UTF_8));
                }
            } else {
                AccountStore.Cache.setId(info.getEncoded());
                AccountStore.Cache.setType(type);
            }
            reportEvent(id, type, true, millis);
        }
    }

    /**
     * Builds four parameters: version "1", the id, "1" for start or "0" for end, and the type as
     * text. It then hands one SingleEvent under the module's account event id to the tracker;
     * beginEvent passes the plain id, not the encrypted one.
     */
    public final void reportEvent(String id, int type, boolean isStart, long millis) {
        String yimoduleId = TrackerConfigImpl.getInstance().getModuleId();
        String keyId = CommonEventUtil.getAccountEventId(yimoduleId);
        HashMap<String, String> params = new HashMap<>(4);
        params.put("v", "1");
        params.put("id", id);
        params.put("in", isStart ? "1" : "0");
        params.put("tp", String.valueOf(type));
        SingleEvent event = new SingleEvent(yimoduleId, keyId, millis, 0L, params);
        TrackerImpl.getInstance().onSingleEvent(event);
    }

    public static AccountEventTracker getInstance() {
        return Holder.getInstance();
    }

    public AccountEventTracker() {
    }

    /**
     * INSTANCE is created when Holder is first loaded, on the first getInstance call; the public
     * constructor still allows other instances.
     */
    public static class Holder {
        public static final AccountEventTracker INSTANCE = new AccountEventTracker();

        public static AccountEventTracker getInstance() {
            return INSTANCE;
        }
    }
}
