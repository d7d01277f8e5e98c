/*
 * Fills an inflated train-ticket card from a TrainTicket and the train module service. The
 * constructor runs a fixed sequence. scanView looks up every child view and applies base
 * typefaces, then night style is applied to the tree, then bindTrainInfo sets texts, visibility
 * and per-mode styling, then the font size level is set, and last setTalkBackContent writes
 * accessibility descriptions. Each step reads the view fields filled by scanView, so scanView must
 * come first. The service supplies the state text, end time, seat count and gate/seat formatting.
 * The static TrainTicketUtils supplies running time and seat normalisation for talkback.
 */
package app.brasavik;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.VivoAssistantApplication;
import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.train.ITrainModuleService;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.vbs.beans.scene.train.TrainTicket;
import com.vivo.framework.themeicon.ThemeIconManager;

import app.calendar2.ComponentUtils;
import app.log3.DensityUtils;
import utils.FontScaleUtils;
import app.log3.JoviLog;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.resource.ResourceUtils;
import ticket.TrainTimeZoneUtils;

import java.util.Locale;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class BrasaVikView {
    private static final String TAG = "LSBrasaVikView";
    public Context context;
    public RelativeLayout headerLayout;
    public TextView tripNumberView;
    public TextView timeZoneDiffView;
    public TextView stateView;
    public RelativeLayout timeLayout;
    public TextView startCityView;
    public TextView endCityView;
    public TextView departureTimeView;
    public TextView arrivalTimeView;
    public TextView flyTimeView;
    public TextView offsetTimeView;
    public ImageView trainIconView;
    public LinearLayout gateSeatLayout;
    public LinearLayout singleSeatLayout;
    public TextView gateView;
    public TextView seatView;
    public TextView gateLabelView;
    public TextView seatLabelView;
    public View seatDivider;
    public LinearLayout multiSeatLayout;
    public TextView multiGateView;
    public TextView multiSeatView;
    public TextView multiGateLabelView;
    public TextView multiSeatLabelView;
    public LinearLayout dataSourceLayout;
    public TextView dataSourceView;
    public ImageView dataSourceIconView;
    public ITrainModuleService trainModuleService;
    public TrainTicket trainTicket;

    /**
     * A null view returns at once, leaving every field null, including context and trainTicket. No
     * method here should then be called.
     */
    public BrasaVikView(View view, TrainTicket trainTicket) {
        if (view == null) {
            return;
        }
        this.context = VivoAssistantApplication.getAppFrameApplication().getApplicationContext();
        this.trainModuleService = (ITrainModuleService) AppFrameApplication.getInstance().getServiceManager().findService(ITrainModuleService.class);
        this.trainTicket = trainTicket;
        scanView(view);
        // Night style runs before bindTrainInfo, so the explicit night colours set there for
        // individual views are applied later and take effect for those views.
        FlightCardUtils.setNightStyle((ViewGroup) view);
        bindTrainInfo(trainTicket);
        // Font scaling runs after all text is set. The departure and arrival views were tagged
        // with FontScaleUtils.forbidFontChangeTag in scanView.
        FontScaleUtils.setFontSizeLevel((ViewGroup) view, 5);
        setTalkBackContent(trainTicket);
    }

    /**
     * The cast assumes the parent is a RelativeLayout. If it is not, or the view is null, the
     * exception is logged and the view keeps its old height. Only setMultiSeatLayout calls this,
     * for more than three seats.
     */
    public final void adjustViewHeight(View view, int height) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "adjustViewHeight e:", e);
        }
    }

    /**
     * Same contract as adjustViewHeight, but for the top margin. A failed cast or a null view
     * leaves the margin unchanged and only logs.
     */
    public final void adjustViewMarginTop(View view, int topMargin) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.topMargin = topMargin;
            view.setLayoutParams(layoutParams);
        } catch (Exception e) {
            JoviLog.errorWithThrowable(TAG, "adjustViewMarginTop e:", e);
        }
    }

    /**
     * A null ticket returns before any view is touched, so the card keeps its inflated defaults.
     */
    public final void bindTrainInfo(TrainTicket trainTicket) {
        if (trainTicket == null) {
            JoviLog.debug(TAG, "initTrainInfo,trainTicket is null,return");
            return;
        }
        JoviLog.debug(TAG, "initTrainInfo,trainTicket = " + trainTicket);
        this.tripNumberView.setText(trainTicket.tripNumber);
        String ticketOrTrainState = this.trainModuleService.getTicketOrTrainState(trainTicket);
        // An empty state from the service hides the state label and selects one trip-number
        // background. A non-empty state shows the label with another background. The
        // new-card-style block further down may replace this background.
        if (TextUtils.isEmpty(ticketOrTrainState)) {
            this.stateView.setVisibility(8);
            this.tripNumberView.setBackgroundResource(2130840106);
        } else {
            this.stateView.setVisibility(0);
            this.stateView.setText(ticketOrTrainState);
            this.tripNumberView.setBackgroundResource(2130840130);
        }
        this.timeZoneDiffView.setText(TrainTimeZoneUtils.buildTimeZoneDiffText(trainTicket));
        this.startCityView.setText(trainTicket.startCity);
        this.departureTimeView.setText(trainTicket.getTicketDepartureTime());
        // Without an end city, both the city and the arrival time show the placeholder "- -". The
        // end city view's visibility is set only in the other branch.
        if (TextUtils.isEmpty(trainTicket.endCity)) {
            this.endCityView.setText("- -");
            this.arrivalTimeView.setText("- -");
        } else {
            this.endCityView.setVisibility(0);
            this.endCityView.setText(trainTicket.endCity);
            this.arrivalTimeView.setText(this.trainModuleService.getTrainEndTimeStr(trainTicket));
        }
        if (TextUtils.isEmpty(trainTicket.flyTime)) {
            this.flyTimeView.setVisibility(8);
        } else {
            this.flyTimeView.setText(trainTicket.flyTime);
            this.flyTimeView.setVisibility(0);
        }
        // Only a positive offset is shown, and zero or a negative value hides the view. For
        // example, offsetTime 1 yields "+1". In RTL the text is plain concatenation. Otherwise it
        // is String.format with the default locale, whose %d can render the locale's own digits.
        if (trainTicket.offsetTime > 0) {
            CharSequence offsetText;
            if (ComponentUtils.isRtl()) {
                offsetText = "+" + trainTicket.offsetTime;
            } else {
                offsetText = String.format(Locale.getDefault(), "+%d", new Object[]{Integer.valueOf(trainTicket.offsetTime)});
            }
            this.offsetTimeView.setText(offsetText);
            this.offsetTimeView.setVisibility(0);
        } else {
            this.offsetTimeView.setVisibility(8);
        }
        if (TextUtils.isEmpty(trainTicket.dataSource)) {
            this.dataSourceLayout.setVisibility(8);
        } else {
            this.dataSourceLayout.setVisibility(0);
            this.dataSourceView.setText(trainTicket.dataSource);
        }
        // The service's seat count picks the layout. More than one seat uses the multi-seat
        // layout, and 0 or 1 uses the single-seat layout.
        int seatCount = this.trainModuleService.getSeatCount(trainTicket.seatNumber);
        if (seatCount > 1) {
            setMultiSeatLayout(trainTicket, seatCount);
        } else {
            setSingleSeatLayout(trainTicket);
        }
        // The new card style overrides typefaces and sizes from applyTypefaces and re-picks the
        // trip-number background from the state, using a different resource when a state is
        // present. Sizes use unit 1, which is TypedValue.COMPLEX_UNIT_DIP.
        if (VersionSupportUtils.isNewCardStyleSupported()) {
            this.tripNumberView.setTypeface(TypefaceUtils.getTypeface("sans-serif-extrabold", 0));
            this.tripNumberView.setTextSize(1, 14.0f);
            if (TextUtils.isEmpty(ticketOrTrainState)) {
                this.tripNumberView.setBackgroundResource(2130840106);
            } else {
                this.tripNumberView.setBackgroundResource(2130840107);
            }
            this.gateView.setTextSize(1, 16.0f);
            this.seatView.setTextSize(1, 16.0f);
            this.multiGateView.setTextSize(1, 16.0f);
            this.multiSeatView.setTextSize(1, 16.0f);
            this.departureTimeView.setTypeface(TypefaceUtils.getSystemTypeface(70));
            this.departureTimeView.setTextSize(1, 28.0f);
            this.arrivalTimeView.setTypeface(TypefaceUtils.getSystemTypeface(70));
            this.arrivalTimeView.setTextSize(1, 28.0f);
        }
        // Night colours are set last in this method, so they win over any colours set earlier in
        // bindTrainInfo.
        if (NightModeSettings.isNightModeUsed(this.context)) {
            this.timeZoneDiffView.setTextColor(this.context.getColor(2131494659));
            this.startCityView.setTextColor(this.context.getColor(2131493403));
            this.endCityView.setTextColor(this.context.getColor(2131493403));
            this.departureTimeView.setTextColor(this.context.getColor(2131495228));
            this.arrivalTimeView.setTextColor(this.context.getColor(2131495228));
            this.gateView.setTextColor(this.context.getColor(2131495228));
            this.gateLabelView.setTextColor(this.context.getColor(2131493403));
            this.seatView.setTextColor(this.context.getColor(2131495228));
            this.seatLabelView.setTextColor(this.context.getColor(2131493403));
            this.multiGateView.setTextColor(this.context.getColor(2131495228));
            this.multiGateLabelView.setTextColor(this.context.getColor(2131493403));
            this.multiSeatView.setTextColor(this.context.getColor(2131495228));
            this.multiSeatLabelView.setTextColor(this.context.getColor(2131493403));
            this.dataSourceView.setTextColor(this.context.getColor(2131493402));
            this.gateSeatLayout.setBackgroundColor(this.context.getColor(2131493401));
        }
    }

    /**
     * Gives the root a rounded, solid-colour background, then caches every child view in fields.
     * Later methods dereference these fields without null checks.
     */
    public final void scanView(View view) {
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(2131691710);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // corner radius per system fillet level
        int[] cornerRadii = new int[]{DensityUtils.dpToPx(this.context, 6.0f), DensityUtils.dpToPx(this.context, 17.0f), DensityUtils.dpToPx(this.context, 24.0f), DensityUtils.dpToPx(this.context, 34.0f)};
        int colorForWidget = this.context.getColor(2131493734);
        gradientDrawable.setColor(colorForWidget);
        // The system fillet level indexes the four-entry radius array. Level 2, for example, gives
        // 24dp converted to pixels. A level outside 0–3 throws out of the constructor.
        gradientDrawable.setCornerRadius((float) cornerRadii[ThemeIconManager.getInstance().getSystemFilletLevel()]);
        relativeLayout.setBackground(gradientDrawable);
        this.headerLayout = (RelativeLayout) view.findViewById(2131691735);
        this.tripNumberView = (TextView) view.findViewById(2131691736);
        this.timeZoneDiffView = (TextView) view.findViewById(2131691707);
        this.stateView = (TextView) view.findViewById(2131691763);
        this.timeLayout = (RelativeLayout) view.findViewById(2131691757);
        this.startCityView = (TextView) view.findViewById(2131690046);
        this.endCityView = (TextView) view.findViewById(2131690067);
        this.departureTimeView = (TextView) view.findViewById(2131690049);
        this.arrivalTimeView = (TextView) view.findViewById(2131689613);
        this.flyTimeView = (TextView) view.findViewById(2131691747);
        this.offsetTimeView = (TextView) view.findViewById(2131690937);
        this.trainIconView = (ImageView) view.findViewById(2131690594);
        this.gateSeatLayout = (LinearLayout) view.findViewById(2131691721);
        this.singleSeatLayout = (LinearLayout) view.findViewById(2131691751);
        this.gateView = (TextView) view.findViewById(2131691396);
        this.seatView = (TextView) view.findViewById(2131691397);
        this.gateLabelView = (TextView) view.findViewById(2131690369);
        this.seatLabelView = (TextView) view.findViewById(2131691323);
        this.seatDivider = view.findViewById(2131691327);
        this.multiSeatLayout = (LinearLayout) view.findViewById(2131691732);
        this.multiGateView = (TextView) view.findViewById(2131690864);
        this.multiSeatView = (TextView) view.findViewById(2131690867);
        this.multiGateLabelView = (TextView) view.findViewById(2131690863);
        this.multiSeatLabelView = (TextView) view.findViewById(2131690866);
        this.dataSourceLayout = (LinearLayout) view.findViewById(2131691704);
        this.dataSourceView = (TextView) view.findViewById(2131691703);
        this.dataSourceIconView = (ImageView) view.findViewById(2131691701);
        // applyTypefaces reads the fields assigned above, so it must follow the lookups.
        applyTypefaces();
        this.departureTimeView.setTag(FontScaleUtils.forbidFontChangeTag);
        this.arrivalTimeView.setTag(FontScaleUtils.forbidFontChangeTag);
    }

    /**
     * Shows the multi-seat block and hides the single one. Both gate and seat text go through the
     * service formatter, and an empty value shows "- -".
     */
    public final void setMultiSeatLayout(@NotNull TrainTicket trainTicket, int seatCount) {
        String str;
        // For more than three seats, the train icon moves down to 77dp and the gate/seat area
        // grows to 163dp, making room for the longer list. The result stays in place if the view
        // is rebound later.
        if (seatCount > 3) {
            JoviLog.error(TAG, "setMultiSeatLayout,seatCount = " + seatCount);
            adjustViewMarginTop(this.trainIconView, DensityUtils.dpToPx(this.context, 77.0f));
            adjustViewHeight(this.gateSeatLayout, DensityUtils.dpToPx(this.context, 163.0f));
        }
        this.singleSeatLayout.setVisibility(8);
        this.multiSeatLayout.setVisibility(0);
        if (TextUtils.isEmpty(trainTicket.gate)) {
            str = "- -";
        } else {
            str = this.trainModuleService.getFormatSeatOrGateInfo(trainTicket.gate);
        }
        this.multiGateView.setText(str);
        if (TextUtils.isEmpty(trainTicket.seatNumber)) {
            str = "- -";
        } else {
            str = this.trainModuleService.getFormatSeatOrGateInfo(trainTicket.seatNumber);
        }
        this.multiSeatView.setText(str);
    }

    /**
     * Sets the baseline typefaces for all text views. bindTrainInfo replaces some of them when the
     * new card style is supported.
     */
    public final void applyTypefaces() {
        TypefaceUtils.applyBarlowFont(this.context, this.tripNumberView);
        TypefaceUtils.applyBebasFont(this.context, this.departureTimeView);
        TypefaceUtils.applyBebasFont(this.context, this.arrivalTimeView);
        this.timeZoneDiffView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        this.startCityView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        this.endCityView.setTypeface(TypefaceUtils.getSystemTypeface(75));
        this.gateView.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
        this.seatView.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
        this.gateLabelView.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.seatLabelView.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.multiGateView.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
        this.multiSeatView.setTypeface(TypefaceUtils.getVariableTypeface(70, 1));
        this.multiGateLabelView.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.multiSeatLabelView.setTypeface(TypefaceUtils.getSystemTypeface(55));
        this.dataSourceView.setTypeface(TypefaceUtils.getSystemTypeface(65));
    }

    /**
     * Shows the single-seat block and hides the multi one. The gate is formatted by the service,
     * while the seat number is shown as stored. The divider is hidden when there is no seat
     * number.
     */
    public final void setSingleSeatLayout(@NotNull TrainTicket trainTicket) {
        String str;
        this.singleSeatLayout.setVisibility(0);
        this.multiSeatLayout.setVisibility(8);
        if (TextUtils.isEmpty(trainTicket.gate)) {
            str = "- -";
        } else {
            str = this.trainModuleService.getFormatSeatOrGateInfo(trainTicket.gate);
        }
        this.gateView.setText(str);
        if (TextUtils.isEmpty(trainTicket.seatNumber)) {
            str = "- -";
        } else {
            str = trainTicket.seatNumber;
        }
        this.seatView.setText(str);
        this.seatDivider.setVisibility(TextUtils.isEmpty(trainTicket.seatNumber) ? 8 : 0);
    }

    /**
     * Writes spoken descriptions for three regions: the header (time-zone difference and trip
     * number), the time block, and the gate/seat area. A null ticket leaves them unset.
     */
    public final void setTalkBackContent(TrainTicket trainTicket) {
        if (trainTicket == null) {
            JoviLog.warn(TAG, "setTalkBackContent,trainTicket is null,return");
            return;
        }
        TimeZone timeZone;
        String timeTalkback;
        this.headerLayout.setContentDescription(TrainTimeZoneUtils.buildTimeZoneDiffText(trainTicket) + ";" + trainTicket.tripNumber);
        TimeZone defaultTimeZone = TimeZone.getDefault();
        // An empty zone id falls back to the device default. A non-empty but unknown id makes
        // TimeZone.getTimeZone return GMT.
        if (TextUtils.isEmpty(trainTicket.startCity_time_zone)) {
            timeZone = defaultTimeZone;
        } else {
            timeZone = TimeZone.getTimeZone(trainTicket.startCity_time_zone);
        }
        String startTalkback = this.context.getString(2131236188, new Object[]{TimeUtils.formatDateTimeMinute(trainTicket.startTime, timeZone), trainTicket.startCity + ResourceUtils.getString(2131234276)});
        // With no end city, the time description is the start part plus fixed strings joined by
        // ";". Otherwise the parts are joined by "_", with end time and city, then an optional
        // duration.
        if (TextUtils.isEmpty(trainTicket.endCity)) {
            timeTalkback = startTalkback + ";" + this.context.getString(2131230808) + ResourceUtils.getString(2131234276) + ";" + this.context.getString(2131235848);
        } else {
            defaultTimeZone = TimeZone.getDefault();
            if (!TextUtils.isEmpty(trainTicket.endCity_time_zone)) {
                defaultTimeZone = TimeZone.getTimeZone(trainTicket.endCity_time_zone);
            }
            timeTalkback = startTalkback + "_" + this.context.getString(2131236187, new Object[]{TimeUtils.formatDateTimeMinute(trainTicket.endTime, defaultTimeZone), trainTicket.endCity + ResourceUtils.getString(2131234276)});
            // Both values are -1 when the ticket has no arrival time, which produces no duration
            // text. For example, 2h30m picks the hours-and-minutes string, 3h0m the hours-only
            // string, and 0h45m the minutes-only string. 0h0m produces nothing, and the duration
            // part is left off.
            long runningHours = TrainTicketUtils.getRunningHours(trainTicket);
            long runningMinutes = TrainTicketUtils.getRunningMinutes(trainTicket);
            String durationText = "";
            if (runningHours <= 0) {
                if (runningMinutes > 0) {
                    durationText = this.context.getString(2131232572, new Object[]{"" + runningMinutes});
                }
            } else if (runningMinutes > 0) {
                durationText = this.context.getString(2131232570, new Object[]{"" + runningHours, "" + runningMinutes});
            } else {
                durationText = this.context.getString(2131232571, new Object[]{"" + runningHours});
            }
            if (!TextUtils.isEmpty(durationText)) {
                timeTalkback = timeTalkback + "_" + this.context.getString(2131236189, new Object[]{durationText});
            }
        }
        this.timeLayout.setContentDescription(timeTalkback);
        JoviLog.debug(TAG, "timeTalkback: " + timeTalkback);
        // A missing gate or seat is described with fixed strings instead of a formatted value. The
        // seat value is spoken after normalizeSeatNumbers, so mixed separators read as a comma
        // list.
        String gateTalkback = !TextUtils.isEmpty(trainTicket.gate) ? this.context.getString(2131236239, new Object[]{trainTicket.gate}) : this.context.getString(2131236200) + this.context.getString(2131235848);
        CharSequence seatTalkback = !TextUtils.isEmpty(trainTicket.seatNumber) ? this.context.getString(2131236240, new Object[]{TrainTicketUtils.normalizeSeatNumbers(trainTicket.seatNumber)}) : this.context.getString(2131236215) + this.context.getString(2131235830);
        String gateAndSeatTalkback = gateTalkback + "_" + seatTalkback;
        JoviLog.debug(TAG, "gateAndSeatTalkback: " + gateAndSeatTalkback);
        this.gateSeatLayout.setContentDescription(gateAndSeatTalkback);
        // The combined description is always put on gateSeatLayout. It also goes on whichever seat
        // block TrainTicketUtils.countSeats selects, which uses its own splitting rather than the
        // service count bindTrainInfo used.
        if (TrainTicketUtils.countSeats(trainTicket.seatNumber) > 1) {
            this.multiSeatLayout.setContentDescription(gateAndSeatTalkback);
        } else {
            this.singleSeatLayout.setContentDescription(gateAndSeatTalkback);
        }
    }
}
