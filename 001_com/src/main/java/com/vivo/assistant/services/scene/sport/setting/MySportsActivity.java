/*
 * Shows a preference list of sport entries under a header with the user's portrait, a login label
 * and a back button. onCreate builds the list from XML, inflates the header, and wires every entry
 * to one preference click listener and the header views to one view click listener. Each resume
 * registers a local broadcast receiver for login and logoff actions, then calls updateAccountData,
 * which shows or hides the ranking entry and fills the header from the current account. onPause
 * unregisters that receiver. A click either opens a sport screen or, for login-gated entries while
 * logged out, opens the account page; either way the click is reported.
 */
package com.vivo.assistant.services.scene.sport.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.sport.SportDataReportUtil;
import com.vivo.assistant.services.scene.sport.SportPraiseUtils;
import com.vivo.assistant.services.scene.sport.SportRankingActivity;
import com.vivo.assistant.services.scene.sport.sportrecords.SportRecordsActivity;
import com.vivo.assistant.services.scene.sport.view.SportCircleImageView;
import com.vivo.assistant.services.scene.sport.vivoaccount.AccountBean;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccount;
import com.vivo.assistant.services.scene.sport.vivoaccount.VivoAccountManager;
import com.vivo.assistant.services.scene.sport.weeklysport.SportWeekSummaryActivity;
import com.vivo.assistant.settings.AssistantSettingsUtil;
import com.vivo.assistant.ui.PreferenceActivityCompat;
import com.vivo.assistant.util.ImageLoader;

public class MySportsActivity extends PreferenceActivityCompat {
    /**
     * Holds the same page name that the listeners and reports below pass as a literal string.
     */
    private static final String CURRENT_PAGE = "我的运动";
    /**
     * Preference keys. onCreate looks the entries up by these, and the click listener and the rank
     * add and remove methods compare against the same strings written out as literals.
     */
    private static final String MY_TARGET = "my_target";
    private static final String PERSONAL_INFO = "personal_info";
    private static final String RANK_LIST = "rank_list";
    private static final String SPORT_RECORD = "sport_record";
    private static final String SPORT_REPORT = "sport_report";
    private static final String SPORT_SETTING = "sport_setting";
    private static final String SPORT_WEEKLY = "sport_weekly";
    private static final String TAG = "MySportsActivity";
    private TextView loginStatusTextView;
    private LayoutInflater mInflater;
    private PreferenceCategory mRankPreferenceCategory;
    private Preference myTarget;
    private Preference personalInfo;
    private SportCircleImageView portraitImageView;
    private Preference rankList;
    private Preference sportRecord;
    private Preference sportSetting;
    private Preference sportWeekly;
    private ImageView titleBackImageView;
    /**
     * Created in onCreate and registered only between onResume and onPause, so account broadcasts
     * refresh the header only while the screen is in the foreground.
     */
    private BroadcastReceiver mAccountBroadcastReceiver = null;

