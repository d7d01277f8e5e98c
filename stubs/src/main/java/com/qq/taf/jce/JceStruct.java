// Stand-in for the JCE serialization runtime (com.qq.taf.jce, not served): a struct that writes its fields to and reads them from
// a tagged stream.
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream out);

    public abstract void readFrom(JceInputStream in);

    /** A new empty struct of the same kind, used to read list elements; null when not given. */
    public JceStruct newInit() {
        try {
            return getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public byte[] toByteArray() {
        JceOutputStream out = new JceOutputStream();
        writeTo(out);
        return out.toByteArray();
    }

    public void readFrom(byte[] data) {
        readFrom(new JceInputStream(data));
    }
}
