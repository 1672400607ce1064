package com.syvenex.sbase.util;

import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns request params into a JSON body. ParamsHelper, RequestUtils and RequestParams hand on
 * to this one function.
 */
public class RequestEncoder {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static RequestBody encode(HashMap<String, String> params) {
        return RequestBody.create(JSON, new Gson().toJson(params));
    }
}
