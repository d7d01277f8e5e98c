/*
 * Serializes protocol beans that each have an action name and an empty payload, using the same
 * JSON helper. It checks that handleSystemUiData returns the input string unchanged, once for a
 * delete notice and once for an all-data message with an empty ticket list.
 */
package com.vivo.railwaysdk.connect;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dorrelix.trainsdk.business.data.ProtocolBean;

import app.util.GsonTool2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The data prepared for system UI callbacks keeps the messages it does not adjust. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RailwayServiceTest {

    @Test
    public void deleteNoticeReachesSystemUi() {
        String delete = GsonTool2.toJson(new ProtocolBean("deleteNotification_12306", ""));
        // Comparing whole strings shows that the message was neither dropped nor rewritten.
        assertEquals(delete, new RailwayService().handleSystemUiData(delete));
    }

    @Test
    public void emptyTicketListReachesSystemUi() {
        String allData = GsonTool2.toJson(new ProtocolBean("allData_12306", ""));
        assertEquals(allData, new RailwayService().handleSystemUiData(allData));
    }
}
