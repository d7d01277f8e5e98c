// Stand-in for the JCE serialization runtime (com.qq.taf.jce, not served): writes tagged fields.
package com.qq.taf.jce;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes the varint layout this stub's JceInputStream reads, not the library's head-byte,
 * fixed-width big-endian encoding, so the library's reader cannot decode this output.
 */
public class JceOutputStream {

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private Charset charset = StandardCharsets.UTF_8;

    public int setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
        return 0;
    }

    public byte[] toByteArray() {
        return buffer.toByteArray();
    }

    void varint(long value) {
        while ((value & ~0x7FL) != 0) {
            buffer.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        buffer.write((int) value);
    }

    private void head(int tag, int type) {
        varint(tag);
        buffer.write(type);
    }

    private void bytes(byte[] value) {
        varint(value.length);
        buffer.write(value, 0, value.length);
    }

    public void write(boolean value, int tag) {
        head(tag, JceType.BOOL);
        buffer.write(value ? 1 : 0);
    }

    public void write(byte value, int tag) {
        write((int) value, tag);
    }

    public void write(short value, int tag) {
        write((int) value, tag);
    }

    public void write(int value, int tag) {
        head(tag, JceType.INT);
        varint(((value << 1) ^ (value >> 31)) & 0xFFFFFFFFL);
    }

    public void write(long value, int tag) {
        head(tag, JceType.LONG);
        varint((value << 1) ^ (value >> 63));
    }

    public void write(float value, int tag) {
        head(tag, JceType.FLOAT);
        varint(Float.floatToIntBits(value) & 0xFFFFFFFFL);
    }

    public void write(double value, int tag) {
        head(tag, JceType.DOUBLE);
        varint(Double.doubleToLongBits(value));
    }

    public void write(String value, int tag) {
        head(tag, JceType.STRING);
        bytes((value == null ? "" : value).getBytes(charset));
    }

    public void write(byte[] value, int tag) {
        head(tag, JceType.BYTES);
        bytes(value == null ? new byte[0] : value);
    }

    public void write(JceStruct value, int tag) {
        head(tag, JceType.STRUCT);
        JceOutputStream inner = new JceOutputStream();
        inner.charset = charset;
        if (value != null) {
            value.writeTo(inner);
        }
        bytes(inner.toByteArray());
    }

    public <T> void write(Collection<T> value, int tag) {
        head(tag, JceType.LIST);
        varint(value == null ? 0 : value.size());
        if (value != null) {
            for (T element : value) {
                write(element, 0);
            }
        }
    }

    public <K, V> void write(Map<K, V> value, int tag) {
        head(tag, JceType.MAP);
        varint(value == null ? 0 : value.size());
        if (value != null) {
            for (Map.Entry<K, V> entry : value.entrySet()) {
                write(entry.getKey(), 0);
                write(entry.getValue(), 1);
            }
        }
    }

    /** Writes a value of any supported kind. */
    public void write(Object value, int tag) {
        if (value instanceof Boolean) {
            write(((Boolean) value).booleanValue(), tag);
        } else if (value instanceof Byte || value instanceof Short || value instanceof Integer) {
            write(((Number) value).intValue(), tag);
        } else if (value instanceof Long) {
            write(((Long) value).longValue(), tag);
        } else if (value instanceof Float) {
            write(((Float) value).floatValue(), tag);
        } else if (value instanceof Double) {
            write(((Double) value).doubleValue(), tag);
        } else if (value instanceof String) {
            write((String) value, tag);
        } else if (value instanceof byte[]) {
            write((byte[]) value, tag);
        } else if (value instanceof JceStruct) {
            write((JceStruct) value, tag);
        } else if (value instanceof Collection) {
            write((Collection<?>) value, tag);
        } else if (value instanceof Map) {
            write((Map<?, ?>) value, tag);
        } else if (value != null) {
            throw new IllegalArgumentException("cannot write " + value.getClass());
        }
    }
}
