/*
 * Declares an empty final class with no fields or methods.
 */
package com.vivo.carmode.view.floatwindowview;

public final class FloatWindowPlaceholderB {
}
