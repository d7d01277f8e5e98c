/*
 * Keeps a static set of the class names of activities that are currently resumed, adding a name on
 * resume and removing it on pause through app-wide lifecycle callbacks. register or the
 * constructor must run with the Application before the checks can report anything; until then the
 * set stays empty and both checks return false. The set is static, so every instance writes to the
 * same set.
 */
package carmode;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.vivo.carmode.activity.CarModeMainActivity;
import com.vivo.carmode.activity.CarModePrivacyActivity;

import java.util.HashSet;
import java.util.Set;

import app.log3.JoviLog;

import carmode.util.CarModeTags;

public class CarModeActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static final String TAG = CarModeTags.prefixTag("CarModeActivityLifecycleManager");
    /**
     * Holds Class.getName() values, not activity instances, so all activities of one class share a
     * single entry.
     */
    public static Set<String> activeActivityNames = new HashSet<>();

    /**
     * Each construction registers another callback, so calling register twice makes every event
     * update the set twice.
     */
    public CarModeActivityTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * True only between CarModeMainActivity's resume and its next pause.
     */
    public static boolean isCarModeMainActivityShown() {
        JoviLog.debug(TAG,"mAllActivityNameList=" + activeActivityNames);
        return activeActivityNames.contains(CarModeMainActivity.class.getName());
    }

    public static boolean isCarModePrivacyActivityShown() {
        return activeActivityNames.contains(CarModePrivacyActivity.class.getName());
    }

    public static void register(Application application) {
        new CarModeActivityTracker(application);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        JoviLog.debug(TAG,"onActivityResumed " + activity.getClass().getSimpleName());
        // Adding an existing name does nothing; the first pause of that class removes it even if
        // another instance of the class is still resumed.
        activeActivityNames.add(activity.getClass().getName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        JoviLog.debug(TAG,"onActivityPaused " + activity.getClass().getSimpleName());
        activeActivityNames.remove(activity.getClass().getName());
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
