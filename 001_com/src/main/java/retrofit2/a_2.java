/*
 * Supplies Retrofit's pass-through converters. A request body declared as an OkHttp RequestBody or
 * a subtype is sent as is, and ResponseBody, Void and kotlin.Unit results are served by nested
 * converters. Each nested converter keeps one shared instance in its static field a.
 * responseBodyConverter picks among them by declared type and annotations and returns null for any
 * other type, so later factories can try. The instance field a starts true and turns false after
 * the first NoClassDefFoundError, which skips the Kotlin check from then on.
 */
package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Streaming;

public final class a_2 extends Converter.Factory {

    public boolean a;

    public a_2() {
        this.a = true;
    }

    public static final class e_2 implements Converter<ResponseBody, kotlin.Unit> {
        public static final e_2 a = new e_2();

        @Override
        public kotlin.Unit convert(ResponseBody value) {
            // Closes the body without reading it and returns the shared Unit instance.
            value.close();
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // getRawType strips generics, so any RequestBody subclass also matches and is passed
        // through unchanged by b_2.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == ResponseBody.class) {
            // With Streaming, the live body is returned and the caller must close it. Otherwise
            // a_3 passes it through Utils.buffer and closes the original even if that throws.
            return Utils.isAnnotationPresent(annotations, Streaming.class) ? c_2.a : a_3.a;
        }
        if (type == Void.class) {
            // Void and kotlin.Unit results close the body and discard its content.
            return f_2.a;
        }
        if (this.a) {
            // The Kotlin runtime may be missing; stop checking for it after the first failure.
            try {
                // Comparing with kotlin.Unit.class loads that class, and that load is what throws
                // when the Kotlin runtime is absent.
                if (type == kotlin.Unit.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError e) {
                this.a = false;
            }
        }
        return null;
    }

    public static final class f_2 implements Converter<ResponseBody, Void> {
        public static final f_2 a = new f_2();

        @Override
        public Void convert(ResponseBody value) {
            // Closing releases the connection; null is the only Void value.
            value.close();
            return null;
        }
    }

    public static final class b_2 implements Converter<RequestBody, RequestBody> {
        public static final b_2 a = new b_2();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class d_2 implements Converter<Object, String> {
        public static final d_2 a = new d_2();

        @Override
        public String convert(Object value) {
            // A null value reaches toString and throws NullPointerException.
            return value.toString();
        }
    }

    public static final class a_3 implements Converter<ResponseBody, ResponseBody> {
        public static final a_3 a = new a_3();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    public static final class c_2 implements Converter<ResponseBody, ResponseBody> {
        public static final c_2 a = new c_2();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }
}
