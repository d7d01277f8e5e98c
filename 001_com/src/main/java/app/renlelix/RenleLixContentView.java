/*
 * Builds a card that inflates a paged grid of function icons from a ViewStub and links a
 * ViewPager2 to a dot indicator. renleLixStub is looked up in createView, so createView has to run
 * before inflate uses the stub. The inflate listener loads the icons, wires the adapter, the snap
 * helper and the nested scroll container, then sizes the indicator from the adapter's page count.
 * Page selection and scroll-state callbacks keep the indicator and the container in step with the
 * pager.
 */
package app.renlelix;

import android.content.Context;
import android.os.FtBuild;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.VivoPagerSnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import app.calendar2.ComponentUtils;
import app.log3.DensityUtils;
import app.log3.JoviLog;
import app.util4.DeviceTypeUtil;

import com.torviria.widget.pageindicator.VPageIndicator;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.ui.renlelix.FunctionIconNavigationAdapter;
import com.vivo.framework.themeicon.ThemeIconManager;
import com.vivo.springkit.nestedScroll.NestedScrollLayout3;

import functionicon.FunctionIconItem;
import functionicon.FunctionIconManager;

import java.util.ArrayList;

import notification.card.BaseViewHolder;
import notification.card.DelegatingViewHolder;
import notification.card.ViewHolderConfig;

/**
 * 功能区卡片：分页展示功能图标，并显示页码指示器。
 */
public class RenleLixContentView extends DelegatingViewHolder<AINotification> {

    public ViewStub renleLixStub;
    public ViewPager2 viewPager;
    /**
     * Icon list from FunctionIconManager that is passed to the adapter; it stays unset until the
     * stub inflates.
     */
    public ArrayList<FunctionIconItem> pageEntries;
    public VPageIndicator pageIndicator;
    public FunctionIconNavigationAdapter navigationAdapter;
    /**
     * Set from the isTiny constructor flag; when true, the 79dp side margins below are not
     * applied.
     */
    public boolean compactLayout;
    public Context mContext;

    public RenleLixContentView(Context context, View parent,
                                   BaseViewHolder<AINotification> baseViewHolder, ViewHolderConfig config, boolean isTiny) {
        super(context, parent, baseViewHolder, config);
        this.mContext = context;
        this.compactLayout = isTiny;
    }

