/*
 * Feeds a RecyclerView with one item per RailwayCard: the icon is loaded through ImageLoaderUtil
 * from the card's code, and the title comes from CardStringHelper using its description. Holders
 * look up their views once and apply NightModeSettings to icon and title at creation, so binding
 * only sets content.
 */
package com.vivo.assistant.settings.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.night.NightModeSettings;

import java.util.ArrayList;
import java.util.List;

import app.railway.card.RailwayCard;

import app.train.card.CardStringHelper;

import app.image.ImageLoaderUtil;

public class SettingBannerAdapter extends RecyclerView.Adapter<SettingBannerAdapter.SettingBannerHolder> {
    public Context context;
    /**
     * The empty initial list is replaced by whatever the constructor receives; getItemCount reads
     * its size directly.
     */
    public List<RailwayCard> items = new ArrayList<>();

    @Override
    public void onBindViewHolder(@NonNull SettingBannerHolder holder, int position) {
        ImageLoaderUtil.getInstance().loadResourceImage(context, items.get(position).getCode(), holder.icon);
        holder.title.setText(CardStringHelper.getCardTitle(context, items.get(position).getDescription()));
    }

    public SettingBannerAdapter(Context context, List<RailwayCard> items) {

        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public SettingBannerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, leaving RecyclerView to add it.
        return new SettingBannerHolder(LayoutInflater.from(context).inflate(2130903275, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class SettingBannerHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;

        public SettingBannerHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            icon = itemView.findViewById(R.id.guide_icon);

            // Night mode is applied once per holder, not on each bind.
            NightModeSettings.setNightMode(icon, 0);
            NightModeSettings.setNightMode(title, 0);
        }
    }
}
