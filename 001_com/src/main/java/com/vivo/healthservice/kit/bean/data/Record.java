/*
 * Record holds one timed measurement: a data type name, start and end times, values keyed by field
 * name and string metadata, parcelled after the BaseObject part (device info, dev data id and
 * collector name are set through inherited setters). getVeinsFiled builds a canonical string from
 * the type, the times and the key-sorted values, and the fingerprint is a digest of that string.
 * generatorFingerprint keeps the digest in the fingerprint field, which is not parcelled, so a
 * sender calls packingFingerprint to copy it into metaData before writeToParcel, and the receiver
 * calls unpackingFingerprint after unparcelling. Builder fills the type, device info and collector
 * name from a DataCollector.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vivo.healthservice.kit.bean.DataCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.altatia.HdLog;

import app.healthdata.DataTypeRegistry;
import app.healthdata.DigestUtil;
import app.healthdata.Preconditions;

public class Record extends BaseObject implements Comparable<Record> {
    /**
     * Resolved to a DataType through DataTypeRegistry on every getDataType call, and also the
     * first part of the fingerprint string.
     */
    private String dataTypeName;
    /**
     * Not written by writeToParcel; it crosses a parcel only through the metaData entry set by
     * packingFingerprint and read back by unpackingFingerprint.
     */
    private String fingerprint;
    /**
     * Keyed by Field name. It stays null after the no-arg constructor until setValue or setValues
     * runs, and writeToParcel needs it non-null.
     */
    private Map<String, Value> values;

    private long startTime;
    private long endTime;
    /**
     * Set by every constructor path; the Parcel constructor replaces it with the map read from the
     * parcel.
     */
    private Map<String, String> metaData;

    public Record() {
        metaData = new HashMap<>();
    }

    public Record(String dataTypeName, long startTime, long endTime,
            DeviceInfo deviceInfo, Map<String, Value> values, String devDataId, String dataCollectorName) {
        // Runs the no-arg constructor first so metaData exists before any setter is called.
        this();
        setDeviceInfo(deviceInfo);
        this.dataTypeName = dataTypeName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.values = values;
        setDevDataId(devDataId);
        setDataCollectorName(dataCollectorName);
    }

    /**
     * Reads in exactly the order writeToParcel writes: the BaseObject part, type name, entry
     * count, key and value pairs, start, end, metaData. Changing either side alone misaligns every
     * later read.
     */
    public Record(Parcel in) {
        super(in);
        dataTypeName = in.readString();
        int size = in.readInt();
        values = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String k = in.readString();
            Value v = in.readParcelable(Value.class.getClassLoader());
            values.put(k, v);
        }
        startTime = in.readLong();
        endTime = in.readLong();
        metaData = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keeps the digest only in this object, unlike packingFingerprint, which puts it in metaData.
     */
    public void generatorFingerprint() {
        String veinsFiled = getVeinsFiled();
        if (!TextUtils.isEmpty(veinsFiled)) {
            // The canonical string and its length go to DigestUtil.md5, and the result replaces
            // any earlier fingerprint.
            String fingerprint = DigestUtil.md5(veinsFiled, veinsFiled.length());
            HdLog.logDebug("ValueFingerprint", "generatorFingerprint for " + veinsFiled + " fingerprint is " + fingerprint);
            setFingerprint(fingerprint);
        }
    }

    public DataType getDataType() {
        return DataTypeRegistry.getInstance().getType(this.dataTypeName);
    }

    public String getDataTypeName() {
        return dataTypeName;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns null for a null field or for a field name with no entry, and needs values to be
     * non-null.
     */
    @Nullable
    public Value getValue(Field field) {
        if (field != null) {
            return values.get(field.getName());
        }
        return null;
    }

    public Map<String, Value> getValues() {
        return values;
    }

    /**
     * Example: type "steps", times 100 and 200, one entry "count" with format F and value 5 gives
     * "steps100-200countF-5". Entries are ordered by key, so equal content always gives an equal
     * string whatever order the HashMap iterates in.
     */
    public String getVeinsFiled() {
        StringBuilder bufferFilled = new StringBuilder();
        if (!TextUtils.isEmpty(dataTypeName)) {
            // A fixed package prefix is stripped from the type name, so names that differ only by
            // that prefix yield the same string.
            bufferFilled.append(dataTypeName.replace("com.vivo.",""));
        }
        bufferFilled.append(startTime);
        bufferFilled.append("-");
        bufferFilled.append(endTime);
        if (values != null) {
            // The local list shadows the field; sorting a copy leaves the stored map untouched.
            List<Map.Entry<String, Value>> values = new ArrayList<>(this.values.entrySet());
            Collections.sort(values, new Comparator<Map.Entry<String, Value>>() {
                @Override
                public int compare(Map.Entry<String, Value> o1, Map.Entry<String, Value> o2) {
                    return (o1.getKey()).compareTo(o2.getKey());
                }
            });

            for (Map.Entry<String, Value> val : values) {
                Value value = val.getValue();
                // Entries whose Value holds null add nothing, not even their key.
                if (value.getValue() == null) {
                    continue;
                }
                int format = val.getValue().getFormat();
                if (format == 7) { // MAP_VALUE format 为7
                    Map<String, MapValue> valueMap = value.getValueMap();
                    // A map-format entry adds nothing when its map is null or empty; otherwise
                    // each nested entry, sorted by key, adds "-key-format-value".
                    if (valueMap != null && valueMap.size() != 0) {
                        bufferFilled.append(val.getKey());
                        bufferFilled.append(format);
                        bufferFilled.append("-");
                        List<Map.Entry<String, MapValue>> mapValues = new ArrayList<>(valueMap.entrySet());
                        Collections.sort(mapValues, new Comparator<Map.Entry<String, MapValue>>() {
                            @Override
                            public int compare(Map.Entry<String, MapValue> o1, Map.Entry<String, MapValue> o2) {
                                return (o1.getKey()).compareTo(o2.getKey());
                            }
                        });
                        for (Map.Entry<String, MapValue> mapVal : mapValues) {
                            bufferFilled.append("-");
                            bufferFilled.append(mapVal.getKey());
                            bufferFilled.append("-");
                            bufferFilled.append(mapVal.getValue().getFormat());
                            bufferFilled.append("-");
                            bufferFilled.append(mapVal.getValue().getValue());
                        }
                    }
                } else {
                    // Scalar entries add key, format number, "-" and the value's text, with no
                    // separator before the next key.
                    bufferFilled.append(val.getKey());
                    bufferFilled.append(format);
                    bufferFilled.append("-");
                    bufferFilled.append(val.getValue().getValue());
                }
            }
        }
        return bufferFilled.toString() ;
    }

    /**
     * Stores the same digest as generatorFingerprint under a fixed metaData key, so it is
     * parcelled with the metadata.
     */
    public void packingFingerprint() {
        String veinsFiled = getVeinsFiled();
        if (!TextUtils.isEmpty(veinsFiled)) {
            String fingerprint = DigestUtil.md5(veinsFiled, veinsFiled.length());
            HdLog.logDebug("ValueFingerprint", "packingFingerprint for " + veinsFiled + " fingerprint is " + fingerprint);
            if (metaData != null) {
                metaData.put("com.vivo.healthservice.fingerprint", fingerprint);
            }
        }
    }

    public Record setDataTypeName(String dataTypeName) {
        this.dataTypeName = dataTypeName;
        return this;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Creates the map on first use, so this works after the no-arg constructor.
     */
    public void setValue(String key, Value value) {
        if (values == null) {
            values = new HashMap<>();
        }
        values.put(key, value);
    }

    public void setValues(Map<String, Value> values) {
        this.values = values;
    }

    @Override
    public String toString() {
        return "Record{" +
                "dataTypeName='" + dataTypeName + '\'' +
                ", values=" + values +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", baseInfo=" + super.toString() +
                '}';
    }

    /**
     * Copies whatever is stored under the fingerprint key, so a missing entry sets the fingerprint
     * to null.
     */
    public void unpackingFingerprint() {
        if (metaData != null) {
            setFingerprint(metaData.get("com.vivo.healthservice.fingerprint"));
            HdLog.logDebug("ValueFingerprint", "unpackingFingerprint fingerprint is " + fingerprint);
        }
    }

    /**
     * The write order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(dataTypeName);
        dest.writeInt(values.size());
        for (Map.Entry<String, Value> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeMap(metaData);
    }

    public static final Parcelable.Creator<Record> CREATOR = new Parcelable.Creator<Record>() {
        @Override
        public Record createFromParcel(Parcel in) {
            return new Record(in);
        }

        @Override
        public Record[] newArray(int size) {
            return new Record[size];
        }
    };

    /**
     * The built Record receives this builder's own values map, not a copy, so later setValue calls
     * on the builder change that Record's values.
     */
    public static class Builder {
        private DataCollector dataCollector;
        private String devDataId;
        private long startTime;
        private long endTime;
        private Map<String, Value> values;
        private Map<String, String> metaData;

        public Builder(DataCollector dataCollector) {
            this.dataCollector = dataCollector;
            this.values = new HashMap<>();
            this.metaData = new HashMap<>();
        }

        public Record build() {
            // Checks dataCollector before it is dereferenced for the type name, device info and
            // collector name.
            Preconditions.checkNotNull(dataCollector, "the dataCollector is null");
            return new Record(dataCollector.getDataType().getName(), startTime, endTime,
                    dataCollector.getDeviceInfo(), values, devDataId, dataCollector.getName());
        }

        public Builder setDevDataId(String devDataId) {
            this.devDataId = devDataId;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Each setFieldValue overload wraps the argument in a new Value and stores it under
         * field.getName(), replacing any earlier value for that field.
         */
        public Builder setFieldValue(Field field, int value) {
            Value value1 = new Value();
            value1.setIntValue(value);
            values.put(field.getName(), value1);
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setValue(String key, Value value) {
            values.put(key, value);
            return this;
        }

        /**
         * Merges into the existing map instead of replacing it; entries with the same key are
         * overwritten.
         */
        public Builder setValues(Map<String, Value> values) {
            this.values.putAll(values);
            return this;
        }

        public Builder setValue(Field field, Value value) {
            values.put(field.getName(), value);
            return this;
        }

        public Builder setFieldValue(Field field, float value) {
            Value value1 = new Value();
            value1.setFloatValue(value);
            values.put(field.getName(), value1);
            return this;
        }

        public Builder setFieldValue(Field field, double value) {
            Value value1 = new Value();
            value1.setDoubleValue(value);
            values.put(field.getName(), value1);
            return this;
        }

        public Builder setFieldValue(Field field, long value) {
            Value value1 = new Value();
            value1.setLongValue(value);
            values.put(field.getName(), value1);
            return this;
        }

        public Builder setFieldValue(Field field, String value) {
            Value value1 = new Value();
            value1.setStrValue(value);
            values.put(field.getName(), value1);
            return this;
        }

        public Builder setFieldValue(Field field, Map<String, MapValue> value) {
            Value value1 = new Value();
            value1.setValueMap(value);
            values.put(field.getName(), value1);
            return this;
        }
    }

    /**
     * Orders by startTime, then by endTime; a null argument ranks below this record. Example:
     * equal starts with ends 300 and 200 return 100, a positive result.
     */
    @Override
    public int compareTo(Record o) {
        if (o == null) {
            return 1;
        }
        long r = startTime - o.startTime;
        if (r > 0) {
            return 1;
        } else if (r < 0) {
            return -1;
        }
        return (int) (endTime - o.endTime);
    }
}
