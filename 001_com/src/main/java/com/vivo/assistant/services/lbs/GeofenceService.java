/*
 * Bound service that lets other processes add or remove geofences through the IGeofenceManager
 * binder. Each call passes a JSON string to parseFences, which turns it into a list of fences, and
 * the shared FenceCenter singleton then adds or removes them. The service stops itself when no
 * FenceCenter is available, and in that case it also refuses binding.
 */
package com.vivo.assistant.services.lbs;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.vivo.assistant.services.lbs.geofence.fence.Fence;
import com.vivo.assistant.services.lbs.geofence.fence.FenceCenter;
import org.brivirel.card.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeofenceService extends Service {

    /**
     * Obtained once in onCreate; binder calls use it without a null check, which relies on onBind
     * refusing clients when it is null.
     */
    private FenceCenter fenceCenter = null;
    private IBinder binder = new GeofenceBinder();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null tells the system that this service offers no interface, so a client never
        // gets a binder that would reach a null FenceCenter.
        if (fenceCenter != null) {
            return binder;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        fenceCenter = FenceCenter.getInstance();
        if (fenceCenter == null) {
            stopSelf();
        }
    }

    private final class GeofenceBinder extends IGeofenceManager.IGeofenceManagerStub {
        @Override
        public int addFenceCenter(String jsonString) {
            // The count returned is the number of entries that passed validation in parseFences,
            // not a confirmation from FenceCenter; malformed JSON gives 0.
            List<Fence> fences = parseFences(jsonString);
            fenceCenter.addFences(fences);
            return fences.size();
        }

        @Override
        public int removeFenceCenter(String jsonString) {
            List<Fence> fences = parseFences(jsonString);
            fenceCenter.removeFences(fences);
            return fences.size();
        }
    }

    /**
     * Top-level keys act as defaults and every object in the "uniques" array can override any of
     * them. Example:
     * {"action":"a","pkgName":"p","radius":300,"uniques":[{"id":1,"lat":1.5,"lng":2.5},{"id":2,"lat":1.0,"lng":2.0,"radius":500}]}
     * yields two fences with radii 300 and 500, both with action "a" and package "p".
     */
    private List<Fence> parseFences(String fenceArrayString) {
        List<Fence> fences = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(fenceArrayString);
            // Fallback values used when neither the top level nor an entry sets the key; the -1 id
            // and the empty action and package name are sentinels that the validity check later
            // rejects.
            String action = "";
            int id = -1;
            String pkgName = "";
            double lat = 0.0;
            double lng = 0.0;
            String address = "";
            int radius = 200;
            int coordinate = 0;
            long expireTime = Long.MAX_VALUE;
            long beginClock = 0L;
            long endClock = 86400L;
            long staySec = 0L;
            // Only known keys are read, and unknown keys are ignored; a wrong value type makes the
            // getter throw, which ends parsing with whatever has been collected so far.
            Iterator<String> itr = json.keys();
            while (itr.hasNext()) {
                switch (itr.next()) {
                    case "action":
                        action = json.getString("action");
                        break;
                    case "id":
                        id = json.getInt("id");
                        break;
                    case "pkgName":
                        pkgName = json.getString("pkgName");
                        break;
                    case "lat":
                        lat = json.getDouble("lat");
                        break;
                    case "lng":
                        lng = json.getDouble("lng");
                        break;
                    case "address":
                        address = json.getString("address");
                        break;
                    case "radius":
                        radius = json.getInt("radius");
                        break;
                    case "coordinate":
                        coordinate = json.getInt("coordinate");
                        break;
                    case "expireTime":
                        expireTime = json.getLong("expireTime");
                        break;
                    case "beginClock":
                        beginClock = json.getLong("beginClock");
                        break;
                    case "endClock":
                        endClock = json.getLong("endClock");
                        break;
                    case "staySec":
                        staySec = json.getLong("staySec");
                        break;
                }
            }

            // Snapshot of the top-level values, so that each array entry starts from these
            // defaults and not from the previous entry's overrides.
            final String baseAction = action;
            final int baseId = id;
            final String basePkgName = pkgName;
            final double baseLat = lat;
            final double baseLng = lng;
            final String baseAddress = address;
            final int baseRadius = radius;
            final int baseCoordinate = coordinate;
            final long baseExpireTime = expireTime;
            final long baseBeginClock = beginClock;
            final long baseEndClock = endClock;
            final long baseStaySec = staySec;

            // A missing "uniques" key, or one that is not an array, throws here, and the catch
            // below turns that into an empty list.
            JSONArray fencesJson = (JSONArray) json.get("uniques");
            for (int i = 0; i < fencesJson.length(); i++) {
                action = baseAction;
                id = baseId;
                pkgName = basePkgName;
                lat = baseLat;
                lng = baseLng;
                address = baseAddress;
                radius = baseRadius;
                coordinate = baseCoordinate;
                expireTime = baseExpireTime;
                beginClock = baseBeginClock;
                endClock = baseEndClock;
                staySec = baseStaySec;
                JSONObject t = fencesJson.getJSONObject(i);
                itr = t.keys();
                while (itr.hasNext()) {
                    switch (itr.next()) {
                        case "action":
                            action = t.getString("action");
                            break;
                        case "id":
                            id = t.getInt("id");
                            break;
                        case "pkgName":
                            pkgName = t.getString("pkgName");
                            break;
                        case "lat":
                            lat = t.getDouble("lat");
                            break;
                        case "lng":
                            lng = t.getDouble("lng");
                            break;
                        case "address":
                            address = t.getString("address");
                            break;
                        case "radius":
                            radius = t.getInt("radius");
                            break;
                        case "coordinate":
                            coordinate = t.getInt("coordinate");
                            break;
                        case "expireTime":
                            expireTime = t.getLong("expireTime");
                            break;
                        case "beginClock":
                            beginClock = t.getLong("beginClock");
                            break;
                        case "endClock":
                            endClock = t.getLong("endClock");
                            break;
                        case "staySec":
                            staySec = t.getLong("staySec");
                            break;
                    }
                }
                // An entry is dropped unless it ends up with an action, an id other than -1, a
                // package name and non-zero lat and lng; so an entry at exactly lat 0.0 is never
                // accepted.
                if (!TextUtils.isEmpty(action) && id != -1 && !TextUtils.isEmpty(pkgName) && lat != 0.0 && lng != 0.0) {
                    fences.add(new Fence(action, id, pkgName, lat, lng, address, radius, coordinate, expireTime, beginClock, endClock, staySec));
                }
            }
        } catch (Exception e) {
            // Fences already added before the failure stay in the returned list, so a bad entry in
            // the middle gives a partial result.
            LogUtils.d("GeofenceService", "", e);
        }
        return fences;
    }
}
