/*
 * Keeps one use case per runtime class and guards access with the instance lock.
 */
package usecase;

import androidx.annotation.NonNull;

import java.util.HashMap;

public class UseCaseProvider {

    public final HashMap<Class, UseCase> useCases = new HashMap<>();

    @NonNull
    public synchronized <T extends UseCase> T getUseCase(@NonNull Class<T> clazz) {
        UseCase useCase = useCases.get(clazz);
        if (!clazz.isInstance(useCase)) {
            throw new RuntimeException(clazz + " not found");
        }
        return (T) useCase;
    }

    public synchronized void registerUseCase(@NonNull UseCase useCase) {
        // Keyed by exact runtime class. A second instance of the same class replaces the first,
        // and a lookup by a superclass or interface finds nothing and throws.
        useCases.put(useCase.getClass(), useCase);
    }

}
