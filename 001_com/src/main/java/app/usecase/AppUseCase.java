/*
 * A UseCase whose getAppContext looks up the application Context from the ISdkContext service in
 * SdkServiceRegistry on every call; attach only hands off to UseCase.
 */
package app.usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.assistant.baseapp.sdk.ISdkContext;
import com.vivo.assistant.train.arch.UseCaseProviderOwner;

import app.service2.SdkServiceRegistry;

public class AppUseCase extends UseCase {

    @Override
    public void attach(@NonNull UseCaseProviderOwner owner) {
        super.attach(owner);
    }

    @NonNull
    public Context getAppContext() {
        return SdkServiceRegistry.getService(ISdkContext.class).getAppContext();
    }
}
