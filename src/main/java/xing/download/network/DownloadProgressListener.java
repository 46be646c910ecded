/*
 * Callback for download progress that receives the current downloaded length and integer state
 * codes.
 */
package xing.download.network;

/**
 * 用于通知当前的下载长度
 */
public interface DownloadProgressListener {
    public void onDownloadSize(long size);

    public void onDownloadSate(int code);

}