    @Override
    public void inflate() {
        super.inflate();
        // The layout and listener must be set before renleLixStub.inflate() below, because the
        // stub reads them when it inflates.
        renleLixStub.setLayoutResource(R.layout.pv_function_area_switch_expand_layout);
        renleLixStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                pageEntries = FunctionIconManager.getInstance().getFunctionIcons();
                viewPager = inflated.findViewById(R.id.vp_function_area_switch_expand_viewpager);
                navigationAdapter = new FunctionIconNavigationAdapter(mContext, pageEntries);
                navigationAdapter.setData();
                viewPager.setAdapter(navigationAdapter);
                // Posted so the pager has been measured when setupPageTransformer reads its width.
                // Before measurement the width is 0, and the padding would come out negative, for
                // example (0 - 120) / 2 = -60.
                viewPager.post(() -> setupPageTransformer());
                NestedScrollLayout3 nestedScrollLayout = (NestedScrollLayout3)inflated.findViewById(R.id.function_expand_view);
                nestedScrollLayout.setIsDisplacement(false);
                nestedScrollLayout.setIsViewPager(true);
                // Child 0 of a ViewPager2 is its internal RecyclerView. The snap helper attaches
                // there and is also handed to the nested scroll container, which gets no helper if
                // the child is anything else.
                View view = viewPager.getChildAt(0);
                if (view instanceof RecyclerView) {
                    VivoPagerSnapHelper vivoPagerSnapHelper = new VivoPagerSnapHelper();
                    vivoPagerSnapHelper.attachToRecyclerView((RecyclerView)view);
                    nestedScrollLayout.setVivoPagerSnapHelper(vivoPagerSnapHelper);
                }
                pageIndicator = inflated.findViewById(R.id.pi_function_area_switch_expand_indicator);
                // Runs after the adapter is set, so getItemCount reflects the loaded pages.
                initIndicator();
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // The container is told paging has ended only when the pager is idle;
                        // dragging and settling both report false.
                        if (state == ViewPager2.SCROLL_STATE_IDLE)
                            nestedScrollLayout.setPageScrollStateChangeEnd(true);
                        else
                            nestedScrollLayout.setPageScrollStateChangeEnd(false);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Moves the highlighted dot to the newly selected page.
                        pageIndicator.setSelection(position);
                    }
                });
                // On phone-size layouts the pager gets a 25dp bottom margin, plus 79dp left and
                // right margins unless compactLayout is set. The cast requires the pager's parent
                // to be a LinearLayout.
                if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(mContext)) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                    layoutParams.bottomMargin = DensityUtils.dpToPx(mContext, 25);
                    if (!compactLayout) {
                        layoutParams.rightMargin = DensityUtils.dpToPx(mContext, 79);
                        layoutParams.leftMargin = DensityUtils.dpToPx(mContext, 79);
                    }
                    viewPager.setLayoutParams(layoutParams);
                }
            }

            public final void setupPageTransformer() {
                // Worked example: a measured width of 1080px at 3x density (40dp = 120px) gives
                // 1080/4 - 120 = 150. That makes viewInnerPadding 75, viewOutFreeMargin 300 - 150
                // = 150, viewOutMarginLeft 50 and appliedPagePadding 150 + 50 = 200. All the
                // division here is integer.
                int viewInnerPadding = (viewPager.getMeasuredWidth() / 4 - DensityUtils.dpToPx(viewPager.getContext(), 40)) / 2;
                int viewOutFreeMargin = (viewPager.getMeasuredWidth() / 4 - DensityUtils.dpToPx(viewPager.getContext(), 40)) * 2 - viewInnerPadding * 2;
                int viewOutMarginLeft = viewOutFreeMargin / 3;
                JoviLog.debug("RenleLixContentView", "viewInnerPadding is:" + viewInnerPadding + ",viewOutMarginLeft is:" + viewOutMarginLeft);
                int appliedPagePadding = viewInnerPadding * 2 + viewOutMarginLeft;
                viewPager.setPageTransformer((page, position) -> applyPageTransform(appliedPagePadding, page, position));
            }

            // Shifts each page by appliedPagePadding times its position, which is 0 for the
            // current page and about ±1 for its neighbours. With 200, a neighbour at position 1
            // moves 200px to the right, and the sign flips in RTL layouts.
            public static void applyPageTransform(int appliedPagePadding, View page, float position) {
                page.setTranslationX(ComponentUtils.isRtl() ? -position * (float) appliedPagePadding : (float) appliedPagePadding * position);
            }
        });
        // Calls onInflate above synchronously, so the pager, adapter and indicator fields are set
        // once this returns.
        renleLixStub.inflate();
    }

    @Override
    public void createView() {
        super.createView();
        renleLixStub = getView().findViewById(R.id.vs_function_area_switch_expand_stub);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    public final void initIndicator() {
        // With zero or one page the indicator is hidden and the styling below is skipped.
        final int dotsCount = navigationAdapter.getItemCount();
        if (dotsCount <= 1) {
            JoviLog.debug("RenleLixContentView", "initIndicator,current page is 1,not show dot,return");
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        pageIndicator.setCount(dotsCount);
        // Any Throwable while checking the ROM version or theme state falls back to the default
        // indicator colours, so the dots still get colours.
        try {
            // Theme-colour dots are used only on ROM version 14 or later with system colour mode
            // enabled.
            if (FtBuild.getRomVersion() >= 14.0f && ThemeIconManager.getInstance().isEnableSystemColorMode()) {
                pageIndicator.setSelectedColor(mContext.getColor(R.color.v_function_theme_indicator_color_light));
                pageIndicator.setUnselectedColor(mContext.getColor(R.color.v_function_theme_indicator_bg_color_light));
            } else {
                pageIndicator.setSelectedColor(mContext.getColor(R.color.v_function_switch_expand_indicator_color));
                pageIndicator.setUnselectedColor(mContext.getColor(R.color.v_function_switch_expand_indicator_bg_color));
            }
        } catch (Throwable e) {
            pageIndicator.setSelectedColor(mContext.getColor(R.color.v_function_switch_expand_indicator_color));
            pageIndicator.setUnselectedColor(mContext.getColor(R.color.v_function_switch_expand_indicator_bg_color));
        }
        // Starts on the first dot, matching the pager's initial page.
        pageIndicator.setSelection(0);
        pageIndicator.setRadius(mContext.getResources().getDimensionPixelSize(R.dimen.v_function_indicator_radius));
        pageIndicator.setIndicatorSpacing(mContext.getResources().getDimensionPixelSize(R.dimen.v_function_indicator_spacing));
    }

    @Override
    public void bind(AINotification notification) {
        super.bind(notification);
    }
}
