/*
 * Holds four fields (a BasicParamBean, a code, a mail number and a URL) that are only ever set.
 * With no getters, nothing outside the class reads them except by reflection.
 */
package com.vivo.assistant.express.bean.netbean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * 扫码识别快递请求传入参数封装
 */
@Keep
public class ScanCodeRequestBody implements Serializable {
    /**
     * Uses this package's BasicParamBean, not the utils BasicParam taken by several other request
     * bodies.
     */
    private BasicParamBean basicParam;
    private String cpCode;
    private String mailNo;
    private String url;

    public void setBasicParam(BasicParamBean basicParam) {
        this.basicParam = basicParam;
    }

    public void setCpCode(String cpCode) {
        this.cpCode = cpCode;
    }

    public void setMailNo(String mailNo) {
        this.mailNo = mailNo;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
