package com.baidu.map.mecp.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A successful SMS template reply that carries no response object. */
@RunWith(RobolectricTestRunner.class)
public class MecpResponseParserTest {

    @Test
    public void successWithoutResponseGivesNoPatterns() {
        assertTrue(MecpResponseParser.parsePatterns("{\"flag\":0,\"msgcode\":0}").isEmpty());
    }
}
