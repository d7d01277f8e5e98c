package com.vivo.scenehiboard.views;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.SceneHbInfo;
import com.vivo.scenehiboard.PrivacyStateManager;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ExtendHBUtils;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;
import com.vivo.scenehiboard.views.scene.BookTicketViewHolder;
import com.vivo.scenehiboard.views.scene.BusViewHolder;
import com.vivo.scenehiboard.views.scene.CityViewHolder;
import com.vivo.scenehiboard.views.scene.CommuteViewHolder;
import com.vivo.scenehiboard.views.scene.JalreRioViewHolder;
import com.vivo.scenehiboard.views.scene.ExpressViewHolder;
import com.vivo.scenehiboard.views.scene.GameViewHolder;
import com.vivo.scenehiboard.views.scene.HybridViewHolder;
import com.vivo.scenehiboard.views.scene.IoTViewHolder;
import com.vivo.scenehiboard.views.scene.LifeViewHolder;
import com.vivo.scenehiboard.views.scene.OfflineEntertainmentCardViewHolder;
import com.vivo.scenehiboard.views.scene.ParkingCarViewHolder;
import com.vivo.scenehiboard.views.scene.RaceViewHolder;
import com.vivo.scenehiboard.views.scene.SportViewHolder;
import com.vivo.scenehiboard.views.scene.TouristViewHolder;
import com.vivo.scenehiboard.views.scene.WlanViewHolder;
import com.vivo.scenehiboard.views.schedule.BaseScheduleViewHolder;
import com.vivo.scenehiboard.views.schedule.FilmViewHolder;
import com.vivo.scenehiboard.views.schedule.FlightViewHolder;
import com.vivo.scenehiboard.views.schedule.HotelViewHolder;
import com.vivo.scenehiboard.views.schedule.MeetingViewHolder;
import com.vivo.scenehiboard.views.schedule.PrivacyScheduleBaseViewHolder;
import com.vivo.scenehiboard.views.schedule.ScheduleViewHolder;
import com.vivo.scenehiboard.views.schedule.TrainViewHolder;
import com.vivo.scenehiboard.views.sporthealth.SportSkinViewHolder;

import java.util.HashMap;
import java.util.Map;

public class SceneViewHolder extends BaseViewHolder {

    private static final String TAG = "SceneViewHolder";
    /**
     * Inflated once on the first schedule refresh and reused afterwards.
     */
    private View mBottomView;
    /**
     * Privacy card count which is schedule
     */
    private int mSchedulePrivacyViewCount = 0;
    /**
     * Save normal baseviewholder
     */
    private Map<String, BaseSceneViewHolder> mCardListMap = new HashMap<String, BaseSceneViewHolder>();
    /**
     * The id values that tell the two kinds of EXPRESS_MAIN card apart in getItemViewHolder.
     */
    public static final int ID_EXPRESS = 1;
    private static final int ID_EXPRESS_GUIDE = 2;

    /**
     * Has hybridcard in scene
     */
    public static boolean sHasHybridCard = false;

    public SceneViewHolder(Context context, String hbCardType, Resources res,
                           BtnClickCallback listener) {
        super(context, res, listener, R.layout.list_scene_item);
        // The constructor's hbCardType chooses the expand layout, while addBottomView later checks
        // mHbCardDetail.typeKey instead.
        if ("SCENE_SCHEDULE".equals(hbCardType)) {
            addExpandView(R.layout.scene_schedule_card_expand);
        } else {
            addExpandView(R.layout.scene_card_expand);
        }
        mContentView.setBackground(mRes.getDrawable(ViewManager.mirafenBackGroundIsWhite() ? R.drawable.scene_expand_bg : R.drawable.scene_expand_bg_gray, null));
    }

