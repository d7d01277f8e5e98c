/*
 * Declares an empty class in the bean package with no fields or methods.
 */
package com.vivo.lib.step.bean;

public class StepBean {
}
