/*
 * Renders a list of RailwayCard items as a grid inside one preference row, with a coloured hint
 * line below it that passes taps to clickListener. Inputs are kept in fields and only copied into
 * the adapter and hint when onBindVivoHolder runs with bound false. setCheckable and
 * setHintVisible clear bound every time they are called, even with an unchanged value.
 * highlightItem looks up an item by its description and posts a short background flash on the
 * matching grid child, so it has no effect until a bind has set gridView.
 */
package com.vivo.assistant.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.preference.Preference;
import androidx.preference.VPreference;
import androidx.preference.PreferenceCategory;

import com.torviria.core.utils.G2CornerUtil;
import com.torviria.core.utils.VResUtils;
import com.vivo.assistant.R;
import com.vivo.assistant.settings.adapter.GridListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import app.util3.Logger;

import app.railway.card.RailwayCard;

/**
 * Preference that shows a list of items in a grid, with an optional tappable hint below it. The
 * grid and adapter are built only while bound is false; refreshData and setEnabled clear it when
 * their inputs change, so the next bind rebuilds.
 */
public class BottomGridPreference extends VPreference {
    private static final String TAG = "BottomGridPreference";
    public GridListAdapter adapter;
    /**
     * Set at the end of a build in onBindVivoHolder. Besides refreshData and setEnabled,
     * setCheckable and setHintVisible also clear it, because the adapter and hint copy those
     * values only when they are built.
     */
    public boolean bound;
    public boolean checkable;
    public GridListAdapter.PointOnCheckedChangeListener checkedChangeListener;
    public View.OnClickListener clickListener;
    public PreferenceCategory category;
    public boolean enabled;
    public CustomGridView gridView;
    public boolean hintVisible;
    public boolean highlightable;
    /**
     * Selected key handed to the adapter at build time. refreshData compares it with the incoming
     * key to decide whether a rebuild is needed.
     */
    public String key;
    public List<RailwayCard> items;

