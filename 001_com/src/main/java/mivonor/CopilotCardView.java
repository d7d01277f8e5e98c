/*
 * Inflates the train order card layout using the process-wide inflater; inflateCard first records
 * the bean and history flag on the instance.
 */
package mivonor;

import android.content.Context;
import android.view.View;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

/*
* 行程管家卡片生成
* */
public class CopilotCardView {
    public Context context;
    public String cardName = "CopilotCardView";
    public boolean history = false;
    public ChinaRailwayBean bean;
    public CopilotViewInflater inflater;

    public CopilotCardView(Context context){
        this.context = context;
        // The inflater is a singleton, so the context passed here only seeds it on the very first
        // call.
        this.inflater = CopilotViewInflater.getInstance(context);
    }

    /**
     * 触点卡片
     * @param bean 火车票数据
     * @param history 是否为历史卡片
     * @return view
     */
    public View inflateCard(ChinaRailwayBean bean, boolean history) {
        this.history = history;
        this.bean = bean;
        return inflateLayout();
    }

    /**
     * 填充卡片layout，不依赖数据
     *
     * @return View
     */
    public final View inflateLayout() {
        // Returns null when inflate fails.
        View innerView = null;
        // Passing this card's context makes the inflater use it for inflation instead of the
        // context it was created with.
        innerView = inflater.inflate("rv_item_order_train_sdk",context);

        return innerView;
    }
}
