/*
 * Builds explicit intents for the express screens and one parking map screen inside the calling
 * app's own package. Each static method fills a fresh Intent with a component name and a fixed set
 * of extras. It then hands the intent to the shared ActivityResultInvoke instance and returns the
 * ActivityObservable that call gives back. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.vivo.assistant;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.vivo.assistant.baseapp.frame.jump.ActivityObservable;
import com.vivo.assistant.baseapp.frame.jump.ActivityResultInvoke;

public class ExpressActivityStarter {

    public static ActivityObservable startCaptureActivity(Context context, String from, String source, String mailno, String cpcode, boolean gotovtouch) {
        Intent i = new Intent();
        // The target activity is named by a string, so renaming or moving that class still
        // compiles but the launch fails at runtime. context.getPackageName() ties the component to
        // whichever app owns the given context.
        i.setComponent(new ComponentName(context.getPackageName(), "com.vivo.assistant.express.zxing.android.CaptureWithVTouchActivity"));
        // The String parameter from is stored under isFromDeepLink, so the receiver must read that
        // key as a String, not as a boolean.
        i.putExtra("isFromDeepLink", from);
        i.putExtra("enter_from", source);
        i.putExtra("mailno", mailno);
        i.putExtra("cpCode", cpcode);
        // This is the only non-String extra in the class, so the capture screen must read
        // key_express_go_to_vtouch with a boolean getter.
        i.putExtra("key_express_go_to_vtouch", gotovtouch);
        return ActivityResultInvoke.getInstance().startActivity(context, i);
    }

    public static ActivityObservable startExpressActivity(Context context, String from, String source) {
        Intent i = new Intent();
        i.setComponent(new ComponentName(context.getPackageName(), "com.vivo.assistant.express.ui.ExpressActivity"));
        i.putExtra("isFromDeepLink", from);
        i.putExtra("enter_from", source);
        return ActivityResultInvoke.getInstance().startActivity(context, i);
    }

    public static ActivityObservable startExpressBindActivity(Context context, String from, String express_activity_obj, String source) {
        Intent i = new Intent();
        i.setComponent(new ComponentName(context.getPackageName(), "com.vivo.assistant.express.ui.ExpressBindImplActivity"));
        i.putExtra("isFromDeepLink", from);
        // The bind screen and the bound-setting screen both use bind_source_gd, so their receivers
        // read express_activity_obj under the same key.
        i.putExtra("bind_source_gd", express_activity_obj);
        i.putExtra("enter_from", source);
        return ActivityResultInvoke.getInstance().startActivity(context, i);
    }

    public static ActivityObservable startExpressBoundSettingActivity(Context context, String from, String express_activity_obj, String source) {
        Intent i = new Intent();
        i.setComponent(new ComponentName(context.getPackageName(), "com.vivo.assistant.express.ui.ExpressBoundSettingActivity"));
        i.putExtra("isFromDeepLink", from);
        i.putExtra("bind_source_gd", express_activity_obj);
        i.putExtra("enter_from", source);
        return ActivityResultInvoke.getInstance().startActivity(context, i);
    }

    /**
     * Only enter_from is set here, so this screen receives no isFromDeepLink value.
     */
    public static ActivityObservable startExpressSendActivity(Context context, String source) {
        Intent i = new Intent();
        i.setComponent(new ComponentName(context.getPackageName(), "com.vivo.assistant.express.ui.ExpressSendActivity"));
        i.putExtra("enter_from", source);
        return ActivityResultInvoke.getInstance().startActivity(context, i);
    }

    public static ActivityObservable startParkingPickMapActivity(Context context) {
        Intent i = new Intent();
        // No extras are added, so the parking map screen gets only the component.
        i.setComponent(new ComponentName(context.getPackageName(), "com.vivo.assistant.ui.ParkingPickMapActivity"));
        return ActivityResultInvoke.getInstance().startActivity(context, i);
    }
}
