/*
 * Shows a calendar agenda card: under the base title it lays out primary text, time lines in the
 * local and event time zones, location, a reminder, a source label, a meeting-status label and
 * bottom buttons. Order inside bind matters. The base bind stores the notification and, through
 * onBindComplete, sets clickability and text colours. bindScheduleInfo then fills the text and
 * attaches the content click listener. The rest of bind sets the status title background and the
 * buttons, and disables clicks again for history cards. Meeting status 2 disables both buttons and
 * turns content and button clicks into no-ops.
 */
package app.calendar;

import app.card.ScheduleCardHelper;
import app.card.ScheduleTimeFormatHelper;
import app.log3.DensityUtils2;
import org.brivirel.card.sdk.utils.LogUtils;
import app.log3.TalkBackUtil;
import app.log3.TypefaceUtils;
import app.schedule2.ViewTintUtils;
import app.util4.DateTimeUtils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.vbs.views.CardBtnInfo;
import com.vivo.assistant.vbs.views.CustomObriVikBottomBtnBar;

import calendar.ScheduleCardInfo;
import notification.card.ViewHolderConfig;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

public class CalendarAgendaCardView extends BaseScheduleCardView {
    public TextView descriptionText;
    public TextView footerText;
    public LinearLayout extraLayout;
    public CustomObriVikBottomBtnBar mBottomBtnBar;
    /**
     * Set to 50 in the constructor, the same value that bindBottomButtons puts in the button bar
     * key.
     */
    public int mCardKey;
    public ViewGroup mContentLayout;
    /**
     * Shadows the base class mContext; both hold the context passed to the constructor.
     */
    public Context mContext;
    public TextView primaryText;
    public RelativeLayout liveReportLayout;
    public LinearLayout timeLayout;
    public TextView sourceLabel;
    public TextView endTimeText;
    public TextView startTimeText;
    public TextView startTimeZoneText;
    public TextView endTimeZoneText;
    public TextView timeLabel;

    public CalendarAgendaCardView(Context context, View view, ViewHolderConfig cardViewCallback) {
        super(context, view, cardViewCallback);
        this.mContext = context;
        this.mCardKey = 50;
    }

    /**
     * Static accessor that the anonymous click listeners use to reach this class's mContext rather
     * than the base field of the same name.
     */
    public static Context getContext(CalendarAgendaCardView cardView) {
        return cardView.mContext;
    }

    /**
     * Content is valid when at least one of location, description or account name is non-empty.
     * For example, a card with only a description passes, a card with all three empty or null
     * fails, and a null info logs and fails. When this returns false, bindScheduleInfo leaves the
     * whole content layout hidden.
     */
    public static boolean hasValidContent(ScheduleCardInfo scheduleCardInfo) {
        if (scheduleCardInfo == null) {
            LogUtils.debug("CalendarAgendaNewObriVikCardView", "isValid,scheduleCardInfo is null");
            return false;
        }
        return (TextUtils.isEmpty(scheduleCardInfo.location) && TextUtils.isEmpty(scheduleCardInfo.description) && TextUtils.isEmpty(scheduleCardInfo.accountName)) ? false : true;
    }

