/*
 * Builds a TrainIntegrateData card from either a CrgecentTrainBean or a TrainProtocolBean, copying
 * ticket, time and station fields and attaching button links. Each builder creates ButtonLinkBean
 * lists through ButtonLinkFactory, serializes each list with GsonTool and puts it under a fixed
 * key in one JSONObject whose string becomes jumpLinks. The Crgecent path gets only a page link
 * and fixed source values. The protocol path adds navigation, taxi and detail links chosen by
 * card_source and parses its time fields from strings. Both methods are static and keep no state.
 */
package app.train.card;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.link.ButtonLinkFactory;
import app.link.GuideLinkBuilder;
import ticket.TrainJumpUtils;
import app.train.TrainBeanUtils;
import app.travel.util.UiVersionUtils;
import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;
import com.vivo.assistant.component.utils.jump.ButtonLinkBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.train.protocol.JumpLinkBean;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainIntegrateData;
import com.vivo.assistant.vbs.beans.scene.train.protocol.TrainProtocolBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps two kinds of train ticket data onto TrainIntegrateData. jumpLinks is stored as a JSON
 * object string, and each key holds GsonTool.toJson of a ButtonLinkBean list.
 */
public class BrasaVikMapper {

    /**
     * Fields with no counterpart in CrgecentTrainBean get fixed values: ticketStatus "0", buyer
     * and gate empty, stations null and isShowObriVikTrain false.
     */
    public static TrainIntegrateData buildFromCrgecentBean(@NonNull CrgecentTrainBean trainBean, String pkgName) throws JSONException {
        // 详情页
        ButtonLinkBean guideButtonBean = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, "com.vivo.assistant",
                GuideLinkBuilder.buildGuideUrl("crgecentdetail", pkgName, "", trainBean.recognizeId));
        List<ButtonLinkBean> pageList = new ArrayList<>();
        pageList.add(guideButtonBean);

        JSONObject jsonObject = new JSONObject();
        // The value is a JSON array string nested inside the object, so readers must parse
        // jumpLinks and then each value again. Only the page key exists for this source.
        jsonObject.put("page", GsonTool.toJson(pageList));

        TrainIntegrateData trainIntegrateData = new TrainIntegrateData();
        trainIntegrateData.cardId = trainBean.recognizeId;
        trainIntegrateData.trainNo = trainBean.trainNumber;
        trainIntegrateData.trainDate = trainBean.trainDate;
        trainIntegrateData.ticketStatus = "0";

        trainIntegrateData.startTime = trainBean.departureTime;
        trainIntegrateData.endTime = trainBean.arrivalTime;
        trainIntegrateData.offsetTime = TrainBeanUtils.getOffsetTime(trainBean);
        trainIntegrateData.seatNumber = trainBean.seatNumber;
        trainIntegrateData.buyer = "";
        trainIntegrateData.passenger = trainBean.userName;

        trainIntegrateData.trainStatus = trainBean.trainStop;
        // hours becomes whole minutes: a value of 2 gives 120, and the long cast drops any
        // fractional minute.
        trainIntegrateData.costTime = (long) (trainBean.hours * 60);
        // Fixed source markers for this bean type, set where the protocol path copies ticketSource
        // and card_source from its bean.
        trainIntegrateData.ticketSource = 96;
        trainIntegrateData.cardDataSource = 3;

        trainIntegrateData.startCity = trainBean.departureCityName;
        trainIntegrateData.endCity = trainBean.arrivalCityName;
        trainIntegrateData.startStation = trainBean.departureStationName;
        trainIntegrateData.startStationCode = trainBean.departureStation;
        trainIntegrateData.endStation = trainBean.arrivalStationName;
        trainIntegrateData.endStationCode = trainBean.arrivalStation;
        trainIntegrateData.departureStaLon = trainBean.departureStationLongitude;
        trainIntegrateData.departureStaLat = trainBean.departureStationLatitude;
        trainIntegrateData.arrivalStaLon = trainBean.arrivalStationLongitude;
        trainIntegrateData.arrivalStaLat = trainBean.arrivalStationLatitude;

