/*
 * Holds one field of a search item: a key that must not be null, its own list of token strings and
 * an integer weight.
 */
package search;

import java.util.ArrayList;

public class SearchElement {

    public String key; // should not be null
    public ArrayList<String> tokens = new ArrayList<String>();

    public int weight = 0;

    /**
     * Entries of tokenList are added to this element's own list, so later changes to the caller's
     * list do not show here. A null tokenList leaves tokens empty.
     */
    public SearchElement(String key, ArrayList tokenList, int weight) {
        if (key == null) {
            // not allow a search element filed key is null
            throw new NullPointerException("Element filed is null!");
        }
        this.key = key;
        if (tokenList != null) {
            tokens.addAll(tokenList);
        }
        this.weight = weight;
    }

    /**
     * A comma follows every token; for example, key t with tokens a and b prints t:[a,b,].
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(key).append(":[");
        for (String tmp : tokens) {
            builder.append(tmp).append(",");
        }
        builder.append("]");
        return builder.toString();
    }

}
