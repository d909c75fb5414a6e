package com.galvatro.main.galvatro.core.network.di;

import android.content.Context;
import android.util.Log;

import com.galvatro.main.galvatro.GalvatroApp;
import com.galvatro.main.galvatro.R;
import com.galvatro.main.galvatro.core.network.RxErrorHandlingCallAdapterFactory;
import com.galvatro.main.galvatro.data.remote.GalvatroApiService;
import com.galvatro.main.galvatro.event.AppEvent;
import com.galvatro.main.galvatro.utils.DataStorage;
import com.galvatro.main.galvatro.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The client of the app's server. The server's address is the string resource base_url
 * (res/values/settings.xml). Every request carries the session token that sign-in stored in
 * DataStorage, as "Authorization: Token &lt;key&gt;"; a 401 answer to a request that carried one
 * means the server no longer knows the session, and the app logs out (AppEvent.LOGOUT).
 */
@Module
public class NetworkModule {

    private static final String TAG = "Network";
    static final String AUTHORIZATION = "Authorization";
    static final String TOKEN_PREFIX = "Token ";
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final long TIMEOUT_SECONDS = 30;
    private static String refusedToken;

    @Provides
    @Singleton
    Interceptor providesInterceptorLogger() {
        return chain -> {
            Request request = chain.request();
            long start = System.nanoTime();
            Response response = chain.proceed(request);
            Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code() + " in "
                    + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");
            return response;
        };
    }

    @Provides
    @Singleton
    OkHttpClient providesOkHttpClient(Interceptor logger, Context context) {
        return new OkHttpClient.Builder()
                .addInterceptor(NetworkModule::authorize)
                .addInterceptor(logger)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    @Provides
    @Singleton
    CallAdapter.Factory providesRxJava2CallAdapterFactory() {
        return RxErrorHandlingCallAdapterFactory.create();
    }

    @Provides
    @Singleton
    GsonConverterFactory providesGsonConverterFactory() {
        return GsonConverterFactory.create();
    }

    @Provides
    @Singleton
    Retrofit providesRetrofit(OkHttpClient client, CallAdapter.Factory callAdapterFactory,
                              GsonConverterFactory converterFactory) {
        return new Retrofit.Builder()
                .baseUrl(GalvatroApp.getInstance().getString(R.string.base_url))
                .client(client)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build();
    }

    @Provides
    @Singleton
    GalvatroApiService provideGalvatroApi(Retrofit retrofit) {
        return retrofit.create(GalvatroApiService.class);
    }

    /**
     * True the first time the server refuses this token: requests that were under way together get
     * the same refusal, and the session ends once.
     */
    private static synchronized boolean refuse(String token) {
        boolean first = !token.equals(refusedToken);
        refusedToken = token;
        return first;
    }

    /**
     * Adds the stored session token, if any, and turns a refused token into a logout.
     */
    static Response authorize(Interceptor.Chain chain) throws java.io.IOException {
        String token = DataStorage.getToken();
        Request request = chain.request();
        if (StringUtils.isEmpty(token)) {
            return chain.proceed(request);
        }
        Response response = chain.proceed(
                request.newBuilder().header(AUTHORIZATION, TOKEN_PREFIX + token).build());
        if (response.code() == HTTP_UNAUTHORIZED && refuse(token)) {
            EventBus.getDefault().post(AppEvent.LOGOUT);
        }
        return response;
    }
}
