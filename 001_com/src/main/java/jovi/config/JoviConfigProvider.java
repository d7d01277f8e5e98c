/*
 * Builds a JoviConfig from the IAppService found through the module manager, copying its
 * authorization and open flags.
 */
package jovi.config;

import com.vivo.assistant.baseapp.api.bean.JoviConfig;
import com.vivo.assistant.baseapp.frame.model.IModuleServiceManager;
import com.vivo.assistant.provide.IAppService;

public class JoviConfigProvider{
    public IModuleServiceManager moduleManager;

    public JoviConfigProvider(IModuleServiceManager moduleManager) {
        this.moduleManager = moduleManager;
    }

    public JoviConfig getJoviConfig(){
        JoviConfig joviConfig = new JoviConfig();
        IAppService appService = (IAppService) moduleManager.findService(IAppService.class);
        // Without the service, the config keeps its default field values.
        if (appService != null){
            joviConfig.setAuthorized(appService.isAuthorized());
            joviConfig.setJoviOpen(appService.isJoviOpen());
        }
        return joviConfig;
    }
}
