package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

/**
 * A response whose whole payload is its list field.
 */
public class ListBean<T> implements Serializable {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
