/*
 * Builds an AdRequestResult from a type, an ad unit id and extra JSON.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public interface RequestFactory {

    int getType();

    AdRequestResult buildRequest(int type, @NonNull String adUnitId, @NonNull JSONObject extra);
}
