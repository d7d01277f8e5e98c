// Stand-in for the second map vendor's SDK class (com.baidu.mapapi, not served): told the suggestion answers.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
