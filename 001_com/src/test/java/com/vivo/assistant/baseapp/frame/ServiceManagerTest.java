/*
 * Builds a service manager from two shells, one naming a class absent from the build and one
 * wrapping a ready DemoService. It then runs the main looper and expects a lookup by the demo's
 * interface to return that very instance.
 */
package com.vivo.assistant.baseapp.frame;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.vivo.assistant.baseapp.api.IModuleService;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The module services the app lists are found by interface, even when one listed class is not in the build. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceManagerTest {

    /**
     * An interface of its own, so the lookup goes by interface rather than by the concrete class.
     */
    interface IDemoService extends IModuleService {
    }

    static class DemoService implements IDemoService {
        @Override
        public boolean startModuleWork(Context context) {
            return true;
        }

        @Override
        public boolean stopModuleWork(Context context) {
            return true;
        }

        @Override
        public String packageName() {
            return "demo";
        }
    }

    @Test
    public void aMissingServiceClassLeavesTheOthersFound() {
        Application app = RuntimeEnvironment.getApplication();
        DemoService demo = new DemoService();
        // The first shell gets only a class name and the second the class with an instance; the
        // missing class is listed ahead of the one that exists.
        ServiceManager manager = new ServiceManager(Arrays.asList(
                new ShellService<IModuleService>(app, "com.vivo.assistant.NoSuchService"),
                new ShellService<DemoService>(app, DemoService.class, demo)));
        // the missing class's deferred creation runs and fails quietly
        shadowOf(Looper.getMainLooper()).idle();

        // assertSame requires the exact object passed in, so an instance newly made from the class
        // would fail.
        assertSame(demo, manager.findService(IDemoService.class));
    }
}
