package com.dravozo.ygapp.api.okhttp.progress;

/**
 * 下载监听接口
 */
public interface DownloadProgressListener {

    /**
     * 下载中
     *
     * @param current 当前下载大小
     * @param total   总下载大小
     */
    void onLoading(long current, long total);
}
