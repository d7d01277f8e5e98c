/*
 * Lists installed apps as rows, each with a title and a rounded icon scaled from the package's
 * icon, and lets an index bar jump to letter groups. Row clicks go to the single ItemClickListener
 * set from outside. getPositionForSection returns the first matching row, so it marks a group's
 * start only when rows are grouped by head letter.
 */
package com.vivo.carmode.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torviria.widget.listitem.VListContent;
import com.vivo.carmode.R;
import com.vivo.carmode.mode.AppInfo;

import java.util.List;

import carmode.util.AppIconHelper;
import carmode.util.BitmapUtils;
import carmode.util.ExtendUtils;

/**
 * 车内应用适配器
 */
public class AllAppListViewAdapter extends CarBaseAdapter<AppInfo> {

    public ItemClickListener listener;

    public AllAppListViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.app_item;
    }

    @Override
    public void bindItem(VH vh, AppInfo dataItem, int position) {
        View view = vh.getItemView();
        if (view == null || dataItem == null) {
            return;
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // the click. The row reported is the list entry at the position captured during this bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(data.get(position));
                }
            }
        });
        VListContent listContent = view.findViewById(R.id.app_item);
        listContent.setTitle(dataItem.getAppName());
        ImageView iconView = listContent.getIconView();
        iconView.setVisibility(View.VISIBLE);
        iconView.setImageBitmap(BitmapUtils.scaleBitmap(AppIconHelper.getAppIcon(context,
                dataItem.getPackName()), AppIconHelper.toIconScale(24)));
        ExtendUtils.setViewRoundCorner(iconView, 6);
    }

    /**
     * 获得一个分类起始位置的坐标位置
     * @param headLetter 分类名称
     * @return  坐标位置
     */
    public int getPositionForSection(char headLetter) {
        if (data == null) {
            return - 1;
        }
        // '#' selects the non-letter group. The first row whose head letter is '#' or a digit from
        // '0' to '9' is returned.
        if (headLetter == '#') {
            for (int i = 0; i < data.size(); i++) {
                char key = data.get(i).getHeadLetter();
                if (((key == '#') || key >= '0') && key <= '9') {
                    return i;
                }
            }
        } else {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getHeadLetter() == headLetter) {
                    return i;
                }
            }
        }
        // -1 means no row has the requested head letter, for example 'Q' when no app falls under
        // Q, so callers should not scroll on it.
        return -1;
    }

    /**
     * 应用点击监听器
     */
    public interface ItemClickListener {
        void onItemClick(AppInfo appInfo);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setData(List<AppInfo> data) {
        super.setData(data);
    }
}
