/*
 * Builds one row view per ticket-order task for a booking card. Despite its name it is not a
 * platform Adapter, and it keeps no row cache: each getView call inflates a new row. getView fills
 * the title, detail and status text, colors the status through getColor, and hides the divider on
 * the last row. It also attaches a listener that packs the task's order id, phone and links into a
 * Bundle and sends them with code 100, together with the detail given to the constructor.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.BookTicketHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;

public class TaskAdapter {
    private static final String TAG = "TaskAdapter";

    /**
     * These are the OrderStatus values getColor recognizes, and the numbering jumps from 4 to 10.
     */
    public static final int STATUS_DEFAUT = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_ORDER_SUCCESS = 3;
    public static final int STATUS_ORDER_FAIL = 4;
    public static final int STATUS_RESERVING = 10;
    public static final int STATUS_ORDER_CANCEL = 11;
    public static final int STATUS_ORDER_SPEED = 12;
    public static final int STATUS_ORDER_CHANGED = 13;

    private Context mContext;
    private Resources mRes;
    private BtnClickCallback mBtnCallBack;
    private HbCardDetail mHbCardDetail;

    public TaskAdapter(Context context, Resources res, BtnClickCallback btnCallBack, HbCardDetail detail) {
        mContext = context;
        mRes = res;
        mBtnCallBack = btnCallBack;
        mHbCardDetail = detail;
    }

    /**
     * A row counts as last when position equals size - 1. With size 3, rows 0 and 1 show a divider
     * and row 2 gets INVISIBLE, which keeps the divider's space in the layout where GONE would
     * remove it.
     */
    public View getView(int position, int size, BookTicketHbInfo.OrderTask task) {
        ViewHolder holder;
        // The holder is not attached to the view, so it only groups the lookups made during this
        // call.
        holder = new ViewHolder();
        View convertView = AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, R.layout.book_ticket_item_layout);
        holder.ticketItem = convertView.findViewById(R.id.ticket_item);
        holder.city = convertView.findViewById(R.id.city);
        holder.trainNo = convertView.findViewById(R.id.train_no);
        holder.status = convertView.findViewById(R.id.status);
        holder.dividerView = convertView.findViewById(R.id.divider_view);
        if (position == size - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
            // The divider color follows ViewManager.mirafenBackGroundIsWhite, read each time a row
            // is built.
            if (ViewManager.mirafenBackGroundIsWhite()) {
                holder.dividerView.setBackgroundColor(mRes.getColor(R.color.bus_divider_color));
            } else {
                holder.dividerView.setBackgroundColor(mRes.getColor(R.color.bus_divider_gray_color));
            }
        }
        holder.ticketItem.setOnClickListener(new TicketItemOnClickListener(position, task));
        holder.city.setText(task.TicketTitle);
        holder.trainNo.setText(task.TicketDetail);
        holder.status.setText(task.TicketStatus);
        holder.status.setTextColor(getColor(task.OrderStatus));
        return convertView;
    }

    /**
     * The mapping is: 0, 12 and 13 give blue; 1 and 4 give red; 2 and 3 give green; 10 and 11 give
     * gray. Any other value falls through the empty default to opaque white. Each constant is an
     * ARGB int with full alpha.
     */
    private int getColor(int ticketStatus) {
        int color_Blue = 0xFF0971D4;
        int color_Green = 0xFF009F2B;
        int color_Red = 0xFFE70000;
        int color_gray = 0xFF373637;
        int color_White = 0xFFFFFFFF;
        switch (ticketStatus) {
            case STATUS_DEFAUT:
            case STATUS_ORDER_SPEED:
            case STATUS_ORDER_CHANGED: {
                return color_Blue;
            }
            case STATUS_FAIL: {
                return color_Red;
            }
            case STATUS_SUCCESS:
            case STATUS_ORDER_SUCCESS: {
                return color_Green;
            }
            case STATUS_ORDER_FAIL: {
                return color_Red;
            }
            case STATUS_RESERVING:
            case STATUS_ORDER_CANCEL: {
                return color_gray;
            }
            default: {
            }
        }
        return color_White;
    }

    private class ViewHolder {
        TextView city;
        TextView trainNo;
        TextView status;
        View dividerView;
        View ticketItem;
    }

    /**
     * The listener captures the position and task when the row is built, so a click reports that
     * row's data even if the list changes later.
     */
    private class TicketItemOnClickListener implements View.OnClickListener {
        int position;
        BookTicketHbInfo.OrderTask mTask;

        public TicketItemOnClickListener(int position, BookTicketHbInfo.OrderTask task) {
            this.position = position;
            mTask = task;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putString("order_id", mTask.OrderId);
            bundle.putString("contact_phone", mTask.ContactPhone);
            bundle.putString("detail_link", mTask.detailLink);
            bundle.putString("quick_app_link", mTask.quickAppLink);
            // The bundle is built for every click, but only a view with id ticket_item sends it,
            // and getView attaches this listener to that view alone.
            switch (v.getId()) {
                case R.id.ticket_item: {
                    mBtnCallBack.onClick(mHbCardDetail, 100, bundle);
                    LogUtils.d(TAG, "onClick item position:" + bundle);
                    LogUtils.d(TAG, "onClick item position:" + position);
                    break;
                }
            }
        }
    }
}
