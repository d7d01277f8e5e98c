/*
 * Contract for a card that refreshes by type, reports its module name and receives lifecycle calls
 * keyed by card and view type.
 */
package com.vivo.ui.api;

public interface ICard {

    /**
     * onRefresh view
     *
     * @param refreshType
     */
    void onRefresh(int refreshType);



    String getModuleName();

    void onCardCreate(int cardType, int viewType);

    void onCardResume(int cardType, int viewType);

    void onCardPause(int cardType, int viewType);

    void onCardDestroy(int cardType, int viewType);

}
