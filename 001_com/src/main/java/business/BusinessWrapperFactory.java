package business;

import android.content.Context;

import com.norsabex.flightsdk.business.api.IDevAbility;
import com.norsabex.flightsdk.business.api.IModuleCallback;
import com.norsabex.flightsdk.business.nightpearl.NightpearlBusinessWrapper;
import com.norsabex.flightsdk.business.systemui.SystemuiBusinessWrapper;
import com.norsabex.flightsdk.common.BusinessType;
import com.norsabex.flightsdk.common.LogTool;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one flight SDK wrapper per business type for the whole process: the system UI and the
 * night pearl have their own, every other business the default one.
 */
public class BusinessWrapperFactory {

    private static final String TAG = "BusinessWrapperFactory";

    private static final ConcurrentHashMap<BusinessType, DefaultBusinessWrapper> WRAPPERS = new ConcurrentHashMap<>();

    /** Makes (or replaces) the wrapper of the type. */
    public static DefaultBusinessWrapper createBusinessWrapperByBusinessType(BusinessType businessType, IModuleCallback moduleCallback, Context context, IDevAbility devAbility) {
        DefaultBusinessWrapper wrapper;
        switch (businessType) {
            case SYSTEMUI:
                wrapper = new SystemuiBusinessWrapper(businessType, moduleCallback, context, devAbility);
                break;
            case NIGHTPEARL:
                wrapper = new NightpearlBusinessWrapper(businessType, moduleCallback, context, devAbility);
                break;
            default:
                wrapper = new DefaultBusinessWrapper(businessType, moduleCallback, context, devAbility);
                break;
        }
        LogTool.d(TAG, "create " + businessType);
        WRAPPERS.put(businessType, wrapper);
        return wrapper;
    }

    /** The wrapper made for the type, null when none was made. */
    public static DefaultBusinessWrapper getBusinessWrapperByBusinessType(BusinessType businessType) {
        return businessType == null ? null : WRAPPERS.get(businessType);
    }
}
