/*
 * Holds one card's data: an integer code, a description, an optional title, an enabled flag and an
 * optional array of Item entries, each pairing a name with an integer count. Every field is
 * public, so getters and direct field access read the same values.
 */
package app.railway.card;

public class RailwayCard {
    public int code;

    public String description;

    public static class Item {
        public int count;
        public String name;

        public Item(String name, int count) {
            this.name = name;
            this.count = count;
        }

        /**
         * Returns the same field that getVersion returns.
         */
        public int getCount() {
            return count;
        }

        /** The least version code the named package needs; it is held in count. */
        public int getVersion() {
            return count;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Starts true under every constructor, because the field initializer runs before each
     * constructor body.
     */
    public boolean enabled = true;

    public Item[] items;

    public String title;

    /**
     * Leaves items null, so getItems returns null until the field is assigned.
     */
    public RailwayCard(String title, int code, String description) {
        this.title = title;
        this.code = code;
        this.description = description;
    }

    public Item[] getItems() {
        return items;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Leaves both title and items null.
     */
    public RailwayCard(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through getItems.
     */
    public RailwayCard(int code, String description, Item[] items) {
        this.code = code;
        this.description = description;
        this.items = items;
    }
}
