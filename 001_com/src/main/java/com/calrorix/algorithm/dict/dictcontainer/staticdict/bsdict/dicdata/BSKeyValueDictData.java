package com.calrorix.algorithm.dict.dictcontainer.staticdict.bsdict.dicdata;

import java.io.UnsupportedEncodingException;

/**
 * One entry of a "bsdict" dictionary file, and the layout of that file.
 *
 * The file is a 64-byte header followed by fixed-size records sorted by key hash code, then the
 * key and value texts the records point at. Numbers are big-endian.
 * Header: bytes 0-5 "bsdict"; 8 key charset (1 UTF-8, 3 UTF-16BE); 12 value charset; 16
 * multi-column flag; 20 record size; 24 index of the last record; 28 longest key; 32 shortest
 * key; 36 file version; 40 value lengths over 127 bytes flag; 44 timestamp (8 bytes).
 * Record (at HEADER_SIZE + index * record size): 0 key hash code; 4 key text address; 8 key byte
 * length; then, when records carry values, either 12 value byte length and 16 value address
 * (4 bytes each) or 12 value byte length (1 byte) and 13 value address.
 * The field offsets below are counted from the start of the file for record 0.
 */
public class BSKeyValueDictData {
    public static final int HEADER_SIZE = 64;
    /** Size of the record part without a value. */
    public static final int KEY_RECORD_SIZE = 12;

    public static final int hashCodeValueOffset = HEADER_SIZE;
    public static final int keyNameAddressOffset = HEADER_SIZE + 4;
    public static final int keyNameByteLenOffset = HEADER_SIZE + 8;
    public static final int valueDataByteLenStartOffset = HEADER_SIZE + 12;
    public static final int valueDataAddressStartOffset_Int = HEADER_SIZE + 16;
    public static final int valueDataAddressStartOffset_Byte = HEADER_SIZE + 13;

    public String keyName;
    public int keyNameByteLen;
    public int hashCode;
    public String valueOfKey;
    public final boolean isMultyColData;

    public BSKeyValueDictData(boolean isMultyColData) {
        this.isMultyColData = isMultyColData;
    }

    /**
     * Byte length of a key in the key charset; 0 when it cannot be encoded.
     */
    public int getNameByteLen(String name) {
        if (name == null) {
            return 0;
        }
        try {
            return name.getBytes(BSDictHeader.keyNameCharsetName).length;
        } catch (UnsupportedEncodingException e) {
            return 0;
        }
    }

    /**
     * The header fields of a dictionary file.
     */
    public static class BSDictHeader {
        public static final String HEADER_TYPE = "bsdict";
        public static final String kBSDictHeaderCharsetName = "US-ASCII";
        public static final int headerTypeEndOffset = 6;
        public static final int keyCharSetNameTypeStartOffset = 8;
        public static final int valueCharSetNameTypeStartOffset = 12;
        public static final int isMultyColDataStartOffset = 16;
        public static final int blockSizeStartOffset = 20;
        public static final int dataBlockCountStartOffset = 24;
        public static final int nameMaxLenStartOffset = 28;
        public static final int nameMinLenStartOffset = 32;
        public static final int fileVersionStartOffset = 36;
        public static final int isValueBigthan128StartOffset = 40;
        public static final int timeStampStartOffset = 44;

        /** Charsets of the texts of the last loaded dictionary. */
        public static String keyNameCharsetName = "UTF-8";
        public static String valueNameCharsetName = "UTF-8";

        public String headerType;
        public int keyCharSetNameType;
        public int valueCharSetNameType;
        public int isMultyColData;
        public int blockItemSize;
        public int dataBlockCount;
        public int keyNameMaxLen;
        public int keyNameMinLen;
        public long timeStamp;
        public int fileVersion;
        public int isValueBytesLenBigthan128;

        public boolean isValidHeaderType() {
            return HEADER_TYPE.equals(headerType);
        }

        /**
         * Whether the records of the file carry values: their size is more than the key part.
         */
        public boolean isExistValue(byte[] data) {
            if (data == null || data.length < HEADER_SIZE) {
                return false;
            }
            int size = ((data[blockSizeStartOffset] & 0xff) << 24) | ((data[blockSizeStartOffset + 1] & 0xff) << 16)
                    | ((data[blockSizeStartOffset + 2] & 0xff) << 8) | (data[blockSizeStartOffset + 3] & 0xff);
            return size > KEY_RECORD_SIZE;
        }

        public void clear() {
            headerType = null;
            keyCharSetNameType = 0;
            valueCharSetNameType = 0;
            isMultyColData = 0;
            blockItemSize = 0;
            dataBlockCount = 0;
            keyNameMaxLen = 0;
            keyNameMinLen = 0;
            timeStamp = 0;
            fileVersion = 0;
            isValueBytesLenBigthan128 = 0;
        }
    }
}
