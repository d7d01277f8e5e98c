/*
 * Renders an expanded hotel booking card from an AINotification and wires its clicks to a deep
 * link, a quick app, an app-store page or a bind screen. inflate fills the view fields from two
 * view stubs. bindNotification then runs applyCardState, bindSubtitle, bindCardData,
 * bindDockActions, bindShowStatus and bindButtonListeners in that order, all reading the fields
 * inflate set. The status returned by bindShowStatus is fixed into the click listeners, which
 * launch an activity on click and post a matching statistics task to the IO thread. Most view
 * decisions combine the HotelCardInfo flags disabled and hideActions with getCardStyle, where
 * style 5 enables the detail-click path.
 */
package app.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcontext.AppContextHolder;
import app.log3.DateFormatUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.QuickAppsHelper;
import app.log3.TalkBackUtil;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.notify.HotelCardReporter;
import app.pkg.PackageUtils2;
import app.prefs.GenericPrefs;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.lbs.ActionTag;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.HotelCardInfo;
import com.vivo.assistant.services.scene.hotel.HotelUtils;
import com.vivo.assistant.services.scene.hotel.business.HotelTipLogic;
import com.vivo.assistant.ui.TongChengBindActivity;
import com.vivo.assistant.ui.schedule.view.CustomObriVikBottomBtnBar;
import com.vivo.assistant.vbs.views.CardBtnInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import notification.card.ViewHolderConfig;

public class HotelExpandedCard extends BaseScheduleCardView {
   /**
    * Log tag shared by every log call in this file, including the inner listeners.
    */
   public static String TAG3 = "g";
   public TextView actionHintView;
   public TextView addressView;
   public TextView bodyView;
   public CustomObriVikBottomBtnBar bottomBtnBar;
   public TextView checkInMonthView;
   public LinearLayout dockActionLayout;
   /**
    * Set in bindDockActions from the notification; while it is null, btnListener drops bottom-bar
    * clicks.
    */
   public AINotification.DockActionListener mDockListener = null;
   public ViewStub mExtraStub;
   public ViewStub mMainStub;
   public TextView checkInDayView;
   public LinearLayout infoLayout;
   public LinearLayout checkOutLayout;
   public TextView checkOutMonthView;
   public TextView checkOutDayView;
   public TextView originalPriceView;
   public TextView subtitleView;
   public TextView hintView;
   public TextView phoneView;
   public LinearLayout clickArea;
   public ImageView iconView;
   /**
    * Root of the main stub's layout; all main-card view fields are looked up inside it.
    */
   public ViewGroup mInflatedView;
   public LinearLayout contentLayout3;
   public TextView tagView;
   public TextView titleView2;

   public HotelExpandedCard(Context ctx, View view, ViewHolderConfig config) {
      super(ctx, view, config);
   }

   /**
    * Limits font scaling for the title, body, address and phone views; it must run after the main
    * stub has inflated, so that these fields are assigned.
    */
   private void applyTextStyleList() {
      List<TextView> views = new ArrayList<>();
      views.add(this.titleView2);
      views.add(this.bodyView);
      views.add(this.addressView);
      views.add(this.phoneView);
      DensityUtils2.limitFontSizes(this.getContext(), views);
   }

   /**
    * Passes 0 for each of the ten text views; inflate calls this right after the main stub, once
    * every field here has been assigned.
    */
   private void applyNightMode() {
      NightModeSettings.setNightMode(this.checkInDayView, 0);
      NightModeSettings.setNightMode(this.checkInMonthView, 0);
      NightModeSettings.setNightMode(this.checkOutMonthView, 0);
      NightModeSettings.setNightMode(this.checkOutDayView, 0);
      NightModeSettings.setNightMode(this.titleView2, 0);
      NightModeSettings.setNightMode(this.bodyView, 0);
      NightModeSettings.setNightMode(this.hintView, 0);
      NightModeSettings.setNightMode(this.subtitleView, 0);
      NightModeSettings.setNightMode(this.addressView, 0);
      NightModeSettings.setNightMode(this.phoneView, 0);
   }

