/*
 * Decides which tip, if any, a given hotel card should show. getShowStatus checks the auth tip
 * first and then the download tip. Each check reads the account bind result from default
 * preferences and guide flags from Settings.Secure, then takes the queried HOTEL card list. From
 * that list it picks the first card whose info is a HotelCardInfo that passes the literal business
 * or source check and has not shown a tip yet. Only that card, compared by id, gets the tip.
 */
package com.vivo.assistant.services.scene.hotel.business;

import com.vivo.assistant.datachannel.suggestion.util.PackageUtils;

import android.provider.Settings;
import android.text.TextUtils;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.ui.ICardBean;

import telvavia.CardManagerImpl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.log3.JoviLog;

import app.prefs.GenericPrefs;

public class HotelTipLogic {
   private static final String TAG = "HotelTipLogic";

   /**
    * The auth tip needs a bind result of exactly 0, and neither the auth guide-closed flag nor the
    * unbind-click flag may be 1. A missing bind result reads as -1 and so keeps the tip hidden.
    */
   private boolean authTipNeedShow() {
      int bindResult = (int) GenericPrefs.getDefaultPref(AppFrameApplication.getInstance()
              .getApplicationContext(), "account_tongcheng_bind_result", -1);
      boolean show = false;
      int guideClosed = Settings.Secure.getInt(AppFrameApplication.getInstance().getApplicationContext()
              .getContentResolver(), "tongcheng_guide_key_auth", 0);
      int unbindClicked = Settings.Secure.getInt(AppFrameApplication.getInstance().getApplicationContext()
              .getContentResolver(), "tongcheng_unbind_click", 0);
      if (bindResult == 0 && guideClosed != 1 && unbindClicked != 1) {
         show = true;
      }
      JoviLog.debug(TAG, "authTipNeedShow bind= " + bindResult + " close= " + guideClosed + " unbindlick= "
              + unbindClicked + " show= " + show);
      return show;
   }

   /**
    * The download tip needs a bind result of exactly 1 and neither secure flag set to 1. The auth
    * tip must also have expired, the fixed package must not be installed, and no download click
    * may be recorded.
    */
   private boolean downloadTipNeedShow() {
      int bindResult = (int) GenericPrefs.getDefaultPref(AppFrameApplication.getInstance()
              .getApplicationContext(), "account_tongcheng_bind_result", -1);
      boolean show = false;
      int guideClosed = Settings.Secure.getInt(AppFrameApplication.getInstance().getApplicationContext()
              .getContentResolver(), "tongcheng_guide_key_download", 0);
      int unbindClicked = Settings.Secure.getInt(AppFrameApplication.getInstance().getApplicationContext()
              .getContentResolver(), "tongcheng_unbind_click", 0);
      long authTipDisappearTime = (long) GenericPrefs.getDefaultPref(AppFrameApplication.getInstance()
              .getApplicationContext(), "tongcheng_auth_tip_disappear_time", 0L);
      boolean appInstalled = PackageUtils.isAppInstalled(AppFrameApplication.getInstance()
              .getApplicationContext(), "com.tongcheng.android");
      // the auth tip counts as gone once a day has passed since it disappeared
      boolean authTipExpired = authTipDisappearTime == 0
              || System.currentTimeMillis() > authTipDisappearTime + 86400000;
      int downloadClicked = (int) GenericPrefs.getDefaultPref(AppFrameApplication.getInstance()
              .getApplicationContext(), "tongcheng_download_click", 0);
      if (bindResult == 1 && guideClosed != 1 && unbindClicked != 1 && authTipExpired && !appInstalled
              && downloadClicked != 1) {
         show = true;
      }
      JoviLog.debug(TAG, "downloadTipNeedShow bind= " + bindResult + " close= " + guideClosed + " unbindlick= "
              + unbindClicked + " authDisapearTime= " + authTipDisappearTime + " appInstalled=" + appInstalled
              + "click " + downloadClicked + " show=" + show);
      return show;
   }

