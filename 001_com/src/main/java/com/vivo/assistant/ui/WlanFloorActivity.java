/*
 * Shows the outcome of a WLAN connection attempt that reaches this activity as a URI with "code",
 * "ssid" and "bssid" query parameters. Each onResume first parses the "page_from" preference, then
 * reads the current intent, which onNewIntent replaces so that a reused instance sees the newest
 * result. It then records the connect state through WlanUtils and does one of two things: it shows
 * a success or failure panel, or it opens the news activity through openMirafenNews and finishes.
 * Statistics events are sent for the result, for success and for the error-page buttons.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.compat.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.analytics.single.SingleEvent;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.services.net.push.PreferenceHelper;
import com.vivo.assistant.services.scene.wlan.WifiSsidItem;
import com.vivo.assistant.services.scene.wlan.WlanSceneService;
import com.vivo.assistant.services.scene.wlan.WlanUtils;
import com.vivo.assistant.util.StatisticsUtils;
import com.vivo.common.BbkTitleView;
import com.vivo.analytics.util.LogUtil;

import java.util.HashMap;

public class WlanFloorActivity extends VivoBaseActivity implements View.OnClickListener {
    private final String TAG = WlanFloorActivity.class.getSimpleName();
    private TextView mNameView;
    private TextView mStateView;
    private View doneView;
    private View cancelView;
    private View retryView;
    private Button circleView;
    private View buttonLayout;
    private WifiSsidItem mWifiSsidItem;
    private String mCode = null;
    /**
     * These are compared with the URI "code" parameter: "0" means success, "-8" goes straight to
     * the news page, and any other value is treated as a failure.
     */
    private final String hbCode = "-8";
    private final String successCode = "0";
    private boolean isFromHb;
    private int connectType;
    private String source;
    private String sourceOp;
    private long startTime;
    /**
     * This is set by the retry button and read by reportConnectResult to report the connection
     * type as "hand_c".
     */
    private boolean retryClicked;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wlan_floor);
        initView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This must run before updateStateFromIntent, because the WifiSsidItem built there takes
        // connectType from the parsed preference.
        readPageFrom();
        Intent intent = getIntent();
        if (intent != null) {
            updateStateFromIntent(intent);
        } else {
            LogUtil.i(TAG, "intent is null");
        }
        // The title centre stays hidden unless showResultView later calls setupTitleBar, so it is
        // never shown on the path that jumps to the news page.
        getTitleCenterView().setVisibility(View.INVISIBLE);
        resetViews();
        if (mWifiSsidItem != null) {
            mNameView.setText(mWifiSsidItem.ssid);
            // mCode is only replaced when the intent has a URI, so a resume without one handles
            // the code from the earlier intent again.
            if (mCode != null) {
                handleConnectResult(mWifiSsidItem, mCode);
            }
        }
        reportConnectResult();
        // The service's connected-click state is reset after each resume, whatever the result was.
        WlanSceneService.tryToGetInstance().setItemConnectedClickState(false);
    }

    // Stored value format: source#sourceOp#startTime#fromHb(1/0)#connectType
    private void readPageFrom() {
        String fromOpStr = PreferenceHelper.getInstance().getString("page_from");
        LogUtil.i(TAG, "fromOpStr = " + fromOpStr);
        String[] items = fromOpStr.split("#");
        // Fewer than five fields leave every value from the previous parse in place. With no
        // earlier parse these are null, 0 and false. For example, "nt#auto_c#5000#1#2" gives
        // source "nt", sourceOp "auto_c", startTime 5000, isFromHb true and connectType 2.
        if (items.length > 4) {
            source = items[0];
            sourceOp = items[1];
            startTime = Long.parseLong(items[2]);
            isFromHb = items[3].equals("1");
            connectType = Integer.parseInt(items[4]);
        }
    }

    private void updateStateFromIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            mCode = uri.getQueryParameter("code");
            String ssid = uri.getQueryParameter("ssid");
            String bssid = uri.getQueryParameter("bssid");
            // If ssid or bssid is missing, the item from an earlier intent is kept.
            if (ssid != null && bssid != null) {
                mWifiSsidItem = new WifiSsidItem(ssid, bssid, connectType);
            }
            LogUtil.i(TAG, "updateStateView mCode = " + mCode);
            LogUtil.i(TAG, "updateStateView mWifiSsidItem = " + mWifiSsidItem);
        }
    }

    private void initView() {
        mNameView = (TextView) findViewById(R.id.name_textView);
        mStateView = (TextView) findViewById(R.id.state_textView);
        buttonLayout = (RelativeLayout) findViewById(R.id.btn_layout);
        doneView = (TextView) findViewById(R.id.done_view);
        cancelView = (TextView) findViewById(R.id.cancel_view);
        retryView = (TextView) findViewById(R.id.retry_view);
        doneView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        retryView.setOnClickListener(this);
        circleView = (Button) findViewById(R.id.circie_view);
        // This starts with the failure drawable, and showResultView swaps it for the matching
        // drawable before the circle is made visible.
        circleView.setBackgroundResource(R.drawable.wlan_floor_connect_fail);
    }

    private void resetViews() {
        mStateView.setVisibility(View.INVISIBLE);
        buttonLayout.setVisibility(View.GONE);
        circleView.setVisibility(View.INVISIBLE);
    }

    private void setupTitleBar() {
        showTitleLeftButton();
        getTitleCenterView().setVisibility(View.VISIBLE);
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == doneView) {
            finish();
        } else if (v == retryView) {
            retryClicked = true;
            reportErrorClick("重试");
            // The retry goes through the service with the current item, and this screen closes so
            // that a later result can reopen it.
            WlanSceneService.tryToGetInstance().startTmsWlanQuickActivity(mWifiSsidItem, null, false);
            finish();
        } else if (v == cancelView) {
            reportErrorClick("取消");
            finish();
        }
    }

    private void handleConnectResult(WifiSsidItem wifiItem, String code) {
        // A success, or the "-8" code, stores the item as the connected one with state 2, while
        // any other code clears it and records state 3. A success only shows the local panel when
        // the flow came from hb or hb WLAN is unavailable. Otherwise it hands off to the news
        // page.
        if (code.equals(successCode)) {
            WlanUtils.setConnectItem(wifiItem);
            WlanUtils.addConnectState(wifiItem, 2);
            if (isFromHb || !WlanUtils.isHbWlanAvailable(this)) {
                showResultView(true);
                reportSuccess();
            } else {
                buttonLayout.setVisibility(View.GONE);
                openMirafenNews();
            }
        } else if (code.equals(hbCode)) {
            WlanUtils.setConnectItem(wifiItem);
            WlanUtils.addConnectState(wifiItem, 2);
            openMirafenNews();
        } else {
            WlanUtils.setConnectItem(null);
            WlanUtils.addConnectState(wifiItem, 3);
            showResultView(false);
        }
    }

    private void openMirafenNews() {
        try {
            // A failure to launch is only printed, and the activity still finishes.
            WlanUtils.gotoMirafenNewsActivity(this, mWifiSsidItem.ssid, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
        // Calling this right after finish applies the custom enter and exit animations to the
        // closing transition.
        this.overridePendingTransition(R.anim.wlan_floor_for_anim_in
            , R.anim.wlan_floor_for_anim_out);
    }

    private void showResultView(boolean success) {
        // This restores the back button and title that onResume hid.
        setupTitleBar();
        buttonLayout.setVisibility(View.VISIBLE);
        // On success only the done button is shown, while a failure shows cancel and retry
        // instead.
        if (success) {
            circleView.setBackgroundResource(R.drawable.wlan_floor_connect_suc);
            circleView.setVisibility(View.VISIBLE);
            mStateView.setText(getString(R.string.wlan_floor_connected));
            mStateView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.VISIBLE);
            cancelView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
        } else {
            circleView.setBackgroundResource(R.drawable.wlan_floor_connect_fail);
            circleView.setVisibility(View.VISIBLE);
            mStateView.setText(getString(R.string.wlan_floor_fail));
            mStateView.setVisibility(View.VISIBLE);
            doneView.setVisibility(View.GONE);
            cancelView.setVisibility(View.VISIBLE);
            retryView.setVisibility(View.VISIBLE);
        }
    }

    final void reportErrorClick(String button) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("page", "wlan错误页面");
        hashMap.put("btn", button);
        SingleEvent singleEvent = new SingleEvent("00179|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
        StatisticsUtils.reportEvent(singleEvent);
    }
    private void reportSuccess() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("src", source);
        // The "nt_c" origin is reported under the renamed value "onek_c", and every other sourceOp
        // is passed through unchanged.
        if ("nt_c".equals(sourceOp)) {
            hashMap.put("src_op", "onek_c");
        } else {
            hashMap.put("src_op", sourceOp);
        }
        SingleEvent singleEvent = new SingleEvent("00130|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
        StatisticsUtils.reportEvent(singleEvent);
    }
    private void reportConnectResult() {
        long endTime = System.currentTimeMillis();
        HashMap<String, String> hashMap = new HashMap<>();
        String convertSourceOp = sourceOp;
        // The order decides precedence: source "nt" wins over a retry, and a retry wins over an
        // "auto_c" origin. For example, source "x" with retryClicked true gives "hand_c" even if
        // sourceOp is "auto_c".
        if ("nt".equals(source)) {
            convertSourceOp = "nt_c";
        } else if (retryClicked) {
            convertSourceOp = "hand_c";
        } else if ("auto_c".equals(sourceOp)) {
            convertSourceOp = "au_c";
        }
        hashMap.put("con_ty", convertSourceOp);
        if (!TextUtils.isEmpty(mCode)) {
            hashMap.put("fail_reason", mCode);
        } else {
            hashMap.put("fail_reason", "");
        }
        // The result is "1" only for code "0", so a "-8" hand-off counts as "0" here even though
        // the UI treats it as connected.
        if ("0".equals(mCode)) {
            hashMap.put("res", "1");
        } else {
            hashMap.put("res", "0");
        }
        hashMap.put("loc", WlanSceneService.tryToGetInstance().getLocation());
        if ("0".equals(mCode) && WlanUtils.isHbWlanAvailable(this)) {
            hashMap.put("jp_to", "hb");
        } else {
            hashMap.put("jp_to", "jovi");
        }
        // The duration is measured from the preference's startTime. With startTime 5000 and
        // endTime 8000, the reported duration is "3000".
        SingleEvent singleEvent = new SingleEvent("00129|053", String.valueOf(startTime), String.valueOf(endTime - startTime), hashMap);
        StatisticsUtils.reportEvent(singleEvent);

    }
}
