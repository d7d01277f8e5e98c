/*
 * Shows a card whose expanded part is a title line and a text line, both taken from a
 * SimpleHbInfo, with each line hidden when its value is null.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SimpleHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;

public class ParkingCarViewHolder extends BaseSceneViewHolder {
    public TextView mExpandTitle;
    public TextView mExpandText;

    public ParkingCarViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.simple_expand);
        // Both views are looked up in the simple_expand layout, so addExpandView must run before
        // these lookups.
        mExpandTitle = (TextView)mExpandView.findViewById(R.id.expandTitle);
        mExpandText = (TextView)mExpandView.findViewById(R.id.expandText);

    }

    @Override
    public void setViewInfo(HbCardDetail cardInfo) {
        super.setViewInfo(cardInfo);
        SimpleHbInfo simInfo = (SimpleHbInfo)cardInfo.hbCardInfo;
        // Only null hides a line. An empty string leaves the view visible with no text.
        if (simInfo.expandTitle != null) {
            mExpandTitle.setText(simInfo.expandTitle);
            mExpandTitle.setVisibility(View.VISIBLE);
        } else {
            mExpandTitle.setVisibility(View.GONE);
        }

        if (simInfo.expandText != null) {
            mExpandText.setText(simInfo.expandText);
            mExpandText.setVisibility(View.VISIBLE);
        } else {
            mExpandText.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getIconColor() {
        // This card's icon uses the park-commute colour resource.
        return mRes.getColor(R.color.icon_color_card_park_commute);
    }
    
}
