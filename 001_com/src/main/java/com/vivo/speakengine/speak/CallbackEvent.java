/*
 * Empty BaseEvent subclass and the shared parent of InitFinished and the On* events.
 */
package com.vivo.speakengine.speak;

public class CallbackEvent extends BaseEvent {
}
