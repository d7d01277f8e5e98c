/*
 * Checks that running Loader.of over a plain lambda source calls that source exactly once. The
 * 10-second timeout fails the test if run keeps looping.
 */
package app.scan;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoaderTest {

    @Test(timeout = 10000)
    public void sourceThatIsNoDexLoaderIsReadOnce() {
        int[] loads = new int[1];
        Loader.of((items, cursor, flags) -> loads[0]++).run();
        assertEquals(1, loads[0]);
    }
}
