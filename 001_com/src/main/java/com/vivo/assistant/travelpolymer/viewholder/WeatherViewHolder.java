/*
 * Drives an expandable weather card that shows the current day, up to three future days and a
 * warning line. The constructor looks up the views, sets typefaces and sizes, sets the divider
 * margins and wires the expand icon. bind copies a bean's DestWeatherCardInfo into those views. A
 * tap or focus change on the icon calls toggleExpand, which runs animateFold to grow or shrink
 * hideLayout, swaps the talkback label and posts a report on an IO thread. The expanded flag is
 * written to the WeatherUtils instance, and updateHideLayout reads it back when binding in share
 * mode.
 */
package com.vivo.assistant.travelpolymer.viewholder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vivo.assistant.baseapp.sdk.IThread;
import com.vivo.assistant.component.utils.VersionSupportUtils;
import com.vivo.assistant.component.utils.night.NightModeSettings;
import com.vivo.assistant.travelpolymer.R;
import com.vivo.assistant.travelpolymer.weather.model.DestWeatherCardInfo;
import com.vivo.ui.ICardBean;

import app.service2.SdkServiceRegistry;

import app.calendar2.ComponentUtils;

import java.util.ArrayList;
import java.util.List;

import app.travel.report.WeatherUtils;
import app.travel.report.DataReport;

import app.log3.TalkBackUtil;
import app.log3.TypefaceUtils;
import app.log3.DensityUtils;
import app.log3.DensityUtils2;
import app.util3.Logger;

import app.resource.ResourceUtils;

import app.util4.DeviceTypeUtil;

public class WeatherViewHolder extends RecyclerView.ViewHolder {
    /**
     * Set in onAnimationStart and cleared in onAnimationEnd. animateFold returns early while it is
     * true, so a toggle during the 400 ms run is dropped.
     */
    public boolean mAnimating;
    /**
     * Last bean given to bind. The report task in toggleExpand reads it on the IO thread; before
     * the first bind it is null and the report sends pos "0" with an empty des.
     */
    public ICardBean mCardBean;
    /**
     * One-element array passed to ComponentUtils.isFastClick on every toggle; the same array
     * instance lives as long as the holder.
     */
    public long[] mClickTime = new long[]{0};
    /**
     * Cubic Bezier with control points (0.2, 0) and (0.1, 1): a quick start with a long ease-out,
     * shared by every fold animation.
     */
    public PathInterpolator mPathInterpolator = new PathInterpolator(0.2f, 0.0f, 0.1f, 1.0f);
    public boolean mPendingRefresh = false;

    public Context mContext;
    public LinearLayout root;
    /**
     * Holds the current-day views; it is filled once in the constructor.
     */
    public WeatherViews weatherViews;

    /**
     * The future-day rows, filled in order from items 0, 1 and 2 of the future list.
     */
    public LinearLayout secondDayLayout;
    public LinearLayout thirdDayLayout;
    public LinearLayout fourthDayLayout;

    public TextView warningsView;
    public View warningDivider;

    /**
     * The expandable section: GONE means collapsed, and toggleExpand uses this to choose the
     * direction.
     */
    public LinearLayout hideLayout;
    public TextView typeTextView;

    public View divider;
    public View dividerTwo;
    public View dividerThree;
    public View dividerFour;
    public ImageView expandIcon;

