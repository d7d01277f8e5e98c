/*
 * Returns a new ActivityCallback presenter for account info on each call. For the own brand it
 * returns the overseas presenter when RegionChecker reports overseas and AccountInfoPresenter
 * otherwise. For another brand it creates an instance of a passport class by reflection, through
 * the class's no-argument constructor.
 */
package app.account2;

import app.presenter.ActivityCallback;
import app.account.login.AccountInfoPresenter;
import i0.OverseaAccountInfoPresenter;
import j0.AccountFeatures;
import j0.RegionChecker;
import app.util3.Logger;

public class PresenterFactory {
    public static ActivityCallback createAccountInfoPresenter() {
        if (AccountFeatures.isOwnBrand()) {
            if (RegionChecker.getInstance().isOverseas()) {
                Logger.debug("PresenterFactory", "getAccountInfoPresenter oversea");
                return new OverseaAccountInfoPresenter();
            }
            Logger.debug("PresenterFactory", "getAccountInfoPresenter not oversea...");
            return new AccountInfoPresenter();
        } else if (AccountFeatures.isOtherBrand()) {
            try {
                return (ActivityCallback) Class.forName("com.evmerel.account.base.passport.AccountInfoResultPassportPresenter").newInstance();
            } catch (Exception e) {
                Logger.error("PresenterFactory", "", e);
            }
        }
        // Reached both when that reflection fails and when neither brand check holds, so both
        // cases log this warning and fall back to AccountInfoPresenter.
        Logger.warn("PresenterFactory", "You must import AccountPassportSDK for other brands of phones!!!!");
        return new AccountInfoPresenter();
    }
}
