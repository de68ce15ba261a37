/*
 * Holds one process-wide Retrofit: getInstance returns the lazily created singleton, init must run
 * before getRetrofit (which throws otherwise), and calling init again replaces the Retrofit built
 * earlier. Requests can be redirected per request through RetrofitUrlManager, and in debug mode
 * each request is logged.
 */
package cn.calvito.common.softwareota.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static final String TAG = "LeSwRetrofit";
    private static RetrofitClient instance;
    private Retrofit retrofit;

    private RetrofitClient() {
    }

    /**
     * Synchronized so two threads calling it first at the same time cannot create two instances.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    // Builds the Retrofit for baseUrl; requests carrying a Domain-Name header are redirected by
    // RetrofitUrlManager. In debug mode each request and its response code are logged. Callbacks run on
    // the main thread, as Retrofit's do on Android.
    public void init(String baseUrl, final boolean debug) {
        OkHttpClient.Builder builder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS);
        if (debug) {
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                Log.d(TAG, request.method() + " " + request.url());
                // The response is handed back unread, so logging only the code leaves the body for
                // the converter.
                Response response = chain.proceed(request);
                Log.d(TAG, response.code() + " " + request.url());
                return response;
            });
        }
        // Retrofit's builder rejects a baseUrl that is not a valid HTTP URL. Gson converts request
        // and response bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public Retrofit getRetrofit() {
        if (retrofit == null) {
            throw new IllegalStateException("RetrofitClient.init was not called");
        }
        return retrofit;
    }
}
