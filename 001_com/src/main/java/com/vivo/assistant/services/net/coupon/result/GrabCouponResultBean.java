/*
 * A grab-coupon reply that adds a coupon plus the counts cupnGet and cupnLeft to the generic code
 * and message. Its Builder types the inherited setters to return itself, so a chain such as
 * staticNewBuilder().retcode(0).cupnGet(1).build() compiles and yields this type. equals, hashCode
 * and toString all cover the three added fields together with retcode and message.
 */
package com.vivo.assistant.services.net.coupon.result;

import com.google.gson.annotations.Expose;
import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.Objects;

public class GrabCouponResultBean extends GenericResultBean {
    @Expose
    public CouponBean coupon;

    @Expose
    public int cupnGet;

    @Expose
    public int cupnLeft;

    private GrabCouponResultBean() {

    }

    private GrabCouponResultBean(Builder builder) {
        super(builder);
        this.cupnGet = builder.cupnGet;
        this.cupnLeft = builder.cupnLeft;
        this.coupon = builder.coupon;
    }

    public static Builder staticNewBuilder() {
        return new Builder();
    }

    /**
     * Copies only retcode, message, the two counts and the coupon into a fresh builder.
     */
    public Builder newBuilder() {
        Builder cb = new Builder();
        cb.retcode(retcode);
        cb.message(message);
        cb.cupnGet(cupnGet);
        cb.cupnLeft(cupnLeft);
        cb.coupon(coupon);
        return cb;
    }

    /**
     * Error results keep cupnGet and cupnLeft at 0 and coupon null, because none of their builder
     * setters is called.
     */
    public static GrabCouponResultBean makeError(int retcode, String message) {
        return staticNewBuilder().retcode(retcode).message(message).build();
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("GrabCouponResultBean{");
        sb.append("cupnGet=").append(cupnGet);
        sb.append(", cupnLeft=").append(cupnLeft);
        sb.append(", coupon=").append(coupon);
        sb.append(", retcode=").append(retcode);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GrabCouponResultBean)) return false;
        // The inherited fields, data among them, must match before the added fields are compared.
        if (!super.equals(o)) return false;
        final GrabCouponResultBean that = (GrabCouponResultBean) o;
        return cupnGet == that.cupnGet &&
                cupnLeft == that.cupnLeft &&
                Objects.equals(coupon, that.coupon);
    }

    public int hashCode() {
        return Objects.hash(super.hashCode(), cupnGet, cupnLeft, coupon);
    }

    /**
     * The class is final with a private constructor, so instances here come from staticNewBuilder
     * or newBuilder.
     */
    public static final class Builder extends GenericResultBean.Builder<Builder> {
        private int cupnGet;
        private int cupnLeft;
        private CouponBean coupon;

        private Builder() {

        }

        public Builder cupnGet(int cupnGet) {
            this.cupnGet = cupnGet;
            return this;
        }

        public Builder cupnLeft(int cupnLeft) {
            this.cupnLeft = cupnLeft;
            return this;
        }

        public Builder coupon(CouponBean coupon) {
            this.coupon = coupon;
            return this;
        }

        public GrabCouponResultBean build() {
            return new GrabCouponResultBean(this);
        }
    }
}
