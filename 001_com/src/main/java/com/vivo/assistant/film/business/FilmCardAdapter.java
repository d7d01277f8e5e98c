/*
 * Creates and binds film card views for two card types. Type 1 uses the ObriVik card layout and
 * holder, and type 2 uses the schedule hb layout and holder. Each created view carries its holder
 * as its tag. bindViewByData reads that tag back, checks the holder class against the card type
 * and passes the card's FilmCardInfo to it. The adapter also inflates a separate, unattached
 * ObriVik view for sharing, and names the shared image from the card's sort day and the current
 * time of day.
 */
package com.vivo.assistant.film.business;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.film.R;
import com.vivo.assistant.film.view.hb.ScheduleFilmHbViewHolder;
import com.vivo.assistant.film.view.sub.FilmObriVikCardViewHolder;
import com.vivo.assistant.film.view.obrivik.BaseObriVikCardViewHolder;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import java.util.TimeZone;

import app.service2.SdkServiceRegistry;
import log.AppLog;
import app.log3.DateFormatUtils;

/**
 * 电影卡片适配器
 * <p>负责电影卡片的创建、绑定和分享功能，支持SuperX卡片和日程汇聚卡片两种布局
 */
public class FilmCardAdapter extends BaseCardAdapter {

    /**
     * 获取卡片页面类型
     * <p>根据子卡片类型返回对应的页面类型
     *
     * @param subCardType 子卡片类型
     * @return 页面类型字符串
     */
    public final String getCardPageType(int subCardType) {
        // Only subCardType 2 maps to "schedule_all". The values 0, 1 and any other number all give
        // "main".
        switch (subCardType) {
            // 子卡片类型为2时为日程汇聚页，其余为主页
            case 2:
                return "schedule_all";
            default:
                return "main";
        }
    }

