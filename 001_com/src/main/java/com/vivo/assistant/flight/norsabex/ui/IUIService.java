package com.vivo.assistant.flight.norsabex.ui;

import com.norsabex.flightsdk.business.api.INorsabexCallback;
import com.norsabex.flightsdk.business.ui.NorsabexUiView;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.flight.norsabex.manager.INorsabexService;
import com.vivo.ui.ICardBean;
import com.vivo.ui.manager.CardWrapper;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Description: norsabex service api to UI module
 */
public interface IUIService extends INorsabexService , NightModeSettings.INightModeListener {

    /**
     * create norsabex card
     *  @param listMaps     norsabex data list
     * @param idSet        flightId set
     */
    void createNorsabexCard(List<Map<String, NorsabexUiView>> listMaps, Set<String> idSet);

    /**
     * update single norsabex card
     * @param newNorsabexView  norsabex data
     * @param bean        single ICardBean
     * @param priority        card sorting
     */
    void updateNorsabexCard(NorsabexUiView newNorsabexView, ICardBean bean, int priority);

    /**
     * delete norsabex card
     * @param cardBean ICardBean
     */
    void deleteNorsabexCard(ICardBean cardBean);

    /**
     * check ICardBean when norsabexEnable = false
     */
    void checkICardBeanWhenNoNorsabex();

    /**
     * get norsabex callback
     * @return INorsabexCallback
     */
    INorsabexCallback getNorsabexCallback();

    /**
     * The implementation stores the callback as given, null included, and getNorsabexCallback
     * returns it unchanged.
     */
    void setNorsabexCallback(INorsabexCallback callback);

    /**
     * Returns the wrapper through which NORSABEX cards are added, updated and deleted in the card
     * list.
     */
    CardWrapper getCardWrapper();
}
