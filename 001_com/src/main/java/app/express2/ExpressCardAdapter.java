/*
 * Builds and fills express card views for a card list. createViewByViewType makes a view holder
 * for the view type and stores it as the item view's tag. bindViewByData later reads that tag back
 * and hands the card bean to the matching holder. Only view types 22 and 23 produce views, and
 * only cards whose scene type is 7 may be deleted.
 */
package app.express2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.express.ui.view.ExpressMainCardContentViewHolder;
import com.vivo.assistant.express.ui.view.ExpressOSGuideContentViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import java.util.ArrayList;

import app.log3.JoviLog;
import app.util4.DeviceTypeUtil;

public class ExpressCardAdapter extends BaseCardAdapter {
    /**
     * Does nothing unless the bean and its card-info payload are both non-null; the payload is
     * only checked, while the holders read their values from the bean itself through its keyed
     * getters.
     */
    public final void bindCardData(int cardType, Object cardItemView, ICardBean bean) {
        if (bean != null) {
            ExpressCardBean realExpressCardBean = (ExpressCardBean) bean.getCardInfoSerializable();
            if (realExpressCardBean != null) {
                if (cardItemView instanceof ExpressMainCardContentViewHolder) {
                    ((ExpressMainCardContentViewHolder) cardItemView).setExpressCardInfo(cardType, (ArrayList) bean.getSerializable("express_card_info"), bean.getInt("express_card_all_card_size"), bean.getInt("express_num_for_card_show"), bean);
                }
                if (cardItemView instanceof ExpressOSGuideContentViewHolder) {
                    ((ExpressOSGuideContentViewHolder) cardItemView).setData(bean);
                }
            }
        }
    }

    @Override
    public void bindViewByData(int groupType, int childType, View contentView, ICardBean bean) {
        // The tag is the view holder that createViewByViewType attached, so a view not built there
        // has no tag and is left unbound.
        Object cardItemView = contentView.getTag();
        if (cardItemView == null) {
            JoviLog.debug("ExpressAdapter", "object is null");
            return;
        }
        JoviLog.debug("ExpressAdapter", "bindViewByData data = " + bean + " ,cardType = " + groupType);
        bindCardData(groupType, cardItemView, bean);
    }

    @Override
    public View createViewByViewType(int groupType, int childType, ViewGroup accessGuideViewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = createViewHolder(groupType, accessGuideViewGroup, viewType);
        if (viewHolder != null) {
            // Storing the holder as the tag is what lets bindViewByData find it again when the
            // view is bound.
            viewHolder.itemView.setTag(viewHolder);
            return viewHolder.itemView;
        }
        return null;
    }

    private RecyclerView.ViewHolder createViewHolder(int cardType, ViewGroup parent, int viewType) {
        JoviLog.debug("ExpressAdapter", "onCreateViewHolder: viewType = " + viewType + " viewType = " + cardType);
        switch (viewType) {
            case 22:
                return new ExpressMainCardContentViewHolder(getContext().getApplicationContext(), cardType, LayoutInflater.from(getContext()).inflate(R.layout.express_main_card_scene_layout, parent, false));
            case 23:
                // On large-screen layouts the guide gets its own layout and the application
                // context; otherwise it gets the adapter's own context and the other layout.
                if (DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
                    return new ExpressOSGuideContentViewHolder(getContext().getApplicationContext(), cardType, LayoutInflater.from(getContext()).inflate(R.layout.express_os2_guide_scene_layout, parent, false));
                }
                return new ExpressOSGuideContentViewHolder(getContext(), cardType, LayoutInflater.from(getContext()).inflate(R.layout.express_guide_main_nex, parent, false));
            default:
                // Any other view type yields no holder, so createViewByViewType returns null for
                // it.
                return null;
        }
    }

    @Override
    public boolean isEnableDelete(int groupType, int childType, ICardBean data) {
        // Only scene type 7 allows deletion; data is dereferenced here, so it must not be null.
        if (data.getSceneType() == 7) {
            return true;
        }
        return false;
    }
}
