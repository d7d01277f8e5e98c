/*
 * Serializable holder pairing a query type code with an app identifier.
 */
package com.vivo.assistant.securitypermiss.bean;

import java.io.Serializable;

public class BaseQueryBean implements Serializable{

    public int queryType;//类型

    public String appId;
}
