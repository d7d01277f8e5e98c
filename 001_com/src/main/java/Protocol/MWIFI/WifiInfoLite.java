/*
 * Describes one scanned Wi-Fi network as seven tagged JCE fields, tags 0 to 6, and serves as the
 * element type of both lists in CSGetFreeWifi. readFrom and writeTo walk the tags in the same
 * order. writeTo leaves out null strings and a null bssid, safeType at 0 and frequency at -1, and
 * always writes the two booleans.
 */
package Protocol.MWIFI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WifiInfoLite extends JceStruct {
    // Prototype value that tells the stream to decode a byte array
    static byte[] defaultBssid = new byte[1];
    public String ssid = "";
    public byte[] bssid = null;
    public boolean isCooperate = false;
    public int safeType = 0;
    public boolean haveLocalConf = false;
    public String signalRecords = "";
    /**
     * frequency starts at -1, which writeTo treats as unset; a frequency of 0 is sent and read
     * back as 0.
     */
    public int frequency = -1;

    @Override
    public JceStruct newInit() {
        return new WifiInfoLite();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.ssid = jceInputStream.readString(0, false);
        this.bssid = (byte[]) jceInputStream.read(defaultBssid, 1, false);
        this.isCooperate = jceInputStream.read(this.isCooperate, 2, false);
        this.safeType = jceInputStream.read(this.safeType, 3, false);
        this.haveLocalConf = jceInputStream.read(this.haveLocalConf, 4, false);
        this.signalRecords = jceInputStream.readString(5, false);
        this.frequency = jceInputStream.read(this.frequency, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.ssid != null) {
            jceOutputStream.write(this.ssid, 0);
        }
        if (this.bssid != null) {
            jceOutputStream.write(this.bssid, 1);
        }
        jceOutputStream.write(this.isCooperate, 2);
        if (this.safeType != 0) {
            jceOutputStream.write(this.safeType, 3);
        }
        jceOutputStream.write(this.haveLocalConf, 4);
        if (this.signalRecords != null) {
            jceOutputStream.write(this.signalRecords, 5);
        }
        if (this.frequency != -1) {
            jceOutputStream.write(this.frequency, 6);
        }
    }

    static {
        // Sets the single prototype byte to 0; the array only selects the byte-array type when tag
        // 1 is read.
        defaultBssid[0] = 0;
    }
}
