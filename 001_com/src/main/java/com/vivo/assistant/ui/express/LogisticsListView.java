/*
 * A RecyclerView that sets up its own layout manager, animator, zero spacing and LogisticsAdapter
 * when inflated with attributes, and takes its data through setHistoryList. The setup runs only
 * from the two-argument constructor; the one-argument form just calls the superclass. A touch
 * listener decides interception from a shared flag that a down event sets and an up event clears.
 */
package com.vivo.assistant.ui.express;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.vivo.assistant.R;
import com.vivo.assistant.services.scene.express.bean.db.ExpressHistory;
import com.vivo.assistant.ui.MoneyLayoutManager;
import com.vivo.assistant.ui.SpaceItemDecoration;

import java.util.ArrayList;

public class LogisticsListView extends RecyclerView {

    private LogisticsAdapter logisticsAdapter;
    MoneyLayoutManager cardLayoutManager;
    /**
     * Shared by both listener callbacks: ACTION_DOWN sets it in onInterceptTouchEvent and
     * ACTION_UP clears it in onTouchEvent.
     */
    boolean touchEnabled = false;
    private  OnItemTouchListener itemTouchListener = new OnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchEnabled = true;
                    break;
            }
            // Intercepts, and keeps from the child views, any event that arrives while the flag is
            // false; a down event itself is never intercepted, since it sets the flag first.
            return !touchEnabled;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                // onTouchEvent only receives events this listener has intercepted, so only an up
                // event from an intercepted gesture clears the flag.
                case MotionEvent.ACTION_UP:
                    touchEnabled = false;
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }
    };

    private Context mContext;

    public LogisticsListView(Context context) {
        super(context, null);
    }

    public LogisticsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initAttributes(attrs);
    }

    /**
     * Index 0 of the styleable gives a moving distance in pixels, defaulting to 0. A nonzero
     * value, for example 12dp at density 2 giving 24, goes to MoneyLayoutManager; otherwise its
     * default constructor is used.
     */
    private void initAttributes(AttributeSet attrs) {
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.LogisticsListView);
        int cardMovingDistance = array.getDimensionPixelSize(0, 0);
        if (cardMovingDistance != 0) {
            cardLayoutManager = new MoneyLayoutManager(mContext, cardMovingDistance);
        } else {
            cardLayoutManager = new MoneyLayoutManager(mContext);
        }
        // The TypedArray is recycled once the value is read, before the rest of the setup.
        array.recycle();
        setLayoutManager(cardLayoutManager);
        setItemAnimator(new DefaultItemAnimator());
        addItemDecoration(new SpaceItemDecoration(0));
        addOnItemTouchListener(itemTouchListener);
        logisticsAdapter = new LogisticsAdapter(mContext);
        setAdapter(logisticsAdapter);
    }

    /**
     * Passes the list and delivered flag straight to the adapter created in initAttributes.
     */
    public void setHistoryList(ArrayList<ExpressHistory> mLogisticsList, boolean isDelivered) {
        logisticsAdapter.setData(mLogisticsList, isDelivered);
    }

    public void onDestroy() {
        if (logisticsAdapter != null) {
            logisticsAdapter.onDestroy();
        }
    }
}
