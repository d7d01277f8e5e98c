/*
 * Empty final class with no members, state or behaviour.
 */
package com.vivo.assistant.ui.solrodor;

public final class SolroDorPlaceholderB {}
