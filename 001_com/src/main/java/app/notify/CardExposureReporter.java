/*
 * Builds the exposure analytics event for cards shown on the main page. reportExposeCardsAsync
 * copies the caller's list and hands it to a CPU task. reportExposeCardIfNeed walks the sorted
 * scene cards and gives each scene the still-unclaimed cards of its scene type. reportExposeCard
 * turns each group into a "src", "serv_info" and "card_info" map and sends it as a delayed event.
 * Each card record gets its source code, status and binding flag from the helpers below, which
 * inspect the card's serializable payload, and appendCardParams joins the records with semicolons.
 */
package app.notify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.FtBuild;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.express.model.ExpressController;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.services.scene.hotel.HotelUtils;
import com.vivo.assistant.services.scene.sport.timetick.ActivityDataReportUtils;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.beans.scene.train.protocol.DistinctTrainInfo;
import com.vivo.ui.ICardBean;
import com.vivo.ui.SceneCardBean;
import com.vivo.ui.api.ICardSort;

import calendar.ScheduleCardInfo;

import app.transit.AppUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.meeting2.MeetingCardHelper;
import app.railway.controller.RailwayController;
import app.resource.ResourceUtils;
import app.agreement.DataReporter;
import app.service2.SdkServiceRegistry;
import app.mirafen.UiUtils;
import app.travel.util.TrainUiUtils;
import railway.sdk.SydeToSdk;
import ticket.TrainTicketSourceUtils;
import telvavia.CardManagerImpl;
import train.CrgTrainParser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CardExposureReporter {

    public static final Log log = LogFactory.getLog(CardExposureReporter.class);

    @Deprecated
    public static String getCardExposeInfo(AINotification aINotification) {
        CharSequence start_time = "";
        CharSequence end_time = "";
        if ("TIPS".equals(aINotification.getTypeKey())) {
            return "";
        } else if ("TRAVEL".equals(aINotification.getTypeKey())) {
            return "";
        } else if ("HOTEL".equals(aINotification.getTypeKey())) {
            return HotelUtils.getExposeCardInfo(aINotification);
        } else if ("SPORT".equals(aINotification.getTypeKey())) {
            StringBuilder sb = new StringBuilder();
            ActivityDataReportUtils.configBubbleInfo(sb, false);
            return sb.toString();
        } else if ("SPORT".equals(aINotification.getTypeKey())) {
            StringBuilder sb2 = new StringBuilder();
            ActivityDataReportUtils.configBubbleInfo(sb2, false);
            return sb2.toString();
        } else if ("SCHEDULE".equals(aINotification.getTypeKey())) {
            CardBaseInfo2 cardBaseInfo = aINotification.getCardBaseInfo();
            ScheduleCardInfo expandInfo = (ScheduleCardInfo) aINotification.getExpandedCardInfo();
            // The Calendar is pinned to the Shanghai zone, so the formatted text does not change
            // with the device's time zone.
            Calendar c = Calendar.getInstance(TimeUtils.getShanghaiTimeZone());
            c.setTimeInMillis(cardBaseInfo.startTimeMillis);
            start_time = DateFormat.format("yyyy-MM-dd HH:mm:ss", c);
            // end_time stays "" when the account name is "bbknotes" or the end is 0, so the result
            // has the shape "start_time:yyyy-MM-dd HH:mm:ss&end_time:" with nothing after the last
            // colon.
            if (!"bbknotes".equals(expandInfo.accountName) && cardBaseInfo.endTimeMillis != 0) {
                c.setTimeInMillis(cardBaseInfo.endTimeMillis);
                end_time = DateFormat.format("yyyy-MM-dd HH:mm:ss", c);
            }
            return "start_time:" + start_time + "&end_time:" + end_time;
        } else if ("MEETING".equals(aINotification.getTypeKey())) {
            return MeetingCardHelper.buildStatusText(aINotification);
        }
        return "";
    }

    /**
     * Appends one comma-separated key=value record to params and returns the same builder. A ";"
     * goes in front only when the builder already holds text, so two calls give
     * "sc_ty=a,...;sc_ty=b,..." with no leading separator. The int arguments are turned into
     * strings by concatenation before formatting.
     */
    public static StringBuilder appendCardParams(
            StringBuilder params, String scene_info, String card_info,
            int position, int show_amt, String tab,
            int card_id, String cd_info, String cr_ty,
            String cd_status, String pendant) {
        if (!TextUtils.isEmpty(params)) {
            params.append(";");
        }
        params.append(String.format("sc_ty=%s,cd_ty=%s,cd_loc=%s,show_amt=%s,tab=%s,cd_id=%s,cd_info=%s," +
                        "cr_ty=%s,cd_status=%s,pendant=%s",
                scene_info, card_info, position + "",
                show_amt + "", tab, card_id + "", cd_info,
                cr_ty, cd_status, pendant));
        return params;
    }

    /**
     * Scans every stored railway bean and returns the first whose recognizeId matches by
     * TextUtils.equals. When the store is empty or nothing matches, it returns a new empty bean
     * instead of null, so callers can read fields without a null check.
     */
    public static CrgecentTrainBean findTrainByRecognizeId(Context context, String trainRecognizeId) {
        List<CrgecentTrainBean> list = RailwayController.getInstance(context).queryAllDatas();
        if (list == null || list.isEmpty()) {
            return new CrgecentTrainBean();
        }
        for (CrgecentTrainBean item : list) {
            if (TextUtils.equals(item.recognizeId, trainRecognizeId)) {
                return item;
            }
        }
        return new CrgecentTrainBean();
    }

    /**
     * Maps the flight ticket's ticketSource to a report code: 1→"1", 2→"0", 4→"2", 8→"6", 16→"9".
     * A null ticket or any other value, such as 3, gives "-1".
     */
    public static String getFlightCardType(FlightTicket ticket) {
        String cr_type = "-1";
        if (ticket == null) {
            return cr_type;
        } else if (ticket.ticketSource == 1) {
            cr_type = "1";
        } else if (ticket.ticketSource == 2) {
            cr_type = "0";
        } else if (ticket.ticketSource == 4) {
            cr_type = "2";
        } else if (ticket.ticketSource == 8) {
            cr_type = "6";
        } else if (ticket.ticketSource == 16) {
            cr_type = "9";
        }
        return cr_type;
    }

    /**
     * Computes the type code and the status from the payload in one pass, and getType picks which
     * one is returned. reportExposeCard calls this twice per card, once for each. The status is
     * set only for a DistinctTrainInfo card keyed CHINA_RAILWAY. Any payload class not listed, or
     * any exception, yields "".
     */
    public static String getCardTypeOrStatus(ICardBean iCardBean, boolean getType) {
        try {
            if (iCardBean != null && iCardBean.getCardInfoSerializable() != null) {
                TrainTicket trainTicket = null;
                DistinctTrainInfo distinctTrainInfo = null;
                FlightTicket flightTicket = null;
                ExpressCardBean expressCardInfo = null;
                // The instanceof checks are tried in order and the first match wins. At most one
                // of the four locals is non-null afterwards.
                if (iCardBean.getCardInfoSerializable() instanceof TrainTicket) {
                    JoviLog.debug("ExposureReport_00185", "cardInfo is TrainTicket");
                    trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                } else if (iCardBean.getCardInfoSerializable() instanceof DistinctTrainInfo) {
                    JoviLog.debug("ExposureReport_00185", "cardInfo is DistinctTrainInfo");
                    distinctTrainInfo = (DistinctTrainInfo) iCardBean.getCardInfoSerializable();
                } else if (iCardBean.getCardInfoSerializable() instanceof FlightTicket) {
                    JoviLog.debug("ExposureReport_00185", "cardInfo is FlightTicket");
                    flightTicket = (FlightTicket) iCardBean.getCardInfoSerializable();
                } else if (iCardBean.getCardInfoSerializable() instanceof ExpressCardBean) {
                    JoviLog.debug("ExposureReport_00185", "cardInfo is ExpressCardBean");
                    expressCardInfo = (ExpressCardBean) iCardBean.getCardInfoSerializable();
                }
                String cr_type = "";
                String cr_status = "";
                if (trainTicket != null) {
                    cr_type = getTrainTicketType(trainTicket);
                } else if (distinctTrainInfo != null) {
                    // The same DistinctTrainInfo class gives "10" under the CHINA_RAILWAY key and
                    // "11" under RAILWAY. Any other key leaves the type "".
                    if (TextUtils.equals(iCardBean.getTypeKey(), "CHINA_RAILWAY")) {// 中铁卡片
                        cr_type = "10";
                        cr_status = iCardBean.getString("trainStatus");
                    } else if (TextUtils.equals(iCardBean.getTypeKey(), "RAILWAY")) {
                        cr_type = "11";
                    }
                } else if (flightTicket != null) {
                    cr_type = getFlightCardType(flightTicket);
                } else if (expressCardInfo != null) {
                    cr_type = "11";// 邮寄
                }
                JoviLog.debug("ExposureReport_00185", "cr_ty = " + cr_type + ",cd_status = " + cr_status);

                return getType ? cr_type : cr_status;
            }
        } catch (Exception e) {
            JoviLog.error("ExposureReport_00185", "iCardBean is error " + e.getMessage());
        }
        return "";
    }

    /**
     * Returns "1" when a binding or tips prompt applies to the card and "0" when it does not. A
     * train ticket uses isNeedShowTips. CHINA_RAILWAY is always "0". A RAILWAY card looks up its
     * bean by "railway_card_id". A flight gives "1" when the flight SDK is not bound, and an
     * express card gives "1" when no phone is bound. It falls through to "" for a RAILWAY card
     * with no bean, any other key or payload, or an exception.
     */
    public static String getCardBindStatus(ICardBean iCardBean) {
        try {
            if (iCardBean != null && iCardBean.getCardInfoSerializable() != null) {
                if (iCardBean.getCardInfoSerializable() instanceof TrainTicket) {
                    TrainTicket trainTicket = (TrainTicket) iCardBean.getCardInfoSerializable();
                    return isNeedShowTips(VivoAssistantApplication.appContext, trainTicket) ? "1" : "0";
                } else if (iCardBean.getCardInfoSerializable() instanceof DistinctTrainInfo) {
                    JoviLog.debug("ExposureReport_00185", "cardInfo is DistinctTrainInfo" + " typeKey = " + iCardBean.getTypeKey());
                    if (TextUtils.equals(iCardBean.getTypeKey(), "CHINA_RAILWAY")) {// 中铁卡片
                        return "0";
                    } else if (TextUtils.equals(iCardBean.getTypeKey(), "RAILWAY")) {
                        String cardId = iCardBean.getString("railway_card_id");
                        CrgecentTrainBean trainBean = CrgTrainParser.findByCardId(cardId);

                        if (trainBean != null) {
                            boolean isNeedShow = isNeedShow12306Tips(VivoAssistantApplication.appContext, trainBean.recognizeId);
                            return isNeedShow ? "1" : "0";
                        }
                    }
                } else if (iCardBean.getCardInfoSerializable() instanceof FlightTicket) {
                    boolean isShow = !NorsabexSdk.isNorsabexBind();
                    return isShow ? "1" : "0";
                } else if (iCardBean.getCardInfoSerializable() instanceof ExpressCardBean) {
                    JoviLog.debug("ExposureReport_00185", "cardInfo is ExpressCardBean");
                    boolean isShow = !ExpressController.getInstance().hasBindPhone();
                    return isShow ? "1" : "0";// 邮寄
                }
            }
        } catch (Exception e) {
            JoviLog.error("ExposureReport_00185", "iCardBean is error " + e.getMessage());
        }
        return "";
    }

    /**
     * The checks run in a fixed order and the first hit decides. ticketType 3 or 5 wins over every
     * source check, so an SMS ticket of type 3 reports "0", not "1". A null ticket or a ticket
     * matching none of the checks gives "-1".
     */
    public static String getTrainTicketType(TrainTicket trainTicket) {
        String cr_type = "-1";
        if (trainTicket == null) {
            return cr_type;
        } else if (trainTicket.ticketType == 3 || trainTicket.ticketType == 5) {
            cr_type = "0";
        } else if (TrainTicketSourceUtils.isFromSms(trainTicket)) {
            cr_type = "1";
        } else if (trainTicket.isFromJovi) {
            cr_type = "2";
        } else if (TrainTicketSourceUtils.isFromOrder(trainTicket)) {
            cr_type = "3";
        } else if (TrainTicketSourceUtils.isFromTongcheng(trainTicket)) {
            cr_type = "5";
        }

        return cr_type;
    }

    /**
     * Passes both the full stored list and the matched bean to needGuotieShowChinaTips. When no
     * bean matches, findTrainByRecognizeId supplies an empty bean, not null. The store is queried
     * twice: once here and once inside findTrainByRecognizeId.
     */
    public static boolean isNeedShow12306Tips(Context context, String recognizeId) {
        List<CrgecentTrainBean> list = RailwayController.getInstance(context).queryAllDatas();
        CrgecentTrainBean bean = CardExposureReporter.findTrainByRecognizeId(context, recognizeId);
        boolean show = TrainUiUtils.needGuotieShowChinaTips(context, bean, list);
        JoviLog.debug("ExposureReport_00185", "isNeedShow12306Tips: " + recognizeId + ",needGuotieShowChinaTips:" + show);
        return show;
    }

    /**
     * A null context or ticket gives false, which getCardBindStatus reports as "0".
     */
    public static boolean isNeedShowTips(Context context, TrainTicket trainTicket) {
        if (context == null || trainTicket == null) {
            JoviLog.verbose("ExposureReport_00185", "isNeedShowTips context or trainTicket is null");
            return false;
        }
        // A ROM support type of 1 or 3 selects the needShowChinaTips check, and any other value
        // selects needShowCrgTips.
        return (SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 1
                || SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion()) == 3)
                ? TrainUiUtils.needShowChinaTips(trainTicket, context) : TrainUiUtils.needShowCrgTips(trainTicket, context);
    }

    @SuppressLint("WrongConstant")
    public static void reportExposeCardsAsync(final List<ICardBean> iCardBeans, final String src) {
        if (AppUtils.isCollectionEmpty(iCardBeans)) {
            JoviLog.debug("ExposureReport_00185", "reportExposeCardIfNeed,list is empty");
            return;
        }
        // The copy matters because reportExposeCardIfNeed removes entries from the list it is
        // given. Working on a copy leaves the caller's list unchanged, including any later changes
        // the caller makes while the task waits.
        final List tempList = new ArrayList();
        tempList.addAll(iCardBeans);
        SdkServiceRegistry.getService(IThread.class).postCpuTask(new Runnable() {
            @Override
            public void run() {
                CardExposureReporter.reportExposeCardIfNeed(tempList, src);
            }
        });
    }

    /**
     * Sorts the scene cards with the shared comparator, then gives every scene the cards whose
     * scene type matches its own. Matched cards are removed from iCardBeans, so a card is reported
     * only under the first scene of its type in sorted order. serv_loc is i + 1 from the sorted
     * index, so skipped scenes of types 3, 4 and 5 still use up a position number. An exception is
     * logged and ends the loop, but events already sent for earlier scenes remain.
     */
    public static void reportExposeCardIfNeed(List iCardBeans, String src) {

        try {
            List<SceneCardBean> _sceneCards = CardManagerImpl.getInstance().getSceneCards(1);
            if (_sceneCards == null) {
                return;
            }
            Collections.sort(_sceneCards, ICardSort.mSceneCardBeanComparator);

            for (int i = 0; i < _sceneCards.size(); i++) {
                SceneCardBean sceneCard = _sceneCards.get(i);
                if (sceneCard.getSceneType() == 3
                        || sceneCard.getSceneType() == 4
                        || sceneCard.getSceneType() == 5) {
                    continue;
                }

                HashMap<String, Integer> mapCount = new HashMap<String, Integer>();
                List<ICardBean> list = new ArrayList<ICardBean>();
                // Iterating backwards lets remove(j) run without shifting the elements not yet
                // visited. It also means list holds the matches in reverse input order.
                for (int j = iCardBeans.size() - 1; j >= 0; j--) {
                    ICardBean bean = (ICardBean) iCardBeans.get(j);
                    if (sceneCard.getSceneType() == bean.getSceneType()) {
                        if (!list.contains(bean)) {
                            list.add(bean);
                        }
                        // Counts every match per key, including duplicate beans that contains()
                        // keeps out of list. Two entries with key "k" give show_amt 2 while the
                        // card appears once in card_info.
                        int count = (mapCount.containsKey(bean.getKey())) ? mapCount.get(bean.getKey()) + 1 : 1;
                        mapCount.put(bean.getKey(), count);
                        iCardBeans.remove(j);
                    }
                }

                if (!AppUtils.isCollectionEmpty(list)) {
                    reportExposeCard(src, UiUtils.getCardName(sceneCard.getSceneType()), i + 1, list, mapCount);
                }
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ExposureReport_00185", "reportExposeCardIfNeed, e = ", e);
        }

    }

    /**
     * Sends one event per scene group. serv_info reads like "serv_ty=<name>,serv_loc=2". card_info
     * holds one record per card, and cd_loc is the card's 0-based position plus one.
     */
    public static void reportExposeCard(String src, String serv_ty, int serv_loc, List<ICardBean> list, HashMap<String, Integer> mapCount) {
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("src", src);
            params.put("serv_info", String.format("serv_ty=%s,serv_loc=%s",
                    serv_ty, serv_loc));

            StringBuilder card_infos = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                ICardBean iCardBean = list.get(i);
                String tab = "";
                // The tab text comes from one of two string resources, chosen by new scene type 1
                // or 2. Any other scene type leaves it "".
                if (iCardBean.getNewSceneType() == 1) {
                    tab = ResourceUtils.getString(2131234339);
                } else if (iCardBean.getNewSceneType() == 2) {
                    tab = ResourceUtils.getString(2131234038);
                }
                // mapCount must hold each card's key, because the Integer is unboxed to int.
                // reportExposeCardIfNeed puts a count for every card it adds to list, and if a key
                // were missing the unboxing would throw and be caught below.
                card_infos = appendCardParams(card_infos, iCardBean.getReportSceneCode(), iCardBean.getReportCardCode(), iCardBean.getPosition() + 1,
                        mapCount.get(iCardBean.getKey()), tab, iCardBean.getCardId(), iCardBean.getReportCardMainInfo(),
                        getCardTypeOrStatus(iCardBean, true), getCardTypeOrStatus(iCardBean, false),
                        getCardBindStatus(iCardBean));

            }
            params.put("card_info", card_infos.toString());

            JoviLog.debug("ExposureReport_00185", "reportExposeCard,params = " + params);
            // The current time in milliseconds, as a string, goes in as the event's time argument.
            DataReporter.singleDelayEvent("00185|053", String.valueOf(System.currentTimeMillis()), null, params);
        } catch (Exception e) {
            JoviLog.errorWithThrowable("ExposureReport_00185", "reportExposeCard, e = ", e);
        }
    }
}
