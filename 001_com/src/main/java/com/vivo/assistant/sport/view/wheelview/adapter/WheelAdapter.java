package com.vivo.assistant.sport.view.wheelview.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import app.log3.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a WheelView: the entries with wheelSize / 2 empty rows before and after them, so the
 * first and the last entry can stand in the middle row. Position p of the list is entry
 * p - wheelSize / 2; the row at selectedIndex is drawn as selected.
 */
public abstract class WheelAdapter<T> extends BaseAdapter {
    protected final List<T> data = new ArrayList<>();
    protected int wheelSize = 3;
    protected int selectedIndex = 1;
    protected int itemHeight = DensityUtils.dp2px(74);

    public void setData(List<T> entries) {
        data.clear();
        if (entries != null) {
            data.addAll(entries);
        }
    }

    public void setWheelSize(int size) {
        wheelSize = size;
    }

    public void setSelectedIndex(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size() + (wheelSize / 2) * 2;
    }

    /** The entry of the list position; null for the empty rows. */
    @Override
    public T getItem(int position) {
        int index = position - wheelSize / 2;
        if (index < 0 || index >= data.size()) {
            return null;
        }
        return data.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createItemView(parent);
            convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        T item = getItem(position);
        convertView.setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item != null) {
            bindItemView(convertView, item, position == selectedIndex);
        }
        return convertView;
    }

    /** A new row view. */
    protected abstract View createItemView(ViewGroup parent);

    /** Shows the entry in a row view. */
    protected abstract void bindItemView(View view, T item, boolean selected);
}
