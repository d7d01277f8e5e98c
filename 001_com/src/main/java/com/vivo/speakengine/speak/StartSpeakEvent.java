/*
 * HandleEvent that carries the text to speak in its public content field.
 */
package com.vivo.speakengine.speak;

public class StartSpeakEvent extends HandleEvent {
	public String content;
	public StartSpeakEvent(String content) {
		this.content = content;
	}
}
