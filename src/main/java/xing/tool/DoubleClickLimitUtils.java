/*
 * Rate-limits clicks across the app through one static timestamp shared by all callers.
 */
package xing.tool;

public class DoubleClickLimitUtils {

    private static long[] times = new long[2];

    /**
     * 双击点击过滤
     * @return true为双击过快
     */
    public static boolean isDoubleClick() {
        boolean isOk = true;
        long nowTime = System.currentTimeMillis();
        // A call within 1000 ms of the last accepted call returns true and leaves times[0]
        // unchanged. The window therefore counts from the last accepted click, not the last
        // attempt.
        if ((nowTime - times[0]) < 1000) {

        } else {
            times[1] = times[0];
            times[0] = nowTime;
            isOk = false;
        }
        return isOk;
    }

}
