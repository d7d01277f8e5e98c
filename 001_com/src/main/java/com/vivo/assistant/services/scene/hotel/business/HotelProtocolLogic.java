/*
 * Turns a hotel notification into JSON payloads for several targets. getHotelProtocol flattens the
 * notification's hotel card into a HotelProtolcolBean. The create*Protocol methods then serialize
 * that bean through GsonTool, either as it is or wrapped in a bean for a specific target.
 */
package com.vivo.assistant.services.scene.hotel.business;

import androidx.annotation.NonNull;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.baseapp.sdk.protocol.BaseProtocolModel;
import com.vivo.assistant.baseapp.sdk.protocol.ICreateProtocolCompat;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelHbBean;
import com.vivo.assistant.vbs.beans.scene.hotel.HotelProtolcolBean;
import com.vivo.assistant.vbs.beans.scene.hotel.TongchengHotelHbBean;
import com.vivo.assistant.vipc.watch.WatchBean.HotelWatchBean;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

import veldevia.MirafenUtils;

public class HotelProtocolLogic implements ICreateProtocolCompat<HotelProtolcolBean> {
   @Override
   public String createGeneralProtocol(@NonNull BaseProtocolModel baseProtocolModel) {
      return GsonTool.toJsonSerializeNulls(baseProtocolModel);
   }

   @NonNull
   public HotelProtolcolBean getHotelProtocol(@NonNull AINotification notification) {
      HotelCardInfo hotelCardInfo = (HotelCardInfo) notification.getExpandedCardInfo();
      HotelProtolcolBean hotelProtolcolBean = new HotelProtolcolBean();
      hotelProtolcolBean.setHotelName(hotelCardInfo.hotelName);
      hotelProtolcolBean.setHotelAddress(hotelCardInfo.hotelAddress);
      hotelProtolcolBean.setHotelPhone(hotelCardInfo.hotelPhone);
      hotelProtolcolBean.setCheckInTime(hotelCardInfo.checkInTime);
      hotelProtolcolBean.setCheckOutTime(hotelCardInfo.checkOutTime);
      hotelProtolcolBean.setSource(hotelCardInfo.source);
      hotelProtolcolBean.setId(notification.getId());
      hotelProtolcolBean.setMsgBusiness(hotelCardInfo.msgBusiness);
      hotelProtolcolBean.setAppUrl(hotelCardInfo.appUrl);
      hotelProtolcolBean.setQuickUrl(hotelCardInfo.quickUrl);
      // The bind result comes from default preferences. The -1 default stands in when nothing was
      // ever stored, and a stored value must be an Integer or the cast fails.
      hotelProtolcolBean.setTcBind((Integer) GenericPrefs.getDefaultPref(VivoAssistantApplication
              .getAppFrameApplication().getApplicationContext(), "account_tongcheng_bind_result",
              -1));
      hotelProtolcolBean.setCitynName(hotelCardInfo.cityName);
      hotelProtolcolBean.setCardSource(hotelCardInfo.cardSource);
      return hotelProtolcolBean;
   }

   @Override
   public String createAtomNotificationProtocol(@NonNull HotelProtolcolBean hotelProtolcolBean) {
      return createGeneralProtocol(hotelProtolcolBean);
   }

   @Override
   public String createHbProtocol(@NonNull HotelProtolcolBean hotelProtolcolBean) {
      HotelHbBean hotelHbBean;
      // The wrapper bean is picked by the integer manifest meta-data flag. A value of 1 or more
      // selects TongchengHotelHbBean and anything lower selects the base HotelHbBean; both wrap
      // the same protocol bean.
      if (MirafenUtils.getIntMetaData(AppFrameApplication.getInstance().getApplicationContext(),
              "vivo.mirafen.support.tongcheng") >= 1) {
         hotelHbBean = new TongchengHotelHbBean(hotelProtolcolBean);
      } else {
         hotelHbBean = new HotelHbBean(hotelProtolcolBean);
      }
      // The bean is serialized twice, once for the debug log and once for the return value, both
      // through the same null-serializing GsonTool call, so the two strings are identical.
      JoviLog.debug("HotelProtocolLogic", GsonTool.toJsonSerializeNulls(hotelHbBean));
      return GsonTool.toJsonSerializeNulls(hotelHbBean);
   }

   @Override
   public String createWatchProtocol(@NonNull HotelProtolcolBean hotelProtolcolBean) {
      // Uses plain GsonTool.toJson, not the toJsonSerializeNulls call used by the other two
      // protocols in this class.
      return GsonTool.toJson(new HotelWatchBean(hotelProtolcolBean));
   }
}
