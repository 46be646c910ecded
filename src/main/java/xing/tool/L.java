/*
 * Logging facade in which each method does nothing unless the static debug flag is true. The plain
 * methods write through android.util.Log with the tag "SSS" or a tag the caller gives, and they
 * check debug on each call. The logger* methods go through the pretty-printing Logger library,
 * which prints only through the adapter that initialize adds.
 */
package xing.tool;

import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.Map;

public class L {

    public static final String TAG = "SSS";


    /**
     * Must be true before initialize() runs for the Logger adapter to be registered. The Log-based
     * methods read it on every call, so they follow later changes.
     */
    public static boolean debug;

    /**
     * Each call made while debug is true adds another adapter, so calling it twice duplicates
     * every logger* line.
     */
    public static void initialize() {
        if (debug) {
            //打印器
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                    .showThreadInfo(false)  //（可选）是否显示线程信息。 默认值为true
                    .methodCount(0)         // （可选）要显示的方法行的数量。 默认2
                    .tag(TAG)   //（每个日志的全局标记）。 默认PRETTY_LOGGER
                    .build();
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        }
    }

    public static void loggerI(String content) {
        if (debug) {
            Logger.i(content);
        }
    }

    public static void loggere(String content) {
        if (debug) {
            Logger.e(content);
        }
    }

    /**
     * Logger.json pretty-prints the given JSON text.
     */
    public static void loggerJson(String content){
        if (debug) {
            Logger.json(content);
        }
    }

    /**
     * Logger.d formats the map's entries as one message.
     */
    public static void loggerMap(Map<String,String> map){
        if (debug) {
            Logger.d(map);
        }
    }

    public static void d(String string) {
        if (debug) {
            Log.d(TAG, string);
        }
    }

    public static void i(String string) {
        if (debug) {
            Log.i(TAG, string);
        }
    }

    public static void v(String string) {
        if (debug) {
            Log.v(TAG, string);
        }
    }

    public static void w(String string) {
        if (debug) {
            Log.w(TAG, string);
        }
    }

    public static void e(String string) {
        if (debug) {
            Log.e(TAG, string);
        }
    }


    // 除了默认标签还能定义其他标签

    public static void d(String Tag, String string) {
        // Works like the one-argument methods but uses the caller's tag instead of TAG.
        if (debug) {
            Log.d(Tag, string);
        }
    }

    public static void i(String Tag, String string) {
        if (debug) {
            Log.i(Tag, string);
        }
    }

    public static void v(String Tag, String string) {
        if (debug) {
            Log.v(Tag, string);
        }
    }

    public static void w(String Tag, String string) {
        if (debug) {
            Log.w(Tag, string);
        }
    }

    public static void e(String Tag, String string) {
        if (debug) {
            Log.e(Tag, string);
        }
    }
}
