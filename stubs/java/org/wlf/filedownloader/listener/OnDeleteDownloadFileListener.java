// Stand-in for wlf FileDownloader's OnDeleteDownloadFileListener (not served by Maven Central):
// told on the main thread once FileDownloader.delete has removed a task and its files.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnDeleteDownloadFileListener {
    void onDeleteDownloadFileSuccess(DownloadFileInfo downloadFileDeleted);
}
