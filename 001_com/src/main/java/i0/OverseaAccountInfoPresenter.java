package i0;

import app.account.login.AccountInfoPresenter;

/**
 * Account info for overseas regions: the same double-token flow against the overseas account
 * host.
 */
public class OverseaAccountInfoPresenter extends AccountInfoPresenter {
    private static final String OVERSEA_HOST = "https://account-oversea.example";

    @Override
    public String getNewTokenUrl() {
        return OVERSEA_HOST + "/login/validateToken";
    }

    @Override
    public String getValidateUserTokenUrl() {
        return OVERSEA_HOST + "/auth/user/validateToken";
    }

    @Override
    public String getValidateSdkTokenUrl() {
        return OVERSEA_HOST + "/login/user/validateSDKToken";
    }
}
