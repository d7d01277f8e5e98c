/*
 * Supplies the flip outer-screen layouts and their view lookups to the shared train card flow. The
 * base createTrainView sets context and style first, then calls inflateLayout, then findViews, so
 * both methods here rely on those fields being set. updateView reruns findViews when it is handed
 * another view or a forced update.
 */
package assistant.card;

import android.view.LayoutInflater;
import android.view.View;

import app.util5.ResourceUtil;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

/**
 * Train card of a flip phone's outer screen: the flip layouts, whose views carry the "_flip" ids.
 * Binding is the assistant card's.
 */
public class FlipCardViewHolder extends AssistantCardViewHolder {

    @Override
    public View inflateLayout(String scene) {
        // Style comes from the bean's version, or 0 when the bean is null. Version 0 picks the old
        // flip layout, and any other version, such as 2, picks the optimize layout.
        return LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context,
            style == 0 ? "xflip_train_card_layout" : "xflip_train_card_optimize_layout"), null);
    }

    @Override
    public void findViews(CrgecentTrainBean bean) {
        // The flip layouts have no guide, so the assistant card's guide lookups are not run.
        titleView = contentView.findViewById(ResourceUtil.getViewId(context, "flip_train_number"));
        subtitleView = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_departure_date_flip"));
        departureStationView = contentView.findViewById(ResourceUtil.getViewId(context,
            "departure_station_flip"));
        destinationView = contentView.findViewById(ResourceUtil.getViewId(context,
            "destination_station_flip"));
        departureTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "departure_time_flip"));
        arrivalTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "arrival_time_flip"));
        progressIcon = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_progress_bar_flip"));
        timeLayout = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_station_time_layout_flip"));
        // These three ids carry no "_flip" suffix. A layout that lacks one of them leaves that
        // field null.
        offsetTimeView = contentView.findViewById(ResourceUtil.getViewId(context, "offset_time"));
        runningTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_running_time"));
        directionLayout = contentView.findViewById(ResourceUtil.getViewId(context,
            "direction_layout"));
    }
}
