/*
 * Callback receiving each matched key, value and index, or a failure notice.
 */
package com.calrorix.algorithm.dict.dictsearchmatch;

public interface IDictParseCallback {


    void dicParseMatchKeySuccess(String key, String value, int nIndex);

    void dicParseMatchKeyFailed();

}
