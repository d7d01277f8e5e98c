/*
 * Declares a callback type with no methods, which INorsabexGuideService adds and removes as a
 * guide listener.
 */
package com.vivo.assistant.flight.norsabex.guide;

public interface IGuideCallback {
}