   private boolean showAuthTip(int cardId) {
      if (!authTipNeedShow()) {
         return false;
      }
      List hotelList = CardManagerImpl.getInstance().queryCards(1, 2, "HOTEL");
      // With an empty or missing hotel list no card can be chosen, so no tip is shown.
      if (hotelList == null || hotelList.isEmpty()) {
         return false;
      }
      JoviLog.debug(TAG, "showAuthTip hotelList " + hotelList.size());
      ArrayList arrayList = new ArrayList();
      Iterator it = hotelList.iterator();
      while (it.hasNext()) {
         ICardBean cardBean = (ICardBean) it.next();
         Serializable cardInfoSerializable = cardBean.getCardInfoSerializable();
         // Cards whose serialized info is not an AINotification wrapping a HotelCardInfo are
         // skipped without a log line.
         if (cardInfoSerializable instanceof AINotification) {
            ExpandedCardInfo expandedCardInfo = ((AINotification) cardInfoSerializable)
                    .getExpandedCardInfo();
            if (expandedCardInfo instanceof HotelCardInfo) {
               HotelCardInfo hotelCardInfo = (HotelCardInfo) expandedCardInfo;
               JoviLog.debug(TAG, "msgBusiness " + hotelCardInfo.msgBusiness);
               // Only cards whose msgBusiness equals the fixed literal and whose tipShown is false
               // become candidates. Unlike the download check, this check never looks at the
               // source field.
               if (TextUtils.equals(hotelCardInfo.msgBusiness, "同程")
                       && !hotelCardInfo.tipShown) {
                  arrayList.add(cardBean);
               }
            }
         }
      }
      if (arrayList.isEmpty()) {
         return false;
      }
      JoviLog.debug(TAG, "showAuthTip TCHotelList " + arrayList.size());
      // The tip goes only to the first candidate in query order. Every other card gets false,
      // including later candidates.
      return ((ICardBean) arrayList.get(0)).getCardId() == cardId;
   }

   private boolean showDownloadTip(int cardId) {
      if (!downloadTipNeedShow()) {
         return false;
      }
      List hotelList = CardManagerImpl.getInstance().queryCards(1, 2, "HOTEL");
      if (hotelList == null || hotelList.isEmpty()) {
         return false;
      }
      JoviLog.debug(TAG, "showDownloadTip hotelList " + hotelList.size());
      ArrayList arrayList = new ArrayList();
      Iterator it = hotelList.iterator();
      while (it.hasNext()) {
         ICardBean cardBean = (ICardBean) it.next();
         Serializable cardInfoSerializable = cardBean.getCardInfoSerializable();
         if (cardInfoSerializable instanceof AINotification) {
            ExpandedCardInfo expandedCardInfo = ((AINotification) cardInfoSerializable)
                    .getExpandedCardInfo();
            if (expandedCardInfo instanceof HotelCardInfo) {
               HotelCardInfo hotelCardInfo = (HotelCardInfo) expandedCardInfo;
               // Here a card qualifies by either the msgBusiness literal or the source literal.
               // The download tip can therefore reach cards that the auth check ignores.
               if ((TextUtils.equals(hotelCardInfo.msgBusiness, "同程")
                       || TextUtils.equals(hotelCardInfo.source, "tongcheng"))
                       && !hotelCardInfo.tipShown) {
                  arrayList.add(cardBean);
               }
            }
         }
      }
      if (arrayList.isEmpty()) {
         return false;
      }
      JoviLog.debug(TAG, "showDownloadTip TCHotelList " + arrayList.size());
      return ((ICardBean) arrayList.get(0)).getCardId() == cardId;
   }

   /**
    * Returns 2 for the auth tip, 3 for the download tip and 0 for none. The two NeedShow checks
    * require bind results of 0 and 1 respectively, so for any stored state at most one of them can
    * pass.
    */
   public int getShowStatus(int cardId) {
      if (showAuthTip(cardId)) {
         return 2;
      }
      return showDownloadTip(cardId) ? 3 : 0;
   }
}
