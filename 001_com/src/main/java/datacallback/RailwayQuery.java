/*
 * Read-side contract for bind and enable state and stored ChinaRailwayBean data, plus an unbind
 * request answered through RailwayStateCallback.
 */
package datacallback;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import java.util.List;

public interface RailwayQuery {
    boolean isBoundItOnceBefore();

    boolean isSydeToEnabled();

    boolean isRailwayBound();

    List<ChinaRailwayBean> queryAllDatas();

    void unbindRailway(RailwayStateCallback callback);
}
