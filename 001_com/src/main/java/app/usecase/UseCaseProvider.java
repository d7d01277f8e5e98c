/*
 * Registry of use cases keyed by their exact runtime class, with synchronized lookup and
 * registration.
 */
package app.usecase;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class UseCaseProvider {

    public final HashMap<Class, UseCase> useCases = new HashMap<>();

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized  <T extends UseCase> T getUseCase(@NonNull Class<T> tClass) {
        UseCase useCase = useCases.get(tClass);
        // Keys are exact classes, so asking for a superclass of a registered use case finds
        // nothing and throws; a missing entry is null and also fails isInstance.
        if(tClass.isInstance(useCase)) {
            return (T) useCase;
        }

        throw new RuntimeException(tClass + " not found");
    }

    public synchronized void registerUseCase(@NonNull UseCase useCase) {
        // Registering a second instance of the same class replaces the first.
        useCases.put(useCase.getClass(), useCase);
    }
}