   /**
    * Applies the helper font to the four check-in and check-out date views. When variable fonts
    * are supported, it then replaces that typeface with system typeface 70 and fixes the size at
    * 28 dp, so the later calls win.
    */
   private void applyTypography() {
      TypefaceUtils.applyBebasFont(this.context, this.checkInDayView);
      TypefaceUtils.applyBebasFont(this.context, this.checkInMonthView);
      TypefaceUtils.applyBebasFont(this.context, this.checkOutDayView);
      TypefaceUtils.applyBebasFont(this.context, this.checkOutMonthView);
      if (VersionSupportUtils.isVariableFontSupported()) {
         this.checkInDayView.setTypeface(TypefaceUtils.getSystemTypeface(70));
         this.checkInDayView.setTextSize(1, 28.0F);
         this.checkInMonthView.setTypeface(TypefaceUtils.getSystemTypeface(70));
         this.checkInMonthView.setTextSize(1, 28.0F);
         this.checkOutDayView.setTypeface(TypefaceUtils.getSystemTypeface(70));
         this.checkOutDayView.setTextSize(1, 28.0F);
         this.checkOutMonthView.setTypeface(TypefaceUtils.getSystemTypeface(70));
         this.checkOutMonthView.setTextSize(1, 28.0F);
      }

   }

   /**
    * Forwards bottom-bar clicks to the notification's dock listener, passing card type 2 and the
    * current sourceName. Keys below zero are ignored, and so is any click before bindDockActions
    * has set mDockListener.
    */
   public CustomObriVikBottomBtnBar.BtnBarActionListener btnListener = new CustomObriVikBottomBtnBar.BtnBarActionListener() {
      @Override
      public void btnClick(View v, int btnId, int key, String btnName) {
         JoviLog.debug(TAG3, "onclick btnId = " + key + ",btnName:" + btnName);
         if (mDockListener != null && key >= 0) {
            mDockListener.onDockClicked(HotelExpandedCard.this.context, HotelExpandedCard.this.notification, key, btnName, 2, HotelExpandedCard.this.sourceName);
         }
      }
   };

   /**
    * Receives the status from bindShowStatus, so each listener keeps the value of this bind. Style
    * 5 cards that are not disabled get the detail listener on both clickArea and contentLayout3;
    * otherwise both are cleared, so a rebound view drops a listener left by an earlier
    * notification. If the expanded info is not a HotelCardInfo, those two views keep whatever
    * listeners they had.
    */
   public final void bindButtonListeners(int showStatus) {
      DetailClickListener detailClickListener = new DetailClickListener(HotelExpandedCard.this, showStatus);
      ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
      if (expandedCardInfo instanceof HotelCardInfo) {
         HotelCardInfo cardInfo = (HotelCardInfo) expandedCardInfo;
         if (this.getCardStyle() == 5 && !cardInfo.disabled) {
            this.clickArea.setOnClickListener(detailClickListener);
            this.contentLayout3.setOnClickListener(detailClickListener);
         } else {
            this.clickArea.setOnClickListener(null);
            this.contentLayout3.setOnClickListener(null);
         }
      }

      this.iconView.setContentDescription(this.getContext().getString(2131231888));
      // The dock layout always gets the download listener, which only acts for status 2 or 3.
      this.dockActionLayout.setOnClickListener(new DownloadClickListener(HotelExpandedCard.this, showStatus));
   }

   /**
    * Layout and listener are set before inflate because ViewStub calls the listener during
    * inflate(). A stub that was already inflated has no parent left, so a second call on it
    * throws.
    */
   public void inflateExtra(int viewRes, ViewStub.OnInflateListener listener) {
      this.mExtraStub.setLayoutResource(viewRes);
      this.mExtraStub.setOnInflateListener(listener);
      this.mExtraStub.inflate();
   }

