/*
 * Hand-written protobuf encoding for the report upload. Builders collect the fields, and build
 * copies them into unmodifiable collections. toByteArray first computes the exact size, allocates
 * that many bytes, then writes through a Writer. The request nests each event as length-delimited
 * field 4, prefixed with that event's size. Each event nests every map pair as its own entry
 * message, so the size methods and the write methods must agree byte for byte.
 */
package com.vivo.assistant.controller.transfer;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The report upload message in protobuf wire format: a ReportRequest (imei = 1, openId = 2,
 * vid = 3, repeated events = 4) of EventData (eventId = 1, map data = 2 of string to string).
 */
public final class ReportRequestPb {
    private ReportRequestPb() {
    }

    /** One collected row: its event id and its columns as text. */
    public static final class EventData {
        private final int eventId;
        private final Map<String, String> data;

        private EventData(Builder builder) {
            this.eventId = builder.eventId;
            // The copy keeps later putData calls on the builder out of a built event. Insertion
            // order fixes the order of the entries on the wire.
            this.data = Collections.unmodifiableMap(new LinkedHashMap<>(builder.data));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public int getEventId() {
            return eventId;
        }

        public Map<String, String> getDataMap() {
            return data;
        }

        void writeTo(CodedOutputStream out) throws IOException {
            // Zero is proto3's default for an int32, so it is left out.
            if (eventId != 0) {
                out.writeInt32(1, eventId);
            }
            for (Map.Entry<String, String> entry : data.entrySet()) {
                // a map field goes out as one length-delimited entry (key = 1, value = 2) per pair
                out.writeTag(2, 2);
                // The entry's length prefix; it must equal the bytes the two writeString calls
                // emit.
                out.writeUInt32NoTag(entrySize(entry));
                out.writeString(1, entry.getKey());
                out.writeString(2, entry.getValue());
            }
        }

        /**
         * Example: eventId 5 with one pair "a" to "b" gives 2 bytes for field 1. The entry is 3 +
         * 3 = 6 bytes, plus a 1-byte tag and a 1-byte length, so 10 in all.
         */
        int getSerializedSize() {
            int size = eventId != 0 ? CodedOutputStream.computeInt32Size(1, eventId) : 0;
            for (Map.Entry<String, String> entry : data.entrySet()) {
                int entrySize = entrySize(entry);
                size += CodedOutputStream.computeTagSize(2)
                        + CodedOutputStream.computeUInt32SizeNoTag(entrySize) + entrySize;
            }
            return size;
        }

        /**
         * This is the entry's body only; the caller adds its tag and length prefix.
         */
        private static int entrySize(Map.Entry<String, String> entry) {
            return CodedOutputStream.computeStringSize(1, entry.getKey())
                    + CodedOutputStream.computeStringSize(2, entry.getValue());
        }

        public byte[] toByteArray() {
            return ReportRequestPb.toByteArray(getSerializedSize(), this::writeTo);
        }

        public static final class Builder {
            private int eventId;
            private final Map<String, String> data = new LinkedHashMap<>();

            private Builder() {
            }

            public Builder setEventId(int eventId) {
                this.eventId = eventId;
                return this;
            }

            public int getEventId() {
                return eventId;
            }

            /** Adds one column; a null key or value is left out, as protobuf maps take none. */
            public Builder putData(String key, String value) {
                // A repeated key replaces the value but keeps the key's first position in the
                // order.
                if (key != null && value != null) {
                    data.put(key, value);
                }
                return this;
            }

            public Map<String, String> getDataMap() {
                return Collections.unmodifiableMap(data);
            }

            public EventData build() {
                return new EventData(this);
            }
        }
    }

    /** The whole upload: the device ids and the events. */
    public static final class ReportRequest {
        private final String imei;
        private final String openId;
        private final String vid;
        private final List<EventData> events;

        private ReportRequest(Builder builder) {
            this.imei = builder.imei;
            this.openId = builder.openId;
            this.vid = builder.vid;
            // Copied, so events added to the builder after build do not change this request.
            this.events = Collections.unmodifiableList(new ArrayList<>(builder.events));
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public String getImei() {
            return imei;
        }

        public String getOpenId() {
            return openId;
        }

        public String getVid() {
            return vid;
        }

        public List<EventData> getEventsList() {
            return events;
        }

        private int getSerializedSize() {
            // Empty ids count zero bytes, as writeString skips them.
            int size = stringSize(1, imei) + stringSize(2, openId) + stringSize(3, vid);
            for (EventData event : events) {
                int eventSize = event.getSerializedSize();
                size += CodedOutputStream.computeTagSize(4)
                        + CodedOutputStream.computeUInt32SizeNoTag(eventSize) + eventSize;
            }
            return size;
        }

        private void writeTo(CodedOutputStream out) throws IOException {
            writeString(out, 1, imei);
            writeString(out, 2, openId);
            writeString(out, 3, vid);
            for (EventData event : events) {
                out.writeTag(4, 2);
                // Each event's size is computed again here; it must match what event.writeTo then
                // writes.
                out.writeUInt32NoTag(event.getSerializedSize());
                event.writeTo(out);
            }
        }

        public byte[] toByteArray() {
            return ReportRequestPb.toByteArray(getSerializedSize(), this::writeTo);
        }

        public static final class Builder {
            private String imei = "";
            private String openId = "";
            private String vid = "";
            private final List<EventData> events = new ArrayList<>();

            private Builder() {
            }

            public Builder setImei(String imei) {
                this.imei = imei == null ? "" : imei;
                return this;
            }

            public Builder setOpenId(String openId) {
                this.openId = openId == null ? "" : openId;
                return this;
            }

            public Builder setVid(String vid) {
                this.vid = vid == null ? "" : vid;
                return this;
            }

            /**
             * The event is built at once, so later changes to that event builder are not seen.
             */
            public Builder addEvents(EventData.Builder event) {
                events.add(event.build());
                return this;
            }

            public ReportRequest build() {
                return new ReportRequest(this);
            }
        }
    }

    interface Writer {
        void writeTo(CodedOutputStream out) throws IOException;
    }

    // proto3: an empty string field is not written
    static int stringSize(int field, String value) {
        // Null counts as empty, so it costs nothing and writeString writes nothing for it.
        return value == null || value.isEmpty() ? 0 : CodedOutputStream.computeStringSize(field, value);
    }

    static void writeString(CodedOutputStream out, int field, String value) throws IOException {
        if (value != null && !value.isEmpty()) {
            out.writeString(field, value);
        }
    }

    /**
     * The array is exactly size bytes. Writing past it raises an IOException, which is wrapped in
     * a RuntimeException. checkNoSpaceLeft throws if fewer bytes were written, so a size that
     * differs from the writes fails either way.
     */
    static byte[] toByteArray(int size, Writer writer) {
        byte[] result = new byte[size];
        CodedOutputStream out = CodedOutputStream.newInstance(result);
        try {
            writer.writeTo(out);
            out.checkNoSpaceLeft();
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        return result;
    }
}
