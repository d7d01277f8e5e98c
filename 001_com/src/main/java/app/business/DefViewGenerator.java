/*
 * Default TrainInfoProvider that inflates one view from the layout named item_train, looking up
 * every id by name through ResourceUtil. The view is filled with fixed string resources and an
 * icon, not with fields of the given bean. It is returned inside a RailwayWidgetCard under the key
 * "default".
 */
package app.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrelix.trainsdk.business.data.CrgecentTrainBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.railway.widget.RailwayWidgetCard;
import app.util5.Logger;
import app.util5.ResourceUtil;
import train.sdk.api.TrainInfoProvider;

public class DefViewGenerator implements TrainInfoProvider {

    public Context context;

    public DefViewGenerator(Context context){
        this.context = context;
    }

    @Override
    public Map <String, RailwayWidgetCard> getTrainViews(CrgecentTrainBean flightBean) {
        int layoutId = ResourceUtil.getLayoutId(context,"item_train");
        // Inflated with no parent, so the root's layout parameters are not applied until it is
        // added to a parent.
        View item = LayoutInflater.from(context).inflate(layoutId, null);
        ImageView imageView = (ImageView) item.findViewById(ResourceUtil.getViewId(context,"icon"));
        imageView.setImageResource(ResourceUtil.getDrawableId(context,"train"));
        TextView startTimeView = (TextView) item.findViewById(ResourceUtil.getViewId(context,"start_time"));
        // setText with an int treats it as a string resource id, so the id from getStringId must
        // exist or the call throws.
        startTimeView.setText(ResourceUtil.getStringId(context,"startTime"));
        TextView endTimeView = (TextView) item.findViewById(ResourceUtil.getViewId(context,"end_time"));
        endTimeView.setText(ResourceUtil.getStringId(context,"endTime"));
        TextView trainSourceView = (TextView) item.findViewById(ResourceUtil.getViewId(context,"train_source"));
        trainSourceView.setText(ResourceUtil.getStringId(context,"source"));
        trainSourceView.setBackgroundResource(ResourceUtil.getColorId(context,"red"));
        // The click only writes a log line.
        trainSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logError("DefViewGenerator","trainSourceView click");
            }
        });

        RailwayWidgetCard views = new RailwayWidgetCard();
        ArrayList<View> items = new ArrayList<View>();
        items.add(item);
        views.setViews(items);

        // A fresh map, card and view are built on every call; nothing is cached.
        Map <String, RailwayWidgetCard> viewMap= new HashMap<>();
        viewMap.put("default",views);
        return viewMap;
    }
}
