package com.vivo.assistant.sport.run.view;

import com.vivo.assistant.sport.run.model.RunTargetItem;
import com.vivo.os.mvp.BaseView;

import java.util.List;

/**
 * The page where the target of a run or a ride is chosen.
 */
public interface RunTargetSetView extends BaseView {

    void hideTodayRecord();

    void showTargetTime(String formatTime);

    void showProgress(float current, float target);

    void showTargetDesc(String targetTitle);

    void showTargetValue(String targetDislay);

    /** Selects the tab of the view id. */
    void selectTab(int tab);

    void showTargets(int position, List<RunTargetItem> entries);
}
