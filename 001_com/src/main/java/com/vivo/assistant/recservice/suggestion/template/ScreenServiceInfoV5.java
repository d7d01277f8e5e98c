/*
 * Declares an empty class with no fields or methods.
 */
package com.vivo.assistant.recservice.suggestion.template;

public class ScreenServiceInfoV5 {}
