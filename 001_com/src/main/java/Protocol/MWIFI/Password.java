/*
 * Holds one Wi-Fi password entry as four tagged JCE fields, read and written in the same tag
 * order, 0 to 3.
 */
package Protocol.MWIFI;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class Password extends JceStruct {
    public int safeType = 0;
    public String passWord = "";
    public int source = 0;
    public int getPwSource = 0;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.safeType = jceInputStream.read(this.safeType, 0, false);
        this.passWord = jceInputStream.readString(1, false);
        this.source = jceInputStream.read(this.source, 2, false);
        this.getPwSource = jceInputStream.read(this.getPwSource, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.safeType != 0) {
            jceOutputStream.write(this.safeType, 0);
        }
        if (this.passWord != null) {
            jceOutputStream.write(this.passWord, 1);
        }
        // source is written even when 0, unlike safeType and getPwSource, so tag 2 is always
        // present in the output and a reader never falls back to its default.
        jceOutputStream.write(this.source, 2);
        if (this.getPwSource != 0) {
            jceOutputStream.write(this.getPwSource, 3);
        }
    }
}
