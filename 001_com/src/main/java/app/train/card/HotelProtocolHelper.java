/*
 * Turns a hotel booking bean into HotelIntegrateData, whose jump links are the JSON text built by
 * buildActionsJson. The card id is HOTEL_ followed by the bean id, so id 15 gives HOTEL_15, and
 * the schedule-page link uses the same prefix. For the subclass checked with instanceof, extra
 * fields are copied, the builder is called with true, and up to two detail links are added. Other
 * beans take the plain path with false.
 */
package app.train.card;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.assistant.component.utils.jump.ButtonLinkBean;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelHbBean;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelIntegrateData;
import com.vivo.assistant.vbs.beans.scene.hotel.TongchengHotelHbBean;

import java.util.ArrayList;
import java.util.List;

import app.link.ButtonLinkFactory;
import app.log3.JoviLog;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelProtocolHelper {

  /**
   * Both branches pass the original bean to buildActionsJson, which does its own subclass check to
   * add the detail links.
   */
  public static HotelIntegrateData buildHotelIntegrateData(@NonNull HotelHbBean hotelv1, String source) {
    if (hotelv1 instanceof TongchengHotelHbBean) {
      TongchengHotelHbBean hotel = (TongchengHotelHbBean) hotelv1;
      String hotelId = "HOTEL_" + hotel.getId();
      return new HotelIntegrateData.HotelIntegrateBuilder()
          .withCardId(hotelId)
          .withHotelName(hotel.getHotel_name())
          .withCityName(hotel.getCity_name())
          .withCheckInTime(hotel.getCheck_in_time())
          .withCheckOutTime(hotel.getCheck_out_time())
          .withHotelAddress(hotel.getHotel_address())
          .withHotelPhone(hotel.getHotel_phone())
          .withSource(hotel.getSource())
          .withCardSource(hotel.getCardSource())
          .withMsgBusiness(hotel.getMsgBusiness())
          .withTcBind(hotel.getTcBind())
          .withJumpLinks(buildActionsJson(hotelv1, source))
          .build(true);
    } else {
      String cardKey = "HOTEL_" + hotelv1.getId();
      return new HotelIntegrateData.HotelIntegrateBuilder()
          .withCardId(cardKey)
          .withHotelName(hotelv1.getHotel_name())
          .withCityName(hotelv1.getCity_name())
          .withCheckInTime(hotelv1.getCheck_in_time())
          .withCheckOutTime(hotelv1.getCheck_out_time())
          .withHotelAddress(hotelv1.getHotel_address())
          .withHotelPhone(hotelv1.getHotel_phone())
          .withSource(hotelv1.getSource())
          .withCardSource(hotelv1.getCardSource())
          .withJumpLinks(buildActionsJson(hotelv1, source))
          .build(false);
    }
  }

  /**
   * Every bean gets four link groups: dial, schedule page, taxi and navigation. Only the subclass
   * can also get a detail group. The phone number is appended after tel: unchecked, and
   * ACTION_DIAL opens the dialer without placing the call.
   */
  public static String buildActionsJson(HotelHbBean bean, String source) {
    String telPath = "tel:" + bean.getHotel_phone();
    ButtonLinkBean phoneAction = ButtonLinkFactory.createAppLink(Intent.ACTION_DIAL,
        0, "", telPath);
    List<ButtonLinkBean> phoneActions = new ArrayList<>();
    phoneActions.add(phoneAction);

    String pkg = "com.vivo.assistant";
    // The id is appended after formatting, so for source card and id 15 the query ends
    // from=card&id=HOTEL_15, matching the card id buildHotelIntegrateData sets.
    String path = String.format("assistant://vivo.com/guide?to=schedulemain&from=%s&id=HOTEL_", source) + bean.getId();
    ButtonLinkBean pageAction = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, 0, pkg, path);
    List<ButtonLinkBean> pageActions = new ArrayList<>();
    pageActions.add(pageAction);

    pkg = "com.baidumapyongche.quick";
    path = "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true";
    ButtonLinkBean taxiJumpBean = ButtonLinkFactory.createFastLink(path, pkg);
    List<ButtonLinkBean> taxiJumpBeans = new ArrayList<>();
    taxiJumpBeans.add(taxiJumpBean);

    // type is 1 here against 0 in the flight navigation link, and the address and city are
    // inserted as they are.
    path = String.format("assistant://vivo.com/guide?to=navigation&from=%s&type=%s&id=%s&address=%s&city=%s",
        source, 1, bean.getId(), bean.getHotel_address(), bean.getCity_name());
    ButtonLinkBean navigationLinkBean = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW, 0, "", path);
    List<ButtonLinkBean> navigationLinkBeans = new ArrayList<>();
    navigationLinkBeans.add(navigationLinkBean);

    List<ButtonLinkBean> detailLinks = new ArrayList<>();
    // Holds up to two detail links, in this order: an app link when the app URL is non-empty, then
    // a quick-app link when the quick URL is non-empty.
    if (bean instanceof TongchengHotelHbBean) {
      TongchengHotelHbBean tcBean = (TongchengHotelHbBean) bean;
      if (!TextUtils.isEmpty(tcBean.getAppUrl())) {
        ButtonLinkBean detailTcLink = ButtonLinkFactory.createAppLink(Intent.ACTION_VIEW,
            0, "com.tongcheng.android", tcBean.getAppUrl());
        detailLinks.add(detailTcLink);
      }
      if (!TextUtils.isEmpty(tcBean.getQuickUrl())) {
        ButtonLinkBean detailTcLink = ButtonLinkFactory.createFastLink(tcBean.getQuickUrl(), "com.tongcheng.android");
        detailLinks.add(detailTcLink);
      }
    }

    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("phone", GsonTool.toJson(phoneActions));
      jsonObject.put("page", GsonTool.toJson(pageActions));
      jsonObject.put("taxi", GsonTool.toJson(taxiJumpBeans));
      jsonObject.put("navigation", GsonTool.toJson(navigationLinkBeans));
      // The detail key is left out entirely when no detail link was built, so readers of this JSON
      // must treat it as optional.
      if (!detailLinks.isEmpty()) {
        jsonObject.put("detail", GsonTool.toJson(detailLinks));
      }
    } catch (JSONException e) {
      JoviLog.error("HotelProtocolHelper", "json format error : " + e.getMessage());
    }

    return jsonObject.toString();
  }
}
