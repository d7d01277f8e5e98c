/*
 * Tracks whether an account of type "BBKOnLineService" is present on the device and passes account
 * changes to registered listeners. It is one shared instance, created lazily with double-checked
 * locking. That instance attaches itself to AccountManager when it has no listeners and keeps its
 * own copy-on-write list of listeners. onAccountsUpdated compares the current presence of such an
 * account with lastLoginState and notifies listeners only when that state changes or has never
 * been set.
 */
package app.account.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.log.Logger;

import app.account2.AccountsUpdatedListener;
import util.AppContext;
import account.api.AccountListenerRegistry;

public class AccountLoginListener implements OnAccountsUpdateListener, AccountListenerRegistry {
    /**
     * Copy-on-write lets onAccountsUpdated iterate while other threads register listeners.
     */
    public CopyOnWriteArrayList<AccountsUpdatedListener> listeners;
    private static final String TAG = "AMLoginPresenter";
    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly built
     * instance.
     */
    public static volatile AccountLoginListener instance;
    // 0， 不初始化   1， 登录；-1， 未登录
    public AtomicInteger lastLoginState;

    public AccountLoginListener() {
        listeners = new CopyOnWriteArrayList<>();
        lastLoginState = new AtomicInteger(0);
    }

    public static AccountLoginListener getInstance() {
        if (instance == null) { // check 存在的情况
            synchronized (AccountLoginListener.class) {
                if (instance == null) {
                    instance = new AccountLoginListener();
                }
            }
        }
        return instance;
    }

    @Override
    public void registerListener(AccountsUpdatedListener accountUpdateListener, boolean immediate) {
        Logger.debug(TAG, "registExampleAccountsUpdateListener");
        // AccountManager is attached only while the list is empty, so in the usual case only the
        // first registration subscribes to system account updates.
        if (listeners.size() == 0) {
            AccountManager am = AccountManager.get(AppContext.getContext());
            try {
                Logger.info(TAG, "registExampleAccountsUpdateListener add accountmanger");
                am.addOnAccountsUpdatedListener(this, null, immediate, new String[]{"BBKOnLineService"});
            } catch (Exception e) {
                Logger.warn(TAG, "", e);
            }
        }
        // null and duplicate listeners are ignored, so a listener registered twice is notified
        // only once.
        if (accountUpdateListener != null && !listeners.contains(accountUpdateListener)) {
            listeners.add(accountUpdateListener);
        }
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        Logger.debug(TAG, "onAccountsUpdated ...");
        // 获取当前帐号
        Account currentAccount = null;
        // Only the first account of type "BBKOnLineService" counts; all other accounts are
        // ignored.
        for (Account account : accounts) {
            if ("BBKOnLineService".equals(account.type)) {
                currentAccount = account;
                Logger.info(TAG, "-------currentLogin Type is account-------");
                break;
            }
        }
        Logger.info(TAG, "lastLogin state is: " + lastLoginState.get());
        // Repeated updates that leave the login state unchanged are suppressed; state 0 never
        // matches, so the first update always reaches the listeners.
        if (lastLoginState.get() == 1 && currentAccount != null) {
            Logger.info(TAG, "lastLogin is Login && currentAccount is login,do not call back");
            return;
        }
        if (lastLoginState.get() == -1 && currentAccount == null) {
            Logger.info(TAG, "lastLogin is logoff && currentAccount is null,do not call back");
            return;
        }
        // For example, state 1 with no matching account becomes -1 and notifies; state -1 with a
        // matching account becomes 1 and notifies.
        if (currentAccount == null) {
            lastLoginState.set(-1);
        } else {
            lastLoginState.set(1);
        }
        Logger.info(TAG, "mListeners size is: " + listeners.size());
        // Every listener gets the full accounts array, not just the matching account.
        for (AccountsUpdatedListener listener : listeners) {
            Logger.info(TAG, "----------------accountUpdateListener---------");
            listener.onAccountsUpdated(accounts);
        }
    }
}
