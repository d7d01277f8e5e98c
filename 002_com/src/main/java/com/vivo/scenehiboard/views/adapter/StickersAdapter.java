/*
 * Builds one card view per magnet sticker. initView picks a layout from the bean's sticker type
 * and inflates it through AssistantResources. It wraps the view in the matching inner holder,
 * stores that holder as the view's tag, and lets the holder fill the view from the bean. Every
 * holder shares the adapter's Context, Resources and single OnStickerItemClick listener, and
 * reports taps through click-type codes. Agenda stickers get a reduced privacy layout while the
 * device is locked and the privacy switch is off. Several holders change colours or icons
 * depending on ViewManager.mirafenBackGroundIsWhite().
 */
package com.vivo.scenehiboard.views.adapter;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vivo.assistant.model.magnetsticker.AgendaStickerBean;
import com.vivo.assistant.model.magnetsticker.CalendarStickerBean;
import com.vivo.assistant.model.magnetsticker.CommonStickerBean;
import com.vivo.assistant.model.magnetsticker.ConstellationStickerBean;
import com.vivo.assistant.model.magnetsticker.MagnetStickerBean;
import com.vivo.assistant.model.magnetsticker.ScreenUsageStickerBean;
import com.vivo.assistant.model.magnetsticker.SportStickerBean;
import com.vivo.assistant.model.magnetsticker.TrendsInfo;
import com.vivo.assistant.model.magnetsticker.TrendsStickerBean;
import com.vivo.assistant.model.magnetsticker.WeatherStickerBean;
import com.vivo.scenehiboard.PrivacyStateManager;
import com.vivo.scenehiboard.R;
import com.vivo.scenehiboard.ViewManager;
import com.vivo.scenehiboard.utils.AssistantResources;
import com.vivo.scenehiboard.utils.LogUtils;
import com.vivo.scenehiboard.utils.Utils;

import java.util.ArrayList;

/**
 * One instance can build views for many stickers. Between initView calls it keeps only the
 * constructor arguments and the lazily fetched KeyguardManager.
 */
public class StickersAdapter
{

    /**
     * Log tag shared by every log call in the adapter and in all of its inner holders.
     */
    private String TAG = "StickersAdapter";

    /**
     * Used to create the inflater, fetch the keyguard service, create star ImageViews, and pass to
     * the font and dp helpers in Utils.
     */
    private Context mContext;

    /**
     * Click-type codes sent as the first argument of onStickerItemClick: 3 for a tap on a whole
     * sticker, 4 for a tap on one trend row, 5 for a tap on the screen-usage list or its
     * empty-state text.
     */
    public static final int ON_CLICK_TYPE_CONTAINER = 3;
    public static final int ON_TRENDS_ITEM_CLICK = 4;
    public static final int ON_SCREEN_USAGE_CLICK = 5;
    /**
     * Compared with SportStickerBean.getSportState(); only RUN and RIDE show the state badge.
     * SPORT_STATE_INVALIDE (-1) is also sent as the click type when the enable-sport button is
     * tapped.
     */
    public static final int SPORT_STATE_INVALIDE = -1;
    public static final int SPORT_STATE_WALK = 0;
    public static final int SPORT_STATE_RUN = 1;
    public static final int SPORT_STATE_RIDE = 2;

    /**
     * Called by the whole-card click and by the trend, screen-usage and sport handlers without a
     * null check, so the constructor needs a non-null listener or the first tap throws
     * NullPointerException.
     */
    private OnStickerItemClick onStickerItemClickListener;

    /**
     * Every layout, drawable, dimension, colour and string is read from this Resources object
     * rather than from mContext, so the caller decides where resources come from.
     */
    private Resources mRes;

    /**
     * Fetched from mContext on the first agenda sticker and reused for later ones.
     */
    private KeyguardManager mKeyguardManager;

    /**
     * Only stores its arguments; no view is built until initView is called.
     */
    public StickersAdapter(Context context, Resources res, OnStickerItemClick onStickerItemClick) {
        mContext = context;
        mRes = res;
        onStickerItemClickListener = onStickerItemClick;
    }

