/*
 * Turns raw progress reports into throttled updates that carry a speed figure. The final
 * three-argument method forwards to the abstract four-argument one at most once per minTime
 * milliseconds, and also whenever the download is complete. lastRefreshTime and lastBytesWritten
 * carry state between calls. Speed is the bytes gained since the last forwarded update divided by
 * the elapsed milliseconds, so 50,000 bytes over 100 ms gives 500.
 */
package xing.okhttpdown;

public abstract class ProgressListener implements ProgressCallback {
    long lastRefreshTime = 0L;  //上次下载时间
    long lastBytesWritten = 0L;  //上次下载字节数
    int minTime = 100;  //最小间隔时间(毫秒)

    @Override
    public final void onProgressChanged(long numBytes, long totalBytes, float percent) {
        // An all -1 triple signals an error. It skips throttling and is forwarded as four -1
        // values.
        if (numBytes == -1 && totalBytes == -1 && percent == -1) {
            //错误状态
            onProgressChanged(-1, -1, -1, -1);
            return;
        }
        long curTime = System.currentTimeMillis();
        //每隔minTime毫秒刷新一次数据，下载完成时也刷新
        if ((curTime - lastRefreshTime >= minTime) || numBytes == totalBytes || percent >= 1.0f) {
            long interval_time = curTime - lastRefreshTime; //时间
            if (interval_time == 0) {
                interval_time += 1;
            }
            long updateBytes = numBytes - lastBytesWritten; //长度
            long networkSpeed = updateBytes / interval_time; //网速
            onProgressChanged(numBytes, totalBytes, percent, networkSpeed);

            lastRefreshTime = System.currentTimeMillis();
            lastBytesWritten = numBytes;
        }

    }


    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);
}
