/*
 * Shows a settings screen for app suggestion widgets and lets the user add one to the launcher
 * desktop or to the mirafen smart desktop. onCreate first reads package metadata into
 * widgetSupported and suggestionSupported, then builds the toolbar and the list, whose adapter is
 * constructed with those flags, and then attaches the click listener. A list tap picks a widget
 * size (1 or 2) and either opens the add-kit dialog or sends the launcher request directly. Each
 * add request is a startActivity carrying a fresh uuid, and the outcome arrives later on
 * AddWidgetReceiver, which may show a toast. The dialog's show, button and dismiss handlers share
 * addKitDialogResult, which is reported as an analytics event when the dialog closes.
 */
package com.vivo.assistant.settings.appsuggest;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VResUtils;
import com.torviria.widget.dialog.d_2;
import com.torviria.widget.dialog.e_2;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.component.search.BaseSearchIndexProvider;
import com.vivo.assistant.component.search.Indexable;
import com.vivo.assistant.component.search.SearchRawData;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.sec.CatchBroadcastReceiver;
import com.vivo.assistant.ui.BaseListBlurActivity;
import com.vivo.assistant.ui.UiUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;
import com.vivo.tipshelper.TipsHelperSdk;
import com.vivo.vcode.Tracker;
import com.vivo.vcode.bean.SingleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import appinfo.ResultListener;

import app.log3.JoviLog;

import app.pageclick.PageClickHelper;

import app.util4.DeviceTypeUtil;

import veldevia.MirafenUtils;

public class AppSuggestSettingsActivity extends BaseListBlurActivity {

    @Keep
    public static final Indexable.SearchIndexProvider SEARCH_INDEX_DATA_PROVIDER = new BaseSearchIndexProvider() {
        @Override
        public List<String> getNonIndexableKeys(Context context) {
            return new ArrayList<>();
        }

        @Override
        public List<SearchRawData> getRawDataToIndex(Context context, boolean z) {
            List<SearchRawData> arrayList = new ArrayList<>();
            SearchRawData searchRawData = new SearchRawData(context);
            searchRawData.title = context.getResources().getString(2131230997);
            searchRawData.summary = context.getResources().getString(2131230877);
            searchRawData.className = "com.vivo.assistant.settings.appsuggest.AppSuggestSettingsActivity";
            searchRawData.intentAction = "com.vivo.motionrecognition.aiscence.appsuggestsettings";
            searchRawData.intentTargetPackage = "com.vivo.assistant";
            searchRawData.key = "application_suggestion_module";
            arrayList.add(searchRawData);
            return arrayList;
        }
    };
    private static final String LAUNCHER_PKG_NAME = "com.evmerel.launcher2";
    private static final String TAG = "AppSuggestSettingsActivity";
    private static final String VIVO_APPSUGGESTION_COMP_CLASSNAME = "com.vivo.appsuggestion.component.AppSuggestionCompWidget";
    private static final int WIDGET_SIZE_DEFAULT = 1;
    public AddWidgetReceiver addWidgetReceiver;
    public AppSuggestAdapter adapter;
    public d_2 addKitDialog;
    // Reported button: 3 = dialog shown, 1 = added to desktop, 2 = added to smart desktop
    public int addKitDialogResult = -1;
    public View addKitView;
    /**
     * Widget size chosen by the last list tap. Size 1 selects the launcher's own
     * SuggestWidgetProvider with a metadata threshold of 1. Size 2 selects the appsuggestion
     * component widget with a threshold of 4.
     */
    public int addWidgetSize = WIDGET_SIZE_DEFAULT;
    public LinearLayoutManager layoutManager;
    public NestedScrollLayout nestedScrollLayout;
    public String path;
    public VRecyclerView recyclerView;
    public VToolbar toolbar;
    /**
     * Both flags are set by initState before the adapter is built, and the adapter receives their
     * values at construction.
     */
    public boolean widgetSupported;
    public boolean suggestionSupported;

