/*
 * Mutable box for one string, changeable in place.
 */
package model2;

public class StringValue {

    public String text;

    public StringValue(String text) {
        this.text = text;
    }
}
