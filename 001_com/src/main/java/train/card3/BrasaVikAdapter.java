/*
 * Card adapter for train ticket cards: it creates list item views, binds ticket data to them,
 * builds share views and names share files. createViewByViewType picks the regular or the
 * optimized train layout by UI version, switches to a guide layout for viewTypes 68 and 71, and
 * stores the view holder in the view's tag. bindViewByData later reads that tag to find the holder
 * it binds. At bind time, guide cards are checked against TrainDataManager and dismissed when they
 * should no longer show.
 */
package train.card3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.ui.viewholder.BrasaVikViewHolder;
import com.vivo.assistant.train.ui.viewholder.TrainMainGuideViewHolder;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.service2.SdkServiceRegistry;

import java.util.TimeZone;

import app.travel.util.UiVersionUtils;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

import app.util4.DeviceTypeUtil;

import app.train.ticket.TrainDataManager;

/**
 * 火车票卡片
 */
public class BrasaVikAdapter extends BaseCardAdapter {

    @Override
    public void bindViewByData(int i, int i1, View view, ICardBean iCardBean) {
        // createViewByViewType sets a tag only when the card type is 1, so views it creates for
        // other card types are skipped here.
        Object object = view.getTag();
        if(object == null){
            JoviLog.debug("TrainModule--BrasaVikAdapter","bindViewByData,object is null,return");
            return;
        }
        JoviLog.debug("TrainModule--BrasaVikAdapter","bindViewByData,notifyKey = "+iCardBean.getNotifyKey()+",cardType = "+i+",subCardType = "+i1);
        /** 在数据绑定时再判断是否可用 */
        if(!TextUtils.isEmpty(iCardBean.getNotifyKey()) && (iCardBean.getNotifyKey().contains("TRAIN_CRGECENT_GUIDE") || iCardBean.getNotifyKey().contains("TRAIN_12306_GUIDE"))){
            // The boolean passed on is true for a TRAIN_12306_GUIDE key and false for a
            // TRAIN_CRGECENT_GUIDE key, selecting which guide is dismissed.
            if(!TrainDataManager.getInstance().isShowTrainGuideCardView()){
                TrainDataManager.getInstance().dismissCrgecentGuideCardView(iCardBean.getNotifyKey().contains("TRAIN_12306_GUIDE"));
            }
        }
        // Only card type 1 is bound. Guide holders are not BrasaVikViewHolder, so the instanceof
        // check skips them.
        if(i == 1){
            if(object instanceof BrasaVikViewHolder){
                ((BrasaVikViewHolder)object).createBrasaVik(iCardBean,false);
            }
        }
    }

    @Override
    public View createShareView(int i, int i1, View view, ICardBean iCardBean) {
        // A card bean whose serializable info is not a TrainTicket makes this cast throw
        // ClassCastException; only a null value is handled.
        TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
        if(trainTicket == null){
            JoviLog.debug("TrainModule--BrasaVikAdapter","createShareView,trainTicket is null,return null");
            return null;
        }
        JoviLog.debug("TrainModule--BrasaVikAdapter","createShareView,cardType = "+i+",subCardType = "+i1);
        View convertView = null;
        if(UiVersionUtils.getInstance().getUiVersion() == 0){
            // Inflated with no parent because the share view stands alone, outside the list; the
            // layout choice follows the same UI-version rule as createViewByViewType.
            convertView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.train_card_layout, null);
        }else{
            convertView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.train_card_optimize_layout, null);
        }
        // The holder gets the passed view's context and createBrasaVik is called with true, where
        // bindViewByData passes false.
        BrasaVikViewHolder brasaVikViewHolder = new BrasaVikViewHolder(view.getContext(), convertView,i1);
        brasaVikViewHolder.createBrasaVik(iCardBean, true);
        brasaVikViewHolder.itemView.setTag(brasaVikViewHolder);
        return brasaVikViewHolder.itemView;
    }

    @Override
    public View createViewByViewType(int i, int i1, ViewGroup viewGroup, int i2) {
        // A version of 0 selects train_card_layout; any other value selects the optimized layout.
        int version = UiVersionUtils.getInstance().getUiVersion();
        View itemView = null;
        if(version == 0){
            itemView = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.train_card_layout, viewGroup, false);
        }else{
            itemView = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.train_card_optimize_layout, viewGroup, false);
        }
        JoviLog.debug("TrainModule--BrasaVikAdapter","version="+ version+",createViewByViewType,cardType = "+i+",subCardType = "+i1+",viewType = "+i2);
        if(i == 1){
            // 68 和 71 为引导卡片的 viewType
            if(i2 == 68 || i2 == 71){
                // The train layout inflated above is discarded. A large-screen layout gets the
                // main guide card and any other device gets the fold variant, both backed by
                // TrainMainGuideViewHolder.
                if(DeviceTypeUtil.INSTANCE.isLargeScreenLayout(getContext())){
                    itemView = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.crgecent_main_guide_card_layout, viewGroup, false);
                }else{
                    itemView = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.crgecent_main_guide_fold_card_layout, viewGroup, false);
                }
                RecyclerView.ViewHolder guideViewHolder = new TrainMainGuideViewHolder(viewGroup.getContext(), itemView);
                guideViewHolder.itemView.setTag(guideViewHolder);
                return guideViewHolder.itemView;
            }
            // The holder is reachable only through the tag; the method returns the item view, and
            // views for other card types come back with no holder and no tag.
            RecyclerView.ViewHolder viewHolder = new BrasaVikViewHolder(viewGroup.getContext(), itemView, i1);
            viewHolder.itemView.setTag(viewHolder);
        }
        return itemView;
    }

    @Override
    public String getShareFileName(ICardBean iCardBean) {
        if(iCardBean == null){
            JoviLog.debug("TrainModule--BrasaVikAdapter","getShareFileName,iCardBean is null,return null");
            return null;
        }
        // The name is built as label_MMdd_HHmmss. MMdd comes from the card's sort time in the
        // card's own time zone, and HHmmss from the current time through formatWithPattern with no
        // explicit zone; for example, sharing at 14:05:09 ends the name with _140509.
        String sateTimeZone = DateFormatUtils.formatWithPatternZone(iCardBean.getSortTime(),"MMdd", TimeZone.getTimeZone(iCardBean.getTimeZoneId()));
        String localeTimeZone = DateFormatUtils.formatWithPattern(System.currentTimeMillis(),"HHmmss");
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.schedule_popup_item_train)+"_"+sateTimeZone+"_"+localeTimeZone;
    }

    @Override
    public boolean isEnableTimeLine(int i, int i1, ICardBean iCardBean) {
        // Sub-card type 4 never shows a timeline; every other case defers to the base adapter.
        if(i1 == 4){
            return false;
        }
        return super.isEnableTimeLine(i, i1, iCardBean);
    }
}