    /**
     * Must run after initRecyclerView has created the adapter. With a null adapter no click
     * listener is set.
     */
    private void initAdapterListener() {
        if (this.adapter != null) {
            this.adapter.setListener(new ResultListener() {
                @Override
                public void onResult(int position) {
                    JoviLog.debug(AppSuggestSettingsActivity.TAG, "click position is:" + position);
                    PageClickHelper.reportClickInfo(AppSuggestSettingsActivity.this.getString(2131233752), AppSuggestSettingsActivity.this.getString(2131233727), null);
                    if (AppSuggestSettingsActivity.this.suggestionSupported) {
                        // With suggestion support, position 0 means size 2 and every other row
                        // means size 1. For example, tapping position 0 opens the dialog for the
                        // appsuggestion component widget, while position 3 opens it for the
                        // launcher provider.
                        AppSuggestSettingsActivity.this.addWidgetSize = position == 0 ? 2 : 1;
                        AppSuggestSettingsActivity.this.showAddKitDialog(AppSuggestSettingsActivity.this.addWidgetSize);
                        return;
                    }
                    // Without suggestion support, every row means size 1. If mirafen is not usable
                    // either, the dialog is skipped and the launcher request starts at once.
                    AppSuggestSettingsActivity.this.addWidgetSize = 1;
                    if (AppSuggestSettingsActivity.this.widgetSupported) {
                        AppSuggestSettingsActivity.this.showAddKitDialog(AppSuggestSettingsActivity.this.addWidgetSize);
                    } else {
                        AppSuggestSettingsActivity.this.addWidgetToDesktop(AppSuggestSettingsActivity.this, 1);
                    }
                }
            });
        }
    }

    /**
     * The receiver is registered once here and unregistered in onDestroy.
     */
    private void initState() {
        updateOrientation();
        registerAddWidgetReceiver();
        parseIntentPath(getIntent());
        queryMiraFenSupport();
        querySuggestionSupport();
    }

