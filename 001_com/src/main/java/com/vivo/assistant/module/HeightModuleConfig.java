/*
 * Links the height context interface to the height module service. The start and stop methods look
 * the service up on each call and forward to startModuleWork or stopModuleWork, doing nothing when
 * it is not registered. isSportInstalled checks whether one fixed package is installed.
 */
package com.vivo.assistant.module;

import android.content.Context;

import com.vivo.assistant.baseapp.api.IModuleService;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.busapi.heightservice.IHeightContextInterface;
import com.vivo.assistant.busapi.heightservice.IHeightModuleService;
import com.vivo.assistant.component.utils.PackageRecord;

@com.vivo.assistant.annotations.ModuleInit
public class HeightModuleConfig implements IHeightContextInterface{
    private IModuleServiceManager mServiceManager;

    public HeightModuleConfig(IModuleServiceManager serviceManager) {
        mServiceManager = serviceManager;
    }

    @Override
    public void startHeightService(Context context) {
        // A fresh lookup on each call, so a service registered after construction is still found.
        IModuleService moduleService = mServiceManager.findService(IHeightModuleService.class);
        if (moduleService != null) {
            moduleService.startModuleWork(context);

        }
    }

    @Override
    public void stopHeightService(Context context) {
        IModuleService moduleService = mServiceManager.findService(IHeightModuleService.class);
        if (moduleService != null) {
            moduleService.stopModuleWork(context);
        }
    }

    @Override
    public boolean isSportInstalled(Context context) {
        // Passes the given context to PackageRecord along with the fixed package name.
        return PackageRecord.isPackageInstalled(context,"com.vivo.health");
    }
}
