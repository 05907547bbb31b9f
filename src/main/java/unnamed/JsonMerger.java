/*
 * Returns a new JSONObject holding every key of obj1 and then every key of obj2, skipping a null
 * input. Because obj2 is copied second, its value wins on a shared key, so {a:1,b:2} and {b:3}
 * give {a:1,b:3}.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMerger {
    public static JSONObject mergeJson(JSONObject obj1, JSONObject obj2) {
        JSONObject merged = new JSONObject();

        try {
            JSONObject[] sources = new JSONObject[]{obj1, obj2};

            for (JSONObject obj : sources) {
                if (obj != null) {
                    for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        merged.put(key, obj.get(key));
                    }
                }
            }
        } catch (JSONException e) {
            // After the error is reported, the keys merged up to that point are still returned.
            CrashReporter.report(e);
        }

        return merged;
    }
}