    /**
     * Shared by all six entries and routed on the clicked preference's key. The record, ranking
     * and weekly entries need a login. When logged out they open the account page instead, and
     * they do nothing if the cached account bean is null. Returning true marks every click as
     * handled, including a key that matches no branch.
     */
    Preference.OnPreferenceClickListener mOnPreferenceClickListener = new Preference.OnPreferenceClickListener() {
        @Override
        public boolean onPreferenceClick(Preference pe) {
            // Read once before routing. It is used only for the null check on the logged-out
            // paths.
            AccountBean account = VivoAccountManager.getInstance().getAccountBean();
            String key = pe.getKey();
            Intent mIntent;
            if (key.equals("personal_info")) {
                mIntent = new Intent(MySportsActivity.this, PersonalInfoActivity.class);
                MySportsActivity.this.startActivity(mIntent);
                SportDataReportUtil.reportBtnClick("我的运动", "个人信息", "个人信息", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            } else if (key.equals("sport_record")) {
                if (VivoAccount.getInstance().isLogin()) {
                    mIntent = new Intent(MySportsActivity.this, SportRecordsActivity.class);
                    MySportsActivity.this.startActivity(mIntent);
                    SportDataReportUtil.reportBtnClick("我的运动", "运动记录", "运动记录", VivoAccountManager.getInstance().getAccountBean().getOpenId());
                } else if (account != null) {
                    MySportsActivity.this.gotoAccountPage(account, "运动记录");
                }
            } else if (key.equals("my_target")) {
                mIntent = new Intent(MySportsActivity.this, GoalSettingActivity.class);
                MySportsActivity.this.startActivity(mIntent);
                SportDataReportUtil.reportBtnClick("我的运动", "我的目标", "我的目标", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            } else if (key.equals("rank_list")) {
                if (VivoAccount.getInstance().isLogin()) {
                    mIntent = new Intent(MySportsActivity.this, SportRankingActivity.class);
                    mIntent.putExtra("page", "我的运动");
                    mIntent.putExtra("src", "运动设置");
                    // start in a new task, clearing any existing one
                    mIntent.addFlags(268468224);
                    MySportsActivity.this.startActivity(mIntent);
                    SportDataReportUtil.reportBtnClick("我的运动", "排行榜", "排行榜", VivoAccountManager.getInstance().getAccountBean().getOpenId());
                    // The ranking click sends a second report: a page jump that also carries the
                    // praise count info from the praise singleton.
                    SportDataReportUtil.reportPageJumpWithInfo("我的运动", VivoAccountManager.getInstance().getAccountBean().getOpenId(), "排行榜", SportPraiseUtils.getInstance().getPraiseCountInfo());
                } else if (account != null) {
                    MySportsActivity.this.gotoAccountPage(account, "排行榜");
                }
            } else if (key.equals("sport_weekly")) {
                if (VivoAccount.getInstance().isLogin()) {
                    mIntent = new Intent(MySportsActivity.this, SportWeekSummaryActivity.class);
                    mIntent.putExtra("page", "我的运动");
                    MySportsActivity.this.startActivity(mIntent);
                    SportDataReportUtil.reportBtnClick("我的运动", "运动周报", "运动周报", VivoAccountManager.getInstance().getAccountBean().getOpenId());
                } else if (account != null) {
                    MySportsActivity.this.gotoAccountPage(account, "运动周报");
                }
            } else if (key.equals("sport_setting")) {
                mIntent = new Intent(MySportsActivity.this, SportSettingActivity.class);
                MySportsActivity.this.startActivity(mIntent);
                SportDataReportUtil.reportBtnClick("我的运动", "设置", "设置", VivoAccountManager.getInstance().getAccountBean().getOpenId());
            }
            return true;
        }
    };

    /**
     * Handles the three header views. The portrait and the login label both open the account page,
     * and they report the click only when an account bean exists. The back arrow closes the
     * screen, and any other id is ignored.
     */
    View.OnClickListener mOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AccountBean account = VivoAccountManager.getInstance().getAccountBean();
            switch (v.getId()) {
                case android.support.compat.R.id.iv_portrait:
                case android.support.compat.R.id.tv_login_status:
                    VivoAccount.getInstance().toVivoAccount(MySportsActivity.this);
                    if (account != null) {
                        SportDataReportUtil.reportBtnClick("我的运动", "用户登录注册", "账户", account.getOpenId());
                        return;
                    }
                    return;
                case android.support.compat.R.id.iv_sport_title_back:
                    MySportsActivity.this.finish();
                    return;
                default:
                    return;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, because window features have to be requested before any
        // content is set.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            // lay the content out behind a transparent status bar
            getWindow().getDecorView().setSystemUiVisibility(1280);
            getWindow().setStatusBarColor(0);
        }
        addPreferencesFromResource(android.support.compat.R.xml.sport_persional_pager_preferences);
        this.mInflater = (LayoutInflater) getSystemService("layout_inflater");
        ListView lv = getListView();
        // The header goes into the list before the findViewById calls below, so those lookups can
        // reach its views through the activity.
        lv.addHeaderView(this.mInflater.inflate(android.support.compat.R.layout.sport_user_login_layout, lv, false));
        this.loginStatusTextView = (TextView) findViewById(android.support.compat.R.id.tv_login_status);
        this.portraitImageView = (SportCircleImageView) findViewById(android.support.compat.R.id.iv_portrait);
        if (AssistantSettingsUtil.isViewAdjustNeeded(this)) {
            AssistantSettingsUtil.adjustView(this.portraitImageView, 0);
        }
        this.titleBackImageView = (ImageView) findViewById(android.support.compat.R.id.iv_sport_title_back);
        this.loginStatusTextView.setOnClickListener(this.mOnclickListener);
        this.portraitImageView.setOnClickListener(this.mOnclickListener);
        this.titleBackImageView.setOnClickListener(this.mOnclickListener);
        // Precondition: the XML must define every one of these keys, since each result is used
        // directly when the listener is set below.
        this.personalInfo = findPreference(PERSONAL_INFO);
        this.sportRecord = findPreference(SPORT_RECORD);
        this.myTarget = findPreference(MY_TARGET);
        this.rankList = findPreference(RANK_LIST);
        this.sportWeekly = findPreference(SPORT_WEEKLY);
        this.sportSetting = findPreference(SPORT_SETTING);
        // This category is the parent that addRankList and removeRankList edit.
        this.mRankPreferenceCategory = (PreferenceCategory) findPreference(SPORT_REPORT);
        this.personalInfo.setOnPreferenceClickListener(this.mOnPreferenceClickListener);
        this.sportRecord.setOnPreferenceClickListener(this.mOnPreferenceClickListener);
        this.myTarget.setOnPreferenceClickListener(this.mOnPreferenceClickListener);
        this.rankList.setOnPreferenceClickListener(this.mOnPreferenceClickListener);
        this.sportWeekly.setOnPreferenceClickListener(this.mOnPreferenceClickListener);
        this.sportSetting.setOnPreferenceClickListener(this.mOnPreferenceClickListener);
        // The receiver ignores which action arrived and just refreshes, so login and logoff share
        // one path.
        this.mAccountBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateAccountData();
            }
        };
        // Reports the page display once per creation, using the launching intent.
        SportDataReportUtil.pageShowReport(getIntent(), "我的运动", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume; a receiver left registered would keep
        // refreshing this screen's views after it leaves the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.mAccountBroadcastReceiver);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        CommonLogger.d(TAG, "onResume");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGIN");
        intentFilter.addAction("com.vivo.assistant.ACTION_ACCOUNT_LOGOFF");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.mAccountBroadcastReceiver, intentFilter);
        VivoAccount.getInstance().notifyChange();
        // Refreshes on every resume, because account changes made while paused were not received.
        updateAccountData();
    }

    /**
     * The lookup in the category makes removal a no-op when the entry is already gone. The
     * rankList field keeps the instance so that addRankList can put it back.
     */
    public void removeRankList() {
        if (this.mRankPreferenceCategory.findPreference("rank_list") != null) {
            this.mRankPreferenceCategory.removePreference(this.rankList);
        }
    }

    /**
     * Re-adds the kept instance only when it is absent, so repeated calls never add it twice.
     */
    public void addRankList() {
        if (this.mRankPreferenceCategory.findPreference("rank_list") == null) {
            this.mRankPreferenceCategory.addPreference(this.rankList);
        }
    }

    /**
     * Opens the account page and reports the click under the given button name with an account
     * label. The report is skipped when the bean is null.
     */
    private void gotoAccountPage(AccountBean account, String btn_name) {
        VivoAccount.getInstance().toVivoAccount(this);
        if (account != null) {
            SportDataReportUtil.reportBtnClick("我的运动", btn_name, "账户", account.getOpenId());
        }
    }

    /**
     * Shows the ranking entry only when the rank switch equals 1; any other value hides it. When
     * logged in, the avatar URL falls back from bigger to small to tiny, and each step is taken
     * only if the previous URL is null or empty. For example, an empty bigger avatar with a set
     * small one loads the small URL.
     */
    final void updateAccountData() {
        CommonLogger.d(TAG, "updateAccountData");
        boolean loginStatus = VivoAccount.getInstance().isLogin();
        AccountBean account = VivoAccountManager.getInstance().getAccountBean();
        if (VivoAccountManager.getInstance().getAccountBean().getRankSwitch() == 1) {
            addRankList();
        } else {
            removeRankList();
        }
        if (loginStatus) {
            String url = VivoAccountManager.getInstance().getAccountBean().getBiggerAvatar();
            if (TextUtils.isEmpty(url)) {
                url = VivoAccountManager.getInstance().getAccountBean().getSmallAvatar();
                if (TextUtils.isEmpty(url)) {
                    url = VivoAccountManager.getInstance().getAccountBean().getTinyAvatar();
                }
            }
            this.loginStatusTextView.setText(account.getNickname());
            // The same default portrait drawable is handed to the loader and is also set directly
            // on logout.
            ImageLoader.getInstance().loadImage(getApplicationContext(), url, android.support.compat.R.drawable.sport_head_portrait_bigger, this.portraitImageView);
            return;
        }
        // The logged-in branch returns early, so these lines run only when logged out and reset
        // the label and portrait to their defaults.
        this.loginStatusTextView.setText("登录/注册");
        this.portraitImageView.setImageResource(android.support.compat.R.drawable.sport_head_portrait_bigger);
    }
}
