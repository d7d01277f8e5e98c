/*
 * SummaryDataInfo carries values aggregated over a time span, together with a separately supplied
 * duration and a list of source strings, and parcels them as the value count, key and value pairs,
 * start, end, duration and sources. readFromParcel and writeToParcel must keep the same order. The
 * Builder starts with an empty value map and an empty source list; setSource(String) appends to
 * that list, while setSource(List) replaces it.
 */
package com.vivo.healthservice.kit.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SummaryDataInfo implements Parcelable {
    /**
     * Keyed by Field name, in the same way as Record's values.
     */
    private Map<String, Value> values;
    private long startTime;
    private long endTime;
    /**
     * Stored as given; nothing here derives it from startTime and endTime.
     */
    private long duration;
    private List<String> source;

    public SummaryDataInfo(Map<String, Value> values, long startTime, long endTime, long duration, List<String> source) {
        this.values = values;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.source = source;
    }

    /**
     * Delegates to readFromParcel so the read order lives in one place.
     */
    public SummaryDataInfo(Parcel in) {
        readFromParcel(in);
    }

    public static final Creator<SummaryDataInfo> CREATOR = new Creator<SummaryDataInfo>() {
        @Override
        public SummaryDataInfo createFromParcel(Parcel in) {
            return new SummaryDataInfo(in);
        }

        @Override
        public SummaryDataInfo[] newArray(int size) {
            return new SummaryDataInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public long getDuration() {
        return duration;
    }

    public long getEndTime() {
        return endTime;
    }

    public List<String> getSource() {
        return source;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * Returns null for a null field or a missing key, and needs values to be non-null.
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
     * Overwrites every field. The map is pre-sized to the count that was written, and each value
     * is rebuilt with Value's class loader.
     */
    public void readFromParcel(Parcel in) {
        int size = in.readInt();
        values = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String k = in.readString();
            Value v = in.readParcelable(Value.class.getClassLoader());
            values.put(k, v);
        }
        startTime = in.readLong();
        endTime = in.readLong();
        duration = in.readLong();
        // createStringArrayList returns null when a null list was written.
        source = in.createStringArrayList();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setSource(List<String> source) {
        this.source = source;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Creates the map on first use when values was set to null.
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

    /**
     * values must be non-null because its size is written first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(values.size());
        for (Map.Entry<String, Value> entry : values.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(duration);
        dest.writeStringList(source);
    }

    public static class Builder {
        private Map<String, Value> values;
        private long startTime;
        private long endTime;
        private long duration;
        private List<String> source;


        public Builder() {
            this.values = new HashMap<>();
            this.source = new ArrayList<>();
        }

        /**
         * The built object receives the builder's own map and list, not copies.
         */
        public SummaryDataInfo build() {
            return new SummaryDataInfo(values, startTime, endTime, duration, source);
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        /**
         * Each setFieldValue overload wraps the argument in a new Value under field.getName(),
         * replacing any earlier value for that field.
         */
        public Builder setFieldValue(Field field, int value) {
            Value value1 = new Value();
            value1.setIntValue(value);
            values.put(field.getName(), value1);
            return this;
        }

        /**
         * Replaces the builder's list; a later setSource(String) then appends to the caller's
         * list, so that list must accept additions.
         */
        public Builder setSource(List<String> source) {
            this.source = source;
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
         * Merges into the current map; duplicate keys take the new values.
         */
        public Builder setValues(Map<String, Value> values) {
            this.values.putAll(values);
            return this;
        }

        /**
         * Adds one source to the current list rather than replacing it.
         */
        public Builder setSource(String source) {
            this.source.add(source);
            return this;
        }

        public Builder setValue(Field field, Value value) {
            this.values.put(field.getName(), value);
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
}
