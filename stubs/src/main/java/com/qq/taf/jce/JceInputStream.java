// Stand-in for the JCE serialization runtime (com.qq.taf.jce, not served): reads tagged fields written by JceOutputStream. A field
// that is absent gives back the value passed in (or fails when it is required).
package com.qq.taf.jce;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * In this stub every field is a varint tag, one kind byte and a payload: integers are zigzag
 * varints, floats and doubles are varints of their bit patterns, and strings, byte arrays and
 * nested structs are a varint length followed by the bytes. Lists and maps are a varint count
 * followed by tagged elements. The JCE library instead packs tag and kind into a head byte, stores
 * numbers big-endian in the fewest bytes and brackets a nested struct with begin and end marks, so
 * neither format can read the other's bytes.
 */
public class JceInputStream {

    private final byte[] data;
    private int pos;
    private Charset charset = StandardCharsets.UTF_8;

    public JceInputStream(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public int setServerEncoding(String encoding) {
        charset = Charset.forName(encoding);
        return 0;
    }

    private long varint() {
        long result = 0;
        int shift = 0;
        while (true) {
            if (pos >= data.length) {
                throw new JceDecodeException("unexpected end of data");
            }
            int b = data[pos++] & 0xFF;
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
    }

    private byte[] bytes() {
        int length = (int) varint();
        if (length < 0 || pos + length > data.length) {
            throw new JceDecodeException("bad length " + length);
        }
        byte[] out = new byte[length];
        System.arraycopy(data, pos, out, 0, length);
        pos += length;
        return out;
    }

    private void skip(int type) {
        switch (type) {
            case JceType.BOOL:
                pos++;
                break;
            case JceType.INT:
            case JceType.LONG:
            case JceType.FLOAT:
            case JceType.DOUBLE:
                varint();
                break;
            case JceType.STRING:
            case JceType.BYTES:
            case JceType.STRUCT:
                bytes();
                break;
            case JceType.LIST: {
                long n = varint();
                for (long i = 0; i < n; i++) {
                    skipField();
                }
                break;
            }
            case JceType.MAP: {
                long n = varint();
                for (long i = 0; i < n * 2; i++) {
                    skipField();
                }
                break;
            }
            default:
                throw new JceDecodeException("unknown field kind " + type);
        }
    }

    private void skipField() {
        varint();
        skip(data[pos++] & 0xFF);
    }

    /** Moves to the field of the tag and returns its kind, or -1 when it is absent. */
    private int seek(int tag, boolean required) {
        // Each lookup in this stub starts over from the first byte, so fields can be read in any
        // tag order; the library's reader moves forward from where it stands and expects fields to
        // be read in ascending tag order.
        pos = 0;
        while (pos < data.length) {
            int fieldTag = (int) varint();
            int type = data[pos++] & 0xFF;
            if (fieldTag == tag) {
                return type;
            }
            skip(type);
        }
        if (required) {
            throw new JceDecodeException("required field " + tag + " missing");
        }
        return -1;
    }

    private void expect(int type, int wanted, int tag) {
        if (type != wanted) {
            throw new JceDecodeException("field " + tag + " has kind " + type + ", not " + wanted);
        }
    }

    public boolean read(boolean value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return value;
        }
        expect(type, JceType.BOOL, tag);
        return data[pos++] != 0;
    }

    public byte read(byte value, int tag, boolean required) {
        return (byte) read((int) value, tag, required);
    }

    public short read(short value, int tag, boolean required) {
        return (short) read((int) value, tag, required);
    }

    public int read(int value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return value;
        }
        expect(type, JceType.INT, tag);
        long raw = varint();
        return (int) ((raw >>> 1) ^ -(raw & 1));
    }

