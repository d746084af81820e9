package com.dravozo.ygapp.api.okhttp.progress;

/**
 * 上传进度监听
 */
public interface UploadProgressListener {

    /**
     * 上传中
     *
     * @param bytesWritten
     * @param contentLength
     * @param done
     */
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
