package com.vivo.assistant.filter;

/**
 * Marks a filter that decides whether an entity pushed to the core may be shown; the checks are
 * the implementer's own (for example SyleTiaChecker.isValid).
 */
public interface ICoreFilter {
}
