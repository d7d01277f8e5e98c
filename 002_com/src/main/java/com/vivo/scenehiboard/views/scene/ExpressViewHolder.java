/*
 * Fills a card's expanded area with one row per ExpressBean from the card's ExpressHbInfo. The
 * constructor adds the list_card_expand layout and keeps its list container. setViewInfo clears
 * that container and calls addItemView once per bean. Each row, scan icon and get-code button
 * carries its bean as a view tag. Three listeners read the tag back and call mBtnCallBack with
 * code 103 for a row, 101 for the scan icon or 100 for the button, passing the Bundle built by
 * getBundleData.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.ExpressHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;

public class ExpressViewHolder extends BaseSceneViewHolder {
    private LinearLayout mListLayout;
    /**
     * Arrow drawable loaded once in the constructor, with bounds set to its minimum size so it can
     * be drawn without further sizing.
     */
    private Drawable mDrawable;
    /**
     * Shared by every row: it reads back the bean that addItemView stored as the row's tag. A
     * missing tag sends nothing, and otherwise action code 103 is reported.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpressHbInfo.ExpressBean data = (ExpressHbInfo.ExpressBean) v.getTag();
            if (data == null) {
                return;
            }

            mBtnCallBack.onClick(mHbCardDetail, 103, getBundleData(data));
        }
    };

    /**
     * Attached to the get-code button in code states 1 and 2. In state 2 the button is disabled,
     * so in practice only state-1 buttons deliver code 100.
     */
    private View.OnClickListener mGetClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpressHbInfo.ExpressBean data = (ExpressHbInfo.ExpressBean) v.getTag();
            if (data == null) {
                return;
            }

            mBtnCallBack.onClick(mHbCardDetail, 100, getBundleData(data));
        }
    };

    /**
     * Attached to the scan icon for every bean whose codeState is non-zero, and reports code 101.
     */
    private View.OnClickListener mIconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpressHbInfo.ExpressBean data = (ExpressHbInfo.ExpressBean) v.getTag();
            if (data == null) {
                return;
            }

            mBtnCallBack.onClick(mHbCardDetail, 101, getBundleData(data));
        }
    };

    public ExpressViewHolder(Context context, Resources res,
                             BtnClickCallback callBack) {
        super(context, res, callBack);

        // mExpandView is read right after this call, so the expand layout must be added before the
        // list container is looked up.
        addExpandView(R.layout.list_card_expand);
        mListLayout = mExpandView.findViewById(R.id.list_layout);

        mDrawable = mRes.getDrawable(R.drawable.ic_schedule_arrow, null);
        mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        // The cast assumes hbCardInfo is an ExpressHbInfo; any other type throws
        // ClassCastException. With a null or empty itemList the container is not cleared, so rows
        // from the previous bind stay on screen.
        super.setViewInfo(cardDetail);

        ExpressHbInfo hbInfo = (ExpressHbInfo) cardDetail.hbCardInfo;
        int size = 0;
        if ((hbInfo.itemList != null) && (hbInfo.itemList.size() > 0)) {
            mListLayout.removeAllViews();
            for (ExpressHbInfo.ExpressBean item:hbInfo.itemList
                 ) {
                // size counts beans already placed, so only the last bean gets no divider. With 3
                // beans: 1<3 and 2<3 give dividers, and 3<3 does not.
                boolean showDivider;
                size ++ ;
                if (size < hbInfo.itemList.size()) {
                    showDivider = true;
                } else {
                    showDivider = false;
                }

                addItemView(item, showDivider);
            }
        }
    }

    /**
     * Inflates a fresh express_item for every bean and appends it, so no state such as a disabled
     * button carries over between binds.
     */
    private void addItemView(ExpressHbInfo.ExpressBean item, boolean showDivider) {
        ViewGroup itemView = (ViewGroup) AssistantResources.getLayout(LayoutInflater.from(mContext), mRes,
                R.layout.express_item);
        TextView contentTitle = itemView.findViewById(R.id.contentTitle);
        TextView contentText = itemView.findViewById(R.id.contentText);
        TextView contentText2 = itemView.findViewById(R.id.contentText2);
        TextView fetchCode = itemView.findViewById(R.id.fetchCode);
        TextView getCode = itemView.findViewById(R.id.getCode);
        TextView detail = itemView.findViewById(R.id.detail);
        ImageView scanIcon = itemView.findViewById(R.id.scanIcon);
        View iDivider = itemView.findViewById(R.id.divider_view);
        iDivider.setBackgroundColor(mRes.getColor(R.color.card_expand_divider_bg,null));
        if(showDivider){
            iDivider.setVisibility(View.VISIBLE);
        }else{
            iDivider.setVisibility(View.GONE);
        }

        contentTitle.setText(item.contentTitle);
        // An empty or null text hides its view, so the row collapses instead of leaving a blank
        // line.
        if (!TextUtils.isEmpty(item.contentText)) {
            contentText.setText(item.contentText);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.contentText2)) {
            contentText2.setText(item.contentText2);
            contentText2.setVisibility(View.VISIBLE);
        } else {
            contentText2.setVisibility(View.GONE);
        }

        // codeState selects the controls. 0 hides the scan icon, the button and the code text. 1
        // shows an enabled get-code button, 2 shows a disabled one, and 3 shows fetchCode as text.
        // Any other non-zero value shows only the scan icon and leaves the other two as the layout
        // inflates them.
        if (item.codeState != 0) {
                scanIcon.setImageDrawable(mRes.getDrawable(R.drawable.express_scan, null));
                scanIcon.setVisibility(View.VISIBLE);
                scanIcon.setTag(item);
                scanIcon.setOnClickListener(mIconClickListener);

            if (item.codeState == 1) {
                getCode.setVisibility(View.VISIBLE);
                getCode.setBackground(getBtnDrawable());
                getCode.setText(item.getCodeText);
                getCode.setTag(item);
                getCode.setOnClickListener(mGetClickListener);

                fetchCode.setVisibility(View.GONE);
            } else if (item.codeState == 2) {
                getCode.setVisibility(View.VISIBLE);
                getCode.setBackground(getBtnDrawable());
                getCode.setText(item.getCodeText);
                getCode.setTag(item);
                getCode.setEnabled(false);
                getCode.setOnClickListener(mGetClickListener);

                fetchCode.setVisibility(View.GONE);
            } else if (item.codeState == 3) {
                getCode.setVisibility(View.GONE);

                fetchCode.setVisibility(View.VISIBLE);
                fetchCode.setText(item.fetchCode);
            }
        } else {
            scanIcon.setVisibility(View.GONE);
            getCode.setVisibility(View.GONE);
            fetchCode.setVisibility(View.GONE);
        }

        // The detail view is hidden for every row whatever the bean holds.
        detail.setVisibility(View.GONE);

        // The tag is what lets the shared mClickListener find this row's bean.
        itemView.setTag(item);
        itemView.setOnClickListener(mClickListener);

        mListLayout.addView(itemView);
    }

    /**
     * Copies the bean's identifying fields under fixed keys. The receiver of mBtnCallBack reads
     * them back by these exact names.
     */
    private Bundle getBundleData(ExpressHbInfo.ExpressBean data) {

        Bundle bundle = new Bundle();
        bundle.putString("mailNo", data.mailNo);
        bundle.putString("cpCode", data.cpCode);
        bundle.putString("mobile", data.mobile);
        bundle.putBoolean("isOnlyFengChao", data.isOnlyFengChao);
        bundle.putString("id", data.id);

        return bundle;
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_express, null);
    }
}
