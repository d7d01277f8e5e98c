/*
 * Returns the overseas manager singleton when RegionChecker reports an overseas region, and
 * otherwise the VerifyPwdAidlManager singleton; the overseas one must therefore be assignable to
 * VerifyPwdAidlManager.
 */
package app.account2;

import e0.VerifyPwdAidlManager;
import f0.OverseaAidlManager;
import j0.RegionChecker;
import app.util3.Logger;

public class AidlManagerFactory {
    public static VerifyPwdAidlManager getVerifyPwdManager() {
        Logger.debug("AidlManagerFactory", "getVerifyPwdAidlManager");
        if (RegionChecker.getInstance().isOverseas()) {
            return OverseaAidlManager.getInstance();
        }
        return VerifyPwdAidlManager.getInstance();
    }
}
