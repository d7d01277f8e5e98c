/*
 * Empty CallbackEvent subclass that carries no data beyond its type.
 */
package com.vivo.speakengine.speak;

public class InitFinished extends CallbackEvent {
}