   /**
    * Opens the store's detail page for the app package given as the id, with auto-download off,
    * and restricts the intent to the store package.
    */
   public final void jumpToAppStoreDetail() {
      JoviLog.debug(TAG3, "jumpToAppStoreDetailNoDown");
      Uri uri = (new Uri.Builder()).scheme("market").authority("details").appendQueryParameter("id", "com.tongcheng.android").build();
      Intent intent = new Intent();
      intent.setPackage("com.evmerel.appstore");
      intent.setData(uri);
      // The start goes through the application context, which requires the new-task flag.
      intent.addFlags(268435456);
      HashMap params = new HashMap();
      params.put("is_auto_down", "false");
      params.put("th_name", this.getContext().getApplicationContext().getPackageName());
      // The caller's package name and this fixed version number travel together in the "param"
      // extra.
      params.put("th_version", Integer.toString(121350));
      intent.putExtra("param", params);

      // If no store handles the intent or the start fails, the error is only logged, and callers
      // carry on as if the jump worked.
      try {
         this.getContext().getApplicationContext().startActivity(intent);
      } catch (Exception e) {
         JoviLog.error(TAG3, "jumpToAppStore:" + e.getMessage());
      }

   }

   /**
    * Enabled-state palette: titleView2, address and phone share one color, and the rest share
    * another. applyCardState calls this whenever the card is not disabled.
    */
   public final void setNormalTextColors() {
      this.checkInDayView.setTextColor(this.context.getColor(2131495235));
      this.checkInMonthView.setTextColor(this.context.getColor(2131495235));
      this.checkOutMonthView.setTextColor(this.context.getColor(2131495235));
      this.checkOutDayView.setTextColor(this.context.getColor(2131495235));
      this.titleView2.setTextColor(this.context.getColor(2131495230));
      this.bodyView.setTextColor(this.context.getColor(2131495235));
      this.hintView.setTextColor(this.context.getColor(2131495235));
      this.subtitleView.setTextColor(this.context.getColor(2131495235));
      this.addressView.setTextColor(this.context.getColor(2131495230));
      this.phoneView.setTextColor(this.context.getColor(2131495230));
   }

   /**
    * Builds the bottom bar from the notification's dock actions, one button per ActionTag with its
    * id and name, all under bar key 11. For example, two tags give a two-button bar. When
    * getDockActions returns null, nothing here runs, so the visibility from applyCardState and the
    * previous mDockListener stay.
    */
   public final void bindDockActions(AINotification notification) {
      ArrayList<ActionTag> dockActions = notification.getDockActions();
      if (dockActions != null) {
         CardBtnInfo cardBtnInfo = new CardBtnInfo();
         List<CardBtnInfo.ButtonInfo> btnList = new ArrayList<>();
         cardBtnInfo.key = 11;
         Iterator<ActionTag> iterator = dockActions.iterator();

         while(iterator.hasNext()) {
            ActionTag actionTag = iterator.next();
            CardBtnInfo.ButtonInfo btnInfo = new CardBtnInfo.ButtonInfo();
            btnInfo.btnId = actionTag.getDockActionID();
            btnInfo.btnName = actionTag.getDockAction();
            btnList.add(btnInfo);
         }

         ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
         boolean actionsHidden = expandedCardInfo instanceof HotelCardInfo
               && (((HotelCardInfo) expandedCardInfo).disabled || ((HotelCardInfo) expandedCardInfo).hideActions);
         // Uses the same disabled/hideActions test as applyCardState, plus a non-empty list, so an
         // empty list hides the bar even on an enabled card. Because this runs later in
         // bindNotification, its result replaces the visibility applyCardState set.
         if (dockActions.size() > 0 && !actionsHidden) {
            // This runs after applyCardState and keeps the bar hidden when that method hid it.
            this.bottomBtnBar.setVisibility(0);
         } else {
            this.bottomBtnBar.setVisibility(8);
         }

         // Data and listener are set even when the list is empty.
         cardBtnInfo.btnList = btnList;
         this.bottomBtnBar.setBtnBarData(cardBtnInfo);
         this.mDockListener = this.notification.getDockActionsListener();
      }

   }

