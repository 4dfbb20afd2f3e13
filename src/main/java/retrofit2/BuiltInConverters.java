/*
 * Retrofit converters for body types that need no serialization library. RequestBody values pass
 * through unchanged. A ResponseBody is streamed or buffered depending on the Streaming annotation.
 * Void and Kotlin Unit responses close the body and yield null or Unit. Returning null from a
 * factory method declines the type, leaving it to later factories.
 */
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
final class BuiltInConverters extends Converter.Factory {

    /**
     * Set to false once the Kotlin Unit class is found missing at runtime, so later lookups on
     * this factory skip the check.
     */
    private boolean checkForKotlinUnit = true;

    @javax.annotation.Nullable
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The raw type is tested with isAssignableFrom, so RequestBody subclasses and
        // parameterized forms also match.
        if (RequestBody.class.isAssignableFrom(Utils.getRawType(type))) {
            return RequestBodyConverter.INSTANCE;
        }
        return null;
    }

    @javax.annotation.Nullable
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // This is an exact identity check, so a declared ResponseBody subclass is not handled
        // here.
        if (type == ResponseBody.class) {
            return Utils.isAnnotationPresent(annotations, retrofit2.http.Streaming.class)
                    ? StreamingResponseBodyConverter.INSTANCE
                    : BufferingResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidResponseBodyConverter.INSTANCE;
        }
        if (checkForKotlinUnit) {
            try {
                // Touching Unit.class throws NoClassDefFoundError when the Kotlin standard library
                // is absent. That error is caught below.
                if (type == Unit.class) {
                    return UnitResponseBodyConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError ignored) {
                checkForKotlinUnit = false;
            }
        }
        return null;
    }

    static final class VoidResponseBodyConverter implements Converter<ResponseBody, Void> {
        /**
         * Converters hold no state, so one shared instance of each serves every call.
         */
        static final VoidResponseBodyConverter INSTANCE = new VoidResponseBodyConverter();

        @Override
        public Void convert(ResponseBody value) {
            // The body is discarded, and closing it releases the underlying connection.
            value.close();
            return null;
        }
    }

    static final class UnitResponseBodyConverter implements Converter<ResponseBody, Unit> {
        static final UnitResponseBodyConverter INSTANCE = new UnitResponseBodyConverter();

        @Override
        public Unit convert(ResponseBody value) {
            value.close();
            return Unit.INSTANCE;
        }
    }

    static final class RequestBodyConverter implements Converter<RequestBody, RequestBody> {
        static final RequestBodyConverter INSTANCE = new RequestBodyConverter();

        @Override
        public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    static final class StreamingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final StreamingResponseBodyConverter INSTANCE = new StreamingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) {
            // Returned still open. Whoever reads the body must close it.
            return value;
        }
    }

    static final class BufferingResponseBodyConverter implements Converter<ResponseBody, ResponseBody> {
        static final BufferingResponseBodyConverter INSTANCE = new BufferingResponseBodyConverter();

        @Override
        public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                // The finally block closes the original body whether buffering succeeds or throws.
                return Utils.buffer(value);
            } finally {
                value.close();
            }
        }
    }

    /** Converter from arbitrary types to {@link String}.  */
    static final class ToStringConverter implements Converter<Object, String> {
        static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public String convert(Object value) {
            // A null value throws NullPointerException here.
            return value.toString();
        }
    }
}
