/*
 * Holds a coupon service reply: a return code, a message and a data string that decrypt turns into
 * plain text, using the key CouponManager supplies for the context. Instances are made through a
 * Builder whose type parameter is the concrete builder, so subclass builders keep their own type
 * through chained retcode, message and data calls. makeError produces a reply with no data. equals
 * and hashCode compare the same three fields.
 */
package com.vivo.assistant.services.net.coupon.result;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vivo.common.log.CommonLogger;
import com.vivo.assistant.services.scene.coupon.manager.CouponManager;
import com.vivo.assistant.util.CollectionUtils;

import java.util.Objects;

public class GenericResultBean {
    private final String TAG = "GenericResultBean";
    public String data;
    public String message;
    public int retcode;

    /**
     * B is the concrete builder type, and each setter casts this to B, which holds only when a
     * subclass builder passes itself as B.
     */
    public static class Builder<B extends Builder> {
        protected String data;
        protected String message;
        protected int retcode;

        protected Builder() {
        }

        public B retcode(int retcode) {
            this.retcode = retcode;
            return (B) this;
        }

        public B message(String message) {
            this.message = message;
            return (B) this;
        }

        public B data(String data) {
            this.data = data;
            return (B) this;
        }

        public GenericResultBean build() {
            return new GenericResultBean((Builder) this);
        }
    }

    protected GenericResultBean() {
    }

    protected GenericResultBean(Builder builder) {
        this.retcode = builder.retcode;
        this.message = builder.message;
        this.data = builder.data;
    }

    public String decrypt(@NonNull Context context) throws Exception {
        CommonLogger.i("GenericResultBean", "decrypt: data=" + this.data);
        // Null or empty data returns null without fetching the key, and decryption failures
        // propagate as the declared Exception.
        if (TextUtils.isEmpty(this.data)) {
            CommonLogger.d("GenericResultBean", "decrypt: data is invalid");
            return null;
        }
        String result = CollectionUtils.decrypt(CouponManager.getDecryptKey(context), this.data);
        // The decrypted text is logged only when debug logging is on.
        if (CommonLogger.isDebugEnabled()) {
            CommonLogger.d("GenericResultBean", "decrypt: result=" + result);
        }
        return result;
    }

    public static Builder staticNewBuilder() {
        return new Builder();
    }

    public Builder newBuilder() {
        Builder cb = new Builder();
        cb.retcode(this.retcode);
        cb.message(this.message);
        cb.data(this.data);
        return cb;
    }

    public static GenericResultBean makeError(int retcode, String message) {
        return staticNewBuilder().retcode(retcode).message(message).build();
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("GenericResultBean{");
        sb.append("retcode=").append(retcode);
        sb.append(", message='").append(message).append('\'');
        // Outside debug logging, data is masked, so empty data prints data='null' and anything
        // else prints data='non-null'.
        if (CommonLogger.isDebugEnabled()) {
            sb.append(", data='").append(data).append('\'');
        } else {
            sb.append(", data='").append(TextUtils.isEmpty(data) ? null : "non-null").append('\'');
        }
        sb.append('}');
        return sb.toString();
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GenericResultBean)) return false;
        final GenericResultBean genericResultBean = (GenericResultBean) o;
        return retcode == genericResultBean.retcode &&
                Objects.equals(message, genericResultBean.message) &&
                Objects.equals(data, genericResultBean.data);
    }

    public int hashCode() {
        return Objects.hash(retcode, message, data);
    }
}
