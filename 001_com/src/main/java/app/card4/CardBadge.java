/*
 * Mutable holder for one int badge count that starts at 0.
 */
package app.card4;

public class CardBadge {
    public int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
