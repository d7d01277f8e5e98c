/*
 * A preference fragment that shows its list under the blurred toolbar of a
 * BaseBlurPreferenceActivity. onCreatePreferences caches the host activity and context, and
 * onCreateRecyclerView may wrap the list in a NestedScrollLayout container. onViewCreated then
 * runs initToolbarBlur, initListView and applyCardStyle in that order. A single
 * RecyclerViewBlurCalculator turns list and nested scrolling into toolbar blur alpha, and the
 * list's top padding follows the toolbar height. After the first layout pass, a posted task gives
 * the blur controller the toolbar offset and resolves a search key into a row index to highlight.
 * onDestroy detaches the layout listener.
 */
package com.vivo.assistant.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.VToolBarTitleCallBack;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceRecyclerViewAccessibilityDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.torviria.core.utils.VResUtils;
import com.torviria.core.utils.VViewUtils;
import com.torviria.widget.recyclerview.VRecyclerView;
import com.torviria.widget.toolbar.VToolbar;
import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.sport.DetachableClickListener;
import com.vivo.springkit.nestedScroll.NestedScrollLayout;

import app.transit.BackKeyListenerHelper;

import app.log3.ActivityTransitions;
import app.log3.JoviLog;

import scroll.ContentScrollListener;

import dialog.AlertDialogBuilder;

import blur.BlurController;
import blur.BlurControllerBuilder;

import blur.BlurSettings;
import blur.RecyclerViewBlurCalculator;

public class BaseBlurPreferenceFragment extends PreferenceFragmentCompat {

    /**
     * Horizontal inset applied on both sides of the list when card style is on.
     */
    public static final int blurMargin = VResUtils.dp2Px(12);
    /**
     * Passed to the blur calculator as its padding argument on each scroll and offset update.
     */
    public static final int blurPadding = VResUtils.dp2Px(12);
    public String title;

    /**
     * Set in onCreatePreferences, which runs before onViewCreated, so the toolbar and post-layout
     * code can dereference it; a host of any other type fails the cast there.
     */
    public BaseBlurPreferenceActivity activity;
    public Context context;

    public VRecyclerView recyclerView;
    public BlurController blurController;
    public View.OnLayoutChangeListener layoutChangeListener;
    /**
     * -1 means not yet resolved from the launching intent, 100 means re-resolve from searchKey,
     * and any other value is reused as is by the posted task in initListView.
     */
    public int highLightIndex = -1;
    public boolean cardStyle;
    /**
     * Read only when highLightIndex is 100; it is wrapped in a fresh intent so the same key lookup
     * can be reused.
     */
    public String searchKey = "";
    /**
     * Comes from the inflated container in onCreateRecyclerView when nested scroll is off, or from
     * the activity in initToolbarBlur when it is on.
     */
    public NestedScrollLayout nestedScrollLayout;

    /**
     * Static accessor used by the nested-scroll listener to reach the layout's child bottom
     * padding.
     */
    public static BlurController getBlurController(BaseBlurPreferenceFragment fragment) {
        return fragment.blurController;
    }

    public static NestedScrollLayout getNestedScrollLayout(BaseBlurPreferenceFragment fragment) {
        return fragment.nestedScrollLayout;
    }

    /**
     * The controller is tied to the view it is built with, which is why initListView rebuilds it
     * when the list instance changes.
     */
    private BlurController createBlurController(VRecyclerView view) {
        return new BlurControllerBuilder(view)
                .setPadding(0, 0, 0, 0)
                .useDefaultConfig()
                .build();
    }

