/*
 * Binds a film ticket card in one of two mutually exclusive layouts. When the parsed data has card
 * source 3, the tpp layout shows the poster, name, time range and cinema, and a click opens the
 * detail URL. Any other source gets the sms layout with start time, title and cinema. Calls must
 * come in order: onCreateView finds the stubs and registers the click and night-mode listeners,
 * inflate fills the view fields through stub listeners, then setContentInfo binds the data.
 * filmData is shared state, saved on each bind and read later by the click handler and the
 * night-mode poster reload.
 */
package app.film2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import app.agreement.ErrorBuryingPoint;
import app.calendar2.CalendarUtil;
import app.film.card.FilmCardView;
import app.log3.DateFormatUtils;
import app.log3.DensityUtils2;
import app.log3.JoviLog;
import app.log3.TalkBackUtil;
import app.log3.TimeUtils;
import app.log3.TypefaceUtils;
import app.resource.ResourceUtils;
import app.service2.SdkServiceRegistry;
import alvevik.FilmReporter;

import com.vivo.assistant.baseapp.sdk.IImageLoader;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.film.R;
import com.vivo.assistant.vbs.beans.scene.film.FilmCardInfo;
import com.vivo.assistant.vbs.beans.scene.film.FilmParserData;
import com.vivo.assistant.vbs.views.business.CardViewOptions;

