/*
 * Carries the outcome of matching one message: the original text, a rewritten current text, the
 * MATCH_TYPE that hit, an action string and a list of type/value code results. Results can be
 * appended one at a time or replaced wholesale. getLastValue reduces them to the non-empty values.
 */
package com.calrorix.android.core.abroad;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ResultWrapper {

    /**
     * Starts empty, but setResults may replace it with null, which is why addResults and
     * getLastValue both check for null.
     */
    private List<CodeResult> results = new ArrayList<>();

    private String originText;
    private String currentText; //当前修改后的文本

    /**
     * Only the original text is set here; currentText, matchType and actionInfo stay null until
     * their setters run.
     */
    public ResultWrapper(String originText) {
        this.originText = originText;
    }

    public String getActionInfo() {
        return actionInfo;
    }

    @Override
    public String toString() {
        return "ResultWraper{" +
                "results=" + results +
                ",originText='" + originText + '\'' +
                ", currentText='" + currentText + '\'' +
                ", MATCH_TYPE='" + matchType + '\'' +
                ", actionInfo='" + actionInfo + '\'' +
                '}';
    }

    public void setActionInfo(String actionInfo) {
        this.actionInfo = actionInfo;
    }

    private String actionInfo;

    public void setResults(List<CodeResult> results) {
        this.results = results;
    }

    private MATCH_TYPE matchType;

    public String getCurrentText() {
        return currentText;
    }

    public MATCH_TYPE getMatchType() {
        return matchType;
    }

    public void setMatchType(MATCH_TYPE matchType) {
        this.matchType = matchType;
    }

    public void setCurrentText(String currentText) {
        this.currentText = currentText;
    }

    public List<CodeResult> getResults() {
        return results;
    }

    /**
     * Type/value pair fixed at construction; only the value is exposed.
     */
    public static class CodeResult {

        private String type;

        private String value;


        public String getValue() {
            return value;
        }

        public CodeResult(String type, String value) {
            this.type = type;
            this.value = value;
        }

        @Override
        public String toString() {
            return "CodeResult{" +
                    "type='" + type + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }

    }

    public void addResults(CodeResult codeResult) {
        if (results == null) {
            results = new ArrayList<>();
        }

        results.add(codeResult);
    }

    /**
     * Returns every non-empty value in insertion order, not just the latest. For values "4821", ""
     * and null it gives ["4821"], and it gives an empty list, never null, when results is null.
     */
    public List<String> getLastValue() {
        List<String> codes = new ArrayList<>();
        if (results == null) {
            return codes;
        }
        for (CodeResult codeResult : results) {
            String value = codeResult.getValue();
            if (!TextUtils.isEmpty(value)) {
                codes.add(value);
            }
        }

        return codes;
    }

    /**
     * Labels which pattern produced a match; AbroadCodeValuesMatcher assigns these when building
     * its RegexWrapper lists.
     */
    enum MATCH_TYPE {
        SIMPLE_CODE_VALUE,
        SIMPLE_VALUE_CODE,
        ENTERR_VALUE_TO,
        USE_VALUE_AS_CODE,
        USE_CODE_VALUE_FOR,
        USE_THIS_CODE,
        CODE_BLANK_DIGIT,
        CH_VERIFY_CODE,
        CODE_PURPOSE_IS_VALUE,
        VALUE_IS_PURPOSE_CODE,
        CODE_DIGIT,
    }
}
