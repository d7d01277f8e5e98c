/*
 * Fills an expandable card with up to five game entries and up to five book entries from an
 * OfflineHbInfo, then decides which section and how many entries stay visible. The constructor
 * adds the expand layout and caches every slot view in parallel five-element lists, so index i in
 * the image, name and item lists all refer to the same slot. setViewInfo binds data first through
 * initViewData and sets visibility second through initViewVisible. Tapping a slot sends its index
 * to the button callback, with one action code for games and another for books.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.OfflineHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;

public class OfflineEntertainmentCardViewHolder extends BaseSceneViewHolder{
    
    /**
     * Number of slot views cached per category; lists longer than this are cut to this many
     * entries both when binding data and when choosing visibility.
     */
    private static final int MAX_ITEM_COUNT = 5;
    
    private static final String TAG = "OfflineEntertainmentCardViewHolder";
    private View mDividerView;

    private TextView mOfflineTitleContent;
    private View mGameLayout;
    private View mReadLayout;
    private TextView mGameTitle;
    private TextView mReadTitle;
    /**
     * These six lists hold views by slot position 0 to 4, and that position is also the index into
     * the OfflineHbInfo name and URL lists and the value stored as the item's tag.
     */
    private ArrayList<ImageView> mGameImages;
    private ArrayList<ImageView> mBookImages;
    private ArrayList<TextView> mGameNames;
    private ArrayList<TextView> mBookNames;
    private ArrayList<View> mGameItems;
    private ArrayList<View> mBookItems;

    public OfflineEntertainmentCardViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        // findViewById reads every view through mExpandView, so it must run after the expand
        // layout has been added.
        addExpandView(R.layout.offline_card_expand);
        findViewById();
    }
    
    /**
     * Builds the slot lists in slot order 1 to 5. The order of the add calls sets each view's
     * index, which pairs it with the data entry at the same position.
     */
    private void findViewById() {
        mGameImages = new ArrayList<ImageView>();
        mBookImages = new ArrayList<ImageView>();
        mGameNames =  new ArrayList<TextView>();
        mBookNames =  new ArrayList<TextView>();
        mGameItems = new ArrayList<View>();
        mBookItems = new ArrayList<View>();
        
        mDividerView = mExpandView.findViewById(R.id.divider_view);
        mOfflineTitleContent = (TextView) mExpandView.findViewById(R.id.offline_title);
        mGameLayout = mExpandView.findViewById(R.id.offline_game_layout);
        mReadLayout = mExpandView.findViewById(R.id.offline_read_layout);
        mGameTitle = (TextView) mExpandView.findViewById(R.id.offline_game_type_title);
        mReadTitle = (TextView) mExpandView.findViewById(R.id.offline_read_type_title);

        mGameImages.add((ImageView) mExpandView.findViewById(R.id.offline_game_icon1));
        mGameImages.add((ImageView) mExpandView.findViewById(R.id.offline_game_icon2));
        mGameImages.add((ImageView) mExpandView.findViewById(R.id.offline_game_icon3));
        mGameImages.add((ImageView) mExpandView.findViewById(R.id.offline_game_icon4));
        mGameImages.add((ImageView) mExpandView.findViewById(R.id.offline_game_icon5));
        
        mGameNames.add((TextView) mExpandView.findViewById(R.id.offline_game_name_text1));
        mGameNames.add((TextView) mExpandView.findViewById(R.id.offline_game_name_text2));
        mGameNames.add((TextView) mExpandView.findViewById(R.id.offline_game_name_text3));
        mGameNames.add((TextView) mExpandView.findViewById(R.id.offline_game_name_text4));
        mGameNames.add((TextView) mExpandView.findViewById(R.id.offline_game_name_text5));
        
        mGameItems.add(mExpandView.findViewById(R.id.offline_game_item1));
        mGameItems.add(mExpandView.findViewById(R.id.offline_game_item2));
        mGameItems.add(mExpandView.findViewById(R.id.offline_game_item3));
        mGameItems.add(mExpandView.findViewById(R.id.offline_game_item4));
        mGameItems.add(mExpandView.findViewById(R.id.offline_game_item5));

        mBookImages.add((ImageView) mExpandView.findViewById(R.id.offline_book_icon1));
        mBookImages.add((ImageView) mExpandView.findViewById(R.id.offline_book_icon2));
        mBookImages.add((ImageView) mExpandView.findViewById(R.id.offline_book_icon3));
        mBookImages.add((ImageView) mExpandView.findViewById(R.id.offline_book_icon4));
        mBookImages.add((ImageView) mExpandView.findViewById(R.id.offline_book_icon5));

        mBookNames.add((TextView) mExpandView.findViewById(R.id.offline_book_name_text1));
        mBookNames.add((TextView) mExpandView.findViewById(R.id.offline_book_name_text2));
        mBookNames.add((TextView) mExpandView.findViewById(R.id.offline_book_name_text3));
        mBookNames.add((TextView) mExpandView.findViewById(R.id.offline_book_name_text4));
        mBookNames.add((TextView) mExpandView.findViewById(R.id.offline_book_name_text5));
        
        mBookItems.add(mExpandView.findViewById(R.id.offline_book_item1));
        mBookItems.add(mExpandView.findViewById(R.id.offline_book_item2));
        mBookItems.add(mExpandView.findViewById(R.id.offline_book_item3));
        mBookItems.add(mExpandView.findViewById(R.id.offline_book_item4));
        mBookItems.add(mExpandView.findViewById(R.id.offline_book_item5));

    }
    
    @Override
    public void setViewInfo(HbCardDetail cardInfo) {
        super.setViewInfo(cardInfo);
        // The cast requires that this holder only receives cards whose hbCardInfo is an
        // OfflineHbInfo; any other type throws ClassCastException.
        OfflineHbInfo offlineCardInfo = (OfflineHbInfo) cardInfo.hbCardInfo;
        // Data is bound before visibility, so initViewVisible only chooses which already-filled
        // slots stay shown.
        initViewData(offlineCardInfo);
        initViewVisible(offlineCardInfo);
    }
    
    private void initViewData(OfflineHbInfo offlineCardInfo) {
        // One placeholder drawable is shared by every image load in this pass.
        Drawable scenicLoadingPicture = mRes.getDrawable(R.drawable.scenic_loading, null);
        mOfflineTitleContent.setText(offlineCardInfo.mOfflineTitleContent);
        mGameTitle.setText(offlineCardInfo.mGameTitle);
        mReadTitle.setText(offlineCardInfo.mReadTitle);
        // The slot count is the URL list size capped at 5: 7 URLs give 5 slots and 3 give 3. The
        // name list is read with the same index, so it needs at least as many entries as the
        // capped URL count.
        int maxGameSize = offlineCardInfo.mGamePictureUrl.size() > MAX_ITEM_COUNT ? MAX_ITEM_COUNT : offlineCardInfo.mGamePictureUrl.size();
        LogUtils.d(TAG,"maxGameSize = " + maxGameSize);
        for (int i = 0; i < maxGameSize; i++) {
            ImageLoaderUtils.getInstance(mContext).loadImage(offlineCardInfo.mGamePictureUrl.get(i), mGameImages.get(i), scenicLoadingPicture, 0, 0);
            // The tag stores the slot index so the shared click listener can tell which game was
            // tapped. Slots past the count are not touched here and keep the tag and text from an
            // earlier bind.
            mGameItems.get(i).setTag(i);
            mGameItems.get(i).setOnClickListener(mGameClickListener);
            mGameNames.get(i).setText(offlineCardInfo.mGameName.get(i));
            LogUtils.d(TAG, "gameName = " + offlineCardInfo.mGameName.get(i) + " gameUrl = " + offlineCardInfo.mGamePictureUrl.get(i));
        }
        
        int maxBookSize = offlineCardInfo.mBookPictureUrl.size() > MAX_ITEM_COUNT ? MAX_ITEM_COUNT : offlineCardInfo.mBookPictureUrl.size();
        LogUtils.d(TAG,"maxBookSize = " + maxBookSize);
        
        // Same binding as the game loop, using the book lists and mBookClickListener; 2 book URLs
        // bind slots 0 and 1 only.
        for (int i = 0; i < maxBookSize; i++) {
            ImageLoaderUtils.getInstance(mContext).loadImage(offlineCardInfo.mBookPictureUrl.get(i), mBookImages.get(i), scenicLoadingPicture, 0, 0);
            mBookItems.get(i).setTag(i);;
            mBookItems.get(i).setOnClickListener(mBookClickListener);
            mBookNames.get(i).setText(offlineCardInfo.mBookName.get(i));
            LogUtils.d(TAG , "bookName = " + offlineCardInfo.mBookName.get(i) + " bookUrl = " + offlineCardInfo.mBookPictureUrl.get(i));

        }
    }
    
    /**
     * Games are checked first. If both categories are empty, the game layout is hidden and only
     * the filled book slots are made visible.
     */
    private void initViewVisible(OfflineHbInfo offlineCardInfo) {
        // Everything is reset to visible first because the holder can be bound again with other
        // data, and an earlier pass may have hidden a layout or the divider.
        mGameLayout.setVisibility(View.VISIBLE);
        mReadLayout.setVisibility(View.VISIBLE);
        mDividerView.setVisibility(View.VISIBLE);
        // 游戏数据或者咪咕阅读的数据有一个是空的，则不显示其中一个分类。
        if(!isGameSupport(offlineCardInfo)) {
            mGameLayout.setVisibility(View.GONE);
            visibileAllViews(mBookItems);
            // Shows as many book slots as there are book URLs, capped at 5; with 3 URLs, slots 3
            // and 4 are hidden. The divider goes because only one section remains.
            goneTheViewAfter(Math.min(offlineCardInfo.mBookPictureUrl.size(), MAX_ITEM_COUNT), mBookItems);
            mDividerView.setVisibility(View.GONE);
        } else if (!isBookSupport(offlineCardInfo)) {
            mReadLayout.setVisibility(View.GONE);
            visibileAllViews(mGameItems);
            // Same rule for games: 4 game URLs leave slot 4 hidden.
            goneTheViewAfter(Math.min(offlineCardInfo.mGamePictureUrl.size(), MAX_ITEM_COUNT), mGameItems);
            mDividerView.setVisibility(View.GONE);
        } else {
            // Both categories shown: keep only the first two items of each
            visibileAllViews(mGameItems);
            visibileAllViews(mBookItems);
            goneTheViewAfter(2, mGameItems);
            goneTheViewAfter(2, mBookItems);
        }
    }
    
    /**
     * A category counts as present only when both its name list and its URL list are non-empty
     * according to Utils.isEmpty.
     */
    private boolean isGameSupport(OfflineHbInfo offlineCardInfo) {
        return !Utils.isEmpty(offlineCardInfo.mGameName) && !Utils.isEmpty(offlineCardInfo.mGamePictureUrl);
    }
    
    private boolean isBookSupport(OfflineHbInfo offlineCardInfo) {
        return !Utils.isEmpty(offlineCardInfo.mBookName) && !Utils.isEmpty(offlineCardInfo.mBookPictureUrl);
    }
    
    /**
     * Used together with goneTheViewAfter: show every item, then hide from an index onward.
     */
    private void visibileAllViews(ArrayList<View> items) {
        for (View item : items) {
            item.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Hides items from index begin to the end of the list. A begin at or past the size, for
     * example 5 for a five-item list, hides nothing.
     */
    private void goneTheViewAfter(int begin, ArrayList<View> items) {
        for (int i = begin; i < items.size(); i++) {
            items.get(i).setVisibility(View.GONE);
        }
    }
    
    /**
     * Shared by all game slots. It reads the slot index from the view's tag and sends it under
     * offline_icon_id with action code 100.
     */
    private View.OnClickListener mGameClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            int key = (int)v.getTag();
            Bundle bundle = new Bundle();
            bundle.putInt("offline_icon_id", key);
            mBtnCallBack.onClick(mHbCardDetail, 100, bundle);

        }
    };
    
    /**
     * Book counterpart of the game listener. It uses the same bundle key but action code 101, so
     * the callback can tell the two sections apart.
     */
    private View.OnClickListener mBookClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v) {
            int key = (int)v.getTag();
            Bundle bundle = new Bundle();
            bundle.putInt("offline_icon_id", key);
            mBtnCallBack.onClick(mHbCardDetail, 101, bundle);
        }
    };

    /**
     * Returns the scene-interest icon colour, the same resource RaceViewHolder returns.
     */
    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_scene_interest);
    }
    
}
