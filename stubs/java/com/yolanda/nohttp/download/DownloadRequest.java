/*
 * Stand-in for NoHttp's download request (com.yolanda.nohttp.download), which no registry serves.
 */
package com.yolanda.nohttp.download;

public class DownloadRequest {
    final String url;
    final String fileFolder;
    final String fileName;
    final boolean deleteOld;

    public DownloadRequest(String url, String fileFolder, String fileName, boolean deleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.deleteOld = deleteOld;
    }
}
