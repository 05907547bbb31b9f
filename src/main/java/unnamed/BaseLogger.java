/*
 * Base for tag-based loggers that write to Android's Log. Subclasses supply the tag and whether
 * logging is on. Every level method funnels into printLog, which also checks the shared minLevel,
 * and logThrowable prints a stack trace at error level.
 */
package unnamed;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

/**
 * 日志基类
 */
public abstract class BaseLogger {

    public abstract String getTag();

    public abstract boolean isLoggable();

    /**
     * 最低日志等级
     */
    public static int minLevel = Log.VERBOSE;

    public final void printLog(int priority, String msg) {
        // minLevel is static, so raising it silences lower priorities in every subclass. The
        // default, VERBOSE, is the lowest priority and lets all messages through.
        if (isLoggable() && priority >= minLevel)
            Log.println(priority, getTag(), msg);
    }

    public void debug(String msg) {
        printLog(Log.DEBUG, msg);
    }

    public void warn(String msg) {
        printLog(Log.WARN, msg);
    }

    public void error(String msg) {
        printLog(Log.ERROR, msg);
    }

    /**
     * 堆栈转字符串
     * 
     * @param e  异常
     */
    public final String stackTraceToString(Throwable e) {
        if (e == null) {
            return "";
        }
        
        Throwable cause = e;
        // Walks the whole cause chain. If any link is an UnknownHostException, the trace is
        // dropped and an empty string is logged instead.
        while (cause != null) {
            if (cause instanceof UnknownHostException) {
                return "";
            }
            cause = cause.getCause();
        }
        
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        return sw.toString();
    }

    /**
     * 打印异常日志
     * 
     * @param e  异常
     */
    public void logThrowable(Throwable e) {
        printLog(Log.ERROR, stackTraceToString(e));
    }
}
