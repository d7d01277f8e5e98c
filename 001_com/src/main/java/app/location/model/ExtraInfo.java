/*
 * Plain holder for six string slots filled in constructor order; nothing here gives the slots a
 * meaning, so callers decide what each one holds.
 */
package app.location.model;

public class ExtraInfo {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;
    public String sixth;

    public ExtraInfo(String first, String second, String third, String fourth, String fifth, String sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
