/*
 * Shows the sport profile screen: five preference rows (sex, height, weight, birthday, location)
 * whose summaries display values from a PersonalInfoController and open an edit dialog when
 * tapped. On each resume the controller is asked for the account data, and a local receiver is
 * registered so login or logoff broadcasts trigger another fetch. The controller's callbacks are
 * posted to the UI thread before they touch the rows. A dialog's confirmed value is written to the
 * row summary first and then passed to the controller's matching update method. Pause closes any
 * open dialog and unregisters the receiver; destroy releases the dialogs and the controller.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.Preference;
import com.vivo.assistant.R;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.assistant.base.BasePreferenceActivityCompat;
import com.vivo.assistant.services.scene.sport.PersonalInfoController;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;

/**
 * 个人数据详情
 */

public class PersonalInfoActivity extends BasePreferenceActivityCompat {

    private static final String TAG = "PersonalInfoActivity";
    /**
     * Built in onCreate but registered only between onResume and onPause, so account broadcasts
     * are ignored while the screen is not in front.
     */
    private BroadcastReceiver mAccountBroadcastReceiver = null;

    /**
     * Rows looked up by the SPORT_* keys in onCreate; their summaries also serve as the current
     * values handed to each dialog on click.
     */
    Preference pfSportSex;  // 性别
    Preference pfSportHeight;  // 身高
    Preference pfSportWeight;
    Preference pfSportBirthday;
    Preference pfSportLocation;
    /**
     * Keys must match the preference entries in the XML resource, since the rows are found with
     * findPreference and used without a null check.
     */
    public static final String SPORT_SEX = "sport_sex";
    public static final String SPORT_HEIGHT = "sport_height";
    public static final String SPORT_WEIGHT = "sport_weight";
    public static final String SPORT_BIRTHDAY = "sport_birthday";
    public static final String SPORT_LOCATION = "sport_location";

    /**
     * Each dialog is created on the first click of its row and reused afterwards; it stays null
     * until then, which is why pause and destroy check for null.
     */
    PersonalInfoSexDialog sexDialog;
    PersonalInfoHeightDialog heightDialog;
    PersonalInfoWeightDialog weightDialog;
    PersonalInfoLocationDialog locationDialog;
    PersonalInfoBirthdayDialog birthdayDialog;
    PersonalInfoController infoController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The XML must be inflated before the findPreference calls below can find the rows.
        addPreferencesFromResource(R.xml.sport_persional_info_detail_preferences);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitle(R.string.personal_info);

        pfSportSex = findPreference(SPORT_SEX);
        pfSportHeight = findPreference(SPORT_HEIGHT);
        pfSportWeight = findPreference(SPORT_WEIGHT);
        pfSportBirthday = findPreference(SPORT_BIRTHDAY);
        pfSportLocation = findPreference(SPORT_LOCATION);

