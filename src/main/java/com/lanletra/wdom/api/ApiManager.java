/*
 * Lazily creates one shared ApiManager that holds a Retrofit RequestServices built for a base URL.
 * The one-argument getDataService reuses the cached service and rebuilds it only when none exists
 * or AppConstant.BASE_URL no longer matches the URL it was built for. The two-argument form always
 * builds a new service and replaces the cache. Each request's OkHttp interceptor reads the stored
 * token when the request is sent, so a token saved after the service was built is still sent.
 */
package com.lanletra.wdom.api;

import android.content.Context;
import android.text.TextUtils;

import com.lanletra.wdom.common.AppConstant;
import com.lanletra.wdom.common.AppController;
import com.lanletra.wdom.utils.SPUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the RequestServices for AppConstant.BASE_URL; each request carries the stored "Token".
 */
public class ApiManager {

    private static ApiManager mInstance;
    private RequestServices mService;
    private String mBaseUrl;
    private Context mContext;

    public static synchronized ApiManager getInstance() {
        if (mInstance == null) {
            mInstance = new ApiManager();
        }
        return mInstance;
    }

    public RequestServices getDataService(Context context) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        // Comparing with mBaseUrl lets a changed BASE_URL take effect on the next call without
        // building the service by hand.
        if (mService == null || !AppConstant.BASE_URL.equals(mBaseUrl)) {
            return getDataService(context, AppConstant.BASE_URL);
        }
        return mService;
    }

    public RequestServices getDataService(Context context, String baseUrl) {
        if (context != null) {
            mContext = context.getApplicationContext();
        }
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            // Falls back to the application instance when no context has been passed yet; with
            // neither, no token header is added.
            Context ctx = mContext != null ? mContext : AppController.getInstance();
            String token = ctx == null ? "" : SPUtils.newInstance(ctx, AppConstant.SHARE_PREFERENCES_FILE_NAME).getString("Token");
            if (!TextUtils.isEmpty(token)) {
                request.header("Token", token);
            }
            return chain.proceed(request.build());
        }).build();
        // Scalars is registered first so String bodies pass through as plain text. Retrofit tries
        // converters in order, and Gson handles the other types.
        mService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(RequestServices.class);
        mBaseUrl = baseUrl;
        return mService;
    }
}
