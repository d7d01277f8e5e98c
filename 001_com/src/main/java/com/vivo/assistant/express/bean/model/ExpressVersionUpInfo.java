/*
 * Groups one phone string with a nested parameter bean of four device strings. Both levels are
 * @Keep and Serializable, so the whole object graph can be serialized together.
 */
package com.vivo.assistant.express.bean.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ExpressVersionUpInfo implements Serializable {
    /**
     * This is the nested ExpressVersionUpInfo.BasicParamBean, not the netbean BasicParamBean that
     * the other models use, so an instance of one cannot be assigned to the other.
     */
    private BasicParamBean basicParam;
    private String subPhone;

    public BasicParamBean getBasicParam() {
        return basicParam;
    }

    public String getSubPhone() {
        return subPhone;
    }

    public void setBasicParam(BasicParamBean basicParam) {
        this.basicParam = basicParam;
    }

    public void setSubPhone(String subPhone) {
        this.subPhone = subPhone;
    }

    /**
     * Static nested, so it can be created without an outer instance. It holds only four strings, a
     * subset of the eight in the netbean BasicParamBean.
     */
    @Keep
    public static class BasicParamBean implements Serializable {
        private String appver;
        private String emmcid;
        private String imei;
        private String vaid;

        public String getAppver() {
            return appver;
        }

        public String getEmmcid() {
            return emmcid;
        }

        public String getImei() {
            return imei;
        }

        public String getVaid() {
            return vaid;
        }

        public void setAppver(String appver) {
            this.appver = appver;
        }

        public void setEmmcid(String emmcid) {
            this.emmcid = emmcid;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setVaid(String vaid) {
            this.vaid = vaid;
        }
    }
}
