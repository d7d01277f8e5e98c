/*
 * Base for use cases that look up other registered use cases by class through the provider taken
 * from their owner when attached.
 */
package usecase;

import androidx.annotation.NonNull;

import com.vivo.assistant.flight.arch.UseCaseProviderOwner;

public abstract class UseCase {

    public UseCaseProvider useCaseProvider;

    public void attach(@NonNull UseCaseProviderOwner owner) {
        useCaseProvider = owner.getUserCaseProvider();
    }

    public @NonNull
    <T extends UseCase> T getUseCase(@NonNull  Class<T> clazz) {
        // Calling this before attach throws, because the provider is set only there.
        if (useCaseProvider == null) {
            throw new RuntimeException("UseCase should be registered at first" + clazz);
        }
        return useCaseProvider.getUseCase(clazz);
    }
}
