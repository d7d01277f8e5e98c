/*
 * HandleEvent that carries one line of text in its public content field.
 */
package com.vivo.speakengine.speak;

public class SpeakSingleLine extends HandleEvent {
	
    public String content;
    public SpeakSingleLine(String content) {
    	this.content = content;
    }
}
