/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.vivo.card.engine.sdk.tempcard.normal.widget.base;

public final class EmptyWidgetHolder {
}
