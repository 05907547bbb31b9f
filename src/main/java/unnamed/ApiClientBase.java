/*
 * Gives every API class its own map of request parameters and a connectivity check against the
 * application context.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the API classes: the parameters of one request (params, also named mRequestData) and
 * the connectivity check.
 */
public class ApiClientBase {
    public Map<String, Object> params = new HashMap<>();
    /**
     * Both names point to one HashMap object, so an entry put through either is seen through the
     * other.
     */
    public Map<String, Object> mRequestData = params;

    public boolean isNetworkAvailable() {
        return NetworkUtils.isConnected(AppContextHolder.getContext());
    }
}
