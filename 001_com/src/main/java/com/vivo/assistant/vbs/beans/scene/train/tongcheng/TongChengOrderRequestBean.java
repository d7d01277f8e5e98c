/*
 * Holds three public strings, type, userId and features, and each is null until assigned.
 */
package com.vivo.assistant.vbs.beans.scene.train.tongcheng;

import java.io.Serializable;

public class TongChengOrderRequestBean implements Serializable{
    public String type;
    public String userId;
    public String features;
}
