package com.calrorix.android.core.abroad;

import java.util.regex.Pattern;

/**
 * One pattern of a matcher tier, tagged with the match type a hit of it reports.
 */
public class RegexWrapper {

    private final ResultWrapper.MATCH_TYPE matchType;
    private final Pattern pattern;

    public RegexWrapper(ResultWrapper.MATCH_TYPE matchType, Pattern pattern) {
        this.matchType = matchType;
        this.pattern = pattern;
    }

    public ResultWrapper.MATCH_TYPE getMatchType() {
        return matchType;
    }

    public Pattern getPattern() {
        return pattern;
    }
}
