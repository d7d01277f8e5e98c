package retrofit2;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

/**
 * Adapter factory for CompletableFuture return types. The annotation exempts it from Animal
 * Sniffer's API-signature check because it uses CompletableFuture.
 */
@IgnoreJRERequirement
public final class e_2 extends retrofit2.c_2.a_2 {
    public static final retrofit2.c_2.a_2 a = new e_2();

    @IgnoreJRERequirement
    public static final class b_2<T> extends CompletableFuture<T> {
        public final retrofit2.b_2<?> a;

        public b_2(retrofit2.b_2<?> call) {
            this.a = call;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            if (mayInterruptIfRunning) {
                this.a.cancel();
            }
            return super.cancel(mayInterruptIfRunning);
        }
    }

    @IgnoreJRERequirement
    public static final class a_2<R> implements retrofit2.c_2<R, CompletableFuture<R>> {
        public final Type a;

        public a_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type a() {
            return this.a;
        }

        @Override
        public CompletableFuture<R> b(retrofit2.b_2<R> call) {
            b_2<R> future = new b_2<>(call);
            call.i(new a_3(future));
            return future;
        }

        @IgnoreJRERequirement
        public class a_3 implements d_2<R> {
            public final CompletableFuture<R> a;

            public a_3(CompletableFuture<R> future) {
                this.a = future;
            }

            /**
             * A response can fail the future only through an HttpException that carries the whole
             * response. onFailure passes the throwable through unchanged.
             */
            @Override
            public void onResponse(retrofit2.b_2<R> call, r_2<R> response) {
                if (response.e()) {
                    this.a.complete(response.a());
                } else {
                    this.a.completeExceptionally(new HttpException(response));
                }
            }

            @Override
            public void onFailure(retrofit2.b_2<R> call, Throwable t) {
                this.a.completeExceptionally(t);
            }
        }
    }

    @IgnoreJRERequirement
    public static final class c_2<R> implements retrofit2.c_2<R, CompletableFuture<r_2<R>>> {
        public final Type a;

        public c_2(Type responseType) {
            this.a = responseType;
        }

        @Override
        public Type a() {
            return this.a;
        }

        @Override
        public CompletableFuture<r_2<R>> b(retrofit2.b_2<R> call) {
            b_2<r_2<R>> future = new b_2<>(call);
            call.i(new c_2.a_2(future));
            return future;
        }

        @IgnoreJRERequirement
        public class a_2 implements d_2<R> {
            public final CompletableFuture<r_2<R>> a;

            public a_2(CompletableFuture<r_2<R>> future) {
                this.a = future;
            }

            /**
             * Completes with the response whatever it holds, so callers must inspect it; only
             * onFailure fails this future.
             */
            @Override
            public void onResponse(retrofit2.b_2<R> call, r_2<R> response) {
                this.a.complete(response);
            }

            @Override
            public void onFailure(retrofit2.b_2<R> call, Throwable t) {
                this.a.completeExceptionally(t);
            }
        }
    }

    @Override
    @Nullable
    public retrofit2.c_2<?, ?> a(Type returnType, Annotation[] annotations, s_2 retrofit) {
        // Declines any other return type with null. A bare CompletableFuture or a bare r_2 inside
        // it throws. CompletableFuture<r_2<Foo>> gets c_2 and completes with the response;
        // CompletableFuture<Foo> gets a_2 and completes with the body.
        if (retrofit2.c_2.a_2.c(returnType) != CompletableFuture.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException("CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>");
        }
        Type innerType = retrofit2.c_2.a_2.b(0, (ParameterizedType) returnType);
        if (retrofit2.c_2.a_2.c(innerType) != r_2.class) {
            return new a_2<>(innerType);
        }
        if (!(innerType instanceof ParameterizedType)) {
            throw new IllegalStateException("Response must be parameterized as Response<Foo> or Response<? extends Foo>");
        }
        Type responseType = retrofit2.c_2.a_2.b(0, (ParameterizedType) innerType);
        return new c_2<>(responseType);
    }
}
