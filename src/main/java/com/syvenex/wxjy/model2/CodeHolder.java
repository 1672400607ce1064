/*
 * Immutable carrier for a single int code, fixed at construction.
 */
package com.syvenex.wxjy.model2;

/**
 * 数据承载类（只有一个code）
 */
public class CodeHolder {
    private int code;

    public CodeHolder(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
