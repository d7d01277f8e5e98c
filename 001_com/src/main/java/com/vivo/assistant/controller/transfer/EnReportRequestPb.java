/*
 * Builds the encrypted upload message. The Builder turns a null field into an empty one, and build
 * fixes both fields. toByteArray adds up the exact size, then writes through the shared
 * ReportRequestPb.toByteArray. Empty fields are neither counted nor written, as in proto3.
 */
package com.vivo.assistant.controller.transfer;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

/**
 * The encrypted report upload in protobuf wire format: EnReportRequest (d = 1, the data encrypted
 * with a one-time key; k = 2, that key encrypted with the server's RSA key).
 */
public final class EnReportRequestPb {
    private EnReportRequestPb() {
    }

    public static final class EnReportRequest {
        private final ByteString d;
        private final ByteString k;

        private EnReportRequest(Builder builder) {
            this.d = builder.d;
            this.k = builder.k;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public ByteString getD() {
            return d;
        }

        public ByteString getK() {
            return k;
        }

        private static int bytesSize(int field, ByteString value) {
            // An empty field counts zero bytes, which matches the skipped writes below; if the
            // size and the writes differ, serializing fails.
            return value.isEmpty() ? 0 : CodedOutputStream.computeBytesSize(field, value);
        }

        public byte[] toByteArray() {
            // Example: a 100-byte d gives a 1-byte tag, a 1-byte length and 100 bytes of data, 102
            // in all. With an empty k, the array is 102 bytes.
            int size = bytesSize(1, d) + bytesSize(2, k);
            return ReportRequestPb.toByteArray(size, out -> {
                if (!d.isEmpty()) {
                    out.writeBytes(1, d);
                }
                if (!k.isEmpty()) {
                    out.writeBytes(2, k);
                }
            });
        }

        public static final class Builder {
            private ByteString d = ByteString.EMPTY;
            private ByteString k = ByteString.EMPTY;

            private Builder() {
            }

            public Builder setD(ByteString d) {
                this.d = d == null ? ByteString.EMPTY : d;
                return this;
            }

            public Builder setK(ByteString k) {
                this.k = k == null ? ByteString.EMPTY : k;
                return this;
            }

            public EnReportRequest build() {
                return new EnReportRequest(this);
            }
        }
    }
}
