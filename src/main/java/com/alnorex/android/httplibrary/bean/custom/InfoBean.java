package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

/**
 * A response whose whole payload is its info field.
 */
public class InfoBean<T> implements Serializable {

    private T info;

    public T getInfo() {
        return info;
    }
}
