/*
 * Works as a host activity that looks up a fragment class name in its own manifest meta-data under
 * com.vivo.carmode.FRAGMENT_CLASS and shows that fragment in main_content. If no name is found, it
 * closes at once. Each empty nested subclass is a separate component, so getComponentName, and
 * with it the meta-data lookup, differs per subclass, and each manifest entry can name its own
 * fragment.
 */
package com.vivo.carmode;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.vivo.carmode.utils.CarModeLog;

public class DriveSettings extends CarModeBlurBaseActivity {
    private String fragmentClassName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        readFragmentClassFromMetadata();
        // The name stays null when the activity has no meta-data, the key is missing, or the
        // package lookup failed.
        if (fragmentClassName == null) {
            finish();
            return;
        }
        showFragment(fragmentClassName);
    }

    private void showFragment(String fragmentClassName) {
        // Fragment.instantiate builds the class by reflection, so the named class must be a
        // Fragment with a public no-argument constructor.
        Fragment fragment = Fragment.instantiate(this, fragmentClassName, null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, fragment);
        // commitAllowingStateLoss does not throw if the state has already been saved.
        // executePendingTransactions then attaches the fragment right away, before onCreate
        // returns.
        transaction.commitAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    private void readFragmentClassFromMetadata() {
        try {
            ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            // Without meta-data the method returns early, and onCreate then finishes the activity.
            if (ai == null || ai.metaData == null) return;
            fragmentClassName = ai.metaData.getString("com.vivo.carmode.FRAGMENT_CLASS");
        } catch (PackageManager.NameNotFoundException nnfe) {
            CarModeLog.d("DriveSettings", "Cannot get Metadata for: " + getComponentName().toString());
        }
    }

    public static class DriveStartModeActivity extends DriveSettings {

    }

    public static class AutoRefuseCallsActivity extends DriveSettings {

    }

    public static class AboutDriveModeActivity extends DriveSettings {

    }

    public static class EditMainPageActivity extends DriveSettings {

    }

    public static class MapChooseModeActivity extends DriveSettings {

    }

    /** The concrete authority screen: the list of registered car devices and the register button. */
    public static class CarBluetoothAuthorityActivity extends CarBluetoothAuthoritySettingActivity {

    }

}