    public long read(long value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return value;
        }
        if (type == JceType.INT) {
            long raw = varint();
            return (int) ((raw >>> 1) ^ -(raw & 1));
        }
        expect(type, JceType.LONG, tag);
        long raw = varint();
        return (raw >>> 1) ^ -(raw & 1);
    }

    public float read(float value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return value;
        }
        expect(type, JceType.FLOAT, tag);
        return Float.intBitsToFloat((int) varint());
    }

    public double read(double value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return value;
        }
        expect(type, JceType.DOUBLE, tag);
        return Double.longBitsToDouble(varint());
    }

    public String readString(int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return null;
        }
        expect(type, JceType.STRING, tag);
        return new String(bytes(), charset);
    }

    public String read(String value, int tag, boolean required) {
        String read = readString(tag, required);
        return read == null ? value : read;
    }

    public byte[] read(byte[] value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0) {
            return value;
        }
        expect(type, JceType.BYTES, tag);
        return bytes();
    }

    public JceStruct read(JceStruct value, int tag, boolean required) {
        int type = seek(tag, required);
        if (type < 0 || value == null) {
            return value;
        }
        expect(type, JceType.STRUCT, tag);
        JceStruct struct = value.newInit();
        if (struct == null) {
            return value;
        }
        JceInputStream inner = new JceInputStream(bytes());
        inner.charset = charset;
        struct.readFrom(inner);
        return struct;
    }

    /**
     * Reads a list (the element kind is learnt from the first element of the list passed in) or a
     * map (from its first entry). Other values are read by their own kind.
     */
    public <T> Object read(T value, int tag, boolean required) {
        if (value instanceof Collection) {
            int type = seek(tag, required);
            if (type < 0) {
                return value;
            }
            expect(type, JceType.LIST, tag);
            Iterator<?> it = ((Collection<?>) value).iterator();
            Object prototype = it.hasNext() ? it.next() : null;
            long n = varint();
            ArrayList<Object> list = new ArrayList<>();
            for (long i = 0; i < n; i++) {
                list.add(element(prototype));
            }
            return list;
        }
        if (value instanceof Map) {
            int type = seek(tag, required);
            if (type < 0) {
                return value;
            }
            expect(type, JceType.MAP, tag);
            Iterator<? extends Map.Entry<?, ?>> it = ((Map<?, ?>) value).entrySet().iterator();
            Map.Entry<?, ?> prototype = it.hasNext() ? it.next() : null;
            long n = varint();
            HashMap<Object, Object> map = new HashMap<>();
            for (long i = 0; i < n; i++) {
                Object k = element(prototype == null ? null : prototype.getKey());
                Object v = element(prototype == null ? null : prototype.getValue());
                map.put(k, v);
            }
            return map;
        }
        if (value instanceof Boolean) {
            return read(((Boolean) value).booleanValue(), tag, required);
        }
        if (value instanceof Integer) {
            return read(((Integer) value).intValue(), tag, required);
        }
        if (value instanceof Long) {
            return read(((Long) value).longValue(), tag, required);
        }
        if (value instanceof Float) {
            return read(((Float) value).floatValue(), tag, required);
        }
        if (value instanceof Double) {
            return read(((Double) value).doubleValue(), tag, required);
        }
        if (value instanceof String) {
            return read((String) value, tag, required);
        }
        if (value instanceof JceStruct) {
            return read((JceStruct) value, tag, required);
        }
        if (value == null) {
            seek(tag, required);
            return null;
        }
        throw new JceDecodeException("cannot read " + value.getClass());
    }

    /** Reads one list element or map key/value at the current position. */
    private Object element(Object prototype) {
        varint();
        int type = data[pos++] & 0xFF;
        switch (type) {
            case JceType.BOOL:
                return data[pos++] != 0;
            case JceType.INT: {
                long raw = varint();
                return (int) ((raw >>> 1) ^ -(raw & 1));
            }
            case JceType.LONG: {
                long raw = varint();
                return (raw >>> 1) ^ -(raw & 1);
            }
            case JceType.FLOAT:
                return Float.intBitsToFloat((int) varint());
            case JceType.DOUBLE:
                return Double.longBitsToDouble(varint());
            case JceType.STRING:
                return new String(bytes(), charset);
            case JceType.BYTES:
                return bytes();
            case JceType.STRUCT: {
                byte[] inner = bytes();
                if (!(prototype instanceof JceStruct)) {
                    throw new JceDecodeException("no struct kind given for a list element");
                }
                JceStruct struct = ((JceStruct) prototype).newInit();
                JceInputStream in = new JceInputStream(inner);
                in.charset = charset;
                struct.readFrom(in);
                return struct;
            }
            default:
                throw new JceDecodeException("unsupported element kind " + type);
        }
    }
}
