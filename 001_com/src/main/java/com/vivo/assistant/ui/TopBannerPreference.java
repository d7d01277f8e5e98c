/*
 * Shows a preference row holding a ViewPager2 carousel of RailwayCard items inside a
 * NestedScrollLayout, with a page indicator. updateBanners replaces the list contents in place.
 * onBindVivoHolder then builds a fresh adapter, sets up accessibility, and registers a page-change
 * callback. That callback tells the scroll layout when paging goes idle and tells the listener
 * when a drag starts. Only one callback stays registered across rebinds, because the pager it was
 * added to is remembered in callbackPager.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.VivoPagerSnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.widget.vbannerindicator.VBannerIndicator;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.settings.adapter.SettingBannerAdapter;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;
import app.train.card.CardStringHelper;

public class TopBannerPreference extends VPreference {

    public ViewPager2 bannerPager; // 轮播组件

    public NestedScrollLayout scrollLayout; // 嵌套滑动

    public SettingBannerAdapter bannerAdapter;

    public VivoPagerSnapHelper snapHelper;

    /**
     * The pager that pageChangeCallback was last registered on, so a later bind can unregister
     * from that pager even if the view has changed.
     */
    private ViewPager2 callbackPager;

    private ViewPager2.OnPageChangeCallback pageChangeCallback;


    /**
     * The list object is cleared and refilled but never replaced; it is handed to each new
     * adapter.
     */
    public List<RailwayCard> banners = new ArrayList<>();

    public onPageScrollStopListener scrollStopListener;

    public static List<RailwayCard> getBanners(TopBannerPreference preference) {
        return preference.banners;
    }

    public static onPageScrollStopListener getScrollStopListener(TopBannerPreference preference) {
        return preference.scrollStopListener;
    }

    public static NestedScrollLayout getScrollLayout(TopBannerPreference preference) {
        return preference.scrollLayout;
    }

    public static ViewPager2 getBannerPager(TopBannerPreference preference) {
        return preference.bannerPager;
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        // The row itself is not clickable; touches go to the pager.
        view.setClickable(false);
        bannerPager = (ViewPager2) view.findViewById(R.id.banner_pager);
        scrollLayout = (NestedScrollLayout) view.findViewById(R.id.nsv_scroll_view);
        VBannerIndicator bannerIndicator = (VBannerIndicator) view.findViewById(R.id.banner_indicator);

        bannerIndicator.setCount(banners.size());
        // 修改scrollLayout背景色
        scrollLayout.setBackgroundColor(getContext().getColor(R.color.setting_white_background));
        NightModeSettings.setNightMode(scrollLayout, 0);

        // Swiping is enabled only with two or more banners. With one banner, the pager is hidden
        // from accessibility and the card title becomes the description. With zero, touch is off
        // and no description is set.
        scrollLayout.setTouchEnable(banners.size() > 1);
        if (banners.size() == 1) {
            bannerPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            scrollLayout.setContentDescription(CardStringHelper.getCardTitle(mContext, banners.get(0).getDescription()));
        }
        bannerAdapter = new SettingBannerAdapter(mContext, this.banners);
        // bannerPager设置adapter
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setMotionEventSplittingEnabled(false);

        // Removes the previous callback before adding a new one; otherwise each rebind onto a
        // reused pager would stack another callback.
        if (pageChangeCallback != null && callbackPager != null) {
            callbackPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // IDLE marks the end of a page scroll. DRAGGING sends the listener the current
                // item, which is the page being left, because the drag has not yet changed the
                // selection. SETTLING only clears the end flag.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    scrollLayout.setPageScrollStateChangeEnd(true);
                } else {
                    scrollLayout.setPageScrollStateChangeEnd(false);
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        int position = bannerPager.getCurrentItem();
                        if (scrollStopListener != null) {
                            scrollStopListener.onPageScrollStop(position);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator is described as one-based: position 0 of 3 banners is read as 1 of
                // 3.
                if (banners.size() > 1) {
                    bannerIndicator.setContentDescription(getContext().getString(R.string.tip_viewpager_location, position + 1, banners.size()));
                }
            }
        };
        bannerPager.registerOnPageChangeCallback(pageChangeCallback);
        callbackPager = bannerPager;

        setupPager();

        G2CornerUtil.setViewG2Corner(scrollLayout, mCardRadius);
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, so the snap helper attaches there and
     * is then handed to the scroll layout. If the first child is not a RecyclerView, snapHelper
     * keeps any earlier value.
     */
    public final void setupPager() {
        scrollLayout.setIsDisplacement(false);
        scrollLayout.setIsViewPager(true);

        View child = bannerPager.getChildAt(0);
        if (child instanceof RecyclerView) {
            snapHelper = new VivoPagerSnapHelper();
            snapHelper.attachToRecyclerView((RecyclerView) child);
            scrollLayout.setVivoPagerSnapHelper(snapHelper);
        }
    }

    public TopBannerPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Every constructor sets this same layout, which onBindVivoHolder expects for its
        // findViewById lookups.
        setLayoutResource(R.layout.top_banner_preference_layout);
    }

    public TopBannerPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutResource(R.layout.top_banner_preference_layout);
    }

    public TopBannerPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.top_banner_preference_layout);
    }

    public TopBannerPreference(@NonNull Context context) {
        super(context);
        setLayoutResource(R.layout.top_banner_preference_layout);
    }

    /**
     * cards must not be null, since addAll throws NullPointerException on null. The list is
     * refilled in place, so holders of this list see the new items.
     */
    public void updateBanners(List<RailwayCard> cards){
        banners.clear();
        banners.addAll(cards);
        refresh();
    }

    public void setScrollStopListener(onPageScrollStopListener mScrollStopListener) {
        this.scrollStopListener = mScrollStopListener;
    }

    /**
     * Called with the current item when the user starts dragging the pager.
     */
    public interface onPageScrollStopListener{
        void onPageScrollStop(int position);
    }

}
