/*
 * Preference row that shows a recommend view with one item about Bluetooth earphone sound; tapping
 * an item opens the system sound settings. Each bind sets the click callback, the title and a
 * single item whose text depends on the ROM version.
 */
package com.vivo.assistant.settings.preferences;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.FtBuild;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.torviria.widget.recommend.VRecommendView;
import com.vivo.assistant.R;

import recommend.RecommendItem;

public class VRecommendViewPreference extends Preference {

    /**
     * Kept for string lookups and for starting the settings activity from the click callback.
     */
    public Context context;

    public VRecommendViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setLayoutResource(R.layout.v_recommend_view_layout);
    }

    public VRecommendViewPreference(Context context) {
        super(context);
        this.context = context;
        setLayoutResource(R.layout.v_recommend_view_layout);
    }

    public VRecommendViewPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setLayoutResource(R.layout.v_recommend_view_layout);
    }

    public VRecommendViewPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setLayoutResource(R.layout.v_recommend_view_layout);
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder) {

        // super.onBindViewHolder is not called, and all of this setup is repeated on every bind.
        VRecommendView vRecommendView = holder.itemView.findViewById(R.id.recommend_view);
        vRecommendView.setRecommendItemClickCallback(new VRecommendView.c_2() {
            @Override
            public void a(RecommendItem recommendItem) {
                // Opens system sound settings. "obrivik_sound_selector" is passed as the fragment
                // argument key, nested in a Bundle under ":settings:show_fragment_args".
                Intent intent = new Intent();
                intent.setAction("com.android.settings.SOUND_SETTINGS");
                Bundle bundle = new Bundle();
                bundle.putString(":settings:fragment_args_key", "obrivik_sound_selector");
                intent.putExtra(":settings:show_fragment_args", bundle);
                // Launched with the context this preference was constructed with.
                context.startActivity(intent);
            }
        });
        vRecommendView.o(0, 0);
        vRecommendView.setRecommendTitle(context.getString(R.string.bluetooth_earphone_sound_settings));
        RecommendItem recommendItem1 = new RecommendItem();
        // ROM version 15.0 or later shows the setting2 description. For example, 14.5 gets the
        // clear-surround text instead.
        if(FtBuild.getRomVersion() >= 15.0f){
            recommendItem1.setText(context.getString(R.string.vivo_bluetooth_earphone_setting2_description));
        }else{
            recommendItem1.setText(context.getString(R.string.vivo_bluetooth_earphone_clear_surround));
        }
        recommendItem1.setType(1);
        vRecommendView.j(recommendItem1);
    }
}
