/*
 * Pairs a BasicParamBean with a string array through public fields and setters; setDelPkgInfos
 * stores the caller's array itself, not a copy.
 */
package com.vivo.assistant.express.bean.model;

import com.vivo.assistant.express.bean.netbean.BasicParamBean;

import java.io.Serializable;

public class ExpressDeleteInfo implements Serializable {
    public BasicParamBean basicParam;
    public String[] delPkgInfos;

    public void setBasicParam(BasicParamBean basicParam) {
        this.basicParam = basicParam;
    }

    public void setDelPkgInfos(String[] delPkgInfos) {
        this.delPkgInfos = delPkgInfos;
    }
}
