/*
 * Empty listener type that guide services accept in addGuideListener and removeGuideListener.
 */
package com.vivo.assistant.train.railway.guide;

public interface IGuideCallback {

}
