/*
 * Read-only holder of a single download url string.
 */
package com.alnorex.android.httplibrary.bean.custom;

import java.io.Serializable;

public class QbToolsDownloadInfo implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
