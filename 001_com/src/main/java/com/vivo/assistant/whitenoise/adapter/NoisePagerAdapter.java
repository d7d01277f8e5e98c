/*
 * Shows one page per track in a ViewPager, each page a full-size ImageView with the track's scene
 * picture loaded through Glide and the track name as its content description. setData replaces the
 * adapter's own list and notifies the pager. Because getItemPosition answers POSITION_NONE, every
 * page is rebuilt after that notify. The pages are the ImageViews themselves, so isViewFromObject
 * compares identity and destroyItem removes the returned object.
 */
package com.vivo.assistant.whitenoise.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.vivo.assistant.whitenoise.db.bean.WhiteNoiseMusicInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the music carousel of the main page: the scene picture of each track.
 */
public class NoisePagerAdapter extends PagerAdapter {
    private final Context context;
    /**
     * Adapter-owned list that holds references to the caller's beans; later changes to the
     * caller's list reach the pages only through setData.
     */
    private final List<WhiteNoiseMusicInfoBean> data = new ArrayList<>();

    public NoisePagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<WhiteNoiseMusicInfoBean> items) {
        // A null list empties the pager instead of failing.
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The track of the page; null outside the list. */
    public WhiteNoiseMusicInfoBean getMusicInfo(int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        return data.get(position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged rebuilds all pages even when only
        // the track order changed.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Relies on the pager asking only for positions below getCount; an index outside the list
        // throws.
        WhiteNoiseMusicInfoBean music = data.get(position);
        image.setContentDescription(music.getMusicName());
        // Glide loads the picture asynchronously, so the view is added and returned before the
        // image appears.
        Glide.with(context).load(music.getScenePictureUrl()).into(image);
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the ImageView returned by instantiateItem.
        container.removeView((View) object);
    }
}
