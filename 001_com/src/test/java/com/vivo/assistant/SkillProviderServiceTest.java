package com.vivo.assistant;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.ai.gptlinksdk.IGptLinkCallback;
import com.vivo.ai.gptlinksdk.IGptLinkRequest;
import com.vivo.ai.gptlinksdk.IGptLinkService;
import com.vivo.ai.skillkit.client.StatusCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Skills for the system agent (job G10): a skill the app does not register, or a call without its description, is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkillProviderServiceTest {

    @Test
    public void refusesASkillItDoesNotOffer() throws Exception {
        IGptLinkService skills = IGptLinkService.Stub.asInterface(
                Robolectric.buildService(SkillProviderService.class).create().get().onBind(new Intent()));
        StringBuilder results = new StringBuilder();
        IGptLinkCallback caller = new IGptLinkCallback.Stub() {
            @Override
            public void onResult(IGptLinkRequest request, boolean isCompleted, Bundle info) {
                results.append(info.getInt("retCode")).append(isCompleted ? ";" : "...");
            }

            @Override
            public void destroy() {
            }
        };

        skills.call("call", "{\"serviceId\":\"com.vivo.assistant\",\"operationId\":\"bookHotel\",\"version\":1,\"params\":{}}", null, caller);
        skills.call("call", "", null, caller);
        int failed = StatusCode.FAILED.getCode();
        assertEquals(failed + ";" + failed + ";", results.toString());
    }
}
