/*
 * Shows an expandable card listing smart devices in a two-column grid. When the card info has no
 * devices, the card shows an empty or load-failure message instead. The constructor inflates the
 * expand layout and wires the click listeners once. Each later setViewInfo call stores the card
 * info in mCardInfo, which the grid's item listener reads, and hands the device list to
 * DeviceAdapter, which keeps its own copy. Both the top link and a grid tap report through the
 * shared button callback with action 100 and a "device_uid" entry: the fixed value "TO_VIEW" for
 * the link, or the tapped device's UID for a grid item.
 */
package com.vivo.scenehiboard.views.scene;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.ui.priberix.HbCardDetail;
import com.vivo.assistant.ui.priberix.IoTHbCardInfo;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.BtnClickCallback;
import com.vivo.scenehiboard.utils.ImageLoaderUtils;

import java.util.ArrayList;

public class IoTViewHolder extends BaseSceneViewHolder{
    private static final int NUM_COLUMNS = 2;

    private GridView mGridView;
    private LinearLayout mContentTopView;
    private TextView mNoContentView;
    private TextView mNewFoundView;
    private TextView mClickToView;
    private ImageView mLoadFailedImg;
    private Drawable mBg;
    private Drawable mDefaultImage;
    private IoTHbCardInfo mCardInfo;
    private DeviceAdapter mAdapter;
    private int mImageWidth;

