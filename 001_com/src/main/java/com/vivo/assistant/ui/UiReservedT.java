/*
 * Declares UiReservedT, an empty final class with no fields or methods.
 */
package com.vivo.assistant.ui;

public final class UiReservedT {

}
