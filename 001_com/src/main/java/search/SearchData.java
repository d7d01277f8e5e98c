/*
 * Holds one package's searchable content: items, per-key weights, the two pinyin token sets and an
 * optional token list. Both constructors require a package name. The one-argument form sets type
 * to 1000, and the two-argument form rejects negative types. Instances are filled through the add,
 * put and set methods, as SearchDataParser does.
 */
package search;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class SearchData {

    public String packageName;
    public String source;
    public int type;
    public ArrayList<SearchItem> items = new ArrayList<SearchItem>();
    /**
     * putWeight overwrites the value of a key that is already present.
     */
    public HashMap<String, Float> weights = new HashMap<String, Float>();
    /**
     * Stays null unless setTokens is called.
     */
    public ArrayList<String> tokens = null;
    public HashSet<String> simplePinyin = new HashSet<String>(); // simple pinyin tokens
    public HashSet<String> fullPinyin = new HashSet<String>(); //full pinyin tokens

    public SearchData(String packageName) {
        if (packageName == null) {
            throw new NullPointerException("SearchData: package is null!");
        }
        type = 1000;
        this.packageName = packageName;
    }

    /**
     * A type of 0 is accepted; only negative values throw.
     */
    public SearchData(String packageName, int type) {
        if (type < 0) {
            throw new RuntimeException("Type not right");
        }
        if (packageName == null) {
            throw new NullPointerException("SearchData: package is null!");
        }
        this.type = type;
        this.packageName = packageName;
    }

    public void addItem(SearchItem item) {
        items.add(item);
    }

    public void addFullPinyin(String pinyin) {
        fullPinyin.add(pinyin);
    }

    public void addSimplePinyin(String pinyin) {
        simplePinyin.add(pinyin);
    }

    public void putWeight(String key, float value) {
        weights.put(key, value);
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up here.
     */
    public void setTokens(ArrayList<String> tks) {
        tokens = tks;
    }

    /**
     * Prints only the package, type and items; weights, pinyin sets, source and tokens are left
     * out.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Package: ").append(packageName).append(", Type: ").append(type)
                .append(": \n ");
        for (SearchItem item : items) {
            builder.append(item.toString());
        }
        return builder.toString();
    }
}
