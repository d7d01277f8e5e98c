package com.vivo.assistant.datasync.receive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.push.data.BusData;
import executor.TaskRunner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The device-sync push channel (job G14): a valid "phone went offline" push reaches the sync receivers; a malformed one does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushChannelReceiverTest {

    private final StringBuilder commands = new StringBuilder();

    private void push(LocalBroadcastManager manager, String json) throws Exception {
        manager.sendBroadcast(new Intent("com.vivo.assistant.push.receive")
                .putExtra("com.vivo.assistant.push.content", json));
        shadowOf(Looper.getMainLooper()).idle();
        TaskRunner.getInstance().executor.submit(() -> { }).get();
    }

    @Test
    public void passesOnlyWellFormedPushesToTheSyncReceivers() throws Exception {
        // an earlier start of the app left its own channel receiver on the process-wide manager
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        // as DataSyncCenter.init registers it
        manager.registerReceiver(new PushChannelReceiver(), new IntentFilter("com.vivo.assistant.push.receive"));
        MessageDispatch.registerReceiver(new MessageDispatch.PushReceiver() {
            @Override
            public void onReceive(int cmdType, ContentValues dataBundle) {
                commands.append(cmdType).append(';');
            }

            @Override
            public void onReceive(List<BusData> datas) {
                commands.append("data;");
            }
        });

        push(manager, "{\"pushId\":2,\"openId\":\"u1\",\"equipmentImei\":\"8601\",\"equipmentIdentity\":0}");
        // a pad-to-pad push naming a phone, one from another device without an id, one without account
        push(manager, "{\"pushId\":4,\"openId\":\"u1\",\"equipmentVaId\":\"va\",\"equipmentIdentity\":0}");
        push(manager, "{\"pushId\":2,\"openId\":\"u1\",\"equipmentIdentity\":0}");
        push(manager, "{\"pushId\":2,\"equipmentImei\":\"8601\",\"equipmentIdentity\":0}");

        assertEquals(CmdInterface.CMD_TYPE_DEVICE_OFFLINE + ";", commands.toString());
    }
}
