package com.vivo.assistant.polymeric;

import android.content.Context;

import com.vivo.assistant.travelpolymer.EssentialBean;
import com.vivo.assistant.travelpolymer.PolymericDao;

import travel.card.TravelCardUtils;

/**
 * Reads a trip's essentials selection from the trip store (PolymericDao), by the key of any card
 * of the trip.
 */
public class EssentialManager {
    private static volatile EssentialManager sInstance;
    private final PolymericDao dao;

    private EssentialManager(Context context) {
        this.dao = PolymericDao.getInstance(context.getApplicationContext());
    }

    public static EssentialManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (EssentialManager.class) {
                if (sInstance == null) {
                    sInstance = new EssentialManager(context);
                }
            }
        }
        return sInstance;
    }

    /** The trip's selection, null while the trip has none stored. */
    public EssentialSelection getSelection(String key) {
        EssentialBean bean = dao.getEssentialBean(TravelCardUtils.toTravelKey(key));
        if (bean == null) {
            return null;
        }
        EssentialSelection selection = new EssentialSelection();
        selection.choiceList = bean.essentialChoiceList;
        return selection;
    }
}
