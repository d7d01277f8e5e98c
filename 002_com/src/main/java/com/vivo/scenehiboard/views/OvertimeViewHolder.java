/*
 * Shows the overtime card: the constructor adds an expand layout to the base card, and setViewInfo
 * fills its title and text from the card's SimpleHbInfo.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SimpleHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;

public class OvertimeViewHolder extends BaseViewHolder {
    public TextView mExpandTitle;
    public TextView mExpandText;
    
    public OvertimeViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.overtime_expand);
        mExpandTitle = (TextView)mExpandView.findViewById(R.id.expandTitle);
        mExpandText = (TextView)mExpandView.findViewById(R.id.expandText);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // hbCardInfo must be a SimpleHbInfo, or this cast throws before any text is set.
        SimpleHbInfo hbCardInfo = (SimpleHbInfo)cardDetail.hbCardInfo;
        mExpandTitle.setText(hbCardInfo.expandTitle);
        mExpandText.setText(hbCardInfo.expandText);
    }

}
