/*
 * Movie settings screen built on BaseBizSettingFragment, which calls back into this class for the
 * subtitle, the service buttons and switch changes. Every value change is read as the film
 * notification switch and forwarded to two services. On low-memory phones the subtitle is null and
 * the information cards are skipped. Card images come from one of two drawable sets, chosen by a
 * custom-directory check.
 */
package com.vivo.assistant.settings;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.preference.Preference;

import app.log3.JoviLog;
import app.railway.card.RailwayCard;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.R;
import com.vivo.assistant.busapi.film.IFilmModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.datachannel.obrivik.IObriVikSwitchControl;
import com.vivo.assistant.settings.data.BizServiceButtonProviderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 电影设置界面
 */
public class MovieSettingFragment extends BaseBizSettingFragment {

    /**
     * Sends the film notification switch to the ObriVik switch control under
     * "obrivik_film_notification", then to the film module.
     */
    private void setFilmNotificationEnabled(boolean enabled) {
        JoviLog.debug(simpleName, "FILM_KEY select : " + enabled);

        // The ObriVik control is notified first, then the film module.
        SdkServiceRegistry.getService(IObriVikSwitchControl.class).dispatch("obrivik_film_notification", enabled);

        // The film module receives the same flag through tryDisableFilmFunction, together with the
        // fragment context.
        AppFrameApplication.getInstance()
                .getServiceManager()
                .findService(IFilmModuleService.class)
                .tryDisableFilmFunction(context, enabled);
    }

    @Override
    public String getSubtitleText() {
        // Low-memory phones get no subtitle.
        return mIsLowMemPhone ? null : getString(R.string.movie_scene_describe_new);
    }

    @Override
    public void onPreferencesReady() {
        // The web ticket entry is always added; the app entry is added only when app jumps are
        // supported and is passed first.
        BizServiceButtonProviderInfo taoBaoMovie = new BizServiceButtonProviderInfo.Builder()
                .setTitle(getString(R.string.taobao_simple_name))
                .setSimpleTitle(getString(R.string.taobao_simple_name_tip))
                .setImgResId(R.drawable.biz_entry_buy_ticket_taobao_image)
                .build();

        if (VersionSupportUtils.isAppJumpSupported()) {
            BizServiceButtonProviderInfo taoBaoApp = new BizServiceButtonProviderInfo.Builder()
                    .setTitle(getString(R.string.open_taobao))
                    .setImgResId(R.drawable.biz_entry_buy_ticket_taobao_image_app)
                    .setPackageName("com.taobao.movie.android")
                    .setType(1)
                    .build();
            addServiceCards(taoBaoApp, taoBaoMovie);
        } else {
            addServiceCards(taoBaoMovie);
        }
    }

    @Override
    public void onPreferenceValueChanged(final Preference preference, final Object newValue) {
        // Every change reported by the base class is treated as the film switch, so newValue must
        // be a Boolean.
        setFilmNotificationEnabled((Boolean) newValue);
    }

    @Override
    public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        // Low-memory phones return before any information cards are built.
        if (mIsLowMemPhone) {
            return;
        }
        List<RailwayCard> cards = new ArrayList<>();
        // The custom directory "lv" selects the _xml drawables; otherwise the _image ones are
        // used. Both branches add the same four titles and keys in the same order.
        if (VersionSupportUtils.isCustomDir(context, "lv")) {
            cards.add(new RailwayCard(getString(R.string.smart_scene_recommendation), R.drawable.biz_entry_movie_component_suggestion_xml, "_cp_component_suggestion"));
            cards.add(new RailwayCard(getString(R.string.smart_desktop_card), R.drawable.biz_entry_movie_smart_desktop_card_xml, "_cp_smart_desktop_card"));
            cards.add(new RailwayCard(getString(R.string.vehicle_mounted_brain), R.drawable.biz_entry_movie_vehicle_mounted_xml, "_cp_vehicle_mounted"));
            cards.add(new RailwayCard(getString(R.string.wear_device_brain), R.drawable.biz_entry_movie_watch_xml, "_cp_watch"));
        } else {
            cards.add(new RailwayCard(getString(R.string.smart_scene_recommendation), R.drawable.biz_entry_movie_component_suggestion_image, "_cp_component_suggestion"));
            cards.add(new RailwayCard(getString(R.string.smart_desktop_card), R.drawable.biz_entry_movie_smart_desktop_card_image, "_cp_smart_desktop_card"));
            cards.add(new RailwayCard(getString(R.string.vehicle_mounted_brain), R.drawable.biz_entry_movie_vehicle_mounted_image, "_cp_vehicle_mounted"));
            cards.add(new RailwayCard(getString(R.string.wear_device_brain), R.drawable.biz_entry_movie_watch_image, "_cp_watch"));
        }

        // The cards are handed to the base class for display in list order.
        setupInformationDisplay(cards);
    }
}
