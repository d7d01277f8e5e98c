/*
 * Builds and refreshes a vertical stack of card views from a card list delivered in a Bundle.
 * updateData stores the list and pending key under mLock and reports whether the card keys match
 * those already shown. The notify runnable then either rebinds existing holders (all of them, or
 * one by key) or tears down and rebuilds the children. Non-scene cards are grouped in one
 * LinearLayout, and scene cards are passed to a CardAnimationManager that animates expand and
 * collapse. Refreshes that arrive during an animation are deferred through updateViewFlag and
 * replayed after the next card click callback; clicks and exposure are reported through the button
 * callback with code 10000.
 */
package com.vivo.scenehiboard;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.ViewTreeObserver;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.cardanimation.CardAnimationManager;
import com.vivo.cardanimation.ICardView;
import com.vivo.scenehiboard.adapter.CardAnimAdapter;
import com.vivo.scenehiboard.utils.BezierUtil;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ExtendHBUtils;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.BaseViewHolder;
import com.vivo.scenehiboard.views.RenleLixCardViewHolder;
import com.vivo.scenehiboard.views.GuideOpsViewHolder;
import com.vivo.scenehiboard.views.ICardViewBuilder;
import com.vivo.scenehiboard.views.MagnetStickerViewHolder;
import com.vivo.scenehiboard.views.MultiBaseViewHolder;
import com.vivo.scenehiboard.views.OvertimeViewHolder;
import com.vivo.scenehiboard.views.SceneViewHolder;
import com.vivo.scenehiboard.views.TipsViewHolder;
import com.vivo.scenehiboard.views.TitleViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CardListManager {
    private static final String TAG = "CardListManager";
    public static final String TAG_UPDATE_BY_KEY = "UpdateByKey";
    private Context mContext;
    private Resources mRes;
    private LinearLayout mContentView;
    private BtnClickCallback mBtnCallBack;
    /**
     * Built item views in list order, index-aligned with mKeyList; in-place refreshes pair view i
     * with detail i of the new list, and both lists are cleared on every rebuild.
     */
    private ArrayList<View> mCardListView = new ArrayList<>();
    private ArrayList<String> mKeyList = new ArrayList<>();
    /**
     * -1 means no card is expanded; otherwise an index into mCardListView order, restored on
     * rebuild by matching the expanded holder's card key.
     */
    private int mExpandPos = -1;
    private BaseViewHolder mExpandViewHolder;
    private String mJoviTitle;
    private String mJoviMore;
    private ArrayList<HbCardDetail> mHbCardDetails = new ArrayList<>();
    private boolean isDataChanged = false;
    private String mUpdateCardKey;
    /**
     * Set when a refresh arrives mid-animation; the card click listener consumes it and reruns the
     * notify runnable.
     */
    private boolean updateViewFlag = false;
    /**
     * Guards mHbCardDetails and mUpdateCardKey, which updateData writes and the notify runnable
     * reads.
     */
    private final Object mLock = new Object();
    private ImageView mMoreImageView = null;
    /**
     * Static, so it is shared by every instance; while true the notify runnable skips all
     * refreshes, and each constructor call resets it to false.
     */
    public static boolean isTouchSportEnd = false;
    /**
     * Count of non-scene cards in the last build, used to turn animation-layout positions into
     * list positions.
     */
    private int mNoHeaderCardCount;
    private ICardViewBuilder mICardViewBuilder;
    /**
     * Copied from the first card's hasMagnetSticker; it shifts position arithmetic by one and
     * disables the default sport-scene expansion.
     */
    private boolean mHasMagenetSticker;
    private CardAnimationManager mAnimationLayout;
    /**
     * Shared Bezier curve, built once, that drives both the expand and collapse interpolators.
     */
    private static Path sCardAnimPath;
    /**
     * Forces a full rebuild on the next run even when keys are unchanged, and during that rebuild
     * suppresses auto-expanding the sport scene card; it is cleared afterwards.
     */
    private boolean isForceRemakeView = false;

    static {
        sCardAnimPath = BezierUtil.buildPath(new PointF(0.111f, 0.033f),
                new PointF(0.13f, 0.228f), new PointF(0.167f, 0.381f), new PointF(0.307f, 0.986f),
                new PointF(0.339f, 1f));
    }

    public CardListManager(Context context, Resources res, LinearLayout contentView,
                           BtnClickCallback btnCallBack) {
        mContext = context;
        mRes = res;
        mContentView = contentView;
        mBtnCallBack = btnCallBack;
        // Each new manager starts with refreshes enabled, because the flag is static.
        isTouchSportEnd = false;
    }

    /**
     * Returns whatever ExtendHBUtils.isListNoChange reports for the new list against the keys
     * currently shown, but only when the list is non-empty; a null bundle, an empty list or any
     * exception returns false. Views are not touched here; the caller runs the notify runnable.
     */
    public boolean updateData(Bundle data) {
        isDataChanged = true;
        // A null bundle clears the list, so the next refresh removes every card.
        if (data == null) {
            synchronized (mLock) {
                mHbCardDetails = new ArrayList<>();
            }
            return false;
        } else {
            try {
                mJoviTitle = data.getString("jovi_title");
                mJoviMore = data.getString("jovi_more");
                PrivacyStateManager.getInstance().setPrivacyHintText(data.getString("privacy_hint_text"));
                PrivacyStateManager.getInstance().setPrivacyButtonText(data.getString("privacy_button_text"));
                PrivacyStateManager.getInstance().setPrivacySmallTitleRightText(data.getString("privacy_small_title_right_text"));

                synchronized (mLock) {
                    mUpdateCardKey = data.getString("key");
                    // A value that is not an ArrayList throws here and lands in the catch, with
                    // the title strings already updated.
                    mHbCardDetails = (ArrayList) data.getSerializable("list");
                    if (!Utils.isEmpty(mHbCardDetails)) {
                        mHasMagenetSticker = mHbCardDetails.get(0).hasMagnetSticker;
                        LogUtils.d(TAG_UPDATE_BY_KEY, "cardlist UpdateCardKey: "+mUpdateCardKey);
                        KeyguardManager manager = (KeyguardManager) mContext.getSystemService(Context.KEYGUARD_SERVICE);
                        boolean isDeviceLocked = manager.isDeviceLocked();
                        LogUtils.d(TAG, "initHbCardDetails isDeviceLocked: " + isDeviceLocked);
                        // When the device is locked, only logs type keys from the last card down
                        // to index 1; the list itself is not modified.
                        if (isDeviceLocked) {
                            if(mHbCardDetails != null && mHbCardDetails.size() > 0) {
                                String typeKey = null;
                                for (int i = mHbCardDetails.size() - 1; i > 0; i--) {
                                    HbCardDetail detail = mHbCardDetails.get(i);
                                    typeKey = detail.typeKey;
                                    LogUtils.d(TAG, "typeKey: " + typeKey);
                                }
                            }
                        }
                        return ExtendHBUtils.isListNoChange(mHbCardDetails, mKeyList);
                    }
                    LogUtils.i(TAG, "mHbCardDetails is empty return");
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "get data error: ", e);
                e.printStackTrace();
            }
            return false;
        }
    }

    public Runnable getNotifyDataSetChangedRunnable() {
        return this.notifyDataSetChangedRunnable;
    }

    /**
     * Mutates mContentView, so under Android's view rules it must run on the thread that owns that
     * view.
     */
    private Runnable notifyDataSetChangedRunnable = new Runnable() {
        public void run() {
            // Mid-animation, the refresh is only flagged; the click listener in getAnimationLayout
            // replays it once the animation reports a click.
            if (isPlayAniming()) {
                updateViewFlag = true;
                LogUtils.d(TAG, "play animing ,updateview delay");
                return;
            }
            if(isTouchSportEnd) {
                LogUtils.d(TAG, "isTouchSportEnd="+isTouchSportEnd);
                return;
            }

            if (isDataChanged) {
                isDataChanged = false;
            }
            ArrayList<HbCardDetail> hbCardDetails = null;
            String updateKey = null;
            // Works on a clone so updateData can replace the field during the build; the pending
            // key is consumed so it applies at most once.
            synchronized (mLock) {
                if (!Utils.isEmpty(mHbCardDetails)) {
                    hbCardDetails = (ArrayList<HbCardDetail>) mHbCardDetails.clone();
                }
                if (!TextUtils.isEmpty(mUpdateCardKey)) {
                    updateKey = mUpdateCardKey;
                    mUpdateCardKey = null;
                }
            }
            LogUtils.d(TAG, "isForceRemakeView = " + isForceRemakeView);
            // Example: keys [A, B] are shown, the new list is [A, B] and the key is "B", so only
            // card B is rebound; with keys [A, C], or with the force flag set, the whole stack is
            // rebuilt.
            if (ExtendHBUtils.isListNoChange(hbCardDetails, mKeyList) && !isForceRemakeView) {
                if (!TextUtils.isEmpty(updateKey)) {
                    boolean update = updateListViewPart(hbCardDetails, updateKey);
                    LogUtils.d(TAG, "update part:" + updateKey + " : " + update);
                } else {
                    updateListView(hbCardDetails);
                    LogUtils.d(TAG, "update nochange");
                }
            } else {
                remakeChildView(hbCardDetails);
                // Cleared only after remakeChildView, because getCardViewList reads it to skip the
                // default expansion.
                isForceRemakeView = false;
                LogUtils.d(TAG, "update all");
            }
            LogUtils.d(TAG, "child count:" + mContentView.getChildCount() + " hash:" + mContentView.hashCode());
        }
    };

    /**
     * Makes the next notify run rebuild every view.
     */
    public void setForeRemakeView() {
        LogUtils.d(TAG, "setForeRemakeView");
        isForceRemakeView = true;
    }

    /**
     * Rebinds only the first view whose key equals updateKey, using the detail at the same index.
     * Returns false when no key matches or binding throws.
     */
    private boolean updateListViewPart(ArrayList<HbCardDetail> cardDetails, String updateKey) {
        boolean isUpdateSuccess = false;
        LogUtils.d(TAG, "updateListView part start");
        for (int i = 0; i < mCardListView.size(); i++) {
            View view = mCardListView.get(i);
            BaseViewHolder baseViewHolder = (BaseViewHolder) view.getTag();
            if (baseViewHolder != null && updateKey.equals(mKeyList.get(i))) {
                try {
                    baseViewHolder.setViewInfo(cardDetails.get(i));
                    updateSceneHeaderInfo(baseViewHolder);
                    isUpdateSuccess = true;
                } catch (Exception e) {
                    LogUtils.d(TAG, e.getMessage());
                }
                break;
            }
        }
        LogUtils.d(TAG, "updateListView part end");
        return isUpdateSuccess;
    }

    /**
     * Rebinds every holder to the detail at its index; exceptions are caught per card, so one
     * failing card does not stop the rest.
     */
    private void updateListView(ArrayList<HbCardDetail> cardDetails) {
        LogUtils.d(TAG, "updateListView start");

        for (int i = 0; i < mCardListView.size(); i++) {
            View view = mCardListView.get(i);
            BaseViewHolder baseViewHolder = (BaseViewHolder) view.getTag();
            if (baseViewHolder != null) {
                try {
                    baseViewHolder.setViewInfo(cardDetails.get(i));
                    updateSceneHeaderInfo(baseViewHolder);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.d(TAG, "e ", e);
                }
            }
        }
        LogUtils.d(TAG, "updateListView end");
    }

    /**
     * Clears all state and children, adds the title row unless the first card is SCENE or GUIDE,
     * builds item views, and hands them to the animation manager with the starting expand
     * position.
     */
    private void remakeChildView(ArrayList<HbCardDetail> cardDetails) {
        LogUtils.d(TAG, "remakeChildView start");
        // Reset here; getCardViewList may restore it from the previously expanded holder's key.
        mExpandPos = -1;
        mCardListView.clear();
        mKeyList.clear();
        mContentView.removeAllViews();
        if (Utils.isEmpty(cardDetails)) {
            LogUtils.i(TAG, "cardList is empty return");
            return;
        }
        int size = cardDetails.size();
        LogUtils.i(TAG, "cardList size：" + size);
        String firstType = cardDetails.get(0).typeKey;
        if(!"SCENE".equals(firstType) && !"GUIDE".equals(firstType)) {
            View titleView = getCardTitleView();
            if (titleView != null) {
                mContentView.addView(titleView);
            }
        }

        // Created once, on the first non-empty rebuild, and reused afterwards; it keeps the
        // sticker flag that was current at creation.
        if (mAnimationLayout == null) {
            mAnimationLayout = getAnimationLayout();
        }

        mICardViewBuilder = new ICardViewBuilder(mRes, mContext);
        List<View> viewList = getCardViewList(cardDetails);
        // A negative default index falls back to expanding position 0.
        int expandPosition = 0;
        if (getDefaultExpandCardIndex() >= 0) {
            expandPosition = getDefaultExpandCardIndex();
        }

        List<ICardView> iCardViewList = mICardViewBuilder.buildHeader(viewList,expandPosition, mHasMagenetSticker);
        mAnimationLayout.update(iCardViewList, expandPosition);
        // When the content view is not shown, dispatches a global-layout callback by hand so
        // registered listeners still run.
        if(!mContentView.isShown()) {
            LogUtils.d(TAG, "contentView onGlobalLayout");
            ViewTreeObserver observer1 = mContentView.getViewTreeObserver();
            observer1.dispatchOnGlobalLayout();
        }
        LogUtils.d(TAG, "remakeChildView end");
    }

    /**
     * Builds the manager with a container clipped to 12dp rounded corners, 500 ms expand and
     * collapse animations on the shared curve, and a click listener that first updates expansion
     * state, then replays any refresh deferred during the animation.
     */
    private CardAnimationManager getAnimationLayout() {
        float radius = Utils.dpToPx(mContext,12);
        LinearLayout expandLayout = new LinearLayout(mContext);
        ViewOutlineProvider outlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        };
        expandLayout.setOutlineProvider(outlineProvider);
        expandLayout.setClipToOutline(true);
        CardAnimationManager animationManager = new CardAnimationManager(mContentView, expandLayout, mHasMagenetSticker);
        PathInterpolator pathInterpolator = new PathInterpolator(sCardAnimPath);
        animationManager.setStartAnimConfig(500, pathInterpolator);
        animationManager.setEndAnimConfig(500, pathInterpolator);
        animationManager.setCardClickListener(new CardAnimationManager.OnCardClickListener() {
            @Override
            public void click(ICardView iCardView, int pos, boolean isExpand) {
                onClick(iCardView, pos, isExpand);
                if(updateViewFlag) {
                    LogUtils.d(TAG, "update view after animation");
                    updateViewFlag = false;
                    getNotifyDataSetChangedRunnable().run();
                }
            }
        });
        return animationManager;
    }

    /**
     * Converts the animation manager's position into a list index and records or clears the
     * expanded holder, reporting "unfold" or "fold". Example: two non-scene cards, a sticker
     * present and pos 1 give pos 0, so an expand sets mExpandPos to 2.
     */
    private void onClick(ICardView iCardView, int pos, boolean isExpand) {
        if (iCardView instanceof CardAnimAdapter) {
            CardAnimAdapter animAdapter = (CardAnimAdapter) iCardView;
            BaseViewHolder viewHolder = animAdapter.getViewHolder();
            if(viewHolder == null) {
                LogUtils.e(TAG, "animationLayout Item click, but viewHolder is Empty");
                return;
            }

            // With a magnet sticker the reported positions are one higher than the scene-card
            // index.
            if(mHasMagenetSticker) {
                pos--;
            }

            // A collapse is either an explicit collapse or a position that went negative after the
            // sticker shift.
            boolean isCollapse = !(isExpand && pos >= 0);
            mExpandPos = mNoHeaderCardCount + pos;
            if(isCollapse) {
                LogUtils.e(TAG, "onClick header ,收起,pos=" + mExpandPos);
                // The fold is reported with the computed position before the state is reset to -1.
                reportCardClick(viewHolder.mHbCardDetail, mExpandPos, "fold");
                mExpandPos = -1;
                mExpandViewHolder = null;
            } else {
                LogUtils.e(TAG, "onClick header mExpandPos=" + mExpandPos + ", list size=" + mCardListView.size());
                reportCardClick(viewHolder.mHbCardDetail, mExpandPos, "unfold");
                mExpandViewHolder = viewHolder;
            }
        }
    }

    public void setMoreImageView(ImageView mMoreImageView) {
        this.mMoreImageView = mMoreImageView;
    }

    /**
     * Builds one view per detail and briefly adds each to mContentView, so setOnlyOneItem sees the
     * child count. It then moves non-scene views into a single vertical LinearLayout placed first,
     * followed by each scene view. The counter i counts only details that produced a view, so it
     * can lag behind j when some fail.
     */
    private List<View> getCardViewList(List<HbCardDetail> cardDetails) {
        List<View> cardViewList = new ArrayList<>();
        List<View> noHeaderList = new ArrayList<>();
        List<View> headerList = new ArrayList<>();
        mNoHeaderCardCount = 0;
        int size = cardDetails.size();
        BaseViewHolder firstHeaderViewHolder = null;
        int i = 0;
        int headerCount = -1;
        for (int j = 0; j < size; j++) {
            HbCardDetail hbCardDetail = cardDetails.get(j);
            View itemView = getItemView(hbCardDetail);
            if (itemView != null) {
                BaseViewHolder viewHolder = (BaseViewHolder) itemView.getTag();
                if (viewHolder != null) {
                    // Keeps the expansion across rebuilds by matching the previously expanded
                    // card's key.
                    if ((mExpandViewHolder != null && mExpandViewHolder.mHbCardDetail != null)) {
                        String typeKey = mExpandViewHolder.mHbCardDetail.key;
                        if (typeKey != null && typeKey.equals(hbCardDetail.key)) {
                            mExpandPos = i;
                            LogUtils.i(TAG, "makeItemView mExpandPos" + mExpandPos);
                        }
                    }
                    mCardListView.add(itemView);
                    if (viewHolder instanceof SceneViewHolder) {
                        // Without a sticker, a sport scene holder becomes the default expansion;
                        // if several match, the last one wins.
                        if(!mHasMagenetSticker) {
                            if(SpecialVersionHelper.isSportSceneViewHolder(viewHolder)) {
                                firstHeaderViewHolder = viewHolder;
                                headerCount = i;
                            }
                        }
                        headerList.add(itemView);
                    } else {
                        noHeaderList.add(itemView);
                        mNoHeaderCardCount++;
                    }
                    mKeyList.add(cardDetails.get(j).key);
                    // Marks the holder built from the last detail, even if later-indexed details
                    // failed to build.
                    viewHolder.setPosition(j == size - 1);
                    // Only-one holds for a single detail when no title row was added first.
                    viewHolder.setOnlyOneItem(size == 1 && mContentView.getChildCount() == 0);
                    mContentView.addView(itemView);
                    i++;
                }
            }
        }

        // No earlier expansion was matched, so the sport scene card is used unless a sticker is
        // present or a forced rebuild is running.
        if(mExpandPos == -1) {
            if (!mHasMagenetSticker && firstHeaderViewHolder != null && !isForceRemakeView) {
                mExpandViewHolder = firstHeaderViewHolder;
                mExpandPos = headerCount;
            } else {
                mExpandViewHolder = null;
            }
        }

        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        for (View itemView1 : noHeaderList) {
            mContentView.removeView(itemView1);
            linearLayout.addView(itemView1);
        }
        if(linearLayout.getChildCount() > 0) {
            cardViewList.add(linearLayout);
        }
        for (View itemView1 : headerList) {
            mContentView.removeView(itemView1);
            cardViewList.add(itemView1);
        }
        return cardViewList;
    }

    /**
     * With a sticker the index is shifted back by the non-scene count minus one. Example:
     * mExpandPos 3 and two non-scene cards give 2; -1 with two cards gives -2, which the caller
     * turns into 0.
     */
    private int getDefaultExpandCardIndex() {
        LogUtils.i(TAG, mExpandPos + "==" + mNoHeaderCardCount);
        if (!mHasMagenetSticker) {
            return mExpandPos;
        } else {
            return mExpandPos - (mNoHeaderCardCount - 1);
        }
    }

    private void updateSceneHeaderInfo(BaseViewHolder viewHolder) {
        // The builder exists only after the first rebuild, so earlier header updates are skipped.
        if (mICardViewBuilder != null) {
            mICardViewBuilder.updateHeaderInfo(viewHolder);
        }
    }

    /**
     * Reuses the title holder cached under its class name, or creates and registers one through
     * add(). Returns null on any exception, so the title row is just omitted.
     */
    private View getCardTitleView() {
        try {
            TitleViewHolder viewHolder = (TitleViewHolder) MultiBaseViewHolder.get(TitleViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = (TitleViewHolder) new TitleViewHolder(mContext, mRes, mBtnCallBack).add();
            }
            LogUtils.d(TAG, " more view is null?" + (mMoreImageView == null));
            if (mMoreImageView!= null) {
                LogUtils.d(TAG, "getHeight?" + mMoreImageView.getHeight() +
                        "\n getWidth?" + mMoreImageView.getWidth());
            }

            viewHolder.setMoreView(mMoreImageView);
            viewHolder.setText(mJoviTitle, mJoviMore);
            View contentView = viewHolder.getContentView();
            return contentView;
        } catch (Exception e) {
            LogUtils.e(TAG, "Catch Exception", e);
        }
        return null;
    }

    /**
     * Returns null for unknown types or binding errors, and getCardViewList skips that card.
     */
    private View getItemView(HbCardDetail hbCardDetail) {
        try {
            MultiBaseViewHolder viewHolder = getViewHolder(hbCardDetail);
            if (viewHolder != null) {
                viewHolder.setViewInfo(hbCardDetail);
                View contentView = viewHolder.getContentView();
                return contentView;
            } else {
                LogUtils.e(TAG, "viewHolder is null, key="+((hbCardDetail != null) ? hbCardDetail.key : null));
            }
        } catch (Exception e) {
            LogUtils.d(TAG, "getItemView, e : ", e);

        }
        return null;
    }

    /**
     * Maps typeKey to a holder class and reuses one registered instance per class, keyed by simple
     * class name; a cached SceneViewHolder is returned as is, and typeKey only reaches its
     * constructor when a new one is created.
     */
    private MultiBaseViewHolder getViewHolder(HbCardDetail hbCardDetail) {
        if (hbCardDetail == null || hbCardDetail.typeKey == null) {
            return null;
        }
        LogUtils.i(TAG, "getViewHolder  " + hbCardDetail.typeKey);

        String typeKey = hbCardDetail.typeKey;
        MultiBaseViewHolder viewHolder;
        if (typeKey.equals("SCENE") || typeKey.equals("GUIDE")) {
            viewHolder = MultiBaseViewHolder.get(GuideOpsViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = new GuideOpsViewHolder(mContext, mRes, mBtnCallBack).add();
            }
            return viewHolder;
        } else if (typeKey.equals("OVERTIME") || typeKey.equals("FESTIVAL")) {
            viewHolder = MultiBaseViewHolder.get(OvertimeViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = new OvertimeViewHolder(mContext, mRes, mBtnCallBack).add();
            }
            return viewHolder;
        } else if (typeKey.equals("TYPE_KEY_MAGNET_STICKER")) {
            viewHolder = MultiBaseViewHolder.get(MagnetStickerViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = new MagnetStickerViewHolder(mContext, mRes, mBtnCallBack).add();
            }
            return viewHolder;
        } else if (typeKey.equals("TIPS")) {
            viewHolder = MultiBaseViewHolder.get(TipsViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = new TipsViewHolder(mContext, mRes, mBtnCallBack).add();
            }
            return viewHolder;
        } else if (typeKey.equals("SCENE_SERVICE") || typeKey.equals("SCENE_INTEREST")
                || typeKey.equals("SCENE_SPORTHEALTH") || typeKey.equals("SCENE_SCHEDULE")
                || typeKey.equals("SCENE_VICINTY")) {
            viewHolder = MultiBaseViewHolder.get(SceneViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = new SceneViewHolder(mContext, hbCardDetail.typeKey, mRes, mBtnCallBack).add();
            }
            return viewHolder;
        } else if (typeKey.equals("FUNCTION_AREA")) {
            viewHolder = MultiBaseViewHolder.get(RenleLixCardViewHolder.class.getSimpleName());
            if (viewHolder == null) {
                viewHolder = new RenleLixCardViewHolder(mContext, mRes, mBtnCallBack).add();
            }
            return viewHolder;
        }
        return null;
    }

    /**
     * A negative position, as after a collapse, falls back to the first card's type key.
     */
    private void reportCardClick(HbCardDetail hbCardDetail, int position, String oper) {
        Bundle bundle = new Bundle();
        bundle.putInt("jp_to", 0);
        bundle.putBoolean("data_report", true);
        bundle.putString("oper", oper);
        bundle.putString("oper_type_key", hbCardDetail.typeKey);
        String typeKey = "";
        if (position < 0) {
            typeKey = getTypeKeyByPosition(0);
        } else {
            typeKey = getTypeKeyByPosition(position);
        }
        bundle.putString("type_key", typeKey);
        mBtnCallBack.onClick(hbCardDetail, 10000, bundle);
    }

    /**
     * Reports the expanded card's exposure; with nothing expanded it reports only when a sticker
     * is present, using the first card. "loc" is one-based: mExpandPos 2 sends 3, and -1 sends 0.
     */
    public void reportCardVisible(boolean isVisible) {
        if (Utils.isEmpty(mHbCardDetails)) {
            return;
        }

        HbCardDetail hbCardDetail = null;
        if (mExpandPos < 0) {
            if(mHasMagenetSticker) {
                hbCardDetail = mHbCardDetails.get(0);
            }
        } else if((mExpandViewHolder != null && mExpandViewHolder.mHbCardDetail != null)) {
            hbCardDetail = mExpandViewHolder.mHbCardDetail;
        }

        if (hbCardDetail == null) {
            LogUtils.d(TAG, "reportCardVisible hbCardDetail null");
            return;
        }

        int position = mExpandPos;
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_form_user", false);
        bundle.putBoolean("only_expose", true);
        bundle.putBoolean("data_report", true);
        if (isVisible) {
            bundle.putInt("loc", position + 1);
        } else {
            bundle.putBoolean("invisible", true);
        }
        String typeKey = "";
        if (position < 0) {
            typeKey = getTypeKeyByPosition(0);
        } else {
            typeKey = getTypeKeyByPosition(position);
        }
        bundle.putString("type_key", typeKey);
        mBtnCallBack.onClick(hbCardDetail, 10000, bundle);
    }

    /**
     * Reads the latest received list, not the built views, and returns "" for an empty list or an
     * index out of range.
     */
    private String getTypeKeyByPosition(int pos) {
        if (Utils.isEmpty(mHbCardDetails)) {
            return "";
        }
        return pos < mHbCardDetails.size() ? mHbCardDetails.get(pos).typeKey : "";
    }

    public boolean isPlayAniming() {
        // False until the first rebuild creates the animation manager.
        return mAnimationLayout == null ? false : mAnimationLayout.isPlayAniming();
    }
}
