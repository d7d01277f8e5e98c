package com.vivo.assistant.express.suggest;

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
        template.updateSelectedCard(cards, "100116");
        assertNull(template.cardInfo);
    }
}
