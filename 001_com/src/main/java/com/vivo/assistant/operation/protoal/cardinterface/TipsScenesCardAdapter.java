/*
 * Builds and fills the tips card view. createViewByViewType inflates the layout and stores a
 * TipsSceneView holder in the view's tag. bindViewByData later reads that holder back and pushes
 * the TipsViewModel into it. The cards can never be deleted and never draw a shadow.
 */
package com.vivo.assistant.operation.protoal.cardinterface;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.assistant.busapi.operation.viewmodel.TipsViewModel;
import com.vivo.assistant.operation.R;
import com.vivo.assistant.operation.card.views.TipsSceneView;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.log3.JoviLog;

public class TipsScenesCardAdapter extends BaseCardAdapter {
    private static final String TAG = "TipsScenesCardAdapter";

    public View createViewByViewType(int cardType, int cardPos, ViewGroup parent, int viewType) {
        JoviLog.debug(TAG, "createViewByViewType = cardType" + cardType + " ，viewType=" + viewType);
        // Only card type 1 with view type 46 gets a view; any other pair, such as card type 2 with
        // view type 46, returns null.
        if (viewType != 46 || cardType != 1) {
            return null;
        }
        // The layout is inflated with attachToRoot false, so the caller adds it to the parent. The
        // holder is kept in the tag so that binding can reach it without another lookup.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_tips_layout, parent, false);
        view.setTag(new TipsSceneView(parent.getContext(), view, null, cardPos, this.mSystemIndentSupport));
        return view;
    }

    public void bindViewByData(int cardType, int viewType, View view, ICardBean iCardBean) {
        if (iCardBean != null) {
            TipsViewModel tipsViewModel = (TipsViewModel) iCardBean.getCardInfoSerializable();
            JoviLog.debug(TAG, "cardInfo = " + tipsViewModel.toString() + " pos=" + iCardBean.getPosition());
            // The instanceof check skips any view whose tag is not the holder built in
            // createViewByViewType.
            if (cardType == 1 && (view.getTag() instanceof TipsSceneView)) {
                ((TipsSceneView) view.getTag()).setContentInfo(tipsViewModel);
            }
        }
    }

    public boolean isEnableDelete(int cardType, int pos, ICardBean iCardBean) {
        return false;
    }

    public boolean isEnableShadow(int cardType, int pos, ICardBean iCardBean) {
        return false;
    }
}
