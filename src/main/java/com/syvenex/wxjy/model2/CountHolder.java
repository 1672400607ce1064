/*
 * Immutable carrier for one int count, fixed at construction.
 */
package com.syvenex.wxjy.model2;

public class CountHolder {
    private int count;

    public CountHolder(int count){
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
