/*
 * Shows a list of tracks as 120 dp tiles built in code, each a picture loaded by Glide with the
 * name over its bottom. setData replaces the copied list and the current track id but does not
 * notify, so the caller must call a notify method afterwards. Binding marks the tile whose id
 * equals the current id and asks NoiseManager whether it plays. A click on the tile hands the
 * track id and that playing flag to the listener.
 */
package com.vivo.assistant.whitenoise.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;
import com.vivo.assistant.whitenoise.manager.NoiseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The tracks of the scene page: picture and name; the current track is marked, and a click plays
 * a track or pauses the one playing.
 */
public class NoiseAdapter extends RecyclerView.Adapter<NoiseAdapter.NoiseHolder> {
    private final Context context;
    private final List<WhiteNoiseMusicInfoBean> data = new ArrayList<>();
    /**
     * May be null, in which case TextUtils.equals marks a track with a null id as current.
     */
    private String currentMusicId;
    private NoiseAdapterListener listener;

    /** Told which track was clicked and whether the click pauses it. */
    public interface NoiseAdapterListener {
        void onPlayClick(String musicId, boolean isPause);
    }

    static class NoiseHolder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView name;

        NoiseHolder(FrameLayout itemView, ImageView picture, TextView name) {
            super(itemView);
            this.picture = picture;
            this.name = name;
        }
    }

    public NoiseAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * show; null leaves it empty.
     */
    public void setData(String curMusicId, List<WhiteNoiseMusicInfoBean> items) {
        currentMusicId = curMusicId;
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
    }

    public void setListener(NoiseAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public NoiseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(context);
        // Converts 120 dp to pixels, e.g. 360 px at density 3; the cast drops any fraction.
        int height = (int) (context.getResources().getDisplayMetrics().density * 120);
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        ImageView picture = new ImageView(context);
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        item.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        item.addView(name, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        return new NoiseHolder(item, picture, name);
    }

    @Override
    public void onBindViewHolder(NoiseHolder holder, int position) {
        final WhiteNoiseMusicInfoBean music = data.get(position);
        final boolean current = TextUtils.equals(music.getMusicId(), currentMusicId);
        // Read at bind time, so the list must be rebound when playback starts or stops, or the
        // click sends an old pause flag.
        final boolean playing = current && NoiseManager.getInstance().isPlaying();
        holder.name.setText(playing ? "\u25b6 " + music.getMusicName() : music.getMusicName());
        holder.itemView.setSelected(current);
        // Dims tiles that are not current to 70 percent.
        holder.itemView.setAlpha(current ? 1f : 0.7f);
        Glide.with(context).load(music.getCardPictureUrl()).into(holder.picture);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, so a listener set after binding is still used.
                if (listener != null) {
                    listener.onPlayClick(music.getMusicId(), playing);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
