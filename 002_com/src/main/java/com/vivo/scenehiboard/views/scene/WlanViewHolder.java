/*
 * Shows a WLAN card whose expandable area lists networks and offers a one-key action button, and
 * passes taps to the BtnClickCallback. The constructor adds the expand layout and wires the list
 * and button listeners. setViewInfo copies the WlanHbInfo list into a WlanAdapter created on first
 * use, resizes the ListView to fit every row, and sets the one-key text and enabled state. For
 * each row the inner adapter binds a WlanHbBean as either a five-slot score bar with an optional
 * recommendation, or a state text with an optional disconnect button. Row taps and disconnect taps
 * both report code 100 with the position under the bundle key "postion"; the one-key layout
 * reports 101.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.WlanHbInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.NightModeSettings;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WlanViewHolder extends BaseSceneViewHolder {
    public static final int STATE_NO_CONNECT         = 0;
    public static final int STATE_CONNECTING         = 1;
    public static final int STATE_CONNECTED          = 2;
    public static final int STATE_CONNECT_FAIL       = 3;
    /**
     * setWifiIcon compares these thresholds with the absolute value of a bean's level, testing
     * from 83 down to 63.
     */
    public static final int WIFI_SIGNAL_LEVEL_1 = 83;
    public static final int WIFI_SIGNAL_LEVEL_2 = 75;
    public static final int WIFI_SIGNAL_LEVEL_3 = 63;

    private TextView mType;
    private ListView mListView;
    private View mKeyLayout;
    private WlanAdapter mAdapter;
    private TextView mOneKeyView;
    public WlanViewHolder(Context context, Resources res,BtnClickCallback btnCallBack) {
        super(context, res,btnCallBack);
        // The expand layout is added first because the list and key views are looked up in
        // mExpandView.
        addExpandView(R.layout.wlan_expand);

        mListView = mExpandView.findViewById(R.id.listView);

        // Reports code 100 with the tapped row's index under the bundle key "postion", and
        // receivers must read that exact key.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putInt("postion",position);
                mBtnCallBack.onClick(mHbCardDetail,100,bundle);
            }
        });
        mKeyLayout = mExpandView.findViewById(R.id.key_layout);
        mOneKeyView = mExpandView.findViewById(R.id.key_textView);
        mOneKeyView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background,null));
        mKeyLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                mBtnCallBack.onClick(mHbCardDetail,101,null);
            }
        });

        mType = mContentView.findViewById(R.id.type);
        // Caps the type label at 100 dp converted to pixels; for example, density 3.0 gives 300
        // px.
        int typeMaxWidth = (int)(mRes.getDisplayMetrics().density*100);
        mType.setMaxWidth(typeMaxWidth);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        WlanHbInfo hbCardInfo = (WlanHbInfo) cardDetail.hbCardInfo;
        if(hbCardInfo == null){
            return;
        }
        // The adapter is created and attached only on the first bind. Later binds refill the same
        // instance and notify the list so its rows are bound again.
        if (mAdapter == null) {//未初始化
            mAdapter = new WlanAdapter();
            mAdapter.setList(hbCardInfo.mList);
            mListView.setAdapter(mAdapter);
        } else {
            mAdapter.setList(hbCardInfo.mList);
            mAdapter.notifyDataSetChanged();
        }
        // This runs after the adapter holds the new list, because it measures the rows the adapter
        // builds from that list.
        setListViewHeightBasedOnChildren();

        // An empty or null one-key text hides the whole key layout, and its click target with it.
        if (!TextUtils.isEmpty(hbCardInfo.mOneKeyText)) {
            mKeyLayout.setVisibility(View.VISIBLE);
            mOneKeyView.setText(hbCardInfo.mOneKeyText);
        } else {
            mKeyLayout.setVisibility(View.GONE);
        }
        // State 1 disables the button and dims it to half opacity; any other value enables it at
        // full opacity.
        if (hbCardInfo.mOneKeyState == 1) {
            mOneKeyView.setEnabled(false);
            mOneKeyView.setAlpha(0.5f);
        } else {
            mOneKeyView.setEnabled(true);
            mOneKeyView.setAlpha(1.0f);
        }
        mOneKeyView.setTextColor(mRes.getColorStateList(R.color.privacy_text_selector, null));

    }

    /**
     * Builds each row fresh through getView and measures it with an unspecified width and height
     * (measure(0, 0)). It sums the row heights and adds one divider height for each gap between
     * rows, so the ListView is tall enough to show all rows at once. For example, three rows of 60
     * px with a 2 px divider give 180 + 2 × 2 = 184 px.
     */
    private void setListViewHeightBasedOnChildren() {
        if (mAdapter == null || mListView == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) { // mAdapter.getCount()返回数据项的数目
            View listItem = mAdapter.getView(i, null, mListView);
            if (listItem == null) {
                continue;
            }
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight() * (mAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        mListView.setLayoutParams(params);
    }

    private class WlanAdapter extends BaseAdapter {
        /**
         * The adapter's own list; setList replaces its contents and does not keep the caller's
         * list object.
         */
        private List<WlanHbInfo.WlanHbBean> mList = new ArrayList<>();

        /**
         * The list is cleared first, so a list that Utils.isEmpty reports empty leaves the adapter
         * with no rows.
         */
        public void setList(List<WlanHbInfo.WlanHbBean> list) {
            mList.clear();
            if(Utils.isEmpty(list)){
                return;
            }
            mList.addAll(list);
        }

        @Override
        public int getCount() {
            if (mList != null) {
                return mList.size();
            }
            return 0;
        }

        @Override
        public WlanHbInfo.WlanHbBean getItem(int position) {
            // Returns null for a negative or out-of-range position. getView then returns the row
            // without binding it.
            if (position < 0) {
                return null;
            }
            if (mList == null) {
                return null;
            }
            if (mList.size() > position) {
                return mList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated and its children are cached in a ViewHolder stored as the tag.
            // A recycled row reads the tag instead of searching its children again.
            if (convertView == null) {//未初始化
                XmlResourceParser parser = mRes.getLayout(R.layout.wlan_item_layout);
                convertView = (ViewGroup) LayoutInflater.from(mContext).inflate(parser, null);
                viewHolder = new ViewHolder();
                viewHolder.wlanNameView = convertView.findViewById(R.id.wlanName_view);
                viewHolder.recommendView = convertView.findViewById(R.id.recommend_view);
                viewHolder.stateView = convertView.findViewById(R.id.state_view);
                viewHolder.scoreLayout = convertView.findViewById(R.id.score_layout);
                viewHolder.disConnect = convertView.findViewById(R.id.disConnect_view);
                viewHolder.wlanIconView = convertView.findViewById(R.id.wlan_icon);
                viewHolder.wlanKeyView = convertView.findViewById(R.id.wlan_key);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            WlanHbInfo.WlanHbBean WlanBean = getItem(position);
            if (WlanBean == null) {
                return convertView;
            }
            // The listener is set on every bind so that a recycled row reports its current
            // position, not the position it was first built for.
            viewHolder.disConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("postion",position);
                    mBtnCallBack.onClick(mHbCardDetail,100,bundle);
                }
            });
            // These are reset to visible because a row recycled from the disconnect case may still
            // have them hidden.
            viewHolder.wlanIconView.setVisibility(View.VISIBLE);
            viewHolder.wlanKeyView.setVisibility(View.VISIBLE);

            setWifiIcon(viewHolder,WlanBean);
            if (NightModeSettings.isNightMode(mContext)) {

                viewHolder.wlanKeyView.setBackground(mRes.getDrawable(R.drawable.wlan_key_dark, null));
            } else {
                viewHolder.wlanKeyView.setBackground(mRes.getDrawable(R.drawable.wlan_key, null));
            }
            viewHolder.wlanNameView.setText(WlanBean.wlanName);

            // An empty stateText shows the score bar and an optional recommendation. Otherwise the
            // state text shows, and a non-empty disConnectText adds the disconnect button and
            // hides the signal icon and key views.
            if (TextUtils.isEmpty(WlanBean.stateText)) {
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
                viewHolder.stateView.setVisibility(View.GONE);
                viewHolder.disConnect.setVisibility(View.GONE);
                // The cast narrows score to the int that updateScoreView expects.
                updateScoreView(viewHolder.scoreLayout, (int) WlanBean.score);
                if (!TextUtils.isEmpty(WlanBean.recommendText)) {
                    viewHolder.recommendView.setVisibility(View.VISIBLE);
                    viewHolder.recommendView.setText(WlanBean.recommendText);
                    viewHolder.recommendView.setBackground(mRes.getDrawable(R.drawable.wlan_color_shape, null));
                } else {
                    viewHolder.recommendView.setVisibility(View.GONE);
                }
            } else {
                viewHolder.recommendView.setVisibility(View.GONE);
                viewHolder.scoreLayout.setVisibility(View.GONE);
                viewHolder.disConnect.setVisibility(View.GONE);
                viewHolder.stateView.setVisibility(View.VISIBLE);
                viewHolder.stateView.setText(WlanBean.stateText);
                if (!TextUtils.isEmpty(WlanBean.disConnectText)) {
                    viewHolder.disConnect.setVisibility(View.VISIBLE);
                    viewHolder.disConnect.setText(WlanBean.disConnectText);
                    viewHolder.wlanIconView.setVisibility(View.GONE);
                    viewHolder.wlanKeyView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView wlanNameView;
            TextView recommendView;
            TextView stateView;
            LinearLayout scoreLayout;
            TextView disConnect;
            View wlanIconView;
            View wlanKeyView;
        }

        /**
         * Rebuilds the bar from scratch: score filled images, then empty images up to five, each
         * followed by a divider. A score of 3 gives 3 filled and 2 empty slots, 10 children in
         * all. A score of 5 or more adds no empty slots, and a score above 5 draws that many
         * filled slots.
         */
        private void updateScoreView(LinearLayout layout, int score) {
            layout.removeAllViews();
            for (int i = 0; i < score; i++) {
                ImageView image = new ImageView(mContext);
                image.setBackground(mRes.getDrawable(R.drawable.wlan_score_add, null));
                layout.addView(image);
                ImageView imageBlank = new ImageView(mContext);
                imageBlank.setBackground(mRes.getDrawable(R.drawable.wlan_score_divider, null));
                layout.addView(imageBlank);
            }
            for (int i = score; i < 5; i++) {
                ImageView image = new ImageView(mContext);
                image.setBackground(mRes.getDrawable(R.drawable.wlan_score_del, null));
                layout.addView(image);
                ImageView imageBlank = new ImageView(mContext);
                imageBlank.setBackground(mRes.getDrawable(R.drawable.wlan_score_divider, null));
                layout.addView(imageBlank);

            }
        }

        /**
         * Picks one of four icons from the absolute level: above 83 gets signal_4, above 75
         * signal_3, above 63 signal_2, and anything else signal_1. For example, a level of -70 has
         * absolute value 70, which passes only the 63 test and gets ic_wifi_signal_2_dark.
         */
        private void setWifiIcon(WlanAdapter.ViewHolder viewHolder, WlanHbInfo.WlanHbBean WlanBean){
            if(Math.abs(WlanBean.level)>WIFI_SIGNAL_LEVEL_1) {
                viewHolder.wlanIconView.setBackground(mRes.getDrawable(
                        R.drawable.ic_wifi_signal_4_dark, null));
            }else if(Math.abs(WlanBean.level)>WIFI_SIGNAL_LEVEL_2){
                viewHolder.wlanIconView.setBackground(mRes.getDrawable(
                        R.drawable.ic_wifi_signal_3_dark, null));
            }else if(Math.abs(WlanBean.level)>WIFI_SIGNAL_LEVEL_3){
                viewHolder.wlanIconView.setBackground(mRes.getDrawable(
                        R.drawable.ic_wifi_signal_2_dark, null));
            }else{
                viewHolder.wlanIconView.setBackground(mRes.getDrawable(
                        R.drawable.ic_wifi_signal_1_dark, null));
            }
        }
    }
}