    @Override // app.calendar.BaseScheduleCardView
    public void initViews() {
        // super.initViews must run first because it sets contentLayout and titleView, which bind
        // uses later.
        super.initViews();
        View view = getCardView();
        // mContentLayout is the same card_content_layout view that the base class holds as
        // contentLayout.
        this.mContentLayout = (ViewGroup) view.findViewById(R.id.card_content_layout);
        this.primaryText = (TextView) view.findViewById(R.id.super_notification_schedule_primary_text);
        this.descriptionText = (TextView) view.findViewById(R.id.super_notification_description_text);
        this.footerText = (TextView) view.findViewById(R.id.super_notification_footer_text);
        this.timeLabel = (TextView) view.findViewById(R.id.super_notification_current_time);
        this.liveReportLayout = (RelativeLayout) view.findViewById(R.id.action_layout);
        this.startTimeText = (TextView) view.findViewById(R.id.start_time_text);
        this.endTimeText = (TextView) view.findViewById(R.id.end_time_text);
        this.timeLayout = (LinearLayout) view.findViewById(R.id.schedule_time_normal_layout);
        this.extraLayout = (LinearLayout) view.findViewById(R.id.ll_schedule_extra_layout);
        this.startTimeZoneText = (TextView) view.findViewById(R.id.start_time_zone_text);
        this.endTimeZoneText = (TextView) view.findViewById(R.id.end_time_zone_text);
        this.timeLabel.setTypeface(TypefaceUtils.getSystemTypeface(80));
        this.descriptionText.setTypeface(TypefaceUtils.getSystemTypeface(75));
        this.primaryText.setTypeface(TypefaceUtils.getSystemTypeface(70));
        this.sourceLabel = (TextView) view.findViewById(R.id.card_source_label);
        // Every body text view goes into limitFontSizes, so a text view added to the layout must
        // be added here too to get the same limit.
        List<TextView> textViews = new ArrayList<>();
        textViews.add(this.sourceLabel);
        textViews.add(this.primaryText);
        textViews.add(this.descriptionText);
        textViews.add(this.footerText);
        textViews.add(this.timeLabel);
        textViews.add(this.startTimeText);
        textViews.add(this.endTimeText);
        textViews.add(this.startTimeZoneText);
        textViews.add(this.endTimeZoneText);
        DensityUtils2.limitFontSizes(this.mContext, textViews);
        this.mBottomBtnBar = (CustomObriVikBottomBtnBar) view.findViewById(R.id.super_bottom_btn_group);
        applyNightMode();
    }