import seat.SeatNumberFormatter;
import cache.CacheFileUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FilmObriVikCardView extends FilmCardView {

    // 超级X类型布局
    public RelativeLayout smsContentLayout;
    /**
     * Assigned by the expand stub's inflate listener, so these are null until inflate has run.
     */
    public TextView filmTitleView, filmTimeView, cinemaView;
    public TextView rightTimeDateView;
    public LinearLayout extentLayout;
    public ImageView posterView;
    public LinearLayout smallCardView;
    /**
     * Last parser data bound by setContentInfo; stays null until a bind reaches non-null data.
     */
    public FilmParserData filmData;

    //电影通粉了
    public RelativeLayout tppContentLayout;
    /**
     * Text views of the tpp layout, filled by bindTppInfo.
     */
    public TextView filmDateView, filmNameView, filmLocationView;


    public LayoutInflater layoutInflater;
    /**
     * Looked up in onCreateView and consumed by inflate, so onCreateView must come first.
     */
    public ViewStub expandContentStub, titleCustomStub;
    public ViewGroup expandContentView;
    public String movieTitle;
    public String cinemaName;
    /**
     * Passed to the click report and to the error report when opening the detail URL fails.
     */
    public String trackingSource;
    public static String TAG12 = "FilmObriVikCardViewMain";
    public View cardView;
    public NightModeSettings nightModeSettings;

    public FilmObriVikCardView(Context context, View view, CardViewOptions cardViewOptions, String trackingSource) {
        super(context, view, cardViewOptions);
        this.nightModeSettings = null;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.cardView = view;
        this.trackingSource = trackingSource;
        this.nightModeSettings = new NightModeSettings();
    }

    /**
     * Inflates a fresh detail row with no parent and replaces whatever extentLayout held, so
     * repeated binds leave exactly one row.
     */
    public final void addDetailItem(FilmParserData filmParserData) {
        LinearLayout detailCardsContent = (LinearLayout) layoutInflater.inflate(R.layout.film_card_obrivik_details_item, null);
        extentLayout.removeAllViews();
        bindDetailItem(detailCardsContent, filmParserData);

        extentLayout.addView(detailCardsContent);
    }

    public final void bindDetailItem(LinearLayout detailCardsContent, FilmParserData filmParserData) {
        DetailViewHolder viewHolder = new DetailViewHolder();
        viewHolder.seatView = (TextView) detailCardsContent.findViewById(R.id.tv_ticket_seat);
        viewHolder.collectionCodeView = (TextView) detailCardsContent.findViewById(R.id.tv_ticket_collection_code);
        viewHolder.dataSourceView = (TextView) detailCardsContent.findViewById(R.id.tv_ticket_data_source);
        //    从数据填充值
        if (null != buildSeatText(filmParserData)) {
            viewHolder.seatView.setText(buildSeatText(filmParserData));
        }

        // A null or empty coupon number hides the collection code row entirely rather than showing
        // an empty label.
        if (TextUtils.isEmpty(filmParserData.getmCouponNumber())) {
            viewHolder.collectionCodeView.setVisibility(View.GONE);
        } else {
            viewHolder.collectionCodeView.setVisibility(View.VISIBLE);
            viewHolder.collectionCodeView.setText(mContext.getString(R.string.performance_code_place, filmParserData.getmCouponNumber()));
        }

//判断是否通粉的粉数据来源
        if (isExpressCard(filmParserData)) {
            viewHolder.dataSourceView.setVisibility(View.VISIBLE);
            viewHolder.dataSourceView.setText(mContext.getString(R.string.express_data_source, mContext.getString(R.string.taopp), ""));
        } else {
            viewHolder.dataSourceView.setVisibility(View.GONE);
        }

        applyTypeface(viewHolder.seatView, 75);
        applyTypeface(viewHolder.collectionCodeView, 75);
        applyTypeface(viewHolder.dataSourceView, 75);

        // Font size limits are applied after the typefaces are set on the same views.
        DensityUtils2.limitFontSize(getContext(), viewHolder.seatView);
        DensityUtils2.limitFontSize(getContext(), viewHolder.collectionCodeView);
        DensityUtils2.limitFontSize(getContext(), viewHolder.dataSourceView);
    }

    /**
     * 限制以下控件的字体大小
     */
    public final void applyFontsToViews() {
        // Views from both layouts are passed, whichever one is currently visible.
        List<TextView> targetTextView = new ArrayList<>();
        targetTextView.add(filmTitleView);
        targetTextView.add(cinemaView);
        targetTextView.add(typeView);
        targetTextView.add(filmDateView);
        targetTextView.add(filmNameView);
        targetTextView.add(filmLocationView);

        DensityUtils2.limitFontSizes(getContext(), targetTextView);

    }

    //    内部类
    public static class DetailViewHolder {
        public TextView seatView;
        public TextView collectionCodeView;
        public TextView dataSourceView;
    }

    /**
     * Chooses a placeholder first: the cached local drawable when the data names one, otherwise
     * the night or light default poster. The rounded image load with an 8 dp radius is then
     * requested only when the view's tag is not the same poster reference as last time.
     */
    public final void loadPoster(FilmParserData filmParserData, boolean nightModeUsed) {
        // Null data does nothing, which covers a night-mode change that arrives before any bind.
        if (filmParserData != null) {
            JoviLog.debug(TAG12, "setPosterImg: defaultDrawable = " + filmParserData.getLocalDrawable() + ",poster = " + filmParserData.getPoster() + "isNightMode = " + nightModeUsed);
            Drawable defaultDrawable = filmParserData.getLocalDrawable() == null ? (nightModeUsed ? AppCompatResources.getDrawable(mContext, R.drawable.icon_night_default_poster) : AppCompatResources.getDrawable(mContext, R.drawable.icon_light_default_poster)) : CacheFileUtils.INSTANCE.loadDrawable("com.taobao.movie.android", filmParserData.getLocalDrawable());
            if (posterView.getTag() != filmParserData.getPoster()) {
                SdkServiceRegistry.getService(IImageLoader.class).loadRoundImageWithDp(mContext, filmParserData.getPoster(), 8, defaultDrawable, posterView);
            }
            // The tag is stored after the request, so a later call with the same poster skips
            // reloading.
            posterView.setTag(filmParserData.getPoster());
        }
    }


    /**
     * Fills the sms layout and builds its accessibility text as announced date, title and, when
     * cardType is non-empty, cinema, joined by "-".
     */
    public final void fillMainInfo(FilmParserData filmParserData, boolean isMainPage, String cardType, long startTimeMillis) {
        //    电影开播时间
        String filmTimeTxt = formatFilmTime(filmParserData);
        filmTimeView.setText(filmTimeTxt);
        // The Bebas font set here is replaced below on new ROM versions, so this order matters.
        TypefaceUtils.applyBebasFont(mContext, filmTimeView);
        NightModeSettings.setNightMode(filmTimeView, 0);

        //    电影开播日期
        String filmDateTxt = TimeUtils.formatDateTimeMinute(CalendarUtil.parseDateWithPatternInZone(filmParserData.getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()).getTimeInMillis(), CalendarUtil.getDefaultTimeZone()) + mContext.getString(R.string.talkback_film_start);
        movieTitle = filmParserData.getMovieTitle();
        filmTitleView.setText(movieTitle);
        NightModeSettings.setNightMode(filmTitleView, 0);
        //    tlkb 标题+剧名+影院
        String talkbackTitleText = filmDateTxt + "-" + movieTitle;

        cinemaName = filmParserData.getmCinemaName();
        // cardType carries the info key; with no key the cinema text is cleared and left out of
        // the description.
        if (cardType == null || cardType.isEmpty()) {
            cinemaView.setText("");
        } else {
            cinemaView.setText(cinemaName);
            talkbackTitleText = talkbackTitleText + "-" + cinemaName;
        }
        cinemaView.setTextColor(mContext.getColor(R.color.white_000000_35_black_35_color));
        NightModeSettings.setNightMode(cinemaView, 0);

        if (smsContentLayout != null) {
            smsContentLayout.setContentDescription(talkbackTitleText);
        }
        if (smallCardView != null) {
            // The small card is described by the movie title label and startTimeMillis, not by the
            // parsed start time.
            String talkbackSmallTitle = mContext.getString(R.string.movie_title) + "-" + DateFormatUtils.formatZoneAndDate(mContext, startTimeMillis, TimeUtils.getShanghaiTimeZone());
            smallCardView.setContentDescription(talkbackSmallTitle);
        }
        applyTypeface(filmTitleView, 70);
        applyTypeface(cinemaView, 75);

        // On new ROM versions the time gets weight 70 and a fixed 28 sp size, overriding the Bebas
        // font applied earlier.
        if (VersionSupportUtils.isNewRomVersion()) {
            applyTypeface(filmTimeView, 70);
            filmTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28F);
        }

    }

    public final void showNormalLayout() {
        smsContentLayout.setVisibility(View.VISIBLE);
        tppContentLayout.setVisibility(View.GONE);
    }

    /**
     * 电影通粉了数据填充
     *
     * @param filmParserData
     */
    public final void bindTppInfo(FilmParserData filmParserData) {
        // Unlike fillMainInfo, this path loads the poster and shows a start-end range.
        filmNameView.setText(filmParserData.getMovieTitle());
        boolean nightModeUsed = NightModeSettings.isNightModeUsed(mContext);
        loadPoster(filmParserData, nightModeUsed);
        filmDateView.setText(formatFilmTime(filmParserData));
        // A null cinema name leaves the location text from the previous bind.
        if (filmParserData.getmCinemaName() != null) {
            filmLocationView.setText(filmParserData.getmCinemaName());
        }
        // If the title wraps past one line, the location is held to one line; otherwise it may
        // take two.
        int lineCount = filmNameView.getLineCount();
        if (lineCount > 1) {
            filmLocationView.setLines(1);
        } else {
            filmLocationView.setLines(2);
        }
    }

    public final void showTppLayout() {
        smsContentLayout.setVisibility(View.GONE);
        tppContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 设置字体
     *
     * @param textView 需要设置字体的控件
     * @param weight   不同场景下的字体权重
     */
    public final void applyTypeface(TextView textView, int weight) {
        // The weight is handed straight to TypefaceUtils; 70 and 75 are the values used in this
        // class.
        Typeface systemTypeface = TypefaceUtils.getSystemTypeface(weight);
        textView.setTypeface(systemTypeface);
    }

    @Override
    public void setContentInfo(FilmCardInfo cardInfo) {
        super.setContentInfo(cardInfo);
        if (cardInfo.getInfo() == null) {
            return;
        }
        if (cardInfo.getInfo().getmFilmParserData() == null) {
            return;
        }
        JoviLog.debug(TAG12, "sourceData = " + cardInfo.getInfo().getmFilmParserData().getCardSource());
        FilmParserData filmParserData = cardInfo.getInfo().getmFilmParserData();
        // Saved for the click handler and the night-mode poster reload.
        filmData = filmParserData;
        // The right-hand date in the title area is shown only on the main page.
        if (cardInfo.isMainPage()) {
            //    电影开播日期
            String filmDateTxt = formatMovieDate(filmParserData);
            rightTimeDateView.setText(filmDateTxt);
            rightTimeDateView.setVisibility(View.VISIBLE);
            applyTypeface(rightTimeDateView, 75);
        } else {
            rightTimeDateView.setVisibility(View.GONE);
        }
        if (isExpressCard(filmParserData)) {
            showTppLayout();
            bindTppInfo(filmParserData);
        } else {
            showNormalLayout();
            // The info key is passed as cardType, which decides whether the cinema is shown.
            fillMainInfo(filmParserData, cardInfo.isMainPage(), cardInfo.getInfo().getKey(), cardInfo.getStartTimeMillis());
        }
        // Night mode is applied to the poster in both branches, but the poster is loaded only in
        // the tpp branch.
        NightModeSettings.setNightMode(posterView, 0);
        applyFontsToViews();
        addDetailItem(filmParserData);
        if (smallCardView != null) {
            TalkBackUtil.getInstance().setActionToClick(smallCardView, mContext.getString(R.string.talkback_card_longclick_content));
        }

    }

    @Override
    public void inflate() {
        super.inflate();
        expandContentStub.setLayoutResource(R.layout.film_card_layout_obrivik);
        titleCustomStub.setLayoutResource(R.layout.state_changed);
        expandContentStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // The cast requires the root of the expand layout to be a LinearLayout.
                expandContentView = (LinearLayout) inflated;
                extentLayout = expandContentView.findViewById(R.id.film_extent_layout);
                smsContentLayout = expandContentView.findViewById(R.id.sms_content_layout);
                filmTitleView = (TextView) expandContentView.findViewById(R.id.film_title);
                filmTimeView = (TextView) expandContentView.findViewById(R.id.film_time);
                cinemaView = (TextView) expandContentView.findViewById(R.id.cinema);
                //电影通粉了
                tppContentLayout = (RelativeLayout) expandContentView.findViewById(R.id.tpp_content_layout);
                posterView = (ImageView) expandContentView.findViewById(R.id.iv_film_bg);
                filmDateView = (TextView) expandContentView.findViewById(R.id.tv_film_date);
                filmNameView = (TextView) expandContentView.findViewById(R.id.tv_film_name);
                filmLocationView = (TextView) expandContentView.findViewById(R.id.tv_film_location);
            }
        });
        titleCustomStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                rightTimeDateView = (TextView) inflated.findViewById(R.id.right_time_date);
                DensityUtils2.limitFontSize(mContext, rightTimeDateView);
            }
        });
        expandContentStub.inflate();
        titleCustomStub.inflate();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        // The observer reloads the poster with whatever filmData is current; loadPoster ignores
        // null.
        nightModeSettings.registerNightModeObserver(mContext, new NightModeSettings.INightModeListener() {
            @Override
            public void onNightModeChange(boolean isNightModeUsed) {
                loadPoster(filmData, isNightModeUsed);
            }
        });
        View obriVikCardView = getParentView();
        expandContentStub = (ViewStub) obriVikCardView.findViewById(R.id.expand_content_view);
        titleCustomStub = (ViewStub) getParentView().findViewById(R.id.card_title_custom_view);
        smallCardView = (LinearLayout) obriVikCardView.findViewById(R.id.small_card);
        // Only card source 3 data with a non-empty detail URL reacts to a click. The click is
        // reported only after startActivity returns without throwing.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext == null) {
                    return;
                }
                if (filmData != null && isExpressCard(filmData) && !TextUtils.isEmpty(filmData.getDetailUrl())) {
                    try {
                        Uri uri = Uri.parse(filmData.getDetailUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        // NEW_TASK lets the activity start from a context that is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        FilmReporter.reportClick(trackingSource, uri.toString(), filmData.toString());
                    } catch (Exception e) {
                        ErrorBuryingPoint.reportError(trackingSource, ResourceUtils.getString(R.string.tpp_jump_error), "client", filmData.getDetailUrl());
                        JoviLog.error(TAG12, "jumpTPPByDeeplink. exception:" + e.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the poster reload callback after the card is gone.
        nightModeSettings.unregisterNightModeObserver(mContext);
        cardView = null;
        // Assumes inflate has run, since expandContentView is only set by the stub listener.
        expandContentView.removeAllViews();
    }

    /**
     * 格式化电影时间：开始时间-结束时间
     */
    public final String formatFilmTime(FilmParserData filmParserData) {
        try {
            String viewMovieTime = filmParserData.getmViewMovieTime();
            String endTime = filmParserData.getEndTime();
            if (viewMovieTime == null) {
                return "";
            } else {
                String startTime = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.parseDateWithPatternInZone(viewMovieTime, "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()), "HH:mm", CalendarUtil.getDefaultTimeZone());
                if (!isExpressCard(filmParserData)) {
                    return startTime;
                }
                // A null end time on a source 3 card falls back to the start time alone.
                if (endTime != null) {
                    endTime = CalendarUtil.formatCalendarPatternInZone(CalendarUtil.parseDateWithPatternInZone(filmParserData.getEndTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone()), "HH:mm", CalendarUtil.getDefaultTimeZone());
                    return startTime + "-" + endTime;
                }
                return startTime;
            }
        } catch (Exception e) {
            JoviLog.error(TAG12, "getFilmTime error: " + e.getMessage());
            return "";
        }
    }

    /**
     * A null or empty start time gives "" instead of being parsed.
     */
    public final String formatMovieDate(FilmParserData filmParserData) {
        long time;
        if (TextUtils.isEmpty(filmParserData.getmViewMovieTime())) {
            return "";
        }
        Calendar movieDate = CalendarUtil.parseDateWithPatternInZone(filmParserData.getmViewMovieTime(), "yyyy-MM-dd HH:mm", CalendarUtil.getDefaultTimeZone());
        time = movieDate.getTimeInMillis();
        return DateFormatUtils.formatZoneAndDate(mContext, time, CalendarUtil.getDefaultTimeZone());
    }

    /**
     * 座位信息文案构造
     *
     * @param filmParserData：中间层数据模型
     */
    public final String buildSeatText(FilmParserData filmParserData) {
        if (filmParserData == null) {
            return null;
        }
        try {
            String hall = filmParserData.getmHall();
            String sSeatNumber = filmParserData.getmSeatNumber();
            String seatNumber;
            if (SeatNumberFormatter.isBlank(sSeatNumber)) {
                seatNumber = "";
            } else {
                seatNumber = SeatNumberFormatter.format(sSeatNumber);
            }
            if (SeatNumberFormatter.isBlank(hall)) {
                return seatNumber;
            }
            // Checked after formatting, since the formatted seat text may itself be empty.
            if (TextUtils.isEmpty(seatNumber)) {
                return hall;
            }
            return hall + " | " + seatNumber;
        } catch (Exception e) {
            JoviLog.error(TAG12, "data error " + e.getMessage());
            return null;
        }
    }

    /**
     * Card source 3 selects the tpp layout, the start-end range, the data source line and the
     * click-through; the argument must be non-null.
     */
    public final boolean isExpressCard(FilmParserData filmParserData) {
        return filmParserData.getCardSource() == 3;
    }
}
