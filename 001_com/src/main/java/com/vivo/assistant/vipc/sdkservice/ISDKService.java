package com.vivo.assistant.vipc.sdkservice;

/**
 * sdk对外接口标记
 */
public interface ISDKService {
}
