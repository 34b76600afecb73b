// Stand-in for the Baidu map SDK's SuggestionSearchOption: what to suggest places for. The stand-in
// search has one list of places, so the city is not kept.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption city(String city) {
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
