/*
 * Empty marker interface shared by the SDK service contracts, such as IThread and ISdkLocate.
 */
package com.vivo.assistant.baseapp.sdk;

public interface ISDKService {
}
