/*
 * Answers parking queries with a Bundle holding a JSON list of at most one ParkingDTO, the current
 * parking record from the park context interface. queryOrderData checks no preference or binding
 * state; it goes straight to decoding a two-level JSON condition from extras. If any layer is
 * missing or does not parse, it returns the unfiltered record. Any Throwable becomes an error
 * bundle for the caller's queryType.
 */
package authorder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.log3.JoviLog;
import com.vivo.assistant.baseapp.ContextInterfaceManager;
import com.vivo.assistant.busapi.park.IParkContextInterface;
import com.vivo.assistant.component.utils.sdk.utils.GsonTool;
import com.vivo.assistant.datachannel.datashare.condition.OrderQueryCondition;
import com.vivo.assistant.datachannel.datashare.condition.ParkQueryCondition;
import com.vivo.assistant.vbs.beans.scene.park.ParkingDTO;
import query.match.ConditionMatchHelper;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ParkDataShareHelper extends BaseOrderDataShare {
    private static final String TAG = "ParkOrderDataShareHelper";

    public ParkDataShareHelper(Context context, String callerPackage) {
        super(context, callerPackage);
    }

    /**
     * The payload type is always "queryPark", and an empty list still yields a success bundle.
     */
    private Bundle buildParkBundle(List<ParkingDTO> parkingDTOList) {
        return buildSuccessBundle("queryPark", GsonTool.toJson(parkingDTOList));
    }

    @Override
    public Bundle queryOrderData(String queryType, String callerPackage, Bundle extras) {
        try {
            JoviLog.debug(TAG, "queryOrderData extras = " + extras);

            // Null extras, an empty condition, or either JSON layer decoding to null fall back to
            // queryParkDatas instead of an error.
            if (extras == null) {
                return buildParkBundle(queryParkDatas());
            }

            String queryCondition = extras.getString("queryCondition");
            if (TextUtils.isEmpty(queryCondition)) {
                return buildParkBundle(queryParkDatas());
            }

            OrderQueryCondition orderQueryCondition = GsonTool.fromJson(queryCondition,
                    OrderQueryCondition.class);
            if (orderQueryCondition == null) {
                return buildParkBundle(queryParkDatas());
            }

            orderQueryCondition.getVersion();
            String customCondition = orderQueryCondition.getQueryCondition();
            if (TextUtils.isEmpty(customCondition)) {
                return buildParkBundle(queryParkDatas());
            }

            // The inner JSON string from the wrapper is decoded as the park-specific filter given
            // to matchesParking.
            ParkQueryCondition parkQueryCondition = GsonTool.fromJson(customCondition, ParkQueryCondition.class);
            if (parkQueryCondition == null) {
                return buildParkBundle(queryParkDatas());
            }

            return buildParkBundle(queryParkDatasByCondition(parkQueryCondition));
        } catch (Throwable e) {
            JoviLog.error(TAG, "queryOrderData exception: " + e.getMessage());
            return BaseOrderDataShare.buildErrorBundle(queryType, e.getMessage());
        }
    }

    /**
     * Returns a list of zero or one element: empty when the interface is unavailable or there is
     * no current record, otherwise that single record.
     */
    public final List<ParkingDTO> queryParkDatas() {
        List<ParkingDTO> resultDatas = new ArrayList<>();
        IParkContextInterface contextInterface = ContextInterfaceManager.getInstance()
                .getContextInterface(IParkContextInterface.class);
        if (contextInterface == null) {
            return resultDatas;
        }
        ParkingDTO parkingDTO = contextInterface.queryCurrParkData();
        if (parkingDTO == null) {
            return resultDatas;
        }
        JoviLog.debug(TAG, "parkingDTO: " + parkingDTO);
        resultDatas.add(parkingDTO);
        return resultDatas;
    }

    /**
     * An empty timePeriod becomes "current", and only "current" looks up the record. Example:
     * timePeriod "" becomes "current" and i becomes 0; a non-null record that matchesParking
     * accepts yields a one-element list, and a rejected one yields []. Any other timePeriod leaves
     * i at -1 and returns [].
     */
    public final List<ParkingDTO> queryParkDatasByCondition(@NotNull ParkQueryCondition parkQueryCondition) {
        String timePeriod = parkQueryCondition.getTimePeriod();
        if (TextUtils.isEmpty(timePeriod)) {
            timePeriod = "current";
        }
        List<ParkingDTO> resultData = new ArrayList<>();
        String s = timePeriod;
        int i = -1;
        switch (s.hashCode()) {
            case 1126940025: // "current".hashCode()
                if (s.equals("current")) {
                    i = 0;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                IParkContextInterface contextInterface = ContextInterfaceManager.getInstance()
                        .getContextInterface(IParkContextInterface.class);
                if (contextInterface == null) {
                    return resultData;
                }
                ParkingDTO parkingDTO = contextInterface.queryCurrParkData();
                if (parkingDTO == null) {
                    return resultData;
                }
                // The single current record is the only candidate, so the filter either keeps it
                // or returns an empty list.
                boolean match = ConditionMatchHelper.matchesParking(parkingDTO, parkQueryCondition);
                if (match) {
                    resultData.add(parkingDTO);
                }
                JoviLog.info(TAG, "realQueryParkData resultDatas = " + resultData);
                break;
        }
        return resultData;
    }
}