   /**
    * Switches between the disabled and enabled looks, and only when the expanded info is a
    * HotelCardInfo. Disabled makes contentLayout unclickable, swaps the title background, hides
    * the bar and applies the disabled colors. Enabled reverses each of these and shows the bar
    * unless hideActions is set.
    */
   public void applyCardState() {
      ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
      if (expandedCardInfo instanceof HotelCardInfo) {
         HotelCardInfo hotelInfo = (HotelCardInfo) expandedCardInfo;
         if (hotelInfo.disabled) {
            this.contentLayout.setClickable(false);
            this.titleView.setBackground(this.context.getDrawable(2130840102));
            this.bottomBtnBar.setVisibility(8);
            this.applyDisabledTextColors();
         } else {
            this.contentLayout.setClickable(true);
            this.titleView.setBackground(this.context.getDrawable(2130840092));
            this.bottomBtnBar.setVisibility(!hotelInfo.hideActions ? 0 : 8);
            this.setNormalTextColors();
         }
      }

   }

   /**
    * Disabled palette; unlike setNormalTextColors, it also recolors titleView.
    */
   public final void applyDisabledTextColors() {
      this.titleView.setTextColor(this.context.getColor(2131495266));
      this.checkInDayView.setTextColor(this.context.getColor(2131495233));
      this.checkInMonthView.setTextColor(this.context.getColor(2131495233));
      this.checkOutMonthView.setTextColor(this.context.getColor(2131495233));
      this.checkOutDayView.setTextColor(this.context.getColor(2131495233));
      this.titleView2.setTextColor(this.context.getColor(2131495230));
      this.bodyView.setTextColor(this.context.getColor(2131495233));
      this.hintView.setTextColor(this.context.getColor(2131495233));
      this.subtitleView.setTextColor(this.context.getColor(2131495233));
      this.addressView.setTextColor(this.context.getColor(2131495232));
      this.phoneView.setTextColor(this.context.getColor(2131495232));
   }

   /**
    * Fills the main layout from the HotelCardInfo and from the notification's base info.
    */
   public final void bindCardData() {
      ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
      if (expandedCardInfo instanceof HotelCardInfo) {
         HotelCardInfo hotelInfo = (HotelCardInfo) expandedCardInfo;
         this.setTextOrHide(hotelInfo.title, this.titleView2);
         this.checkInMonthView.setText(TimeUtils.formatMonth(hotelInfo.checkInTime));
         this.checkInDayView.setText(TimeUtils.formatDayOfMonth(hotelInfo.checkInTime));
         // A check-out time of 0 or less means there is none. The block then becomes INVISIBLE
         // rather than GONE, so it keeps its space in the layout.
         if (hotelInfo.checkOutTime > 0L) {
            this.checkOutMonthView.setText(TimeUtils.formatMonth(hotelInfo.checkOutTime));
            this.checkOutDayView.setText(TimeUtils.formatDayOfMonth(hotelInfo.checkOutTime));
            this.checkOutLayout.setVisibility(View.VISIBLE);
         } else {
            this.checkOutLayout.setVisibility(View.INVISIBLE);
         }

         CardBaseInfo2 cardBaseInfo = this.notification.getCardBaseInfo();
         this.setTextOrHide(cardBaseInfo.contentTitle, this.bodyView);
         // The tag appears only when sourceName is "main", showing the check-in time formatted in
         // the Shanghai time zone.
         boolean showTag = TextUtils.equals("main", this.sourceName);
         if (showTag) {
            this.tagView.setVisibility(View.VISIBLE);
            this.tagView.setText(DateFormatUtils.formatZoneAndDate(this.context, hotelInfo.checkInTime, TimeUtils.getShanghaiTimeZone()));
            this.tagView.setTypeface(TypefaceUtils.getSystemTypeface(75));
         } else {
            this.tagView.setVisibility(View.GONE);
         }

         this.clickArea.setContentDescription(this.context.getString(2131232805));
         // Style 5 cards, the ones that get the detail click in bindButtonListeners, also show the
         // action hint and a TalkBack click label.
         if (this.getCardStyle() == 5) {
            this.actionHintView.setVisibility(View.VISIBLE);
            this.actionHintView.setText(2131236144);
            TalkBackUtil.getInstance().setClickAction(this.clickArea, this.context.getString(2131236142));
         } else {
            this.actionHintView.setVisibility(View.GONE);
         }

         TalkBackUtil.getInstance().setActionToClick(this.clickArea, this.context.getString(2131235812));
         // contentLayout3 gets one combined spoken description built from both info objects.
         String hotelTalkbackContent = HotelUtils.getHotelTalkbackContent(this.context, hotelInfo, cardBaseInfo);
         this.contentLayout3.setContentDescription(hotelTalkbackContent);
      }

   }

