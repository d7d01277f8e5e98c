/*
 * Represents one searchable entry: an id that must not be null, plus its elements in the order
 * they were added.
 */
package search;

import java.util.ArrayList;

public class SearchItem {

    public String itemId = null; // should not be null
    public ArrayList<SearchElement> elements = new ArrayList<SearchElement>();

    public SearchItem(String id) {
        if (id == null) {
            throw new NullPointerException("SearchItem need a non-null ID !");
        }
        itemId = id;
    }

    public void addElement(SearchElement element) {
        elements.add(element);
    }

    /**
     * For example, id 7 with one element t:[a,] prints "id: 7 {t:[a,]; }" followed by a newline;
     * SearchData.toString joins these lines together.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("id: ").append(itemId).append(" {");
        for (SearchElement element : elements) {
            builder.append(element.toString()).append("; ");
        }
        builder.append("}\n");
        return builder.toString();
    }
}
