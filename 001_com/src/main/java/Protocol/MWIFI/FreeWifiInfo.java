/*
 * Describes one Wi-Fi entry as a JCE struct of 39 tagged fields, tags 0 to 38, covering identity,
 * passwords, scores, script data and display text. readFrom decodes the tags in ascending order,
 * passing each field's current default as its fallback, and writeTo emits the same tags in the
 * same order. writeTo skips every non-boolean field that still equals its initial default, which
 * for strings and arrays means null, so a round trip restores it. All six booleans are written
 * every time. Password lists and raw byte arrays are decoded through static prototype values
 * filled in by the static block.
 */
package Protocol.MWIFI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FreeWifiInfo extends JceStruct {
    // Prototype values that tell the stream which type to decode
    static byte[] defaultBssid = new byte[1];
    static ArrayList<Password> defaultPasswords;
    static byte[] defaultVecByte;
    public byte[] bssid = null;
    public int wifiCustomerType = 0;
    public ArrayList<Password> vecPassword = null;
    public int wifiTypes = 0;
    public String url = "";
    public int net_id = 0;
    public int score = 0;
    public byte[] vecByte = null;
    public String ssidDesc = "";
    public String ssid = "";
    public int safeType = 0;
    public boolean isLimit = false;
    public String jsCode = "";
    public int oneKeyCertifyWifiType = 0;
    /**
     * Default 3 rather than 0: writeTo skips tag 14 only at 3, so for example 0 is sent and read
     * back as 0, while 3 is left out and restored from this initializer.
     */
    public int allowWifiProduct = 3;
    /**
     * jsId and jsCodeVer both default to -1, and writeTo skips tags 15 and 16 only at -1, so a
     * value of 0 is sent.
     */
    public int jsId = -1;
    public int jsCodeVer = -1;
    /**
     * These two booleans start true; because booleans are always written, the true default only
     * shows when a decoded stream lacks the tag.
     */
    public boolean isCollectOneKeyWifiWeb = true;
    public boolean isNeedGuide = true;
    public boolean isAllowSharePwFaceToFace = false;
    public String context = "";
    public int passwordNum = 0;
    public boolean isDefaultClick = true;
    public String wifiScanResult = "";
    /**
     * Non-zero weight defaults; see writeTo for how they decide whether tags 24 and 25 are sent.
     */
    public float signalsWeightScore = 6.0f;
    public float scoreWeightScore = 4.0f;
    public int subWifiType = 0;
    public float successRate = 0.0f;
    /**
     * latency starts at -1.0, which writeTo treats as unset and skips; 0.0 is sent as a real
     * value.
     */
    public float latency = -1.0f;
    public String wifiuid = "";
    public int scenes = 0;
    public boolean isBestWiFi = false;
    public String recommandReason = "";
    public int likeCount = 0;
    public int dislikeCount = 0;
    /**
     * localOffline defaults to 1, and writeTo skips tag 35 only at 1, so both 0 and 2 are sent.
     */
    public int localOffline = 1;
    public String poiShopLogoUrl = "";
    public String getDeviceMacUrl = "";
    public int clientConnectType = 0;

    @Override
    public JceStruct newInit() {
        return new FreeWifiInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The reads follow ascending tag order, the same order writeTo emits, so the stream only
        // moves forward to find each tag.
        this.bssid = (byte[]) jceInputStream.read(defaultBssid, 0, false);
        this.wifiCustomerType = jceInputStream.read(this.wifiCustomerType, 1, false);
        this.vecPassword = (ArrayList) jceInputStream.read(defaultPasswords, 2, false);
        this.wifiTypes = jceInputStream.read(this.wifiTypes, 3, false);
        this.url = jceInputStream.readString(4, false);
        this.net_id = jceInputStream.read(this.net_id, 5, false);
        this.score = jceInputStream.read(this.score, 6, false);
        this.vecByte = (byte[]) jceInputStream.read(defaultVecByte, 7, false);
        this.ssidDesc = jceInputStream.readString(8, false);
        this.ssid = jceInputStream.readString(9, false);
        this.safeType = jceInputStream.read(this.safeType, 10, false);
        this.isLimit = jceInputStream.read(this.isLimit, 11, false);
        this.jsCode = jceInputStream.readString(12, false);
        this.oneKeyCertifyWifiType = jceInputStream.read(this.oneKeyCertifyWifiType, 13, false);
        this.allowWifiProduct = jceInputStream.read(this.allowWifiProduct, 14, false);
        this.jsId = jceInputStream.read(this.jsId, 15, false);
        this.jsCodeVer = jceInputStream.read(this.jsCodeVer, 16, false);
        this.isCollectOneKeyWifiWeb = jceInputStream.read(this.isCollectOneKeyWifiWeb, 17, false);
        this.isNeedGuide = jceInputStream.read(this.isNeedGuide, 18, false);
        this.isAllowSharePwFaceToFace = jceInputStream.read(this.isAllowSharePwFaceToFace, 19, false);
        this.context = jceInputStream.readString(20, false);
        this.passwordNum = jceInputStream.read(this.passwordNum, 21, false);
        this.isDefaultClick = jceInputStream.read(this.isDefaultClick, 22, false);
        this.wifiScanResult = jceInputStream.readString(23, false);
        this.signalsWeightScore = jceInputStream.read(this.signalsWeightScore, 24, false);
        this.scoreWeightScore = jceInputStream.read(this.scoreWeightScore, 25, false);
        this.subWifiType = jceInputStream.read(this.subWifiType, 26, false);
        this.successRate = jceInputStream.read(this.successRate, 27, false);
        this.latency = jceInputStream.read(this.latency, 28, false);
        this.wifiuid = jceInputStream.readString(29, false);
        this.scenes = jceInputStream.read(this.scenes, 30, false);
        this.isBestWiFi = jceInputStream.read(this.isBestWiFi, 31, false);
        this.recommandReason = jceInputStream.readString(32, false);
        this.likeCount = jceInputStream.read(this.likeCount, 33, false);
        this.dislikeCount = jceInputStream.read(this.dislikeCount, 34, false);
        this.localOffline = jceInputStream.read(this.localOffline, 35, false);
        this.poiShopLogoUrl = jceInputStream.readString(36, false);
        this.getDeviceMacUrl = jceInputStream.readString(37, false);
        this.clientConnectType = jceInputStream.read(this.clientConnectType, 38, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bssid != null) {
            jceOutputStream.write(this.bssid, 0);
        }
        if (this.wifiCustomerType != 0) {
            jceOutputStream.write(this.wifiCustomerType, 1);
        }
        if (this.vecPassword != null) {
            jceOutputStream.write(this.vecPassword, 2);
        }
        if (this.wifiTypes != 0) {
            jceOutputStream.write(this.wifiTypes, 3);
        }
        // Strings start as "" but are skipped only when null, so an empty url is still written as
        // tag 4; the same holds for every string field below.
        if (this.url != null) {
            jceOutputStream.write(this.url, 4);
        }
        if (this.net_id != 0) {
            jceOutputStream.write(this.net_id, 5);
        }
        if (this.score != 0) {
            jceOutputStream.write(this.score, 6);
        }
        if (this.vecByte != null) {
            jceOutputStream.write(this.vecByte, 7);
        }
        if (this.ssidDesc != null) {
            jceOutputStream.write(this.ssidDesc, 8);
        }
        if (this.ssid != null) {
            jceOutputStream.write(this.ssid, 9);
        }
        if (this.safeType != 0) {
            jceOutputStream.write(this.safeType, 10);
        }
        // isLimit is written unconditionally, as are the other five booleans, so their tags always
        // appear in the output.
        jceOutputStream.write(this.isLimit, 11);
        if (this.jsCode != null) {
            jceOutputStream.write(this.jsCode, 12);
        }
        if (this.oneKeyCertifyWifiType != 0) {
            jceOutputStream.write(this.oneKeyCertifyWifiType, 13);
        }
        if (this.allowWifiProduct != 3) {
            jceOutputStream.write(this.allowWifiProduct, 14);
        }
        if (this.jsId != -1) {
            jceOutputStream.write(this.jsId, 15);
        }
        if (this.jsCodeVer != -1) {
            jceOutputStream.write(this.jsCodeVer, 16);
        }
        jceOutputStream.write(this.isCollectOneKeyWifiWeb, 17);
        jceOutputStream.write(this.isNeedGuide, 18);
        jceOutputStream.write(this.isAllowSharePwFaceToFace, 19);
        if (this.context != null) {
            jceOutputStream.write(this.context, 20);
        }
        if (this.passwordNum != 0) {
            jceOutputStream.write(this.passwordNum, 21);
        }
        jceOutputStream.write(this.isDefaultClick, 22);
        if (this.wifiScanResult != null) {
            jceOutputStream.write(this.wifiScanResult, 23);
        }
        // The float checks compare exactly against the initial values: 6.0 is left out and
        // restored on read, while 6.5 is written under tag 24.
        if (this.signalsWeightScore != 6.0f) {
            jceOutputStream.write(this.signalsWeightScore, 24);
        }
        if (this.scoreWeightScore != 4.0f) {
            jceOutputStream.write(this.scoreWeightScore, 25);
        }
        if (this.subWifiType != 0) {
            jceOutputStream.write(this.subWifiType, 26);
        }
        if (this.successRate != 0.0f) {
            jceOutputStream.write(this.successRate, 27);
        }
        if (this.latency != -1.0f) {
            jceOutputStream.write(this.latency, 28);
        }
        if (this.wifiuid != null) {
            jceOutputStream.write(this.wifiuid, 29);
        }
        if (this.scenes != 0) {
            jceOutputStream.write(this.scenes, 30);
        }
        jceOutputStream.write(this.isBestWiFi, 31);
        if (this.recommandReason != null) {
            jceOutputStream.write(this.recommandReason, 32);
        }
        if (this.likeCount != 0) {
            jceOutputStream.write(this.likeCount, 33);
        }
        if (this.dislikeCount != 0) {
            jceOutputStream.write(this.dislikeCount, 34);
        }
        if (1 != this.localOffline) {
            jceOutputStream.write(this.localOffline, 35);
        }
        if (this.poiShopLogoUrl != null) {
            jceOutputStream.write(this.poiShopLogoUrl, 36);
        }
        if (this.getDeviceMacUrl != null) {
            jceOutputStream.write(this.getDeviceMacUrl, 37);
        }
        if (this.clientConnectType != 0) {
            jceOutputStream.write(this.clientConnectType, 38);
        }
    }

    static {
        // Sets up the prototypes: the bssid and vecByte prototypes each get one zero byte and the
        // Password list gets one empty Password, none of which is passed to writeTo.
        defaultBssid[0] = 0;
        ArrayList arrayList = new ArrayList();
        defaultPasswords = arrayList;
        defaultPasswords.add(new Password());
        defaultVecByte = new byte[1];
        defaultVecByte[0] = 0;
    }
}
