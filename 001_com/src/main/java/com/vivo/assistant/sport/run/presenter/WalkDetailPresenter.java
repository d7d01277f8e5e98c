/*
 * Fills the walk page of one day. handleIntent takes the date from the "date" extra, or today
 * without it, and reports a non-empty "src" extra. For today with live data it uses the live
 * SportDataInfo for steps, fast steps, distance and calories. For any other day, or when no live
 * data exists, it uses the stored daily steps and estimates distance and calories from them. It
 * then sets the counts, the progress against the stored walk target, and the distance and calorie
 * summaries, whose cards show only when an everyday equivalent exists. withUnit is shared with the
 * daily and weekly presenters.
 */
package com.vivo.assistant.sport.run.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.data.RunDataManager;
import com.vivo.assistant.sport.run.model.RunDayRecord;
import com.vivo.assistant.sport.run.model.RunLevelInfo;
import com.vivo.assistant.sport.run.view.WalkDetailView;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.utils.NumberFormatUtils;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.os.mvp.BasePresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Fills the walk page of a day (the "date" extra as yyyy-MM-dd, today without it): today from
 * the current sport data, other days from the stored daily steps.
 */
public class WalkDetailPresenter extends BasePresenter {
    /** Kilometres and kilocalories of one step of an average walker, for days without them stored. */
    private static final float KM_PER_STEP = 0.0007f;
    /**
     * With KM_PER_STEP, 5,000 stored steps give 3.5 km and 200 kcal.
     */
    private static final float KCAL_PER_STEP = 0.04f;

    public WalkDetailPresenter(WalkDetailView view) {
        super(view);
    }

    public void handleIntent(Intent intent) {
        WalkDetailView view = (WalkDetailView) getView();
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        // Formatted like the extra, so the two strings compare equal for the current date.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String date = intent != null ? intent.getStringExtra("date") : null;
        if (TextUtils.isEmpty(date)) {
            date = today;
        }
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("src"))) {
            // The source is reported together with a fixed label.
            SportFormatter.reportSource(intent.getStringExtra("src"), "\u6b65\u884c");
        }
        int steps = 0;
        int fastSteps = 0;
        float distance;
        int kcal;
        // A target of 0 means none is set; the target text is then empty and progress is 0.
        int target = SportFormatter.getInt(context, "sp_walk_target", 0);
        SportDataInfo info = SportDataManager.getInstance().getSportDataInfo();
        // Without live data, today also falls back to the stored record, and fast steps stay 0.
        if (TextUtils.equals(date, today) && info != null) {
            steps = info.mWalkSteps_;
            fastSteps = info.mHurryStep;
            distance = info.mWalkDistances;
            kcal = info.mWalkKcal;
        } else {
            List<RunDayRecord> records = RunDataManager.getInstance(context).queryDayRecords(date, date);
            // Only the first record returned is read; no record leaves steps at 0.
            if (!records.isEmpty()) {
                steps = records.get(0).steps;
            }
            distance = steps * KM_PER_STEP;
            kcal = (int) (steps * KCAL_PER_STEP);
        }
        view.setDate(date);
        view.setSteps(NumberFormatUtils.formatInt(steps));
        view.setTarget(target > 0 ? NumberFormatUtils.formatInt(target) : "");
        // Capped at 1: 12,000 steps against a 10,000 target shows full.
        view.setPercentage(target > 0 ? Math.min(1f, steps / (float) target) : 0f);
        view.updateSteps(steps, fastSteps);
        SpannableString distanceText = withUnit(SportFormatter.formatDistance(context, distance),
                SportFormatter.getDistanceUnit(context, true));
        SpannableString kcalText = withUnit(SportFormatter.formatCalorie(kcal), context.getString(R.string.sport_unit_kcal));
        view.setDistance(distanceText);
        view.setKcal(kcalText);
        RunLevelInfo distanceLevel = SportFormatter.getDistanceLevel(context, distance, 1);
        // When no level matches, the summary card is hidden and its text is not set.
        view.setDistanceVisible(distanceLevel != null);
        if (distanceLevel != null) {
            view.setSummaryDistance(distanceText);
            view.setSummaryDistanceHint(distanceLevel.desc);
            view.setSummaryDistanceIcon(context.getDrawable(distanceLevel.image));
        }
        RunLevelInfo kcalLevel = SportFormatter.getKcalLevel(context, kcal);
        view.setKcalVisible(kcalLevel != null);
        if (kcalLevel != null) {
            view.setSummaryKcal(kcalText);
            view.setSummaryKcalHint(kcalLevel.desc);
            view.setSummaryKcalIcon(context.getDrawable(kcalLevel.image));
        }
    }

    /** The value followed by its unit in smaller type. */
    static SpannableString withUnit(String value, String unit) {
        // The span starts at the end of the value and covers the space and the unit at half size;
        // in "3.5 km" it covers characters 3 to 6.
        SpannableString text = new SpannableString(value + " " + unit);
        text.setSpan(new RelativeSizeSpan(0.5f), value.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** Shares the header above the page content as one picture. */
    public void share(View header, LinearLayout content) {
        if (content != null) {
            ShareUtils.shareViews(content.getContext(), "SPORT", header, content);
        }
    }
}
