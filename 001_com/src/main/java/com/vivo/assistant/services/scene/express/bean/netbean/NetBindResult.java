/*
 * Holds a phone number as a public field, with an empty constructor.
 */
package com.vivo.assistant.services.scene.express.bean.netbean;

public class NetBindResult {
  public NetBindResult() {

  }

  public String phoneNum;
}