    /**
     * 根据数据绑定视图
     * <p>将卡片数据绑定到对应的ViewHolder上
     *
     * @param cardType    卡片类型（SuperX或日程汇聚）
     * @param subCardType 子卡片类型
     * @param view        目标视图
     * @param iCardBean   卡片数据对象
     */
    @Override
    public void bindViewByData(int cardType, int subCardType, View view, ICardBean iCardBean) {
        // The tag is the holder set in createViewByViewType. A view with no tag, such as one made
        // for an unknown card type, is left unbound.
        Object object = view.getTag();
        AppLog.debug("FilmCardAdapter", "bindViewByData tag = " + object);
        
        if (object == null) {
            return;
        }
        
        // The bean must hold a FilmCardInfo, or the cast throws. The list position is copied into
        // the info before either holder sees it.
        FilmCardInfo info = (FilmCardInfo) iCardBean.getCardInfoSerializable();
        info.setPosition(iCardBean.getPosition());
        
        switch (cardType) {
            case 1:
                // SuperX风格卡片绑定
                if (object instanceof FilmObriVikCardViewHolder) {
                    BaseObriVikCardViewHolder holder = ((FilmObriVikCardViewHolder) object);
                    AppLog.debug("FilmCardAdapter", "first:false,last:" + iCardBean.getBoolean("key_schedule_last", false) + " ," + "subLayer");

                    // mainPage is true only for subCardType 1. This test is separate from
                    // getCardPageType, which checks only for 2.
                    info.setMainPage(subCardType == 1);
                    holder.syncCardPosition(info);
                }
                break;
            case 2:
                // 日程汇聚风格卡片绑定
                if (object instanceof ScheduleFilmHbViewHolder) {
                    ScheduleFilmHbViewHolder scheduleHolder = (ScheduleFilmHbViewHolder) object;
                    scheduleHolder.bindCardInfo(info);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建用于分享的视图
     * <p>创建用于分享的卡片视图
     *
     * @param cardType    卡片类型
     * @param subCardType 子卡片类型
     * @param view        源视图
     * @param iCardBean   卡片数据对象
     * @return 分享用的视图
     */
    @Override
    public View createShareView(int cardType, int subCardType, View view, ICardBean iCardBean) {
        // A missing bean or missing card info gives null instead of a view.
        if (iCardBean == null || iCardBean.getCardInfoSerializable() == null) {
            AppLog.debug("FilmCardAdapter", "iCardBean == null || iCardBean.getCardInfoSerializable() == null");
            return null;
        }
        
        AppLog.debug("FilmCardAdapter", "createShareView,cardType = " + cardType + ",subCardType = " + subCardType);
        FilmCardInfo filmCardInfo = (FilmCardInfo) iCardBean.getCardInfoSerializable();
        LayoutInflater inflater = LayoutInflater.from(getContext().getApplicationContext());
        // The view is inflated with no parent, so it stays detached. The ObriVik layout is used
        // whatever the cardType.
        View childView = inflater.inflate(R.layout.schedule_obrivik_card_view, null);
        // The source view is passed as the holder's parent group, so it must be a ViewGroup or the
        // cast throws. The page type still comes from getCardPageType.
        FilmObriVikCardViewHolder filmObriVikCardViewHolder = new FilmObriVikCardViewHolder(getContext(), childView, (ViewGroup) view, getCardPageType(subCardType));

        filmObriVikCardViewHolder.syncCardPosition(filmCardInfo);
        // Tagging the share view with its holder matches what createViewByViewType does for type
        // 1.
        filmObriVikCardViewHolder.itemView.setTag(filmObriVikCardViewHolder);
        
        return filmObriVikCardViewHolder.itemView;
    }

    /**
     * 根据视图类型创建ViewHolder
     * <p>根据卡片类型创建对应的视图和ViewHolder
     *
     * @param cardType    卡片类型（SuperX或日程汇聚）
     * @param subCardType 子卡片类型
     * @param parent      父容器
     * @param viewType    视图类型
     * @return 创建的视图
     */
    @Override
    public View createViewByViewType(int cardType, int subCardType, ViewGroup parent,
            int viewType) {
        // The ObriVik layout is inflated first for every card type. Case 2 drops it and inflates
        // the hb layout in its place. With attachToRoot false, the parent's layout params are
        // applied but the view is not added to the parent.
        View childView = LayoutInflater.from(parent.getContext().getApplicationContext())
                .inflate(R.layout.schedule_obrivik_card_view, parent, false);
        
        switch (cardType) {
            case 1:
                // SuperX风格卡片
                RecyclerView.ViewHolder holder = new FilmObriVikCardViewHolder(parent.getContext(),
                        childView, parent, getCardPageType(subCardType));
                holder.itemView.setTag(holder);
                break;
            case 2:
                // 日程汇聚风格卡片
                childView = LayoutInflater.from(parent.getContext().getApplicationContext())
                        .inflate(R.layout.schedule_card_hb_view, parent, false);
                RecyclerView.ViewHolder scheduleHolder = new ScheduleFilmHbViewHolder(parent.getContext(),
                        childView, parent, "hb");
                scheduleHolder.itemView.setTag(scheduleHolder);
                break;
            // For any other card type the untagged ObriVik view is returned, and bindViewByData
            // then skips it.
            default:
                break;
        }
        return childView;
    }

    /**
     * 获取分享文件名
     * <p>生成分享图片的文件名，格式包含卡片业务名、日期和时间
     *
     * @param iCardBean 卡片数据对象
     * @return 分享文件名
     */
    @Override
    public String getShareFileName(ICardBean iCardBean) {
        if (iCardBean == null) {
            return null;
        }
        
        // Month and day come from the card's sort time in the card's own time zone. The six-digit
        // part is the current time in the default zone. Example: saving at 09:05:07 gives
        // "090507", so the name is the film label, "_", four digits of month and day, "_", then
        // "090507".
        String month_day = DateFormatUtils.formatWithPatternZone(iCardBean.getSortTime(),
                "MMdd", TimeZone.getTimeZone(iCardBean.getTimeZoneId()));
        String time_hour = DateFormatUtils.formatWithPattern(System.currentTimeMillis(), "HHmmss");
        String cardBussinessName =
                SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(R.string.schedule_popup_item_film);
        return cardBussinessName + "_" + month_day + "_" + time_hour;
    }
}
