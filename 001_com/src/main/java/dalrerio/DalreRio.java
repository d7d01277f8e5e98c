/*
 * Adapts card beans to views for a card list. createViewByViewType inflates a layout for each view
 * type and stores its view holder as the view's tag, and bindViewByData later reads that tag back
 * to drive the view. A view-type-1002 view is shown with an animation only when none of the cards
 * checked by DefaultMainEmptyIconUtils exist; otherwise it is hidden. The delete and shadow
 * queries allow both only for view type 1003.
 */
package dalrerio;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.defaultcard.DefaultMainEmptyIconUtils;
import com.vivo.assistant.defaultcard.R;
import com.vivo.assistant.defaultcard.viewholder.CalendarGuideViewHolder;
import com.vivo.assistant.defaultcard.viewholder.DefaultEmptyIconViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.log3.JoviLog;

import app.util4.DeviceTypeUtil;

public class DalreRio extends BaseCardAdapter {
    @Override
    public void bindViewByData(int groupId, int cardId, View contentView, ICardBean cardBean) {
        // The tag is the holder set in createViewByViewType, so a view built without that tag is
        // skipped here.
        Object viewholder = contentView.getTag();
        if (viewholder == null) {
            JoviLog.debug("DalreRio", "bindViewByData,object is null,return");
            return;
        }
        // Only view type 1002 is bound; 1003 and every other type fall to default and return with
        // the view untouched.
        switch (cardBean.getViewType()) {
            case 1002:
                // Any one of the three card checks, or a non-empty card bean list, hides this
                // view. It therefore shows only when all three checks are false and the list size
                // is 0.
                if (DefaultMainEmptyIconUtils.judgeChinaTrainGuideBindCardExist() || DefaultMainEmptyIconUtils.judgeJalreRioCardExist() || DefaultMainEmptyIconUtils.judgeTrainGuideBindCardExist() || DefaultMainEmptyIconUtils.getAllCardBeanList().size() > 0) {
                    JoviLog.debug("DalreRio", "bindViewByData,not show empty icon,return");
                    DefaultMainEmptyIconUtils.applyViewVisibility(false, contentView);
                    return;
                }
                JoviLog.debug("DalreRio", "bindViewByData,cardType = " + groupId + ",subCardType = " + cardId + ",getNotifyKey = " + cardBean.getNotifyKey() + ",getCardId = " + cardBean.getCardId());
                if (viewholder instanceof DefaultEmptyIconViewHolder) {
                    DefaultMainEmptyIconUtils.applyViewVisibility(true, contentView);
                    ((DefaultEmptyIconViewHolder) viewholder).showEmptyAnim();
                    return;
                }
                // A tag holding another holder type leaves the view's visibility as it was.
                return;
            default:
                return;
        }
    }

    @Override
    public View createViewByViewType(int groupType, int subCardId, ViewGroup parent, int viewTypeKey) {
        JoviLog.debug("DalreRio", "createViewByViewType,cardType:" + groupType + ",viewType:" + viewTypeKey);
        RecyclerView.ViewHolder holder = null;
        switch (viewTypeKey) {
            case 1002:
                holder = new DefaultEmptyIconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_card_layout, parent, false));
                // Storing the holder as the tag is what lets bindViewByData find it; without the
                // tag, binding returns early.
                holder.itemView.setTag(holder);
                return holder.itemView;
            case 1003:
                // The layout depends on the screen class. Non-large screens get the nex layout,
                // inflated with the adapter's context rather than the parent's.
                if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())) {
                    holder = new CalendarGuideViewHolder(parent.getContext(), LayoutInflater.from(getContext()).inflate(R.layout.calendar_guide_card_nex_layout, parent, false));
                } else {
                    holder = new CalendarGuideViewHolder(parent.getContext(), LayoutInflater.from(parent.getContext()).inflate(R.layout.calendar_guide_card_layout, parent, false));
                }
                holder.itemView.setTag(holder);
                return holder.itemView;
            // Unknown view types yield no view at all.
            default:
                return null;
        }
    }

    @Override
    public boolean isEnableDelete(int groupId, int subCardId, ICardBean cardBean) {
        // Only view type 1003 cards can be deleted; 1001, 1002 and unknown types cannot.
        switch (cardBean.getViewType()) {
            case 1001:
            case 1002:
                return false;
            case 1003:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isEnableShadow(int groupId, int subCardId, ICardBean cardBean) {
        // Shadow follows the same rule as deletion: it is on only for view type 1003.
        switch (cardBean.getViewType()) {
            case 1001:
            case 1002:
                return false;
            case 1003:
                return true;
            default:
                return false;
        }
    }
}
