/*
 * Help screen. It builds a sentence whose trailing part is a coloured, clickable link, and sets up
 * a toolbar whose back button finishes the activity and whose divider appears once the content is
 * scrolled. Tapping the link checks that package com.tencent.mm is installed and shows a toast if
 * it is not. If it is installed, the link opens the system UI plugin's notification settings
 * activity for that package. The lifecycle overrides after onCreate only call super and log.
 */
package com.vivo.assistant.services.scene.luckymoney;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torviria.widget.toolbar.VToolbar;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.express.ui.BaseBlurActivity;

import app.device.model.DeviceModelChecker;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;

public class LuckyMoneyHelpActivity extends BaseBlurActivity {
    private static final String TAG = LuckyMoneyHelpActivity.class.getSimpleName();
    /**
     * Application context assigned in onCreate. isInstallWechat uses it for the toast, so it
     * relies on onCreate having run.
     */
    private Context mContext;
    
    private ScrollView scrollView;

    /**
     * Launches only when the install check passes. If getApplicationInfo throws
     * NameNotFoundException, or the settings activity cannot be started, the catch logs it and the
     * user stays on this screen.
     */
    private void goToWXVivoSetting() {
        try {
            Intent intent;
            if (isInstallWechat()) {
                PackageManager pm = getPackageManager();
                ApplicationInfo applicationInfo = pm.getApplicationInfo("com.tencent.mm", 0);
                String packageName = "com.vivo.systemuiplugin";
                String className = "com.vivo.systemui.statusbar.notification.settings.channels.NotificationSettingsActivity";
                intent = new Intent();
                intent.setComponent(new ComponentName(packageName, className));
                // The settings activity receives the target's package name, display label and uid,
                // plus instance 0 and this app's package as the caller.
                intent.putExtra("pkg", applicationInfo.packageName);
                intent.putExtra("label", pm.getApplicationLabel(applicationInfo));
                intent.putExtra("uid", applicationInfo.uid);
                intent.putExtra("instanceId", 0);
                intent.putExtra("fromwhere", getPackageName());
                JoviLog.warn(TAG, "intent" + intent.getExtras());
                startActivity(intent);
            }
        } catch (Exception ex) {
            JoviLog.errorWithThrowable(TAG, "unable to start Vivo Setting", ex);
        }
    }

    /**
     * Only ActivityNotFoundException is caught. Other failures, such as SecurityException,
     * propagate to the caller.
     */
    private void goToWeChat() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName componentName = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // FLAG_ACTIVITY_NEW_TASK starts the target in its own task rather than on top of this
            // help screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(componentName);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            JoviLog.warn(TAG, "unable to start WeChat");
        }
    }

    /**
     * Shows a short toast as a side effect when the package is missing, so callers only need the
     * boolean.
     */
    private boolean isInstallWechat() {
        boolean mHasInstallWechat = PackageRecord.isPackageInstalled(mContext, "com.tencent.mm");
        if (!mHasInstallWechat) {
            Toast.makeText(mContext, R.string.luckymoney_wx_not_install_toast, Toast.LENGTH_SHORT).show();
            JoviLog.debug(TAG, "wechat not install");
        }
        return mHasInstallWechat;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luckymoney_activity_help);
        mContext = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();

        scrollView = findViewById(R.id.help_scrollview);
        // 部分机型增加左右内边距
        if (DeviceModelChecker.isPd1923Series()) {
            scrollView.setPaddingRelative(8, 0, 8, 0);
        }
        TextView textLink2Setting = (TextView) findViewById(R.id.txt_set_guide_link);
        String strLink = getResources().getString(R.string.help_txt_link_2_set_txt_link);
        StringBuilder strBuild = new StringBuilder();
        strBuild.append(getResources().getString(R.string.help_txt_link_2_set_txt_before_link));
        strBuild.append(strLink);
        SpannableString ss = new SpannableString(strBuild);
        SpannableStringBuilder style = new SpannableStringBuilder(ss);
        // indexOf finds the first occurrence. For example, a 10-character lead followed by a
        // 4-character link gives a span of 10 to 14, but if the link text also appeared in the
        // lead, the span would land on that earlier copy.
        int startLink = strBuild.indexOf(strLink);
        int endLink = strBuild.indexOf(strLink) + strLink.length();

        // Removing the underline leaves the colour span as the only visual sign of the link.
        ClickableSpan linkFlows = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                goToWXVivoSetting();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        // The same range carries both the colour and the click span, so the coloured text is
        // exactly the tappable text.
        style.setSpan(new ForegroundColorSpan(ThemeIconUtils.getButtonColorAssistant(this)), startLink, endLink, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(linkFlows, startLink, endLink, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        //设置超链接文本可点击
        textLink2Setting.setMovementMethod(LinkMovementMethod.getInstance());
        // 设置文本
        textLink2Setting.setText(style);

        VToolbar mVToolbar = findViewById(R.id.vtoolbar);
        mVToolbar.setNavigationIcon(3859);
        mVToolbar.showInCenter(false);
        mVToolbar.setNavigationContentDescription(getApplicationContext().getString(R.string.back));
        mVToolbar.setTitle(getString(R.string.luckymoney_activity_help));
        mVToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title divider is visible only while the content is scrolled away from the top, that
        // is when y > 0.
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int x, int y, int oldX, int oldY) {
                mVToolbar.setTitleDividerVisibility(y > 0);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug(TAG, "onDestroy");
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        JoviLog.debug(TAG, "onPostResume");
    }

    @Override
    public void onResume() {
        super.onResume();
        JoviLog.debug(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        JoviLog.debug(TAG, "onStop");
    }
}
