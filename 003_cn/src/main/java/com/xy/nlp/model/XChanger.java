package com.xy.nlp.model;

/**
 * Rewrites a generated feature parameter before it is looked up in a model.
 */
public interface XChanger {

	String change(String parameter);
}
