/*
 * Lists per-app authorization entries under a title derived from the launching intent's permission
 * key, with a toggle per entry and a global enable switch. onCreate must run initData, initTitle,
 * initViews and initSwitch in that order, because initSwitch uses the adapter and switch made by
 * initViews and the context set by initData. It then asks HybridAppHistory for the hybrid app
 * list, and that callback starts loadAuthorizations. Loading queries PermissionDao on an io
 * scheduler, filters the result against the hybrid list, and shows either the rows or an animated
 * empty state on the main thread. Toggling a row reports statistics and writes the new state
 * through PermissionDao off the main thread.
 */
package com.vivo.assistant.securitypermiss;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.context2.PermissionLabelProvider;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.resource.ResourceUtils;
import app.transit.HybridAppHistory;
import app.transit.LocalSubscriber;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.express.ui.BaseBlurActivity;
import com.vivo.assistant.securitypermiss.permission.AuthorizationBean;

import config.ConfigRegistry;

import io.reactivex.rxjava3.disposables.Disposable;

import click.ClickUtils;

import mainthread.MainThreadSchedulers;

import permission.PermissionDao;

import rx.scheduling.RxSchedulers;

import ui.StatisticsReporter;

import reactive.FlightSubscriber;
import io.reactivex.rxjava3.core.Observable;

import java.lang.ref.WeakReference;
import java.util.List;

