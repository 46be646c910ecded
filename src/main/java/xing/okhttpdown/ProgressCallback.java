package xing.okhttpdown;

/**
 * 简介: 自定义ProgressCallback, 监听进度状态
 */
interface ProgressCallback {
    /**
     * 进度改变
     *
     * @param numBytes          已下载的大小
     * @param totalBytes        文件总长度
     * @param percent           完成百分比
     */
    void onProgressChanged(long numBytes, long totalBytes, float percent);
}
