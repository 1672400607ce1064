// Stand-in for the Gensee SDK's com.gensee.download.VodDownLoadEntity: the state of one replay
// download kept by VodDownLoader.
package com.gensee.download;

public class VodDownLoadEntity {
    /** Status: waiting in the queue. */
    public static final int WAIT = 0;
    /** Status: downloading. */
    public static final int DOWNLOADING = 1;
    /** Status: finished; the record lies on disk. */
    public static final int FINISH = 2;
    /** Status: failed. */
    public static final int ERROR = 3;
    /** Status: stopped (paused) by the user. */
    public static final int STOP = 4;

    private final String vodId;
    int status = WAIT;
    int percent;

    VodDownLoadEntity(String vodId) {
        this.vodId = vodId;
    }

    public String getVodId() {
        return vodId;
    }

    public int getStatus() {
        return status;
    }

    /** 0 to 100. */
    public int getPercent() {
        return percent;
    }
}
