/*
 * Lets the user type a mail number, run a tracking query and open the result screen. search builds
 * an RxJava chain that checks the input and the screen's state on the main thread, runs the query
 * on an IO thread, then checks the response and result on the main thread. The filter, function
 * and subscriber classes each receive this activity. handleQueryResult turns the trace details
 * into ExpressHistory entries in the static expressHistories list, which ExpressSearchResult
 * reads, and then starts that screen with the hasExpress, cpCode and mailNo extras. The static
 * pendingMailNo pre-fills the input and is cleared each time the result screen is started.
 */
package com.vivo.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.compat.R;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.vivo.app.VivoBaseActivity;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.base.BaseVivoBaseActivity;
import com.vivo.assistant.services.scene.express.ExpressQueryData;
import com.vivo.assistant.services.scene.express.ExpressTraceDetailDO;
import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;
import com.vivo.assistant.services.scene.express.bean.uibean.NetResult;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.settings.SettingsReporter;
import app.log3.DisplayUtils2;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpressSearch extends BaseVivoBaseActivity {
    EditText mailNoInput;
    Button searchButton;
    /**
     * Static, so it outlives any single instance of this activity; initInputViews copies it into
     * the input and startResultActivity resets it to "".
     */
    static String pendingMailNo;
    static final String TAG = ExpressSearch.class.getSimpleName();
    private ImageView imageView;
    /**
     * Static list that ExpressSearchResult reads when it opens; onResume clears it and
     * handleQueryResult swaps in a new list only when a query returns trace entries.
     */
    public static ArrayList<ExpressHistory> expressHistories = new ArrayList<>();
    public static NetResult latestResult;
    /**
     * Time in milliseconds of the last accepted click; starting at 0 lets the first click through.
     */
    private long lastSearchTime = 0;
    private TextWatcher mTextWatcher = new MailNoTextWatcher(this);

    private void initTitleView(String title) {
        imageView = (ImageView) findViewById(R.id.mail_no_input_image_view);
        if (DisplayUtils2.needStartPadding()) {
            imageView.setPaddingRelative(22, 0, 0, 0);
        }
        getTitleCenterView().setText(title);
        showTitleLeftButton();
        setTitleLeftButtonIcon(2);
        setTitleLeftButtonClickListener(new VivoBaseActivity.TitleViewLeftButtonClickListener() {
            public void onLeftButtonClick(View view) {
                finish();
            }
        });
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.express_search);
        initTitleView(getString(R.string.express));
        initInputViews();
    }

    private void initInputViews() {
        this.mailNoInput = (EditText) findViewById(R.id.mail_no_input);
        this.mailNoInput.addTextChangedListener(this.mTextWatcher);
        // Put the cursor after the pre-filled text so typing continues from the end.
        if (!TextUtils.isEmpty(pendingMailNo)) {
            this.mailNoInput.setText(pendingMailNo);
            this.mailNoInput.setSelection(pendingMailNo.length());
        }
        this.searchButton = (Button) findViewById(R.id.search);
    }

    protected void onResume() {
        super.onResume();
        // Each return to the foreground empties the shared list, so stale entries from an earlier
        // query are not shown by a result screen that no query refilled.
        if (expressHistories != null) {
            expressHistories.clear();
        }
    }

    final boolean hasMailNoText() {
        // No trimming is done, so input made only of spaces counts as text.
        return !TextUtils.isEmpty(this.mailNoInput.getText().toString());
    }

    public void onSearchButtonClick(View view) {
        // Ignore clicks within two seconds of the previous search
        if (System.currentTimeMillis() - this.lastSearchTime >= 2000) {
            try {
                search(this.mailNoInput.getText().toString());
            } catch (Throwable e) {
                CommonLogger.e("rxBus", "rxBus : ", e);
            }
            // The time is stamped even when search throws, so a failed attempt still starts the
            // two-second window; for example, clicks at 1000 ms and 2500 ms give one search, and a
            // click at 3000 ms runs another.
            this.lastSearchTime = System.currentTimeMillis();
        }
    }

    /**
     * Each observeOn moves the following steps to another thread. The network query runs off the
     * main thread, while the UI checks and the subscriber run on it. A filter that returns false
     * ends the chain, so the subscriber is not reached.
     */
    public void search(String mailNo) {
        Observable.just(Boolean.valueOf(true)).observeOn(AndroidSchedulers.mainThread()).filter(new SearchMailNoFilter(this, mailNo)).filter(new SearchStateFilter(this)).observeOn(Schedulers.io()).map(new SearchQueryFunc(this, mailNo)).observeOn(AndroidSchedulers.mainThread()).filter(new SearchResponseFilter(this)).filter(new SearchResultFilter(this, mailNo)).subscribe(new SearchSubscriber(this));
    }

    /**
     * Walks the details from the last index down to the first, so the list is in the reverse order
     * of getFullTraceDetail. Only the entry from the last index falls back to
     * data.getLogisticsStatus() when its own action is empty. For example, [a, b, c] becomes [c,
     * b, a], and c may take the status. If data or details is null, or the list is empty, this
     * opens the "no express" result.
     */
    final void handleQueryResult(NetResult result, String originMailNo) {
        // result.queryData is dereferenced without a check, so callers must pass a result that has
        // it.
        ExpressQueryData data = result.queryData.getData();
        ArrayList<ExpressHistory> logisticsList = new ArrayList<>();
        if (data != null) {
            ArrayList<ExpressTraceDetailDO> details = data.getFullTraceDetail();
            if (details != null) {
                int size = details.size();
                for (int i = size - 1; i >= 0; i--) {
                    ExpressTraceDetailDO d = details.get(i);
                    CommonLogger.i(TAG, " " + d.getTime() + ", " + d.getDesc());
                    logisticsList.add(i == size - 1 ? new ExpressHistory(originMailNo, TextUtils.isEmpty(d.getAction()) ? data.getLogisticsStatus() : d.getAction(), d.getDesc(), d.getTime(), d.getCity()) : new ExpressHistory(originMailNo, d.getAction(), d.getDesc(), d.getTime(), d.getCity()));
                }
            }
        }
        if (logisticsList.size() > 0) {
            expressHistories = logisticsList;
            // data is known non-null here, because the list can only be non-empty when data was
            // non-null.
            startResultActivity(true, result.queryData.getData().getCpCode(), originMailNo);
            return;
        }
        startResultActivity(false, null, originMailNo);
    }

    final void startResultActivity(boolean hasExpress, String cpCode, String mailNo) {
        // Clearing the pending number stops the next instance of this screen from pre-filling an
        // already searched number.
        pendingMailNo = "";
        Intent intent = new Intent(this, ExpressSearchResult.class);
        intent.putExtra("hasExpress", hasExpress);
        intent.putExtra("cpCode", cpCode);
        intent.putExtra("mailNo", mailNo);
        // Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.addFlags(536870912);
        // Reported on both paths, including when no trace entries were found.
        SettingsReporter.reportEvent("快递服务", "查询成功", null);
        startActivity(intent);
    }

    final void toast(int resId) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, getString(resId), 1).show();
    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is in its own try block, so a failure there is logged and the text watcher
        // is still removed.
        try {
            RxBus.getInstance().unregister(this);
        } catch (Throwable e) {
            CommonLogger.e("rxBus", "rxBus : ", e);
        }
        try {
            if (!(this.mailNoInput == null || this.mTextWatcher == null)) {
                this.mailNoInput.removeTextChangedListener(this.mTextWatcher);
            }
        } catch (Exception e2) {
        }
    }
}
