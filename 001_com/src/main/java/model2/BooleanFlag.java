/*
 * Mutable box for one boolean, changeable in place.
 */
package model2;

public class BooleanFlag {


    public boolean flag;

    public BooleanFlag(boolean flag) {
        this.flag = flag;
    }
}
