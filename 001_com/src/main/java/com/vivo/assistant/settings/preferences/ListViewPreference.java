package com.vivo.assistant.settings.preferences;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list inside a settings screen. The list does not scroll by itself: updateListHeight sizes it to
 * all its rows, so the screen scrolls as a whole.
 */
public class ListViewPreference extends Preference {
    protected ListView listView;
    private ListAdapter adapter;

    public ListViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ListViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewPreference(Context context) {
        super(context);
    }

    @Override
    protected View onCreateView(ViewGroup parent) {
        listView = new ListView(getContext());
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setVerticalScrollBarEnabled(false);
        onListViewCreated(listView);
        return listView;
    }

    /** Hook for a subclass that adds behaviour to the list. */
    protected void onListViewCreated(ListView list) {
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (listView != null && listView.getAdapter() != adapter) {
            listView.setAdapter(adapter);
        }
        updateListHeight();
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        if (listView != null) {
            listView.setAdapter(adapter);
            updateListHeight();
        }
    }

    /** Binds the adapter whose rows the list shows; the list takes them when it is created. */
    public void bindAdapter(ListAdapter adapter) {
        setAdapter(adapter);
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    /** Sizes the list to the sum of its rows and dividers. */
    public void updateListHeight() {
        if (listView == null || adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(listView.getWidth(), 0),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        height += listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height;
        listView.setLayoutParams(params);
    }
}
