/*
 * Extends UseCase with Android access. When attached to an AndroidUseCaseProviderOwner, it copies
 * that owner's context, presenter and repository into fields, and typed getters hand them out. The
 * getters throw a RuntimeException instead of returning null when a value is absent or of the
 * wrong type. So attach must run first, as UseCaseOwner.registerUseCase ensures.
 */
package usecase;

import android.content.Context;

import androidx.annotation.NonNull;

import com.vivo.assistant.flight.arch.AndroidUseCaseProviderOwner;
import com.vivo.assistant.flight.arch.IPresenter;
import com.vivo.assistant.flight.arch.IRepository;
import com.vivo.assistant.flight.arch.UseCaseProviderOwner;

public class AndroidUseCase extends UseCase {

    public Context context;
    public IPresenter presenter;
    public IRepository repository;

    @Override
    public void attach(@NonNull UseCaseProviderOwner owner) {
        super.attach(owner);
        // Any other owner still supplies the provider through super.attach but leaves these three
        // fields unchanged.
        if (owner instanceof AndroidUseCaseProviderOwner) {
            AndroidUseCaseProviderOwner androidUseCaseProviderOwner =
                    (AndroidUseCaseProviderOwner) owner;

            context = androidUseCaseProviderOwner.getContext();
            presenter = androidUseCaseProviderOwner.getPresenter();
            repository = androidUseCaseProviderOwner.getRepository();
        }
    }

    @NonNull
    public Context getContext() {
        if (context == null) {
            throw new RuntimeException("context is not found");
        }
        return context;
    }

    @NonNull
    public <T extends IPresenter> T getPresenter(@NonNull Class<T> clazz) {
        // isInstance is false for null, so a missing presenter throws just as one of another type
        // does; getRepository follows the same rule.
        if (!clazz.isInstance(presenter)) {
            throw new RuntimeException(clazz + " not found");
        }
        return (T) presenter;
    }

    @NonNull
    public <T extends IRepository> T getRepository(@NonNull Class<T> clazz) {
        if (!clazz.isInstance(repository)) {
            throw new RuntimeException(clazz + " not found");
        }
        return (T) repository;
    }
}
