/*
 * Activity that shows a confirmation page with a toolbar, a title and a text button. Tapping the
 * button opens ExpressBoundSettingActivity, passes on the caller's enter_from extra, and closes
 * this page. On creation it reports an exposure event built from the entry source, the login and
 * open-id state, and whether any binding exists. The button's bottom spacing depends on the screen
 * layout and on whether gesture navigation is active.
 */
package com.vivo.assistant.express.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.express4.ExpressReport;
import app.log3.ActivityTransitions;
import log.AppLog;
import app.log3.DensityUtils;
import app.log3.EdgeToEdgeUtils;
import app.log3.SystemUtil2;
import app.log3.ThemeIconUtils;
import app.log3.TypefaceUtils;
import app.resource.ResourceUtils;
import app.util4.DeviceTypeUtil;

import account.AccountManager2;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.model.ExpressController;

/**
 * 快递绑定首次点击授权页面
 */
public class ExpressAuthorizationSucceededActivity extends Activity {

    /**
     * Bottom margins in dp. The large one is applied on non-large-screen layouts and the small one
     * when gesture navigation is off; DensityUtils converts both at use.
     */
    public static int bottomMarginLarge = 26;
    public static int bottomMarginSmall = 6;
    public VToolbar toolbar;
    public Context appContext;
    public TextView titleView;

    // 首次进入页面, 获取账号状态
    public final String getAccountText() {
        // Yes only when logged in and the open id comes back non-empty; being logged out or having
        // an empty id both give no.
        return AccountManager2.getInstance().isLoggedIn() ?
                ResourceUtils.getString(TextUtils.isEmpty(AccountManager2.getInstance().queryOpenId(getApplicationContext(), true))
                        ? R.string.notranslate_no
                        : R.string.notranslate_yes) :
                ResourceUtils.getString(R.string.notranslate_no);
    }

    // 入口来源
    public final String getSourceText() {
        // Maps the enter_from code to a report label; "mp", for example, yields the
        // notranslate_main_page2 string. A null extra gives an empty string, and an unknown code
        // is returned as it is. On an exception, whatever value was reached so far is returned.
        String result = "";
        try {
            String src = getIntent().getStringExtra("enter_from");
            AppLog.debug("ExpressAuthorizationSucceededActivity", "setSource src = " + src);
            if (src == null) {
                return result;
            }
            switch (src) {
                case "mp":
                    result = ResourceUtils.getString(R.string.notranslate_main_page2);
                    break;
                case "hb":
                    result = ResourceUtils.getString(R.string.notranslate_mirafen);
                    break;
                case "exp_second_view":
                    result = ResourceUtils.getString(R.string.notranslate_express_polymeric_page);

                    break;
                case "st_ser_up":
                    result = ResourceUtils.getString(R.string.notranslate_setting_service_upgrade);
                    break;
                case "glb_srch_ser_up":
                    result = ResourceUtils.getString(R.string.notranslate_global_search_service_upgrade);
                    break;
                case "more_st_ser_up":
                    result = ResourceUtils.getString(R.string.notranslate_more_setting_service_upgrade);
                    break;
                default:
                    result = src;
                    break;
            }

        } catch (Exception e) {
            AppLog.error("ExpressAuthorizationSucceededActivity", "setSource e = ", e);
        }
        return result;
    }

