/*
 * Immutable carrier for one int index, fixed at construction.
 */
package com.syvenex.wxjy.model2;

public class IndexHolder {
    private int index;

    public IndexHolder(int index){
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
