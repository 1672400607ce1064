// Stand-in for wlf FileDownloader's DownloadFileInfo (not served by Maven Central): one download
// task as FileDownloader keeps it. Status values as the app compares them: 0-4 in progress,
// 5 completed, 6 paused, 7 failed.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {
    final String url;
    final String fileDir;
    final String fileName;
    volatile long fileSize;
    volatile long downloadedSize;
    volatile int status;
    /** Bumped by pause, reStart and delete: a worker that sees another value stops. */
    volatile int generation;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return new File(fileDir, fileName).getAbsolutePath();
    }

    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public int getStatus() {
        return status;
    }
}
