/*
 * Shows a row of text tabs, one per GameListItemInfo name, and keeps one of them highlighted as
 * current. setTabItemTitles rebuilds the children only when the names differ from those shown,
 * gives each tab a TabClickListener with its index, and re-applies the highlight to mCurrentIndex.
 * setCurrentIndex and highLightTextView move that highlight, and getScrollOffset turns the index
 * into a pixel offset. Children inflated from XML are instead sized in onFinishInflate to equal
 * shares of tabWidth.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.compat.R;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.game.providers.GameListItemInfo;
import com.vivo.assistant.util.CollectionUtils;
import com.vivo.assistant.widget.CommonTabIndicator.OnTabClickListener;

import java.util.ArrayList;
import java.util.List;

public class GamePagerIndicator extends LinearLayout {
    private final String TAG = GamePagerIndicator.class.getSimpleName();

    private int tabWidth;

    private int mCurrentIndex;

    private List<GameListItemInfo> items = new ArrayList<>();

    OnTabClickListener itemClickListener;
    /**
     * Divisor for tabWidth in onFinishInflate. It stays 4 until setTabItemTitles sets it to the
     * item count capped at 4, so 6 items give 4 and 3 items give 3.
     */
    private int visibleTabCount = 4;


    public GamePagerIndicator(Context context) {
        this(context, null);
    }

    public GamePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GamePagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTabItemTitles(List<GameListItemInfo> datas) {
        if(CollectionUtils.isEmpty(datas)) {
            CommonLogger.d(TAG, "setTabItemTitles datas null");
            return;
        }

        // Skipping an identical list leaves the existing views, listeners and highlight untouched.
        if(isSameTitles(datas)) return;

        tabWidth = (int) getResources().getDimension(R.dimen.race_viewpager_width);
        int size = datas.size();
        visibleTabCount = size <= 4 ? size : 4;

        removeAllViews();
        items.clear();
        items.addAll(datas);
        for(int i=0; i < items.size(); i++) {
            View view = createTabView(i, items.get(i).getName());
            addView(view);
        }
        setItemClickEvent();
        highLightTextView(mCurrentIndex);
    }

    /**
     * Compares the child count and each child's text against the item names by position, so a
     * different order or any renamed item counts as a change.
     */
    private boolean isSameTitles(List<GameListItemInfo> datas) {
        if(CollectionUtils.isEmpty(datas)) return false;

        int childCount = getChildCount();
        if(childCount != datas.size()) return false;

        for(int i=0; i<childCount; i++) {
            TextView textView = (TextView) getChildAt(i);
            if(!textView.getText().equals(datas.get(i).getName())) {
                return false;
            }
        }

        return true;
    }

    public void setItemClickListener(OnTabClickListener listener) {
        this.itemClickListener = listener;
    }

    private TextView createTabView(int index, String title) {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int paddingLR = (int) (getContext().getResources().getDimension(R.dimen.race_tab_gap));
        layoutParams.gravity = Gravity.CENTER;
        textView.setLayoutParams(layoutParams);

        // The first tab gets no left padding so its text starts at the strip's edge; the other
        // tabs are padded on both sides.
        if(index == 0) {
            textView.setPadding(0, 0, paddingLR, 0);
        } else {
            textView.setPadding(paddingLR, 0, paddingLR, 0);
        }

        return textView;
    }

    public int getCurrentIndex() {return mCurrentIndex;}

    /**
     * Sums the current widths of the tabs before the current one: widths 100, 120 and 90 with
     * index 2 give 220. Before layout every width is 0, so the result is 0.
     */
    public int getScrollOffset() {
        int offset = 0;
        for(int i=0; i<mCurrentIndex; i++) {
            View childAt = getChildAt(i);
            if(childAt != null) {
                offset += childAt.getWidth();
            }
        }
        return offset;
    }

    public void setCurrentIndex(int mCurrentIndex) {
        this.mCurrentIndex = mCurrentIndex;
        highLightTextView(this.mCurrentIndex);
    }

    /**
     * Every tab is reset to black before the chosen one is colored, so at most one is highlighted.
     * An index with no child leaves all tabs black but still becomes mCurrentIndex.
     */
    final void highLightTextView(int index) {
        mCurrentIndex = index;
        resetTextViewColor();
        View view = getChildAt(index);
        if(view instanceof  TextView) {
            ((TextView) view).setTextColor(0xFF7582FF);
        }
    }

    private void resetTextViewColor() {
        int childCount = getChildCount();
        for(int i=0; i<childCount; i++) {
            View view = getChildAt(i);
            if(view instanceof TextView) {
                ((TextView) view).setTextColor(Color.BLACK);
            }
        }
    }

    private void setItemClickEvent() {
        int childCount = getChildCount();
        for(int i=0; i<childCount; i++) {
            final int index = i;
            View view = getChildAt(i);
            // Each listener captures its own index, so a tap reports that tab's position.
            view.setOnClickListener(new TabClickListener(this, index));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int childCount = getChildCount();
        if(childCount == 0)
            return;

        tabWidth = (int) getResources().getDimension(R.dimen.race_viewpager_width);

        for(int i=0; i<childCount; i++) {
            View view = getChildAt(i);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            // Weight 0 with a fixed width gives each inflated tab tabWidth / visibleTabCount
            // pixels, e.g. 400 / 4 = 100; integer division drops any remainder.
            layoutParams.weight = 0.0f;
            layoutParams.width = tabWidth / visibleTabCount;
            view.setLayoutParams(layoutParams);
        }

        setItemClickEvent();
    }
}
