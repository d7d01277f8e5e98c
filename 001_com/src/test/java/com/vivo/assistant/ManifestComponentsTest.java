/*
 * Asks the package manager for every activity, service, receiver and provider of the app's own
 * package and checks that each named class loads, is not abstract and has a public no-argument
 * constructor. A plain Application keeps the app's own start out of the run. Failing names are
 * gathered so one assertion reports them all.
 */
package com.vivo.assistant;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The system creates each component the manifest registers: a concrete class with a public no-argument constructor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ManifestComponentsTest {

    @Test
    public void everyRegisteredComponentCanBeCreated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES
                | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS | PackageManager.GET_PROVIDERS);
        List<ComponentInfo> components = new ArrayList<>();
        for (ComponentInfo[] group : new ComponentInfo[][]{info.activities, info.services, info.receivers, info.providers}) {
            components.addAll(Arrays.asList(group));
        }
        List<String> failing = new ArrayList<>();
        for (ComponentInfo component : components) {
            try {
                // Loading with initialize false keeps static initialisers from running, and a
                // class that is missing or fails to link ends in the catch below.
                Class<?> type = Class.forName(component.name, false, getClass().getClassLoader());
                // getConstructor throws NoSuchMethodException when no public no-argument
                // constructor exists, which the catch also records as a failure.
                if (Modifier.isAbstract(type.getModifiers()) || !Modifier.isPublic(type.getConstructor().getModifiers())) {
                    failing.add(component.name);
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                failing.add(component.name);
            }
        }
        // Comparing with an empty list makes a failure print every failing class name at once.
        assertEquals(new ArrayList<String>(), failing);
    }
}
