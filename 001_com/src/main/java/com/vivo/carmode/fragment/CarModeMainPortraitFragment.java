/*
 * Portrait main screen that lists the card data in a two-column RecyclerView grid.
 * refreshMainAdapter reloads the list from dataManager.getAll() when the view becomes ready, on
 * restart, and on any configuration change not reported as landscape.
 */
package com.vivo.carmode.fragment;

import android.content.res.Configuration;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.carmode.R;
import com.vivo.carmode.adapter.CarModeMainAdapter;

import java.util.List;

import app.log3.JoviLog;

import app.callback.CarModeItem;

import carmode.util.CarModeTags;

public class CarModeMainPortraitFragment extends CarModeMainFragment {

    public static final String TAG = CarModeTags.prefixTag("CarModeMainPortraitFragment");

    public RecyclerView recyclerView;
    public CarModeMainAdapter mainAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_carmode_main_portrait;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        refreshMainAdapter();
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        recyclerView = root.findViewById(R.id.rcl_content);
        mainAdapter = new CarModeMainAdapter(activity);
        // A span count of 2 puts items in two columns, filled row by row.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setAdapter(mainAdapter);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        refreshMainAdapter();
    }

    @Override
    public void onFirstShow() {
        super.onFirstShow();

    }

    @Override
    public List<CarModeItem> getPageItems(int pageIndex) {
        // As in the landscape fragment, only index 2 returns data; other indexes give null.
        if (pageIndex == 2) {
            if (mainAdapter != null) {
                return mainAdapter.getData();
            }
        }
        return null;
    }

    @Override
    public void onRestarted() {
        super.onRestarted();
        JoviLog.debug(TAG, "onRestart()");
        refreshMainAdapter();
    }

    public final void refreshMainAdapter() {
        // mainAdapter is null before initViews, so calls that arrive before the view exists only
        // log and return.
        if (mainAdapter == null) {
            JoviLog.debug(TAG, "initMainAdapter mMainAdapter == null");
            return;
        }
        if (dataManager == null) {
            initDataManager();
        }
        mainAdapter.setData(dataManager.getAll());
        // notifyDataSetChanged redraws every item because the whole list is replaced.
        mainAdapter.notifyDataSetChanged();
    }
}
