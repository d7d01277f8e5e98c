/*
 * Fills a train ticket card from the TrainTicket held in an ICardBean and wires the card's taps.
 * The constructor looks up the views once, sets the guide icon and title by romVersion, and
 * attaches the guide click handler. bindCard then runs showBrasaVik, the history colors, the
 * accessibility text and the guide visibility, in that order. showBrasaVik picks the nex or normal
 * station-time layout by screen size and the single or multi seat layout by seat count, and points
 * the shared view fields at the visible one. The click listeners read the ticket from cardData at
 * tap time, so they need a prior bindCard.
 */
package train.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.FtBuild;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.train.TrainBeanUtils;
import app.train.TrainPageTypes;
import app.train.TrainStationInfoConverter;
import app.train.TrainViewUtils;

import app.travel.util.UiVersionUtils;
import app.calendar2.ComponentUtils;
import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.ThemeIconUtils;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.train.ticket.TrainDataManager;
import app.train.ticket.TrainTicketHelper;
import app.service2.SdkServiceRegistry;
import app.util4.DeviceTypeUtil;
import railway.RailwaySdk;
import railway.sdk.SydeToSdk;
import app.resource.ResourceUtils;
import ticket.TrainTimeZoneUtils;
import train.report.TrainDataReport;

import com.torviria.core.utils.G2CornerUtil;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.busapi.train.ITrainContextInterface;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.train.R;
import com.vivo.assistant.train.ui.StationSelectActivity;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.assistant.vbs.views.CustomObriVikBottomBtnBar;
import com.vivo.ui.ICardBean;

import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

/**
 * Binds one train ticket held in an ICardBean onto an inflated card view. The same instance can be
 * bound again through bindCard. On every bind, the station, time, gate and seat fields are
 * re-pointed to the views inside whichever layout variant is visible. Until showBrasaVik has run
 * once, those fields are null.
 */
public class BaseBrasaVikView {
    private static final String LOG_TAG = "TrainModule--BaseBrasaVikView";

    public Context context;
    public View rootView;
    public ICardBean cardData;
    /**
     * Decides how setContentDescriptions builds the title text (types 2 and 4 each drop a
     * different part) and whether the double-tap hint follows the time text (types 1 and 2). The
     * constructor also maps it to pageName through TrainPageTypes.
     */
    public int subCardType;
    /**
     * Fixed at construction. It chooses between main-page and second-page reporting in the click
     * listeners. A polymeric page always hides the bottom guide.
     */
    public String pageName;

    public ImageView dataSourceArrow;
    public LinearLayout dataSourceLayout;
    /**
     * gateText, seatText, gateLabel and seatLabel are set again on every bind, inside whichever
     * seat layout is visible. trainNumberText, statusText and dataSourcesText are looked up once
     * in initViews.
     */
    public TextView dataSourcesText, trainNumberText, statusText, gateText, seatText, gateLabel, seatLabel;
    /**
     * All of these except departureDateText are set by setNexStationTimeLayout or
     * setNormalStationTimeLayout, inside the visible layout. departureDateText starts as the title
     * view and moves into the station layout only when uiVersion is not 0.
     */
    public TextView departureDateText, departureStationText, destinationText, runningTimeText, selectStationText;
    /**
     * Each pair is the same view id found in the normal and in the nex layout. The plain names
     * belong to the normal layout and the Nex names to the nex layout. Neither is looked up again
     * after initViews.
     */
    public TextView departureTimeText, departureTimeNexText, arrivalTimeText, arrivalTimeNexText, offsetTimeText, offsetTimeNexText;
    /**
     * Only a single-seat bind looks this up. It stays null until then, and afterwards keeps
     * pointing into the single layout even while a multi-seat card is shown, hence the null
     * checks.
     */
    public View seatUnderline;
    /**
     * progressBar starts as the root view's bar. When uiVersion is not 0 it is moved to the bar
     * inside the visible station layout. travelRightArrow always comes from the visible station
     * layout.
     */
    public ImageView progressBar, travelRightArrow;
    public RelativeLayout directionLayout, titleLayout;
    public CustomObriVikBottomBtnBar polymericBtnBar;
    public LinearLayout singleSeatLayout, multiSeatLayout, normalStationTimeLayout, nexStationTimeLayout, gateAndSeatLayout, railwayBottomLayout;

    public RelativeLayout railwayGuideParentLayout;
    public LinearLayout railwayGuideRootLayout;
    public TextView railwayGuideTitle;
    public ImageView railwayGuideDel;
    public ImageView railwayGuideRootLine;
    public ImageView railwayGuideIcon;

    /**
     * Set by bindCard only when the bean's key_history value equals the literal value_history. It
     * switches on the history colors and hides the bottom guide.
     */
    public boolean isHistory = false;
    /**
     * Must be known before initViews runs, because initViews reads it. Values 1 and 3 choose the
     * SydeTo guide refresh in bindCard, the alternate icon and title in initViews, and part of the
     * click route in setupRailwayGuideClick.
     */
    public int romVersion;

    /**
     * Both flags are read here and again at the start of every bindCard, so each bind styles
     * against the current UI version. The layout methods query isUiVersionSupported directly
     * rather than reading newVersionSupported.
     */
    public int uiVersion = 0;
    public boolean newVersionSupported = false;
    /**
     * Passed as the level argument when the constructor runs DensityUtils2.setFontSizeLevel over
     * the whole root view.
     */
    public final int columnSpan = 5;

    /**
     * Order matters. romVersion is computed before initViews chooses the guide icon. initViews
     * must have found offsetTimeText and railwayBottomLayout before the font cap and the guide
     * listener are applied. No ticket data is shown until bindCard runs.
     */
    public BaseBrasaVikView(Context context, View rootView, int subCardType) {
        this.context = context;
        this.rootView = rootView;
        this.subCardType = subCardType;
        pageName = TrainPageTypes.toTypeName(subCardType);
        uiVersion = UiVersionUtils.getInstance().getUiVersion();
        newVersionSupported = UiVersionUtils.getInstance().isUiVersionSupported();
        JoviLog.debug(LOG_TAG, "isSupportNewVersion return :" + newVersionSupported);
        romVersion = SydeToSdk.getRomSupportType(context, FtBuild.getRomVersion());
        initViews();
        DensityUtils2.setFontSizeLevel((ViewGroup) this.rootView, columnSpan);
        // The cap of 3 applies only to the normal layout's offset text, and only on large-screen
        // layouts with a non-zero UI version. Large screens are where showBrasaVik shows the
        // normal layout.
        if (uiVersion != 0
                && DeviceTypeUtil.INSTANCE.isLargeScreenLayout(this.context)) {
            DensityUtils2.limitFontSize(this.context, offsetTimeText, 3);
        }
        setupRailwayGuideClick();
    }

