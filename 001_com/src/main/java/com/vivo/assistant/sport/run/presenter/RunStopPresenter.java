package com.vivo.assistant.sport.run.presenter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;

import com.vivo.assistant.services.scene.sport.info.SportDbHelper;
import com.vivo.assistant.services.scene.sport.info.SportReportBean;
import com.vivo.assistant.sport.run.model.RunRecordItem;
import com.vivo.assistant.sport.run.view.RunStopView;
import com.vivo.assistant.sport.util.SportFormatter;
import com.vivo.assistant.utils.ShareUtils;
import com.vivo.os.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the track of an ended session and splits it into whole kilometres (miles in the mile
 * unit) for the page, and shares the page.
 */
public class RunStopPresenter extends BasePresenter {
    private static final float KM_PER_MILE = 1.609344f;

    public RunStopPresenter(RunStopView view) {
        super(view);
    }

    /** Reads the track points of the session with the history id in the background. */
    public void loadRecords(final int runId) {
        if (runId < 0 || getView() == null) {
            return;
        }
        final Context context = getView().getContext();
        new AsyncTask<Void, Void, List<RunRecordItem>>() {
            @Override
            protected List<RunRecordItem> doInBackground(Void... voids) {
                return splitRecords(SportDbHelper.querySportRecordInfoSportId(context, String.valueOf(runId)),
                        SportFormatter.getUnitType(context) == SportFormatter.UNIT_MILE ? KM_PER_MILE : 1f);
            }

            @Override
            protected void onPostExecute(List<RunRecordItem> items) {
                RunStopView view = (RunStopView) getView();
                if (view != null) {
                    view.showRecords(items);
                }
            }
        }.execute();
    }

    /** Each whole unit ends at the first track point that reaches it; the time since the last end. */
    private static List<RunRecordItem> splitRecords(List<SportReportBean.TrackInfosBean> track, float unitKm) {
        List<RunRecordItem> items = new ArrayList<>();
        if (track == null || track.isEmpty()) {
            return items;
        }
        long lastTime = track.get(0).getTime();
        int next = 1;
        for (SportReportBean.TrackInfosBean point : track) {
            while (point.getTotal_distance() >= next * unitKm) {
                RunRecordItem item = new RunRecordItem();
                item.index = next;
                item.duration = point.getTime() - lastTime;
                items.add(item);
                lastTime = point.getTime();
                next++;
            }
        }
        return items;
    }

    /** Shares the header above the page content as one picture. */
    public void share(View header, LinearLayout content) {
        if (content != null) {
            ShareUtils.shareViews(content.getContext(), "SPORT", header, content);
        }
    }
}
