/*
 * Shows the outcome of an express search from the hasExpress, cpCode and mailNo extras that
 * ExpressSearch.startResultActivity sets. When a trace exists, it picks a carrier logo by looking
 * up a drawable field by name through reflection. It shows the static
 * ExpressSearch.expressHistories list and starts a background logistics query. The title's right
 * button saves the express through a second RxJava chain, with checks on the main thread and the
 * save on an IO thread. The screen finishes whenever it is paused, so it does not stay in the back
 * stack.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.vivo.common.log.CommonLogger;
import com.vivo.common.utils.ReflectionInvoker;
import com.vivo.app.VivoBaseActivity;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.services.scene.express.rx.SubscriberLocal;
import com.vivo.assistant.ui.express.LogisticsListView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpressSearchResult extends VivoBaseActivity {
    static final String TAG = ExpressSearchResult.class.getSimpleName();
    private String cpCode;
    private LogisticsListView logisticsList;
    private TextView mailNoView;
    /**
     * Time in milliseconds of the last accepted add click, used for a three-second window; 0 lets
     * the first click through.
     */
    private long lastAddTime = 0;
    private TextView sourceView;

    private void initTitleView(String title) {
        getTitleCenterView().setText(title);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new VivoBaseActivity.TitleViewLeftButtonClickListener() {
            public void onLeftButtonClick(View view) {
                ExpressSearchResult.this.finish();
            }
        });
        showTitleRightButton();
        setTitleRightButtonClickListener(new VivoBaseActivity.TitleViewRightButtonClickListener() {
            public void onRightButtonClick(View view) {
                ExpressSearchResult.this.onAddButtonClick();
            }
        });
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_search_display);
        initTitleView(getString(R.string.express_detail));
        initViews();
        loadExpressFromIntent();
    }

    /**
     * When disabled, the button also loses its label, so no dead "add" text is shown.
     */
    final void setAddButtonEnabled(boolean enabled) {
        setTitleRightButtonText(enabled ? getString(R.string.express_add) : "");
        getTitleRightButton().setEnabled(enabled);
    }

    private void initViews() {
        this.mailNoView = (TextView) findViewById(R.id.mail_no);
        this.sourceView = (TextView) findViewById(R.id.source);
        this.logisticsList = (LogisticsListView) findViewById(R.id.logistics_list);
    }

    private void loadExpressFromIntent() {
        // The add button starts disabled on every load.
        setAddButtonEnabled(false);
        // Without an intent there are no extras to show, so the screen closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }
        Intent intent = getIntent();
        this.cpCode = intent.getStringExtra("cpCode");
        CommonLogger.i(TAG, "hasExpress: " + intent.getBooleanExtra("hasExpress", false) + ",cpCode: " + intent.getStringExtra("cpCode") + ",mailNo: " + intent.getStringExtra("mailNo"));
        this.mailNoView.setText(intent.getStringExtra("mailNo"));
        String source;
        // equals is called on the literal, so a null cpCode simply gets the second source label.
        if ("VIVO_JD".equals(this.cpCode)) {
            source = getString(R.string.logistics_source) + getString(R.string.logistics_source_jd);
        } else {
            source = getString(R.string.logistics_source) + getString(R.string.logistics_source_cainiao);
        }
        this.sourceView.setText(source);
        if (intent.getBooleanExtra("hasExpress", false)) {
            int res;
            // A Java field name cannot start with a digit, so code "4PX" is looked up as drawable
            // "fpx". Other codes are lower-cased, so "ABC" looks up "abc". "OTHER" and any lookup
            // that throws, including a null cpCode, keep the default logo.
            if ("4PX".equals(this.cpCode)) {
                res = ReflectionInvoker.getIntField(new StringBuilder().append("com.vivo.assistant.R$drawable.").append("FPX".toLowerCase()).toString());
            } else if ("OTHER".equals(this.cpCode)) {
                res = R.drawable.express_log;
            } else {
                res = R.drawable.express_log;
                try {
                    res = ReflectionInvoker.getIntField(new StringBuilder().append("com.vivo.assistant.R$drawable.").append(this.cpCode.toLowerCase()).toString());
                } catch (Exception e) {
                }
            }
            // A result of -1 is treated as "no such drawable" and replaced by the default logo.
            if (res == -1) {
                res = R.drawable.express_log;
            }
            ((ImageView) findViewById(R.id.express_log)).setImageResource(res);
            // 8 is View.GONE and 0 is View.VISIBLE.
            findViewById(R.id.no_express).setVisibility(8);
            findViewById(R.id.logistics_list_container).setVisibility(0);
            try {
                // The query's work runs on an IO thread, so this returns at once and the list
                // below is filled from the shared static list without waiting for it.
                queryLogistics(this.mailNoView.getText().toString(), this.cpCode);
            } catch (Throwable e2) {
                CommonLogger.e("rxBus", "rxBus : ", e2);
            }
            if (ExpressSearch.expressHistories != null) {
                this.logisticsList.setHistoryList(ExpressSearch.expressHistories, false);
            }
            findViewById(R.id.data_sources_container).setVisibility(0);
            return;
        }
        // No trace: only the empty-state view is shown, and the logo and data-source views keep
        // their layout defaults.
        findViewById(R.id.no_express).setVisibility(0);
        findViewById(R.id.logistics_list_container).setVisibility(8);
    }

    private void queryLogistics(String mailNo, String cpCode) {
        // QueryLogisticsFilter does its work on an IO thread, and its outcome is checked on the
        // main thread before the SubscriberLocal receives it.
        Observable.just(Boolean.valueOf(true)).observeOn(Schedulers.io()).filter(new QueryLogisticsFilter(this, mailNo, cpCode)).observeOn(AndroidSchedulers.mainThread()).filter(new QueryLogisticsResultFilter(this)).subscribe(new SubscriberLocal());
    }

    final void onAddButtonClick() {
        CommonLogger.i(TAG, "onAddButtonClick");
        // Ignore clicks within three seconds of the previous add
        if (System.currentTimeMillis() - this.lastAddTime >= 3000) {
            // With no carrier code there is nothing to save, so the button is switched off and the
            // time is not stamped.
            if (this.cpCode == null) {
                setAddButtonEnabled(false);
                return;
            }
            try {
                saveExpress(this.mailNoView.getText().toString(), this.cpCode);
            } catch (Throwable e) {
                CommonLogger.e("rxBus", "rxBus : ", e);
            }
            // Stamped even when saveExpress throws, so retries also wait three seconds.
            this.lastAddTime = System.currentTimeMillis();
        }
    }

    protected void onPause() {
        super.onPause();
        // Finishing on every pause means leaving this screen for any reason closes it.
        finish();
    }

    private void saveExpress(String mailNo, String cpCode) {
        // The pre-check runs on the main thread, AddExpressFunc does the save on an IO thread, and
        // the result is checked and delivered on the main thread.
        Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new AddExpressCheckFilter(this)).observeOn(Schedulers.io()).map(new AddExpressFunc(this, mailNo, cpCode)).observeOn(AndroidSchedulers.mainThread()).filter(new AddExpressResultFilter(this)).subscribe(new AddExpressSubscriber(this));
    }

    final void resetAddButton() {
        setAddButtonEnabled(false);
    }

    final void toast(int resId) {
        Toast.makeText(this, getString(resId), 1).show();
    }

    protected void onDestroy() {
        super.onDestroy();
        try {
            RxBus.getInstance().unregister(this);
        } catch (Throwable e) {
            CommonLogger.e("rxBus", "rxBus : ", e);
        }
        // Errors from the list's own cleanup are swallowed, so destruction always completes.
        try {
            this.logisticsList.onDestroy();
        } catch (Exception e2) {
        }
    }
}
