/*
 * Wraps the standard RxJava2 call adapter factory and asks it first for every return type. When
 * that factory declines, this one declines too. Otherwise, the adapter it returns is wrapped so
 * that adapt() can change how errors are reported. The conversion applies only when the adapted
 * result is an Observable; Single, Maybe, Completable and Flowable results pass through with their
 * original errors.
 */
package com.galvatro.main.galvatro.core.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The RxJava2 call adapter whose Observables fail with a RetrofitException: HTTP for an error
 * status (its body kept for getErrorBodyAs / errorText), NETWORK for an I/O failure, UNEXPECTED for
 * anything else.
 */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory original = RxJava2CallAdapterFactory.create();

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        // A null from the wrapped factory means it does not handle this return type, and passing
        // null on lets Retrofit try the next registered factory.
        return wrapped == null ? null : new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        @SuppressWarnings("unchecked")
        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            // The unchecked cast fixes R as the wrapped adapter's response type, so adapt(Call<R>)
            // can pass its call straight through.
            this.wrapped = (CallAdapter<R, ?>) wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Object adapt(Call<R> call) {
            Object result = wrapped.adapt(call);
            // The instanceof check tests the runtime result, so only Observable-returning
            // endpoints get the conversion.
            if (result instanceof Observable) {
                return ((Observable<?>) result).onErrorResumeNext(
                        (Throwable throwable) -> Observable.error(asRetrofitException(throwable)));
            }
            return result;
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException is returned as is, so it is never
            // wrapped twice.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                // The URL comes from the raw OkHttp request behind the response, so it is the
                // address actually requested.
                retrofit2.Response<?> response = ((HttpException) throwable).response();
                return RetrofitException.httpError(
                        response.raw().request().url().toString(), response, retrofit);
            }
            // OkHttp timeouts such as SocketTimeoutException extend IOException, so they are
            // reported as network errors.
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
