/*
 * Parses and formats the server's day strings with a new SimpleDateFormat on every call, so the
 * formatter, which is not thread-safe, is never shared. Text that is null or fails to parse
 * becomes the current time, so formatDate(String) always returns a string.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The step matches' dates: the server sends "yyyy-MM-dd", the screen shows "MM月dd日".
 */
public class DateUtils {

    public static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static String formatDate(String text) {
        return new SimpleDateFormat("MM月dd日").format(parseDate(text));
    }
}
