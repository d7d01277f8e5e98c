/*
 * Backs a RecyclerView that has two modes, chosen by whether the data list is null. With null data
 * it shows an optional guidance tips card, then a banner pager with one action button, then a
 * scope row that opens the suggestion settings list. With data it shows a tip header followed by
 * one row per AppInfo. App rows take their icons from a shared cache, or from an IconLoadTask
 * posted to the IThread service that fills the cache and posts the icon back to the row. Banner
 * page changes update mCurrentIndex, and the banner button passes that index to the ResultListener
 * set through setListener.
 */
package com.vivo.assistant.settings.appsuggest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.VivoPagerSnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VTextWeightUtils;
import com.torviria.widget.button.VButton;
import com.torviria.widget.listitem.VListContent;
import com.torviria.widget.tipscard.TipsCard;
import com.torviria.widget.vbannerindicator.VBannerIndicator;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.datachannel.suggestion.AppInfo;
import com.vivo.assistant.settings.adapter.SuggestionSettingBannerAdapter;
import com.vivo.assistant.ui.UiUtils;
import com.vivo.springkit.nestedScroll.NestedScrollLayout3;
import com.vivo.tipshelper.TipsHelperSdk;

import appinfo.AppInfoUtil;
import appinfo.ResultListener;
import telvavia.UiSharedPreferences;
import app.calendar2.PrefsUtils;
import app.log3.ActivityTransitions;
import app.log3.JoviLog;
import app.pageclick.PageClickHelper;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.suggestion.util.IconRedrawer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * View type numbers are 0 tips card, 5 banner, 3 scope row, 4 tip header and 2 app row;
 * getItemViewType and onCreateViewHolder must keep using the same numbers.
 */
