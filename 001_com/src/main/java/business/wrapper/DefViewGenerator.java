/*
 * Builds a fixed card view for a train bean. It inflates the layout named item_train, which is
 * looked up by name at runtime through ResourceTool. It then fills the layout with a fixed icon,
 * string resources and a red background, and wraps the single view in a RailwayCardData under the
 * key "default". The bean's own fields are not read, so every bean gets the same card.
 */
package business.wrapper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.RailwayLogTool;
import app.util.ResourceTool;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import datacallback.RailwayViewMapper;

import railway4.RailwayCardData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DefViewGenerator implements RailwayViewMapper {

    public Context context;

    public DefViewGenerator(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, RailwayCardData> toViewMap(ChinaRailwayBean bean) {
        int resourceId = ResourceTool.getLayoutId(this.context, "item_train");
        // Inflating with a null parent means the root layout's own layout parameters are not
        // applied.
        View view = LayoutInflater.from(this.context).inflate(resourceId, null);

        ImageView iconView = view.findViewById(ResourceTool.getViewId(context, "icon"));
        iconView.setImageResource(ResourceTool.getDrawableId(context, "train"));

        TextView startTime = view.findViewById(ResourceTool.getViewId(context, "start_time"));
        // setText with an int loads the string resource with that id; the text is not the number
        // itself.
        startTime.setText(ResourceTool.getStringId(context, "startTime"));

        TextView endTime = view.findViewById(ResourceTool.getViewId(context, "end_time"));
        endTime.setText(ResourceTool.getStringId(context, "endTime"));

        TextView trainSourceView = view.findViewById(ResourceTool.getViewId(context, "train_source"));
        trainSourceView.setText(ResourceTool.getStringId(context, "source"));
        // Uses a color resource id as the background resource.
        trainSourceView.setBackgroundResource(ResourceTool.getColorId(context, "red"));
        // A click only writes a log line.
        trainSourceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RailwayLogTool.info("DefViewGenerator", "trainSourceView click");
            }
        });

        RailwayCardData railwayCardData = new RailwayCardData();
        ArrayList<View> views = new ArrayList<>();
        views.add(view);
        railwayCardData.setViews(views);

        Map<String, RailwayCardData> sydeToCardDataMap = new HashMap<>();
        // The single card is stored under the fixed key "default".
        sydeToCardDataMap.put("default", railwayCardData);
        return sydeToCardDataMap;
    }
}
