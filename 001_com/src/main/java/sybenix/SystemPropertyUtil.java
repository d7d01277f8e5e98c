/*
 * Reads Android system properties by reflection on android.os.SystemProperties, and maps the
 * display refresh rate to a standard value. get returns the given default whenever the reflective
 * lookup or call fails. getFloat builds on get and parses the resulting string.
 */
package sybenix;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 反射调用系统属性
 */
public class SystemPropertyUtil {

    public static float getFloat(String key, float def) {
        String value = get(key, String.valueOf(def));
        // Throws NumberFormatException if the property holds text that is not a number.
        return Float.parseFloat(value);
    }

    public static String get(String key, String def) {
        String ret = def;
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getStringMethod = clazz.getMethod("get", new Class[]{String.class, String.class});
            // The Class object is passed as the invoke target; for a static method the target is
            // ignored.
            ret = (String) getStringMethod.invoke(clazz, new Object[]{key, def});
        } catch (Exception ignore) {

        }
        return ret;
    }

    public static int getRefreshRate(Context context){
        int val = 60;
        Display display  = ( (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        float rate = display.getRefreshRate();
        SybeNixLog.verbose("getRefreshRate","rate="+rate);
       // Each range is half-open, so 58.9 maps to 30, 60.0 to 60 and 119.9 to 90. Rates below 20,
       // or 150 and above, are truncated, so 165.0 gives 165.
       if( rate  >= 20 && rate  <  59 ){
            val=30;
       }else if( rate  >= 59 && rate  <  65 ){
           val=60;
       }else if( rate  >= 65 && rate  <  90 ){
           val=72;
       }else if( rate  >= 90 && rate  <  120  ){
           val=90;
       }else if( rate  >= 120 && rate  <  140 ){
           val=120;
       }else if( rate  >= 140 && rate  <  150 ){
           val=144;
       }else{
           val = (int)(rate);
       }
        return val;
    }
}
