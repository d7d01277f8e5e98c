/*
 * Feeds a RecyclerView with one image per integer in items, each handed to ImageLoaderUtil as a
 * resource to load into the holder's icon. No text is shown; holders apply NightModeSettings to
 * the icon once at creation.
 */
package com.vivo.assistant.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoaderUtil;

public class SuggestionSettingBannerAdapter extends RecyclerView.Adapter<SuggestionSettingBannerAdapter.SuggestionBannerHolder> {
    public Context context;
    /**
     * Replaced by the constructor argument; each value goes to the image loader unchanged.
     */
    public List<Integer> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SuggestionBannerHolder holder, int position) {
        ImageLoaderUtil.getInstance().loadResourceImage(context, items.get(position), holder.icon);
    }

    public SuggestionSettingBannerAdapter(Context context, List<Integer> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SuggestionBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent; RecyclerView attaches it.
        return new SuggestionBannerHolder(LayoutInflater.from(context).inflate(2130903639, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SuggestionBannerHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public SuggestionBannerHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.guide_icon);

            // Applied once per holder, since binding only swaps the image.
            NightModeSettings.setNightMode(icon, 0);
        }
    }
}
