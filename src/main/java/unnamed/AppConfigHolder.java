/*
 * Keeps the remote app config as one shared JSONObject that ConfigLoadTask replaces as a whole.
 * Callers read switches through typed getters that return their own default for a missing or
 * unconvertible key.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The remote app config (a JSON object of switches such as "ad"), filled by ConfigLoadTask.
 * Until it is loaded every key reads its default.
 */
public class AppConfigHolder {
    private static final AppConfigHolder instance = new AppConfigHolder();

    private JSONObject config = new JSONObject();

    public static AppConfigHolder getInstance() {
        return instance;
    }

    /**
     * If the text is not valid JSON, the parse throws and the config loaded earlier stays in
     * place.
     */
    public void setConfig(String json) {
        try {
            config = new JSONObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        // optBoolean also accepts the strings "true" and "false", so "ad": "true" reads as true.
        return config.optBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        // optInt converts numbers and numeric strings, so "3" and 3.9 both read as 3.
        return config.optInt(key, defValue);
    }
}
