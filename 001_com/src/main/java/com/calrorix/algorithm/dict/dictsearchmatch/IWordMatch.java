/*
 * Search operations shared by dictionary matchers: direct string lookup, an existence check,
 * list-returning key matches, and callback-driven key/value matches that report each hit with its
 * key, value and an index.
 */
package com.calrorix.algorithm.dict.dictsearchmatch;

import java.util.List;

public interface IWordMatch {

    String searchReturnStringValue(String szKey);

    boolean searchKeyIsExist(String szKey);

    void searchAllKeyValueMatch(String szKey, IDictParseCallback iDictParseCallback);

    void searchMaxKeyValueMatch(String szKey, IDictParseCallback iDictParseCallback);

    List<String> searchAllKeymatch(String szKey);

    List<String> searchMaxKeyMatch(String szKey);


    List<String> lSearchKeyAllmatch(String szKey);

    List<String> rSearchKeyAllmatch(String szKey);

}
