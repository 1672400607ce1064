package com.alnorex.android.httplibrary.network;

import android.content.Context;
import android.util.Log;

import com.alnorex.android.httplibrary.exception.ApiException;
import com.alnorex.android.httplibrary.exception.ApiResult;
import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Turns a call's result into onSuccess, onFailure(code, message) or, on HTTP 401 (a missing,
 * unknown or replaced token), onTokenExpired. An empty body arrives as onFailure(40016, ...).
 * Callers pass an application Context and true for calls the user starts, false for background
 * loads; each caller reports failures to its own view.
 */
public abstract class HttpSubscriber<T> implements Observer<T> {

    private static final String TAG = "HttpSubscriber";

    public HttpSubscriber(Context context, boolean userAction) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(int code, String message) {
        Log.w(TAG, code + " " + message);
    }

    public void onTokenExpired() {
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) {
                onTokenExpired();
            } else {
                onFailure(httpException.code(), bodyMessage(httpException));
            }
        } else if (e instanceof ApiException) {
            onFailure(((ApiException) e).getCode(), e.getMessage());
        } else if (e instanceof IOException) {
            onFailure(-1, "网络连接失败");
        } else {
            onFailure(-1, String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * The server's error body is {"code", "message"}: its message is the one to show; without one
     * the HTTP reason phrase stands.
     */
    private static String bodyMessage(HttpException e) {
        try {
            ApiResult result = new Gson().fromJson(e.response().errorBody().string(), ApiResult.class);
            if (result != null && result.getMessage() != null) {
                return result.getMessage();
            }
        } catch (Exception ignored) {
        }
        return e.message();
    }
}
