/*
 * Process-wide hub that owns the card data providers and delivers each CardUIData to them on an IO
 * thread. The constructor builds the providers in a fixed order: an AIE provider, one
 * CardDataProvider per suffix, then one CardRenderDataProvider per schema entry. It then registers
 * all of them. dispatch sends either to every provider or only to those selected by the card's
 * receiver target.
 */
package com.vivo.assistant.datachannel.carduidata;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.vipc.databus.request.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.log3.JoviLog;

import carddata.AieCardDataProvider;
import carddata.BaseCardDataProvider;
import carddata.CardDataProvider;
import carddata.CardRenderDataProvider;

import app.mitavo.MitaVoHolder;

import app.service2.SdkServiceRegistry;

public class CardUIDataProxy {
    /**
     * Written once under the class lock in getInstance; volatile makes the fully built instance
     * visible to the unlocked first check.
     */
    public static volatile CardUIDataProxy sInstance;
    public final ArrayList<BaseCardDataProvider> providers;

    public CardUIDataProxy(Context context) {
        MitaVoHolder.init(context);
        this.providers = new ArrayList<>();
        this.providers.add(new AieCardDataProvider());
        // This list holds only the empty suffix, so exactly one CardDataProvider is added. Its max
        // count is 2^30, which filterProviders selects only for targets with that bit set.
        List<String> suffixList = new ArrayList<>(Collections.singletonList(""));
        for (String suffix : suffixList) {
            this.providers.add(new CardDataProvider() {
                @Override
                public String getSchemaSuffix() {
                    return suffix;
                }

                @Override
                public int getMaxCount() {
                    return 1073741824;
                }
            });
        }
        // "HB" gets max count MiraFen (1), so it is selected for any target with bit 1, e.g. 1, 3
        // or ALL (15).
        new HashMap<String, Integer>() {

            {
                put("HB", ReceiverTargetDef.MiraFen);
            }
        }.forEach((schema, maxGKeySize) -> addSchemaProvider((String) schema, (Integer) maxGKeySize));
        // Must run after every provider is added, because registration walks the list once.
        registerProviders();
    }

    public final void addSchemaProvider(final String schemaSuffix, final Integer maxCount) {
        providers.add(new CardRenderDataProvider() {
            @Override
            public String getSchemaSuffix() {
                return schemaSuffix;
            }

            @Override
            public int getMaxCount() {
                return maxCount;
            }
        });
    }

    /**
     * Double-checked locking: only the first caller's context builds the instance, and later
     * contexts are ignored.
     */
    public static CardUIDataProxy getInstance(Context context) {
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (CardUIDataProxy.class) {
            if (sInstance != null) {
                return sInstance;
            }
            CardUIDataProxy instance = new CardUIDataProxy(context);
            sInstance = instance;
            return instance;
        }
    }

    public final void registerProviders() {
        for (BaseCardDataProvider p : providers) {
            p.register();
        }
    }

    /**
     * Serializes the card once for all providers. Single-query providers receive the toBundle
     * result and are skipped when the card has no service type; the rest receive the JSON string.
     */
    public static void notifyProviders(CardUIData cardUIData, ArrayList<BaseCardDataProvider> arrayList) {
        String json = GsonTool.toJson(cardUIData);
        for (BaseCardDataProvider p : arrayList) {
            JoviLog.debug("CardUIDataProxy", "dispatcher to " + p.getSchema() + " data=" + json);
            if (p.isSingleQuery()) {
                if (TextUtils.isEmpty(cardUIData.getServiceType())) {
                    continue;
                }
            }
            p.notifyData(p.isSingleQuery() ? Response.obtainComplexResp(cardUIData.toBundle()) : Response.obtainData(json));
        }
    }

    public void dispatch(@NonNull CardUIData cardUIData, boolean isFilter) {
        dispatchToProviders(isFilter ? filterProviders(cardUIData) : providers, cardUIData);
    }

    /**
     * The card is read later on the IO thread, so changes the caller makes after dispatch may be
     * what providers see.
     */
    public final void dispatchToProviders(ArrayList<BaseCardDataProvider> baseCardDataProviders, @NonNull CardUIData cardUIData) {
        JoviLog.debug("CardUIDataProxy", "dispatcher data=".concat(String.valueOf(cardUIData)));
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postIoTask(() -> {
            notifyProviders(cardUIData, baseCardDataProviders);
        });
    }

    /**
     * A provider is picked when all bits of its max count lie within the card's target. For
     * example, target 3 picks the HB provider (3|1 is 3) but not the 2^30 one. With target 0
     * (Default), the provider's acceptsCard decides instead.
     */
    public final ArrayList<BaseCardDataProvider> filterProviders(@NonNull CardUIData cardUIData) {
        ArrayList<BaseCardDataProvider> arrayList = new ArrayList<>();
        for (BaseCardDataProvider baseCardDataProvider : providers) {
            int maxCount = baseCardDataProvider.getMaxCount();
            boolean isSelected = (cardUIData.getReceiverTarget() | maxCount) == cardUIData.getReceiverTarget();
            boolean b = cardUIData.getReceiverTarget() == ReceiverTargetDef.Default;
            JoviLog.debug("CardUIDataProxy", "filterServer: supportTarget = " + isSelected + ", isDefault = " + b);
            if ((b && baseCardDataProvider.acceptsCard(cardUIData)) || isSelected) {
                arrayList.add(baseCardDataProvider);
            }
        }
        return arrayList;
    }
}
