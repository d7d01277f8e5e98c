/*
 * Single callback through which SuggestionSearch delivers each answer.
 */
package com.baidu.mapcom.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
