/*
 * Fills the target page for a run or a ride. loadRunTargets and loadCycleTargets remember the
 * sport type and set up the header: weekly progress for runs, hidden for rides. They then open the
 * tab stored under run_target_type or cycle_target_type. switchTab builds the list for the tab
 * (distance or kcal) and restores the position saved for that sport type and tab;
 * saveTargetPosition writes it back under the same key. The sportType field ties a save to
 * whichever sport was loaded or switched last.
 */
package com.vivo.assistant.sport.run.presenter;

import android.content.Context;

import com.vivo.assistant.sport.R;
import com.vivo.assistant.sport.manager.SportDataManager;
import com.vivo.assistant.sport.model.SportDataInfo;
import com.vivo.assistant.sport.run.model.RunTargetItem;
import com.vivo.assistant.sport.run.view.RunTargetSetView;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.os.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the target page: the distance (tab 1) or calorie (tab 2) targets of a run or a ride, the
 * position last chosen on each tab, and for runs today's distance against the weekly target.
 */
public class RunTargetSetPresenter extends BasePresenter {
    /** sport_type of a ride on the target page. */
    private static final int TYPE_CYCLE = 4;

    /**
     * Replaced by each load and switchTab call; saveTargetPosition keys on it, so a save made
     * before any load is stored under type 1.
     */
    private int sportType = 1;

    public RunTargetSetPresenter(RunTargetSetView view) {
        super(view);
    }

    private RunTargetSetView view() {
        return (RunTargetSetView) getView();
    }

    public void loadRunTargets(int sportType) {
        RunTargetSetView view = view();
        if (view == null) {
            return;
        }
        this.sportType = sportType;
        Context context = view.getContext();
        float weekTarget = SportFormatter.getWeeklyRunTarget(context);
        SportDataInfo info = SportDataManager.getInstance().getSportDataInfo();
        // Progress needs both a positive weekly target and current data; otherwise the today block
        // is hidden.
        if (weekTarget > 0 && info != null) {
            view.showProgress(info.mCurWeekRunDistances, weekTarget);
            view.showTargetDesc(context.getString(R.string.sport_label_target_title) + " "
                    + SportFormatter.formatTargetDistance(context, weekTarget, true));
        } else {
            view.hideTodayRecord();
        }
        showTab(SportFormatter.getInt(context, "run_target_type", 1));
    }

    public void loadCycleTargets(int sportType) {
        RunTargetSetView view = view();
        if (view == null) {
            return;
        }
        this.sportType = sportType;
        view.hideTodayRecord();
        showTab(SportFormatter.getInt(view.getContext(), "cycle_target_type", 1));
    }

    /**
     * Calls view() without a null check, so callers must have checked the view first, as both load
     * methods do. Any tab other than 2 selects the distance tab.
     */
    private void showTab(int tab) {
        view().selectTab(tab == 2 ? R.id.tv_kcal_tab : R.id.tv_km_tab);
        switchTab(sportType, tab);
    }

    /** Shows the targets of the tab at the position last chosen on it. */
    public void switchTab(int sportType, int tab) {
        RunTargetSetView view = view();
        if (view == null) {
            return;
        }
        this.sportType = sportType;
        Context context = view.getContext();
        List<RunTargetItem> targets = tab == 2 ? buildKcalTargets() : buildDistanceTargets(context, sportType);
        // Defaults to position 0, the first entry, when nothing is saved. Example: a ride on the
        // kcal tab reads target_position_4_2.
        int position = SportFormatter.getInt(context, positionKey(sportType, tab), 0);
        view.showTargets(position, targets);
    }

    public void saveTargetPosition(int tab, int position) {
        RunTargetSetView view = view();
        if (view != null) {
            SportFormatter.putInt(view.getContext(), positionKey(sportType, tab), position);
        }
    }

    private static String positionKey(int sportType, int tab) {
        return "target_position_" + sportType + "_" + tab;
    }

    /**
     * Runs: 0.8 km (two playground laps), then 1 to 42 km; rides: 5 to 100 km by 5. The values are
     * in the user's unit.
     */
    private static List<RunTargetItem> buildDistanceTargets(Context context, int sportType) {
        // Runs give 43 entries (0.8, then 1 to 42) and rides give 20 (5, 10, … 100).
        List<Float> kms = new ArrayList<>();
        if (sportType == TYPE_CYCLE) {
            for (int km = 5; km <= 100; km += 5) {
                kms.add((float) km);
            }
        } else {
            kms.add(0.8f);
            for (int km = 1; km <= 42; km++) {
                kms.add((float) km);
            }
        }
        boolean mile = SportFormatter.getUnitType(context) == SportFormatter.UNIT_MILE;
        List<RunTargetItem> targets = new ArrayList<>();
        for (float km : kms) {
            RunTargetItem item = new RunTargetItem();
            // In the mile unit each value goes through kmToMile. The list's length and order do
            // not depend on the unit, so a saved position points at the same entry after a unit
            // change.
            item.value = String.valueOf(mile ? SportFormatter.kmToMile(km) : km);
            targets.add(item);
        }
        return targets;
    }

    /** 50 to 1000 kcal by 50. */
    private static List<RunTargetItem> buildKcalTargets() {
        List<RunTargetItem> targets = new ArrayList<>();
        // Twenty entries, 50 through 1000, with no unit conversion.
        for (int kcal = 50; kcal <= 1000; kcal += 50) {
            RunTargetItem item = new RunTargetItem();
            item.value = String.valueOf(kcal);
            targets.add(item);
        }
        return targets;
    }
}
