/*
 * Bundles one phone string, an int type, a BasicParamBean and three identifier strings as public,
 * unvalidated, serializable fields.
 */
package com.vivo.assistant.express.bean.model;

import com.vivo.assistant.express.bean.netbean.BasicParamBean;

import java.io.Serializable;

public class ExpressAutoBindInfo implements Serializable {
    public String   subPhone;
    public int      subType;
    public BasicParamBean basicParam;
    public String existSubCode;
    public String openId;
    public String vivoToken;

}
