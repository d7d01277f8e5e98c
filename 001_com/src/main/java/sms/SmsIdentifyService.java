/*
 * Singleton SmsService that runs incoming SmsInfoEntity objects through its registered filter. The
 * constructor registers the type-1 filter into registeredServices. handle rejects non-entities and
 * blocked sender addresses, asks that filter to identify the message, and reports the
 * classification along with a version code and the identification_switch preference. It returns
 * the filter's answer while mode is 2. unregisterAllService and unregisterService release filters
 * and remove them from the map.
 */
package sms;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.ArrayMap;

import app.util3.Logger;
import app.sms.base.SmsService;
import transit.AppConstants;

import com.vivo.assistant.services.ManagerService;
import com.vivo.assistant.vbs.beans.sms.SmsInfoEntity;

import sms.report.SmsClassifyReport;

import java.util.Iterator;
import java.util.Map;

public class SmsIdentifyService extends SmsService implements ManagerService {
    public static final String TAG = "b";
    /**
     * isBlockedAddress checks this list by exact match, and a message from any listed address is
     * rejected before any filter runs.
     */
    public static String[] blockedAddresses = new String[]{"95555"};
    /**
     * Double-checked locking means only the first create call's context and type are used. Later
     * calls return the same instance and ignore their arguments.
     */
    public static volatile SmsService instance = null;
    public Context context;
    /**
     * Set to 2 in the constructor. handle returns the filter result only in that mode and false in
     * any other.
     */
    public int mode = -1;
    public ArrayMap<Integer, SmsFilterService> registeredServices = new ArrayMap();
    public int serviceType;

    public SmsIdentifyService(Context context, int serviceType) {
        this.context = context;
        this.mode = 2;
        this.serviceType = serviceType;
        registerAllService();
    }

    public static SmsService create(Context context, int type) {
        if (instance == null) {
            synchronized (SmsIdentifyService.class) {
                if (instance == null) {
                    instance = new SmsIdentifyService(context, type);
                }
            }
        }
        return instance;
    }

    @Override
    public void release() {
    }

    @Override
    public boolean handle(Object entry) {
        if (entry == null || !(entry instanceof SmsInfoEntity)) {
            return false;
        }
        try {
            SmsInfoEntity smsEntry = (SmsInfoEntity) entry;
            if (isBlockedAddress(smsEntry)) {
                return false;
            }
            // Without a registered type-1 filter, isNumberIdentifier stays false, but the
            // classification report below still runs.
            SmsFilterService service = this.registeredServices.get(Integer.valueOf(1));
            boolean isNumberIdentifier = false;
            if (service != null) {
                isNumberIdentifier = service.identify(smsEntry);
            }
            Logger.debug(TAG, "smsEntity.sign =>" + smsEntry.sign);
            // The preference defaults to false when it was never written. It only feeds the report
            // and never changes the return value.
            boolean identificationSwitch = PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("identification_switch", false);
            SmsClassifyReport.reportClassify(smsEntry, String.valueOf(AppConstants.getVersionCode("com.vivo.aiservice")), identificationSwitch);
            Logger.debug(TAG, "isNumberIdentifier =>" + isNumberIdentifier);
            if (this.mode == 2) {
                return isNumberIdentifier;
            }
            return false;
        } catch (Exception e) {
            // Any exception from the filter, the preferences or the report is logged and turned
            // into a false result.
            Logger.error(TAG, "process error!" + e.getMessage());
        }
        return false;
    }

    /**
     * A null entity or an empty address counts as not blocked. The comparison is exact string
     * equality, so "95555" matches but "+95555" does not.
     */
    public final boolean isBlockedAddress(SmsInfoEntity smsEntry) {
        if (smsEntry == null || TextUtils.isEmpty(smsEntry.getAddress())) {
            return false;
        }
        String address = smsEntry.getAddress();
        for (int k = 0; k < blockedAddresses.length; k++) {
            if (blockedAddresses[k].equals(address)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void registerAllService() {
        registerService(1);
    }

    @Override
    public void registerService(int type) {
        if (SmsFilterService.isSupportedType(type)) {
            SmsFilterService service = SmsFilterService.create(this.context, type);
            if (service != null) {
                // Puts are guarded by the map's monitor, and a repeated type replaces the earlier
                // entry.
                synchronized (this.registeredServices) {
                    this.registeredServices.put(Integer.valueOf(type), service);
                }
            }
        }
    }

    @Override
    public void unregisterAllService() {
        try {
            // Removes through the iterator so entries can be dropped mid-loop without a
            // ConcurrentModificationException. Each filter is released before its entry is
            // removed.
            Iterator<Map.Entry<Integer, SmsFilterService>> iterator = this.registeredServices.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Integer, SmsFilterService> entry = iterator.next();
                int key = entry.getKey().intValue();
                Logger.debug(TAG, "unregisterService:" + key);
                SmsFilterService service = entry.getValue();
                if (service != null) {
                    service.release();
                }
                iterator.remove();
            }
        } catch (Exception e) {
            // An exception from one release ends the loop, and it is logged rather than rethrown.
            Logger.errorWithThrowable(TAG, "unregisterAllService", e);
        }
    }

    @Override
    public void unregisterService(int type) {
        // Unsupported or unregistered types are ignored. Otherwise the filter is released first,
        // then removed under the map lock.
        if (SmsFilterService.isSupportedType(type)) {
            SmsFilterService service = this.registeredServices.get(Integer.valueOf(type));
            if (service != null) {
                service.release();
                synchronized (this.registeredServices) {
                    this.registeredServices.remove(Integer.valueOf(type));
                }
            }
        }
    }
}
