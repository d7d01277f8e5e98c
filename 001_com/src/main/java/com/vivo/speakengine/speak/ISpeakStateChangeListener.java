/*
 * Callback that receives a state object and that state's name string.
 */
package com.vivo.speakengine.speak;

public interface ISpeakStateChangeListener {
	void onChange(BaseState speakState, String speakStateName);
}
