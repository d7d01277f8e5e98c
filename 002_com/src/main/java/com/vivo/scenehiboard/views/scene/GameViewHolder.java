/*
 * Shows a card with a type label, two optional action buttons and a grid of tiles laid out two per
 * row. The constructor adds game_list_item, and initView caches its views and wires both buttons
 * to one listener. setViewInfo toggles the buttons, then either shows the no-content text or
 * splits itemList into pairs. Each pair goes to addItemViewNew, which builds one
 * game_video_item_new2 row with a top and a bottom card. Buttons report codes 7 and 8. A tile
 * image reports 101 plus the tile's position in itemList.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.GameHbInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;

public class GameViewHolder extends BaseSceneViewHolder {

    /**
     * Placeholder shown while a cover loads and whenever a bean has no picUrl.
     */
    private Drawable iconDef;
    private LinearLayout listLayout;
    private TextView mVideoBtn, mMachBtn;
    private TextView noCollect, typeName;
    /**
     * Target cover size in pixels: 155×110 dp scaled by density, so density 3 gives 465×330.
     */
    private int picWidth, picHeight;

    public GameViewHolder(Context context, Resources res, BtnClickCallback callBack) {
        super(context, res, callBack);
        addExpandView(R.layout.game_list_item);
        // initView reads mExpandView, so it must run after addExpandView.
        initView();
    }

    private void initView() {
        typeName = mExpandView.findViewById(R.id.game_tv_type);
        mVideoBtn = mExpandView.findViewById(R.id.game_tv_more);
        mMachBtn = mExpandView.findViewById(R.id.game_tv_math);
        noCollect = mExpandView.findViewById(R.id.no_content);
        listLayout = mExpandView.findViewById(R.id.list_layout);
        iconDef = mRes.getDrawable(R.drawable.ic_svg_game_placeholder, null);
        picWidth = (int) (155 * mRes.getDisplayMetrics().density);
        picHeight = (int) (110 * mRes.getDisplayMetrics().density);
        // The same Drawable instance is set as the background of both buttons.
        Drawable bg = mRes.getDrawable(R.drawable.game_item_btn_bg, null);
        mVideoBtn.setBackground(bg);
        mMachBtn.setBackground(bg);
        // Field initializers run before the constructor body, so mClickListener is already
        // assigned when initView uses it.
        mVideoBtn.setOnClickListener(mClickListener);
        mMachBtn.setOnClickListener(mClickListener);
    }

    /**
     * Dispatches by view identity: the more-videos button sends 7 and the match button sends 8.
     * Any other view using this listener, such as noCollect, sends nothing.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == mVideoBtn) {
                mBtnCallBack.onClick(mHbCardDetail, 7, null);
            } else if (v == mMachBtn) {
                mBtnCallBack.onClick(mHbCardDetail, 8, null);
            }
        }
    };

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        // The base class is updated before the null check, so it receives cardDetail even when
        // null.
        super.setViewInfo(cardDetail);
        if (cardDetail == null) {
            return;
        }
        GameHbInfo hbCardInfo = (GameHbInfo) cardDetail.hbCardInfo;
        typeName.setText(cardDetail.type);
        mVideoBtn.setText(hbCardInfo.moreBtnName);
        mMachBtn.setText(hbCardInfo.mathBtnName);
        if (hbCardInfo.showMatchTag) {
            mMachBtn.setVisibility(View.VISIBLE);
        } else {
            mMachBtn.setVisibility(View.GONE);
        }

        if (hbCardInfo.showMoreVidoTag) {
            mVideoBtn.setVisibility(View.VISIBLE);
        } else {
            mVideoBtn.setVisibility(View.GONE);
        }

        // Groups items into pairs. With 5 items, i=0 starts [0], i=1 completes row 0, i=2..3 form
        // row 1, and i=4, being last, forms row 2 alone. i=0 always allocates the list first, so
        // the initial null is never used.
        if (hbCardInfo.itemList != null && hbCardInfo.itemList.size() > 0) {
            noCollect.setVisibility(View.GONE);
            listLayout.setVisibility(View.VISIBLE);
            listLayout.removeAllViews();
            ArrayList<GameHbInfo.GameBean> gameBeanList = null;
            for (int i = 0; i < hbCardInfo.itemList.size(); i++) {
                if (i % 2 == 0) {
                    gameBeanList = new ArrayList<>();
                }
                gameBeanList.add(hbCardInfo.itemList.get(i));
                if (i % 2 == 1 || i == hbCardInfo.itemList.size() - 1) {
                    addItemViewNew(gameBeanList, i / 2);
                }
            }
        } else {
            // The container is emptied here too, so tiles from an earlier bind do not stay hidden
            // inside it.
            listLayout.setVisibility(View.GONE);
            listLayout.removeAllViews();
            noCollect.setVisibility(View.VISIBLE);
            noCollect.setOnClickListener(mClickListener);
            noCollect.setText(hbCardInfo.noCollectText);
        }
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.icon_color_scene_interest);
    }

    /**
     * Receives one or two beans. Position 0 goes into the top card with the video layout, and
     * position 1 into the bottom card with the live layout. Null beans are skipped, and the row is
     * added only if at least one bean was bound.
     */
    private void addItemViewNew(ArrayList<GameHbInfo.GameBean> gameBeanList, int index) {
        if (gameBeanList == null || gameBeanList.isEmpty()) {
            return;
        }
        int isLoadSize = 0;
        ViewGroup itemView = (ViewGroup) AssistantResources.getLayout(LayoutInflater.from(mContext), mRes,
                R.layout.game_video_item_new2);
        for (int i = 0; i < gameBeanList.size(); i++) {
            GameHbInfo.GameBean gameBean = gameBeanList.get(i);
            if (gameBean == null) {
                continue;
            }
            GameVideoItemView mGameVideoItemView = new GameVideoItemView();
            if (i % 2 == 0) {
                mGameVideoItemView.mCardView = itemView.findViewById(R.id.game_cv_top);
                mGameVideoItemView.mLinearLayout = (LinearLayout)
                        AssistantResources.getLayout(LayoutInflater.from(mContext), mRes,
                                R.layout.game_video_item_video);
                RelativeLayout current_video_1 = mGameVideoItemView.mLinearLayout.findViewById(R.id.video_1);
                mGameVideoItemView.mGameImageView = current_video_1.findViewById(R.id.cover_ImageView_1);
                mGameVideoItemView.mGameTitle = current_video_1.findViewById(R.id.title_textView_1);
                mGameVideoItemView.mCurrentFlagView = current_video_1.findViewById(R.id.liveBroadcast_textView_1);
                mGameVideoItemView.mCurrentFlagView.setBackground(mRes.getDrawable(R.drawable.game_live_bg, null));
                mGameVideoItemView.mGameTitle.setBackground(mRes.getDrawable(R.drawable.game_shadow_bg, null));
                // Clears whatever the inflated row layout already placed in the card, so only the
                // new tile remains.
                mGameVideoItemView.mCardView.removeAllViews();
                // The outline provider reads the view's current size each time the outline is
                // requested. The 12 dp rounding therefore follows the card after layout, and
                // clipping keeps the child inside the rounded corners.
                float radius = Utils.dpToPx(mContext, 12);
                mGameVideoItemView.mCardView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                mGameVideoItemView.mCardView.setClipToOutline(true);
                mGameVideoItemView.mCardView.addView(mGameVideoItemView.mLinearLayout);
            } else {
                // The second bean of a pair goes into the bottom card, using the live layout with
                // its own view ids.
                mGameVideoItemView.mCardView = itemView.findViewById(R.id.game_cv_bottom);
                mGameVideoItemView.mLinearLayout = (LinearLayout)
                        AssistantResources.getLayout(LayoutInflater.from(mContext), mRes,
                                R.layout.game_video_item_live);
                RelativeLayout current_video_2 = mGameVideoItemView.mLinearLayout.findViewById(R.id.video_2);
                mGameVideoItemView.mGameImageView = current_video_2.findViewById(R.id.cover_ImageView_2);
                mGameVideoItemView.mGameTitle = current_video_2.findViewById(R.id.title_textView_2);
                mGameVideoItemView.mCurrentFlagView = current_video_2.findViewById(R.id.liveBroadcast_textView_2);
                mGameVideoItemView.mCurrentFlagView.setBackground(mRes.getDrawable(R.drawable.game_live_bg, null));
                mGameVideoItemView.mGameTitle.setBackground(mRes.getDrawable(R.drawable.game_shadow_bg, null));
                mGameVideoItemView.mCardView.removeAllViews();
                float radius = Utils.dpToPx(mContext, 12);
                mGameVideoItemView.mCardView.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                    }
                });
                mGameVideoItemView.mCardView.setClipToOutline(true);
                mGameVideoItemView.mCardView.addView(mGameVideoItemView.mLinearLayout);
            }
            if (!TextUtils.isEmpty(gameBean.picUrl)) {
                // Loads the cover into the tile, using the placeholder until the image arrives and
                // requesting the precomputed pixel size.
                ImageLoaderUtils.getInstance(mContext).loadImage(gameBean.picUrl, mGameVideoItemView.mGameImageView, iconDef, picWidth, picHeight);
            } else {
                mGameVideoItemView.mGameImageView.setImageDrawable(iconDef);
            }
            if (!TextUtils.isEmpty(gameBean.title)) {
                mGameVideoItemView.mGameTitle.setVisibility(View.VISIBLE);
                mGameVideoItemView.mGameTitle.setText(gameBean.title);
            } else {
                mGameVideoItemView.mGameTitle.setVisibility(View.GONE);
            }
            //增加“直播中”标签
            if (!TextUtils.isEmpty(gameBean.flags)) {
                mGameVideoItemView.mCurrentFlagView.setVisibility(View.VISIBLE);
                mGameVideoItemView.mCurrentFlagView.setText(gameBean.flags);
            } else {
                mGameVideoItemView.mCurrentFlagView.setVisibility(View.GONE);
            }


            // index*2+finalI equals the bean's position in itemList, so the code is 101 plus that
            // position. Row 1, position 0 gives 100+2+0+1=103. Only the cover image is clickable.
            final int finalI = i;
            mGameVideoItemView.mGameImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    mBtnCallBack.onClick(mHbCardDetail, 100 + index * 2 + finalI + 1, null);
                }
            });
            isLoadSize++;

        }
        // A row whose beans were all null is dropped, but later rows keep their index, so click
        // codes stay tied to list positions.
        if (isLoadSize > 0) {

            listLayout.addView(itemView);
        }

    }
}
