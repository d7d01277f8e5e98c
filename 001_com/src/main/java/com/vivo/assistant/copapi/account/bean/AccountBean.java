/*
 * Serializable holder for an open ID and a token, both starting as empty strings. equals and
 * hashCode use both fields, so two beans match only when both pairs are equal, and null values are
 * handled by the Objects helpers.
 */
package com.vivo.assistant.copapi.account.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.Objects;

@Keep
public class AccountBean implements Serializable {
    private String openId = "";
    private String vivotoken = "";

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AccountBean that = (AccountBean) o;
        return Objects.equals(openId, that.openId) && Objects.equals(vivotoken, that.vivotoken);
    }

    public String getOpenId() {
        return openId;
    }

    public String getVivotoken() {
        return vivotoken;
    }

    @Override
    public int hashCode() {
        return Objects.hash(openId, vivotoken);
    }

    /**
     * Setters accept null; equals and hashCode still work because they go through Objects.equals
     * and Objects.hash.
     */
    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setVivotoken(String vivotoken) {
        this.vivotoken = vivotoken;
    }
}
