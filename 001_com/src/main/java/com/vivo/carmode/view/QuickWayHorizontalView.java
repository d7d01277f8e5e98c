package com.vivo.carmode.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.vivo.carmode.CarModeUtils;
import com.vivo.carmode.adapter.QuickWayAdapter;

import java.util.List;

import app.callback.CarModeItem;
import app.util4.DeviceTypeUtil;

/**
 * Wraps one ViewGroupGridView fed by a QuickWayAdapter. Large-screen layouts get 4 columns with
 * 26dp dividers; others get 2 columns with 16dp dividers and 15dp column dividers. setData passes
 * items to the adapter, which the grid renders.
 */
public class QuickWayHorizontalView extends LinearLayout {
    public QuickWayAdapter adapter;
    public ViewGroupGridView gridView;

    public QuickWayHorizontalView(Context context) {
        this(context, null);
    }

    public QuickWayHorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickWayHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGridView();
    }

    /**
     * Columns and spacing are fixed here at construction; later configuration changes do not
     * reapply them.
     */
    public final void initGridView() {
        this.gridView = new ViewGroupGridView(getContext());
        if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
            this.gridView.setColumn(4);
            this.gridView.setDividerWidth(CarModeUtils.dpToPx(getContext(), 26.0f));
        } else {
            this.gridView.setColumn(2);
            this.gridView.setDividerWidth(CarModeUtils.dpToPx(getContext(), 16.0f));
            this.gridView.setColumnDividerWidth(CarModeUtils.dpToPx(getContext(), 15.0f));
        }
        this.adapter = new QuickWayAdapter(getContext());
        this.gridView.setAdapter(this.adapter);
        addView(this.gridView);
    }

    public void setData(List<CarModeItem> data) {
        // The adapter is created in the constructor, so it is never null here.
        this.adapter.setData(data);
    }
}
