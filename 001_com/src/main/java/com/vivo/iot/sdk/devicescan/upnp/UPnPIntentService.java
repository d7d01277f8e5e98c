/*
 * Discovers UPnP/SSDP devices on the current Wi-Fi network from an Android IntentService and posts
 * each one it can resolve as a DevScanEvent on RxBus. A scan runs two multicast M-SEARCH rounds:
 * one for the "iot:rootdevice" target, whose replies carry an IOT header, and one for the
 * AVTransport service, whose replies are confirmed by an HTTP probe or a found-device database
 * record. The static fields are shared by every scan. lastDiscoveryTime and deviceList let a
 * request that comes within 20 seconds of the last scan replay cached devices instead. The
 * stopDiscovery flag marks when a scan or replay is running.
 */
package com.vivo.iot.sdk.devicescan.upnp;

import android.app.IntentService;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.vivo.iot.sdk.db.DbUtils;
import com.vivo.iot.sdk.db.DeviceInfo;
import com.vivo.iot.sdk.db.FoundDeviceInfo;
import com.vivo.iot.sdk.db.ProductCodeInfo;
import com.vivo.assistant.express.rx.RxBus;
import com.vivo.iot.sdk.rx.event.DevScanEvent;
import com.vivo.iot.sdk.utils.Constants;
import com.vivo.assistant.utils.NetworkUtils;
import vivo.util.VLog;
import com.vivo.iot.sdk.utils.VivoIoUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * IntentService runs onHandleIntent on one worker thread, one intent at a time, so the blocking
 * socket and HTTP calls below never run on the main thread.
 */
public class UPnPIntentService extends IntentService {
    private static final String TAG = "UPnPIntentService";
    private static final String ACTION_START_SCAN = "com.vivo.vhome.devicescan.ssdp.action.scan";
    private static final String ACTION_STOP_SCAN = "com.vivo.vhome.devicescan.ssdp.action.stop";
    private static final String EXTRA_SCAN_PARAM = "com.vivo.vhome.devicescan.ssdp.extra.scan";
    /**
     * Minimum gap, in milliseconds of elapsedRealtime, between two real network scans.
     */
    private static final int TIME_GAP_LIMIT = 20000;
    /**
     * Read timeout in seconds for the HTTP probe, since it is passed with TimeUnit.SECONDS.
     */
    private static final int SKYWORTH_CHECK_TIMEOUT = 3;
    /**
     * Set just before each real scan and compared against the current time to decide whether to
     * rescan or replay the cache.
     */
    private static long lastDiscoveryTime = 0;
    private static long lastGetlistTime = 0;
    /**
     * Set to false while a scan or replay is running and to true when it ends. The replay loop and
     * the second scan round check it, and the scan also synchronizes on this object.
     */
    private static AtomicBoolean stopDiscovery = new AtomicBoolean(false);
    /**
     * Cleared at the start of every scan and filled only by the AVTransport round, so replays
     * never include devices found through the IOT header.
     */
    private static List<UPnPDevice> deviceList = new ArrayList<>();

    public UPnPIntentService() {
        super("UPnPIntentService");
    }

    /**
     * Sends the start intent only when the network is Wi-Fi, and uses the shared Constants.CONTEXT
     * instead of a caller-supplied context.
     */
    public static void startActionScan(int scanParams) {
        VLog.v(TAG, " [startActionScan] ");
        if (NetworkUtils.isNetworkWifi()) {
            Intent intent = new Intent(Constants.CONTEXT, UPnPIntentService.class);
            intent.setAction(ACTION_START_SCAN);
            intent.putExtra(EXTRA_SCAN_PARAM, scanParams);
            Constants.CONTEXT.startService(intent);
        }
    }

