/*
 * A RecyclerView that sets itself up from XML attributes: it installs a MoneyLayoutManager, a
 * default item animator, a spacing decoration, a touch listener and a MoneyAdapter. All of this
 * happens inside the two-argument constructor, so the view is ready once inflated.
 */
package com.vivo.assistant.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.vivo.assistant.R;

public class MoneyListView extends RecyclerView {
    private MoneyAdapter adapter;
    MoneyLayoutManager layoutManager;
    private Context mContext;
    boolean isLoading;
    private OnItemTouchListener touchListener;

    public MoneyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isLoading = false;
        // Created before initFromAttributes so that it already exists when initFromAttributes
        // registers it.
        this.touchListener = new MoneyTouchListener(this);
        this.mContext = context;
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        TypedArray a = this.mContext.obtainStyledAttributes(attrs, R.styleable.MoneyListView);
        // The first styleable attribute gives a top decoration height in pixels, defaulting to 0.
        // It is handed to MoneyLayoutManager.
        int topDecorationHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
        this.layoutManager = new MoneyLayoutManager(this.mContext, topDecorationHeight);
        setLayoutManager(this.layoutManager);
        setItemAnimator(new DefaultItemAnimator());
        addItemDecoration(new SpaceItemDecoration(0));
        addOnItemTouchListener(this.touchListener);
        this.adapter = new MoneyAdapter(this.mContext);
        setAdapter(this.adapter);
    }
}
