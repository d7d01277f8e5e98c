/*
 * Binds one flight ticket to an inflated card layout and styles it for the current UI style
 * version, screen class, night mode and history state. The constructor looks up every child view
 * once, applies typefaces and wires the authorization guide click, and it fixes the sub-card type
 * flags. bindContent then takes an ICardBean and runs the pass that fills the views: it picks one
 * of two station-time layouts by screen size, then sets times, status, counters, the data-source
 * line, the guide row and the button bar, and applies history styling last. The ticket and card
 * bean stored by bindContent are read later by the click listeners and the button-bar listener.
 */
package app.flight.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torviria.core.utils.G2CornerUtil;
import com.norsabex.flightsdk.business.utils.CalendarUtils;
import com.norsabex.flightsdk.init.NorsabexSdk;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.busapi.flight.IFlightContextInterface;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.flight.R;
import com.vivo.assistant.flight.controller.ActionTag;
import com.vivo.assistant.flight.controller.TravelTicketHelper;
import com.vivo.assistant.vbs.beans.scene.flight.AirPortInfo;
import com.vivo.assistant.vbs.beans.scene.flight.FlightTicket;
import com.vivo.assistant.vbs.views.CardBtnInfo;
import com.vivo.assistant.vbs.views.CustomObriVikBottomBtnBar;
import com.vivo.assistant.vbs.views.CustomTitleBar;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;
import app.travel.util.UiVersionUtils;
import app.log3.DensityUtils;
import utils.FontScaleUtils;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TalkBackUtil;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.card6.FlightCardUtils;
import app.card6.FlightTypeUtils;
import app.card6.FlightUtils;
import app.card6.ViewTreeUtils;
import app.calendar2.ComponentUtils;
import app.resource.ResourceUtils;
import app.util4.DeviceTypeUtil;
import app.flight4.AirlineLogos;
import ticket.FlightTicketUtils;
import flight4.FlightDataManager;
import flight5.FlightDockClickLogic;
import flight6.FlightDataReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * One instance wraps one card view; bindContent can run again on the same instance, and each run
 * overwrites ticket and cardBean.
 */
public class FlightCardView implements CustomTitleBar.TitleBarActionListener {

    private static final String TAG = "FlightModule--FlightCardView";

    /**
     * Set at the start of each bindContent; setPlanTimeText, setPredictTimeText and the click
     * listeners read this field rather than a parameter, so it must be set before they run.
     */
    public FlightTicket ticket;
    /**
     * Created in the constructor and used by the button-bar listener for navigation and the taxi
     * action; updateBtnBar builds its own FlightDockClickLogic to list actions.
     */
    public FlightDockClickLogic actionHelper;
    /**
     * Read by btnBarActionListener when a button is clicked, so buttons only work after
     * bindContent has stored a bean.
     */
    public ICardBean cardBean;

    /**
     * Field initializers run before the constructor body, so this context is ready when initViews
     * converts dp values and looks up strings.
     */
    public Context appContext = SdkServiceRegistry.getService(ISdkContext.class).getAppContext();

    /**
     * True only for sub-card type 2; in style version 0 it hides the title date.
     */
    public boolean isCompactCard;

    public TextView startAirport;
    public TextView endAirport;
    public TextView titleFlightNumber;
    public TextView titleDate;
    public TextView titleCompanyName;
    public TextView flightRunningTime;
    public LinearLayout infoLayout;
    public LinearLayout stationTimeNormalLayout;
    public TextView predictDepartureTime;
    public TextView predictArrivalTime;
    public ImageView progressBar;
    public TextView planDepartureTime;
    public TextView planArrivalTime;

    public LinearLayout nexStationTimeLayout;

    public TextView nexPlanDepartureTime;
    public TextView nexPlanArrivalTime;
    public TextView nexFlightRunningTime;
    public TextView nexTitleDate;

    public TextView nexStartAirport;
    public TextView nexEndAirport;
    public ImageView titleCompanyIcon;
    public TextView checkInCounter;
    public TextView baggageView;
    public TextView boardingGate;

    public RelativeLayout titleDateLayout;
    public LinearLayout bottomLayout;
    public ImageView guideRootLine;
    public LinearLayout guideRootLayout;
    public RelativeLayout guideParentLayout;

    public TextView guideTitle;
    public ImageView guideDel;
    public LinearLayout stationTimeLayout;

    public ImageView nexProgressBar;
    public LinearLayout dataSourceLayout;

    public TextView dataSources;
    /**
     * True only for sub-card type 4; it hides the guide row and the data-source line, disables
     * TalkBack clicks and is the only case where the button bar can show.
     */
    public boolean isPolymerPage;

    /**
     * Derived from the sub-card type and sent with every click report and scheduleTicketAlarm call
     * so events can be told apart by page.
     */
    public final String pageName;

    /**
     * Root of the card; it takes the whole-card click in bindContent, history text coloring walks
     * its tree, and nexProgressBar is found under it on demand.
     */
    public final View cardView;
    public TextView stateChanged;
    public TextView offsetTime;

    public TextView nexOffsetTime;
    public CustomObriVikBottomBtnBar polymericBtnBar;

    public TextView checkInCounterLabel, baggageViewLabel, boardingGateLabel;
    /**
     * Holds the last fly-time text written by applyStopInfoOrNothing; it keeps the previous value
     * when a later bind hides the info text.
     */
    public String travelTimeText;

    /**
     * 0 selects the original style; any other value selects the newer one in most methods, but
     * applyTypefaces tests for exactly 1, so another nonzero value gets the style-0 typefaces with
     * the new-style layout logic.
     */
    public int styleVersion;

    /**
     * subCardType decides the page flags and page name; for example, 4 gives isPolymerPage true
     * and isCompactCard false.
     */
    public FlightCardView(View view, int subCardType) {
        cardView = view;
        // Must be read before initViews, because applyTypefaces, called from it, branches on
        // styleVersion.
        styleVersion = UiVersionUtils.getInstance().getUiVersion();
        // Must run before the font-scale calls below, since they act on the views found here, such
        // as offsetTime.
        initViews(view);

        //设置卡片字体最大不能超过AU大小的5档
        FontScaleUtils.setFontSizeLevel((ViewGroup) view, 5);
        // In the newer style, offsetTime gets a tighter cap of level 3 on top of the card-wide cap
        // of 5, keeping the small "+N" day offset from growing with system font size.
        if (styleVersion != 0) {
            FontScaleUtils.limitFontSize(appContext, offsetTime, 3);
        }

        // Assigned after initViews; this is safe because the guide click listener reads pageName
        // only when a click happens.
        isPolymerPage = subCardType == 4;
        isCompactCard = subCardType == 2;
        pageName = FlightTypeUtils.getTypeName(subCardType);
        actionHelper = new FlightDockClickLogic();
        JoviLog.debug(TAG, "subCardType : " + subCardType);
    }

