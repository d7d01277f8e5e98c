/*
 * Keeps process-wide registries that map UI view types to card beans and adapter class names to
 * adapter instances, and uses them to build and bind card views. createCardView looks up the bean
 * registered for the data type and gets or reflectively creates its adapter. It asks the adapter
 * for the view, then wraps that view in shadow, delete and timeline holders as the adapter allows.
 * The dispatch methods forward lifecycle calls to the cached adapters, so only adapters already
 * created through getAdapter receive them.
 */
package com.vivo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.ui.ICardBean;
import com.vivo.ui.view.ShadowCardView;
import com.vivo.ui.view.TimeLineCardView;
import com.vivo.ui.view.delete.FunctionWindowCardView;

import java.util.HashMap;

import app.log3.JoviLog;

import cardview.ShadowCardHolder;
import cardview.ViewCardHolder;

public class CardAdapterManager {
    /**
     * Keyed by getUIViewType; registerBean fills it and createCardView reads it, so a bean must be
     * registered before views of its type are created.
     */
    public static HashMap<Integer, ICardBean> beansByViewType = new HashMap<Integer, ICardBean>();
    /**
     * Cache of adapters keyed by class name; an entry is added only when reflective creation
     * succeeds, and nothing here removes entries.
     */
    public static HashMap<String, BaseCardAdapter> adaptersByName = new HashMap<String,
            BaseCardAdapter>();


    /**
     * Returns the bean's view type, or -1 for null. If a bean with the same module name already
     * holds that view type, the existing bean is kept; a bean from a different module under the
     * same type replaces it.
     */
    public static int registerBean(ICardBean baseTypeBean) {
        if (baseTypeBean == null) {
            return -1;
        }
        int viewType = baseTypeBean.getUIViewType();
        if (beansByViewType.containsKey(baseTypeBean.getUIViewType())) {
            if (TextUtils.equals(beansByViewType.get(baseTypeBean.getUIViewType()).getModuleName
                    (), baseTypeBean.getModuleName())) {
                return viewType;
            }
        }
        beansByViewType.put(baseTypeBean.getUIViewType(), baseTypeBean);
        return viewType;
    }


    public static void bindCardView(int cardType, int viewType, View view, ICardBean baseCardBean) {
        // The adapter name comes from the bean for the given card type, and the view's context is
        // attached to the adapter during lookup.
        BaseCardAdapter adapter = getAdapter(view.getContext(), baseCardBean.getAdapterName(cardType));
        if (adapter == null) {
            return;
        }

        // view type 6 is bound as 2, the card view is refreshed with the original type
        adapter.bindViewByData(cardType, viewType == 6 ? 2 : viewType, ViewCardHolder.refreshCard(view, baseCardBean, viewType), baseCardBean);
    }

    /**
     * Loads the named class through the context's class loader and calls its no-argument
     * constructor, so the class must extend BaseCardAdapter. Any failure, including a failed cast,
     * is logged and yields null. The adapter keeps the application context rather than the one
     * passed.
     */
    public static BaseCardAdapter createAdapter(Context content, String name) {
        try {
            JoviLog.debug("CardAdapterManager", "adapterName:" + name);
            BaseCardAdapter adapter = (BaseCardAdapter) content.getClassLoader().loadClass(name).newInstance();
            adapter.attachContext(content);
            return adapter;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("CardAdapterManager", e.getMessage(), e);
            return null;
        }
    }


    /**
     * Each failure path returns an empty plain View instead of null, so callers always get a view
     * to add.
     */
    public static View createCardView(int cardType, int viewType, ViewGroup parent, int dataType, boolean systemIndentSupport) {
        JoviLog.debug("CardAdapterManager", "cardType = " + cardType + "subCardType = " + viewType + "viewType = " + dataType);
        ICardBean dataBean = beansByViewType.get(dataType);
        if (dataBean == null) {
            JoviLog.error("CardAdapterManager", "iCardBean == null");
            return new View(parent.getContext());
        }
        BaseCardAdapter adapter = getAdapter(parent.getContext(), dataBean.getAdapterName(cardType));
        if (adapter == null) {
            JoviLog.error("CardAdapterManager", "do not found :" + dataBean.getAdapterName(cardType));
            return new View(parent.getContext());
        }

        try {
            adapter.mSystemIndentSupport = systemIndentSupport;
            // The adapter receives the data type relative to the bean's base view type; for
            // example, data type 105 with base 100 gives 5.
            View cardView = adapter.createViewByViewType(cardType, viewType, parent, dataType - dataBean.getBaseViewType());
            if (cardView == null) {
                JoviLog.error("CardAdapterManager", "create view failed:" + dataBean.getAdapterName(cardType));
                return new View(parent.getContext());
            }
            //judge whether support card shadow
            if (adapter.isEnable(cardType, viewType, 2, dataBean)) {
                // Feature codes 2, 1 and 4 select shadow, delete and timeline in
                // BaseCardAdapter.isEnable. The order of these checks fixes the nesting: the
                // shadow holder is innermost, the delete holder wraps it, and the timeline holder
                // is outermost.
                cardView = new ShadowCardHolder(cardView, new ShadowCardView(cardView.getContext()), systemIndentSupport).build();
            }
            // judge whether support card close
            if (adapter.isEnable(cardType, viewType, 1, dataBean)) {
                cardView = new FunctionWindowCardView.FunctionWindowCardHolder(cardView, adapter.getCardDeleteViewParams(dataBean)).build();
            }

            // judge whether the card is shown in the time line
            if (adapter.isEnable(cardType, viewType, 4, dataBean)) {
                cardView = new TimeLineCardView.TimeLineViewHolder(cardView, systemIndentSupport).build();
            }
            // These accessibility and focus settings apply to the outermost wrapper, not to the
            // adapter's own view.
            cardView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            cardView.setFocusable(false);
            cardView.setFocusableInTouchMode(true);
            return cardView;
        } catch (Exception e) {
            JoviLog.errorWithThrowable("CardAdapterManager", e.getMessage(), e);
            return new View(parent.getContext());
        }

    }

    /**
     * A cached adapter gets the new context attached on each lookup. An unknown name triggers
     * createAdapter, and a null result is not cached, so later calls retry creation.
     */
    public static BaseCardAdapter getAdapter(Context context, String adapterName) {
        BaseCardAdapter adapter = null;
        if (adaptersByName.containsKey(adapterName)) {
            adapter = adaptersByName.get(adapterName);
            adapter.attachContext(context);
        } else {
            adapter =  createAdapter(context, adapterName);
            if (adapter != null) {
                adaptersByName.put(adapterName, adapter);
            }
        }
        return adapter;
    }

    public static void dispatchCardCreate(int cardType, int viewType) {
        // Covers only adapters cached so far, and each one gets the same card and view type
        // whatever bean it serves.
        for (BaseCardAdapter adapter : adaptersByName.values()) {
            adapter.onCardCreate(cardType, viewType);
        }
    }

    public static void dispatchCardDestroy(int cardType, int viewType) {
        for (BaseCardAdapter adapter : adaptersByName.values()) {
            adapter.onCardDestroy(cardType, viewType);
        }
    }

    public static void dispatchCardPause(int cardType, int viewType) {
        for (BaseCardAdapter adapter : adaptersByName.values()) {
            adapter.onCardPause(cardType, viewType);
        }
    }

    public static void dispatchCardResume(int cardType, int viewType) {
        for (BaseCardAdapter adapter : adaptersByName.values()) {
            adapter.onCardResume(cardType, viewType);
        }
    }

}
