/*
 * Fills an agenda card's views from a schedule notification and sets up its buttons and spoken
 * accessibility text. initViews must run first: it looks up every child view, sets typefaces, caps
 * font scaling and resets night mode, and later methods use those fields directly.
 * bindNotification fills text and visibility through bindScheduleCard. It then styles the title
 * background and status label from the history flag and meetingStatus, adds bottom buttons for
 * unshared cards, and builds the content description. onBindComplete then sets clickability and
 * text colors once more, using the notification, titleView, contentLayout and sourceName fields
 * that come from BaseScheduleCardView.
 */
package app.calendar;

import app.card.ScheduleCardHelper;
import app.card.ScheduleTimeFormatHelper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vivo.assistant.R;
import com.vivo.assistant.component.utils.PackageRecord;
import com.vivo.assistant.component.utils.TimeManager;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.vbs.views.CardBtnInfo;
import com.vivo.assistant.vbs.views.CustomObriVikBottomBtnBar;

import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.TypefaceUtils;
import app.schedule2.ViewTintUtils;
import calendar.ScheduleCardInfo;
import notification.card.ViewHolderConfig;

import java.util.ArrayList;
import java.util.List;

public class CalendarAgendaObriVikCardView extends BaseScheduleCardView {
    /**
     * View references set by initViews; each stays null until initViews runs, so any bind before
     * it fails with a NullPointerException.
     */
    public TextView dateText;
    public TextView locationText;
    public TextView descText;
    public TextView statusText;
    public TextView titleText;
    public ImageView iconView;
    public ViewGroup scheduleContainer;
    public LinearLayout contentLayout2;
    public CustomObriVikBottomBtnBar bottomBtnBar;
    public TextView timeSeparator;
    public View timeLayout;
    public LinearLayout rootLayout;
    public TextView extraTimeText;
    public TextView timeText;
    public TextView remarkText;
    public TextView startTimeText;
    public TextView sourceText;
    public int buttonKey;
    /**
     * Kept for every string, color and drawable lookup during binding, and returned by the static
     * getContext accessor.
     */
    public Context context;

    public CalendarAgendaObriVikCardView(Context context, View view, ViewHolderConfig config) {
        super(context, view, config);
        this.context = context;
        buttonKey = 50;
    }

    @Override
    public void initViews() {
        // Base initialization runs before getCardView is read for the child lookups below.
        super.initViews();
        View view = getCardView();

        scheduleContainer = (ViewGroup) view.findViewById(R.id.adaptive_schedulecontainer);
        titleText = (TextView) view.findViewById(R.id.card_agenda_text);
        timeLayout = view.findViewById(R.id.time_layout);
        iconView = (ImageView) view.findViewById(R.id.divide);
        extraTimeText = (TextView) view.findViewById(R.id.agenda_date_extra);
        startTimeText = (TextView) view.findViewById(R.id.agenda_end_date);
        timeSeparator = (TextView) view.findViewById(R.id.agenda_time_split);
        dateText = (TextView) view.findViewById(R.id.agenda_date);
        locationText = (TextView) view.findViewById(R.id.agenda_place);
        descText = (TextView) view.findViewById(R.id.tv_card_agenda_subtitle);
        remarkText = (TextView) view.findViewById(R.id.schedule_remark);
        statusText = (TextView) view.findViewById(R.id.noti_status);
        timeText = (TextView) view.findViewById(R.id.card_time);
        contentLayout2 = (LinearLayout) view.findViewById(R.id.content_layout2);
        rootLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        // Status, subtitle and title each get their own system typeface value here; timeText gets
        // its typeface later, in bindScheduleCard, and only when a start time exists.
        statusText.setTypeface(TypefaceUtils.getSystemTypeface(80));
        descText.setTypeface(TypefaceUtils.getSystemTypeface(75));
        titleText.setTypeface(TypefaceUtils.getSystemTypeface(70));
        sourceText = (TextView) view.findViewById(R.id.tv_source);

        // Seven text views are capped together; timeText is capped on its own below, and
        // startTimeText, dateText and timeSeparator are in neither call.
        List<TextView> fontLimitList = new ArrayList<>();
        fontLimitList.add(sourceText);
        fontLimitList.add(titleText);
        fontLimitList.add(extraTimeText);
        fontLimitList.add(descText);
        fontLimitList.add(remarkText);
        fontLimitList.add(locationText);
        fontLimitList.add(statusText);
        DensityUtils2.limitFontSizes(context, fontLimitList);

        DensityUtils2.limitFontSize(context, timeText);
        // The button bar must be found here because setupButtons writes to it on every
        // non-history, unshared bind.
        bottomBtnBar = (CustomObriVikBottomBtnBar) view.findViewById(R.id.divide_s);
        // Runs last because it touches views found above, including sourceText, which is looked up
        // after the typeface calls.
        resetNightMode();
    }

