/*
 * Shared base for the main-screen fragments that owns the card data manager, creating it when the
 * view is ready and clearing it when the view is destroyed. Page queries and the restart and
 * rotation hooks do nothing by default.
 */
package com.vivo.carmode.fragment;

import android.content.res.Configuration;

import java.util.List;

import app.carcard.QuickWayCardDataFactory;

import app.callback.CarCardDataManager;
import app.callback.CarModeItem;

/**
 * Holds a CarCardDataManager that is cleared in onDestroyView. Subclasses rebuild it lazily whenever it
 * is null.
 */
public class CarModeMainFragment extends CarModeBaseFragment {

    public CarCardDataManager dataManager;

    @Override
    public int getLayoutId() {
        // 0 means no layout here; each concrete subclass returns its own layout.
        return 0;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        initDataManager();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroyView() {
        if (dataManager != null) {
            dataManager.clear();
            dataManager = null;
        }
        super.onDestroyView();
    }

    public List<CarModeItem> getPageItems(int pageIndex) {
        return null;
    }

    public void initDataManager(){
        // Runs on every onViewReady, so each view creation builds a fresh factory from the cached
        // activity and calls getActive on it.
        dataManager = new QuickWayCardDataFactory(activity);
        dataManager.getActive();
    }

    public void onRestarted(){}

    public void onOrientationChanged(int degree) {}
}