    /**
     * Every constructor sets the same flag defaults and then calls initState, so the layout, items
     * and key come out the same whichever constructor the inflater picks.
     */
    public BottomGridPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.hintVisible = false;
        this.checkable = false;
        this.highlightable = false;
        this.bound = false;
        this.enabled = true;
        initState();
    }

    public BottomGridPreference(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.hintVisible = false;
        this.checkable = false;
        this.highlightable = false;
        this.bound = false;
        this.enabled = true;
        initState();
    }

    public BottomGridPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.hintVisible = false;
        this.checkable = false;
        this.highlightable = false;
        this.bound = false;
        this.enabled = true;
        initState();
    }

    public BottomGridPreference(@NonNull Context context) {
        super(context);
        this.hintVisible = false;
        this.checkable = false;
        this.highlightable = false;
        this.bound = false;
        this.enabled = true;
        initState();
    }

    /**
     * Hides or shows the category set through setCategory together with this row. With no category
     * set, only this row changes.
     */
    public void setGroupVisible(boolean visible) {
        super.setVisible(visible);
        if (this.category != null) {
            this.category.setVisible(visible);
        }
    }

    /**
     * Keeps the low 24 RGB bits of color and replaces the top byte with alpha*255, truncated and
     * clamped to 0..255. Example: 0.12 gives 30.6, truncated to 30, so the result is 0x1E000000
     * plus the RGB. An alpha of 2.0 clamps to 255. The mask keeps the top byte intact even though
     * 255<<24 is a negative int.
     */
    public int withAlpha(float alpha, int color) {
        return ((Math.min(255, Math.max(0, (int) (255.0f * alpha))) << 24) & -16777216) + (16777215 & color);
    }

    // Flashes the view's background and restores the original one afterwards
    public final void highlightView(final View view) {
        Logger.debug(TAG, "setViewHighLight");
        // The colour runs from the pressed colour at alpha 0, up to alpha 0.12 (30 of 255), and
        // back to 0, over 700 ms at a linear pace.
        int start = withAlpha(0.0f, this.mContext.getColor(R.color.minelin_color_list_item_bg_color_pressed));
        int end = withAlpha(0.12f, this.mContext.getColor(R.color.minelin_color_list_item_bg_color_pressed));
        final Drawable oldBack = view.getBackground();
        ValueAnimator valueAnimator = ValueAnimator.ofArgb(new int[]{start, end, start});
        valueAnimator.setDuration(700);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setInterpolator(new LinearInterpolator());
        // Each frame replaces the background with a plain colour. That is why oldBack is read
        // before the animator starts.
        valueAnimator.addUpdateListener(animation -> view.setBackgroundColor(((Integer) animation.getAnimatedValue()).intValue()));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setBackground(oldBack);
            }
        });
        valueAnimator.start();
    }

    public boolean isHighlightable() {
        return this.highlightable;
    }

    /**
     * Matches highLightKey against each item's description, not against the key field, and the
     * first match wins. The flash is posted to the grid's message queue. Nothing is shown if no
     * bind has happened yet, or if getChildAt has no child at that index.
     */
    public void highlightItem(String highLightKey) {
        if (TextUtils.isEmpty(highLightKey)) {
            Logger.debug(TAG, "highLightView: key is empty!");
        } else if (this.items == null || this.items.isEmpty()) {
            Logger.debug(TAG, "highLightView: list is empty!");
        } else {
            // Example: for items with descriptions [a, b, b] and key b, the index is 1. For key c
            // it is -1, and the method returns after logging.
            int index = IntStream.range(0, this.items.size()).filter(i -> isItemKey(highLightKey, i)).findFirst().orElse(-1);
            if (index < 0) {
                Logger.debug(TAG, "highLightView: can not find the index of key:" + highLightKey);
                return;
            }
            Logger.debug(TAG, "highLightView: childIndex=" + index);
            if (this.gridView != null) {
                this.gridView.post(() -> highlightChild(index));
            }
        }
    }

    /**
     * Runs from every constructor after the flags are set. items and key start non-null, so the
     * adapter and the equality check in refreshData never see a null of their own.
     */
    public final void initState() {
        setLayoutResource(R.layout.preference_bottom_grid);
        this.items = new ArrayList<>();
        this.key = "";
    }

    public final boolean isItemKey(String selectedKey, int i) {
        return TextUtils.equals(this.items.get(i).getDescription(), selectedKey);
    }

    @Override
    public void onBindVivoHolder(View view) {
        super.onBindVivoHolder(view);
        // While bound stays true, later binds keep the adapter, listener and hint from the last
        // build.
        if (!this.bound) {
            Logger.debug(TAG, "onBindVivoHolder");
            this.gridView = (CustomGridView) view.findViewById(R.id.category_gv);
            this.adapter = new GridListAdapter(getContext(), this.items, this.key, this.checkable);
            // Posted, so the grid height is adjusted after the current bind returns, with the
            // adapter already set on the next line.
            this.gridView.post(() -> this.adapter.adjustGridHeight(this.gridView));
            this.adapter.setCheckedListener(this.checkedChangeListener);
            this.gridView.setAdapter(this.adapter);
            this.adapter.setEditable(this.enabled);
            this.gridView.setVerticalSpacing(VResUtils.dp2Px(30));
            G2CornerUtil.setViewG2Corner(this.gridView, this.mCardRadius);
            TextView hint = (TextView) view.findViewById(R.id.hint_tv);
            // The colour span starts at the first occurrence of the keyword in the formatted tip
            // and runs to its end. The tip string must therefore contain the keyword, because
            // indexOf would give -1 as the span start.
            String tipKeyword = getContext().getString(R.string.sharing_preference);
            String tips = String.format(getContext().getString(R.string.change_default_app_tips), new Object[]{tipKeyword});
            Spannable spannableTips = new SpannableStringBuilder(tips);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(this.mContext.getColor(R.color.italic_tips_color));
            spannableTips.setSpan(colorSpan, tips.indexOf(tipKeyword), tips.length(), 34);
            hint.setText(spannableTips);
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden hint takes no space in the layout.
            hint.setVisibility(this.hintVisible ? 0 : 8);
            // The wrapper reads clickListener at tap time. This is why setClickListener works
            // without clearing bound, and why a null listener makes taps do nothing.
            hint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BottomGridPreference.this.clickListener != null) {
                        BottomGridPreference.this.clickListener.onClick(view);
                    }
                }
            });
            this.bound = true;
        }
    }

    public boolean hasItems() {
        return this.items != null && !this.items.isEmpty();
    }

    /**
     * Taken by the adapter at the next bind, so it is set on a preference not yet bound.
     */
    public void setPointOnCheckedChangeListener(GridListAdapter.PointOnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
        if (this.adapter != null) {
            this.adapter.setCheckedListener(listener);
        }
    }

    public final void highlightChild(int index) {
        View childAt = this.gridView.getChildAt(index);
        if (childAt != null) {
            highlightView(childAt);
        }
    }

    /**
     * data must be non-null, since equals is called on it. The list object itself is stored, so
     * the next build shows whatever it holds by then. Example: the same key and an equal list
     * leave bound set and skip refresh. A new key alone is enough to trigger a rebuild.
     */
    public void refreshData(String selectedKey, List<RailwayCard> data) {
        Logger.debug(TAG, "refreshData() ");
        if (!TextUtils.equals(this.key, selectedKey) || !data.equals(this.items)) {
            this.bound = false;
            this.items = data;
            this.key = selectedKey;
            refresh();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // super.setEnabled always runs, but only a real change clears bound and calls
        // notifyChanged, so repeated calls with the same value cost no rebuild.
        if (enabled != this.enabled) {
            this.bound = false;
            this.enabled = enabled;
            notifyChanged();
        }
    }

    @Override
    public void setWidgetVisibility(boolean widgetVisibility) {
        super.setWidgetVisibility(widgetVisibility);
    }

    /**
     * Clears bound and refreshes on every call, unlike refreshData, which first compares its
     * inputs.
     */
    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        this.bound = false;
        refresh();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        refresh();
    }

    public void setHintVisible(boolean hintVisible) {
        this.hintVisible = hintVisible;
        this.bound = false;
        refresh();
    }

    /**
     * Only reaches an adapter that is already built and leaves the key field untouched. The next
     * rebuild therefore goes back to the key last given to refreshData. Before the first bind,
     * this call does nothing.
     */
    public void setSelectedKey(String selectedKey) {
        if (this.adapter != null) {
            this.adapter.setCallerPackage(selectedKey);
        }
    }

    public void setHighlightable(boolean highlightable) {
        this.highlightable = highlightable;
    }

    public void setCategory(PreferenceCategory category) {
        this.category = category;
    }

    /**
     * Only stores the listener, unlike setPointOnCheckedChangeListener. An adapter that is already
     * built keeps its old listener until the next rebuild.
     */
    public void setCheckedChangeListener(GridListAdapter.PointOnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }
}
