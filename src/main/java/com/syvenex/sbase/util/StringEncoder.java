package com.syvenex.sbase.util;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Wraps an already encrypted text as a text/plain request body.
 */
public class StringEncoder {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=utf-8");

    public static RequestBody encode(String text) {
        return RequestBody.create(TEXT, text);
    }
}
