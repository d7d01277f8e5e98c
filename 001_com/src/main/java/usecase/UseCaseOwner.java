/*
 * Owns one lazily created UseCaseProvider and registers use cases into it. Each use case is
 * attached to this owner first, so it reaches the same provider.
 */
package usecase;

import androidx.annotation.NonNull;

import com.vivo.assistant.flight.arch.AndroidUseCaseProviderOwner;

public abstract class UseCaseOwner implements AndroidUseCaseProviderOwner {

    public UseCaseProvider useCaseProvider;

    @NonNull
    public <T extends UseCase> T getUseCase(@NonNull Class<T> clazz) {
        return getUserCaseProvider().getUseCase(clazz);
    }

    public void registerUseCase(@NonNull UseCase useCase) {
        // Attaching before registering means a use case already has its provider, and an
        // AndroidUseCase its copied fields, once other code can look it up.
        useCase.attach(this);
        getUserCaseProvider().registerUseCase(useCase);
    }

    @NonNull
    @Override
    public UseCaseProvider getUserCaseProvider() {
        if (useCaseProvider == null) {
            useCaseProvider = new UseCaseProvider();
        }
        return useCaseProvider;
    }
}
