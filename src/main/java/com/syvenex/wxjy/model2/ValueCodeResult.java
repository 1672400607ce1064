/*
 * Generic pairing of a typed value and an int code. The code-only constructor sets the value to
 * null, so getValue needs a null check in that case.
 */
package com.syvenex.wxjy.model2;

/**
 * 数据承载类（一个value,一个code）
 */
public class ValueCodeResult <T>{
    private T value;
    private int code;

    public ValueCodeResult(T value,int code){
        this.value = value;
        this.code = code;
    }

    public ValueCodeResult(int code){
        this.value = null;
        this.code = code;
    }

    public T getValue() {
        return value;
    }

    public int getCode() {
        return code;
    }
}
