/*
 * Base for use cases that, once attached to an owner, can fetch other use cases from that owner's
 * shared UseCaseProvider.
 */
package app.usecase;

import androidx.annotation.NonNull;

import com.vivo.assistant.train.arch.UseCaseProviderOwner;

public abstract class UseCase {

    public UseCaseProvider useCaseProvider;

    public void attach(@NonNull UseCaseProviderOwner owner) {
        this.useCaseProvider = owner.getUserCaseProvider();
    }

    @NonNull
    public <T extends UseCase> T getUseCase(@NonNull Class<T> tClass) {
        if(null == useCaseProvider) {
            // Calling getUseCase before attach throws, since there is no provider to ask yet.
            throw new RuntimeException("UseCase should be registered at first");
        }

        return useCaseProvider.getUseCase(tClass);
    }
}
