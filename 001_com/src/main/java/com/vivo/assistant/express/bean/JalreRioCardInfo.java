/*
 * Holds a guide card's step (STATUS_* values 1 to 4), mLeftVerifyTime and two phone strings;
 * mGuideStatus starts at 0, which matches no STATUS_* constant until set.
 */
package com.vivo.assistant.express.bean;

import java.io.Serializable;

public class JalreRioCardInfo implements Serializable {

    public static final int STATUS_DEFAULT = 1;  //初始状态
    public static final int STATUS_SHOW_VERIFY = 2; //显示短信验证码输入框、获取验证码按钮、下一步按钮
    public static final int STATUS_VERIFYING = 3;    //输完验证码之后，"下一步"置灰，具体状态提示去轮询接口获取，可能验证成功、失败。
    public static final int STATUS_COMPLETE = 4;     //展示card

    public int mGuideStatus;
    public int mLeftVerifyTime;
    public String mSecretPhoneNumber;
    public String mPhoneNumber;
}
