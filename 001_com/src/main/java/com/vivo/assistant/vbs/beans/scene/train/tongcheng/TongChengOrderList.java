/*
 * Holds the list of train tickets that a TongChengOrderResponse carries in its data field.
 */
package com.vivo.assistant.vbs.beans.scene.train.tongcheng;

import java.io.Serializable;
import java.util.ArrayList;

public class TongChengOrderList implements Serializable {

    public ArrayList<TongChengTrainOrderTicket> tongcheng;

}
