/*
 * Shows a full-screen introduction page with two buttons, each of which records a click and closes
 * the page. On creation it reports where it was opened from. Unless it was opened from settings,
 * it also grants the feature through OfflineEntertainmentMessageManager and syncs its state via
 * AssistantUtils.
 */
package com.vivo.assistant.services.scene.offlineentertainment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.vivo.assistant.utils.AssistantUtils;

public class OfflineEntertainmentGuideActivity extends Activity {
    private static String TAG = "OfflineEntertainmentGuideActivity";
    private String fromPage;
    private ImageView mBack;
    private ImageView mOk;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        // Window features must be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(1);
        super.onCreate(bundle);
        getWindow().getDecorView().setSystemUiVisibility(9472);
        getWindow().setStatusBarColor(0);
        setRequestedOrientation(1);
        setContentView(R.layout.offline_entertainment_introduce_layout);
        initView();
        this.fromPage = getIntent().getStringExtra("page_from");
        // A deep-link launch reports the raw page_from value, and the checks below may report
        // again. For example, page_from "tips" from a deep link sends two events, one with "tips"
        // and one with "tip".
        if (getIntent().getBooleanExtra("isFromDeepLink", false)) {
            OfflineEntertainmentDataReportUtil.reportH5From("offamu", this.fromPage);
        }
        if (TextUtils.equals(this.fromPage, "tips")) {
            OfflineEntertainmentDataReportUtil.reportH5From("offamu", "tip");
        } else if (TextUtils.equals(this.fromPage, "settings")) {
            OfflineEntertainmentDataReportUtil.reportH5From("offamu", "jovi_st");
        }
        // Any value other than "settings", including a missing extra (null), enables the feature.
        if (!TextUtils.equals(this.fromPage, "settings")) {
            setState();
        }
    }

    private void initView() {
        this.mBack = (ImageView) findViewById(R.id.offline_entertainment_introduce_back);
        this.mBack.setColorFilter(-16777216);
        this.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label strings are sent as the btn value, so reports tell back and confirm
                // apart by these fixed texts.
                OfflineEntertainmentDataReportUtil.reportH5Click("offamu", "返回");
                OfflineEntertainmentGuideActivity.this.finish();
            }
        });
        this.mOk = (ImageView) findViewById(R.id.offline_entertainment_introduce_btn);
        this.mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfflineEntertainmentDataReportUtil.reportH5Click("offamu", "知道了");
                OfflineEntertainmentGuideActivity.this.finish();
            }
        });
    }

    private void setState() {
        OfflineEntertainmentMessageManager.getInstance(getApplicationContext()).permitsAllow();
        AssistantUtils.syncOfflineEntertainmentState(getApplicationContext());
    }
}
