/*
 * Holds one parcel record as eight string fields: mailNo, cpCode, stationName, stationBrandCode,
 * stationCoord, cardId, dataSource and secretKey. Each field has a plain getter and setter, and no
 * method checks any value.
 */
package com.vivo.assistant.recservice.island.bean;

import androidx.annotation.Keep;

/**
 * Keep preserves the class and member names through code shrinking.
 */
@Keep
public class IslandExpress {
    private String stationCoord;
    private String mailNo;
    private String stationBrandCode;
    private String cardId;
    private String stationName;
    private String dataSource;
    /**
     * Like every other field, secretKey is stored as plain text and returned unchanged by its
     * getter. The class has no toString, so the default Object form prints no field values.
     */
    private String secretKey;
    private String cpCode;

    public IslandExpress() {
    }

    public String getCardId() {
        return this.cardId;
    }

    public String getCpCode() {
        return this.cpCode;
    }

    public String getDataSource() {
        return this.dataSource;
    }

    public String getMailNo() {
        return this.mailNo;
    }

    public String getSecretKey() {
        return this.secretKey;
    }

    public String getStationBrandCode() {
        return this.stationBrandCode;
    }

    public String getStationCoord() {
        return this.stationCoord;
    }

    public String getStationName() {
        return this.stationName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setStationBrandCode(String stationBrandCode) {
        this.stationBrandCode = stationBrandCode;
    }

    public void setStationCoord(String stationCoord) {
        this.stationCoord = stationCoord;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

}
