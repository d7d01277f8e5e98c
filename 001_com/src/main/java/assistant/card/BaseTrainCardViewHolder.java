package assistant.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util5.Logger;
import app.util5.ResourceUtil;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import train.sdk.api.TrainViewFactory;

/**
 * Base of the assistant's train card views: inflates the layout of a scene, finds the views the
 * card styles share and binds a train into them. Subclasses pick the layout, find their own views
 * and lay out the station times.
 */
public abstract class BaseTrainCardViewHolder implements TrainViewFactory {

    public Context context;
    public View contentView;
    // UI version of the train: 0 the old style, 1 and later the new styles.
    public int style;

    public TextView titleView;
    public TextView subtitleView;
    public TextView departureStationView;
    public TextView destinationView;
    public TextView departureTimeView;
    public TextView arrivalTimeView;
    public TextView offsetTimeView;
    public TextView runningTimeView;
    public TextView selectStationView;
    public View timeLayout;
    public View directionLayout;
    public View guideLayout;
    public ImageView progressIcon;

    /**
     * Sets sizes, fonts and colours for a UI version.
     */
    public abstract void applyTextStyle(int version);

    /**
     * Shows the stations and times of a train.
     */
    public abstract void bindNormalStationTime(String trainId, CrgecentTrainBean trainBean);

    /**
     * Inflates the layout of a scene.
     */
    public abstract View inflateLayout(String scene);

    /**
     * Content description of the whole card, for talkback.
     */
    public abstract void setDescription(String description);

    /**
     * Finds the views every style has. Subclasses call it first, then find their own.
     */
    public void findViews(CrgecentTrainBean bean) {
        titleView = contentView.findViewById(ResourceUtil.getViewId(context, "train_number"));
        subtitleView = contentView.findViewById(ResourceUtil.getViewId(context, "subtitle"));
        departureTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "departure_time"));
        arrivalTimeView = contentView.findViewById(ResourceUtil.getViewId(context,
            "arrival_time"));
        timeLayout = contentView.findViewById(ResourceUtil.getViewId(context, "time_layout"));
        progressIcon = contentView.findViewById(ResourceUtil.getViewId(context,
            "train_progress_bar"));
        guideLayout = contentView.findViewById(ResourceUtil.getViewId(context,
            "railway_guide_root_layout"));
    }

    @Override
    public View createTrainView(Context context, String trainID, CrgecentTrainBean requestData) {
        this.context = context;
        style = requestData == null ? 0 : requestData.version;
        contentView = inflateLayout(trainID);
        findViews(requestData);
        return contentView;
    }

    @Override
    public View updateView(String trainID, View trainView, CrgecentTrainBean requestData,
            boolean isForce) {
        if (requestData == null) {
            Logger.logDebug("BaseCardViewHolder", "updateView bean is null");
            return trainView;
        }
        // A view that this holder did not build last is found again before binding. The bind
        // always runs, so a forced update and a normal one show the same data.
        if (trainView != null && (trainView != contentView || isForce)) {
            contentView = trainView;
            style = requestData.version;
            findViews(requestData);
        }
        bind(trainID, requestData);
        return contentView;
    }

    private void bind(String trainID, CrgecentTrainBean bean) {
        if (titleView != null) {
            titleView.setText(TextUtils.isEmpty(bean.trainNumber) ? "- -" : bean.trainNumber);
        }
        if (subtitleView != null) {
            subtitleView.setText(TextUtils.isEmpty(bean.trainDate) ? "" : bean.trainDate);
        }
        bindNormalStationTime(trainID, bean);
        applyTextStyle(bean.version);
        setDescription(bean.trainNumber + " " + bean.departureStationName + " "
            + bean.arrivalStationName);
    }
}
