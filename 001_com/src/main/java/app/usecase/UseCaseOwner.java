/*
 * Owns a UseCaseProvider created on first use and registers use cases into it, attaching each one
 * first so it can look up the others.
 */
package app.usecase;

import androidx.annotation.NonNull;

import com.vivo.assistant.train.arch.UseCaseProviderOwner;

public abstract class UseCaseOwner implements UseCaseProviderOwner{

    public UseCaseProvider useCaseProvider;

    @NonNull
    public <T extends UseCase> T getUseCase(@NonNull Class<T> tClass) {
        return getUserCaseProvider().getUseCase(tClass);
    }

    public void registerUseCase(@NonNull UseCase useCase) {
        // Attaching before registering gives the use case this owner's provider, which is the same
        // one it is stored in.
        useCase.attach(this);
        getUserCaseProvider().registerUseCase(useCase);
    }

    @Override
    @NonNull
    public UseCaseProvider getUserCaseProvider() {
        // The provider is created once on first access and reused, so use cases registered here
        // and lookups made later share one registry.
        if(null == useCaseProvider) {
           useCaseProvider = new UseCaseProvider();
        }
        return useCaseProvider;
    }
}
