/*
 * Turns each debug or error call into a JSON record that is printed through BaseLogger and also
 * appended to an in-memory array. flush(key) hands the collected records out once under key and
 * starts an empty array.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes request and error records to logcat and keeps them until flush hands them out as JSON.
 */
public class LogcatLogger extends BaseLogger {
    public final Context context;
    public JSONArray records = new JSONArray();

    public LogcatLogger(Context context) {
        this.context = context;
    }

    @Override
    public String getTag() {
        return "AppLog";
    }

    @Override
    public boolean isLoggable() {
        return true;
    }

    /**
     * Synchronized with flush, so no record lands in an array that has already been handed out.
     */
    public final synchronized void record(String level, String method, String url, Throwable error, String data) {
        JSONObject record = new JSONObject();
        try {
            record.put("level", level).put("method", method).put("url", url).put("time", System.currentTimeMillis());
            if (error != null) record.put("error", stackTraceToString(error));
            if (data != null) record.put("data", data);
        } catch (JSONException e) {
        }
        records.put(record);
        // Only level "error" prints at ERROR priority; every other level prints as DEBUG.
        printLog("error".equals(level) ? Log.ERROR : Log.DEBUG, record.toString());
    }

    public void debug(String method, String url, String data) {
        record("debug", method, url, null, data);
    }

    public void error(String method, String url, Throwable error) {
        record("error", method, url, error, null);
    }

    public void errorWithData(String method, String url, Throwable error, String data) {
        record("error", method, url, error, data);
    }

    /** Returns {key: [records]} and starts a new record list. */
    public synchronized String flush(String key) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, records);
        } catch (JSONException e) {
        }
        records = new JSONArray();
        return json.toString();
    }
}