public class AppSuggestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "AppSuggestAdapter";
    /**
     * A null list selects the settings-page layout and a non-null list selects the app list; the
     * mode is fixed at construction and only read afterwards.
     */
    public List<AppInfo> mData;
    public boolean mPrimaryLabel;
    public boolean mSecondaryLabel;
    /**
     * Only read in handleItemClick, to ignore taps while the list is scrolling.
     */
    public RecyclerView mRv;
    /**
     * Static, so every instance shares it; it is read from preferences only when an instance is
     * built with null data, and cleared when the card's close button is pressed.
     */
    public static boolean mShowGuidanceCard;
    public Context mContext;
    /**
     * Keyed by package name and written from IconLoadTask, which runs through the thread service,
     * so a concurrent map is used.
     */
    public final ConcurrentHashMap<String, Drawable> mIconCache;
    public final IconRedrawer mIconLoader;
    /**
     * Drawable ids for the banner pages; its size (one or two) sets the page count, the indicator
     * count, whether the banner can be swiped and how the button text is chosen.
     */
    public List<Integer> mDesignatedYuanQi;
    public ResultListener mCallback;
    /**
     * Page index last reported by onPageSelected; starts at 0 so the first bind matches the first
     * page.
     */
    public int mCurrentIndex = 0;

    /**
     * 图标加载任务
     */
    public class IconLoadTask implements Runnable {
        /**
         * Identifies the app whose icon is loaded and is compared with the row's keyed tag before
         * the icon is applied.
         */
        public final String packageName;
        public final VListContent iconView;

        public IconLoadTask(String packageName, VListContent iconView) {
            this.packageName = packageName;
            this.iconView = iconView;
        }

        @Override
        public void run() {
            // 加载应用图标
            Drawable drawable = AppInfoUtil.loadAppIcon(
                    mContext,
                    packageName,
                    mIconLoader
            );

            // A null drawable is neither cached nor applied, so the row keeps its transparent
            // placeholder and the next bind of that package tries again.
            if (drawable != null) {
                mIconCache.put(packageName, drawable);

                // 在UI线程更新
                    iconView.post(() -> applyIcon(drawable));
            }
        }

        /**
         * 应用图标到视图
         */
        public final void applyIcon(Drawable drawable) {
                // 检查ViewHolder是否已被复用
                Object tag = iconView.getTag(R.id.list_item);
                // Rows are recycled, so by the time the load finishes this view may show another
                // app; onBindViewHolder stores the package name under R.id.list_item, and a
                // mismatch skips the icon, which is still cached for that package's next bind.
                if (TextUtils.equals(packageName, (CharSequence) tag)) {
                    iconView.setIcon(drawable);
                }
            }
    }

    public static class TipsViewHolder extends RecyclerView.ViewHolder {
        public TipsViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TipsCard tipsCard;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public static class ViewPagerHolder extends RecyclerView.ViewHolder {
        public ViewPager2 viewPager;
        public VBannerIndicator bannerIndicator;
        public NestedScrollLayout3 scrollLayout;
        public VButton button;

        public ViewPagerHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    public static class ScopeViewHolder extends RecyclerView.ViewHolder {
        public VListContent mListContent;

        public ScopeViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class MyHolder extends RecyclerView.ViewHolder {

        public VListContent mListContent;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * The Activity is stored as the context so that startActivity in the click handlers runs from
     * an Activity.
     */
    public AppSuggestAdapter(Activity context, List<AppInfo> data, RecyclerView mRecyclerView, boolean isPrimaryLabel, boolean isSecondaryLabel) {
        this.mContext = context;
        this.mData = data;
        this.mPrimaryLabel = isPrimaryLabel;
        this.mSecondaryLabel = isSecondaryLabel;
        if (data == null) {
            // A stored true means the user already closed the card, so it stays hidden, e.g. false
            // in preferences gives 3 rows and true gives 2.
            mShowGuidanceCard = !isGuidanceTipsCardDismissed();
        }
        this.mRv = mRecyclerView;
        // Built from the application context so the loader does not hold the Activity.
        this.mIconLoader = new IconRedrawer(mContext.getApplicationContext());

        // 初始化指定的元气
        mDesignatedYuanQi = new ArrayList<>();

        // With a secondary label the banner gets two pages, each with its own button text; without
        // one it gets a single page.
        if (isSecondaryLabel) {
            // 1.当设置二级标签设置不同的图片
            mDesignatedYuanQi.add(R.drawable.app_suggest_banner_e);
            mDesignatedYuanQi.add(R.drawable.app_suggest_banner_d);
        } else {
            // 2.当不设置二级标签设置相同的图片
            mDesignatedYuanQi.add(R.drawable.app_suggest_banner_d);

        }
        // 2 * 1024 * 1024 is 2,097,152, below Integer.MAX_VALUE, so Math.min keeps it and the int
        // cast cannot overflow; it is only the map's initial capacity.
        mIconCache = new ConcurrentHashMap<>((int)Math.min(2 * 1024 * 1024L, Integer.MAX_VALUE));

    }

    @Override
    public int getItemCount() {
        if (mData == null) {
            // Settings page: optional tips card, banner and scope row, so 3 with the card and 2
            // without it.
            return mShowGuidanceCard ? 3 : 2;
        }
        // One extra row for the tip header before the app rows.
        return 1 + mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mData != null) {
            // List mode: position 0 is the tip header and every later position is an app row.
            if (position == 0) {
                return 4;
            } else {
                return 2;
            }
        } else {
            // Settings page: with the card, positions 0, 1 and 2 are card, banner and scope;
            // without it everything shifts up by one, e.g. position 0 becomes the banner.
            if (mShowGuidanceCard) {
                if (position == 0) {
                    return 0;
                } else if (position == 1) {
                    return 5;
                } else {
                    return 3;
                }
            } else {
                if (position == 0) {
                    return 5;
                } else {
                    return 3;
                }
            }
        }
    }


    public final boolean isGuidanceTipsCardDismissed() {
        // Defaults to false, so the card shows until the close button stores true.
        return UiSharedPreferences.getInstance().getBoolean("app_suggest_guidance_tips_card_state", false);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // 设置主按钮功能
            headerViewHolder.tipsCard.setMainButton(ResourceUtils.getString(R.string.app_suggest_open_tips_text), new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Reports the click before opening the tips page through TipsHelperSdk.
                    PageClickHelper.reportClickInfo(ResourceUtils.getString(R.string.app_suggest_setting_title), ResourceUtils.getString(2131236185), null);
                    TipsHelperSdk.getInstance().jumpToTipsSupportGather(mContext, 1, true, false);
                }
            });
            // 设置关闭按钮功能
            headerViewHolder.tipsCard.setCloseButton(R.drawable.title_bar_close_icon_light, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    PageClickHelper.reportClickInfo(ResourceUtils.getString(R.string.app_suggest_setting_title), ResourceUtils.getString(R.string.suggest_guidance_card_close_btn_id), null);
                    // Persisted first so that adapters created later read the card as dismissed in
                    // their constructor.
                    saveGuidanceTipsCardState(true);
                    // Cleared before notifyItemRemoved so getItemCount and getItemViewType already
                    // describe the list without the card when RecyclerView handles the removal:
                    // the count drops from 3 to 2 and the banner moves to position 0.
                    setGuidanceCardVisible(false);
                    notifyItemRemoved(0);
                }
            });
        } else if (holder instanceof ViewPagerHolder) {
            // With one page the primary label alone decides the text; with two pages the stored
            // page index picks the label, e.g. index 1 with mSecondaryLabel false shows the close
            // text.
            if(mDesignatedYuanQi.size() == 1){
                ((ViewPagerHolder) holder).button.setText(mPrimaryLabel ? ResourceUtils.getString(R.string.app_suggest_label_a) : ResourceUtils.getString(R.string.app_suggest_btn_close));
            }else {
                if( mCurrentIndex == 0){
                    ((ViewPagerHolder) holder).button.setText(mPrimaryLabel ? ResourceUtils.getString(R.string.app_suggest_label_a) : ResourceUtils.getString(R.string.app_suggest_btn_close));
                }else {
                    ((ViewPagerHolder) holder).button.setText(mSecondaryLabel ? ResourceUtils.getString(R.string.app_suggest_label_a) : ResourceUtils.getString(R.string.app_suggest_btn_close));

                }
            }
            ViewPagerHolder pagerHolder = (ViewPagerHolder) holder;
            // 设置按钮文字字重
            VTextWeightUtils.setTextWeightCustom(pagerHolder.button.getButtonTextView(), 65);
            // The listener reads mCurrentIndex at click time, so it reports the page shown then
            // rather than the page at bind; with no listener set the click does nothing.
            pagerHolder.button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        mCallback.onResult(mCurrentIndex);
                    }
                }
            });
        } else if (holder instanceof ScopeViewHolder) {
            ScopeViewHolder listHolder = ((ScopeViewHolder) holder);
            listHolder.mListContent.setWidgetType(2);
            listHolder.mListContent.setTitle(mContext.getString(R.string.app_suggest_recommended_scope));

        } else if (holder instanceof MyHolder) {
            MyHolder listHolder = ((MyHolder) holder);
            // Subtract one because position 0 is the tip header, so the first app row maps to
            // index 0 of mData.
            int realPosition = position - 1;
            if (mData == null) {
                JoviLog.warn(TAG, "mData is null ,can not use mData");
                return;
            }
            AppInfo appInfo = mData.get(realPosition);
            listHolder.mListContent.setWidgetType(2);
            // 使用缓存获取图标，避免重复加载
            Drawable cachedIcon = mIconCache.get(appInfo.getPackageName());
            // 处理圆角
            listHolder.mListContent.h();
            int radius = UiUtils.getFilletRadius();
            listHolder.mListContent.c(true,true);
            // Card style 2 goes to the first row and 3 to the last, each with the radius; middle
            // rows get style 4 and a zero radius. With a single app, realPosition 0 takes the
            // first branch, so the last-row branch is not reached.
            if (realPosition == 0) {
                listHolder.mListContent.setCardStyle(2);
                listHolder.mListContent.e(radius, true, true, false, false);
            } else if (realPosition == mData.size() - 1) {
                listHolder.mListContent.c(false,true);
                listHolder.mListContent.setCardStyle(3);
                listHolder.mListContent.e(radius, false, false, true, true);
            } else {
                listHolder.mListContent.setCardStyle(4);
                listHolder.mListContent.e(0, false, false, false, false);
            }


            // 设置包名标记，用于检查视图是否已被复用
            listHolder.mListContent.setTag(R.id.list_item, appInfo.getPackageName());

            // A cache hit sets the icon at once; otherwise a transparent placeholder replaces any
            // icon left over from a recycled row while the load runs.
            if (cachedIcon != null) {
                // 使用缓存图标
                listHolder.mListContent.setIcon(cachedIcon);
            } else {
                // 先设置透明占位
                listHolder.mListContent.setIcon(new ColorDrawable());

                // 异步加载图标
                IThread threadService = SdkServiceRegistry.getService(IThread.class);
                threadService.postSingleTask(
                        new IconLoadTask(appInfo.getPackageName(), listHolder.mListContent)
                );
            }
            listHolder.mListContent.setIconSize(36);
            listHolder.mListContent.getIconView().setScaleType(ImageView.ScaleType.FIT_XY);

            listHolder.mListContent.setTitle(appInfo.getName());
            // Per-package status stored in preferences, defaulting to 1 when absent; 1 selects the
            // switch-off subtitle and any other value the switch-on one.
            Integer assitantAppStatusValue = (Integer) PrefsUtils.getValue(appInfo.getPackageName(), 1);
            listHolder.mListContent.setSubtitle((assitantAppStatusValue == 1) ? mContext.getString(R.string.appsuggestion_appssuggestions_switch_off) : mContext.getString(R.string.appsuggestion_appssuggestions_switch_on));
            // 设置position标记，用于点击事件
            listHolder.mListContent.setTag(realPosition);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // Each branch inflates its layout and looks up its child views once here, so
        // onBindViewHolder only sets content.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.app_suggest_tips_card, parent, false);
            HeaderViewHolder holder = new HeaderViewHolder(view);
            holder.tipsCard = view.findViewById(R.id.app_suggest_guidance_card);
            return holder;
        } else if (viewType == 5) {
            View view = inflater.inflate(R.layout.suggestion_setting_item_banner, parent, false);
            ViewPagerHolder pagerHolder = new ViewPagerHolder(view);
            pagerHolder.button = view.findViewById(R.id.app_suggest_btn_close);
            pagerHolder.viewPager = view.findViewById(R.id.suggestion_banner_viewpager);
            pagerHolder.bannerIndicator = view.findViewById(R.id.suggestion_yuanqi_limit_indicator);
            pagerHolder.scrollLayout = view.findViewById(R.id.suggestion_banner_nsl);
            pagerHolder.bannerIndicator.setCount(mDesignatedYuanQi.size());
            pagerHolder.scrollLayout.setBackgroundColor(pagerHolder.itemView.getContext().getColor(R.color.app_suggest_nested_layout_background));
            NightModeSettings.setNightMode(pagerHolder.scrollLayout, 0);
            pagerHolder.scrollLayout.setTouchEnable(mDesignatedYuanQi.size() > 1);
            // A single page cannot be swiped, so touch on the scroll layout is already off, the
            // pager is hidden from accessibility and a 16dp bottom margin is added.
            if (mDesignatedYuanQi.size() == 1) {
                pagerHolder.viewPager.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                LinearLayout.LayoutParams playoutParams = null;
                // The cast fails if the scroll layout's parent does not give it LinearLayout
                // params; the error is logged and the margin is skipped.
                try {
                    playoutParams = (LinearLayout.LayoutParams) pagerHolder.scrollLayout.getLayoutParams();
                } catch (Exception e) {
                    JoviLog.error(TAG, "viewpager2 layoutParams error:" + e);
                }
                if (playoutParams != null) {
                    playoutParams.setMarginsRelative(playoutParams.getMarginStart(), playoutParams.topMargin, playoutParams.getMarginEnd(), VResUtils.dp2Px(16));
                    pagerHolder.scrollLayout.setLayoutParams(playoutParams);

                }
            }
            SuggestionSettingBannerAdapter mAdapter = new SuggestionSettingBannerAdapter(mContext, mDesignatedYuanQi);
            pagerHolder.viewPager.setAdapter(mAdapter);
            pagerHolder.viewPager.setMotionEventSplittingEnabled(false);
            // The callback captures this holder, so state changes reach the scroll layout and
            // button of the holder that registered it.
            pagerHolder.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                    // Tells the scroll layout whether the pager has come to rest, so it knows when
                    // a page change has finished.
                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                        pagerHolder.scrollLayout.setPageScrollStateChangeEnd(true);
                    } else {
                        pagerHolder.scrollLayout.setPageScrollStateChangeEnd(false);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // Stored for the button's click listener and for later binds, which pick the
                    // button text from it.
                    mCurrentIndex = position;
                    if (mDesignatedYuanQi.size() > 1) {
                        // Announces the page as one-based, e.g. position 1 of two pages reads as 2
                        // of 2.
                        pagerHolder.bannerIndicator.setContentDescription(pagerHolder.itemView.getContext().getString(R.string.yuanqi_selecte_indicator_talkback, position + 1, mDesignatedYuanQi.size()));
                        pagerHolder.button.setText((position == 0 ? mPrimaryLabel : mSecondaryLabel) ? ResourceUtils.getString(R.string.app_suggest_label_a) : ResourceUtils.getString(R.string.app_suggest_btn_close));
                    }
                }
            });
            pagerHolder.scrollLayout.setIsDisplacement(false);
            pagerHolder.scrollLayout.setIsViewPager(true);
            // ViewPager2 hosts its pages in an inner RecyclerView; the snap helper is attached
            // there and also handed to the scroll layout. If the child is not a RecyclerView no
            // helper is attached.
            View view2child = pagerHolder.viewPager.getChildAt(0);
            if (view2child instanceof RecyclerView) {
                VivoPagerSnapHelper mViewPagerDisplacementHelper = new VivoPagerSnapHelper();
                mViewPagerDisplacementHelper.attachToRecyclerView((RecyclerView) view2child);
                pagerHolder.scrollLayout.setVivoPagerSnapHelper(mViewPagerDisplacementHelper);
            }
            G2CornerUtil.setViewG2Corner(pagerHolder.scrollLayout, UiUtils.getFilletRadius());
            return pagerHolder;
        } else if (viewType == 4) {
            View view = inflater.inflate(R.layout.app_suggest_tip_item, parent, false);
            return new TipsViewHolder(view);

        } else if (viewType == 3) {
            View view = inflater.inflate(R.layout.list_item_scope, parent, false);
            ScopeViewHolder holder = new ScopeViewHolder(view);
            holder.mListContent = view.findViewById(R.id.list_item);
            holder.mListContent.setOnClickListener(this::openSuggestSettings);
            return holder;
        } else {
            View view = inflater.inflate(R.layout.list_item, parent, false);
            MyHolder holder = new MyHolder(view);
            holder.mListContent = view.findViewById(R.id.list_item);
            // One shared listener serves every app row; it finds the row through the view's plain
            // tag.
            holder.mListContent.setOnClickListener(mItemClickListener);
            return holder;

        }


    }

    public final View.OnClickListener mItemClickListener = v -> handleItemClick(v);

    /**
     * 处理item点击
     */
    public final void handleItemClick(View view) {
        // 列表滚动中不响应点击
        if (mRv.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        // Index set during bind; it is read after the scroll check, so a tap during a fling never
        // reaches this cast.
        int position = (int) view.getTag();
        if (mData == null) {
            JoviLog.warn(TAG, "mItemClickListener click error,mData is null");
            return;
        }
        AppInfo appInfo = mData.get(position);
        // The detail screen receives the app name, package name and list index as extras.
        Intent intent = new Intent(mContext, SettingsDetailsActivity.class);
        intent.putExtra("title", appInfo.getName());
        intent.putExtra("pckName", appInfo.getPackageName());
        intent.putExtra("position", position);
        mContext.startActivity(intent);
    }

    /**
     * 打开建议设置列表
     */
    public final void openSuggestSettings(View view) {
        PageClickHelper.reportClickInfo(ResourceUtils.getString(R.string.vivo_suggestion_settings_title), ResourceUtils.getString(R.string.suggest_setting_scope_id), null);
        Intent intent = new Intent(mContext, AppSuggestSettingsListActivity.class);
        mContext.startActivity(intent);
        // The open animation is applied after startActivity has started the list screen.
        ActivityTransitions.overrideOpenAnimation(mContext);
    }


    public final void saveGuidanceTipsCardState(boolean dismissed) {
        UiSharedPreferences.getInstance().putBoolean("app_suggest_guidance_tips_card_state", dismissed);
    }

    public static void setGuidanceCardVisible(boolean visible) {
        // Static, so it changes the card state for every instance, not just this one.
        mShowGuidanceCard = visible;
    }


    public void setListener(ResultListener mCallback) {
        // Must be set for the banner button to have any effect; the callback receives the current
        // page index.
        this.mCallback = mCallback;
    }
}
