package com.vivo.carmode;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.vivo.app.VivoBaseActivity;
import com.vivo.carmode.utils.CarModeLog;

/**
 * Shows the single fragment named by the com.vivo.carmode.FRAGMENT_CLASS meta-data of the launched
 * component.
 */
public class DriveSettings extends VivoBaseActivity {
    private String fragmentClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        readFragmentClassFromMetadata();
        if (fragmentClassName == null) {
            finish();
            return;
        }
        showFragment(fragmentClassName);
    }

    private void showFragment(String fragmentClassName) {
        Fragment fragment = Fragment.instantiate(this, fragmentClassName, null);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, fragment);
        // The commit is allowed even after state has been saved. executePendingTransactions then
        // applies it immediately instead of asynchronously.
        transaction.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
    }

    private void readFragmentClassFromMetadata() {
        try {
            ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            // With no meta-data, fragmentClassName stays null.
            if (ai == null || ai.metaData == null) return;
            fragmentClassName = ai.metaData.getString("com.vivo.carmode.FRAGMENT_CLASS");
        } catch (PackageManager.NameNotFoundException nnfe) {
            CarModeLog.d("DriveSettings", "Cannot get Metadata for: " + getComponentName().toString());
        }
    }

    /**
     * These empty subclasses give distinct component names, so each one can carry its own fragment
     * meta-data.
     */
    public static class DriveStartModeActivity extends DriveSettings {

    }

    public static class AutoRefuseCallsActivity extends DriveSettings {

    }

    public static class AboutDriveModeActivity extends DriveSettings {

    }

}
