package com.alnorex.android.httplibrary.exception;

/**
 * The code and message of a failed response, as the converter reports them.
 */
public class ApiResult {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
