package com.vivo.assistant.util.crash;

import static org.junit.Assert.assertSame;

import android.app.Application;

import com.vivo.assistant.AppProcessRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The crash handler each start installs hands a crash on to the handler found before it, however often the app starts. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Rule
    public final AppProcessRule process = new AppProcessRule();

    @Test
    public void aCrashReachesTheHostAfterTwoStarts() {
        Application app = RuntimeEnvironment.getApplication();
        Throwable[] caught = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> caught[0] = throwable);
        // the app's start installs it; a next start in the same process installs it again
        CrashHandler.getInstance().init(app);
        CrashHandler.getInstance().init(app);

        Throwable crash = new IllegalStateException("background task failed");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("TaskScheduler-pool-1"), crash);
        assertSame(crash, caught[0]);
    }
}