    /**
     * Recolors the status, the two station names and the visible layout's three time views when
     * the new UI is supported. It must run after a layout method, because the station fields are
     * null until the first one sets them.
     */
    public final void adaptNewUiMarginAndColor() {
        if (!newVersionSupported) {
            JoviLog.debug(LOG_TAG, "adapterNewUIMarginAndColor not support NewUI, currentVersion is:" + uiVersion);
            return;
        }
        // Non-large screens show the nex layout, matching the choice made in showBrasaVik.
        boolean isNexStation = !DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context);
        statusText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
        departureStationText.setTextColor(context.getColor(R.color.train_time_color));
        destinationText.setTextColor(context.getColor(R.color.train_time_color));
        // Only the time views of the visible layout are recolored; the hidden layout keeps its
        // colors. A failure here is logged and swallowed, and the status and station colors set
        // above stay applied.
        try {
            if (isNexStation) {
                offsetTimeNexText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
                arrivalTimeNexText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
                departureTimeNexText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
            } else {
                offsetTimeText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
                arrivalTimeText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
                departureTimeText.setTextColor(context.getColor(R.color.travel_font_new_text_color));
            }
        } catch (Exception e) {
            JoviLog.error(LOG_TAG, "adapterNewUIMarginAndColor error:" + e);
        }
    }

    /**
     * Sets sizes and typefaces per UI version and OS 4 support. It runs after
     * setStationAndTimeTypeface in showBrasaVik, so its typefaces win wherever both touch the
     * same view. When OS 4 is not supported, only the two size caps at the end apply.
     */
    public final void adaptOs4NewFont() {
        JoviLog.debug(LOG_TAG, "adapterOS4NewFont version is:" + uiVersion);
        // Outcomes with OS 4 support. uiVersion 0 gives 28dip times with weight 70 and 20dip gate
        // and seat. A non-zero version gives 14dip gate and seat, plus either the new-UI set (22sp
        // stations, 14dip times) or the older set (28dip times, 14sp stations).
        if (uiVersion == 0) {
            if (VersionSupportUtils.isOs4Supported()) {
                trainNumberText.setTypeface(TypefaceUtils.getTypeface("sans-serif-extrabold", Typeface.NORMAL));
                trainNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                trainNumberText.setBackgroundResource(R.drawable.title_train_blue_bg_os4);
                // Both the normal and the nex time views are set, whichever layout is visible, so
                // either layout carries the same size and weight when a later bind shows it.
                departureTimeText.setTypeface(TypefaceUtils.getSystemTypeface(70));
                departureTimeNexText.setTypeface(TypefaceUtils.getSystemTypeface(70));
                departureTimeNexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                departureTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                arrivalTimeText.setTypeface(TypefaceUtils.getSystemTypeface(70));
                arrivalTimeNexText.setTypeface(TypefaceUtils.getSystemTypeface(70));
                arrivalTimeNexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                arrivalTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                gateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                seatText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
        } else {
            if (VersionSupportUtils.isOs4Supported()) {
                trainNumberText.setTypeface(TypefaceUtils.getTypeface("sans-serif-extrabold", Typeface.NORMAL));
                trainNumberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                trainNumberText.setBackgroundResource(R.drawable.title_train_blue_bg_os4);
                gateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                seatText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                // bindCard refreshed this flag just before, so this choice follows the current
                // bind, not the state at construction.
                if (newVersionSupported) {
                    departureStationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    destinationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                    departureTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    departureTimeNexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    arrivalTimeNexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    arrivalTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    // These weights replace several that setStationAndTimeTypeface set moments
                    // earlier. For example, the stations go from 50 to 70 and the running time
                    // from 40 to 50.
                    departureStationText.setTypeface(TypefaceUtils.getSystemTypeface(70));
                    destinationText.setTypeface(TypefaceUtils.getSystemTypeface(70));
                    departureTimeText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    departureTimeNexText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    arrivalTimeNexText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    arrivalTimeText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    runningTimeText.setTypeface(TypefaceUtils.getSystemTypeface(50));
                    departureDateText.setTypeface(TypefaceUtils.getSystemTypeface(50));
                    gateText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    seatText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    statusText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                } else {
                    departureTimeText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    departureTimeNexText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    departureTimeNexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    departureTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    arrivalTimeNexText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    arrivalTimeText.setTypeface(TypefaceUtils.getSystemTypeface(60));
                    arrivalTimeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    arrivalTimeNexText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
                    departureStationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    destinationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }
            }
        }
        // Runs on every path, after all size changes above. It caps the station names of the
        // visible layout at level 5.
        DensityUtils2.limitFontSize(context, departureStationText, 5);
        DensityUtils2.limitFontSize(context, destinationText, 5);
    }

    /**
     * A scaleX of -1 mirrors the route arrow and the guide close icon horizontally in
     * right-to-left layouts, and 1 restores them otherwise, so a rebind after a direction change
     * resets both. travelRightArrow must already point into the visible layout, which is why
     * showBrasaVik calls this last.
     */
    public final void mirrorArrowsForRtl() {
        final boolean isRtlLayout = ComponentUtils.isRtl();
        travelRightArrow.setScaleX(isRtlLayout ? -1 : 1);
        railwayGuideDel.setScaleX(isRtlLayout ? -1 : 1);
    }

    /**
     * Called once per ticket and possibly many times on one instance. When the bean carries no
     * TrainTicket it returns after updating cardData and isHistory but before any view is changed.
     */
    public void bindCard(@NonNull ICardBean cardBean, boolean isShareCard) {
        uiVersion = UiVersionUtils.getInstance().getUiVersion();
        newVersionSupported = UiVersionUtils.getInstance().isUiVersionSupported();

        cardData = cardBean;
        // The comparison is against a literal, so a missing key_history value yields false and the
        // card is styled as current.
        isHistory = TextUtils.equals(cardBean.getString("key_history"), "value_history");
        TrainTicket trainTicket = (TrainTicket) cardBean.getCardInfoSerializable();

        if (trainTicket == null) {
            JoviLog.debug(LOG_TAG, "createBrasaVik,trainTicket is null return");
            return;
        }
        JoviLog.debug(LOG_TAG, "createBrasaVik,cardKey = " + cardBean.getNotifyKey() + ",mIsHistory = " + isHistory + ",isShare = " + isShareCard + ",mSubCardType = " + subCardType);
        // showBrasaVik must come first. It points the station, gate and seat fields at the
        // visible views that applyHistoryStyle and setContentDescriptions then use.
        // applyHistoryStyle must follow it so the history colors override the ones showBrasaVik
        // sets.
        showBrasaVik(trainTicket, isShareCard);
        applyHistoryStyle(isHistory);
        setContentDescriptions(trainTicket);
        // The same romVersion values, 1 and 3, that initViews used to choose the guide icon and
        // title. The two refresh methods differ only in the flag they pass to TrainBeanUtils.
        if (romVersion == 1 || romVersion == 3) {
            refreshSydeToGuide(isShareCard, cardBean);
        } else {
            refreshRailwayGuide(isShareCard, cardBean);
        }
    }

    /**
     * The bottom guide bar opens an authorization screen. Devices whose romVersion is not 1 or 3,
     * and devices already bound through SydeToSdk, take the general guide. All other devices
     * take the 12306 authorization.
     */
    public final void setupRailwayGuideClick() {
        // The listener reads romVersion and the two bind states at tap time, not when it is
        // attached. A bind that happens after construction therefore changes the route on the next
        // tap.
        railwayBottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With romVersion 1 or 3 and no SydeToSdk binding, the else branch runs. In this
                // first branch, an existing RailwaySdk binding ends the tap silently, with no
                // navigation and no report.
                if ((romVersion != 1 && romVersion != 3) || SydeToSdk.isSydeToBound()) {
                    if (RailwaySdk.isRailwayBind()) {
                        return;
                    }
                    try {
                        Uri uri = Uri.parse("assistant://company.example/guide?to=crgcentauthorization&from=brasavik&parm=open");
                        // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with
                        // FLAG_ACTIVITY_NEW_TASK, and NEW_TASK also allows starting from a
                        // non-activity context. setPackage limits the view intent to this app's
                        // own package.
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setPackage(context.getPackageName());
                        context.startActivity(intent);

                        // Reporting follows startActivity, so a start that throws skips the report
                        // through the catch below. cardData must have been set by bindCard before
                        // the first tap.
                        TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
                        TrainDataReport.reportRailwayGuideClick(trainTicket, context.getString(R.string.train_card_guide_text), pageName, context.getString(R.string.train_card_guide_setting));
                        TrainDataReport.reportGuideClick(context, "2", "setting", "crgt", TrainDataReport.getSourceType(pageName), TrainDataReport.getTicketSource(trainTicket));
                    } catch (Exception e) {
                        JoviLog.error(LOG_TAG, "onClick jump auth error:" + e.getMessage());
                    }
                } else {
                    // This branch mirrors the first one. It differs in the URI, the guide text
                    // resource and the channel string passed to reportGuideClick, and it has no
                    // early return on an existing binding.
                    try {
                        Uri uri = Uri.parse("assistant://app.example/authorization?&to=authorization_12306&from=banner_assistant");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.setPackage(context.getPackageName());
                        context.startActivity(intent);

                        TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
                        TrainDataReport.reportRailwayGuideClick(trainTicket, context.getString(R.string.train_card_12306_guide_text), pageName, context.getString(R.string.train_card_guide_setting));
                        TrainDataReport.reportGuideClick(context, "2", "setting", "12306", TrainDataReport.getSourceType(pageName), TrainDataReport.getTicketSource(trainTicket));
                    } catch (Exception e) {
                        JoviLog.error(LOG_TAG, "onClick jump auth error:" + e.getMessage());
                    }
                }
            }
        });
    }

    public final void initViews() {
        LinearLayout trainItemDetailsLayout = (LinearLayout) rootView.findViewById(R.id.train_details_item);
        // Corner radii in pixels for system fillet levels 0 to 3: 6, 17, 24 and 34 dp. For
        // example, level 2 gives the 24dp radius. The level must stay within 0 to 3 to index this
        // array.
        int[] radii = {
                DensityUtils.dpToPx(context, 6),
                DensityUtils.dpToPx(context, 17),
                DensityUtils.dpToPx(context, 24),
                DensityUtils.dpToPx(context, 34)
        };
        trainItemDetailsLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline spans the full view. The fillet level is read on each outline pass
                // rather than once, so the radius follows the system level whenever the outline is
                // recomputed.
                int left = 0, top = 0;
                int right = view.getWidth();
                int bottom = view.getHeight();
                int cornerRadius = radii[ThemeIconUtils.getSystemFilletLevel()];
                G2CornerUtil.setOutLineG2RoundRect(outline, left, top, right, bottom, cornerRadius, view);
            }
        });
        // Clipping to the outline makes the rounded shape trim the children's drawing too, not
        // only the shadow.
        trainItemDetailsLayout.setClipToOutline(true);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.train_title_layout);
        trainNumberText = (TextView) rootView.findViewById(R.id.tv_train_number);
        departureDateText = (TextView) rootView.findViewById(R.id.tv_train_departure_date);
        statusText = (TextView) rootView.findViewById(R.id.tv_train_status);
        gateAndSeatLayout = (LinearLayout) rootView.findViewById(R.id.train_gate_and_seat_info);
        normalStationTimeLayout = (LinearLayout) rootView.findViewById(R.id.train_obrivik_station_time_normal_layout);
        nexStationTimeLayout = (LinearLayout) rootView.findViewById(R.id.train_obrivik_station_time_nex_layout);
        singleSeatLayout = (LinearLayout) rootView.findViewById(R.id.train_obrivik_passenger_single_seat_layout);
        multiSeatLayout = (LinearLayout) rootView.findViewById(R.id.train_obrivik_passenger_multi_seat_layout);
        // Both station-time layouts contain these ids, so each lookup is scoped to its own layout.
        // A lookup from rootView would return only the first match found in the tree.
        departureTimeText = normalStationTimeLayout.findViewById(R.id.departure_time);
        departureTimeNexText = nexStationTimeLayout.findViewById(R.id.departure_time);
        arrivalTimeText = normalStationTimeLayout.findViewById(R.id.arrival_time);
        arrivalTimeNexText = nexStationTimeLayout.findViewById(R.id.arrival_time);
        dataSourcesText = (TextView) rootView.findViewById(R.id.data_sources);
        dataSourceArrow = (ImageView) rootView.findViewById(R.id.data_source_right_arrow);
        dataSourceLayout = (LinearLayout) rootView.findViewById(R.id.train_data_source_layout);
        // dataSourceClickListener is a field initializer. Java runs field initializers before the
        // constructor body that calls initViews, so the listener already exists here.
        dataSourceLayout.setOnClickListener(dataSourceClickListener);
        polymericBtnBar = (CustomObriVikBottomBtnBar) rootView.findViewById(R.id.train_polymeric_btn_bar);
        offsetTimeText = (TextView) normalStationTimeLayout.findViewById(R.id.offset_time);
        offsetTimeNexText = (TextView) nexStationTimeLayout.findViewById(R.id.offset_time);
        progressBar = (ImageView) rootView.findViewById(R.id.train_progress_bar);
        // All four time views carry DensityUtils2's FORBID_CHANGE_TEXT_ZOOM_KEY tag before the
        // constructor runs setFontSizeLevel over the root view.
        departureTimeText.setTag(app.log3.DensityUtils2.FORBID_CHANGE_TEXT_ZOOM_KEY);
        arrivalTimeText.setTag(app.log3.DensityUtils2.FORBID_CHANGE_TEXT_ZOOM_KEY);
        departureTimeNexText.setTag(app.log3.DensityUtils2.FORBID_CHANGE_TEXT_ZOOM_KEY);
        arrivalTimeNexText.setTag(app.log3.DensityUtils2.FORBID_CHANGE_TEXT_ZOOM_KEY);
        railwayBottomLayout = (LinearLayout) rootView.findViewById(R.id.railway_bottom_layout);
        railwayGuideRootLine = (ImageView) rootView.findViewById(R.id.railway_guide_root_line);
        railwayGuideRootLayout = (LinearLayout) rootView.findViewById(R.id.railway_guide_root_layout);
        railwayGuideParentLayout = (RelativeLayout) rootView.findViewById(R.id.railway_guide_parent_layout);
        railwayGuideTitle = (TextView) rootView.findViewById(R.id.railway_guide_title);
        railwayGuideDel = (ImageView) rootView.findViewById(R.id.railway_guide_del);
        railwayGuideIcon = (ImageView) rootView.findViewById(R.id.railway_guide_icon);
        railwayGuideDel.setContentDescription(context.getString(R.string.dialog_close));
        railwayGuideTitle.setTypeface(TypefaceUtils.getSystemTypeface(60));
        // romVersion does not change for the instance, so the icon and title are set once here,
        // not on each bind.
        if (romVersion == 1 || romVersion == 3) {
            railwayGuideIcon.setImageResource(R.drawable.railway_12306_app_icon);
            railwayGuideTitle.setText(R.string.china_railway_auth_guide);
        } else {
            railwayGuideIcon.setImageResource(R.drawable.railway_app_icon);
            railwayGuideTitle.setText(R.string.railway_auth_guide);
        }
    }

    /**
     * The bottom guide shows only when the card is not history, TrainBeanUtils approves it with
     * the flag true, the page is not polymeric and the card is not being shared. Every other case
     * sets it to GONE.
     */
    public final void refreshSydeToGuide(boolean isShareCard, @NonNull final ICardBean cardBean) {
        JoviLog.debug(LOG_TAG, "refreshSydeToGuideUI isShare:" + isShareCard + " mIsHistory:" + isHistory);
        if (isHistory) {
            JoviLog.debug(LOG_TAG, "refreshSydeToGuideUI guide is gone");
            railwayBottomLayout.setVisibility(View.GONE);
        } else {
            if (TrainBeanUtils.isShowRailwayGuide(context, cardBean, true)) {
                JoviLog.debug(LOG_TAG, "refreshSydeToGuideUI show guide mPageName:" + pageName);
                // Example: an approved current card on a polymeric page, or any shared card, stays
                // GONE.
                railwayBottomLayout.setVisibility(TrainPageTypes.isPolymericPage(pageName) || isShareCard ? View.GONE : View.VISIBLE);
            } else {
                railwayBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes the same decision as refreshSydeToGuide, but asks TrainBeanUtils with the flag false.
     * It is used when romVersion is neither 1 nor 3.
     */
    public final void refreshRailwayGuide(boolean isShareCard, @NonNull final ICardBean cardBean) {
        JoviLog.debug(LOG_TAG, "isShare:" + isShareCard + " mIsHistory:" + isHistory);
        if (isHistory) {
            JoviLog.debug(LOG_TAG, "guide is gone");
            railwayBottomLayout.setVisibility(View.GONE);
        } else {
            if (TrainBeanUtils.isShowRailwayGuide(context, cardBean, false)) {
                JoviLog.debug(LOG_TAG, "show guide mPageName:" + pageName);
                railwayBottomLayout.setVisibility(TrainPageTypes.isPolymericPage(pageName) || isShareCard ? View.GONE : View.VISIBLE);
            } else {
                railwayBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies the history colors. When isHistory is false it does nothing, so the colors set by
     * showBrasaVik stay.
     */
    public final void applyHistoryStyle(boolean isHistory) {
        if (isHistory) {
            // Sets the grey text color on the whole root first. The lines after it then override
            // specific views, so this call has to stay ahead of them.
            TrainViewUtils.applyBlack45TextColor((ViewGroup) rootView, context);
            trainNumberText.setBackground(context.getDrawable(R.drawable.title_history_bg));
            trainNumberText.setTextColor(context.getColor(R.color.history_schedule_title_icon_bg_text_special));
            departureStationText.setTextColor(context.getColor(R.color.history_travel_time_font_text_color));
            destinationText.setTextColor(context.getColor(R.color.history_travel_time_font_text_color));
            gateText.setTextColor(context.getColor(R.color.history_travel_gate_font_text_color));
            seatText.setTextColor(context.getColor(R.color.history_travel_gate_font_text_color));
            // For uiVersion 0, the icon follows the same large-screen test that chose the layout:
            // the nex history icon on non-large screens, the normal one otherwise. Other versions
            // use one icon, and progressBar already points into the visible layout.
            if (uiVersion == 0) {
                if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
                    progressBar.setImageResource(R.drawable.ic_svg_train_card_progress_nex_history_icon);
                } else {
                    progressBar.setImageResource(R.drawable.ic_svg_train_card_progress_history_icon);
                }
            } else {
                progressBar.setImageResource(R.drawable.ic_svg_train_main_progress_icon_new);
                JoviLog.debug(LOG_TAG, "history train card");

            }
            dataSourceArrow.setColorFilter(context.getColor(R.color.data_source_history_color));
            // Only a single-seat bind sets seatUnderline. On a multi-seat card it may be null, or
            // it may still refer to the hidden single layout.
            if (null != seatUnderline) {
                seatUnderline.setBackgroundColor(context.getColor(R.color.title_history_bg_color));
            }
            // In night mode, only the normal layout's time views get the history color. The arrow
            // is the one from the visible layout.
            if (NightModeSettings.isNightModeUsed(context)) {
                travelRightArrow.setImageResource(R.drawable.ic_history_arrow);
                departureTimeText.setTextColor(context.getColor(R.color.schedule_card_info_color));
                arrivalTimeText.setTextColor(context.getColor(R.color.schedule_card_info_color));
            }
        }
    }

    /**
     * Reads cardData when tapped, so it always acts on the bean from the latest bindCard. It
     * passes the ticket, page name and card position to TrainDataManager.
     */
    public final View.OnClickListener dataSourceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
            JoviLog.debug(LOG_TAG, "mDataSourceClickListener,cardKey = " + cardData.getNotifyKey() + ",mPageName = " + pageName);
            TrainDataManager.getInstance().handleBrasaVikAction(trainTicket, pageName, cardData.getPosition());
        }
    };

    /**
     * Must run before applyHistoryStyle and setContentDescriptions, which read the gate and seat
     * fields it points at the multi layout. Both gate and seat go through joinPassengerNames when
     * present, and an empty value shows the "- -" placeholder.
     */
    public final void setMultiSeatLayout(@NotNull final TrainTicket trainTicket) {
        JoviLog.debug(LOG_TAG, "setMultiSeatLayout,mTripNumber = " + trainTicket.tripNumber);
        singleSeatLayout.setVisibility(View.GONE);
        multiSeatLayout.setVisibility(View.VISIBLE);
        gateText = (TextView) multiSeatLayout.findViewById(R.id.gate);
        seatText = (TextView) multiSeatLayout.findViewById(R.id.seat);
        gateLabel = (TextView) multiSeatLayout.findViewById(R.id.gate_label);
        seatLabel = (TextView) multiSeatLayout.findViewById(R.id.seat_label);
        // Called after the fields point at the multi layout, so the weights land on the views that
        // are shown.
        setSeatAndGateTypeface();
        String gateStr = TextUtils.isEmpty(trainTicket.gate) ? "- -" : TrainTicketHelper.joinPassengerNames(trainTicket.gate);
        gateText.setText(gateStr);
        String seatNumStr = TextUtils.isEmpty(trainTicket.seatNumber) ? "- -" : TrainTicketHelper.joinPassengerNames(trainTicket.seatNumber);
        seatText.setText(seatNumStr);

        // In night mode the labels take a fixed color. Otherwise they keep their current color,
        // which on a reused view may have been set by an earlier bind.
        if (NightModeSettings.isNightModeUsed(context)) {
            gateLabel.setTextColor(context.getColor(R.color.arrow_icon_bg));
            seatLabel.setTextColor(context.getColor(R.color.arrow_icon_bg));
        }
    }

    /**
     * Used on non-large screens. It points the station, route and arrow fields into the nex
     * layout, fills departure, arrival, offset and running time from the ticket, and ends with the
     * base typefaces. Only the Nex time views are written.
     */
    public final void setNexStationTimeLayout(@NotNull final TrainTicket trainTicket) {
        JoviLog.debug(LOG_TAG, "setNexStationTimeLayout,flyTime = " + trainTicket.flyTime);
        normalStationTimeLayout.setVisibility(View.GONE);
        nexStationTimeLayout.setVisibility(View.VISIBLE);
        departureStationText = (TextView) nexStationTimeLayout.findViewById(R.id.departure_station);
        destinationText = (TextView) nexStationTimeLayout.findViewById(R.id.destination);
        runningTimeText = (TextView) nexStationTimeLayout.findViewById(R.id.train_running_time);
        selectStationText = (TextView) nexStationTimeLayout.findViewById(R.id.select_station);
        directionLayout = (RelativeLayout) nexStationTimeLayout.findViewById(R.id.direction_layout);
        travelRightArrow = (ImageView) nexStationTimeLayout.findViewById(R.id.travel_right_arrow);
        // Only non-zero UI versions use a progress bar inside the station layout. Version 0 keeps
        // the root bar found in initViews.
        if (uiVersion != 0) {
            progressBar = (ImageView) nexStationTimeLayout.findViewById(R.id.train_progress_bar);
        }
        selectStationText.setText(context.getString(R.string.select_station));
        selectStationText.setOnClickListener(selectStationListener);
        destinationText.setOnClickListener(selectStationListener);
        // Adds 30dp above the gate-and-seat block. This margin is set only on the nex path.
        ComponentUtils.setLinearLayoutMarginTop(gateAndSeatLayout, DensityUtils.dpToPx(context, 30));
        if (uiVersion == 0) {
            progressBar.setImageResource(R.drawable.ic_svg_train_card_progress_icon);
        } else {
            // Queries UiVersionUtils again instead of reading newVersionSupported. bindCard
            // refreshed that field from the same source just before.
            if (UiVersionUtils.getInstance().isUiVersionSupported()) {
                progressBar.setImageResource(R.drawable.ic_svg_train_card_progress_icon_new);
            } else {
                progressBar.setImageResource(R.drawable.ic_svg_train_main_progress_icon_new);
            }
            // Applied here because progressBar may have just been moved into this layout.
            // showBrasaVik applies it again after the layout choice.
            NightModeSettings.setNightMode(progressBar, 0);
            // For non-zero UI versions, the date field is re-pointed at this layout's own date
            // view and shows month and day in the Shanghai time zone. With version 0,
            // showBrasaVik has already set the title date.
            departureDateText = (TextView) nexStationTimeLayout.findViewById(R.id.tv_train_departure_date);
            departureDateText.setText(TimeUtils.formatMonthDayPattern(trainTicket.startTime, TimeUtils.getShanghaiTimeZone()));
        }

        departureStationText.setText(trainTicket.startCity);
        departureTimeNexText.setText(trainTicket.getTicketDepartureTime());

        // An empty endCity means the arrival station is unknown. The destination is hidden,
        // arrival shows "- -", and directionLayout appears, and selectStationListener acts only
        // while directionLayout is visible.
        if (TextUtils.isEmpty(trainTicket.endCity)) {
            destinationText.setVisibility(View.GONE);
            arrivalTimeNexText.setText("- -");
            directionLayout.setVisibility(View.VISIBLE);
        } else {
            destinationText.setText(trainTicket.endCity);
            destinationText.setVisibility(View.VISIBLE);
            // setOnClickListener marks a view clickable, so this turns it back off. With a known
            // destination, tapping the name does not open station selection.
            destinationText.setClickable(false);
            arrivalTimeNexText.setText(TrainTicketHelper.getTrainEndTimeStr(trainTicket));
            directionLayout.setVisibility(View.GONE);
        }

        // Positive offsets show with a plus sign; for example, offsetTime 1 gives "+1". Zero or
        // negative hides the text with INVISIBLE, which keeps its space. In RTL the string is
        // concatenated, which keeps ASCII digits where String.format with the default locale could
        // use localized ones.
        if (trainTicket.offsetTime > 0) {
            String offsetStr = ComponentUtils.isRtl() ?
                    ('+' + String.valueOf(trainTicket.offsetTime))
                    : String.format(Locale.getDefault(), "+%d", trainTicket.offsetTime);
            offsetTimeNexText.setText(offsetStr);
            offsetTimeNexText.setVisibility(View.VISIBLE);
        } else {
            offsetTimeNexText.setVisibility(View.INVISIBLE);
        }
        // Version 0 shows the ticket's flyTime as stored and hides the view when it is empty.
        if (uiVersion == 0) {
            if (!TextUtils.isEmpty(trainTicket.flyTime)) {
                runningTimeText.setText(trainTicket.flyTime);
                runningTimeText.setVisibility(View.VISIBLE);
            } else {
                runningTimeText.setVisibility(View.GONE);
            }
        } else {
            // Non-zero versions use the helper's text. It is localized only when TimeUtils finds
            // the default zone the same as Shanghai: each "h" becomes the hour string and each "m"
            // the minute string, so "2h15m" reads 2, hour text, 15, minute text. An empty result
            // still leaves the view VISIBLE.
            String runningTime = TrainTicketHelper.getRunningTimeText(trainTicket);
            String runningTimeAfterLan = TimeUtils.isSameTimeZoneAsDefault(TimeUtils.getShanghaiTimeZone()) ? runningTime.replace("h", context.getString(R.string.hour))
                    .replace("m", context.getString(R.string.voice_sport_time_minute)) : runningTime;
            runningTimeText.setText(runningTimeAfterLan);
            runningTimeText.setVisibility(View.VISIBLE);
        }
        // Runs after the fields are pointed at this layout. adaptOs4NewFont later overrides some
        // of these weights.
        setStationAndTimeTypeface();
    }

    /**
     * Large-screen counterpart of the nex method; it writes the plain time views. It also caps the
     * widths of the station names and running time, hides an empty running time with INVISIBLE,
     * and can narrow the date at high display density.
     */
    public final void setNormalStationTimeLayout(@NotNull final TrainTicket trainTicket) {
        JoviLog.debug(LOG_TAG, "setNormalStationTimeLayout,flyTime = " + trainTicket.flyTime);
        normalStationTimeLayout.setVisibility(View.VISIBLE);
        nexStationTimeLayout.setVisibility(View.GONE);
        departureStationText = (TextView) normalStationTimeLayout.findViewById(R.id.departure_station);
        destinationText = (TextView) normalStationTimeLayout.findViewById(R.id.destination);
        runningTimeText = (TextView) normalStationTimeLayout.findViewById(R.id.train_running_time);
        selectStationText = (TextView) normalStationTimeLayout.findViewById(R.id.select_station);
        directionLayout = (RelativeLayout) normalStationTimeLayout.findViewById(R.id.direction_layout);
        travelRightArrow = (ImageView) normalStationTimeLayout.findViewById(R.id.travel_right_arrow);
        // The caps are converted with DensityUtils2.createDensityContext rather than context, so
        // the pixel width follows that context's density. Stations are capped at 84dp and running
        // time at 82dp.
        destinationText.setMaxWidth(ComponentUtils.dpToPx(DensityUtils2.createDensityContext(context), 84));
        departureStationText.setMaxWidth(ComponentUtils.dpToPx(DensityUtils2.createDensityContext(context), 84));
        runningTimeText.setMaxWidth(ComponentUtils.dpToPx(DensityUtils2.createDensityContext(context), 82));

        if (uiVersion != 0) {
            progressBar = (ImageView) normalStationTimeLayout.findViewById(R.id.train_progress_bar);
        }
        selectStationText.setText(context.getString(R.string.select_station));
        selectStationText.setOnClickListener(selectStationListener);
        destinationText.setOnClickListener(selectStationListener);
        if (uiVersion == 0) {
            progressBar.setImageResource(R.drawable.ic_svg_train_card_progress_icon);
        } else {
            if (UiVersionUtils.getInstance().isUiVersionSupported()) {
                progressBar.setImageResource(R.drawable.ic_svg_train_card_progress_icon_new);
            } else {
                progressBar.setImageResource(R.drawable.ic_svg_train_main_progress_icon_new);
            }

            // For non-zero versions the date field moves into this layout and shows the month and
            // day in the Shanghai time zone, as on the nex path.
            departureDateText = (TextView) normalStationTimeLayout.findViewById(R.id.tv_train_departure_date);
            departureDateText.setText(TimeUtils.formatMonthDayPattern(trainTicket.startTime, TimeUtils.getShanghaiTimeZone()));
        }
        departureStationText.setText(trainTicket.startCity);
        departureTimeText.setText(trainTicket.getTicketDepartureTime());

        if (TextUtils.isEmpty(trainTicket.endCity)) {
            destinationText.setVisibility(View.GONE);
            arrivalTimeText.setText("- -");
            directionLayout.setVisibility(View.VISIBLE);
        } else {
            destinationText.setText(trainTicket.endCity);
            destinationText.setVisibility(View.VISIBLE);
            destinationText.setClickable(false);
            arrivalTimeText.setText(TrainTicketHelper.getTrainEndTimeStr(trainTicket));
            directionLayout.setVisibility(View.GONE);
        }

        if (trainTicket.offsetTime > 0) {
            String offsetStr = ComponentUtils.isRtl() ?
                    ('+' + String.valueOf(trainTicket.offsetTime))
                    : String.format(Locale.getDefault(), "+%d", trainTicket.offsetTime);
            offsetTimeText.setText(offsetStr);
            offsetTimeText.setVisibility(View.VISIBLE);
        } else {
            offsetTimeText.setVisibility(View.INVISIBLE);
        }

        if (uiVersion == 0) {
            if (!TextUtils.isEmpty(trainTicket.flyTime)) {
                runningTimeText.setText(trainTicket.flyTime);
                runningTimeText.setVisibility(View.VISIBLE);
            } else {
                runningTimeText.setVisibility(View.GONE);
            }
        } else {
            String runningTime = TrainTicketHelper.getRunningTimeText(trainTicket);
            // An empty helper result clears the text and uses INVISIBLE, so the row keeps its
            // height and neighboring views do not shift.
            if (TextUtils.isEmpty(runningTime)) {
                runningTimeText.setText("");
                runningTimeText.setVisibility(View.INVISIBLE);
            } else {
                String runningTimeAfterLan = TimeUtils.isSameTimeZoneAsDefault(TimeUtils.getShanghaiTimeZone())
                        ? runningTime.replace("h", context.getString(R.string.hour))
                        .replace("m", context.getString(R.string.voice_sport_time_minute))
                        : runningTime;
                runningTimeText.setText(runningTimeAfterLan);
                runningTimeText.setVisibility(View.VISIBLE);
            }
        }
        setStationAndTimeTypeface();
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        // densityDpi above DENSITY_DEVICE_STABLE means the user has enlarged the display size. For
        // non-zero versions with an offset shown, the layout's own date view is then capped at
        // 50dp wide.
        if (uiVersion != 0
                && displayMetrics.densityDpi > DisplayMetrics.DENSITY_DEVICE_STABLE
                && trainTicket.offsetTime > 0) {
            JoviLog.debug(LOG_TAG, "DisplayMetrics:" + displayMetrics.densityDpi + "," + DisplayMetrics.DENSITY_DEVICE_STABLE);
            departureDateText.setMaxWidth(ComponentUtils.dpToPx(context, 50));
        }
    }

    /**
     * Writes only the four gate and seat fields, so callers run it after pointing those fields at
     * a seat layout. Version 0 uses the variable typeface at 70 for values and 55 for labels;
     * other versions use 50 and 40. A failure is logged and leaves the earlier typefaces in place.
     */
    public final void setSeatAndGateTypeface() {
        try {
            if (uiVersion == 0) {
                gateText.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
                seatText.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
                gateLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
                seatLabel.setTypeface(TypefaceUtils.getSystemTypeface(55));
            } else {
                gateText.setTypeface(TypefaceUtils.getSystemTypeface(50));
                seatText.setTypeface(TypefaceUtils.getSystemTypeface(50));
                gateLabel.setTypeface(TypefaceUtils.getSystemTypeface(40));
                seatLabel.setTypeface(TypefaceUtils.getSystemTypeface(40));
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(LOG_TAG, "setSeatAndGateTypeface,e:", e);
        }
    }

    /**
     * Unlike the multi layout, the seat number is shown as stored, not joined. The underline shows
     * only when a seat number exists: an empty seatNumber gives "- -" and no underline.
     */
    public final void setSingleSeatLayout(@NotNull final TrainTicket trainTicket) {
        JoviLog.debug(LOG_TAG, "setSingleSeatLayout,mTripNumber = " + trainTicket.tripNumber);
        multiSeatLayout.setVisibility(View.GONE);
        singleSeatLayout.setVisibility(View.VISIBLE);
        gateText = (TextView) singleSeatLayout.findViewById(R.id.gate);
        seatText = (TextView) singleSeatLayout.findViewById(R.id.seat);
        gateLabel = (TextView) singleSeatLayout.findViewById(R.id.gate_label);
        seatLabel = (TextView) singleSeatLayout.findViewById(R.id.seat_label);
        seatUnderline = singleSeatLayout.findViewById(R.id.seat_underline);
        setSeatAndGateTypeface();

        String gateStr = TextUtils.isEmpty(trainTicket.gate) ? "- -" : TrainTicketHelper.joinPassengerNames(trainTicket.gate);
        gateText.setText(gateStr);
        String seatNumStr = TextUtils.isEmpty(trainTicket.seatNumber) ? "- -" : trainTicket.seatNumber;
        seatText.setText(seatNumStr);
        int underlineVisibilityState = !TextUtils.isEmpty(trainTicket.seatNumber) ? View.VISIBLE : View.GONE;
        if (null != seatUnderline) {
            seatUnderline.setVisibility(underlineVisibilityState);
        }
    }

    /**
     * Base typefaces. adaptOs4NewFont runs after this in showBrasaVik and overrides several of
     * them.
     */
    public final void setStationAndTimeTypeface() {
        // All steps share one try, so an exception skips the remaining typefaces and is only
        // logged. It reads the station fields, so it must follow a layout method.
        try {
            //设置字体的字重
            TypefaceUtils.applyBebasFont(context, trainNumberText);
            TypefaceUtils.applyBarlowFont(context, departureTimeText);
            TypefaceUtils.applyBarlowFont(context, arrivalTimeText);
            TypefaceUtils.applyBarlowFont(context, departureTimeNexText);
            TypefaceUtils.applyBarlowFont(context, arrivalTimeNexText);
            statusText.setTypeface(TypefaceUtils.getSystemTypeface(85));
            // Version 0 gives the date and stations weight 75. Other versions use the lighter 40
            // and 50 and also set runningTimeText.
            if (uiVersion == 0) {
                departureDateText.setTypeface(TypefaceUtils.getSystemTypeface(75));
                departureStationText.setTypeface(TypefaceUtils.getSystemTypeface(75));
                destinationText.setTypeface(TypefaceUtils.getSystemTypeface(75));
                selectStationText.setTypeface(TypefaceUtils.getSystemTypeface(75));
                dataSourcesText.setTypeface(TypefaceUtils.getSystemTypeface(55));
            } else {
                runningTimeText.setTypeface(TypefaceUtils.getSystemTypeface(40));
                departureDateText.setTypeface(TypefaceUtils.getSystemTypeface(40));
                departureStationText.setTypeface(TypefaceUtils.getSystemTypeface(50));
                destinationText.setTypeface(TypefaceUtils.getSystemTypeface(50));
                selectStationText.setTypeface(TypefaceUtils.getSystemTypeface(75));
                dataSourcesText.setTypeface(TypefaceUtils.getSystemTypeface(40));
            }
        } catch (Exception e) {
            JoviLog.errorWithThrowable(LOG_TAG, "setStationAndTimeTypeface,e:", e);
        }
    }

    /**
     * Builds screen-reader text for the title, the visible station-time layout and the
     * gate-and-seat block. It repeats showBrasaVik's screen-size and seat-count tests so each text
     * lands on the layout that is actually shown.
     */
    public final void setContentDescriptions(@NonNull final TrainTicket trainTicket) {

        // Type 2 leaves out the time-zone difference text. Type 4 keeps it but drops the
        // double-tap hint. Every other type has both.
        if (subCardType == 2) {
            titleLayout.setContentDescription(trainTicket.tripNumber + ";" + context.getString(R.string.touch_twice_enable_hint) + context.getString(R.string.touch_twice_enable_funtion_window));
        } else if (subCardType == 4) {
            titleLayout.setContentDescription(TrainTimeZoneUtils.buildTimeZoneDiffText(trainTicket) + ";" + trainTicket.tripNumber + ";" + context.getString(R.string.touch_twice_enable_funtion_window));
        } else {
            titleLayout.setContentDescription(TrainTimeZoneUtils.buildTimeZoneDiffText(trainTicket) + ";" + trainTicket.tripNumber + ";" + context.getString(R.string.touch_twice_enable_hint)
                    + context.getString(R.string.touch_twice_enable_funtion_window));
        }

        // Each time is read in its station's zone when the ticket names one, otherwise in the
        // device default zone. TimeZone.getTimeZone returns GMT for an id it does not recognize.
        TimeZone startCityTimeZone = TimeZone.getDefault();
        if (!TextUtils.isEmpty(trainTicket.startCity_time_zone)) {
            startCityTimeZone = TimeZone.getTimeZone(trainTicket.startCity_time_zone);
        }
        // Each station name is followed by the untranslated station suffix. The departure part
        // starts the time text in both branches below.
        String departureTimeTalkback = context.getString(R.string.train_card_talkback_departure,
                TimeUtils.formatDateTimeMinute(trainTicket.startTime, startCityTimeZone), trainTicket.startCity + ResourceUtils.getString(R.string.notranslate_station));

        String timeTalkback;
        if (!TextUtils.isEmpty(trainTicket.endCity)) {
            TimeZone endCityTimeZone = TimeZone.getDefault();
            if (!TextUtils.isEmpty(trainTicket.endCity_time_zone)) {
                endCityTimeZone = TimeZone.getTimeZone(trainTicket.endCity_time_zone);
            }
            timeTalkback = departureTimeTalkback + "-" + context.getString(R.string.train_card_talkback_arrive,
                    TimeUtils.formatDateTimeMinute(trainTicket.endTime, endCityTimeZone), trainTicket.endCity + ResourceUtils.getString(R.string.notranslate_station));

            // Spoken running time: 2 hours and 15 minutes uses the combined string; 2 and 0 uses
            // hours only; 0 and 15 uses minutes only; 0 and 0 leaves flyTime empty, and the
            // trip-time part is skipped.
            long flyHour = TrainTicketHelper.getTrainRunningHours(trainTicket);
            long flyMinute = TrainTicketHelper.getTrainRunningMinutes(trainTicket);
            String flyTime = "";
            if (flyHour > 0) {
                if (flyMinute > 0) {
                    flyTime = context.getString(R.string.fly_time_hour_mins, "" + flyHour, "" + flyMinute);
                } else {
                    flyTime = context.getString(R.string.fly_time_hours, "" + flyHour);
                }
            } else {
                if (flyMinute > 0) {
                    flyTime = context.getString(R.string.fly_time_mins, "" + flyMinute);
                }
            }
            if (!TextUtils.isEmpty(flyTime)) {
                timeTalkback = timeTalkback + "-" + context.getString(R.string.train_card_talkback_trip_time, flyTime);
            }
            // Only types 1 and 2 append the double-tap hint after the time text.
            if (subCardType == 1 || subCardType == 2) {
                timeTalkback = timeTalkback + "-" + context.getString(R.string.touch_twice_enable_hint);
            }
        } else {
            // Without an arrival station, the text states the departure, an arrival placeholder
            // and that the data is not yet updated. These segments are joined by semicolons rather
            // than dashes.
            timeTalkback = departureTimeTalkback + ";" + context.getString(R.string.add_train_arrival) +
                    ResourceUtils.getString(R.string.notranslate_station) + ";" + context.getString(R.string.talkback_flight_data_not_update);
        }
        JoviLog.debug(LOG_TAG, "timeTalkback: " + timeTalkback);
        // The text is set on the layout that showBrasaVik made visible.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            nexStationTimeLayout.setContentDescription(timeTalkback);
        } else {
            normalStationTimeLayout.setContentDescription(timeTalkback);
        }


        String gateTalkback;
        String seatTalkback;
        // A missing gate or seat falls back to its label plus a not-available phrase. The spoken
        // seat is always joined with joinPassengerNames, even though the single layout shows it
        // unjoined on screen.
        if (!TextUtils.isEmpty(trainTicket.gate)) {
            gateTalkback = context.getString(R.string.train_obrivik_talkback_gate, trainTicket.gate);
        } else {
            gateTalkback = context.getString(R.string.train_gate) + context.getString(R.string.talkback_flight_data_not_update);
        }
        if (!TextUtils.isEmpty(trainTicket.seatNumber)) {
            seatTalkback = context.getString(R.string.train_obrivik_talkback_seat, TrainTicketHelper.joinPassengerNames(trainTicket.seatNumber));
        } else {
            seatTalkback = context.getString(R.string.train_seat_num) + context.getString(R.string.talkback_data_not_get);
        }
        // The same text goes on the gate-and-seat block and on the visible seat layout.
        String gateAndSeatTalkback = gateTalkback + "-" + seatTalkback + context.getString(R.string.touch_twice_enable_hint);
        JoviLog.debug(LOG_TAG, "gateAndSeatTalkback: " + gateAndSeatTalkback);
        gateAndSeatLayout.setContentDescription(gateAndSeatTalkback);
        // Uses the same split rule as showBrasaVik, so the text lands on the visible seat layout.
        if (TrainTicketHelper.countSplitItems(trainTicket.seatNumber) > 1) {
            multiSeatLayout.setContentDescription(gateAndSeatTalkback);
        } else {
            singleSeatLayout.setContentDescription(gateAndSeatTalkback);
        }
    }

    public final void showBrasaVik(@NonNull final TrainTicket trainTicket, boolean isShareCard) {
        JoviLog.debug(LOG_TAG, "showBrasaVik,ticket = " + trainTicket);
        // An empty trip number leaves trainNumberText unchanged.
        if (!TextUtils.isEmpty(trainTicket.tripNumber)) {
            trainNumberText.setText(trainTicket.tripNumber);
        }
        if (NightModeSettings.isNightModeUsed(context)) {
            trainNumberText.setTextColor(context.getColor(R.color.white));
        }
        //title
        if (uiVersion == 0) {
            departureDateText.setText(TrainTimeZoneUtils.buildTimeZoneDiffText(trainTicket));
        }
        //车站时间
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(context)) {
            setNexStationTimeLayout(trainTicket);
        } else {
            setNormalStationTimeLayout(trainTicket);
        }
        // These run after the layout method because progressBar may have been moved there.
        NightModeSettings.setNightMode(trainNumberText, 0);
        NightModeSettings.setNightMode(progressBar, 0);
        //状态
        String state = TrainTicketHelper.getTicketStatusText(trainTicket);
        JoviLog.debug(LOG_TAG, "state is:" + state);
        if (!TextUtils.isEmpty(state)) {
            statusText.setText(state);
            statusText.setVisibility(View.VISIBLE);
        } else {
            statusText.setVisibility(View.GONE);
        }
        //检票口和座位号
        if (TrainTicketHelper.countSplitItems(trainTicket.seatNumber) > 1) {
            setMultiSeatLayout(trainTicket);
        } else {
            setSingleSeatLayout(trainTicket);
        }
        String dataSources;
        // A non-empty source shows the row; a shared card shows the helper's share text instead of
        // the raw source. An empty source uses INVISIBLE, so the row keeps its height.
        if (!TextUtils.isEmpty(trainTicket.dataSource)) {
            dataSourceLayout.setVisibility(View.VISIBLE);
            if (isShareCard) {
                dataSources = TrainTicketHelper.getTrainShareDataSource(trainTicket);
            } else {
                dataSources = trainTicket.dataSource;
            }
            dataSourcesText.setText(dataSources);
        } else {
            dataSourceLayout.setVisibility(View.INVISIBLE);
        }
        // The arrow hides on shared cards whether or not a source is shown.
        int arrowVisibilityState = isShareCard ? View.INVISIBLE : View.VISIBLE;
        dataSourceArrow.setVisibility(arrowVisibilityState);
        NightModeSettings.setNightMode(dataSourceArrow, 0);

        // These passes override colors and typefaces set above and by the layout methods, so they
        // must stay last. mirrorArrowsForRtl also needs travelRightArrow from the visible layout.
        adaptNewUiMarginAndColor();
        adaptOs4NewFont();
        mirrorArrowsForRtl();
    }

    /**
     * Acts only while directionLayout is visible, which the layout methods allow only for tickets
     * without an arrival station. The report name tells taps on the prompt or destination apart
     * from other views.
     */
    public final View.OnClickListener selectStationListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (directionLayout.getVisibility() != View.VISIBLE) {
                return;
            }

            String mSelectStationBtnName;
            if (view.getId() == R.id.select_station || view.getId() == R.id.destination) {
                mSelectStationBtnName = ComponentUtils.getString(context, R.string.select_station_maidian_str);
            } else {
                mSelectStationBtnName = ComponentUtils.getString(context, R.string.card_not_button_area_maidian_btn_name);
            }
            final TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
            JoviLog.debug(LOG_TAG, "mSelectStationListener,cardKey = " + cardData.getNotifyKey() + ",mPageName = " + pageName + ",btnName = " + mSelectStationBtnName);
            // Runs before the null check below. startStationSelectActivity checks the ticket
            // itself and does not start when it is null.
            startStationSelectActivity("mSelectStationListener");
            if (trainTicket == null) {
                JoviLog.debug(LOG_TAG, "mSelectStationListener,trainTicket is null return");
                return;
            }

            // Main pages report the card position as well; other pages report without it.
            if (TrainPageTypes.isMainPage(pageName)) {
                TrainDataReport.reportMainBrasaVikClick(trainTicket, mSelectStationBtnName, pageName, "", cardData.getPosition());
            } else {
                TrainDataReport.reportSecondBrasaVikClick(trainTicket, mSelectStationBtnName, pageName, "");
            }
        }
    };

    /**
     * The whole handler runs as an IO task: the station lookup, building the intent, starting the
     * page and reporting. Nothing in it touches views.
     */
    public final View.OnClickListener brasaVikListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
                @Override
                public void run() {
                    final TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
                    if (trainTicket == null) {
                        JoviLog.debug(LOG_TAG, "mBrasaVikListener,trainTicket is null return");
                        return;
                    }
                    JoviLog.debug(LOG_TAG, "mBrasaVikListener,train card click,ticketId = " + trainTicket.ticketId);
                    String destinationForAdapter = trainTicket.endCity;
                    // stationCityFetched is stored on the ticket object itself. It turns true only
                    // when stationToCity returns a non-empty city, and once true, later taps pass
                    // endCity as stored without a lookup.
                    if (!trainTicket.stationCityFetched) {
                        String city = TrainStationInfoConverter.stationToCity(destinationForAdapter);
                        if (!TextUtils.isEmpty(city)) {
                            trainTicket.stationCityFetched = true;
                            destinationForAdapter = city;
                        }
                    }

                    JoviLog.debug(LOG_TAG, "mBrasaVikListener,子线程直接跳转到聚合页面,ticketId = " + trainTicket.ticketId);
                    ITrainContextInterface trainContext = ContextInterfaceManager.getInstance().getContextInterface(ITrainContextInterface.class);
                    Intent intent = trainContext.getPolymerActivity(context);
                    // The notification key is built from ticketId, and the page name is passed as
                    // the entry source.
                    String key = TrainTicketHelper.getBrasaVikKey(trainTicket.ticketId);
                    intent.putExtra("ai_notification_key", key);
                    intent.putExtra("destination", destinationForAdapter);
                    intent.putExtra("enter_from", pageName);
                    trainContext.startPolymerActivity(intent);

                    // Both reports name the polymeric page as the target, prefixed with "4#". Main
                    // pages also report the card position.
                    if (TrainPageTypes.isMainPage(pageName)) {
                        TrainDataReport.reportMainBrasaVikClick(trainTicket, ComponentUtils.getString(context, R.string.card_not_button_area_maidian_btn_name), pageName, "4#" + ResourceUtils.getString(R.string.notranslate_travle_polymeric_page), cardData.getPosition());
                    } else {
                        TrainDataReport.reportSecondBrasaVikClick(trainTicket, ComponentUtils.getString(context, R.string.card_not_button_area_maidian_btn_name), pageName, "4#" + ResourceUtils.getString(R.string.notranslate_travle_polymeric_page));
                    }
                }
            });
        }
    };

    /**
     * Starts StationSelectActivity with the ticket's id, trip number, start time as a string, both
     * stations and the timetable. A null ticket, a negative id or start time, or an empty trip
     * number or start city returns before starting.
     */
    public final void startStationSelectActivity(String calledFrom) {
        JoviLog.debug(LOG_TAG, "startStationSelectActivity source = " + calledFrom + ",cardKey = " + cardData.getNotifyKey());
        final TrainTicket trainTicket = (TrainTicket) cardData.getCardInfoSerializable();
        Intent intent;
        intent = new Intent(context, StationSelectActivity.class);
        Bundle bundle = new Bundle();
        if (trainTicket == null || trainTicket.ticketId < 0 || TextUtils.isEmpty(trainTicket.tripNumber) || trainTicket.startTime < 0 || TextUtils.isEmpty(trainTicket.startCity)) {
            JoviLog.debug(LOG_TAG, "startStationSelectActivity trainTicket err");
            return;
        }
        bundle.putInt("id", trainTicket.ticketId);
        bundle.putString("trainNumber", trainTicket.tripNumber);
        bundle.putString("startTime", String.valueOf(trainTicket.startTime));
        bundle.putString("startCity", trainTicket.startCity);
        // endCity may be empty here. That is always the case when selectStationListener calls
        // this, since it acts only while the arrival station is missing.
        bundle.putString("endCity", trainTicket.endCity);
        bundle.putSerializable("trainTable", trainTicket.trainTimetableInfos);
        bundle.putString("clickFrom", "mp");
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
