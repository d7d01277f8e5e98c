package com.vivo.speakengine.speak;

/**
 * Empty HandleEvent subclass that carries no data beyond its type.
 */
public class Init extends HandleEvent {
}
