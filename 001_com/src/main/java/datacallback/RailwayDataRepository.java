/*
 * Contract for a collection of ChinaRailwayBean items: adding, removing, clearing, reading,
 * sorting and bulk-replacing them, plus building one bean from three strings and a Context.
 */
package datacallback;

import android.content.Context;

import com.vivo.railwaysdk.business.data.ChinaRailwayBean;

import java.util.List;

public interface RailwayDataRepository {
    void addData(ChinaRailwayBean railwayBean);

    void clearData();

    ChinaRailwayBean parseData(String str, String str2, String str3, Context context);

    List<ChinaRailwayBean> getAllDatas();

    void removeData(String... strArr);

    void sortData(List<ChinaRailwayBean> list);

    void updateAllDatas(List<ChinaRailwayBean> allData);
}