    public void setViewInfo(HbCardDetail hbCardDetail) {
        super.setViewInfo(hbCardDetail);
        // The cast expects hbCardInfo to be a SceneHbInfo. An empty list returns before
        // removeAllViews, so the children already shown stay in place.
        SceneHbInfo info = (SceneHbInfo) hbCardDetail.hbCardInfo;
        if (Utils.isEmpty(info.mHbCardList)) {
            return;
        }
        // Detaching every child first lets reused cached holders add their content views again
        // without those views already having a parent.
        mExpandView.removeAllViews();
        // Reset before the loop because getItemViewHolder counts up from it for each locked
        // schedule card.
        mSchedulePrivacyViewCount = 0;
        // New holders collect here so that getItemViewHolder still reads the previous cache during
        // the loop.
        Map<String, BaseSceneViewHolder> tempMap = new HashMap<String, BaseSceneViewHolder>();
        BaseSceneViewHolder itemViewHolder = null;
        for (int i = 0; i < info.mHbCardList.size(); i++) {
            HbCardDetail hbCard = info.mHbCardList.get(i);
            itemViewHolder = getItemViewHolder(hbCard);
            if (itemViewHolder == null) {
                continue;
            }
            //isPrivacyView，if false，then add it to tempMap
            if (!itemViewHolder.isPrivacyView()) {
                tempMap.put(hbCard.key, itemViewHolder);
            }
            itemViewHolder.setViewInfo(hbCard);
            mExpandView.addView(itemViewHolder.getContentView());
            //Tell schedule items whether they are first or last in the list
            if (itemViewHolder instanceof BaseScheduleViewHolder) {
                BaseScheduleViewHolder viewHolder = (BaseScheduleViewHolder) itemViewHolder;
                // The flags use the index in the full list. For three entries, i=0 is first and
                // i=2 is last; if entry 0 gets no holder, no shown item is marked first.
                viewHolder.setPosition((i == 0), (i == (info.mHbCardList.size() - 1)));
            }
        }
        mCardListMap.clear();
        mCardListMap.putAll(tempMap);
        tempMap.clear();
        // Called after the loop so the bar, when added, is the last child and the privacy count is
        // final.
        addBottomView(info);
    }

