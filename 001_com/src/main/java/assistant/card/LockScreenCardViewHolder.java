/*
 * Supplies the lock screen layouts and their view lookups to the shared train card flow. The base
 * createTrainView sets context and style before calling inflateLayout and then findViews.
 * updateView reruns findViews on a different or forced view, so every field below is refreshed to
 * the current layout's views.
 */
package assistant.card;

import android.view.LayoutInflater;
import android.view.View;

import app.util5.ResourceUtil;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

/**
 * Train card of the lock screen: the lock screen layouts, whose views carry the "_ls" ids.
 * Binding is the assistant card's.
 */
public class LockScreenCardViewHolder extends AssistantCardViewHolder {

    @Override
    public View inflateLayout(String scene) {
        // Version 0, or a null bean, selects the old lock screen layout, and any other version,
        // such as 1, selects the optimize layout. The view is inflated without a parent and
        // returned to the caller.
        return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,
            style == 0 ? "train_12306_card_lockscreen_layout"
                : "train_12306_card_lockscreen_optimize_layout"), null);
    }

    @Override
    public void findViews(CrgecentTrainBean bean) {
        // The lock screen layouts have no guide, so the assistant card's guide lookups are not run.
        titleView = contentView.findViewById(ResourceUtil.getViewId(context, "train_number_ls"));
        subtitleView = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_departure_date_ls"));
        departureStationView = contentView.findViewById(ResourceUtil.getViewId(context,
            "departure_station_ls"));
        destinationView = contentView.findViewById(ResourceUtil.getViewId(context,
            "destination_station_ls"));
        departureTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "departure_time_ls"));
        arrivalTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "arrival_time_ls"));
        // The progress bar and time layout use the same ids that the base findViews looks up, not
        // "_ls" ones.
        progressIcon = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_progress_bar"));
        timeLayout = contentView.findViewById(ResourceUtil.getViewId(context, "time_layout"));
        offsetTimeView = contentView.findViewById(ResourceUtil.getViewId(context, "offset_time"));
        runningTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_running_time"));
        directionLayout = contentView.findViewById(ResourceUtil.getViewId(context,
            "direction_layout"));
    }
}
