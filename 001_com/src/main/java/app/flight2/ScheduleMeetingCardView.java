/*
 * Renders a meeting notification into an already-inflated card layout and reports clicks on it as
 * analytics events. The constructor stores the context, root view and card key, then initViews
 * looks up every child view and sets fonts, size limits and the jump click handler, so views must
 * exist in the layout before construction. bindCard is the entry point for each update: it sets
 * title and subtitle, then runs updateTextColors, setMeetingInfo and updateAccessibility in that
 * order. Later steps can override earlier ones on the same views, such as the status text and
 * title background. The click path builds an intent for MainActivity and sends an event through
 * reportMeetingEvent.
 */
package app.flight2;

import app.card.ScheduleTimeFormatHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.CardBaseInfo2;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.ui.MainActivity;
import com.vivo.ui.ICardBean;
import com.vivo.widget.common.AnimLinearLayout;

import app.agreement.CardTypeMapper;
import app.agreement.DataReporter;
import app.calendar.CalendarAgendaObriVikCardView;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.TypefaceUtils;
import app.meeting3.MeetingChangeType;
import app.resource.ResourceUtils;
import telvavia.CardManagerImpl;
import calendar.ScheduleCardInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScheduleMeetingCardView {
    public final String TAG = "ScheduleMeetingCardView";
    /**
     * Host context, used for string, color and drawable lookups and as the launch context when the
     * card is tapped.
     */
    public Context context;
    /**
     * Inflated card layout; initViews resolves every other view field from it, so it must contain
     * all the ids used there.
     */
    public View rootView;
    public RelativeLayout rootLayout;
    public TextView dateText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView separatorText;
    public TextView dateRangeText;
    public TextView timeRangeText;
    public View timeDivider;
    public RelativeLayout actionLayout;
    public TextView labelText;
    public TextView titleText;
    public TextView statusText;
    public TextView subtitleText;
    public LinearLayout contentLayout;
    public AnimLinearLayout jumpLayout;
    public TextView locationText;
    /**
     * The three stubs are looked up but never inflated or read anywhere else in this class.
     */
    public ViewStub extraStub;
    public ViewStub secondaryStub;
    public ViewStub tertiaryStub;
    public TextView participantsText;
    /**
     * Key that identifies this card's notification; it is sent to MainActivity on tap and used to
     * look up the card bean when reporting.
     */
    public String cardKey;

    public ScheduleMeetingCardView(Context context, View view, String cardKey) {
        this.context = context;
        this.rootView = view;
        this.cardKey = cardKey;
        initViews();
    }

    /**
     * Static accessor used by the anonymous click listener in initViews to reach the outer
     * instance's context.
     */
    public static Context getContext(ScheduleMeetingCardView cardView) {
        return cardView.context;
    }

    /**
     * Static accessor used by the click listener to read the card key when building the intent and
     * the analytics event.
     */
    public static String getCardKey(ScheduleMeetingCardView cardView) {
        return cardView.cardKey;
    }

    /**
     * Pure pass-through to reportMeetingEvent with the same arguments; the jump click handler
     * calls this.
     */
    public static void reportMeetingClick(String sceneType, String cardType, String button, String jumpTo, String comment, String page, String cardKey) {
        reportMeetingEvent(sceneType, cardType, button, jumpTo, comment, page, cardKey);
    }

    /**
     * Builds one analytics event map and sends it at once. Null or empty strings are stored as ""
     * so every key is always present. Fixed empty keys are included for the same reason. The
     * timestamp is the current time in milliseconds as a string.
     */
    public static void reportMeetingEvent(String sceneType, String cardType, String button, String jumpTo, String comment, String page, String cardKey) {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(sceneType)) {
            // For a non-empty scene such as "MEETING" the layer value is the mapped scene type and
            // source joined by a slash.
            hashMap.put("sc_layer", CardTypeMapper.toCardSceneType(sceneType) + "/" + CardTypeMapper.toSceneSource(sceneType));
        } else {
            hashMap.put("sc_layer", "");
        }
        if (TextUtils.isEmpty(cardType)) {
            cardType = "";
        }
        hashMap.put("cd_ty", cardType);
        if (TextUtils.isEmpty(button)) {
            button = "";
        }
        hashMap.put("btn", button);
        if (TextUtils.isEmpty(jumpTo)) {
            jumpTo = "";
        }
        hashMap.put("jp_to", jumpTo);
        if (TextUtils.isEmpty(comment)) {
            comment = "";
        }
        hashMap.put("cm", comment);
        hashMap.put("sort", ResourceUtils.getString(R.string.scene_sort_meeting));
        // Looks up the card bean by this key. If the bean is null or the scene is not "MEETING",
        // cd_id stays "0" and cd_status stays empty.
        ICardBean cardBean = CardManagerImpl.getInstance().getCardBean(1, 2, cardKey);
        String cardStatus = "";
        int cardId = 0;
        // Card id and status are only reported for meeting cards
        if (cardBean != null && TextUtils.equals(sceneType, "MEETING")) {
            AINotification notification = (AINotification) cardBean.getCardInfoSerializable();
            if (notification != null) {
                cardId = notification.getId();
                // The status string is derived from the notification's state flag, not from the
                // meetingStatus field used for display.
                cardStatus = MeetingChangeType.describeFlag(notification.getState());
            }
        }
        if (TextUtils.isEmpty(page)) {
            page = "";
        }
        hashMap.put("page", page);
        hashMap.put("cr_ty", "");
        hashMap.put("od_plt", "");
        hashMap.put("cp", "");
        hashMap.put("cd_id", String.valueOf(cardId));
        hashMap.put("cd_status", cardStatus);
        hashMap.put("info", "");
        DataReporter.singleImmediateEvent("00053|053", String.valueOf(System.currentTimeMillis()), null, hashMap);
    }

    /**
     * Returns the location wrapped in a localized format string, or "" when the location is null
     * or empty. That empty result leaves an extra space in the spoken description built by
     * updateAccessibility.
     */
    public final String getLocationDescription(ScheduleCardInfo scheduleCardInfo) {
        return !TextUtils.isEmpty(scheduleCardInfo.location) ? String.format(this.context.getString(R.string.confirm_title_meetings), new Object[]{scheduleCardInfo.location}) : "";
    }

    /**
     * Spoken time text. When begin equals end, for example both are the same timestamp, only the
     * start-format string with one formatted time is used. Otherwise the interval format gets
     * begin and end formatted separately.
     */
    public final String getTimeDescription(ScheduleCardInfo scheduleCardInfo, CardBaseInfo2 cardBaseInfo) {
        if (scheduleCardInfo.begin == scheduleCardInfo.end) {
            return String.format(this.context.getString(R.string.time_start_format_summary), new Object[]{ScheduleTimeFormatHelper.formatDateTime(scheduleCardInfo.begin, cardBaseInfo)});
        }
        return String.format(this.context.getString(R.string.time_interval_format_summary), new Object[]{ScheduleTimeFormatHelper.formatDateTime(scheduleCardInfo.begin, cardBaseInfo), ScheduleTimeFormatHelper.formatDateTime(scheduleCardInfo.end, cardBaseInfo)});
    }

    /**
     * Must run before any bind call, because every later method dereferences these fields without
     * null checks. A layout missing one of these ids would fail here or on first bind.
     */
    public void initViews() {
        JoviLog.d("ScheduleMeetingCardView", "onCreateView");
        this.extraStub = (ViewStub) this.rootView.findViewById(R.id.extra_stub);
        this.secondaryStub = (ViewStub) this.rootView.findViewById(R.id.secondary_card_stub);
        this.tertiaryStub = (ViewStub) this.rootView.findViewById(R.id.tertiary_card_stub);
        this.rootLayout = (RelativeLayout) this.rootView.findViewById(R.id.root_layout);
        this.titleText = (TextView) this.rootView.findViewById(R.id.continent_name);
        this.dateText = (TextView) this.rootView.findViewById(R.id.date_text);
        // The end-time field is bound to the start_time id and the start-time field to end_time.
        // setMeetingInfo writes through the fields, so the ids decide where each text lands on
        // screen.
        this.endTimeText = (TextView) this.rootView.findViewById(R.id.start_time);
        this.startTimeText = (TextView) this.rootView.findViewById(R.id.end_time);
        this.separatorText = (TextView) this.rootView.findViewById(R.id.separator);
        this.dateRangeText = (TextView) this.rootView.findViewById(R.id.tv_date_range);
        this.timeRangeText = (TextView) this.rootView.findViewById(R.id.tv_time_range);
        this.timeDivider = this.rootView.findViewById(R.id.time_line_divider);
        this.actionLayout = (RelativeLayout) this.rootView.findViewById(R.id.card_content_action_layout);
        this.labelText = (TextView) this.rootView.findViewById(R.id.place);
        this.statusText = (TextView) this.rootView.findViewById(R.id.weather_status);
        // statusText, titleText, subtitleText and locationText get fixed typeface weights here;
        // setMeetingInfo may later replace the date and time typefaces.
        this.statusText.setTypeface(TypefaceUtils.getTypeface(85));
        this.subtitleText = (TextView) this.rootView.findViewById(R.id.td_subtitle);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(R.id.content_layout);
        this.locationText = (TextView) this.rootView.findViewById(R.id.weather_high_low);
        NightModeSettings.setNightMode(this.locationText, 0);
        this.participantsText = (TextView) this.rootView.findViewById(R.id.participants_text);
        this.jumpLayout = (AnimLinearLayout) this.rootView.findViewById(R.id.jump_layout);
        this.jumpLayout.setAnimType(4);
        // Tapping the jump area opens MainActivity with this card's key and the "MEETING" type,
        // then logs and reports the click. The report uses sceneType "MEETING", so the card id and
        // status are looked up from the bean.
        this.jumpLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.NotificationIntentData notificationIntentData = new MainActivity.NotificationIntentData();
                notificationIntentData.enterFrom = "outside";
                notificationIntentData.notificationKey = ScheduleMeetingCardView.getCardKey(ScheduleMeetingCardView.this);
                notificationIntentData.notificationType = "MEETING";
                MainActivity.startAndFinish(ScheduleMeetingCardView.getContext(ScheduleMeetingCardView.this), notificationIntentData);
                JoviLog.d("ScheduleMeetingCardView", "jumpToMeetingScheduleActivity " + ScheduleMeetingCardView.getCardKey(ScheduleMeetingCardView.this));
                // The jump target is reported as a "4#" prefix followed by a localized label.
                ScheduleMeetingCardView.reportMeetingClick("MEETING", "mt", ResourceUtils.getString(R.string.card_detail), "4#" + ResourceUtils.getString(R.string.cal_remind_jump_card), "", ResourceUtils.getString(R.string.card), ScheduleMeetingCardView.getCardKey(ScheduleMeetingCardView.this));
            }
        });
        this.titleText.setTypeface(TypefaceUtils.getTypeface(80));
        this.subtitleText.setTypeface(TypefaceUtils.getTypeface(70));
        this.locationText.setTypeface(TypefaceUtils.getTypeface(75));
        // These five views share one size-limiting call; the six views below are limited one at a
        // time through applyTextStyle with a fixed level.
        List<TextView> arrayList = new ArrayList<>();
        arrayList.add(this.titleText);
        arrayList.add(this.statusText);
        arrayList.add(this.participantsText);
        arrayList.add(this.dateText);
        arrayList.add(this.labelText);
        DensityUtils2.limitFontSizes(this.context, arrayList);
        applyTextStyle(this.subtitleText);
        applyTextStyle(this.endTimeText);
        applyTextStyle(this.startTimeText);
        applyTextStyle(this.timeRangeText);
        applyTextStyle(this.dateRangeText);
        applyTextStyle(this.locationText);
    }

    /**
     * Limits a single view's font size using the view's own context rather than the stored one.
     */
    public final void applyTextStyle(TextView textView) {
        DensityUtils2.limitFontSize(textView.getContext(), textView, 4);
    }

    /**
     * Only ScheduleCardInfo payloads change anything; other payload types leave colors untouched.
     * The int parameter is not read.
     */
    public void updateTextColors(AINotification notification, int i) {
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            // A history card is made non-clickable, its status hidden and title greyed.
            // setMeetingInfo runs after this in bindCard and shows the status again when
            // meetingStatus is 1, 2 or 3.
            if (((ScheduleCardInfo) expandedCardInfo).history) {
                this.rootLayout.setClickable(false);
                this.statusText.setVisibility(8);
                this.titleText.setBackgroundResource(R.drawable.meeting_expired_grey);
                NightModeSettings.setNightMode(this.titleText, 0);
                this.subtitleText.setTextColor(this.context.getColor(R.color.meeting_expired_text_color));
                this.locationText.setTextColor(this.context.getColor(R.color.meeting_expired_card_text));
                this.participantsText.setTextColor(this.context.getColor(R.color.meeting_expired_card_bg));
                return;
            }
            // A current card becomes clickable again; this matters when the same view switches
            // from a history card back to a current one.
            this.rootLayout.setClickable(true);
            this.locationText.setTextColor(this.context.getColor(R.color.meeting_expired_card_text));
            this.participantsText.setTextColor(this.context.getColor(R.color.meeting_expired_card_bg));
            this.subtitleText.setTextColor(this.context.getColor(R.color.meeting_title_comming_color));
        }
    }

    /**
     * The content description is only built for ScheduleCardInfo payloads. The click-action hints
     * on both layouts are set for every notification.
     */
    public final void updateAccessibility(CardBaseInfo2 cardBaseInfo, AINotification notification) {
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) expandedCardInfo;
            TalkBackUtil.getInstance().setRoleDescription(this.actionLayout, this.context.getString(R.string.calendar_talkback));
            // Spoken description: subtitle, time, location and organizer
            StringBuilder stringBuilder = new StringBuilder();
            // Parts are joined with single spaces. With no location the text ends in a trailing
            // space, e.g. "Review 10:00 - 11:00 ".
            stringBuilder.append(cardBaseInfo.contentText).append(" ").append(getTimeDescription(scheduleCardInfo, notification.getCardBaseInfo())).append(" ").append(getLocationDescription(scheduleCardInfo));
            if (!TextUtils.isEmpty(scheduleCardInfo.organizer)) {
                stringBuilder.append(" ").append(this.context.getString(R.string.organizer_text)).append(scheduleCardInfo.organizer);
            }
            this.contentLayout.setContentDescription(stringBuilder);
        }
        TalkBackUtil.getInstance().setClickAction(this.actionLayout, this.context.getString(R.string.talkback_switch_phone_tips));
        TalkBackUtil.getInstance().setClickAction(this.contentLayout, this.context.getString(R.string.talkback_switch_phone_tips));
    }

    /**
     * Subtitle visibility is toggled on every bind (8 is GONE, 0 is VISIBLE), so a reused view
     * does not keep an old subtitle.
     */
    public void bindCard(AINotification notification) {
        CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();
        this.titleText.setText(cardBaseInfo.contentTitle);
        if (TextUtils.isEmpty(cardBaseInfo.contentText)) {
            this.subtitleText.setVisibility(8);
        } else {
            this.subtitleText.setText(cardBaseInfo.contentText);
            this.subtitleText.setVisibility(0);
        }
        // Runs before setMeetingInfo so that the meeting status can override the title background
        // and status visibility set for history cards.
        updateTextColors(notification, MeetingChangeType.toStatus(cardBaseInfo.status));
        setMeetingInfo(notification);
        updateAccessibility(cardBaseInfo, notification);
    }

    /**
     * Fills date, time, location, organizer and status from the payload. It does nothing unless
     * the payload is a ScheduleCardInfo that passes isValid, and views it does not touch keep
     * their previous state.
     */
    public final void setMeetingInfo(AINotification notification) {
        JoviLog.d("ScheduleMeetingCardView", "setMeetingInfo");
        CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();
        ExpandedCardInfo expandedCardInfo = notification.getExpandedCardInfo();
        if (expandedCardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) expandedCardInfo;
            if (CalendarAgendaObriVikCardView.isValid(scheduleCardInfo)) {
                // A start time of 0 hides the date and divider but leaves the time views as they
                // were.
                if (cardBaseInfo.startTimeMillis != 0) {
                    this.dateText.setVisibility(0);
                    this.dateText.setText(ScheduleTimeFormatHelper.formatTimeWithWeekday(this.context, notification, cardBaseInfo.startTimeMillis));
                    this.dateText.setTypeface(TypefaceUtils.getTypeface(75));
                    this.startTimeText.setVisibility(0);
                    TypefaceUtils.applyTimeTypeface(this.context, this.startTimeText);
                    // For this account name only the date-only text is written. The range,
                    // separator and end views are neither shown nor hidden, so they keep whatever
                    // visibility a previous bind gave them.
                    if ("bbknotes".equals(scheduleCardInfo.accountName)) {
                        String startTime = ScheduleTimeFormatHelper.formatDateOnly(notification, cardBaseInfo.startTimeMillis);
                        this.startTimeText.setText(startTime);
                    } else {
                        String startTime = ScheduleTimeFormatHelper.formatDateOnly(notification, cardBaseInfo.startTimeMillis);
                        String endTime = ScheduleTimeFormatHelper.formatStartTime(notification, cardBaseInfo.startTimeMillis, cardBaseInfo.endTimeMillis);
                        // The suffix depends on the current standard time, so the same card can
                        // render differently on each bind.
                        String timeRange = ScheduleTimeFormatHelper.formatEndTimeSuffix(this.context, notification, TimeManager.getStandardCurrentTime(), cardBaseInfo.startTimeMillis, cardBaseInfo.endTimeMillis);
                        this.startTimeText.setText(startTime);
                        // An empty result from formatStartTime hides the range text, separator,
                        // suffix and end view together. A non-empty one shows the range with a " -
                        // " separator.
                        if (!TextUtils.isEmpty(endTime)) {
                            this.dateRangeText.setText(endTime);
                            this.dateRangeText.setVisibility(0);
                            TypefaceUtils.applyTimeTypeface(this.context, this.dateRangeText);
                            this.separatorText.setVisibility(0);
                            this.separatorText.setText(" - ");
                            // The suffix and the start time-only text are shown or hidden as a
                            // pair, driven only by whether the suffix is empty.
                            if (TextUtils.isEmpty(timeRange)) {
                                this.timeRangeText.setVisibility(8);
                                this.endTimeText.setVisibility(8);
                            } else {
                                this.timeRangeText.setVisibility(0);
                                this.timeRangeText.setText(timeRange);
                                this.endTimeText.setVisibility(0);
                                this.endTimeText.setText(ScheduleTimeFormatHelper.formatTimeOnly(this.context, notification, cardBaseInfo.startTimeMillis));
                            }
                        } else {
                            this.dateRangeText.setVisibility(8);
                            this.timeRangeText.setVisibility(8);
                            this.endTimeText.setVisibility(8);
                            this.separatorText.setVisibility(8);
                        }
                    }
                    this.timeDivider.setVisibility(0);
                } else {
                    this.timeDivider.setVisibility(8);
                    this.dateText.setVisibility(8);
                }
                if (TextUtils.isEmpty(scheduleCardInfo.location)) {
                    this.locationText.setVisibility(8);
                } else {
                    this.locationText.setText(scheduleCardInfo.location);
                    this.locationText.setVisibility(0);
                }
                if (TextUtils.isEmpty(scheduleCardInfo.organizer)) {
                    this.participantsText.setVisibility(8);
                } else {
                    // The organizer line is the localized prefix followed directly by the name,
                    // with no space added here.
                    String organizer = this.context.getString(R.string.organizer_text) + scheduleCardInfo.organizer;
                    this.participantsText.setText(organizer);
                    this.participantsText.setVisibility(0);
                }
                // Status 3 and 1 share the same background and tip color and differ only in the
                // label. Status 2 uses the grey background and expired color. Any other value
                // restores the default title background and hides the status.
                int status = scheduleCardInfo.meetingStatus;
                if (status == 3) {
                    this.titleText.setBackgroundResource(R.drawable.flight_icon_bg);
                    this.statusText.setVisibility(0);
                    this.statusText.setText(this.context.getString(R.string.canceled_meeting_status));
                    this.statusText.setTextColor(this.context.getColor(R.color.meeting_confilct_tip_color));
                } else if (status == 1) {
                    this.titleText.setBackgroundResource(R.drawable.flight_icon_bg);
                    this.statusText.setVisibility(0);
                    this.statusText.setText(this.context.getString(R.string.schedule_card_filighting_status));
                    this.statusText.setTextColor(this.context.getColor(R.color.meeting_confilct_tip_color));
                } else if (scheduleCardInfo.meetingStatus == 2) {
                    this.titleText.setBackground(this.context.getDrawable(R.drawable.meeting_expired_grey));
                    this.statusText.setVisibility(0);
                    this.statusText.setText(this.context.getString(R.string.expired_meeting_status));
                    this.statusText.setTextColor(this.context.getColor(R.color.meeting_expired_status_color));
                } else {
                    this.titleText.setBackground(this.context.getDrawable(R.drawable.meeting_title_bg));
                    this.statusText.setVisibility(8);
                }
                // Applied last so it overrides the time typeface set earlier on the start and
                // range texts. Size unit 1 is density-independent pixels, giving 24dp.
                if (VersionSupportUtils.isNewTimeStyleSupported()) {
                    this.startTimeText.setTypeface(TypefaceUtils.getTypeface(70));
                    this.startTimeText.setTextSize(1, 24.0f);
                    this.dateRangeText.setTypeface(TypefaceUtils.getTypeface(70));
                    this.dateRangeText.setTextSize(1, 24.0f);
                }
            }
        }
    }
}