    private void addBottomView(SceneHbInfo mHbInfo) {
        // Only schedule scenes have a bottom bar.
        if (!"SCENE_SCHEDULE".equals(mHbCardDetail.typeKey)) {
            return;
        }
        if (null == mBottomView) {
            XmlResourceParser parser = mRes.getLayout(R.layout.scene_schedule_bottom_layout);
            mBottomView = LayoutInflater.from(mContext).inflate(parser, null);
            ImageView arrow = (ImageView)mBottomView.findViewById(R.id.schedule_arrow_View);
            arrow.setImageDrawable(mRes.getDrawable(R.drawable.ic_schedule_arrow));
            View alyout = mBottomView.findViewById(R.id.view_schedule_alyout);
            alyout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Code 102 goes out with the outer scene card, not with a child card.
                    mBtnCallBack.onClick(mHbCardDetail, 102, null);
                }
            });
        }

        if (mSchedulePrivacyViewCount > 1) {
            TextView sceneText = mBottomView.findViewById(R.id.view_schedule_View);
            sceneText.setText(mHbInfo.mPrivacySceneText);
            mExpandView.addView(mBottomView);
            return;
        }
        if (mSchedulePrivacyViewCount == 1) {
            mExpandView.removeView(mBottomView);
            return;
        }

        if (TextUtils.isEmpty(mHbInfo.mSceneText)) {
            mExpandView.removeView(mBottomView);
        } else {
            TextView sceneText = mBottomView.findViewById(R.id.view_schedule_View);
            Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
            sceneText.setTypeface(typeface);
            sceneText.setText(mHbInfo.mSceneText);
            mExpandView.addView(mBottomView);
        }
    }

    private BaseSceneViewHolder getItemViewHolder(HbCardDetail hbCardDetail) {
        // A null card or typeKey yields null, and the caller skips the entry.
        if (hbCardDetail == null || hbCardDetail.typeKey == null) {
            return null;
        }

        KeyguardManager km = (KeyguardManager)mContext.getSystemService(Context.KEYGUARD_SERVICE);
        boolean isDeviceLocked = km.isDeviceLocked();
        int privacyState = PrivacyStateManager.getInstance().getEnterFlags();
        String typeKey = hbCardDetail.typeKey;
        if ("HYBRID_CARD".equals(hbCardDetail.typeKey)) {
            sHasHybridCard = true;
        }
        boolean isPrivacyCard = PrivacyStateManager.getInstance().isPrivacyCard(typeKey);
        boolean isPrivacySwitchOn = PrivacyStateManager.getInstance().isPrivacySwitchOn();
        LogUtils.d(TAG, "typeKey: " + typeKey + " enterFlag: " + privacyState +
                " isPrivacySwitchOn: " + isPrivacySwitchOn + " isDeviceLocked: " + isDeviceLocked +
                " isPrivacyCard: " + isPrivacyCard);

        if (isDeviceLocked && isPrivacyCard && !isPrivacySwitchOn) {
            LogUtils.d(TAG, "privacy viewholder");
            if (typeKey.equals("EXPRESS_MAIN")) {
                if (hbCardDetail.id == ID_EXPRESS) {
                    return new PrivacyBaseViewHolder(mContext, mRes, mBtnCallBack);
                } else if (hbCardDetail.id == ID_EXPRESS_GUIDE) {
                    return new JalreRioViewHolder(mContext, mRes, mBtnCallBack);
                }
            }
            if (PrivacyStateManager.getInstance().isScheduleCard(typeKey)) {
                LogUtils.d(TAG, "schedule privacy card");
                mSchedulePrivacyViewCount++;
                if (mSchedulePrivacyViewCount > 1) {//add only one privacy schedule baseviewHolder
                    LogUtils.d(TAG, "already has schedule privacy view");
                    return null;
                }
                return new PrivacyScheduleBaseViewHolder(mContext, mRes, mBtnCallBack);
            }
            return new PrivacyBaseViewHolder(mContext, mRes, mBtnCallBack);
        } else {
            LogUtils.d(TAG, "normal viewholder");
            // Reuse is by key only, so a cached holder is returned even if that key's typeKey has
            // changed.
            if(mCardListMap.containsKey(hbCardDetail.key)) {
                BaseSceneViewHolder holder = mCardListMap.get(hbCardDetail.key);
                if(holder != null) {
                    return holder;
                }
            }
            // An unmatched typeKey, or an EXPRESS_MAIN card with an id other than the two
            // constants, reaches the final null and is skipped.
            if (typeKey.equals("RACE")) {
                return new RaceViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("EXPRESS_MAIN")) {
                if (hbCardDetail.id == ID_EXPRESS) {
                    return new ExpressViewHolder(mContext, mRes, mBtnCallBack);
                } else if (hbCardDetail.id == ID_EXPRESS_GUIDE) {
                    return new JalreRioViewHolder(mContext, mRes, mBtnCallBack);
                }
            } else if (typeKey.equals("GAME")) {
                return new GameViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("SLEEP")) {
                return new SleepViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("SLEEP_GD")) {
                return new SleepGuideViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("SPORT")) {
                return new SportViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("TRAIN")) {
                return new TrainViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("FLIGHT")) {
                return new FlightViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("HOTEL")) {
                return new HotelViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("MEETING")) {
                return new MeetingViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("SCHEDULE")) {
                return new ScheduleViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("FILM")) {
                return new FilmViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("CITY")) {
                return new CityViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("LIFE")) {
                return new LifeViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("WLAN")) {
                return new WlanViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("BUS")) {
                return new BusViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("COMMUTE")) {
                return new CommuteViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("IOT")) {
                return new IoTViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("TICKET_BOOK")) {
                return new BookTicketViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("PARKING")) {
                return new ParkingCarViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("TOURIST")) {
                return new TouristViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("OFFLINE_ENTERTAINMENT")) {
                return new OfflineEntertainmentCardViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("SKIN_CHECK")) {
                return new SkinCheckViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("HYBRID_CARD")) {
                return new HybridViewHolder(mContext, mRes, mBtnCallBack);
            } else if (typeKey.equals("SPORT_SKIN")) {
                return new SportSkinViewHolder(mContext, mRes, mBtnCallBack);
            }
            return null;
        }
    }


    /**
     * This holder has no scene entry action of its own.
     */
    public void enterJoviScene() {
    }

    /**
     * The scene icon comes from ExtendHBUtils based on the card detail.
     */
    protected int getIconRes(HbCardDetail hbCardDetail) {
        return ExtendHBUtils.getSceneIconRes(hbCardDetail);
    }

    protected void setContentBgColor(int curColor) {
    }

    protected void setLastContentBg() {
    }

    public void onDestroy() {
    }

}
