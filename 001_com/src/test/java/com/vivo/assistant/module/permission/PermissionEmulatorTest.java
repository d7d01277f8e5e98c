package com.vivo.assistant.module.permission;

import static org.junit.Assert.assertNotNull;

import com.vivo.assistant.ui.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Ask for a permission (job A05): the permission list is read on a phone where no card asks for one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PermissionEmulatorTest {

    @Test
    public void listIsReadWhenNoCardDeclaresAPermission() {
        assertNotNull(new PermissionEmulator().getCurrentPermissionInfos());
    }
}
