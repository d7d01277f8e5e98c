/*
 * Checks where tapping the courier row of the send-parcel screen leads. A shared helper registers
 * the SDK context and a burying-point service loaded by class name, then initialises the express
 * module in the order init, attachBaseContext, onCreate. It starts the activity, lays out its
 * list, clicks the item at adapter position 2 and returns the next activity the application
 * started. One test leaves the package manager empty and expects the web activity with a url
 * extra. The other first registers an app for the courier's view link and expects an intent that
 * carries that link as its data.
 */
package com.vivo.assistant.express.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.service2.SdkServiceRegistry;
import com.vivo.assistant.R;
import com.vivo.assistant.baseapp.sdk.ISDKService;
import com.vivo.assistant.express.ExpressApplication;
import com.vivo.ui.impl.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Send a parcel (job D04): the courier row opens the courier's app when one takes its link, else its web page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpressSendActivityTest {

    @SuppressWarnings("unchecked")
    private static Intent clickCourierRow(Application app) throws Exception {
        SdkServiceRegistry.registerService(new SdkContext(app));
        // Loading the service class by name yields a plain Class, so the cast to an ISDKService
        // subtype is unchecked, which is what the annotation on the method silences.
        SdkServiceRegistry.registerWithContext(app, (Class<? extends ISDKService>)
                Class.forName("com.vivo.assistant.sdkimp.impl.BuryingPoint"));
        ExpressApplication module = new ExpressApplication();
        module.init(app);
        module.attachBaseContext(app);
        module.onCreate();
        ExpressSendActivity activity = Robolectric.buildActivity(ExpressSendActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list binds its rows only once it has been measured and laid out; at 1080 by 2000
        // pixels the holder at position 2 exists, whereas on an unlaid list
        // findViewHolderForAdapterPosition returns null and the click would throw.
        list.measure(1080, 2000);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Draining the main looper runs any work the click posted, so that the started intent can
        // be read afterwards.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void opensTheWebPageWhenNoAppTakesTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent started = clickCourierRow(app);
        assertEquals(H5ExpressWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://m.kuaidi100.com/mexpress/?coname=vivo_rec", started.getStringExtra("url"));
    }

    @Test
    public void opensTheCourierAppWhenItTakesTheLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String link = "kuaidi100://ilovegirl/near?source=vivo_rec";
        ResolveInfo courier = new ResolveInfo();
        courier.activityInfo = new ActivityInfo();
        courier.activityInfo.packageName = "com.Kingdee.Express";
        courier.activityInfo.name = "com.Kingdee.Express.Main";
        // The resolve entry is keyed on a view intent for this exact link, so the package manager
        // reports an app for it only when the screen asks about that same action and URI.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), courier);

        Intent started = clickCourierRow(app);
        assertEquals(link, started.getDataString());
    }
}
