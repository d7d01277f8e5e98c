/*
 * Saves six placeholder ad items in the shared VideoRecvDataManager and sets the service's private
 * index one past the end. It then calls the private setCurrentDataAndWrapper by reflection and
 * checks the index the manager holds afterwards. The manager is a singleton, so the finally block
 * clears its list and index to keep them from leaking into later tests.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvDataManager;
import com.vivo.assistant.recservice.suggestion.template.VideoRecvSkillParams;
import com.vivo.suggestion.component.widget.CombWdBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Which saved video the card shows after the dynamic updates have gone through the list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoRecvServiceTest {

    @Test
    public void steppingPastTheLastVideoStartsAgainAtTheFirst() {
        List<VideoRecvSkillParams.AdItem> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            items.add(new VideoRecvSkillParams.AdItem());
        }
        VideoRecvDataManager.getInstance().saveVideoRecvAdList(items);
        try {
            VideoRecvService service = new VideoRecvService(RuntimeEnvironment.getApplication());
            // With six items the valid indexes are 0 to 5; 6 is one past the last, so the step
            // must wrap to 0.
            ReflectionHelpers.setField(service, "mCurrentIndex", 6);
            IBusinessCallback callback = (status, jsonString, msg) -> { };
            ReflectionHelpers.callInstanceMethod(service, "setCurrentDataAndWrapper",
                    ClassParameter.from(CombWdBean.class, new CombWdBean()),
                    ClassParameter.from(IBusinessCallback.class, callback),
                    ClassParameter.from(String.class, "100546"));
            // Reads the manager's index rather than the service field, so the wrapped value has to
            // reach the shared manager.
            assertEquals(0, VideoRecvDataManager.getInstance().getCurrentIndex());
        } finally {
            VideoRecvDataManager.getInstance().saveVideoRecvAdList(null);
            VideoRecvDataManager.getInstance().setCurrentIndex(0);
        }
    }
}
