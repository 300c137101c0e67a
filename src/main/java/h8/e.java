package h8;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Lets service methods return {@link d_2}.
 */
public class e extends CallAdapter.Factory {

    private final b_2 statusReporter;

    public e(b_2 statusReporter) {
        this.statusReporter = statusReporter;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != d_2.class) {
            return null;
        }
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, d_2<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public d_2<Object> adapt(Call<Object> call) {
                return new d_2<>(call, retrofit.callbackExecutor(), statusReporter);
            }
        };
    }
}
