/*
 * Calls the private setDataAndCallback by reflection on a service whose template is swapped for
 * one that returns a fixed reply. It then checks the string the service stores in the bean's
 * extras under exchangeData. The expected value is that reply's toString, which ties the stored
 * value to the exact object the template returned.
 */
package com.vivo.assistant.recservice.suggestion.scenes;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.vivo.assistant.datachannel.donate.IBusinessCallback;
import com.vivo.assistant.recservice.suggestion.data.response.ExchangeRespose;
import com.vivo.assistant.recservice.suggestion.template.ExchangeRateTemplate;
import com.vivo.suggestion.component.widget.CombWdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The rate an exchange-rate card keeps for the later dynamic refresh passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeRateRecvServiceTest {

    @Test
    public void aServedCardKeepsTheRateItShows() {
        // Status 0 with a data block whose second field is the rate 0.1400.
        ExchangeRespose reply = new ExchangeRespose(0, "ok", "r1",
                new ExchangeRespose.Data("", "0.1400", "US", "Dollar", "USD"));
        ExchangeRateRecvService service = new ExchangeRateRecvService(RuntimeEnvironment.getApplication());
        // Replaces the private mExchangeRateTemplate field, so getCurrencyInfo returns the fixed
        // reply whatever JSON it is given.
        ReflectionHelpers.setField(service, "mExchangeRateTemplate", new ExchangeRateTemplate() {
            @Override
            public ExchangeRespose getCurrencyInfo(String jsonStr) {
                return reply;
            }
        });
        CombWdBean bean = new CombWdBean();
        // A no-op callback; only the bean is checked.
        IBusinessCallback callback = (status, jsonString, msg) -> { };
        // ClassParameter spells out each argument type so reflection finds the method with exactly
        // this signature; the uiParams JSON names country code US.
        ReflectionHelpers.callInstanceMethod(service, "setDataAndCallback",
                ClassParameter.from(String.class, "100278"),
                ClassParameter.from(CombWdBean.class, bean),
                ClassParameter.from(String.class, "{\"uiParams\":{\"countryCode\":\"US\"}}"),
                ClassParameter.from(IBusinessCallback.class, callback),
                ClassParameter.from(String.class, "lv"));
        assertEquals(reply.toString(), bean.getExtra().getString("exchangeData"));
    }
}