    public final void initToolbar() {
        // Assumes the layout from onCreate is already set. Back navigation just finishes, which
        // plays the close animation.
        toolbar = findViewById(R.id.vtoolbar_express_authorization_succeeded);
        toolbar.setTitle(getString(R.string.express_service));
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public final void initAddMoreView() {
        //底部的配置
        boolean isOnlyIcon = DeviceTypeUtil.INSTANCE.isLargeScreenLayout(appContext);
        // On layouts that aren't large-screen, the button is restyled and lifted by
        // bottomMarginLarge; onCreate may later lower it to bottomMarginSmall.
        if(!isOnlyIcon) {
            TextView bindTextView = findViewById(R.id.express_add_more_tv);
            int mButtonColor = ThemeIconUtils.getButtonColorAssistant(appContext);
            bindTextView.setTextColor(mButtonColor);
            bindTextView.setTypeface(TypefaceUtils.getSystemTypeface(60));

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindTextView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx(this, bottomMarginLarge);
            bindTextView.setLayoutParams(layoutParams);
        }
    }

    public final void reportExposure() {
        Intent intent = getIntent();
        // No report is sent without an intent. The calendar state and the last field are always
        // reported as no, and the card flag is yes when at least one binding exists.
        if (intent != null) {
            String pageType = ResourceUtils.getString(R.string.notranslate_express_auth_success_page);
            String entranceType = getSourceText();
            String userAccountStatus = getAccountText();
            String showExpressCard = ResourceUtils.getString(ExpressController.getInstance().getBindSize() > 0
                    ? R.string.notranslate_yes : R.string.notranslate_no);
            String loginTurnOn = ResourceUtils.getString(AccountManager2.getInstance().isLoggedIn()
                    ? R.string.notranslate_yes : R.string.notranslate_no);
            String calendarTurnOn = ResourceUtils.getString(R.string.notranslate_no);
            ExpressReport.reportLoginClick(pageType, entranceType, userAccountStatus, showExpressCard, loginTurnOn, calendarTurnOn, "", ResourceUtils.getString(R.string.notranslate_no));
        }
    }

    @Override
    public void finish() {
        // The close animation replaces the default on every finish, including the one after the
        // continue tap and the one after a failed super.onCreate.
        super.finish();
        //关闭界面动画
        ActivityTransitions.overrideCloseAnimation(this);
    }

    public void onContinueBindTextClick(View view){
        Intent intent = new Intent(this, ExpressBoundSettingActivity.class);
        // A failure reading the extra is logged, and the activity is still started, just without
        // enter_from.
        try {
            String src = getIntent().getStringExtra("enter_from");
            intent.putExtra("enter_from",src);
        }catch (Exception e) {
            AppLog.error("ExpressAuthorizationSucceededActivity","onBindSucceed e = ",e);
        }
        // CLEAR_TOP closes any activities above an existing instance of the target in its task
        // instead of stacking another one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        //打开界面动画
        ActivityTransitions.overrideOpenAnimation(this);

        // This page closes once the next one has been started.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // If the platform onCreate throws, the error is logged and the page closes before any
            // view lookup.
            super.onCreate(savedInstanceState);
        }catch (Exception e) {
            AppLog.logError("ExpressAuthorizationSucceededActivity","super onCreate:error" + e);
            finish();
            return;
        }
        // Unlike the blur activities, this page turns edge-to-edge off.
        EdgeToEdgeUtils.disableEdgeToEdge(this);
        appContext = getApplicationContext();
        setContentView(R.layout.activity_express_authorization_succeeded);

        titleView = findViewById(R.id.first_title);
        titleView.setTypeface(TypefaceUtils.getSystemTypeface(85));

        initToolbar();

        // initAddMoreView runs first. The styling below then repeats its color and typeface for
        // every layout, and the gesture-navigation check may override its margin.
        initAddMoreView();

        TextView bindTextView = findViewById(R.id.express_add_more_tv);
        int mButtonColor = ThemeIconUtils.getButtonColorAssistant(appContext);
        bindTextView.setTextColor(mButtonColor);
        bindTextView.setTypeface(TypefaceUtils.getSystemTypeface(60));

        bindTextView.setOnClickListener(this::onContinueBindTextClick);

        boolean hasNav = SystemUtil2.hasNavGesture(getApplicationContext());
        // Without gesture navigation the bottom margin becomes bottomMarginSmall, replacing the
        // large margin from initAddMoreView; a phone layout with button navigation therefore ends
        // at 6 dp.
        if (!hasNav) {
            //非手势导航时设置底部距离
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bindTextView.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx(this, bottomMarginSmall);
            bindTextView.setLayoutParams(layoutParams);
        }

        //界面曝光埋点
        reportExposure();
    }
}