    public static void stopActionScan(){
        VLog.v(TAG, " [stopActionScan] ");
    }


    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_START_SCAN.equals(action)) {
                // A missing extra becomes 0, which handleActionScan raises to the 8000 minimum.
                final int scanParam = intent.getIntExtra(EXTRA_SCAN_PARAM, 0);
                handleActionScan(scanParam);
            } else if(ACTION_STOP_SCAN.equals(action)){
                handleActionStop();
            }
        }
    }

    private void handleActionScan(int scanTime) {
        long currentTime = SystemClock.elapsedRealtime();
        int defaultScanTime = 8000;
        VLog.v(TAG,"[handleActionScan] "+ currentTime);
        // Rescans when more than 20000 ms have passed or the cache is empty. Example: last scan at
        // 100000, now 115000, so the gap is 15000 and a non-empty cache is replayed instead.
        if(currentTime - lastDiscoveryTime > TIME_GAP_LIMIT || (deviceList != null && deviceList.size() == 0)){
            int scanParam = scanTime;
            // Clamps short requests up to 8000. For example, a request of 5000 becomes 8000.
            if(scanParam < defaultScanTime){
                scanParam = defaultScanTime;
            }
            // The timestamp is taken before scanning, so the 20 s window counts from the start of
            // the scan, not its end.
            lastDiscoveryTime = currentTime;
            stopDiscovery.set(false);
            startScanSsdpDevices(scanParam);
            stopDiscovery.set(true);
        } else {
            VLog.v(TAG,"discovery Too frequent ,return the cache!");
            stopDiscovery.set(false);
            //get the discovery results
            for(UPnPDevice devItem :deviceList){
                if(stopDiscovery.get()){
                    break;
                }
                DeviceInfo deviceInfo = getDeviceInfoFromUpnpDevice(devItem);
                if(deviceInfo != null) {
                    RxBus.getInstance().post(new DevScanEvent(deviceInfo, 2, 0));
                }
            }
            stopDiscovery.set(true);
        }
    }

    private void handleActionStop(){

    }

    /**
     * Strictly between 2400 and 2500 MHz. For example, 2437 gives true and 5180 gives false, which
     * routes the SSID into the 5 GHz field.
     */
    public static boolean is24GHz(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * Android reports a named SSID wrapped in double quotes. "\"Home\"" becomes "Home", while
     * null, strings of two characters or fewer, and unquoted values all give "", which makes the
     * scan return early.
     */
    private static String getRealSSID(String ssid) {
        String strippedSSID = "";
        if (TextUtils.isEmpty(ssid) || ssid.length() <= 2) {
            return strippedSSID;
        }
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            strippedSSID = ssid.substring(1, ssid.length() - 1);
        }
        return strippedSSID;
    }

    /**
     * Replaced as a whole, at the end of each scan that completes, with that scan's map from uuid
     * to the first host address seen.
     */
    private static HashMap<String, String> globaleLocalDevices = new HashMap<>();

    public void startScanSsdpDevices(int scanTime) {
        // Clearing happens before the Wi-Fi checks. An early return therefore leaves an empty
        // cache, and the next request rescans no matter how little time has passed.
        deviceList.clear();
        HashMap<String, String> localDevices = new HashMap<>();

        WifiManager w = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

        // No Wi-Fi manager, Wi-Fi turned off, no connection info or no readable SSID all end the
        // scan without touching the network.
        if (w == null || !w.isWifiEnabled()) {
            return;
        }
        WifiInfo wifiInfo = w.getConnectionInfo();
        if (wifiInfo == null) {
            return;
        }

        // 当前连接ssid
        String SSID = getRealSSID(wifiInfo.getSSID());
        if (TextUtils.isEmpty(SSID)) {
            return;
        }

        // Only used to choose which SSID field (2.4 GHz or 5 GHz) each found device carries.
        int freq = wifiInfo.getFrequency();
        final String UPNP_SERVICE_AVT = "urn:schemas-upnp-org:service:AVTransport:1";
        final String IOT_ROOT_DEVICE = "iot:rootdevice";
        DatagramSocket socket = null;

        try {

            InetAddress  address = InetAddress.getByName("239.255.255.250");
            //M-SEARCH 指定ST为平和类型的播放设备
            DiscoverMessage searchMessage = new DiscoverMessage("239.255.255.250", 1900, 1, UPNP_SERVICE_AVT, null);
            byte[] sendata  = searchMessage.toString().getBytes();
            DatagramPacket sendPacket  = new DatagramPacket(sendata, sendata.length, address, 1900);

            // 匹配所有的可存货设备
            DiscoverMessage rootdevice = new DiscoverMessage("239.255.255.250", 1900, 1, IOT_ROOT_DEVICE, null);
            byte[] rootDataByte  = rootdevice.toString().getBytes();
            DatagramPacket rootdevicePacket  = new DatagramPacket(rootDataByte, rootDataByte.length, address, 1900);
            // Holding the monitor on the shared static flag makes scans from any instance take
            // turns binding port 1900.
            synchronized (stopDiscovery){
                socket= new DatagramSocket(1900);
                socket.setReuseAddress(true);
                // Each receive blocks for at most about 1 s before throwing
                // SocketTimeoutException, which keeps the loop budget moving.
                socket.setSoTimeout(1000);
                /* 判断是否是可存货设备 */
                int requestTimes = 7;
                // Round one accepts up to 7 packets within a 7000 ms budget. A loop continues only
                // while budget above 300 ms remains.
                int receivetime = requestTimes;
                long remainTimeout=7000;
                long connTimeMs =0;
                socket.send(rootdevicePacket);
                // The post-decrement allows exactly 7 passes at most. If every receive times out
                // at about 1000 ms, the budget goes 7000, 6000, down to 0, so both limits end the
                // loop together.
                while (receivetime --> 0 && remainTimeout > 300){
                    connTimeMs = SystemClock.elapsedRealtime();
                    try {
                        byte[] receive = new byte[2048];
                        DatagramPacket dp = new DatagramPacket(receive, receive.length);
                        socket.receive(dp);
                        connTimeMs = SystemClock.elapsedRealtime() - connTimeMs;
                        // Header lines look like "NAME: value". Names are upper-cased so that
                        // LOCATION, ST, USN and IOT are found whatever case the device sends.
                        Pattern RESP_PATTERN = Pattern.compile("(.*): (.*)");
                        Map<String, String> headers = new HashMap<String, String>();
                        String response = new String(dp.getData());
                        String[] split = response.split("\r\n");
                        for (String raw : split) {
                            Matcher m = RESP_PATTERN.matcher(raw);
                            if (m.matches()) {
                                headers.put(m.group(1).toUpperCase(), m.group(2));
                            }
                            VLog.d(TAG, "" + raw);
                        }
                        VLog.d(TAG, " LOCATION: " + headers.get("LOCATION") +
                                "\n SERVER:" + headers.get("SERVER") +
                                "\n ST: " + headers.get("ST") + "\n USN: " + headers.get("USN"));
                        // Only replies to the rootdevice search are handled here. Other packets
                        // count against the limits but are otherwise ignored.
                        if(TextUtils.equals(headers.get("ST"),IOT_ROOT_DEVICE)){
                            String iotHeader = headers.get("IOT");
                            if(!TextUtils.isEmpty(iotHeader)){
                               // For example, "uuid:abc::type:t::name:n::manufacture:m" gives uuid
                               // "abc" and vendor code "m". The type and name groups are not used.
                               Pattern  MID_PATTERN = Pattern.compile("uuid:(.*)::type:(.*)::name:(.*)::manufacture:(.*)");
                               Matcher matcher = MID_PATTERN.matcher(iotHeader);
                               if(matcher.matches() && matcher.groupCount() >= 4){
                                   String uuid = matcher.group(1);
                                   String vendorCode =  matcher.group(4);
                                   // The first address seen for a uuid stays in the per-scan map,
                                   // and later replies do not overwrite it.
                                   if(!localDevices.containsKey(uuid)){
                                       localDevices.put(uuid,dp.getAddress().getHostAddress());
                                   }
                                   VLog.d(TAG,"uuid: "+uuid+"\r\n"+dp.getAddress().getHostAddress());
                                   UPnPDevice upnpDev = new UPnPDevice();
                                   upnpDev.setTimestamp(SystemClock.elapsedRealtime());
                                   upnpDev.setVendorCode(vendorCode);
                                   upnpDev.setIp(dp.getAddress().getHostAddress());
                                   upnpDev.setUuid(uuid);
                                   if(!localDevices.containsKey(uuid)){
                                       localDevices.put(uuid,dp.getAddress().getHostAddress());
                                   }

                                    if(!is24GHz(freq)){
                                      upnpDev.setRouterSsid5(SSID);
                                    } else {
                                      upnpDev.setRouterSsid24(SSID);
                                    }
                                    // Devices from this round are posted immediately. They are not
                                    // added to deviceList or written to the found-device database.
                                    DeviceInfo deviceInfo = getDeviceInfoFromUpnpDevice(upnpDev);
                                    if(deviceInfo != null){
                                        RxBus.getInstance().post(new DevScanEvent(deviceInfo,2,0));
                                    }

                               }
                            }
                        }
                    } catch (SocketTimeoutException ste) {
                        // The elapsed time is measured up to the timeout, so about 1000 ms is
                        // charged against the budget for each silent second.
                        connTimeMs = SystemClock.elapsedRealtime() - connTimeMs;
                        VLog.e(TAG, "SocketTimeoutException [rootsmartdevice]");
                    }
                    // Only the time spent in receive is charged. Time spent parsing and posting a
                    // reply is not subtracted.
                    remainTimeout = remainTimeout - connTimeMs;
                }
                /* 结束判断是否是可存货设备 */

                VivoIoUtils.closeSilently(socket);
                //M-SEARCH 指定ST为平和类型的播放设备
                socket= new DatagramSocket(1900);
                // Port 1900 was just released by closing the first socket, so the second round
                // binds it again with the same 1 s timeout.
                socket.setReuseAddress(true);
                socket.setSoTimeout(1000);
                /* 发送UPnP播放设备查询请求数据包 */
                socket.send(sendPacket);
                /* 开始对查询结果进行解析 */
                requestTimes = 7;
                receivetime = requestTimes;
                // Round two allows up to 7 packets within an 8000 ms budget, with the same 300 ms
                // floor.
                remainTimeout=8000;
                connTimeMs =0;
                while (receivetime --> 0 && remainTimeout > 300){
                    connTimeMs = SystemClock.elapsedRealtime();
                    try {
                        byte[] receive = new byte[2048];
                        DatagramPacket dp = new DatagramPacket(receive, receive.length);
                        socket.receive(dp);
                        connTimeMs = SystemClock.elapsedRealtime() - connTimeMs;
                        Pattern RESP_PATTERN = Pattern.compile("(.*): (.*)");
                        Map<String, String> headers = new HashMap<String, String>();
                        String response = new String(dp.getData());
                        String[] split = response.split("\r\n");
                        for (String raw : split) {
                            Matcher m = RESP_PATTERN.matcher(raw);
                            // Unlike round one, lines that are not headers are skipped without
                            // being logged.
                            if (!m.matches()) {
                                continue;
                            }
                            headers.put(m.group(1).toUpperCase(), m.group(2));
                            VLog.d(TAG, raw);
                        }
                        VLog.d(TAG, " LOCATION: " + headers.get("LOCATION") +
                                "\n SERVER:" + headers.get("SERVER") +
                                "\n ST: " + headers.get("ST") + "\n USN: " + headers.get("USN"));
                        String usnHeader = headers.get("USN");
                        // A reply is handled only when it names the AVTransport service target and
                        // carries a USN.
                        if(!TextUtils.isEmpty(usnHeader) &&
                                TextUtils.equals(headers.get("ST"),UPNP_SERVICE_AVT)){
                            // For "uuid:1234::urn:schemas-upnp-org:service:AVTransport:1", the
                            // only "::" forces the match to split there, so group 2 is "1234".
                            Pattern  USN_PATTERN = Pattern.compile("(.*):(.*)::(.*)");
                            Matcher matcher = USN_PATTERN.matcher(usnHeader);
                            if(matcher.matches() && matcher.groupCount() > 2){
                                String uuid = matcher.group(2);
                                VLog.d(TAG,"uuid: "+uuid+"\r\n"+dp.getAddress().getHostAddress());
                                UPnPDevice upnpDev = new UPnPDevice();
                                upnpDev.setTimestamp(SystemClock.elapsedRealtime());
                                upnpDev.setIp(dp.getAddress().getHostAddress());
                                // Every device from this round gets this fixed vendor code, which
                                // is later used for the product lookup and stored as the
                                // manufacturer id.
                                upnpDev.setVendorCode("skyworth");
                                upnpDev.setUuid(uuid);
                                if(!localDevices.containsKey(uuid)){
                                    localDevices.put(uuid,dp.getAddress().getHostAddress());
                                }

                                if(!is24GHz(freq)){
                                    upnpDev.setRouterSsid5(SSID);
                                } else {
                                    upnpDev.setRouterSsid24(SSID);
                                }
                                // 停止添加
                                if (!stopDiscovery.get()) {
                                    //验证是否是STB的设备
                                    if(!TextUtils.equals(DbUtils.queryFoundDeviceByDeviceId(upnpDev.getUuid()),"skyworth")){
                                        // The probe can block for several seconds per device.
                                        // connTimeMs was taken before this, so probe time is not
                                        // charged against the remaining budget.
                                        if(checkIfSkyworthStb(upnpDev.getIp())){
                                            FoundDeviceInfo deviceInfo = new FoundDeviceInfo();
                                            deviceInfo.setDeviceId(uuid);
                                            deviceInfo.setDeviceRouter(SSID);
                                            deviceInfo.setDeviceIp(dp.getAddress().getHostAddress());
                                            deviceInfo.setManufacturerId("skyworth");
                                            DbUtils.addFoundDeviceInfo(deviceInfo);
                                            // Only confirmed devices enter the cache that a later
                                            // request may replay.
                                            deviceList.add(upnpDev);
                                            DeviceInfo devinfo = getDeviceInfoFromUpnpDevice(upnpDev);
                                            if(devinfo != null){
                                                RxBus.getInstance().post(new DevScanEvent(devinfo,2,0));
                                            }
                                        }
                                    } else {
                                        FoundDeviceInfo deviceInfo = new FoundDeviceInfo();
                                        deviceInfo.setDeviceId(uuid);
                                        deviceInfo.setDeviceRouter(SSID);
                                        deviceInfo.setDeviceIp(dp.getAddress().getHostAddress());
                                        deviceInfo.setManufacturerId("skyworth");
                                        DbUtils.updateFoundDeviceInfo(deviceInfo);
                                        deviceList.add(upnpDev);
                                        DeviceInfo devinfo = getDeviceInfoFromUpnpDevice(upnpDev);
                                        if(devinfo != null){
                                            RxBus.getInstance().post(new DevScanEvent(devinfo,2,0));
                                        }
                                    }
                                }
                            }
                        }
                    } catch (SocketTimeoutException ste) {
                        connTimeMs = SystemClock.elapsedRealtime() - connTimeMs;
                        VLog.e(TAG, "SocketTimeoutException [normaldevice]");
                    }
                    remainTimeout = remainTimeout - connTimeMs;
                }
            }
            // These two updates happen only when both rounds finish without an IOException.
            lastGetlistTime = SystemClock.elapsedRealtime();
            globaleLocalDevices = localDevices;
            return ;
        } catch (IOException e) {
            VLog.e(TAG, "startScanSsdpDevices SSDP IOException: " + e);
            return ;
        } finally {
            // Closes whichever socket the variable refers to last: the second-round socket after a
            // normal finish, or the first if the failure came earlier.
            VivoIoUtils.closeSilently(socket);
        }
    }


    public static boolean checkIfSkyworthStb(String devIp) {
        boolean isSkyworth = false;
        if(!TextUtils.isEmpty(devIp)){
            String url = "http://" + devIp + ":8080" + "/connect";
            // A new client is built for each call, with only the read timeout set to 3 s.
            OkHttpClient httpClient = new OkHttpClient.Builder().readTimeout(SKYWORTH_CHECK_TIMEOUT, TimeUnit.SECONDS).build();
            final Request request = new Request.Builder().url(url).get().build();
            Call call = httpClient.newCall(request);
            try {
                VLog.v(TAG,"current time: " +SystemClock.elapsedRealtime());
                // execute() is synchronous, so the calling thread waits for the reply or the
                // timeout.
                Response response = call.execute();
                if(response.code() == 200){
                    VLog.v(TAG,"skyworth stb device found "+devIp);
                    isSkyworth = true;
                }
            } catch (IOException e) {
                VLog.e(TAG,"execption: "+e.getMessage());
                return isSkyworth;
            }

        }

        return isSkyworth;
    }

    /**
     * Copies the scan fields, storing the uuid as the device MAC and using config type 5. It then
     * looks up the product entry for the vendor code under "STB". With no entry it returns null,
     * and the callers then post nothing.
     */
    private DeviceInfo getDeviceInfoFromUpnpDevice(UPnPDevice devItem){
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceMac(devItem.getUuid());
        deviceInfo.setIp(devItem.getIp());
        deviceInfo.setSsid_24(devItem.getRouterSsid24());
        deviceInfo.setSsid_5(devItem.getRouterSsid5());
        deviceInfo.setConfigType(5);
        deviceInfo.setVendorCode(devItem.getVendorCode());
        ProductCodeInfo productCodeInfoItem = DbUtils.queryProductCodeInfo(devItem.getVendorCode(), "STB");
        if(productCodeInfoItem == null){
            VLog.e(TAG,"[getDeviceInfoFromUpnpDevice] null");
            return null;
        }
        String vendorName = productCodeInfoItem.getVendorName();
        // The sub-name takes priority over the main name. For example, vendor "A" with sub-name ""
        // and main name "TV" gives the name "ATV". When both names are empty, name and class stay
        // unset, but the DeviceInfo is still returned.
        if(TextUtils.isEmpty(productCodeInfoItem.getSubName())){
            if(TextUtils.isEmpty(productCodeInfoItem.getMainName())){
                // do nothing
            } else {
                deviceInfo.setName(vendorName + productCodeInfoItem.getMainName());
                deviceInfo.setClassId(productCodeInfoItem.getMainCode());
                deviceInfo.setClassName(vendorName + productCodeInfoItem.getMainName());
            }
        } else {
            deviceInfo.setName(vendorName + productCodeInfoItem.getSubName());
            // The class id is the main code in both naming branches, even when the display name
            // comes from the sub-name.
            deviceInfo.setClassId(productCodeInfoItem.getMainCode());
            deviceInfo.setClassName(vendorName + productCodeInfoItem.getSubName());
        }
        VLog.v(TAG,"[getDeviceInfoFromUpnpDevice] deviceinfo:" + deviceInfo);
        return deviceInfo;
    }
}
