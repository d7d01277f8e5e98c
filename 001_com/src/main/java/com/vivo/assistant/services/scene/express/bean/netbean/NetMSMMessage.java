/*
 * Declares a class with only an empty public constructor and no fields.
 */
package com.vivo.assistant.services.scene.express.bean.netbean;

public class NetMSMMessage {

  public NetMSMMessage() {

  }

}
