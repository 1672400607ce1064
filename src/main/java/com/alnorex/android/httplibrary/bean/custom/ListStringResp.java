/*
 * Non-generic ListBean for strings: one list, null if absent.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;
import java.util.List;

public class ListStringResp implements Serializable {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