public class AuthorizationOptionsActivity extends BaseBlurActivity implements IHybridCallback {
    public AuthorizationOptionsAdapter adapter;
    public VRecyclerView recyclerView;
    public String permissionKey;
    public PermissionDao authorizationStore;
    public String title;
    public RelativeLayout emptyLayout;
    public ImageView loadingView;
    public Switch enableSwitch;
    public Context context;
    /**
     * Log tag. It is the class's simple name, so it follows renames.
     */
    public final String tag = AuthorizationOptionsActivity.class.getSimpleName();
    /**
     * Set by onHistoryHybridList just before that method starts loadAuthorizations. The filter in
     * onNext reads it.
     */
    public List<HybridAppInfo> hybridAppInfos;
    /**
     * Handle of the latest load, captured in onSubscribe so disposeRequests can cancel it.
     */
    public Disposable disposable = null;
    /**
     * Each save replaces this with a new subscriber, so disposeRequests can cancel only the most
     * recent save.
     */
    public LocalSubscriber<Integer> resultSubscriber = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before super.onCreate and
        // setContentView install the window decor.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_options);
        initData();
        initTitle();
        initViews();
        initSwitch();
        // The activity is passed by weak reference, so a slow query does not keep it alive. The
        // result arrives in onHistoryHybridList, which starts the load.
        HybridAppHistory.getHistoryHybridList(AppFrameApplication.getInstance().getApplicationContext(), new WeakReference<>(this));
        StatisticsReporter.reportLoginState(ResourceUtils.getString(R.string.type_permission), "", "", "");
    }

    @Override
    public void onDestroy() {
        // Cancels the pending load and save so their main-thread callbacks do not reach views of a
        // destroyed activity.
        disposeRequests();
        this.adapter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The empty-state animation stops when the screen leaves the foreground. Only another
        // empty result in showAuthorizations starts it again.
        stopLoading();
    }

    public final void onNavigationClick(View view) {
        finish();
    }

    /**
     * State is 1 when checked and 0 when not. The report appends the same value after '#', for
     * example packageName "com.example" gives "com.example#1". The state is then saved
     * asynchronously.
     */
    public final void onAuthorizationSwitched(AuthorizationBean bean, boolean checkedState) {
        String packageName = bean.getAppId();
        int state;
        if (checkedState) {
            state = 1;
            PermissionReporter.reportInfoSwitch("sports：" + ResourceUtils.getString(R.string.sports_permission_record_package_title), packageName + "#1");
        } else {
            state = 0;
            PermissionReporter.reportInfoSwitch("sports：" + ResourceUtils.getString(R.string.sports_permission_record_package_title), packageName + "#0");
        }
        saveAuthorizationAsync(packageName, bean.getPermissionKey(), state);
        StatisticsReporter.reportSwitchChange("sp", ResourceUtils.getString(R.string.string_store_id), String.valueOf(state));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onHistoryHybridList(List<HybridAppInfo> apps) {
        this.hybridAppInfos = apps;
        loadAuthorizations();
    }

    public void disposeRequests() {
        // Both handles may be null if no load or save has started. isDisposed is checked first so
        // a finished or already cancelled request is left alone.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        if (this.resultSubscriber != null && !this.resultSubscriber.isDisposed()) {
            this.resultSubscriber.dispose();
        }
    }

    private void initTitle() {
        VToolbar toolbar = (VToolbar) findViewById(R.id.permission_toolbar);
        toolbar.setTitle(this.title);
        toolbar.showInCenter(false);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        toolbar.setNavigationIcon(3859);
        toolbar.setNavigationContentDescription(getApplicationContext().getString(R.string.back));
    }

    private void initViews() {
        this.recyclerView = (VRecyclerView) findViewById(R.id.app_latest_list_interface);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.permission_no_data_tip);
        this.loadingView = (ImageView) findViewById(R.id.no_data_loading);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // 1 is the vertical orientation.
        linearLayoutManager.setOrientation(1);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new AuthorizationOptionsAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.enableSwitch = (Switch) findViewById(R.id.permission_switch);
        G2CornerUtil.setViewG2Corner((RelativeLayout) findViewById(R.id.permission_switch_bar), ThemeIconUtils.getFillet(this, 12));
    }

    private void initSwitch() {
        this.adapter.setItemClickListener((bean, checkedState) -> onAuthorizationSwitched(bean, checkedState));
        // The switch is set from the config before its listener is attached, so this first
        // setChecked does not write the value back.
        this.enableSwitch.setChecked(ConfigRegistry.getDefaultConfig(this.context).isEnable());
        this.enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A change that ClickUtils counts as a fast double click is not written to the
                // config.
                if (!ClickUtils.isFastDoubleClick()) {
                    ConfigRegistry.getDefaultConfig(AuthorizationOptionsActivity.this.context).setEnable(isChecked);
                }
            }
        });
    }

    private void initData() {
        try {
            // If the extra is missing, permissionKey stays null and is passed on to the label
            // lookup as null.
            if (getIntent() != null) {
                this.permissionKey = getIntent().getStringExtra("extra_permission_key");
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(this.tag, "[mPermissionKey] e : ", e);
        }
        // Must be set here, because initSwitch reads context to fetch the config.
        this.context = this;
        this.authorizationStore = PermissionDao.getInstance(this);
        this.title = new PermissionLabelProvider(this).getPermissionLabel(this.permissionKey);
    }

    public final void loadAuthorizations() {
        // The TRUE value only triggers the chain. map runs the DAO query on the io scheduler, and
        // the result is delivered on the main thread, where views may be changed.
        Observable.just(Boolean.TRUE).observeOn(RxSchedulers.io())
                .map(onArrived -> queryHybridList(onArrived)).observeOn(MainThreadSchedulers.mainThread()).subscribe(new FlightSubscriber<List<AuthorizationBean>>() {
            @Override
            public void onError(Throwable e) {
                JoviLog.debug(AuthorizationOptionsActivity.this.tag, "authorizationBeans is null!");
                AuthorizationOptionsActivity.this.showAuthorizations(null);
            }

            @Override
            public void onNext(List<AuthorizationBean> authorizationBeans) {
                JoviLog.debug(AuthorizationOptionsActivity.this.tag, "authorizationBeans is:" + authorizationBeans.toString());
                // The filter reads hybridAppInfos as it was when this callback runs.
                AuthorizationOptionsActivity.this.showAuthorizations(AuthorizationFilter.filterAuthorizations(AuthorizationOptionsActivity.this.context, authorizationBeans, AuthorizationOptionsActivity.this.hybridAppInfos));
            }

            @Override
            public void onSubscribe(Disposable d) {
                AuthorizationOptionsActivity.this.disposable = d;
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The Boolean is only the trigger value and is not read. Entries come from
     * PermissionStepConfig.stepKey, not from the intent's permissionKey.
     */
    public final List<AuthorizationBean> queryHybridList(Boolean onArrived) {
        return this.authorizationStore.getPermissionList(PermissionStepConfig.stepKey);
    }

    public final void showAuthorizations(List<AuthorizationBean> authorizationBeans) {
        // Null and empty results are treated alike: the list is set to GONE (8), the empty layout
        // to VISIBLE (0) and its loading drawable is animated. The adapter keeps its previous rows
        // in this case.
        if (authorizationBeans == null || authorizationBeans.size() <= 0) {
            this.recyclerView.setVisibility(8);
            this.emptyLayout.setVisibility(0);
            NightModeSettings.setNightMode(this.loadingView, 0);
            startLoading();
            return;
        }
        this.adapter.replaceAuthorizations(authorizationBeans);
        this.recyclerView.setVisibility(0);
        this.emptyLayout.setVisibility(8);
    }

    /**
     * The loading view's drawable must implement Animatable for this cast to succeed.
     */
    public void startLoading() {
        if (this.loadingView != null) {
            ((Animatable) this.loadingView.getDrawable()).start();
        }
    }

    public void stopLoading() {
        if (this.loadingView != null) {
            ((Animatable) this.loadingView.getDrawable()).stop();
        }
    }

    public final void saveAuthorizationAsync(final String packageName, final String permissionKey, final int state) {
        this.resultSubscriber = new LocalSubscriber<>();
        // The DAO write runs on the io scheduler, and its Integer result is delivered to
        // resultSubscriber on the main thread.
        Observable.just(Boolean.TRUE).observeOn(RxSchedulers.io())
                .map(onArrived -> saveAuthorization(packageName, permissionKey, state, onArrived))
                .observeOn(MainThreadSchedulers.mainThread()).subscribe(this.resultSubscriber);
    }

    /**
     * anyBoolean is the trigger value from Observable.just and is not read. The DAO's Integer
     * result is returned unchanged.
     */
    public final Integer saveAuthorization(String packageName, String permissionKey, int state, Boolean anyBoolean) {
        return this.authorizationStore.updatePermissionStatus(packageName, permissionKey, state);
    }
}
