package com.alnorex.android.httplibrary.exception;

import java.io.IOException;

/**
 * Thrown by the converter when a response carries no usable data (code 40016).
 */
public class ApiException extends IOException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
