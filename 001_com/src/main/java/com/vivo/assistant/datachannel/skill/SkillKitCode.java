package com.vivo.assistant.datachannel.skill;

public interface SkillKitCode {

    //解析意图
    int CODE_UNABLE_IDENTIFY = 0;//无法识别

    //执行技能
    int CODE_INIT_ERROR = -1;//初始化失败
    /**
     * Success is 200 and execution errors are 10000 and above; 0 and -1 are separate cases.
     */
    int CODE_SUCCESS = 200;//成功
    int CODE_PARAM_ERROR = 10000;//参数错误
    int CODE_SERVICE_ERROR = 10001;//服务端异常
    int CODE_TIMEOUT = 10002;//超时
    int CODE_INVOKE_FAIL = 10003;//调用失败

}
