/*
 * Binds the app's skill service under Robolectric and calls it through its AIDL interface as the
 * system agent would. One test sends an unknown operation and an empty description and expects two
 * completed failures. The other stores a flight card and a train card, records the consent flag,
 * and asks both travel operations about a window around the departure.
 */
package com.vivo.assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.vivo.ai.gptlinksdk.IGptLinkCallback;
import com.vivo.ai.gptlinksdk.IGptLinkRequest;
import com.vivo.ai.gptlinksdk.IGptLinkService;
import com.vivo.ai.skillkit.client.StatusCode;
import com.vivo.ui.ICardBean;
import telvavia.CardManagerImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Skills for the system agent (job G10): a skill the app does not register, or a call without its description, is
 * refused; both travel skills answer from the flight and train cards in the store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkillProviderServiceTest {

    /**
     * Needed because the second test starts AppFrameApplication, whose start leaves process-wide
     * statics that must be reset afterwards.
     */
    @Rule
    public final AppProcessRule process = new AppProcessRule();

    /**
     * Each result is appended as the retCode, then ';' for a completed call or '...' for a partial
     * one, then the output if there is any; a completed failure with no output adds just the code
     * and ';'.
     */
    private static IGptLinkCallback caller(StringBuilder results) {
        return new IGptLinkCallback.Stub() {
            @Override
            public void onResult(IGptLinkRequest request, boolean isCompleted, Bundle info) {
                results.append(info.getInt("retCode")).append(isCompleted ? ";" : "...");
                if (info.getString("output") != null) {
                    results.append(info.getString("output"));
                }
            }

            @Override
            public void destroy() {
            }
        };
    }

    private static IGptLinkService skills() {
        // onBind with an empty intent returns the service's binder, and asInterface wraps it so
        // the test can call the service through its interface.
        return IGptLinkService.Stub.asInterface(
                Robolectric.buildService(SkillProviderService.class).create().get().onBind(new Intent()));
    }

    private static void card(String typeKey, long time, String uiData) {
        // The card id is the type key's length, 6 for FLIGHT and 5 for TRAIN, which gives the two
        // cards different ids.
        ICardBean card = new ICardBean.CardBeanBuilder().setSceneType(2).setTypeKey(typeKey).setCardId(typeKey.length())
                .setSortTime(time).putString("key_string_module_ui_data", uiData).getCard();
        card.setCardType(1);
        CardManagerImpl.getInstance().updateCard(card);
    }

    @Test
    public void refusesASkillItDoesNotOffer() throws Exception {
        IGptLinkService skills = skills();
        StringBuilder results = new StringBuilder();
        IGptLinkCallback caller = caller(results);

        // bookHotel is an operation the service is expected to refuse, giving the first FAILED
        // code.
        skills.call("call", "{\"serviceId\":\"com.vivo.assistant\",\"operationId\":\"bookHotel\",\"version\":1,\"params\":{}}", null, caller);
        // An empty description must also fail, adding the second completed FAILED code.
        skills.call("call", "", null, caller);
        int failed = StatusCode.FAILED.getCode();
        assertEquals(failed + ";" + failed + ";", results.toString());
    }

    @Test
    @Config(application = AppFrameApplication.class)
    public void answersTheTravelDataInTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes the consent flag synchronously, before any card is stored or the service
        // is bound.
        app.getSharedPreferences("guide_info", Context.MODE_PRIVATE).edit().putBoolean("agree_permission", true).commit();
        long departs = 1765670400000L;
        // The flight lands 7,200,000 ms, two hours, after it departs.
        card("FLIGHT", departs, "{\"flight_no\":\"CA1234\",\"start_city\":\"Beijing\",\"end_city\":\"Shanghai\","
                + "\"flight_plan_end_time\":\"" + (departs + 7200000L) + "\",\"airports\":[{\"airport_name\":\"PEK\"}]}");
        // The train arrives 18,000,000 ms, five hours, after departs.
        card("TRAIN", departs, "{\"trip_no\":\"G101\",\"start_city\":\"Beijing\",\"end_city\":\"Shanghai\","
                + "\"trip_start_time\":\"" + departs + "\",\"trip_end_time\":\"" + (departs + 18000000L) + "\"}");
        // Each window runs from one millisecond before departs to one after, a 2 ms span that
        // holds both cards' departure time.
        String request = "[{\"businessKey\":\"flight\",\"beginTime\":" + (departs - 1) + ",\"endTime\":" + (departs + 1)
                + ",\"timeType\":\"0\"},{\"businessKey\":\"train\",\"beginTime\":" + (departs - 1) + ",\"endTime\":"
                + (departs + 1) + ",\"timeType\":\"0\"}]";
        // JSONObject.quote turns the request list into a JSON string, so params carries it as text
        // rather than as a nested array.
        String params = "{\"from\":\"com.vivo.ai.copilot\",\"params\":" + org.json.JSONObject.quote(request) + ",\"extra\":\"\"}";
        IGptLinkService skills = skills();
        StringBuilder results = new StringBuilder();

        skills.call("call", "{\"serviceId\":\"com.vivo.assistant\",\"operationId\":\"hasTravelIntentData\",\"version\":1,\"params\":"
                + params + "}", null, caller(results));
        // The code must be 0 and the call completed; the body must name both business keys found,
        // as [flight, train].
        assertTrue(results.toString(), results.toString().startsWith("0;") && results.toString().contains("[flight, train]"));

        // The builder is emptied so the second call's output is checked on its own.
        results.setLength(0);
        skills.call("call", "{\"serviceId\":\"com.vivo.assistant\",\"operationId\":\"hasTravelIntentDataPlus\",\"version\":1,\"params\":"
                + params + "}", null, caller(results));
        // The plus variant is expected to return the trips themselves, so both trip numbers must
        // appear.
        assertTrue(results.toString(), results.toString().startsWith("0;") && results.toString().contains("CA1234")
                && results.toString().contains("G101"));
    }
}
