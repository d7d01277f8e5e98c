/*
 * Builds the header row of a card by inflating the title layout through the supplied Resources and
 * styling its background, icons and "more" label. Taps are reported through the BtnClickCallback
 * held by MultiBaseViewHolder. A tap anywhere on the header sends a fresh HbCardDetail with code
 * 1001. enterJoviScene sends this holder's own fixed detail with code 121 and a "title_more" flag.
 * setMoreView rebuilds the more_ll row as the label followed by an icon made elsewhere, padding
 * both by layout direction.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.Utils;

/**
 * 卡片标题栏ViewHolder
 */
public class TitleViewHolder extends MultiBaseViewHolder {
    private ImageView mTypeView;
    private TextView mMoreView;
    private LinearLayout mMoreLinear;

    public TitleViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        // initCardDetail fills mHbCardDetail only while it is still null, so a detail already
        // present after the base constructor is kept.
        initCardDetail();
        // The layout is read from mRes through an XmlResourceParser, so the Resources passed in
        // decide the header's look, not mContext's own resources.
        XmlResourceParser parser = mRes.getLayout(R.layout.card_title_layout);
        mContentView = (ViewGroup) LayoutInflater.from(mContext).inflate(parser, null);
        mContentView.setBackground(mRes.getDrawable(R.drawable.card_top_bg, null));
        ImageView icon = mContentView.findViewById(R.id.icon);
        icon.setImageDrawable(mRes.getDrawable(R.drawable.mirafen_card_scene, null));
        mTypeView = mContentView.findViewById(R.id.type);
        mTypeView.setImageDrawable(mRes.getDrawable(R.drawable.ic_mirafen_title_jovi, null));
        // Only the type image is pinned to left-to-right, while the rest of the header follows the
        // resolved direction.
        mTypeView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        mMoreView = mContentView.findViewById(R.id.more);
        final ColorStateList btnCsl = mRes.getColorStateList(R.color.btn_more_header_color, null);
        mMoreView.setTextColor(btnCsl);

        // The tap sends a new detail with typeKey "MAIN", not mHbCardDetail. Code 1001 and a null
        // bundle reach the callback unchanged.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HbCardDetail hbCardDetail = new HbCardDetail();
                hbCardDetail.typeKey = "MAIN";
                mBtnCallBack.onClick(hbCardDetail, 1001, null);
            }
        });
        // mMoreLinear is rebuilt only by setMoreView and keeps its layout-defined children until
        // then.
        mMoreLinear = mContentView.findViewById(R.id.more_ll);
    }

    /**
     * 展示专属服务入口按钮图标
     * @param view   入口按钮图标
     */
    public void setMoreView(ImageView view){
        // A null icon leaves the row untouched.
        if (view != null) {
            // A View can have only one parent, so the icon is detached first. Otherwise addView
            // below would throw IllegalStateException.
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ViewGroup viewgroup = (ViewGroup) parent;
                viewgroup.removeView(view);
            }
            int VERTICAL_PADDING = Utils.dpToPx(view.getContext(), 5f);
            int ICON_VERTICAL_PADDING = Utils.dpToPx(view.getContext(), 14f);
            int HORIZONTAL_PADDING_NORMAL = Utils.dpToPx(view.getContext(), 16f);
            int HORIZONTAL_PADDING_MAX = Utils.dpToPx(view.getContext(), 32f);
            // setPadding takes absolute left and right values, so the RTL branch swaps them. In
            // LTR the icon has no left padding and sits right of the label, and the label gets the
            // 32dp gap on its left and 16dp on its right.
            if (isLTR()) {
                view.setPadding(0, ICON_VERTICAL_PADDING, ICON_VERTICAL_PADDING, ICON_VERTICAL_PADDING);
                mMoreView.setPadding(HORIZONTAL_PADDING_MAX, VERTICAL_PADDING, HORIZONTAL_PADDING_NORMAL, VERTICAL_PADDING);
            } else {
                view.setPadding(ICON_VERTICAL_PADDING, ICON_VERTICAL_PADDING, 0, ICON_VERTICAL_PADDING);
                mMoreView.setPadding(HORIZONTAL_PADDING_NORMAL, VERTICAL_PADDING, HORIZONTAL_PADDING_MAX, VERTICAL_PADDING);
            }
            // Clearing first means repeated calls replace the row instead of stacking icons. The
            // label is added before the icon.
            mMoreLinear.removeAllViews();
            mMoreLinear.addView(mMoreView);
            mMoreLinear.addView(view);
        }
    }

    private boolean isLTR() {
        return mContentView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR;
    }

    /**
     * The header's content does not depend on the card detail, so binding is a no-op.
     */
    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
    }

    /**
     * 设置"更多"按钮文字，title未使用
     * @param title
     * @param more
     */
    public void setText(String title, String more) {
        mMoreView.setText(more);
    }

    /**
     * 初始化卡片详情
     */
    private void initCardDetail() {
        // This guard makes the method idempotent.
        if (mHbCardDetail != null) {
            return;
        }
        // These fixed values give every header the same identity, which enterJoviScene then passes
        // to the callback.
        mHbCardDetail = new HbCardDetail();
        mHbCardDetail.type = "TITLE";
        mHbCardDetail.typeKey = "TITLE";
        mHbCardDetail.key = "title_1";
        mHbCardDetail.id = 1;
    }

    @Override
    public void enterJoviScene() {
        // The base behaviour runs before the callback is told, with code 121 and a bundle holding
        // title_more = true.
        super.enterJoviScene();
        Bundle bundle = new Bundle();
        bundle.putBoolean("title_more", true);
        mBtnCallBack.onClick(mHbCardDetail, 121, bundle);
    }
}
