/*
 * Binds a commute card's expanded area. The constructor inflates the expand layout and looks up
 * its views. Each setViewInfo call reads the card's CommuteHbInfo: the title decides whether route
 * and station are filled, and isBus picks either the bus panel with its tips or a single text
 * line. Route entries are joined into one styled string, with a bus or metro icon in front of each
 * typed entry.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.CommuteHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;

import java.util.List;

/**
 * 功能：上下班交通卡片布局
 */
public class CommuteViewHolder extends BaseSceneViewHolder {

    private TextView mExpandTitle;
    private TextView mExpandText;
    private TextView routeView;
    private TextView tipsView;
    private TextView stationView;
    private RelativeLayout busLayout;

    public CommuteViewHolder(Context context, Resources res, BtnClickCallback callBack) {
        super(context, res, callBack);
        addExpandView(R.layout.commute_expand);

        mExpandTitle = (TextView) mExpandView.findViewById(R.id.expandTitle);
        mExpandText = (TextView) mExpandView.findViewById(R.id.expandText);
        routeView = (TextView) mExpandView.findViewById(R.id.route);
        tipsView = (TextView) mExpandView.findViewById(R.id.tips);
        stationView = (TextView) mExpandView.findViewById(R.id.station);
        busLayout = (RelativeLayout) mExpandView.findViewById(R.id.bus_layout);
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_card_park_commute);
    }

    @Override
    public void setViewInfo(HbCardDetail data) {
        super.setViewInfo(data);
        // The info must be a non-null CommuteHbInfo, since its fields are read without a check.
        CommuteHbInfo cardInfo = (CommuteHbInfo) data.hbCardInfo;

        // Route and station are written only in this branch, and busRouteList must then be
        // non-null because getSpanString calls size() on it.
        if (cardInfo.expandTitle != null) {
            mExpandTitle.setText(cardInfo.expandTitle);
            mExpandTitle.setVisibility(View.VISIBLE);

            //设置公交线路
            routeView.setText(getSpanString(cardInfo.busRouteList));

            //设置站点
            stationView.setText(cardInfo.busStation);
        } else {
            mExpandTitle.setVisibility(View.GONE);
        }

        if (cardInfo.isBus) {
            busLayout.setVisibility(View.VISIBLE);
            mExpandText.setVisibility(View.GONE);

            //公交车提示
            if (cardInfo.busTips != null) {
                // busTips is parsed as HTML, so any markup in it renders as styling.
                tipsView.setText(Html.fromHtml(cardInfo.busTips));
            }
        } else {
            busLayout.setVisibility(View.GONE);

            if (cardInfo.expandText != null) {
                mExpandText.setText(cardInfo.expandText);
                mExpandText.setVisibility(View.VISIBLE);
            } else {
                mExpandText.setVisibility(View.GONE);
            }
        }

    }


    /**
     * 拼接线路文本，公交/地铁线路前插入对应图标
     */
    private SpannableStringBuilder getSpanString(List<CommuteHbInfo.RouteBean> list) {
        String repString = "---";
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (int i = 0; i < list.size(); i++) {
            int start = ssb.length();
            String text = list.get(i).route;
            // end is worked out before any append and is used only when the placeholder is
            // appended, so the span covers exactly those three characters.
            int end = start + repString.length();

            if (list.get(i).type != 0) {
                ssb.append(repString);

                ImageSpan imageSpan;
                if (list.get(i).type == 1) {
                    Drawable d = mRes.getDrawable(R.drawable.comm_route_bus, null);
                    imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                } else {
                    Drawable d = mRes.getDrawable(R.drawable.comm_route_metro, null);
                    imageSpan = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                }

                ssb.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (i == list.size() - 1) {
                ssb.append(text + " ");
            } else {
                ssb.append(text + " \u25B6 ");
            }

        }
        return ssb;
    }

}
