/*
 * Parses a JSON string into a SearchData. It returns null when the input is null or malformed, or
 * lacks the _packageName or data keys. The optional keys type, source, weight, simple_pinyin,
 * full_pinyin and tokenList are copied over when present. Each data entry that has an _id becomes
 * a SearchItem, and its other keys become SearchElements. A JSONException from any wrongly typed
 * value aborts the whole parse with null rather than skipping the bad part.
 */
package search;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import searchutil.SearchLog;

public class SearchDataParser {

    public static SearchData parse(String rawJsonString) {

        if (rawJsonString == null) {
            return null;
        }

        try {

            JSONObject jsonObject = new JSONObject(rawJsonString);
            if (!jsonObject.has("_packageName")) {
                return null;
            }
            String pkg = jsonObject.getString("_packageName");
            // has was checked above, so getString either returns a value or throws into the catch
            // below.
            if (pkg == null) {
                SearchLog.info("GlobalSearch.DataUtil", "parseData: packageName not equal!");
                return null;
            }
            if (!jsonObject.has("data")) {
                return null;
            }

            SearchData data;
            // A missing type becomes -1, which selects the one-argument constructor and so type
            // 1000. For example, "type": 3 gives 3, while a missing type or "type": -5 both give
            // 1000.
            int type =
                    jsonObject.has("type") ? jsonObject.getInt("type") : -1;
            data = (type >= 0) ? new SearchData(pkg, type) : new SearchData(pkg);
            // optString returns an empty string for a missing key, so source is set only when it
            // is present and not empty.
            String source = jsonObject.optString("source");
            if (!TextUtils.isEmpty(source)) {
                data.setSource(source);
            }

            // Each weight entry must be a two-element array of [key, number]; for example,
            // ["title", 0.5] stores title as 0.5f. Entries of any other length are skipped, but an
            // entry that is not an array throws and fails the whole parse.
            if (jsonObject.has("weight")) {
                JSONArray jsonArray = jsonObject.optJSONArray("weight");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONArray entry = jsonArray.getJSONArray(i);
                        if (entry != null) {
                            if (entry.length() == 2) {
                                data.putWeight(entry.getString(0), (float) entry.getDouble(1));
                            }
                        }
                    }
                }
            }

            if (jsonObject.has("simple_pinyin")) {
                JSONArray jsonArray = jsonObject.optJSONArray("simple_pinyin");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // optString yields an empty string rather than null for a missing value,
                        // so empty strings can enter the set.
                        String py = jsonArray.optString(i);
                        if (py != null) {
                            data.addSimplePinyin(py);
                        }
                    }
                }
            }

            if (jsonObject.has("full_pinyin")) {
                JSONArray jsonArray = jsonObject.optJSONArray("full_pinyin");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String py = jsonArray.optString(i);
                        if (py != null) {
                            data.addFullPinyin(py);
                        }
                    }
                }
            }

            // Unlike the optional keys, a data value that is not an array makes the whole parse
            // return null.
            JSONArray jsonArray = jsonObject.getJSONArray("data");

            if (jsonArray != null) {

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // Entries without an _id are skipped without logging.
                    if (item.has("_id")) {
                        SearchItem searchItem = new SearchItem(item.getString("_id"));
                        Iterator<String> itemIterator = item.keys();
                        while (itemIterator.hasNext()) {
                            String elemKey = itemIterator.next();
                            if ("_id".equals(elemKey)) {
                                continue;
                            }
                            // Every key other than _id must hold an array, or getJSONArray throws
                            // and the whole parse fails. Only two-entry arrays of [tokens, weight]
                            // are used; for example, "title": [["a","b"], 5] becomes element title
                            // with tokens a and b and weight 5. A non-numeric weight becomes 0.
                            JSONArray elemValue = item.getJSONArray(elemKey);
                            if (elemValue != null && elemValue.length() == 2) {
                                JSONArray tokenStrArray = elemValue.optJSONArray(0);
                                // Elements whose first entry is not an array, or is an empty
                                // array, are dropped.
                                if (tokenStrArray != null && tokenStrArray.length() > 0) {
                                    ArrayList<String> tokenList = new ArrayList<String>();
                                    for (int tIdx = 0; tIdx < tokenStrArray.length(); tIdx++) {
                                        String token = tokenStrArray.optString(tIdx);
                                        if (token != null) {
                                            tokenList.add(token);
                                        }
                                    }
                                    // second entry holds the element weight
                                    SearchElement element = new SearchElement(elemKey, tokenList,
                                            elemValue.optInt(1));
                                    searchItem.addElement(element);
                                }
                            }
                        }
                        // The item is added even when none of its elements were kept.
                        data.addItem(searchItem);
                    }
                }

            }

            // The parsed list replaces any token list already set. A tokenList value that is not
            // an array fails the whole parse.
            if (jsonObject.has("tokenList")) {
                JSONArray tokens = jsonObject.getJSONArray("tokenList");
                if (tokens != null) {
                    ArrayList<String> tokenList = new ArrayList<>();
                    for (int i = 0; i < tokens.length(); i++) {
                        tokenList.add(tokens.getString(i));
                    }
                    data.setTokens(tokenList);
                }
            }

            return data;

        } catch (JSONException e) {
            SearchLog.error("GlobalSearch.DataUtil", "parseJsonString exception!", e);
        }
        return null;
    }
}
