/*
 * Bundles one of three response objects with a result code and a phone number, and collapses them
 * into one success flag. Each constructor fills one response slot, and resultCode stays SUCCEED
 * until a caller sets one of the error codes.
 */
package com.vivo.assistant.services.scene.express.bean.uibean;

import com.vivo.assistant.services.scene.express.ExpressCaptcha;
import com.vivo.assistant.services.scene.express.ExpressQuery;
import com.vivo.assistant.services.scene.express.ExpressSubscribe;

public class NetResult {
  /**
   * 存储订阅代码。 0：接口调用成功，1：接口调用失败
   */
  public ExpressSubscribe subscribe;
  /**
   * 验证码
   */
  public ExpressCaptcha captcha;
  /**
   * 查询数据
   */
  public ExpressQuery queryData;

  public static final int ERROR_ALREADY_REGISTER = -2;/*用户已注册*/
  public static final int ERROR_NOT_REGISTER = -3;/*用户未注册*/
  public static final int ERROR_NUM_LIMIT = -4;/*手机号或IP请求达到最大次数*/
  public static final int SUCCEED = 0;

  public int resultCode = 0;

  public String phoneNum;

  public NetResult() {
  }

  public NetResult(ExpressSubscribe subscribe) {
    this.subscribe = subscribe;
  }

  public NetResult(ExpressCaptcha captcha) {
    this.captcha = captcha;
  }

  public NetResult(ExpressQuery queryData) {
    this.queryData = queryData;
  }

  /**
   * A nonzero resultCode fails at once. After that, subscribe and captcha count only when present
   * and succeeded, and queryData's own result is returned as is.
   */
  public boolean isSuccess() {
    if (resultCode != SUCCEED) {
      return false;
    }
    if (subscribe != null && subscribe.isSucceed()) {
      return true;
    } else if (captcha != null && captcha.isSucceed()) {
      return true;
    } else if (queryData != null) {
      return queryData.isSucceed();
    }
    return false;
  }

}
