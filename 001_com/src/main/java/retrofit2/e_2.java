/*
 * Adapts Retrofit calls to CompletableFuture return types. get chooses a_2 for
 * CompletableFuture<Foo> and c_2 for CompletableFuture<Response<Foo>>. Each adapter's adapt wraps
 * the call in a b_2 future, enqueues the call with a callback that completes that future, and
 * returns the future at once. Cancelling the future with interruption also cancels the underlying
 * call. The shared factory sits in the static field a, and IgnoreJRERequirement exempts these
 * types from animal-sniffer's JRE signature checks.
 */
package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class e_2 extends CallAdapter.Factory {
    public static final CallAdapter.Factory a = new e_2();

    @IgnoreJRERequirement
    public static final class b_2<T> extends CompletableFuture<T> {
        /**
         * The call this future cancels; it is set once in the constructor.
         */
        public final Call<?> a;

        public b_2(Call<?> call) {
            this.a = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Only cancel(true) reaches the call, so cancel(false) marks the future cancelled
            // while the request keeps running. The future's own result comes from super either
            // way.
            if (mayInterruptIfRunning) {
                this.a.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @IgnoreJRERequirement
    public static final class a_2<R> implements CallAdapter<R, CompletableFuture<R>> {
        public final Type a;

        public a_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type responseType() {
            return this.a;
        }

        @Override
        public CompletableFuture<R> adapt(Call<R> call) {
            // The future is built first so the callback can hold it. enqueue returns immediately,
            // so the caller gets the future while the request runs.
            b_2<R> future = new b_2<>(call);
            call.enqueue(new a_3(future));
            return future;
        }

        @IgnoreJRERequirement
        public class a_3 implements Callback<R> {
            public final CompletableFuture<R> a;

            public a_3(CompletableFuture<R> future) {
                this.a = future;
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // Only a 2xx result completes with the body, which may be null. Other codes fail
                // the future with an HttpException that carries the response.
                if (response.isSuccessful()) {
                    this.a.complete(response.body());
                } else {
                    this.a.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                // Network and conversion failures reach the caller through the future's
                // exceptional completion.
                this.a.completeExceptionally(t);
            }
        }
    }

    @IgnoreJRERequirement
    public static final class c_2<R> implements CallAdapter<R, CompletableFuture<Response<R>>> {
        public final Type a;

        public c_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type responseType() {
            return this.a;
        }

        @Override
        public CompletableFuture<Response<R>> adapt(Call<R> call) {
            b_2<Response<R>> future = new b_2<>(call);
            call.enqueue(new c_2.a_2(future));
            return future;
        }

        @IgnoreJRERequirement
        public class a_2 implements Callback<R> {
            public final CompletableFuture<Response<R>> a;

            public a_2(CompletableFuture<Response<R>> future) {
                this.a = future;
            }

            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                // Every response completes the future normally, and only onFailure completes it
                // exceptionally, so HTTP error codes reach the caller inside the Response.
                this.a.complete(response);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                this.a.completeExceptionally(t);
            }
        }
    }

    @Override
    @Nullable
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Declines any other return type with null. A bare CompletableFuture or a bare Response inside
        // it throws. CompletableFuture<Response<Foo>> gets c_2 and completes with the response;
        // CompletableFuture<Foo> gets a_2 and completes with the body.
        if (getRawType(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        // getParameterUpperBound turns CompletableFuture<? extends Foo> into Foo.
        Type innerType = getParameterUpperBound(0, (ParameterizedType) returnType);
        if (getRawType(innerType) != Response.class) {
            return new a_2<>(innerType);
        }
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        // For CompletableFuture<Response<Foo>> this is Foo, so converters produce Foo while the
        // future yields the whole Response.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) innerType);
        return new c_2<>(responseType);
    }
}
