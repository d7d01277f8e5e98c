/*
 * Fills the daily sport report from the SportDataInfo held by SportDataManager. loadData shows the
 * cached data at once when there is any, then registers a one-shot listener and asks for a
 * refresh. The first change unregisters the listener and posts show to the main thread through the
 * shared handler. show works out the walk progress and the combined distance and calories with
 * their everyday equivalents, then passes each section to the view. detachView removes the
 * listener and any pending post, so no show runs after the view is gone.
 */
package com.vivo.assistant.sport.run.presenter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.listener.SportDataListener;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.model.RunLevelInfo;
import com.vivo.assistant.sport.run.view.IRunDailyView;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.os.mvp.BasePresenter;

import android.os.Handler;
import android.os.Looper;

import java.text.DateFormat;
import java.util.Date;

/**
 * Fills the daily report from today's sport data; when it is not read yet, it waits for the next
 * refresh of SportDataManager.
 */
public class RunDailyPresenter extends BasePresenter {
    /**
     * Bound to the main looper so that show, posted from the listener, touches the view on the UI
     * thread whatever thread delivers the change.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final SportDataListener dataListener = new SportDataListener() {
        @Override
        public void onSportDataChange(final SportDataInfo status) {
            // Unregisters itself on the first change, so each loadData yields at most one
            // refreshed show.
            SportDataManager.getInstance().unregisterListener(this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(status);
                }
            });
        }
    };

    public RunDailyPresenter(IRunDailyView view) {
        super(view);
    }

    public void loadData() {
        SportDataInfo info = SportDataManager.getInstance().getSportDataInfo();
        if (info != null) {
            show(info);
        }
        // Registered after the cached show so the refresh result replaces it; without cached data
        // the page stays empty until the change arrives.
        SportDataManager.getInstance().registerListener(dataListener);
        SportDataManager.getInstance().refresh();
    }

    private void show(SportDataInfo info) {
        IRunDailyView view = (IRunDailyView) getView();
        if (view == null || info == null) {
            return;
        }
        Context context = view.getContext();
        view.showDate(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()));
        // Capped at 1, and 0 when the target is not positive, which also keeps the division off a
        // zero target.
        float percent = info.mWeelkyWalkTaget > 0 ? Math.min(1f, info.mWalkSteps_ / info.mWeelkyWalkTaget) : 0f;
        view.showWalkData(info.mWalkSteps, percent, info.mWalkDistances, info.mWalkKcal);
        // The total covers walking, running and cycling together; when no level matches, both the
        // total and its hint are hidden.
        float distance = info.mWalkDistances + info.mRunDistances + info.mCycleDistances;
        RunLevelInfo distanceLevel = SportFormatter.getDistanceLevel(context, distance, 1);
        if (distanceLevel != null) {
            view.showDistanceTotal(WalkDetailPresenter.withUnit(SportFormatter.formatDistance(context, distance),
                    SportFormatter.getDistanceUnit(context, true)));
            view.showDistanceHint("\u2248" + distanceLevel.desc, context.getDrawable(distanceLevel.image));
        } else {
            view.hideDistance();
        }
        RunLevelInfo kcalLevel = SportFormatter.getKcalLevel(context, info.mAllCalories);
        if (kcalLevel != null) {
            view.showKcalTotal(WalkDetailPresenter.withUnit(SportFormatter.formatCalorie(info.mAllCalories),
                    context.getString(R.string.sport_unit_kcal)));
            view.showKcalHint("\u2248" + kcalLevel.desc, context.getDrawable(kcalLevel.image));
        } else {
            view.hideKcal();
        }
        view.showRunRecord(info.mRunDistances, info.mRunKcal, SportFormatter.formatDuration(info.mRunTime));
        view.showCyclingRecord(info.mCycleDistances, info.mCycleCaloriesInt, SportFormatter.formatDuration(info.mCycleTime));
        view.showWeeklyTarget(info.mCurWeekRunDistances, info.mWeelkyRunTaget);
        view.showFastSteps(info.mWalkSteps_, info.mHurryStep, info);
    }

    /** Shares the header above the page content as one picture. */
    public void share(View header, LinearLayout content) {
        if (content != null) {
            ShareUtils.shareViews(content.getContext(), "SPORT", header, content);
        }
    }

    @Override
    public void detachView() {
        // Both removals are needed: the listener is still registered if no change has come, and a
        // posted show may still be queued.
        SportDataManager.getInstance().unregisterListener(dataListener);
        handler.removeCallbacksAndMessages(null);
        super.detachView();
    }
}
