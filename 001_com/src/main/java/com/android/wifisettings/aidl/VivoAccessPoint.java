/*
 * Holds one Wi-Fi access point as a Parcelable value, so it can cross process boundaries. It can
 * be built from a ScanResult, from explicit values, or from a Parcel. The ScanResult constructor
 * derives a security class from the capabilities string, and a band (2.4 or 5.0) and channel
 * number from the frequency in MHz. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. compareTo gives a sort order for lists of points, using signal
 * validity, connectability, score and finally signal strength.
 */
package com.android.wifisettings.aidl;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;

public class VivoAccessPoint implements Parcelable, Comparable<VivoAccessPoint> {

    private String mSsid;
    private String mBssid;
    private int mSecurity;
    private double mScore;
    private boolean mConnectable;
    private long mChannel;
    private double mFrequency;
    private int mRssi;
    /**
     * Starts as an empty string, and stays so for the no-arg and ScanResult constructors unless a
     * setter changes it.
     */
    private String mCompanyId = "";

    public static final int SECURITY_NONE = 0;
    public static final int SECURITY_WEP = 1;
    public static final int SECURITY_PSK = 2;
    public static final int SECURITY_WPA_PSK = 3;
    public static final int SECURITY_WPA2_PSK = 4;
    public static final int SECURITY_EAP = 5;
    public static final int SECURITY_WAPI_PSK = 6;
    static final int SECURITY_WAPI_CERT = 7;
    /**
     * These four are band bounds in MHz, checked with strict inequality, so the bound values
     * themselves are outside their band.
     */
    public static final int LOWER_FREQ_24GHZ = 2400;
    public static final int HIGHER_FREQ_24GHZ = 2500;
    public static final int LOWER_FREQ_5GHZ = 4900;
    public static final int HIGHER_FREQ_5GHZ = 5900;

    public VivoAccessPoint() {
    }

    public VivoAccessPoint(WifiConfiguration wifiConfiguration){

    }

    /**
     * Score and connectable keep their defaults, 0 and false. compareTo therefore treats
     * scan-built points as not connectable and skips the score comparison for them.
     */
    public VivoAccessPoint(ScanResult scanResult) {
        this.mSsid = scanResult.SSID;
        this.mBssid = scanResult.BSSID;
        this.mSecurity = getSecurity(scanResult);
        this.mRssi = scanResult.level;
        this.mFrequency = getFrequency(scanResult.frequency);
        // The channel is derived from the raw MHz value, not from the rounded band. For example,
        // 2437 gives band 2.4 and channel 6, while 5180 gives band 5.0 and channel -1.
        this.mChannel = getChannelByFrequency(scanResult.frequency);
    }

    /**
     * Reads exactly the sequence that writeToParcel writes. Changing the order or type in only one
     * of the two would shift every later field.
     */
    protected VivoAccessPoint(Parcel in) {
        this.mSsid = in.readString();
        this.mBssid = in.readString();
        this.mSecurity = in.readInt();
        this.mScore = in.readDouble();
        this.mConnectable = in.readByte() != 0;
        this.mChannel = in.readLong();
        this.mFrequency = in.readDouble();
        this.mRssi = in.readInt();
        this.mCompanyId = in.readString();
    }

