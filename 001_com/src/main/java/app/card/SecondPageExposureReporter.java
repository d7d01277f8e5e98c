/*
 * Builds and sends analytics events for the cards shown on a second-level page.
 * reportSecondCardExposureIfNeed and reportSecondCardExposureDeduped copy the caller's list and
 * post a CPU task through the IThread service. That task drops repeated cards by notify key and
 * passes the rest to one of two formatters, by-type or detailed. Each formatter joins one record
 * per card into a single "serv_info" string and sends it with "src" and "page" through
 * DataReporter.singleImmediateEvent, stamped with the current time in milliseconds. The detailed
 * format also pulls a history flag and per-type detail text from getHistoryFlag and
 * getCardDetailInfo.
 */
package app.card;

import android.text.TextUtils;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.log3.DateFormatUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.meeting2.MeetingCardHelper;
import app.notify.CardExposureReporter;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import app.transit.AppUtils;

import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.controller.notification.model.MeetingCardInfo;
import com.vivo.assistant.services.scene.hotel.HotelUtils;
import com.vivo.ui.ICardBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SecondPageExposureReporter {

    /**
     * Called from reportSecondCardExposureIfNeed after repeated cards are removed; it adds nothing
     * of its own before the by-type format.
     */
    public static void reportExposeCardLegacy(String eventId, String from, String page, List cardList, boolean isDetail) {
        reportExposeCardsByType(eventId, from, page, cardList, isDetail);
    }

    /**
     * Called from reportSecondCardExposureDeduped; it forwards unchanged to the detailed format,
     * where isDetail shortens aggregate card codes.
     */
    public static void reportExposeCardDetail(String eventId, String from, String page, List cardList, boolean isDetail) {
        reportExposeCardsDetailed(eventId, from, page, cardList, isDetail);
    }

    /**
     * Gives the detail text for the "cd_info" field of the detailed format. Flight, NORSABEX,
     * train and performance cards, and a FILM card without a notification, return the card's own
     * main report info. Hotel, film and meeting cards that wrap an AINotification are matched on
     * the notification's type key and give hotel expose text, the film start time as "yyyy-MM-dd
     * HH:mm:ss" in Shanghai time, or meeting status text. Any other card gives "", and the caller
     * then leaves the field empty.
     */
    public static String getCardDetailInfo(ICardBean cardInfo) {
        Serializable data = cardInfo.getCardInfoSerializable();
        // The branches are tried in order, so a card whose own key is FLIGHT returns its main info
        // even if it also wraps a notification.
        if ("FLIGHT".equals(cardInfo.getTypeKey()) || "NORSABEX".equals(cardInfo.getTypeKey())) {
            return cardInfo.getReportCardMainInfo();
        } else if ("TRAIN".equals(cardInfo.getTypeKey())) {
            return cardInfo.getReportCardMainInfo();
        } else if (data instanceof AINotification && "HOTEL".equals(((AINotification) data).getTypeKey())) {
            return HotelUtils.getExposeCardInfo((AINotification) data);
        } else if (data instanceof AINotification && "FILM".equals(((AINotification) data).getTypeKey())) {
            return DateFormatUtils.formatPatternOrDefault(((AINotification) data).getStartTimeMillis(), "yyyy-MM-dd HH:mm:ss",
                    TimeUtils.getShanghaiTimeZone());
        } else if (!(data instanceof AINotification) && "FILM".equals(cardInfo.getTypeKey())) {
            return cardInfo.getReportCardMainInfo();
        } else if (data instanceof AINotification && "MEETING".equals(((AINotification) data).getTypeKey())) {
            return MeetingCardHelper.buildStatusText((AINotification) data);
        } else if ("PERFORMANCE".equals(cardInfo.getTypeKey())) {
            return cardInfo.getReportCardMainInfo();
        }
        return "";
    }

    /**
     * Flight, train and NORSABEX cards read the "key_history" string. Hotel and meeting cards read
     * their expanded info, and null counts as not history. A FILM notification is always history
     * and a FILM card without a notification never is. Other types return "".
     */
    public static String getHistoryFlag(ICardBean cardInfo) {
        Serializable data = cardInfo.getCardInfoSerializable();
        if ("FLIGHT".equals(cardInfo.getTypeKey()) || "TRAIN".equals(cardInfo.getTypeKey())
                || "NORSABEX".equals(cardInfo.getTypeKey())) {
            // TextUtils.equals treats a missing "key_history" value as not equal to
            // "value_history", so such cards report the not-history flag.
            if (TextUtils.equals("value_history", cardInfo.getString("key_history"))) {
                return ResourceUtils.getString(R.string.report_is_history_flag);
            } else {
                return ResourceUtils.getString(R.string.report_is_not_history_flag);
            }
        } else if (data instanceof AINotification && "HOTEL".equals(((AINotification) data).getTypeKey())) {
            HotelCardInfo info = (HotelCardInfo) ((AINotification) data).getExpandedCardInfo();
            return info != null && info.history ? ResourceUtils.getString(R.string.report_is_history_flag) : ResourceUtils.getString(R.string.report_is_not_history_flag);
        } else if (data instanceof AINotification && "FILM".equals(((AINotification) data).getTypeKey())) {
            return ResourceUtils.getString(R.string.report_is_history_flag);
        } else if (!(data instanceof AINotification) && "FILM".equals(cardInfo.getTypeKey())) {
            return ResourceUtils.getString(R.string.report_is_not_history_flag);
        } else if (data instanceof AINotification && "MEETING".equals(((AINotification) data).getTypeKey())) {
            MeetingCardInfo info = (MeetingCardInfo) ((AINotification) data).getExpandedCardInfo();
            return info != null && info.history ? ResourceUtils.getString(R.string.report_is_history_flag) :
                    ResourceUtils.getString(R.string.report_is_not_history_flag);
        }
        return "";
    }

    /**
     * Only flight, NORSABEX and train cards carry info in the by-type format.
     */
    public static String getExposedCardInfo(ICardBean cardInfo) {
        JoviLog.debug("SecondPageDataReport", "getExposedCardInfo type: " + cardInfo.getTypeKey());
        if ("FLIGHT".equals(cardInfo.getTypeKey()) || "NORSABEX".equals(cardInfo.getTypeKey())) {
            return cardInfo.getReportCardMainInfo();
        } else if ("TRAIN".equals(cardInfo.getTypeKey())) {
            return cardInfo.getReportCardMainInfo();
        }
        return "";
    }

    /**
     * 按照字段分类，进行数据上报
     */
    public static void reportExposeCardsByType(String eventId, String from, String page, List<ICardBean> exposeCardList, boolean
            isDetail) {
        // A null or empty list sends no event at all.
        if (AppUtils.isCollectionEmpty(exposeCardList)) {
            JoviLog.debug("SecondPageDataReport", "reportExposeCard exposeCardList isEmpty");
            return;
        }
        HashMap<String, String> exposeMap = new HashMap<>();
        // The source "main" is reported as "mp" and "schedule_all" as "my_sche"; any other source
        // is sent as given.
        if (TextUtils.equals(from, "main")) {
            from = "mp";
        }
        exposeMap.put("src", TextUtils.equals(from, "schedule_all") ? "my_sche" : from);
        exposeMap.put("page", page);
        // The top-level "info" key is always sent empty; each card's detail goes inside its own
        // serv_info record.
        exposeMap.put("info", "");
        StringBuilder servInfoBuilder = new StringBuilder();
        for (int i = 0; i < exposeCardList.size(); i++) {
            ICardBean notify = exposeCardList.get(i);
            // A ";" goes before every record except the first, so two cards give
            // "serv_ty=...;serv_ty=..." with no leading or trailing separator.
            if (!TextUtils.isEmpty(servInfoBuilder)) {
                servInfoBuilder.append(";");
            }
            String cardSceneType = CardTypeMapper.toCardSceneType(notify.getTypeKey());
            servInfoBuilder.append("serv_ty=");
            servInfoBuilder.append(cardSceneType);
            String scenesType = CardTypeMapper.toSceneSource(notify.getTypeKey());
            String reportCardCode = notify.getReportCardCode();
            // Flight and train cards are reported with the aggregate scene and card code "agg_fl"
            // or "agg_tr", replacing what CardTypeMapper and the card itself supply.
            if (notify.getTypeKey().equals("FLIGHT")) {
                scenesType = "agg_fl";
                reportCardCode = "agg_fl";
            } else if (notify.getTypeKey().equals("TRAIN")) {
                scenesType = "agg_tr";
                reportCardCode = "agg_tr";
            }
            servInfoBuilder.append(",sc_ty=");
            servInfoBuilder.append(scenesType);
            servInfoBuilder.append(",cd_ty=");
            servInfoBuilder.append(reportCardCode);
            String cardId;
            // NORSABEX cards report the id stored under "norsabex_card_id" in place of the card id.
            if ("NORSABEX".equals(notify.getTypeKey())) {
                cardId = notify.getString("norsabex_card_id");
            } else {
                // Concatenating with "" turns whatever getmCardId returns into text for the
                // record.
                cardId = notify.getmCardId() + "";
            }
            servInfoBuilder.append(",cd_id=");
            servInfoBuilder.append(cardId);
            servInfoBuilder.append(",cr_ty=");
            // Here cr_ty is written inside each record; the detailed format gathers it into a
            // separate top-level key instead.
            servInfoBuilder.append(CardExposureReporter.getCardTypeOrStatus(notify, true));
            servInfoBuilder.append(",pendant=");
            servInfoBuilder.append(CardExposureReporter.getCardBindStatus(notify));
            servInfoBuilder.append(",info=");
            // Only flight, NORSABEX and train cards fill "info="; other cards leave the key in the
            // record with an empty value.
            String cardDetail = getExposedCardInfo(notify);
            if (!TextUtils.isEmpty(cardDetail)) {
                servInfoBuilder.append(cardDetail);
            }
            // This format always reports the not-history flag, whatever the card's own history
            // state.
            servInfoBuilder.append(",is_history=" + ResourceUtils.getString(R.string.report_is_not_history_flag));
        }
        exposeMap.put("serv_info", servInfoBuilder.toString());
        JoviLog.debug("SecondPageDataReport", "reportExpose,exposeCardList = " + exposeCardList.size()
                + ",serv_info = " + servInfoBuilder.toString());
        DataReporter.singleImmediateEvent(eventId, String.valueOf(System.currentTimeMillis()), null, exposeMap);
    }

    public static void reportExposeCardsDetailed(String eventId, String from, String page, List<ICardBean> exposeCardList, boolean
            isDetail) {
        if (AppUtils.isCollectionEmpty(exposeCardList)) {
            JoviLog.debug("SecondPageDataReport", "reportExposeCard exposeCardList isEmpty");
            return;
        }
        JoviLog.debug("SecondPageDataReport", "exposeCardList = " + exposeCardList.size());
        HashMap<String, String> exposeMap = new HashMap<>();
        // Unlike the by-type format, the source is sent as given, without remapping "main" or
        // "schedule_all".
        exposeMap.put("src", from);
        exposeMap.put("page", page);
        exposeMap.put("info", "");
        StringBuilder servInfoBuilder = new StringBuilder();
        StringBuilder crType = new StringBuilder();
        for (int i = 0; i < exposeCardList.size(); i++) {
            ICardBean notify = exposeCardList.get(i);
            if (!TextUtils.isEmpty(servInfoBuilder)) {
                servInfoBuilder.append(";");
            }
            // serv_ty comes from the card's own scene type code rather than from CardTypeMapper,
            // while sc_ty still uses the mapper.
            String typeKey = notify.getReportSceneTypeCode();
            servInfoBuilder.append("serv_ty=");
            servInfoBuilder.append(typeKey);
            servInfoBuilder.append(",sc_ty=");
            servInfoBuilder.append(CardTypeMapper.toSceneSource(notify.getTypeKey()));
            // Each non-empty cr_ty value is added to one top-level "cr_ty" string followed by "&",
            // so the values "a" and "b" give "a&b&"; empty values add nothing.
            if (!TextUtils.isEmpty(CardExposureReporter.getCardTypeOrStatus(notify, true))) {
                crType.append(CardExposureReporter.getCardTypeOrStatus(notify, true));
                crType.append("&");
            }
            servInfoBuilder.append(",pendant=");
            servInfoBuilder.append(CardExposureReporter.getCardBindStatus(notify));
            String strCode = notify.getReportCardCode();
            // On detail pages the aggregate codes are shortened, so "agg_tr" becomes "tr" and
            // "agg_fl" becomes "fl"; all other codes pass through unchanged.
            if (isDetail) {
                if ("agg_tr".equals(strCode)) {
                    strCode = "tr";
                } else if ("agg_fl".equals(strCode)) {
                    strCode = "fl";
                }
            }
            servInfoBuilder.append(",cd_ty=");
            servInfoBuilder.append(strCode);
            String cardId;
            if ("NORSABEX".equals(notify.getTypeKey())) {
                cardId = notify.getString("norsabex_card_id");
            } else {
                cardId = notify.getmCardId() + "";
            }
            servInfoBuilder.append(",cd_id=");
            servInfoBuilder.append(cardId);
            // The key is written even when getHistoryFlag returns "" for a type it does not cover,
            // which leaves "is_history=" empty.
            servInfoBuilder.append(",is_history=");
            String historyFlag = getHistoryFlag(notify);
            if (!TextUtils.isEmpty(historyFlag)) {
                servInfoBuilder.append(historyFlag);
            }
            // Likewise, a type that getCardDetailInfo does not cover leaves an empty "cd_info=" as
            // the last field of the record.
            servInfoBuilder.append(",cd_info=");
            String cardDetail = getCardDetailInfo(notify);
            if (!TextUtils.isEmpty(cardDetail)) {
                servInfoBuilder.append(cardDetail);
            }
        }
        exposeMap.put("serv_info", servInfoBuilder.toString());
        exposeMap.put("cr_ty", crType.toString());
        JoviLog.debug("SecondPageDataReport", "reportExposeCard2,serv_info = " + exposeMap.toString());
        DataReporter.singleImmediateEvent(eventId, String.valueOf(System.currentTimeMillis()), null, exposeMap);
    }

    /**
     * Accepts a mixed list and reports only its ICardBean entries in the by-type format. The list
     * is copied on the calling thread before the task is posted, so later changes to the caller's
     * list do not change which cards are reported. The report itself is built on the IThread CPU
     * task, and this method returns before that task runs.
     */
    public static void reportSecondCardExposureIfNeed(final String eventId,
                                                         List<Object> list, final String from, final String page,
                                                         final boolean isDetail) {
        if (AppUtils.isCollectionEmpty(list)) {
            JoviLog.info("SecondPageDataReport", "reportSecondCardExposureIfNeed: list is " + "null,page = "
                    + page + ", from = " + from);
            return;
        }
        JoviLog.info("SecondPageDataReport", "reportSecondCardExposureIfNeed,page = " + page + ", from = " + from);
        final List exposeCardList = new ArrayList(list);
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postCpuTask(new Runnable() {
            public void run() {
                try {
                    // notifyKeyList keeps keys in the order they are first seen, so each notify
                    // key is reported once, using its first card.
                    List<String> notifyKeyList = new ArrayList<>();
                    List<ICardBean> exposeList = new ArrayList<>();
                    // holdTimesForKeys counts how often each notify key appears. For the keys a,
                    // b, a it ends as a=2 and b=1, while exposeList holds only the first a and the
                    // first b.
                    HashMap<String, Integer> holdTimesForKeys = new HashMap<>();
                    JoviLog.debug("SecondPageDataReport", "exposeCardList.size = " + exposeCardList.size());
                    Iterator it = exposeCardList.iterator();
                    while (it.hasNext()) {
                        Object obj = it.next();
                        // Entries that are not ICardBean, including null, are skipped.
                        if (!(obj instanceof ICardBean)) {
                            continue;
                        } else {
                            if (!notifyKeyList.contains(((ICardBean) obj).getNotifyKey())) {
                                notifyKeyList.add(((ICardBean) obj).getNotifyKey());
                                exposeList.add((ICardBean) obj);
                                JoviLog.debug("SecondPageDataReport", "exposeCardList = " + ((ICardBean) obj).getNotifyKey());
                            }
                            if (!holdTimesForKeys.containsKey(((ICardBean) obj).getNotifyKey())) {
                                holdTimesForKeys.put(((ICardBean) obj).getNotifyKey(), 1);
                            } else {
                                holdTimesForKeys.put(((ICardBean) obj).getNotifyKey(),
                                        ((Integer) holdTimesForKeys.get(((ICardBean) obj).getNotifyKey())).intValue() + 1);
                            }
                        }
                    }
                    reportExposeCardLegacy(eventId, from, page, exposeList, isDetail);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("SecondPageDataReport", "reportExposeCardIfNeed, e = ", e);
                }
            }
        });
    }

    /**
     * Follows the same copy-then-post flow as reportSecondCardExposureIfNeed, but takes a typed
     * list and uses the detailed format. Null entries are skipped, and for a repeated notify key
     * only the first card is kept.
     */
    public static void reportSecondCardExposureDeduped(final String eventId,
                                                         List<ICardBean> list, final String from, final String page,
                                                         final boolean isDetail) {
        if (AppUtils.isCollectionEmpty(list)) {
            JoviLog.info("SecondPageDataReport", "reportSecondCardExposureIfNeed: list is " + "null,page = "
                    + page + ", from = " + from);
            return;
        }
        JoviLog.info("SecondPageDataReport", "reportSecondCardExposureIfNeed,page = " + page + ", from = " + from + "list.size:" + list.size());
        final List<ICardBean> exposeCardList = new ArrayList<>(list);
        ((IThread) SdkServiceRegistry.getService(IThread.class)).postCpuTask(new Runnable() {
            public void run() {
                try {
                    List<String> notifyKeyList = new ArrayList<>();
                    List<ICardBean> exposeList = new ArrayList<>();
                    for (ICardBean exposeCard : exposeCardList) {
                        if (exposeCard != null && !notifyKeyList.contains(exposeCard.getNotifyKey())) {
                            exposeList.add(exposeCard);
                            notifyKeyList.add(exposeCard.getNotifyKey());
                            JoviLog.debug("SecondPageDataReport", "exposeCardList = " + exposeCard.getNotifyKey());
                        }
                    }
                    reportExposeCardDetail(eventId, from, page, exposeList, isDetail);
                } catch (Exception e) {
                    JoviLog.errorWithThrowable("SecondPageDataReport", "reportExposeCardIfNeed, e = ", e);
                }
            }
        });
    }
}
