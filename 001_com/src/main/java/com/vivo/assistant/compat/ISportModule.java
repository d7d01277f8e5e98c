package com.vivo.assistant.compat;

import android.content.Context;
import android.os.Bundle;

import com.vivo.health.sport.compat.bean.SportType;
import com.vivo.health.sport.compat.bean.TodaySportAIDLBean;

/**
 * Where the sport functions are carried out (the health app, alone or with this app's own), and
 * what they are: starting, pausing, resuming and completing a sport, the day's steps, and the
 * pages of the sport module.
 */
public interface ISportModule {

    /**
     * Which app carries out the sport functions.
     */
    enum ModuleType {
        LOVE_HEALTH_ONLY,
        LOVE_HEALTH
    }

    /**
     * Opens the pages of the sport module.
     */
    interface ISportRouter {

        /**
         * What a page is opened with: its extras (from, source, page, sport type, tab) and the
         * intent flags.
         */
        interface IParams {
            Bundle getBundle();

            int getFlags();
        }

        void startChooseSportPage(Context context, IParams params);

        void startOperationPage(Context context, IParams params);

        void startRankingPage(Context context, IParams params);

        void startSkinSettingPage(Context context, IParams params);

        void startSportMainPage(Context context, IParams params);

        void startSportSettingPage(Context context, IParams params);

        void startSportingPage(Context context, IParams params);

        void startWeeklyReportPage(Context context, IParams params);
    }

    ModuleType getModuleType();

    ISportRouter getCurrentSportRouter();

    void startSporting(SportType type);

    void pauseSportAction();

    void resumeSportAction();

    void completeSportAction(Boolean isLoveHealth, boolean needSleep, String errorMsg);

    SportType getCurrentSportType();

    boolean isSportPaused();

    boolean isSportingOrPaused();

    int getTargetStepCount();

    int getTodayAllStepCount();

    TodaySportAIDLBean getTodaySportAIDLBean();
}
