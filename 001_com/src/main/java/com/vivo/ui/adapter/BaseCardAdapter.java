package com.vivo.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.ui.ICardBean;

import app.log3.DensityUtils;

import app.util4.DeviceTypeUtil;

/**
 * Adapters are cached per adapter name by CardAdapterManager, so one instance serves every card
 * using that name and is re-attached to each caller's context.
 */
public abstract class BaseCardAdapter {

    private Context mContext;
    protected boolean mSystemIndentSupport;

    /**
     * Only the application context is kept, so a cached adapter never holds a caller's activity; a
     * null context throws here.
     */
    public void attachContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public View createShareView(int cardType, int viewPosition, View targetView, ICardBean sourceData) {
        return null;
    }

    /**
     * must implement
     *
     * @param cardType
     * @param viewType
     * @param cardParentView
     * @param dataTyp
     * @return
     */
    public abstract View createViewByViewType(int cardType, int viewType, ViewGroup cardParentView
            , int dataTyp);

    /**
     * must implement
     *
     * @param cardType
     * @param viewType
     * @param cardView
     * @param sourceData
     */
    public abstract void bindViewByData(int cardType, int viewType, View cardView, ICardBean
            sourceData);

    /**
     * should be override
     *
     * @param baseCardBean
     * @return
     */
    public String getShareFileName(ICardBean baseCardBean) {
        return null;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * create FrameLayout.LayoutParams for the close view which will combine the origin view.
     *
     * @return
     */
    public FrameLayout.LayoutParams getCardDeleteViewParams(ICardBean baseCardBean) {
        FrameLayout.LayoutParams closeLayParams =
                new FrameLayout.LayoutParams
                        (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams
                                .MATCH_PARENT);
        // The 58 dp side margins apply only outside large-screen layouts; on large screens the
        // close view fills its parent.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
            closeLayParams.setMarginStart(DensityUtils.dpToPx(getContext(), 58.0F));
            closeLayParams.setMarginEnd(DensityUtils.dpToPx(getContext(), 58.0F));
        }
        return closeLayParams;
    }

    public void onCardCreate(int cardType, int viewType) {
    }

    public void onCardResume(int cardType, int viewType) {
    }

    public void onCardPause(int cardType, int viewType) {
    }


    public void onCardDestroy(int cardType, int viewType) {
    }

    /**
     * adapter module features: 1 delete, 2 shadow, 4 time line
     *
     * @param feature
     * @return
     */
    public final boolean isEnable(int cardType, int viewType, int feature, ICardBean baseCardBean) {
        switch (feature) {
            case 1:
                return isEnableDelete(cardType, viewType, baseCardBean);
            case 2:
                return isEnableShadow(cardType, viewType, baseCardBean);
            case 4:
                return isEnableTimeLine(cardType, viewType, baseCardBean);
            default:
                break;
        }
        return false;
    }

    /**
     * indicate the module is in timeline or not
     * it can be override
     *
     * @param cardType
     * @param viewType
     * @param baseCardBean
     * @return
     */
    public boolean isEnableTimeLine(int cardType, int viewType, ICardBean baseCardBean) {

        // By default, the timeline applies only to beans whose scene type is 2.
        return baseCardBean.getSceneType() == 2;
    }

    public boolean isEnableShadow(int cardType, int viewPosition, ICardBean baseCardBean) {
        return true;
    }

    public boolean isEnableDelete(int cardType, int viewPosition, ICardBean baseCardBean) {
        // Delete stays enabled unless the bean stores false under this key.
        return baseCardBean.getBoolean("vivo.key.card.delete.manager", true);
    }

}
