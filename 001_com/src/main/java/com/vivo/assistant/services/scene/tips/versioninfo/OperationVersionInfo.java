/*
 * Id/version pair built for each background entry, and unlike the others not Serializable.
 */
package com.vivo.assistant.services.scene.tips.versioninfo;

public class OperationVersionInfo {
    public int bizId;
    public int versionCode;
}
