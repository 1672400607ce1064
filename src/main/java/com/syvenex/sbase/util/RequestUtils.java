/*
 * Offers the same JSON body encoding as toBody and hands the map straight to RequestEncoder.
 */
package com.syvenex.sbase.util;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Same as {@link RequestEncoder#encode}.
 */
public class RequestUtils {

    public static RequestBody toBody(HashMap<String, String> params) {
        return RequestEncoder.encode(params);
    }
}
