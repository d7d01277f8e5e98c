/*
 * A single startup hook whose boolean reports whether initialization succeeded.
 */
package dfp;

public interface Initializable {
    boolean init();
}
