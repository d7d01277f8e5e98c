package com.vivo.assistant.ui.priberix;

import java.io.Serializable;

/**
 * Shared card fields; serialized along with subclasses, so subclass fields must be Serializable
 * too.
 */
public class BaseHbCardInfo implements Serializable{
    public String opsModuleId;
    public String smallTitleMid;
    public String bigTitleRight;     //大标题右侧的文字
    public String smallTitleRight;   //小标题右侧的文字
    public String bigTitleMid;       //大标题文字
    public String btn1;
    public String btn2;
    public String btn3;
    private static final long serialVersionUID = 1L;
}