    /**
     * Looks up views from the layout set in onCreate, so it must follow setContentView. It ends by
     * building the list, so toolbar, nestedScrollLayout and recyclerView are all set when onCreate
     * passes them to setupBlurScroll.
     */
    private void initToolbar() {
        this.toolbar = (VToolbar) findViewById(2131691655);
        this.nestedScrollLayout = (NestedScrollLayout) findViewById(2131690905);
        this.toolbar.setTitle(getString(2131230997));
        this.toolbar.showInCenter(false);
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppSuggestSettingsActivity.this.finish();
            }
        });
        this.toolbar.setNavigationIcon(3859);
        this.toolbar.setLeftButtonEnable(true);
        initRecyclerView();
    }

    public final void initRecyclerView() {
        this.recyclerView = (VRecyclerView) findViewById(2131689602);
        this.adapter = new AppSuggestAdapter(this, null, this.recyclerView, this.widgetSupported, this.suggestionSupported);
        this.layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        // Large-screen layouts drop the grid indent and use 20 dp start and end padding instead,
        // keeping the existing top and bottom padding.
        if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this)) {
            JoviLog.debug(TAG, "is not fold inner");
            this.recyclerView.setGridIndent(false);
            this.recyclerView.setPaddingRelative(VResUtils.dp2Px(20), this.recyclerView.getPaddingTop(), VResUtils.dp2Px(20), this.recyclerView.getPaddingBottom());
        } else {
            this.recyclerView.setGridIndent(true);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Each add handler records its outcome after starting the request, so a later dismiss reports
     * 1 or 2 rather than the 3 set when the dialog was shown.
     */
    public final void onDesktopAddClicked(int i, DialogInterface dialogInterface, int i2) {
        addWidgetToDesktop(this, i);
        this.addKitDialogResult = 1;
    }

    public final void onSmartDesktopAddClicked(int i, DialogInterface dialogInterface, int i2) {
        addWidgetToSmartDesktop(i);
        this.addKitDialogResult = 2;
    }

    /**
     * Reports the last recorded outcome, then drops the cached content view so the next dialog
     * inflates a fresh one with the image for its own size.
     */
    public final void onAddKitDialogDismiss(DialogInterface dialogInterface) {
        JoviLog.debug(TAG, "add kit dialog dismiss mAddKitDialogResult=" + this.addKitDialogResult);
        reportAddWidgetDialog();
        if (this.addKitView != null) {
            this.addKitView = null;
        }
    }

    /**
     * Closes the dialog. The result stays at 3 from onAddKitDialogShow unless an add button
     * already changed it.
     */
    public final void onAddKitDialogCancel(DialogInterface dialogInterface, int i) {
        this.addKitDialog.dismiss();
    }

    public final void onAddKitDialogShow(DialogInterface dialogInterface) {
        this.addKitDialogResult = 3;
    }

    /**
     * Builds a fresh dialog on each call. The lambdas capture the size i, so both add paths
     * request the widget that was tapped. The show listener is set on the built dialog before
     * show(), so opening it sets the result to 3.
     */
    public final void showAddKitDialog(int i) {
        this.addKitDialog = new e_2(this, -1).M(getString(2131230820)).D0(getKitView(i)).X(getString(2131230821))
                .I(getString(2131230774), (dialogInterface, which) -> onDesktopAddClicked(i, dialogInterface, which))
                .C(getString(2131230805), (dialogInterface, which) -> onSmartDesktopAddClicked(i, dialogInterface, which))
                .F(dialogInterface -> onAddKitDialogDismiss(dialogInterface))
                .A(getString(2131231887), (dialogInterface, which) -> onAddKitDialogCancel(dialogInterface, which))
                .c();
        this.addKitDialog.setOnShowListener(dialogInterface -> onAddKitDialogShow(dialogInterface));
        this.addKitDialog.show();
    }

    /**
     * The view is cached in addKitView and reused until a dismiss clears it, so its image matches
     * the size passed when it was inflated. Size 1 picks one drawable and any other size picks the
     * other. Background color, night mode and corner radius are applied only at inflation.
     */
    public final View getKitView(int i) {
        if (this.addKitView == null) {
            this.addKitView = LayoutInflater.from(this).inflate(2130903103, null, false);
            this.addKitView.setBackgroundColor(getColor(2131494869));
            NightModeSettings.setNightMode(this.addKitView, 0);
            G2CornerUtil.setViewG2Corner(this.addKitView, UiUtils.getFilletRadius());
            int i2 = i == 1 ? 1 : 0;
            ImageView imageView = (ImageView) this.addKitView.findViewById(2131690558);
            if (imageView != null) {
                int i3 = 2130839974;
                if (i2 == 0) {
                    i3 = 2130839976;
                }
                imageView.setImageResource(i3);
            }
        }
        return this.addKitView;
    }

    /**
     * Only the launcher package is checked against launcher_support_suggest_widget. Every other
     * package is checked against mirafen.apprecommend.widget.version.
     */
    public final boolean isWidgetSupported(String str, int i) {
        if (LAUNCHER_PKG_NAME.equals(str)) {
            return isLauncherWidgetSupported(str, i);
        }
        return isMiraFenWidgetSupported(str, i);
    }

    public final void queryMiraFenSupport() {
        try {
            // 128 is PackageManager.GET_META_DATA. The mirafen widget version must be at least 2
            // and copilot must also report support. A missing package or null metaData throws, and
            // widgetSupported then keeps its previous value, which is false on first use.
            this.widgetSupported = getPackageManager().getApplicationInfo("com.vivo.mirafen", 128).metaData.getInt("mirafen.apprecommend.widget.version") >= 2 && isCopilotMiraFenSupported();
        } catch (Exception e) {
            JoviLog.error(TAG, "miraFen queryVersion error");
        }
    }

    /**
     * All three checks must pass: mirafen widget support, mirafen auto-install support and the
     * version check. If any one fails, the tap handler falls back to deciding on widgetSupported
     * alone.
     */
    public final void querySuggestionSupport() {
        boolean widgetSupport = MirafenUtils.isSupportWidget(this);
        boolean autoInstallSupport = MirafenUtils.isSupportAutoInstallWidget(this);
        this.suggestionSupported = widgetSupport && autoInstallSupport && VersionSupportUtils.isVersionSupported(this);
    }

    /**
     * A null intent throws inside the try and is logged, leaving path unchanged.
     */
    public final void parseIntentPath(Intent intent) {
        try {
            this.path = intent.getStringExtra("path");
            JoviLog.error(TAG, "mPath: " + this.path);
        } catch (Exception e) {
            JoviLog.error(TAG, "intent error: " + e);
        }
    }

    public final void registerAddWidgetReceiver() {
        JoviLog.debug(TAG, "registerAddWidgetReceiver1");
        this.addWidgetReceiver = new AddWidgetReceiver();
        // Collects the three add-result actions sent back by the launcher and mirafen. Results
        // arrive only between onCreate and onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.mirafen.intent.action.ADD_WIDGET_RESULT");
        intentFilter.addAction("com.evmerel.launcher2.intent.action.ADD_WIDGET_RESULT");
        intentFilter.addAction("com.evmerel.launcher2.intent.action.LAUNCHER_ADD_WIDGET_RESULT");
        if (Build.VERSION.SDK_INT >= 33) {
            // 2 = Context.RECEIVER_EXPORTED, results are sent by the launcher apps
            registerReceiver(this.addWidgetReceiver, intentFilter, 2);
        } else {
            // Before API 33, registerReceiver is called without an export flag.
            registerReceiver(this.addWidgetReceiver, intentFilter);
        }
        JoviLog.debug(TAG, "registerAddWidgetReceiver");
    }

    public final void unregisterAddWidgetReceiver() {
        // Guards against unregistering when registration never ran.
        if (this.addWidgetReceiver != null) {
            unregisterReceiver(this.addWidgetReceiver);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2130903072);
        TipsHelperSdk.getInstance().init(this);
        // initState must come before initToolbar, because initRecyclerView passes widgetSupported
        // and suggestionSupported to the adapter constructor. Querying later would leave the
        // adapter with false flags.
        initState();
        initToolbar();
        setupBlurScroll(this.toolbar, this.recyclerView, this.nestedScrollLayout);
        // Runs last because the adapter exists only after initToolbar.
        initAdapterListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        JoviLog.debug(TAG, "onDestroy");
        // Clears the adapter reference and removes the receiver, so add results are no longer
        // handled after destruction.
        this.adapter = null;
        unregisterAddWidgetReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JoviLog.debug(TAG, "onNewIntent");
        // Only the mirafen support flag is refreshed here. The adapter keeps the flags it was
        // constructed with.
        if (intent != null) {
            parseIntentPath(intent);
            queryMiraFenSupport();
            // Makes later getIntent calls return this newest intent.
            setIntent(intent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final void addWidgetToDesktop(Context context, int i) {
        // The launcher must report launcher_support_suggest_widget of at least 1 for size 1 or 4
        // for size 2. Otherwise only a toast appears and no request is sent.
        if (!isWidgetSupported(LAUNCHER_PKG_NAME, i)) {
            JoviLog.debug(TAG, "desktop version low");
            showToast(getString(2131231877));
            return;
        }
        // Size 1 requests the launcher's own SuggestWidgetProvider, and any other size requests
        // the appsuggestion component widget.
        boolean z = i == 1;
        JoviLog.debug(TAG, "add widget to desktop,isWidgetSize42:" + z);
        try {
            // An explicit component targets the launcher's add-widget activity. The random uuid
            // travels with the request and returns in the result broadcast. If the activity is
            // missing or the start fails, the exception is caught and only logged.
            Intent intent = new Intent("com.evmerel.launcher.addwidget");
            intent.setClassName(LAUNCHER_PKG_NAME, "com.evmerel.launcher2.ui.widget.VivoAddWidgetActivity");
            intent.putExtra("packageName", "com.vivo.assistant");
            intent.putExtra("className", "com.vivo.aiengine.setting.activity.AppSuggestSettingsActivity");
            intent.putExtra("uuid", UUID.randomUUID().toString());
            intent.putExtra("widgetPackageName", z ? LAUNCHER_PKG_NAME : "com.vivo.appsuggestion");
            intent.putExtra("widgetClassName", z ? "com.evmerel.launcher2.suggestwidget.SuggestWidgetProvider" : VIVO_APPSUGGESTION_COMP_CLASSNAME);
            startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "add widget to desktop exception: " + e);
        }
    }

    public final void addWidgetToSmartDesktop(int i) {
        // Same gate as the desktop path, but checked against mirafen's
        // mirafen.apprecommend.widget.version with the same thresholds: 1 for size 1 and 4
        // otherwise.
        if (!isWidgetSupported("com.vivo.mirafen", i)) {
            JoviLog.debug(TAG, "smart desktop version low");
            showToast(getString(2131232778));
            return;
        }
        boolean z = true;
        if (i != 1) {
            z = false;
        }
        JoviLog.debug(TAG, "add widget to smart desktop");
        // Unlike the desktop request, no className extra is sent to mirafen.
        Intent intent = new Intent();
        // setPackage limits resolution of the action to mirafen. Start failures are caught below.
        intent.setPackage("com.vivo.mirafen");
        intent.setAction("com.vivo.mirafen.EXTERNAL_ADD_WIDGET");
        intent.putExtra("packageName", "com.vivo.assistant");
        intent.putExtra("uuid", UUID.randomUUID().toString());
        intent.putExtra("widgetPackageName", z ? LAUNCHER_PKG_NAME : "com.vivo.appsuggestion");
        intent.putExtra("widgetClassName", z ? "com.evmerel.launcher2.suggestwidget.SuggestWidgetProvider" : VIVO_APPSUGGESTION_COMP_CLASSNAME);
        try {
            startActivity(intent);
        } catch (Exception e) {
            JoviLog.error(TAG, "add widget to smart desktop exception: " + e);
        }
    }

    public final boolean isCopilotMiraFenSupported() {
        try {
            // Copilot counts as supporting mirafen only when its metadata value is at least 1. Any
            // lookup failure returns false.
            return getPackageManager().getApplicationInfo("com.vivo.launchercopilot", 128).metaData.getInt("vivo.launchercopilot.support.mirafen") >= 1;
        } catch (Exception e) {
            JoviLog.error(TAG, "copilot queryVersion error");
            return false;
        }
    }

    public final boolean isMiraFenWidgetSupported(String str, int i) {
        try {
            // A package with no metaData throws and yields false, and a missing key reads as 0.
            // For example, version 3 passes for size 1 (3 ≥ 1) but fails for size 2 (3 < 4).
            return getPackageManager().getApplicationInfo(str, 128).metaData.getInt("mirafen.apprecommend.widget.version") >= getSupportMetaDataValue(str, i);
        } catch (Exception e) {
            JoviLog.error(TAG, "miraFen queryVersion error");
            return false;
        }
    }

    public final boolean isLauncherWidgetSupported(String str, int i) {
        try {
            // Same rule as isMiraFenWidgetSupported, applied to the launcher's
            // launcher_support_suggest_widget key.
            return getPackageManager().getApplicationInfo(str, 128).metaData.getInt("launcher_support_suggest_widget") >= getSupportMetaDataValue(str, i);
        } catch (Exception e) {
            JoviLog.error(TAG, "launcher queryVersion error");
            return false;
        }
    }

    /**
     * Sends one analytics event with the outcome as button_name and a source label. The outcome is
     * -1 if no dialog has been shown in this activity, 3 if the dialog was only shown, and 1 or 2
     * for an add.
     */
    public final void reportAddWidgetDialog() {
        HashMap hashMap = new HashMap(4);
        hashMap.put("button_name", String.valueOf(this.addKitDialogResult));
        hashMap.put("src", getString(2131230987));
        Tracker.onSingleEvent(new SingleEvent("DataReport.ID_ADD_WIDGET_DIALOG", 0L, hashMap));
    }

    /**
     * Returns the minimum metadata version needed for a widget size: 1 for size 1 and 4 for any
     * other size, for both the launcher and mirafen. Any other package gets 0. For example, a
     * launcher reporting launcher_support_suggest_widget = 3 passes for size 1 but fails for size
     * 2.
     */
    public final int getSupportMetaDataValue(String str, int i) {
        boolean z = i == 1;
        int i2 = 0;
        if (TextUtils.equals(LAUNCHER_PKG_NAME, str)) {
            if (!z) {
                i2 = 4;
            } else {
                i2 = 1;
            }
        } else if (!TextUtils.equals("com.vivo.mirafen", str)) {
            JoviLog.verbose(TAG, "not support current pkg,getSupportMetaDataValue");
        } else if (!z) {
            i2 = 4;
        } else {
            i2 = 1;
        }
        JoviLog.debug(TAG, "getSupportMetaDataValue is:" + i2);
        return i2;
    }

    public final void showToast(String str) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this, str, 0).show();
    }

    public final void updateOrientation() {
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this)) {
            // Large-screen layouts are locked to portrait (1, SCREEN_ORIENTATION_PORTRAIT). Others
            // use -1, SCREEN_ORIENTATION_UNSPECIFIED, which leaves rotation to the system.
            setRequestedOrientation(-1);
        } else {
            setRequestedOrientation(1);
        }
    }

    /**
     * Turns add-widget result broadcasts into toasts. The two launcher actions share one message
     * and the mirafen action has its own. A toast appears only for resultCode 0, and a missing
     * resultCode extra also reads as 0. The uuid is logged but plays no part in choosing the
     * toast.
     */
    public class AddWidgetReceiver extends CatchBroadcastReceiver {
        public AddWidgetReceiver() {
        }

        @Override
        public void catchOnReceive(Context context, @NonNull Intent intent, @NonNull String str) {
            if (intent == null) {
                JoviLog.debug(AppSuggestSettingsActivity.TAG, "AddWidgetBroadcastReceiver intent is null");
                return;
            }
            // The defaults keep the log line working if reading the extras throws. In that case
            // str keeps the action passed in.
            int i = 0;
            String stringExtra = "";
            try {
                str = intent.getAction();
                stringExtra = intent.getStringExtra("uuid");
                i = intent.getIntExtra("resultCode", 0);
            } catch (Exception e) {
                JoviLog.error(AppSuggestSettingsActivity.TAG, "AddWidgetBroadcastReceiver add widget error: " + e);
            }
            JoviLog.debug(AppSuggestSettingsActivity.TAG, "AddWidgetBroadcastReceiver action: " + str + ", uuid: " + stringExtra + ", result code: " + i);
            if (TextUtils.equals("com.evmerel.launcher2.intent.action.ADD_WIDGET_RESULT", str) || TextUtils.equals("com.evmerel.launcher2.intent.action.LAUNCHER_ADD_WIDGET_RESULT", str)) {
                if (i == 0) {
                    AppSuggestSettingsActivity.this.showToast(AppSuggestSettingsActivity.this.getString(2131230773));
                }
            } else if (TextUtils.equals("com.vivo.mirafen.intent.action.ADD_WIDGET_RESULT", str) && i == 0) {
                AppSuggestSettingsActivity.this.showToast(AppSuggestSettingsActivity.this.getString(2131230804));
            }
        }
    }
}
