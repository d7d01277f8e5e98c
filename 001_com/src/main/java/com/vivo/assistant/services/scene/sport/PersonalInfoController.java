/*
 * Loads the signed-in user's profile, lets the user change gender, height, weight, birthday and
 * region, and reports the changed values. getPersonalInfo must run first: it caches the account
 * bean and copies it into lastBean, and every update method edits the cached bean before handing
 * it to PersonalInfoUpdateUtil with this controller as the callback. onSuccess moves the snapshot
 * forward, while onError rolls the cached bean back to it. The constructor also starts a one-shot
 * location fix that fills locationBean asynchronously through a reverse-geocode lookup.
 */
package com.vivo.assistant.services.scene.sport;

import android.location.Location;
import android.support.compat.R;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.controller.lbs.LocationHelper;
import com.vivo.assistant.services.lbs.specplace.interfaces.LocationCallback;
import com.vivo.assistant.services.scene.sport.setting.PersonalInfoLocationDialog;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;

public class PersonalInfoController implements PersonalInfoUpdateUtil.OnUpdateCallBack {
    /**
     * Set only by getPersonalInfo; while it is null every update method goes straight to onError.
     */
    private AccountBean accountBean;
    /**
     * These five strings hold what was last sent for reporting and stay empty until the matching
     * update method gets past its null check.
     */
    private String sex = "";
    private String height = "";
    private String weight = "";
    private String birthday = "";
    private String location = "";
    private PersonalInfoCallBack personalInfoCallBack;
    LocationHelper locationTask;
    PersonalInfoLocationDialog.LocationBean locationBean = new PersonalInfoLocationDialog.LocationBean();
    /**
     * Holds the last known-good profile values, which onError copies back into accountBean.
     */
    private AccountBean lastBean = new AccountBean();

