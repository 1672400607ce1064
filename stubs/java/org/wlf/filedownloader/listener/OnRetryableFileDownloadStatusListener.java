// Stand-in for wlf FileDownloader's OnRetryableFileDownloadStatusListener (not served by Maven
// Central): a status listener that also hears each retry.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnRetryableFileDownloadStatusListener extends OnFileDownloadStatusListener {
    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);
}
