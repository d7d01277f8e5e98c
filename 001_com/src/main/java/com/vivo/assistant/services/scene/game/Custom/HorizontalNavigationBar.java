package com.vivo.assistant.services.scene.game.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs that scrolls sideways, one tab per item; the subclass fills each tab from its
 * item. Tapping a tab selects it, scrolls it into view and tells the listener.
 */
public abstract class HorizontalNavigationBar<T> extends HorizontalScrollView {
    private final LinearLayout mContainer;
    private final List<T> mItems = new ArrayList<>();
    private int mCurrentIndex;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HorizontalNavigationBar(Context context) {
        this(context, null);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalNavigationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Fills the tab at position for its item; selectIndex is the selected tab. */
    public abstract void renderingItemView(HorizontalNavigationItemView item, int position, int selectIndex);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** The item at position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    public int getItemCount() {
        return mItems.size();
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /** Shows one tab per item, the tab at currentIndex selected. */
    public void setItems(List<T> items, int currentIndex) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mContainer.removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            HorizontalNavigationItemView itemView = new HorizontalNavigationItemView(getContext());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentIndex(position);
                    if (mListener != null) {
                        mListener.onItemClick(position);
                    }
                }
            });
            mContainer.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        setCurrentIndex(currentIndex);
    }

    /** Selects the tab and scrolls it into view; out of range is ignored. */
    public void setCurrentIndex(int index) {
        if (index < 0 || index >= mItems.size()) {
            return;
        }
        mCurrentIndex = index;
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            renderingItemView((HorizontalNavigationItemView) mContainer.getChildAt(i), i, mCurrentIndex);
        }
        final View selected = mContainer.getChildAt(index);
        if (selected != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }
}