    public IoTViewHolder(Context context, Resources res, BtnClickCallback btnCallBack) {
        super(context, res, btnCallBack);
        addExpandView(R.layout.iot_expand);
        mNoContentView = (TextView) mExpandView.findViewById(R.id.no_content);
        mContentTopView = (LinearLayout) mExpandView.findViewById(R.id.content_top);
        mNewFoundView = (TextView) mExpandView.findViewById(R.id.new_found);
        mClickToView = (TextView) mExpandView.findViewById(R.id.to_view);
        Drawable drawable = mRes.getDrawable(R.drawable.jovi_iot_new_found_arrow, null);
        mClickToView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        mClickToView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putString("device_uid", "TO_VIEW");
                mBtnCallBack.onClick(mHbCardDetail, 100, params);
            }
        });
        mGridView = (GridView) mExpandView.findViewById(R.id.device_grid);
        mGridView.setNumColumns(NUM_COLUMNS);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions line up with the adapter's items because setData copied this same list
                // on the last setViewInfo call. This listener needs setViewInfo to have run first,
                // since it reads mCardInfo.
                if (mCardInfo.devices != null && position >= 0 && position < mCardInfo.devices.size()) {
                    Bundle params = new Bundle();
                    params.putString("device_uid", mCardInfo.devices.get(position).deviceUID);
                    mBtnCallBack.onClick(mHbCardDetail, 100, params);
                }
            }
        });

        mLoadFailedImg = (ImageView) mExpandView.findViewById(R.id.load_failed_img);
        mLoadFailedImg.setImageDrawable(mRes.getDrawable(R.drawable.jovi_iot_data_load_failed, null));

        mBg = mRes.getDrawable(R.drawable.jovi_iot_card_item_bg, null);
        mDefaultImage = mRes.getDrawable(R.drawable.jovi_iot_device_image_default, null);
        // Converts 60 dp to pixels for the requested thumbnail size; at density 3.0 this is 180
        // px, and at 2.625 the cast truncates 157.5 to 157.
        mImageWidth = (int) (60 * mRes.getDisplayMetrics().density);
    }

    @Override
    public void setViewInfo(HbCardDetail cardDetail) {
        super.setViewInfo(cardDetail);
        mCardInfo = (IoTHbCardInfo) cardDetail.hbCardInfo;

        // A null list and an empty list both take the no-content branch.
        if (mCardInfo.devices != null && mCardInfo.devices.size() > 0) {
            mLoadFailedImg.setVisibility(View.GONE);
            mNoContentView.setVisibility(View.GONE);

            // Chooses among three states for the top row. With no newFound text the whole row is
            // hidden. With newFound but no toView, only the text is shown. With both, the text and
            // the tappable "to view" link are shown.
            if (TextUtils.isEmpty(mCardInfo.newFound)) {
                mContentTopView.setVisibility(View.GONE);
                mNewFoundView.setVisibility(View.GONE);
                mClickToView.setVisibility(View.GONE);
            } else {
                if (TextUtils.isEmpty(mCardInfo.toView)) {
                    mContentTopView.setVisibility(View.VISIBLE);
                    mNewFoundView.setVisibility(View.VISIBLE);
                    mNewFoundView.setText(mCardInfo.newFound);
                    mClickToView.setVisibility(View.GONE);
                } else {
                    mContentTopView.setVisibility(View.VISIBLE);
                    mNewFoundView.setVisibility(View.VISIBLE);
                    mNewFoundView.setText(mCardInfo.newFound);
                    mClickToView.setVisibility(View.VISIBLE);
                    mClickToView.setText(mCardInfo.toView);
                }
            }
            mGridView.setVisibility(View.VISIBLE);
            // The adapter is created and attached on the first populated call only. Later calls
            // reuse it, and setData's notifyDataSetChanged refreshes the grid without resetting
            // its adapter.
            if (mAdapter == null) {
                mAdapter = new DeviceAdapter();
                mAdapter.setData(mCardInfo.devices);
                mGridView.setAdapter(mAdapter);
            } else {
                mAdapter.setData(mCardInfo.devices);
            }
        } else {
            mGridView.setVisibility(View.GONE);
            mContentTopView.setVisibility(View.GONE);
            mNewFoundView.setVisibility(View.GONE);
            mClickToView.setVisibility(View.GONE);

            // The error flag only decides whether the failure image appears; the no-content text
            // is shown either way, filled from smallTitleRight.
            if (mCardInfo.error) {
                mLoadFailedImg.setVisibility(View.VISIBLE);
            } else {
                mLoadFailedImg.setVisibility(View.GONE);
            }
            mNoContentView.setVisibility(View.VISIBLE);
            mNoContentView.setText(mCardInfo.smallTitleRight);
        }
    }

    @Override
    protected int getIconColor() {
        return mRes.getColor(R.color.card_color_scene_service, null);
    }

    /**
     * Feeds device tiles to the grid from a private copy of the device list, recycling tile views
     * through a tag-held ViewHolder.
     */
    private class DeviceAdapter extends BaseAdapter {
        private ArrayList<IoTHbCardInfo.DeviceBean> mDevices = new ArrayList<IoTHbCardInfo.DeviceBean>();

        /**
         * Clears and then copies the list, so later changes to the card's list do not reach the
         * grid until the next setData. A null argument leaves the adapter empty.
         */
        public void setData(ArrayList<IoTHbCardInfo.DeviceBean> devices) {
            mDevices.clear();
            if (devices != null) {
                mDevices.addAll(devices);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (mDevices != null) {
                return mDevices.size();
            }
            return 0;
        }

        @Override
        public IoTHbCardInfo.DeviceBean getItem(int position) {
            // Returns null for any position outside the copied list; getView then leaves that
            // tile's views unchanged.
            if (position >= 0 && mDevices != null && mDevices.size() > position) {
                return mDevices.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder = null;
            // The background and default image are set only when a tile is first inflated;
            // recycled tiles reuse the views found through the tag.
            if (convertView == null) {
                convertView = AssistantResources.getLayout(LayoutInflater.from(mContext), mRes, R.layout.iot_card_item);
                convertView.setBackground(mBg);
                holder = new ViewHolder();
                holder.deviceName = (TextView) convertView.findViewById(R.id.device_name);
                holder.stateName = (TextView) convertView.findViewById(R.id.state_name);
                holder.stateValue = (TextView) convertView.findViewById(R.id.state_value);
                holder.nameValue = (ViewGroup) convertView.findViewById(R.id.name_value);
                holder.deviceImage = (ImageView) convertView.findViewById(R.id.device_image);
                holder.deviceImage.setImageDrawable(mDefaultImage);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            IoTHbCardInfo.DeviceBean data = getItem(position);
            if (data != null) {
                holder.deviceName.setText(data.deviceName);
                // Each text view is hidden when its value is empty, so blank fields take no space
                // in the tile.
                holder.deviceName.setVisibility(TextUtils.isEmpty(data.deviceName) ? View.GONE : View.VISIBLE);
                holder.stateName.setText(data.stateName);
                holder.stateName.setVisibility(TextUtils.isEmpty(data.stateName) ? View.GONE : View.VISIBLE);
                holder.stateValue.setText(data.stateValue);
                holder.stateValue.setVisibility(TextUtils.isEmpty(data.stateValue) ? View.GONE : View.VISIBLE);
                // The name/value container is hidden only when both state fields are empty. For
                // example, stateName "Temp" with an empty stateValue keeps the container visible
                // and hides only the value view.
                holder.nameValue.setVisibility(TextUtils.isEmpty(data.stateName) && TextUtils.isEmpty(data.stateValue)
                            ? View.GONE : View.VISIBLE);


                // Resetting to the default image when there is no URL keeps a recycled tile from
                // showing the previous device's picture. Otherwise the loader shows mDefaultImage
                // as a placeholder and requests a mImageWidth-square image.
                if (TextUtils.isEmpty(data.deviceImg)) {
                    holder.deviceImage.setImageDrawable(mDefaultImage);
                } else {
                    ImageLoaderUtils.getInstance(mContext).loadImage(data.deviceImg, holder.deviceImage, mDefaultImage,
                            mImageWidth, mImageWidth);
                }
            }
            return convertView;
        }

        private class ViewHolder {
            TextView deviceName;
            ImageView deviceImage;
            TextView stateName;
            TextView stateValue;
            ViewGroup nameValue;
        }

    }
}
