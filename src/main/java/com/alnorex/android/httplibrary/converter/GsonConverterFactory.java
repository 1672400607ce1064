/*
 * Plugs Gson into Retrofit: response bodies go through GsonResponseBodyConverter, and request
 * bodies are written as UTF-8 JSON by the same Gson instance. Neither method ever returns null, so
 * once registered this factory accepts any type Retrofit offers it, and factories added after it
 * are not consulted for body conversion.
 */
package com.alnorex.android.httplibrary.converter;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Private, so instances come only from create. The null check fails at construction rather
     * than on the first request.
     */
    private GsonConverterFactory(Gson gson) {
        if (gson == null) throw new NullPointerException("Gson == null");
        this.gson = gson;
    }

    /**
     * Creates a factory that converts with the given {@link Gson} instance.
     */
    public static GsonConverterFactory create(Gson gson) {
        return new GsonConverterFactory(gson);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                                          Annotation[] annotations, Retrofit retrofit) {
        // Annotations are ignored; the declared type alone drives parsing.
        return new GsonResponseBodyConverter<>(gson, type);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // A body object is written as JSON of its declared type.
        return value -> RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(value, type));
    }
}
