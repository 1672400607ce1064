/*
 * Pairs an int status code with an untyped payload. The code-only constructor leaves the payload
 * null, so callers must check it before casting.
 */
package com.syvenex.wxjy.model2;

/**
 * 结果类（有一个状态码，一个结果对象）
 */
public class CodePayloadResult {
    private int code;
    private Object payload;

    public CodePayloadResult(int code){
        this.code = code;
    }

    public CodePayloadResult(int code, Object payload){
        this.code = code;
        this.payload = payload;
    }

    public int getCode() {
        return code;
    }

    public Object getPayload() {
        return payload;
    }
}
