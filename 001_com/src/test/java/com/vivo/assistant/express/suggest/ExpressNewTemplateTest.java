/*
 * Exercises how the express suggestion template picks the card it shows from a list of parcel
 * cards. Each test registers an SdkContext with the SDK registry, creates the template and sets
 * its context by hand. It then builds card infos whose status strings come from the express
 * module's resources, wraps them in ExpressCardBean lists and passes them to updateSelectedCard
 * with a second string argument. The outcome is read from the template's cardInfo field or from
 * the bundle that buildTitleBundle returns.
 */
package com.vivo.assistant.express.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.express.R;
import com.vivo.assistant.express.notification.ExpressCardBean;
import com.vivo.assistant.vbs.beans.scene.express.ExpressCardInfo;
import com.vivo.ui.impl.SdkContext;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which parcel the express suggestion card shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressNewTemplateTest {

    @Test
    public void noParcelIsShownWhenNoneIsOnItsWayOrSigned() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        ExpressNewTemplate template = new ExpressNewTemplate();
        template.context = RuntimeEnvironment.getApplication();
        ExpressCardInfo accepted = new ExpressCardInfo();
        accepted.status = template.context.getString(R.string.express_status_accept);
        ArrayList<ExpressCardBean> cards = new ArrayList<>();
        cards.add(new ExpressCardBean.Builder().setExpressCardInfo(accepted).build());
        // The list holds only an accepted parcel, which is neither on its way nor signed, so
        // cardInfo is expected to stay null after this call.
        template.updateSelectedCard(cards, "100116");
        assertNull(template.cardInfo);
    }

    @Test
    public void aRejectedParcelOnTheFixedCardDoesNotHideTheNextCardsDescription() {
        SdkServiceRegistry.registerService(new SdkContext(RuntimeEnvironment.getApplication()));
        ExpressNewTemplate template = new ExpressNewTemplate();
        template.context = RuntimeEnvironment.getApplication();
        ExpressCardInfo rejected = new ExpressCardInfo();
        rejected.status = template.context.getString(R.string.express_status_reject);
        rejected.updateTime = System.currentTimeMillis();
        ArrayList<ExpressCardBean> first = new ArrayList<>();
        first.add(new ExpressCardBean.Builder().setExpressCardInfo(rejected).build());
        // The first call uses the id 100115, the fixed-card case the test's name refers to, and
        // the second call uses 100116, the same id the first test passes.
        template.updateSelectedCard(first, "100115");
        ExpressCardInfo delivering = new ExpressCardInfo();
        delivering.status = template.context.getString(R.string.express_status_delivering);
        delivering.company = "SF";
        delivering.mailNo = "SF100";
        delivering.currentCity = "Shenzhen";
        ArrayList<ExpressCardBean> second = new ArrayList<>();
        second.add(new ExpressCardBean.Builder().setExpressCardInfo(delivering).build());
        template.updateSelectedCard(second, "100116");
        // The expected sub-content joins the company and the current city with " | ", so "SF" and
        // "Shenzhen" give "SF | Shenzhen"; the mail number SF100 does not appear in it.
        assertEquals("SF | Shenzhen", template.buildTitleBundle().getCharSequence("lv.service.card.btn.sub.content").toString());
    }
}
