/*
 * Adds the device cdid, fetched with the held app context, to a JSON object and returns whether a
 * field was written.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdInfo extends JsonFieldWriter {

    public final AppContextHolder appInfo;

    public DeviceIdInfo(AppContextHolder appInfo) {
        super(true, false);
        this.appInfo = appInfo;
    }

    @Override
    public boolean fillJson(JSONObject json) throws JSONException {
        String deviceId = DeviceIdUtils.getCdid(appInfo.context);
        // A null or empty id leaves json unchanged and returns false.
        if (!TextUtils.isEmpty(deviceId)) {
            json.put("cdid", deviceId);
            return true;
        }
        return false;
    }
}
