/*
 * Base ListView adapter that inflates an item layout chosen by the subclass and keeps a ViewHolder
 * in each row view's tag. It passes the item at each position to the subclass's bindView. Rows
 * handed back for reuse already carry their holder. ViewHolder caches child views by id, so
 * rebinding avoids repeated findViewById.
 */
package com.vivo.carmode.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 适配器基类
 *
 * @param <ITEM> 数据类型
 */
public abstract class SimpleBaseAdapter<ITEM> extends BaseAdapter {
    public Context context;
    public List<ITEM> data;

    public SimpleBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Unlike CarBaseAdapter.setData, this notifies the list immediately, so callers need no
     * separate refresh.
     */
    public void setData(List<ITEM> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ITEM getItem(int i) {
        // Out-of-range indexes return null instead of throwing, so bindView implementations must
        // accept a null item.
        if (i < 0 || i >= getCount()) {
            return null;
        }
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids do not stay with an item when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View cacheView, ViewGroup group) {
        ViewHolder holder;
        if (cacheView == null) {
            cacheView = ViewHolder.inflate(context, group, getItemLayoutId(getItemViewType(i)));
            holder = new ViewHolder(cacheView);
            cacheView.setTag(holder);
        } else {
            // Assumes the recycled view came from this method and so carries a ViewHolder tag;
            // otherwise the cast fails or yields null.
            holder = (ViewHolder) cacheView.getTag();
        }
        bindView(holder, getItem(i), i);
        return cacheView;
    }

    public abstract void bindView(ViewHolder holder, ITEM item, int i);

    public abstract int getItemLayoutId(int viewType);

    /**
     * 自定义适配器的ViewHolder
     */
    public static class ViewHolder {
        public View root;
        public SparseArray<View> views;

        public ViewHolder(View root) {
            this.root = root;
            views = new SparseArray<>();
        }

        public static View inflate(@NonNull Context context, @Nullable ViewGroup parent, @LayoutRes int resId) {
            return LayoutInflater.from(context).inflate(resId, parent, false);
        }

        public <T extends View> T findView(@IdRes int viewId) {
            View result = views.get(viewId);
            if (result == null) {
                result = root.findViewById(viewId);
                views.put(viewId, result);
            }
            return (T) result;
        }

        /**
         * 设置图片bitmap数据
         *
         * @param viewId   控件id
         * @param bitmap   bitmap数据
         */
        public void setImageBitmap(int viewId, Bitmap bitmap) {
            ImageView view = findView(viewId);
            view.setImageBitmap(bitmap);
        }
    }
}