    /**
     * rootView must be a LinearLayout, or the cast below throws ClassCastException, and it must
     * contain every id looked up here.
     */
    public WeatherViewHolder(View rootView) {
        super(rootView);
        Logger.d("WeatherViewHolder", "WeatherViewHolder");
        mContext = rootView.getContext();
        root = (LinearLayout) rootView;
        weatherViews = new WeatherViews();

        secondDayLayout = rootView.findViewById(R.id.second_day);
        thirdDayLayout = rootView.findViewById(R.id.third_day);
        fourthDayLayout = rootView.findViewById(R.id.fourth_day);

        warningsView = rootView.findViewById(R.id.warnings);
        warningDivider = rootView.findViewById(R.id.divider_warning);
        hideLayout = rootView.findViewById(R.id.hide_layout);

        typeTextView = rootView.findViewById(R.id.custom_tv_type);
        typeTextView.setTypeface(TypefaceUtils.getSystemTypeface(85));

        divider = rootView.findViewById(R.id.divider);
        dividerTwo = rootView.findViewById(R.id.divider_two);
        dividerThree = rootView.findViewById(R.id.divider_three);
        dividerFour = rootView.findViewById(R.id.divider_four);
        // Only non-large-screen layouts get 32dp start and end margins on the first divider; large
        // screens keep the margins from the layout.
        if (!DeviceTypeUtil.INSTANCE.isLargeScreenLayout(mContext)) {
            LinearLayout.LayoutParams dividerLayoutParams = (LinearLayout.LayoutParams) divider.getLayoutParams();
            dividerLayoutParams.setMarginStart(DensityUtils.dpToPx(mContext, 32.0f));
            dividerLayoutParams.setMarginEnd(DensityUtils.dpToPx(mContext, 32.0f));
            divider.setLayoutParams(dividerLayoutParams);
        }

        expandIcon = rootView.findViewById(R.id.custom_iv_expand);
        // The talkback label starts as "expand"; toggleExpand switches it between the expand and
        // fold labels on each run.
        String contentDescription = mContext.getString(R.string.talkback_expand) + ";";
        expandIcon.setContentDescription(contentDescription);
        TalkBackUtil.getInstance().setClickAction(expandIcon, mContext.getString(R.string.talkback_expand));
        // toggleExpand runs on every focus change, whether focus is gained or lost, and is
        // filtered by the same fast-click check as taps.
        expandIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.d("WeatherViewHolder", "mExpendView.onFocusChange");
                toggleExpand(v);
            }
        });
        expandIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Logger.d("WeatherViewHolder", "mExpendView.onClick");
                toggleExpand(v);
            }
        });

        // Current-day views, shared by bind and applyNightMode.
        weatherViews.icon = rootView.findViewById(R.id.custom_view_icon);
        weatherViews.place = (TextView) rootView.findViewById(R.id.place);
        weatherViews.date = (TextView) rootView.findViewById(R.id.date);
        weatherViews.stateTemperature = (TextView) rootView.findViewById(R.id.state_temperature_range);
        weatherViews.foldLayout = rootView.findViewById(R.id.weather_fold_layout);
        weatherViews.typeLayout = rootView.findViewById(R.id.weather_type_layout);
        weatherViews.temperature = (TextView) rootView.findViewById(R.id.temperature);
        // On new OS versions the setTypeface call below replaces this font on the temperature
        // view.
        TypefaceUtils.applyBebasFont(mContext, weatherViews.temperature);
        weatherViews.degreesUnit = (TextView) rootView.findViewById(R.id.degrees_unit);
        weatherViews.place.setTypeface(TypefaceUtils.getSystemTypeface(75));
        weatherViews.date.setTypeface(TypefaceUtils.getSystemTypeface(75));
        weatherViews.stateTemperature.setTypeface(TypefaceUtils.getSystemTypeface(75));
        weatherViews.degreesUnit.setTypeface(TypefaceUtils.getSystemTypeface(75));
        //设置最大字体（基于OS版本动态设置）
        if (VersionSupportUtils.isNewOsVersion()) {
            // Sizes in DIP units do not follow the user's font scale, so the large temperature
            // keeps a fixed 38dp size and the unit keeps 18dp.
            weatherViews.temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 38f);
            weatherViews.temperature.setTypeface(TypefaceUtils.getSystemTypeface(80));
            weatherViews.degreesUnit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        }
        // These run last so they act on the final typefaces and sizes set above.
        applyTextFonts();
        applyNightMode();
    }

    /**
     * The temperature and degree-unit views are left out of this list, so their sizes are not
     * limited here.
     */
    public final void applyTextFonts() {
        List<TextView> textViews = new ArrayList<>();
        textViews.add(typeTextView);
        textViews.add(weatherViews.place);
        textViews.add(weatherViews.date);
        textViews.add(weatherViews.stateTemperature);
        textViews.add(warningsView);
        DensityUtils2.limitFontSizes(mContext, textViews);
    }

    /**
     * The direction comes from hideLayout's current visibility: GONE expands, anything else
     * collapses.
     */
    public final void toggleExpand(View view) {
        if (ComponentUtils.isFastClick(mClickTime)) {
            Logger.d("WeatherViewHolder", "isFastClick, return");
            return;
        }

        if (hideLayout.getVisibility() == View.GONE) {
            Logger.d("WeatherViewHolder", "mExpendView expand");
            animateFold(view, hideLayout, true);
            String contentDescription = mContext.getString(R.string.talkback_fold) + ";";
            expandIcon.setContentDescription(contentDescription);
            TalkBackUtil.getInstance().setClickAction(expandIcon, mContext.getString(R.string.talkback_fold));
        } else {
            Logger.d("WeatherViewHolder", "mExpendView collapse");
            animateFold(view, hideLayout, false);
            String contentDescription = mContext.getString(R.string.talkback_expand) + ";";
            expandIcon.setContentDescription(contentDescription);
            TalkBackUtil.getInstance().setClickAction(expandIcon, mContext.getString(R.string.talkback_expand));
        }
        // The report runs on an IO task, off the UI thread. For example, a bound card with id 7
        // sends pos "7" and des set to cardInfo.cm.
        SdkServiceRegistry.getService(IThread.class).postIoTask(new Runnable() {
            @Override
            public void run() {
                String pos = "0";
                String des = "";
                if (mCardBean != null) {
                    pos = Integer.toString(mCardBean.getmCardId());
                    // Assumes the bean's serializable is a DestWeatherCardInfo; any other type
                    // throws ClassCastException inside the IO task.
                    DestWeatherCardInfo cardInfo = (DestWeatherCardInfo) mCardBean.getCardInfoSerializable();
                    if (cardInfo != null) {
                        des = cardInfo.cm;
                    }
                }
                // Both expand and collapse report the same expand label.
                DataReport.report("WEATHER", "des_wth",
                        ResourceUtils.getString(R.string.notranslate_expand), "", des, pos, "");
            }
        });
    }

    /**
     * Measures the section at its full height, then animates its layout height from 0 to that
     * height (or back) while rotating the icon from 0 to 180 degrees (or back) over 400 ms. A null
     * viewGroup or a running animation makes it return early.
     */
    public void animateFold(final View view, final ViewGroup viewGroup, boolean expand) {
        if (viewGroup == null) {
            Logger.w("WeatherViewHolder", "error playing foldExpand animation");
            return;
        }

        if (mAnimating) {
            Logger.w("WeatherViewHolder", "Animation in progress");
            return;
        }

        // The flag is stored before the animation starts, so a share-mode bind during the
        // animation already sees the new state.
        WeatherUtils.getInstance(mContext).expanded = expand;

        // The parent's measured width is used as an exact width and the height is left
        // unspecified, which gives the content's natural height. The parent must be a ViewGroup
        // that has already been measured.
        viewGroup.measure(
                View.MeasureSpec.makeMeasureSpec(((ViewGroup) viewGroup.getParent()).getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = viewGroup.getMeasuredHeight();
        final ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        ValueAnimator valueAnimator =
                expand ? ValueAnimator.ofFloat(0.0f, 1.0f) : ValueAnimator.ofFloat(1.0f, 0.0f);
        valueAnimator.setInterpolator(mPathInterpolator);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: measuredHeight 300 at fraction 0.5 gives height 150 and a rotation of
                // 90. setLayoutParams is called only when the integer height changes, which avoids
                // repeated layout requests for the same pixel value.
                float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
                view.setRotation(floatValue * 180.0f);
                int measure = (int) (((float) measuredHeight) * floatValue);
                if (measure != layoutParams.height) {
                    layoutParams.height = measure;
                    viewGroup.setLayoutParams(layoutParams);
                }
            }
        });
        final boolean z = expand;
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // On expand the section is made visible at the start so it can grow from 0. On
            // collapse it stays visible until the end, when it turns GONE.
            public void onAnimationStart(Animator animation) {
                mAnimating = true;
                if (z) {
                    toggleHideLayout();
                }
            }

            public void onAnimationEnd(Animator animation) {
                mAnimating = false;
                if (!z) {
                    toggleHideLayout();
                }
                // -2 is WRAP_CONTENT. Restoring it lets the section follow its content again
                // instead of staying at the last animated pixel height.
                layoutParams.height = -2;
                viewGroup.setLayoutParams(layoutParams);
            }
        });
        valueAnimator.setDuration(400).start();
    }

    /**
     * The bean is stored even when its card info is null; in that case no view is updated and the
     * previous content stays.
     */
    public void bind(ICardBean iCardBean, boolean isShare) {
        mCardBean = iCardBean;
        DestWeatherCardInfo destWeatherCardInfo = (DestWeatherCardInfo) iCardBean.getCardInfoSerializable();
        if (destWeatherCardInfo != null) {
            // mDestWeatherSmallCardInfo must be non-null, because the log line below reads its
            // fields.
            DestWeatherCardInfo.DestWeatherSmallCardInfo info = destWeatherCardInfo.mDestWeatherSmallCardInfo;
            Logger.d("WeatherViewHolder", "setDestWeatherSmallCardInfo,temperature = " +
                    info.temperature + ",place = " + info.subtitle +
                    ",date = " + info.title + ",isShare = " + isShare);
            // 折叠按钮
            int visible = isShare ? View.INVISIBLE : View.VISIBLE;
            // INVISIBLE hides the icon but keeps its space, so the share layout does not shift.
            expandIcon.setVisibility(visible);
            // Has an effect only in share mode, where hideLayout copies the stored expanded flag.
            updateHideLayout(isShare);
            // 设置icon
            weatherViews.icon.setImageResource(info.level);
            NightModeSettings.setNightMode(weatherViews.icon, 0);

            weatherViews.temperature.setText(info.temperature);
            weatherViews.place.setText(info.subtitle);
            weatherViews.date.setText(info.title);
            weatherViews.stateTemperature.setText(info.tip + " " +
                    info.weather);
            // The talkback text is the current temperature, place, date, tip and range, separated
            // by ";".
            String text = mContext.getString(R.string.talkback_dest_weather_current_temperature,
                    info.temperature) + ";" + info.subtitle + ";" + info.title +
                    ";" + info.tip + ";" + mContext.getString(R.string.talkback_dest_weather_range,
                    info.minTemperature, info.maxTemperature);
            weatherViews.foldLayout.setContentDescription(text);
            TalkBackUtil.getInstance().setActionToClick(weatherViews.typeLayout, mContext.getString(R.string.talkback_card_longclick_content));

            ArrayList<DestWeatherCardInfo.FutureWeatherItemInfo> futureWeatherItemsInfo =
                    destWeatherCardInfo.mFutureWeatherItemsInfo;
            // mFutureWeatherItemsInfo must be non-null. Only rows with a matching item are
            // rebound, and items past index 2 are ignored. For example, with 2 items the second-
            // and third-day rows are bound and the fourth-day row keeps its previous content.
            Logger.d("WeatherViewHolder", "setFutureWeather,futureWeatherItemsInfo.size() = " + futureWeatherItemsInfo.size());
            if (futureWeatherItemsInfo.size() > 0) {
                bindFutureDay(secondDayLayout, futureWeatherItemsInfo.get(0));
            }
            if (futureWeatherItemsInfo.size() > 1) {
                bindFutureDay(thirdDayLayout, futureWeatherItemsInfo.get(1));
            }
            if (futureWeatherItemsInfo.size() > 2) {
                bindFutureDay(fourthDayLayout, futureWeatherItemsInfo.get(2));
            }

            String destWeatherWarnings = destWeatherCardInfo.mDestWeatherWarnings;
            Logger.d("WeatherViewHolder", "setWarnings,mWarnings = " + destWeatherWarnings);
            // An empty or null warning hides both the text and its divider.
            if (!TextUtils.isEmpty(destWeatherWarnings)) {
                warningsView.setVisibility(View.VISIBLE);
                warningsView.setText(destWeatherWarnings);
                warningDivider.setVisibility(View.VISIBLE);
            } else {
                warningsView.setVisibility(View.GONE);
                warningDivider.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Flips between GONE and VISIBLE; INVISIBLE counts as not GONE and becomes GONE.
     */
    public final void toggleHideLayout() {
        if (hideLayout != null) {
            hideLayout.setVisibility(hideLayout.getVisibility() == View.GONE ?
                    View.VISIBLE : View.GONE);
        }
    }

    /**
     * Looks up the row's child views again on every call. The local weatherViews hides the field
     * of the same name.
     */
    public final void bindFutureDay(LinearLayout futureDayLayout, DestWeatherCardInfo.FutureWeatherItemInfo info) {
        FutureDayViews weatherViews = new FutureDayViews();
        weatherViews.week = (TextView) futureDayLayout.findViewById(R.id.week);
        weatherViews.date = (TextView) futureDayLayout.findViewById(R.id.date);
        weatherViews.icon = (ImageView) futureDayLayout.findViewById(R.id.icon);
        weatherViews.maxTemperature = (TextView) futureDayLayout.findViewById(R.id.max_temperature);
        weatherViews.minTemperature = (TextView) futureDayLayout.findViewById(R.id.min_temperature);
        // The row's talkback text is the weekday, icon description, weather and a low-to-high
        // range.
        futureDayLayout.setContentDescription(info.week + ";" + info.iconDesc + ";" + info.weather +
                ";" + mContext.getString(R.string.talkback_dest_weather_range, info.lowTemp, info.highTemp));
        weatherViews.week.setText(info.week);
        weatherViews.date.setText(info.date);
        weatherViews.icon.setImageResource(info.level);
        NightModeSettings.setNightMode(weatherViews.icon, 0);
        weatherViews.maxTemperature.setText(info.highTemp);
        weatherViews.minTemperature.setText(info.lowTemp);

        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(weatherViews.week);
        textViewList.add(weatherViews.date);
        textViewList.add(weatherViews.maxTemperature);
        textViewList.add(weatherViews.minTemperature);
        // Font limits are applied again on every bind of the row.
        DensityUtils2.limitFontSizes(mContext, textViewList);
    }

    /**
     * Called once from the constructor. typeTextView and warningsView are not in this list.
     */
    public final void applyNightMode() {
        NightModeSettings.setNightMode(weatherViews.temperature, 0);
        NightModeSettings.setNightMode(weatherViews.degreesUnit, 0);
        NightModeSettings.setNightMode(divider, 0);
        NightModeSettings.setNightMode(weatherViews.place, 0);
        NightModeSettings.setNightMode(weatherViews.date, 0);
        NightModeSettings.setNightMode(weatherViews.stateTemperature, 0);
        NightModeSettings.setNightMode(warningDivider, 0);
        NightModeSettings.setNightMode(dividerTwo, 0);
        NightModeSettings.setNightMode(dividerThree, 0);
        NightModeSettings.setNightMode(dividerFour, 0);
        NightModeSettings.setNightMode(expandIcon, 0);
    }

    /**
     * Outside share mode the visibility is left alone and only the toggle changes it.
     */
    public final void updateHideLayout(boolean isShare) {
        if (isShare && hideLayout != null) {
            hideLayout.setVisibility(WeatherUtils.getInstance(mContext).expanded ? View.VISIBLE : View.GONE);
        }
    }

    public static class WeatherViews {
        public ImageView icon;
        public TextView place;
        public TextView date;
        public TextView stateTemperature;
        public LinearLayout foldLayout;
        public RelativeLayout typeLayout;
        public TextView temperature;
        public TextView degreesUnit;
    }

    /**
     * A new instance is made for each bindFutureDay call and dropped when the call ends.
     */
    public static class FutureDayViews {
        public TextView week;
        public TextView date;
        public ImageView icon;
        public TextView maxTemperature;
        public TextView minTemperature;
    }
}
