/*
 * Renders a film-ticket card inside a list item. The card inflates a stub layout once, then each
 * bind fills one row per ticket and shows either a compact layout or an expanded layout with a
 * poster. bindNotification drives the flow: it stores the notification's JSON content info, and
 * isHistoryCardSource re-parses that info on every call to test whether the card source equals 3.
 * That test chooses the layout, adds a footer to each row and turns the show time into a range. A
 * night-mode observer registered in initViews reloads the poster from the last parsed expand info
 * until onRecycle unregisters it, and onCreate relies on the stub that initViews looks up.
 */
package app.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import cache.CacheFileUtils;
import app.calendar2.CalendarUtil;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.service2.SdkServiceRegistry;
import seat.SeatNumberFormatter;

import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.controller.notification.AINotification;
import com.vivo.assistant.controller.notification.model.ExpandedCardInfo;
import com.vivo.assistant.controller.notification.model.FilmHistoryCardInfo;
import com.vivo.assistant.dbmanager.schedule.bean.HistoryFilmExpandInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmDetailInfo;
import com.vivo.assistant.vbs.beans.scene.film.MultiItem;

import notification.card.ViewHolderConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilmHistoryCard extends BaseScheduleCardView {
    private static String TAG2 = "FilmObriVikCardViewHistory";
    private ViewGroup inflatedView;
    private LinearLayout mTicketsContainer;
    private TextView timeDesc;
    private TextView titleDesc;
    private TextView descView;
    private LayoutInflater mInflater;
    /**
     * Starts as true and is overwritten only when bindNotification reaches a non-empty ticket
     * list, so a bind without tickets keeps the previous value.
     */
    private boolean isHistory = true;
    private String contentTitle;
    private String description;
    /**
     * Raw JSON from the last bound notification; isHistoryCardSource parses it again on each call,
     * so it must be stored before any row or layout is bound.
     */
    private String contentInfo = null;
    private ViewStub mStub;
    private NightModeSettings mNightModeSettings = null;//夜间模式设置，监听

    private TextView mExpandedTimeText;
    private TextView mExpandedTitleText;
    private TextView mExpandedCinemaText;
    private ImageView mPosterImage;
    /**
     * Last parsed expand info, shared with the night-mode callback; it stays null until an
     * expanded bind parses it, and loadPoster then does nothing.
     */
    private HistoryFilmExpandInfo mExpandInfo;
    private RelativeLayout mNormalLayout;
    private RelativeLayout mExpandedLayout;
    private LinearLayout mActionLayout;

    public FilmHistoryCard(Context context, View itemView, ViewHolderConfig config) {
        super(context, itemView, config);
        mInflater = LayoutInflater.from(mContext);
        mNightModeSettings = new NightModeSettings();
    }

    /**
     * 格式化时间
     * 提供"HH:mm"(如14:30)格式时间
     *
     * @param timeInMillis
     * @return String
     */
    private String formatHourMinute(long timeInMillis) {
        // Builds a Calendar in the default zone first, so a moment given in millis shows as that
        // zone's wall-clock time, e.g. an afternoon show as "14:30".
        Calendar calendar = CalendarUtil.calendarFromMillisInZone(timeInMillis, CalendarUtil.getDefaultTimeZone());
        return CalendarUtil.formatCalendarPatternInZone(calendar, "HH:mm", CalendarUtil.getDefaultTimeZone());
    }

    /**
     * Joins hall and formatted seats: both present gives "hall | seats", only one gives just that
     * part, and neither gives "". Any exception thrown while formatting is logged and returns
     * null, which callers treat as "leave the text unchanged".
     */
    private String buildTicketText(FilmDetailInfo.TicketInfo ticketInfo) {
        if (ticketInfo == null) {
            return null;
        }
        String ticketText = null;
        try {
            String hall = ticketInfo.hall;
            String seats = ticketInfo.seats;

            String seatsAsString = "";
            if (!SeatNumberFormatter.isBlank(seats)) {
                seatsAsString = SeatNumberFormatter.format(seats);
            }

            if (SeatNumberFormatter.isBlank(hall)) {
                ticketText = seatsAsString;
            } else {
                if (TextUtils.isEmpty(seatsAsString)) {
                    ticketText = hall;
                } else {
                    ticketText = hall + " | " + seatsAsString;
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG2, "data error " + e.getMessage());
        }

        return ticketText;
    }

    /**
     * True only when the stored content info parses and its card source equals 3. A null content
     * info, a parse failure or a null parse result (its getter throws inside the try) all yield
     * false.
     */
    private boolean isHistoryCardSource() {
        boolean cardSource = false;
        try {
            if (contentInfo != null) {
                HistoryFilmExpandInfo filmExpandInfo = GsonTool.fromJson(contentInfo, HistoryFilmExpandInfo.class);
                if (filmExpandInfo.getCardSource() == 3) {
                    cardSource = true;
                }
            }
        } catch (Exception e) {
            JoviLog.error(TAG2, "mContentInfo is not json " + e.getMessage());
        }
        return cardSource;
    }

    /**
     * The container is emptied first, so its child count equals index on each pass and every
     * ticket gets a newly inflated row, appended in list order. Each entry is cast to
     * FilmDetailInfo.TicketInfo, so the list must hold only that type or a ClassCastException
     * escapes to bindNotification.
     */
    private void bindTickets(ArrayList<MultiItem.MultiInfo> ticketInfoList) {
        mTicketsContainer.removeAllViews();
        LinearLayout ticketItemView;
        for (int index = 0; index < ticketInfoList.size(); index++) {
            if (index == 0) {
                ticketItemView = (LinearLayout) mInflater.inflate(R.layout.lomo_ticket_item, null);
                bindTicketView(ticketItemView, (FilmDetailInfo.TicketInfo) ticketInfoList.get(0));
                mTicketsContainer.addView(ticketItemView);
            } else {
                if (mTicketsContainer.getChildCount() > index) {
                    ticketItemView = (LinearLayout) mTicketsContainer.getChildAt(index);
                    bindTicketView(ticketItemView, (FilmDetailInfo.TicketInfo) ticketInfoList.get(index));
                } else {
                    ticketItemView = (LinearLayout) mInflater.inflate(R.layout.lomo_ticket_item, null);
                    bindTicketView(ticketItemView,(FilmDetailInfo.TicketInfo) ticketInfoList.get(index));
                    mTicketsContainer.addView(ticketItemView);
                }
            }
        }
    }

    /**
     * Looks up the row's text views afresh on every call instead of caching a holder on the row,
     * so the same row can be rebound safely.
     */
    private void bindTicketView(LinearLayout ticketItemView, FilmDetailInfo.TicketInfo ticketInfo) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ticketText = ticketItemView.findViewById(R.id.tv_ticket_text);
        viewHolder.verificationCodeText = ticketItemView.findViewById(R.id.tv_code);
        viewHolder.footerText = ticketItemView.findViewById(R.id.mTvFooterOfTicketItem);

        // buildTicketText runs twice here; because it returns null on error, a row whose data
        // throws keeps whatever text its layout already had.
        if (buildTicketText(ticketInfo) != null) {
            viewHolder.ticketText.setText(buildTicketText(ticketInfo));
        }
        // The code is wrapped in the tv_code format string and shown only when non-empty;
        // otherwise the view is GONE so it takes no space in the row.
        if (!TextUtils.isEmpty(ticketInfo.verificationCode)) {
            viewHolder.verificationCodeText.setVisibility(View.VISIBLE);
            viewHolder.verificationCodeText.setText(mContext.getString(R.string.tv_code, ticketInfo.verificationCode));
        } else {
            viewHolder.verificationCodeText.setVisibility(View.GONE);
        }

        // Footer appears only for source 3; its text is the seat_selection format filled with the
        // affected-ticket tip and an empty second argument.
        if (isHistoryCardSource()) {
            viewHolder.footerText.setVisibility(View.VISIBLE);
            viewHolder.footerText.setText(mContext.getString
                    (R.string.seat_selection,
                            mContext.getString(R.string.flight_num_ticket_affected_tip),
                            ""));
        } else {
            viewHolder.footerText.setVisibility(View.GONE);
        }

        // isHistory is this card's history flag, set by bindNotification before the rows are
        // bound.
        if (isHistory) {
            viewHolder.ticketText.setTextColor(mContext.getColor(R.color.alpha_60_black));
            NightModeSettings.setNightMode(viewHolder.ticketText, 0);
        }

        // Both ticket texts use system weight 75 and are then passed together to
        // DensityUtils2.limitFontSizes.
        applyTypeface(viewHolder.ticketText, 75);
        applyTypeface(viewHolder.verificationCodeText, 75);
        List<TextView> mTextViews = new ArrayList<>();
        mTextViews.add(viewHolder.ticketText);
        mTextViews.add(viewHolder.verificationCodeText);
        DensityUtils2.limitFontSizes(mContext, mTextViews);
    }

    /**
     * Runs with the isHistory flag from bindNotification. When true it disables clicks on the
     * content area, dims the title and both time and title texts, and pins poster and texts to a
     * fixed night-mode setting of 0; when false nothing is reset, so styling from an earlier
     * history bind stays on a reused view.
     */
    private void applyNightTheme(boolean isNight) {
        if (isNight) {
            contentLayout.setClickable(false);
            titleView.setBackground(mContext.getDrawable(R.drawable.bg_card_title_history));
            titleView.setTextColor(mContext.getColor(R.color.white_trans_80));
            applyTypeface(titleView, 85);
            timeDesc.setTextColor(mContext.getColor(R.color.alpha_60_black));
            titleDesc.setTextColor(mContext.getColor(R.color.alpha_60_black));
            mExpandedTimeText.setTextColor(mContext.getColor(R.color.alpha_60_black));
            mExpandedTitleText.setTextColor(mContext.getColor(R.color.alpha_60_black));
            NightModeSettings.setNightMode(mPosterImage, 0);
            NightModeSettings.setNightMode(timeDesc, 0);
            NightModeSettings.setNightMode(titleDesc, 0);
            NightModeSettings.setNightMode(mExpandedTimeText, 0);
        }
    }

    /**
     * Both strings must match "yyyy-MM-dd HH:mm"; only the clock part is kept. For source 3 with
     * start "… 19:30" and end "… 21:45" the result is "19:30-21:45". Otherwise, or with no end, it
     * is just "19:30". A null start gives "", and any parse error also gives "".
     */
    private String formatTimeRange(String startTime, String endTime) {
        String showTimeRange = "";
        if (startTime == null) {
            return showTimeRange;
        }
        try {
            showTimeRange = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.parseDateWithPatternInZone(startTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()), "HH:mm", CalendarUtil.getDefaultTimeZone());
            if (isHistoryCardSource()) {
                if (endTime == null) {
                    return showTimeRange;
                }
                showTimeRange = showTimeRange + "-" + CalendarUtil.formatCalendarPatternInZone(CalendarUtil.parseDateWithPatternInZone(endTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()), "HH:mm", CalendarUtil.getDefaultTimeZone());
            }
        } catch (Exception e) {
            JoviLog.error(TAG2, "time data is error " + e.getMessage());
            showTimeRange = "";
        }
        return showTimeRange;
    }

    private void loadPoster(HistoryFilmExpandInfo expandInfo, boolean isNight) {
        if (expandInfo != null) {
            JoviLog.debug(TAG2, "setPosterImg: defaultDrawable = " + expandInfo.getLocalDrawable() + ",poster = " + expandInfo.getPoster());
            // The fallback image is a locally cached drawable when the expand info names one.
            // Otherwise it is a placeholder matching the night flag.
            Drawable defaultDrawable = expandInfo.getLocalDrawable() != null ? CacheFileUtils.INSTANCE.loadDrawable("com.taobao.movie.android", expandInfo.getLocalDrawable()) : isNight ? AppCompatResources.getDrawable(mContext, R.drawable.bg_seat_default_night) : AppCompatResources.getDrawable(mContext, R.drawable.bg_seat_default);
            // The tag holds the last poster value requested, so a rebind or night-mode change with
            // the same poster reference skips the image request. The tag is written even when no
            // load happens.
            if (mPosterImage.getTag() != expandInfo.getPoster()) {
                SdkServiceRegistry.getService(IImageLoader.class).loadRoundImageWithDp(mContext, expandInfo.getPoster(),8, defaultDrawable, mPosterImage);
            }
            mPosterImage.setTag(expandInfo.getPoster());
        }
    }
    /**
     * Fills the compact layout and builds one TalkBack string as time, show-time label, title and,
     * when shown, the first word of the description, joined by "-".
     */
    private void bindNormalContent(AINotification notification,FilmDetailInfo.TicketInfo ticketInfo) {
        timeDesc.setText(formatHourMinute(notification.getStartTimeMillis()));
        TypefaceUtils.applyBebasFont(mContext, timeDesc);
        StringBuilder talkBackInfo = new StringBuilder(TimeUtils.formatDateTimeMinute(notification.getStartTimeMillis(), CalendarUtil.getDefaultTimeZone()))
                .append(mContext.getString(R.string.talkback_show_time));
        contentTitle = notification.getContentTitle();
        titleDesc.setText(contentTitle);
        talkBackInfo.append("-").append(contentTitle);
        description = notification.getDescription();
        try {
            // Description is cut at the first space, e.g. "Central Cinema" shows "Central". It is
            // blanked only when the whole description equals the hall name. A null ticket or
            // description throws, is logged, and leaves descView unchanged.
            if (TextUtils.equals(ticketInfo.hall,description)) {
                descView.setText("");
            } else {
                descView.setText(description.split(" ")[0]);
                talkBackInfo.append("-").append(description.split(" ")[0]);
            }
        } catch (Exception e) {
            JoviLog.error(TAG2, "ticketInfo is empty" + e.getMessage());
        }
        applyTypeface(titleDesc, 70);
        applyTypeface(descView, 75);
        mNormalLayout.setContentDescription(talkBackInfo.toString());
    }
    private void showNormalLayout() {
        mNormalLayout.setVisibility(View.VISIBLE);
        mExpandedLayout.setVisibility(View.GONE);
    }

    /**
     * ticketInfo is not read here; everything except the title comes from the content info parsed
     * into mExpandInfo, which the night-mode listener reuses later.
     */
    private void bindExpandedContent(AINotification notification, FilmDetailInfo.TicketInfo ticketInfo) {
        mExpandedTitleText.setText(notification.getContentTitle());
        try {
            if (notification.getContentInfo() != null) {
                mExpandInfo = GsonTool.fromJson(notification.getContentInfo(), HistoryFilmExpandInfo.class);

                loadPoster(mExpandInfo, NightModeSettings.isNightModeUsed(mContext));

                mExpandedTimeText.setText(formatTimeRange(
                        mExpandInfo.getmViewMovieTime(), mExpandInfo.getEndTime()));

                if (TextUtils.isEmpty(mExpandInfo.getmCinemaName())) {
                    mExpandedCinemaText.setVisibility(View.GONE);
                } else {
                    mExpandedCinemaText.setVisibility(View.VISIBLE);
                    mExpandedCinemaText.setText(mExpandInfo.getmCinemaName());
                }
                // Keeps title plus cinema within about three lines: a wrapped title leaves the
                // cinema one line, otherwise two. getLineCount reflects the title's current
                // layout, which may still hold the previous text.
                if (mExpandedTitleText.getLineCount() > 1) {
                    mExpandedCinemaText.setLines(1);
                } else {
                    mExpandedCinemaText.setLines(2);
                }
            }
        } catch (Exception e) {
            JoviLog.debug(TAG2, "contentInfo is not json e:" + e.getMessage());
        }
    }

    private void showExpandedLayout() {
        mNormalLayout.setVisibility(View.GONE);
        mExpandedLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Weight is passed straight to TypefaceUtils.getSystemTypeface; this class uses 70, 75 and 85.
     */
    private void applyTypeface(TextView textView, int weight) {
        textView.setTypeface(TypefaceUtils.getSystemTypeface(weight));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The listener is set before inflate() so the fields below are assigned during the inflate
        // call. setTextFonts runs afterwards because it needs those views. mStub comes from
        // initViews, so that must have run first.
        mStub.setLayoutResource(R.layout.lomo_expanded_content);
        mStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // The cast requires the stub layout's root to be a LinearLayout.
                inflatedView = (LinearLayout) inflated;

                mTicketsContainer = inflatedView.findViewById(R.id.mViTicketContainer);
                mNormalLayout = (RelativeLayout) inflatedView.findViewById(R.id.mRlNormalLayout);
                titleDesc = (TextView) inflatedView.findViewById(R.id.tv_title);
                timeDesc = (TextView) inflatedView.findViewById(R.id.tv_time);
                descView = (TextView) inflatedView.findViewById(R.id.tv_cinema_name);
                mExpandedLayout = (RelativeLayout) inflatedView.findViewById(R.id.mRlHistoryLayout);
                mPosterImage = (ImageView) inflatedView.findViewById(R.id.iv_movie_cover);
                mExpandedTimeText = inflatedView.findViewById(R.id.mTvShowTime);
                mExpandedTitleText = inflatedView.findViewById(R.id.mTvContentTitle);
                mExpandedCinemaText = inflatedView.findViewById(R.id.mTvCinemaName);
            }
        });
        mStub.inflate();

        setTextFonts();
    }

    @Override
    public void initViews() {
        super.initViews();
        JoviLog.debug(TAG2, "onCreateView");
        // Registered here and removed in onRecycle. A change reloads only the poster from
        // mExpandInfo, and text colours are not reapplied.
        mNightModeSettings.registerNightModeObserver(mContext, new NightModeSettings.INightModeListener() {
            @Override
            public void onNightModeChange(boolean isNight) {
                loadPoster(mExpandInfo, isNight);
            }
        });
        View itemView = getRootView();
        mStub = (ViewStub) itemView.findViewById(R.id.mViewStub);
        mActionLayout = (LinearLayout) itemView.findViewById(R.id.llActionsLayout);
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        mNightModeSettings.unregisterNightModeObserver(mContext);
        // Clears the inflated content. bindTickets and the layout fields used by later binds live
        // inside it, so a bind after recycle depends on the base class recreating the card.
        inflatedView.removeAllViews();
    }

    @Override
    public void bindNotification(AINotification notification) {
        super.bindNotification(notification);
        if (notification != null) {
            ExpandedCardInfo cardInfo = notification.getExpandedCardInfo();
            // Stored before any row is bound, because bindTicketView, formatTimeRange and the
            // layout choice below all read it through isHistoryCardSource.
            contentInfo = notification.getContentInfo();
            if (cardInfo instanceof FilmHistoryCardInfo) {
                FilmHistoryCardInfo historyCardInfo = (FilmHistoryCardInfo) notification.getExpandedCardInfo();
                ArrayList<MultiItem.MultiInfo> mTicketsInfo = historyCardInfo.mItemsInfo;

                if (mTicketsInfo != null && !mTicketsInfo.isEmpty()) {
                    // The first ticket feeds both content builders; the full list still goes to
                    // bindTickets.
                    FilmDetailInfo.TicketInfo ticketInfo = (FilmDetailInfo.TicketInfo) mTicketsInfo.get(0);

                    // Set before the rows are bound, since bindTicketView dims them by this flag.
                    isHistory = historyCardInfo.history;
                    bindTickets(mTicketsInfo);

                    // Source 3 shows the expanded poster layout. Any other source, or unparseable
                    // info, shows the compact layout.
                    if (isHistoryCardSource()) {
                        showExpandedLayout();

                        bindExpandedContent(notification, ticketInfo);
                    } else {
                        showNormalLayout();

                        bindNormalContent(notification,ticketInfo);
                    }
                    applyNightTheme(isHistory);
                }
            }
            // Runs for every non-null notification, even when no tickets were bound, so the expand
            // action is always labelled for TalkBack.
            TalkBackUtil.getInstance().setActionToClick(mActionLayout, mContext.getString(R.string.talk_back_view_expand));
        }

    }


    /**
     * Plain holder filled per bind in bindTicketView; it is not kept on the row.
     */
    private static class ViewHolder {
        private TextView ticketText;
        private TextView verificationCodeText;
        private TextView footerText;
    }

    /**
     * Applies the same DensityUtils2.limitFontSizes call to the three compact-layout texts once
     * after inflation. Ticket row texts get theirs in bindTicketView.
     */
    private void setTextFonts() {
        List<TextView> mTextViews = new ArrayList<>();
        mTextViews.add(titleDesc);
        mTextViews.add(descView);
        mTextViews.add(timeDesc);
        DensityUtils2.limitFontSizes(mContext, mTextViews);
    }
}
