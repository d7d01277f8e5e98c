/*
 * Builds the common card view for a list item and fills its header from an HbCardDetail. The
 * constructor inflates a layout, which defaults to list_item, and finds the optional top area,
 * icon, type text and type image. Subclasses may call addExpandView to append an extra area, then
 * toggle it with setExpandVisible. That method also recolours the card background according to its
 * position in the list. setViewInfo maps the detail's typeKey to an icon and shows its type text.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;

public class BaseViewHolder extends MultiBaseViewHolder implements View.OnClickListener {
    private static final String TAG = "BaseViewHolder";

    protected ViewGroup mExpandView; // expand card时，追加显示的VIEW

    protected RelativeLayout mTopView; // mIcon所在的顶部区域
    protected ImageView mIcon; // 最上方左侧logo

    private TextView mType; // icon右侧卡的类型
    private ImageView mIvType;
    private int mFocusBackGround; // 聚焦时的背景色

    public BaseViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        this(context, res, btnCallBack, R.layout.list_item);
    }

    /**
     * Inflating with a null root means the layout's root params are not generated here. The icon,
     * type and type-image lookups may return null for layouts without those ids, so later code
     * checks them before use.
     */
    public BaseViewHolder(Context context, Resources res, BtnClickCallback btnCallBack, int layout) {
        super(context, res, btnCallBack);
        XmlResourceParser xp = res.getLayout(layout);
        mContentView = (ViewGroup) LayoutInflater.from(context).inflate(xp, null);
        mTopView = (RelativeLayout) mContentView.findViewById(R.id.top_view);
        mIcon = mContentView.findViewById(R.id.icon);
        mType = mContentView.findViewById(R.id.type);
        mIvType = mContentView.findViewById(R.id.iv_type);
        // The focus colour is picked once, in the constructor. A later change of the mirafen
        // background does not reach this holder.
        mFocusBackGround = ViewManager.mirafenBackGroundIsWhite() ?
                mRes.getColor(R.color.card_expand_bg, null)
                : mRes.getColor(R.color.white_alpha_4, null);
    }

    /**
     * Must run before setExpandViewVisible or setExpandVisible has any effect. The new area is
     * appended as the last child of mContentView.
     */
    protected void addExpandView(int layout) {
        mExpandView = (ViewGroup) AssistantResources.getLayout(LayoutInflater.from(mContext),
                mRes, layout);
        mContentView.addView(mExpandView);
    }

    protected void setExpandViewVisible(boolean visible) {
        // Throws if addExpandView was never called, because mExpandView is only assigned there.
        mExpandView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setViewInfo(HbCardDetail hbCardDetail) {
        // A null detail is ignored entirely: neither the parent update nor mHbCardDetail changes.
        if (null == hbCardDetail) {
            return;
        }
        super.setViewInfo(hbCardDetail);
        mHbCardDetail = hbCardDetail;

        if (mIcon != null) {
            int iconRes = getIconRes(hbCardDetail);
            // -1 only comes from a null detail or typeKey. In that case the icon keeps whatever
            // drawable it already had.
            if (iconRes != -1) {
                Drawable drawable = mRes.getDrawable(iconRes,null);
                mIcon.setImageDrawable(drawable);
            }
        }

        if (mType != null) {
            mType.setText(hbCardDetail.type);
        }
        if (hbCardDetail.hbCardInfo == null)
            return ;
    }

    protected void showIvType(){
        if (mIvType == null) {
            return;
        }
        // Assumes mType exists whenever mIvType does. The text label is replaced by a fixed image
        // that always lays out left-to-right.
        mType.setVisibility(View.GONE);
        mIvType.setVisibility(View.VISIBLE);
        mIvType.setImageDrawable(mRes.getDrawable(R.drawable.ic_mirafen_title_jovi,null));
        mIvType.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
    /**
     * 设置展开区域的显示状态，并根据是否唯一一项、是否最后一项设置背景
     */
    public void setExpandVisible(boolean expand, boolean isOneItem, boolean isLastItem) {
        LogUtils.d(TAG, "isOneItem=" + isOneItem + ", isLastItem="+ isLastItem + ", " +
                "expand=" + expand);
        // Without an expand area nothing changes, not even the background.
        if (mExpandView == null) {
            return;
        }
        // A card that is the only item keeps its background here, since setOnlyOneItem handles it.
        // A last item always gets the rounded list background, whether expanded or not. Any other
        // item turns mFocusBackGround when expanded and white_transparent when collapsed.
        if (!isOneItem) {
            if (isLastItem) {
                setLastContentBg();
            } else {
                int bgColor = expand ? mFocusBackGround : mRes.getColor(R.color.white_transparent, null);
                setContentBgColor(bgColor);
            }
        }
        setExpandViewVisible(expand);
    }
    protected void setContentBgColor(int color) {
        mContentView.setBackgroundColor(color);
    }

    protected Drawable getBtnDrawable() {
        return mRes.getDrawable(R.drawable.dock_button_shade_background, null);
    }

    /**
     * Matching is exact and case-sensitive. Any non-null typeKey not listed falls back to the
     * scene icon, for example "ABC" gives mirafen_card_scene. COMMON_CARD and ONLINE_COMMON_CARD
     * share the taxi icon.
     */
    protected int getIconRes(HbCardDetail cardDetail) {
        int iconRes = -1;
        if (cardDetail != null && cardDetail.typeKey != null) {
            String typeKey = cardDetail.typeKey;
            if (typeKey.equals("FEED_BACK")) {
                iconRes = R.drawable.mirafen_card_type_meeting;
            } else if (typeKey.equals("PEAK_BOOKING")) {
                iconRes = R.drawable.mirafen_card_type_travel;
            } else if (typeKey.equals("LUCKY_MONEY")) {
                iconRes = R.drawable.mirafen_card_type_red_packet;
            } else if (typeKey.equals("OVERTIME")) {
                iconRes = R.drawable.mirafen_card_type_overtime;
            } else if (typeKey.equals("FESTIVAL")) {
                iconRes = R.drawable.mirafen_card_type_festival;
            } else if (typeKey.equals("SCENE")) {
                iconRes = R.drawable.mirafen_card_scene;
            } else if (typeKey.equals("COMMON_CARD")) {
                iconRes = R.drawable.promotion_taxi;
            } else if (typeKey.equals("ONLINE_COMMON_CARD")) {
                iconRes = R.drawable.promotion_taxi;
            } else if (typeKey.equals("TOURISM_PROMOTION")) {
                iconRes = R.drawable.promotion_travel;
            }else if (typeKey.equals("TYPE_KEY_VCITY_VIDEO")) {
                iconRes = R.drawable.vcity_video_icon;
            }else {
                iconRes = R.drawable.mirafen_card_scene;
            }
        }
        return iconRes;
    }

    @Override
    public void onClick(View view) {
        LogUtils.d(TAG, "onClick");
        if (mHbCardDetail != null) {

        }
    }

    public void onDestroy() {
    }

    public void setPosition(boolean isLast) {
        // Passing false leaves the current background as it is.
        if (isLast)
            setLastContentBg();
    }

    protected void setLastContentBg() {
        try {
            // The cast below requires main_card_list_bg to inflate as a GradientDrawable. setColor
            // then replaces its fill while keeping its shape. Any exception is only logged, and
            // the drawable set on this line stays in place.
            mContentView.setBackground(mRes.getDrawable(R.drawable.main_card_list_bg, null));
            GradientDrawable myGrad = (GradientDrawable)mContentView.getBackground();
            int value = mRes.getColor(R.color.white_transparent, null);
            myGrad.setColor(value);
        } catch (Exception e) {
            LogUtils.d(TAG, "GradientDrawable setBackground error:", e);
        }
    }

    public void setOnlyOneItem(boolean isOnlyOneItem) {
        // false leaves the existing background untouched.
        if (isOnlyOneItem)
            mContentView.setBackground(mRes.getDrawable(R.drawable.corners_card_bg, null));
    }
}
