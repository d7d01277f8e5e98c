package com.vivo.assistant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView adapter over a list of items. Subclasses build and fill the rows; a tap on a row
 * child registered with bindChildClick goes to the OnItemChildClickListener.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    /** Told which child view of which row was tapped. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseListAdapter<?> adapter, View parent, View clickView, int position);
    }

    protected final Context mContext;
    private final List<T> mData = new ArrayList<>();
    private OnItemChildClickListener mChildClickListener;

    public BaseListAdapter(Context context) {
        this.mContext = context;
    }

    /** The items shown; never null. */
    public List<T> getData() {
        return mData;
    }

    /** Replaces the items; null clears the list. */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : createView(parent);
        bindView(view, getItem(position), position);
        return view;
    }

    /** A new row view. */
    protected abstract View createView(ViewGroup parent);

    /** Fills a row view with its item. */
    protected abstract void bindView(View view, T item, int position);

    /** Sends taps on child (a view of row) to the child-click listener with the row's position. */
    protected void bindChildClick(final View row, View child, final int position) {
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChildClickListener != null) {
                    mChildClickListener.onItemChildClick(BaseListAdapter.this, row, v, position);
                }
            }
        });
    }
}