    /**
     * Turns the "- -" placeholder, which bindContent writes for a missing check-in counter, gate
     * or baggage value, into a spoken "not updated" string for the infoLayout description; any
     * other text is returned unchanged, so the placeholder must match exactly.
     */
    public final String getTextOrPlaceholder(TextView textView) {
        return "- -".equals(textView.getText().toString()) ? appContext.getString(R.string.talkback_flight_data_not_update) : textView.getText().toString();
    }

    /**
     * The listener does nothing once the SDK reports a binding; otherwise it opens the in-app
     * guide deep link, limited to this app's package, and reports both a card click and a guide
     * click.
     */
    public final void bindAuthJump() {
        guideParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NorsabexSdk.isNorsabexBind()) {
                    try {
                        Uri parse = Uri.parse("assistant://assistant.example/guide?to=umetripauthorization&from=flightcard");
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        intent.addFlags(268468224);
                        // Setting the package keeps the VIEW intent inside this app, so only this
                        // app's guide activity can receive it.
                        intent.setPackage(appContext.getPackageName());
                        appContext.startActivity(intent);
                        FlightDataReport.reportFlightCardClickEvent(ticket, pageName, ResourceUtils.getString(R.string.notranslate_norsabex_auth2), "");
                        FlightDataReport.reportGuideClickEvent(appContext, "1", "setting", "", FlightDataReport.getCardTypeOfPage(pageName), FlightDataReport.getCreateTypeOfTicket(ticket));
                    } catch (Exception e) {
                        JoviLog.error(TAG, "onClick jump auth error:" + e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Finds every child view, clips the card to a rounded outline and sets fonts; the layout must
     * contain each id used here, or the later setTag and typeface calls would fail on a missing
     * view.
     */
    public final void initViews(View view) {
        View flightCardLayout = (LinearLayout) view.findViewById(R.id.ll_flight_card);
        // Four radii in dp, chosen at draw time by the system fillet level, so that level must
        // stay in 0–3; for example, level 2 selects the 24 dp radius.
        final int[] cornerRadii = {DensityUtils.dpToPx(appContext, 6.0f), DensityUtils.dpToPx(appContext, 17.0f), DensityUtils.dpToPx(appContext, 24.0f), DensityUtils.dpToPx(appContext, 34.0f)};
        flightCardLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the view's current size each time it is requested,
                // so the rounding follows size changes without rebinding.
                G2CornerUtil.setOutLineG2RoundRect(outline, 0, 0, view.getWidth(), view.getHeight(), cornerRadii[ThemeIconUtils.getSystemFilletLevel()], view);
            }
        });
        // Without clipping, children drawn at the card edges would spill past the rounded corners
        // that the outline defines.
        flightCardLayout.setClipToOutline(true);
        titleDateLayout = (RelativeLayout) view.findViewById(R.id.flight_card_title_date_layout);
        stationTimeLayout = (LinearLayout) view.findViewById(R.id.flight_station_time_layout);
        infoLayout = (LinearLayout) view.findViewById(R.id.info_layout);
        titleFlightNumber = (TextView) view.findViewById(R.id.title_flight_number);
        titleCompanyIcon = (ImageView) view.findViewById(R.id.title_flight_company_icon);
        titleCompanyName = (TextView) view.findViewById(R.id.title_flight_company_name);
        titleDate = (TextView) view.findViewById(R.id.title_flight_date);
        progressBar = (ImageView) view.findViewById(R.id.flight_progress_bar);
        stateChanged = (TextView) view.findViewById(R.id.flight_state_changed);
        stationTimeNormalLayout = (LinearLayout) view.findViewById(R.id.flight_station_time_normal_layout);
        startAirport = (TextView) view.findViewById(R.id.startAirport);
        endAirport = (TextView) view.findViewById(R.id.endAirport);
        planDepartureTime = (TextView) view.findViewById(R.id.plan_departure_time);
        planArrivalTime = (TextView) view.findViewById(R.id.plan_arrival_time);
        offsetTime = (TextView) view.findViewById(R.id.flight_offset_time);
        flightRunningTime = (TextView) view.findViewById(R.id.flight_running_time);
        nexStationTimeLayout = (LinearLayout) view.findViewById(R.id.flight_station_time_nex_layout);
        nexStartAirport = (TextView) view.findViewById(R.id.nex_startAirport);
        nexEndAirport = (TextView) view.findViewById(R.id.nex_endAirport);
        nexPlanDepartureTime = (TextView) view.findViewById(R.id.nex_plan_departure_time);
        nexPlanArrivalTime = (TextView) view.findViewById(R.id.nex_plan_arrival_time);
        nexOffsetTime = (TextView) view.findViewById(R.id.nex_flight_offset_time);
        nexFlightRunningTime = (TextView) view.findViewById(R.id.nex_flight_running_time);
        nexTitleDate = (TextView) view.findViewById(R.id.nex_title_flight_date);
        // Tags the four large time views so the font-scale helper skips them; their size is set by
        // the card itself, for example 28 sp on OS4.
        planDepartureTime.setTag(FontScaleUtils.TAG_FONT_CHANGE_FORBIDDEN);
        planArrivalTime.setTag(FontScaleUtils.TAG_FONT_CHANGE_FORBIDDEN);
        nexPlanDepartureTime.setTag(FontScaleUtils.TAG_FONT_CHANGE_FORBIDDEN);
        nexPlanArrivalTime.setTag(FontScaleUtils.TAG_FONT_CHANGE_FORBIDDEN);
        predictDepartureTime = (TextView) view.findViewById(R.id.predict_departure_time);
        predictArrivalTime = (TextView) view.findViewById(R.id.predict_arrival_time);
        checkInCounter = (TextView) view.findViewById(R.id.check_in_counter);
        checkInCounterLabel = (TextView) view.findViewById(R.id.check_in_counter_label);
        boardingGate = (TextView) view.findViewById(R.id.boarding_gate);
        boardingGateLabel = (TextView) view.findViewById(R.id.boarding_gate_label);
        baggageView = (TextView) view.findViewById(R.id.baggage_view);
        baggageViewLabel = (TextView) view.findViewById(R.id.baggage_view_label);
        dataSourceLayout = (LinearLayout) view.findViewById(R.id.data_source_layout);
        dataSources = (TextView) view.findViewById(R.id.data_sources);
        polymericBtnBar = (CustomObriVikBottomBtnBar) view.findViewById(R.id.flight_polymeric_btn_bar);

        bottomLayout = (LinearLayout) view.findViewById(R.id.bottom_layout);
        guideRootLine = (ImageView) view.findViewById(R.id.flight_guide_root_line);
        guideRootLayout = (LinearLayout) view.findViewById(R.id.flight_guide_root_layout);
        guideParentLayout = (RelativeLayout) view.findViewById(R.id.flight_guide_parent_layout);
        guideTitle = (TextView) view.findViewById(R.id.flight_guide_title);
        guideDel = (ImageView) view.findViewById(R.id.flight_guide_del);
        // Runs after all lookups because it touches most of the text views found above.
        applyTypefaces();

        // The listener is attached once here; visibility of the guide row is managed separately by
        // updateGuideUi on each bind.
        bindAuthJump();
    }