        trainIntegrateData.gate = "";
        trainIntegrateData.miles = trainBean.miles;
        trainIntegrateData.stations = null;

        trainIntegrateData.jumpLinks = jsonObject.toString();
        trainIntegrateData.uiVersion = UiVersionUtils.getInstance().getUiVersion();
        trainIntegrateData.isShowObriVikTrain = false;
        return trainIntegrateData;
    }

    public static TrainIntegrateData buildFromProtocolBean(@NonNull TrainProtocolBean trainProtocolBean, String pkgName) throws JSONException {
        // 查找打车按钮 (buttonType == 2)
        ButtonLinkBean taxiLink = null;
        // A null jump_link list leaves taxiLink null. Otherwise the first entry with buttonType 2
        // is used and later ones are ignored.
        if (trainProtocolBean.jump_link != null) {
            for (JumpLinkBean jumpLinkBean : trainProtocolBean.jump_link) {
                if (jumpLinkBean.buttonType == 2) {
                    taxiLink = jumpLinkBean.getButtonLink();
                    break;
                }
            }
        }

        // 导航
        String guideUrl = String.format("assistant://vivo.com/guide?to=navigation&from=%s&type=%s&id=%s&address=%s&city=%s",
                pkgName, 3, trainProtocolBean.id, trainProtocolBean.start_station, trainProtocolBean.start_city);
        // The format inserts pkgName, the number 3, id, start_station and start_city as given.
        // With pkgName "x" and id "5", the URL contains from=x&type=3&id=5.
        ButtonLinkBean guideButtonBean = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, "com.vivo.assistant", guideUrl);
        List<ButtonLinkBean> navagationList = new ArrayList<>();
        navagationList.add(guideButtonBean);

        List<ButtonLinkBean> taxiLinkList = new ArrayList<>();
        ButtonLinkBean taxiButtonBean = null;
        // For card_source 1, the taxi button is the H5 link of the matching jump link when both
        // exist. For any other source, a fixed fast-app link is used regardless of jump_link.
        if (trainProtocolBean.card_source == 1) {
            // tongcheng
            if (taxiLink != null && taxiLink.getCpH5Link() != null) {
                taxiButtonBean = ButtonLinkFactory.createH5Link(taxiLink.getCpH5Link());
            }
        } else {
            // 快应用打车
            String hapLink = "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true";
            taxiButtonBean = ButtonLinkFactory.createFastLink(hapLink, "com.baidumapyongche.quick");
        }
        taxiLinkList.add(taxiButtonBean);

        List<ButtonLinkBean> detailLinkList = new ArrayList<>();
        // 详情
        if (trainProtocolBean.card_source == 1) {
            // 同城app与快应用
            ButtonLinkBean detailLinkBean = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, "com.tongcheng.android",
                    trainProtocolBean.tongchengAppOrderDetails);
            ButtonLinkBean detailFastLinkBean = ButtonLinkFactory.createFastLink(trainProtocolBean.detailUrl, "com.tongcheng.quickapp");
            detailLinkList.add(detailLinkBean);
            detailLinkList.add(detailFastLinkBean);

        } else if (trainProtocolBean.card_source == 2) {
            String detailFastLinkUrl = TrainJumpUtils.buildDetailsUrlFromProtocol(trainProtocolBean);
            String packageName = TrainJumpUtils.getDetailsPackageNameFromProtocol(trainProtocolBean);

            ButtonLinkBean detailLinkBean = ButtonLinkFactory.createFastLink(detailFastLinkUrl, packageName);

            detailLinkList.add(detailLinkBean);
        } else {
            String detailFastLinkUrl = TrainJumpUtils.buildDetailsUrlFromProtocol(trainProtocolBean);
            String packageName = TrainJumpUtils.getDetailsPackageNameFromProtocol(trainProtocolBean);

            ButtonLinkBean detailLinkBean = ButtonLinkFactory.createFastLink(detailFastLinkUrl, packageName);

            detailLinkList.add(detailLinkBean);
        }

        // 跳转页面
        String pageUrl = GuideLinkBuilder.buildGuideUrl("scheduleall", pkgName,
                "TRAIN", trainProtocolBean.card_key);
        // The page link is built from the scheduleall target, type TRAIN and card_key, the same
        // key later stored as cardId.
        ButtonLinkBean pageLinkBean = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, -1, "com.vivo.assistant",
                pageUrl);
        List<ButtonLinkBean> pageList = new ArrayList<>();
        pageList.add(pageLinkBean);

        // Four keys are written. Each list is serialized on its own before being put, so the
        // object holds strings rather than arrays.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("navigation", GsonTool.toJson(navagationList));
        jsonObject.put("taxi", GsonTool.toJson(taxiLinkList));
        jsonObject.put("detail", GsonTool.toJson(detailLinkList));
        jsonObject.put("page", GsonTool.toJson(pageList));

        TrainIntegrateData trainIntegrateData = new TrainIntegrateData();
        trainIntegrateData.cardId = trainProtocolBean.card_key;
        trainIntegrateData.trainNo = trainProtocolBean.trip_no;
        trainIntegrateData.trainDate = trainProtocolBean.trip_date;
        trainIntegrateData.ticketStatus = trainProtocolBean.ticket_status;
        // Long.parseLong and Integer.parseInt throw NumberFormatException on null or non-numeric
        // text. That exception is unchecked and escapes this method, so no card is returned.
        trainIntegrateData.startTime = Long.parseLong(trainProtocolBean.trip_start_time);
        trainIntegrateData.endTime = Long.parseLong(trainProtocolBean.trip_end_time);
        trainIntegrateData.offsetTime = Integer.parseInt(trainProtocolBean.train_offset_time);
        trainIntegrateData.seatNumber = trainProtocolBean.seat_number;
        trainIntegrateData.buyer = trainProtocolBean.buyer;
        trainIntegrateData.passenger = trainProtocolBean.passenger;
        // TextUtils.equals handles null, so trainStatus is true only when ticket_status is exactly
        // "11".
        trainIntegrateData.trainStatus = TextUtils.equals(trainProtocolBean.ticket_status, "11");
        // The difference is divided by 60000 in integer arithmetic, so 8,130,000 gives 135 and the
        // half unit is dropped. Both strings are parsed a second time here.
        trainIntegrateData.costTime = (Long.parseLong(trainProtocolBean.trip_end_time) - Long.parseLong(trainProtocolBean.trip_start_time)) / 60000;
        trainIntegrateData.ticketSource = trainProtocolBean.ticketSource;
        trainIntegrateData.cardDataSource = trainProtocolBean.card_source;
        trainIntegrateData.startCity = trainProtocolBean.start_city;
        trainIntegrateData.endCity = trainProtocolBean.end_city;

        trainIntegrateData.startStation = trainProtocolBean.start_station;
        trainIntegrateData.startStationCode = trainProtocolBean.start_station_code;
        trainIntegrateData.endStation = trainProtocolBean.end_station;
        trainIntegrateData.endStationCode = trainProtocolBean.end_station_code;
        // The protocol bean supplies no coordinates or mileage, so these stay empty strings and
        // miles is set to 0.
        trainIntegrateData.departureStaLon = "";
        trainIntegrateData.departureStaLat = "";
        trainIntegrateData.arrivalStaLon = "";
        trainIntegrateData.arrivalStaLat = "";

        trainIntegrateData.gate = trainProtocolBean.gate;
        trainIntegrateData.miles = 0;
        trainIntegrateData.stations = trainProtocolBean.stations;
        trainIntegrateData.jumpLinks = jsonObject.toString();
        trainIntegrateData.uiVersion = UiVersionUtils.getInstance().getUiVersion();
        trainIntegrateData.isShowObriVikTrain = trainProtocolBean.isShowObriVikTrain;

        return trainIntegrateData;
    }
}
