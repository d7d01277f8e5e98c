/*
 * Adapts card beans whose payload is an AINotification to RecyclerView holders, and builds
 * standalone share views for the scene card list. createViewByViewType builds a holder through
 * createCardViewHolder and stores it as the view's tag. bindViewByData later reads that tag back
 * and hands it to bindCardHolder, which picks the holder's bind call by its class. createShareView
 * builds a separate, detached card for view types 3, 11 and 50 and flags hotel and schedule info
 * as shared, while list binding clears that flag again for the matching holders. getShareFileName
 * names the shared card for types 50 and 11 only.
 */
package scene.card.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.TravelFlightCardInfo;
import com.vivo.assistant.controller.notification.TravelBrasaVikInfo;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.FilmHistoryCardInfo;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.ui.HeaderViewHolder;
import com.vivo.assistant.ui.holder.BaseNotificationViewHolder;
import com.vivo.assistant.ui.holder.base.AbsBaseCardViewHolder;
import com.vivo.assistant.ui.holder.city.CityCardViewHolder;
import com.vivo.assistant.ui.holder.function.RenleLixCardViewHolder;
import com.vivo.assistant.ui.holder.simple.SimpleCardViewHolder;
import com.vivo.assistant.ui.holder.tips.TipsViewHolder;
import com.vivo.assistant.ui.schedule.newholder.BaseScheduleCardViewHolder;
import com.vivo.assistant.ui.schedule.obrivik.BaseObriVikCardViewHolder;
import com.vivo.assistant.ui.schedule.obrivik.CalendarAgendaObriVikCardViewHolder;
import com.vivo.assistant.ui.schedule.obrivik.FilmObriVikCardViewHolder;
import com.vivo.assistant.ui.schedule.obrivik.HotelCardViewHolder;
import com.vivo.ui.ICardBean;
import com.vivo.ui.adapter.BaseCardAdapter;

import app.service2.SdkServiceRegistry;

import calendar.ScheduleCardInfo;

import java.io.Serializable;
import java.util.TimeZone;

import app.log3.DateFormatUtils;
import app.log3.JoviLog;

