/*
 * Landscape main screen that shows the card data as swipeable pages in a ViewPager with a circle
 * indicator. Pages come from dataManager.getAll() and refreshPages reloads them when the view
 * becomes ready, on restart, and on any configuration change not reported as portrait. The page
 * listener records the selected page in currentPage so a refresh can return to it. On supported
 * devices, onOrientationChanged moves the content by a 12 dp margin toward the side given by the
 * rotation degree.
 */
package com.vivo.carmode.fragment;

import android.content.res.Configuration;
import android.util.FtFeature;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.vivo.carmode.CarModeApplication;
import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.R;
import com.vivo.carmode.adapter.QuickWayPageAdapter;
import com.vivo.carmode.view.circleIndicator.CircleIndicator;

import java.util.List;

import app.log3.JoviLog;

import app.callback.CarModeItem;

import carmode.util.CarModeTags;

import allefen.AlleFenSupport;

public class CarModeMainHorizontalFragment extends CarModeMainFragment {

    public static final String TAG = CarModeTags.prefixTag("CarModeMainPortraitFragment");

    public ViewPager viewPager;
    public CircleIndicator indicator;
    public QuickWayPageAdapter pageAdapter;
    /**
     * Index of the last selected page; it survives view recreation because the fragment instance,
     * not the view, holds it.
     */
    public int currentPage;
    public RelativeLayout contentLayout;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_carmode_main_horizontal;
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        refreshPages();
    }

    @Override
    public void initViews(View root) {
        super.initViews(root);
        contentLayout = root.findViewById(R.id.rl_content);
        viewPager = root.findViewById(R.id.viewpager);
        pageAdapter = new QuickWayPageAdapter(activity);
        // The adapter is created once per inflation; because the base class reuses rootView, this
        // runs only for the first view.
        viewPager.setAdapter(pageAdapter);

        indicator = root.findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                JoviLog.debug(CarModeMainHorizontalFragment.getLogTag(), "onPageSelected " + position);
                // Goes through the static setter to write the outer fragment's field from the
                // anonymous listener.
                CarModeMainHorizontalFragment.setCurrentPage(CarModeMainHorizontalFragment.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        boolean isSupportAlleFen = AlleFenSupport.isAlleFenSupported();
        if (isSupportAlleFen) {
            JoviLog.debug(TAG, "isSupportAlleFen");
            // Only when isSupportAlleFen is true does the indicator get 15 dp of left padding.
            indicator.setPadding(CarModeUtils.dpToPx(CarModeApplication.getAppContext(), 15), 0, 0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return;
        }
        refreshPages();
    }

    public final void refreshPages() {
        if (dataManager == null) {
            initDataManager();
        }
        // Adapter and pager are null until initViews runs, and then nothing is refreshed.
        if (pageAdapter != null && viewPager != null) {
            pageAdapter.setDataList(dataManager.getAll());
            // Setting the adapter again makes the ViewPager rebuild its pages from the new list.
            viewPager.setAdapter(pageAdapter);
            // Example: with currentPage 3 and only 2 pages after the reload, the pager stays at
            // item 0 and currentPage is reset to 0.
            if (currentPage < pageAdapter.getCount()) {
                viewPager.setCurrentItem(currentPage);
            } else {
                currentPage = 0;
            }
            // With zero or one page the indicator is hidden; it is bound to the pager only when
            // there is something to swipe between.
            if (pageAdapter.getCount() <= 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
                indicator.setViewPager(viewPager);
            }
        }
    }

    @Override
    public List<CarModeItem> getPageItems(int pageIndex) {
        // Only index 2 returns data, the adapter's current list; any other index, or a missing
        // adapter, gives null.
        if (pageIndex == 2) {
            if (pageAdapter != null) {
                return pageAdapter.getDataList();
            }
        }
        return null;
    }

    public static void setCurrentPage(CarModeMainHorizontalFragment fragment, int currentPage) {
        fragment.currentPage = currentPage;
    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void onRestarted() {
        super.onRestarted();
        refreshPages();
    }

    @Override
    public void onOrientationChanged(int degree) {
        super.onOrientationChanged(degree);
        if (!FtFeature.isFeatureSupport(FtFeature.FEATURE_EAR_PHONE_MASK) && !AlleFenSupport.isAlleFenSupported()) {
            JoviLog.debug(TAG, "setOrientationChanged is not feature screen ===》 return");
            return;
        }
        if (contentLayout == null) {
            return;
        }
        // The cast assumes the content layout sits in a FrameLayout; any other parent type would
        // throw ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (params == null) {
            return;
        }
        if (degree == 270) {// 横屏
            params.setMargins(CarModeUtils.dpToPx(activity, 12), 0, 0, 0);
        } else if (degree == 90) {
            params.setMargins(0, 0, CarModeUtils.dpToPx(activity, 12), 0);
        }
        contentLayout.setLayoutParams(params);
    }
}
