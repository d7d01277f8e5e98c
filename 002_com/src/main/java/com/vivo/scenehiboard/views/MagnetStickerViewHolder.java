/*
 * Binds the magnet sticker card. It places up to four sticker items, each built by
 * StickersAdapter.initView from a bean, into a two-by-two table: items one and two form row one,
 * and items three and four form row two. The sticker count decides which rows and dividers are
 * visible and which cells keep a sticker background. The holder is also the adapter's click
 * listener and turns each click type into a numeric code for the shared button callback, sometimes
 * with a Bundle.
 */
package com.vivo.scenehiboard.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;

import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.MagnetStickerHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.views.adapter.StickersAdapter;

import java.util.ArrayList;

public class MagnetStickerViewHolder extends BaseViewHolder implements StickersAdapter.OnStickerItemClick {

    public static final String SCREEN_USAGE_TIME = "usagetime";

    public static final String EXTRA_DATA = "extraData";

    /**
     * Bundle key under which the clicked sticker's type is sent with callback code 100.
     */
    public static final String STICKER_TYPE = "stickerType";

    private static final String TAG = "MagnetStickerViewHolder";

    private TableRow mItemOne;

    private TableRow mItemTwo;

    private TableRow mItemThree;

    private TableRow mItemFour;

    private TableRow mStickerRowOne;

    private TableRow mStickerRowTwo;

    private Resources res;

    private View mDividerFull;

    private View mDividerBottom;

    private View mStickerContent;

    private StickersAdapter mStickersAdapter;

