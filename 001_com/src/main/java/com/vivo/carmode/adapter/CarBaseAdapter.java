/*
 * Base RecyclerView adapter that holds the item list and creates each holder from the layout a
 * subclass names per view type. Each in-range, non-null item is handed to the subclass's bindItem.
 * data, setData and the MDataList accessors all read and replace the same field, so the list is
 * shared by reference. The nested VH caches child views per holder, so repeated binds skip
 * findViewById.
 */
package com.vivo.carmode.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import log.AppLog;

import carmode.util.CarModeTags;

/**
 * RecyclerView适配器基类
 *
 * @param <ITEM> 数据类型
 */
public abstract class CarBaseAdapter<ITEM> extends RecyclerView.Adapter<CarBaseAdapter.VH> {
    public static final String TAG = CarModeTags.prefixTag("CarBaseAdapter");
    public Context context;
    public List<ITEM> data;

    public CarBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 while no list is set. This lets onBindViewHolder's range check reject every
     * position before data is touched.
     */
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    public List<ITEM> getData() {
        return data;
    }

    /**
     * The same list as data, under the name the Kotlin adapters use (mDataList).
     */
    public List<ITEM> getMDataList() {
        return data;
    }

    public void setMDataList(List<ITEM> dataList) {
        this.data = dataList;
    }

    @NonNull
    @Override
    public CarBaseAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return VH.create(parent, getLayoutId(viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull CarBaseAdapter.VH holder, int position) {
        // Positions outside the list and null entries are logged and skipped, so bindItem is never
        // called with a null item from here.
        if (position < 0 || position >= getDataCount() || data.get(position) == null) {
            AppLog.debug(TAG, "onBindViewHolder failed, position = " + position + " dataCount "
                            + "" + getDataCount());
            return;
        }
        bindItem(holder, data.get(position), position);
    }

    public abstract void bindItem(VH holder, ITEM dataItem, int position);

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Only swaps the reference and does not notify RecyclerView, so the caller has to trigger a
     * refresh afterwards.
     */
    public void setData(List<ITEM> data) {
        this.data = data;
    }

    public abstract int getLayoutId(int viewType);

    /**
     * RecyclerView ViewHolder增加查找方法类
     */
    public static class VH extends RecyclerView.ViewHolder {
        public View itemView;
        public SparseArray<View> views;

        public VH(View itemView) {
            super(itemView);
            this.itemView = itemView;
            views = new SparseArray<>();
        }

        public static VH create(ViewGroup parent, int layoutResId) {
            // attachToRoot is false because RecyclerView attaches the item view itself; the parent
            // only supplies layout parameters.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent,
                    false);
            return new VH(view);
        }

        public View getItemView() {
            return itemView;
        }

        /**
         * The cast is unchecked. The caller's target type must match the real view class, or a
         * ClassCastException is thrown where the result is assigned.
         */
        public <T extends View> T findView(int viewId) {
            View result = views.get(viewId);
            if (result == null) {
                result = itemView.findViewById(viewId);
                views.put(viewId, result);
            }
            return (T) result;
        }

        public <T extends View> T getView(int viewId) {
            return findView(viewId);
        }

        /**
         * 设置图片资源
         *
         * @param viewId   控件id
         * @param resId    图片资源
         */
        public void setImageResource(int viewId, int resId) {
            ImageView view = findView(viewId);
            view.setImageResource(resId);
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
