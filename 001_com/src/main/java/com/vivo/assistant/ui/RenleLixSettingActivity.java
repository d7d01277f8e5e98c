/*
 * Shows the function-area items in a five-column grid that the user can reorder by dragging,
 * through ItemTouchHelper and RenleLixTouchCallback. In onPause, a set rankChanged with items
 * present saves the order through RenleLixManager and writes a one-time user-changed flag to the
 * "function_area" preferences. Every pause also reports the current order as a comma-joined
 * string. The activity registers with RxBus in onCreate and unregisters in onDestroy.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.vivo.assistant.R;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.vivo.VivoAssistantApplication;
import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.controller.renlelix.RenleLixHelper;
import com.vivo.assistant.controller.renlelix.RenleLixItem;
import com.vivo.assistant.controller.renlelix.RenleLixManager;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.assistant.settings.SettingsReporter;
import app.log3.DisplayUtils2;
import com.vivo.assistant.ui.renlelix.RenleLixAdapter;
import com.vivo.assistant.ui.renlelix.RenleLixTouchCallback;
import com.vivo.common.BbkTitleView;

import java.util.ArrayList;

public class RenleLixSettingActivity extends PreferenceActivityCompat {
    private RenleLixAdapter adapter;
    private SharedPreferences mSharedPreferences;
    /**
     * Read and cleared in onPause; only a true value with a non-empty item list leads to a save.
     */
    boolean rankChanged = false;
    private LayoutInflater mInflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.function_area);
        initTitleView();
        ListView listView = getListView();
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        listView.addFooterView(mInflater.inflate(R.layout.service_area_setting_layout, listView, false));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.service_recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        if (DisplayUtils2.isPaddingEnabled()) {
            // setPaddingRelative takes pixels, so this gives 20 px at the start and end, not
            // density-scaled units.
            recyclerView.setPaddingRelative(20, 0, 20, 0);
        }

        ArrayList<RenleLixItem> items = RenleLixManager.getInstance().getFunctionItems();
        adapter = new RenleLixAdapter(this, items, true);
        recyclerView.setAdapter(adapter);


        RenleLixTouchCallback touchCallback = new RenleLixTouchCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(touchCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.setOnChangeListener(new AdapterChangeListener(this));

        // Registration errors are only logged so the screen still opens; onDestroy unregisters the
        // same way.
        try {
            RxBus.getInstance().register(this);
        } catch (Throwable th) {
            CommonLogger.e("rxBus", "rxBus : ", th);
        }

        mSharedPreferences = VivoAssistantApplication.sContext.getSharedPreferences("function_area", MODE_PRIVATE);
        SettingsReporter.reportPage("serve_mng");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            RxBus.getInstance().unregister(this);
        } catch (Throwable th) {
            CommonLogger.e("rxBus", "rxBus : ", th);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldSaveRank()) {
            rankChanged = false;
            // The flag is written only the first time it is found unset.
            if (!mSharedPreferences.getBoolean("key_function_area_user_changed", false)) {
                mSharedPreferences.edit().putBoolean("key_function_area_user_changed", true).apply();
            }
            RenleLixManager.getInstance().saveFunctionItems(adapter.getItems());
        }

        // Runs on every pause, whether or not the order was saved.
        reportExit();
    }

    private boolean shouldSaveRank() {
        return rankChanged && adapter.getItems() != null && !adapter.getItems().isEmpty();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initTitleView() {
        showTitleLeftButton();
        setTitleLeftButtonIcon(BbkTitleView.TITLE_BTN_BACK);
        setTitleLeftButtonClickListener(new TitleBackListener(this));
    }

    private void reportExit() {
        SettingsReporter.reportEvent("服务管理", "退出", buildRankInfo()); //退出
    }

    /**
     * Joins report names in adapter order with commas, e.g. three items give "a,b,c". A comma goes
     * before each item that is not the same object as the first, and an empty list gives an empty
     * string.
     */
    private String buildRankInfo() {
        ArrayList<RenleLixItem> rank = adapter.getItems();
        StringBuilder sb = new StringBuilder();
        for (RenleLixItem item : rank) {
            if (item != rank.get(0)) {
                sb.append(",");
            }

            sb.append(RenleLixHelper.getReportName(item.getType()));
        }
        CommonLogger.d("RenleLixSettingActivity", "getFunctionRank info : " + sb.toString());
        return sb.toString();
    }
}
