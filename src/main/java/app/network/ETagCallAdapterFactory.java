/*
 * Plugs into Retrofit so that a service method declared to return ETagCall gets one wrapping the
 * raw Call. The shared StatusReporter and Retrofit's callback executor are handed to each wrapper.
 */
package app.network;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return {@link ETagCall}.
 */
public class ETagCallAdapterFactory extends CallAdapter.Factory {

    private final StatusReporter statusReporter;

    public ETagCallAdapterFactory(StatusReporter statusReporter) {
        this.statusReporter = statusReporter;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so it asks the next
        // factory, and plain Call methods pass through.
        if (getRawType(returnType) != ETagCall.class) {
            return null;
        }
        // For ETagCall<List<WhatsNewModel>> the body type is List<WhatsNewModel>, which the
        // converter then parses.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ETagCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ETagCall<Object> adapt(Call<Object> call) {
                return new ETagCall<>(call, retrofit.callbackExecutor(), statusReporter);
            }
        };
    }
}
