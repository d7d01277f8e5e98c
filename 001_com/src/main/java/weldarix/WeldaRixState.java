/*
 * Keeps one public static sortOrder value that any class can read or set.
 */
package weldarix;

public class WeldaRixState {
    public static int sortOrder;
}