   /**
    * Relies on mMainStub and mExtraStub having been found by initViews. The main stub's listener
    * assigns the fields synchronously inside inflate(), which is why applyTypography and
    * applyNightMode can follow directly. tagView comes from the second stub, so applyTextStyleList
    * runs last.
    */
   @Override
   public void inflate() {
      super.inflate();
      this.mMainStub.setLayoutResource(2130903266);
      this.mMainStub.setOnInflateListener(new ViewStub.OnInflateListener() {
         @Override
         public void onInflate(ViewStub stub, View inflated) {
            HotelExpandedCard.this.mInflatedView = (LinearLayout) inflated;
            HotelExpandedCard.this.contentLayout3 = (LinearLayout) HotelExpandedCard.this.mInflatedView.findViewById(2131690432);
            HotelExpandedCard.this.checkInDayView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689880);
            HotelExpandedCard.this.checkInMonthView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689882);
            HotelExpandedCard.this.checkOutMonthView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689887);
            HotelExpandedCard.this.checkOutDayView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689886);
            HotelExpandedCard.this.titleView2 = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689568);
            HotelExpandedCard.this.bodyView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131690445);
            HotelExpandedCard.this.infoLayout = (LinearLayout) HotelExpandedCard.this.mInflatedView.findViewById(2131689569);
            HotelExpandedCard.this.checkOutLayout = (LinearLayout) HotelExpandedCard.this.mInflatedView.findViewById(2131690678);
            HotelExpandedCard.this.hintView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131690509);
            HotelExpandedCard.this.subtitleView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131691057);
            HotelExpandedCard.this.originalPriceView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131690821);
            HotelExpandedCard.this.addressView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689884);
            HotelExpandedCard.this.phoneView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131689888);
            HotelExpandedCard.this.bottomBtnBar = (CustomObriVikBottomBtnBar) HotelExpandedCard.this.mInflatedView.findViewById(2131689836);
            // Attached at inflation, so it is in place before any bind sets bar data.
            HotelExpandedCard.this.bottomBtnBar.setBtnBarActionListener(HotelExpandedCard.this.btnListener);
            HotelExpandedCard.this.actionHintView = (TextView) HotelExpandedCard.this.mInflatedView.findViewById(2131691415);
            HotelExpandedCard.this.bodyView.setTypeface(TypefaceUtils.getSystemTypeface(70));
            HotelExpandedCard.this.titleView2.setTypeface(TypefaceUtils.getSystemTypeface(75));
            HotelExpandedCard.this.dockActionLayout = (LinearLayout) HotelExpandedCard.this.mInflatedView.findViewById(2131689746);
            HotelExpandedCard.this.iconView = (ImageView) HotelExpandedCard.this.mInflatedView.findViewById(2131691650);
         }
      });
      this.mMainStub.inflate();
      this.applyTypography();
      this.applyNightMode();
      this.inflateExtra(2130903629, new ViewStub.OnInflateListener() {
         @Override
         public void onInflate(ViewStub stub, View inflated) {
            HotelExpandedCard.this.tagView = (TextView) inflated.findViewById(2131691226);
            DensityUtils2.limitFontSize(HotelExpandedCard.this.context, HotelExpandedCard.this.tagView);
         }
      });
      this.applyTextStyleList();
   }

   /**
    * Null or empty text hides the view with GONE; the old text stays in the view but is not shown.
    */
   public final void setTextOrHide(String text, TextView view) {
      if (!TextUtils.isEmpty(text)) {
         view.setText(text);
         view.setVisibility(View.VISIBLE);
      } else {
         view.setVisibility(View.GONE);
      }

   }

   /**
    * Finds the two stubs and the click area on the card's root view; inflate depends on both
    * stubs.
    */
   @Override
   public void initViews() {
      super.initViews();
      View view = this.getView();
      this.mMainStub = (ViewStub) view.findViewById(2131690190);
      this.mExtraStub = (ViewStub) view.findViewById(2131689819);
      this.clickArea = (LinearLayout) view.findViewById(2131691407);
   }

   /**
    * Shows the base info's content title in the inherited header; bindCardData puts the same
    * string in bodyView.
    */
   public final void bindSubtitle() {
      CardBaseInfo2 cardBaseInfo = this.notification.getCardBaseInfo();
      this.titleView.setText(cardBaseInfo.contentTitle);
   }

   /**
    * Order matters here. bindDockActions may replace the bar visibility that applyCardState set,
    * and bindShowStatus must run before bindButtonListeners because its result is handed to the
    * listeners.
    */
   @Override
   public void bindNotification(AINotification notification) {
      super.bindNotification(notification);
      this.applyCardState();
      this.bindSubtitle();
      this.bindCardData();
      this.bindDockActions(notification);
      int showStatus = this.bindShowStatus();
      this.bindButtonListeners(showStatus);
   }

   // Shows the bind or download entry depending on the current tip state.
   public final int bindShowStatus() {
      // The status is looked up by notification id on every bind. Status 2 and status 3 show the
      // dock entry with different labels unless hideActions is set; any other value hides it. When
      // the info is not a HotelCardInfo, the layout is left as it is, but the status is still
      // returned.
      int showStatus = (new HotelTipLogic()).getShowStatus(this.notification.getId());
      ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
      if (expandedCardInfo instanceof HotelCardInfo) {
         HotelCardInfo hotelCardInfo = (HotelCardInfo) expandedCardInfo;
         boolean hideActions = hotelCardInfo.hideActions;
         if (showStatus == 2) {
            if (hideActions) {
               this.dockActionLayout.setVisibility(View.GONE);
            } else {
               this.dockActionLayout.setVisibility(View.VISIBLE);
               TextView dockTextView = (TextView) this.dockActionLayout.findViewById(2131691653);
               dockTextView.setText(2131236141);
            }
         } else if (showStatus == 3) {
            if (hideActions) {
               this.dockActionLayout.setVisibility(View.GONE);
            } else {
               this.dockActionLayout.setVisibility(View.VISIBLE);
               TextView dockTextView = (TextView) this.dockActionLayout.findViewById(2131691653);
               dockTextView.setText(2131236136);
            }
         } else {
            this.dockActionLayout.setVisibility(View.GONE);
         }
      }

      return showStatus;
   }

   // The card style follows the booking source, then the platform type.
   @Override
   public int getCardStyle() {
      // A matching source string wins over platformType and returns 11 or 5 whatever platformType
      // holds. Otherwise platformType 0 gives 1 and 1 gives 2. Any other value, a null
      // notification or null info falls back to the base style.
      if (this.notification != null) {
         HotelCardInfo hotelCardInfo = (HotelCardInfo) this.notification.getExpandedCardInfo();
         if (hotelCardInfo != null) {
            if (TextUtils.equals(hotelCardInfo.source, "ctrip")) {
               return 11;
            }

            if (TextUtils.equals(hotelCardInfo.source, "tongcheng")) {
               return 5;
            }

            if (hotelCardInfo.platformType == 0) {
               return 1;
            }

            if (hotelCardInfo.platformType == 1) {
               return 2;
            }
         }
      }

      return super.getCardStyle();
   }

   /**
    * Runs on the IO thread after a store click and reports the banner event with "1#" plus the
    * store package as target. Style and source are read when the task runs, not when the click
    * happened.
    */
   static class AppStoreStatTask implements Runnable {
      private final DownloadClickListener clickListener;

      AppStoreStatTask(DownloadClickListener listener) {
         this.clickListener = listener;
      }

      @Override
      public void run() {
         String eventId = ResourceUtils.getString(2131233948);
         String storePackage = "com.evmerel.appstore";
         String target = "1#" + storePackage;
         int notificationId = this.clickListener.card.notification.getId();
         int currentStyle = this.clickListener.card.getCardStyle();
         int buttonTxtStatus = this.clickListener.showStatus;
         boolean isMainStyle = TextUtils.equals("main", this.clickListener.card.sourceName);
         HotelCardReporter.reportHotelBannerEvent(eventId, target, notificationId, currentStyle, buttonTxtStatus, isMainStyle);
      }
   }


   /**
    * Reports the bind click, using "1#" plus this app's own package name as target.
    */
   class BindStatTask implements Runnable {
      private final DownloadClickListener clickListener;

      BindStatTask(DownloadClickListener listener) {
         this.clickListener = listener;
      }

      @Override
      public void run() {
         String eventId = ResourceUtils.getString(2131233766);
         String packageName = this.clickListener.card.context.getPackageName();
         String reportPackage = "1#" + packageName;
         int notificationId = this.clickListener.card.notification.getId();
         int currentStyle = this.clickListener.card.getCardStyle();
         int buttonTxtStatus = this.clickListener.showStatus;
         boolean isMainStyle = TextUtils.equals("main", this.clickListener.card.sourceName);
         HotelCardReporter.reportHotelBannerEvent(eventId, reportPackage, notificationId, currentStyle, buttonTxtStatus, isMainStyle);
      }
   }

   /**
    * Dock entry click: status 3 opens the store, stores the download-click preference and posts
    * AppStoreStatTask. Status 2 opens the bind activity and posts BindStatTask. Other statuses do
    * nothing.
    */
   class DownloadClickListener implements View.OnClickListener {
      private final HotelExpandedCard card;
      private final int showStatus;

      DownloadClickListener(HotelExpandedCard card, int showStatus) {
         this.card = card;
         this.showStatus = showStatus;
      }

      @Override
      public void onClick(View v) {
         try {
            if (this.showStatus != 2) {
               if (this.showStatus == 3) {
                  // jumpToAppStoreDetail catches its own failures, so the preference and the stat
                  // are still written when no store opens.
                  HotelExpandedCard.this.jumpToAppStoreDetail();
                  GenericPrefs.putDefaultPref(HotelExpandedCard.this.getContext().getApplicationContext(), "tongcheng_download_click", 1);
                  SdkServiceRegistry.getService(IThread.class).postIoTask(new HotelExpandedCard.AppStoreStatTask(this));
               }
            } else {
               try {
                  // If the start throws, the stat task is skipped and only this inner catch logs.
                  Intent intent = new Intent(HotelExpandedCard.this.dockActionLayout.getContext(), TongChengBindActivity.class);
                  HotelExpandedCard.this.context.startActivity(intent);
                  SdkServiceRegistry.getService(IThread.class).postIoTask(new HotelExpandedCard.BindStatTask(this));
               } catch (Exception e) {
                  JoviLog.error(HotelExpandedCard.TAG3, "jumpToTongChengBindActivity:" + e.getMessage());
               }
            }
         } catch (Exception e) {
            JoviLog.errorWithThrowable(HotelExpandedCard.TAG3, "error", e);
         }

      }
   }

   /**
    * Detail click: uses the app deep link when the app is installed, otherwise falls back to the
    * quick-app URL.
    */
   class DetailClickListener implements View.OnClickListener {
      private final HotelExpandedCard card;
      private final int showStatus;

      DetailClickListener(HotelExpandedCard card, int showStatus) {
         this.card = card;
         this.showStatus = showStatus;
      }

      @Override
      public void onClick(View v) {
         JoviLog.debug(HotelExpandedCard.TAG3, "CLICK");

         try {
            ExpandedCardInfo expandedCardInfo;
            HotelCardInfo hotelCardInfo;
            String appUrl;
            if (this.card.notification != null) {
               expandedCardInfo = this.card.notification.getExpandedCardInfo();
               if (expandedCardInfo instanceof HotelCardInfo) {
                  hotelCardInfo = (HotelCardInfo) expandedCardInfo;
                  appUrl = hotelCardInfo.appUrl;
                  String quickUrl = hotelCardInfo.quickUrl;
                  JoviLog.debug(HotelExpandedCard.TAG3, "appUrl: " + appUrl + " quickUrl: " + quickUrl);
                  boolean installed = PackageUtils2.isAppInstalled(AppContextHolder.getAppContext(), "com.tongcheng.android");
                  Uri uri;
                  Intent viewIntent;
                  // For example, an installed app with an empty appUrl falls through to quickUrl,
                  // and a missing app with an empty quickUrl does nothing and reports nothing.
                  if (installed && !TextUtils.isEmpty(appUrl)) {
                     uri = Uri.parse(appUrl);
                     viewIntent = new Intent("android.intent.action.VIEW", uri);
                     viewIntent.addFlags(268435456);
                     this.card.context.startActivity(viewIntent);
                     // Posted after the start, so a start that throws reaches the outer catch and
                     // sends no stat.
                     SdkServiceRegistry.getService(IThread.class).postIoTask(new DetailStatTask(this));
                  } else if (!TextUtils.isEmpty(quickUrl)) {
                     QuickAppsHelper.startQuickAppByUrl(this.card.context, quickUrl);
                     SdkServiceRegistry.getService(IThread.class).postIoTask(new QuickStatTask(this));
                  }
               }
            }
         } catch (Exception e) {
            JoviLog.errorWithThrowable(HotelExpandedCard.TAG3, "onClick error", e);
         }

      }
   }

   /**
    * Reports a deep-link open with "1#" plus the app package as target.
    */
   static class DetailStatTask implements Runnable {
      private final DetailClickListener clickListener;

      DetailStatTask(DetailClickListener listener) {
         this.clickListener = listener;
      }

      @Override
      public void run() {
         String eventId = ResourceUtils.getString(2131234105);
         String packageName = "com.tongcheng.android";
         String storePackage = "1#" + packageName;
         int notificationId = this.clickListener.card.notification.getId();
         int currentStyle = this.clickListener.card.getCardStyle();
         int buttonTxtStatus = this.clickListener.showStatus;
         boolean isMainStyle = TextUtils.equals("main", this.clickListener.card.sourceName);
         HotelCardReporter.reportHotelBannerEvent(eventId, storePackage, notificationId, currentStyle, buttonTxtStatus, isMainStyle);
      }
   }

   /**
    * Shares its event id with DetailStatTask; the "3#" prefix and the quick-app package tell the
    * quick-app path apart.
    */
   static class QuickStatTask implements Runnable {
      private final DetailClickListener clickListener;

      QuickStatTask(DetailClickListener listener) {
         this.clickListener = listener;
      }

      @Override
      public void run() {
         String eventId = ResourceUtils.getString(2131234105);
         String storePackage = "com.tongcheng.quickapp";
         String target = "3#" + storePackage;
         int notificationId = this.clickListener.card.notification.getId();
         int currentStyle = this.clickListener.card.getCardStyle();
         int buttonTxtStatus = this.clickListener.showStatus;
         boolean isMainStyle = TextUtils.equals("main", this.clickListener.card.sourceName);
         HotelCardReporter.reportHotelBannerEvent(eventId, target, notificationId, currentStyle, buttonTxtStatus, isMainStyle);
      }
   }
}
