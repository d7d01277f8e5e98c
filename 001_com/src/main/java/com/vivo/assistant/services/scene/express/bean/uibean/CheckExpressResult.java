package com.vivo.assistant.services.scene.express.bean.uibean;

/**
 * UI result of checking one mail number.
 */
public class CheckExpressResult {

  public static int ERROR_WRONG_MAIL_NO = -1; // 单号错误

  public String mailNo;
  public int resultCode;// 0：已查询到物流信息；>0：共返回多少条不同的物流信息；<0：错误


  /**
   * Returns true when the logistics info was found (zero or a positive result count); every negative code gives false.
   */
  public boolean isCheckSuccess() { return resultCode >= 0; }
}
