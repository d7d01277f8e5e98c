/*
 * An empty final class: it declares no fields or methods.
 */
package com.vivo.card.engine.sdk.tempcard.normal.helper;

public final class NormalHelperHolder {}
