/*
 * Immutable wrapper around one string, which toString returns as it is.
 */
package app.descriptor;

public class Token {
    public final String value;

    public Token(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return this.value;
    }
}
