/*
 * A coupon-list reply that carries a list of coupons and a total count alongside the generic code
 * and message. Its Builder extends the generic one with itself as the type parameter, so chained
 * inherited setters can still reach size and coupons, and build returns this type. equals and
 * hashCode extend the inherited ones with totalSize and the list.
 */
package com.vivo.assistant.services.net.coupon.result;

import com.google.gson.annotations.Expose;
import com.vivo.assistant.db.coupon.bean.CouponBean;

import java.util.List;
import java.util.Objects;

public class GetCouponsResultBean extends GenericResultBean {
    @Expose
    public List<CouponBean> coupons;
    /**
     * totalSize is set independently of the list, and nothing here checks it against
     * coupons.size().
     */
    @Expose
    public int totalSize;

    private GetCouponsResultBean() {

    }

    private GetCouponsResultBean(Builder builder) {
        super(builder);
        this.totalSize = builder.totalSize;
        // The builder's list reference is stored directly, so later changes to that list show up
        // in this result.
        this.coupons = builder.coupons;
    }

    public static Builder staticNewBuilder() {
        return new Builder();
    }

    public Builder newBuilder() {
        Builder cb = new Builder();
        cb.retcode(retcode);
        cb.message(message);
        cb.size(totalSize);
        cb.coupons(coupons);
        return cb;
    }

    public static GetCouponsResultBean makeError(int retcode, String message) {
        return staticNewBuilder().retcode(retcode).message(message).build();
    }

    public String toString() {
        final StringBuilder sb = new StringBuilder("GetCouponsResultBean{");
        sb.append("totalSize=").append(totalSize);
        // A null list prints as size 0, so null and empty lists look the same in the log.
        sb.append(", coupons.size=").append(coupons == null ? 0 : coupons.size());
        sb.append(", retcode=").append(retcode);
        sb.append(", message='").append(message).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof GetCouponsResultBean)) return false;
        if (!super.equals(o)) return false;
        final GetCouponsResultBean that = (GetCouponsResultBean) o;
        // List equality is element-wise and in order, through CouponBean.equals.
        return totalSize == that.totalSize && Objects.equals(coupons, that.coupons);
    }

    public int hashCode() {
        return Objects.hash(super.hashCode(), totalSize, coupons);
    }

    public static final class Builder extends GenericResultBean.Builder<Builder> {
        private List<CouponBean> coupons;
        private int totalSize;

        private Builder() {

        }

        public Builder size(int totalSize) {
            this.totalSize = totalSize;
            return this;
        }

        public Builder coupons(List<CouponBean> coupons) {
            this.coupons = coupons;
            return this;
        }

        public GetCouponsResultBean build() {
            return new GetCouponsResultBean(this);
        }
    }
}
