/*
 * Parses a Retrofit response body into the declared type with Gson. An absent, empty or
 * syntactically bad body becomes an ApiException carrying code 40016 and one shared message,
 * instead of a null result.
 */
package com.alnorex.android.httplibrary.converter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.alnorex.android.httplibrary.exception.ApiException;
import com.alnorex.android.httplibrary.exception.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;
    private final Type type;

    @Override
    public Object convert(Object value) throws IOException {
        return parseBody((ResponseBody) value);
    }

    public GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }


    /**
     * @param body 处理返回值 传入Retrofit类型的ResponseBody
     * @return 处理后的返回值
     * @throws IOException
     */
    public T parseBody(ResponseBody body) throws IOException {
        if (body == null) {
            ApiResult apiResult = new ApiResult();
            apiResult.setMessage("返回数据为空");
            apiResult.setCode(40016);
            throw new ApiException(apiResult.getCode(), apiResult.getMessage());
        }
        // string() reads and consumes the whole body, so all later checks work on this text and
        // the body cannot be read a second time.
        String json = body.string();
        // A bare "[]" or "null" body, with or without a trailing newline, is rejected even when
        // the target type is a list, so an empty list response surfaces as an ApiException rather
        // than an empty collection.
        if (TextUtils.isEmpty(json) || "[]".equals(json) || "".equals(json) || "null\n".equals(json)
                || "null".equals(json) || json.length() <= 0){
            ApiResult apiResult = new ApiResult();
            apiResult.setMessage("返回数据为空");
            apiResult.setCode(40016);
            throw new ApiException(apiResult.getCode(), apiResult.getMessage());
        }

        T t;
        try {
            // Malformed JSON such as a truncated object lands in the catch below. A valid body
            // such as {"list":[]} with type DiscipLineResp yields a bean whose list is empty.
            t = gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            ApiResult apiResult = new ApiResult();
            apiResult.setMessage("返回数据为空");
            apiResult.setCode(40016);
            throw new ApiException(apiResult.getCode(), apiResult.getMessage());
        }

        return t;
    }
}
