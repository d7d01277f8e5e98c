package com.baidu.mapcom.search.sug;

/**
 * Place-name suggestion query: the text typed so far and the city to look in.
 */
public class SuggestionSearchOption {

    String keyword;
    String city;

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }
}
