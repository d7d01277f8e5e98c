// Stand-in for the account SDK's accounts watcher (package j0 of the phone maker's sign-in SDK, not served by any registry).
// Watches the system accounts of the account type and keeps whether one is there.
package j0;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;

public class AccountsWatcher implements OnAccountsUpdateListener {
    private static volatile AccountsWatcher sInstance;
    private Context mContext;
    private volatile boolean mHasAccount;

    public static AccountsWatcher getInstance() {
        if (sInstance == null) {
            synchronized (AccountsWatcher.class) {
                if (sInstance == null) {
                    sInstance = new AccountsWatcher();
                }
            }
        }
        return sInstance;
    }

    /** Registers once; later calls only refresh the context. */
    public synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        AccountFeatures.attach(context);
        boolean first = mContext == null;
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (first) {
            try {
                AccountManager.get(mContext).addOnAccountsUpdatedListener(this, null, true);
            } catch (RuntimeException e) {
                mHasAccount = false;
            }
        }
    }

    @Override
    public void onAccountsUpdated(Account[] accounts) {
        boolean found = false;
        if (accounts != null) {
            for (Account account : accounts) {
                if (AccountFeatures.ACCOUNT_TYPE.equals(account.type)) {
                    found = true;
                    break;
                }
            }
        }
        mHasAccount = found;
    }

    public boolean hasAccount() {
        return mHasAccount;
    }
}
