package app.push.data;

import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

/** Sync records built without an account still compare and can be found again. */
public class BusDataTest {

    @Test
    public void recordsWithoutAccountMatch() {
        BusData first = new BusData.BusDataBuilder("TRAIN").setDataId("t1").setDataState(1).setMaxAliveTime(5000L).build();
        BusData second = new BusData.BusDataBuilder("TRAIN").setDataId("t1").setDataState(1).setMaxAliveTime(5000L).build();

        assertTrue(Collections.singletonList(first).contains(second));
        assertTrue(first.isSameAs(second));
    }
}
