package retrofit2;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * {@link Converter.Factory} for the built-in body types.
 */
final class a_2 extends Converter.Factory {

    /**
     * Cleared once a reference to Unit fails to load, so later calls skip the Kotlin check.
     */
    private boolean a = true;

    @javax.annotation.Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            // Any RequestBody subtype passes through unchanged. A null return lets Retrofit ask
            // the next factory.
            return b_2.a;
        }
        return null;
    }

    @javax.annotation.Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Only the exact ResponseBody type matches. With @Streaming the body is returned unread;
        // otherwise it is fully buffered into memory.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, retrofit2.http.Streaming.class)
                    ? c_2.a
                    : a_3.a;
        }
        if (type == Void.class) {
            return f_2.a;
        }
        if (a) {
            try {
                // Touching Unit.class throws NoClassDefFoundError when the Kotlin runtime is
                // absent.
                if (type == Unit.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                a = false;
            }
        }
        return null;
    }

    static final class f_2 implements Converter<ResponseBody, Void> {
        static final f_2 a = new f_2();

        @Override
        public Void convert(ResponseBody value) {
            // The body is closed unread so the connection is released.
            value.close();
            return null;
        }
    }

    static final class e_2 implements Converter<ResponseBody, Unit> {
        static final e_2 a = new e_2();

        @Override
        public Unit convert(ResponseBody value) {
            value.close();
            return Unit.INSTANCE;
        }
    }

    static final class b_2 implements Converter<RequestBody, RequestBody> {
        static final b_2 a = new b_2();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    static final class c_2 implements Converter<ResponseBody, ResponseBody> {
        static final c_2 a = new c_2();

        @Override
        public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    static final class a_3 implements Converter<ResponseBody, ResponseBody> {
        static final a_3 a = new a_3();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            // The original is closed even when buffering fails. The caller gets the in-memory
            // copy.
            try {
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    /** Converter from arbitrary types to {@link String}.  */
    static final class d_2 implements Converter<Object, String> {
        static final d_2 a = new d_2();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException.
            return value.toString();
        }
    }
}