    @Override
    public void bindNotification(AINotification notification) {
        // bindScheduleCard and the rest of this method read the notification field rather than the
        // parameter.
        super.bindNotification(notification);
        bindScheduleCard();
        ExpandedCardInfo cardInfo = notification.getExpandedCardInfo();
        // Expanded info of any other type skips all styling, but updateAccessibility still runs
        // below and sets the click actions.
        if (cardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) cardInfo;
            JoviLog.debug("CalendarAgendaObriVikCardView", "setContentInfo,history=" + scheduleCardInfo.history + ",isShare=" + scheduleCardInfo.shared);
            // History cards become non-clickable, get the gray bottom background and a theme tint,
            // and get no buttons.
            if (scheduleCardInfo.history) {
                contentLayout.setClickable(false);
                titleView.setBackground(context.getDrawable(R.drawable.card_bk_day_radius_bottom_gray));
                ViewTintUtils.applyThemeColors(scheduleContainer, context);
            } else {
                // Status 3 and 1 both use the gray_sx background and color_f94f4f text, with the
                // cancel and invite-failed strings. Status 2 uses the plain gray background, the
                // gradient start color and the attended string. Any other value hides the label
                // and uses the bottom_sx background.
                int meetingStatus = scheduleCardInfo.meetingStatus;
                if (meetingStatus == 3) {
                    titleView.setBackgroundResource(R.drawable.card_bk_day_radius_bottom_gray_sx);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(context.getString(R.string.schedule_status_cancel));
                    statusText.setTextColor(context.getColor(R.color.color_f94f4f));
                } else if (meetingStatus == 1) {
                    titleView.setBackgroundResource(R.drawable.card_bk_day_radius_bottom_gray_sx);
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(context.getString(R.string.schedule_status_invite_failed));
                    statusText.setTextColor(context.getColor(R.color.color_f94f4f));
                } else if (meetingStatus == 2) {
                    titleView.setBackground(context.getDrawable(R.drawable.card_bk_day_radius_bottom_gray));
                    statusText.setVisibility(View.VISIBLE);
                    statusText.setText(context.getString(R.string.schedule_status_attended));
                    statusText.setTextColor(context.getColor(R.color.vcard_super_x_time_gradient_color_start));
                } else {
                    titleView.setBackground(context.getDrawable(R.drawable.card_bk_day_radius_bottom_sx));
                    statusText.setVisibility(View.GONE);
                }
                // Shared cards skip setupButtons, so no button data or listener is set for them
                // here.
                if (!scheduleCardInfo.shared) {
                    setupButtons(scheduleCardInfo, meetingStatus);
                }
            }
        }
        updateAccessibility(notification.getCardBaseInfo());
    }

    @Override
    public void onBindComplete() {
        // After the base completion step, clickability and colors are applied again from the
        // history flag.
        super.onBindComplete();
        updateClickState();
    }

    private void updateClickState() {
        ExpandedCardInfo cardInfo = notification.getExpandedCardInfo();
        if (cardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) cardInfo;
            // This repeats the history handling from bindNotification, so a history card stays
            // non-clickable and tinted after completion.
            if (scheduleCardInfo.history) {
                contentLayout.setClickable(false);
                ViewTintUtils.applyThemeColors(scheduleContainer, context);
            } else {
                // Non-history cards are made clickable again and every text color is reset, so
                // none keeps a tint from applyThemeColors.
                contentLayout.setClickable(true);
                updateTextColors();
            }
        }
    }

    /**
     * Title and time parts get common_text_color_1, the location and extra time get color_5, and
     * the subtitle, remark and source get black; the icon's color filter is removed.
     */
    public final void updateTextColors() {
        titleText.setTextColor(context.getColor(R.color.common_text_color_1));
        startTimeText.setTextColor(context.getColor(R.color.common_text_color_1));
        dateText.setTextColor(context.getColor(R.color.common_text_color_1));
        timeSeparator.setTextColor(context.getColor(R.color.common_text_color_1));
        locationText.setTextColor(context.getColor(R.color.common_text_color_5));
        extraTimeText.setTextColor(context.getColor(R.color.common_text_color_5));
        descText.setTextColor(context.getColor(R.color.common_text_black));
        remarkText.setTextColor(context.getColor(R.color.common_text_black));
        sourceText.setTextColor(context.getColor(R.color.common_text_black));
        iconView.clearColorFilter();
    }

    /**
     * Builds the bottom bar in a fixed order: the attend button (id 0) appears only when
     * meetingUrl is non-empty and is disabled when status is 2; the detail button (id 1) is always
     * added last. Example: an empty meetingUrl gives a one-button bar holding only id 1.
     */
    private void setupButtons(ScheduleCardInfo scheduleCardInfo, int status) {
        CardBtnInfo cardBtnInfo = new CardBtnInfo();
        // The literal 50 matches the value the constructor stores in buttonKey.
        cardBtnInfo.key = 50;
        List<CardBtnInfo.ButtonInfo> buttons = new ArrayList<>();
        if (!TextUtils.isEmpty(scheduleCardInfo.meetingUrl)) {
            CardBtnInfo.ButtonInfo btnAttandMeeting = new CardBtnInfo.ButtonInfo();
            btnAttandMeeting.btnId = 0;
            btnAttandMeeting.btnName = context.getString(R.string.btn_attend_schedule);
            if (status == 2) {
                btnAttandMeeting.enabled = false;
            }
            buttons.add(btnAttandMeeting);
        }

        CardBtnInfo.ButtonInfo buttonInfo = new CardBtnInfo.ButtonInfo();
        buttonInfo.btnId = 1;
        buttonInfo.btnName = context.getString(R.string.btn_show_detail);
        buttonInfo.tipResId = R.string.common_card_click;
        buttons.add(buttonInfo);
        cardBtnInfo.btnList = buttons;
        bottomBtnBar.setBtnBarData(cardBtnInfo);
        // A new listener is set on each call and dispatches by btnId: 0 opens the meeting, 1 opens
        // the card, and other ids do nothing. Both paths pass "mp" and the inherited sourceName.
        bottomBtnBar.setBtnBarActionListener(new CustomObriVikBottomBtnBar.BtnBarActionListener() {

            @Override
            public void btnClick(View v, int jump_type, int btnId, String detailed_description) {
                switch (btnId) {
                    case 0:
                        ScheduleCardHelper.onAttendMeetingCardClick(notification, "mp", sourceName, context);
                        break;
                    case 1:
                        ScheduleCardHelper.onCardClick(notification, "mp", sourceName, context);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Joins title, time text and subtitle with single spaces, then adds the remark label and
     * description only when a description exists. The result becomes contentLayout2's description.
     * With no location the subtitle is "", which leaves a trailing space after the time.
     */
    public final void updateAccessibility(com.vivo.assistant.controller.notification.model.CardBaseInfo2 cardBaseInfo) {
        ExpandedCardInfo cardInfo = notification.getExpandedCardInfo();
        if (cardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) cardInfo;
            TalkBackUtil.getInstance().setActionToClick(rootLayout, context.getString(R.string.card_subtitle_accessibility));
            StringBuilder sb = new StringBuilder();
            sb.append(cardBaseInfo.contentTitle);
            sb.append(" ");
            // The time uses notification.getCardBaseInfo(), while the title above uses the
            // cardBaseInfo argument; bindNotification passes the same source for both.
            sb.append(getTimeText(scheduleCardInfo, notification.getCardBaseInfo()));
            sb.append(" ");
            sb.append(getSubtitle(scheduleCardInfo));
            if (!TextUtils.isEmpty(scheduleCardInfo.description)) {
                sb.append(" ");
                sb.append(context.getString(R.string.label_remark));
                sb.append(scheduleCardInfo.description);
            }
            contentLayout2.setContentDescription(sb);
        }
        // These click actions are set for every notification, including those whose expanded info
        // is not a ScheduleCardInfo.
        TalkBackUtil.getInstance().setClickAction(rootLayout, context.getString(R.string.common_card_click));
        TalkBackUtil.getInstance().setClickAction(contentLayout2, context.getString(R.string.common_card_click));
        TalkBackUtil.getInstance().setClickAction(sourceText, context.getString(R.string.common_card_click));
    }

    /**
     * Picks a template by comparing begin and end exactly. Example: begin == end == 1000 uses the
     * single-time template with one formatted value; any difference uses the across-time template
     * with begin and end formatted in that order.
     */
    public final String getTimeText(ScheduleCardInfo info, com.vivo.assistant.controller.notification.model.CardBaseInfo2 cardBaseInfo) {
        String timeText;
        if (info.begin == info.end) {
            timeText = String.format(context.getString(R.string.card_schedule_single_time), ScheduleTimeFormatHelper.formatDateTime(info.begin, cardBaseInfo));
        } else {
            timeText = String.format(context.getString(R.string.card_schedule_across_time), ScheduleTimeFormatHelper.formatDateTime(info.begin, cardBaseInfo), ScheduleTimeFormatHelper.formatDateTime(info.end, cardBaseInfo));
        }
        return timeText;
    }

    /**
     * Returns the location in the schedule_remark_sub_title template, or an empty string when
     * location is empty or null.
     */
    public final String getSubtitle(ScheduleCardInfo info) {
        if (!TextUtils.isEmpty(info.location)) {
            return String.format(context.getString(R.string.schedule_remark_sub_title), info.location);
        }
        return "";
    }

    /**
     * Passes 0 to the eight listed views; locationText and extraTimeText are not included.
     */
    private void resetNightMode() {
        NightModeSettings.setNightMode(statusText, 0);
        NightModeSettings.setNightMode(titleText, 0);
        NightModeSettings.setNightMode(startTimeText, 0);
        NightModeSettings.setNightMode(dateText, 0);
        NightModeSettings.setNightMode(timeSeparator, 0);
        NightModeSettings.setNightMode(descText, 0);
        NightModeSettings.setNightMode(remarkText, 0);
        NightModeSettings.setNightMode(sourceText, 0);
    }

    /**
     * Writes text and visibility only when isValid passes; otherwise every view and the click
     * listener keep whatever they had before.
     */
    private void bindScheduleCard() {
        com.vivo.assistant.controller.notification.model.CardBaseInfo2 cardBaseInfo = notification.getCardBaseInfo();

        ExpandedCardInfo cardInfo = notification.getExpandedCardInfo();
        if (cardInfo instanceof ScheduleCardInfo) {
            ScheduleCardInfo scheduleCardInfo = (ScheduleCardInfo) cardInfo;

            if (isValid(scheduleCardInfo)) {
                JoviLog.debug("CalendarAgendaObriVikCardView", "setScheduleCardInfo,scheduleCardInfo = " + scheduleCardInfo.toString());

                scheduleContainer.setVisibility(View.VISIBLE);

                // An empty or null title hides the title view rather than showing blank text.
                if (!TextUtils.isEmpty(cardBaseInfo.contentTitle)) {
                    titleText.setText(cardBaseInfo.contentTitle);
                    titleText.setVisibility(View.VISIBLE);
                } else {
                    titleText.setVisibility(View.GONE);
                }
                // A start time of exactly 0 hides the whole time layout and timeText; any other
                // value fills the weekday time, the date and, for most accounts, a start-end
                // range.
                if (cardBaseInfo.startTimeMillis != 0) {
                    timeText.setVisibility(View.VISIBLE);
                    timeText.setText(ScheduleTimeFormatHelper.formatTimeWithWeekday(context, notification, cardBaseInfo.startTimeMillis));
                    timeText.setTypeface(TypefaceUtils.getSystemTypeface(75));
                    startTimeText.setVisibility(View.VISIBLE);
                    TypefaceUtils.applyBebasFont(context, startTimeText);
                    // For the "bbknotes" account only the date is written; dateText, the
                    // separator, locationText and extraTimeText are left as they were.
                    if ("bbknotes".equals(scheduleCardInfo.accountName)) {
                        String date = ScheduleTimeFormatHelper.formatDateOnly(notification, cardBaseInfo.startTimeMillis);
                        startTimeText.setText(date);
                    } else {
                        String date = ScheduleTimeFormatHelper.formatDateOnly(notification, cardBaseInfo.startTimeMillis);
                        String time = ScheduleTimeFormatHelper.formatStartTime(notification, cardBaseInfo.startTimeMillis,
                                cardBaseInfo.endTimeMillis);
                        // Despite its name, location holds the end-time suffix, computed from the
                        // current standard time and the start and end millis; it is shown in
                        // locationText.
                        String location = ScheduleTimeFormatHelper.formatEndTimeSuffix(context, notification,
                                TimeManager.getStandardCurrentTime(), cardBaseInfo.startTimeMillis, cardBaseInfo.endTimeMillis);
                        startTimeText.setText(date);
                        // An empty start-time string hides dateText, locationText and the
                        // separator together, so the " - " never shows without a time before it.
                        if (!TextUtils.isEmpty(time)) {
                            dateText.setText(time);
                            dateText.setVisibility(View.VISIBLE);
                            TypefaceUtils.applyBebasFont(context, dateText);
                            timeSeparator.setVisibility(View.VISIBLE);
                            timeSeparator.setText(" - ");
                            // A non-empty suffix also shows extraTimeText with the start time
                            // alone; an empty one hides both views.
                            if (!TextUtils.isEmpty(location)) {
                                locationText.setVisibility(View.VISIBLE);
                                locationText.setText(location);
                                extraTimeText.setVisibility(View.VISIBLE);
                                extraTimeText.setText(ScheduleTimeFormatHelper.formatTimeOnly(context, notification, cardBaseInfo.startTimeMillis));
                            } else {
                                locationText.setVisibility(View.GONE);
                                extraTimeText.setVisibility(View.GONE);
                            }
                        } else {
                            dateText.setVisibility(View.GONE);
                            locationText.setVisibility(View.GONE);
                            timeSeparator.setVisibility(View.GONE);
                        }
                    }
                    timeLayout.setVisibility(View.VISIBLE);
                } else {
                    timeLayout.setVisibility(View.GONE);
                    timeText.setVisibility(View.GONE);
                }
                // The subtitle comes from the schedule's own location, not the card base info; it
                // is hidden when empty.
                if (!TextUtils.isEmpty(scheduleCardInfo.location)) {
                    descText.setText(scheduleCardInfo.location);
                    descText.setVisibility(View.VISIBLE);
                } else {
                    descText.setVisibility(View.GONE);
                }
                // "bbknotes" cards never show a remark; for others the remark is the label_remark
                // prefix followed by the description, and it is hidden when the description is
                // empty.
                if ("bbknotes".equals(scheduleCardInfo.accountName)) {
                    remarkText.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(scheduleCardInfo.description)) {
                        String prefix = context.getString(R.string.label_remark);
                        String remark = prefix + scheduleCardInfo.description;
                        remarkText.setText(remark);
                        remarkText.setVisibility(View.VISIBLE);
                    } else {
                        remarkText.setVisibility(View.GONE);
                    }
                }
                // Source text has three cases. Another non-empty account shows from_label unless
                // creatorType is 1. "bbknotes" shows the notes text. An empty account hides the
                // line.
                if (!TextUtils.isEmpty(scheduleCardInfo.accountName)
                        && !"bbknotes".equals(scheduleCardInfo.accountName)) {
                    String from = context.getResources().getString(R.string.from_label);
                    if (scheduleCardInfo.creatorType != 1) {
                        sourceText.setText(from);
                        sourceText.setVisibility(View.VISIBLE);
                    } else {
                        sourceText.setVisibility(View.GONE);
                    }
                } else if(!TextUtils.isEmpty(scheduleCardInfo.accountName) && "bbknotes".equals(scheduleCardInfo.accountName)) {
                    sourceText.setText(R.string.bbknote_from);
                    // bbknote_from stays as the text unless package info for "com.android.notes"
                    // is found, in which case the app label fills the from_xxx_label template.
                    PackageInfo packageInfo = PackageRecord.getPackageInfo(context, "com.android.notes");
                    if (packageInfo != null) {
                        String appLabel = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
                        String from = String.format(context.getString(R.string.from_xxx_label), appLabel);

                        JoviLog.debug("CalendarAgendaObriVikCardView", "source is " + from);

                        sourceText.setText(from);
                    }
                    sourceText.setVisibility(View.VISIBLE);
                }
                else {
                    sourceText.setVisibility(View.GONE);
                }

                // A tap anywhere on the content opens the card the same way the detail button
                // does; this listener is set only when the card passed isValid.
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ScheduleCardHelper.onCardClick(notification, "mp", sourceName, context);
                    }
                });
            }
        }
    }

    // A card is shown only when it has a location, a description or an account name.
    public static boolean isValid(ScheduleCardInfo info) {
        // A null info is logged and rejected before any field is read.
        boolean isValid = false;
        if (info == null) {
            JoviLog.debug("CalendarAgendaObriVikCardView", "isValid,scheduleCardInfo is null");
            return false;
        }
        // The negated AND of three emptiness checks is true as soon as any one of location,
        // description or accountName is non-empty.
        if (!(TextUtils.isEmpty(info.location) && TextUtils.isEmpty(info.description) && TextUtils.isEmpty(info.accountName))) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Static accessor that returns the context stored by the constructor of the given view.
     */
    public static Context getContext(CalendarAgendaObriVikCardView calendarAgendaObriVikCardView) {
        return calendarAgendaObriVikCardView.context;
    }
}
