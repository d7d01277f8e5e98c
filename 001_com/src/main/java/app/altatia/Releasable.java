/*
 * Single-method contract for objects that can be told to release.
 */
package app.altatia;

public interface Releasable {
    void release();
}
