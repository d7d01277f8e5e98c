/*
 * Mutable pair: first argument becomes key, second becomes value.
 */
package model2;

public class KeyValuePair2 {

    public String key;
    public String value;


    public KeyValuePair2(String aid, String flightDate) {
        key = aid;
        value = flightDate;
    }
}
