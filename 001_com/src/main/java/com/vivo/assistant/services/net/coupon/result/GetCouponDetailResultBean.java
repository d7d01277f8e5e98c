/*
 * A coupon-detail reply that adds one coupon to the generic code and message, built through its
 * own Builder. Because that Builder passes itself as the generic parameter,
 * staticNewBuilder().retcode(...).message(...).build() returns this type rather than
 * GenericResultBean. equals first requires the inherited fields to match and then compares the
 * coupon.
 */
package com.vivo.assistant.services.net.coupon.result;

import com.google.gson.annotations.Expose;
import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.Objects;

public class GetCouponDetailResultBean extends GenericResultBean {
    @Expose
    public CouponBean coupon;

    private GetCouponDetailResultBean() {

    }

    private GetCouponDetailResultBean(Builder builder) {
        super(builder);
        this.coupon = builder.coupon;
    }

    public static Builder staticNewBuilder() {
        return new Builder();
    }

    /**
     * Copies only retcode, message and coupon into a fresh builder.
     */
    public Builder newBuilder() {
        Builder cb = new Builder();
        cb.retcode(retcode);
        cb.message(message);
        cb.coupon(coupon);
        return cb;
    }

    public static GetCouponDetailResultBean makeError(int retcode, String message) {
        return staticNewBuilder().retcode(retcode).message(message).build();
    }

    /**
     * Prints the coupon using its own toString, plus the code and message; data is not printed.
     */
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetCouponDetailResultBean{");
        sb.append("coupon=").append(coupon);
        sb.append(", retcode=").append(retcode);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GetCouponDetailResultBean)) return false;
        if (!super.equals(o)) return false;
        final GetCouponDetailResultBean that = (GetCouponDetailResultBean) o;
        return Objects.equals(coupon, that.coupon);
    }

    public int hashCode() {
        return Objects.hash(super.hashCode(), coupon);
    }

    public static final class Builder extends GenericResultBean.Builder<Builder> {
        private CouponBean coupon;

        private Builder() {

        }

        public Builder coupon(CouponBean coupon) {
            this.coupon = coupon;
            return this;
        }

        public GetCouponDetailResultBean build() {
            return new GetCouponDetailResultBean(this);
        }
    }
}
