package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonFieldParser {

    public boolean handled;
    public boolean enabled;
    public boolean cached;

    public boolean defaulted;


    public JsonFieldParser(boolean enabled, boolean cached, boolean defaulted) {
        this.enabled = enabled;
        this.cached = cached;
        this.defaulted = defaulted;
    }

    public JsonFieldParser(boolean enabled, boolean cached) {
        this.enabled = enabled;
        this.cached = cached;
        this.defaulted = false;
    }

    public abstract boolean parseJson(JSONObject jsonObject) throws JSONException;
}