    /**
     * Finds the four cells, both rows, both dividers and the content area in the card layout, and
     * gives all four cells the white or dark sticker background for the current theme.
     */
    public MagnetStickerViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack, R.layout.list_item_for_magnet_sticker);
        LogUtils.d(TAG, "MagnetStickerViewHolder");
        mItemOne = (TableRow)mContentView.findViewById(R.id.itemOne);
        mItemTwo = (TableRow)mContentView.findViewById(R.id.itemTwo);
        mItemThree = (TableRow)mContentView.findViewById(R.id.itemThree);
        mItemFour = (TableRow)mContentView.findViewById(R.id.itemFour);

        if (ViewManager.mirafenBackGroundIsWhite()) {
            mItemOne.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
            mItemTwo.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
            mItemThree.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
            mItemFour.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
        } else {
            mItemOne.setBackground(res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
            mItemTwo.setBackground(res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
            mItemThree.setBackground(
                    res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
            mItemFour.setBackground(res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
        }

        mStickerRowOne = (TableRow)mContentView.findViewById(R.id.stickerRowOne);
        mStickerRowTwo = (TableRow)mContentView.findViewById(R.id.stickerRowTwo);
        mDividerFull = mContentView.findViewById(R.id.divider_full);
        mDividerBottom = mContentView.findViewById(R.id.divider_bottom);
        mStickerContent = mContentView.findViewById(R.id.stickerContent);
        this.res = res;
        // Passing this holder as the listener routes every sticker click to onStickerItemClick.
        mStickersAdapter = new StickersAdapter(context, res, this);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // Rows and dividers are hidden first, because a reused holder would otherwise keep the
        // visibility from its previous card.
        hideView(mStickerRowOne, mStickerRowTwo, mDividerFull, mDividerBottom);
        // The card's hbCardInfo must be a MagnetStickerHbInfo, or this cast throws.
        MagnetStickerHbInfo hbCardInfo = (MagnetStickerHbInfo)cardDetail.hbCardInfo;
        ArrayList<MagnetStickerBean> magnetStickerBeans = hbCardInfo.getStickers();
        // With zero stickers the whole sticker area is hidden, and the switch below adds nothing.
        if (magnetStickerBeans.size() == 0) {
            mStickerContent.setVisibility(View.GONE);
        } else {
            mStickerContent.setVisibility(View.VISIBLE);
        }
        // Get the Sticker item count
        LogUtils.d(TAG, "Get item count is :" + magnetStickerBeans.size());

        // Remove the item and add a new Sticker item
        removeView(mItemOne, mItemTwo, mItemThree, mItemFour);
        // Worked counts: 1 shows row one only and makes cell two transparent; 2 adds the full
        // divider and restores cell two's background; 3 shows both rows and all dividers, restores
        // cell two and makes cell four transparent; 4 restores cells two and four. Cells two and
        // four are restored because an earlier bind may have left them transparent. More than four
        // matches no case, so nothing is added while the area stays visible.
        switch (magnetStickerBeans.size()) {
            case 1:
                mItemOne.addView(mStickersAdapter.initView(magnetStickerBeans.get(0)));
                // set divider visibility
                showView(mStickerRowOne);
                mItemTwo.setBackgroundColor(mRes.getColor(R.color.white_transparent, null));
                break;
            case 2:
                mItemOne.addView(mStickersAdapter.initView(magnetStickerBeans.get(0)));
                mItemTwo.addView(mStickersAdapter.initView(magnetStickerBeans.get(1)));
                if (ViewManager.mirafenBackGroundIsWhite()) {
                    mItemTwo.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
                } else {
                    mItemTwo.setBackground(
                            res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
                }
                // set divider visibility
                showView(mStickerRowOne, mDividerFull);
                break;
            case 3:
                mItemOne.addView(mStickersAdapter.initView(magnetStickerBeans.get(0)));
                mItemTwo.addView(mStickersAdapter.initView(magnetStickerBeans.get(1)));
                mItemThree.addView(mStickersAdapter.initView(magnetStickerBeans.get(2)));
                // set divider visibility
                showView(mStickerRowOne, mStickerRowTwo, mDividerFull, mDividerBottom);
                mItemFour.setBackgroundColor(mRes.getColor(R.color.white_transparent, null));
                if (ViewManager.mirafenBackGroundIsWhite()) {
                    mItemTwo.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
                } else {
                    mItemTwo.setBackground(
                            res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
                }
                break;
            case 4:
                mItemOne.addView(mStickersAdapter.initView(magnetStickerBeans.get(0)));
                mItemTwo.addView(mStickersAdapter.initView(magnetStickerBeans.get(1)));
                mItemThree.addView(mStickersAdapter.initView(magnetStickerBeans.get(2)));
                mItemFour.addView(mStickersAdapter.initView(magnetStickerBeans.get(3)));
                // set background resource
                if (ViewManager.mirafenBackGroundIsWhite()) {
                    mItemTwo.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
                    mItemFour.setBackground(res.getDrawable(R.drawable.magnet_sticker_bg, null));
                } else {
                    mItemTwo.setBackground(
                            res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
                    mItemFour.setBackground(
                            res.getDrawable(R.drawable.magnet_sticker_deepcolor_bg, null));
                }
                // set divider visibility
                showView(mStickerRowOne, mStickerRowTwo, mDividerFull, mDividerBottom);
                break;
        }
    }

    /**
     * Maps click types to callback codes: -1 to 103, 0 to 101, 1 and 2 to 102, and 3, 4 and 5 to
     * 100, 100 and 104 when the parameter has the expected type. Any other type, or a parameter of
     * the wrong type, triggers no callback.
     */
    @Override
    public void onStickerItemClick(int type, Object parameter) {
        switch (type) {
            case -1:
                mBtnCallBack.onClick(mHbCardDetail, 103, null);
                break;
            case 0:
                mBtnCallBack.onClick(mHbCardDetail, 101, null);
                break;
            case 1:
            case 2:
                mBtnCallBack.onClick(mHbCardDetail, 102, null);
                break;
            case 3:
                // For type 3, only the sticker type is forwarded, packed into a new Bundle under
                // STICKER_TYPE.
                if (parameter instanceof MagnetStickerBean) {
                    MagnetStickerBean mb = (MagnetStickerBean)parameter;
                    LogUtils.d(TAG, "type is MagnetStickerBean");
                    Bundle bundle = new Bundle();
                    bundle.putInt(STICKER_TYPE, mb.getStickerType());
                    mBtnCallBack.onClick(
                            mHbCardDetail, 100, bundle);
                }
                break;
            case 4:
                if (parameter instanceof Bundle) {
                    Bundle bundle = (Bundle)parameter;
                    LogUtils.d(TAG, "type is TrendsInfo");
                    mBtnCallBack.onClick(
                            mHbCardDetail, 100, bundle);
                }
                break;
            case 5:
                // A null parameter and a Bundle parameter are exclusive, so type 5 fires code 104
                // at most once; any other parameter fires nothing.
                if (parameter == null) {
                    // 更多
                    mBtnCallBack.onClick(
                            mHbCardDetail, 104,
                            null);
                }
                if (parameter instanceof Bundle) {
                    // 屏幕时间
                    Bundle bundle = (Bundle)parameter;
                    LogUtils.d(TAG, "type is ScreenTime");
                    mBtnCallBack.onClick(
                            mHbCardDetail, 104,
                            bundle);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Null entries are skipped, so a view missing from the layout does not stop the others.
     */
    private void hideView(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    private void showView(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Clears the sticker views added by a previous bind, so items are not stacked on reuse.
     */
    private void removeView(TableRow... views) {
        for (TableRow view : views) {
            if (view != null) {
                view.removeAllViews();
            }

        }
    }

    @Override
    public void setExpandVisible(boolean b, boolean isOneItem, boolean isLastItem) {
        if (b) {
            if (isLastItem) {
                mContentView.setBackground(mRes.getDrawable(R.drawable.main_card_list_bg, null));
            } else {
                mContentView.setBackgroundColor(mRes.getColor(R.color.white_transparent, null));
            }
        } else {
            mContentView.setBackground(null);
        }
    }
}
