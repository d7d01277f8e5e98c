/*
 * Shows the Wi-Fi verification connection agreement page. It inflates the agreement layout, sets
 * up a title bar whose back button finishes the activity, and fills in the agreement's date.
 */
package com.vivo.assistant.services.scene.wlan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import com.vivo.assistant.R;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.BbkTitleView;

public class WlanVerifyConnectAgreementActivity extends VivoBaseActivity {
    private TextView mDateTextView;
    /**
     * Attached to the title bar by initTitleView; clicking back only closes this page.
     */
    View.OnClickListener titleLeftButtonListener = new View.OnClickListener() {
        public void onClick(View v) {
            WlanVerifyConnectAgreementActivity.this.finish();
        }
    };

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.agreement_layout);
        initTitleView();
        this.mDateTextView = (TextView) findViewById(R.id.agreement_date_tv);
        // The fixed epoch-millisecond value is formatted with the user's long date format, so the
        // shown text follows the device locale and time zone.
        this.mDateTextView.setText(DateFormat.getLongDateFormat(this).format(Long.valueOf(1530633600000L)));
    }

    private void initTitleView() {
        showTitleLeftButton();
        setTitleLeftButtonEnable(true);
        setTitle(getResources().getString(R.string.agreement_title));
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(this.titleLeftButtonListener);
    }
}
