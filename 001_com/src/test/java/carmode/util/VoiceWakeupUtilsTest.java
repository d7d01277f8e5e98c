package carmode.util;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;

import com.vivo.carmode.CarModeApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceWakeupUtilsTest {

    @Test
    public void noRedPointWhenWakeUpIsNotSupported() {
        Application app = RuntimeEnvironment.getApplication();
        Context saved = CarModeApplication.context;
        CarModeApplication.context = app;
        try {
            // no low-power solution type and no soft wake-up: the settings page is never entered
            // and no voiceprint is trained
            assertFalse(VoiceWakeupUtils.isShowWakeUpRedPoint(app));
        } finally {
            CarModeApplication.context = saved;
        }
    }
}
