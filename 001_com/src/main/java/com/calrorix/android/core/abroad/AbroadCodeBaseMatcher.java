package com.calrorix.android.core.abroad;

import java.util.List;

/**
 * Base of the verification code matchers for foreign-language messages: a subclass supplies the
 * text pre-filters, the blacklist and the strong, common and weak pattern tiers.
 */
public abstract class AbroadCodeBaseMatcher {

    /**
     * Cleans the original text before the strong patterns run.
     */
    protected abstract String filt4StrongMatch(String originText);

    /**
     * Cleans the current text again before the common patterns run.
     */
    protected abstract String filt4Rematch(String currentText);

    protected abstract List<RegexWrapper> getStrongRegexs();

    protected abstract List<RegexWrapper> getCommonRegexs();

    protected abstract List<RegexWrapper> getWeakRegexs();

    /**
     * True when the text is one that must not yield a code.
     */
    protected abstract boolean matchBlackPattern(String text);
}
