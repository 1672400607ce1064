/*
 * Builds the Retrofit service API calls go through: getInstance picks the base URL and builds a
 * client when needed, and getApiService hands out the proxy that client created.
 */
package com.alnorex.android.httplibrary.network;

import com.alnorex.android.httplibrary.ApiService;
import com.alnorex.android.httplibrary.config.ApiUrls;
import com.alnorex.android.httplibrary.converter.GsonConverterFactory;
import com.google.gson.Gson;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client. Its base URL is ApiUrls.apiBaseUrl unless the system property
 * "wxjy.api.url" names another server; a changed property gives a new client.
 */
public class ApiClient {

    private static ApiClient instance;

    private final String baseUrl;
    private final ApiService apiService;

    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        // The Gson converter reads bodies and the RxJava2 adapter lets ApiService methods return
        // observables, whose errors reach HttpSubscriber.onError.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiService.class);
    }

    /**
     * synchronized so two threads cannot both build a client; each call rereads the property,
     * while a caller holding an older instance keeps its old server.
     */
    public static synchronized ApiClient getInstance() {
        String url = System.getProperty("wxjy.api.url", ApiUrls.apiBaseUrl);
        // Compares the URL text exactly, so any textual difference builds a new client.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new ApiClient(url);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }
}
