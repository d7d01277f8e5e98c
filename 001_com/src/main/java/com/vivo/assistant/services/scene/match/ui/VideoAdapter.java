/*
 * Adapts a list of match video entries to ListView rows showing a thumbnail, title and duration.
 * Thumbnails load through ImageLoader only when the row's image URL changes, tracked by a hash
 * stored on the image view's tag. A click anywhere on a row's card goes to the
 * OnVideoClickListener given at construction, with the row position stored as the card's tag.
 * release clears the context and the callback.
 */
package com.vivo.assistant.services.scene.match.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.controller.notification.model.MatchCardInfo;
import com.vivo.assistant.entity.MatchVideoInfo;
import com.vivo.assistant.util.ImageLoader;
import org.brivirel.card.sdk.utils.LogUtils;
import com.vivo.os.util.BBkTitleHelper;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private static final String TAG = "VideoAdapter";
    private List<MatchVideoInfo> mlist;
    private Context mContext;
    private LayoutInflater mInflater;
    private MatchCardInfo.MatchModel.Detail mMatchDetail;
    private OnVideoClickListener mCallback;

    /**
     * Receives the clicked card view; its tag holds the row position as an Integer.
     */
    public interface OnVideoClickListener{
        void click(View view);
    }

    public VideoAdapter(Context ctx, List<MatchVideoInfo> list, MatchCardInfo.MatchModel.Detail matchDetail, OnVideoClickListener callback) {
        this.mInflater = LayoutInflater.from(ctx);
        this.mlist = list;
        this.mContext = ctx;
        this.mMatchDetail = matchDetail;
        this.mCallback = callback;
    }

    @Override
    public int getCount() {
        return mlist != null ? mlist.size() : 0;
    }

    @Override
    public MatchVideoInfo getItem(int position) {
        // Returns null for an out-of-range position or a null list instead of throwing.
        if (position >= 0 && mlist != null && mlist.size() > position) {
            return mlist.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.video_list_view_layout, null);
            holder = new ViewHolder();
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.video_image_view);
            holder.playButton = (ImageView) convertView.findViewById(R.id.video_play_button);
            holder.videoTitle = (TextView) convertView.findViewById(R.id.video_title);
            holder.videoDuration = (TextView) convertView.findViewById(R.id.video_duration);
            holder.cardView = (RelativeLayout) convertView.findViewById(R.id.cardView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MatchVideoInfo matchVideoInfo=getItem(position);
        // Returns the view without rebinding it, so a recycled row can still show the previous
        // item's title, duration and image.
        if (matchVideoInfo == null) {
            LogUtils.warn(TAG, "item is null");
            return convertView;
        }
        // The callback is read when the click happens, so after release clears it, clicks do
        // nothing.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallback != null) {
                    mCallback.click(v);
                }
            }
        });
        // The tag holds the string form of the last loaded URL's hashCode. Loading happens only
        // when the URL is non-empty and either no tag exists or the hash differs, so rebinding the
        // same URL, such as during scrolling, does not reload it. An empty URL leaves the old
        // image in place.
        String tagStr = (String) holder.thumbnail.getTag(R.id.tag_image);
        String mediaThumbnail = matchVideoInfo.getMediaThumbnailUrl();
        if (!TextUtils.isEmpty(mediaThumbnail) && (TextUtils.isEmpty(tagStr) || !tagStr.equals("" + mediaThumbnail.hashCode()))) {
            // Passes the placeholder drawable, the image view, and a value of 10dp converted to
            // pixels.
            ImageLoader.getInstance().display(mContext, mediaThumbnail, R.drawable.match_video_image, holder.thumbnail, (float) BBkTitleHelper.dp2px(10));
            holder.thumbnail.setTag(R.id.tag_image, "" + mediaThumbnail.hashCode());
            LogUtils.info(TAG, "tagStr " + tagStr + " hashCode = " + mediaThumbnail.hashCode());
        }
        // Set on every bind so a recycled card reports its current position, not its old one.
        holder.cardView.setTag(Integer.valueOf(position));
        if (!TextUtils.isEmpty(matchVideoInfo.getTitle())) {
            holder.videoTitle.setVisibility(View.VISIBLE);
            holder.videoTitle.setText(matchVideoInfo.getTitle());
        } else {
            holder.videoTitle.setVisibility(View.GONE);
        }
        // Hidden when empty so a recycled row does not keep the previous item's duration.
        if (!TextUtils.isEmpty(matchVideoInfo.getMediaPlayerDuration())) {
            holder.videoDuration.setVisibility(View.VISIBLE);
            holder.videoDuration.setText(matchVideoInfo.getMediaPlayerDuration());
        } else {
            holder.videoDuration.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView thumbnail;
        ImageView playButton;
        TextView videoTitle;
        TextView videoDuration;
        RelativeLayout cardView;
    }

    /**
     * Drops the stored context and callback; the inflater made in the constructor is kept.
     */
    public void release(){
        mContext = null;
        mCallback = null;
    }

}
