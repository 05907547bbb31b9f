/*
 * Abstract writer whose subclasses put their fields into a JSONObject through fillJson and return
 * a boolean. The constructors set three flags, with defaulted false in the two-argument form;
 * handled starts false.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonFieldWriter {

    public boolean handled;
    public boolean enabled;
    public boolean cached;

    public boolean defaulted;


    public JsonFieldWriter(boolean enabled, boolean cached, boolean defaulted) {
        this.enabled = enabled;
        this.cached = cached;
        this.defaulted = defaulted;
    }

    public JsonFieldWriter(boolean enabled, boolean cached) {
        this.enabled = enabled;
        this.cached = cached;
        this.defaulted = false;
    }

    public abstract boolean fillJson(JSONObject jsonObject) throws JSONException;
}