    /**
     * Returns a new view for one sticker. The type selects layout and holder: 1 calendar, 2
     * constellation, 3 agenda or privacy agenda, 4 sport, 5 weather, 6 trends, 7 screen usage. Any
     * other type gets the constellation layout, with the type number shown as its name. Every
     * branch ends with a click listener reporting ON_CLICK_TYPE_CONTAINER and the original bean.
     * The lint annotation covers calls such as KeyguardManager.isDeviceLocked.
     */
    @SuppressLint("NewApi")
    public View initView(final MagnetStickerBean magnetStickerBean)
    {

        // A fresh inflater is taken from mContext on each call.
        LayoutInflater mLayoutInflater = LayoutInflater.from(mContext);
        View itemView = null;

        // Each case inflates, creates the holder, sets it as the view's tag, then fills it, so
        // callers can later recover the holder with getTag(); the default case is the exception
        // and sets no tag.
        switch(magnetStickerBean.getStickerType()){
            case 1:
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magnet_sticker_calendar_layout);
                CalendarStickerViewHolder calendarViewHolder = new CalendarStickerViewHolder(itemView);
                itemView.setTag(calendarViewHolder);
                calendarViewHolder.initView(magnetStickerBean);
                break;
            case 2:
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magnet_sticker_constellation_layout);
                ConstellationStickerViewHolder constellationStickerViewHolder = new ConstellationStickerViewHolder(itemView);
                itemView.setTag(constellationStickerViewHolder);
                constellationStickerViewHolder.initView(magnetStickerBean);
                break;
            case 3:
                // Lazily cached so the system service is looked up only once per adapter.
                if (mKeyguardManager == null) {
                    mKeyguardManager = (KeyguardManager)
                            mContext.getSystemService(Context.KEYGUARD_SERVICE);
                }
                // Read again for every agenda sticker, so a view built after unlocking uses the
                // normal layout even if an earlier one used the privacy layout.
                final boolean keyguardLocked = mKeyguardManager.isDeviceLocked();
                // Hide agenda details while the device is locked and the privacy switch is off
                if (!PrivacyStateManager.getInstance().isPrivacySwitchOn() && keyguardLocked) {
                    // Privacy branch: the privacy switch is off and the device is locked, for
                    // example switch off while the lock screen is up.
                    LogUtils.d(TAG, "privacy agenda");
                    itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magent_sticker_agenda_privacy_layout);
                    PrivacyAgendaStickerViewHolder privacyAgendaStickerViewHolder = new PrivacyAgendaStickerViewHolder(itemView);
                    itemView.setTag(privacyAgendaStickerViewHolder);
                    privacyAgendaStickerViewHolder.initView(magnetStickerBean);
                    // Leaves the switch so the normal agenda layout below is not inflated; the
                    // common click listener after the switch is still attached.
                    break;
                }
                // Reached when the privacy switch is on or the device is unlocked, e.g. switch off
                // but unlocked still shows full agenda text.
                LogUtils.d(TAG, "normal agenda");
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magent_sticker_agenda_layout);
                AgendaStickerViewHolder agendaStickerViewHolder = new AgendaStickerViewHolder(itemView);
                itemView.setTag(agendaStickerViewHolder);
                agendaStickerViewHolder.initView(magnetStickerBean);
                break;
            case 4:
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magent_sticker_sport_layout);
                SportStickerViewHolder sportStickerViewHolder = new SportStickerViewHolder(itemView);
                itemView.setTag(sportStickerViewHolder);
                sportStickerViewHolder.initView(magnetStickerBean);
                break;
            case 5:
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magent_sticker_weather_layout);
                WeatherStickerViewHolder weatherStickerViewHolder = new WeatherStickerViewHolder(itemView);
                itemView.setTag(weatherStickerViewHolder);
                weatherStickerViewHolder.initView(magnetStickerBean);
                // The weather icon is set only by this extra call, after initView. It runs even
                // when initView returned early for a missing location.
                weatherStickerViewHolder.setIcon(magnetStickerBean, mRes);
                break;
            case 6:
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magent_sticker_trends_layout);
                TrendsStickerViewHolder trendsStickerViewHolder = new TrendsStickerViewHolder(itemView);
                itemView.setTag(trendsStickerViewHolder);
                trendsStickerViewHolder.initView(magnetStickerBean);
                break;
            case 7:
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magent_sticker_screen_usage_layout);
                ScreenStickerViewHolder screenStickerViewHolder = new ScreenStickerViewHolder(itemView);
                itemView.setTag(screenStickerViewHolder);
                screenStickerViewHolder.initView(magnetStickerBean);
                break;
            default:
                // Fallback for unknown types: the holder is neither tagged nor passed to initView,
                // and only its name text is set. For example, a CommonStickerBean of type 9 shows
                // the text 9 and the rest of the layout as inflated.
                itemView = AssistantResources.getLayout(mLayoutInflater, mRes, R.layout.item_magnet_sticker_constellation_layout);
                ConstellationStickerViewHolder viewHolder = new ConstellationStickerViewHolder(itemView);
                if(magnetStickerBean instanceof CommonStickerBean) {
                    CommonStickerBean constellationStickerBean = (CommonStickerBean) magnetStickerBean;
                    viewHolder.mConstellationNameTextView.setText(String.valueOf(constellationStickerBean.getStickerType()));
                } else {
                    LogUtils.e(TAG, "initView, wrong type of CommonStickerBean");
                }
                break;
        }
        // Attached last so it covers every branch. The anonymous class captures the final
        // magnetStickerBean, so the tap reports the same bean the view was built from.
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LogUtils.d(TAG, "Item view click");
                onStickerItemClickListener.onStickerItemClick(ON_CLICK_TYPE_CONTAINER, magnetStickerBean);
            }
        });

        return itemView;

    }

    /**
     * Compares the bean's constellation text, by exact equality, against the twelve sign names
     * written in Chinese and returns the matching icon resource id. Any text that matches none,
     * including extra spaces, keeps the default ic_taurus. The holder calls it as
     * getDrawable(bean), which resolves to this method rather than Resources.getDrawable.
     */
    public int getDrawable(ConstellationStickerBean constellationStickerBean)
    {
        // Default icon when no name below matches.
        int drawable = R.drawable.ic_taurus;
        String constellationText = constellationStickerBean.getConstellationText();

        if (constellationText.equals("水瓶座"))
            drawable = R.drawable.ic_aquarius;
        else if (constellationText.equals("双鱼座"))
            drawable = R.drawable.ic_pisces;
        else if (constellationText.equals("白羊座"))
            drawable = R.drawable.ic_aries;
        else if (constellationText.equals("金牛座"))
            drawable = R.drawable.ic_taurus;
        else if (constellationText.equals("双子座"))
            drawable = R.drawable.ic_gemini;
        else if (constellationText.equals("巨蟹座"))
            drawable = R.drawable.ic_cancer;
        else if (constellationText.equals("狮子座"))
            drawable = R.drawable.ic_leo;
        else if (constellationText.equals("处女座"))
            drawable = R.drawable.ic_virgo;
        else if (constellationText.equals("天秤座"))
            drawable = R.drawable.ic_libra;
        else if (constellationText.equals("天蝎座"))
            drawable = R.drawable.ic_scorpio;
        else if (constellationText.equals("射手座"))
            drawable = R.drawable.ic_sagittarius;
        else if (constellationText.equals("摩羯座"))
            drawable = R.drawable.ic_capricorn;

        return drawable;
    }

    /**
     * Holds the calendar card's views, looked up once in the constructor and filled by initView.
     */
    class CalendarStickerViewHolder
    {
        public TextView mDateTextView;
        public TextView mConTextView;
        public TextView mProTextView;
        public TextView mLunarDateTextView;
        private TextView mNoDataView;
        private View mDataContentView;

        public CalendarStickerViewHolder(View view)
        {
            mDateTextView = (TextView) view.findViewById(R.id.dateTextView);
            mLunarDateTextView = (TextView) view.findViewById(R.id.lunarDateTextView);
            mConTextView = (TextView) view.findViewById(R.id.conTextView);
            mProTextView = (TextView) view.findViewById(R.id.proTextView);
            mNoDataView = (TextView)view.findViewById(R.id.no_data_view);
            mDataContentView = view.findViewById(R.id.content);
        }

        /**
         * Demo data shows the no-data view with the bean's filed text and hides the content; real
         * data does the reverse. The date, lunar and feature texts are filled in both cases. The
         * date line joins the year-month text, the day number and a fixed day suffix with no
         * separators. A bean of another type is only logged, leaving the inflated layout
         * unchanged.
         */
        public void initView(MagnetStickerBean magnetStickerBean)
        {
            if (magnetStickerBean instanceof CalendarStickerBean) {
                CalendarStickerBean calendarStickerBean = (CalendarStickerBean) magnetStickerBean;
                if(magnetStickerBean.isDemoData()){
                    mNoDataView.setVisibility(View.VISIBLE);
                    mDataContentView.setVisibility(View.GONE);
                    mNoDataView.setText(calendarStickerBean.getFiledText());
                }else{
                    mNoDataView.setVisibility(View.GONE);
                    mDataContentView.setVisibility(View.VISIBLE);
                }
                mDateTextView.setText(String.format("%s%s%s", calendarStickerBean.getYearMonthText(), calendarStickerBean.getDateNumber(), "日"));
                mLunarDateTextView.setText(calendarStickerBean.getLunarYearMonth());
                // Each feature list gets its own fixed prefix label followed by a colon and a
                // space; the two labels come from literals here, not from resources.
                mConTextView.setText(String.format("忌: %s", calendarStickerBean.getFeatureCon()));
                mProTextView.setText(String.format("宜: %s", calendarStickerBean.getFeaturePro()));
            } else {
                LogUtils.e(TAG, "initView, wrong type of CalendarStickerViewHolder");
            }

        }
    }

    /**
     * Views of the constellation card. Its fields are public so the adapter's default branch can
     * write the name text directly without calling initView.
     */
    class ConstellationStickerViewHolder
    {

        private TextView mNoDataView;
        public TextView mConstellationNameTextView;
        public TextView mConstellationRateTextView;
        public TextView mConstellationWishTextView;
        public TextView mConstellationTodayTrendTextView;
        public TableRow mRatingRow;
        private ImageView mConstellationView;
        public View itemView;

        public ConstellationStickerViewHolder(View view)
        {
            mConstellationView = (ImageView) view.findViewById(R.id.constellationView);
            mConstellationNameTextView = (TextView) view.findViewById(R.id.constellationNameTextView);
            mConstellationRateTextView = (TextView) view.findViewById(R.id.constellationRateTextView);
            mConstellationWishTextView = (TextView) view.findViewById(R.id.constellationWishTextView);
            mConstellationTodayTrendTextView = (TextView) view.findViewById(R.id.todayTrend);
            mRatingRow = view.findViewById(R.id.ratingRow);
            mNoDataView = (TextView)view.findViewById(R.id.no_data_view);
            this.itemView = view;
        }

        /**
         * Fills the card from a ConstellationStickerBean. It then rebuilds the rating row as five
         * star icons, or falls back to the raw grade text when the grade cannot be read as 1 to 5.
         */
        public void initView(MagnetStickerBean magnetStickerBean)
        {
            if(magnetStickerBean instanceof ConstellationStickerBean){
                ConstellationStickerBean constellationStickerBean = (ConstellationStickerBean) magnetStickerBean;
                // Demo data swaps the wish text for the no-data view; the icon, name, grade and
                // star row are still set below in both cases.
                if(magnetStickerBean.isDemoData()){
                    mNoDataView.setVisibility(View.VISIBLE);
                    mConstellationWishTextView.setVisibility(View.GONE);
                    mNoDataView.setText(constellationStickerBean.getFiledText());
                }else{
                    mNoDataView.setVisibility(View.GONE);
                    mConstellationWishTextView.setVisibility(View.VISIBLE);
                }
                // Uses the adapter's getDrawable(ConstellationStickerBean) to choose the resource
                // id, then loads it from mRes without a theme.
                mConstellationView.setImageDrawable(mRes.getDrawable(getDrawable(constellationStickerBean), null));
                mConstellationNameTextView.setText(constellationStickerBean.getConstellationText());
                mConstellationRateTextView.setText(constellationStickerBean.getGradeText());
                mConstellationWishTextView.setText(constellationStickerBean.getConstellationWishText());
                mConstellationTodayTrendTextView.setText(mRes.getText(R.string.today_trend));

                // Example: a grade text starting with 3 gives three yellow stars followed by two
                // grey ones. A text starting with 0, 6 to 9 or a non-digit, an empty text, or a
                // null text throws inside the try and goes to the catch fallback.
                String gradeText = constellationStickerBean.getGradeText();
                try {
                    // The first character of the grade text is the star count
                    int grade = Integer.valueOf(gradeText.substring(0, 1));
                    LogUtils.d(TAG, "grade is: " + grade);
                    // Grades outside 1..5 are rejected by throwing, so they reach the same
                    // fallback as a parse failure.
                    if (grade <= 0 || grade > 5) {
                        throw  new Exception("Unknow rate");
                    }

                    // Cleared first so the stars added below are the row's only children.
                    mRatingRow.removeAllViews();
                    // One square LayoutParams of the configured star size is shared by all five
                    // star views.
                    int sizePx = (int) mRes.getDimension(R.dimen.constellation_start_size);
                    TableRow.LayoutParams lp = new TableRow.LayoutParams(sizePx, sizePx);
                    for (int i = 0; i < grade; i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(lp);
                        imageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_star_yellow_24dp, null));
                        mRatingRow.addView(imageView);
                    }
                    // Read once before the loop; it only chooses which grey star drawable fills
                    // the remaining slots.
                    boolean isNewVersion = ViewManager.mirafenBackGroundIsWhite();
                    // Continues from grade to 5, so the row always holds exactly five stars, e.g.
                    // grade 5 adds no grey stars.
                    for (int i = grade; i < 5; i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setLayoutParams(lp);
                        if(isNewVersion){
                            LogUtils.d(TAG, "is new version");
                            imageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_star_grey_24dp, null));
                        }else {
                            LogUtils.d(TAG, "is old version");
                            imageView.setImageDrawable(mRes.getDrawable(R.drawable.ic_star_grey_848484_24dp, null));
                        }
                        mRatingRow.addView(imageView);
                    }
                    mRatingRow.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Fallback: hides the star row and shows the grade text as plain text instead.
                    LogUtils.e(TAG, "initView error: ", e.getCause());
                    mRatingRow.setVisibility(View.GONE);
                    mConstellationRateTextView.setVisibility(View.VISIBLE);
                    mConstellationRateTextView.setText(constellationStickerBean.getGradeText());
                }
            } else {
                LogUtils.e(TAG, "initView, wrong type of ConstellationStickerBean");
            }
        }
    }

    /**
     * Holds the views of the agenda card shown when the privacy layout is not used.
     */
    class AgendaStickerViewHolder
    {
        private TextView mAgendaTitleView;
        private TextView mAgendaContentView;
        private TextView mAgenda2ContentView;
        private TextView mNoAgendaText;
        private TextView mNoAgendaTitle;
        private LinearLayout mAgendaLayout;
        private LinearLayout mNoAgendaLayout;
        private ImageView noAgendaIcon;
        private ImageView mAgendaDotView;
        private ImageView mAgenda2DotView;
        private View dividerView;
        private View divider2View;


        private AgendaStickerViewHolder(View view)
        {
            mAgendaTitleView = (TextView) view.findViewById(R.id.agenda_title);
            mAgendaContentView = (TextView) view.findViewById(R.id.agenda_content);
            mAgenda2ContentView = (TextView) view.findViewById(R.id.agenda2_content);
            mNoAgendaText = (TextView) view.findViewById(R.id.no_agenda_text);
            mNoAgendaTitle = (TextView) view.findViewById(R.id.no_agenda_title);
            mAgendaLayout = view.findViewById(R.id.agenda_layout);
            mNoAgendaLayout = view.findViewById(R.id.no_agenda_layout);
            noAgendaIcon = view.findViewById(R.id.no_agenda_icon);
            mAgendaDotView = view.findViewById(R.id.agenda_dot);
            mAgenda2DotView = view.findViewById(R.id.agenda2_dot);
            dividerView = view.findViewById(R.id.divider_view);
            divider2View = view.findViewById(R.id.divider2_view);
        }

        /**
         * Sets the divider colours from the background mode, then chooses between the agenda list
         * and the no-agenda layout. The list is shown only when both the last-week title and the
         * first agenda are non-empty. A bean of another type is only logged.
         */
        private void initView(MagnetStickerBean magnetStickerBean)
        {
            if (magnetStickerBean instanceof AgendaStickerBean) {
                // A white background gets opaque light-grey dividers; otherwise they are
                // translucent black.
                if (ViewManager.mirafenBackGroundIsWhite()) {
                    dividerView.setBackgroundColor(Color.parseColor("#ECECEC"));
                    divider2View.setBackgroundColor(Color.parseColor("#ECECEC"));
                } else {
                    dividerView.setBackgroundColor(Color.parseColor("#1A000000"));
                    divider2View.setBackgroundColor(Color.parseColor("#1A000000"));
                }
                AgendaStickerBean agendaStickerBean = (AgendaStickerBean) magnetStickerBean;
                // Example: a title with an empty first agenda, or a first agenda with an empty
                // title, falls to the no-agenda branch.
                if (!TextUtils.isEmpty(agendaStickerBean.mLastWeekTitle) && !TextUtils.isEmpty(agendaStickerBean.mAgenda1)) {
                    mAgendaDotView.setImageDrawable(mRes.getDrawable(R.drawable.agenda_dot));
                    mAgenda2DotView.setImageDrawable(mRes.getDrawable(R.drawable.agenda_dot));
                    mAgendaTitleView.setText(agendaStickerBean.mLastWeekTitle);
                    if (!TextUtils.isEmpty(agendaStickerBean.mAgenda1)) {
                        mAgendaDotView.setVisibility(View.VISIBLE);
                        mAgendaContentView.setVisibility(View.VISIBLE);
                        mAgendaContentView.setText(agendaStickerBean.mAgenda1);
                    } else {
                        mAgendaContentView.setVisibility(View.GONE);
                        mAgendaDotView.setVisibility(View.GONE);
                    }
                    // An empty second agenda hides its dot with GONE but its text with INVISIBLE,
                    // so the text keeps its space in the layout.
                    if (!TextUtils.isEmpty(agendaStickerBean.mAgenda2)) {
                        mAgenda2DotView.setVisibility(View.VISIBLE);
                        mAgenda2ContentView.setVisibility(View.VISIBLE);
                        mAgenda2ContentView.setText(agendaStickerBean.mAgenda2);
                    } else {
                        mAgenda2DotView.setVisibility(View.GONE);
                        mAgenda2ContentView.setVisibility(View.INVISIBLE);
                    }
                    mAgendaLayout.setVisibility(View.VISIBLE);
                    mNoAgendaTitle.setVisibility(View.GONE);
                    mNoAgendaLayout.setVisibility(View.GONE);
                } else {
                    // No-agenda state: shows the no-agenda title, icon and text from the bean and
                    // hides the agenda list.
                    mAgendaLayout.setVisibility(View.GONE);
                    mNoAgendaTitle.setVisibility(View.VISIBLE);
                    mNoAgendaTitle.setText(agendaStickerBean.mNoAgendaTitle);
                    mNoAgendaLayout.setVisibility(View.VISIBLE);
                    noAgendaIcon.setImageDrawable(mRes.getDrawable(R.drawable.no_agenda_icon));
                    mNoAgendaText.setText(agendaStickerBean.noDataText);
                }
            } else {
                LogUtils.e(TAG, "initView, wrong type of AgendaStickerViewHolder");
            }
        }

    }

    /**
     * Holds the weather card's views and the icon tables that setIcon indexes with the bean's icon
     * code.
     */
    class WeatherStickerViewHolder
    {
        public ImageView mWeatherIcon;
        public TextView mLocationTextView;
        public TextView mTemperatureTextView;
        public TextView mWeatherDetailTextView;
        public ImageView noWeatherIcon;
        public TextView mAlertContentTextView;
        public LinearLayout weatherContentLayout;
        public LinearLayout noWeatherContentLayout;
        public TextView mNoCityChooseTextView;
        public TextView mChooseCityBtnTextView;

        public TextView mTemperatureUnit;
        private TableRow mAlertTableRow;

        /**
         * Indexed directly by WeatherStickerBean.icon; setIcon bounds-checks with this array's
         * length, so both tables must keep the same length and order (18 entries each).
         */
        int[] dayBigIcon = {R.drawable.s_sun, R.drawable.s_cloudy, R.drawable.s_shade,
                R.drawable.s_thundershower, R.drawable.s_hail, R.drawable.s_rain_small, R.drawable.s_rain_big, R.drawable.s_snow_small,
                R.drawable.s_snow_big, R.drawable.s_sleet, R.drawable.s_frezzing_rain,
                R.drawable.s_snow_ice, R.drawable.s_fog, R.drawable.s_sandstorm, R.drawable.s_wind,
                R.drawable.s_cold, R.drawable.s_heat, R.drawable.s_wind};

        /**
         * Same order as dayBigIcon; only the first two entries differ.
         */
        int[] nightBigIcon = {R.drawable.s_sun_night, R.drawable.s_cloudy_night, R.drawable.s_shade,
                R.drawable.s_thundershower, R.drawable.s_hail, R.drawable.s_rain_small, R.drawable.s_rain_big, R.drawable.s_snow_small,
                R.drawable.s_snow_big, R.drawable.s_sleet, R.drawable.s_frezzing_rain,
                R.drawable.s_snow_ice, R.drawable.s_fog, R.drawable.s_sandstorm, R.drawable.s_wind,
                R.drawable.s_cold, R.drawable.s_heat, R.drawable.s_wind};

        /**
         * Besides looking up views, it gives the alert row a grey-mode background once, when the
         * background is not white.
         */
        public WeatherStickerViewHolder(View view)
        {
            mTemperatureTextView = (TextView) view.findViewById(R.id.temperatureTextView);
            mLocationTextView = (TextView) view.findViewById(R.id.locationTextView);
            mWeatherDetailTextView = (TextView) view.findViewById(R.id.weatherDetailTextView);
            mWeatherIcon = (ImageView) view.findViewById(R.id.weatherIcon);
            noWeatherIcon = (ImageView) view.findViewById(R.id.no_weather_icon);
            weatherContentLayout = (LinearLayout)view.findViewById(R.id.weather_content_layout);
            noWeatherContentLayout = (LinearLayout)view.findViewById(R.id.no_weather_content_layout);
            mNoCityChooseTextView = (TextView) view.findViewById(R.id.weather_no_city_text);
            mChooseCityBtnTextView = (TextView) view.findViewById(R.id.weather_choose_city_btn);
            mTemperatureUnit = (TextView) view.findViewById(R.id.temperature_unit);
            mAlertTableRow = (TableRow) view.findViewById(R.id.alertTableRow);
            if (!ViewManager.mirafenBackGroundIsWhite()) {
                mAlertTableRow.setBackgroundColor(mRes.getColor(R.color.gray_mode_weather_alert_bg, null));
            }
            mAlertContentTextView = (TextView) view.findViewById(R.id.alertContentTextView);
        }

        /**
         * Starts with the weather content visible. An empty location switches to the choose-city
         * state and returns early. Otherwise it fills location and temperature, then shows either
         * a detail line or an alert row. A bean of another type is only logged.
         */
        public void initView(MagnetStickerBean magnetStickerBean)
        {
            if (magnetStickerBean instanceof WeatherStickerBean) {
                noWeatherContentLayout.setVisibility(View.GONE);
                weatherContentLayout.setVisibility(View.VISIBLE);
                WeatherStickerBean wsb = (WeatherStickerBean) magnetStickerBean;
                // An empty location counts as no data. The return skips every later field, but the
                // adapter still calls setIcon afterwards.
                if(TextUtils.isEmpty(wsb.location)){
                    // 无数据
                    noWeatherContentLayout.setVisibility(View.VISIBLE);
                    weatherContentLayout.setVisibility(View.GONE);
                    mNoCityChooseTextView.setText(wsb.noDataText);
                    mChooseCityBtnTextView.setText(wsb.chooseCity);
                    mChooseCityBtnTextView.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
                    noWeatherIcon.setBackground(mRes.getDrawable(R.drawable.no_weather_icon));
                    return;
                }
                mLocationTextView.setText(wsb.location);
                // The same unit string follows the current temperature and the range in the detail
                // line.
                String unit = wsb.temUnit;
                if (!TextUtils.isEmpty(wsb.currentTemp)) {
                    mTemperatureTextView.setText(wsb.currentTemp);
                    mTemperatureUnit.setText(unit);
                    // Font errors are only printed, so the temperature texts set above stay in
                    // place.
                    try {
                        Utils.setVivoMedium(mTemperatureTextView, mContext);
                        Utils.setVivoMedium(mTemperatureUnit, mContext);
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                }
                // Without an alert, the detail line is condition, one space, then low~high and the
                // unit. Example: condition C, low 10, high 18, unit °C gives "C 10~18°C". An empty
                // low temperature drops the whole range part, leaving "C ".
                if(TextUtils.isEmpty(wsb.alertMsg)) {
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(wsb.condition))
                        sb.append(wsb.condition);
                    sb.append(" ");
                    if (!TextUtils.isEmpty(wsb.lowTemp))
                        sb.append(wsb.lowTemp);
                    if (!TextUtils.isEmpty(wsb.lowTemp)) {
                        sb.append("~");
                        sb.append(wsb.highTemp);
                        sb.append(unit);
                    }
                    mWeatherDetailTextView.setText(sb.toString());
                    mWeatherDetailTextView.setVisibility(View.VISIBLE);
                    mAlertTableRow.setVisibility(View.GONE);
                    // A non-empty umbrella text replaces the detail line with the alert row. It
                    // hides the alert dot and uses the alert background.
                    if(!TextUtils.isEmpty(wsb.bringUmbrella)){
                        mWeatherDetailTextView.setVisibility(View.GONE);
                        mAlertTableRow.setVisibility(View.VISIBLE);
                        mAlertContentTextView.setText(wsb.bringUmbrella);

                        View alertDot = (View)mAlertTableRow.findViewById(R.id.alert_dot);
                        alertDot.setVisibility(View.GONE);
                        mAlertTableRow.setBackground(mRes.getDrawable(R.drawable.weather_alert_bg));
                    }
                } else {
                    // Example: "a-b-c-d" splits into four parts and only "c" is shown. With fewer
                    // than three parts the method returns, leaving the visibility already set by
                    // the layout. Any exception here is logged and the card keeps what was set
                    // before it.
                    try {
                        // The alert message is split on '-'; its third part is the text shown
                        String[] data = wsb.alertMsg.split("-");
                        if (data.length < 3) {
                            return;
                        }
                        mWeatherDetailTextView.setVisibility(View.GONE);
                        mAlertTableRow.setVisibility(View.VISIBLE);
                        mAlertContentTextView.setText(data[2]);
                        // The dot colour comes from the first colour word found, checked in the
                        // order yellow, red, blue, orange, white. Text with none of them keeps the
                        // layout's default dot drawable.
                        ImageView alertDot = (ImageView)mAlertTableRow.findViewById(R.id.alert_dot);
                        if (data[2].contains("黄色")) {
                            alertDot.setImageDrawable(mRes.getDrawable(R.drawable.weather_alert_circle_yellow));
                        } else if (data[2].contains("红色")) {
                            alertDot.setImageDrawable(mRes.getDrawable(R.drawable.weather_alert_circle_red));
                        } else if (data[2].contains("蓝色")) {
                            alertDot.setImageDrawable(mRes.getDrawable(R.drawable.weather_alert_circle_blue));
                        } else if (data[2].contains("橙色")) {
                            alertDot.setImageDrawable(mRes.getDrawable(R.drawable.weather_alert_circle_orange));
                        } else if (data[2].contains("白色")) {
                            alertDot.setImageDrawable(mRes.getDrawable(R.drawable.weather_alert_circle_white));
                        }
                        mAlertTableRow.setBackground(mRes.getDrawable(R.drawable.weather_alert_bg));
                    } catch (Exception e) {
                        LogUtils.e(TAG, "set alert failed", e);
                    }
                }
            } else {
                LogUtils.e(TAG, "initView, wrong type of WeatherStickerBean");
            }

        }

        /**
         * Sets the weather icon from the bean's icon code and day flag. Codes outside the table
         * leave the icon as inflated, and a missing resource is caught and logged. The icon is
         * always loaded from mRes.
         */
        public void setIcon(MagnetStickerBean magnetStickerBean, Resources resource)
        {

            if(magnetStickerBean instanceof WeatherStickerBean) {

                WeatherStickerBean weatherStickerBean = (WeatherStickerBean) magnetStickerBean;

                int bg = 0;

                try {
                    // Valid for nightBigIcon too, since both tables have the same length; e.g.
                    // icon 18 or -1 returns without changing the icon.
                    if(weatherStickerBean.icon<0 || weatherStickerBean.icon >= dayBigIcon.length)
                        return;

                    // An isDay of 0 selects dayBigIcon and any other value selects nightBigIcon;
                    // e.g. icon 0 with isDay 0 gives s_sun, and with isDay 1 gives s_sun_night.
                    if (weatherStickerBean.isDay == 0)
                        bg = dayBigIcon[weatherStickerBean.icon];
                    else
                        bg = nightBigIcon[weatherStickerBean.icon];

                    mWeatherIcon.setImageDrawable(mRes.getDrawable(bg));

                } catch (Exception e) {
                    LogUtils.e(TAG, "Resource not found :", e);
                }
            }
        }
    }

    /**
     * Holds the trends card's views. It fills at most two ranked rows and makes each filled row
     * clickable.
     */
    class TrendsStickerViewHolder
    {
        /**
         * ZERO to THREE serve as list sizes and list indices; the POSITION values are the 1-based
         * rank labels shown beside each row.
         */
        private static final int ZERO = 0;
        private static final int ONE = 1;
        private static final int TWO = 2;
        private static final int THREE = 3;
        private static final int POSITION_ONE = 1;
        private static final int POSITION_TWO = 2;
        private static final int POSITION_THREE = 3;

        public TextView mTrendIndexOneTextView;
        public TextView mTrendIndexTwoTextView;
        public TextView mTrendIndexThreeTextView;
        public TextView mTrendOneTextView;
        public TextView mTrendTwoTextView;
        public TextView mTrendsFailedTextView;
        public TextView mTrendsTitle;
        private View mRowOne;
        private View mRowTwo;
        private View mNoDataView;
        private View mDataContentView;

        private TrendsStickerViewHolder(View view)
        {
            mTrendOneTextView = (TextView) view.findViewById(R.id.trend_one);
            mTrendTwoTextView = (TextView) view.findViewById(R.id.trend_two);
            mTrendsFailedTextView = (TextView) view.findViewById(R.id.trends_failed);
            mTrendIndexOneTextView = (TextView) view.findViewById(R.id.trend_index_one);
            mTrendIndexTwoTextView = (TextView) view.findViewById(R.id.trend_index_two);
            mTrendsTitle = (TextView)view.findViewById(R.id.trends_title);
            mNoDataView = view.findViewById(R.id.no_data_view);
            mDataContentView = view.findViewById(R.id.content_view);
            mRowOne = view.findViewById(R.id.rowOne);
            mRowTwo = view.findViewById(R.id.rowTwo);
        }

        /**
         * Toggles the demo no-data view, sets the title and failed text, then fills rows from the
         * hot-search list. A null list returns after the texts are set. A bean of another type is
         * only logged.
         */
        private void initView(MagnetStickerBean magnetStickerBean)
        {
            if(magnetStickerBean instanceof TrendsStickerBean){
                TrendsStickerBean trendsStickerBean = (TrendsStickerBean) magnetStickerBean;
                if(magnetStickerBean.isDemoData()){
                    mNoDataView.setVisibility(View.VISIBLE);
                    mDataContentView.setVisibility(View.GONE);
                    mTrendsFailedTextView.setText(trendsStickerBean.getTrendsFiledText());
                }else{
                    mNoDataView.setVisibility(View.GONE);
                    mDataContentView.setVisibility(View.VISIBLE);
                }
                mTrendsTitle.setText(trendsStickerBean.getTrendsTitle());
                mTrendsFailedTextView.setText(trendsStickerBean.getTrendsFiledText());
                ArrayList<TrendsInfo> trendsInfoSparseArray = trendsStickerBean.getHotSearchRangeList();
                if(trendsInfoSparseArray == null){
                    return;
                }
                // At most two trends are shown
                switch (trendsInfoSparseArray.size()) {
                    // Size 0 leaves both rows as inflated and unclickable; size 1 fills only row
                    // one. Any larger size fills rows one and two from entries 0 and 1, so a list
                    // of five still shows only ranks 1 and 2.
                    case TrendsStickerViewHolder.ZERO:
                        break;
                    case TrendsStickerViewHolder.ONE:
                        mTrendIndexOneTextView.setText(String.valueOf(POSITION_ONE));
                        setContent(mTrendOneTextView, trendsInfoSparseArray.get(ZERO), mRowOne);
                        break;
                    case TrendsStickerViewHolder.TWO:
                        mTrendIndexOneTextView.setText(String.valueOf(POSITION_ONE));
                        mTrendIndexTwoTextView.setText(String.valueOf(POSITION_TWO));
                        setContent(mTrendOneTextView, trendsInfoSparseArray.get(ZERO), mRowOne);
                        setContent(mTrendTwoTextView, trendsInfoSparseArray.get(ONE), mRowTwo);
                        break;
                    default:
                        mTrendIndexOneTextView.setText(String.valueOf(POSITION_ONE));
                        mTrendIndexTwoTextView.setText(String.valueOf(POSITION_TWO));
                        setContent(mTrendOneTextView, trendsInfoSparseArray.get(ZERO), mRowOne);
                        setContent(mTrendTwoTextView, trendsInfoSparseArray.get(ONE), mRowTwo);
                        break;
                }
            } else {
                LogUtils.e(TAG, "initView, wrong type of TrendsStickerViewHolder");
            }

        }

        /**
         * Shows the hotword and makes the whole row report ON_TRENDS_ITEM_CLICK. The bundle holds
         * the sticker type and the TrendsInfo, which putSerializable accepts only because
         * TrendsInfo is Serializable.
         */
        private void setContent(TextView content, final TrendsInfo trendsInfo, View row)
        {
            content.setText(trendsInfo.hotword);
            row.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    Bundle bundle = new Bundle();
                    // Type 6 matches the trends case of the adapter's initView, so a listener can
                    // tell where the bundle came from.
                    bundle.putInt("stickerType", 6);
                    bundle.putSerializable("extraData", trendsInfo);
                    onStickerItemClickListener.onStickerItemClick(ON_TRENDS_ITEM_CLICK, bundle);
                }
            });
        }
    }

    /**
     * Holds the screen-usage card's views. Its list rows are built by ScreenUsageAdapter.
     */
    public class ScreenStickerViewHolder
    {
        private TextView mTimeTextView;
        private TextView mTodayUsageTextView;
        private LinearLayout mUsageListView;
        private TextView mNoDataTextView;


        public ScreenStickerViewHolder(View view) {
            mTimeTextView = (TextView) view.findViewById(R.id.time_textView);
            mTodayUsageTextView = (TextView) view.findViewById(R.id.today_usage);
            mUsageListView = (LinearLayout) view.findViewById(R.id.usagelistView);
            mNoDataTextView = (TextView)view.findViewById(R.id.no_data);
        }

        /**
         * Fills total time, today label and no-data text, then shows either per-app rows or the
         * empty state. A non-empty package list gets one row per package index from
         * ScreenUsageAdapter, which is given the time and progress lists as well. A bean of
         * another type is ignored without a log.
         */
        public void initView(MagnetStickerBean magnetStickerBean)
        {

            if(magnetStickerBean instanceof ScreenUsageStickerBean) {
                ScreenUsageStickerBean screenUsageStickerBean = (ScreenUsageStickerBean) magnetStickerBean;
                final String usagetime = screenUsageStickerBean.getAppTotalUsageTime();
                // Kept final so the touch callback can send it later under the key "usagetime".
                final String usagetimeMinute = screenUsageStickerBean.getAppUsageResult();
                mTimeTextView.setText(usagetime);
                mTodayUsageTextView.setText(screenUsageStickerBean.getTodayUse());
                mNoDataTextView.setText(screenUsageStickerBean.getNoAppData());
                ArrayList<String> pkgList = screenUsageStickerBean.getPkgList();
                ArrayList<String> usedTimeList = screenUsageStickerBean.getUsedTimeList();
                ArrayList<Double> mProgressList = screenUsageStickerBean.getProcessRate();

                if (pkgList.size() > 0) {
                    mNoDataTextView.setVisibility(View.GONE);
                    mUsageListView.setVisibility(View.VISIBLE);
                    // Cleared first so only the rows built here remain in the list.
                    mUsageListView.removeAllViews();
                    ScreenUsageAdapter screenUsageadapter = new ScreenUsageAdapter(mContext, mRes, pkgList, usedTimeList, mProgressList);
                    for (int i = 0; i < pkgList.size(); i++) {
                        mUsageListView.addView(screenUsageadapter.getView(i));
                    }

                    // A touch listener reports the tap when an ACTION_UP reaches the list.
                    // Returning false leaves the event unconsumed, so the list's own touch
                    // handling still runs.
                    mUsageListView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(event.getAction() == MotionEvent.ACTION_UP){
                                LogUtils.i(TAG, "Item view click");
                                Bundle screenUsageBundle = new Bundle();
                                screenUsageBundle.putString("usagetime",usagetimeMinute);
                                onStickerItemClickListener.onStickerItemClick(ON_SCREEN_USAGE_CLICK,screenUsageBundle);
                            }
                            return false;
                        }
                    });
                } else {
                    mUsageListView.setVisibility(View.GONE);
                    mNoDataTextView.setVisibility(View.VISIBLE);
                    // Empty state: tapping the no-data text reports ON_SCREEN_USAGE_CLICK with
                    // null data, so listeners must accept null for this click type.
                    mNoDataTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onStickerItemClickListener.onStickerItemClick(ON_SCREEN_USAGE_CLICK,null);
                        }
                    });
                }
            }
        }
    }

    /**
     * Holds the sport card's views. It shows either the enable prompt or today's step, distance
     * and consumption figures with an optional activity badge.
     */
    class SportStickerViewHolder
    {
        private TextView mEnableSport;
        private TextView noSportPermission;
        private LinearLayout mContentLayout;
        private TextView steps, steps_to_distance, cosume;
        private TextView mStepsTitle;
        private ImageView mSportIndicatorImg;
        private View itemView;
        private TextView distanceTitle;
        private TextView consumeTitle;
        private TextView mSportState;
        private LinearLayout mSportStateLayout;

        /**
         * Finds the views and applies the fixed backgrounds once. It also gives the step count the
         * medium font; a font error is logged and printed, and the view keeps its default font.
         */
        public SportStickerViewHolder(View view)
        {
            itemView = view;
            mContentLayout = (LinearLayout) view.findViewById(R.id.layout_content_steps);
            mStepsTitle = (TextView) view.findViewById(R.id.stepsTitle);
            noSportPermission = (TextView) view.findViewById(R.id.no_sport_permission);
            distanceTitle = (TextView) view.findViewById(R.id.sport_sticker_distance_title);
            steps = (TextView) view.findViewById(R.id.sport_sticker_text_steps);
            steps_to_distance = (TextView) view.findViewById(R.id.sport_sticker_steps_to_distance);
            consumeTitle = (TextView) view.findViewById(R.id.sport_sticker_consume_title);
            cosume = (TextView) view.findViewById(R.id.sport_sticker_steps_consume);
            mEnableSport = (TextView) view.findViewById(R.id.enable_sport);
            mEnableSport.setBackground(mRes.getDrawable(R.drawable.dock_button_shade_background, null));
            mSportIndicatorImg = (ImageView) view.findViewById(R.id.sport_indicator_img);
            mSportState = (TextView) view.findViewById(R.id.sport_sticker_state);
            mSportStateLayout = (LinearLayout) view.findViewById(R.id.layout_sport_state);
            mSportStateLayout.setBackground(mRes.getDrawable(R.drawable.sport_sticker_state_bg, null));
            try {
                Utils.setVivoMedium(steps, mContext);
            } catch (Exception e) {
                LogUtils.d(TAG, "set font error: ");
                e.printStackTrace();
            }

        }

        /**
         * Sets up the enable button, then chooses the disabled prompt or the enabled figures from
         * isSportEnabled. A bean of another type is only logged.
         */
        private void initView(MagnetStickerBean magnetStickerBean)
        {
            LogUtils.d(TAG, "initView");
            if(magnetStickerBean instanceof SportStickerBean) {

                final SportStickerBean sportStickerBean = (SportStickerBean) magnetStickerBean;

                final int sportState = sportStickerBean.getSportState();
                // The listener reads isSportEnabled from the captured bean at tap time. It reports
                // SPORT_STATE_INVALIDE with null data only while sport is still disabled.
                itemView.findViewById(R.id.enable_sport).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!sportStickerBean.isSportEnabled()) {
                            LogUtils.d(TAG, "sport is not enabled");
                            onStickerItemClickListener.onStickerItemClick(SPORT_STATE_INVALIDE, null);
                        }
                    }
                });
                LogUtils.d(TAG, "enabled: " + sportStickerBean.isSportEnabled());
                // Disabled: hides the figures and shows the indicator image, tip text and enable
                // button with texts from the bean.
                if (!sportStickerBean.isSportEnabled()) {
                    // disable
                    LogUtils.d(TAG, "sport is not enabled");
                    mContentLayout.setVisibility(View.GONE);
                    mSportIndicatorImg.setVisibility(View.VISIBLE);
                    noSportPermission.setVisibility(View.VISIBLE);
                    mEnableSport.setVisibility(View.VISIBLE);
                    mSportIndicatorImg.setImageDrawable(mRes.getDrawable(R.drawable.sport_indicator, null));
                    noSportPermission.setText(sportStickerBean.getTipsInfo());
                    mEnableSport.setText(sportStickerBean.getBtnDescription());

                } else {
                    // enable
                    mContentLayout.setVisibility(View.VISIBLE);
                    mSportIndicatorImg.setVisibility(View.GONE);
                    noSportPermission.setVisibility(View.GONE);
                    mEnableSport.setVisibility(View.GONE);
                    distanceTitle.setText(sportStickerBean.getDistanceTitle());
                    steps.setText(String.valueOf(sportStickerBean.getTodaySteps()));
                    LogUtils.d(TAG, "steps: " + String.valueOf(sportStickerBean.getTodaySteps()));
                    mStepsTitle.setText(sportStickerBean.getStepsText());

                    consumeTitle.setText(sportStickerBean.getConsumeTitle());
                    cosume.setText(sportStickerBean.getConsume());

                    steps_to_distance.setText(sportStickerBean.getStepsToDistance());

                    // The state badge reuses the bean's button description as its label.
                    mSportState.setText(sportStickerBean.getBtnDescription());
                    // Only RUN and RIDE show the badge, each with its own leading icon 6 dp from
                    // the text. WALK (0), INVALIDE (-1) and any other state hide it.
                    if (sportState == SPORT_STATE_RUN) {
                        mSportStateLayout.setVisibility(View.VISIBLE);
                        mSportState.setCompoundDrawablesRelativeWithIntrinsicBounds(mRes.getDrawable(R.drawable.sport_sticker_run, null), null, null, null);
                        mSportState.setCompoundDrawablePadding(Utils.dpToPx(mContext, 6.0F));
                        mSportState.setGravity(Gravity.CENTER_VERTICAL);
                    } else if (sportState == SPORT_STATE_RIDE) {
                        mSportStateLayout.setVisibility(View.VISIBLE);
                        mSportState.setCompoundDrawablesRelativeWithIntrinsicBounds(mRes.getDrawable(R.drawable.sport_sticker_ride, null), null, null, null);
                        mSportState.setCompoundDrawablePadding(Utils.dpToPx(mContext, 6.0F));
                        mSportState.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        mSportStateLayout.setVisibility(View.GONE);
                    }
                }

            } else {
                LogUtils.e(TAG, "initView, wrong type of SportStickerBean");
            }

        }
    }

    /**
     * clickType is one of the codes above, or SPORT_STATE_INVALIDE. data is the bean for a card
     * tap and a Bundle for a trend or a screen-usage list tap. It is null for the screen-usage
     * empty state and the sport enable button.
     */
    public interface OnStickerItemClick
    {
        void onStickerItemClick(int clickType, Object data);
    }

    /**
     * Locked-screen agenda card. It uses the same has-agenda test as the normal holder but shows
     * only the title and a privacy hint, never the agenda entries.
     */
    private class PrivacyAgendaStickerViewHolder {
        private TextView mPrivacyAgendaTitle;
        private TextView mPrivacyAgendaHint;
        private LinearLayout mPrivacyNoAgendaLayout;
        private ImageView mPrivacyNoAgendaIcon;
        private TextView mPrivacyNoAgendaText;

        private PrivacyAgendaStickerViewHolder(View view) {
            mPrivacyAgendaTitle = (TextView) view.findViewById(R.id.privacy_agenda_title);
            mPrivacyAgendaHint = (TextView) view.findViewById(R.id.privacy_agenda_hint);
            mPrivacyNoAgendaLayout = (LinearLayout) view.findViewById(R.id.privacy_no_agenda_layout);
            mPrivacyNoAgendaIcon = (ImageView) view.findViewById(R.id.privacy_no_agenda_icon);
            mPrivacyNoAgendaText = (TextView) view.findViewById(R.id.privacy_no_agenda_text);
        }

        /**
         * With both the last-week title and first agenda present, it shows the title and the
         * privacy hint from PrivacyStateManager. Otherwise it shows the no-agenda title, icon and
         * text. A bean of another type leaves the layout unchanged without a log.
         */
        private void initView(MagnetStickerBean magnetStickerBean) {
            if (magnetStickerBean instanceof AgendaStickerBean) {
                AgendaStickerBean agendaStickerBean = (AgendaStickerBean) magnetStickerBean;
                if (!TextUtils.isEmpty(agendaStickerBean.mLastWeekTitle) && !TextUtils.isEmpty(agendaStickerBean.mAgenda1)) {
                    mPrivacyAgendaTitle.setText(agendaStickerBean.mLastWeekTitle);
                    mPrivacyAgendaHint.setVisibility(View.VISIBLE);
                    mPrivacyNoAgendaLayout.setVisibility(View.GONE);
                    mPrivacyAgendaHint.setText(PrivacyStateManager.getInstance().getPrivacySmallTitleRightText());
                } else {
                    mPrivacyAgendaTitle.setText(agendaStickerBean.mNoAgendaTitle);
                    mPrivacyAgendaHint.setVisibility(View.GONE);
                    mPrivacyNoAgendaLayout.setVisibility(View.VISIBLE);
                    mPrivacyNoAgendaIcon.setImageDrawable(mRes.getDrawable(R.drawable.no_agenda_icon, null));
                    mPrivacyNoAgendaText.setText(agendaStickerBean.noDataText);
                }
            }
        }
    }

}
