/*
 * Backs the features dialog's ListView with at most three Function entries and builds one row per
 * entry. setItems replaces the shared items list and notifies the list. getView inflates a row
 * only when none is recycled, choosing a separate layout for right-to-left locales. It stores an
 * ItemHolder in the row's tag and fills the title, the introduction and a remotely loaded icon
 * from the Function at that position. Every resource id is resolved by name through TipsLib rather
 * than through generated R constants.
 */
package app.features;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import tips.util.ImageLoader2;
import app.util3.Logger;
import tips.util.TipsLib;

import com.vivo.tipssdk.data.bean.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * dialog弹窗的listview适配器
 *
 */
public final class FeatureAdapter extends BaseAdapter {
    /**
     * 功能数据
     */
    public List<Function> items = new ArrayList<>();

    /**
     * 设置数据
     *
     * @param data 最新版本的功能
     */
    public void setItems(List<Function> data) {
        // Null or empty input returns early, which keeps the current rows and skips
        // notifyDataSetChanged.
        if (data == null || data.isEmpty()) {
            return;
        }
        items.clear();
        // Caps the list at three rows. Five functions keep indexes 0 to 2, and two functions are
        // kept whole. subList is only a view of data, and addAll copies its elements into items.
        List<Function> temp = data.size() > 3 ? data.subList(0, 3) : data;
        items.addAll(temp);
        // Tells the attached ListView to query getCount again and rebuild its rows.
        notifyDataSetChanged();
    }

    /**
     * 获取数据
     *
     * @return 指定index中的数据
     */
    @Override
    public Function getItem(int i) {
        // A position outside 0 to getCount()-1 throws from List.get.
        return items.get(i);
    }

    /**
     * 获取数据数组大小
     *
     * @return 数据数组大小
     */
    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id, so an id refers to a different Function after
        // setItems changes the list.
        return i;
    }


    /**
     * 自定义控件集合
     *
     */
    public static final class ItemHolder {
        public ImageView icon;
        public TextView title;
        public TextView content;

        /**
         * Looks up the three child views by resource name through TipsLib. A view with no context
         * leaves every field null, and both setText and the icon check in getView tolerate that.
         */
        public ItemHolder(View view) {
            Context context = view.getContext();
            if (context == null) {
                return;
            }
            int iconResId = TipsLib.getResourceId(context, "id", "tips_sdk_item_icon");
            icon = view.findViewById(iconResId);
            int titleResId = TipsLib.getResourceId(context, "id", "tips_sdk_item_title");
            title = view.findViewById(titleResId);
            int contentResId = TipsLib.getResourceId(context, "id", "tips_sdk_item_content");
            content = view.findViewById(contentResId);
        }

        /**
         * 设置控件数据
         *
         * @param textView textView
         * @param text     文字
         */
        public final void setText(TextView textView, String text) {
            // A null view, or text that is null or empty, is skipped, so the view keeps whatever
            // text it already shows.
            if (textView == null || TextUtils.isEmpty(text)) {
                return;
            }
            textView.setText(text);
        }
    }

    /**
     * 获取view
     *
     * @param position    位置
     * @param convertView convertView
     * @param parent      父容器
     * @return convertView
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (context == null) {
            return null;
        }
        int resId;
        ItemHolder holder;
        // A row is inflated only when there is nothing to recycle. The holder is kept as the
        // view's tag, so recycled rows skip the resource-id lookups.
        if (convertView == null) {
            int defaultId = TipsLib.getResourceId(context, "layout", "tips_sdk_layout_dialog_item");
            // The default layout id is resolved in every case, but right-to-left locales inflate
            // the separate _rtl layout instead.
            resId = TipsLib.isRtlLayout(context) ? TipsLib.getResourceId(context, "layout", "tips_sdk_layout_dialog_item_rtl") : defaultId;
            convertView = LayoutInflater.from(context).inflate(resId, null);
            holder = new ItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Forces every row to the tips_sdk_dialog_item_height dimension. A view inflated with a
        // null parent has no layout params yet, so MATCH_PARENT by WRAP_CONTENT params are created
        // first. Any failure here is only logged.
        try {
            ViewGroup.LayoutParams params = convertView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            int heightResId = TipsLib.getResourceId(context, "dimen", "tips_sdk_dialog_item_height");
            int height = (int) context.getResources().getDimension(heightResId);
            params.height = height;
            convertView.setLayoutParams(params);
        } catch (Exception e) {
            Logger.error("DiologAdapter", e);
        }
        // The icon's target size comes from two dimensions, converted to pixels by getDimension
        // and truncated to int, and is handed to the image loader.
        int iconWidthResId = TipsLib.getResourceId(context, "dimen", "tips_sdk_dialog_item_icon_width");
        int iconHeightResId = TipsLib.getResourceId(context, "dimen", "tips_sdk_dialog_item_icon_height");
        int width = (int) context.getResources().getDimension(iconWidthResId);
        int height = (int) context.getResources().getDimension(iconHeightResId);

        Function function = items.get(position);
        if (function != null) {
            String title = function.getFunName();
            String content = function.getFunIntroduction();
            String url = function.getFunIcon();
            // Text counts only if it is still non-empty after trimming, so "  " leaves the title
            // view unchanged. The trimmed form is what gets displayed.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim())) {
                holder.setText(holder.title, title.trim());
            }
            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(content.trim())) {
                holder.setText(holder.content, content.trim());
            }
            // An icon is requested only when the URL is non-blank and the icon view was found.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim()) && holder.icon != null) {
                ImageLoader2.getInstance().loadImage(holder.icon, url.trim(), width, height);
            }
        }
        return convertView;
    }

}