public class SceneOldCardAdapter extends BaseCardAdapter {
    /**
     * Returns silently unless the bean's payload is an AINotification, may mark its expanded info
     * as history, then passes the notification to the holder through the first matching holder
     * branch. A holder that matches none of the four branches is left unbound.
     */
    public void bindCardHolder(RecyclerView.ViewHolder holder, ICardBean iCardBean) {
        if (iCardBean == null) {
            JoviLog.debug("SceneOldCardAdapter", "onBindViewHolder,iCardBean is null ,return");
            return;
        }
        Serializable serializable = iCardBean.getCardInfoSerializable();
        if (!(serializable instanceof AINotification)) return;
        AINotification notification = (AINotification) serializable;
        JoviLog.debug("SceneOldCardAdapter", "onBindViewHolder,serializable = " + notification.getContentTitle());
        // History mode is chosen per bean through the "key_history" extra. Only the six listed
        // info types carry the flag, and any other expanded info, or null, is left as is. This
        // method only ever sets the flag to true and never sets it back to false.
        if (TextUtils.equals(iCardBean.getString("key_history"), "value_history")) {
            ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
            if (expandedCardInfo instanceof ScheduleCardInfo) {
                ((ScheduleCardInfo) expandedCardInfo).history = true;
            }
            if (expandedCardInfo instanceof HotelCardInfo) {
                ((HotelCardInfo) expandedCardInfo).history = true;
            }
            if (expandedCardInfo instanceof MeetingCardInfo) {
                ((MeetingCardInfo) expandedCardInfo).history = true;
            }
            if (expandedCardInfo instanceof TravelBrasaVikInfo) {
                ((TravelBrasaVikInfo) expandedCardInfo).history = true;
            }
            if (expandedCardInfo instanceof TravelFlightCardInfo) {
                ((TravelFlightCardInfo) expandedCardInfo).history = true;
            }
            if (expandedCardInfo instanceof FilmHistoryCardInfo) {
                ((FilmHistoryCardInfo) expandedCardInfo).history = true;
            }
        }
        JoviLog.debug("SceneOldCardAdapter", "onBindViewHolder,typeKey=" + notification.getTypeKey());
        // The branches are tested in this order, so a holder that is an instance of more than one
        // of these classes gets only the first matching bind call.
        if (holder instanceof BaseScheduleCardViewHolder) {
            BaseScheduleCardViewHolder scheduleCardViewHolder = (BaseScheduleCardViewHolder) holder;
            // Schedule holders get the bean's position and total count along with the
            // notification.
            scheduleCardViewHolder.updateCardPosition(iCardBean.getPosition(), iCardBean.getTotalPosition(), notification);
        } else if (holder instanceof BaseObriVikCardViewHolder) {
            // Clears the shared flag that createShareView sets on schedule and hotel info, so the
            // list card binds in its non-shared form even after a share view was built from info
            // of that kind.
            ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
            if (holder instanceof CalendarAgendaObriVikCardViewHolder && expandedCardInfo instanceof ScheduleCardInfo) {
                ((ScheduleCardInfo) expandedCardInfo).shared = false;
            }
            if (holder instanceof HotelCardViewHolder && expandedCardInfo instanceof HotelCardInfo) {
                ((HotelCardInfo) expandedCardInfo).shared = false;
            }
            // The first and last schedule markers default to false when the bean lacks them, and
            // are passed to setCardPosition together with the position pair.
            boolean isScheduleFirst = iCardBean.getBoolean("key_schedule_first", false);
            boolean isScheduleLast = iCardBean.getBoolean("key_schedule_last", false);
            BaseObriVikCardViewHolder obriVikCardViewHolder = (BaseObriVikCardViewHolder) holder;
            obriVikCardViewHolder.setCardPosition(iCardBean.getPosition(), iCardBean.getTotalPosition(), notification, isScheduleFirst, isScheduleLast);
        } else if (holder instanceof BaseNotificationViewHolder) {
            ((BaseNotificationViewHolder) holder).setNotification(notification);
        } else if (holder instanceof AbsBaseCardViewHolder) {
            ((AbsBaseCardViewHolder) holder).bind(notification);
        }
    }


