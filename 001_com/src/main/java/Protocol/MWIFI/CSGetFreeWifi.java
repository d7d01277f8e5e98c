/*
 * Carries a list of scanned Wi-Fi entries plus account and client fields as tagged JCE data.
 * readFrom and writeTo use the same tag numbers, 0 to 9 and then 14, so the two methods must
 * change together. Each read passes the field's current default as its fallback. writeTo omits a
 * field still at its default, so a round trip through both methods restores that field.
 */
package Protocol.MWIFI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CSGetFreeWifi extends JceStruct {
    // Prototype lists that tell the stream which element type to decode
    static ArrayList<WifiInfoLite> defaultWifiInfoLites;
    static ArrayList<WifiInfoLite> defaultAroundWifiInfoLites;
    public ArrayList<WifiInfoLite> vecWifiInfoLite = null;
    public long qq = 0;
    public String skey = "";
    public String imei = "";
    public boolean isAuto = false;
    public String appuid = "";
    public int clientVersion = 0;
    public String channelid = "";
    public long flag1 = 0;
    /**
     * Defaults to -1, not 0: writeTo skips tag 9 only at -1, so a value of 0 is still sent and
     * read back as 0.
     */
    public int clientRqSrc = -1;
    public ArrayList<WifiInfoLite> vecAroundWifiInfoLite = null;

    @Override
    public JceStruct newInit() {
        // Gives the stream a fresh, empty instance to fill when it decodes this struct.
        return new CSGetFreeWifi();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vecWifiInfoLite = (ArrayList) jceInputStream.read(defaultWifiInfoLites, 0, false);
        this.qq = jceInputStream.read(this.qq, 1, false);
        this.skey = jceInputStream.readString(2, false);
        this.imei = jceInputStream.readString(3, false);
        this.isAuto = jceInputStream.read(this.isAuto, 4, false);
        this.appuid = jceInputStream.readString(5, false);
        this.clientVersion = jceInputStream.read(this.clientVersion, 6, false);
        this.channelid = jceInputStream.readString(7, false);
        this.flag1 = jceInputStream.read(this.flag1, 8, false);
        this.clientRqSrc = jceInputStream.read(this.clientRqSrc, 9, false);
        // Tag 14 comes straight after tag 9 in this struct; the number must match the one used in
        // writeTo.
        this.vecAroundWifiInfoLite = (ArrayList) jceInputStream.read(defaultAroundWifiInfoLites, 14, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vecWifiInfoLite != null) {
            jceOutputStream.write(this.vecWifiInfoLite, 0);
        }
        if (this.qq != 0) {
            jceOutputStream.write(this.qq, 1);
        }
        if (this.skey != null) {
            jceOutputStream.write(this.skey, 2);
        }
        if (this.imei != null) {
            jceOutputStream.write(this.imei, 3);
        }
        // Booleans are written whatever their value, so tag 4 is always present in the output.
        jceOutputStream.write(this.isAuto, 4);
        if (this.appuid != null) {
            jceOutputStream.write(this.appuid, 5);
        }
        if (this.clientVersion != 0) {
            jceOutputStream.write(this.clientVersion, 6);
        }
        if (this.channelid != null) {
            jceOutputStream.write(this.channelid, 7);
        }
        if (this.flag1 != 0) {
            jceOutputStream.write(this.flag1, 8);
        }
        if (-1 != this.clientRqSrc) {
            jceOutputStream.write(this.clientRqSrc, 9);
        }
        if (this.vecAroundWifiInfoLite != null) {
            jceOutputStream.write(this.vecAroundWifiInfoLite, 14);
        }
    }

    static {
        // Each prototype holds exactly one WifiInfoLite and is never passed to writeTo; both lists
        // are built once at class load and shared by all instances.
        ArrayList arrayList = new ArrayList();
        defaultWifiInfoLites = arrayList;
        defaultWifiInfoLites.add(new WifiInfoLite());
        ArrayList arrayList2 = new ArrayList();
        defaultAroundWifiInfoLites = arrayList2;
        defaultAroundWifiInfoLites.add(new WifiInfoLite());
    }
}
