/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.vivo.assistant.services.scene.express.bean.netbean;

public class NetCheckExpressResult {
}
