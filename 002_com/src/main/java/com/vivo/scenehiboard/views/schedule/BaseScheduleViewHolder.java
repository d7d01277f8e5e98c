/*
 * Base view holder for schedule cards. The constructor passes a shared schedule item layout to the
 * superclass and looks up its timeline, expand area, icon and background views, and subclasses
 * then add their own expanded content through addExpandView. setViewInfo fills the type label, and
 * it fills the timeline text when the card info is a BaseScheduleHbCardInfo. setPosition styles a
 * card by its place in the list. For the first card, showFirstCardStyle walks every view under the
 * root, records each TextView's color in mViewColorList and recolors it, and removeFirstCardStyle
 * puts those colors back and empties the map.
 */
package com.vivo.scenehiboard.views.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.BaseHbCardInfo;
import com.vivo.assistant.ui.priberix.BaseScheduleHbCardInfo;
import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.views.scene.BaseSceneViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class BaseScheduleViewHolder extends BaseSceneViewHolder {
    private static final String TAG = "BaseScheduleViewHolder";
    protected TextView mType;
    protected ImageView mScheduleCardBg;
    private TextView mTimeView;
    private ViewGroup mExpandLayout;
    private ImageView mSceneIcon;
    private ImageView mLineView;
    private View mPadBottomView;
    private ImageView mIcon;
    private ViewGroup mTotalView;
    /**
     * Maps each TextView's hash code to its text color from before the first-card recoloring. A
     * non-empty map means the recoloring is in place, and every access to it is synchronized on
     * the map itself.
     */
    private final HashMap<Integer,Integer> mViewColorList  = new HashMap<>();

    public BaseScheduleViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack, R.layout.scene_schedule_item_layout);
        // When the content view is not a ViewGroup, mTotalView stays null, and both first-card
        // style methods then return without touching any colors.
        if (mContentView instanceof ViewGroup) {
            mTotalView = (ViewGroup) mContentView;
        }
        mTimeView = mContentView.findViewById(R.id.time_view);
        mExpandLayout = mContentView.findViewById(R.id.expand_layout);
        mSceneIcon = mContentView.findViewById(R.id.scene_icon);
        mLineView = mContentView.findViewById(R.id.schedule_line_view);
        mPadBottomView = mContentView.findViewById(R.id.pad_bottom_view);
        mContentView.setBackground(null);
        mTitleEndLayout = mContentView.findViewById(R.id.title_end_layout);
        mIcon = mContentView.findViewById(R.id.icon);
        mType = mContentView.findViewById(R.id.type);
        mScheduleCardBg = mContentView.findViewById(R.id.schedule_card_bg);
    }

    @Override
    protected void initTopView() {
        // Do nothing
    }

    @Override
    protected void updateTopViewData(HbCardDetail cardDetail) {
        // Do nothing
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        // setFirstCardStyle also sets this icon background, so whichever of the two runs last
        // decides the icon color.
        mIcon.setBackgroundColor(getIconColor());
        mType.setText(cardDetail.type);
        // Only schedule card infos update the timeline text; for any other info type the time view
        // keeps its previous text, and only the class is logged.
        if(cardDetail.hbCardInfo instanceof BaseScheduleHbCardInfo){
            BaseScheduleHbCardInfo baseScheduleHbCardInfo = (BaseScheduleHbCardInfo) cardDetail.hbCardInfo;
            mTimeView.setText(baseScheduleHbCardInfo.timeLineText);
            LogUtils.d(TAG,"BaseScheduleHbCardInfo cast success:"+((BaseScheduleHbCardInfo) cardDetail.hbCardInfo).timeLineText);
        }else{
            LogUtils.d(TAG,"BaseScheduleHbCardInfo cast failed:"+cardDetail.hbCardInfo.getClass());
        }
    }

    @Override
    protected void addExpandView(int layoutId) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View expandView = (ViewGroup) AssistantResources.getLayout(layoutInflater, mRes, layoutId);
        // The click listener goes on the fixed expand layout, while the inflated content is added
        // to mExpandView, which comes from the superclass.
        mExpandLayout.setOnClickListener(mViewClickListener);
        mExpandView.addView(expandView);
    }

    /**
     * A list of one card passes both flags as true, so it gets the first-card style and black time
     * text, no bottom padding, and the drawable line instead of the plain line color.
     */
    public void setPosition(boolean isFirst, boolean isLast) {
        setFirstCardStyle(isFirst);
        if (isFirst) {
            mTimeView.setTextColor(mRes.getColor(R.color.black));
        } else {
            mTimeView.setTextColor(mRes.getColor(R.color.calendar_smaller_text));
        }
        mPadBottomView.setVisibility(isLast ? View.GONE : View.VISIBLE);
        if (isLast) {
            mLineView.setBackground(mRes.getDrawable(R.drawable.schedule_line_bg));
        } else {
            mLineView.setBackgroundColor(mRes.getColor(R.color.schedule_line_normal_color));
        }
    }

    protected void setFirstCardStyle(boolean isFirstCard) {
        if (isFirstCard) {
            showFirstCardStyle();
            // Show first card
            mSceneIcon.setImageDrawable(mRes.getDrawable(R.drawable.schedule_time_dot));
            mExpandLayout.setBackground(mRes.getDrawable(R.drawable.scene_schedule_special_bg));
            mIcon.setBackgroundColor(mRes.getColor(R.color.schedule_title_icon_bg_text_special));
            mType.setTextColor(mRes.getColor(R.color.white));
        } else {
            removeFirstCardStyle();
            mSceneIcon.setImageDrawable(mRes.getDrawable(R.drawable.time_schedule_circle_normal));
            // The card background depends on whether the mirafen background is white.
            boolean isIcon = ViewManager.mirafenBackGroundIsWhite();
            int resId = isIcon ? R.drawable.scene_schedule_bg : R.drawable.scene_schedule_gray_bg;
            mExpandLayout.setBackground(mRes.getDrawable(resId, null));
            mIcon.setBackgroundColor(mRes.getColor(R.color.schedule_title_icon_bg_text_blue));
            mType.setTextColor(mRes.getColor(R.color.schedule_card_title_text_color));
        }
    }

    /**
     * Returns early while colors are already recorded, so a second call cannot store the
     * already-recolored colors as originals; otherwise removeFirstCardStyle would "restore" the
     * white text.
     */
    @CallSuper
    protected void showFirstCardStyle() {
        TextView textView;
        View view;
        if(mTotalView == null){
            return;
        }
        synchronized (mViewColorList){
            if(!mViewColorList.isEmpty()){
                return;
            }
            ArrayList<View> viewArrayList = getAllChildren(mTotalView);
            Iterator iterator = viewArrayList.iterator();
            while (iterator.hasNext()){
                view = (View) iterator.next();
                if(view instanceof TextView){
                    textView = (TextView) view;
                    int orignColor = textView.getCurrentTextColor();
                    mViewColorList.put(textView.hashCode(),orignColor);
                    // Text in the gray 99 color becomes the special "from" color, and all other
                    // text gets -1, which as an ARGB int is opaque white.
                    if(orignColor == mRes.getColor(R.color.version5_card_gray_text_color99)){
                        textView.setTextColor(mRes.getColor(R.color.schedule_card_from_text_color_special));
                    }else{
                        textView.setTextColor(-1);
                    }
                }
            }
        }
    }

    /**
     * Restores each TextView found in the map to its recorded color, and TextViews with no entry
     * keep their current color. Clearing the map afterwards lets the next showFirstCardStyle
     * record fresh colors.
     */
    @CallSuper
    protected void removeFirstCardStyle() {
        if(mTotalView == null){
            return;
        }
        synchronized (mViewColorList){
            ArrayList<View> viewArrayList = getAllChildren(mTotalView);
            Iterator iterator = viewArrayList.iterator();
            while (iterator.hasNext()){
                View view = (View)iterator.next();
                if(view instanceof TextView){
                    TextView textView = (TextView)view;
                    Integer i = mViewColorList.get(textView.hashCode());
                    if(i!=null){
                        textView.setTextColor(i.intValue());
                    }
                }
            }
            mViewColorList.clear();
        }
    }

     /**
      * Returns v and all of its descendants in depth-first pre-order, with each ViewGroup placed
      * before its children. For example, a root holding a TextView and a group with one ImageView
      * yields [root, TextView, group, ImageView], and a leaf yields just itself.
      */
     protected ArrayList<View> getAllChildren(View v) {
         if(!(v instanceof ViewGroup)){
             ArrayList<View> viewArrayList = new ArrayList<>();
             viewArrayList.add(v);
             return viewArrayList;
         }
         ArrayList<View> result = new ArrayList<>();
         ViewGroup vp = (ViewGroup) v;
         result.add(v);
         for (int i = 0; i < vp.getChildCount(); i++) {
             View child = vp.getChildAt(i);
             result.addAll(getAllChildren(child));
         }
         return result;
     }
}
