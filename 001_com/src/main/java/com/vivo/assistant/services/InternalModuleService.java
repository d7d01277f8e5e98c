/*
 * Keeps a lazily created registry of transfer modules and answers queries about them through
 * IService. getService builds the registry on its first call, and the registry's constructor adds
 * one car-module transfer. Each registry method loops over the module list, either collecting
 * every module's package or stopping at the first module that claims a given package name. The
 * car-module transfer hands its transfer calls to an ICarModuleService that is looked up once,
 * when the object is built. When that lookup found nothing, it answers null, false or 0, and as a
 * Command it restores its transfer file only when the file exists.
 */
package com.vivo.assistant.services;

import com.vivo.assistant.AppFrameApplication;
import com.vivo.assistant.busapi.carmode.ICarModuleService;
import com.vivo.assistant.velmevo.Command;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InternalModuleService {
    public static TransferModuleRegistry instance;

    public interface TransferModule extends Command {
        String getTransferFilePath();

        File getTransferPackage();

        boolean isMatchTransferPackageModule(String transferPackageName);
    }

    /**
     * The first call builds the registry and later calls return that same instance, so every
     * caller shares one module list.
     */
    public static IService getService() {
        if (instance == null) {
            instance = new TransferModuleRegistry();
        }
        return instance;
    }

    public static class TransferModuleRegistry implements IService {
        /**
         * Order matters: the lookups return the first module whose match succeeds.
         */
        public List<TransferModule> modules = new ArrayList<>();

        public TransferModuleRegistry() {
            this.modules.add(new CarModuleTransfer());
        }

        @Override // com.vivo.assistant.services.InternalModuleService.IService
        public List<TransferModule> getRestoreCommandList() {
            // Returns the field itself, so a caller that changes this list changes the registry's
            // modules.
            return this.modules;
        }

        @Override // com.vivo.assistant.services.InternalModuleService.IService
        public List<File> getTransferPackageList() {
            List<File> list = new ArrayList<>();
            // Adds one entry per module, even null when a module has no service, so the list size
            // always equals the module count.
            for (TransferModule module : this.modules) {
                list.add(module.getTransferPackage());
            }
            return list;
        }

        @Override // com.vivo.assistant.services.InternalModuleService.IService
        public String getTransferPackagePath(String module) {
            // The first match wins; the result is null when no module claims the name or the list
            // is empty.
            for (TransferModule transferModule : this.modules) {
                if (transferModule.isMatchTransferPackageModule(module)) {
                    return transferModule.getTransferFilePath();
                }
            }
            return null;
        }

        @Override // com.vivo.assistant.services.InternalModuleService.IService
        public boolean isMatchTransferPackageModule(String module) {
            for (TransferModule transferModule : this.modules) {
                if (transferModule.isMatchTransferPackageModule(module)) {
                    return true;
                }
            }
            return false;
        }
    }

    public static class CarModuleTransfer implements TransferModule {
        /**
         * Fetched once at construction; when it is null, the matching, package and path methods
         * answer false or null and restorePackage does nothing.
         */
        public ICarModuleService carModuleService = AppFrameApplication.getInstance().getServiceManager().findService(ICarModuleService.class);

        @Override // com.vivo.assistant.services.InternalModuleService.TransferModule
        public boolean isMatchTransferPackageModule(String transferPackageName) {
            ICarModuleService iCarModuleService = this.carModuleService;
            if (iCarModuleService != null) {
                return iCarModuleService.isTransferFileName(transferPackageName);
            }
            return false;
        }

        @Override // com.vivo.assistant.services.InternalModuleService.TransferModule
        public File getTransferPackage() {
            ICarModuleService iCarModuleService = this.carModuleService;
            if (iCarModuleService != null) {
                return iCarModuleService.getTransferPackage();
            }
            return null;
        }

        @Override // com.vivo.assistant.services.InternalModuleService.TransferModule
        public String getTransferFilePath() {
            ICarModuleService iCarModuleService = this.carModuleService;
            if (iCarModuleService != null) {
                return iCarModuleService.getTransferFilePath();
            }
            return null;
        }

        public void restorePackage(File transferFile) {
            ICarModuleService iCarModuleService = this.carModuleService;
            if (iCarModuleService != null) {
                iCarModuleService.restoreTransferPackage(transferFile);
            }
        }

        @Override // com.vivo.assistant.velmevo.Command
        public int execute() {
            if (this.carModuleService == null) {
                return 0;
            }
            // Precondition: the service must give a non-null path here, because File's constructor
            // throws NullPointerException for null.
            File selected = new File(getTransferFilePath());
            if (!selected.exists()) {
                return 1;
            }
            restorePackage(selected);
            return 2;
        }

        @Override // com.vivo.assistant.velmevo.Command
        public String getModule() {
            return "CarModuleTransfer";
        }
    }

    /**
     * The contract the registry fulfils; getRestoreCommandList may return a list of any Command
     * subtype.
     */
    public interface IService {
        List<? extends Command> getRestoreCommandList();

        List<File> getTransferPackageList();

        String getTransferPackagePath(String str);

        boolean isMatchTransferPackageModule(String str);
    }
}
