package cn.calrorix.sms.cache;

// a generic cache
// the implementation should have fixed size and corresponding replacement mechanism
public interface Cache<E1, E2> {
    // returns the value stored under the key @param e1, or null
    E2 get(E1 e1);

    // removes the entry stored under the key @param e1
    boolean remove(E1 e1);

    // save @param e2 with it key of @param e1
    // may replace some other contents in the cache with corresponding mechanism
    void set(E1 e1, E2 e2);

    // set the capacity of the cache
    void setCapacity(int i);
}