    @Override // app.calendar.BaseScheduleCardView
    public void bind(AINotification notification) {
        // The base bind runs first; it stores the notification and calls onBindComplete, so the
        // clickability and colours from bindExpandedInfo are set before bindScheduleInfo fills in
        // the text.
        super.bind(notification);
        bindScheduleInfo();
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) expandedCardInfo;
            LogUtils.debug("CalendarAgendaNewObriVikCardView", "setContentInfo,history=" + scheduleCardInfo.history + ",isShare=" + scheduleCardInfo.shared);
            // For history cards, the setOnClickListener call in bindScheduleInfo has made the
            // content layout clickable again, so clicks are turned off a second time here, after
            // it. The title also gets the gradient background.
            if (scheduleCardInfo.history) {
                this.contentLayout.setClickable(false);
                this.titleView.setBackground(this.mContext.getDrawable(R.drawable.super_notification_schedule_card_gradient));
                ViewTintUtils.applyThemeColors(this.mContentLayout, this.mContext);
            } else {
                // Statuses 3, 1 and 2 each show timeLabel with their own status string over the
                // meeting title background; any other value hides timeLabel and uses the plain
                // schedule title background.
                int i = scheduleCardInfo.meetingStatus;
                if (i == 3) {
                    this.titleView.setBackgroundResource(R.drawable.super_notification_meeting_title_bg);
                    this.timeLabel.setVisibility(0);
                    this.timeLabel.setText(this.mContext.getString(R.string.tips_status_unstart));
                    this.timeLabel.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_status));
                } else if (i == 1) {
                    this.titleView.setBackgroundResource(R.drawable.super_notification_meeting_title_bg);
                    this.timeLabel.setVisibility(0);
                    this.timeLabel.setText(this.mContext.getString(R.string.tips_status_lacking));
                    this.timeLabel.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_status));
                } else if (i == 2) {
                    this.titleView.setBackground(this.mContext.getDrawable(R.drawable.super_notification_meeting_title_bg));
                    this.timeLabel.setVisibility(0);
                    this.timeLabel.setText(this.mContext.getString(R.string.tips_status_end));
                    this.timeLabel.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_status));
                } else {
                    this.titleView.setBackground(this.mContext.getDrawable(R.drawable.super_notification_schedule_title_bg));
                    this.timeLabel.setVisibility(8);
                }
                // Buttons are bound only for cards that are neither history nor shared; in either
                // of those cases this method leaves the button bar untouched.
                if (!scheduleCardInfo.shared) {
                    bindBottomButtons(scheduleCardInfo, i);
                }
            }
        }
        // Screen-reader click actions are set on every bind, whether or not the card holds
        // schedule info.
        setRippleStyles();
    }

    @Override // app.calendar.BaseScheduleCardView
    public void onBindComplete() {
        super.onBindComplete();
        // bindExpandedInfo runs inside the base bind, before bindScheduleInfo.
        bindExpandedInfo();
    }

    private void bindExpandedInfo() {
        ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleInfo = (ScheduleCardInfo) expandedCardInfo;
            // History cards become non-clickable and are tinted with theme colours; other cards
            // become clickable and get the text colours for their meeting status.
            if (scheduleInfo.history) {
                this.contentLayout.setClickable(false);
                ViewTintUtils.applyThemeColors(this.mContentLayout, this.mContext);
            } else {
                this.contentLayout.setClickable(true);
                applyTextColors(scheduleInfo.meetingStatus);
            }
        }
    }

    /**
     * Clears and hides all four time text views and hides the whole content layout, so a card
     * reused for a new notification shows no old times. bindScheduleInfo calls this first and
     * shows again only what the new data needs. timeLayout and extraLayout are left as they were.
     */
    public final void hideTimeViews() {
        this.mContentLayout.setVisibility(8);
        this.startTimeText.setText("");
        this.endTimeText.setText("");
        this.startTimeZoneText.setText("");
        this.endTimeZoneText.setText("");
        this.startTimeText.setVisibility(8);
        this.endTimeText.setVisibility(8);
        this.startTimeZoneText.setVisibility(8);
        this.endTimeZoneText.setVisibility(8);
    }

    /**
     * Gives the four tappable areas a screen-reader click action, announced with the
     * screenreader_button string.
     */
    public final void setRippleStyles() {
        TalkBackUtil.getInstance().setClickAction(this.liveReportLayout, this.mContext.getString(R.string.screenreader_button));
        TalkBackUtil.getInstance().setClickAction(this.timeLayout, this.mContext.getString(R.string.screenreader_button));
        TalkBackUtil.getInstance().setClickAction(this.extraLayout, this.mContext.getString(R.string.screenreader_button));
        TalkBackUtil.getInstance().setClickAction(this.sourceLabel, this.mContext.getString(R.string.screenreader_button));
    }

    /**
     * Registers the nine body text views with NightModeSettings, using the same argument the base
     * class uses for the title.
     */
    public final void applyNightMode() {
        NightModeSettings.setNightMode(this.timeLabel, 0);
        NightModeSettings.setNightMode(this.primaryText, 0);
        NightModeSettings.setNightMode(this.descriptionText, 0);
        NightModeSettings.setNightMode(this.footerText, 0);
        NightModeSettings.setNightMode(this.sourceLabel, 0);
        NightModeSettings.setNightMode(this.startTimeText, 0);
        NightModeSettings.setNightMode(this.endTimeText, 0);
        NightModeSettings.setNightMode(this.startTimeZoneText, 0);
        NightModeSettings.setNightMode(this.endTimeZoneText, 0);
    }

    /**
     * Status 2 switches all eight body text views to meeting colours, with the source label in its
     * own meeting-source colour; every other status, including 0, uses the schedule colours.
     */
    public final void applyTextColors(int meetingStatus) {
        if (meetingStatus != 2) {
            this.primaryText.setTextColor(this.mContext.getColor(R.color.super_notification_schedule_primary_time_text_color));
            this.descriptionText.setTextColor(this.mContext.getColor(R.color.super_notification_card_content_text_color));
            this.footerText.setTextColor(this.mContext.getColor(R.color.super_notification_card_content_text_color));
            this.sourceLabel.setTextColor(this.mContext.getColor(R.color.super_notification_card_content_text_color));
            this.startTimeText.setTextColor(this.mContext.getColor(R.color.super_notification_schedule_primary_time_text_color));
            this.endTimeText.setTextColor(this.mContext.getColor(R.color.super_notification_schedule_primary_time_text_color));
            this.startTimeZoneText.setTextColor(this.mContext.getColor(R.color.super_notification_schedule_primary_time_text_color));
            this.endTimeZoneText.setTextColor(this.mContext.getColor(R.color.super_notification_schedule_primary_time_text_color));
            return;
        }
        this.primaryText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_card_content_text_color));
        this.descriptionText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_text_color));
        this.footerText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_text_color));

        this.sourceLabel.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_source_text));
        this.startTimeText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_card_content_text_color));
        this.endTimeText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_card_content_text_color));
        this.startTimeZoneText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_card_content_text_color));
        this.endTimeZoneText.setTextColor(this.mContext.getColor(R.color.super_notification_meeting_card_content_text_color));
    }

    /**
     * Fills the card body from the base info times and the schedule info. Local strings use the
     * system default zone, and event-zone strings are built only when the event zone differs.
     * Views are filled only when hasValidContent passes; otherwise the content layout stays hidden
     * by hideTimeViews.
     */
    public final void bindScheduleInfo() {
        String dateSuggestion;
        String formattedStartTime;
        String formattedEndTime;
        String eventStartDate;
        String eventEndDate;
        String eventStartTime;
        String eventEndTime;
        String gmtOffset;
        CardBaseInfo2 calendarCardInfo = this.notification.getCardBaseInfo();
        ExpandedCardInfo expandedCardInfo = this.notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) expandedCardInfo;
            hideTimeViews();
            if (hasValidContent(scheduleCardInfo)) {
                LogUtils.debug("CalendarAgendaNewObriVikCardView", "setScheduleCardInfo,scheduleCardInfo = " + scheduleCardInfo.toString());
                this.mContentLayout.setVisibility(0);
                if (!TextUtils.isEmpty(calendarCardInfo.contentTitle)) {
                    this.primaryText.setText(calendarCardInfo.contentTitle);
                    this.primaryText.setVisibility(0);
                } else {
                    this.primaryText.setVisibility(8);
                }
                String timezoneId = ZoneId.systemDefault().getId();
                boolean isCrossTimeZone = false;
                // isCrossTimeZone compares zone id strings, so it is true only when the event zone
                // is non-empty and not textually equal to the system zone id. For example, an
                // event in 'Europe/Paris' on a device set to 'Asia/Tokyo' gives true, and an empty
                // zone gives false.
                if (!TextUtils.isEmpty(scheduleCardInfo.timeZone)) {
                    isCrossTimeZone = !scheduleCardInfo.timeZone.equals(timezoneId);
                }
                LogUtils.debug("CalendarAgendaNewObriVikCardView", "timezoneId:" + timezoneId + " isCrossTimeZone：" + isCrossTimeZone + "  timezone" + scheduleCardInfo.timeZone);
                // isDifferentDay decides between a single line with a start-end range and separate
                // start and end lines.
                boolean isDifferentDay = DateTimeUtils.isDifferentDay(calendarCardInfo.startTimeMillis, calendarCardInfo.endTimeMillis, timezoneId);
                String timeSuggestion = DateTimeUtils.formatWithSkeleton(calendarCardInfo.startTimeMillis, timezoneId, "");
                String endDateSuggestion = "";
                // Event-zone dates are built for both ends of a multi-day event but only for the
                // start of a single-day one; when the zones match they stay empty.
                if (isDifferentDay) {
                    endDateSuggestion = DateTimeUtils.formatWithSkeleton(calendarCardInfo.endTimeMillis, timezoneId, "");
                    if (isCrossTimeZone) {
                        eventStartDate = DateTimeUtils.formatWithSkeleton(calendarCardInfo.startTimeMillis, scheduleCardInfo.timeZone, "");
                        eventEndDate = DateTimeUtils.formatWithSkeleton(calendarCardInfo.endTimeMillis, scheduleCardInfo.timeZone, "");
                    } else {
                        eventStartDate = "";
                        eventEndDate = "";
                    }
                } else {
                    endDateSuggestion = "";
                    eventStartDate = "";
                    eventEndDate = "";
                    if (isCrossTimeZone) {
                        eventStartDate = DateTimeUtils.formatWithSkeleton(calendarCardInfo.startTimeMillis, scheduleCardInfo.timeZone, "");
                        eventEndDate = "";
                    }
                }
                // dateSuggestion2 is the relative day label placed after the formatted start date
                // in the single-day line.
                String dateSuggestion2 = DateTimeUtils.getRelativeDayLabel(calendarCardInfo.startTimeMillis, timezoneId, this.mContext);
                String dateSuggestionLabel = "";
                if (!TextUtils.isEmpty(dateSuggestion2)) {
                    dateSuggestion = "";
                } else {
                    dateSuggestion = dateSuggestionLabel;
                }
                String formattedStartTime2 = DateTimeUtils.formatWithSkeleton(calendarCardInfo.startTimeMillis, timezoneId, dateSuggestion);
                boolean is24Hour = DateFormat.is24HourFormat(this.mContext);
                String startTimeLocal = DateTimeUtils.formatTime(calendarCardInfo.startTimeMillis, timezoneId, is24Hour);
                String endTimeLocal2 = DateTimeUtils.formatTime(calendarCardInfo.endTimeMillis, timezoneId, is24Hour);
                // Event-zone times use the same 12/24-hour setting as the local times, and are
                // empty strings when the zones match.
                if (isCrossTimeZone) {
                    formattedStartTime = DateTimeUtils.formatTime(calendarCardInfo.startTimeMillis, scheduleCardInfo.timeZone, is24Hour);
                    formattedEndTime = DateTimeUtils.formatTime(calendarCardInfo.endTimeMillis, scheduleCardInfo.timeZone, is24Hour);
                } else {
                    formattedEndTime = "";
                    formattedStartTime = formattedEndTime;
                }
                if (isCrossTimeZone) {
                    eventStartTime = formattedStartTime;
                    eventEndTime = formattedEndTime;
                    // The event zone's offset id follows 'GMT' in the extra time lines. It is
                    // empty when the zones match, but those lines are then not shown.
                    gmtOffset = DateTimeUtils.getZoneOffsetId(scheduleCardInfo.timeZone);
                } else {
                    eventStartTime = formattedStartTime;
                    eventEndTime = formattedEndTime;
                    gmtOffset = "";
                }
                // A start of 0 skips all time lines, leaving the time views as hideTimeViews left
                // them.
                if (calendarCardInfo.startTimeMillis != 0) {
                    // Cards from the notes account show only the start date, in the start text
                    // view.
                    if ("bbknotes".equals(scheduleCardInfo.accountName)) {
                        String formattedDate = ScheduleTimeFormatHelper.formatDateOnly(this.notification, calendarCardInfo.startTimeMillis);
                        this.timeLayout.setVisibility(0);
                        this.startTimeText.setVisibility(0);
                        this.startTimeText.setText(formattedDate);
                    } else if (isDifferentDay) {
                        this.timeLayout.setVisibility(0);
                        this.startTimeText.setVisibility(0);
                        this.endTimeText.setVisibility(0);
                        String startLabel = this.mContext.getResources().getString(R.string.start_time_label);
                        String endLabel = this.mContext.getResources().getString(R.string.end_time_label);
                        String startText = scheduleCardInfo.allDay == 0 ? startLabel + ": " + timeSuggestion + " " + startTimeLocal : startLabel + ": " + timeSuggestion;
                        String endText = scheduleCardInfo.allDay == 0 ? endLabel + ": " + endDateSuggestion + " " + endTimeLocal2 : endLabel + ": " + endDateSuggestion;
                        this.startTimeText.setText(startText);
                        this.endTimeText.setText(endText);
                        if (isCrossTimeZone) {
                            this.startTimeZoneText.setVisibility(0);
                            this.endTimeZoneText.setVisibility(0);
                            this.extraLayout.setVisibility(0);
                            String timeText = startLabel + ": " + eventStartDate + eventStartTime + " (GMT" + gmtOffset + ")";
                            String eventEndTimeText = endLabel + ": " + eventEndDate + " " + eventEndTime + " (GMT" + gmtOffset + ")";
                            this.startTimeZoneText.setText(timeText);
                            this.endTimeZoneText.setText(eventEndTimeText);
                        }
                    } else {
                        // Single-day events: a timed event gives '<date> <relative day>
                        // <start>-<end>', or only the start when the end time string is empty. An
                        // all-day event puts the allday string in place of the times. When the
                        // event zone differs, endTimeText shows the event-zone range with its GMT
                        // offset.
                        this.timeLayout.setVisibility(0);
                        this.startTimeText.setVisibility(0);
                        String timeText2 = scheduleCardInfo.allDay == 0 ? TextUtils.isEmpty(endTimeLocal2) ? formattedStartTime2 + " " + dateSuggestion2 + " " + startTimeLocal : formattedStartTime2 + " " + dateSuggestion2 + " " + startTimeLocal + "-" + endTimeLocal2 : formattedStartTime2 + " " + dateSuggestion2 + " " + this.mContext.getResources().getString(R.string.allday);
                        this.startTimeText.setText(timeText2);
                        if (isCrossTimeZone) {
                            this.endTimeText.setVisibility(0);
                            String eventTimeText = TextUtils.isEmpty(endTimeLocal2) ? eventStartTime + " (GMT" + gmtOffset + ")" : eventStartTime + "-" + eventEndTime + " (GMT" + gmtOffset + ")";
                            this.endTimeText.setText(eventTimeText);
                        }
                    }
                }
                // The location fills descriptionText, which is hidden when the location is empty.
                if (!TextUtils.isEmpty(scheduleCardInfo.location)) {
                    this.descriptionText.setText(scheduleCardInfo.location);
                    this.descriptionText.setVisibility(0);
                } else {
                    this.descriptionText.setVisibility(8);
                }
                // The footer shows the reminder prefix followed by the description, except for the
                // notes account, which never shows it.
                if ("bbknotes".equals(scheduleCardInfo.accountName)) {
                    this.footerText.setVisibility(8);
                } else if (!TextUtils.isEmpty(scheduleCardInfo.description)) {
                    String footerTextStr = this.mContext.getString(R.string.common_card_reminder) + scheduleCardInfo.description;
                    this.footerText.setText(footerTextStr);
                    this.footerText.setVisibility(0);
                } else {
                    this.footerText.setVisibility(8);
                }
                // Other accounts show the meeting source string unless creatorType is 1; an empty
                // account name hides the label.
                if (!TextUtils.isEmpty(scheduleCardInfo.accountName) && !"bbknotes".equals(scheduleCardInfo.accountName)) {
                    final String str = this.mContext.getResources().getString(R.string.meetingcard_source_name);
                    if (scheduleCardInfo.creatorType != 1) {
                        this.sourceLabel.setText(str);
                        this.sourceLabel.setVisibility(0);
                    } else {
                        this.sourceLabel.setVisibility(8);
                    }
                } else if (!TextUtils.isEmpty(scheduleCardInfo.accountName) && "bbknotes".equals(scheduleCardInfo.accountName)) {
                    // source label names the installed notes app when it is found
                    this.sourceLabel.setText(R.string.notes_card_source_name);
                    // If getPackageInfo returns null, the plain notes source string set above is
                    // kept.
                    PackageInfo packageInfo = PackageRecord.getPackageInfo(this.mContext, "com.android.notes");
                    if (packageInfo != null) {
                        String source = String.format(this.mContext.getString(R.string.notes_card_source_app_name), packageInfo.applicationInfo.loadLabel(this.mContext.getPackageManager()).toString());
                        LogUtils.debug("CalendarAgendaNewObriVikCardView", "source is " + source);
                        this.sourceLabel.setText(source);
                    }
                    this.sourceLabel.setVisibility(0);
                } else {
                    this.sourceLabel.setVisibility(8);
                }
                // Each bind replaces the previous listener with one that captures this bind's
                // schedule info, and clicks on status 2 cards do nothing. Setting the listener
                // also makes the layout clickable, which bind undoes for history cards.
                this.contentLayout.setOnClickListener(new View.OnClickListener() { // from class: app.calendar.CalendarAgendaCardView.1
                    @Override // android.view.View.OnClickListener
                    public void onClick(View view) {
                        if (scheduleCardInfo.meetingStatus != 2) {
                            ScheduleCardHelper.onCardClick(CalendarAgendaCardView.this.notification, "", CalendarAgendaCardView.this.sourceName, CalendarAgendaCardView.getContext(CalendarAgendaCardView.this));
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the bar with a join button (id 0), added only when a meeting URL is present, and a
     * view button (id 1), always added; both are disabled on status 2. The listener rechecks the
     * captured info's status when clicked, sending id 0 to onAttendMeetingCardClick and id 1 to
     * onCardClick.
     */
    public final void bindBottomButtons(final ScheduleCardInfo scheduleCardInfo, int status) {
        CardBtnInfo cardBtnInfo = new CardBtnInfo();
        cardBtnInfo.key = 50;
        List<CardBtnInfo.ButtonInfo> buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(scheduleCardInfo.meetingUrl)) {
            CardBtnInfo.ButtonInfo joinBtn = new CardBtnInfo.ButtonInfo();
            joinBtn.btnId = 0;
            joinBtn.btnName = this.mContext.getString(R.string.meeting_join);
            // enabled is only ever set to false here; other statuses keep whatever ButtonInfo sets
            // by default.
            if (status == 2) {
                joinBtn.enabled = false;
            }
            buttons.add(joinBtn);
        }
        CardBtnInfo.ButtonInfo viewBtn = new CardBtnInfo.ButtonInfo();
        viewBtn.btnId = 1;
        viewBtn.btnName = this.mContext.getString(R.string.common_card_check);
        if (status == 2) {
            viewBtn.enabled = false;
        }
        buttons.add(viewBtn);
        cardBtnInfo.btnList = buttons;
        this.mBottomBtnBar.setBtnBarData(cardBtnInfo);
        this.mBottomBtnBar.setBtnBarActionListener(new CustomObriVikBottomBtnBar.BtnBarActionListener() { // from class: app.calendar.CalendarAgendaCardView.2
            @Override // com.vivo.assistant.vbs.views.CustomObriVikBottomBtnBar.BtnBarActionListener
            public void btnClick(View view, int cardKey, int btnId, String btnName) {
                if (btnId == 0) {
                    if (scheduleCardInfo.meetingStatus != 2) {
                        ScheduleCardHelper.onAttendMeetingCardClick(CalendarAgendaCardView.this.notification, "", CalendarAgendaCardView.this.sourceName, CalendarAgendaCardView.getContext(CalendarAgendaCardView.this));
                    }
                } else if (btnId == 1 && scheduleCardInfo.meetingStatus != 2) {
                    ScheduleCardHelper.onCardClick(CalendarAgendaCardView.this.notification, "", CalendarAgendaCardView.this.sourceName, CalendarAgendaCardView.getContext(CalendarAgendaCardView.this));
                }
            }
        });
    }
}