    /**
     * Does nothing unless the list is a VRecyclerView; the layout listener is created once and
     * reused, while the controller is reused only while the same list instance stays in place.
     */
    private void initListView() {
        if (null != getListView() && getListView() instanceof VRecyclerView) {
            VRecyclerView previousListView = recyclerView;
            recyclerView = (VRecyclerView) getListView();
            recyclerView.setVerticalScrollBarEnabled(false);

            // A recreated view hierarchy yields a new list, and a controller bound to the old one
            // would blur the wrong view.
            if(blurController == null || previousListView != recyclerView) {
                blurController = createBlurController(recyclerView);
            }
            blurController.setBlurEnabled(true);

            if (layoutChangeListener == null) {
                layoutChangeListener =
                        new View.OnLayoutChangeListener() {
                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldL, int oldT, int oldR, int oldB) {
                                blurController.onLayoutChanged();
                            }
                        };
            }
            // Every layout pass of the list is forwarded to the controller so its blur region
            // tracks the list's new bounds.
            recyclerView.addOnLayoutChangeListener(layoutChangeListener);
            // Posted so it runs after the list and toolbar have been laid out, when
            // getVToolbarMeasureHeight returns the real height used as the top offset; the
            // controller is marked ready only after that offset is set.
            recyclerView.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            int toolbarHeight;
                            toolbarHeight = activity.toolbar.getVToolbarMeasureHeight();
                            blurController.setVerticalOffsets(toolbarHeight, 0);
                            blurController.setBlurReady(true);
                            // First run: the key comes from the activity's launching intent, and
                            // -1 (no key or no match) leaves the list untouched.
                            if (highLightIndex == -1) {
                                highLightIndex = getSearchHighLightIndex(activity.getIntent());
                                if (highLightIndex != -1) {
                                    recyclerView.o(highLightIndex);
                                }
                            } else if (highLightIndex == 100) {
                                Intent intent = new Intent();
                                intent.putExtra(":settings:fragment_args_key", searchKey);
                                highLightIndex = getSearchHighLightIndex(intent);
                                JoviLog.debugIfEnabled("highLightIndex:" + highLightIndex);
                                if (highLightIndex != -1) {
                                    recyclerView.o(highLightIndex);
                                }
                            } else {
                                recyclerView.o(highLightIndex);
                            }
                        }
                    });
        }
    }

    @SuppressLint("RestrictedApi")
    public final int getSearchHighLightIndex(Intent intent) {
        if (intent == null) {
            return -1;
        }
        int index = -1;
        String searchHighKey = intent.getStringExtra(":settings:fragment_args_key");
        JoviLog.debug("BasePreferenceBlurFragment", "getSearchHighLightIndex searchHighKey:" + searchHighKey);
        if (searchHighKey != null && !TextUtils.isEmpty(searchHighKey)) {
            try {
                PreferenceGroupAdapter adapter = (PreferenceGroupAdapter) ((VRecyclerView) getListView()).getAdapter();
                if (adapter == null) {
                    return -1;
                }
                // The scan is linear over adapter positions and stops at the first match.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Preference preference = adapter.getItem(i);
                    if (preference != null && TextUtils.equals(searchHighKey, preference.getKey())) {
                        index = i;
                        break;
                    }
                }
            } catch (Exception e) {
                JoviLog.debug("BasePreferenceBlurFragment", "getSearchHighLightIndex error:" + e);
            }
            JoviLog.debug("BasePreferenceBlurFragment", "getSearchHighLightIndex return:" + index);
            return index;
        }
        return -1;
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        JoviLog.debug("BasePreferenceBlurFragment", "onCreatePreferences ");
        // Both are cached here because later listeners run outside fragment callbacks.
        activity = (BaseBlurPreferenceActivity) requireActivity();
        context = requireContext();
    }

    @Override
    @SuppressLint("RestrictedApi")
    @NonNull
    public RecyclerView onCreateRecyclerView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, @Nullable Bundle savedInstanceState) {
        // With nested scroll on, the default list is used and the NestedScrollLayout is taken from
        // the activity in initToolbarBlur.
        if (isNestedScrollEnabled()) {
            return super.onCreateRecyclerView(inflater, parent, savedInstanceState);
        }
        // The container is inflated unattached and added to parent by hand, while only the inner
        // VRecyclerView is returned as the fragment's list.
        LinearLayout container =
                (LinearLayout) inflater.inflate(R.layout.vivo_blur_preference_list_content, parent, false);
        nestedScrollLayout = container.findViewById(R.id.nestedscrollview_child);
        VRecyclerView listView = container.findViewById(R.id.vivo_blur_recycler_view);
        // Bypassing the default implementation means the layout manager and accessibility delegate
        // it would install are set here instead.
        listView.setLayoutManager(onCreateLayoutManager());
        listView.setAccessibilityDelegateCompat(
                new PreferenceRecyclerViewAccessibilityDelegate(listView));
        parent.addView(container);
        return listView;
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        // Removal happens only when both exist; the list reference is dropped so a later
        // initListView treats the next list as new.
        if (recyclerView != null && layoutChangeListener != null) {
            recyclerView.removeOnLayoutChangeListener(layoutChangeListener);
            this.recyclerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initToolbarBlur runs first because it registers the padding callback and may fill
        // nestedScrollLayout; applyCardStyle runs last and changes only the start and end padding.
        initToolbarBlur();
        initListView();
        applyCardStyle();
    }

    /**
     * Rows drawn as cards: the list is inset by blurMargin on both sides. May be called before the
     * list exists (onCreatePreferences); onViewCreated applies it then.
     */
    public void setCardStyle(boolean cardStyle) {
        this.cardStyle = cardStyle;
        applyCardStyle();
    }

    /**
     * Sets start and end padding to blurMargin (12dp) in card style or 0 otherwise and keeps top
     * and bottom, so it does not undo the toolbar-driven padding; it is a no-op before the list
     * exists.
     */
    private void applyCardStyle() {
        RecyclerView listView = getListView();
        if (listView != null) {
            int margin = cardStyle ? blurMargin : 0;
            listView.setPaddingRelative(margin, listView.getPaddingTop(), margin, listView.getPaddingBottom());
        }
    }

    /**
     * Runs only when the list is a VRecyclerView and the activity has a toolbar. The item animator
     * is removed, the toolbar is brought above the list and starts with zero blur alpha, and then
     * height, scroll, nested-offset and title-click listeners are attached.
     */
    public void initToolbarBlur() {
        if (null != getListView() && getListView() instanceof VRecyclerView && null != activity.getToolbar()) {
            final VRecyclerView recyclerView = (VRecyclerView) getListView();
            recyclerView.setItemAnimator(null);

            activity.getToolbar().bringToFront();
            updateTitleDivider(activity.getToolbar(), recyclerView);

            activity.getToolbar().setVToolbarBlureAlpha(0);
            activity.getToolbar().addTitleCallBack(new VToolBarTitleCallBack() {
                @Override
                public void callbackVToolbarHeightChange(int i, int i1) {
                    int scrollDyY = recyclerView.getScrolledDy();
                    // Evaluated against the old padding before it is replaced, so it records
                    // whether the list was resting at the top.
                    boolean isScrollingTop = recyclerView.getPaddingTop() == -scrollDyY;
                    int toolbarMeasureHeight = activity.getToolbar().getVToolbarMeasureHeight();
                    JoviLog.debug("BasePreferenceBlurFragment", "callbackVToolbarHeightChange :" + toolbarMeasureHeight);
                    int i1Paddings = VResUtils.dp2Px(48);
                    VViewUtils.setClipChildrenClipToPadding(recyclerView, false);
                    VViewUtils.setPaddingRelative(recyclerView, recyclerView.getPaddingStart(), toolbarMeasureHeight,
                            recyclerView.getPaddingEnd(), i1Paddings);
                    if (isScrollingTop) {
                        // This keeps the first row just below the resized toolbar. For example,
                        // with old padding 200 and scrolled dy -200 (at top), a new height of 240
                        // gives scrollBy(0, -240 + 200) = scrollBy(0, -40).
                        recyclerView.scrollBy(0, -toolbarMeasureHeight - scrollDyY);
                    }
                }
            }, true);
            // One calculator instance is shared by the scroll and nested-offset listeners, so both
            // update the same blur state.
            final RecyclerViewBlurCalculator calculator = new RecyclerViewBlurCalculator();
            final BlurSettings blurSettings = new BlurSettings() {

                @Override
                public void onTopAlphaChanged(float v) {
                    // When the toolbar blur is not available, the same alpha fades the title
                    // divider instead.
                    if (activity.getToolbar().isBlurSuccess()) {
                        activity.getToolbar().setVToolbarBlureAlpha(v);
                    } else {
                        activity.getToolbar().setTitleDividerAlpha(v);
                    }
                }

                @Override
                public void onBottomAlphaChanged(float v) {

                }

            };
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                    super.onScrolled(view, dx, dy);
                    // Blur is recalculated only on vertical movement, but the divider is refreshed
                    // on every scroll callback.
                    if (dy != 0) {
                        calculator.updateOnScroll(recyclerView, blurPadding, 0, activity.getToolbar(), null, blurSettings);
                    }
                    updateTitleDivider(activity.getToolbar(), recyclerView);
                }
            });

            if (isNestedScrollEnabled()) {
                nestedScrollLayout = activity.getNestedScrollLayout();
            }
            if (nestedScrollLayout != null) {
                nestedScrollLayout.setNestedListener(new ContentScrollListener() {
                    @Override
                    public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
                        calculator.updateOnScroll(recyclerView, blurPadding, 0, activity.getToolbar(), null, blurSettings);
                    }

                    @Override
                    public void onStartScroll() {

                    }

                    // Overscroll offset updates pass the nested layout's child bottom padding,
                    // whereas the onScrolled and onScrollChanged paths pass 0.
                    @Override
                    public void onOffsetChanged(float f) {
                        int bottomPadding = getNestedScrollLayout(BaseBlurPreferenceFragment.this).getChildBottomPadding();
                        calculator.updateOnOffset(recyclerView, blurPadding, bottomPadding, activity.getToolbar(), null, f, blurSettings);
                        updateTitleDivider(activity.getToolbar(), recyclerView);
                    }

                    @Override
                    public void onStopScroll() {

                    }

                    @Override
                    public void onRelease() {

                    }
                });
            }
            activity.getToolbar().setOnTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyclerView.w(true);
                }
            });
        }
    }

    /**
     * The divider shows when the list is pulled up (negative translation) or scrolled past its
     * top. For example, with top padding 200, a scrolled dy of -200 hides it and -150 shows it.
     */
    public void updateTitleDivider(VToolbar toolbar, VRecyclerView listView) {
        if (toolbar != null && listView != null) {
            toolbar.setTitleDividerVisibility(
                    listView.getTranslationY() < 0
                            || listView.getScrolledDy()
                            > -listView.getPaddingTop());
        }
    }

    /**
     * Applies the shared open transition to the given context.
     */
    public void applyPageStyle(Context activity) {
        ActivityTransitions.overrideOpenAnimation(activity);
    }

    /**
     * Both buttons report to the same clickListener, and the dialog cannot be dismissed by an
     * outside touch. The click listener and the back-key listener, if one is created, are each
     * registered with the dialog through clearOnDetach before it is shown.
     */
    public void showDialog(Context context, DetachableClickListener clickListener, String title, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context, -2);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setNegativeButton(2131231887, clickListener);
        builder.setPositiveButton(2131232687, clickListener);
        DetachableClickListener onKeyListener = BackKeyListenerHelper.createDialogOnKeyListener(context, builder);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        clickListener.clearOnDetach(dialog);
        if (onKeyListener != null) {
            onKeyListener.clearOnDetach(dialog);
        }
        dialog.show();
    }

    /**
     * Returning true makes the fragment keep the default list and take its NestedScrollLayout from
     * the host activity.
     */
    public boolean isNestedScrollEnabled() {
        return false;
    }
}
