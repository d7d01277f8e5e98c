/*
 * Bus scene card. It adds an expand area with station, distance, an optional direction-change icon
 * and a route list, and binds them from a BusHbInfo. setViewInfo runs the base top-area update,
 * stores the cast info and rebuilds the expand area through showOldCard. showOldCard inflates one
 * row per route in addItemView. Taps report through the shared callback: 101 for direction change,
 * and 100 for a route row with the row's position in a Bundle under "position".
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.BusHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

public class BusViewHolder extends BaseSceneViewHolder {
    private final String TAG = "BusViewHolder";
    private RelativeLayout mTopLayout;
    private ImageView directChange;
    private TextView station;
    private TextView distance;
    private LinearLayout listLayout;
    private TextView noCollect;
    /**
     * Last bound info, read by showOldCard and addItemView.
     */
    private BusHbInfo mHbCardInfo;

    public BusViewHolder(final Context context, Resources res,
            BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);

        addExpandView(R.layout.bus_expand);
        mTopLayout = (RelativeLayout) mExpandView.findViewById(R.id.top_layout);
        directChange = (ImageView) mExpandView.findViewById(R.id.direct_change);
        station = (TextView) mExpandView.findViewById(R.id.station_name);
        distance = (TextView) mExpandView.findViewById(R.id.distance);
        listLayout = (LinearLayout) mExpandView.findViewById(R.id.list_layout);
        noCollect = (TextView) mExpandView.findViewById(R.id.bus_no_content);

        // Caps the type at 100dp and both buttons at 72dp.
        mType.setMaxWidth(Utils.dpToPx(mContext, 100));
        mBtn1.setMaxWidth(Utils.dpToPx(mContext, 72));
        mBtn2.setMaxWidth(Utils.dpToPx(mContext, 72));
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // Callers must pass a non-null cardDetail whose hbCardInfo is a non-null BusHbInfo, since
        // it is cast and dereferenced here.
        mHbCardInfo = (BusHbInfo) cardDetail.hbCardInfo;
        showOldCard();
    }

    private void showOldCard() {
        LogUtils.d(TAG, "showOldCard");
        // The top layout is shown on every bind, with no condition.
        mTopLayout.setVisibility(View.VISIBLE);

        if (mHbCardInfo.showDirectChange) {
            directChange.setVisibility(View.VISIBLE);
            directChange.setImageDrawable(mRes.getDrawable(R.drawable.ic_svg_bus_direction_change,null));
            // Each bind replaces the listener. It reads mHbCardDetail at click time, so it reports
            // the card bound most recently.
            directChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBtnCallBack.onClick(mHbCardDetail, 101, null);
                }
            });
        } else {
            directChange.setVisibility(View.GONE);
        }

        station.setText(mHbCardInfo.station);
        distance.setText(mHbCardInfo.distance);

        // A null or empty route list shows the no-content text instead of the list.
        if (mHbCardInfo.itemList != null && mHbCardInfo.itemList.size() > 0) {
            noCollect.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            // Old rows are removed before rebuilding, so repeated binds do not duplicate routes.
            listLayout.removeAllViews();
            addItemView();
        } else {
            listLayout.setVisibility(View.GONE);
            noCollect.setVisibility(View.VISIBLE);
            noCollect.setText(mHbCardInfo.noContentText);
        }
    }

    private void addItemView() {
        // The count is read once; it also decides which row is last for the divider.
        int n = mHbCardInfo.itemList.size();

        for (int i = 0; i < n; i++) {
            final BusHbInfo.RouteBean routeInfo = mHbCardInfo.itemList.get(i);
            ViewGroup item = (ViewGroup) AssistantResources.getLayout(LayoutInflater.from(mContext),
                    mRes, R.layout.bus_route_item);

            TextView route = (TextView) item.findViewById(R.id.route);
            TextView direct = (TextView) item.findViewById(R.id.direct);
            TextView timeValue = (TextView) item.findViewById(R.id.time_value);
            TextView timeInfo = (TextView) item.findViewById(R.id.time_info);
            View divider = (View) item.findViewById(R.id.item_divider);

            route.setText(routeInfo.route);
            direct.setText(routeInfo.direct);
            timeInfo.setText(routeInfo.timeInfo);

            // With a time value, the value uses the medium font and both texts share one color.
            // Without one, the value is hidden and only timeInfo is reset to the default color.
            if (!TextUtils.isEmpty(routeInfo.timeValue)) {
                timeValue.setText(routeInfo.timeValue);
                Utils.setVivoMedium(timeValue,mContext);
                timeValue.setVisibility(View.VISIBLE);

                // timeInfoChangeColor selects the highlight color for both texts; otherwise both
                // get the default text color.
                if (routeInfo.timeInfoChangeColor) {
                    timeValue.setTextColor(0xFF456FFF);
                    timeInfo.setTextColor(0xFF456FFF);
                } else {
                    timeValue.setTextColor(0xFF333333);
                    timeInfo.setTextColor(0xFF333333);
                }

            } else {
                timeValue.setVisibility(View.GONE);
                timeInfo.setTextColor(0xFF333333);
            }

            // The last row has no divider; for 3 routes, only rows 0 and 1 get one. Divider color
            // follows the mirafen background at bind time.
            if (i == n -1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
                if (ViewManager.mirafenBackGroundIsWhite()) {
                    divider.setBackgroundColor(mRes.getColor(R.color.bus_divider_color));
                } else {
                    divider.setBackgroundColor(mRes.getColor(R.color.bus_divider_gray_color));
                }
            }
            // The loop variable changes on each pass, so a copy is captured for the click
            // listener.
            final int finalI = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", finalI);
                    // The position is the index in itemList, so tapping the third row sends
                    // position 2.
                    mBtnCallBack.onClick(mHbCardDetail, 100, bundle);
                }
            });
            listLayout.addView(item);
        }
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the base hook, which is empty.
        super.onDestroy();
    }

    @Override
    protected int getIconColor() {
        // The bus card reuses the express icon color resource.
        return mRes.getColor(R.color.icon_color_express, null);
    }
}
