/*
 * Pairs a retcode string with the order list held in data.
 */
package com.vivo.assistant.vbs.beans.scene.train.tongcheng;

import java.io.Serializable;

public class TongChengOrderResponse implements Serializable {

    public String retcode;
    public TongChengOrderList data;

}