    /**
     * Decides whether the bottom authorization guide row shows and records the exposure text on
     * the bean. It shows only when the user has not dismissed the guide, the SDK is enabled and
     * not bound, the card is the primary flight card, the page is not the type-4 page and neither
     * share nor history is set.
     */
    public final void updateGuideUi(boolean share, boolean history, @NonNull ICardBean beanCompat) {
        FlightTicket flightTicket3 = (FlightTicket) beanCompat.getCardInfoSerializable();
        long currentTimeMillis = TimeManager.getStandardCurrentTime();
        boolean isDelGuide = false;
        // Cleared first so a bean that no longer qualifies does not keep the exposure text from an
        // earlier bind.
        beanCompat.putString("key_norsabex_expose_text", "");
        try {
            // getInt without a default throws when the setting is absent; the catch then leaves
            // isDelGuide false, so a missing setting counts as not dismissed.
            if (Settings.Secure.getInt(appContext.getContentResolver(), "norsabex_guide_key") == 1) {
                isDelGuide = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            JoviLog.error(TAG, "refreshFlightGuideUI:" + e);
        }
        JoviLog.debug(TAG, "isShare:" + share + " mIsPolymerPage:" + isPolymerPage + " isDelGuide:" + isDelGuide);
        // The time window keeps the guide between 48 hours (172800000 ms) and 4 hours (14400000
        // ms) before departure. For example, with departure at 20:00, the guide can show from
        // 20:00 two days earlier until 16:00 on the day; at 16:01 the last test hides it.
        if (isDelGuide || currentTimeMillis < flightTicket3.getTicketDepartureTimeMillis() - 172800000 || !NorsabexSdk.isNorsabexEnabled() || currentTimeMillis > flightTicket3.getTicketDepartureTimeMillis() - 14400000) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            if (!NorsabexSdk.isNorsabexBind() && FlightUtils.isPrimaryFlightCard(beanCompat)) {
                //首要航班卡片展示授权引导
                bottomLayout.setVisibility(!isPolymerPage && !share && !history ? View.VISIBLE : View.GONE);
                guideTitle.setText(appContext.getString(R.string.flight_card_click_bind_norsabex));
                String exposeText = ResourceUtils.getString(R.string.notranslate_flight_norsabex_auth_expose);
                beanCompat.putString("key_norsabex_expose_text", exposeText);
            } else {
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The bar is shown only on the type-4 page with at least one action, but its button data is
     * rebuilt on every call even when it stays hidden.
     */
    public final void updateBtnBar(FlightTicket flightTicket) {
        ArrayList<ActionTag> action = new FlightDockClickLogic().getDockActions(flightTicket);
        int size = action.size();
        JoviLog.error(TAG, "setBtnBarData,actions size = " + size + ",mIsPolymerPage = " + isPolymerPage);
        // The listener is attached only when the bar becomes visible; an empty action list hides
        // the bar even on the type-4 page.
        if (size > 0 && isPolymerPage) {
            polymericBtnBar.setVisibility(View.VISIBLE);
            polymericBtnBar.setBtnBarActionListener(btnBarActionListener);
        } else {
            polymericBtnBar.setVisibility(View.GONE);
        }
        // On non-large layouts a 19 dp gap is applied; whether it is a top or an end margin
        // depends on the parent's layout-params type, and other parent types get no margin.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(appContext)) {
            if (polymericBtnBar.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ComponentUtils.setRelativeLayoutMarginTop(polymericBtnBar, DensityUtils.dpToPx(appContext, 19.0f));
            } else if (polymericBtnBar.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                ComponentUtils.setLinearLayoutMarginEnd(polymericBtnBar, DensityUtils.dpToPx(appContext, 19.0f));
            }
        }
        // Each ActionTag becomes one ButtonInfo in list order, and its dock action id is what
        // btnBarActionListener later receives as btnId.
        CardBtnInfo buttonData = new CardBtnInfo();
        buttonData.key = 6;
        ArrayList<CardBtnInfo.ButtonInfo> buttonInfoList = new ArrayList<>();
        for (ActionTag actionTag : action) {
            CardBtnInfo.ButtonInfo item = new CardBtnInfo.ButtonInfo();
            item.btnId = actionTag.getDockActionID();
            item.btnName = actionTag.getDockAction();
            buttonInfoList.add(item);
        }
        buttonData.btnList = buttonInfoList;
        // Data is set last so the bar receives the complete list in one call.
        polymericBtnBar.setBtnBarData(buttonData);
    }

    //卡片上展示的数据更新
    public void bindContent(@NonNull final ICardBean beanCompat, boolean history, boolean share) {
        // Both fields are stored before anything else because the station-time helpers,
        // setPlanTimeText, setPredictTimeText and every click listener read them.
        cardBean = beanCompat;
        ticket = (FlightTicket) beanCompat.getCardInfoSerializable();
        // Non-large screens use the alternate ("nex") station layout and large screens use the
        // normal one; each helper shows its own layout and hides the other.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(appContext)) {
            bindNexStationTime(ticket);
        } else {
            setNormalStationTimeLayout(ticket);
        }
        String departureTime = ticket.getTicketDepartureTime();
        String arrivalTime = ticket.getTicketArrivalTime();
        final boolean isPlanTimeChange = ticket.isFlightPlanTimeChange();
        // A whole-card tap opens the activity supplied by the flight context interface, passing
        // the ticket id with a "FLIGHT_" prefix, the destination city and an entry source derived
        // from pageName.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JoviLog.debug(TAG, "flight card click");
                IFlightContextInterface flightContext = ContextInterfaceManager.getInstance().getContextInterface(IFlightContextInterface.class);
                Intent polymerActivity = flightContext.getPolymerActivity(appContext);
                // ticket is read at click time, so a later bindContent on this instance changes
                // which ticket the click opens.
                polymerActivity.putExtra("ai_notification_key", "FLIGHT_" + ticket.ticketId);
                polymerActivity.putExtra("destination", ticket.endCity);
                polymerActivity.putExtra("enter_from", flightContext.getEnterFrom(pageName));
                flightContext.startPolymerActivity(polymerActivity);
                FlightDataReport.reportFlightCardClickEvent(ticket, pageName, ResourceUtils.getString(R.string.card_not_button_area_maidian_btn_name), "4#" + ResourceUtils.getString(R.string.notranslate_travle_polymeric_page));
            }
        });
        // Each call writes the plan and predicted rows from the same departure and arrival strings
        // and the plan-time-change flag, so both rows stay consistent.
        setPlanTimeText(departureTime, arrivalTime, isPlanTimeChange);
        setPredictTimeText(departureTime, arrivalTime, isPlanTimeChange);
        JoviLog.debug(TAG, "setContentInfo,ticketId = " + beanCompat.getCardId() + "isPlanTimeChange: " + isPlanTimeChange + ",mTitleFlightCompanyName = " + ticket.airlineCompany + ",isHistory = " + history + ",mPageName = " + pageName + ",departureTime = " + departureTime + ",arrivalTime = " + arrivalTime);
        // On the type-4 page the station block loses its TalkBack click action, matching the
        // absence of a card click there; elsewhere it announces the activate action.
        if (isPolymerPage) {
            TalkBackUtil.getInstance().disableClick(stationTimeLayout);
        } else {
            TalkBackUtil.getInstance().setClickActionNoConsume(stationTimeLayout, appContext.getString(R.string.talkback_flight_activate));
        }
        titleFlightNumber.setText(ticket.flightNumber);
        NightModeSettings.setNightMode(titleFlightNumber, 0);
        titleCompanyName.setText(ticket.airlineCompany);
        // The title date here is only for style 0; in the newer style setNormalStationTimeLayout
        // writes titleDate instead.
        if (styleVersion == 0) {
            if (isCompactCard) {
                titleDate.setVisibility(View.GONE);
            } else {
                titleDate.setVisibility(View.VISIBLE);
                String dateString;
                // When the device time zone matches Beijing the day string is formatted in Beijing
                // time; otherwise a month-day string in the device zone is shown.
                if (CalendarUtils.isTimeZoneSame(CalendarUtils.getBeijingTimeZone())) {
                    dateString = CalendarUtils.getDateDayString(ticket.getTicketDepartureTimeMillis(), CalendarUtils.getBeijingTimeZone());
                } else {
                    dateString = CalendarUtils.getDataMDString(ticket.getTicketDepartureTimeMillis(), TimeZone.getDefault()); //本地时间日期
                }
                titleDate.setText(dateString);
            }
        }
        // The logo is chosen from the airline company name; night mode handling is reset on it so
        // the later color filter decides its tint.
        titleCompanyIcon.setImageResource(AirlineLogos.getLogoResId(ticket.airlineCompany));
        NightModeSettings.setNightMode(titleCompanyIcon, 0);
        startAirport.setText(FlightCardUtils.buildAirportName(ticket.startAirport, ticket.startTerminal, ticket.startCity));
        endAirport.setText(FlightCardUtils.buildAirportName(ticket.endAirport, ticket.endTerminal, ticket.endCity));

        // Style 0 caps both airport names with ellipsizeText at 8 after the text is set again just
        // above.
        if (styleVersion == 0) {
            FlightCardUtils.ellipsizeText(startAirport, 8);
            FlightCardUtils.ellipsizeText(endAirport, 8);
        }

        // info is computed even when the card-style branch is taken, because the OS4 block further
        // down chooses its background from info.
        String info = ticket.getFlightCardStatus(appContext);
        // Two status sources: with card-style support, TravelTicketHelper's status text is used;
        // otherwise the ticket's own card status is used. Either way, cancelled or delayed makes
        // the status text use its cancel or abnormal color and the flight number white on a
        // red-family background; any other text gets the yellow background.
        if (VersionSupportUtils.supportsCardStyle(appContext, "card")) {
            String flightStatusText = TravelTicketHelper.getFlightStatusText(appContext, ticket);
            JoviLog.debug(TAG, "flight card flightPolicyType=" + flightStatusText);
            if (!TextUtils.isEmpty(flightStatusText)) {
                stateChanged.setText(flightStatusText);
                stateChanged.setVisibility(View.VISIBLE);
                // Matching compares against localized resource strings, so the helper must return
                // exactly those strings for the red styling to apply.
                if (flightStatusText.equals(appContext.getString(R.string.flight_status_is_cancle)) || flightStatusText.equals(appContext.getString(R.string.flight_delay_status))) {
                    stateChanged.setTextColor(appContext.getColor(R.color.status_flight_cancel_color));
                    titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_flight_cancel_bg));
                    titleFlightNumber.setTextColor(appContext.getColor(R.color.white));
                } else {
                    stateChanged.setTextColor(appContext.getColor(R.color.status_flight_normal_color));
                    titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_flight_yellow_bg));
                    titleFlightNumber.setTextColor(appContext.getColor(R.color.jparking_layout_title));
                }
            } else {
                titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_flight_yellow_bg));
                titleFlightNumber.setTextColor(appContext.getColor(R.color.jparking_layout_title));
                stateChanged.setVisibility(View.GONE);
            }
        } else {
            // An empty or null status hides the status view and resets the flight number to the
            // yellow style, so stale status from a previous bind does not remain.
            if (!TextUtils.isEmpty(info)) {
                stateChanged.setText(info);
                stateChanged.setVisibility(View.VISIBLE);
                if (info.equals(appContext.getString(R.string.action_cancel)) || info.equals(appContext.getString(R.string.flight_delay_status))) {
                    stateChanged.setTextColor(appContext.getColor(R.color.status_flight_abnormal_color));
                    titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_flight_red_bg));
                    titleFlightNumber.setTextColor(appContext.getColor(R.color.white));
                } else {
                    stateChanged.setTextColor(appContext.getColor(R.color.status_flight_normal_color));
                    titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_flight_yellow_bg));
                    titleFlightNumber.setTextColor(appContext.getColor(R.color.jparking_layout_title));
                }
            } else {
                titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_flight_yellow_bg));
                titleFlightNumber.setTextColor(appContext.getColor(R.color.jparking_layout_title));
                stateChanged.setVisibility(View.GONE);
            }
        }
        // Each missing value is shown as "- -", the exact placeholder that getTextOrPlaceholder
        // converts for TalkBack.
        if (!TextUtils.isEmpty(ticket.ticketCheckNumber)) {
            checkInCounter.setText(ticket.ticketCheckNumber);
        } else {
            checkInCounter.setText("- -");
        }
        if (!TextUtils.isEmpty(ticket.boardingGate)) {
            boardingGate.setText(ticket.boardingGate);
        } else {
            boardingGate.setText("- -");
        }
        if (!TextUtils.isEmpty(ticket.baggageNumber)) {
            baggageView.setText(ticket.baggageNumber);
        } else {
            baggageView.setText("- -");
        }
        // The statement depends only on the ticket's data-source field; when it is empty the whole
        // data-source line is hidden whatever the page.
        String dataSourceStatement = app.travel.util.FlightUtils.getDataSourceStatement(ticket.dataSourceCp);
        if (!TextUtils.isEmpty(dataSourceStatement)) {
            // Share shows just the source name; a normal page shows the statement plus a colored
            // "see details" suffix and a TalkBack action; the type-4 page hides the line.
            if (share) {
                dataSources.setText(FlightUtils.getDataSourceName(ticket));
                dataSourceLayout.setVisibility(View.VISIBLE);
            } else if (!isPolymerPage) {
                dataSources.setText(buildDataSourceText(dataSourceStatement));
                dataSourceLayout.setVisibility(View.VISIBLE);
                dataSourceLayout.setContentDescription(dataSourceStatement);
                TalkBackUtil.getInstance().setClickActionNoConsume(dataSourceLayout, appContext.getString(R.string.talkback_flight_jump_to_norsabex));
            } else {
                dataSourceLayout.setVisibility(View.GONE);
            }
        } else {
            dataSourceLayout.setVisibility(View.GONE);
        }

        // The listener is attached on every bind, even when the line is hidden; applyHistoryStyle
        // later removes it for history cards, so it must be set before that call.
        dataSourceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlightDataManager.getInstance().scheduleTicketAlarm(ticket, ticket.dataSource, pageName, false, null, "main_card_detail");
            }
        });
        // Runs after ticket is set, since updateGuideUi reads departure time from the bean and the
        // primary-card check.
        updateGuideUi(share, history, beanCompat);
        updateBtnBar(ticket);
        TalkBackUtil.getInstance().setActionNoConsume(titleDateLayout, appContext.getString(R.string.talkback_card_longclick_content));
        // Built after the three values are set above, so the description reflects this bind's
        // values or the "not updated" phrase.
        infoLayout.setContentDescription(String.format(appContext.getString(R.string.talkback_flight_check_board_baggage), getTextOrPlaceholder(checkInCounter), getTextOrPlaceholder(boardingGate), getTextOrPlaceholder(baggageView)));
        if (isPolymerPage) {
            TalkBackUtil.getInstance().disableClick(titleDateLayout);
            TalkBackUtil.getInstance().disableClick(infoLayout);
        } else {
            TalkBackUtil.getInstance().setClickActionNoConsume(titleDateLayout, appContext.getString(R.string.talkback_flight_activate));
            TalkBackUtil.getInstance().setClickActionNoConsume(infoLayout, appContext.getString(R.string.talkback_flight_activate));
        }
        // Called here and again at the end, so history colors also override the OS4 backgrounds
        // applied between the two calls.
        applyHistoryStyle(history);
        // 深色模式下，图片反色处理
        if (NightModeSettings.isNightModeUsed(appContext)) {
            // Tints the airline logo with the dark-mode text color whenever night mode is in use;
            // the tint is not cleared on a later bind in day mode.
            titleCompanyIcon.setColorFilter(appContext.getColor(R.color.dark_font_text_color));
        }
        // OS4 overrides the flight-number font, the size (unit 1 is dp-scaled sp) and the
        // background, and enlarges the time and counter texts after all earlier styling.
        if (VersionSupportUtils.isOs4()) {
            titleFlightNumber.setTypeface(TypefaceUtils.getTypeface("sans-serif-extrabold", Typeface.NORMAL));
            titleFlightNumber.setTextSize(1, 14.0f);
            // The OS4 background decision uses info, the ticket's own status, not the card-style
            // helper text used above.
            if (info.equals(appContext.getString(R.string.action_cancel)) || info.equals(appContext.getString(R.string.flight_delay_status))) {
                titleFlightNumber.setBackgroundResource(R.drawable.title_flight_red_bg_os4);
            } else if (VersionSupportUtils.supportsCardStyle(appContext, "card")) {
                titleFlightNumber.setBackgroundResource(R.drawable.title_flight_blue_bg_os4);
                titleFlightNumber.setTextColor(appContext.getColor(R.color.white));
            } else {
                titleFlightNumber.setTextColor(appContext.getColor(R.color.jparking_layout_title));
                titleFlightNumber.setBackgroundResource(R.drawable.title_flight_yellow_bg_os4);
            }
            // Style 0 and the newer style pass different typeface levels to the four large time
            // views; the 28 sp size below is the same for both.
            if (styleVersion == 0) {
                planDepartureTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
                planArrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
                nexPlanDepartureTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
                nexPlanArrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(70));
            } else {
                planDepartureTime.setTypeface(TypefaceUtils.getSystemTypeface(60));
                planArrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(60));
                nexPlanDepartureTime.setTypeface(TypefaceUtils.getSystemTypeface(60));
                nexPlanArrivalTime.setTypeface(TypefaceUtils.getSystemTypeface(60));
            }
            planDepartureTime.setTextSize(1, 28.0f);
            planArrivalTime.setTextSize(1, 28.0f);
            nexPlanDepartureTime.setTextSize(1, 28.0f);
            nexPlanArrivalTime.setTextSize(1, 28.0f);
            checkInCounter.setTextSize(1, 20.0f);
            boardingGate.setTextSize(1, 20.0f);
            baggageView.setTextSize(1, 20.0f);
        }

        // Final pass so history styling wins over the OS4 backgrounds and colors set just above.
        applyHistoryStyle(history);
    }

    /**
     * 显示飞行时长；新样式下有经停时显示经停城市
     */
    public final void applyStopInfoOrNothing(TextView infoTx, FlightTicket flightTicket) {
        // In style 0 the fly time shows only when start and end time-zone strings differ and both
        // times are positive; otherwise the view is GONE and the airport names get the wider limit
        // of 10 instead of 8, since the middle text no longer takes space.
        if (styleVersion == 0) {
            // TextUtils.equals treats two null zones as equal, so a ticket with no zone data also
            // hides the fly time.
            if (TextUtils.equals(flightTicket.startCity_time_zone, flightTicket.endCity_time_zone) || flightTicket.startTime <= 0 || flightTicket.endTime <= 0) {
                infoTx.setVisibility(View.GONE);

                FlightCardUtils.ellipsizeText(startAirport, 10);
                FlightCardUtils.ellipsizeText(endAirport, 10);
            } else {
                travelTimeText = FlightTicketUtils.getFlyTimeText(styleVersion, flightTicket);
                infoTx.setText(travelTimeText);
                infoTx.setVisibility(View.VISIBLE);

                FlightCardUtils.ellipsizeText(startAirport, 8);
                FlightCardUtils.ellipsizeText(endAirport, 8);
            }
        } else {
            // The newer style prefers the stop city: with more than two airports, index 1 is the
            // first stop. For example, airports [A, B, C] show B's city in the stop string.
            List<AirPortInfo> airPortList = flightTicket.allAirports;
            if (airPortList != null && airPortList.size() > 2) {
                // Only the text is set in this branch; the view keeps whatever visibility it
                // already had.
                infoTx.setText(String.format(appContext.getString(R.string.flight_stop_name),
                        flightTicket.allAirports.get(1).getCity_name()));
            } else if (flightTicket.startTime > 0 && flightTicket.endTime > 0) {
                travelTimeText = FlightTicketUtils.getFlyTimeText(styleVersion, flightTicket);
                infoTx.setText(travelTimeText);
                infoTx.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's space so the airports on either side
                // do not shift.
                infoTx.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * False leaves every view as bindContent styled it. True greys the card text, switches the
     * flight number and progress icon to history variants and turns off the data-source click.
     */
    public final void applyHistoryStyle(boolean isHistory) {
        if (isHistory) {
            // This colors every TextView under the card first; the specific colors set afterwards
            // for the flight number and airports override it.
            ViewTreeUtils.setTextViewsColor((ViewGroup) cardView, appContext);
            titleFlightNumber.setBackground(appContext.getDrawable(R.drawable.title_history_bg));
            titleFlightNumber.setTextColor(appContext.getColor(R.color.schedule_title_icon_bg_text_special));
            NightModeSettings.setNightMode(progressBar, 0);
            if (styleVersion == 0) {
                if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(appContext)) {
                    progressBar.setImageResource(R.drawable.ic_svg_flight_card_progress_nex_history_icon);
                } else {
                    progressBar.setImageResource(R.drawable.ic_svg_flight_card_progress_history_icon);
                }
            } else {
                progressBar.setImageResource(R.drawable.ic_suggest_flight_progress_new);
            }
            NightModeSettings.setNightMode(titleCompanyIcon, 0);
            startAirport.setTextColor(appContext.getColor(R.color.air_port_history_color));
            endAirport.setTextColor(appContext.getColor(R.color.air_port_history_color));
            // Both removing the listener and disabling the layout are done, so neither a tap nor a
            // TalkBack action reaches scheduleTicketAlarm for a past ticket.
            dataSourceLayout.setOnClickListener(null);
            dataSourceLayout.setEnabled(false);
            if (NightModeSettings.isNightModeUsed(appContext)) {
                planDepartureTime.setTextColor(appContext.getColor(R.color.schedule_card_info_color));
                planArrivalTime.setTextColor(appContext.getColor(R.color.schedule_card_info_color));
            }
        }
    }

    /**
     * Fills the alternate station layout used on non-large screens and hides the normal one; it is
     * the counterpart of setNormalStationTimeLayout.
     */
    public final void bindNexStationTime(@NotNull FlightTicket flightTicket) {
        if (styleVersion == 0) {
            titleCompanyName.setTextSize(12.0f);
            titleDate.setTextSize(12.0f);
            progressBar.setImageResource(R.drawable.ic_flight_card_long_progress_nex_icon);
        } else {
            // Looked up on first use only in the newer style and kept in the field, so later binds
            // reuse the same view.
            if (nexProgressBar == null) {
                nexProgressBar = (ImageView) cardView.findViewById(R.id.nex_flight_progress_bar);
            }
            if (NightModeSettings.isNightModeUsed(appContext)) {
                nexProgressBar.setImageResource(R.drawable.ic_suggest_flight_progress_new);
            } else {
                nexProgressBar.setImageResource(R.drawable.ic_suggest_flight_progress_new);
            }
            nexTitleDate.setVisibility(View.VISIBLE);
            // The date uses flightTicket.startTime, while setNormalStationTimeLayout uses
            // getTicketDepartureTimeMillis; Shanghai-zone formatting applies only when the device
            // zone matches it.
            if (TimeUtils.isSameTimeZoneAsDefault(TimeUtils.getShanghaiTimeZone())) {
                nexTitleDate.setText(TimeUtils.formatMonthDayPattern(flightTicket.startTime, TimeUtils.getShanghaiTimeZone()));//北京时间日期
            } else {
                nexTitleDate.setText(TimeUtils.formatMonthDaySlash(flightTicket.startTime, TimeZone.getDefault()));
            }
            NightModeSettings.setNightMode(nexProgressBar, 0);
        }
        NightModeSettings.setNightMode(progressBar, 0);
        // Writes the fly-time or stop info into the alternate layout's running-time view; in style
        // 0 it also re-ellipsizes the normal airport views.
        applyStopInfoOrNothing(nexFlightRunningTime, flightTicket);
        nexStartAirport.setText(FlightCardUtils.buildAirportName(flightTicket.startAirport, flightTicket.startTerminal, flightTicket.startCity));
        nexEndAirport.setText(FlightCardUtils.buildAirportName(flightTicket.endAirport, flightTicket.endTerminal, flightTicket.endCity));
        // 8 is View.GONE and 0 is View.VISIBLE, so this switches to the alternate station layout.
        stationTimeNormalLayout.setVisibility(8);
        nexStationTimeLayout.setVisibility(0);
        // A positive ticket type is shown as a "+N" day offset on arrival. For example, 1 gives
        // "+1" and 0 or less hides the view.
        int ticketType = FlightCardUtils.getTicketType(flightTicket);
        if (ticketType > 0) {
            String offsetText = "";
            // Left-to-right locales format with the default locale, which can give locale digits;
            // in RTL, plain concatenation keeps ASCII digits so "+" stays attached to the number.
            if (!ComponentUtils.isRtl()) {
                offsetText = String.format(Locale.getDefault(), "+%d", ticketType);
            } else {
                offsetText = "+" + ticketType;
            }
            nexOffsetTime.setText(offsetText);
            nexOffsetTime.setVisibility(View.VISIBLE);
        } else {
            // 4 is View.INVISIBLE, which keeps the offset's space so arrival time alignment does
            // not change.
            nexOffsetTime.setVisibility(4);
        }
    }

    /**
     * Fills the normal station layout used on large screens and hides the alternate one, setting
     * the title date for the newer style.
     */
    public final void setNormalStationTimeLayout(@NotNull FlightTicket flightTicket) {
        JoviLog.debug(TAG, "setNormalStationTimeLayout, version=" + styleVersion);
        if (styleVersion == 0) {
            titleCompanyName.setTextSize(10.5f);
            titleDate.setTextSize(10.5f);
            progressBar.setImageResource(R.drawable.ic_svg_flight_card_progress_icon);
        } else {
            if (NightModeSettings.isNightModeUsed(appContext)) {
                progressBar.setImageResource(R.drawable.ic_suggest_flight_progress_new);
            } else {
                progressBar.setImageResource(R.drawable.ic_suggest_flight_progress_new);
            }
            titleDate.setVisibility(View.VISIBLE);
            if (TimeUtils.isSameTimeZoneAsDefault(TimeUtils.getShanghaiTimeZone())) {
                titleDate.setText(TimeUtils.formatMonthDayPattern(flightTicket.getTicketDepartureTimeMillis(), TimeUtils.getShanghaiTimeZone()));//北京时间日期
            } else {
                titleDate.setText(TimeUtils.formatMonthDaySlash(flightTicket.getTicketDepartureTimeMillis(), TimeZone.getDefault()));
            }
        }
        NightModeSettings.setNightMode(progressBar, 0);
        applyStopInfoOrNothing(flightRunningTime, flightTicket);
        startAirport.setText(FlightCardUtils.buildAirportName(flightTicket.startAirport, flightTicket.startTerminal, flightTicket.startCity));
        endAirport.setText(FlightCardUtils.buildAirportName(flightTicket.endAirport, flightTicket.endTerminal, flightTicket.endCity));
        stationTimeNormalLayout.setVisibility(View.VISIBLE);
        nexStationTimeLayout.setVisibility(View.GONE);
        // Same "+N" rule as bindNexStationTime, but with no offset, style 0 keeps the space
        // (INVISIBLE) and the newer style collapses it (GONE).
        int ticketType = FlightCardUtils.getTicketType(flightTicket);
        if (ticketType > 0) {
            String offsetText = "";
            if (!ComponentUtils.isRtl()) {
                offsetText = String.format(Locale.getDefault(), "+%d", ticketType);
            } else {
                offsetText = "+" + ticketType;
            }
            offsetTime.setText(offsetText);
            offsetTime.setVisibility(View.VISIBLE);
        } else {
            // The newer style collapses the space so the arrival row can use it.
            if (styleVersion == 0) {
                offsetTime.setVisibility(4);
            } else {
                offsetTime.setVisibility(View.GONE);
            }
        }
        //显示密度超过设备标准密度时限制日期宽度
        DisplayMetrics displayMetrics = appContext.getResources().getDisplayMetrics();
        // A density above DENSITY_DEVICE_STABLE means the display size is set larger than the
        // device default. With the "+N" offset present, the title date is capped at 50 dp so both
        // fit; for example, 480 dpi against a stable 440 dpi triggers the cap.
        if (styleVersion != 0 && displayMetrics.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE && ticketType > 0) {
            JoviLog.debug(TAG, "DisplayMetrics:" + displayMetrics.densityDpi
                    + "," + DisplayMetrics.DENSITY_DEVICE_STABLE);
            titleDate.setMaxWidth(ComponentUtils.dpToPx(appContext, 50.0f));
        }
    }

    /**
     * Called from initViews, so it depends on styleVersion being set beforehand; the numeric
     * arguments are typeface levels passed through to TypefaceUtils.
     */
    public final void applyTypefaces() {
        TypefaceUtils.applyBarlowFont(appContext, titleFlightNumber);
        TypefaceUtils.applyBebasFont(appContext, planDepartureTime);
        TypefaceUtils.applyBebasFont(appContext, planArrivalTime);
        TypefaceUtils.applyBebasFont(appContext, nexPlanDepartureTime);
        TypefaceUtils.applyBebasFont(appContext, nexPlanArrivalTime);

        // Only exactly 1 takes the first branch; the alternate-layout date and running-time views
        // get typefaces only here.
        if (styleVersion == 1) {
            titleCompanyName.setTypeface(TypefaceUtils.getSystemTypeface(50));
            titleDate.setTypeface(TypefaceUtils.getSystemTypeface(40));
            nexTitleDate.setTypeface(TypefaceUtils.getSystemTypeface(40));
            flightRunningTime.setTypeface(TypefaceUtils.getSystemTypeface(40));
            nexFlightRunningTime.setTypeface(TypefaceUtils.getSystemTypeface(40));
            startAirport.setTypeface(TypefaceUtils.getSystemTypeface(50));
            endAirport.setTypeface(TypefaceUtils.getSystemTypeface(50));
            nexStartAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
            nexEndAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
            checkInCounter.setTypeface(TypefaceUtils.getVariableTypeface(50, Typeface.BOLD));
            boardingGate.setTypeface(TypefaceUtils.getVariableTypeface(50, Typeface.BOLD));
            baggageView.setTypeface(TypefaceUtils.getVariableTypeface(50, Typeface.BOLD));
            checkInCounterLabel.setTypeface(TypefaceUtils.getSystemTypeface(40));
            boardingGateLabel.setTypeface(TypefaceUtils.getSystemTypeface(40));
            baggageViewLabel.setTypeface(TypefaceUtils.getSystemTypeface(40));
            dataSources.setTypeface(TypefaceUtils.getSystemTypeface(40));
            stateChanged.setTypeface(TypefaceUtils.getSystemTypeface(80));
        } else {
            titleCompanyName.setTypeface(TypefaceUtils.getSystemTypeface(75));
            titleDate.setTypeface(TypefaceUtils.getSystemTypeface(75));
            startAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
            endAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
            nexStartAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
            nexEndAirport.setTypeface(TypefaceUtils.getSystemTypeface(75));
            checkInCounter.setTypeface(TypefaceUtils.getVariableTypeface(70, Typeface.BOLD));
            boardingGate.setTypeface(TypefaceUtils.getVariableTypeface(70, Typeface.BOLD));
            baggageView.setTypeface(TypefaceUtils.getVariableTypeface(70, Typeface.BOLD));
            checkInCounterLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
            boardingGateLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
            baggageViewLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
            dataSources.setTypeface(TypefaceUtils.getSystemTypeface(55));
            // In the else branch, the status text typeface also depends on whether the UI version
            // is supported.
            if (UiVersionUtils.getInstance().isUiVersionSupported()) {
                stateChanged.setTypeface(TypefaceUtils.getSystemTypeface(60));
            } else {
                stateChanged.setTypeface(TypefaceUtils.getSystemTypeface(80));
            }

        }
    }

    /**
     * Style 0 shows a predicted-time line only when the plan changed and both new times are
     * non-empty, and hides it otherwise. The newer style always shows the row and fills it with
     * the original plan times when changed, or with an empty argument when not.
     */
    public final void setPredictTimeText(String departureTime, String arrivalTime, boolean isPlanTimeChange) {
        if (styleVersion == 0) {
            // Both strings must be non-empty; a change flag with only one time present is treated
            // as no change.
            if (isPlanTimeChange && !TextUtils.isEmpty(departureTime) && !TextUtils.isEmpty(arrivalTime)) {
                predictDepartureTime.setVisibility(View.VISIBLE);
                predictArrivalTime.setVisibility(View.VISIBLE);
                predictDepartureTime.setText(String.format(appContext.getString(R.string.flight_predict_fly_time), departureTime));
                predictArrivalTime.setText(String.format(appContext.getString(R.string.flight_predict_arrive_time), arrivalTime));
            } else {
                predictDepartureTime.setVisibility(View.GONE);
                predictArrivalTime.setVisibility(View.GONE);
            }
        } else {
            // In the newer style, setPlanTimeText puts the new times in the large views, so this
            // row shows the original schedule. For example, plan 08:00 moved to 09:30 shows 09:30
            // large and the 08:00 plan here.
            if (isPlanTimeChange && !TextUtils.isEmpty(departureTime) && !TextUtils.isEmpty(arrivalTime)) {
                JoviLog.debug(TAG, "planStartTime=" + ticket.getTicketPlanStartTime() + ",planEndTime=" + ticket.getTicketPlanEndTime());
                predictDepartureTime.setText(String.format(appContext.getString(R.string.flight_plan_start_time), ticket.getTicketPlanStartTime()));
                predictArrivalTime.setText(String.format(appContext.getString(R.string.flight_plan_end_time), ticket.getTicketPlanEndTime()));
            } else {
                // Formatting with an empty argument keeps the row's label text while leaving out
                // any time.
                predictDepartureTime.setText(String.format(appContext.getString(R.string.flight_plan_start_time), ""));
                predictArrivalTime.setText(String.format(appContext.getString(R.string.flight_plan_end_time), ""));
            }
            predictDepartureTime.setVisibility(View.VISIBLE);
            predictArrivalTime.setVisibility(View.VISIBLE);
        }
    }

    // 显示计划出发和计划到达时间
    public final void setPlanTimeText(String departureTime, String arrivalTime, boolean isPlanTimeChange) {
        // Style 0 writes only the layout in use for the screen size and always shows the scheduled
        // plan times; predicted changes appear only in the predict row.
        if (styleVersion == 0) {
            if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(appContext)) {
                nexPlanDepartureTime.setText(ticket.getTicketPlanStartTime());
                nexPlanArrivalTime.setText(ticket.getTicketPlanEndTime());
            } else {
                planDepartureTime.setText(ticket.getTicketPlanStartTime());
                planArrivalTime.setText(ticket.getTicketPlanEndTime());
            }
        } else {
            // The newer style writes both layouts with the same values, so whichever layout is
            // visible is correct; changed times replace the plan times only when both are
            // non-empty.
            if (isPlanTimeChange && !TextUtils.isEmpty(departureTime) && !TextUtils.isEmpty(arrivalTime)) {
                planDepartureTime.setText(departureTime);
                nexPlanDepartureTime.setText(departureTime);
                planArrivalTime.setText(arrivalTime);
                nexPlanArrivalTime.setText(arrivalTime);
            } else {
                planDepartureTime.setText(ticket.getTicketPlanStartTime());
                planArrivalTime.setText(ticket.getTicketPlanEndTime());
                nexPlanDepartureTime.setText(ticket.getTicketPlanStartTime());
                nexPlanArrivalTime.setText(ticket.getTicketPlanEndTime());
            }
        }
    }

    /**
     * Appends the localized "see details" suffix to the statement and colors only that suffix; the
     * color resource depends on card-style support.
     */
    public final SpannableStringBuilder buildDataSourceText(String dataSource) {
        String viewDetails = appContext.getString(R.string.flight_source_see_details);
        StringBuilder builder = new StringBuilder().append(dataSource).append(viewDetails);
        SpannableString sp = new SpannableString(builder);
        SpannableStringBuilder spBuilder = new SpannableStringBuilder(sp);
        // indexOf returns the first match, so the span covers the appended suffix as long as
        // dataSource does not itself contain that text. For example, "Source X" + "Details" gives
        // start 8 and end 15.
        int start = builder.indexOf(viewDetails);
        int end = builder.indexOf(viewDetails) + viewDetails.length();
        ForegroundColorSpan textColorSpan;
        if (VersionSupportUtils.supportsCardStyle(appContext, "card")) {
            textColorSpan = new ForegroundColorSpan(appContext.getResources().getColor(R.color.gaode_progress));
        } else {
            textColorSpan = new ForegroundColorSpan(appContext.getResources().getColor(R.color.text_click_color_os4));
        }
        // With INCLUSIVE_INCLUSIVE, text inserted at either edge of the span later also takes the
        // color.
        spBuilder.setSpan(textColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spBuilder;
    }



    /**
     * Required by CustomTitleBar.TitleBarActionListener; the body is empty.
     */
    @Override
    public void rightMoreBtnClick() {

    }

    /**
     * Created with the instance but attached to the bar only by updateBtnBar; it reads cardBean at
     * click time, so the bean from the latest bindContent decides which ticket each button acts
     * on.
     */
    public final CustomObriVikBottomBtnBar.BtnBarActionListener btnBarActionListener = new CustomObriVikBottomBtnBar.BtnBarActionListener() {
        @Override
        public void btnClick(View view, int position, int btnId, String btnName) {

            // The ticket is taken again from the bean rather than from the ticket field; both come
            // from the same bindContent.
            FlightTicket flightTicket = (FlightTicket) cardBean.getCardInfoSerializable();
            JoviLog.debug(TAG, "btnBarActionListener,cardKey = " + cardBean.getNotifyKey() + ",mPageName = " + pageName + ",btnId = " + btnId + " btnName = " + btnName);
            // btnId comes from ActionTag dock ids: 0 starts navigation, 9 opens the taxi quick
            // app, 10 schedules the detail alarm, and any other id does nothing.
            if (btnId != 0) {
                if (btnId != 9) {
                    if (btnId == 10) {
                        FlightDataManager.getInstance().scheduleTicketAlarm(flightTicket, ResourceUtils.getString(R.string.notranslate_detail), pageName, false, null, "polymeric_card_detail");
                    }
                } else {
                    Context context = appContext;
                    // Starts the taxi action with a fixed package and deep link through
                    // actionHelper, then reports the click with the package in the tag.
                    actionHelper.startTaxiQuickApp(context, "com.baidumapyongche.quick", "hap://app/com.baidumapyongche.quick/Yongche/Home?hapSrc=com.vivo.fastlife.quickapp.yongche&showActivityDialog=true", context.getString(R.string.travel_taxi_maidian_str));
                    FlightDataReport.reportFlightCardClickEvent(flightTicket, "polymeric", ResourceUtils.getString(R.string.travel_taxi_maidian_str), "3#com.baidumapyongche.quick");
                }
            } else {
                // Navigation is passed the current flight state from FlightDataManager, and the
                // report tag carries the map package name.
                actionHelper.startNavigation(appContext, flightTicket, 0, "polymeric", false, FlightDataManager.getInstance().getFlightState());
                FlightDataReport.reportFlightCardClickEvent(flightTicket, "polymeric", ResourceUtils.getString(R.string.notranslate_navigation), "1#" + FlightDataReport.getMapPackageName());
            }
        }
    };


}
