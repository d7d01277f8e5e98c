/*
 * Maps a fixed set of client schemas, each with its package, to location bit flags.
 * getDispatchUIList turns an event's location bits into the clients to send to, and
 * getDispatchLocation does the reverse for one client. enable limits how often a client may query
 * within a time window. The map is filled once in the constructor and only read afterwards.
 */
package copilot;

import com.vivo.assistant.datachannel.obrivik.api.ISuperXUIManager;
import com.vivo.assistant.datachannel.obrivik.bean.SuperXUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.log3.JoviLog;

public class SuperXUIManager implements ISuperXUIManager {

    public final String logTag = "SuperXUIManager";
    public Map<String, SuperXUI> uiClients;

    public SuperXUIManager() {
        uiClients = new HashMap<>(5);
        uiClients.put("obriVikNightPearl", new SuperXUI("obriVikNightPearl", "com.vivo.nightpearl"));
        uiClients.put("obriVikDoubleTimezoneClock", new SuperXUI("obriVikDoubleTimezoneClock", "com.vivo.doubletimezoneclock"));
        uiClients.put("obriVikSystemUI", new SuperXUI("obriVikSystemUI", "com.android.systemui"));
        uiClients.put("obriVikGameCube", new SuperXUI("obriVikGameCube", "com.vivo.gamecube"));
        uiClients.put("biz_device_schema", new SuperXUI("biz_device_schema", "com.vivo.health"));
        uiClients.put("obriVikSuperPowerSave", new SuperXUI("obriVikSuperPowerSave", "com.evmerel.SuperPowerSave"));
        uiClients.put("obriVikAiengine", new SuperXUI("obriVikAiengine", "com.vivo.aiengine"));
    }

    /**
     * True only when every bit of flag is set in loc. For example, hasFlag(16, 17) is true because
     * 17 & 16 is 16, and flag 0 is always true.
     */
    public final boolean hasFlag(int flag, int loc) {
        return (loc & flag) == flag;
    }

    /**
     * Example: loc 0, flag 256 and updateLocation 272 give 256, while updateLocation 16 leaves the
     * result at 0.
     */
    public final int addLocationFlag(int loc, int flag, int updateLocation) {
        if (hasFlag(flag, updateLocation)) {
            return loc | flag;
        }
        return loc;
    }


    /**
     * Unknown schemas are refused. Once 20 or more units of currentTime lie between now and the
     * client's first query time, in either direction, the client is reset, its window restarts at
     * now and the call is allowed. Inside the window each call raises the count and is allowed
     * while the count is at most 20. For example, with a first query at 100, a call at 110 that
     * brings the count to 21 is refused, and a call at 120 starts a new window.
     */
    @Override
    public boolean enable(String schema) {
        SuperXUI uiClient = uiClients.get(schema);
        if (uiClient == null) {
            JoviLog.error(logTag, "enable--unSupport schema" + schema);
            return false;
        }
        //时间窗口内限制查询次数
        long now = ObriVikControlCenter.currentTime();
        long l = Math.abs(now - uiClient.getFirstQueryTime());
        if (l >= 20L) {
            uiClient.reset();
            uiClient.setFirstQueryTime(now);
            return true;
        }
        long cnt = uiClient.incrementAndGetQueryCount();
        return cnt <= 20;

    }

    /**
     * Keeps only those bits of locations that this client's schema handles; schemas with no case
     * give 0. For the system UI client and locations 4113 (4096+16+1), the result is 17.
     */
    @Override
    public int getDispatchLocation(SuperXUI superXUI,int locations) {
        int location=0;
        switch (superXUI.getSchema()){
            case "obriVikNightPearl":
                location=addLocationFlag(location, 4096, locations);
                break;
            case "biz_device_schema":
                location=addLocationFlag(location, 16777216, locations);
                break;
            case "obriVikSystemUI":
                location=addLocationFlag(location, 16, locations);
                location=addLocationFlag(location, 1, locations);
                location=addLocationFlag(location, 256, locations);
                location=addLocationFlag(location, 268435456, locations);
                break;
            case "obriVikGameCube":
                location=addLocationFlag(location, 1048576, locations);
                break;
            case "obriVikDoubleTimezoneClock":
                location=addLocationFlag(location, 65536, locations);
                break;
        }
        return location;
    }

    /**
     * Builds the list in a fixed order and adds the system UI client once when any of its four
     * flags is set. For example, locations 65552 (65536+16) give the system UI client followed by
     * the double-timezone clock client.
     */
    @Override
    public List<SuperXUI> getDispatchUIList(int locations) {
        boolean defaultLauncher = hasFlag(16, locations);
        boolean offScreen = hasFlag(1, locations);
        boolean statusBar = hasFlag(256, locations);
        boolean notification = hasFlag(268435456, locations);
        boolean superSlowMotion = hasFlag(4096, locations);
        boolean xspace = hasFlag(65536, locations);
        boolean gamePanel = hasFlag(1048576, locations);
        boolean watch = hasFlag(16777216, locations);
        JoviLog.debug(logTag, "getDispatchUIList locations=" + locations + ", " + defaultLauncher + "#" + offScreen + "#" + statusBar + "#" + notification + "#" + superSlowMotion + "#" + xspace + "#" + gamePanel + "#" + watch);

        List<SuperXUI> dispatches = new ArrayList<>();
        if (defaultLauncher || offScreen || statusBar || notification) {
            dispatches.add(uiClients.get("obriVikSystemUI"));
        }
        if (superSlowMotion) {
            dispatches.add(uiClients.get("obriVikNightPearl"));
        }
        if (xspace) {
            dispatches.add(uiClients.get("obriVikDoubleTimezoneClock"));
        }
        if (gamePanel) {
            dispatches.add(uiClients.get("obriVikGameCube"));
        }

        if (watch) {
            dispatches.add(uiClients.get("biz_device_schema"));
        }
        return dispatches;
    }

    @Override
    public SuperXUI getUIClient(String schema) {
        return uiClients.get(schema);
    }
}
