/*
 * Exposes JSON request-body encoding of a string map under the name convert, with no logic of its
 * own.
 */
package com.syvenex.sbase.util;

import java.util.HashMap;

import okhttp3.RequestBody;

/**
 * Same as {@link RequestEncoder#encode}.
 */
public class ParamsHelper {

    public static RequestBody convert(HashMap<String, String> params) {
        return RequestEncoder.encode(params);
    }
}