    public PersonalInfoController(PersonalInfoCallBack callBack) {
        personalInfoCallBack = callBack;

        locationTask = new LocationHelper(new LocationCallback() {
            @Override
            public void onLocSuccess(Location location) {
                // Stops after the first fix, so each controller asks for location only once.
                locationTask.stopLocation();

                if (location != null) {
                    GeocodeSearch geocodeSearch = new GeocodeSearch(VivoAssistantApplication.sContext);
                    geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                        @Override
                        public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                        }

                        @Override
                        public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                            // Any failed or empty reverse-geocode result leaves locationBean
                            // unchanged.
                            if (i != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                                    || regeocodeResult.getRegeocodeAddress() == null) {
                                return;
                            }
                            locationBean.setProvince(regeocodeResult.getRegeocodeAddress().getProvince());
                            locationBean.setCity(regeocodeResult.getRegeocodeAddress().getCity());
                            locationBean.setArea(regeocodeResult.getRegeocodeAddress().getDistrict());
                        }
                    });
                    LatLonPoint latLonPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
                    // Reverse-geocodes the fix with a radius of 200 and the "autonavi" coordinate
                    // type; the result arrives later in onRegeocodeSearched.
                    RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 200, "autonavi");
                    geocodeSearch.getFromLocationAsyn(regeocodeQuery);
                }
            }

            @Override
            public void onLocFail(int i) {
                locationTask.stopLocation();
            }
        });
        locationTask.startLocation();
    }

    /**
     * The bean may still be empty if the reverse-geocode callback has not arrived yet.
     */
    public PersonalInfoLocationDialog.LocationBean getLocationBean() {
        return locationBean;
    }

    public void getPersonalInfo() {
        // Takes the shared account bean itself, so the update methods change the instance that
        // VivoAccountManager holds.
        accountBean = VivoAccountManager.getInstance().getAccountBean();
        if (accountBean != null) {
            lastBean.setGender(accountBean.getGender());
            lastBean.setWeight(accountBean.getWeight());
            lastBean.setHeight(accountBean.getHeight());
            lastBean.setBirthday(accountBean.getBirthday());
            lastBean.setLocation(accountBean.getLocation());
        }
        if (personalInfoCallBack != null) {
            // Runs even when no account exists, so the callback must accept a null bean.
            personalInfoCallBack.OnPersonalInfo(accountBean);
        }
    }

    public void updateSex(String sex) {
        if (accountBean == null) {
            onError();
            return;
        }
        // Input that matches neither string resource keeps gender 0.
        int gender = 0;
        this.sex = "女";
        if (VivoAssistantApplication.sContext.getString(R.string.male).equals(sex)) {
            gender = 1;
            this.sex = "男";
        } else if (VivoAssistantApplication.sContext.getString(R.string.female).equals(sex)) {
            gender = 2;
            this.sex = "女";
        }
        accountBean.setGender(gender);
        PersonalInfoUpdateUtil.getInstance().updatePersonalInfo(accountBean, this);
    }

    public void updateHeight(String heightIn) {
        if (accountBean == null) {
            onError();
            return;
        }
        int heightDefault = 170;
        int heightInt = 0;
        try {
            // Parsing "175" gives 175 cm and a report value of "1.75"; input that is not a number
            // falls back to 170, which becomes "1.7".
            heightInt = Integer.parseInt(heightIn);
        } catch (Exception ex) {
            heightInt = heightDefault;
        }
        this.height = "" + heightInt / 100.0;

        accountBean.setHeight(heightInt);
        PersonalInfoUpdateUtil.getInstance().updatePersonalInfo(accountBean, this);
    }

    public void updateWeight(String weightIn) {
        if (accountBean == null) {
            onError();
            return;
        }
        int weightDefault = 50;
        int weightInt = 0;
        try {
            // A value that is not a number, such as "", is stored as 50.
            weightInt = Integer.parseInt(weightIn);
        } catch (Exception ex) {
            weightInt = weightDefault;
        }
        this.weight = "" + weightInt;
        accountBean.setWeight(weightInt);
        PersonalInfoUpdateUtil.getInstance().updatePersonalInfo(accountBean, this);
    }

    public void updateBirthday(String birthdayIn) {
        if (accountBean == null) {
            onError();
            return;
        }
        this.birthday = birthdayIn;
        accountBean.setBirthday(birthdayIn);
        PersonalInfoUpdateUtil.getInstance().updatePersonalInfo(accountBean, this);
    }

    public void updateLocation(PersonalInfoLocationDialog.LocationBean locationBean) {
        if (accountBean == null || locationBean == null) {
            onError();
            return;
        }
        // The bean's toString() is used both as the reported text and as the account's stored
        // location.
        this.location = locationBean.toString();
        accountBean.setLocation(locationBean.toString());
        PersonalInfoUpdateUtil.getInstance().updatePersonalInfo(accountBean, this);
    }

    public void onReport() {
        // If every field is still empty, no update got past its null check, so there is nothing to
        // report.
        String reportContent = sex + height + weight + birthday + location;
        if (TextUtils.isEmpty(reportContent)) {
            return;
        }
        AccountBean accountBean = VivoAccountManager.getInstance().getAccountBean();
        if (accountBean == null) {
            // Without an account, the report is sent with an empty open id.
            SportDataReportUtil.reportPersonalInfo("", sex, height, weight, birthday, location);
        } else {
            SportDataReportUtil.reportPersonalInfo(accountBean.getOpenId(), sex, height, weight, birthday, location);
        }
    }

    @Override
    public void onSuccess(AccountBean accountBean) {
        // Advances the rollback snapshot so that a later failure restores these saved values
        // rather than older ones.
        lastBean.setGender(accountBean.getGender());
        lastBean.setWeight(accountBean.getWeight());
        lastBean.setHeight(accountBean.getHeight());
        lastBean.setBirthday(accountBean.getBirthday());
        lastBean.setLocation(accountBean.getLocation());
        VivoAccountManager.getInstance().setAccountBean(accountBean);
    }

    @Override
    public void onError() {
        // 更新失败时恢复为最后一次的数据
        if (accountBean != null) {
            // Copies every field back, which also undoes edits from earlier update calls that had
            // not yet succeeded.
            accountBean.setGender(lastBean.getGender());
            accountBean.setWeight(lastBean.getWeight());
            accountBean.setHeight(lastBean.getHeight());
            accountBean.setBirthday(lastBean.getBirthday());
            accountBean.setLocation(lastBean.getLocation());
            VivoAccountManager.getInstance().setAccountBean(accountBean);
        }
        if (personalInfoCallBack != null) {
            personalInfoCallBack.OnPersonalInfo(accountBean);
            // Refreshes the UI with the restored values and then shows the network-error message.
            personalInfoCallBack.OnToast(VivoAssistantApplication.sContext.getResources().getString(R.string.express_network_error));
        }
    }

    public void onDestroy() {
        // After this call, onError still rolls back the bean but no longer reaches the UI.
        personalInfoCallBack = null;
    }

    /**
     * Implemented by the screen that shows the profile; both methods are called only while the
     * callback is not null.
     */
    public interface PersonalInfoCallBack {
        void OnPersonalInfo(AccountBean accountBean);

        void OnToast(String toast);
    }
}
