/*
 * A position marker whose toString shows an assigned index as 4 hex digits, for example index 26
 * as "L001a".
 */
package app.descriptor;

public class Label {
    public int index;

    public Label(int index) {
        this.index = index;
    }

    public Label() {
        this.index = -1;
    }

    @Override
    public String toString() {
        if (this.index >= 0) {
            return String.format("L%04x", new Object[]{Integer.valueOf(this.index)});
        }
        // Index -1 means unassigned, so the Object identity hash, as 8 hex digits, tells such
        // labels apart.
        return String.format("L%08x", new Object[]{Integer.valueOf(hashCode())});
    }
}