        pfSportSex.setOnPreferenceClickListener(mOnSharedPreferenceClickListener);
        pfSportHeight.setOnPreferenceClickListener(mOnSharedPreferenceClickListener);
        pfSportWeight.setOnPreferenceClickListener(mOnSharedPreferenceClickListener);
        pfSportBirthday.setOnPreferenceClickListener(mOnSharedPreferenceClickListener);
        pfSportLocation.setOnPreferenceClickListener(mOnSharedPreferenceClickListener);
        // Both callbacks post their work through runOnUiThread, so rows and toasts are updated on
        // the UI thread whatever thread the controller reports from.
        infoController = new PersonalInfoController(new PersonalInfoController.PersonalInfoCallBack() {
            @Override
            public void OnPersonalInfo(final AccountBean bean) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null bean means no profile is available, so every row falls back to
                        // the not-set text.
                        if (bean == null) {
                            pfSportSex.setSummary(R.string.user_not_set);
                            pfSportHeight.setSummary(R.string.user_not_set);
                            pfSportWeight.setSummary(R.string.user_not_set);
                            pfSportBirthday.setSummary(R.string.user_not_set);
                            pfSportLocation.setSummary(R.string.user_not_set);
                        } else {
                            // Gender code 0 shows not set, 1 shows male, and any other value shows
                            // female.
                            pfSportSex.setSummary(bean.getGender() == 0 ? R.string.user_not_set : (bean.getGender() == 1 ? R.string.male : R.string.female));
                            // Height and weight are shown as plain numeric text with no not-set
                            // fallback, unlike birthday and location, which use it when empty.
                            pfSportHeight.setSummary(bean.getHeight() + "");
                            pfSportWeight.setSummary(bean.getWeight() + "");
                            pfSportBirthday.setSummary(TextUtils.isEmpty(bean.getBirthday()) ?
                                    getString(R.string.user_not_set) : bean.getBirthday());
                            pfSportLocation.setSummary(TextUtils.isEmpty(bean.getLocation()) ?
                                    getString(R.string.user_not_set) : bean.getLocation());
                        }

                    }
                });
            }

            @Override
            public void OnToast(final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        android.widget.Toast.makeText(PersonalInfoActivity.this, s, Toast.LENGTH_LONG).show();
                    }
                });
            }
        });

        // Any login or logoff broadcast refetches the profile; the null check covers the
        // controller having been cleared in onDestroy.
        mAccountBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (infoController != null) {
                    infoController.getPersonalInfo();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills the rows every time the screen comes to the front, not only on first creation.
        infoController.getPersonalInfo();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        // Registered here and unregistered in onPause, so the two calls stay paired across each
        // resume and pause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mAccountBroadcastReceiver, intentFilter);
        VivoAccount.getInstance().notifyChange();
    }

    @Override
    protected void onPause() {
        super.onPause();
        infoController.onReport();
        // Open dialogs are dismissed here because their windows belong to this activity; the
        // dialog objects themselves are kept for reuse until onDestroy.
        if (sexDialog != null) sexDialog.dismiss();
        if (heightDialog != null) heightDialog.dismiss();
        if (weightDialog != null) weightDialog.dismiss();
        if (locationDialog != null) locationDialog.dismiss();
        if (birthdayDialog != null) birthdayDialog.dismiss();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mAccountBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog gets onDestory to drop its listeners and is then nulled, so a later click
        // would build a fresh one; the controller is released last.
        if (sexDialog != null) {
            sexDialog.onDestory();
            sexDialog = null;
        }
        if (heightDialog != null) {
            heightDialog.onDestory();
            heightDialog = null;
        }
        if (weightDialog != null) {
            weightDialog.onDestory();
            weightDialog = null;
        }
        if (locationDialog != null) {
            locationDialog.onDestory();
            locationDialog = null;
        }
        if (birthdayDialog != null) {
            birthdayDialog.onDestory();
            birthdayDialog = null;
        }
        infoController.onDestroy();
        // Nulling the controller makes the receiver's null check skip any late refresh.
        infoController = null;
    }

    /**
     * Handles taps on all five rows by key. Each branch builds its dialog once, then shows it
     * seeded with the row's current summary, and the listener returns true to mark the click as
     * handled.
     */
    Preference.OnPreferenceClickListener mOnSharedPreferenceClickListener = new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference p) {
            /**
             * 身高
             */
            if (SPORT_HEIGHT.equals(p.getKey())) {
                if (heightDialog == null) {
                    heightDialog = new PersonalInfoHeightDialog(new PersonalInfoBaseDialog.OnPersonalInfoChange<String>() {

                        @Override
                        public void onChanged(String s) {
                            // The summary is updated before the controller is told, so the row
                            // shows the new value at once.
                            pfSportHeight.setSummary(s);
                            infoController.updateHeight(s);
                        }
                    });
                }
                // Appending an empty string turns the CharSequence summary into a String; a null
                // summary would become the text "null".
                heightDialog.show(PersonalInfoActivity.this, pfSportHeight.getSummary() + "");
                /**
                 * 体重
                 */
            } else if (SPORT_WEIGHT.equals(p.getKey())) {
                if (weightDialog == null) {
                    weightDialog = new PersonalInfoWeightDialog(new PersonalInfoBaseDialog.OnPersonalInfoChange<String>() {
                        @Override
                        public void onChanged(String s) {
                            pfSportWeight.setSummary(s);
                            infoController.updateWeight(s);
                        }
                    });
                }
                weightDialog.show(PersonalInfoActivity.this, pfSportWeight.getSummary() + "");
                /**
                 * 性别
                 */
            } else if (SPORT_SEX.equals(p.getKey())) {
                if (sexDialog == null) {
                    sexDialog = new PersonalInfoSexDialog(new PersonalInfoBaseDialog.OnPersonalInfoChange<String>() {
                        @Override
                        public void onChanged(String s) {
                            pfSportSex.setSummary(s);
                            infoController.updateSex(s);
                        }
                    });
                }
                sexDialog.show(PersonalInfoActivity.this, pfSportSex.getSummary() + "");
                /**
                 * 生日
                 */

            } else if (SPORT_BIRTHDAY.equals(p.getKey())) {
                if (birthdayDialog == null) {
                    birthdayDialog = new PersonalInfoBirthdayDialog(new PersonalInfoBaseDialog.OnPersonalInfoChange<String>() {
                        @Override
                        public void onChanged(String s) {
                            pfSportBirthday.setSummary(s);
                            infoController.updateBirthday(s);
                        }
                    });
                }
                birthdayDialog.show(PersonalInfoActivity.this, pfSportBirthday.getSummary() + "");
                /**
                 * 地区
                 */
            } else if (SPORT_LOCATION.equals(p.getKey())) {
                if (locationDialog == null) {
                    // Location reports a LocationBean instead of a string; the bean's toString is
                    // what the row shows.
                    locationDialog = new PersonalInfoLocationDialog(new PersonalInfoBaseDialog.OnPersonalInfoChange<PersonalInfoLocationDialog.LocationBean>() {
                        @Override
                        public void onChanged(PersonalInfoLocationDialog.LocationBean s) {
                            pfSportLocation.setSummary(s.toString());
                            infoController.updateLocation(s);
                        }
                    });
                }
                // Rebuilds the dialog's starting location from the summary. An empty or not-set
                // summary asks the controller for its location bean; otherwise the text is split
                // on single spaces into province, city and area. For example "A B C" fills all
                // three, "A B" leaves the area unset, and parts after the third are ignored.
                String location = pfSportLocation.getSummary().toString();
                PersonalInfoLocationDialog.LocationBean locationBean = new PersonalInfoLocationDialog.LocationBean();
                if (TextUtils.isEmpty(location) || getString(R.string.user_not_set).equals(location)) {
                    locationBean = infoController.getLocationBean();
                } else {
                    String[] templocation = location.split(" ");
                    if (templocation.length > 0) {
                        locationBean.setProvince(templocation[0]);
                    }
                    if (templocation.length > 1) {
                        locationBean.setCity(templocation[1]);
                    }
                    if (templocation.length > 2) {
                        locationBean.setArea(templocation[2]);
                    }
                }
                locationDialog.show(PersonalInfoActivity.this, locationBean);
            }
            return true;
        }
    };
}