    /**
     * Maps a view type to a new holder. A mainCardType of 2 selects the "schedule_all" module
     * string for the ObriVik holders, and any other value selects "main". Returns null for view
     * type 4. Type 16 and every unlisted type get a SimpleCardViewHolder.
     */
    public RecyclerView.ViewHolder createCardViewHolder(int mainCardType, ViewGroup viewGroup, int viewType) {
        // The header_alarm view is inflated on every call, but only the default branch uses it;
        // the other branches inflate their own layouts.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_alarm, viewGroup, false);
        RecyclerView.ViewHolder holder = null;
        JoviLog.debug("SceneOldCardAdapter", "onCreateViewHolder: i= " + viewType);
        String modlue = mainCardType == 2 ? "schedule_all" : "main";
        switch (viewType) {
            case 32: {
                holder = new CityCardViewHolder(viewGroup.getContext(), (View) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city_card_yesterday, viewGroup, false), viewGroup);
                break;
            }
            case 54: {
                View gridView = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.layout_function_area_new, viewGroup, false);
                // The grid view carries mSystemIndentSupport as a Boolean tag before the holder is
                // built on it.
                gridView.setTag(Boolean.valueOf(mSystemIndentSupport));
                holder = new RenleLixCardViewHolder(viewGroup.getContext(), gridView, viewGroup);
                break;
            }
            case 50: {
                // createShareView picks the layout by the same VersionSupportUtils.isNewCardStyleSupported() test, so
                // the shared card uses the same layout as the list card.
                int id = VersionSupportUtils.isNewCardStyleSupported() ? R.layout.calendar_agenda_obrivik_new_card : R.layout.calendar_agenda_obrivik_card;
                View scheduleCardView = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(id, viewGroup, false);
                holder = new CalendarAgendaObriVikCardViewHolder(viewGroup.getContext(), scheduleCardView, viewGroup, modlue);
                break;
            }
            case 3: {
                // Type 3 uses the hotel_obrivik_card layout with FilmObriVikCardViewHolder.
                View view = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.hotel_obrivik_card, viewGroup, false);
                holder = new FilmObriVikCardViewHolder(viewGroup.getContext(), view, viewGroup, modlue);
            }
            break;
            case 11: {
                View view = LayoutInflater.from(viewGroup.getContext().getApplicationContext()).inflate(R.layout.hotel_obrivik_card, viewGroup, false);
                holder = new HotelCardViewHolder(viewGroup.getContext(), view, viewGroup, modlue);
            }
            break;
            case 4: {
                // View type 4 has no holder, and createViewByViewType then returns null instead of
                // a view.
                holder = null;
            }
            break;
            case 46: {
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tips_item_list_loader, viewGroup, false);
                holder = new TipsViewHolder(viewGroup.getContext(), view);
            }
            break;
            case 2000: {
                View headerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notification_header_view, viewGroup, false);
                HeaderViewHolder headerViewHolder = new HeaderViewHolder(headerView);
                // refreshLayout runs once here, at creation, before the holder is returned.
                headerViewHolder.refreshLayout();
                holder = headerViewHolder;
            }
            break;
            // Type 16 has no branch of its own and shares the default SimpleCardViewHolder built
            // on the header_alarm view.
            case 16:
            default:
                holder = new SimpleCardViewHolder(viewGroup.getContext(), itemView, viewGroup);
                break;
        }
        return holder;
    }


    /**
     * Relies on the tag set by createViewByViewType; a view whose tag is not a ViewHolder is
     * ignored.
     */
    @Override
    public void bindViewByData(int mainCardType, int oldCardType, View view, ICardBean iCard) {
        Object holder = view.getTag();
        if (holder instanceof RecyclerView.ViewHolder) {
            bindCardHolder((RecyclerView.ViewHolder) holder, iCard);
        }
    }

    /**
     * The view is chosen by the bean's view type, not by the type arguments. Only types 3, 11 and
     * 50 produce a view, and any other type returns null. Here the module string comes from
     * oldCardType, with 2 giving "schedule_all". The passed view is cast to ViewGroup and used as
     * the holder's parent, so it must be a ViewGroup.
     */
    @Override
    public View createShareView(int mainCardType, int oldCardType, View view, ICardBean iCard) {
        View itemView = null;
        String modlue = oldCardType == 2 ? "schedule_all" : "main";
        if (iCard == null || iCard.getCardInfoSerializable() == null) {
            JoviLog.debug("SceneOldCardAdapter", "createShareView,iCardBean or getCardInfoSerializable is null,return null");
            return null;
        }
        AINotification notification = (AINotification) iCard.getCardInfoSerializable();
        JoviLog.debug("SceneOldCardAdapter", "createShareView,cardType= " + mainCardType + ",subCardType=" + oldCardType + ",getNotifyKey=" + iCard.getNotifyKey());
        if (notification == null) {
            JoviLog.debug("SceneOldCardAdapter", "createShareView notification == null！");
            return null;
        }
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        int i = iCard.getViewType();
        switch (i) {
            case 3: {
                // Inflating with a null root keeps the share view out of any parent. Each holder
                // is stored as its itemView's tag, the same way list views are tagged.
                View cardShareView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.hotel_obrivik_card, null);
                FilmObriVikCardViewHolder filmObriVikCardViewHolder = new FilmObriVikCardViewHolder(getContext(), cardShareView, (ViewGroup) view, modlue);
                filmObriVikCardViewHolder.bindNotification(notification);
                filmObriVikCardViewHolder.itemView.setTag(filmObriVikCardViewHolder);
                itemView = filmObriVikCardViewHolder.itemView;
            }
            break;
            case 11: {
                View cardShareView = LayoutInflater.from(getContext().getApplicationContext()).inflate(R.layout.hotel_obrivik_card, null);
                HotelCardViewHolder hotelCardViewHolder = new HotelCardViewHolder(getContext(), cardShareView, (ViewGroup) view, modlue);
                // Hotel info is marked as shared before bindNotification runs; bindCardHolder sets
                // the flag back to false for list binding. Type 3 sets no shared flag.
                if (expandedCardInfo instanceof HotelCardInfo) {
                    ((HotelCardInfo) expandedCardInfo).shared = true;
                }
                hotelCardViewHolder.bindNotification(notification);
                hotelCardViewHolder.itemView.setTag(hotelCardViewHolder);
                itemView = hotelCardViewHolder.itemView;
            }
            break;
            case 50: {
                int id = VersionSupportUtils.isNewCardStyleSupported() ? R.layout.calendar_agenda_obrivik_new_card : R.layout.calendar_agenda_obrivik_card;
                View cardShareView = LayoutInflater.from(getContext().getApplicationContext()).inflate(id, null);
                // This branch takes its context from the passed view, while types 3 and 11 use the
                // adapter's getContext().
                CalendarAgendaObriVikCardViewHolder calendarAgendaObriVikCardViewHolder = new CalendarAgendaObriVikCardViewHolder(view.getContext(), cardShareView, (ViewGroup) view, modlue);
                if (expandedCardInfo instanceof ScheduleCardInfo) {
                    ((ScheduleCardInfo) expandedCardInfo).shared = true;
                }
                calendarAgendaObriVikCardViewHolder.bindNotification(notification);
                calendarAgendaObriVikCardViewHolder.itemView.setTag(calendarAgendaObriVikCardViewHolder);
                itemView = calendarAgendaObriVikCardViewHolder.itemView;
            }
            break;
            default:
                break;
        }
        return itemView;
    }

    /**
     * oldCardType is passed as createCardViewHolder's mainCardType, so it decides between
     * "schedule_all" and "main".
     */
    @Override
    public View createViewByViewType(int mainCardType, int oldCardType, ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = createCardViewHolder(oldCardType, viewGroup, i);
        // The tag lets bindViewByData find the holder again from the view alone. A view type
        // with no holder yields no view.
        if (holder == null) return null;
        holder.itemView.setTag(holder);
        return holder.itemView;
    }

    /**
     * Builds a share file name from three parts joined by underscores: the card label string, the
     * bean's sort time as four digits in MMdd form using the bean's own time zone id, and the
     * current time as six digits in HHmmss form. A schedule card therefore gives the
     * schedule_info_card text followed by _MMdd_HHmmss digits. Only view types 50 and 11 get a
     * name; every other type, including 3, returns null.
     */
    @Override
    public String getShareFileName(ICardBean iCardBean) {
        String shareInfoName = null;
        if(iCardBean == null){
            JoviLog.debug("SceneOldCardAdapter", "getShareFileName,iCardBean is null,return null");
            return null;
        }
        int curViewType = iCardBean.getViewType();
        String dateTime = DateFormatUtils.formatWithPatternZone(
                iCardBean.getSortTime(), "MMdd",
                TimeZone.getTimeZone(iCardBean.getTimeZoneId()));
        String date = DateFormatUtils.formatWithPattern(
                System.currentTimeMillis(), "HHmmss");
        switch (curViewType) {
            case 50:
                shareInfoName = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(
                        R.string.schedule_info_card) + "_" + dateTime
                        + "_" + date;
                break;
            case 11:
                shareInfoName = SdkServiceRegistry.getService(ISdkContext.class).getAppContext().getString(
                        R.string.hotel_info_card) + "_" + dateTime
                        + "_" + date;
                break;
            default:
                break;
        }
        return shareInfoName;
    }

    /**
     * Cards with the type key "ICON_AREA" can never be deleted, and every other card defers to the
     * base adapter. iCard must be non-null, since its type key is read directly.
     */
    @Override
    public boolean isEnableDelete(int mainCardType, int oldCardType, ICardBean iCard) {
        if (TextUtils.equals(iCard.getTypeKey(), "ICON_AREA")) return false;
        return super.isEnableDelete(mainCardType, oldCardType, iCard);
    }

    /**
     * The same "ICON_AREA" check turns off the shadow; all other cards use the base adapter's
     * rule.
     */
    @Override
    public boolean isEnableShadow(int mainCardType, int oldCardType, ICardBean iCard) {
        if (TextUtils.equals(iCard.getTypeKey(), "ICON_AREA")) return false;
        return super.isEnableShadow(mainCardType, oldCardType, iCard);
    }
}
