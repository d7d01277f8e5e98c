/*
 * CallbackEvent that carries a public integer error code set by its constructor.
 */
package com.vivo.speakengine.speak;

public class OnError extends CallbackEvent {

	public int errorCode;
	public OnError(int errorCode) {
		this.errorCode = errorCode;
	}
}