    public VivoAccessPoint(String ssid, String bssid, int security, double score, boolean connectable,
                           long channel, double frequency, int rssi, String companyId) {
        this.mSsid = ssid;
        this.mBssid = bssid;
        this.mSecurity = security;
        this.mScore = score;
        this.mConnectable = connectable;
        this.mChannel = channel;
        this.mFrequency = frequency;
        this.mRssi = rssi;
        this.mCompanyId = companyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores connectable as a byte, 1 or 0. The Parcel constructor turns any non-zero byte back
     * into true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mSsid);
        dest.writeString(this.mBssid);
        dest.writeInt(this.mSecurity);
        dest.writeDouble(this.mScore);
        dest.writeByte((byte) (this.mConnectable ? 1 : 0));
        dest.writeLong(this.mChannel);
        dest.writeDouble(this.mFrequency);
        dest.writeInt(this.mRssi);
        dest.writeString(this.mCompanyId);
    }

    /**
     * Android uses this creator to unmarshal instances; createFromParcel delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<VivoAccessPoint> CREATOR = new Creator<VivoAccessPoint>() {
        @Override
        public VivoAccessPoint createFromParcel(Parcel in) {
            return new VivoAccessPoint(in);
        }

        @Override
        public VivoAccessPoint[] newArray(int size) {
            return new VivoAccessPoint[size];
        }
    };

    public String getSsid() {
        return mSsid;
    }

    public void setSsid(String mSsid) {
        this.mSsid = mSsid;
    }

    public String getBssid() {
        return mBssid;
    }

    public void setBssid(String mBssid) {
        this.mBssid = mBssid;
    }

    public int getSecurity() {
        return mSecurity;
    }

    public void setSecurity(int mSecurity) {
        this.mSecurity = mSecurity;
    }

    public double getScore() {
        return mScore;
    }

    public void setScore(double mScore) {
        this.mScore = mScore;
    }

    public boolean isConnectable() {
        return mConnectable;
    }

    public void setConnectable(boolean mConnectable) {
        this.mConnectable = mConnectable;
    }

    public long getChannel() {
        return mChannel;
    }

    public void setChannel(long mChannel) {
        this.mChannel = mChannel;
    }

    public double getFrequency() {
        return mFrequency;
    }

    public void setFrequency(double mFrequency) {
        this.mFrequency = mFrequency;
    }

    public int getRssi() {
        return mRssi;
    }

    public void setRssi(int mRssi) {
        this.mRssi = mRssi;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public void setCompanyId(String mCompanyId) {
        this.mCompanyId = mCompanyId;
    }

    public boolean is24GHzWifi(int frequency) {
        return LOWER_FREQ_24GHZ < frequency && frequency < HIGHER_FREQ_24GHZ;
    }

    public boolean is5GHzWifi(int frequency) {
        return LOWER_FREQ_5GHZ < frequency && frequency < HIGHER_FREQ_5GHZ;
    }

    /**
     * Maps MHz to a band in GHz. Any value outside both ranges falls back to 2.4, for example
     * 2400, 0 or 5955, so a result of 2.4 does not prove the point is on 2.4 GHz.
     */
    public double getFrequency(int frequency) {
        return is24GHzWifi(frequency) ? 2.4 : (is5GHzWifi(frequency)) ? 5.0 : 2.4;
    }

    /**
     * Checks capability substrings in priority order. WAPI comes first because "WAPI-PSK" also
     * contains "PSK". For "[WPA2-PSK-CCMP][ESS]", no WAPI or WEP match is found, "PSK" matches,
     * and the result is SECURITY_PSK (2). Both WPA and WPA2 yield SECURITY_PSK here, and a null
     * capabilities string throws NullPointerException.
     */
    public static int getSecurity(ScanResult result) {
        if (result.capabilities.contains("WAPI-PSK")
                || result.capabilities.contains("WAPI-KEY")) {
            return SECURITY_WAPI_PSK;
        } else if (result.capabilities.contains("WAPI-CERT")) {
            return SECURITY_WAPI_CERT;
        } else if (result.capabilities.contains("WEP")) {
            return SECURITY_WEP;
        } else if (result.capabilities.contains("PSK")) {
            return SECURITY_PSK;
        } else if (result.capabilities.contains("EAP")) {
            return SECURITY_EAP;
        } else {
            return SECURITY_NONE;
        }
    }

    /**
     * Checks key-management bits in a fixed order: PSK, then EAP or 802.1X, then WAPI-PSK, then
     * WAPI-CERT. Only if none of these is set does it look at the WEP keys.
     */
    public static int getSecurity(WifiConfiguration config) {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP) ||
                config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WAPI_PSK)) {
            return SECURITY_WAPI_PSK;
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WAPI_CERT)) {
            return SECURITY_WAPI_CERT;
        }
        // A WEP key at the active transmit index marks the network as WEP
        if (config.wepTxKeyIndex >= 0 && config.wepTxKeyIndex < config.wepKeys.length
                && config.wepKeys[config.wepTxKeyIndex] != null) {
            return SECURITY_WEP;
        }
        // Used when the transmit index is out of range or its slot is null: a key in slot 0 alone
        // still marks the network as WEP.
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }

    /**
     * Exact lookup from centre frequency in MHz to channel number. It covers 2.4 GHz channels 1–14
     * and the 5 GHz channels 149–165. Any other value, including nearby non-centre frequencies
     * such as 2413, returns -1.
     */
    public static int getChannelByFrequency(int mFrequency) {
        int rvl = -1;
        switch (mFrequency) {
            case 2412:
                rvl = 1;
                break;
            case 2417:
                rvl = 2;
                break;
            case 2422:
                rvl = 3;
                break;
            case 2427:
                rvl = 4;
                break;
            case 2432:
                rvl = 5;
                break;
            case 2437:
                rvl = 6;
                break;
            case 2442:
                rvl = 7;
                break;
            case 2447:
                rvl = 8;
                break;
            case 2452:
                rvl = 9;
                break;
            case 2457:
                rvl = 10;
                break;
            case 2462:
                rvl = 11;
                break;
            case 2467:
                rvl = 12;
                break;
            case 2472:
                rvl = 13;
                break;
            case 2484:
                rvl = 14;
                break;
            case 5745:
                rvl = 149;
                break;
            case 5765:
                rvl = 153;
                break;
            case 5785:
                rvl = 157;
                break;
            case 5805:
                rvl = 161;
                break;
            case 5825:
                rvl = 165;
                break;
        }
        return rvl;
    }

    @Override
    public String toString() {
        return "VivoAccessPoint{" +
                "mSsid='" + mSsid + '\'' +
                ", mBssid='" + mBssid + '\'' +
                ", mSecurity=" + mSecurity +
                ", mScore=" + mScore +
                ", mConnectable=" + mConnectable +
                ", mChannel=" + mChannel +
                ", mFrequency=" + mFrequency +
                ", mRssi=" + mRssi +
                ", mCompanyId=" + mCompanyId +
                '}';
    }

    @Override
    public int compareTo(VivoAccessPoint other) {

        // An RSSI of Integer.MAX_VALUE sorts after any other RSSI. When both sides have it, the
        // comparison falls through to the later checks.
        if (mRssi != Integer.MAX_VALUE && other.mRssi == Integer.MAX_VALUE) {
            return -1;
        }
        if (mRssi == Integer.MAX_VALUE && other.mRssi != Integer.MAX_VALUE) {
            return 1;
        }
        if (mRssi == Integer.MAX_VALUE && other.mRssi != Integer.MAX_VALUE) {
            return 1;
        }

        // Connectable points sort before points that are not connectable.
        if (isConnectable() && !other.isConnectable()) {
            return -1;
        }
        if (!isConnectable() && other.isConnectable()) {
            return 1;
        }

        // Scores are compared only when both points are connectable. Higher scores sort first, and
        // equal scores fall through to the signal comparison.
        if (isConnectable() && other.isConnectable()) {
            if (mScore > other.mScore) {
                return -1;
            }
            if (mScore < other.mScore) {
                return 1;
            }
        }
        // Arguments are passed as (other, this), so the result is negative when this point's RSSI
        // is higher. For example, -50 dBm sorts before -70 dBm, so stronger signals come first.
        return WifiManager.compareSignalLevel(other.mRssi, mRssi);
    }
}
