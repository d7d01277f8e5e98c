/*
 * Carries a reply of Wi-Fi entries as a JCE struct: two lists of FreeWifiInfo at tags 0 and 2, a
 * flag at tag 1 and a wifiuid string at tag 3. readFrom and writeTo use matching tags. writeTo
 * leaves out null lists and a null string but always writes the flag.
 */
package Protocol.MWIFI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SCGetFreeWifi extends JceStruct {
    // Prototype lists that tell the stream which element type to decode
    static ArrayList<FreeWifiInfo> defaultFreeWifiInfos;
    static ArrayList<FreeWifiInfo> defaultWifiInfos;
    public ArrayList<FreeWifiInfo> vecFreeWifiInfo = null;
    /**
     * Defaults to true; since writeTo always writes it, the default only shows when a decoded
     * stream lacks tag 1.
     */
    public boolean isAllowUseLorleZaWifi = true;
    public ArrayList<FreeWifiInfo> vecWifiInfo = null;
    public String wifiuid = "";

    @Override
    public JceStruct newInit() {
        return new SCGetFreeWifi();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vecFreeWifiInfo = (ArrayList) jceInputStream.read(defaultFreeWifiInfos, 0, false);
        this.isAllowUseLorleZaWifi = jceInputStream.read(this.isAllowUseLorleZaWifi, 1, false);
        this.vecWifiInfo = (ArrayList) jceInputStream.read(defaultWifiInfos, 2, false);
        this.wifiuid = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vecFreeWifiInfo != null) {
            jceOutputStream.write(this.vecFreeWifiInfo, 0);
        }
        jceOutputStream.write(this.isAllowUseLorleZaWifi, 1);
        if (this.vecWifiInfo != null) {
            jceOutputStream.write(this.vecWifiInfo, 2);
        }
        if (this.wifiuid != null) {
            jceOutputStream.write(this.wifiuid, 3);
        }
    }

    static {
        // Both prototypes are built once at class load and shared by all instances; each holds one
        // empty FreeWifiInfo and is never written.
        ArrayList arrayList = new ArrayList();
        defaultFreeWifiInfos = arrayList;
        defaultFreeWifiInfos.add(new FreeWifiInfo());
        ArrayList arrayList2 = new ArrayList();
        defaultWifiInfos = arrayList2;
        defaultWifiInfos.add(new FreeWifiInfo());
    }
}
