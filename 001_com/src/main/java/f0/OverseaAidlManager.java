package f0;

import android.os.Bundle;

import e0.VerifyPwdAidlManager;

import app.account2.AccountBase;

/**
 * The password check for overseas regions: the same flow, with the account's region code passed
 * along so the account app checks against its regional server.
 */
public class OverseaAidlManager extends VerifyPwdAidlManager {
    private static volatile OverseaAidlManager sInstance;

    public static OverseaAidlManager getInstance() {
        if (sInstance == null) {
            synchronized (OverseaAidlManager.class) {
                if (sInstance == null) {
                    sInstance = new OverseaAidlManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    protected Bundle buildOptions(int type, String pkgName, CharSequence title) {
        Bundle options = super.buildOptions(type, pkgName, title);
        options.putString("regionCode", AccountBase.getInstance().getRegionCode());
        return options;
    }
}
