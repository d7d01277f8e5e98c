/*
 * Callback that receives an event object and a string naming its state.
 */
package com.vivo.speakengine.speak;

public interface ISpeakEventListener {
	void onEvent(BaseEvent speakEvent, String eventState);
}
